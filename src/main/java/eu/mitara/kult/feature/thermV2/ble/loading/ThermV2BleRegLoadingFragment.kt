/*
 * Shows progress while a thermV2 device is registered to a plant. It observes the registration
 * helper's state and then starts registration with the device name from its navigation arguments.
 * Success or failure states navigate to the result screen. Every state also switches between the
 * close button and the spinner using isBackEnabled. closePressed applies the same rule: it refuses
 * with a snackbar during a reboot or the add-to-plant step, and otherwise awaits the helper's
 * close request before the base close runs.
 */
package eu.mitara.kult.feature.thermV2.ble.loading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.snackbar.Snackbar
import eu.mitara.kult.R
import eu.mitara.kult.databinding.FragmentThermV2BleRegLoadingBinding
import eu.mitara.kult.feature.kswitch.ble.registration.RegistrationViewModelHelper
import eu.mitara.kult.feature.thermV2.ble.BaseBleThermV2Fragment
import eu.mitara.kult.feature.thermV2.ble.result.ThermV2BleRegResultFragment
import eu.mitara.kult.feature.thermV2.ble.result.ThermV2BleRegResultFragmentDirections
import kotlinx.coroutines.launch

class ThermV2BleRegLoadingFragment : BaseBleThermV2Fragment<FragmentThermV2BleRegLoadingBinding>() {

    /**
     * Parsed lazily from the fragment arguments. Reading it throws if device_name is missing or
     * null.
     */
    private val navArgs: ThermV2BleRegLoadingFragmentArgs by navArgs()

    override fun inflate(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentThermV2BleRegLoadingBinding =
        FragmentThermV2BleRegLoadingBinding.inflate(inflater, container, false)

    override fun getBindingRoot(binding: FragmentThermV2BleRegLoadingBinding): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
        loadData()
    }

    fun initUi(){
        binding.imgClose.setOnClickListener {
            closePressed()
        }
    }

    private fun loadData() {
        bleViewModel.registrationHelper.currentStateLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is RegistrationViewModelHelper.SPlantRegistrationFailed -> {
                    moveToRegFailedFragment()
                }

                is RegistrationViewModelHelper.SPlantRegistrationSuccess -> {
                    moveToRegSuccessFragment(ThermV2BleRegResultFragment.Result.SUCCESS)
                }
                else -> {}
            }
            // This runs for every state, including success and failure after navigation has been
            // requested.
            val backEnabled = isBackEnabled(it)
            if (!backEnabled) {
                // isInvisible keeps the button's layout space, so the spinner appearing does not
                // shift the layout.
                binding.imgClose.isInvisible = true
                binding.spinnerLoading.isVisible = true
            } else if (backEnabled) {
                // Setting isGone to false makes the button visible again, whether it was invisible
                // or gone.
                binding.imgClose.isGone = false
                binding.spinnerLoading.isGone = true
            }
        }
        // Called after the observer is attached. Because it runs from onViewCreated, a recreated
        // view starts registration again.
        bleViewModel.registrationHelper.registerThermV2ToPlant(navArgs.deviceName)
    }

    override fun closePressed() {
        // If no state has been posted yet, the result defaults to true, so closing is allowed.
        val isBackEnabled = bleViewModel.registrationHelper.currentStateLiveData.value?.let {
            isBackEnabled(it)
        } ?: true

        if (!isBackEnabled) {
            showMessage(
                R.string.kswitch_ble_reg_back_disabled_message,
                duration = Snackbar.LENGTH_SHORT
            )
            return
        }
        // Launched in the view lifecycle scope, so the close is dropped if the view is destroyed
        // before the helper call returns.
        viewLifecycleOwner.lifecycleScope.launch {
            bleViewModel.registrationHelper.userCloseThermV2Requested()
            // The qualified super is needed inside the lambda to reach the base closePressed. It
            // runs only after the helper call completes.
            super@ThermV2BleRegLoadingFragment.closePressed()
        }
    }

    // Closing is blocked while the device reboots or is being added to the plant
    private fun isBackEnabled(state: RegistrationViewModelHelper.State): Boolean {
        // For example, SRequestedPlantRegistration at STEP_ADD_TO_PLANT gives false, the same
        // state at any other step gives true, and every state not listed gives true.
        return when (state) {
            RegistrationViewModelHelper.SRequestedReboot -> {
                false
            }

            is RegistrationViewModelHelper.SRequestedPlantRegistration -> {
                state.step != RegistrationViewModelHelper.SRequestedPlantRegistration.Step.STEP_ADD_TO_PLANT
            }

            else -> true
        }
    }

    /**
     * Always sends FAILURE. The success path passes its result in, and in this file it is only
     * called with SUCCESS.
     */
    private fun moveToRegFailedFragment() {
        findNavController().navigate(
            ThermV2BleRegResultFragmentDirections.actionGlobalThermV2BleRegResultFragment(
                ThermV2BleRegResultFragment.Arguments(
                    ThermV2BleRegResultFragment.Result.FAILURE
                )
            )
        )
    }

    private fun moveToRegSuccessFragment(result: ThermV2BleRegResultFragment.Result) {
        findNavController().navigate(
            ThermV2BleRegResultFragmentDirections.actionGlobalThermV2BleRegResultFragment(
                ThermV2BleRegResultFragment.Arguments(
                    result
                )
            )
        )
    }
}
