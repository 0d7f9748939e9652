package eu.mitara.kult.feature.kswitch.ble.registration

import eu.mitara.kult.http.repo.PlantsRepository
import kotlinx.coroutines.delay

/**
 * Checks on the server that a device just added to the plant is bound to it: tells the device the
 * plant's name on topic 40, then reads its "reg" parameter until it is 1 or the attempts run out.
 */
class RegistrationToPlantViewModelHelper(
    private val repository: PlantsRepository,
    private val deviceSerial: String,
    private val deviceType: String,
    private val plantName: String
) {

    suspend fun checkRegistrationToPlant(): Boolean = sendRegistrationAndAwaitRegParam()

    suspend fun checkRegistrationThermV2ToPlant(): Boolean = sendRegistrationAndAwaitRegParam()

    private suspend fun sendRegistrationAndAwaitRegParam(): Boolean {
        repository.sendKswitchCommandSuspend(
            deviceSerial,
            deviceType,
            "40",
            listOf(
                "plantRegistration" to "1",
                "plantName" to plantName
            )
        ) ?: return false

        repeat(CHECK_ATTEMPTS) { attempt ->
            if (repository.getKswitchRegParameterSuspend(deviceSerial)?.doubleVal == 1.0) {
                return true
            }
            if (attempt < CHECK_ATTEMPTS - 1) delay(CHECK_INTERVAL_MILLIS)
        }
        return false
    }

    companion object {
        private const val CHECK_ATTEMPTS = 10
        private const val CHECK_INTERVAL_MILLIS = 3_000L
    }
}
