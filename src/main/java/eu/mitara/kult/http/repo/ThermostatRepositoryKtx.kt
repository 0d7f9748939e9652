/*
 * Wraps the hub-command API call as a suspend extension that awaits its result, logging any
 * exception and returning null instead.
 */
package eu.mitara.kult.http.repo

import eu.mitara.kult.KBlueApp
import eu.mitara.kult.http.model.SendHubCommandRespModel

import kotlinx.coroutines.rx2.await

import timber.log.Timber

suspend fun ThermostatsRepository?.sendHubCommandSuspend(plantId: String?, hubSerial: String?, topic: String?, parameter: String?, payload: String?) : SendHubCommandRespModel? {
  return try {
    // The parameter and payload are sent as a one-entry map.
    KBlueApp.kBlueApi.sendHubCommand(plantId, hubSerial, topic, mapOf(parameter to payload)).await()
  } catch (e: java.lang.Exception) {
    Timber.e(e)
    null
  }
}
