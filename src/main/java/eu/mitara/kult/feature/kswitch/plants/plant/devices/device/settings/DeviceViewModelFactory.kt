/*
 * Creates the DeviceViewModel and passes it the plant view model given at construction. A request
 * for any other class throws IllegalArgumentException.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import eu.mitara.kult.feature.kswitch.plants.CurrentPlantViewModel

class DeviceViewModelFactory(private val currentPlantViewModel: CurrentPlantViewModel) : ViewModelProvider.Factory {
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts ViewModel itself as the requested class.
        if (modelClass.isAssignableFrom(DeviceViewModel::class.java))
            return DeviceViewModel(currentPlantViewModel) as T
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
