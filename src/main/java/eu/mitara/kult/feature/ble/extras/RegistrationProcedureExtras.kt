/*
 * Carries plant and environment identifiers for a registration procedure as a Parcelable.
 * writeToParcel writes three strings in a fixed order, and CREATOR reads them back in that same
 * order.
 */
package eu.mitara.kult.feature.ble.extras

import android.os.Parcel
import android.os.Parcelable

class RegistrationProcedureExtras(
    val plantId: String,
    val plantName: String,
    val environmentId: String?,
) : BleProcedureExtras() {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * environmentId may be null and is written as a null string, so the reader must keep it in
     * third place.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(plantId)
        out.writeString(plantName)
        out.writeString(environmentId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegistrationProcedureExtras> =
            object : Parcelable.Creator<RegistrationProcedureExtras> {
                // The first two reads use !!, so a parcel holding null for plantId or plantName
                // throws NullPointerException here.
                override fun createFromParcel(parcel: Parcel): RegistrationProcedureExtras {
                    // The order must be kept the same of the one used in writeToParcel
                    return RegistrationProcedureExtras(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                    )
                }

                override fun newArray(size: Int): Array<RegistrationProcedureExtras?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
