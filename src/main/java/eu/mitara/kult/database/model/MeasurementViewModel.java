/*
 * Gives UI code a ViewModel, which outlives configuration changes, and passes every measurement
 * query straight to the injected data source.
 */
package eu.mitara.kult.database.model;

import androidx.lifecycle.ViewModel;

import eu.mitara.kult.database.datasource.MeasurementsDataSource;
import eu.mitara.kult.database.entities.MeasurementEntity;

import io.reactivex.Flowable;

import java.util.List;

public class MeasurementViewModel extends ViewModel {
    private final MeasurementsDataSource measurementsDataSource;

    /**
     * Without a no-arg constructor the default ViewModelProvider cannot build this, so instances
     * come from MeasurementViewModelFactory.
     */
    public MeasurementViewModel(MeasurementsDataSource measurementsDataSource) {
        this.measurementsDataSource = measurementsDataSource;
    }

    /**
     * Emits the stored measurements of these parameters, and again whenever they change.
     */
    public Flowable<List<MeasurementEntity>> getMeasurements(String[] params) {
        return measurementsDataSource.getMeasurements(params);
    }
}
