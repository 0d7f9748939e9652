/*
 * Lets ViewModelProvider build a RearrangeViewModel tied to the given CurrentPlantViewModel. Any
 * other requested class throws IllegalArgumentException.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.order

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import eu.mitara.kult.feature.kswitch.plants.CurrentPlantViewModel

class RearrangeViewModelFactory(val currentPlantViewModel: CurrentPlantViewModel)
    :ViewModelProvider.Factory
{
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T
    {
        // This also matches any supertype of RearrangeViewModel.
        if(modelClass.isAssignableFrom(RearrangeViewModel::class.java))
            return RearrangeViewModel(currentPlantViewModel) as T
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
