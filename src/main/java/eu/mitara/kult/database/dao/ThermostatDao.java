/*
 * Declares the Room queries for the Thermostat table: inserts that overwrite conflicting rows,
 * deletes of every row, of one plantId, or of one plantId and serial pair, and reads returned as
 * LiveData, Flowable, Single or plain blocking results.
 */
package eu.mitara.kult.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import eu.mitara.kult.database.entities.ThermostatEntity;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface ThermostatDao {
    /**
     * REPLACE overwrites a stored row that clashes with an inserted entity on a key or unique
     * column, instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertThermostats(ThermostatEntity... therms);

    @Query("DELETE FROM Thermostat")
    void deleteThermostats();

    @Query("DELETE FROM Thermostat WHERE plantId = :plantId")
    void deleteThermostats(String plantId);

    @Query("DELETE FROM Thermostat WHERE plantId = :plantId AND serial = :serial")
    void deleteThermostat(String plantId, String serial);

    /**
     * SQLite sorts rows with a null listOrder first, and equal listOrder values fall back to a
     * case-insensitive name order.
     */
    @Query("SELECT * FROM Thermostat WHERE plantId = :plantId ORDER BY listOrder, name COLLATE NOCASE ASC")
    LiveData<List<ThermostatEntity>> loadAllThermostatsLiveData(String plantId);

    @Query("SELECT * FROM Thermostat ORDER BY listOrder, name COLLATE NOCASE ASC")
    Flowable<List<ThermostatEntity>> loadAllThermostats();

    @Query("SELECT * FROM Thermostat")
    List<ThermostatEntity> loadAllThermostatsSync();

    @Query("SELECT * FROM Thermostat WHERE plantId = :plantId AND serial = :serial LIMIT 1")
    Single<ThermostatEntity> getThermostatBySerial(String plantId, String serial);

    @Query("SELECT * FROM Thermostat WHERE plantId = :plantId AND serial = :serial LIMIT 1")
    ThermostatEntity getThermostatBySerialSync(String plantId, String serial);
}
