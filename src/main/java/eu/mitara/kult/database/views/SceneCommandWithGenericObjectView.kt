/*
 * Room builds each row from SceneCommand's columns, passed to the SceneCommandEntity constructor,
 * and from GenericObject's columns renamed obj_, which @Embedded with the same prefix reads into
 * genericObject. The inner JOIN drops any command whose resourceId matches no device serial in the
 * same plant. A serial shared by several devices of one plant gives one row per device. Requiring
 * equal plantId keeps a serial from matching a device in another plant.
 */
package eu.mitara.kult.database.views

import androidx.room.DatabaseView
import androidx.room.Embedded
import eu.mitara.kult.database.entities.GenericObjectEntity
import eu.mitara.kult.database.entities.SceneCommandEntity

/**
 * A scene command with the device it targets (joined on the device serial). The SQL is the text of
 * migration 24 -> 25, which Room compares when it validates a migrated database.
 */
@DatabaseView(
    viewName = "SceneCommandWithGenericObjectView",
    value = "SELECT SceneCommand.*, " +
        "GenericObject.plantId AS obj_plantId, " +
        "GenericObject.id AS obj_id, " +
        "GenericObject.deviceEnvironmentId AS obj_deviceEnvironmentId, " +
        "GenericObject.deviceType AS obj_deviceType, " +
        "GenericObject.isHub AS obj_isHub, " +
        "GenericObject.name AS obj_name, " +
        "GenericObject.serial AS obj_serial, " +
        "GenericObject.status AS obj_status, " +
        "GenericObject.objectType AS obj_objectType, " +
        "GenericObject.timeCreated AS obj_timeCreated, " +
        "GenericObject.iconRef AS obj_iconRef " +
        "FROM SceneCommand " +
        "JOIN GenericObject " +
        "ON SceneCommand.plantId = GenericObject.plantId " +
        "AND SceneCommand.resourceId = GenericObject.serial"
)
/**
 * Parameter names mirror SceneCommandEntity's columns so Room can map them by name; the obj_
 * aliases in the SQL and the Embedded prefix must keep matching.
 */
class SceneCommandWithGenericObjectView(
    plantId: String,
    sceneId: String,
    id: String,
    value: String?,
    targetValue: String?,
    startAuto1: String?,
    startAuto2: String?,
    status: String?,
    currentsetpoint: String?,
    resourceId: String?,
    channel: String?,
    delayMillis: Int?,
    timeCreated: Long?,
    iconRef: String?,
    @Embedded(prefix = "obj_")
    val genericObject: GenericObjectEntity
) : SceneCommandEntity(
    plantId, sceneId, id, value, targetValue, startAuto1, startAuto2, status, currentsetpoint,
    resourceId, channel, delayMillis, timeCreated, iconRef
)
