/*
 * Blocking read of every Measurement row for one plant and resource, at most one per parameter
 * since those three columns form the key.
 */
package eu.mitara.kult.database.dao

import androidx.room.Dao
import androidx.room.Query
import eu.mitara.kult.database.entities.MeasurementEntity

@Dao
interface MeasurementDaoKt {
    @Query("SELECT * FROM Measurement WHERE plantId = :plantId AND resId = :resId")
    fun loadPlantAndResourceMeasurementsSync(plantId: String, resId: String): List<MeasurementEntity>
}
