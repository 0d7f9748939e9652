/*
 * Writes and reads plants. An insert replaces the plant with the same key. There is one blocking
 * read of the raw table, and the LiveData reads go through CompletePlantView.
 */
package eu.mitara.kult.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import eu.mitara.kult.database.entities.PlantEntity;
import eu.mitara.kult.database.views.CompletePlantView;

import java.util.List;

@Dao
public interface PlantDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPlants(List<PlantEntity> plants);

    @Query("SELECT * FROM Plant")
    List<PlantEntity> loadAllPlantsSync();

    /**
     * Sorts by name ignoring ASCII case, so "alpha" comes before "Beta".
     */
    @Query("SELECT * FROM CompletePlantView ORDER BY name COLLATE NOCASE ASC")
    LiveData<List<CompletePlantView>> loadCompletePlantsLiveData();

    /**
     * Emits null when no plant has that id.
     */
    @Query("SELECT * FROM CompletePlantView WHERE id = :plantId LIMIT 1")
    LiveData<CompletePlantView> loadCompletePlantLiveData(String plantId);

    @Query("DELETE FROM Plant WHERE id = :plantId")
    void deletePlant(String plantId);
}
