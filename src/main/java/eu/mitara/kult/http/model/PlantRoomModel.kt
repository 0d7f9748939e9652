/*
 * Holds one plant room read by Gson from JSON keys of the same names; groupEnvironments nests
 * child rooms of this same type, forming a tree.
 */
package eu.mitara.kult.http.model

import com.google.gson.annotations.SerializedName

data class PlantRoomModel(
  @field:SerializedName("id")
  val id: String,
  @field:SerializedName("name")
  val name: String?,
  @field:SerializedName("imgRelativePath")
  val imgRelativePath: String?,
  @field:SerializedName("type")
  val type: String?,
  @field:SerializedName("timeCreated")
  val timeCreated: Long?,
  @field:SerializedName("groupEnvironments")
  val groupEnvironments: List<PlantRoomModel>?,
  @field:SerializedName("listOrder") var listOrder: Int? = null,
)
