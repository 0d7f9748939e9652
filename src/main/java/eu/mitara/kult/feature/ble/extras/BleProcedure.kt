/*
 * Enumerates three BLE procedure kinds: configuration, registration and changing Wi-Fi.
 */
package eu.mitara.kult.feature.ble.extras

enum class BleProcedure {
    CONFIGURATION, REGISTRATION, CHANGE_WIFI
}
