package eu.mitara.kult.feature.kswitch.plants.plant.devices

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import eu.mitara.kult.R
import eu.mitara.kult.StandInTest
import eu.mitara.kult.database.entities.DeviceType
import eu.mitara.kult.database.entities.UniqueType
import eu.mitara.kult.feature.add_therm.AddThermActivity
import eu.mitara.kult.feature.kswitch.KswitchMainActivity
import eu.mitara.kult.feature.thermostat.ThermostatActivity
import eu.mitara.kult.http.model.AddDeviceReqModel
import eu.mitara.kult.http.repo.PlantsRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class KswitchPlantDevicesListFragmentTest : StandInTest() {

    private fun startDevicesTab(): RecyclerView {
        val activity = Robolectric.buildActivity(KswitchMainActivity::class.java).setup().get()
        // The adapter stays empty until the plant's devices have been loaded.
        waitUntil { (activity.findViewById<RecyclerView>(R.id.list_devices)?.adapter?.itemCount ?: 0) > 0 }
        return activity.findViewById(R.id.list_devices)
    }

    /** The rows as laid out on a screen tall enough for all of them. */
    private fun rows(list: RecyclerView): List<View> {
        // Exactly 1080 wide and at most 40000 high, tall enough that every row is bound as a
        // child.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 40000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun row(list: RecyclerView, name: String): View? = rows(list).firstOrNull { name in texts(it) }

    /** Polling of a commanded device pauses for up to 10 s, more than waitUntil allows. */
    private fun waitLong(condition: () -> Boolean) {
        // Each AssertionError from waitUntil is caught and the wait starts over, up to six times.
        // The seventh call lets its failure through.
        repeat(6) { try { waitUntil(condition); return } catch (e: AssertionError) { } }
        waitUntil(condition)
    }

    @Test
    fun theDevicesTabListsThePlantsDevicesWithTheirPolledState() {
        val list = startDevicesTab()
        // The stand-in lives for the whole class: the door button may have been removed by another test.
        val names = listOf("Window shutter", "Wall lamp", "Hall probe", "Bedroom blind", "Gate", "Garage door",
            "Ceiling light", "Dimmer", "Awning", "Living thermostat")
        try {
            waitLong { names.all { row(list, it) != null } }
            waitLong { "20.5°C" in texts(row(list, "Living thermostat")!!) && "50%" in texts(row(list, "Bedroom blind")!!) }
        } catch (e: AssertionError) {
            // The failure message lists every laid-out row's texts, so the missing name or value
            // can be seen.
            throw AssertionError("rows: " + rows(list).map { texts(it) }, e)
        }
    }

    @Test
    fun aSwitchCommandFromARowReachesTheServerAndTheNextPollShowsIt() {
        val list = startDevicesTab()
        waitUntil { row(list, "Wall lamp") != null }
        row(list, "Wall lamp")!!.findViewById<View>(R.id.light_on_bckg).performClick()
        // The click on the lamp's tile must set its value to 1 on the server.
        waitUntil { server.parameters("DV00000002")["value"] == "1" }
        // Polling of the lamp resumes after its pause (10 s at the default period): a poll after that.
        val resumed = System.currentTimeMillis() + 10_500
        waitLong { System.currentTimeMillis() > resumed }
        // Only requests made after this index count, so the poll that is found comes after the
        // pause.
        val requestsAfterPause = server.requests().size
        // A request to devices/parameters is a poll of device state.
        waitLong { server.requests().drop(requestsAfterPause).any { it.endsWith("/devices/parameters") } }
        // That poll's result turns the lamp's row to On.
        waitUntil { "On" in texts(row(list, "Wall lamp")!!) }
    }

    @Test
    fun aThermostatIsSwitchedOffFromItsRow() {
        val list = startDevicesTab()
        waitUntil { row(list, "Living thermostat") != null }
        // The status button opens an AlertDialog list of choices, and choice 0 turns the
        // thermostat off, shown as status 0 on the server.
        row(list, "Living thermostat")!!.findViewById<View>(R.id.ibt_device_status).performClick()
        waitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        val choices = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // performItemClick needs a view, so the adapter builds the view for position 0.
        choices.performItemClick(choices.adapter.getView(0, null, choices), 0, 0)
        waitUntil { server.parameters("TW00000013")["status"] == "0" }
    }

    @Test
    fun filteringByTypeShowsOnlyThatTypeAndResetShowsAllAgain() {
        val list = startDevicesTab()
        // At least 12 rows must have loaded before filtering. That count is kept to compare with
        // after the reset.
        waitUntil { list.adapter!!.itemCount >= 12 }
        val all = list.adapter!!.itemCount

        list.rootView.findViewById<View>(R.id.button_filter).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<Spinner>(R.id.spinner_type)?.adapter?.count ?: 0 > 1 }
        val dialog = ShadowDialog.getLatestDialog()
        val types = dialog.findViewById<Spinner>(R.id.spinner_type)
        // The diverter is found by its localised label, so the test does not depend on the
        // spinner's order.
        val diverter = (0 until types.adapter.count).first { types.adapter.getItem(it) == list.context.getString(UniqueType.DIVERTER.stringRes()) }
        types.setSelection(diverter)
        // One turn of the main looper lets the spinner's selection take effect before Apply.
        waitUntil { true }
        dialog.findViewById<View>(R.id.button_apply).performClick()
        waitUntil { list.adapter!!.itemCount == 2 }
        // Both diverter rows, the wall lamp and the ceiling light, remain.
        assertEquals(setOf("Wall lamp", "Ceiling light"), rows(list).flatMap { texts(it) }.filter { it == "Wall lamp" || it == "Ceiling light" }.toSet())

        list.rootView.findViewById<View>(R.id.button_filter).performClick()
        // Each press of the filter button opens a new dialog, so the test waits until the latest
        // dialog differs from the first.
        waitUntil { ShadowDialog.getLatestDialog() !== dialog }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_reset).performClick()
        waitUntil { list.adapter!!.itemCount == all }
    }

    @Test
    fun aDeviceIsRemovedFromThePlantThroughItsRowMenu() {
        val list = startDevicesTab()
        waitUntil { row(list, "Door button") != null }
        row(list, "Door button")!!.findViewById<View>(R.id.btn_options).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        val delete = (0 until menu.size()).map { menu.getItem(it) }.first { it.title == list.context.getString(R.string.kswitch_plant_devices_list_device_menu_delete) }
        // The item's invoke method, reached by reflection, runs the menu's click handling. Delete
        // then asks for confirmation in an AlertDialog.
        delete.javaClass.getMethod("invoke").invoke(delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { server.plant("plant-1").toString().contains("SB00000004").not() }
        // Wall lamp must still be there, so an empty list does not pass as a removal.
        waitUntil { row(list, "Door button") == null && row(list, "Wall lamp") != null }
    }

    /** Drags a row's slider to the value and lets go, as a finger does. */
    private fun slide(row: View, seekBarId: Int, progress: Int) {
        val seekBar = row.findViewById<SeekBar>(seekBarId)
        // Calling the listener's start and stop around the progress change gives the callbacks a
        // finger drag gives.
        val listener = shadowOf(seekBar).onSeekBarChangeListener
        listener.onStartTrackingTouch(seekBar)
        seekBar.progress = progress
        listener.onStopTrackingTouch(seekBar)
    }

    @Test
    fun aDimmerSetFromItsRowReachesItsHub() {
        val list = startDevicesTab()
        waitUntil { row(list, "Dimmer") != null }
        slide(row(list, "Dimmer")!!, R.id.dimmer_intensity, 40)
        // Dimmer progress 40 reaches the hub's value as 400.
        waitUntil { server.parameters("HD00000010")["value"] == "400" }
    }

    @Test
    fun aBlindMovedFromItsRowGetsItsNewTarget() {
        val list = startDevicesTab()
        waitUntil { row(list, "Bedroom blind") != null }
        slide(row(list, "Bedroom blind")!!, R.id.seekbar_target_value, 80)
        // The blind's progress 80 reaches the server unchanged as its targetValue.
        waitUntil { server.parameters("BL00000005")["targetValue"] == "80" }
    }

    @Test
    fun aShutterWithNoStoredTargetIsMovedFromItsRow() {
        // Both parameters are set before the tab starts, so the first poll already reads an empty
        // target and the shutter going up.
        server.setParameter("SH00000001", "targetValue", "")
        server.setParameter("SH00000001", "statoTapparella", "1")
        val list = startDevicesTab()
        // Polled: the row shows the shutter going up, and holds its empty target.
        waitLong { row(list, "Window shutter")?.let { list.context.getString(R.string.kswitch_devices_aut_up) in texts(it) } == true }
        slide(row(list, "Window shutter")!!, R.id.seekbar_target_value, 30)
        waitUntil { server.parameters("SH00000001")["targetValue"] == "30" }
    }

    @Test
    fun aSceneButtonRowRunsItsSecondScene() {
        // Another test of the class may have removed the button from the plant.
        if ("SB00000004" !in server.plant("plant-1").toString())
            io { PlantsRepository().addDevice("plant-1", AddDeviceReqModel(null, "Door button", "SB00000004", DeviceType.SCENE_BUTTON)).blockingGet() }
        val list = startDevicesTab()
        waitUntil { row(list, "Door button") != null }
        // The second scene button sends scene index 2.
        row(list, "Door button")!!.findViewById<View>(R.id.btn_scene_2).performClick()
        waitUntil { server.parameters("SB00000004")["idxScenario"] == "2" }
    }

    @Test
    fun filteringByRoomShowsOnlyThatRoomsDevicesAndResetShowsAllAgain() {
        val list = startDevicesTab()
        waitUntil { list.adapter!!.itemCount >= 12 }
        val all = list.adapter!!.itemCount

        list.rootView.findViewById<View>(R.id.button_filter).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<Spinner>(R.id.spinner_room)?.adapter?.count ?: 0 > 1 }
        val dialog = ShadowDialog.getLatestDialog()
        val rooms = dialog.findViewById<Spinner>(R.id.spinner_room)
        // The room is chosen by its label, whatever the spinner's order.
        rooms.setSelection((0 until rooms.adapter.count).first { rooms.adapter.getItem(it) == "Bedroom" })
        waitUntil { true }
        dialog.findViewById<View>(R.id.button_apply).performClick()
        // The bedroom holds the probe, the blind and the V2 thermostat (its row shows the polled name, which the stand-in lacks).
        waitUntil { list.adapter!!.itemCount == 3 }
        // Two of the three Bedroom rows are matched by name.
        assertEquals(2, listOf("Hall probe", "Bedroom blind").count { row(list, it) != null })

        list.rootView.findViewById<View>(R.id.button_filter).performClick()
        waitUntil { ShadowDialog.getLatestDialog() !== dialog }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_reset).performClick()
        waitUntil { list.adapter!!.itemCount == all }
    }

    @Test
    fun aThermostatOpensFromItsRow() {
        val list = startDevicesTab()
        waitUntil { row(list, "Living thermostat") != null }
        // The row click starts ThermostatActivity, which is read from the application's record of
        // started activities.
        row(list, "Living thermostat")!!.performClick()

        val app = shadowOf(list.context.applicationContext as android.app.Application)
        waitUntil { app.peekNextStartedActivity() != null }
        val intent = app.nextStartedActivity
        assertEquals(ThermostatActivity::class.java.name, intent.component?.className)
        // The intent carries the thermostat's serial as its resource id.
        assertEquals("TW00000013", intent.getStringExtra("BUNDLE_RESOURCE_ID_KEY"))
    }

    @Test
    fun aV1ThermostatIsAddedFromTheAddDeviceChooser() {
        val list = startDevicesTab()
        list.rootView.findViewById<View>(R.id.fab_add_device).performClick()
        var chooser: android.app.Dialog? = null
        repeat(2) { // Thermostat, then Thermostat (V1)
            // Each step opens a new MaterialDialog, so the test waits until the latest one differs
            // from the chooser just used.
            waitUntil { ShadowDialog.getLatestDialog().let { it is MaterialDialog && it !== chooser } }
            chooser = ShadowDialog.getLatestDialog()
            (chooser as MaterialDialog).recyclerView.run { measure(0, 0); layout(0, 0, 1000, 2000); getChildAt(0).performClick() }
        }
        val app = shadowOf(list.context.applicationContext as android.app.Application)
        waitUntil { app.peekNextStartedActivity() != null }
        val add = Robolectric.buildActivity(AddThermActivity::class.java, app.nextStartedActivity).setup().get()
        // The form's children are all TextViews: the first takes the serial and the second the
        // name.
        val fields = add.findViewById<ViewGroup>(R.id.form).let { f -> (0 until f.childCount).map { f.getChildAt(it) as TextView } }
        fields[0].text = "TW00000088"
        fields[1].text = "Study thermostat"
        add.findViewById<View>(R.id.btn_save).performClick()
        waitUntil { add.isFinishing }
        // Saving registers the thermostat to the plant on the server.
        assertEquals("1", server.parameters("TW00000088")["plantregistration"])
    }

    @Test
    fun aThermostatV2AddedToThePlantShowsItsName() {
        // As the thermostat V2 registration over Bluetooth adds it.
        io { PlantsRepository().addDevice("plant-1", AddDeviceReqModel(null, "Attic thermostat", "T200000077", DeviceType.THERMOSTAT)).blockingGet() }
        val list = startDevicesTab()
        // The row is matched by the name given when the device was added.
        waitLong { row(list, "Attic thermostat") != null }
    }
}
