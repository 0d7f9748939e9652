/*
 * Holds the SQL for rooms, room-to-group links and devices, plus transactional methods that
 * combine these queries. A full sync uses replaceAllForPlant, which clears one plant's three
 * tables and rewrites them in a single transaction. replaceGroupForPlant and insertGroupForPlant
 * change one group without touching devices. Reads come as LiveData that re-emits when tables
 * change, or as blocking lists with suspending wrappers.
 */
package eu.mitara.kult.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import eu.mitara.kult.database.entities.GenericObjectEntity
import eu.mitara.kult.database.entities.GroupEnvironmentsEntity
import eu.mitara.kult.database.entities.RoomEntity
import eu.mitara.kult.database.views.RoomWithChildCountView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Rooms, the links of groups to their rooms, and the devices (GenericObject) of a plant. The
 * foreign keys set the order of writes: rooms before the links and devices that name them, and
 * deletes the other way round. The suspending reads and writes run the blocking queries on the IO
 * dispatcher: Room's processor here can't read the coroutine types of this Kotlin version.
 */
@Dao
abstract class RoomDao {

    @Query("DELETE FROM GenericObject")
    abstract fun deleteAllObjects()

    @Query("DELETE FROM GroupEnvironments")
    abstract fun deleteAllGroupEnvironments()

    @Query("DELETE FROM Room")
    abstract fun deleteAll()

    /**
     * A room with an existing primary key is overwritten, so inserting the same list twice still
     * leaves one row per room.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(roomList: List<RoomEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertGroupEnvironments(groupEnvironmentsList: List<GroupEnvironmentsEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertObjects(objects: List<GenericObjectEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertObjectBlocking(obj: GenericObjectEntity)

    /**
     * Callers may invoke this from the main thread: the coroutine suspends while the blocking
     * insert runs on an IO thread, and the result is Unit.
     */
    open suspend fun insertObject(obj: GenericObjectEntity) =
        withContext(Dispatchers.IO) { insertObjectBlocking(obj) }

    /**
     * Removes the links in which the room appears either as groupId or as environmentId, within
     * the given plant only.
     */
    @Query("DELETE FROM GroupEnvironments WHERE plantId = :plantId AND (groupId = :roomId OR environmentId = :roomId)")
    abstract fun deleteRoomGroupEnvironments(plantId: String, roomId: String)

    /**
     * The room's devices stay in the plant, in no room.
     */
    @Transaction
    open fun deleteRoom(plantId: String, roomId: String) {
        // The transaction rolls back both steps if either one fails, so a room is never half
        // removed.
        clearObjectsRoom(plantId, roomId)
        deleteRoomRow(plantId, roomId)
    }

    /**
     * Devices naming the same room id in another plant are untouched, because the plant id must
     * match as well.
     */
    @Query("UPDATE GenericObject SET deviceEnvironmentId = NULL WHERE plantId = :plantId AND deviceEnvironmentId = :roomId")
    abstract fun clearObjectsRoom(plantId: String, roomId: String)

    @Query("DELETE FROM Room WHERE plantId = :plantId AND id = :roomId")
    abstract fun deleteRoomRow(plantId: String, roomId: String)

    /**
     * Emits null when the room doesn't exist or is deleted later, so observers must handle an
     * absent room.
     */
    @Query("SELECT * FROM Room WHERE plantId = :plantId AND id = :roomId LIMIT 1")
    abstract fun getRoomLiveData(plantId: String, roomId: String): LiveData<RoomEntity?>

    /**
     * Orders by listOrder, then by name ignoring case. Rooms with listOrder 1 named "beta" and
     * "Alpha" come out as Alpha, then beta.
     */
    @Query("SELECT * FROM Room WHERE plantId = :plantId AND type = :type ORDER BY listOrder, name COLLATE NOCASE ASC")
    abstract fun getRoomsWithPlantIdAndTypeLiveData(plantId: String, type: String): LiveData<List<RoomEntity>>

    @Query("SELECT * FROM RoomWithChildCountView WHERE plantId = :plantId ORDER BY listOrder, name COLLATE NOCASE ASC")
    abstract fun getParentRoomsWithPlantIdLiveData(plantId: String): LiveData<List<RoomWithChildCountView>>

    /**
     * Returns the member rooms of one group. The join keeps view rows whose id is an environmentId
     * in that group's links in the same plant. The order comes from the link's listOrder, not the
     * room's own.
     */
    @Query(
        "SELECT RoomWithChildCountView.* FROM RoomWithChildCountView " +
            "JOIN GroupEnvironments ON RoomWithChildCountView.plantId = GroupEnvironments.plantId " +
            "AND RoomWithChildCountView.id = GroupEnvironments.environmentId " +
            "WHERE GroupEnvironments.plantId = :plantId AND GroupEnvironments.groupId = :groupId " +
            "ORDER BY GroupEnvironments.listOrder, RoomWithChildCountView.name COLLATE NOCASE ASC"
    )
    abstract fun getChildRoomsLiveData(plantId: String, groupId: String): LiveData<List<RoomWithChildCountView>>

    @Query("SELECT * FROM GenericObject WHERE plantId = :plantId ORDER BY listOrder, name COLLATE NOCASE ASC")
    abstract fun getObjectsWithPlantIdBlocking(plantId: String): List<GenericObjectEntity>

    open suspend fun getObjectsWithPlantId(plantId: String): List<GenericObjectEntity> =
        withContext(Dispatchers.IO) { getObjectsWithPlantIdBlocking(plantId) }

    @Query("SELECT * FROM GenericObject WHERE plantId = :plantId ORDER BY listOrder, name COLLATE NOCASE ASC")
    abstract fun getObjectsWithPlantIdLiveData(plantId: String): LiveData<List<GenericObjectEntity>>

    @Query("SELECT * FROM GenericObject WHERE plantId = :plantId AND id = :id LIMIT 1")
    abstract fun getObjectWithPlantIdAndIdLiveData(plantId: String, id: String): LiveData<GenericObjectEntity?>

    @Query("SELECT * FROM GenericObject")
    abstract fun getAllGenericObjects(): List<GenericObjectEntity>

    @Query("SELECT * FROM GenericObject WHERE plantId = :plantId AND deviceEnvironmentId = :roomId ORDER BY listOrder, name COLLATE NOCASE ASC")
    abstract fun getObjectsWithPlantIdAndRoomIdLiveData(plantId: String, roomId: String): LiveData<List<GenericObjectEntity>>

    /**
     * Matches across all plants. Room expands the array into the IN list, and an empty array
     * matches no row.
     */
    @Query("SELECT * FROM GenericObject WHERE deviceType IN (:types)")
    abstract fun getObjectsOfTypeBlocking(types: Array<String>): List<GenericObjectEntity>

    open suspend fun getObjectsOfType(types: Array<String>): List<GenericObjectEntity> =
        withContext(Dispatchers.IO) { getObjectsOfTypeBlocking(types) }

    @Query("DELETE FROM GenericObject WHERE plantId = :plantId")
    abstract fun deleteObjectsOfPlant(plantId: String)

    @Query("DELETE FROM GroupEnvironments WHERE plantId = :plantId")
    abstract fun deleteGroupEnvironmentsOfPlant(plantId: String)

    @Query("DELETE FROM GroupEnvironments WHERE plantId = :plantId AND groupId = :groupId")
    abstract fun deleteGroupEnvironmentsOfGroup(plantId: String, groupId: String)

    @Query("DELETE FROM Room WHERE plantId = :plantId")
    abstract fun deleteRoomsOfPlant(plantId: String)

    @Transaction
    open fun replaceAllForPlant(
        plantId: String,
        roomList: List<RoomEntity>,
        groupEnvironmentsList: List<GroupEnvironmentsEntity>,
        objects: List<GenericObjectEntity>
    ) {
        // Only this plant's rows are cleared, and other plants keep theirs. All six steps share
        // one transaction, so a failing insert rolls back the deletes and the plant keeps its old
        // data.
        deleteObjectsOfPlant(plantId)
        deleteGroupEnvironmentsOfPlant(plantId)
        deleteRoomsOfPlant(plantId)
        insert(roomList)
        insertGroupEnvironments(groupEnvironmentsList)
        insertObjects(objects)
    }

    @Transaction
    open fun replaceGroupForPlant(
        plantId: String,
        groupId: String,
        roomList: List<RoomEntity>,
        groupEnvironmentsList: List<GroupEnvironmentsEntity>
    ) {
        // Only this group's links are cleared. Rooms are upserted, not deleted, so a room dropped
        // from the group stays as a row with no link to it.
        deleteGroupEnvironmentsOfGroup(plantId, groupId)
        insert(roomList)
        insertGroupEnvironments(groupEnvironmentsList)
    }

    @Transaction
    open fun insertGroupForPlant(
        plantId: String,
        roomList: List<RoomEntity>,
        groupEnvironmentsList: List<GroupEnvironmentsEntity>
    ) {
        // Adds without clearing anything: existing links stay, and a link with the same key is
        // replaced.
        insert(roomList)
        insertGroupEnvironments(groupEnvironmentsList)
    }
}
