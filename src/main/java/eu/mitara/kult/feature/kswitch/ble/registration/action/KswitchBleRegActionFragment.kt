/*
 * Runs the first stage of BLE registration as a screen driven by the registration helper's state
 * LiveData. The chain goes configuration, serial number, registration status and, for an already
 * registered device, network settings: each request state starts the loading indicator, each
 * success asks the helper for the next request, and each failure or missing payload stops loading
 * and opens the result screen with FAILURE. A device reporting NOT_CONFIGURED goes to its own
 * screen instead. A second observer only changes the action button's label from the registration
 * status.
 */
package eu.mitara.kult.feature.kswitch.ble.registration.action

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.mitara.kult.ble.communication.ConfigurationPayload
import com.mitara.kult.ble.communication.RegistrationStatusPayload
import eu.mitara.kult.R
import eu.mitara.kult.databinding.FragmentKswitchBleRegActionBinding
import eu.mitara.kult.feature.kswitch.ble.BaseBleFragment
import eu.mitara.kult.feature.kswitch.ble.registration.RegistrationViewModelHelper.SConfFailed
import eu.mitara.kult.feature.kswitch.ble.registration.RegistrationViewModelHelper.SConfSuccess
import eu.mitara.kult.feature.kswitch.ble.registration.RegistrationViewModelHelper.SInitialization
import eu.mitara.kult.feature.kswitch.ble.registration.RegistrationViewModelHelper.SNetworkSettingsReqFailed
import eu.mitara.kult.feature.kswitch.ble.registration.RegistrationViewModelHelper.SNetworkSettingsReqSuccess
import eu.mitara.kult.feature.kswitch.ble.registration.RegistrationViewModelHelper.SRegistrationFailed
import eu.mitara.kult.feature.kswitch.ble.registration.RegistrationViewModelHelper.SRegistrationSuccess
import eu.mitara.kult.feature.kswitch.ble.registration.RegistrationViewModelHelper.SRequestConf
import eu.mitara.kult.feature.kswitch.ble.registration.RegistrationViewModelHelper.SRequestNetworkSettings
import eu.mitara.kult.feature.kswitch.ble.registration.RegistrationViewModelHelper.SRequestRegistration
import eu.mitara.kult.feature.kswitch.ble.registration.RegistrationViewModelHelper.SRequestSerial
import eu.mitara.kult.feature.kswitch.ble.registration.RegistrationViewModelHelper.SSerialFailed
import eu.mitara.kult.feature.kswitch.ble.registration.RegistrationViewModelHelper.SSerialSuccess
import eu.mitara.kult.feature.kswitch.ble.registration.result.KswitchBleRegResultFragment
import eu.mitara.kult.feature.kswitch.ble.registration.result.KswitchBleRegResultFragmentDirections
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Hands its view binding to BaseBleFragment through inflate and getBindingRoot, and takes binding,
 * bleViewModel and the loading calls from that base class.
 */
@ExperimentalCoroutinesApi
class KswitchBleRegActionFragment : BaseBleFragment<FragmentKswitchBleRegActionBinding>() {

    /**
     * attachToParent is false because the fragment framework adds the returned root to the
     * container itself.
     */
    override fun inflate(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        FragmentKswitchBleRegActionBinding.inflate(inflater, container, false)

    override fun getBindingRoot(binding: FragmentKswitchBleRegActionBinding): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize UI
        initUi()

        // Load data
        loadData()
    }

    /**
     * Whatever its label says, the action button always navigates to the same network fragment;
     * the debug button opens the BLE debug screen.
     */
    fun initUi() {
        binding.imgClose.setOnClickListener {
            closePressed()
        }

        binding.btnAction.setOnClickListener {
            findNavController().navigate(R.id.action_global_bleRegNetworkMainFragment)
        }

        binding.btnDebug.setOnClickListener {
            findNavController().navigate(R.id.action_global_bleDebugFragment)
        }
    }

    fun loadData() {
        // Bound to viewLifecycleOwner, so callbacks stop when the view is destroyed; LiveData
        // hands a new observer the latest value, so if the state is still SInitialization when the
        // view is recreated, the configuration request is issued again.
        bleViewModel.registrationHelper.currentStateLiveData.observe(viewLifecycleOwner) {

            when (it) {
                // Plain states are matched by equality, while states that carry a payload are
                // matched with is so that their data can be read.
                SInitialization -> {
                    // Step 1 : start configuration request
                    bleViewModel.registrationHelper.requestConfiguration()
                }

                SRequestConf -> {
                    onConfigurationRequested()
                }

                is SConfFailed -> {
                    onConfigurationReqFailed()
                }

                is SConfSuccess -> {
                    onConfigurationReqSuccess(it)
                }

                SRequestSerial -> {
                    onSerialNumberRequested()
                }

                is SSerialFailed -> {
                    onSerialReqFailed()
                }

                is SSerialSuccess -> {
                    onSerialReqSuccess(it)
                }

                SRequestRegistration -> {
                    onRegistrationStatusRequested()
                }

                is SRegistrationFailed -> {
                    onRegistrationStatusFailed()
                }

                is SRegistrationSuccess -> {
                    onRegistrationStatusSuccess(it)
                }

                SRequestNetworkSettings -> {
                    onNetworkSettingsRequested()
                }

                is SNetworkSettingsReqFailed -> {
                    onNetworkSettingsFailed()
                }

                is SNetworkSettingsReqSuccess -> {
                    onNetworkSettingsSuccess(it)
                }

                else -> {

                }
            }
        }


        // Get registration status update
        bleViewModel.registrationHelper.registrationStatusLiveData.observe(viewLifecycleOwner) {
            // Only the button's text follows the status; its click target set in initUi stays the
            // same.
            when (it) {
                RegistrationStatusPayload.RegistrationStatus.NOT_REGISTERED -> {
                    binding.btnAction.text =
                        getString(R.string.kswitch_reg_action_register_action)
                }

                RegistrationStatusPayload.RegistrationStatus.REGISTERED -> {
                    binding.btnAction.text =
                        getString(R.string.kswitch_reg_action_network_action)
                }

                else -> {

                }
            }
        }
    }

    /*
        CALLBACKS
     */

    private fun onConfigurationRequested() {
        // Each request state only shows the loading indicator; the matching result state decides
        // whether it is stopped.
        loadingStart()
    }

    private fun onConfigurationReqFailed() {
        loadingStop()

        // We treat this as an unknown configuration
        moveToRegFailedFragment()
    }

    /**
     * success.data is the payload and its data field holds the content, so a null at either level
     * counts as an unknown configuration and fails.
     */
    private fun onConfigurationReqSuccess(success: SConfSuccess) {
        val configurationData = success.data?.data
        if (configurationData == null) {
            loadingStop()

            // We treat this as an unknown configuration
            moveToRegFailedFragment()

        } else {
            // Handle configuration status
            if (configurationData.configurationStatus == ConfigurationPayload.Data.ConfigurationStatus.NOT_CONFIGURED) {

                // Device not configured
                loadingStop()
                moveToRegUnavailableFragment()

            } else {

                // Step 2 : start serial number request
                bleViewModel.registrationHelper.requestSerialNumber()
            }
        }
    }

    /**
     * Uses a global action with no arguments, so it works from wherever this screen sits in the
     * graph.
     */
    private fun moveToRegUnavailableFragment() {
        findNavController().navigate(R.id.action_global_kswitchBleRegNotConfiguredFragment)
    }

    /**
     * The result screen learns the outcome only from the FAILURE value passed through the
     * generated directions.
     */
    private fun moveToRegFailedFragment() {
        findNavController().navigate(
            KswitchBleRegResultFragmentDirections.actionGlobalKswitchBleRegResultFragment(
                KswitchBleRegResultFragment.Arguments(KswitchBleRegResultFragment.Result.FAILURE)
            )
        )
    }

    private fun onSerialNumberRequested() {
        loadingStart()
    }

    private fun onSerialReqFailed() {
        loadingStop()
        moveToRegFailedFragment()
    }

    /**
     * The serial value itself is not read here; only its presence lets step 3 start.
     */
    private fun onSerialReqSuccess(success: SSerialSuccess) {
        val serialData = success.data?.data
        if (serialData == null) {
            loadingStop()
            moveToRegFailedFragment()
        } else {

            // Step 3 : request registration status
            bleViewModel.registrationHelper.requestRegistrationStatus()
        }
    }

    private fun onRegistrationStatusRequested() {
        loadingStart()
    }

    private fun onRegistrationStatusFailed() {
        // Consider as failure
        loadingStop()
        moveToRegFailedFragment()
    }

    /**
     * Same two-level null check as for the configuration: a missing payload or a missing status
     * both end in the failure screen.
     */
    private fun onRegistrationStatusSuccess(success: SRegistrationSuccess) {
        // Handle registration status
        val registrationStatus = success.data?.data
        if (registrationStatus == null) {
            // Consider as failure
            loadingStop()
            moveToRegFailedFragment()
        } else {

            when (registrationStatus) {

                RegistrationStatusPayload.RegistrationStatus.NOT_REGISTERED -> {
                    // Device needs registration, stay on this fragment so user can register it
                    onDeviceNeedsRegistration()
                }

                RegistrationStatusPayload.RegistrationStatus.REGISTERED -> {
                    // Device already registered, register network settings
                    onDeviceAlreadyRegistered()
                }

                else -> {
                    // Received unknown status
                }
            }
        }
    }

    /**
     * The screen stays put with loading stopped; the status observer has set the button to the
     * register action for the user.
     */
    private fun onDeviceNeedsRegistration() {
        loadingStop()
    }

    /**
     * Loading is not stopped here because the next request state starts it again and its result
     * stops it.
     */
    private fun onDeviceAlreadyRegistered() {

        // Step 4 : request network settings
        bleViewModel.registrationHelper.requestNetworkSettings()
    }

    private fun onNetworkSettingsRequested() {
        loadingStart()
    }

    private fun onNetworkSettingsFailed() {
        loadingStop()
        moveToRegFailedFragment()
    }

    /**
     * Both outcomes stop loading, but only a missing payload navigates; on success the user stays
     * here and continues with the action button.
     */
    private fun onNetworkSettingsSuccess(success: SNetworkSettingsReqSuccess) {
        val networkSettingsData = success.data?.data
        if (networkSettingsData == null) {
            loadingStop()
            moveToRegFailedFragment()
        } else {
            loadingStop()
        }
    }
}
