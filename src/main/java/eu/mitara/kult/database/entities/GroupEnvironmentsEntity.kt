package eu.mitara.kult.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.Companion.CASCADE

/**
 * Both keys point at rooms of the same plant, so groupId and environmentId must each name an
 * existing room there; deleting either room removes this link.
 */
@Entity(
    tableName = "groups_env",
    primaryKeys = ["plantId", "groupId", "environmentId"],
    foreignKeys = [ForeignKey(
        entity = RoomEntity::class,
        parentColumns = arrayOf("plantId", "id"),
        childColumns = arrayOf("plantId", "groupId"),
        onUpdate = CASCADE,
        onDelete = CASCADE
    ), ForeignKey(
        entity = RoomEntity::class,
        parentColumns = arrayOf("plantId", "id"),
        childColumns = arrayOf("plantId", "environmentId"),
        onUpdate = CASCADE,
        onDelete = CASCADE
    )]
)
data class GroupEnvironmentsEntity(
    val plantId: String,
    val groupId: String,
    @ColumnInfo(index = true)
    val environmentId: String,
    val listOrder: Int? = null
)
