/*
 * The parameters screen builds a form for the item type in its navigation arguments. On confirm it
 * chains three commands through the shared configuration helper: each success state it observes
 * triggers the next send. The reboot's success, or a failure at any step, leads to the result
 * screen. The helper lives in the graph-scoped view model, so its state outlives this view, and a
 * newly created view reacts at once to whatever state the helper holds.
 */
package eu.mitara.kult.feature.kswitch.ble.configuration.parameters

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.mitara.kult.ble.communication.ConfigurationPayload.Data.ItemType
import eu.mitara.kult.R
import eu.mitara.kult.databinding.FragmentKswitchBleConfParametersBinding
import eu.mitara.kult.feature.kswitch.ble.BaseBleFragment
import eu.mitara.kult.feature.kswitch.ble.configuration.ConfigurationViewModelHelper
import eu.mitara.kult.feature.kswitch.ble.configuration.parameters.form.ParametersFormBase
import eu.mitara.kult.feature.kswitch.ble.configuration.result.KswitchBleConfResultFragment
import kotlinx.parcelize.Parcelize

/**
 * Shows the parameters form of the chosen type. Confirm configures the device for the type, sends
 * the form's settings and restarts the device, one step after the other; the outcome shows on the
 * configuration result.
 */
class KswitchConfBleParametersFragment : BaseBleFragment<FragmentKswitchBleConfParametersBinding>() {

    /**
     * Wraps the chosen ItemType for navigation. Being Parcelable, it is stored with putParcelable
     * by the generated Args class.
     */
    @Parcelize
    data class Arguments(val itemType: ItemType) : Parcelable

    private val navArgs: KswitchConfBleParametersFragmentArgs by navArgs()

    /**
     * Set in onViewCreated before any listener or observer can read it.
     */
    private lateinit var form: ParametersFormBase

    override fun inflate(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentKswitchBleConfParametersBinding.inflate(inflater, container, false)

    override fun getBindingRoot(binding: FragmentKswitchBleConfParametersBinding): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // buildParametersForm picks the form class from the item type.
        form = ParametersFormBase.buildParametersForm(requireContext(), navArgs.arguments.itemType)
        binding.layoutForm.addView(form)
        binding.imgClose.setOnClickListener { closePressed() }
        binding.btnConfirm.setOnClickListener { onConfirmPressed() }
        // Called after form is set, because LiveData hands the current state to the new observer
        // at once, and some states read form.
        loadData()
    }

    private fun onConfirmPressed() {
        // A null form content means the input is invalid, so no command is sent.
        if (form.getFormContent() == null) {
            showError(R.string.kswitch_ble_conf_parameters_invalid)
            return
        }
        // Only the first step is sent here. The observer in loadData sends the device settings and
        // the reboot.
        bleViewModel.configurationHelper.sendKswitchConfiguration(navArgs.arguments.itemType)
    }

    private fun loadData() {
        // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed. A full
        // run goes SSendConfiguration, SConfigurationSendSuccess, SSendParameters,
        // SParametersSendSuccess, SRequestedReboot, SRebootReqSuccess and then the success result.
        // SInitialization and any unlisted state change nothing.
        bleViewModel.configurationHelper.currentStateLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ConfigurationViewModelHelper.SSendConfiguration,
                is ConfigurationViewModelHelper.SSendParameters,
                ConfigurationViewModelHelper.SRequestedReboot -> loadingStart()
                // The form was checked on confirm, so it still has content here.
                is ConfigurationViewModelHelper.SConfigurationSendSuccess ->
                    form.getFormContent()?.let { bleViewModel.configurationHelper.sendKswitchDeviceSettings(it) }
                is ConfigurationViewModelHelper.SParametersSendSuccess ->
                    bleViewModel.configurationHelper.sendRebootCommand()
                is ConfigurationViewModelHelper.SRebootReqSuccess ->
                    moveToResult(KswitchBleConfResultFragment.Result.SUCCESS)
                is ConfigurationViewModelHelper.SConfigurationSendFailed,
                is ConfigurationViewModelHelper.SParametersSendFailed,
                is ConfigurationViewModelHelper.SRebootReqFailed ->
                    moveToResult(KswitchBleConfResultFragment.Result.FAILURE)
                else -> {}
            }
        }
    }

    /**
     * Stops the loading that the pending states started before leaving the screen.
     */
    private fun moveToResult(result: KswitchBleConfResultFragment.Result) {
        loadingStop()
        // The global action carries the result wrapped in the result screen's Arguments.
        findNavController().navigate(
            KswitchConfBleParametersFragmentDirections.actionGlobalKswitchBleConfResultFragment(
                KswitchBleConfResultFragment.Arguments(result)
            )
        )
    }
}
