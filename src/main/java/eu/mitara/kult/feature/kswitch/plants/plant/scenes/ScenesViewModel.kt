/*
 * Holds the scenes of one plant for the scenes list, and runs or deletes single scenes. A plant id
 * set through setPlantScenesPlantId is switch-mapped to the scene DAO's LiveData for that plant.
 * The list therefore follows database changes and moves to a new query when the id changes.
 * execute and delete each return a LiveData from the liveData coroutine builder that emits
 * loading, then success or error, with the blocking work done on Dispatchers.IO.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.scenes

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import eu.mitara.kult.database.Injection
import eu.mitara.kult.database.KBlueDatabase
import eu.mitara.kult.database.entities.SceneEntity
import eu.mitara.kult.http.repo.PlantsRepository
import eu.mitara.kult.utility.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The scenes of a plant, from the database.
 */
class ScenesViewModel : ViewModel() {

    /**
     * Empty until the first id is set, so currentPlantScenesLiveData emits nothing before then.
     */
    private val plantScenesPlantIdLiveData = MutableLiveData<String>()

    val currentPlantScenesLiveData: LiveData<List<SceneEntity>> =
        plantScenesPlantIdLiveData.switchMap { KBlueDatabase.getInstance().sceneDao().getScenesWithPlantId(it) }

    fun setPlantScenesPlantId(plantId: String) {
        // An equal id would make switchMap fetch and swap in a new DAO LiveData, so equal ids are
        // skipped.
        if (plantScenesPlantIdLiveData.value != plantId) plantScenesPlantIdLiveData.value = plantId
    }

    /** The last scenes loaded; null until the observed list has loaded. */
    fun getPlantScenes(): List<SceneEntity>? = currentPlantScenesLiveData.value

    /** Emits loading, then success once the server has run the scene, or error. */
    fun execute(sceneId: String): LiveData<Resource<Any>> = liveData {
        emit(Resource.loading())
        try {
            // await suspends until the Rx call completes and rethrows its error, which the catch
            // below turns into Resource.error.
            withContext(Dispatchers.IO) { PlantsRepository().executeScene(sceneId).await() }
            emit(Resource.success())
        } catch (ex: Exception) {
            Timber.e(ex, "Error running scene $sceneId")
            // The error carries -1 and an empty message; the fragment shows its own failure text.
            emit(Resource.error(-1, ""))
        }
    }

    /** Emits loading, then success once the server and the database have dropped the scene, or error. */
    fun delete(plantId: String, sceneId: String): LiveData<Resource<Any>> = liveData {
        emit(Resource.loading())
        try {
            withContext(Dispatchers.IO) {
                PlantsRepository().deleteScene(plantId, sceneId).await()
                // Runs only after the server call succeeds. If that call throws, the local row
                // stays and the error path runs.
                Injection.provideSceneDataSource().deleteScene(plantId, sceneId)
            }
            emit(Resource.success())
        } catch (ex: Exception) {
            Timber.e(ex, "Error deleting scene $sceneId on plant $plantId")
            emit(Resource.error(-1, ""))
        }
    }
}

/**
 * ScenesViewModel takes no constructor arguments, so modelClass is not checked and the new
 * instance is cast to T.
 */
fun Fragment.scenesViewModelFactory(): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ScenesViewModel() as T
}
