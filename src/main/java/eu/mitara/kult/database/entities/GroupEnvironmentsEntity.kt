package eu.mitara.kult.database.entities

import androidx.room.Entity
import androidx.room.ForeignKey

/**
 * Both keys point at rooms of the same plant, so groupId and environmentId must each name an
 * existing room there; a room can't be deleted while a link names it.
 */
@Entity(
    tableName = "GroupEnvironments",
    primaryKeys = ["plantId", "groupId", "environmentId"],
    foreignKeys = [ForeignKey(
        entity = RoomEntity::class,
        parentColumns = arrayOf("plantId", "id"),
        childColumns = arrayOf("plantId", "groupId")
    ), ForeignKey(
        entity = RoomEntity::class,
        parentColumns = arrayOf("plantId", "id"),
        childColumns = arrayOf("plantId", "environmentId")
    )]
)
data class GroupEnvironmentsEntity(
    val plantId: String,
    val groupId: String,
    val environmentId: String,
    val listOrder: Int? = null
)
