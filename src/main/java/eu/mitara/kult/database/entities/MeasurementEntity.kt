package eu.mitara.kult.database.entities

import androidx.room.Entity
import eu.mitara.kult.http.model.MeasurementModel

/**
 * The last known value of one parameter of one resource (resId is the device serial), as migration
 * 14 -> 15 lays out the Measurement table.
 */
@Entity(tableName = "Measurement", primaryKeys = ["plantId", "resId", "parameter"])
data class MeasurementEntity(
    val plantId: String,
    val resId: String,
    val parameter: String,
    val clientId: String?,
    val paramType: String?,
    val paramValue: String?,
    val geoValLat: Long,
    val geoValLon: Long,
    val geoValHash: String?,
    val `when`: Long,
    val isAggregated: Boolean,
    val aggregationFunction: String?,
) {
    /**
     * The value is kept as text: stringVal when the server sent one, else doubleVal.
     */
    constructor(model: MeasurementModel, plantId: String) : this(
        plantId, model.resId.orEmpty(), model.parameter, model.clientId, model.paramType,
        model.stringVal ?: model.doubleVal?.toString(), 0, 0, null, model.`when` ?: 0, false, null
    )
}
