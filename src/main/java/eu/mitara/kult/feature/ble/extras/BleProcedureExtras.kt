/*
 * Sealed Parcelable base whose subclasses each write and read their own fields.
 */
package eu.mitara.kult.feature.ble.extras

import android.os.Parcelable

sealed class BleProcedureExtras: Parcelable
