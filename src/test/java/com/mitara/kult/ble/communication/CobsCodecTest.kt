/*
 * Checks the COBS framing of device frames. prepareForEncoding wraps a payload in a zero header
 * and a zero trailer. encode replaces each zero except the last with the distance to the next
 * zero, and decode follows that chain back. A failure returns null and leaves its reason in the
 * shared CobsCodec.error, so that field must be read right after the failing call.
 */
package com.mitara.kult.ble.communication

import com.mitara.kult.ble.communication.codecs.CobsCodec
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Every frame to and from a device goes through this framing. */
class CobsCodecTest {

    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

    private fun roundTrip(payload: ByteArray): ByteArray {
        val frame = CobsCodec.encode(CobsCodec.prepareForEncoding(payload))!!
        // Only the trailer may be zero on the wire.
        assertEquals(listOf(frame.size - 1), frame.indices.filter { frame[it] == 0.toByte() })
        val decoded = CobsCodec.decode(frame.copyOf())!!
        // Drops the restored header and trailer, which leaves the payload.
        return decoded.copyOfRange(1, decoded.size - 1)
    }

    @Test
    fun zerosInThePayloadBecomeOffsetsAndComeBack() {
        // The zeros at 0 and 2 each point two ahead, to 2 and 4, and the trailing zero stays.
        assertArrayEquals(bytes(2, 11, 2, 22, 0), CobsCodec.encode(bytes(0, 11, 0, 22, 0)))
        val payload = bytes(0, 11, 0, 0, 22, 0xFF, 0)
        assertArrayEquals(payload, roundTrip(payload))
    }

    @Test
    fun aPayloadWithoutZerosPointsTheHeaderAtTheTrailer() {
        // The prepared input is 0, 11, 22, 0, so the header holds 3, the index of the trailer.
        assertArrayEquals(bytes(3, 11, 22, 0), CobsCodec.encode(CobsCodec.prepareForEncoding(bytes(11, 22))))
        assertArrayEquals(bytes(11, 22), roundTrip(bytes(11, 22)))
    }

    @Test
    fun badInputGivesNullAndSaysWhy() {
        assertNull(CobsCodec.encode(bytes(0, 11)))
        assertEquals(CobsCodec.Error.ENCODE_MISSINGEND, CobsCodec.error)
        assertNull(CobsCodec.decode(ByteArray(0)))
        assertEquals(CobsCodec.Error.DECODE_DATAEMPTY, CobsCodec.error)
        // A header of 9 points past the end of a three-byte frame.
        assertNull(CobsCodec.decode(bytes(9, 11, 0)))
        assertEquals(CobsCodec.Error.DECODE_INVALIDINDEX, CobsCodec.error)
        // A chain that jumps past the end of the frame.
        assertNull(CobsCodec.decode(bytes(1, 5, 0)))
        assertEquals(CobsCodec.Error.DECODE_INVALIDINDEX, CobsCodec.error)
    }
}
