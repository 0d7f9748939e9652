/*
 * Screen for the advanced network step of BLE registration. Its switches toggle DHCP and automatic
 * DNS in NetworkAdvancedViewModel, whose LiveData decides which switch is enabled and which
 * address fields show. The text fields are filled once and read back only on confirm. Confirm
 * builds an edited copy, validates it, and only then hands it to registrationHelper. The close
 * button pops back without that call, so toggles made here are dropped.
 */
package eu.mitara.kult.feature.ble.network.advanced

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.PatternsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.mitara.kult.ble.communication.NetworkSettingsPayload
import eu.mitara.kult.R
import eu.mitara.kult.databinding.FragmentThermv2BleRegNetworkAdvancedBinding
import eu.mitara.kult.feature.kswitch.ble.BaseBleFragment

/**
 * Edits DHCP, static address and DNS on a copy of the settings (NetworkAdvancedViewModel); confirm
 * checks the addresses in use and writes the copy back to registrationHelper.
 */
class KswitchBleRegNetworkAdvancedFragment :
    BaseBleFragment<FragmentThermv2BleRegNetworkAdvancedBinding>() {

    /**
     * viewModels scopes this to the fragment, so the edited copy lives only as long as this
     * screen; the factory passes the shared bleViewModel in.
     */
    private val networkAdvancedViewModel: NetworkAdvancedViewModel by viewModels {
        NetworkAdvancedViewModelFactory(bleViewModel)
    }

    override fun inflate(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentThermv2BleRegNetworkAdvancedBinding =
        FragmentThermv2BleRegNetworkAdvancedBinding.inflate(inflater, container, false)

    override fun getBindingRoot(binding: FragmentThermv2BleRegNetworkAdvancedBinding): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
        loadData()
    }

    private fun initUi() {
        binding.apply {
            imgClose.setOnClickListener { findNavController().popBackStack() }
            // Setting isChecked from the observer fires these listeners too. The ViewModel ignores
            // an unchanged value, so that echo does nothing instead of looping.
            switchDhcp.setOnCheckedChangeListener { _, checked ->
                networkAdvancedViewModel.setNetworkSettingsDhcp(checked)
            }
            switchAutoDns.setOnCheckedChangeListener { _, checked ->
                networkAdvancedViewModel.setNetworkSettingsDns(checked)
            }
            btnConfirm.setOnClickListener { onConfirmPressed() }
        }
    }

    private fun loadData() {
        networkAdvancedViewModel.networkSettingsLiveData.observe(viewLifecycleOwner) {
            binding.apply {
                switchDhcp.isChecked = it.useDhcp
                switchAutoDns.isChecked = it.useAutoDns
                // Without DHCP there is no automatic DNS.
                switchAutoDns.isEnabled = it.useDhcp
                // Turning DHCP off also turns automatic DNS off in the ViewModel, so the static
                // and DNS fields appear together.
                tietIpAddress.isVisible = !it.useDhcp
                tietSubnetMask.isVisible = !it.useDhcp
                tietGateway.isVisible = !it.useDhcp
                tietDns1.isVisible = !it.useAutoDns
                tietDns2.isVisible = !it.useAutoDns
            }
        }
        // Read once rather than in the observer, so a toggle that clears addresses in the
        // ViewModel does not wipe text the user typed.
        networkAdvancedViewModel.networkSettingsLiveData.value?.let {
            binding.tietIpAddress.setText(it.ipAddress)
            binding.tietSubnetMask.setText(it.subnetMask)
            binding.tietGateway.setText(it.gateway)
            binding.tietDns1.setText(it.dns1)
            binding.tietDns2.setText(it.dns2)
        }
    }

    private fun onConfirmPressed() {
        val current = networkAdvancedViewModel.networkSettingsLiveData.value.orDefault { NetworkSettingsPayload.Data() }
        // A field hidden by DHCP or automatic DNS keeps the ViewModel's value, which is empty once
        // that option was turned on; a visible field takes the typed text.
        val edited = current.copy(
            ipAddress = if (current.useDhcp) current.ipAddress else binding.tietIpAddress.text.toString(),
            subnetMask = if (current.useDhcp) current.subnetMask else binding.tietSubnetMask.text.toString(),
            gateway = if (current.useDhcp) current.gateway else binding.tietGateway.text.toString(),
            dns1 = if (current.useAutoDns) current.dns1 else binding.tietDns1.text.toString(),
            dns2 = if (current.useAutoDns) current.dns2 else binding.tietDns2.text.toString(),
        )
        // The addresses in use must be IP addresses; the second DNS may be left empty.
        val staticOk = edited.useDhcp ||
            listOf(edited.ipAddress, edited.subnetMask, edited.gateway).all { it.orEmpty().isValidIp() }
        val dnsOk = edited.useAutoDns || (edited.dns1.orEmpty().isValidIp() && (edited.dns2.isNullOrEmpty() || edited.dns2.orEmpty().isValidIp()))
        if (!staticOk || !dnsOk) {
            showError(R.string.thermv2_ble_network_advanced_invalid_ip)
            return
        }

        // The lambda returns the edited copy whatever value it is given.
        bleViewModel.registrationHelper.updateNetworkSettings { edited }
        findNavController().popBackStack()
    }
}

/**
 * Returns the receiver, and calls function only when the receiver is null.
 */
private inline fun <T> T?.orDefault(function: () -> T): T {
    return this ?: function()
}

/**
 * matches() needs the whole string to fit PatternsCompat.IP_ADDRESS, so text with spaces around an
 * address fails.
 */
private fun String.isValidIp(): Boolean =
    this.matches(regex = PatternsCompat.IP_ADDRESS.toRegex())
