package com.mitara.kult.ble.communication

/**
 * Whether the device is already bound to a plant: one field, the code of its RegistrationStatus. Any
 * other content leaves data null.
 */
class RegistrationStatusPayload(bytes: ByteArray) : PacketPayload(bytes) {

    enum class RegistrationStatus(val code: String) {
        NOT_REGISTERED("0"),
        REGISTERED("1")
    }

    val data: RegistrationStatus? by lazy {
        utf8PayloadParts.singleOrNull()?.let { code -> RegistrationStatus.values().find { it.code == code } }
    }
}
