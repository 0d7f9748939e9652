/*
 * Lets the user edit the Wi-Fi SSID and password sent to a thermostat over BLE, and drives the
 * send-settings and reboot steps of registration. Field edits are pushed into the registration
 * helper's network settings, and an observer of those settings writes them back into the fields.
 * Confirm checks the SSID, shows loading and asks the helper to send. An observer of the helper's
 * state then chooses the next screen: a failure shows the FAILURE result, and a success opens
 * configuration parameters for an unregistered device or else requests a reboot. The reboot's
 * outcome shows either the NETWORK_EDIT_SUCCESS or the FAILURE result.
 */
package eu.mitara.kult.feature.thermV2.ble.network

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController

import com.mitara.android.ktx.setTextIfChanged
import com.mitara.kult.ble.communication.RegistrationStatusPayload

import eu.mitara.kult.R
import eu.mitara.kult.databinding.FragmentThermv2BleRegNetworkMainBinding
import eu.mitara.kult.feature.kswitch.ble.registration.RegistrationViewModelHelper
import eu.mitara.kult.feature.thermV2.ble.BaseBleThermV2Fragment
import eu.mitara.kult.feature.thermV2.ble.result.ThermV2BleRegResultFragment
import eu.mitara.kult.feature.thermV2.ble.result.ThermV2BleRegResultFragmentDirections

class ThermV2BleRegNetworkMainFragment :
    BaseBleThermV2Fragment<FragmentThermv2BleRegNetworkMainBinding>() {

    override fun inflate(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentThermv2BleRegNetworkMainBinding =
        FragmentThermv2BleRegNetworkMainBinding.inflate(inflater, container, false)

    override fun getBindingRoot(binding: FragmentThermv2BleRegNetworkMainBinding): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached before the observers, so the observers' first fill of the fields
        // already passes through the watchers.
        initUi()
        loadData()
    }

    fun initUi() {
        binding.apply {
            imgClose.setOnClickListener { closePressed() }

            tietSsid.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                    Unit

                override fun afterTextChanged(s: Editable?) {
                    // This is the fragment's own lifecycle. LiveData first delivers values before
                    // the fragment reaches RESUMED, so text set by the settings observer during
                    // startup is not pushed back into the helper.
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
                        bleViewModel.registrationHelper.updateNetworkSettings {
                            // copy replaces only ssid and leaves the password and the other
                            // settings fields as they were.
                            it.copy(ssid = s.toString())
                        }
                }
            })

            tietPassword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                    Unit

                override fun afterTextChanged(s: Editable?) {
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
                        bleViewModel.registrationHelper.updateNetworkSettings {
                            it.copy(password = s.toString())
                        }
                }
            })

            // These use raw action ids, which the NavController resolves against the current
            // destination.
            buttonSsidList.setOnClickListener {
                findNavController().navigate(R.id.action_bleRegNetworkMainFragment_to_thermV2BleRegNetworkSsidListFragment)
            }

            buttonAdvancedSettings.setOnClickListener {
                findNavController().navigate(R.id.action_bleRegNetworkMainFragment_to_thermV2BleRegNetworkAdvancedFragment)
            }

            btnConfirm.setOnClickListener {
                onConfirmPressed()
            }
        }
    }

    /**
     * Observes the state on viewLifecycleOwner, so it stops when the view is destroyed and fires
     * again with the latest state when a new view is created.
     */
    fun loadData() {
        bleViewModel.registrationHelper.currentStateLiveData.observe(viewLifecycleOwner) {
            // Any state not listed here is ignored, and loading stays shown until a listed state
            // arrives.
            when (it) {
                is RegistrationViewModelHelper.SNetworkSettingsSendFailed -> {
                    onNetworkSettingsFailed()
                }
                is RegistrationViewModelHelper.SNetworkSettingsSendSuccess -> {
                    onNetworkSettingsSuccess()
                }
                is RegistrationViewModelHelper.SRebootReqSuccess -> {
                    onRebootSuccess()
                }
                is RegistrationViewModelHelper.SRebootReqFailed -> {
                    onRebootFailed()
                }
                else -> {}
            }
        }

        bleViewModel.registrationHelper.networkSettingsLiveData.observe(viewLifecycleOwner) {
            // When the settings are null, both fields are cleared to empty text.
            binding.tietSsid.setTextIfChanged(it?.ssid ?: "")
            binding.tietPassword.setTextIfChanged(it?.password ?: "")
        }
    }

    private fun onNetworkSettingsFailed() {
        loadingStop()
        findNavController().navigate(
            ThermV2BleRegResultFragmentDirections.actionGlobalThermV2BleRegResultFragment(
                ThermV2BleRegResultFragment.Arguments(ThermV2BleRegResultFragment.Result.FAILURE)
            )
        )
    }

    private fun onNetworkSettingsSuccess() {
        // Uses the last status held by the helper. A status that is still null is not equal to
        // NOT_REGISTERED, so it takes the reboot branch.
        if (bleViewModel.registrationHelper.registrationStatusLiveData.value == RegistrationStatusPayload.RegistrationStatus.NOT_REGISTERED) {
            loadingStop()
            findNavController()
                .navigate(R.id.action_global_thermV2ConfParametersFragment)
        } else {
            // Loading is not stopped here. onRebootSuccess or onRebootFailed stops it when the
            // helper reports the outcome.
            bleViewModel.registrationHelper.sendRebootCommand()
        }
    }

    private fun onConfirmPressed() {
        val ntwSettings = bleViewModel.registrationHelper.networkSettingsLiveData.value
        // Reads the helper's settings rather than the field text. Null settings or an ssid of ""
        // show the error, while "  " passes. The password is not checked.
        if (ntwSettings?.ssid.isNullOrEmpty()) {
            showError(R.string.kswitch_ble_reg_network_invalid_ssid_error)
            return
        }

        // Each loadingStart is matched by the loadingStop in whichever state handler ends the
        // flow.
        loadingStart()
        bleViewModel.registrationHelper.sendNetworkSettings()
    }

    private fun onRebootSuccess() {
        loadingStop()
        findNavController().navigate(
            ThermV2BleRegResultFragmentDirections.actionGlobalThermV2BleRegResultFragment(
                ThermV2BleRegResultFragment.Arguments(ThermV2BleRegResultFragment.Result.NETWORK_EDIT_SUCCESS)
            )
        )
    }

    private fun onRebootFailed() {
        loadingStop()
        findNavController().navigate(
            ThermV2BleRegResultFragmentDirections.actionGlobalThermV2BleRegResultFragment(
                ThermV2BleRegResultFragment.Arguments(ThermV2BleRegResultFragment.Result.FAILURE)
            )
        )
    }
}
