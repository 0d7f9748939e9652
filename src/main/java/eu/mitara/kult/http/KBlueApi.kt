/*
 * Retrofit turns each method into one HTTP call: the annotation gives the verb and a path with no
 * leading slash, which resolves under the base URL, and each {name} is filled from the @Path
 * argument of that name. Every call returns an RxJava Single that emits the Gson-parsed body once,
 * or fails with HttpException on a non-2xx status. Some answers come inside BaseRespModel's data
 * envelope and others bare, as each return type states, so callers read .data only for the wrapped
 * ones.
 */
package eu.mitara.kult.http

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
import eu.mitara.kult.http.model.SceneReqModel
import eu.mitara.kult.http.model.SceneRespModel
import eu.mitara.kult.http.model.SendCommandModel
import eu.mitara.kult.http.model.SendCommandResponse
import eu.mitara.kult.http.model.SendHubCommandRespModel
import eu.mitara.kult.http.model.ThermostatAddReqModel
import eu.mitara.kult.http.model.ThermostatIsOnlineRespModel
import eu.mitara.kult.http.model.UpdateGroupRoomsReqModel
import eu.mitara.kult.http.model.UpdateRoomDevicesReqModel
import eu.mitara.kult.http.model.UpdateRoomReqModel
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The REST server's API, relative to the base URL. "tags" are the rooms and groups of a plant.
 */
interface KBlueApi {

    @GET("plants")
    fun getPlants(): Single<BaseRespModel<List<PlantDetailRespModel>>>

    /**
     * Answers with the created plant unwrapped, unlike getPlants.
     */
    @POST("plants")
    fun createPlant(@Body body: PlantDetailReqModel): Single<PlantDetailRespModel>

    /**
     * Only a Boolean comes back in the envelope, not the plant.
     */
    @DELETE("plants/{plantId}")
    fun deletePlant(@Path("plantId") plantId: String): Single<BaseRespModel<Boolean>>

    /**
     * Sends the same body model as createPlant, in place of the plant with this id.
     */
    @PUT("plants/{plantId}")
    fun updatePlant(@Path("plantId") plantId: String, @Body plant: PlantDetailReqModel): Single<PlantDetailRespModel>

    /** thermostatSerial: the server accepts the thermostat's id (idBean) or its serial. */
    @DELETE("plants/{plantId}/thermostats/{thermostatSerial}")
    fun removeThermostat(
        @Path("plantId") plantId: String,
        @Path("thermostatSerial") thermostatSerial: String
    ): Single<PlantDetailRespModel>

    /**
     * Answers with the whole plant detail, not just the new thermostat.
     */
    @POST("plants/{plantId}/thermostats")
    fun addThermostat(@Path("plantId") plantId: String, @Body body: ThermostatAddReqModel): Single<PlantDetailRespModel>

    /**
     * The query is fixed in the path string, so only the reg parameter is asked for. Rows stay
     * untyped maps, where Gson reads every JSON number as a Double, so a 1 arrives as 1.0.
     */
    @GET("plants/{plantId}/thermostats/{serial}/parameters?parameters=reg")
    fun checkRegParam(
        @Path("plantId") plantId: String,
        @Path("serial") thermostatSerial: String
    ): Single<List<Map<String, Any>>>

    /**
     * Same route as checkRegParam, but parametersCsv is passed whole as the one parameters query
     * value, which Retrofit URL-encodes, and rows are typed.
     */
    @GET("plants/{plantId}/thermostats/{serial}/parameters")
    fun getThermostatParameters(
        @Path("plantId") plantId: String,
        @Path("serial") resourceId: String,
        @Query("parameters") parametersCsv: String
    ): Single<List<MeasurementModel>>

    @GET("plants/{plantId}/thermostats/{serial}/online")
    fun getThermostatIsOnline(
        @Path("plantId") plantId: String,
        @Path("serial") resourceId: String
    ): Single<ThermostatIsOnlineRespModel>

    /**
     * topic is a path segment; ThermostatsHelper's registration calls pass "40" here.
     */
    @POST("plants/{plantId}/thermostats/{resourceId}/commands/{topic}")
    fun sendCommand(
        @Path("plantId") plantId: String,
        @Path("resourceId") resourceId: String,
        @Path("topic") topic: String,
        @Body body: SendCommandModel
    ): Single<SendCommandResponse>

    /**
     * One call returns the plant with its rooms, devices, scenes and thermostats, which
     * PlantsHelper stores together.
     */
    @GET("plants/{plantId}/tree")
    fun getPlantTree(@Path("plantId") plantId: String): Single<BaseRespModel<PlantTreeModel>>

    /**
     * Rooms and groups live under tags/ keyed by the plant id, not under plants/.
     */
    @GET("tags/{plantId}")
    fun getPlantRooms(@Path("plantId") plantId: String): Single<BaseRespModel<List<PlantRoomModel>>>

    @POST("tags/{plantId}")
    fun createRoom(@Path("plantId") plantId: String, @Body body: CreateRoomReqModel): Single<BaseRespModel<PlantRoomModel>>

    /**
     * Only the new name is sent; the updated room comes back in the envelope.
     */
    @PUT("tags/{plantId}/{roomId}")
    fun updateRoom(
        @Path("plantId") plantId: String,
        @Path("roomId") roomId: String,
        @Body body: UpdateRoomReqModel
    ): Single<BaseRespModel<PlantRoomModel>>

    @DELETE("tags/{plantId}/{roomId}")
    fun deleteRoom(@Path("plantId") plantId: String, @Path("roomId") roomId: String): Single<BaseRespModel<Boolean>>

    @Multipart
    @POST("tags/{plantId}/uploadtagimage/{roomId}")
    fun updateRoomImage(
        @Path("plantId") plantId: String,
        @Path("roomId") roomId: String,
        @Part image: MultipartBody.Part
    ): Single<BaseRespModel<PlantRoomModel>>

    /**
     * Same path as updateRoomImage, with DELETE instead of POST.
     */
    @DELETE("tags/{plantId}/uploadtagimage/{roomId}")
    fun removeRoomImage(@Path("plantId") plantId: String, @Path("roomId") roomId: String): Single<BaseRespModel<PlantRoomModel>>

    /**
     * Sends the complete list of room ids to link with the group roomId.
     */
    @PUT("tags/{plantId}/{roomId}/environments")
    fun updateGroupRooms(
        @Path("plantId") plantId: String,
        @Path("roomId") roomId: String,
        @Body body: UpdateGroupRoomsReqModel
    ): Single<BaseRespModel<PlantRoomModel>>

    /**
     * Sends the complete id list of the devices in roomId; only a Boolean comes back.
     */
    @PUT("tags/{plantId}/{roomId}/devices")
    fun updateRoomDevices(
        @Path("plantId") plantId: String,
        @Path("roomId") roomId: String,
        @Body body: UpdateRoomDevicesReqModel
    ): Single<BaseRespModel<Boolean>>

    /**
     * Gson writes the map as one JSON object of string keys to string values.
     */
    @PUT("tags/{plantId}/order")
    fun setRoomOrder(@Path("plantId") plantId: String, @Body order: Map<String, String>): Single<BaseRespModel<List<PlantRoomModel>>>

    @POST("plants/{plantId}/devices")
    fun addDevice(@Path("plantId") plantId: String, @Body body: AddDeviceReqModel): Single<PlantDetailRespModel>

    @HTTP(method = "DELETE", path = "plants/{plantId}/devices/{deviceId}", hasBody = true)
    fun removeDevice(
        @Path("plantId") plantId: String,
        @Path("deviceId") deviceId: String,
        @Body body: RemoveDeviceReqModel
    ): Single<PlantDetailRespModel>

    /**
     * Single<Any> takes whatever comes back as Gson's untyped maps, lists or values.
     */
    @PUT("plants/{plantId}/devices/order")
    fun setDevicesOrder(@Path("plantId") plantId: String, @Body order: Map<String, String>): Single<Any>

    /**
     * A POST, so the id and parameter lists travel in the body rather than the URL.
     */
    @POST("plants/{plantId}/devices/parameters")
    fun getPlantDeviceListParameters(
        @Path("plantId") plantId: String,
        @Body body: DeviceListParametersReqModel
    ): Single<DeviceListParametersRespModel>

    @POST("plants/{plantId}/hubs/{hubSerial}/commands/{topic}")
    fun sendHubCommand(
        @Path("plantId") plantId: String?,
        @Path("hubSerial") hubSerial: String?,
        @Path("topic") topic: String?,
        @Body body: Any // {parameter: payload}, or a request model such as SendHubNameCommandReqModel
    ): Single<SendHubCommandRespModel>

    @POST("plants/{plantId}/scenes")
    fun addScene(@Path("plantId") plantId: String, @Body body: SceneReqModel): Single<PlantDetailRespModel>

    /**
     * Takes the same kind of order map as setDevicesOrder, for the plant's scenes.
     */
    @PUT("plants/{plantId}/scenes/order")
    fun setScenesOrder(@Path("plantId") plantId: String, @Body order: Map<String, String>): Single<Any>

    @DELETE("plants/{plantId}/scenes/{sceneId}")
    fun deleteScene(@Path("plantId") plantId: String, @Path("sceneId") sceneId: String): Single<BaseRespModel<PlantDetailRespModel>>

    /**
     * Addressed under scenes/ by scene id alone, with no plant; the body is the one addScene
     * sends.
     */
    @PUT("scenes/{sceneId}")
    fun updateScene(@Path("sceneId") sceneId: String, @Body body: SceneReqModel): Single<BaseRespModel<SceneRespModel>>

    @POST("scenes/{scene_id}/execute")
    fun executeScene(@Path("scene_id") sceneId: String): Single<BaseRespModel<Boolean>>

    /**
     * Addressed under devices/ by resource id alone; otherwise it works like
     * getThermostatParameters.
     */
    @GET("devices/{resourceId}/parameters")
    fun getKswitchParameters(
        @Path("resourceId") resourceId: String,
        @Query("parameters") parametersCsv: String
    ): Single<List<MeasurementModel>>

    /**
     * The body's parameter and payload strings are joined by DeviceV2SendCommandReqModel from its
     * pairs.
     */
    @POST("devices/{resourceId}/commands/{topic}")
    fun sendKswitchCommand(
        @Path("resourceId") resourceId: String,
        @Path("topic") topic: String,
        @Body body: DeviceV2SendCommandReqModel
    ): Single<BaseRespModel<ComandModel>>

    /**
     * The body's fields replace the device's info; the envelope's data stays untyped.
     */
    @PUT("devices/{resourceId}")
    fun changeDeviceInfo(@Path("resourceId") resourceId: String, @Body body: ChangeDeviceInfoReqModel): Single<BaseRespModel<Any>>

    @PUT("devices/{resourceId}/scenes")
    fun setDeviceScenes(@Path("resourceId") resourceId: String, @Body body: ChangeSceneReqModel): Single<BaseRespModel<Any>>
}
