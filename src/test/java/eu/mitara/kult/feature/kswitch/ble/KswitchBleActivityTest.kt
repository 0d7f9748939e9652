package eu.mitara.kult.feature.kswitch.ble

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ble.BleDeviceStandIn
import com.afollestad.materialdialogs.MaterialDialog
import com.mitara.kult.ble.communication.ConfigurationPayload.Data.ConfigurationStatus
import com.mitara.kult.ble.communication.NetworkSettingsPayload
import com.mitara.kult.ble.communication.RegistrationStatusPayload.RegistrationStatus
import com.mitara.kult.ble.data.BtDeviceType
import eu.mitara.kult.R
import eu.mitara.kult.StandInTest
import eu.mitara.kult.feature.kswitch.KswitchMainActivity
import eu.mitara.kult.feature.thermostat.ThermostatActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

/**
 * The K-switch flow over Bluetooth, started where the app starts it (the devices tab's add device
 * and a device's change network), against the BLE device stand-in and the REST stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class KswitchBleActivityTest : StandInTest() {

    /**
     * Read on each use, because each test runs on a new application.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val kswitch by lazy { BleDeviceStandIn(BtDeviceType.KOSMOS, "K-switch Hall", "C0:FF:EE:00:00:03") }
    private var main: ActivityController<KswitchMainActivity>? = null
    private var controller: ActivityController<KswitchBleActivity>? = null
    /**
     * Valid only after openAndConnect has set controller.
     */
    private val activity get() = controller!!.get()

    /**
     * Turns on what a BLE scan needs on Android: fine location permission, the BLE system feature,
     * an enabled adapter and location services.
     */
    @Before
    fun bluetoothAndLocationOn() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
    }

    @After
    fun close() {
        // Either controller may still be null when a test stops before creating it.
        controller?.pause()?.stop()?.destroy()
        main?.pause()?.stop()?.destroy()
    }

    private inline fun <reified T : View> view(id: Int): T? = activity.findViewById(id)

    private fun text(id: Int) = view<TextView>(id)?.text?.toString()

    private fun click(id: Int) {
        waitUntil { view<View>(id)?.isShown == true }
        view<View>(id)!!.performClick()
    }

    private fun type(id: Int, value: String) {
        waitUntil { view<EditText>(id)?.isShown == true }
        view<EditText>(id)!!.setText(value)
    }

    /**
     * Unlike StartApp's version, this collects hidden TextViews as well as shown ones.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun row(list: RecyclerView, label: String): View? {
        // Exactly 1080 wide and at most 40000 high, so every row is bound and laid out as a child.
        // The first row whose texts contain the label is returned, or null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 40000)
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { label in texts(it) }
    }

    /** The devices tab of the launcher, once it lists the plant's devices. */
    private fun devicesList(): RecyclerView {
        // Only the first call of a test builds the launcher, and later calls reuse it.
        if (main == null) main = Robolectric.buildActivity(KswitchMainActivity::class.java).setup()
        val list = { main!!.get().findViewById<RecyclerView>(R.id.list_devices) }
        // A non-empty adapter means the plant's devices have been loaded.
        waitUntil { (list()?.adapter?.itemCount ?: 0) > 0 }
        return list()
    }

    /** The devices tab's add device, choice K-switch: the intent it starts. */
    private fun addDeviceIntent(): Intent {
        devicesList()
        main!!.get().findViewById<View>(R.id.fab_add_device).performClick()
        waitUntil { ShadowDialog.getLatestDialog() is MaterialDialog }
        val choices = (ShadowDialog.getLatestDialog() as MaterialDialog).recyclerView
        choices.measure(0, 0); choices.layout(0, 0, 1000, 2000)
        // The second entry of the chooser is the K-switch. Robolectric records the activity this
        // click starts instead of launching it, and nextStartedActivity hands over that intent.
        choices.getChildAt(1).performClick()
        return shadowOf(main!!.get()).nextStartedActivity
    }

    /** A device row's menu of the devices tab, Change network: the intent it starts. */
    private fun changeNetworkIntent(name: String): Intent {
        val list = devicesList()
        waitUntil { row(list, name) != null }
        row(list, name)!!.findViewById<View>(R.id.btn_options).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        val changeNetwork = (0 until menu.size()).map { menu.getItem(it) }
            .first { it.title == app.getString(R.string.kswitch_plant_devices_list_device_menu_change_network) }
        // The item's own invoke method, reached by reflection because the MenuItem interface lacks
        // it, runs the menu's click handling as a tap would.
        changeNetwork.javaClass.getMethod("invoke").invoke(changeNetwork)
        return shadowOf(main!!.get()).nextStartedActivity
    }

    /** The thermostat screen of the plant's K-switch probe, opened from its row, Network update. */
    private fun probeNetworkUpdateIntent(): Intent {
        val list = devicesList()
        waitUntil { row(list, "Hall probe") != null }
        row(list, "Hall probe")!!.performClick()
        // peek only looks at the queue of started activities, so the next line can still take the
        // intent from it.
        waitUntil { shadowOf(main!!.get()).peekNextStartedActivity() != null }
        // The thermostat screen is built from the intent the row click started, so it opens for
        // the probe.
        val thermostat = Robolectric.buildActivity(ThermostatActivity::class.java, shadowOf(main!!.get()).nextStartedActivity).setup().get()
        shadowOf(thermostat).clickMenuItem(R.id.menu_net_updating)
        return shadowOf(thermostat).nextStartedActivity
    }

    /** Opens the flow with the intent the app starts, picks the K-switch from the scan. */
    private fun openAndConnect(intent: Intent) {
        // The device advertises before the activity starts, so the activity's first scan can find
        // it.
        kswitch.advertise()
        controller = Robolectric.buildActivity(KswitchBleActivity::class.java, intent).setup()
        var device: View? = null
        // The row found inside the condition is kept in device, because the loop ends only once it
        // is non-null.
        waitUntil { view<RecyclerView>(R.id.list_devices)?.let { device = row(it, "K-switch Hall") } != null }
        device!!.performClick()
    }

    @Test
    fun aNewKswitchIsRegisteredToThePlantAndShowsInTheDevicesTab() {
        // The serial must be set before connecting, because the flow reads it from the device.
        kswitch.serial = "KS00000099"
        // The device reaches the cloud after its reboot: the server then reports it registered.
        server.setParameter("KS00000099", "reg", "1")
        openAndConnect(addDeviceIntent())
        waitUntil { text(R.id.btn_action) == "Register" }

        click(R.id.btn_action)
        click(R.id.button_ssid_list)
        var guest: View? = null
        waitUntil { view<RecyclerView>(R.id.list_ssids)?.let { guest = row(it, "Guest") } != null }
        guest!!.performClick()
        click(R.id.btn_confirm)
        type(R.id.tiet_password, "secret")
        click(R.id.button_advanced_settings)
        click(R.id.switch_dhcp)
        type(R.id.tiet_ip_address, "192.168.1.50")
        type(R.id.tiet_subnet_mask, "255.255.255.0")
        type(R.id.tiet_gateway, "192.168.1.1")
        type(R.id.tiet_dns1, "192.168.1.1")
        click(R.id.btn_confirm)
        // Waits until the form with the SSID list button is back before the last confirm.
        waitUntil { view<View>(R.id.button_ssid_list)?.isShown == true }
        click(R.id.btn_confirm)

        waitUntil { text(R.id.text_result_title) == "Device added to the plant" }
        assertEquals(NetworkSettingsPayload.Data("Guest", "secret", false, "192.168.1.50", "255.255.255.0", "192.168.1.1",
            false, "192.168.1.1", ""), kswitch.networkSettings)
        // Writing the settings reboots the device once.
        assertEquals(1, kswitch.rebootCount)
        click(R.id.btn_close)
        waitUntil { activity.isFinishing }
        // The launcher's devices tab, still open, lists the newly registered device.
        waitUntil { row(devicesList(), "K-switch Hall") != null }
    }

    @Test
    fun theNetworkOfARegisteredProbeIsChangedFromItsThermostatScreen() {
        // A probe that is already registered and has stored settings, so the flow offers Network
        // and fills the form from the device.
        kswitch.configuration = ConfigurationStatus.PROBE
        kswitch.registrationStatus = RegistrationStatus.REGISTERED
        kswitch.networkSettings = NetworkSettingsPayload.Data("Home", "old", true, "0.0.0.0", "0.0.0.0", "0.0.0.0", true, "0.0.0.0", "0.0.0.0")
        openAndConnect(probeNetworkUpdateIntent())
        waitUntil { text(R.id.btn_action) == "Network" }

        click(R.id.btn_action)
        // The SSID field starts with the device's current SSID.
        waitUntil { text(R.id.tiet_ssid) == "Home" }
        type(R.id.tiet_password, "new")
        click(R.id.btn_confirm)

        waitUntil { text(R.id.text_result_title) == "Network settings changed" }
        // Only the password changed: the other fields were sent back as read.
        assertEquals("new", kswitch.networkSettings.password)
        assertEquals(1, kswitch.rebootCount)
    }

    @Test
    fun closingDuringTheRegistrationTakesTheKswitchOffThePlant() {
        // A serial of its own: the server outlives each test of the class.
        kswitch.serial = "KS00000098"
        openAndConnect(addDeviceIntent())
        waitUntil { text(R.id.btn_action) == "Register" }
        click(R.id.btn_action)
        type(R.id.tiet_ssid, "Home")
        click(R.id.btn_confirm)
        // Added to the plant, the check of its registration under way: closing is allowed again.
        waitUntil { server.plant("plant-1").toString().contains("KS00000098") && view<View>(R.id.img_close)?.isShown == true }

        // Closing in this state undoes the registration, as the next wait checks on the server.
        click(R.id.img_close)

        waitUntil { activity.isFinishing }
        waitUntil { !server.plant("plant-1").toString().contains("KS00000098") }
    }

    @Test
    fun aKswitchThatIsNotConfiguredIsConfiguredWithItsTypeAndParameters() {
        // A device that is not configured offers btn_configure before anything else.
        kswitch.configuration = ConfigurationStatus.NOT_CONFIGURED
        openAndConnect(addDeviceIntent())

        click(R.id.btn_configure)
        waitUntil { view<ListView>(R.id.list_types)?.isShown == true }
        // The last type: an HV automation.
        view<ListView>(R.id.list_types)!!.performItemClick(null, 7, 0)
        type(R.id.tiet_name, "Gate")
        // Spinner position 1 is stored as "2", the second device setting after the name.
        view<Spinner>(R.id.spinner_hv_type)!!.setSelection(1)
        click(R.id.btn_confirm)

        waitUntil { text(R.id.text_result_title) == "Device configured" }
        assertEquals(ConfigurationStatus.AUTOMATION_HV, kswitch.configuration)
        // Only the name and the HV type are checked, not the settings after them.
        assertEquals(listOf("Gate", "2"), kswitch.deviceSettings!!.take(2))
        assertEquals(1, kswitch.rebootCount)
    }

    @Test
    fun theDebugReadOutShowsTheDeviceMessage() {
        // Opened from an existing device's Change network, the flow still reaches the Register
        // screen.
        openAndConnect(changeNetworkIntent("Wall lamp"))
        waitUntil { text(R.id.btn_action) == "Register" }

        click(R.id.btn_debug)

        waitUntil { text(R.id.txt_msg) == "Wi-Fi connected" }
        // The debug read-out shows the device's messages one at a time, and btn_next_message moves
        // to the next.
        click(R.id.btn_next_message)
        waitUntil { text(R.id.txt_msg) == "Server reached" }
    }

    @Test
    fun aKswitchThatDoesNotAnswerEndsOnTheFailureResult() {
        // With the link dropped, the flow must end on the failure result rather than stay waiting.
        kswitch.behaviour = BleDeviceStandIn.Behaviour.DROP_LINK

        openAndConnect(addDeviceIntent())

        waitUntil { text(R.id.text_result_title) == "Something went wrong" }
    }
}
