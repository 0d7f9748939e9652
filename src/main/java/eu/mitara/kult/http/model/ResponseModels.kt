package eu.mitara.kult.http.model

import com.google.gson.annotations.SerializedName

// The answers of the REST server that have no model of their own elsewhere.

/** A plant with all it holds, as one tree. */
data class PlantTreeModel(
  @field:SerializedName("plant") val plant: PlantDetailRespModel,
  @field:SerializedName("rooms") val rooms: List<PlantRoomModel>?,
  @field:SerializedName("devices") val devices: List<DeviceModel>?,
  @field:SerializedName("scenes") val scenes: List<SceneRespModel>?,
  @field:SerializedName("thermostats") val thermostats: List<ThermostatRespModel>?,
)

data class DeviceListParametersRespModel(
  @field:SerializedName("devicesMeasurements") val devicesMeasurements: Map<String, List<MeasurementModel>>?,
)

data class ThermostatIsOnlineRespModel(@field:SerializedName("isOnline") val isOnline: Boolean)

data class ComandModel(@field:SerializedName("result") val result: String?)

data class SendCommandResponse(@field:SerializedName("result") val result: String?)

data class SendHubCommandRespModel(@field:SerializedName("result") val result: String?)
