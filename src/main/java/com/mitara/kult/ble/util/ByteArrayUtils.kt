package com.mitara.kult.ble.util

/**
 * Sets the byte at index: arrays are fixed-size, so nothing is inserted or shifted.
 */
fun ByteArray.add(index: Int, value: Byte) {
    this[index] = value
}

/**
 * Copies src over this array from index on.
 */
fun ByteArray.addAll(index: Int, src: ByteArray) {
    System.arraycopy(src, 0, this, index, src.size)
}

/**
 * The byte read as 0..255.
 */
fun Byte.toUnsignedByte(): Int = toInt() and 0xFF

/**
 * Hex dump for the logs, e.g. "0A FF 00".
 */
fun ByteArray.toStringHexValues(): String = joinToString(" ") { "%02X".format(it) }

fun ByteArray.asUtf8String(): String = String(this, Charsets.UTF_8)

fun String.toUtf8ByteArray(): ByteArray = toByteArray(Charsets.UTF_8)
