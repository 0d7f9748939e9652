/*
 * Declares the app's one Room database: the annotation lists the eleven entity tables and three
 * views that Room checks at version 27, and getInstance builds one shared instance from the
 * application context with every migration step registered. Most DAOs come from abstract getters
 * that the subclass Room generates implements, while thermostatDao and sceneDao construct their
 * implementation classes themselves and cache them under this database object's lock. Callers
 * reach every DAO through getInstance, and Room runs the registered migrations when it first opens
 * an older file.
 */
package eu.mitara.kult.database;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import eu.mitara.kult.KBlueApp;
import eu.mitara.kult.database.dao.HubElementDao;
import eu.mitara.kult.database.dao.MeasurementDao;
import eu.mitara.kult.database.dao.MeasurementDaoKt;
import eu.mitara.kult.database.dao.PlantDao;
import eu.mitara.kult.database.dao.RoomDao;
import eu.mitara.kult.database.dao.SceneDao;
import eu.mitara.kult.database.dao.ThermostatDao;
import eu.mitara.kult.database.dao.UserDao;
import eu.mitara.kult.database.dao.UserPropertiesDao;
import eu.mitara.kult.database.dao.SceneDao_Impl;
import eu.mitara.kult.database.dao.ThermostatDao_Impl;
import eu.mitara.kult.database.entities.GenericObjectEntity;
import eu.mitara.kult.database.entities.GroupEnvironmentsEntity;
import eu.mitara.kult.database.entities.HubElementEntity;
import eu.mitara.kult.database.entities.MeasurementEntity;
import eu.mitara.kult.database.entities.PlantEntity;
import eu.mitara.kult.database.entities.RoomEntity;
import eu.mitara.kult.database.entities.SceneCommandEntity;
import eu.mitara.kult.database.entities.SceneEntity;
import eu.mitara.kult.database.entities.ThermostatEntity;
import eu.mitara.kult.database.entities.UserEntity;
import eu.mitara.kult.database.entities.UserPropertiesEntity;
import eu.mitara.kult.database.views.CompletePlantView;
import eu.mitara.kult.database.views.RoomWithChildCountView;
import eu.mitara.kult.database.views.SceneCommandWithGenericObjectView;

/**
 * version must equal the end of the last migration, here 27. Raising it needs a matching migration
 * in getInstance, or Room will not open a database stored at an older version.
 */
@Database(
        entities = {
                UserEntity.class,
                PlantEntity.class,
                ThermostatEntity.class,
                HubElementEntity.class,
                UserPropertiesEntity.class,
                MeasurementEntity.class,
                RoomEntity.class,
                GroupEnvironmentsEntity.class,
                GenericObjectEntity.class,
                SceneEntity.class,
                SceneCommandEntity.class
        },
        views = {
                CompletePlantView.class,
                RoomWithChildCountView.class,
                SceneCommandWithGenericObjectView.class
        },
        version = 27)
public abstract class KBlueDatabase extends RoomDatabase {

    // volatile makes the fully built database visible to threads that read instance in
    // getInstance's first, unlocked check.
    private static volatile KBlueDatabase instance = null;

    // Double-checked locking returns the same database object on every call; KBlueApp.getContext()
    // must already return a context by the first call.
    public static KBlueDatabase getInstance() {
        // Once the instance exists, callers return it without taking the lock.
        if (instance == null) {
            synchronized (KBlueDatabase.class) {
                // Checked again inside the lock because another thread may have built the database
                // while this one waited; without it two instances could be built over the same
                // file.
                if (instance == null) {
                    // The file name identifies the stored data; another name would open a new,
                    // empty database. Every step from 1 to 27 is registered, and a gap in the
                    // chain makes opening an older file fail.
                    instance = Room.databaseBuilder(
                            KBlueApp.getContext(),
                            KBlueDatabase.class,
                            "KBluseDatabase.db")
                            .addMigrations(DatabaseMigration.MIGRATION_1_2)
                            .addMigrations(DatabaseMigration.MIGRATION_2_3)
                            .addMigrations(DatabaseMigration.MIGRATION_3_4)
                            .addMigrations(DatabaseMigration.MIGRATION_4_5)
                            .addMigrations(DatabaseMigration.MIGRATION_5_6)
                            .addMigrations(DatabaseMigration.MIGRATION_6_7)
                            .addMigrations(DatabaseMigration.MIGRATION_7_8)
                            .addMigrations(DatabaseMigration.MIGRATION_8_9)
                            .addMigrations(DatabaseMigration.MIGRATION_9_10)
                            .addMigrations(DatabaseMigration.MIGRATION_10_11)
                            .addMigrations(DatabaseMigration.MIGRATION_11_12)
                            .addMigrations(DatabaseMigration.MIGRATION_12_13)
                            .addMigrations(DatabaseMigration.MIGRATION_13_14)
                            .addMigrations(DatabaseMigration.MIGRATION_14_15)
                            .addMigrations(DatabaseMigration.MIGRATION_15_16)
                            .addMigrations(DatabaseMigration.MIGRATION_16_17)
                            .addMigrations(DatabaseMigration.MIGRATION_17_18)
                            .addMigrations(DatabaseMigration.MIGRATION_18_19)
                            .addMigrations(DatabaseMigration.MIGRATION_19_20)
                            .addMigrations(DatabaseMigration.MIGRATION_20_21)
                            .addMigrations(DatabaseMigration.MIGRATION_21_22)
                            .addMigrations(DatabaseMigration.MIGRATION_22_23)
                            .addMigrations(DatabaseMigration.MIGRATION_23_24)
                            .addMigrations(DatabaseMigration.MIGRATION_24_25)
                            .addMigrations(DatabaseMigration.MIGRATION_25_26)
                            .addMigrations(DatabaseMigration.MIGRATION_26_27)
                            .build();
                }
            }

        }
        // Never null here: it was built above or by an earlier call.
        return instance;
    }


    // Abstract getters like this are implemented by the subclass Room generates from the @Database
    // annotation.
    public abstract UserDao userDao();

    public abstract PlantDao plantDao();

    // Cached ThermostatDao, created on first use and read or written only inside the synchronized
    // thermostatDao().
    private ThermostatDao thermostatDao;

    // Cached SceneDao, created on first use and read or written only inside the synchronized
    // sceneDao().
    private SceneDao sceneDao;

    // The implementations of these two DAOs are committed, so they are made here and Room's
    // processor, which writes one for each abstract getter, leaves them alone.
    public synchronized ThermostatDao thermostatDao() {
        // Created once with this database; later calls return the same object. Both DAO getters
        // synchronize on this instance, so they share one lock.
        if (thermostatDao == null) thermostatDao = new ThermostatDao_Impl(this);
        return thermostatDao;
    }

    public abstract HubElementDao hubElementDao();

    public abstract UserPropertiesDao userPropertiesDao();

    public abstract MeasurementDao thermostatParameterDao();

    public abstract MeasurementDaoKt thermostatParameterDaoKt();

    public abstract RoomDao roomDao();

    public synchronized SceneDao sceneDao() {
        // Same lazy pattern as thermostatDao(), under the same lock on this database, so every
        // caller gets one shared SceneDao.
        if (sceneDao == null) sceneDao = new SceneDao_Impl(this);
        return sceneDao;
    }
}
