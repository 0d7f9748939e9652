/*
 * Gives each screen of the BLE graph the same BleViewModel, kept while the navigation_ble graph
 * stays on the back stack.
 */
package eu.mitara.kult.feature.kswitch.ble

import androidx.navigation.navGraphViewModels

import eu.mitara.kult.R
import eu.mitara.kult.feature.BaseBindingFragment

abstract class BaseBleFragment<T> : BaseBindingFragment<T>() {
    val bleViewModel: BleViewModel by navGraphViewModels(R.id.navigation_ble)

    /**
     * Disconnects the device before finishing the activity, so no link stays open.
     */
    open fun closePressed() {
        bleViewModel.disconnect()
        activity?.finish()
    }
}
