package eu.mitara.kult.http.helper

import eu.mitara.kult.KBlueApp
import eu.mitara.kult.database.Injection
import eu.mitara.kult.database.entities.DeviceType
import eu.mitara.kult.element.ThermostatOnline
import eu.mitara.kult.http.NetworkCallback
import eu.mitara.kult.http.model.DeviceListParametersReqModel
import eu.mitara.kult.http.model.DeviceListParametersRespModel
import eu.mitara.kult.http.model.MeasurementModel
import eu.mitara.kult.http.model.SendCommandModel
import eu.mitara.kult.http.model.SendHubNameCommandReqModel
import eu.mitara.kult.http.model.ThermostatIsOnlineRespModel
import eu.mitara.kult.http.repo.PlantsRepository
import eu.mitara.kult.database.entities.MeasurementEntity
import eu.mitara.kult.utility.Common
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import timber.log.Timber

/**
 * The thermostats' calls to the server, with what their answers change locally: measurements go to
 * the database (whose Flowables then emit again), online states to Common.
 */
class ThermostatsHelper {

    fun getParametersSingle(plantId: String, resId: String, parameters: String): Single<List<MeasurementModel>> =
        KBlueApp.kBlueApi.getThermostatParameters(plantId, resId, parameters)

    /** Fetches these parameters of the thermostat and stores them. */
    fun getParameters(plantId: String, resId: String, parameters: String): Completable =
        getParametersSingle(plantId, resId, parameters).flatMapCompletable { measurements ->
            Completable.fromAction {
                Injection.provideMeasurementsDataSource().insertMeasurements(
                    measurements.map { MeasurementEntity(it.copy(resId = it.resId ?: resId), plantId) }
                )
            }
        }

    fun getIsOnlineSingle(plantId: String, resId: String): Single<ThermostatIsOnlineRespModel> =
        KBlueApp.kBlueApi.getThermostatIsOnline(plantId, resId)

    /** Keeps the thermostat's online state in Common.thermostatOnlineList and tells it to Common.thermostatIsOnLine. */
    fun getIsOnline(plantId: String, resId: String): Completable =
        getIsOnlineSingle(plantId, resId).flatMapCompletable { response ->
            Completable.fromAction {
                val online = ThermostatOnline(plantId, resId, response.isOnline)
                Common.thermostatOnlineList["$plantId;$resId"] = online
                Common.thermostatIsOnLine.onNext(online)
            }
        }

    fun getDeviceListParametersSingle(
        plantId: String,
        resourceIds: Set<String>,
        parameters: Set<String>
    ): Single<DeviceListParametersRespModel> =
        KBlueApp.kBlueApi.getPlantDeviceListParameters(
            plantId, DeviceListParametersReqModel(resourceIds.toList(), parameters.toList())
        )

    fun sendCommand(plantId: String, resId: String, topic: String, command: SendCommandModel): Completable =
        KBlueApp.kBlueApi.sendCommand(plantId, resId, topic, command).ignoreElement()

    /**
     * Unbinds the thermostat (its serial) from its plant: a V2 thermostat through its device command
     * (topic 40), a Wi-Fi one through a thermostat command on the same topic.
     */
    fun sendPlantDeregistrationCommand(deviceId: String, isThermV2: Boolean, plantId: String): Completable =
        if (isThermV2) {
            PlantsRepository().sendKswitchCommand(
                deviceId, DeviceType.THERMOSTAT.value, REGISTRATION_TOPIC,
                listOf("plantRegistration" to "0", "plantName" to "NULL")
            ).ignoreElement()
        } else {
            sendCommand(plantId, deviceId, REGISTRATION_TOPIC, SendCommandModel().initPlantRegistration(0, "NULL"))
        }

    /** Binds the thermostat (its serial) to its plant again, by the same routes as the de-registration. */
    fun sendPlantRegistrationCommand(deviceId: String, isThermV2: Boolean, plantId: String, plantName: String): Completable =
        if (isThermV2) {
            PlantsRepository().sendKswitchCommand(
                deviceId, DeviceType.THERMOSTAT.value, REGISTRATION_TOPIC,
                listOf("plantRegistration" to "1", "plantName" to plantName)
            ).ignoreElement()
        } else {
            sendCommand(plantId, deviceId, REGISTRATION_TOPIC, SendCommandModel().initPlantRegistration(1, plantName))
        }

    fun sendHubCommand(
        plantId: String,
        serial: String,
        topic: String,
        body: SendHubNameCommandReqModel,
        callback: NetworkCallback<Any>
    ) {
        KBlueApp.kBlueApi.sendHubCommand(plantId, serial, topic, body).subscribeOn(Schedulers.io()).subscribe(
            { callback.onSuccess(it) },
            { error ->
                Timber.e(error)
                callback.onFailure((error as? HttpException)?.code() ?: -1, error.message)
            }
        )
    }

    private companion object {
        const val REGISTRATION_TOPIC = "40"
    }
}
