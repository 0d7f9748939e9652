/*
 * Checks the OpenTherm and open-window settings screens of a V2 thermostat. Each test seeds
 * parameters for a serial on the server, opens the thermostat screen with openThermostat and
 * builds a settings activity by hand. The settings activity gets its intent either from the one
 * the thermostat screen started or from menu. The displayed values are checked first; the test
 * then saves or resets and waits for the matching parameter on the server or for a message on
 * screen.
 */
package eu.mitara.kult.feature.thermostat

import android.os.Looper
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import eu.mitara.kult.R
import eu.mitara.kult.feature.thermV2.settings.ThermV2OpenThermSettingsActivity
import eu.mitara.kult.feature.thermV2.settings.ThermV2WindowSettingsActivity
import eu.mitara.kult.http.model.ThermostatAddReqModel
import eu.mitara.kult.http.repo.PlantsRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ThermV2SettingsTest : ThermostatScreens() {

    /**
     * The thermostat most tests open; the refused-command test uses a serial of its own.
     */
    private val serial = "T200000012"

    /**
     * Runs before each test, so a test that changes one parameter does so after this seed.
     */
    @Before
    fun seed() {
        for ((k, v) in listOf("OTon" to "1", "OTstatus" to "4", "setACS" to "45", "DeliveryTemp" to "60", "scale" to "0",
                "openWindow" to "1", "openWinOn" to "1", "openWinDelta" to "2", "openWinTime" to "3", "openWinEndTime" to "30", "openWinTemp" to "0"))
            server.setParameter(serial, k, v)
    }

    @Test
    fun openThermValuesAndStatusAreShownAndTheBoilerIsReset() {
        val activity = openThermostat(serial, isThermV2 = true).get()
        waitUntil { activity.findViewById<View>(R.id.btn_open_therm).visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.btn_open_therm).performClick()
        // The intent the thermostat screen tried to start is replayed by hand, building the
        // settings activity from it.
        val settings = Robolectric.buildActivity(ThermV2OpenThermSettingsActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // The status line is expected to be built from the seeded OTstatus and to end in a
        // newline.
        waitUntil { settings.findViewById<TextView>(R.id.txt_status).text == "Low water pressure\n" }
        assertEquals("45°C", settings.findViewById<TextView>(R.id.txt_set_acs).text)
        assertEquals("60°C", settings.findViewById<TextView>(R.id.txt_temp_delivery).text)

        settings.findViewById<View>(R.id.btn_reset).performClick()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Accepting the reset dialog is expected to set OTreset to "0" on the server.
        waitUntil { server.parameters(serial)["OTreset"] == "0" }
    }

    @Test
    fun openWindowSettingsAreShownAndSaved() {
        val activity = openThermostat(serial, isThermV2 = true).get()
        val window = Robolectric.buildActivity(ThermV2WindowSettingsActivity::class.java,
            menu(activity, R.id.menu_open_window_settings)).setup().get()
        waitUntil { window.findViewById<TextView>(R.id.txt_status_window).text == "Window open" }
        assertEquals("On", window.findViewById<TextView>(R.id.txt_open_window).text)
        assertEquals("Antifreeze", window.findViewById<TextView>(R.id.txt_open_window_temp).text)
        // The seeded openWinTime of "3" shows at position 2.
        assertEquals(2, window.findViewById<Spinner>(R.id.spinner_open_window_time).selectedItemPosition)

        // Position 9 on the end-time spinner is expected to be saved as "10", matching how "3"
        // shows at position 2 on the time spinner.
        window.findViewById<Spinner>(R.id.spinner_open_window_end_time).setSelection(9)
        // The main looper is idled so the spinner's selection callback runs before saving.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        window.findViewById<View>(R.id.btn_save).performClick()
        // The unchanged delta "2" is sent back in the form "+02.0".
        waitUntil { server.parameters(serial)["openWinEndTime"] == "10" && server.parameters(serial)["openWinDelta"] == "+02.0" }
    }

    @Test
    fun aFahrenheitThermostatShowsItsWindowDeltaInFahrenheitDegrees() {
        // With scale "1", the stored delta of "4" is expected to show as "4.0" on the delta
        // spinner.
        server.setParameter(serial, "scale", "1")
        server.setParameter(serial, "openWinDelta", "4")
        val activity = openThermostat(serial, isThermV2 = true).get()
        val window = Robolectric.buildActivity(ThermV2WindowSettingsActivity::class.java,
            menu(activity, R.id.menu_open_window_settings)).setup().get()
        waitUntil { window.findViewById<TextView>(R.id.txt_status_window).text == "Window open" }
        assertEquals("4.0", window.findViewById<Spinner>(R.id.spinner_open_window_delta).selectedItem)
    }

    @Test
    fun aCommandTheServerRefusesShowsAnErrorAndNoConfirmation() {
        // a thermostat of its own, taken off the plant on the server while its screens are open
        val spare = "T200000077"
        // Added to the plant on the server first, so its screens can load.
        io { PlantsRepository().addThermostat("plant-1", ThermostatAddReqModel(spare, "Spare", null, "V2")).blockingGet() }
        // Fewer parameters than the shared seed: enough to show the OpenTherm button and a window
        // delta.
        for ((k, v) in listOf("OTon" to "1", "OTstatus" to "0", "openWinDelta" to "2")) server.setParameter(spare, k, v)
        val activity = openThermostat(spare, isThermV2 = true).get()
        val window = Robolectric.buildActivity(ThermV2WindowSettingsActivity::class.java,
            menu(activity, R.id.menu_open_window_settings)).setup().get()
        // The button must show before it is clicked.
        waitUntil { activity.findViewById<View>(R.id.btn_open_therm).visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.btn_open_therm).performClick()
        val openTherm = Robolectric.buildActivity(ThermV2OpenThermSettingsActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // The thermostat is taken off the plant only after both settings screens are open, so both
        // later commands go to a device the server no longer has.
        io { PlantsRepository().removeThermostat("plant-1", spare).blockingGet() }

        window.findViewById<View>(R.id.btn_save).performClick()
        // The window screen must show the generic error after saving.
        waitUntil { shows(window.window.decorView, window.getString(R.string.msg_error_generic)) }
        // the one snackbar queue: the first message times out before the second is shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        openTherm.findViewById<View>(R.id.btn_reset).performClick()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The reset on the OpenTherm screen must fail the same way.
        waitUntil { shows(openTherm.window.decorView, openTherm.getString(R.string.msg_error_generic)) }
        // Neither screen may also show the command-sent message.
        assertFalse(shows(window.window.decorView, window.getString(R.string.command_sent)))
        assertFalse(shows(openTherm.window.decorView, openTherm.getString(R.string.command_sent)))
    }
}
