/*
 * Keeps two text fields and the network settings in registrationHelper in step both ways. Typing
 * writes the new value through updateNetworkSettings, and every emission of
 * networkSettingsLiveData writes the values back into the fields. The SSID-list and advanced
 * buttons open their own destinations. Confirm reads the SSID from the LiveData's current value,
 * not from the field.
 */
package eu.mitara.kult.feature.ble.network

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.mitara.android.ktx.setTextIfChanged
import eu.mitara.kult.NavigationBleDirections
import eu.mitara.kult.R
import eu.mitara.kult.databinding.FragmentThermv2BleRegNetworkMainBinding
import eu.mitara.kult.feature.kswitch.ble.BaseBleFragment

/**
 * Edits the SSID and password held by registrationHelper (the SSID list and the advanced settings
 * on their own screens); confirm hands over to the loading screen, which sends them.
 */
class KswitchBleRegNetworkMainFragment : BaseBleFragment<FragmentThermv2BleRegNetworkMainBinding>() {

    /**
     * attachToParent is false because the fragment machinery adds the returned root to the
     * container itself.
     */
    override fun inflate(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentThermv2BleRegNetworkMainBinding.inflate(inflater, container, false)

    override fun getBindingRoot(binding: FragmentThermv2BleRegNetworkMainBinding): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            imgClose.setOnClickListener { closePressed() }
            // Only edits made while RESUMED are written back, not the text the settings set.
            tietSsid.doAfterTextChanged { s ->
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
                    // copy replaces only the SSID and keeps every other field of the current
                    // settings, password included.
                    bleViewModel.registrationHelper.updateNetworkSettings { it.copy(ssid = s.toString()) }
            }
            tietPassword.doAfterTextChanged { s ->
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
                    bleViewModel.registrationHelper.updateNetworkSettings { it.copy(password = s.toString()) }
            }
            buttonSsidList.setOnClickListener {
                findNavController().navigate(R.id.action_bleRegNetworkMainFragment_to_kswitchBleRegNetworkSsidListFragment)
            }
            buttonAdvancedSettings.setOnClickListener {
                findNavController().navigate(R.id.action_bleRegNetworkMainFragment_to_kswitchBleRegNetworkAdvancedFragment)
            }
            btnConfirm.setOnClickListener { onConfirmPressed() }
        }
        bleViewModel.registrationHelper.networkSettingsLiveData.observe(viewLifecycleOwner) {
            // A null settings value shows both fields as empty text.
            binding.tietSsid.setTextIfChanged(it?.ssid ?: "")
            binding.tietPassword.setTextIfChanged(it?.password ?: "")
        }
    }

    private fun onConfirmPressed() {
        // An empty password is accepted, an empty SSID is not.
        if (bleViewModel.registrationHelper.networkSettingsLiveData.value?.ssid.isNullOrEmpty()) {
            showError(R.string.kswitch_ble_reg_network_invalid_ssid_error)
            return
        }
        // The global action carries no arguments.
        findNavController().navigate(NavigationBleDirections.actionGlobalKswitchBleRegLoadingFragment())
    }
}
