package eu.mitara.kult.http.model

import com.google.gson.annotations.SerializedName

/**
 * Class containing the request for changing info about a device.
 */
class ChangeDeviceInfoReqModel(
    @SerializedName("deviceEnvironmentId") val deviceEnvironmentId: String,
    /** The type of the device. */
    @SerializedName("deviceType") val deviceType: String,
    /** The name of the icon. */
    @SerializedName("iconRef") val iconRef: String,
    /** The name of the device. */
    @SerializedName("name") val name: String
)
