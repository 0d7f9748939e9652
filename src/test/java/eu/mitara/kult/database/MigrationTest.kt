/*
 * Builds a database file by hand with the tables and rows of a version 1 install, then opens it
 * through the app's database singleton so that Room migrates it, and reads a thermostat and the
 * plants back. The file must be complete before the first getInstance call, because Room runs
 * migrations only when it opens the file. The assertions check that the old rows survive and that
 * columns which the version 1 tables lack take their defaults.
 */
package eu.mitara.kult.database

import android.database.sqlite.SQLiteDatabase
import eu.mitara.kult.StandInTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A database kept from version 1 opens at version 27: Room runs every migration and then checks the
 * result against the entities and views, and the rows survive.
 */
@RunWith(RobolectricTestRunner::class)
class MigrationTest : StandInTest() {

    @Test
    fun aVersionOneDatabaseMigratesToTheSchemaTheEntitiesDeclare() {
        // The name must match the file KBlueDatabase opens. Otherwise Room creates a new database
        // and no migration runs.
        val file = RuntimeEnvironment.getApplication().getDatabasePath("KBluseDatabase.db")
        // In a new Robolectric app the databases directory may not exist yet, and
        // openOrCreateDatabase does not create parent directories.
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            // The tables of version 1 that no migration creates, as the later migrations and the
            // entities imply them.
            db.execSQL("CREATE TABLE `User` (`id` TEXT NOT NULL, `email` TEXT, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE `Plant` (`id` TEXT NOT NULL, `geoLocalizationEnabled` INTEGER, " +
                "`lat` TEXT, `lng` TEXT, `name` TEXT, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE `Thermostat` (`idBean` TEXT, `plantId` TEXT NOT NULL, " +
                "`serial` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`plantId`, `serial`))")
            db.execSQL("CREATE TABLE `UserProperties` (`id` TEXT NOT NULL, `plantId` TEXT, " +
                "`insideoutRadiusLarge` INTEGER, `insideoutRadiusSmall` INTEGER, `notificationDelay` INTEGER, " +
                "`radiusLarge` INTEGER, `radiusSmall` INTEGER, `type` TEXT, `userEmail` TEXT, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE `Measurement` (`id` INTEGER PRIMARY KEY)")
            // One plant and one thermostat of that plant, which are exactly the rows the reads
            // below expect.
            db.execSQL("INSERT INTO Plant (id, name) VALUES ('p1', 'Home')")
            db.execSQL("INSERT INTO Thermostat (idBean, plantId, serial, name) VALUES ('b1', 'p1', 'S1', 'Hall')")
            // The user_version of 1 is where Room starts the migration chain.
            db.version = 1
        }

        // This first getInstance opens the file and runs the migrations. io moves the blocking DAO
        // read off the main thread.
        val thermostat = io { KBlueDatabase.getInstance().thermostatDao().getThermostatBySerialSync("p1", "S1") }
        assertEquals("Hall", thermostat.name)
        // The version 1 Thermostat table has no isHub or listOrder, so false and null are what the
        // migrations give an old row.
        assertFalse(thermostat.isHub)
        assertNull(thermostat.listOrder)
        assertEquals(listOf("Home"), io { KBlueDatabase.getInstance().plantDao().loadAllPlantsSync() }.map { it.name })
    }
}
