package eu.mitara.kult.feature.thermostat

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import eu.mitara.kult.StandInTest
import eu.mitara.kult.database.Injection
import eu.mitara.kult.database.entities.PlantEntity
import eu.mitara.kult.database.entities.UserPropertiesEntity
import eu.mitara.kult.http.helper.PlantsHelper
import eu.mitara.kult.http.helper.ThermostatsHelper
import eu.mitara.kult.utility.Common
import eu.mitara.kult.utility.Enums
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/**
 * Opens ThermostatActivity the way the devices list does (OpenPlantThermostatAction): the plant's
 * tree in the database, the thermostat's measurements in Common, its identity and the plant and
 * user lists as extras.
 */
abstract class ThermostatScreens : StandInTest() {

    /**
     * isThermV2 and idBean go straight into the extras. A caller's idBean replaces the looked-up
     * one, so a test can name a bean the server does not know.
     */
    fun openThermostat(serial: String, isThermV2: Boolean = false, idBean: String? = null): ActivityController<ThermostatActivity> {
        val plantId = "plant-1"
        io { PlantsHelper().getPlantTree(plantId).blockingAwait(); true }
        // Parameters are fetched after the tree and measurements read afterwards, so the copy
        // placed in Common reflects the server's current values.
        io { ThermostatsHelper().getParameters(plantId, serial, Enums.ParamsForDetail.asString()).blockingAwait(); true }
        val measurements = io { Injection.provideMeasurementsDataSource().measurementsSync }
        // Without idBean, exactly one generic object must match this plant and serial, or single
        // throws.
        val id = idBean ?: io { Injection.provideRoomDataSource().getAllGenericObjects() }.single { it.plantId == plantId && it.serial == serial }.id
        val bundle = Bundle().apply {
            putString("BUNDLE_PLANT_ID_KEY", plantId)
            putString("BUNDLE_RESOURCE_ID_KEY", serial)
            putBoolean("BUNDLE_RESOURCE_IS_KOSMOS_KEY", false)
            putBoolean("BUNDLE_RESOURCE_IS_THERMV2_KEY", isThermV2)
            putString("BUNDLE_ID_BEAN_KEY", id)
            putParcelableArrayList("BUNDLE_PLANTS_KEY", ArrayList<PlantEntity>(io { Injection.providePlantDataSource().plantsSync }))
            putParcelableArrayList("BUNDLE_USER_PROPERTIES_ENTITIES_KEY",
                ArrayList<UserPropertiesEntity>(io { Injection.provideUserPropertiesDataSource().userPropertiesSync }))
        }
        // Filled before the activity is built, so its first bind already sees the measurements.
        Common.selectedThermostatMeasurements.fill(measurements, plantId, serial)
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), ThermostatActivity::class.java).putExtras(bundle)
        return Robolectric.buildActivity(ThermostatActivity::class.java, intent).setup()
    }

    /** Picks a menu item of the detail screen and returns the intent it starts. */
    fun menu(activity: ThermostatActivity, itemId: Int): Intent {
        // The activity's shadow records the started intent; nextStartedActivity is null if the
        // item started nothing.
        shadowOf(activity).clickMenuItem(itemId)
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * Counts every logged request to the serial's command path for a topic, so tests compare
     * counts before and after an action.
     */
    fun commandsSent(serial: String, topic: String) =
        server.requests().count { it.contains("thermostats/$serial/commands/$topic") }

    /**
     * Depth-first, parents before children, with the root included; a view that is not a group
     * yields only itself.
     */
    fun views(group: View): List<View> =
        if (group is ViewGroup) listOf(group) + (0 until group.childCount).flatMap { views(group.getChildAt(it)) } else listOf(group)

    /**
     * Exact match on the text of any TextView under the view, used for list rows and confirmation
     * messages.
     */
    fun shows(view: View, text: String) = views(view).any { it is TextView && it.text.toString() == text }
}
