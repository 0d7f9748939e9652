/*
 * Deletes a room of the current plant, first on the server and then in the local database, and
 * reports progress as a LiveData of Resource states. The plant id is read from the
 * CurrentPlantViewModel given at construction, at the moment delete is called.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.rooms

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import eu.mitara.kult.database.Injection
import eu.mitara.kult.feature.kswitch.plants.CurrentPlantViewModel
import eu.mitara.kult.http.repo.PlantsRepository
import eu.mitara.kult.utility.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import timber.log.Timber

class RoomsViewModel(
    private val currentPlantViewModel: CurrentPlantViewModel
) : ViewModel() {

    /**
     * Returns null when no current plant is set. Otherwise it emits loading, then success once the
     * server and the database have dropped the room, or error.
     */
    fun delete(roomId: String): LiveData<Resource<Any>>? =
        currentPlantViewModel.currentPlantId()?.let { plantId ->
            liveData {
                // The liveData block starts only once the result has an active observer, so
                // loading is always the first value an observer sees.
                emit(Resource.loading())
                try {
                    withContext(Dispatchers.IO) {
                        // The server call is awaited before the local delete, so a server failure
                        // leaves the database row in place.
                        PlantsRepository().deleteRoom(plantId, roomId).await()
                        Injection.provideRoomDataSource().deleteRoom(plantId, roomId)
                    }
                    emit(Resource.success())
                } catch (ex: Exception) {
                    Timber.e(ex, "Error deleting room $roomId on plant $plantId")
                    // A failure in either step gives the same error, with code -1; only the log
                    // holds the cause.
                    emit(Resource.error(-1, ""))
                }
            }
        }
}
