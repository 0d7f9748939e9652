/*
 * Builds RoomsViewModel instances that all share the CurrentPlantViewModel held by this factory,
 * for a ViewModelProvider. Any other requested class is rejected with IllegalArgumentException.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.rooms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import eu.mitara.kult.feature.kswitch.plants.CurrentPlantViewModel

class RoomsViewModelFactory(val currentPlantViewModel: CurrentPlantViewModel)
    : ViewModelProvider.Factory
{
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T
    {
        if (modelClass.isAssignableFrom(RoomsViewModel::class.java))
            // The unchecked cast holds because the class check above has passed.
            return RoomsViewModel(currentPlantViewModel) as T
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
