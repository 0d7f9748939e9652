/*
 * Registers a device with a plant after a fixed two-second wait, saves the returned device
 * locally, records its ids, then calls checkRegistrationToPlant with them. The close-flag test,
 * the server call and the id update all run under registeredDeviceIdsMutex, so a close request
 * either stops the flow before the server call or waits until the ids are stored. Any exception
 * sets the state to SPlantRegistrationFailed.
 */
package eu.mitara.kult.feature.kswitch.ble.registration

import eu.mitara.kult.database.Injection
import eu.mitara.kult.database.entities.DeviceType
import eu.mitara.kult.database.entities.GenericObjectEntity
import eu.mitara.kult.http.model.AddDeviceReqModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

internal suspend fun RegistrationViewModelHelper.registerDeviceToPlantFlow(
    plantName: String,
    plantId: String,
    environmentId: String?,
    deviceName: String,
    deviceSerial: String,
    deviceType: DeviceType
) {
    // Wait for 2 seconds before registering the device
    delay(2000)

    try {
        // The lambda yields the stored ids so they can be used after the lock is released; each
        // return inside it leaves the whole function.
        val registeredIds = registeredDeviceIdsMutex.withLock {
            if (userCloseRequested) {
                Timber.d("Avoid registering device as user close has been requested")
                return
            }

            val device = repository
                .addDevice(
                    plantId,
                    AddDeviceReqModel(
                        environmentId,
                        deviceName,
                        deviceSerial,
                        deviceType
                    )
                )
                .await()
                .allDeviceModels
                .find {
                    // The response lists devices and only the one whose serial matches is kept; if
                    // none matches, nothing is written to the local database.
                    it.serial == deviceSerial
                }?.also {
                    val deviceEntity = GenericObjectEntity(it, plantId)
                    Injection
                        .provideRoomDataSource()
                        .insertObject(deviceEntity)
                }

            val registeredDeviceType = device?.deviceType

            // With no matching device or no type there are no ids to record, so the flow ends as
            // failed.
            if (device == null || registeredDeviceType == null) {
                Timber.d("Failure: deviceType is null")
                currentState = RegistrationViewModelHelper.SPlantRegistrationFailed
                return
            }

            this@registerDeviceToPlantFlow.registeredDeviceIds = RegistrationViewModelHelper.RegisteredDeviceIds(
                deviceSerial, device.id, registeredDeviceType, plantId
            )
            this@registerDeviceToPlantFlow.registeredDeviceIds!!
        }

        currentState = RegistrationViewModelHelper.SRequestedPlantRegistration(
            RegistrationViewModelHelper.SRequestedPlantRegistration.Step.STEP_CHECK_REG_PARAM
        )

        this@registerDeviceToPlantFlow.checkRegistrationToPlant(
            registeredIds.deviceSerial,
            registeredIds.deviceId,
            registeredIds.deviceType,
            plantName,
            plantId
        )
    } catch (e: Exception) {
        // This also catches an error from the awaited server call.
        Timber.e(e, "Failure")
        currentState = RegistrationViewModelHelper.SPlantRegistrationFailed
    }
}
