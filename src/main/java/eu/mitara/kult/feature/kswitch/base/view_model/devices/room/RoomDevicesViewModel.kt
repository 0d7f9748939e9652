/*
 * Gives BaseDevicesViewModel the room's objects as a live database query and the plant's stored
 * measurements. Plant and room are fixed when the instance is built.
 */
package eu.mitara.kult.feature.kswitch.base.view_model.devices.room

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import eu.mitara.kult.database.Injection
import eu.mitara.kult.database.entities.GenericObjectEntity
import eu.mitara.kult.database.entities.MeasurementEntity
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel
import kotlinx.coroutines.Dispatchers

/**
 * The devices of one room of a plant.
 */
class RoomDevicesViewModel(private val plantId: String, roomId: String) : BaseDevicesViewModel() {

    private val objectsLiveData: LiveData<List<GenericObjectEntity>> =
        Injection.provideRoomDataSource().getObjectsWithPlantIdAndRoomIdLiveData(plantId, roomId)

    /**
     * Measurements are filtered by plant only, not by room. They are read once on the IO
     * dispatcher when this LiveData first becomes active.
     */
    private val measurementsLiveData: LiveData<List<MeasurementEntity>> = liveData(Dispatchers.IO) {
        emit(Injection.provideMeasurementsDataSource().measurementsSync.filter { it.plantId == plantId })
    }

    override fun getObjectsLiveData(): LiveData<List<GenericObjectEntity>> = objectsLiveData

    override fun getMeasurementsLiveData(): LiveData<List<MeasurementEntity>> = measurementsLiveData

    /**
     * Both fields above are assigned before this runs, since Kotlin initializes in declaration
     * order.
     */
    init {
        parentLateInit()
    }
}
