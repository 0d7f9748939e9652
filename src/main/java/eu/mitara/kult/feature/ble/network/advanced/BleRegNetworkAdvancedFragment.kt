package eu.mitara.kult.feature.ble.network.advanced

import androidx.core.util.PatternsCompat

/**
 * function runs only when the receiver is null.
 */
private inline fun <T> T?.orDefault(function: () -> T): T {
    return this ?: function()
}

private fun String.isValidIp(): Boolean =
    this.matches(regex = PatternsCompat.IP_ADDRESS.toRegex())
