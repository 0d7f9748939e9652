/*
 * Builds data sources and the measurements view-model factory, each wrapping a DAO taken from
 * KBlueDatabase.getInstance(). Nothing is cached here: every call makes a new wrapper object.
 * Plant, thermostat and room are returned as their declared source type with an Impl class behind
 * it. The other sources are returned as concrete classes.
 */
package eu.mitara.kult.database;

import eu.mitara.kult.database.datasource.MeasurementsDataSource;
import eu.mitara.kult.database.datasource.MeasurementsKtDataSource;
import eu.mitara.kult.database.datasource.PlantDataSource;
import eu.mitara.kult.database.datasource.PlantDataSourceImpl;
import eu.mitara.kult.database.datasource.RoomDataSource;
import eu.mitara.kult.database.datasource.RoomDataSourceImpl;
import eu.mitara.kult.database.datasource.SceneDataSource;
import eu.mitara.kult.database.datasource.ThermostatDataSource;
import eu.mitara.kult.database.datasource.ThermostatDataSourceImpl;
import eu.mitara.kult.database.datasource.UserPropertiesDataSource;
import eu.mitara.kult.database.model.MeasurementViewModelFactory;

/**
 * Hands out the data sources, each over the one KBlueDatabase.
 */
public class Injection {

    public static PlantDataSource providePlantDataSource() {
        return new PlantDataSourceImpl(KBlueDatabase.getInstance().plantDao());
    }

    public static UserPropertiesDataSource provideUserPropertiesDataSource() {
        return new UserPropertiesDataSource(KBlueDatabase.getInstance().userPropertiesDao());
    }

    public static ThermostatDataSource provideThermostatDataSource() {
        return new ThermostatDataSourceImpl(KBlueDatabase.getInstance().thermostatDao());
    }

    public static MeasurementsDataSource provideMeasurementsDataSource() {
        // The Java measurements source wraps thermostatParameterDao and the Kotlin one wraps
        // thermostatParameterDaoKt. Their constructors take MeasurementDao and MeasurementDaoKt,
        // so the types those accessors return must match.
        return new MeasurementsDataSource(KBlueDatabase.getInstance().thermostatParameterDao());
    }

    public static MeasurementsKtDataSource provideMeasurementsKtDataSource() {
        return new MeasurementsKtDataSource(KBlueDatabase.getInstance().thermostatParameterDaoKt());
    }

    public static SceneDataSource provideSceneDataSource() {
        return new SceneDataSource(KBlueDatabase.getInstance().sceneDao());
    }

    public static RoomDataSource provideRoomDataSource() {
        return new RoomDataSourceImpl(KBlueDatabase.getInstance().roomDao());
    }

    public static MeasurementViewModelFactory provideMeasurementsViewModelFactory() {
        // The factory gets a fresh MeasurementsDataSource of its own, not one shared with other
        // callers.
        return new MeasurementViewModelFactory(provideMeasurementsDataSource());
    }
}
