package eu.mitara.kult.feature.kswitch.plants.plant.order

import android.os.Parcel
import android.os.Parcelable
import eu.mitara.kult.R
import eu.mitara.kult.database.entities.RoomEntity

class RoomItem(private val item:RoomEntity)
    :Item<RoomEntity>(item, null)
{
    override fun getItem(): RoomEntity = item

    override fun getPlantId(): String = item.plantId

    override fun getId(): String = item.id

    /**
     * A null name is shown as an empty string.
     */
    override fun getName(): String = item.name ?: ""

    override fun describeContents(): Int = 0

    override fun getIconRef(): Int = R.drawable.chevron_right

    override fun writeToParcel(out: Parcel, flags: Int)
    {
        // Only the entity is written. createFromParcel must read back exactly this one parcelable.
        out.writeParcelable(item, flags)
    }

    companion object CREATOR : Parcelable.Creator<RoomItem>
    {
        override fun createFromParcel(parcel: Parcel): RoomItem
        {
            // Throws if the parcel held a null entity.
            val item = parcel.readParcelable<RoomEntity>(RoomItem::class.java.classLoader)!!
            return RoomItem(item)
        }

        override fun newArray(size: Int): Array<RoomItem?> = arrayOfNulls(size)
    }
}
