package com.mitara.kult.ble.communication

import com.mitara.kult.ble.communication.codecs.Utf8SemicolonEscape
import com.mitara.kult.ble.util.asUtf8String

/**
 * The payload of one packet to or from a device: the raw bytes, read as UTF-8 text whose fields are
 * separated by ';' (see Utf8SemicolonEscape).
 */
open class PacketPayload(val bytes: ByteArray) {

    val utf8PayloadParts: List<String> by lazy {
        Utf8SemicolonEscape.decode(bytes.asUtf8String())
    }
}
