/*
 * Writes the BLE procedure extras into a Bundle, flattens it into a real Parcel and reads it back,
 * checking that every field and a following entry survive.
 */
package eu.mitara.kult.feature.ble.extras

import android.os.Bundle
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The procedure extras travel to the BLE screens inside a Bundle, so they must survive a real parcel. */
@RunWith(RobolectricTestRunner::class)
class ProcedureExtrasParcelTest {

    /**
     * The "after" entry is written after the extras. If the extras read back more or fewer bytes
     * than they wrote, that entry comes back wrong, and the assertion below catches it.
     */
    private fun <T : BleProcedureExtras> roundTrip(extras: T): BleProcedureExtras? {
        val parcel = Parcel.obtain()
        Bundle().apply {
            putParcelable("extras", extras)
            putString("after", "kept")
        }.writeToParcel(parcel, 0)
        // The parcel must be rewound before reading, or readBundle starts at the end of the
        // written data.
        parcel.setDataPosition(0)
        // The test's class loader lets the Bundle find the extras' Parcelable classes when it
        // unparcels them.
        val bundle = parcel.readBundle(javaClass.classLoader)!!
        parcel.recycle()
        assertEquals("kept", bundle.getString("after"))
        @Suppress("DEPRECATION")
        return bundle.getParcelable("extras")
    }

    @Test
    fun registrationExtrasKeepTheirFieldsAndANullEnvironment() {
        val read = roundTrip(RegistrationProcedureExtras("plant-1", "Home", null)) as RegistrationProcedureExtras
        assertEquals("plant-1", read.plantId)
        assertEquals("Home", read.plantName)
        // A null environmentId must come back as null, not as an empty string.
        assertNull(read.environmentId)

        val withRoom = roundTrip(RegistrationProcedureExtras("p", "n", "room-7")) as RegistrationProcedureExtras
        assertEquals("room-7", withRoom.environmentId)
    }

    @Test
    fun configurationExtrasConsumeWhatTheyWrite() {
        assertTrue(roundTrip(ConfigurationProcedureExtras()) is ConfigurationProcedureExtras)
    }
}
