/*
 * Wraps calls on the app-wide KBlueApp.kBlueApi client for plants, thermostats, rooms and groups,
 * scenes, and device parameters and commands. The non-suspend methods return RxJava Singles; some
 * unwrap the data field of a BaseRespModel envelope, while the rest hand back what the API emits.
 * Most suspend variants await such a Single through kotlinx rx2 await, log any Exception with
 * Timber and return null instead of throwing. sendThermostatCommandSuspend, setRoomsOrder,
 * setScenesOrder and setDevicesOrder have no catch, so their failures reach the caller. The class
 * has no fields, and the companion builds the room-image download URL from the API base URL.
 */
package eu.mitara.kult.http.repo

import eu.mitara.kult.KBlueApp
import eu.mitara.kult.database.entities.MeasurementEntity
import eu.mitara.kult.database.entities.RoomEntity
import eu.mitara.kult.http.model.AddDeviceReqModel
import eu.mitara.kult.http.model.BaseRespModel
import eu.mitara.kult.http.model.ChangeDeviceInfoReqModel
import eu.mitara.kult.http.model.ChangeSceneReqModel
import eu.mitara.kult.http.model.ComandModel
import eu.mitara.kult.http.model.CreateRoomReqModel
import eu.mitara.kult.http.model.DeviceListParametersReqModel
import eu.mitara.kult.http.model.DeviceListParametersRespModel
import eu.mitara.kult.http.model.DeviceV2SendCommandReqModel
import eu.mitara.kult.http.model.MeasurementModel
import eu.mitara.kult.http.model.PlantDetailReqModel
import eu.mitara.kult.http.model.PlantDetailRespModel
import eu.mitara.kult.http.model.PlantRoomModel
import eu.mitara.kult.http.model.PlantTreeModel
import eu.mitara.kult.http.model.RemoveDeviceReqModel
import eu.mitara.kult.http.model.SceneActions
import eu.mitara.kult.http.model.SceneReqModel
import eu.mitara.kult.http.model.SceneRespModel
import eu.mitara.kult.http.model.SendCommandModel
import eu.mitara.kult.http.model.SendCommandResponse
import eu.mitara.kult.http.model.ThermostatAddReqModel
import eu.mitara.kult.http.model.UpdateGroupRoomsReqModel
import eu.mitara.kult.http.model.UpdateRoomDevicesReqModel
import eu.mitara.kult.http.model.UpdateRoomReqModel

import io.reactivex.Single

import java.io.File

import kotlinx.coroutines.rx2.await

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Path

import timber.log.Timber

/**
 * Has no fields, so any instance behaves the same and calls may be made in any order.
 */
class PlantsRepository {

    /**
     * Unwraps the response envelope, so subscribers receive only the list held in its data field.
     */
    fun getPlants(): Single<List<PlantDetailRespModel>> {
        return KBlueApp.kBlueApi.getPlants().map { plantsResponse -> plantsResponse.data }
    }

    /**
     * Stores a new [PlantDetailRespModel] on the KBlue server and returns it.
     */
    fun createPlant(plantDetailReqModel: PlantDetailReqModel):
            Single<PlantDetailRespModel> {
        // The identity map leaves the API result unchanged; the emitted model is the one the
        // server returned.
        return KBlueApp.kBlueApi.createPlant(plantDetailReqModel).map { it }
    }

    /**
     * Emits the data flag of the delete response, not the whole envelope.
     */
    fun deletePlant(plantId: String): Single<Boolean> {
        return KBlueApp.kBlueApi.deletePlant(plantId).map { deletePlantResponse ->
            deletePlantResponse.data
        }
    }

    fun updatePlant(
        plantId: String,
        plantDetailReqModel: PlantDetailReqModel
    ): Single<PlantDetailRespModel> {
        return KBlueApp.kBlueApi.updatePlant(
            plantId = plantId,
            plant = plantDetailReqModel
        ).map { it }
    }

    /**
     * The resourceId argument is passed to the API as thermostatSerial.
     */
    fun removeThermostat(
        plantId: String,
        resourceId: String
    ): Single<PlantDetailRespModel> {
        return KBlueApp.kBlueApi.removeThermostat(
            plantId = plantId,
            thermostatSerial = resourceId
        ).map { it }
    }


    /**
     * Any Exception thrown while awaiting is logged and becomes null, so a null result means the
     * removal call failed.
     */
    suspend fun removeThermostatSuspend(
        plantId: String, resourceId: String
    ): PlantDetailRespModel? {
        return try {
            removeThermostat(plantId, resourceId).await()
        } catch (t: Exception) {
            Timber.e(t)
            null
        }
    }


    fun addThermostat(
        plantId: String,
        model: ThermostatAddReqModel
    ): Single<PlantDetailRespModel> {
        return KBlueApp.kBlueApi.addThermostat(plantId, model).map { it }
    }

    /**
     * Emits true only when the device's reg parameter reads 1; see checkRegParam.
     */
    fun checkRegParamTrue(plantId: String, thermostatSerial: String): Single<Boolean> {
        return checkRegParam(plantId, thermostatSerial, 1)
    }

    /**
     * Emits true only when the device's reg parameter reads 0.
     */
    fun checkRegParamFalse(plantId: String, thermostatSerial: String): Single<Boolean> {
        return checkRegParam(plantId, thermostatSerial, 0)
    }

    /**
     * Scans the returned parameter maps in order, and the first map whose parameter is "reg" and
     * whose doubleVal is a Double or Int decides the result. For example, [{parameter: "reg",
     * doubleVal: 1.0}] with value 1 gives true, and with value 0 gives false.
     */
    private fun checkRegParam(
        plantId: String,
        thermostatSerial: String,
        value: Int
    ): Single<Boolean> {
        return KBlueApp.kBlueApi.checkRegParam(plantId, thermostatSerial)
            .map { maps ->
                if (maps.isEmpty())
                    // An empty response gives false without any lookup.
                    return@map false
                for (map in maps) {
                    // Maps for other parameters are skipped, and so are "reg" maps whose doubleVal
                    // is null (the continue) or has any type other than Double or Int.
                    if (map.containsKey("parameter") && "reg" == map["parameter"]) {
                        val v = map["doubleVal"] ?: continue
                        // A Double is compared after widening value, so 1.0 matches 1 and 0.5
                        // matches neither 0 nor 1.
                        if (v is Double) return@map v == value.toDouble()
                        if (v is Int) return@map v == value
                    }
                }
                // Reached when no map decided the result, so a missing reg reading counts as
                // false.
                false
            }
    }

    fun getPlantTree(plantId: String): Single<PlantTreeModel> {
        return KBlueApp.kBlueApi.getPlantTree(plantId).map { resp -> resp.data }
    }

    fun getPlantRooms(plantId: String): Single<List<PlantRoomModel>> {
        return KBlueApp.kBlueApi.getPlantRooms(plantId).map { resp -> resp.data }
    }

    /**
     * Shares the createRoom endpoint but sends the GROUP type and the environment ids the group
     * should contain.
     */
    fun createGroup(
        plantId: String,
        name: String,
        associatedEnvironmentsIds: List<String>
    ): Single<BaseRespModel<PlantRoomModel>> {
        return KBlueApp.kBlueApi.createRoom(
            plantId,
            CreateRoomReqModel(name, associatedEnvironmentsIds, RoomEntity.RoomType.GROUP.value)
        )
    }

    /**
     * Sends null associated ids with the ENVIRONMENT type, so the new room has no linked
     * environments.
     */
    fun createRoom(
        plantId: String,
        name: String
    ): Single<BaseRespModel<PlantRoomModel>> {
        return KBlueApp.kBlueApi.createRoom(
            plantId,
            CreateRoomReqModel(name, null, RoomEntity.RoomType.ENVIRONMENT.value)
        )
    }

    fun updateRoom(
        plantId: String, roomId: String, name: String
    ): Single<BaseRespModel<PlantRoomModel>> {
        return KBlueApp.kBlueApi.updateRoom(plantId, roomId, UpdateRoomReqModel(name))
    }

    fun deleteRoom(plantId: String, roomId: String):
            Single<BaseRespModel<Boolean>> {
        return KBlueApp.kBlueApi.deleteRoom(plantId, roomId)
    }

    fun addDevice(plantId: String, device: AddDeviceReqModel): Single<PlantDetailRespModel> {
        return KBlueApp.kBlueApi.addDevice(plantId, device)
    }

    /**
     * Calls the same endpoint as addThermostat but returns the API Single without the identity
     * map.
     */
    fun addThermV2(
        plantId: String,
        device: ThermostatAddReqModel
    ): Single<PlantDetailRespModel> {
        return KBlueApp.kBlueApi.addThermostat(plantId, device)
    }


    /**
     * Wraps deviceType in a RemoveDeviceReqModel body; a failure is logged and yields null.
     */
    suspend fun removeDeviceSuspend(
        plantId: String,
        deviceId: String,
        deviceType: String
    ): PlantDetailRespModel? {
        return try {
            KBlueApp.kBlueApi.removeDevice(plantId, deviceId, RemoveDeviceReqModel(deviceType))
                .await()
        } catch (t: Exception) {
            Timber.e(t)
            null
        }


    }

    fun addScene(plantId: String, scene: SceneReqModel): Single<PlantDetailRespModel> {
        return KBlueApp.kBlueApi.addScene(plantId, scene)
    }

    fun updateScene(
        sceneId: String,
        scene: SceneReqModel
    ): Single<BaseRespModel<SceneRespModel>> {
        return KBlueApp.kBlueApi.updateScene(sceneId, scene)
    }

    fun deleteScene(
        plantId: String,
        sceneId: String
    ): Single<BaseRespModel<PlantDetailRespModel>> {
        return KBlueApp.kBlueApi.deleteScene(plantId, sceneId)
    }

    fun executeScene(@Path("scene_id") sceneId: String): Single<BaseRespModel<Boolean>> {
        return KBlueApp.kBlueApi.executeScene(sceneId)
    }

    /**
     * Uploads the file as a multipart form part named "file" with the file's own name. The content
     * type is always image/jpeg, whatever the file's actual format.
     */
    fun updateRoomImage(plantId: String, roomId: String, imageFile: File):
            Single<BaseRespModel<PlantRoomModel>> {
        // create RequestBody instance from file
        val requestFile =
            RequestBody.create(MediaType.parse("image/jpeg"), imageFile)
        // MultipartBody.Part is used to send also the actual file name
        val imageBody =
            MultipartBody.Part.createFormData("file", imageFile.name, requestFile)
        return KBlueApp.kBlueApi.updateRoomImage(plantId, roomId, imageBody)
    }

    fun removeRoomImage(plantId: String, roomId: String): Single<BaseRespModel<PlantRoomModel>> {
        return KBlueApp.kBlueApi.removeRoomImage(plantId, roomId)
    }

    /**
     * Sends the full list of environment ids for the group in one request body.
     */
    fun updateGroupRooms(plantId: String, roomId: String, associatedEnvironmentsIds: List<String>): Single<BaseRespModel<PlantRoomModel>> =
        KBlueApp.kBlueApi.updateGroupRooms(plantId, roomId, UpdateGroupRoomsReqModel(associatedEnvironmentsIds))

    /**
     * Sends the full list of device ids for the room in one request body.
     */
    fun updateRoomDevices(plantId: String, roomId: String, associatedDevicesIds: List<String>): Single<BaseRespModel<Boolean>> =
        KBlueApp.kBlueApi.updateRoomDevices(plantId, roomId, UpdateRoomDevicesReqModel(associatedDevicesIds))


    fun getKswitchParameters(resourceId: String, parameters: List<String>): Single<List<MeasurementModel>> {
        // Joins names into one comma-separated query value, e.g. ["reg", "configuration"] becomes
        // "reg,configuration", and an empty list becomes an empty string.
        val parametersCsv = parameters.joinToString(separator = ",")
        return KBlueApp.kBlueApi.getKswitchParameters(resourceId, parametersCsv)
    }

    /**
     * Converts both sets to lists for the request body, so their order follows each set's
     * iteration order; a failure is logged and yields null.
     */
    suspend fun getPlantDeviceListParameters(plantId: String, resourceIds: Set<String>, parameters: Set<String>): DeviceListParametersRespModel? {
        return try {
            KBlueApp.kBlueApi.getPlantDeviceListParameters(plantId, DeviceListParametersReqModel(resourceIds.toList(), parameters.toList())).await()
        } catch (t: Exception) { Timber.e(t); null }
    }

    suspend fun getKswitchRegParameterSuspend(resourceId: String): MeasurementModel? {
        // Requests only "reg"; a failed request leaves list null.
        val list = try { getKswitchParameters(resourceId, listOf("reg")).await() }
        catch (t: Exception) { Timber.e(t); null }
        // Picks the first measurement named "reg", so the result is null both when the request
        // fails and when the server returns no reg entry.
        return list?.firstOrNull { m -> m.parameter == "reg" }
    }

    suspend fun getKswitchParametersSuspend(
        resourceId: String,
        parameters: List<String>
    ): List<MeasurementModel>? {
        return try {
            getKswitchParameters(resourceId, parameters).await()
        } catch (t: Exception) {
            Timber.e(t); null
        }
    }

    /**
     * Returns the whole measurement list for the one requested parameter, or null when
     * getKswitchParametersSuspend fails.
     */
    suspend fun getKswitchParameterSuspend(
        resourceId: String,
        parameter: String
    ): List<MeasurementModel>? {
        return try {
            getKswitchParametersSuspend(resourceId, listOf(parameter))
        } catch (t: Exception) {
            Timber.e(t); null
        }
    }

    suspend fun getAutomationHVConfigurationParameterSuspend(resourceId: String): MeasurementModel? {
        // Same pattern as the reg lookup, but for the "configuration" parameter.
        val list = try { getKswitchParameters(resourceId, listOf("configuration")).await() }
        catch (t: Exception) { Timber.e(t); null }
        return list?.firstOrNull { m -> m.parameter == "configuration" }
    }

    /**
     * Fetches "configuration" for several devices in one plant-wide request instead of one call
     * per device.
     */
    suspend fun getAutomationHVListConfigurationParameterSuspend(
        plantId: String,
        resourceIds: List<String>
    ): Map<String, List<MeasurementEntity>>? {
        val response: DeviceListParametersRespModel? = try {
            KBlueApp.kBlueApi.getPlantDeviceListParameters(plantId, DeviceListParametersReqModel(resourceIds, listOf("configuration")))
                .await()
        } catch (t: Exception) { Timber.e(t); null }
        // Keeps the keys of devicesMeasurements and turns each measurement into a
        // MeasurementEntity tagged with plantId. Null comes back when the request fails or
        // devicesMeasurements is null.
        if (response != null) return response.devicesMeasurements?.mapValues { e -> e.value.map { MeasurementEntity(it, plantId) } }
        else return null
    }

    /**
     * Sends a data payload to a device
     * @param resourceId the target device resourceId
     * @param deviceType the target device deviceType
     * @param topic the command topic
     * @param parameterPairs list of key/value pairs for building parameter and payload for the request
     */
    fun sendKswitchCommand(
        resourceId: String,
        deviceType: String,
        topic: String,
        parameterPairs: List<Pair<String, String>>
    ): Single<BaseRespModel<ComandModel>> =
        KBlueApp.kBlueApi.sendKswitchCommand(resourceId, topic, DeviceV2SendCommandReqModel(deviceType, parameterPairs.toTypedArray()))


    /**
     * Sends a payload to a device, suspend-enabled
     * @param resourceId the target device resourceId
     * @param deviceType the target device deviceType
     * @param topic the command topic
     * @param parameter the target device parameter to be sent
     * @param payload the value to be sent
     */
    suspend fun sendKswitchCommandSuspend(
        resourceId: String,
        deviceType: String,
        topic: String,
        parameter: String,
        payload: String
    ): BaseRespModel<ComandModel>? {
        return try {
            // Wraps the single parameter and payload as a one-element pair list, so both overloads
            // reach the same request.
            sendKswitchCommand(resourceId, deviceType, topic, listOf(Pair(parameter, payload))).await()
        } catch (t: Exception) {
            Timber.e(t); null
        }
    }

    /** See sendKswitchCommandSuspend(resourceId, deviceType, topic, parameter, payload) */
    suspend fun sendKswitchCommandSuspend(
        resourceId: String,
        deviceType: String,
        topic: String,
        parameterPayloadPairs: List<Pair<String, String>>
    ): BaseRespModel<ComandModel>? {
        return try {
            // Passes every pair in one request; a failure is logged and yields null.
            sendKswitchCommand(resourceId, deviceType, topic, parameterPayloadPairs).await()
        } catch (t: Exception) {
            Timber.e(t); null
        }
    }

    suspend fun changeDeviceInfo(
        resourceId: String,
        deviceType: String,
        deviceEnvironmentId: String,
        iconRef: String,
        name: String
    ): BaseRespModel<Any>? {
        return try {
            // The request model takes its arguments in a different order from this method's
            // parameters: environment id, device type, icon, name.
            KBlueApp.kBlueApi.changeDeviceInfo(resourceId, ChangeDeviceInfoReqModel(deviceEnvironmentId, deviceType, iconRef, name)).await()
        } catch (t: Exception) { Timber.e(t); null }
    }

    suspend fun setDeviceScenes(
        resourceId: String,
        scene1Id: String,
        scene2Id: String
    ): BaseRespModel<Any>? {
        return try {
            // Both scene ids travel together inside one SceneActions object.
            KBlueApp.kBlueApi.setDeviceScenes(resourceId, ChangeSceneReqModel(SceneActions(scene1Id, scene2Id))).await()
        } catch (t: Exception) { Timber.e(t); null }
    }

    suspend fun sendThermostatCommandSuspend(
        plantId: String,
        resourceId: String,
        topic: String,
        body: SendCommandModel
    ): SendCommandResponse {
        // Has no catch, so network or server errors propagate to the caller, unlike the nullable
        // suspend helpers above.
        return sendThermostatCommand(plantId, resourceId, topic, body).await()
    }

    fun sendThermostatCommand(
        plantId: String,
        resourceId: String,
        topic: String,
        body: SendCommandModel
    ): Single<SendCommandResponse> {
        return KBlueApp.kBlueApi.sendCommand(plantId, resourceId, topic, body)
    }

    /**
     * Sends the order map as given and returns the envelope; exceptions propagate to the caller.
     */
    suspend fun setRoomsOrder(plantId: String, order: Map<String, String>): BaseRespModel<List<PlantRoomModel>> {
        return KBlueApp.kBlueApi.setRoomOrder(plantId, order).await()
    }

    /**
     * The return type is inferred from the API call, and errors are not caught here.
     */
    suspend fun setScenesOrder(plantId: String, order: Map<String, String>) =
        KBlueApp.kBlueApi.setScenesOrder(plantId, order).await()

    /**
     * Same as setScenesOrder but for devices; errors are not caught.
     */
    suspend fun setDevicesOrder(plantId: String, order: Map<String, String>) =
        KBlueApp.kBlueApi.setDevicesOrder(plantId, order).await()

    /**
     * The room-image URL inserts a slash only when the base URL lacks a trailing one. For example,
     * base "X/" and base "X" both yield "X/tags/p1/downloadtagimage/r1" for plant p1 and room r1.
     */
    companion object {

        /** Returns the endpoint url for download plant's room image */
        fun getPlantRoomImageUrl(plantId: String, roomId: String) =
            "${KBlueApp.getApiBaseUrl()}" +
                    "${if (KBlueApp.getApiBaseUrl().endsWith("/")) "" else "/"}" +
                    "tags/$plantId/downloadtagimage/$roomId"
    }

}
