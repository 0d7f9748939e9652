package eu.mitara.kult.feature.ble.network.advanced

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.mitara.kult.ble.communication.NetworkSettingsPayload

import eu.mitara.kult.feature.kswitch.ble.BleViewModel

class NetworkAdvancedViewModel(val bleViewModel: BleViewModel) : ViewModel() {
    private val _networkSettingsLiveData = MutableLiveData<NetworkSettingsPayload.Data>()
    val networkSettingsLiveData: LiveData<NetworkSettingsPayload.Data> = _networkSettingsLiveData
    /**
     * The setter keeps the field and the LiveData in step. It assigns through .value, so it must
     * run on the main thread.
     */
    private var networkSettingsData: NetworkSettingsPayload.Data? = null
        set(value) {
            field = value
            _networkSettingsLiveData.value = value
        }

    init {
        // Initialize the network data with the data compiled previously
        networkSettingsData = bleViewModel.registrationHelper.networkSettingsDataOrDefault()
    }

    /**
     * A null value falls back to a default Data(), so callbacks always receive a non-null value.
     */
    private fun networkSettingsDataOrDefault() = networkSettingsData ?: NetworkSettingsPayload.Data()

    fun updateNetworkSettings(currentDataCallback: (NetworkSettingsPayload.Data) -> NetworkSettingsPayload.Data?) {
        // A null result from the callback leaves the state unchanged and emits nothing.
        networkSettingsData = currentDataCallback(networkSettingsDataOrDefault()) ?: return
    }

    fun setNetworkSettingsDhcp(useDhcp: Boolean) {
        // If DHCP is disabled, the automatic DNS is disabled as well
        if (!useDhcp) setNetworkSettingsDns(false)
        updateNetworkSettings {
            // If the dhcp is already set, no need to do anything
            if (useDhcp == it.useDhcp) return@updateNetworkSettings null
            it.copy(
                useDhcp = useDhcp,
                ipAddress = if (useDhcp) "" else it.ipAddress,
                subnetMask = if (useDhcp) "" else it.subnetMask,
                gateway = if (useDhcp) "" else it.gateway,
            )
        }
    }

    fun setNetworkSettingsDns(useAutoDns: Boolean) {
        updateNetworkSettings {
            // If the dns auto option is already set, no need to do anything
            if (useAutoDns == it.useAutoDns) return@updateNetworkSettings null
            it.copy(
                useAutoDns = useAutoDns,
                dns1 = if (useAutoDns) "" else it.dns1,
                dns2 = if (useAutoDns) "" else it.dns2,
            )
        }
    }
}
