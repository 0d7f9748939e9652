/*
 * Lets ViewModelProvider build PlantDevicesViewModel around the given CurrentPlantViewModel;
 * requests for any unrelated class throw IllegalArgumentException.
 */
package eu.mitara.kult.feature.kswitch.base.view_model.devices.plant

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import eu.mitara.kult.feature.kswitch.plants.CurrentPlantViewModel

class PlantDevicesViewModelFactory(private val currentPlantViewModel: CurrentPlantViewModel) : ViewModelProvider.Factory {
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(PlantDevicesViewModel::class.java))
            return PlantDevicesViewModel(currentPlantViewModel) as T
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
