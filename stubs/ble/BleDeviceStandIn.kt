/*
 * Stand-in for the BLE device the app registers and configures: a K-switch or a thermostat V2 (the real
 * ones are hardware). It plays the device behind Android's Bluetooth classes as Robolectric shadows them:
 * - advertise() adds a ScanResult with its name and the manufacturer data of its type (the IDs of
 *   VariantSpecificConstants) to the shadowed LE scanner;
 * - a connection interceptor on its shadowed BluetoothDevice accepts each connectGatt: it offers the
 *   service of BleProtocol, connects, and sits between the shadowed BluetoothGatt and the app's callback,
 *   so that it reads each chunk the app writes and notifies its answers chunk by chunk;
 * - it decodes each request frame with the library's BleProtocol and answers from its own state
 *   (configuration, serial, registration status, network settings, SSIDs, debug messages), encoded the
 *   same way, from its own thread after answerDelayMillis. It applies what it is sent (network settings,
 *   configuration, V2 or device settings) and a reboot (acknowledged, then the link drops). A command the
 *   device's type does not know is answered UNKNOWN_COMMAND;
 * - behaviour SILENT keeps it from answering, DROP_LINK drops the link instead of answering.
 * transcript lists what it received (">") and answered ("<"), by command code.
 */
package ble

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.os.SystemClock
import com.mitara.kult.ble.communication.BleProtocol
import com.mitara.kult.ble.communication.BleProtocol.Code
import com.mitara.kult.ble.communication.BleProtocol.Status
import com.mitara.kult.ble.communication.ConfigurationPayload
import com.mitara.kult.ble.communication.ConfigurationPayload.Data.ConfigurationStatus
import com.mitara.kult.ble.communication.NetworkSettingsPayload
import com.mitara.kult.ble.communication.PacketPayload
import com.mitara.kult.ble.communication.RegistrationStatusPayload.RegistrationStatus
import com.mitara.kult.ble.communication.codecs.Utf8SemicolonEscape
import com.mitara.kult.ble.data.BtDeviceType
import com.mitara.kult.ble.util.toUtf8ByteArray
import eu.mitara.kult.utility.VariantSpecificConstants
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class BleDeviceStandIn(
    val type: BtDeviceType,
    val name: String,
    address: String = "C0:FF:EE:00:00:01"
) {
    enum class Behaviour { ANSWER, SILENT, DROP_LINK }

    data class DebugMessage(val message: String, val signalStrength: String)

    val bluetoothDevice: BluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)

    @Volatile var behaviour = Behaviour.ANSWER
    @Volatile var answerDelayMillis = 0L

    // What the device reports.
    @Volatile var configuration = ConfigurationStatus.SWITCH
    @Volatile var serial = "SN" + address.replace(":", "")
    @Volatile var registrationStatus = RegistrationStatus.NOT_REGISTERED
    @Volatile var networkSettings = NetworkSettingsPayload.Data()
    @Volatile var ssids = listOf("Home", "Guest")
    @Volatile var debugMessages = listOf(DebugMessage("Wi-Fi connected", "62"), DebugMessage("Server reached", "64"))

    // What it was sent. The settings are kept as their fields.
    @Volatile var deviceSettings: List<String>? = null
    @Volatile var thermV2Settings: List<String>? = null
    @Volatile var rebootCount = 0

    private val received = CopyOnWriteArrayList<String>()
    val transcript: List<String> get() = received

    private var debugIndex = 0
    private val radio = Executors.newSingleThreadScheduledExecutor { Thread(it, "BLE stand-in $name").apply { isDaemon = true } }

    init {
        shadowOf(bluetoothDevice).apply {
            setName(name)
            setGattConnectionInterceptor { gatt -> Link(gatt) }
        }
    }

    fun advertise() {
        val id = if (type == BtDeviceType.KOSMOS) VariantSpecificConstants.KSWITCH_MANUFACTURER_DATA_ID
            else VariantSpecificConstants.THERM_V2_MANUFACTURER_DATA_ID
        // AD structures: flags (LE general discoverable, no BR/EDR), complete local name, manufacturer
        // data (company ID little-endian, then a version byte).
        val advertising = adStructure(0x01, byteArrayOf(0x06)) +
            adStructure(0x09, name.toUtf8ByteArray()) +
            adStructure(0xFF, byteArrayOf(id.toByte(), (id shr 8).toByte(), 1))
        val result = ScanResult(bluetoothDevice, ScanRecord.parseFromBytes(advertising), -55, SystemClock.elapsedRealtimeNanos())
        shadowOf(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner).addScanResult(result)
    }

    private fun adStructure(type: Int, data: ByteArray) = byteArrayOf((data.size + 1).toByte(), type.toByte()) + data

    /** The answer to a request, from the device's state: status and payload. */
    private fun answer(code: Code?, payload: ByteArray): Pair<Status, ByteArray> {
        val kswitch = type == BtDeviceType.KOSMOS
        val fields = PacketPayload(payload).utf8PayloadParts
        val ok = Status.OK to ByteArray(0)
        val rejected = Status.REJECTED to ByteArray(0)
        fun text(vararg values: String) = Status.OK to Utf8SemicolonEscape.encode(*values).toUtf8ByteArray()
        return when (code) {
            Code.REQUEST_CONFIGURATION -> if (kswitch) text(configuration.code) else null
            Code.REQUEST_SERIAL_NUMBER -> text(serial)
            Code.REQUEST_REGISTRATION_STATUS -> text(registrationStatus.code)
            Code.REQUEST_NETWORK_SETTINGS -> Status.OK to NetworkSettingsPayload.buildFrom(networkSettings).bytes
            Code.REQUEST_SSID_LIST -> text(*ssids.toTypedArray())
            Code.SEND_NETWORK_SETTINGS ->
                NetworkSettingsPayload(payload).data?.let { networkSettings = it; ok } ?: rejected
            Code.SEND_CONFIGURATION -> if (!kswitch) null
                else ConfigurationPayload(payload).data?.let { configuration = it.configurationStatus; ok } ?: rejected
            Code.SEND_DEVICE_SETTINGS ->
                if (!kswitch) null else if (fields.size == 9) ok.also { deviceSettings = fields } else rejected
            Code.SEND_THERMV2_SETTINGS ->
                if (kswitch) null else if (fields.size == 7) ok.also { thermV2Settings = fields } else rejected
            Code.REBOOT -> ok.also { rebootCount++ }
            Code.REQUEST_DEBUG_MESSAGE, Code.REQUEST_NEXT_DEBUG_MESSAGE -> {
                val messages = debugMessages
                if (messages.isEmpty()) return rejected
                if (code == Code.REQUEST_NEXT_DEBUG_MESSAGE) debugIndex++
                messages[debugIndex % messages.size].let { text(it.message, it.signalStrength) }
            }
            null -> null
        } ?: (Status.UNKNOWN_COMMAND to ByteArray(0))
    }

    /**
     * One GATT connection: the device's service on the shadowed BluetoothGatt, and the callback between
     * the shadow and the app's callback.
     */
    private inner class Link(private val gatt: BluetoothGatt) : BluetoothGattCallback() {
        private val shadow = shadowOf(gatt)
        private val app: BluetoothGattCallback = shadow.gattCallback
        private val answers = BluetoothGattCharacteristic(
            BleProtocol.ANSWER_CHARACTERISTIC_UUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0
        ).apply {
            addDescriptor(BluetoothGattDescriptor(BleProtocol.CLIENT_CONFIG_DESCRIPTOR_UUID,
                BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE))
        }
        private val requestChunks = BleProtocol.FrameBuffer()
        @Volatile private var open = true
        @Volatile private var notifying = false

        init {
            val service = BluetoothGattService(BleProtocol.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY)
            service.addCharacteristic(BluetoothGattCharacteristic(BleProtocol.COMMAND_CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE))
            service.addCharacteristic(answers)
            shadow.addDiscoverableService(service)
            shadow.allowCharacteristicNotification(answers)
            shadow.setGattCallback(this)
            radio.execute { shadow.notifyConnection(bluetoothDevice.address) }
        }

        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) open = false
            app.onConnectionStateChange(gatt, status, newState)
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = app.onServicesDiscovered(gatt, status)

        @Suppress("DEPRECATION")
        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            notifying = descriptor.value.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
            app.onDescriptorWrite(gatt, descriptor, status)
        }

        @Suppress("DEPRECATION")
        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            val chunk = characteristic.value.copyOf()
            app.onCharacteristicWrite(gatt, characteristic, status)
            radio.execute { receive(chunk) }
        }

        private fun receive(chunk: ByteArray) {
            val frame = requestChunks.add(chunk) ?: return
            // A frame that does not decode is ignored, as a device would.
            val request = BleProtocol.Request.fromFrame(frame) ?: return
            val code = Code.of(request.code)
            val label = "${code ?: request.code}"
            received.add("> $label")
            when (behaviour) {
                Behaviour.SILENT -> return
                Behaviour.DROP_LINK -> return drop()
                Behaviour.ANSWER -> Unit
            }
            val (status, payload) = answer(code, request.payload)
            val answerFrame = BleProtocol.Answer(request.code, status.value, payload).toFrame()
                ?: BleProtocol.Answer(request.code, Status.REJECTED.value, ByteArray(0)).toFrame()!!
            radio.schedule({
                send(label, answerFrame)
                if (code == Code.REBOOT) drop()
            }, answerDelayMillis, TimeUnit.MILLISECONDS)
        }

        /** Lost when the link is down or the app has not turned on notifications. */
        @Suppress("DEPRECATION")
        private fun send(label: String, frame: ByteArray) {
            if (!open || !notifying) return
            received.add("< $label")
            BleProtocol.chunks(frame).forEach {
                answers.value = it
                app.onCharacteristicChanged(gatt, answers, it)
            }
        }

        private fun drop() {
            shadow.notifyDisconnection(bluetoothDevice.address)
            open = false
        }
    }
}
