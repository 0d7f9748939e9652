package eu.mitara.kult.feature.thermV2.ble.network.advanced

import androidx.core.util.PatternsCompat

/**
 * block runs only when the receiver is null.
 */
private fun <T> T?.orDefault(block: () -> T): T {
    return this ?: block()
}

/**
 * The whole string must match the pattern, not just part of it.
 */
private fun String.isValidIp(): Boolean {
    return PatternsCompat.IP_ADDRESS.toRegex().matches(this)
}
