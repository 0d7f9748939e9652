/*
 * Hands the plant-and-resource measurement read to MeasurementDaoKt, passing serial as the resId
 * column.
 */
package eu.mitara.kult.database.datasource

import eu.mitara.kult.database.dao.MeasurementDaoKt
import eu.mitara.kult.database.entities.MeasurementEntity

class MeasurementsKtDataSource(private val dao: MeasurementDaoKt) {
    fun loadPlantAndResourceMeasurementsSync(plantId: String, serial: String): List<MeasurementEntity> =
        dao.loadPlantAndResourceMeasurementsSync(plantId, serial)
}
