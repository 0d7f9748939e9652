/*
 * Stores and reads Measurement rows. An insert replaces the row with the same plant, resource and
 * parameter. Reads come either as a live Flowable filtered by parameter name or as one blocking
 * full-table list.
 */
package eu.mitara.kult.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import eu.mitara.kult.database.entities.MeasurementEntity;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface MeasurementDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<MeasurementEntity> measurements);

    /**
     * Emits again whenever the Measurement table changes.
     */
    @Query("SELECT * FROM Measurement WHERE parameter IN (:params)")
    Flowable<List<MeasurementEntity>> getMeasurements(String[] params);

    @Query("SELECT * FROM Measurement")
    List<MeasurementEntity> getMeasurementsSync();

    /**
     * Removes every parameter of one resource in one plant.
     */
    @Query("DELETE FROM Measurement WHERE plantId = :plantId AND resId = :resId")
    void deleteMeasurements(String plantId, String resId);
}
