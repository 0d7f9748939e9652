/*
 * Tests removing a thermostat from plant-1 and adding one to it. Each removal test first registers
 * a spare serial through PlantsRepository, opens it and confirms the remove menu item. It then
 * checks the finished activity, the count of topic 40 commands, and the server's and database's
 * state. The add test opens the seeded thermostat, follows the net-updating item to
 * AddThermActivity, and checks the new thermostat's registration on the server and its row in the
 * local database.
 */
package eu.mitara.kult.feature.thermostat

import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import eu.mitara.kult.R
import eu.mitara.kult.database.Injection
import eu.mitara.kult.feature.add_therm.AddThermActivity
import eu.mitara.kult.http.model.ThermostatAddReqModel
import eu.mitara.kult.http.repo.PlantsRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ThermostatPlantTest : ThermostatScreens() {

    /**
     * Used only by the add test, which opens the seeded thermostat to reach the add screen.
     */
    private val serial = "TW00000013"

    @Test
    fun theThermostatIsRemovedFromThePlant() {
        // a thermostat of its own, so the other tests keep the seeded one
        val spare = "TW00000077"
        io { PlantsRepository().addThermostat("plant-1", ThermostatAddReqModel(spare, "Spare", null, "V1")).blockingGet() }
        val activity = openThermostat(spare).get()
        shadowOf(activity).clickMenuItem(R.id.menu_remove_from_plant)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { activity.isFinishing }
        // A successful removal finishes with result code 999 and sends one topic 40 command. The
        // serial is then in neither the server's plant JSON nor the local thermostat table.
        assertEquals(999, shadowOf(activity).resultCode)
        assertEquals(1, commandsSent(spare, "40"))
        assertNull(server.plant("plant-1").getAsJsonArray("thermostats").firstOrNull { it.asJsonObject["serial"]?.asString == spare })
        assertNull(io { Injection.provideThermostatDataSource().thermostatsSync }.firstOrNull { it.serial == spare })
    }

    @Test
    fun aFailedRemovalRegistersTheThermostatAgain() {
        val spare = "TW00000078"
        io { PlantsRepository().addThermostat("plant-1", ThermostatAddReqModel(spare, "Spare", null, "V1")).blockingGet() }
        // the server knows no such bean, so the removal fails after the de-registration
        val activity = openThermostat(spare, idBean = "no-such-bean").get()
        shadowOf(activity).clickMenuItem(R.id.menu_remove_from_plant)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { activity.isFinishing }
        // Two topic 40 commands, a plantregistration of "1" and plant name "Home" show the spare
        // was registered again after the removal failed.
        assertEquals(2, commandsSent(spare, "40"))
        assertEquals("1", server.parameters(spare)["plantregistration"])
        assertEquals("Home", server.parameters(spare)["plantname"])
    }

    @Test
    fun aV1ThermostatIsAddedToThePlant() {
        val activity = openThermostat(serial).get()
        val intent = menu(activity, R.id.menu_net_updating)
        val add = Robolectric.buildActivity(AddThermActivity::class.java, intent).setup().get()
        // Every child of the add form is cast to EditText; the first takes the serial, the second
        // the name.
        val fields = add.findViewById<LinearLayout>(R.id.form).let { form -> (0 until form.childCount).map { form.getChildAt(it) as EditText } }
        fields[0].setText("TW00000099")
        fields[1].setText("Study thermostat")
        add.findViewById<android.view.View>(R.id.btn_save).performClick()
        waitUntil { add.isFinishing }
        // Saving registers TW00000099 on the server in plant "Home" and stores it locally as a V1
        // thermostat with the given name.
        assertEquals("1", server.parameters("TW00000099")["plantregistration"])
        assertEquals("Home", server.parameters("TW00000099")["plantname"])
        val added = io { Injection.provideThermostatDataSource().thermostatsSync }.single { it.serial == "TW00000099" }
        assertEquals("Study thermostat", added.name)
        assertEquals("V1", added.thermostatVersion)
    }
}
