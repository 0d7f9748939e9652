package eu.mitara.kult.http.model

import com.google.gson.annotations.SerializedName

/**
 * Class containing the representation of a device on the server.
 */
data class DeviceModel(
    /** The server side ID of the device. */
    @SerializedName("id") val id: String,
    /** The serial number of the device. */
    @SerializedName("serial") val serial: String,
    /** Is this device hub? */
    @SerializedName("isHub") val isHub: Boolean? = null,
    /** The name of the device. */
    @SerializedName("name") val name: String? = null,
    /** The server side time of creation of the device. */
    @SerializedName("timeCreated") val timeCreated: String? = null,
    /** The environment id of the device. */
    @SerializedName("deviceEnvironmentId") val deviceEnvironmentId: String? = null,
    /** The device type. */
    @SerializedName("deviceType") val deviceType: String? = null,
    /** The version of the thermostat. */
    @SerializedName("thermostatVersion") val thermostatVersion: String? = null,
    /** The status of the device. */
    @SerializedName("status") val status: Boolean? = null,
    /** The icon resource name. */
    @SerializedName("iconRef") val iconRef: String? = null,
    /** The type of the object (thermostat etc). */
    @SerializedName("objectType") val objectType: String? = null,
    /** If the object can be used for automation scenarios. */
    @SerializedName("canBeUsedInScene") val canBeUsedInScene: Boolean? = null,
    /** The list of devices associated with this device (if it's hub). */
    @SerializedName("hubManThings") val hubManThings: List<DeviceModel>? = null,
    /** The scenes actions. */
    @SerializedName("scenesActions") val scenesActions: Map<String, String>? = null,
    /** The order of appearance. */
    @SerializedName("listOrder") var listOrder: Int? = null
) {
    /**
     * Returns a new instance through the data-class copy and leaves this one unchanged. Every
     * other field carries over, including the mutable listOrder. The copy is shallow, so
     * hubManThings and scenesActions still refer to the same list and map objects as this
     * instance. Nested hub devices keep their own deviceEnvironmentId, because only this level is
     * cleared.
     */
    fun copyWithNullEnvironmentId(): DeviceModel {
        return copy(deviceEnvironmentId = null)
    }
}
