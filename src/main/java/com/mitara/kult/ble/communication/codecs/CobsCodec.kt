package com.mitara.kult.ble.communication.codecs

import com.mitara.kult.ble.util.add
import com.mitara.kult.ble.util.addAll
import com.mitara.kult.ble.util.toUnsignedByte

/**
 * Frames payloads with COBS. Work is done in place, on an array laid out as header byte, payload,
 * trailing zero (see prepareForEncoding).
 */
class CobsCodec {

    companion object {
        private const val COBS_HEADER_LENGTH = 1
        private const val COBS_TRAILER_LENGTH = 1
        private const val COBS_HEADER_INDEX = 0
        /**
         * Shared by every call. It is set only on failure and never reset here, so read it only
         * right after a null result.
         */
        var error : Error = Error.NO_ERROR

        /**
         * Writes the offsets into a copy and leaves the input untouched. Example: [0, 11, 0, 22,
         * 0] becomes [2, 11, 2, 22, 0].
         */
        fun encode(data: ByteArray): ByteArray? {
            // Some initial checks
            if(!endsWithZero(data)) {
                error = Error.ENCODE_MISSINGEND
                return null
            }
            val dataEncoded = data.copyOf()

            // If there's only one 0 within the data, it's the end and whole section is non zero
            if (numberOfZeros(data) == 1) {
                // The trailer is the only zero, so the header points straight at it. For example,
                // [0, 11, 22, 0] gets a header of 3.
                dataEncoded[0] = (data.size - 1).toByte()
                return dataEncoded
            }

            // Find the first zero
            val firstZero = indexOfFirstZero(data)!!
            dataEncoded[0] = firstZero.toByte()
            var trailingIndexForLastZero = -1
            var nthno0byte = 0
            // Index 0 is included. A zero header only sets the starting point, and the first real
            // zero then writes its own index into the header.
            for ((i, byte) in data.withIndex()) {
                nthno0byte++
                // If we find a new zero, 2 things happen
                // 1) Set the byte at the previous zero's index to nthno0byte
                // 2) Reset nthno0byte to 0
                if (byte == 0x00.toByte()) {
                    if (trailingIndexForLastZero != -1) {
                        dataEncoded[trailingIndexForLastZero] = nthno0byte.toByte()
                    }
                    trailingIndexForLastZero = i
                    nthno0byte = 0
                }
            }

            // The final zero is never overwritten, so it stays as the frame delimiter.
            return dataEncoded
        }

        /**
         * Rewrites the input array and returns that same array. Index 0 keeps the header value, so
         * callers drop the first and last bytes.
         */
        fun decode(data: ByteArray): ByteArray? {
            // Quick checks
            if (data.isEmpty()) {
                error = Error.DECODE_DATAEMPTY
                return null
            }

            // The header holds the index of the first zero
            var currentIndex = data.getOrNull(0)?.toUnsignedByte() ?: return null
            if (!indexValid(currentIndex, data)) {
                error = Error.DECODE_INVALIDINDEX
                return null
            }

            while (true) {
                // Reaching an existing zero means the chain has hit the trailer.
                if (data[currentIndex] == 0x00.toByte()) {
                    break
                }

                // Read the offset to the next zero
                val indexToNextZero = data.getOrNull(currentIndex)?.toUnsignedByte() ?: return null

                // Now set the current 0 byte under index to 0
                data[currentIndex] = 0x00.toByte()

                // Jump to the next 0 byte
                currentIndex += indexToNextZero
                if (!indexValid(currentIndex, data)) {
                    error = Error.DECODE_INVALIDINDEX
                    return null
                }
            }

            return data
        }

        /**
         * Prepare a byte array to be encoded with COBS
         */
        fun prepareForEncoding(data: ByteArray): ByteArray {
            // Create a 0 initialized array with the size for the header and the trailer included
            val prepared = ByteArray(COBS_HEADER_LENGTH + data.size + COBS_TRAILER_LENGTH)
            // Add header
            prepared.add(COBS_HEADER_INDEX, 0x00.toByte())
            // Add payload
            prepared.addAll(COBS_HEADER_INDEX + COBS_HEADER_LENGTH, data)
            // Add trailer
            prepared.add(COBS_HEADER_LENGTH + data.size, 0x00.toByte())

            return prepared
        }




        /**
         * Checks if the packet ends with 0
         */
        fun endsWithZero(data: ByteArray): Boolean {
            // An empty array counts as not ending with zero.
            return data.size > 0 && data[data.size -1] == 0x00.toByte()
        }

        /**
         * Number of zeros. Search from index 1, not 0
         */
        private fun numberOfZeros(data: ByteArray): Int {
            // Number of zeros. Search from index 1, not 0
            var counter = 0
            // Index 0 is the header slot and is not counted as payload.
            for(i in 1 until data.size) {
                if(data[i] == 0x00.toByte()) {
                    counter++
                }
            }
            return counter
        }

        fun indexOfFirstZero(data: ByteArray): Int? {
            // Index of the first zero. Search from index 1, not 0
            for(i in 1 until data.size) {
                if(data[i] == 0x00.toByte()) {
                    return i
                }
            }
            return null
        }

        private fun indexValid(currentIndex: Int, data: ByteArray): Boolean {
            return currentIndex in 0 until data.size
        }
    }

    /**
     * Errors that can occur during encoding or decoding
     */
    enum class Error {
        NO_ERROR,DECODE_DATAEMPTY, DECODE_INVALIDINDEX, ENCODE_MISSINGEND
    }
}
