/*
 * Robolectric tests of the plant screen's rooms tab in KswitchMainActivity, checked against the
 * plant JSON held by StandInTest's `server` and, where stated, against the local Room database.
 * Tests that need extra rooms, groups, photos or an order create them through PlantsRepository
 * before the activity starts, so the app reads them at launch. Each test opens the tab through
 * openRoomsTab or openRoomWith, acts on rows, menus and the room, group and rearrange screens,
 * then waits until both the UI and the server agree. RecyclerViews are measured and laid out
 * before their children are read, since under Robolectric an unlaid list has none. openRoomsTab
 * stores its controller in `launcher`, and closeLauncher closes it after every test so polling
 * from one test does not reach later ones.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.rooms

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import eu.mitara.kult.R
import eu.mitara.kult.StandInTest
import eu.mitara.kult.database.Injection
import eu.mitara.kult.feature.add_therm.AddThermActivity
import eu.mitara.kult.feature.kswitch.KswitchMainActivity
import eu.mitara.kult.feature.thermostat.ThermostatActivity
import eu.mitara.kult.http.repo.PlantsRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class RoomsTabTest : StandInTest() {

    /**
     * Every read of server data and every seed in this class uses this plant.
     */
    private val plantId = "plant-1"

    /** The launcher on its plant screen, with the rooms tab chosen. */
    private fun openRoomsTab(): KswitchMainActivity {
        // The controller goes into `launcher` so that closeLauncher can close it after the test.
        val activity = Robolectric.buildActivity(KswitchMainActivity::class.java).setup().also { launcher = it }.get()
        // Until the plant is read, the launcher may still swap its plant screen for the empty one and back.
        waitUntil { activity.findViewById<TextView>(R.id.text_plant_name)?.text == "Home" }
        // The tab is chosen by its visible text "Rooms", not by position.
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text == "Rooms" }.select()
        waitUntil { rows(activity).isNotEmpty() }
        return activity
    }

    private fun rows(activity: KswitchMainActivity): List<View> {
        // Returns an empty list while the rooms list is not on screen, so a waitUntil on it keeps
        // polling instead of throwing.
        val list = activity.findViewById<RecyclerView>(R.id.list_rooms) ?: return emptyList()
        // Laid out at 1000 by 4000 so all rooms exist as children before they are counted.
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Null while no row has that exact name, which lets tests wait for a row to appear or
     * disappear.
     */
    private fun row(activity: KswitchMainActivity, name: String) =
        rows(activity).firstOrNull { it.findViewById<TextView>(R.id.txt_room_name).text == name }

    /**
     * The label is compared as rendered: one device shows as "1 devices" and two rooms as "2
     * rooms".
     */
    private fun count(activity: KswitchMainActivity, name: String) =
        row(activity, name)?.findViewById<TextView>(R.id.txt_element_count)?.text?.toString()

    private fun checkBoxes(activity: KswitchMainActivity, layoutId: Int): List<CheckBox> {
        val layout = activity.findViewById<LinearLayout>(layoutId) ?: return emptyList()
        // Every child is cast to CheckBox, so any other view in the layout would throw.
        return (0 until layout.childCount).map { layout.getChildAt(it) as CheckBox }
    }

    private fun check(activity: KswitchMainActivity, layoutId: Int, text: String, checked: Boolean) {
        waitUntil { checkBoxes(activity, layoutId).any { it.text == text } }
        // isChecked is set directly instead of clicking; single fails if two boxes share the text.
        checkBoxes(activity, layoutId).single { it.text == text }.isChecked = checked
    }

    /**
     * Groups are in the same "rooms" array, which is why group names are looked up here too.
     * Returns null when no entry has the name.
     */
    private fun serverRoom(name: String) =
        server.plant(plantId).getAsJsonArray("rooms").map { it.asJsonObject }.firstOrNull { it.get("name").asString == name }

    /**
     * Returns null when deviceEnvironmentId is missing or JSON null; single fails unless the
     * serial appears exactly once.
     */
    private fun serverDeviceRoom(serial: String) =
        server.plant(plantId).getAsJsonArray("devices").map { it.asJsonObject }
            .single { it.get("serial").asString == serial }.get("deviceEnvironmentId")?.takeIf { !it.isJsonNull }?.asString

    /** Creates a room or group on the server, before the app starts and reads the plant. */
    private fun seedRoom(name: String, groupOf: List<String>? = null): String = io {
        // Returns the id the server assigned. With groupOf, a group holding those room ids is
        // created instead of a room.
        if (groupOf == null) PlantsRepository().createRoom(plantId, name).blockingGet().data.id
        else PlantsRepository().createGroup(plantId, name, groupOf).blockingGet().data.id
    }

    /** Picks an entry of the row's options menu and confirms the dialog it opens. */
    private fun deleteFromMenu(activity: KswitchMainActivity, name: String) {
        row(activity, name)!!.findViewById<View>(R.id.btn_options).performClick()
        // Index 1 is the second menu entry; both delete tests depend on it being the delete
        // action.
        val item = ShadowPopupMenu.getLatestPopupMenu().menu.getItem(1)
        // The item's no-argument invoke method is called by reflection on its runtime class,
        // running it as a tap would.
        item.javaClass.getMethod("invoke").invoke(item)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun theRoomsTabListsRoomsAndGroupsWithTheirCounts() {
        val activity = openRoomsTab()
        waitUntil { count(activity, "Kitchen") != null && count(activity, "Day zone") != null }
        // Kitchen and Day zone come from the server's starting plant; this test seeds nothing.
        assertEquals("1 devices", count(activity, "Kitchen"))
        assertEquals("2 rooms", count(activity, "Day zone"))
    }

    @Test
    fun aRoomPhotoIsLoadedFromTheServer() {
        val id = seedRoom("Porch")
        // A 4 by 4 PNG is written to a temp file so there is a real image to upload.
        val photo = File.createTempFile("porch", ".png").apply { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", this) }
        io { PlantsRepository().updateRoomImage(plantId, id, photo).blockingGet() }
        val activity = openRoomsTab()

        waitUntil { row(activity, "Porch")?.findViewById<ImageView>(R.id.iv_environment_photo)?.drawable != null }
        // Proves the row's image came from the server's download endpoint for this room id.
        assertTrue(server.requests().any { it.startsWith("GET") && it.endsWith("tags/$plantId/downloadtagimage/$id") })
    }

    @Test
    fun aRoomIsCreatedWithItsDevices() {
        val activity = openRoomsTab()
        activity.findViewById<View>(R.id.fab_create_room).performClick()
        waitUntil { activity.findViewById<EditText>(R.id.edit_room_name) != null }
        activity.findViewById<EditText>(R.id.edit_room_name).setText("Studio")
        // Ticks Hall probe, device PR00000003, to be assigned to the new room.
        check(activity, R.id.layout_devices, "Hall probe", true)
        activity.findViewById<View>(R.id.button_save).performClick()

        waitUntil { row(activity, "Studio") != null }
        val studio = serverRoom("Studio")!!.get("id").asString
        // The server now gives the probe the new room's id.
        assertEquals(studio, serverDeviceRoom("PR00000003"))
        waitUntil { count(activity, "Studio") == "1 devices" }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPhotoPickedOnTheRoomScreenIsShownAndUploaded() {
        val activity = openRoomsTab()
        activity.findViewById<View>(R.id.fab_create_room).performClick()
        waitUntil { activity.findViewById<EditText>(R.id.edit_room_name) != null }
        activity.findViewById<EditText>(R.id.edit_room_name).setText("Studio")
        activity.findViewById<View>(R.id.button_room_photo).performClick()
        val photo = File.createTempFile("studio", ".png").apply { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", this) }
        // Takes the picker intent the photo button started, then feeds back a file Uri as its
        // RESULT_OK result.
        val pick = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        waitUntil { activity.findViewById<ImageView>(R.id.img_room_photo).drawable != null }
        activity.findViewById<View>(R.id.button_save).performClick()
        // The expression is null, not false, while the room or its imgRelativePath key is missing,
        // so the wait goes on until the server has a real path.
        waitUntil { serverRoom("Studio")?.get("imgRelativePath")?.isJsonNull == false }
    }

    @Test
    fun aRoomIsEditedFromItsRow() {
        val id = seedRoom("Cellar")
        val activity = openRoomsTab()
        waitUntil { row(activity, "Cellar") != null }
        row(activity, "Cellar")!!.performClick()
        waitUntil { activity.findViewById<EditText>(R.id.edit_room_name)?.text?.toString() == "Cellar" }
        activity.findViewById<EditText>(R.id.edit_room_name).setText("Wine cellar")
        check(activity, R.id.layout_devices, "Bedroom blind", true)
        activity.findViewById<View>(R.id.button_save).performClick()

        waitUntil { row(activity, "Wine cellar") != null }
        // The same id under the new name shows that the room was updated, not replaced.
        assertEquals(id, serverRoom("Wine cellar")!!.get("id").asString)
        assertEquals(id, serverDeviceRoom("BL00000005"))
    }

    @Test
    fun aRoomIsDeletedFromItsRowMenu() {
        val id = seedRoom("Attic")
        val activity = openRoomsTab()
        waitUntil { row(activity, "Attic") != null }
        deleteFromMenu(activity, "Attic")

        waitUntil { row(activity, "Attic") == null }
        assertNull(serverRoom("Attic"))
        // The room is also gone from the local database's parent rooms for the plant, not only
        // from the screen and server.
        assertNull(io { Injection.provideRoomDataSource().getParentRoomsWithPlantIdLiveData(plantId) }.awaitValue().firstOrNull { it.id == id })
    }

    @Test
    fun anEmptyRoomNameIsRefused() {
        val activity = openRoomsTab()
        activity.findViewById<View>(R.id.fab_create_room).performClick()
        waitUntil { activity.findViewById<EditText>(R.id.edit_room_name) != null }
        // Counts room creation posts before the save, so any new post would raise the count.
        val posts = server.requests().count { it.startsWith("POST /app/tags") }
        // A name of only spaces.
        activity.findViewById<EditText>(R.id.edit_room_name).setText("  ")
        activity.findViewById<View>(R.id.button_save).performClick()

        waitUntil { true }
        assertEquals(posts, server.requests().count { it.startsWith("POST /app/tags") })
        // The editor is still on screen after the refused save.
        assertTrue(activity.findViewById<EditText>(R.id.edit_room_name) != null)
    }

    @Test
    fun aGroupOfRoomsIsCreated() {
        val activity = openRoomsTab()
        activity.findViewById<View>(R.id.button_create_group).performClick()
        waitUntil { activity.findViewById<EditText>(R.id.edit_group_name) != null }
        activity.findViewById<EditText>(R.id.edit_group_name).setText("Night zone")
        check(activity, R.id.layout_rooms, "Bedroom", true)
        activity.findViewById<View>(R.id.button_save).performClick()

        waitUntil { count(activity, "Night zone") == "1 rooms" }
        val bedroom = serverRoom("Bedroom")!!.get("id").asString
        // The new group's groupEnvironments holds just Bedroom's id.
        assertEquals(listOf(bedroom), serverRoom("Night zone")!!.getAsJsonArray("groupEnvironments").map { it.asJsonObject.get("id").asString })
    }

    @Test
    fun aGroupIsEditedFromItsScreen() {
        val kitchen = serverRoom("Kitchen")!!.get("id").asString
        // The group is seeded with Kitchen only, so after the edit Bedroom alone is left.
        seedRoom("Upstairs", listOf(kitchen))
        val activity = openRoomsTab()
        waitUntil { row(activity, "Upstairs") != null }
        row(activity, "Upstairs")!!.performClick()
        waitUntil { activity.findViewById<TextView>(R.id.text_group_name)?.text == "Upstairs" }
        activity.findViewById<View>(R.id.button_edit_group).performClick()
        waitUntil { activity.findViewById<EditText>(R.id.edit_group_name)?.text?.toString() == "Upstairs" }
        activity.findViewById<EditText>(R.id.edit_group_name).setText("First floor")
        check(activity, R.id.layout_rooms, "Kitchen", false)
        check(activity, R.id.layout_rooms, "Bedroom", true)
        activity.findViewById<View>(R.id.button_save).performClick()

        // Waits for the server name and the group screen's header, so the assertion below reads
        // the saved group.
        waitUntil { serverRoom("First floor") != null && activity.findViewById<TextView>(R.id.text_group_name)?.text == "First floor" }
        val bedroom = serverRoom("Bedroom")!!.get("id").asString
        assertEquals(listOf(bedroom), serverRoom("First floor")!!.getAsJsonArray("groupEnvironments").map { it.asJsonObject.get("id").asString })
    }

    @Test
    fun aGroupIsDeletedFromItsRowMenu() {
        val kitchen = serverRoom("Kitchen")!!.get("id").asString
        seedRoom("Ground floor", listOf(kitchen))
        val activity = openRoomsTab()
        waitUntil { row(activity, "Ground floor") != null }
        deleteFromMenu(activity, "Ground floor")

        waitUntil { row(activity, "Ground floor") == null }
        assertNull(serverRoom("Ground floor"))
        // Deleting a group leaves its member room on the server.
        assertTrue(serverRoom("Kitchen") != null)
    }

    private fun rearrangedNames(activity: KswitchMainActivity): List<String> {
        // Reads the rearrange screen's list, laid out at 1000 by 4000 so all names are children.
        val list = activity.findViewById<RecyclerView>(R.id.list) ?: return emptyList()
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.text_name).text.toString() }
    }

    /** The server's rooms in an order that is not alphabetical, stored as the app would have them. */
    private fun seedReverseOrder(): List<String> {
        val names = server.plant(plantId).getAsJsonArray("rooms").map { it.asJsonObject.get("name").asString }
            .sortedBy { it.lowercase() }.reversed()
        val ids = names.map { serverRoom(it)!!.get("id").asString }
        // Each id gets its index as a string: the first of the reversed names gets "0", the next
        // "1", and so on.
        io { runBlocking { PlantsRepository().setRoomsOrder(plantId, ids.mapIndexed { i, id -> id to i.toString() }.toMap()) } }
        return names
    }

    @Test
    fun theRearrangeScreenResetsToAlphabeticalOrder() {
        val reversed = seedReverseOrder()
        val activity = openRoomsTab()
        activity.findViewById<View>(R.id.button_order).performClick()
        // The rearrange screen first shows the seeded order before reset is pressed.
        waitUntil { rearrangedNames(activity) == reversed }
        activity.findViewById<View>(R.id.button_reset).performClick()

        // Reset reorders the names case-insensitively alphabetical.
        waitUntil { rearrangedNames(activity) == reversed.sortedBy { it.lowercase() } }
    }

    @Test
    fun aNewRoomOrderIsSavedOnTheServerAndInTheDatabase() {
        val reversed = seedReverseOrder()
        val activity = openRoomsTab()
        activity.findViewById<View>(R.id.button_order).performClick()
        waitUntil { rearrangedNames(activity) == reversed }
        activity.findViewById<View>(R.id.button_reset).performClick()
        val alphabetical = reversed.sortedBy { it.lowercase() }
        waitUntil { rearrangedNames(activity) == alphabetical }
        activity.findViewById<View>(R.id.button_save).performClick()

        // The rooms tab rows follow the saved order.
        waitUntil { rows(activity).map { it.findViewById<TextView>(R.id.txt_room_name).text.toString() } == alphabetical }
        // Worked check: for n rooms the server's listOrder values, read in alphabetical name
        // order, must be exactly 0 to n-1.
        assertEquals(alphabetical.indices.map { it }, alphabetical.map { serverRoom(it)!!.get("listOrder").asInt })
        // The local database returns the parent rooms in the same saved order.
        assertEquals(alphabetical, io { Injection.provideRoomDataSource().getParentRoomsWithPlantIdLiveData(plantId) }.awaitValue().map { it.name })
    }

    /**
     * Collects the text of every TextView in the subtree in child order, so a row can be matched
     * on any of its labels.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A row of the room screen's device list, laid out on a screen tall enough for all of them. */
    private fun roomDeviceRow(activity: KswitchMainActivity, name: String): View? {
        val list = activity.findViewById<RecyclerView>(R.id.list_room_devices) ?: return null
        // Exact width 1080 and at most 40000 px of height, so every device row is measured and
        // laid out as a child.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 40000)
        // Matches a row that shows the name in any of its TextViews; null while no row does.
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { name in texts(it) }
    }

    /** The launcher opened by openRoomsTab, closed after the test. */
    private var launcher: ActivityController<KswitchMainActivity>? = null

    /**
     * The polling of the devices tab and of the room screen outlives an activity left open, into the
     * later tests and their database: close it, and run the main looper past LiveData's 5 s grace,
     * after which the polling stops.
     */
    @After
    fun closeLauncher() {
        // Returns without idling when no activity was launched.
        launcher?.close() ?: return
        // Six seconds passes the five-second grace, so the polling has stopped before the next
        // test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
    }

    /** The room's screen, opened from its row on the rooms tab, once it lists the device. */
    private fun openRoomWith(room: String, device: String): Pair<KswitchMainActivity, View> {
        val activity = openRoomsTab()
        waitUntil { row(activity, room) != null }
        row(activity, room)!!.performClick()
        // The room screen lists its devices asynchronously; the wait ends when the device row
        // exists, and that row is returned.
        waitUntil { roomDeviceRow(activity, device) != null }
        return activity to roomDeviceRow(activity, device)!!
    }

    private fun pickFromMenu(row: View, title: String) {
        row.findViewById<View>(R.id.btn_options).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        // Matched by title, not position; first throws if no entry has that title.
        val item = (0 until menu.size()).map { menu.getItem(it) }.first { it.title == title }
        item.javaClass.getMethod("invoke").invoke(item)
    }

    @Test
    fun aRoomsThermostatOpensFromTheRoomScreen() {
        val (activity, thermostat) = openRoomWith("Living room", "Living thermostat")
        // Tapping the thermostat's row opens ThermostatActivity for it.
        thermostat.performClick()

        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ThermostatActivity::class.java.name, intent.component?.className)
        // The thermostat's serial travels as BUNDLE_RESOURCE_ID_KEY.
        assertEquals("TW00000013", intent.getStringExtra("BUNDLE_RESOURCE_ID_KEY"))
    }

    @Test
    fun aRoomsThermostatChangesNetworkFromTheRoomScreen() {
        val (activity, thermostat) = openRoomWith("Living room", "Living thermostat")
        // The change-network entry is found by its string resource title.
        pickFromMenu(thermostat, activity.getString(R.string.kswitch_plant_devices_list_device_menu_change_network))

        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(AddThermActivity::class.java.name, intent.component?.className)
        // The started activity receives the plant id, not the thermostat's serial.
        assertEquals(plantId, intent.getStringExtra("BUNDLE_PLANT_ID_KEY"))
    }

    @Test
    fun aThermostatIsRemovedFromThePlantOnTheRoomScreen() {
        // A V2 thermostat's row shows its polled name.
        server.setParameter("T200000012", "name", "Bedroom thermostat")
        // The name seeded above is the one the room screen's row must show.
        val (activity, thermostat) = openRoomWith("Bedroom", "Bedroom thermostat")
        pickFromMenu(thermostat, activity.getString(R.string.kswitch_plant_devices_list_device_menu_delete))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The serial is searched in the whole plant JSON, so it must be gone from every list the
        // plant keeps.
        waitUntil { "T200000012" !in server.plant(plantId).toString() }
        // The room screen also drops the thermostat's row.
        waitUntil { roomDeviceRow(activity, "Bedroom thermostat") == null }
    }
}
