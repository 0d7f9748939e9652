/*
 * Runs the thermostat BLE registration check screen. It watches the registration helper's state
 * stream, shows a loading indicator while a request is pending and opens the failure result screen
 * after any failed request or any success that carries no payload. A status reply of
 * NOT_REGISTERED leads to a serial number request, and any other status leads to a network
 * settings request. A second observer sets the action button's label from the reported
 * registration status. The action and debug buttons move to global destinations, and the close
 * icon hands off to closePressed.
 */
package eu.mitara.kult.feature.thermV2.ble.action

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import com.mitara.kult.ble.communication.RegistrationStatusPayload

import eu.mitara.kult.R
import eu.mitara.kult.databinding.FragmentThermv2BleActionBinding
import eu.mitara.kult.feature.kswitch.ble.registration.RegistrationViewModelHelper
import eu.mitara.kult.feature.thermV2.ble.BaseBleThermV2Fragment
import eu.mitara.kult.feature.thermV2.ble.result.ThermV2BleRegResultFragment
import eu.mitara.kult.feature.thermV2.ble.result.ThermV2BleRegResultFragmentDirections

class ThermV2BleActionFragment : BaseBleThermV2Fragment<FragmentThermv2BleActionBinding>() {

    override fun inflate(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        FragmentThermv2BleActionBinding.inflate(inflater, container, false)

    override fun getBindingRoot(binding: FragmentThermv2BleActionBinding): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Click listeners are set before the observers, so the buttons work even if an observer
        // fires at once with a stored value.
        initUi()
        loadData()
    }

    /**
     * Initialization of view
     */
    fun initUi() {
        binding.imgClose.setOnClickListener {
            closePressed()
        }

        binding.btnAction.setOnClickListener {
            findNavController().navigate(R.id.action_global_thermV2BleRegNetworkMainFragment)
        }

        binding.btnDebug.setOnClickListener {
            findNavController().navigate(R.id.action_global_thermV2BleDebugFragment)
        }
    }

    /**
     * Listen on registration viewModel to collect data
     */
    fun loadData() {
        // LiveData gives its latest value to a new observer, so a recreated view replays the
        // current step. For example, a stored SInitialization sends the status request again.
        bleViewModel.registrationHelper.currentStateLiveData.observe(viewLifecycleOwner) { action ->
            when (action) {
                RegistrationViewModelHelper.SInitialization -> {
                    // Starts the chain. The status reply decides whether the serial number or the
                    // network settings are fetched next.
                    bleViewModel.registrationHelper.requestRegistrationStatus()
                }
                RegistrationViewModelHelper.SRequestSerial -> {
                    onSerialNumberRequested()
                }
                is RegistrationViewModelHelper.SSerialFailed -> {
                    onSerialReqFailed()
                }
                is RegistrationViewModelHelper.SSerialSuccess -> {
                    onSerialReqSuccess(action)
                }
                RegistrationViewModelHelper.SRequestRegistration -> {
                    onRegistrationStatusRequested()
                }
                is RegistrationViewModelHelper.SRegistrationFailed -> {
                    onRegistrationStatusFailed()
                }
                is RegistrationViewModelHelper.SRegistrationSuccess -> {
                    onRegistrationStatusSuccess(action)
                }
                RegistrationViewModelHelper.SRequestNetworkSettings -> {
                    onNetworkSettingsRequested()
                }
                is RegistrationViewModelHelper.SNetworkSettingsReqFailed -> {
                    onNetworkSettingsFailed()
                }
                is RegistrationViewModelHelper.SNetworkSettingsReqSuccess -> {
                    onNetworkSettingsSuccess(action)
                }
                else -> {}
            }
        }

        // Only changes the button text. Where the button navigates stays the same for every
        // status.
        bleViewModel.registrationHelper.registrationStatusLiveData.observe(viewLifecycleOwner) { status ->
            when (status) {
                RegistrationStatusPayload.RegistrationStatus.NOT_REGISTERED -> {
                    binding.btnAction.text = getString(R.string.kswitch_reg_action_register_action)
                }
                RegistrationStatusPayload.RegistrationStatus.REGISTERED -> {
                    binding.btnAction.text = getString(R.string.kswitch_reg_action_network_action)
                }
                else -> {
                    // Do nothing
                }
            }
        }
    }

    /**
     * Shared exit for every failure branch. It passes Result.FAILURE to the result screen.
     */
    private fun moveToRegFailedFragment() {
        findNavController().navigate(
            ThermV2BleRegResultFragmentDirections.actionGlobalThermV2BleRegResultFragment(
                ThermV2BleRegResultFragment.Arguments(ThermV2BleRegResultFragment.Result.FAILURE)
            )
        )
    }

    //region Serial number
    private fun onSerialNumberRequested() {
        loadingStart()
    }

    private fun onSerialReqFailed() {
        loadingStop()
        moveToRegFailedFragment()
    }

    private fun onSerialReqSuccess(action: RegistrationViewModelHelper.SSerialSuccess) {
        // Loading is stopped before the payload check, so the indicator is hidden on both the
        // empty and non-empty paths.
        loadingStop()

        // A null outer data or a null inner data counts as failure. A present serial number needs
        // no further action here.
        action.data?.data?.also {
            // Do nothing
        } ?: run {
            moveToRegFailedFragment()
        }
    }
    //endregion

    //region Registration Status
    private fun onRegistrationStatusRequested() {
        loadingStart()
    }

    private fun onRegistrationStatusFailed() {
        loadingStop()
        moveToRegFailedFragment()
    }

    /**
     * Loading is not stopped on the success path because a follow-up request begins at once. Its
     * Requested state calls loadingStart again.
     */
    private fun onRegistrationStatusSuccess(action: RegistrationViewModelHelper.SRegistrationSuccess) {
        action.data?.data?.also {
            // If the status is NOT_REGISTERED, the serial number is fetched. If it is REGISTERED
            // or any other non-null value, the network settings are fetched instead.
            if (it == RegistrationStatusPayload.RegistrationStatus.NOT_REGISTERED) {
                bleViewModel.registrationHelper.requestSerialNumber()
            } else {
                bleViewModel.registrationHelper.requestNetworkSettings()
            }
        } ?: run {
            // Only this empty-payload branch ends the loading started for the status request.
            loadingStop()
            moveToRegFailedFragment()
        }
    }
    //endregion

    //region Network Settings
    private fun onNetworkSettingsRequested() {
        loadingStart()
    }

    private fun onNetworkSettingsFailed() {
        loadingStop()
        moveToRegFailedFragment()
    }

    private fun onNetworkSettingsSuccess(action: RegistrationViewModelHelper.SNetworkSettingsReqSuccess) {
        loadingStop()
        // A non-empty network settings payload leaves the user on this screen. Only an empty
        // payload counts as failure.
        action.data?.data?.also {
            // Do nothing
        } ?: run {
            moveToRegFailedFragment()
        }
    }
    //endregion
}
