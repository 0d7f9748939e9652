package com.mitara.kult.ble.communication

import com.mitara.kult.ble.communication.BleProtocol.Code

/**
 * One request to the device (see BleProtocol): its code, its payload, and the PacketPayload class
 * that its answer's payload is read into (none for the commands the device only acknowledges).
 */
class Command private constructor(
    val code: Code,
    val payload: PacketPayload?,
    internal val parseAnswer: (ByteArray) -> PacketPayload?
) {
    val request: BleProtocol.Request
        get() = BleProtocol.Request(code.value, payload?.bytes ?: ByteArray(0))

    /** The code only: a payload may hold a Wi-Fi password. */
    override fun toString(): String = code.toString()

    companion object {
        private val acknowledged: (ByteArray) -> PacketPayload? = { null }

        fun requestConfiguration() = Command(Code.REQUEST_CONFIGURATION, null, ::ConfigurationPayload)

        fun requestSerialNumber() = Command(Code.REQUEST_SERIAL_NUMBER, null, ::SerialPayload)

        fun requestRegistrationStatus() =
            Command(Code.REQUEST_REGISTRATION_STATUS, null, ::RegistrationStatusPayload)

        fun requestNetworkSettings() = Command(Code.REQUEST_NETWORK_SETTINGS, null) { NetworkSettingsPayload(it) }

        fun requestSsidList() = Command(Code.REQUEST_SSID_LIST, null, ::SsidsListPayload)

        fun sendNetworkSettings(payload: NetworkSettingsPayload) =
            Command(Code.SEND_NETWORK_SETTINGS, payload, acknowledged)

        fun sendDeviceSettings(payload: DeviceSettingsPayload) =
            Command(Code.SEND_DEVICE_SETTINGS, payload, acknowledged)

        /** Configures a K-switch for a function (its ConfigurationStatus). */
        fun sendConfiguration(payload: ConfigurationPayload) =
            Command(Code.SEND_CONFIGURATION, payload, acknowledged)

        fun sendThermV2Settings(payload: ThermV2SettingsPayload) =
            Command(Code.SEND_THERMV2_SETTINGS, payload, acknowledged)

        /** The device acknowledges, then drops the link to restart. */
        fun sendRebootCommand() = Command(Code.REBOOT, null, acknowledged)

        fun requestDebugMessage() = Command(Code.REQUEST_DEBUG_MESSAGE, null, ::DebugMessagePayload)

        fun requestNextDebugMessage() = Command(Code.REQUEST_NEXT_DEBUG_MESSAGE, null, ::DebugMessagePayload)
    }
}
