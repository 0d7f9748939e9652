package com.mitara.kult.ble.communication

/**
 * A debug message of the device: two fields, the message text and the Wi-Fi signal strength as a
 * positive magnitude in dBm ("72" means -72 dBm). Any other field count leaves data null.
 */
class DebugMessagePayload(bytes: ByteArray) : PacketPayload(bytes) {

    data class Data(val message: String, val signalStrength: String)

    val data: Data? by lazy {
        utf8PayloadParts.takeIf { it.size == 2 }?.let { Data(it[0], it[1]) }
    }
}
