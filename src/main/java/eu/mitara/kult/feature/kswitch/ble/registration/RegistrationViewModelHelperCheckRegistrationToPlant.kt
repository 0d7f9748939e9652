package eu.mitara.kult.feature.kswitch.ble.registration

import kotlinx.coroutines.sync.withLock
import timber.log.Timber

internal suspend fun RegistrationViewModelHelper.checkRegistrationToPlantResult(
    deviceSerial: String,
    deviceType: String,
    plantName: String,
    deviceId: String,
    plantId: String
) {
    // The check runs before taking the mutex, so the lock is held only for the flag test and the
    // result.
    val isRegistered =
        RegistrationToPlantViewModelHelper(this.repository, deviceSerial, deviceType, plantName)
            .checkRegistrationToPlant()
    // The close flag is read under the same mutex the register flow holds, and the result is
    // applied under it too. A result that arrives after the user asked to close then leaves the
    // state untouched, and a close waits until the result is applied.
    registeredDeviceIdsMutex.withLock {
        if (userCloseRequested) {
            Timber.d("Avoid using device registration result as user close has been requested")
            return
        }
        if (isRegistered) {
            currentState = RegistrationViewModelHelper.SPlantRegistrationSuccess
        } else {
            // Remove device from plant
            this.removeDeviceFromPlant(deviceSerial, deviceId, deviceType, plantId)
            currentState = RegistrationViewModelHelper.SPlantRegistrationFailed
        }
    }
}
