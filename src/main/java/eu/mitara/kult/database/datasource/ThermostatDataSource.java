/*
 * Declares the thermostat storage operations, keyed by plant id and serial, that
 * ThermostatDataSourceImpl fulfils and that ThermostatViewModel reads through getThermostats.
 */
package eu.mitara.kult.database.datasource;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import eu.mitara.kult.database.entities.ThermostatEntity;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

public interface ThermostatDataSource {
    /**
     * This query and the Single lookup are the only ones scoped to a plant; getThermostats and
     * getThermostatsSync take no plant id at all.
     */
    LiveData<List<ThermostatEntity>> getThermostatsLiveData(@NonNull String plantId);
    Flowable<List<ThermostatEntity>> getThermostats();
    List<ThermostatEntity> getThermostatsSync();
    Single<ThermostatEntity> getThermostatBySerial(@NonNull String plantId, @NonNull String serial);
    ThermostatEntity getThermostatBySerialSync(@NonNull String plantId, @NonNull String serial);
    void insertThermostats(List<ThermostatEntity> thermostatEntities);
    void deleteThermostats();
    void deleteThermostats(@NonNull String plantId);
    void deleteThermostat(@NonNull String plantId, @NonNull String thermostatId);
}
