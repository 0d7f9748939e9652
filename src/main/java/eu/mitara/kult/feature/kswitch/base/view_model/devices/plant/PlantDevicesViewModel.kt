/*
 * Feeds BaseDevicesViewModel objects and stored measurements that follow the current plant; both
 * sources switch whenever currentPlantLiveData emits. init sits after the fields because Kotlin
 * runs initializers in textual order, so both are assigned before parentLateInit runs.
 */
package eu.mitara.kult.feature.kswitch.base.view_model.devices.plant

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import eu.mitara.kult.database.Injection
import eu.mitara.kult.database.entities.GenericObjectEntity
import eu.mitara.kult.database.entities.MeasurementEntity
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel
import eu.mitara.kult.feature.kswitch.plants.CurrentPlantViewModel
import kotlinx.coroutines.Dispatchers

/**
 * The devices of the current plant.
 */
class PlantDevicesViewModel(private val currentPlantViewModel: CurrentPlantViewModel) : BaseDevicesViewModel() {

    /**
     * switchMap drops the previous plant's query and observes the new plant's objects.
     */
    private val objectsLiveData: LiveData<List<GenericObjectEntity>> =
        currentPlantViewModel.currentPlantLiveData.switchMap { Injection.provideRoomDataSource().getObjectsWithPlantIdLiveData(it.id) }

    private val measurementsLiveData: LiveData<List<MeasurementEntity>> =
        currentPlantViewModel.currentPlantLiveData.switchMap { plant ->
            liveData(Dispatchers.IO) {
                // All stored measurements are read on the IO dispatcher and filtered in memory.
                // This happens once per plant emission, so later inserts do not appear until the
                // plant emits again.
                emit(Injection.provideMeasurementsDataSource().measurementsSync.filter { it.plantId == plant.id })
            }
        }

    val plantId: String?
        get() = currentPlantViewModel.currentPlantId()

    override fun getObjectsLiveData(): LiveData<List<GenericObjectEntity>> = objectsLiveData

    override fun getMeasurementsLiveData(): LiveData<List<MeasurementEntity>> = measurementsLiveData

    init {
        parentLateInit()
    }
}
