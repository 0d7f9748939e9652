package com.mitara.kult.ble.communication

/**
 * The Wi-Fi networks the device sees: one field per SSID. Empty fields (hidden networks) are dropped, and
 * an SSID seen through several access points is listed once, where it first appears.
 */
class SsidsListPayload(bytes: ByteArray) : PacketPayload(bytes) {

    val data: List<String> by lazy { utf8PayloadParts.filter { it.isNotEmpty() }.distinct() }
}
