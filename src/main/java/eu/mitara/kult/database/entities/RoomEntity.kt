/*
 * Defines a plant room as a Room table row that is built either from the server's PlantRoomModel
 * or rebuilt from a Parcel. writeToParcel and the private Parcel constructor must handle the
 * fields in the same order. Strings go straight into the parcel. Each nullable number goes in with
 * a leading 0/1 flag. roomType reads the stored type string as an enum.
 */
package eu.mitara.kult.database.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.ForeignKey

import eu.mitara.kult.http.model.PlantRoomModel

/**
 * Room ids are unique only within a plant, so the key is (plantId, id); a room needs its plant,
 * and the plant can't be deleted while it has rooms (the table of migration 7 -> 8).
 */
@Entity(
    tableName = "Room",
    primaryKeys = ["plantId", "id"],
    foreignKeys = [ForeignKey(
        entity = PlantEntity::class,
        parentColumns = arrayOf("id"),
        childColumns = arrayOf("plantId")
    )]
)
open class RoomEntity(
    val plantId: String,
    val id: String,
    val name: String?,
    val imgRelativePath: String?,
    val type: String?,
    val timeCreated: Long?,
    val listOrder: Int?
) :
    Parcelable {


    constructor(plantRoomModel: PlantRoomModel, plantId: String) : this(
        plantId,
        plantRoomModel.id,
        plantRoomModel.name,
        plantRoomModel.imgRelativePath,
        plantRoomModel.type,
        plantRoomModel.timeCreated,
        plantRoomModel.listOrder
    )

    // This value is computed on every read from type. Any value other than "GROUP", including
    // null, yields ENVIRONMENT.
    val roomType: RoomType
        get() = RoomType.build(type)

    // The two !! calls assume the first two strings are non-null. writeToParcel ensures this,
    // because plantId and id are non-null types.
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(plantId)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(imgRelativePath)
        parcel.writeString(type)
        // A Parcel cannot hold a null primitive, so a 0/1 flag comes first. For example, a null
        // timeCreated writes only 0, while 1700 writes 1 and then 1700.
        if(timeCreated == null)
            parcel.writeInt(0)
        else
        {
            parcel.writeInt(1)
            parcel.writeLong(timeCreated)
        }

        if(listOrder == null)
            parcel.writeInt(0)
        else
        {
            parcel.writeInt(1)
            parcel.writeInt(listOrder)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoomEntity> {
        override fun createFromParcel(parcel: Parcel): RoomEntity {
            return RoomEntity(parcel)
        }

        override fun newArray(size: Int): Array<RoomEntity?> {
            return arrayOfNulls(size)
        }
    }

    enum class RoomType(val value: String) {
        ENVIRONMENT("ENVIRONMENT"),
        GROUP("GROUP");

        companion object{
            /**
             * The match is exact and case-sensitive. build("GROUP") gives GROUP, while
             * build("group") or build(null) give ENVIRONMENT.
             */
            fun build(value: String?) : RoomType{
                return if(value == GROUP.value)
                    GROUP
                else
                    ENVIRONMENT
            }
        }
    }
}
