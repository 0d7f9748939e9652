/*
 * Exposes the thermostat list to the UI layer by returning the data source's Flowable from
 * getThermostats, with no caching or transformation of its own; the data source is fixed at
 * construction.
 */
package eu.mitara.kult.database.model;

import androidx.lifecycle.ViewModel;

import eu.mitara.kult.database.datasource.ThermostatDataSource;
import eu.mitara.kult.database.entities.ThermostatEntity;

import io.reactivex.Flowable;

import java.util.List;

public class ThermostatViewModel extends ViewModel {
    private final ThermostatDataSource thermostatDataSource;

    public ThermostatViewModel(ThermostatDataSource thermostatDataSource) {
        this.thermostatDataSource = thermostatDataSource;
    }

    public Flowable<List<ThermostatEntity>> getThermostats() {
        return thermostatDataSource.getThermostats();
    }
}
