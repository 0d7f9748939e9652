/*
 * Creates SceneSettingsViewModel with the given CurrentPlantViewModel, which a no-argument factory
 * could not supply. A requested class that is neither SceneSettingsViewModel nor one of its
 * supertypes throws IllegalArgumentException.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.scenes.scene.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import eu.mitara.kult.feature.kswitch.plants.CurrentPlantViewModel

class SceneSettingsViewModelFactory(val currentPlantViewModel: CurrentPlantViewModel)
    : ViewModelProvider.Factory
{
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T
    {
        if (modelClass.isAssignableFrom(SceneSettingsViewModel::class.java))
            return SceneSettingsViewModel(currentPlantViewModel) as T
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
