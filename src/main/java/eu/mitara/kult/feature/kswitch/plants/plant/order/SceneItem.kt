/*
 * Adapts a SceneEntity to the Item contract, taking plant id, id and name from the entity and
 * always giving a chevron icon. Parceling goes entirely through the entity, so the wrapper adds
 * nothing of its own to the parcel.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.order

import android.os.Parcel
import android.os.Parcelable

import eu.mitara.kult.R
import eu.mitara.kult.database.entities.SceneEntity

class SceneItem(
        override val item: SceneEntity
) : Item<SceneEntity>(item) {

    override val plantId: String
        get() = item.plantId

    override val id: String
        get() = item.id

    /**
     * A null entity name is shown as an empty string.
     */
    override val name: String
        get() = item.name ?: ""

    override val iconRef: Int
        get() = R.drawable.chevron_right

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SceneItem> {
        /**
         * Reads back the entity that writeToParcel wrote and wraps it in a new item.
         */
        override fun createFromParcel(parcel: Parcel): SceneItem = SceneItem(SceneEntity.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int) = arrayOfNulls<SceneItem>(size)
    }

    override fun writeToParcel(out: Parcel, flag: Int) = item.writeToParcel(out, flag)
}
