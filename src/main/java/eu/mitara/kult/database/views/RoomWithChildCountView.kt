package eu.mitara.kult.database.views

import androidx.room.DatabaseView
import eu.mitara.kult.database.entities.RoomEntity

/**
 * A room with the number of rooms it groups (and their ids, comma-separated) and of devices in it.
 * The SQL is the text of migration 26 -> 27, which Room compares when it validates a migrated
 * database.
 */
@DatabaseView(
    viewName = "RoomWithChildCountView",
    value = "SELECT Room.*, COUNT(DISTINCT GroupEnvironments.environmentId) AS environmentCount, \n" +
        "GROUP_CONCAT(DISTINCT GroupEnvironments.environmentId) AS environmentIds, \n" +
        "COUNT(DISTINCT GenericObject.id) AS devicesCount \n" +
        "FROM ROOM \n" +
        "LEFT JOIN GroupEnvironments ON Room.plantId = GroupEnvironments.plantId " +
        "AND Room.id = GroupEnvironments.groupId  \n" +
        "LEFT JOIN GenericObject ON Room.plantId = GenericObject.plantId " +
        "AND Room.id = GenericObject.deviceEnvironmentId \n" +
        "GROUP BY Room.plantId, Room.id \n" +
        "ORDER BY Name"
)
class RoomWithChildCountView(
    plantId: String,
    id: String,
    name: String?,
    imgRelativePath: String?,
    type: String?,
    timeCreated: Long?,
    listOrder: Int?,
    val environmentCount: Int,
    val environmentIds: String?,
    val devicesCount: Int
) : RoomEntity(plantId, id, name, imgRelativePath, type, timeCreated, listOrder) {

    /**
     * The ids of the grouped rooms, whose photos stand for a group; null when it groups none.
     */
    val roomImageIds: List<String>?
        get() = environmentIds?.split(",")
}
