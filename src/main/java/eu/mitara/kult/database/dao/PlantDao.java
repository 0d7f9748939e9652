package eu.mitara.kult.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import eu.mitara.kult.database.entities.PlantEntity;

import java.util.List;

@Dao
public interface PlantDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPlants(List<PlantEntity> plants);

    @Query("SELECT * FROM Plant")
    List<PlantEntity> loadAllPlantsSync();
}
