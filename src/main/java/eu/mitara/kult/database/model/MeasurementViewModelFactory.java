/*
 * Lets ViewModelProvider build MeasurementViewModel despite its constructor argument: the factory
 * keeps one data source and hands it to each model it creates.
 */
package eu.mitara.kult.database.model;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import eu.mitara.kult.database.datasource.MeasurementsDataSource;

public class MeasurementViewModelFactory implements ViewModelProvider.Factory {
    private final MeasurementsDataSource measurementsDataSource;

    public MeasurementViewModelFactory(MeasurementsDataSource measurementsDataSource) {
        this.measurementsDataSource = measurementsDataSource;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom also accepts a supertype request such as ViewModel.class; any other
        // class ends in IllegalArgumentException.
        if (modelClass.isAssignableFrom(MeasurementViewModel.class)) {
            return (T) new MeasurementViewModel(measurementsDataSource);
        }
        throw new IllegalArgumentException("Unknown ViewModel class " + modelClass.getName());
    }
}
