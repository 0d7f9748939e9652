/*
 * Shows the progress screen while a device registration chain runs, step by step: network
 * settings, then a reboot command, then, unless the device reports itself already registered,
 * registration to the plant. The fragment does not wait on any step. The observer on the shared
 * helper's state LiveData reacts to each success state by starting the next step, and to any
 * failure state by opening the result screen with FAILURE. The same state decides whether the
 * close icon or the spinner is shown and whether a close request is accepted. The close icon and
 * system back both go through closePressed.
 */
package eu.mitara.kult.feature.kswitch.ble.registration.loading

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.google.android.material.snackbar.Snackbar
import com.mitara.kult.ble.communication.RegistrationStatusPayload

import eu.mitara.kult.R
import eu.mitara.kult.databinding.FragmentKswitchBleRegLoadingBinding
import eu.mitara.kult.feature.kswitch.ble.BaseBleFragment
import eu.mitara.kult.feature.kswitch.ble.registration.RegistrationViewModelHelper
import eu.mitara.kult.feature.kswitch.ble.registration.result.KswitchBleRegResultFragment
import eu.mitara.kult.feature.kswitch.ble.registration.result.KswitchBleRegResultFragmentDirections

import kotlinx.coroutines.launch

class KswitchBleRegLoadingFragment : BaseBleFragment<FragmentKswitchBleRegLoadingBinding>() {
    override fun inflate(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentKswitchBleRegLoadingBinding {
        // Passing false for attachToParent leaves attaching the inflated view to the fragment
        // manager.
        return FragmentKswitchBleRegLoadingBinding.inflate(inflater, container, false)
    }

    /**
     * The base class uses this to get the fragment's root view from the binding.
     */
    override fun getBindingRoot(binding: FragmentKswitchBleRegLoadingBinding): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
        loadData(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is tied to this fragment's lifecycle and is created enabled. While the
        // fragment is alive, system back runs closePressed and is held to the same state rule as
        // the close icon.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    closePressed()
                }
            }
        )
    }

    fun initUi() {
        binding.imgClose.setOnClickListener { closePressed() }
    }

    override fun closePressed() {
        // When the state is still null the close goes ahead, because only a known state can block
        // it.
        val state = bleViewModel.registrationHelper.currentStateLiveData.value
        if (state != null && !isBackEnabled(state)) {
            showMessage(R.string.kswitch_ble_reg_back_disabled_message, Snackbar.LENGTH_SHORT)
            return
        }
        // The helper is told about the close before the base close behaviour runs. Running both in
        // the view lifecycle scope means they are skipped if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            bleViewModel.registrationHelper.userCloseRequested()
            super.closePressed()
        }
    }

    private fun loadData(savedInstanceState: Bundle?) {
        // LiveData hands the current value to a new observer, so a re-created view at once shows
        // the state the chain has reached.
        bleViewModel.registrationHelper.currentStateLiveData.observe(viewLifecycleOwner) { state ->
            if (state is RegistrationViewModelHelper.SNetworkSettingsSendFailed) {
                moveToRegFailedFragment()
            } else if (state is RegistrationViewModelHelper.SNetworkSettingsSendSuccess) {
                onNetworkSettingsSentSuccessfully()
            } else if (state is RegistrationViewModelHelper.SRebootReqFailed) {
                moveToRegFailedFragment()
            } else if (state is RegistrationViewModelHelper.SRebootReqSuccess) {
                onRebootSuccess()
            } else if (state is RegistrationViewModelHelper.SPlantRegistrationFailed) {
                moveToRegFailedFragment()
            } else if (state is RegistrationViewModelHelper.SPlantRegistrationSuccess) {
                moveToRegSuccessFragment(KswitchBleRegResultFragment.Result.SUCCESS)
            }
            // The visibility is updated on every state change, so the spinner and the hidden close
            // icon go together. For example, SRequestedReboot hides the icon and shows the
            // spinner, and a later state shows the icon again.
            val backEnabled = isBackEnabled(state)
            if (!backEnabled) {
                binding.imgClose.visibility = View.INVISIBLE
                binding.spinnerLoading.visibility = View.VISIBLE
            } else if (backEnabled) {
                binding.imgClose.visibility = View.VISIBLE
                binding.spinnerLoading.visibility = View.GONE
            }
        }
        // Starts the chain, once: a view re-created with saved state (a rotation) finds it under way
        // in the shared view model. The reboot and plant steps are started from the observer above.
        if (savedInstanceState == null) bleViewModel.registrationHelper.sendNetworkSettings()
    }

    // Back is blocked while the device reboots or is being added to the plant.
    private fun isBackEnabled(state: RegistrationViewModelHelper.State): Boolean {
        // For example, SRequestedPlantRegistration with step STEP_ADD_TO_PLANT gives false. The
        // same state with any other step gives true, as does every state except SRequestedReboot.
        // The step is compared by identity.
        return state != RegistrationViewModelHelper.SRequestedReboot && !(state is RegistrationViewModelHelper.SRequestedPlantRegistration &&
                state.step === RegistrationViewModelHelper.SRequestedPlantRegistration.Step.STEP_ADD_TO_PLANT)
    }

    private fun onNetworkSettingsSentSuccessfully() {
        // The reboot's result comes back through the state observer as SRebootReqSuccess or
        // SRebootReqFailed.
        bleViewModel.registrationHelper.sendRebootCommand()
    }

    private fun onRebootSuccess() {
        // A device already REGISTERED has only had its network settings edited, so the chain stops
        // with NETWORK_EDIT_SUCCESS. Any other status, including a null value, goes on to plant
        // registration, whose outcome arrives as an SPlantRegistration state.
        val status = bleViewModel.registrationHelper.registrationStatusLiveData.value
        if (status == RegistrationStatusPayload.RegistrationStatus.REGISTERED) {
            moveToRegSuccessFragment(KswitchBleRegResultFragment.Result.NETWORK_EDIT_SUCCESS)
        } else {
            bleViewModel.registrationHelper.registerDeviceToPlant()
        }
    }

    private fun moveToRegFailedFragment() {
        // The global action lets the result screen be reached whatever the current back stack is.
        findNavController().navigate(
            KswitchBleRegResultFragmentDirections.actionGlobalKswitchBleRegResultFragment(
                KswitchBleRegResultFragment.Arguments(KswitchBleRegResultFragment.Result.FAILURE)
            )
        )
    }

    /**
     * The result argument is SUCCESS after plant registration and NETWORK_EDIT_SUCCESS when the
     * device was already registered.
     */
    private fun moveToRegSuccessFragment(result: KswitchBleRegResultFragment.Result) {
        findNavController().navigate(
            KswitchBleRegResultFragmentDirections.actionGlobalKswitchBleRegResultFragment(
                KswitchBleRegResultFragment.Arguments(result)
            )
        )
    }
}
