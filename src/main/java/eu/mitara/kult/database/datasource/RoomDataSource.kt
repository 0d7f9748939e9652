/*
 * Declares the storage operations for a plant's rooms, group environments and generic objects,
 * nearly all of them scoped by plantId. Getters returning LiveData give observable results that
 * callers watch rather than read once; suspend members must be called from a coroutine, and the
 * remaining plain members return or write directly to the caller.
 */
package eu.mitara.kult.database.datasource

import androidx.lifecycle.LiveData
import eu.mitara.kult.database.entities.GenericObjectEntity
import eu.mitara.kult.database.entities.GroupEnvironmentsEntity
import eu.mitara.kult.database.entities.RoomEntity
import eu.mitara.kult.database.views.RoomWithChildCountView

interface RoomDataSource {
    fun deleteAll()
    fun deleteRoom(plantId: String, roomId: String)
    fun insert(roomList: List<RoomEntity>)
    fun getRoomLiveData(plantId: String, roomId: String): LiveData<RoomEntity?>
    /**
     * roomType arrives as the enum; the implementation decides how it is matched against what is
     * stored.
     */
    fun getRoomsWithPlantIdAndTypeLiveData(plantId: String, roomType: RoomEntity.RoomType): LiveData<List<RoomEntity>>
    fun getParentRoomsWithPlantIdLiveData(plantId: String): LiveData<List<RoomWithChildCountView>>
    fun getChildRoomsLiveData(plantId: String, groupId: String): LiveData<List<RoomWithChildCountView>>
    fun getObjectsWithPlantIdLiveData(plantId: String): LiveData<List<GenericObjectEntity>>
    suspend fun getObjectsWithPlantId(plantId: String): List<GenericObjectEntity>
    fun getObjectWithPlantIdAndIdLiveData(plantId: String, id: String): LiveData<GenericObjectEntity?>
    fun getAllGenericObjects(): List<GenericObjectEntity>
    fun getObjectsWithPlantIdAndRoomIdLiveData(plantId: String, roomId: String): LiveData<List<GenericObjectEntity>>
    /**
     * Unlike most members, this takes no plantId.
     */
    suspend fun getObjectOfTypeThermostatOrProbe(): List<GenericObjectEntity>
    /**
     * All three lists of a plant are handed over together, so rooms, group environments and
     * objects can be replaced in one call.
     */
    fun replaceAllForPlant(
        plantId: String,
        roomList: List<RoomEntity>,
        groupEnvironmentsList: List<GroupEnvironmentsEntity>,
        objects: List<GenericObjectEntity>
    )
    fun replaceGroupForPlant(plantId: String, groupId: String, roomList: List<RoomEntity>, groupEnvironmentsList: List<GroupEnvironmentsEntity>)
    fun insertGroupForPlant(plantId: String, roomList: List<RoomEntity>, groupEnvironmentsList: List<GroupEnvironmentsEntity>)
    suspend fun insertObject(obj: GenericObjectEntity)
}
