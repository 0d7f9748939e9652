package eu.mitara.kult.feature.kswitch.ble.registration

import eu.mitara.kult.database.Injection
import eu.mitara.kult.database.entities.DeviceType
import eu.mitara.kult.database.entities.PlantEntity
import eu.mitara.kult.database.entities.ThermostatEntity
import eu.mitara.kult.feature.kswitch.ble.registration.RegistrationViewModelHelper.RegisteredDeviceIds
import eu.mitara.kult.feature.kswitch.ble.registration.RegistrationViewModelHelper.SPlantRegistrationFailed
import eu.mitara.kult.feature.kswitch.ble.registration.RegistrationViewModelHelper.SRequestedPlantRegistration
import eu.mitara.kult.feature.kswitch.ble.registration.RegistrationViewModelHelper.SRequestedPlantRegistration.Step.STEP_CHECK_REG_PARAM
import eu.mitara.kult.http.model.AddDeviceReqModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

/**
 * Adds the thermostat to the plant on the server, stores the returned plant and thermostats
 * locally, records the new ids, then checks the registration. Any exception in these steps,
 * including from that check, ends in SPlantRegistrationFailed; a cancellation does not.
 */
internal suspend fun RegistrationViewModelHelper.registerThermV2ToPlantCoroutine(
    plantName: String,
    plantId: String,
    environmentId: String?,
    deviceName: String,
    deviceSerial: String
) {

    // Waits 2 s first. The close check below runs after this wait, so a close requested during the
    // wait still stops the registration.
    delay(2000)

    try {
        // The close check, server call, database writes and the registeredDeviceIds assignment all
        // run under one lock. A return inside it leaves the whole function.
        val ids = registeredDeviceIdsMutex.withLock {
            if (userCloseRequested) {
                Timber.d("Avoid registering device as user close has been requested")
                return
            }


            // Add the new device to the plant
            val master = repository.addDevice(
                plantId,
                AddDeviceReqModel(
                    environmentId,
                    deviceName,
                    deviceSerial,
                    DeviceType.THERMOSTAT
                )
            ).await()

            // Insert into db
            val thermostatData = master.thermostats.firstOrNull { it.serial == deviceSerial }
            // If the server result does not list this serial, nothing is written to the database.
            if (thermostatData == null) {
                currentState = SPlantRegistrationFailed
                return
            }

            // Every thermostat of the returned plant is stored, not only the new one.
            Injection.providePlantDataSource().insertPlants(listOf(PlantEntity(master)))
            Injection.provideThermostatDataSource().insertThermostats(
                master.thermostats.map {
                    ThermostatEntity(
                        it,
                        plantId
                    )
                })


            // Prepare state
            registeredDeviceIds =
                RegisteredDeviceIds(
                    deviceSerial,
                    thermostatData.idBean,
                    DeviceType.THERMOSTAT.toString(),
                    plantId
                )
            // This becomes the lock's result, so the steps below read this value rather than the
            // shared field.
            registeredDeviceIds!!
        }


        // Device added to the plant, check its registration
        currentState = SRequestedPlantRegistration(STEP_CHECK_REG_PARAM)

        checkRegistrationThermV2ToPlant(
            ids.deviceSerial,
            DeviceType.THERMOSTAT.toString(),
            plantName,
            ids.deviceId,
            plantId
        )
    } catch (e: CancellationException) {
        // A cancelled scope is no failed registration: the cancellation goes on.
        throw e
    } catch (e: java.lang.Exception) {
        // Failed to register device to plant
        currentState = SPlantRegistrationFailed
    }
}
