package eu.mitara.kult.feature.kswitch

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.mitara.kult.R
import eu.mitara.kult.StandInTest
import eu.mitara.kult.database.Injection
import eu.mitara.kult.feature.plant_manag.PlantsManagementActivity
import eu.mitara.kult.http.model.PlantDetailReqModel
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
class KswitchMainActivityTest : StandInTest() {

    private fun plantName(activity: KswitchMainActivity) =
        activity.findViewById<TextView>(R.id.text_plant_name)?.text?.toString()

    @Test
    fun theAppStartsOnThePlantScreenOfTheCurrentPlant() {
        val activity = Robolectric.buildActivity(KswitchMainActivity::class.java).setup().get()
        waitUntil { plantName(activity) == "Home" }
    }

    @Test
    fun plantsManagementChoosesAnotherPlantAndDeletesOne() {
        // Office exists only on the server, so it reaches the database only through the launcher's
        // own sync.
        val office = io { PlantsRepository().createPlant(PlantDetailReqModel("Office", null, null, false)).blockingGet() }
        val main = Robolectric.buildActivity(KswitchMainActivity::class.java).setup()
        waitUntil { plantName(main.get()) == "Home" && io { Injection.providePlantDataSource().plantsSync }.size == 2 }

        val management = Robolectric.buildActivity(PlantsManagementActivity::class.java).setup().get()
        val list = management.findViewById<RecyclerView>(R.id.recycler_plants)
        waitUntil { list.adapter?.itemCount == 2 }
        // The list is measured and laid out by hand so that it binds its rows as children, which
        // are then searched for the Office row.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val officeRow = (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.txt_plant_name).text == "Office" }

        // ibt_detail makes Office the current plant. The launcher is checked for it only after a
        // pause and resume.
        officeRow.findViewById<android.view.View>(R.id.ibt_detail).performClick()
        main.pause().resume()
        waitUntil { plantName(main.get()) == "Office" }

        // ibt_delete asks for confirmation in an AlertDialog, and its positive button confirms the
        // deletion.
        officeRow.findViewById<android.view.View>(R.id.ibt_delete).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { io { Injection.providePlantDataSource().plantsSync }.map { it.name } == listOf("Home") }
        // The deletion reaches the server too, not only the local database.
        assertNull(server.plant(office.id))
        // With its current plant deleted, the launcher goes back to Home.
        waitUntil { plantName(main.get()) == "Home" }
        assertEquals(1, list.adapter?.itemCount)
    }
}
