/*
 * Covers the detail screen's options menu and the screens it starts. Each test opens
 * ThermostatActivity and, where the action sends a command, waits until Common marks the
 * thermostat online. It then picks a menu item through menu() to get the started intent, builds
 * that activity from it, edits its form and waits for the server's parameters to change. The
 * @Before enables program selection, configures program 2 as "Winter" and seeds a day schedule
 * under progDay0. Form fields are found through views() by text or type, so the tests follow the
 * layout's field order.
 */
package eu.mitara.kult.feature.thermostat

import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import eu.mitara.kult.R
import eu.mitara.kult.feature.kswitch.KswitchMainActivity
import eu.mitara.kult.feature.program.ProgramSettingsActivity
import eu.mitara.kult.feature.program.SelectProgramActivity
import eu.mitara.kult.feature.temperature.TemperatureActivity
import eu.mitara.kult.utility.Common
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ThermostatMenuTest : ThermostatScreens() {

    private val serial = "TW00000013"

    @Before
    fun seed() {
        // progDay0 is "2;0" followed by 48 values of 3. The landscape test expects Monday to show
        // 3 and its first value to become 4 after one tap.
        for ((k, v) in listOf("mode" to "1", "online" to "1", "program" to "2", "programconf" to "2;Winter;0;0",
                "timelineActive" to "1", "timelineConfigured" to "1", "programsSelectionEnabled" to "1",
                "progDay0" to "2;0" + ";3".repeat(48)))
            server.setParameter(serial, k, v)
    }

    /**
     * Waits for the app's own online flag, keyed "plant-1;serial", to be true before an action
     * that sends a command.
     */
    private fun online() = waitUntil { Common.thermostatOnlineList["plant-1;$serial"]?.isOnline == true }

    /**
     * Each settings screen keeps its fields in a LinearLayout with id form.
     */
    private fun form(activity: android.app.Activity) = activity.findViewById<LinearLayout>(R.id.form)

    @Test
    fun theFirstOpenFromTheDevicesTabShowsAutomaticTimelineAndProgramSelection() {
        // Starts from the launcher activity rather than openThermostat, so the detail screen gets
        // the extras the app's own list row gives it.
        val main = Robolectric.buildActivity(KswitchMainActivity::class.java).setup().get()
        // looked up each time: until the plant is read, the launcher may swap its plant screen for another
        fun row() = main.findViewById<RecyclerView>(R.id.list_devices)?.run {
            // The list is measured and laid out by hand, 1080 px wide and at most 40000 px high,
            // so the RecyclerView has rows to search for the one showing 20.5°C.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.AT_MOST))
            layout(0, 0, 1080, 40000)
            (0 until childCount).map { getChildAt(it) }.firstOrNull { shows(it, "20.5°C") }
        }
        // the thermostat's row shows the list poll's values once they are stored
        waitUntil { row() != null }
        row()!!.performClick()
        val app = shadowOf(main.application)
        // The row's click starts the detail screen. Its intent is taken from the application
        // shadow and used to build ThermostatActivity.
        waitUntil { app.peekNextStartedActivity() != null }
        val activity = Robolectric.buildActivity(ThermostatActivity::class.java, app.nextStartedActivity).setup().get()
        waitUntil { shadowOf(activity).optionsMenu != null }
        // Once the options menu exists, the screen must not be locked to portrait, automatic must
        // be visible and program selection must be offered.
        assertNotEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.lil_automatic).visibility)
        assertTrue(shadowOf(activity).optionsMenu.findItem(R.id.menu_select_program).isVisible)
    }

    /**
     * Clicks a row of the newest AlertDialog's list by position, passing the same number as the
     * row id.
     */
    private fun clickDialogItem(position: Int) =
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, position, position.toLong())

    /**
     * This is the common start for the program tests: the program-selection menu item's intent
     * builds SelectProgramActivity.
     */
    private fun selectProgram(): SelectProgramActivity {
        val activity = openThermostat(serial).get()
        online()
        val intent = menu(activity, R.id.menu_select_program)
        return Robolectric.buildActivity(SelectProgramActivity::class.java, intent).setup().get()
    }

    @Test
    fun aProgramIsSelected() {
        val select = selectProgram()
        // Picking the row named "Program 2" is expected to set the program parameter to "3".
        views(form(select)).filterIsInstance<TextView>().single { it.text == "Program 2" }.performClick()
        waitUntil { server.parameters(serial)["program"] == "3" }
    }

    private fun editProgram(): ProgramSettingsActivity {
        val select = selectProgram()
        // The program row is found by its name "Winter", and the second child of its parent is
        // clicked to open that program's settings.
        val winter = views(form(select)).filterIsInstance<TextView>().single { it.text == "Winter" }
        (winter.parent as ViewGroup).getChildAt(1).performClick()
        val intent = shadowOf(select).nextStartedActivity
        return Robolectric.buildActivity(ProgramSettingsActivity::class.java, intent).setup().get()
    }

    @Test
    fun aProgramsNameAndTypeAreSaved() {
        // Renaming to "Evening" and picking dialog item 1 must save programconf as
        // "2;Evening;1;0": the name and the chosen position fill the second and third fields.
        val edit = editProgram()
        edit.findViewById<EditText>(R.id.etx_program_name).setText("Evening")
        edit.findViewById<View>(R.id.ibt_edit).performClick()
        clickDialogItem(1)
        edit.findViewById<View>(R.id.lil_program_save).performClick()
        waitUntil { server.parameters(serial)["programconf"] == "2;Evening;1;0" }
    }

    @Test
    fun aProgramIsDeleted() {
        val edit = editProgram()
        // Deleting needs the confirmation dialog's positive button. Afterwards programconf reads
        // "2;Program 1;0;0".
        edit.findViewById<View>(R.id.lil_program_delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { server.parameters(serial)["programconf"] == "2;Program 1;0;0" }
        // Advances the main looper's clock by 5 s so delayed steps after the deletion run.
        // completeschedule must then be the new programconf followed by days 0 to 6, each with 48
        // zeros, and the screen must finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        waitUntil { server.parameters(serial)["completeschedule"] == "2;Program 1;0;0" + (0..6).joinToString("") { ";$it" + ";0".repeat(48) } }
        waitUntil { edit.isFinishing }
    }

    @Test
    fun theTimelineIsShownInLandscapeAndEdited() {
        // Landscape qualifiers make the detail screen host TimelineFragment in thermostat_content.
        // Monday's "3" comes from progDay0.
        RuntimeEnvironment.setQualifiers("+land")
        val activity = openThermostat(serial).get()
        val content = activity.supportFragmentManager.findFragmentById(R.id.thermostat_content)
        assertTrue(content is TimelineFragment)
        val monday = views(content!!.requireView()).filterIsInstance<TextView>().first { it.text == "Mon" }
        assertEquals("3", ((monday.parent as ViewGroup).getChildAt(1) as TextView).text)
        online()

        val intent = menu(activity, R.id.menu_change_timeline)
        val edit = Robolectric.buildActivity(TimelineEditActivity::class.java, intent).setup().get()
        // Idles the main looper so the edit screen's day rows exist before searching them.
        shadowOf(Looper.getMainLooper()).idle()
        val mondayEdit = views(form(edit)).filterIsInstance<TextView>().first { it.text == "Mon" }
        (mondayEdit.parent as ViewGroup).getChildAt(1).performClick()
        edit.findViewById<View>(R.id.btn_save).performClick()
        // Tapping Monday's first value raises it from 3 to 4, so completeschedule begins with
        // programconf "2;Winter;0;0", then day 0 and the values 4, 3, 3.
        waitUntil { server.parameters(serial)["completeschedule"]?.startsWith("2;Winter;0;0;0;4;3;3") == true }
    }

    @Test
    fun temperatureSettingsAreSaved() {
        val activity = openThermostat(serial).get()
        online()
        val intent = menu(activity, R.id.menu_temperature_settings)
        val temperature = Robolectric.buildActivity(TemperatureActivity::class.java, intent).setup().get()
        val fields = views(form(temperature)).filterIsInstance<EditText>()
        // Every field gets 18, then the first gets 22.5. The server expects heatingtempcomfortplus
        // as "+22.5" and tempantifreeze as "+18.0", signed and with one decimal.
        fields.forEach { it.setText("18") }
        fields[0].setText("22.5")
        temperature.findViewById<View>(R.id.btn_save).performClick()
        waitUntil { server.parameters(serial)["heatingtempcomfortplus"] == "+22.5" && server.parameters(serial)["tempantifreeze"] == "+18.0" }
        // The confirmation shows before the test ends, so that it does not run into the next one.
        waitUntil { shows(temperature.window.decorView, temperature.getString(R.string.command_sent)) }
    }

    @Test
    fun anEmptiedTemperatureIsRefused() {
        val activity = openThermostat(serial).get()
        val temperature = Robolectric.buildActivity(TemperatureActivity::class.java, menu(activity, R.id.menu_temperature_settings)).setup().get()
        // Emptying the first field must show the invalid-parameters message and send no topic 03
        // command. This test does not wait for online.
        views(form(temperature)).filterIsInstance<EditText>()[0].setText("")
        val before = commandsSent(serial, "03")
        temperature.findViewById<View>(R.id.btn_save).performClick()
        waitUntil { shows(temperature.window.decorView, temperature.getString(R.string.kswitch_ble_conf_parameters_invalid)) }
        assertEquals(before, commandsSent(serial, "03"))
    }

    @Test
    fun thermostatSettingsAreSaved() {
        val activity = openThermostat(serial).get()
        online()
        val intent = menu(activity, R.id.menu_device_settings)
        val settings = Robolectric.buildActivity(ThermostatSettingsActivity::class.java, intent).setup().get()
        // The settings form holds exactly one EditText, so single() fails if fields are added.
        // lang is expected as "it" though the test never sets it.
        views(form(settings)).filterIsInstance<EditText>().single().setText("Hall thermostat")
        settings.findViewById<View>(R.id.btn_save).performClick()
        waitUntil { server.parameters(serial)["name"] == "Hall thermostat" && server.parameters(serial)["lang"] == "it" }
        waitUntil { shows(settings.window.decorView, settings.getString(R.string.command_sent)) }
    }
}
