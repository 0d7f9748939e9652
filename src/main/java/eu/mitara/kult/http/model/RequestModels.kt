/*
 * Gson writes these classes as the JSON bodies of KBlueApi calls, and each property's
 * @SerializedName gives its JSON key. Nullable properties may be left null.
 * DeviceV2SendCommandReqModel is the only one that builds its fields from a constructor argument,
 * once, when it is created.
 */
package eu.mitara.kult.http.model

import com.google.gson.annotations.SerializedName
import eu.mitara.kult.database.entities.DeviceType

// The bodies the app sends to the REST server.

data class PlantDetailReqModel(
  @field:SerializedName("name") val name: String?,
  @field:SerializedName("lat") val lat: String?,
  @field:SerializedName("lng") val lng: String?,
  @field:SerializedName("geoLocalizationEnabled") val geoLocalizationEnabled: Boolean?,
)

data class ThermostatAddReqModel(
  @field:SerializedName("serial") val serial: String,
  @field:SerializedName("name") val name: String?,
  @field:SerializedName("environmentId") val environmentId: String?,
  @field:SerializedName("thermostatVersion") val thermostatVersion: String?,
)

/**
 * associatedEnvironmentsIds may be null; type is sent as a plain string.
 */
data class CreateRoomReqModel(
  @field:SerializedName("name") val name: String,
  @field:SerializedName("associatedEnvironmentsIds") val associatedEnvironmentsIds: List<String>?,
  @field:SerializedName("type") val type: String,
)

data class UpdateRoomReqModel(@field:SerializedName("name") val name: String)

data class UpdateGroupRoomsReqModel(
  @field:SerializedName("associatedEnvironmentsIds") val associatedEnvironmentsIds: List<String>,
)

data class UpdateRoomDevicesReqModel(
  @field:SerializedName("associatedDevicesIds") val associatedDevicesIds: List<String>,
)

data class AddDeviceReqModel(
  @field:SerializedName("environmentId") val environmentId: String?,
  @field:SerializedName("name") val name: String,
  @field:SerializedName("serial") val serial: String,
  @field:SerializedName("deviceType") val deviceType: DeviceType,
)

/**
 * Here deviceType is a plain string, unlike the enum in AddDeviceReqModel.
 */
data class RemoveDeviceReqModel(@field:SerializedName("deviceType") val deviceType: String)

data class SceneReqModel(
  @field:SerializedName("cronExpression") val cronExpression: String?,
  @field:SerializedName("timezoneId") val timezoneId: String,
  @field:SerializedName("name") val name: String,
  @field:SerializedName("sceneCommands") val sceneCommands: List<SceneCommandReqModel>?,
)

/**
 * delayMillis is a non-null Int here, so it is always sent, 0 included.
 */
data class SceneCommandReqModel(
  @field:SerializedName("parValues") val parValues: ParValuesReqModel,
  @field:SerializedName("resourceId") val resourceId: String,
  @field:SerializedName("channel") val channel: String?,
  @field:SerializedName("delayMillis") val delayMillis: Int,
)

data class DeviceListParametersReqModel(
  @field:SerializedName("resourceIds") val resourceIds: List<String>,
  @field:SerializedName("parameters") val parameters: List<String>,
)

/**
 * The pairs go out as two ';'-separated lists in the same order: parameter "a;b", payload "1;2".
 */
class DeviceV2SendCommandReqModel(
  @field:SerializedName("deviceType") val deviceType: String,
  pairs: Array<Pair<String, String>>,
) {
  // An empty array makes both fields empty strings. A ';' inside a key or value would read as an
  // extra separator, so neither may contain one.
  @field:SerializedName("parameter")
  val parameter: String = pairs.joinToString(";") { it.first }

  // Joined from the same array, in the same order, so item i of payload belongs to item i of
  // parameter.
  @field:SerializedName("payload")
  val payload: String = pairs.joinToString(";") { it.second }
}

/** The scenes a scene button runs, under its keys "1" and "2". */
data class SceneActions(
  @field:SerializedName("1") val scene1Id: String,
  @field:SerializedName("2") val scene2Id: String,
)

/**
 * Sent as key scenesActions, holding an object with the keys "1" and "2".
 */
data class ChangeSceneReqModel(@field:SerializedName("scenesActions") val scenesActions: SceneActions)

data class SendHubNameCommandReqModel(@field:SerializedName("name") val name: String)
