package eu.mitara.kult.http.model

import com.google.gson.annotations.SerializedName

/**
 * One command of a scene as the server returns it: the values in parValues are applied to the
 * device resourceId (its serial), delayMillis after the command before it.
 */
data class SceneCommandRespModel(
  @field:SerializedName("id")
  val id: String,
  @field:SerializedName("parValues")
  val parValues: ParValuesRespModel,
  @field:SerializedName("resourceId")
  val resourceId: String?,
  @field:SerializedName("channel")
  val channel: String?,
  @field:SerializedName("delayMillis")
  val delayMillis: Int?,
  @field:SerializedName("timeCreated")
  val timeCreated: Long?,
)
