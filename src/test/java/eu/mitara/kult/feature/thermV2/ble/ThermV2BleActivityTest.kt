/*
 * Drives ThermV2BleActivity, opened with the registration intent, against a Bluetooth device
 * object and the server. Each test makes the device advertise, builds the activity and picks the
 * device by its advertised name in the scan list. It then clicks and types through the screens and
 * checks what the device recorded and what the server or local data source holds. Before each
 * test, location permission, the BLE feature, the adapter and location services are turned on and
 * the device gets a serial; after each test, any activity built is taken down. Each helper waits
 * for its view to be shown before acting, since the next screen may not be up yet.
 */
package eu.mitara.kult.feature.thermV2.ble

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ble.BleDeviceStandIn
import com.mitara.kult.ble.communication.NetworkSettingsPayload
import com.mitara.kult.ble.communication.RegistrationStatusPayload.RegistrationStatus
import com.mitara.kult.ble.data.BtDeviceType
import eu.mitara.kult.R
import eu.mitara.kult.StandInTest
import eu.mitara.kult.database.Injection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The thermostat V2 flow over Bluetooth, started as the devices tab starts it, against the BLE
 * device stand-in and the REST stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ThermV2BleActivityTest : StandInTest() {

    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Its name must match the label that clickRow looks for in the scan list.
     */
    private val thermostat by lazy { BleDeviceStandIn(BtDeviceType.THERMV2, "TV2 Hall", "C0:FF:EE:00:00:02") }
    /**
     * Nullable, so close has nothing to tear down when a test failed before building the activity.
     */
    private var controller: ActivityController<ThermV2BleActivity>? = null
    /**
     * Throws if read before a test has built the activity.
     */
    private val activity get() = controller!!.get()

    @Before
    fun bluetoothAndLocationOn() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
        // A test that needs a different serial replaces this one after this method runs.
        thermostat.serial = "T200000099"
    }

    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
    }

    private inline fun <reified T : View> view(id: Int): T? = activity.findViewById(id)

    private fun text(id: Int) = view<TextView>(id)?.text?.toString()

    /**
     * isShown is true only when the view and all its ancestors are visible and attached, so hidden
     * screens are never clicked.
     */
    private fun click(id: Int) {
        waitUntil { view<View>(id)?.isShown == true }
        view<View>(id)!!.performClick()
    }

    /**
     * The list is laid out again on every poll, because rows arrive as the scan or the SSID list
     * fills. A row matches when any TextView nested in it has exactly the label.
     */
    private fun clickRow(listId: Int, label: String) {
        var row: View? = null
        waitUntil {
            val list = view<RecyclerView>(listId) ?: return@waitUntil false
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            row = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { (it as? android.view.ViewGroup)?.let { g -> texts(g) }?.contains(label) == true }
            row != null
        }
        row!!.performClick()
    }

    /**
     * Collects the text of every nested TextView, depth-first and in child order.
     */
    private fun texts(group: android.view.ViewGroup): List<String> = (0 until group.childCount).flatMap {
        when (val child = group.getChildAt(it)) {
            is TextView -> listOf(child.text.toString())
            is android.view.ViewGroup -> texts(child)
            else -> listOf()
        }
    }

    private fun type(id: Int, value: String) {
        waitUntil { view<EditText>(id)?.isShown == true }
        view<EditText>(id)!!.setText(value)
    }

    /** Opens the flow as the devices tab does, picks the thermostat from the scan and waits for its state. */
    private fun openAndConnect(actionLabel: String) {
        // The device advertises before the activity starts, so the first scan can find it.
        thermostat.advertise()
        val intent = ThermV2BleActivity.getRegistrationProcedureIntent(app, "plant-1", "Home")
        controller = Robolectric.buildActivity(ThermV2BleActivity::class.java, intent).setup()
        clickRow(R.id.list_devices, "TV2 Hall")
        // Register for a device that is not registered yet, Network for one that is; the label
        // shows that the device's state has been read.
        waitUntil { text(R.id.btn_action) == actionLabel }
    }

    /** Names the thermostat, picks °C (the spinner reports a selection only on a layout pass) and sends. */
    private fun sendParameters() {
        type(R.id.tiet_name, "Hall")
        val spinner = view<Spinner>(R.id.spinner_unit)!!
        spinner.onItemSelectedListener!!.onItemSelected(spinner, null, 0, 0)
        click(R.id.btn_confirm)
    }

    @Test
    fun aNewThermostatIsRegisteredToThePlant() {
        // The thermostat reaches the cloud after its reboot: the server then reports it registered.
        server.setParameter("T200000099", "reg", "1")
        openAndConnect("Register")

        click(R.id.btn_action)
        click(R.id.button_ssid_list)
        // Guest is picked from the scanned SSID list instead of being typed.
        clickRow(R.id.list_ssids, "Guest")
        click(R.id.btn_confirm)
        type(R.id.tiet_password, "secret")
        click(R.id.button_advanced_settings)
        // Toggling DHCP brings up the static address fields typed next.
        click(R.id.switch_dhcp)
        type(R.id.tiet_ip_address, "192.168.1.50")
        type(R.id.tiet_subnet_mask, "255.255.255.0")
        type(R.id.tiet_gateway, "192.168.1.1")
        type(R.id.tiet_dns1, "192.168.1.1")
        click(R.id.btn_confirm)
        // Confirming the advanced settings leads back to the network screen, which needs its own
        // confirm.
        waitUntil { view<View>(R.id.button_ssid_list)?.isShown == true }
        click(R.id.btn_confirm)

        sendParameters()

        waitUntil { text(R.id.text_result_title) == "Thermostat added to the plant" }
        // The device must hold exactly this Data, so the SSID, password and addresses typed above
        // must all arrive as sent.
        assertEquals(NetworkSettingsPayload.Data("Guest", "secret", false, "192.168.1.50", "255.255.255.0", "192.168.1.1",
            false, "192.168.1.1", ""), thermostat.networkSettings)
        // Entry 0 of the settings the device received is the name typed in sendParameters.
        assertEquals("Hall", thermostat.thermV2Settings!![0])
        // The device rebooted once.
        assertEquals(1, thermostat.rebootCount)
        // The thermostat must now also be among the thermostats in the local data source.
        assertTrue(io { Injection.provideThermostatDataSource().thermostatsSync }.any { it.serial == "T200000099" })
    }

    @Test
    fun theNetworkOfARegisteredThermostatIsChanged() {
        thermostat.registrationStatus = RegistrationStatus.REGISTERED
        // The old settings, which the network screen is expected to show prefilled.
        thermostat.networkSettings = NetworkSettingsPayload.Data("Home", "old", true, "0.0.0.0", "0.0.0.0", "0.0.0.0", true, "0.0.0.0", "0.0.0.0")
        openAndConnect("Network")

        click(R.id.btn_action)
        // The SSID field must show the device's stored Home before the password is replaced.
        waitUntil { text(R.id.tiet_ssid) == "Home" }
        type(R.id.tiet_password, "new")
        click(R.id.btn_confirm)

        waitUntil { text(R.id.text_result_title) == "Network settings changed" }
        assertEquals("new", thermostat.networkSettings.password)
        assertEquals(1, thermostat.rebootCount)
    }

    @Test
    fun closingDuringTheRegistrationTakesTheThermostatOffThePlant() {
        // A serial of its own: the server outlives each test of the class.
        thermostat.serial = "T200000098"
        openAndConnect("Register")
        click(R.id.btn_action)
        type(R.id.tiet_ssid, "Home")
        click(R.id.btn_confirm)
        sendParameters()
        // Added to the plant, the check of its registration under way: closing is allowed again.
        waitUntil { server.plant("plant-1").toString().contains("T200000098") && view<View>(R.id.img_close)?.isShown == true }

        // Clicked only once the icon shows again, as the wait above requires.
        click(R.id.img_close)

        waitUntil { activity.isFinishing }
        // The wait holds until the server's plant no longer lists the serial.
        waitUntil { !server.plant("plant-1").toString().contains("T200000098") }
    }

    @Test
    fun theDebugReadOutShowsTheDeviceMessageAndSignal() {
        openAndConnect("Register")

        click(R.id.btn_debug)

        waitUntil { text(R.id.txt_msg) == "Wi-Fi connected" }
        // Index 2 of compoundDrawables is the right-hand drawable.
        val icon = view<TextView>(R.id.txt_wifi_level)!!.compoundDrawables[2]
        // -62 dBm: the third level.
        assertEquals(app.getDrawable(R.drawable.ic_wifisignal_3)!!.constantState, icon.constantState)
        click(R.id.btn_next_message)
        waitUntil { text(R.id.txt_msg) == "Server reached" }
    }

    @Test
    fun aThermostatThatDoesNotAnswerEndsOnTheFailureResult() {
        // openAndConnect is not used here, since it waits for an action label that a dropped link
        // never yields.
        thermostat.behaviour = BleDeviceStandIn.Behaviour.DROP_LINK
        thermostat.advertise()
        controller = Robolectric.buildActivity(ThermV2BleActivity::class.java,
            ThermV2BleActivity.getRegistrationProcedureIntent(app, "plant-1", "Home")).setup()

        clickRow(R.id.list_devices, "TV2 Hall")

        waitUntil { text(R.id.text_result_title) == "Something went wrong" }
    }

    @Test
    fun anEmptySsidIsRefused() {
        openAndConnect("Register")
        click(R.id.btn_action)

        // Confirms with the SSID field left empty.
        click(R.id.btn_confirm)

        // Checked right after the click: the network screen is still up, and the device transcript
        // has no network send.
        assertTrue(view<View>(R.id.button_ssid_list)!!.isShown)
        assertFalse(thermostat.transcript.contains("> SEND_NETWORK_SETTINGS"))
    }
}
