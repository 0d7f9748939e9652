package eu.mitara.kult.http.model

import com.google.gson.annotations.SerializedName

/**
 * One parameter of one resource as the server reports it: text parameters in stringVal, numeric ones
 * in doubleVal.
 */
data class MeasurementModel(
  @field:SerializedName("clientId")
  val clientId: String?,
  @field:SerializedName("resId")
  val resId: String?,
  @field:SerializedName("parameter")
  val parameter: String,
  @field:SerializedName("paramType")
  val paramType: String?,
  @field:SerializedName("stringVal")
  val stringVal: String?,
  @field:SerializedName("doubleVal")
  val doubleVal: Double?,
  @field:SerializedName("when")
  val `when`: Long?,
)
