/*
 * The last screen of the configuration flow. It reads a Result from its navigation arguments and
 * shows the matching title on the thermostat registration result layout. The close icon, the close
 * button and back all call closePressed, which disconnects from the device and finishes the
 * activity.
 */
package eu.mitara.kult.feature.kswitch.ble.configuration.result

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.navArgs
import eu.mitara.kult.R
import eu.mitara.kult.databinding.FragmentThermv2BleRegResultBinding
import eu.mitara.kult.feature.kswitch.ble.BaseBleFragment
import kotlinx.parcelize.Parcelize

/**
 * The outcome of the configuration: the device took its type and parameters and restarts, or
 * something failed. Closing disconnects and ends the activity.
 */
class KswitchBleConfResultFragment : BaseBleFragment<FragmentThermv2BleRegResultBinding>() {

    /**
     * Set by the parameters screen: SUCCESS after the reboot succeeds, FAILURE after any failed
     * step.
     */
    enum class Result {
        SUCCESS,
        FAILURE,
    }

    /**
     * Parcelable, so the generated Args class can put it in a Bundle.
     */
    @Parcelize
    data class Arguments(val result: Result) : Parcelable

    /**
     * Read from the fragment's arguments by KswitchBleConfResultFragmentArgs.fromBundle, which
     * throws if the entry is missing.
     */
    private val navArgs: KswitchBleConfResultFragmentArgs by navArgs()

    override fun inflate(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentThermv2BleRegResultBinding.inflate(inflater, container, false)

    override fun getBindingRoot(binding: FragmentThermv2BleRegResultBinding): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The failure title reuses the thermostat string.
        binding.textResultTitle.setText(
            when (navArgs.arguments.result) {
                Result.SUCCESS -> R.string.kswitch_ble_conf_result_success
                Result.FAILURE -> R.string.thermv2_ble_result_failure
            }
        )
        binding.imgClose.setOnClickListener { closePressed() }
        binding.btnClose.setOnClickListener { closePressed() }
        // The callback is enabled and tied to the view's lifecycle, so while this view exists back
        // never returns to the parameters screen.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = closePressed()
        })
    }
}
