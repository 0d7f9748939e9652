/*
 * Saves a new display order of rooms, scenes or devices for the current plant and reports progress
 * as a LiveData of Resource. saveNewOrder reads the plant id from CurrentPlantViewModel, emits
 * loading, builds an id-to-position map and hands it to the update for the chosen ItemType. Each
 * update runs on the IO dispatcher: it sends the order through PlantsRepository, then waits for
 * PlantsHelper to fetch the plant tree. Success is emitted only after both finish.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.order

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import eu.mitara.kult.feature.kswitch.plants.CurrentPlantViewModel
import eu.mitara.kult.feature.kswitch.plants.plant.order.KswitchRearrangeFragment.ItemType
import eu.mitara.kult.http.helper.PlantsHelper
import eu.mitara.kult.http.repo.PlantsRepository
import eu.mitara.kult.utility.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await
import timber.log.Timber

class RearrangeViewModel(
    private val currentPlantViewModel: CurrentPlantViewModel
) :ViewModel()
{
    /**
     * Returns null instead of a LiveData when there is no current plant or its id is null, so
     * nothing is sent.
     */
    fun saveNewOrder(itemsType:ItemType, items:List<Item<*>>) =
        currentPlantViewModel.currentPlantLiveData.value?.id?.let { plantId->
            liveData<Resource<Any>> {
                emit(Resource.loading())

                // maps each item id to its new position
                val newOrder = items.mapIndexed { index, item -> item.id to index.toString() }.toMap()
                try {
                    when(itemsType){
                        ItemType.ROOM   ->  updateRoomsOrder(plantId, newOrder)
                        ItemType.SCENE  ->  updateScenesOrder(plantId, newOrder)
                        ItemType.DEVICES->  updateDevicesOrder(plantId, newOrder)
                    }
                    emit(Resource.success())
                }
                catch (ex:Exception){
                    // Any exception from the save or the tree fetch lands here and is logged, then
                    // reported as an error with code -1.
                    Timber.e(ex, "Error updating order for items with type $itemsType on plant $plantId")
                    emit(Resource.error(-1, ""))
                }

            }
        }

    /**
     * withContext rethrows failures from either call, so they reach saveNewOrder's catch rather
     * than being lost on the IO thread.
     */
    private suspend fun LiveDataScope<Resource<Any>>.updateRoomsOrder(plantId: String, newOrder: Map<String, String>) {
        withContext(Dispatchers.IO) {
            PlantsRepository().setRoomsOrder(plantId, newOrder)
            PlantsHelper().getPlantTree(plantId).await()
        }
    }

    private suspend fun LiveDataScope<Resource<Any>>.updateScenesOrder(plantId: String, newOrder: Map<String, String>) {
        withContext(Dispatchers.IO) {
            PlantsRepository().setScenesOrder(plantId, newOrder)
            PlantsHelper().getPlantTree(plantId).await()
        }
    }

    private suspend fun LiveDataScope<Resource<Any>>.updateDevicesOrder(plantId: String, newOrder: Map<String, String>) {
        withContext(Dispatchers.IO) {
            PlantsRepository().setDevicesOrder(plantId, newOrder)
            PlantsHelper().getPlantTree(plantId).await()
        }
    }


}
