/*
 * Shows and saves the settings of one plant device. The device item from the navigation arguments
 * goes to a DeviceViewModel scoped to the device settings nav graph. The header follows
 * deviceLiveData, and a type-specific form built from the first deviceDataLiveData value is added
 * into layoutContent. Saving follows the status of the LiveData returned by save, and on success
 * it leaves the whole settings graph.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import eu.mitara.kult.R
import eu.mitara.kult.databinding.FragmentKswitchDeviceSettingsBinding
import eu.mitara.kult.feature.kswitch.BaseKswitchFragment
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel.PollingParametersDeviceItem
import eu.mitara.kult.feature.kswitch.plants.PlantsViewModel
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.form.SettingsFormBase
import eu.mitara.kult.utility.Status

/**
 * Settings of one device of the plant: the form of its type, filled from the device's parameters,
 * and a save button that sends the edits to the device.
 */
class KswitchDeviceSettingsFragment : BaseKswitchFragment<FragmentKswitchDeviceSettingsBinding>() {

    /**
     * Read lazily through KswitchDeviceSettingsFragmentArgs.fromBundle, which throws if the
     * Arguments entry is missing or null.
     */
    private val navArgs by navArgs<KswitchDeviceSettingsFragmentArgs>()

    private val plantsViewModel: PlantsViewModel by activityViewModels()

    /**
     * Shared with the LED screen through the device settings nav graph.
     */
    internal val deviceViewModel: DeviceViewModel by navGraphViewModels(R.id.navigation_kswitch_device_settings) {
        // The factory lambda runs only when the graph-scoped store has no DeviceViewModel yet;
        // later screens in the graph get the existing instance.
        DeviceViewModelFactory(plantsViewModel)
    }

    /**
     * The form view built for the current view hierarchy; null until the first device data
     * arrives, and null again after the view is destroyed.
     */
    private var form: SettingsFormBase<*>? = null

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentKswitchDeviceSettingsBinding.inflate(inflater, container, false)

    override fun getBindingRoot(binding: FragmentKswitchDeviceSettingsBinding): View = binding.root

    override fun initUi() {
        binding.buttonSave.setOnClickListener { onSaveClicked() }
    }

    override fun loadData() {
        deviceViewModel.setDeviceIfNeeded(navArgs.arguments.item)
        deviceViewModel.deviceLiveData.observe(viewLifecycleOwner) { device ->
            binding.txtHubName.text = device.name
            binding.textHubType.setText(device.getTypeDescriptionRes())
            binding.imgHubType.setImageResource(device.getTypeImageRes(requireContext()))
        }
        // The form is built once, for the type of the first data; it follows later data itself.
        deviceViewModel.deviceDataLiveData.observe(viewLifecycleOwner) { deviceData ->
            if (form != null) return@observe
            // The form gets this fragment, its child fragment manager, the view lifecycle owner
            // and isCScale, which the probe form uses for its unit labels.
            form = SettingsFormBase.buildSettingsForm(
                requireContext(), this, childFragmentManager, viewLifecycleOwner, deviceViewModel,
                deviceData, navArgs.arguments.isCScale
            ).also { binding.layoutContent.addView(it) }
        }
    }

    override fun onDestroyView() {
        // Clearing the reference lets the next view hierarchy build and add a fresh form;
        // otherwise the guard in the data observer would skip it and the new layoutContent would
        // stay empty.
        form = null
        super.onDestroyView()
    }

    private fun onSaveClicked() {
        // A null result means nothing is sent and the screen gives no feedback.
        val result = deviceViewModel.save() ?: return
        result.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> loadingStart()
                Status.SUCCESS -> {
                    loadingStop()
                    showMessage(R.string.msg_data_updated)
                    // Pops inclusively to the settings graph destination, which also leaves the
                    // LED screen and clears the graph-scoped DeviceViewModel.
                    findNavController().popBackStack(R.id.navigation_kswitch_device_settings, true)
                }
                Status.ERROR -> {
                    loadingStop()
                    showError(R.string.kswitch_device_settings_save_failure_message)
                }
                else -> Unit
            }
        }
    }

    /**
     * What the screen is opened with: the device (an item with its polling parameters) and the scale
     * of the thermostat a probe belongs to.
     */
    class Arguments(
        val plantId: String,
        val deviceId: String,
        val item: PollingParametersDeviceItem,
        val isCScale: Boolean,
    ) : Parcelable {

        /**
         * Writes plantId, deviceId, item, then isCScale as 1 or 0; createFromParcel reads in this
         * same order, so both must change together.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(plantId)
            parcel.writeString(deviceId)
            parcel.writeParcelable(item, flags)
            parcel.writeInt(if (isCScale) 1 else 0)
        }

        override fun describeContents(): Int = 0

        companion object {
            fun arguments(plantId: String, deviceId: String, item: PollingParametersDeviceItem, isCScale: Boolean) =
                Arguments(plantId, deviceId, item, isCScale)

            @JvmField
            val CREATOR = object : Parcelable.Creator<Arguments> {
                // The !! reads mean a null string or item throws NullPointerException; any int
                // other than 1 reads as false.
                override fun createFromParcel(parcel: Parcel) = Arguments(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readParcelable(PollingParametersDeviceItem::class.java.classLoader)!!,
                    parcel.readInt() == 1
                )

                override fun newArray(size: Int): Array<Arguments?> = arrayOfNulls(size)
            }
        }
    }
}
