/*
 * Reached during registration. It offers to leave, or to start the configuration flow inside the
 * same navigation graph, so the graph-scoped BleViewModel and its queue stay in use.
 */
package eu.mitara.kult.feature.kswitch.ble.registration.not_configured

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import eu.mitara.kult.NavigationBleDirections
import eu.mitara.kult.databinding.FragmentKswitchBleRegNotConfiguredBinding
import eu.mitara.kult.feature.kswitch.ble.BaseBleFragment

/**
 * The K-switch found has no function yet, so it cannot join a plant: the user may configure it over
 * the same connection.
 */
class KswitchBleRegNotConfiguredFragment : BaseBleFragment<FragmentKswitchBleRegNotConfiguredBinding>() {

    override fun inflate(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentKswitchBleRegNotConfiguredBinding.inflate(inflater, container, false)

    override fun getBindingRoot(binding: FragmentKswitchBleRegNotConfiguredBinding): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Leaving disconnects and finishes the activity.
        binding.imgClose.setOnClickListener { closePressed() }
        binding.btnConfigure.setOnClickListener {
            // A global action of the BLE graph, with no arguments, that opens the type selection.
            findNavController().navigate(NavigationBleDirections.actionGlobalKswitchBleConfTypeSelectionFragment())
        }
    }
}
