/*
 * Sealed parcelable row type: the adapter diffs rows on plantId and id and binds their name and
 * iconRef.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.order

import android.os.Parcelable

import androidx.annotation.DrawableRes

sealed class Item<T : Parcelable>(open val item: T) : Parcelable {
    abstract val plantId: String
    abstract val id: String
    abstract val name: String
    @get:DrawableRes abstract val iconRef: Int
}
