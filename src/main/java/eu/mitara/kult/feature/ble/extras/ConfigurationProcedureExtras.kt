package eu.mitara.kult.feature.ble.extras

import android.os.Parcel
import android.os.Parcelable

/**
 * Carries no data. The single int written by writeToParcel is read back by createFromParcel, so
 * both sides consume the same number of bytes.
 */
class ConfigurationProcedureExtras: BleProcedureExtras() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // As this class returns no extras, just write a placeholder to Parcel out.
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfigurationProcedureExtras> =
            object : Parcelable.Creator<ConfigurationProcedureExtras> {
                override fun createFromParcel(parcel: Parcel): ConfigurationProcedureExtras {
                    // As this class returns no extras, just read the placeholder from Parcel in and return.
                    @Suppress("UNUSED_VARIABLE") val ignoredPlaceholder = parcel.readInt()
                    return ConfigurationProcedureExtras()
                }

                // Used by Parcel to build typed arrays; every entry starts as null.
                override fun newArray(size: Int): Array<ConfigurationProcedureExtras?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
