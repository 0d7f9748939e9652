/*
 * The plant operations that Injection hands out, with PlantDataSourceImpl behind them.
 */
package eu.mitara.kult.database.datasource;

import eu.mitara.kult.database.entities.PlantEntity;

import java.util.List;

public interface PlantDataSource {
    List<PlantEntity> getPlantsSync();
    void insertPlants(List<PlantEntity> plants);
}
