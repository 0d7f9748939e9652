/*
 * Fills a caller-owned Bundle in place with the fragment's current plant id and with copies of the
 * plant and user-property lists read from the data sources.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.rooms.room

import android.os.Bundle
import eu.mitara.kult.database.datasource.PlantDataSource
import eu.mitara.kult.database.datasource.UserPropertiesDataSource
import java.util.ArrayList

class NetworkChangeBundleAction(
    private val bundle: Bundle,
    private val fragment: KswitchRoomsRoomFragment,
    private val plantDataSource: PlantDataSource,
    private val userPropertiesDataSource: UserPropertiesDataSource
) {
    fun run() {
        bundle.putString(
            "BUNDLE_PLANT_ID_KEY",
            fragment.plantsViewModel.currentPlantId()
        )

        // putParcelableArrayList takes an ArrayList, so each data-source list is copied into a new
        // one.
        bundle.putParcelableArrayList(
            "BUNDLE_PLANTS_KEY",
            ArrayList(plantDataSource.plantsSync)
        )

        bundle.putParcelableArrayList(
            "BUNDLE_USER_PROPERTIES_ENTITIES_KEY",
            ArrayList(userPropertiesDataSource.userPropertiesSync)
        )
    }
}
