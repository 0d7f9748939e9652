/*
 * Base fragment for the thermostat BLE flow; closing disconnects the shared BLE connection, then
 * finishes the host activity.
 */
package eu.mitara.kult.feature.thermV2.ble

import androidx.navigation.navGraphViewModels

import eu.mitara.kult.R
import eu.mitara.kult.feature.BaseBindingFragment
import eu.mitara.kult.feature.kswitch.ble.BleViewModel

abstract class BaseBleThermV2Fragment<T> : BaseBindingFragment<T>() {
    /**
     * Scoped to the navigation graph, so all its fragments share one instance.
     */
    val bleViewModel: BleViewModel by navGraphViewModels(R.id.navigation_thermv2_ble)

    open fun closePressed() {
        bleViewModel.disconnect()
        activity?.finish()
    }
}
