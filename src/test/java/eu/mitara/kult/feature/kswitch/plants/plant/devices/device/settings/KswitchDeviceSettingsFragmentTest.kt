/*
 * Robolectric tests that drive a device's settings screen in KswitchMainActivity against the
 * `server` inherited from StandInTest and check what each save stores there. Each test seeds
 * server parameters if it needs them, opens one device by serial through openSettings, changes
 * controls through the dialog and picker helpers, and ends with save. save clicks the button and
 * then waits until the test's predicate on the server holds and navigation is back on the plant
 * screen. The `activity` field is reassigned by openSettings and by the rotation test, and every
 * helper reads it afresh, so all of them act on the current instance.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import com.wdullaer.materialdatetimepicker.time.Timepoint
import eu.mitara.kult.R
import eu.mitara.kult.StandInTest
import eu.mitara.kult.database.Injection
import eu.mitara.kult.database.entities.GenericObjectEntity
import eu.mitara.kult.feature.kswitch.KswitchMainActivity
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel.KswitchDeviceItem
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel.PollingParametersDeviceItem
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.data.KswitchDeviceData.LedColor
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class KswitchDeviceSettingsFragmentTest : StandInTest() {

    /**
     * Reassigned on each launch and after recreate(); helpers look views up through this field,
     * never through a captured instance.
     */
    private lateinit var activity: KswitchMainActivity
    /**
     * Kept so a test can recreate the same activity, as after a rotation.
     */
    private lateinit var launcher: ActivityController<KswitchMainActivity>

    /**
     * Returns null while the view is absent, so a waitUntil condition built on it stays false
     * instead of throwing before the screen appears.
     */
    private fun text(id: Int) = activity.findViewById<TextView>(id)?.text?.toString()

    /**
     * Throws if the fragment at nav_host_fragment is missing or is not a NavHostFragment.
     */
    private fun navController() =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /** Opens a device's settings from the plant screen, with the arguments the devices list passes. */
    private fun openSettings(
        serial: String,
        item: (GenericObjectEntity) -> PollingParametersDeviceItem = { BaseDevicesViewModel.buildDeviceItem(it) as PollingParametersDeviceItem },
    ): GenericObjectEntity {
        // setup() runs the activity through create, start and resume, and the controller is stored
        // for a later recreate().
        activity = Robolectric.buildActivity(KswitchMainActivity::class.java).setup().also { launcher = it }.get()
        var device: GenericObjectEntity? = null
        // Waits for both the device row in the local database and the plant screen showing "Home",
        // so navigation starts from the plant screen with the device already known.
        waitUntil {
            device = io { Injection.provideRoomDataSource().getAllGenericObjects() }.firstOrNull { it.serial == serial }
            device != null && text(R.id.text_plant_name) == "Home"
        }
        // Not null here, because the wait above only ends once the lookup found the serial.
        val d = device!!
        // The default factory casts the built item to PollingParametersDeviceItem and throws
        // ClassCastException for a device whose item is another type. That is why the probe test
        // passes its own factory.
        navController().navigate(
            R.id.action_kswitchPlantFragment_to_kswitchDeviceSettingsFragment,
            KswitchDeviceSettingsFragmentArgs(KswitchDeviceSettingsFragment.Arguments.arguments(d.plantId, d.id, item(d), true)).toBundle()
        )
        // The device name in the header shows that the settings fragment has bound the device.
        waitUntil { text(R.id.text_device_name) == d.name }
        return d
    }

    private fun rename(newName: String) {
        // The rename dialog's EditText is taken from android.R.id.custom if present, otherwise
        // from a depth-first search of the window. The `!!` fails the test if neither finds one.
        activity.findViewById<View>(R.id.button_edit_device_name).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        (dialog.findViewById<EditText>(android.R.id.custom) ?: findEditText(dialog.window!!.decorView))!!.setText(newName)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The header takes the new name before save, so this wait confirms the dialog was applied
        // on screen.
        waitUntil { text(R.id.text_device_name) == newName }
    }

    /**
     * Depth-first in child order: returns the first EditText found, or null when the subtree has
     * none.
     */
    private fun findEditText(view: View): EditText? = when (view) {
        is EditText -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findEditText(view.getChildAt(it)) }
        else -> null
    }

    /** Picks the item at index in the single-choice list dialog that the click opened. */
    private fun pickInListDialog(index: Int) {
        waitUntil { ShadowDialog.getLatestDialog() is MaterialDialog }
        val list = (ShadowDialog.getLatestDialog() as MaterialDialog).recyclerView
        // An unmeasured RecyclerView has no children under Robolectric. Laying it out at 1000 by
        // 2000 with no scroll makes child index equal item index, as long as the items fit.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.getChildAt(index).performClick()
    }

    /** Saves, waits until the stand-in has what was saved, and until the settings screen has closed. */
    private fun save(saved: () -> Boolean) {
        activity.findViewById<View>(R.id.button_save).performClick()
        // Both conditions are needed: the server may get the values before the screen closes, and
        // the screen closing alone does not prove what was stored.
        waitUntil { saved() && navController().currentDestination?.id == R.id.kswitchPlantFragment }
    }

    /** The saved message's animation is posted to the main looper: it runs before the app goes. */
    @After
    fun idleMainLooper() {
        // Without this, a runnable left on the paused main looper would run after the activity is
        // gone.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun diverterSettingsSaveNameAndWeeklyProgram() {
        // Every day starts with first field 0, which the assertion below reads as disabled. Only
        // the switch this test turns on can then differ.
        listOf("Dom", "Lun", "Mar", "Mer", "Gio", "Ven", "Sab").forEach { server.setParameter("DV00000002", "cronoProg$it", "0-08:00-12:00") }
        openSettings("DV00000002")
        rename("Porch lamp")
        val week = activity.findViewById<RecyclerView>(R.id.rv_crono_prog)
        waitUntil { week.adapter?.itemCount == 7 }
        // The 4000 px height lets all seven day rows be laid out as children.
        week.measure(0, 0); week.layout(0, 0, 1000, 4000)
        // The day is matched by its label, so the test does not depend on where Monday sits in the
        // list.
        val monday = (0 until week.childCount).map { week.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.text_week_day).text == activity.getString(R.string.weekdays_monday) }
        monday.findViewById<View>(R.id.switch_crono_day).performClick()

        // Worked value: the Sunday triple 0;08:00;12:00, then Monday 1;08:00;12:00, then five
        // disabled triples. That is seven triples of enabled;start;end joined by ';'.
        save { server.parameters("DV00000002")["name"] == "Porch lamp" && server.parameters("DV00000002")["cronoProg"] != null }
        // Seven days of enabled;start;end, Sunday first: only Monday is on.
        assertEquals(
            "0;08:00;12:00;1;08:00;12:00" + ";0;08:00;12:00".repeat(5),
            server.parameters("DV00000002")["cronoProg"]
        )
    }

    @Test
    fun aWeekDayTurnedOnWhileTheDevicesListStillPollsItsItemIsSaved() {
        listOf("Dom", "Lun", "Mar", "Mer", "Gio", "Ven", "Sab").forEach { server.setParameter("DV00000002", "cronoProg$it", "0-08:00-12:00") }
        // Captured from the factory, so the test holds the very item object handed to the settings
        // screen.
        lateinit var listItem: PollingParametersDeviceItem
        openSettings("DV00000002") { (BaseDevicesViewModel.buildDeviceItem(it) as PollingParametersDeviceItem).also { listItem = it } }
        val week = activity.findViewById<RecyclerView>(R.id.rv_crono_prog)
        waitUntil { week.adapter?.itemCount == 7 }
        week.measure(0, 0); week.layout(0, 0, 1000, 4000)
        (0 until week.childCount).map { week.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.text_week_day).text == activity.getString(R.string.weekdays_tuesday) }
            .findViewById<View>(R.id.switch_crono_day).performClick()
        // The devices list's poll, still running, rebuilds the week of the item it handed to the settings.
        listItem.updateMeasurements(null)

        // Sunday off, Monday off, Tuesday on, then four days off. The Tuesday switch made on
        // screen survives the item's rebuild.
        save { server.parameters("DV00000002")["cronoProg"] == "0;08:00;12:00;0;08:00;12:00;1;08:00;12:00" + ";0;08:00;12:00".repeat(4) }
    }

    @Test
    fun anAutomationIconIsChosenAndSaved() {
        openSettings("SC00000006")
        chooseIcon(2)

        // The icon name is searched in the whole plant JSON as text, so the check holds wherever
        // the plant stores it.
        save { "ic_automation_0790" in server.plant("plant-1").toString() }
    }

    @Test
    fun anAutomationIconIsChosenAfterARotationWithTheChooserOpen() {
        openSettings("SC00000006")
        // The chooser dialog is left open when the activity is recreated.
        activity.findViewById<View>(R.id.button_choose_icon).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // recreate() replaces the instance; reassigning `activity` makes chooseIcon and save act
        // on the new one.
        activity = launcher.recreate().get()
        // The restored settings show the device name again before the chooser is reopened on the
        // new instance.
        waitUntil { text(R.id.text_device_name) == "Gate" }
        chooseIcon(3)

        save { "ic_automation_0800" in server.plant("plant-1").toString() }
    }

    /** Opens the icon chooser from the settings and picks the icon at the given position of its grid of 12. */
    private fun chooseIcon(position: Int) {
        activity.findViewById<View>(R.id.button_choose_icon).performClick()
        // The wait ends only once the dialog's grid is bound with all 12 icons, so the click below
        // hits a laid-out item.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.list)?.adapter?.itemCount == 12 }
        val icons = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.list)
        icons.measure(0, 0); icons.layout(0, 0, 1000, 4000)
        icons.getChildAt(position).performClick()
    }

    /** Opens the presence LED screen of the settings, does the block there, and comes back. */
    private fun onPresenceLedScreen(block: () -> Unit) {
        activity.findViewById<View>(R.id.button_presence_led).performClick()
        // The block runs only after the LED destination is current, so its view lookups find the
        // LED screen's views.
        waitUntil { navController().currentDestination?.id == R.id.kswitchDeviceSettingsLedFragment }
        block()
        // Popping back returns to the settings screen, whose save button holds the LED changes
        // too.
        navController().popBackStack()
        waitUntil { navController().currentDestination?.id == R.id.kswitchDeviceSettingsFragment }
    }

    @Test
    fun ledSettingsOfAKswitchAreSaved() {
        openSettings("SB00000004")
        onPresenceLedScreen {
            activity.findViewById<View>(R.id.text_color_action).performClick()
            // The position is RED's index in LedColor.valuesSorted(), and that index is clicked as
            // the dialog's row.
            pickInListDialog(LedColor.valuesSorted().indexOf(LedColor.RED))
            waitUntil { text(R.id.text_color_action) == activity.getString(R.string.kswitch_settings_led_color_red) }
        }

        // RED is stored under ledPresenzaColore as "1".
        save { server.parameters("SB00000004")["ledPresenzaColore"] == "1" }
    }

    @Test
    fun probeSettingsSaveOffsetAndHysteresis() {
        // The devices list opens a probe's settings with its item wrapped as a K-switch item.
        openSettings("PR00000003") { KswitchDeviceItem(it) }
        // Typing only after the loaded offset "0" is shown means the screen has filled the field
        // before the test's values are set.
        waitUntil { activity.findViewById<EditText>(R.id.text_offset).text.toString() == "0" }
        activity.findViewById<EditText>(R.id.text_offset).setText("-1.5")
        activity.findViewById<EditText>(R.id.text_hysteresis).setText("0.5")

        save { server.parameters("PR00000003")["isteresi"] == "0.5" }
        // Checked after save, since the save wait only covered isteresi.
        assertEquals("-1.5", server.parameters("PR00000003")["offsetTerm"])
    }

    @Test
    fun hubManagedDeviceIsRenamed() {
        openSettings("HL00000009")
        rename("Sofa light")

        // A hub-managed device's rename is stored on the server like any other device's.
        save { server.parameters("HL00000009")["name"] == "Sofa light" }
    }

    @Test
    fun blindSettingsSaveTheGeoAction() {
        openSettings("BL00000005")
        activity.findViewById<View>(R.id.text_geo_action).performClick()
        // Row 0 of the geo action list; the label check below confirms it is the turn-on action.
        pickInListDialog(0)
        waitUntil { text(R.id.text_geo_action) == activity.getString(R.string.kswitch_settings_geo_action_turn_on) }

        // The turn-on geo action is stored as "1".
        save { server.parameters("BL00000005")["geoAction"] == "1" }
    }

    @Test
    fun automationScSettingsSaveTheImpulse() {
        openSettings("SC00000006")
        // An SC device's settings screen shows the presence LED label.
        assertEquals(activity.getString(R.string.kswitch_settings_led_presence_title), text(R.id.text_presence_led_label))
        activity.findViewById<EditText>(R.id.text_impulse).setText("2")

        save { server.parameters("SC00000006")["scImpulseLength"] == "2" }
    }

    @Test
    fun automationHvSettingsSaveTheImpulsesOfItsConfiguration() {
        openSettings("HV00000007")
        activity.findViewById<EditText>(R.id.text_impulse1).setText("1.5")
        activity.findViewById<EditText>(R.id.text_impulse2).setText("2.5")

        // impulse2 is saved as the close impulse and impulse1 as hvOpenImpulseLenght, a key used
        // as spelled.
        save { server.parameters("HV00000007")["hvCloseImpulseLength"] == "2.5" }
        assertEquals("1.5", server.parameters("HV00000007")["hvOpenImpulseLenght"])
    }

    /** Sets the time picker that the click opened to hour:minute and confirms it. */
    private fun pickTime(hour: Int, minute: Int) {
        var picker: TimePickerDialog? = null
        waitUntil {
            // The picker is looked up by tag in the platform fragment manager,
            // activity.fragmentManager, not the support one.
            picker = activity.fragmentManager.findFragmentByTag("TIME_PICK_TAG") as? TimePickerDialog
            picker?.dialog?.isShowing == true
        }
        // Sets the time on the radial layout directly instead of dragging, then confirms with the
        // OK button.
        picker!!.view.findViewById<RadialPickerLayout>(R.id.mdtp_time_picker).setTime(Timepoint(hour, minute))
        picker!!.view.findViewById<View>(R.id.mdtp_ok).performClick()
        // Waiting for the tagged fragment to go keeps a following pickTime from finding this
        // closed picker.
        waitUntil { activity.fragmentManager.findFragmentByTag("TIME_PICK_TAG") == null }
    }

    @Test
    fun ledTimeRangeIsSetThroughThePickers() {
        openSettings("SB00000004")
        onPresenceLedScreen {
            // The click toggles the all-day switch so the start and end time rows can be tapped.
            activity.findViewById<View>(R.id.switch_time_allday).performClick()
            activity.findViewById<View>(R.id.text_start_time_action).performClick()
            pickTime(7, 30)
            activity.findViewById<View>(R.id.text_end_time_action).performClick()
            pickTime(22, 15)
            waitUntil { text(R.id.text_end_time_action) == "22:15" }
        }

        save { server.parameters("SB00000004")["ledPresenzaTimeStop"] == "22:15" }
        // The start time 7:30 is stored zero-padded as "07:30".
        assertEquals("07:30", server.parameters("SB00000004")["ledPresenzaTimeStart"])
    }

    @Test
    fun diverterWeeklyProgramDayTimesAreSetThroughThePickers() {
        // Every day is enabled here, so only Tuesday's times differ afterwards.
        listOf("Dom", "Lun", "Mar", "Mer", "Gio", "Ven", "Sab").forEach { server.setParameter("DV00000002", "cronoProg$it", "1-08:00-12:00") }
        openSettings("DV00000002")
        val week = activity.findViewById<RecyclerView>(R.id.rv_crono_prog)
        waitUntil { week.adapter?.itemCount == 7 }
        week.measure(0, 0); week.layout(0, 0, 1000, 4000)
        // A lambda, so the Tuesday row is looked up again after each pick and a rebound row is
        // never used stale.
        val tuesday = { (0 until week.childCount).map { week.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.text_week_day).text == activity.getString(R.string.weekdays_tuesday) } }
        tuesday().findViewById<View>(R.id.text_crono_on_action).performClick()
        pickTime(6, 45)
        tuesday().findViewById<View>(R.id.text_crono_off_action).performClick()
        pickTime(21, 5)

        save { server.parameters("DV00000002")["cronoProg"]?.contains("1;06:45;21:05") == true }
        // Worked value: 6,45 and 21,5 become 06:45 and 21:05 in the third triple, Tuesday counted
        // from Sunday. The other six triples keep 1;08:00;12:00.
        assertEquals(
            "1;08:00;12:00;1;08:00;12:00;1;06:45;21:05" + ";1;08:00;12:00".repeat(4),
            server.parameters("DV00000002")["cronoProg"]
        )
    }
}
