/*
 * Opens the thermostat screen for one thermostat device shown in a plant's device list. run packs
 * the device's plant id, serial, probe flag, V2 flag and id into a Bundle together with the plant
 * and user-property lists. It then loads the matching measurements into the shared
 * Common.selectedThermostatMeasurements holder and starts ThermostatActivity from the fragment
 * with those extras.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.devices

import android.content.Intent
import android.os.Bundle
import eu.mitara.kult.database.entities.MeasurementEntity
import eu.mitara.kult.database.entities.PlantEntity
import eu.mitara.kult.database.entities.UserPropertiesEntity
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel
import eu.mitara.kult.feature.thermostat.ThermostatActivity
import eu.mitara.kult.utility.Common

/**
 * Holds the inputs for run; the lists are cast, not copied, when they go into the bundle.
 */
class OpenPlantThermostatAction(
    private val thermostatDeviceItem: BaseDevicesViewModel.ThermostatDeviceItem,
    private val plants: List<PlantEntity>,
    private val userProperties: List<UserPropertiesEntity>,
    private val measurements: List<MeasurementEntity>,
    private val fragment: KswitchPlantDevicesListFragment
) {
    fun run() {

        val bundle = Bundle()

        bundle.putString(
            "BUNDLE_PLANT_ID_KEY",
            thermostatDeviceItem.deviceObject.plantId
        )

        bundle.putString(
            "BUNDLE_RESOURCE_ID_KEY",
            thermostatDeviceItem.deviceObject.serial
        )

        bundle.putBoolean(
            "BUNDLE_RESOURCE_IS_KOSMOS_KEY",
            thermostatDeviceItem.deviceObject.isProbe
        )

        bundle.putBoolean(
            "BUNDLE_RESOURCE_IS_THERMV2_KEY",
            thermostatDeviceItem.deviceObject.isThermostatV2
        )

        bundle.putString(
            "BUNDLE_ID_BEAN_KEY",
            thermostatDeviceItem.deviceObject.id
        )

        // The cast requires plants to be an ArrayList at runtime, because putParcelableArrayList
        // only accepts ArrayList; any other List implementation throws ClassCastException here.
        bundle.putParcelableArrayList(
            "BUNDLE_PLANTS_KEY",
            plants as ArrayList<PlantEntity>
        )

        bundle.putParcelableArrayList(
            "BUNDLE_USER_PROPERTIES_ENTITIES_KEY",
            userProperties as ArrayList<UserPropertiesEntity>
        )

        // Measurements reach the thermostat screen through this shared holder rather than the
        // bundle, keyed by plant id and serial, and it is filled before startActivity runs.
        Common.selectedThermostatMeasurements.fill(
            measurements,
            thermostatDeviceItem.deviceObject.plantId,
            thermostatDeviceItem.deviceObject.serial
        )

        val intent = Intent(
            fragment.context,
            ThermostatActivity::class.java
        ).apply {
            putExtras(bundle)
        }

        fragment.startActivity(intent)
    }
}
