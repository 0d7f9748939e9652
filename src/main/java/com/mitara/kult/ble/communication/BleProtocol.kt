package com.mitara.kult.ble.communication

import com.mitara.kult.ble.communication.codecs.CobsCodec
import java.util.UUID

/**
 * The wire protocol between the app and a K-switch or thermostat V2, defined once for both sides.
 *
 * The device offers one GATT service with two characteristics: the app writes requests to
 * [COMMAND_CHARACTERISTIC_UUID] and the device answers through notifications of
 * [ANSWER_CHARACTERISTIC_UUID]. Every request gets exactly one answer.
 *
 * A request is [code][payload], an answer is [code of the request][status][payload]. Either is framed
 * with COBS (CobsCodec: a header byte in front, a trailing 0x00 that is the only zero on the wire) and
 * travels in chunks of at most [CHUNK_SIZE] bytes (the default ATT MTU of 23 less its 3 header bytes), so
 * no MTU is negotiated. A frame ends at its trailing 0x00. Text payloads are Utf8SemicolonEscape fields.
 */
object BleProtocol {
    val SERVICE_UUID: UUID = UUID.fromString("eba2ff68-dfa1-403d-96ef-36a4858a12b9")
    val COMMAND_CHARACTERISTIC_UUID: UUID = UUID.fromString("eba2ff69-dfa1-403d-96ef-36a4858a12b9")
    val ANSWER_CHARACTERISTIC_UUID: UUID = UUID.fromString("eba2ff6a-dfa1-403d-96ef-36a4858a12b9")
    /** The standard Client Characteristic Configuration descriptor that turns notifications on. */
    val CLIENT_CONFIG_DESCRIPTOR_UUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

    const val CHUNK_SIZE = 20

    /**
     * The longest content (code and status and payload) a frame can carry: CobsCodec writes each
     * offset as one byte and does not split runs of non-zero bytes, so a frame has at most 256 bytes.
     */
    const val MAX_CONTENT_SIZE = 254

    enum class Code(val value: Byte) {
        REQUEST_CONFIGURATION(0x10),
        REQUEST_SERIAL_NUMBER(0x11),
        REQUEST_REGISTRATION_STATUS(0x12),
        REQUEST_NETWORK_SETTINGS(0x13),
        REQUEST_SSID_LIST(0x14),
        SEND_NETWORK_SETTINGS(0x20),
        SEND_DEVICE_SETTINGS(0x21),
        SEND_THERMV2_SETTINGS(0x22),
        SEND_CONFIGURATION(0x23),
        REBOOT(0x2F),
        REQUEST_DEBUG_MESSAGE(0x30),
        REQUEST_NEXT_DEBUG_MESSAGE(0x31);

        companion object {
            fun of(value: Byte): Code? = values().find { it.value == value }
        }
    }

    /**
     * REJECTED: the device understood the request but could not carry it out. UNKNOWN_COMMAND: the
     * device does not know the code (e.g. V2 settings sent to a K-switch).
     */
    enum class Status(val value: Byte) {
        OK(0x00),
        REJECTED(0x01),
        UNKNOWN_COMMAND(0x02);

        companion object {
            fun of(value: Byte): Status? = values().find { it.value == value }
        }
    }

    class Request(val code: Byte, val payload: ByteArray) {
        /** Null when the request is longer than a frame can carry. */
        fun toFrame(): ByteArray? = encodeFrame(byteArrayOf(code) + payload)

        companion object {
            fun fromFrame(frame: ByteArray): Request? = decodeFrame(frame)
                ?.takeIf { it.isNotEmpty() }
                ?.let { Request(it[0], it.copyOfRange(1, it.size)) }
        }
    }

    class Answer(val code: Byte, val status: Byte, val payload: ByteArray) {
        /** Null when the answer is longer than a frame can carry. */
        fun toFrame(): ByteArray? = encodeFrame(byteArrayOf(code, status) + payload)

        companion object {
            fun fromFrame(frame: ByteArray): Answer? = decodeFrame(frame)
                ?.takeIf { it.size >= 2 }
                ?.let { Answer(it[0], it[1], it.copyOfRange(2, it.size)) }
        }
    }

    fun chunks(frame: ByteArray): List<ByteArray> =
        (frame.indices step CHUNK_SIZE).map { frame.copyOfRange(it, minOf(it + CHUNK_SIZE, frame.size)) }

    /**
     * Gathers chunks until a frame's trailing 0x00. Bytes after it would belong to a next frame, which
     * one request never gets, so they are dropped.
     */
    class FrameBuffer {
        private var bytes = ByteArray(0)

        /** The whole frame once its last chunk has arrived, otherwise null. */
        fun add(chunk: ByteArray): ByteArray? {
            bytes += chunk
            val end = bytes.indexOf(0.toByte())
            if (end < 0) return null
            return bytes.copyOfRange(0, end + 1).also { bytes = ByteArray(0) }
        }
    }

    private fun encodeFrame(content: ByteArray): ByteArray? =
        if (content.size > MAX_CONTENT_SIZE) null
        else CobsCodec.encode(CobsCodec.prepareForEncoding(content))

    /**
     * The content of a frame (without the COBS header and trailer), or null when it is no valid frame. A
     * zero header would make CobsCodec.decode return the input unchecked, so it is refused here.
     */
    private fun decodeFrame(frame: ByteArray): ByteArray? {
        if (frame.size < 3 || frame[0] == 0.toByte() || !CobsCodec.endsWithZero(frame)) return null
        val decoded = CobsCodec.decode(frame.copyOf()) ?: return null
        return decoded.copyOfRange(1, decoded.size - 1)
    }
}
