package eu.mitara.kult.feature.kswitch.ble

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.mitara.kult.ble.communication.ThermV2SettingsPayload
import com.mitara.kult.ble.data.BluetoothDeviceWithData
import com.mitara.kult.ble.gatt.BleCommandQueue
import com.mitara.kult.ble.scanner.BleScannerLiveData
import eu.mitara.kult.feature.ble.debug.DebugViewModelHelper
import eu.mitara.kult.feature.ble.extras.BleProcedureExtras
import eu.mitara.kult.feature.kswitch.ble.configuration.ConfigurationViewModelHelper
import eu.mitara.kult.feature.kswitch.ble.registration.RegistrationViewModelHelper

/**
 * Shared by the screens of one BLE graph (one instance per graph): the procedure extras, the scan,
 * the selected device with its command queue, and the helpers that drive the device's commands.
 */
class BleViewModel(app: Application) : AndroidViewModel(app) {

    /** Set by the search screen from its arguments. */
    var bleProcedureExtras: BleProcedureExtras? = null

    val bleScannerLiveData = BleScannerLiveData()

    var selectedDevice: BluetoothDeviceWithData? = null
        private set

    /** The link to the selected device: null until connect. */
    var kswitchBleQueue: BleCommandQueue? = null
        private set

    val registrationHelper = RegistrationViewModelHelper(this)
    val configurationHelper = ConfigurationViewModelHelper(this)
    val debugHelper = DebugViewModelHelper(this)

    /** The last thermostat V2 settings the device accepted. */
    var thermV2ConfSettings: ThermV2SettingsPayload.Data? = null
        private set

    private var debugCollecting = false

    /**
     * Makes the device the selected one, opens its queue (the link comes up with the first command)
     * and starts the registration and configuration helpers on its results.
     */
    fun connect(device: BluetoothDeviceWithData) {
        disconnect()
        selectedDevice = device
        kswitchBleQueue = BleCommandQueue(getApplication(), device.device)
        debugCollecting = false
        registrationHelper.startCollectingCommandResults()
        configurationHelper.startCollectingCommandResults()
    }

    fun disconnect() {
        kswitchBleQueue?.disconnect()
        kswitchBleQueue = null
    }

    /** Starts the debug helper on the queue's results, once per queue. */
    fun beginDebug() {
        if (debugCollecting) return
        debugCollecting = true
        debugHelper.startCollectingCommandResults()
    }

    fun setThermV2ConfSettings(data: ThermV2SettingsPayload.Data?) {
        thermV2ConfSettings = data
    }

    override fun onCleared() {
        disconnect()
        super.onCleared()
    }
}
