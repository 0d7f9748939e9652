/*
 * Passes null filters to the fragment's devices view model, as a no-argument callback.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.devices

class ClearDeviceFiltersAction(private val fragment: KswitchPlantDevicesListFragment):()->Unit {
    override fun invoke() {

        fragment.devicesViewModel.setFilters(null)
    }
}
