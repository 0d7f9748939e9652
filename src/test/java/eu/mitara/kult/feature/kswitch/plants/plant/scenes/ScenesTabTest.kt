/*
 * Exercises the scenes tab of the plant screen end to end. Each test seeds scenes or device
 * parameters on the server, launches KswitchMainActivity and opens the Scenes tab. It then drives
 * scene rows, dialogs and the scene settings and command action screens by clicks. Results are
 * checked in three places: the laid-out views, the server's plant JSON and the scenes stored in
 * KBlueDatabase. RecyclerViews are measured and laid out by hand so that their rows exist as
 * children, and each step waits for its screen or value before the next one. closeApp drains the
 * main looper and then tears the activity down.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.scenes

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import eu.mitara.kult.R
import eu.mitara.kult.StandInTest
import eu.mitara.kult.database.KBlueDatabase
import eu.mitara.kult.feature.kswitch.KswitchMainActivity
import eu.mitara.kult.http.model.ParValuesReqModel
import eu.mitara.kult.http.model.SceneCommandReqModel
import eu.mitara.kult.http.model.SceneReqModel
import eu.mitara.kult.http.repo.PlantsRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScenesTabTest : StandInTest() {

    /**
     * The plant that every seed, server lookup and database query in this class works on.
     */
    private val plantId = "plant-1"
    /**
     * Set only by openScenesTab, which is why closeApp checks isInitialized before tearing down.
     */
    private lateinit var controller: ActivityController<KswitchMainActivity>
    private lateinit var activity: KswitchMainActivity

    /**
     * Looked up again on each call, so it follows whichever fragment the host holds at that
     * moment.
     */
    private fun navController() =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /**
     * Yields null while the view is absent, so a wait can poll it before the screen exists.
     */
    private fun text(id: Int) = activity.findViewById<TextView>(id)?.text?.toString()

    /**
     * Unlike text, this expects the view to be on screen already.
     */
    private fun click(id: Int) = activity.findViewById<View>(id).performClick()

    /** The launcher on its plant screen, with the scenes tab chosen. */
    private fun openScenesTab() {
        // setup() takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(KswitchMainActivity::class.java).setup()
        activity = controller.get()
        // Until the plant is read, the launcher may still swap its plant screen for the empty one and back.
        waitUntil { activity.findViewById<TextView>(R.id.text_plant_name)?.text == "Home" }
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text == "Scenes" }.select()
        waitUntil { rows().isNotEmpty() }
    }

    /**
     * A RecyclerView makes its row views only on a layout pass, so the list is laid out at 1000 by
     * 4000 first. Only the rows that fit in that height come back, and the result is empty while
     * the list is not on screen.
     */
    private fun rows(): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.list_scenes) ?: return emptyList()
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Null both when no scene of that name exists and when the list is not shown yet.
     */
    private fun row(name: String) = rows().firstOrNull { it.findViewById<TextView>(R.id.txt_scene_name).text == name }

    /**
     * Reads the plant's current JSON from the server on each call and gives null when no scene has
     * that name.
     */
    private fun serverScene(name: String) =
        server.plant(plantId).getAsJsonArray("scenes").map { it.asJsonObject }.firstOrNull { it.get("name").asString == name }

    /**
     * Looks in the local database instead of the server, so a test can check that both copies
     * agree.
     */
    private fun dbScene(name: String) =
        io { KBlueDatabase.getInstance().sceneDao() }.getScenesWithPlantId(plantId).awaitValue().firstOrNull { it.name == name }

    /** Creates a scene on the server with one command on the wall lamp, before the app starts and reads the plant. */
    private fun seedScene(name: String, lampValue: String): String = io {
        PlantsRepository().addScene(
            plantId,
            SceneReqModel(null, "Europe/Rome", name, listOf(SceneCommandReqModel(ParValuesReqModel(value = lampValue), "DV00000002", "10", 0)))
        ).blockingGet().scenes.single { it.name == name }.id
    }

    /**
     * The dialog's EditText is found by walking the view tree rather than by id. The wait at the
     * end holds until the new name shows on the settings screen.
     */
    private fun rename(newName: String) {
        click(R.id.button_edit_scene_name)
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        findEditText(dialog.window!!.decorView)!!.setText(newName)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { text(R.id.text_scene_name) == newName }
    }

    /**
     * Depth-first: it returns the first EditText in child order, or null when the tree has none.
     */
    private fun findEditText(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findEditText(view.getChildAt(it)) }
        else -> null
    }

    /** Adds a command on the named device: picks it, sets its action on the action screen, saves it. */
    private fun addCommand(device: String, setAction: () -> Unit) {
        val commandsBefore = commandCount()
        click(R.id.fab_add_command)
        waitUntil { targets().any { it.text == device } }
        targets().single { it.text == device }.performClick()
        // The destination id can change before that screen's views exist, so the wait also
        // requires one of its buttons.
        waitUntil { navController().currentDestination?.id == R.id.fragmentKswitchSceneSettingsCommandActionFragment && activity.findViewById<View>(R.id.button_delay_change) != null }
        setAction()
        click(R.id.button_save)
        waitUntil { navController().currentDestination?.id == R.id.kswitchSceneSettingsFragment && commandCount() == commandsBefore + 1 }
    }

    /**
     * Every child of layout_targets is cast to TextView, and any other child type fails the cast.
     */
    private fun targets(): List<TextView> {
        val layout = activity.findViewById<LinearLayout>(R.id.layout_targets) ?: return emptyList()
        return (0 until layout.childCount).map { layout.getChildAt(it) as TextView }
    }

    /**
     * Gives 0 while the command list is absent, so count comparisons made too early are false
     * rather than throwing.
     */
    private fun commandCount() = activity.findViewById<RecyclerView>(R.id.include_list)?.adapter?.itemCount ?: 0

    /**
     * single() fails if the scene holds no command for that resourceId, or more than one.
     */
    private fun command(scene: JsonObject, serial: String) =
        scene.getAsJsonArray("sceneCommands").map { it.asJsonObject }.single { it.get("resourceId").asString == serial }

    /**
     * Null when the command's parValues lack that name.
     */
    private fun parValue(command: JsonObject, name: String) = command.getAsJsonObject("parValues").get(name)?.asString

    /**
     * Messages and animations posted to the main looper run before the app goes; the app goes with its
     * activity, so that the devices tab stops polling before the next test's database opens.
     */
    @After
    fun closeApp() {
        // Idled before teardown too, so work still queued runs against a live activity.
        shadowOf(Looper.getMainLooper()).idle()
        // Skipped when the test failed before openScenesTab built the activity.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theScenesTabListsThePlantsScenes() {
        openScenesTab()
        // Good night is not seeded here, so it must already be among the plant's scenes on the
        // server.
        waitUntil { row("Good night") != null }
    }

    @Test
    fun aSceneRunFromItsRowAppliesItsCommandsOnTheServer() {
        seedScene("Lamp on", "1")
        // Starting at "0" means only the scene run can set the value the wait expects.
        server.setParameter("DV00000002", "value", "0")
        openScenesTab()
        waitUntil { row("Lamp on") != null }
        row("Lamp on")!!.findViewById<View>(R.id.btn_run).performClick()
        waitUntil { server.parameters("DV00000002")["value"] == "1" }
    }

    @Test
    fun aSceneIsDeletedFromItsRowOnTheServerAndInTheDatabase() {
        seedScene("Morning", "1")
        openScenesTab()
        waitUntil { row("Morning") != null }
        row("Morning")!!.findViewById<View>(R.id.btn_options).performClick()
        // Takes the second item of the row's popup menu. Its invoke method is not on the MenuItem
        // interface, so it is reached by reflection and acts as a tap would; the confirmation
        // dialog that follows is then accepted.
        val item = ShadowPopupMenu.getLatestPopupMenu().menu.getItem(1)
        item.javaClass.getMethod("invoke").invoke(item)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The row must vanish first, and only then are the server and the database checked.
        waitUntil { row("Morning") == null }
        assertNull(serverScene("Morning"))
        assertNull(dbScene("Morning"))
    }

    private fun rearrangedNames(): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.list) ?: return emptyList()
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.text_name).text.toString() }
    }

    @Test
    fun aNewSceneOrderIsSavedOnTheServerAndInTheDatabase() {
        // Added to the plant's existing scenes so the list holds at least two names to reorder.
        seedScene("Arrival", "1")
        // the server's scenes in an order that is not alphabetical, stored as the app would have them
        val reversed = server.plant(plantId).getAsJsonArray("scenes").map { it.asJsonObject.get("name").asString }
            .sortedBy { it.lowercase() }.reversed()
        val ids = reversed.map { serverScene(it)!!.get("id").asString }
        // Each id maps to its position as a string. With only Good night and Arrival, reversed is
        // [Good night, Arrival], so Good night gets "0" and Arrival gets "1".
        io { runBlocking { PlantsRepository().setScenesOrder(plantId, ids.mapIndexed { i, id -> id to i.toString() }.toMap()) } }
        openScenesTab()
        click(R.id.button_order)
        // The rearrange screen must first show the stored, reversed order.
        waitUntil { rearrangedNames() == reversed }
        click(R.id.button_reset)
        // Sorted on lower case, as the reversed list was built, so case does not decide the order.
        val alphabetical = reversed.sortedBy { it.lowercase() }
        waitUntil { rearrangedNames() == alphabetical }
        click(R.id.button_save)

        waitUntil { navController().currentDestination?.id == R.id.kswitchPlantFragment }
        // After saving, each scene's listOrder on the server must equal its index in the
        // alphabetical list.
        assertEquals(alphabetical.indices.toList(), alphabetical.map { serverScene(it)!!.get("listOrder").asInt })
        assertEquals(alphabetical, io { KBlueDatabase.getInstance().sceneDao() }.getScenesWithPlantId(plantId).awaitValue().map { it.name })
    }

    @Test
    fun aSceneIsCreatedWithNameTimingAndCommandsOfSeveralTypes() {
        openScenesTab()
        click(R.id.fab_create_scene)
        // Waits for both the settings destination and its name label, which can appear at
        // different times.
        waitUntil { navController().currentDestination?.id == R.id.kswitchSceneSettingsFragment && text(R.id.text_scene_name) != null }
        rename("Evening")

        click(R.id.button_edit_scene_timing)
        waitUntil { activity.findViewById<TimePicker>(R.id.time_picker) != null }
        // Timing is switched on before the time and the Monday box are set.
        activity.findViewById<SwitchMaterial>(R.id.switch_timing).isChecked = true
        activity.findViewById<TimePicker>(R.id.time_picker).apply { hour = 19; minute = 30 }
        val days = activity.findViewById<LinearLayout>(R.id.layout_days)
        (0 until days.childCount).map { days.getChildAt(it) as CheckBox }.single { it.text == "Monday" }.isChecked = true
        click(R.id.button_save)
        // 19:30 on Monday, as the settings screen is expected to summarise it.
        waitUntil { text(R.id.text_scene_timing) == "Mon at 19:30" }

        addCommand("Wall lamp") {
            click(R.id.tggl_light_on)
            click(R.id.button_delay_change)
            waitUntil { ShadowDialog.getLatestDialog() is MaterialDialog }
            val list = (ShadowDialog.getLatestDialog() as MaterialDialog).recyclerView
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            // Lays the dialog's list out first so its rows exist as children to click.
            list.getChildAt(1).performClick() // 30 seconds
            waitUntil { text(R.id.button_delay_change) == "30 seconds" }
        }
        // The progress of 50 set here is expected to reach the server as the value "500".
        addCommand("Dimmer") { activity.findViewById<SeekBar>(R.id.seekbar_dimmer_action).progress = 50 }
        addCommand("Living thermostat") {
            activity.findViewById<SwitchMaterial>(R.id.switch_state).isChecked = true
            // Waits for the shown setpoint of 21.0. One press of button_more then makes the 21.5
            // that the server is expected to receive.
            waitUntil { text(R.id.label_setpoint_value) == "21.0" }
            click(R.id.button_more)
        }
        click(R.id.button_save)

        // The server must hold the scene, and the app must be back on the plant screen.
        waitUntil { serverScene("Evening") != null && navController().currentDestination?.id == R.id.kswitchPlantFragment }
        val scene = serverScene("Evening")!!
        // Seconds, minutes, hours, day of month, month, day of week: 0 s, 30 min, 19 h, any month,
        // Monday.
        assertEquals("0 30 19 ? * MON", scene.get("cronExpression").asString)
        val lamp = command(scene, "DV00000002")
        assertEquals("1", parValue(lamp, "value"))
        // The 30 seconds chosen in the delay dialog, in milliseconds.
        assertEquals(30_000, lamp.get("delayMillis").asInt)
        assertEquals("500", parValue(command(scene, "HD00000010"), "value"))
        val thermostat = command(scene, "TW00000013")
        assertEquals(listOf("1", "21.5", "2"), listOf("status", "currentsetpoint", "mode").map { parValue(thermostat, it) })
        assertEquals("0 30 19 ? * MON", dbScene("Evening")!!.cronExpression)
    }

    @Test
    fun aSceneIsEditedFromItsRow() {
        val id = seedScene("Reading", "1")
        openScenesTab()
        waitUntil { row("Reading") != null }
        row("Reading")!!.performClick()
        // One command means the seeded lamp command has loaded from the server.
        waitUntil { text(R.id.text_scene_name) == "Reading" && commandCount() == 1 }
        rename("Reading light")
        click(R.id.button_save)

        waitUntil { dbScene("Reading light") != null }
        val scene = serverScene("Reading light")!!
        // Same id as the seeded scene: renaming updates the scene in place, with no new scene
        // added.
        assertEquals(id, scene.get("id").asString)
        assertEquals("1", parValue(command(scene, "DV00000002"), "value"))
        // The old name must be gone from the database as well.
        assertNull(dbScene("Reading"))
    }

    @Test
    fun leavingACommandsActionWithoutSavingLeavesTheCommandAsItWas() {
        seedScene("Corridor", "1")
        openScenesTab()
        waitUntil { row("Corridor") != null }
        row("Corridor")!!.performClick()
        waitUntil { commandCount() == 1 }
        val list = activity.findViewById<RecyclerView>(R.id.include_list)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // The first child is the single seeded command, whose value is "1".
        list.getChildAt(0).performClick()
        waitUntil { activity.findViewById<View>(R.id.tggl_light_off) != null }
        click(R.id.tggl_light_off)
        // Leaves the action screen by Back after choosing off, without saving.
        activity.onBackPressed()

        waitUntil { navController().currentDestination?.id == R.id.kswitchSceneSettingsFragment && commandCount() == 1 }
        val row = activity.findViewById<RecyclerView>(R.id.include_list).apply { measure(0, 0); layout(0, 0, 1000, 2000) }.getChildAt(0)
        // Still reads On, from the seeded value "1".
        assertEquals("On", row.findViewById<TextView>(R.id.text_action_value).text.toString())
    }

    @Test
    fun aSceneWithoutANameIsRefused() {
        openScenesTab()
        click(R.id.fab_create_scene)
        waitUntil { text(R.id.text_scene_name) == "Scene name" }
        // The request count is noted here so that only requests made after saving are checked.
        val requests = server.requests().size
        click(R.id.button_save)

        waitUntil { ShadowToast.getTextOfLatestToast() == "Give the scene a name" }
        // Any request after the snapshot counts, whether or not the save sent it; none of them may
        // be a POST to the plant's scenes.
        assertTrue(server.requests().drop(requests).none { it.startsWith("POST") && it.endsWith("/plants/$plantId/scenes") })
        // The settings screen must still be open, with no navigation away.
        assertEquals(R.id.kswitchSceneSettingsFragment, navController().currentDestination?.id)
    }

    @Test
    fun leavingWithUnsavedChangesAsksFirst() {
        openScenesTab()
        click(R.id.fab_create_scene)
        waitUntil { text(R.id.text_scene_name) == "Scene name" }
        rename("Draft")
        activity.onBackPressed()

        // Back with an unsaved name must bring up a dialog instead of leaving.
        waitUntil { ShadowDialog.getLatestDialog() is MaterialDialog }
        assertEquals(R.id.kswitchSceneSettingsFragment, navController().currentDestination?.id)
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        // Accepting the dialog lets the app leave to the plant screen.
        waitUntil { navController().currentDestination?.id == R.id.kswitchPlantFragment }
    }
}
