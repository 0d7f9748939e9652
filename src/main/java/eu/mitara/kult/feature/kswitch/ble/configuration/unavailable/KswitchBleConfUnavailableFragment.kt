/*
 * A dead-end screen that reuses the result layout with a fixed title and offers only closing.
 */
package eu.mitara.kult.feature.kswitch.ble.configuration.unavailable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import eu.mitara.kult.R
import eu.mitara.kult.databinding.FragmentThermv2BleRegResultBinding
import eu.mitara.kult.feature.kswitch.ble.BaseBleFragment

/**
 * Says that the device cannot be configured; closing disconnects and ends the activity.
 */
class KswitchBleConfUnavailableFragment : BaseBleFragment<FragmentThermv2BleRegResultBinding>() {

    override fun inflate(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentThermv2BleRegResultBinding.inflate(inflater, container, false)

    override fun getBindingRoot(binding: FragmentThermv2BleRegResultBinding): View = binding.root

    /**
     * Unlike the result screens, this screen adds no back callback, so back follows the default
     * navigation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is fixed, because this screen takes no arguments.
        binding.textResultTitle.setText(R.string.kswitch_ble_conf_unavailable)
        binding.imgClose.setOnClickListener { closePressed() }
        binding.btnClose.setOnClickListener { closePressed() }
    }
}
