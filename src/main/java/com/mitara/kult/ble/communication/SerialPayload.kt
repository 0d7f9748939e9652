package com.mitara.kult.ble.communication

/**
 * The device's serial number: one field, the serial the server later lists for the device. A blank
 * field leaves data null.
 */
class SerialPayload(bytes: ByteArray) : PacketPayload(bytes) {

    val data: String? by lazy { utf8PayloadParts.singleOrNull()?.trim()?.takeIf { it.isNotEmpty() } }
}
