package eu.mitara.kult.feature.kswitch.plants.plant.scenes

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.switchMap
import eu.mitara.kult.database.KBlueDatabase
import eu.mitara.kult.database.entities.SceneEntity

/**
 * The scenes of a plant, from the database.
 */
class ScenesViewModel : ViewModel() {

    private val plantScenesPlantIdLiveData = MutableLiveData<String>()

    val currentPlantScenesLiveData: LiveData<List<SceneEntity>> =
        plantScenesPlantIdLiveData.switchMap { KBlueDatabase.getInstance().sceneDao().getScenesWithPlantId(it) }

    fun setPlantScenesPlantId(plantId: String) {
        if (plantScenesPlantIdLiveData.value != plantId) plantScenesPlantIdLiveData.value = plantId
    }

    /** The last scenes loaded; null until the observed list has loaded. */
    fun getPlantScenes(): List<SceneEntity>? = currentPlantScenesLiveData.value
}

fun Fragment.scenesViewModelFactory(): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ScenesViewModel() as T
}
