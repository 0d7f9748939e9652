package eu.mitara.kult.http.model

import com.google.gson.annotations.SerializedName

/**
 * Class representing the parameter values request.
 */
class ParValuesReqModel(
    /** The value of the parameter. */
    @SerializedName("value") val value: String? = null,
    /** The target value of the parameter. */
    @SerializedName("targetValue") val targetValue: String? = null,
    /** The value of startAuto1. */
    @SerializedName("startAuto1") val startAuto1: String? = null,
    /** The value of startAuto2. */
    @SerializedName("startAuto2") val startAuto2: String? = null,
    /** The mode of the device. */
    @SerializedName("mode") private var mode: String? = null,
    /** The status. */
    @SerializedName("status") private val status: String? = null,
    /** The current setpoint. */
    @SerializedName("currentsetpoint") private val currentsetpoint: String? = null
)
