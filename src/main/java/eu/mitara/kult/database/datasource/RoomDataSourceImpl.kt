/*
 * Implements RoomDataSource by handing every call to a RoomDao, adding only the order of deletes
 * and the conversion of enum arguments into the strings the DAO queries on. No state is kept
 * besides the DAO, and each LiveData, list or write comes straight from the matching DAO method.
 */
package eu.mitara.kult.database.datasource

import androidx.lifecycle.LiveData
import eu.mitara.kult.database.dao.RoomDao
import eu.mitara.kult.database.entities.DeviceType
import eu.mitara.kult.database.entities.GenericObjectEntity
import eu.mitara.kult.database.entities.GroupEnvironmentsEntity
import eu.mitara.kult.database.entities.RoomEntity
import eu.mitara.kult.database.views.RoomWithChildCountView

class RoomDataSourceImpl(
    val dao: RoomDao
) : RoomDataSource {
    /**
     * Children go first: objects reference rooms through the foreign key declared on
     * GenericObjectEntity, so they are deleted first, then group environments, and only then the
     * rooms.
     */
    override fun deleteAll() {
        dao.deleteAllObjects()
        dao.deleteAllGroupEnvironments()
        dao.deleteAll()
    }

    override fun insert(roomList: List<RoomEntity>) {
        dao.insert(roomList)
    }

    /**
     * The room's group environments are removed before the room row itself, keeping the same
     * child-before-parent order as deleteAll.
     */
    override fun deleteRoom(plantId: String, roomId: String) {
        dao.deleteRoomGroupEnvironments(plantId, roomId)
        dao.deleteRoom(plantId, roomId)
    }

    override fun getRoomLiveData(plantId: String, roomId: String): LiveData<RoomEntity?> =
        dao.getRoomLiveData(plantId, roomId)

    /**
     * The DAO filters on the raw stored string, so the enum is reduced to its value before the
     * query.
     */
    override fun getRoomsWithPlantIdAndTypeLiveData(
        plantId: String,
        roomType: RoomEntity.RoomType
    ): LiveData<List<RoomEntity>> =
        dao.getRoomsWithPlantIdAndTypeLiveData(plantId, roomType.value)

    override fun getParentRoomsWithPlantIdLiveData(plantId: String): LiveData<List<RoomWithChildCountView>> =
        dao.getParentRoomsWithPlantIdLiveData(plantId)

    override fun getChildRoomsLiveData(
        plantId: String,
        groupId: String
    ): LiveData<List<RoomWithChildCountView>> =
        dao.getChildRoomsLiveData(plantId, groupId)

    override suspend fun getObjectsWithPlantId(plantId: String): List<GenericObjectEntity> =
        dao.getObjectsWithPlantId(plantId)

    override fun getObjectsWithPlantIdLiveData(plantId: String): LiveData<List<GenericObjectEntity>> =
        dao.getObjectsWithPlantIdLiveData(plantId)

    override fun getObjectWithPlantIdAndIdLiveData(
        plantId: String,
        id: String
    ): LiveData<GenericObjectEntity?> =
        dao.getObjectWithPlantIdAndIdLiveData(plantId, id)

    override fun getAllGenericObjects(): List<GenericObjectEntity> = dao.getAllGenericObjects()

    override fun getObjectsWithPlantIdAndRoomIdLiveData(
        plantId: String,
        roomId: String
    ): LiveData<List<GenericObjectEntity>> =
        dao.getObjectsWithPlantIdAndRoomIdLiveData(plantId, roomId)

    /**
     * Both device type strings go to one DAO query with no plant filter. V2 thermostats also carry
     * deviceType THERMOSTAT, so they are included.
     */
    override suspend fun getObjectOfTypeThermostatOrProbe(): List<GenericObjectEntity> =
            dao.getObjectsOfType(arrayOf(DeviceType.THERMOSTAT.value, DeviceType.PROBE.value))

    /**
     * Forwards the whole set in one DAO call; how the old rows are cleared is decided inside
     * RoomDao.replaceAllForPlant.
     */
    override fun replaceAllForPlant(
        plantId: String,
        roomList: List<RoomEntity>,
        groupEnvironmentsList: List<GroupEnvironmentsEntity>,
        objects: List<GenericObjectEntity>
    ) {
        dao.replaceAllForPlant(plantId, roomList, groupEnvironmentsList, objects)
    }

    /**
     * Passes groupId through together with the lists; insertGroupForPlant below takes the same
     * lists without it.
     */
    override fun replaceGroupForPlant(
        plantId: String,
        groupId: String,
        roomList: List<RoomEntity>,
        groupEnvironmentsList: List<GroupEnvironmentsEntity>
    ) {
        dao.replaceGroupForPlant(plantId, groupId, roomList, groupEnvironmentsList)
    }

    override fun insertGroupForPlant(
        plantId: String,
        roomList: List<RoomEntity>,
        groupEnvironmentsList: List<GroupEnvironmentsEntity>
    ) {
        dao.insertGroupForPlant(plantId, roomList, groupEnvironmentsList)
    }

    override suspend fun insertObject(obj: GenericObjectEntity) {
        dao.insertObject(obj)
    }
}
