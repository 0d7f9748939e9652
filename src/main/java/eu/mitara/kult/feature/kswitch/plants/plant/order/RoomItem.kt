/*
 * Adapts a RoomEntity to the reorderable Item type, taking plantId, id and name from the entity.
 * Parcelling writes and reads only the wrapped entity.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.order

import android.os.Parcel
import android.os.Parcelable
import eu.mitara.kult.R
import eu.mitara.kult.database.entities.RoomEntity

class RoomItem(override val item: RoomEntity)
    :Item<RoomEntity>(item)
{
    override val plantId: String
        get() = item.plantId

    override val id: String
        get() = item.id

    override val name: String
        get() = item.name ?: ""

    /**
     * Every room gets the same chevron icon, whatever the entity holds.
     */
    override val iconRef: Int
        get() = R.drawable.chevron_right

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int)
    {
        out.writeParcelable(item, flags)
    }

    companion object CREATOR : Parcelable.Creator<RoomItem>
    {
        override fun createFromParcel(parcel: Parcel): RoomItem
        {
            // Must mirror writeToParcel's single writeParcelable. The !! throws if the parcel held
            // a null entity.
            val item = parcel.readParcelable<RoomEntity>(RoomItem::class.java.classLoader)!!
            return RoomItem(item)
        }

        override fun newArray(size: Int): Array<RoomItem?> = arrayOfNulls(size)
    }
}
