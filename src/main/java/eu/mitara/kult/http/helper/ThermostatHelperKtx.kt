package eu.mitara.kult.http.helper

import eu.mitara.kult.http.model.DeviceListParametersRespModel
import eu.mitara.kult.http.model.MeasurementModel
import eu.mitara.kult.http.model.ThermostatIsOnlineRespModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx2.await
import timber.log.Timber

/**
 * Suspends until the Single from getParametersSingle completes. Any Exception it raises is logged
 * and returned as null, so callers get null on failure instead of an exception; a cancellation
 * still cancels the caller.
 */
suspend fun ThermostatsHelper.getParametersSuspend(
    plantId: String,
    resourceId: String,
    parameters: String
): List<MeasurementModel>? {
    return try {
        getParametersSingle(plantId, resourceId, parameters).await()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Timber.e(e)
        null
    }
}

/**
 * Same contract: failures are logged and returned as null.
 */
suspend fun ThermostatsHelper.getDeviceListParametersSuspend(
    plantId: String,
    resourceIds: Set<String>,
    parameters: Set<String>
): DeviceListParametersRespModel? {
    return try {
        getDeviceListParametersSingle(plantId, resourceIds, parameters).await()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Timber.e(e)
        null
    }
}

/**
 * Same contract: failures are logged and returned as null.
 */
suspend fun ThermostatsHelper.getIsOnlineSuspend(
    plantId: String,
    resourceId: String
): ThermostatIsOnlineRespModel? {
    return try {
        getIsOnlineSingle(plantId, resourceId).await()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Timber.e(e)
        null
    }
}
