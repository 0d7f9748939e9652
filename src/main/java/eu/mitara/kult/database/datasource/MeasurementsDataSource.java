/*
 * Passes measurement reads and writes straight to MeasurementDao with no caching or threading. The
 * sync methods block their caller, and getMeasurements returns the DAO's Flowable unchanged.
 */
package eu.mitara.kult.database.datasource;

import eu.mitara.kult.database.dao.MeasurementDao;
import eu.mitara.kult.database.entities.MeasurementEntity;

import io.reactivex.Flowable;

import java.util.List;

public class MeasurementsDataSource {
    private final MeasurementDao measurementDao;

    public MeasurementsDataSource(MeasurementDao measurementDao) {
        this.measurementDao = measurementDao;
    }

    public Flowable<List<MeasurementEntity>> getMeasurements(String[] params) {
        // Only rows whose parameter is in params are emitted, so an empty array gives empty lists.
        return measurementDao.getMeasurements(params);
    }

    public List<MeasurementEntity> getMeasurementsSync() {
        return measurementDao.getMeasurementsSync();
    }

    public void insertMeasurements(List<MeasurementEntity> measurements) {
        measurementDao.insert(measurements);
    }

    /**
     * resId is the device serial, as the server names resources.
     */
    public void deleteMeasurements(String plantId, String resId) {
        measurementDao.deleteMeasurements(plantId, resId);
    }
}
