/*
 * Wraps a GenericObjectEntity as a parcelable row for the rearrange list, together with an icon
 * resource, and reads plant id, id and name straight from the entity. The secondary constructor
 * gets the icon from the entity's type image through a Context. writeToParcel writes the entity
 * and then the icon, and CREATOR reads them back in that same order.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.order

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.DrawableRes

import eu.mitara.kult.database.entities.GenericObjectEntity

class DeviceItem(
    override val item: GenericObjectEntity,
    @DrawableRes override val iconRef: Int
): Item<GenericObjectEntity>(item) {

    constructor(
        context: Context,
        item: GenericObjectEntity
    ) : this(
        item = item,
        iconRef = item.getTypeImageRes(context)
    )

    override val plantId: String
        get() = item.plantId
    override val id: String
        get() = item.id
    override val name: String
        get() = item.name ?: ""

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(item, flags)
        out.writeInt(iconRef)
    }

    companion object CREATOR: Parcelable.Creator<DeviceItem> {
        override fun createFromParcel(parcel: Parcel): DeviceItem {
            // The !! throws if no entity could be read from the parcel.
            return DeviceItem(parcel.readParcelable(DeviceItem::class.java.classLoader)!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<DeviceItem?> {
            return arrayOfNulls(size)
        }

    }
}
