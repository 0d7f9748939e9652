/*
 * Converts network settings (SSID, password, DHCP and DNS choices with their addresses) to and
 * from an eleven-field text payload. buildFrom encodes a Data into semicolon-escaped fields
 * through Utf8SemicolonEscape, while data lazily reads the inherited utf8PayloadParts back into a
 * Data.
 */
package com.mitara.kult.ble.communication

import com.mitara.kult.ble.communication.codecs.Utf8SemicolonEscape
import com.mitara.kult.ble.util.toUtf8ByteArray

class NetworkSettingsPayload(bytes: ByteArray) : PacketPayload(bytes) {

    data class Data(
        val ssid: String? = null,
        val password: String? = null,
        val useDhcp: Boolean = true,
        val ipAddress: String? = null,
        val subnetMask: String? = null,
        val gateway: String? = null,
        val useAutoDns: Boolean = true,
        val dns1: String? = null,
        val dns2: String? = null
    )

    constructor(utf8Payload: String) : this(utf8Payload.toUtf8ByteArray())

    val data: Data? by lazy {
        /**
         * Any other field count, such as a truncated payload of 10 parts, makes data null instead
         * of failing on a missing index.
         */
        if (utf8PayloadParts.size != 11) {
            null
        } else {
            // On the wire "0" means DHCP is on, and at index 8 that automatic DNS is on; any other
            // text, such as "1", reads as static; parts 0 and 1 are not read.
            val useDhcp = utf8PayloadParts[4] == "0"
            val useAutoDns = utf8PayloadParts[8] == "0"
            Data(
                utf8PayloadParts[2],
                utf8PayloadParts[3],
                useDhcp,
                utf8PayloadParts[5],
                utf8PayloadParts[6],
                utf8PayloadParts[7],
                useAutoDns,
                utf8PayloadParts[9],
                utf8PayloadParts[10]
            )
        }
    }

    override fun toString(): String {
        // falls back to "null" when the payload could not be parsed
        return data?.toString() ?: "null"
    }

    companion object {
        private const val DEFAULT_IP = "0.0.0.0"

        fun buildFrom(data: Data) : NetworkSettingsPayload {
            val string = Utf8SemicolonEscape.encode(
                "1", "0",
                data.ssid ?: "",
                data.password ?: "",
                if (data.useDhcp) "0" else "1",
                if (data.useDhcp) DEFAULT_IP else data.ipAddress ?: "",
                if (data.useDhcp) DEFAULT_IP else data.subnetMask ?: "",
                if (data.useDhcp) DEFAULT_IP else data.gateway ?: "",
                if (data.useAutoDns) "0" else "1",
                if (data.useAutoDns) DEFAULT_IP else data.dns1 ?: "",
                if (data.useAutoDns) DEFAULT_IP else data.dns2 ?: ""
            )
            return NetworkSettingsPayload(string)
        }
    }
}
