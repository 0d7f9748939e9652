/*
 * Holds the state of a device filter dialog: the room choices for the current plant, the device
 * type choices, the filter being edited, and the list position of its room and type. Setting a
 * plant id makes a room query run for that plant, and a null entry is put in front of the result.
 * Each change to the filter or to either list goes through the two zip objects, which turn it into
 * an index. The setters copy the filter, change it, and post it. setRoom does nothing until room
 * choices have arrived.
 */
package eu.mitara.kult.feature.kswitch.dialogs.devices_filters

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel

import com.omnys.livedata.utils.ZipLiveData

import eu.mitara.kult.database.Injection
import eu.mitara.kult.database.entities.RoomEntity
import eu.mitara.kult.database.entities.UniqueType
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel

class DevicesFilterViewModel : ViewModel() {

    /**
     * Supplies the environment-type room query for the current plant id.
     */
    private val roomDataSource = Injection.provideRoomDataSource()


    private val currentPlantIdLiveData = MutableLiveData<String>()
    /**
     * switchMap drops the query for the old plant and observes a new one each time a plant id is
     * posted.
     */
    private val currentPlantRoomEntitiesLiveData =
        currentPlantIdLiveData.switchMap { plantId ->
            roomDataSource.getRoomsWithPlantIdAndTypeLiveData(
                plantId,
                RoomEntity.RoomType.ENVIRONMENT
            )
        }

    /**
     * Wraps each room query result in a new list with null first. The null entry stands for no
     * room filter, so the rooms from the query start at position 1.
     */
    val currentPlantRoomFiltersLiveData =
        currentPlantRoomEntitiesLiveData.switchMap { filteredList -> MutableLiveData<List<RoomEntity?>>().apply {
            val newList = ArrayList<RoomEntity?>()
            newList.add(null)
            newList.addAll(filteredList)
            value = newList
        } }

    private val _typeFiltersLiveData = MutableLiveData<List<UniqueType?>>()
    val typeFiltersLiveData: LiveData<List<UniqueType?>> = _typeFiltersLiveData

    private val _currentFiltersLiveData = MutableLiveData<BaseDevicesViewModel.Filter>()
    val currentFiltersLiveData: LiveData<BaseDevicesViewModel.Filter> = _currentFiltersLiveData

    /**
     * Position of the filter's room in the room choices, or null when it is not there. A null room
     * always gives 0, because null?.id equals null?.id.
     */
    val currentRoomIndexLiveData: ZipLiveData<Int, BaseDevicesViewModel.Filter, List<RoomEntity?>> =
        object : ZipLiveData<Int, BaseDevicesViewModel.Filter, List<RoomEntity?>>(
            currentFiltersLiveData,
            currentPlantRoomFiltersLiveData
        ) {
            override fun zip(input1: BaseDevicesViewModel.Filter, input2: List<RoomEntity?>): Int? =
                getRoomFilterIndex(input1.room, input2)
        }

    /**
     * Position of the filter's type in the type choices, e.g. DIMMER in the default list gives 2.
     * A type missing from the list gives null.
     */
    val currentTypeIndexLiveData: ZipLiveData<Int, BaseDevicesViewModel.Filter, List<UniqueType?>> =
        object : ZipLiveData<Int, BaseDevicesViewModel.Filter, List<UniqueType?>>(
            currentFiltersLiveData,
            typeFiltersLiveData
        ) {
            override fun zip(input1: BaseDevicesViewModel.Filter, input2: List<UniqueType?>): Int? =
                getTypeFilterIndex(input1.uniqueType, input2)
        }

    /**
     * Default type choices. The leading null means all types. setAvailableFilterTypes replaces the
     * whole list and adds no null of its own.
     */
    init {
        _typeFiltersLiveData.postValue(
            listOf(
                null,

                UniqueType.AUTOMATION,
                UniqueType.DIMMER,
                UniqueType.DIVERTER,
                UniqueType.SCENE_BUTTON,
                UniqueType.THERMOSTAT,

                // extravagated entities
                UniqueType.AUTOMATION_SC,
                UniqueType.AUTOMATION_HV,
            )
        )
    }


    fun setAvailableFilterTypes(filterTypes: List<UniqueType>) {
        _typeFiltersLiveData.postValue(filterTypes)
    }

    /**
     * True once at least one room query result has been wrapped and delivered.
     */
    private fun roomFiltersLoaded(): Boolean = currentPlantRoomFiltersLiveData.value != null

    fun setCurrentPlantId(plantId: String) = currentPlantIdLiveData.postValue(plantId)

    /**
     * postValue stores the value later on the main thread. Until then, getFilters still returns
     * the previous filter.
     */
    fun setFilters(filter: BaseDevicesViewModel.Filter?) {
        _currentFiltersLiveData.postValue(filter ?: getEmptyFilters())
    }

    private fun getEmptyFilters(): BaseDevicesViewModel.Filter = BaseDevicesViewModel.Filter()
    /**
     * Returns the stored instance itself, so the callers below change that object in place before
     * posting it.
     */
    fun getFilters(): BaseDevicesViewModel.Filter =
        _currentFiltersLiveData.value ?: getEmptyFilters()

    /**
     * Posts only when the type really changes. That keeps observers of the filter and the type
     * index from firing again for the same type.
     */
    fun setType(type: UniqueType?) {
        val filters = getFilters()
        if (filters.uniqueType != type) {
            filters.uniqueType = type
            _currentFiltersLiveData.postValue(filters)
        }
    }

    /**
     * Room changes are ignored until the room choices exist, and rooms are compared with Kotlin
     * equality.
     */
    fun setRoom(room: RoomEntity?) {
        if (!roomFiltersLoaded()) return

        val filters = getFilters()
        if (filters.room != room) {
            filters.room = room
            _currentFiltersLiveData.postValue(filters)
        }
    }

    companion object {
        /**
         * Matches on id, not on object identity. A RoomEntity from another query with the same id
         * finds the same position, e.g. id r2 in [null, r1, r2] gives 2.
         */
        private fun getRoomFilterIndex(
            room: RoomEntity?,
            currentRoomFilters: List<RoomEntity?>
        ): Int? {
            val index = currentRoomFilters.indexOfFirst { roomFilter ->
                room?.id == roomFilter?.id
            }

            return if (index != -1) index else null
        }

        /**
         * Returns the first matching position, or null when the type is not a choice.
         */
        private fun getTypeFilterIndex(
            type: UniqueType?,
            typeFilters: List<UniqueType?>
        ): Int? {
            val index = typeFilters.indexOfFirst { typeFilter ->
                type == typeFilter
            }

            return if (index != -1) index else null
        }
    }
}
