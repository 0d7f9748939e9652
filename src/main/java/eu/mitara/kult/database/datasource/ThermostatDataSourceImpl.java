/*
 * Backs ThermostatDataSource with a single ThermostatDao: every method forwards its arguments
 * straight to the matching DAO call and returns the DAO result unchanged, so threading,
 * observation and conflict behaviour are whatever the DAO defines. The only conversion happens in
 * insertThermostats, which turns the list into the array form the DAO takes.
 */
package eu.mitara.kult.database.datasource;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import eu.mitara.kult.database.dao.ThermostatDao;
import eu.mitara.kult.database.entities.ThermostatEntity;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

public class ThermostatDataSourceImpl implements ThermostatDataSource {

    /**
     * Injected once through the constructor and never replaced; every read and write goes through
     * this one DAO.
     */
    private final ThermostatDao thermostatDao;

    public ThermostatDataSourceImpl(ThermostatDao thermostatDao) {
        this.thermostatDao = thermostatDao;
    }

    @Override
    public LiveData<List<ThermostatEntity>> getThermostatsLiveData(String plantId) {
        return thermostatDao.loadAllThermostatsLiveData(plantId);
    }

    @Override
    public Flowable<List<ThermostatEntity>> getThermostats() {
        return thermostatDao.loadAllThermostats();
    }

    @Override
    public List<ThermostatEntity> getThermostatsSync() {
        return thermostatDao.loadAllThermostatsSync();
    }

    @Override
    public Single<ThermostatEntity> getThermostatBySerial(@NonNull String plantId, @NonNull String serial) {
        return thermostatDao.getThermostatBySerial(plantId, serial);
    }

    @Override
    public ThermostatEntity getThermostatBySerialSync(@NonNull String plantId, @NonNull String serial) {
        return thermostatDao.getThermostatBySerialSync(plantId, serial);
    }

    @Override
    public void insertThermostats(List<ThermostatEntity> thermostatEntities) {
        // toArray given an array of exactly size() elements fills that array in place; an empty
        // list passes an empty array, and a null list throws NullPointerException before the DAO
        // is reached.
        thermostatDao.insertThermostats(thermostatEntities.toArray(new
                ThermostatEntity[thermostatEntities.size()]));
    }

    @Override
    public void deleteThermostats() {
        thermostatDao.deleteThermostats();
    }

    @Override
    public void deleteThermostats(@NonNull String plantId) {
        thermostatDao.deleteThermostats(plantId);
    }

    @Override
    public void deleteThermostat(@NonNull String plantId, @NonNull String thermostatId) {
        thermostatDao.deleteThermostat(plantId, thermostatId);
    }
}
