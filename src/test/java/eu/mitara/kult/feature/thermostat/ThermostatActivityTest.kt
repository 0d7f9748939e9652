package eu.mitara.kult.feature.thermostat

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import eu.mitara.kult.R
import eu.mitara.kult.http.model.ThermostatAddReqModel
import eu.mitara.kult.http.repo.PlantsRepository
import eu.mitara.kult.utility.Common
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ThermostatActivityTest : ThermostatScreens() {

    private val serial = "TW00000013"

    @Before
    fun seed() = seed(serial)

    /**
     * Writes each pair to the server as a string for the given serial, so a test can seed a spare
     * thermostat the same way. The program name "Winter" shown by the screen is read from the
     * semicolon-joined programconf.
     */
    private fun seed(serial: String) {
        for ((k, v) in listOf("mode" to "1", "online" to "1", "program" to "2", "programconf" to "2;Winter;0;0",
                "timelineActive" to "1", "timelineConfigured" to "1", "addon" to "0", "fancoil" to "0"))
            server.setParameter(serial, k, v)
    }

    /**
     * Returns the view's current text as a String, so it compares with display text that includes
     * the °C suffix.
     */
    private fun text(activity: ThermostatActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun theDetailShowsThePolledState() {
        // These are set before openThermostat so that the parameters it loads, and the screen's
        // first state, already carry them.
        server.setParameter(serial, "mode", "0")
        server.setParameter(serial, "currentsetpoint", "+21.0")
        server.setParameter(serial, "temperature", "19.5")
        val activity = openThermostat(serial).get()
        // the online state comes only from the screen's poll
        waitUntil { text(activity, R.id.txt_temperature) == "19.5°C" && text(activity, R.id.txt_status) == "Online" }
        // This is checked only after the poll has landed. The server's "+21.0" is shown without
        // its sign. Humidity is not seeded by this class.
        assertEquals("21.0°C", text(activity, R.id.txt_degree))
        assertEquals("Winter", text(activity, R.id.txt_program))
        assertEquals("48%", text(activity, R.id.txt_humidity))
        // manual: its row is lit, automatic dimmed
        assertEquals(1.0f, activity.findViewById<View>(R.id.lil_manual).alpha)
        assertEquals(0.25f, activity.findViewById<View>(R.id.lil_automatic).alpha)
    }

    @Test
    fun draggingTheDialSendsTheSetpointAndAutomaticComesBack() {
        val activity = openThermostat(serial).get()
        waitUntil { text(activity, R.id.txt_status) == "Online" }
        val knob = activity.findViewById<View>(R.id.img_button)
        // One timestamp serves the whole gesture: down at x=100, a move 80 px to the right, and up
        // at the same point, all at y=50 on the knob.
        val now = SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 180f, MotionEvent.ACTION_UP to 180f))
            knob.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 50f, 0))
        // The resulting setpoint is read back from the display, so the test does not depend on how
        // many degrees 80 px is worth. It must not be empty.
        val shown = text(activity, R.id.txt_degree).removeSuffix("°C")
        assertNotEquals("", shown)
        // The server stores the setpoint with a leading plus, so a display of 22.5°C is expected
        // as "+22.5". The drag also sets mode to "2".
        waitUntil { server.parameters(serial)["currentsetpoint"] == "+$shown" && server.parameters(serial)["mode"] == "2" }
        // the next poll brings the server's value back
        waitUntil { Common.selectedThermostatMeasurements.getOrDefault("currentsetpoint", "") == "+$shown" }
        // After the drag, the manual temperature row is visible.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.lil_temp_manual).visibility)

        // Tapping automatic afterwards must bring mode back to "1" on the server.
        activity.findViewById<View>(R.id.lil_automatic).performClick()
        waitUntil { server.parameters(serial)["mode"] == "1" }
    }

    @Test
    fun offlineTheModeIsNotSent() {
        // In an offline thermostat in mode 0, the click on automatic must leave both the count of
        // topic 02 commands and the mode unchanged.
        server.setParameter(serial, "mode", "0")
        server.setParameter(serial, "online", "0")
        val activity = openThermostat(serial).get()
        waitUntil { text(activity, R.id.txt_status) == "Offline" }
        val before = commandsSent(serial, "02")
        activity.findViewById<View>(R.id.lil_automatic).performClick()
        // Runs the main looper's pending tasks so any command the click posts has its chance
        // before recounting. Nothing is awaited, since nothing should change.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before, commandsSent(serial, "02"))
        assertEquals("0", server.parameters(serial)["mode"])
    }

    @Test
    fun theFancoilSpeedIsSent() {
        server.setParameter(serial, "mode", "0")
        // With addon at 1, tapping the thermometer opens a list dialog. Its item at position 2
        // must store fancoil "2" on the server.
        server.setParameter(serial, "addon", "1")
        val activity = openThermostat(serial).get()
        waitUntil { text(activity, R.id.txt_status) == "Online" }
        activity.findViewById<View>(R.id.img_thermometer).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 2)
        waitUntil { server.parameters(serial)["fancoil"] == "2" }
    }

    @Test
    fun choosingAutomaticWhenAutomaticKeepsTheScreenPolling() {
        // a thermostat of its own: the screens of the other tests go on polling theirs
        val spare = "TW00000079"
        // Registers the spare serial in plant-1 through the app's repository before it is seeded
        // and opened.
        io { PlantsRepository().addThermostat("plant-1", ThermostatAddReqModel(spare, "Spare", null, "V1")).blockingGet() }
        seed(spare)
        val activity = openThermostat(spare).get()
        waitUntil { text(activity, R.id.txt_status) == "Online" }
        activity.findViewById<View>(R.id.lil_automatic).performClick()
        // Counts online polls for this serial only, so other screens' polls do not count. A later
        // higher count shows polling went on after the click.
        val polls = server.requests().count { it.contains("thermostats/$spare/online") }
        // the next poll comes within the screen's refresh period of 10 s
        waitUntil { server.requests().count { it.contains("thermostats/$spare/online") } > polls }
    }
}
