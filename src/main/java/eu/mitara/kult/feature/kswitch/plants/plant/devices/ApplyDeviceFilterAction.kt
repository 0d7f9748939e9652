package eu.mitara.kult.feature.kswitch.plants.plant.devices

import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel.Filter

// Passes the chosen device filters on to the view model
class ApplyDeviceFilterAction(private val fragment: KswitchPlantDevicesListFragment):(Filter)->Unit {
    /**
     * This uses the same setter as the clear action, which passes null instead of a filter.
     */
    override fun invoke(filters: Filter) {

        fragment.devicesViewModel.setFilters(filters)
    }

}
