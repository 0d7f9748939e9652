/*
 * Implements PlantDataSource by forwarding to PlantDao. A read returns every plant row on the
 * calling thread, and an insert replaces plants with the same key.
 */
package eu.mitara.kult.database.datasource;

import eu.mitara.kult.database.dao.PlantDao;
import eu.mitara.kult.database.entities.PlantEntity;

import java.util.List;

public class PlantDataSourceImpl implements PlantDataSource {
    private final PlantDao plantDao;

    public PlantDataSourceImpl(PlantDao plantDao) {
        this.plantDao = plantDao;
    }

    @Override
    public List<PlantEntity> getPlantsSync() {
        return plantDao.loadAllPlantsSync();
    }

    @Override
    public void insertPlants(List<PlantEntity> plants) {
        plantDao.insertPlants(plants);
    }
}
