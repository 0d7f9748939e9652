/*
 * Holds the ordered steps that carry the app's SQLite schema from version 1 to 27, each a Room
 * Migration whose migrate body runs DDL on the open database. The steps share no state; each works
 * on the schema the step before it left, so a later step relies on the tables, columns and views
 * made earlier. Tables change either through ALTER TABLE ADD COLUMN, which keeps stored rows, or
 * through DROP and CREATE, which leaves the table empty. Views are dropped and created again
 * whenever their definition changes, and several later ADD COLUMN statements sit in try blocks
 * that log and continue when the column is already there.
 */
package eu.mitara.kult.database;

import android.database.SQLException;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import timber.log.Timber;

/**
 * Each Migration raises the schema by exactly one version. Room chains them, so a database at
 * version 3 opened at version 27 runs 3_4, 4_5, … 26_27 in that order. After the last step Room
 * compares tables, indices and views with the entity and view classes, so each statement must
 * reproduce their column names, types, nullability and keys exactly.
 */
public class DatabaseMigration {

    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // HubElement is keyed by serial alone, so two elements with the same serial cannot
            // coexist even under different hubId values; every column is NOT NULL, so each insert
            // must supply all five.
            database.execSQL("CREATE TABLE IF NOT EXISTS `HubElement` " +
                    "(`serial` TEXT NOT NULL, `hubId` TEXT NOT NULL, " +
                    "`name` TEXT NOT NULL, `elementType` TEXT NOT NULL, " +
                    "`value` TEXT NOT NULL, PRIMARY KEY(`serial`))");
        }
    };

    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // SQLite accepts ADD COLUMN with NOT NULL only when a non-null default is given, so
            // DEFAULT '1' is required; every HubElement row already stored receives status '1' as
            // text, not the integer 1.
            database.execSQL("ALTER TABLE HubElement ADD COLUMN status TEXT NOT NULL DEFAULT '1' ");
        }
    };

    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // NOT NULL with DEFAULT 0 lets the ALTER run on a table that already has rows, and
            // each existing Thermostat row receives isHub 0.
            database.execSQL("ALTER TABLE Thermostat ADD COLUMN isHub INTEGER NOT NULL DEFAULT 0");
        }
    };

    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // The LEFT JOIN keeps a plant that has no UserProperties row, giving NULL in every
            // userprop_ column, and a plant with two matching UserProperties rows appears twice.
            // Each UserProperties column gets the userprop_ prefix so it cannot clash with a
            // Plant.* column of the same name, such as id.
            database.execSQL("CREATE VIEW `CompletePlantView` AS " +
                    "SELECT Plant.*, " +
                    "UserProperties.id AS userprop_id, UserProperties.insideoutRadiusLarge " +
                    "AS userprop_insideoutRadiusLarge, " +
                    "UserProperties.insideoutRadiusSmall AS userprop_insideoutRadiusSmall, " +
                    "UserProperties.notificationDelay AS userprop_notificationDelay, " +
                    "UserProperties.radiusLarge AS userprop_radiusLarge, " +
                    "UserProperties.radiusSmall AS userprop_radiusSmall, " +
                    "UserProperties.type AS userprop_type, " +
                    "UserProperties.userEmail AS userprop_userEmail " +
                    "FROM Plant LEFT JOIN UserProperties " +
                    "ON Plant.id = UserProperties.plantId");
        }
    };

    /**
     * Room table added
     */
    public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Rooms are keyed by plant and id together, so the same id may recur under another
            // plant. The foreign key to Plant declares no cascade, so deleting or changing a plant
            // does not alter its rooms.
            database.execSQL("CREATE TABLE IF NOT EXISTS `Room` " +
                    "(`plantId` TEXT NOT NULL, `id` TEXT NOT NULL, `name` TEXT, " +
                    "`imgRelativePath` TEXT, `type` TEXT, " +
                    "`timeCreated` INTEGER, PRIMARY KEY(`plantId`, `id`), " +
                    "FOREIGN KEY(`plantId`) REFERENCES `Plant`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        }
    };

    /**
     * Room: added parentRoomId, containedElementsCount
     */
    public static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // parentRoomId is nullable and defaults to NULL, so every existing room starts without
            // a parent.
            database.execSQL("ALTER TABLE `Room` ADD COLUMN parentRoomId TEXT DEFAULT NULL");
            // NOT NULL with DEFAULT 0 keeps the ALTER valid on a filled table; each existing room
            // starts with containedElementsCount 0.
            database.execSQL("ALTER TABLE `Room` ADD COLUMN containedElementsCount INTEGER NOT NULL DEFAULT 0");
        }
    };

    /**
     * Room table recreated, GroupEnvironments table added
     */
    public static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Dropping Room discards every stored room together with parentRoomId and
            // containedElementsCount; the CREATE below rebuilds the 5_6 shape, so the table comes
            // back empty.
            database.execSQL("DROP TABLE `Room`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `Room` " +
                    "(`plantId` TEXT NOT NULL, `id` TEXT NOT NULL, " +
                    "`name` TEXT, " +
                    "`imgRelativePath` TEXT, `type` TEXT, " +
                    "`timeCreated` INTEGER, PRIMARY KEY(`plantId`, `id`), " +
                    "FOREIGN KEY(`plantId`) REFERENCES `Plant`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");

            // GroupEnvironments links two Room rows of the same plant: groupId and environmentId
            // each form, with plantId, a key into Room(plantId, id). The three-column primary key
            // stores each group and environment pair once, so inserting the same pair again
            // conflicts.
            database.execSQL("CREATE TABLE IF NOT EXISTS `GroupEnvironments` " +
                    "(`plantId` TEXT NOT NULL, `groupId` TEXT NOT NULL, `environmentId` TEXT NOT NULL, " +
                    "PRIMARY KEY(`plantId`, `groupId`, `environmentId`), " +
                    "FOREIGN KEY(`plantId`, `groupId`) REFERENCES `Room`(`plantId`, `id`) ON UPDATE NO ACTION ON DELETE NO ACTION , " +
                    "FOREIGN KEY(`plantId`, `environmentId`) REFERENCES `Room`(`plantId`, `id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        }
    };

    /**
     * RoomWithChildCountView view added
     */
    public static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // The LEFT JOIN keeps rooms with no GroupEnvironments row, and COUNT skips the NULL
            // environmentId they produce, so such a room gets environmentCount 0 while a group
            // with three environments gets 3. Grouping by both key columns yields one row per
            // room. FROM ROOM and ORDER BY Name resolve to Room and its name column because SQLite
            // matches identifiers without regard to case.
            database.execSQL("CREATE VIEW `RoomWithChildCountView` AS " +
                    "SELECT Room.*, COUNT(GroupEnvironments.environmentId) AS environmentCount " +
                    "FROM ROOM " +
                    "LEFT JOIN GroupEnvironments ON Room.plantId = GroupEnvironments.plantId AND Room.id = GroupEnvironments.groupId " +
                    "GROUP BY Room.plantId, Room.id " +
                    "ORDER BY Name");
        }
    };

    /**
     * RoomWithChildCountView view modified
     */
    public static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // SQLite has no ALTER VIEW and CREATE VIEW fails on an existing name, so the old
            // definition has to be dropped before the new one is created.
            database.execSQL("DROP VIEW `RoomWithChildCountView`");
            // GROUP_CONCAT joins a group's environment ids into one comma-separated string, so
            // environments a and b give "a,b" in an order SQL does not fix; a room with no
            // environments gets NULL, since GROUP_CONCAT over only NULLs returns NULL.
            database.execSQL("CREATE VIEW `RoomWithChildCountView` AS " +
                    "SELECT Room.*, COUNT(GroupEnvironments.environmentId) AS environmentCount, " +
                    "GROUP_CONCAT(GroupEnvironments.environmentId, \",\") AS environmentIds " +
                    "FROM ROOM " +
                    "LEFT JOIN GroupEnvironments ON Room.plantId = GroupEnvironments.plantId AND Room.id = GroupEnvironments.groupId " +
                    "GROUP BY Room.plantId, Room.id " +
                    "ORDER BY Name");
        }
    };

    /**
     * GenericObject table added
     */
    public static final Migration MIGRATION_10_11 = new Migration(10, 11) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // GenericObject has two foreign keys: plantId to Plant, and (plantId,
            // deviceEnvironmentId) to a Room row of the same plant. deviceEnvironmentId may be
            // NULL, and SQLite treats a foreign key with a NULL column as satisfied, so an object
            // need not belong to a room.
            database.execSQL("CREATE TABLE IF NOT EXISTS `GenericObject` " +
                    "(`plantId` TEXT NOT NULL, `id` TEXT NOT NULL, `deviceEnvironmentId` TEXT, " +
                    "`deviceType` TEXT, `isHub` INTEGER, `name` TEXT, `serial` TEXT NOT NULL, " +
                    "`status` TEXT, `objectType` TEXT, `timeCreated` TEXT, " +
                    "PRIMARY KEY(`plantId`, `id`), " +
                    "FOREIGN KEY(`plantId`) REFERENCES `Plant`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , " +
                    "FOREIGN KEY(`plantId`, `deviceEnvironmentId`) REFERENCES `Room`(`plantId`, `id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        }
    };

    /**
     * RoomWithChildCountView view modified: add devicesCount
     */
    public static final Migration MIGRATION_11_12 = new Migration(11, 12) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("DROP VIEW `RoomWithChildCountView`");
            // The second LEFT JOIN attaches each GenericObject whose deviceEnvironmentId names
            // this room, and devicesCount counts their ids; a room with no objects gets 0.
            database.execSQL("CREATE VIEW `RoomWithChildCountView` AS " +
                    "SELECT Room.*, COUNT(GroupEnvironments.environmentId) AS environmentCount, " +
                    "GROUP_CONCAT(GroupEnvironments.environmentId, \",\") AS environmentIds, " +
                    "COUNT(GenericObject.id) AS devicesCount " +
                    "FROM ROOM " +
                    "LEFT JOIN GroupEnvironments ON Room.plantId = GroupEnvironments.plantId AND Room.id = GroupEnvironments.groupId " +
                    "LEFT JOIN GenericObject ON Room.plantId = GenericObject.plantId AND Room.id = GenericObject.deviceEnvironmentId " +
                    "GROUP BY Room.plantId, Room.id " +
                    "ORDER BY Name");
        }
    };

    /**
     * Scene and SceneCommand added
     */
    public static final Migration MIGRATION_12_13 = new Migration(12, 13) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Scene rows are keyed by plant and id, like Room, and the foreign key ties each scene
            // to a Plant row without cascading.
            database.execSQL("CREATE TABLE IF NOT EXISTS `Scene` " +
                    "(`plantId` TEXT NOT NULL, `id` TEXT NOT NULL, " +
                    "`cronExpression` TEXT, `name` TEXT, `timeCreated` INTEGER, " +
                    "PRIMARY KEY(`plantId`, `id`), " +
                    "FOREIGN KEY(`plantId`) REFERENCES `Plant`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
            // The name follows Room's default index_<table>_<column> pattern; Room's schema check
            // compares index names and columns, so a different name would fail validation.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_Scene_plantId` ON `Scene` (`plantId`)");
            // Each command belongs to one scene of the same plant through (plantId, sceneId);
            // resourceId, value and channel are nullable text with no key to GenericObject.
            database.execSQL("CREATE TABLE IF NOT EXISTS `SceneCommand` " +
                    "(`plantId` TEXT NOT NULL, `sceneId` TEXT NOT NULL, `id` TEXT NOT NULL, " +
                    "`value` TEXT, `resourceId` TEXT, " +
                    "`channel` TEXT, `delayMillis` INTEGER, `timeCreated` INTEGER, " +
                    "PRIMARY KEY(`plantId`, `sceneId`, `id`), " +
                    "FOREIGN KEY(`plantId`, `sceneId`) REFERENCES `Scene`(`plantId`, `id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
            // Only plantId is indexed here, under the same naming pattern as the Scene index;
            // sceneId has no index of its own.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_SceneCommand_plantId` ON `SceneCommand` (`plantId`)");
        }
    };

    /**
     * SceneCommandWithGenericObjectView view added
     */
    public static final Migration MIGRATION_13_14 = new Migration(13, 14) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Each scene command is joined to the object whose serial, not id, equals its
            // resourceId within the same plant. As a LEFT JOIN it keeps a command with no matching
            // object, with every obj_ column NULL; the obj_ aliases keep object columns apart from
            // SceneCommand.* names such as plantId, id and timeCreated.
            database.execSQL("CREATE VIEW `SceneCommandWithGenericObjectView` AS " +
                    "SELECT SceneCommand.*, " +
                    "GenericObject.plantId AS obj_plantId, " +
                    "GenericObject.id AS obj_id, " +
                    "GenericObject.deviceEnvironmentId AS obj_deviceEnvironmentId, " +
                    "GenericObject.deviceType AS obj_deviceType, " +
                    "GenericObject.isHub AS obj_isHub, " +
                    "GenericObject.name AS obj_name, " +
                    "GenericObject.serial AS obj_serial, " +
                    "GenericObject.status AS obj_status, " +
                    "GenericObject.objectType AS obj_objectType, " +
                    "GenericObject.timeCreated AS obj_timeCreated " +
                    "FROM SceneCommand " +
                    "LEFT JOIN GenericObject " +
                    "ON SceneCommand.plantId = GenericObject.plantId " +
                    "AND SceneCommand.resourceId = GenericObject.serial");
        }
    };

    /**
     * Measurement updated
     */
    public static final Migration MIGRATION_14_15 = new Migration(14, 15) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Dropping Measurement discards every stored measurement; the CREATE below rebuilds it
            // empty with the new columns.
            database.execSQL("DROP TABLE Measurement");
            // The key (plantId, resId, parameter) allows one row per parameter of a resource, so a
            // second insert with the same triple conflicts instead of adding a row. when is quoted
            // because WHEN is an SQL keyword.
            database.execSQL("CREATE TABLE IF NOT EXISTS `Measurement` " +
                    "(`plantId` TEXT NOT NULL, `resId` TEXT NOT NULL, " +
                    "`parameter` TEXT NOT NULL, `clientId` TEXT, `paramType` TEXT, " +
                    "`paramValue` TEXT, " +
                    "`geoValLat` INTEGER NOT NULL, `geoValLon` INTEGER NOT NULL, " +
                    "`geoValHash` TEXT, `when` INTEGER NOT NULL, " +
                    "`isAggregated` INTEGER NOT NULL, `aggregationFunction` TEXT, " +
                    "PRIMARY KEY(`plantId`, `resId`, `parameter`))");
        }
    };

    /**
     * GenericObject: added scenesActionsString
     * SceneCommandWithGenericObjectView updated
     */
    public static final Migration MIGRATION_15_16 = new Migration(15, 16) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("DROP VIEW SceneCommandWithGenericObjectView");

            // Nullable with NULL default, so each existing object starts with no
            // scenesActionsString.
            database.execSQL("ALTER TABLE `GenericObject` " +
                    "ADD COLUMN `scenesActionsString` TEXT DEFAULT NULL");

            // Unlike the 13_14 definition this uses an inner JOIN, so a scene command whose
            // resourceId matches no object serial in its plant no longer appears in the view;
            // scenesActionsString is not among the obj_ columns.
            database.execSQL("CREATE VIEW `SceneCommandWithGenericObjectView` AS " +
                    "SELECT SceneCommand.*, " +
                    "GenericObject.plantId AS obj_plantId, " +
                    "GenericObject.id AS obj_id, " +
                    "GenericObject.deviceEnvironmentId AS obj_deviceEnvironmentId, " +
                    "GenericObject.deviceType AS obj_deviceType, " +
                    "GenericObject.isHub AS obj_isHub, " +
                    "GenericObject.name AS obj_name, " +
                    "GenericObject.serial AS obj_serial, " +
                    "GenericObject.status AS obj_status, " +
                    "GenericObject.objectType AS obj_objectType, " +
                    "GenericObject.timeCreated AS obj_timeCreated " +
                    "FROM SceneCommand " +
                    "JOIN GenericObject " +
                    "ON SceneCommand.plantId = GenericObject.plantId " +
                    "AND SceneCommand.resourceId = GenericObject.serial");
        }
    };

    /**
     * SceneCommand: added targetValue
     * SceneCommandWithGenericObjectView updated
     */
    public static final Migration MIGRATION_16_17 = new Migration(16, 17) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("DROP VIEW SceneCommandWithGenericObjectView");

            // Existing commands receive NULL targetValue, since the column is nullable with a NULL
            // default.
            database.execSQL("ALTER TABLE `SceneCommand` ADD COLUMN `targetValue` TEXT DEFAULT NULL");

            // The recreated text is the same as the 15_16 definition, inner JOIN included.
            database.execSQL("CREATE VIEW `SceneCommandWithGenericObjectView` AS " +
                    "SELECT SceneCommand.*, " +
                    "GenericObject.plantId AS obj_plantId, " +
                    "GenericObject.id AS obj_id, " +
                    "GenericObject.deviceEnvironmentId AS obj_deviceEnvironmentId, " +
                    "GenericObject.deviceType AS obj_deviceType, " +
                    "GenericObject.isHub AS obj_isHub, " +
                    "GenericObject.name AS obj_name, " +
                    "GenericObject.serial AS obj_serial, " +
                    "GenericObject.status AS obj_status, " +
                    "GenericObject.objectType AS obj_objectType, " +
                    "GenericObject.timeCreated AS obj_timeCreated " +
                    "FROM SceneCommand " +
                    "JOIN GenericObject " +
                    "ON SceneCommand.plantId = GenericObject.plantId " +
                    "AND SceneCommand.resourceId = GenericObject.serial");
        }
    };

    /**
     * Scene updated: added timezoneId
     */
    public static final Migration MIGRATION_17_18 = new Migration(17, 18) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Nullable with NULL default, so every stored scene starts without a timezoneId and
            // the ALTER needs no value.
            database.execSQL("ALTER TABLE `Scene` ADD COLUMN `timezoneId` TEXT DEFAULT NULL");
        }
    };

    /**
     * GenericObject updated: added canBeUsedInScene
     */
    public static final Migration MIGRATION_18_19 = new Migration(18, 19) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // canBeUsedInScene is a nullable INTEGER; existing objects receive NULL, not 0 or 1.
            database.execSQL("ALTER TABLE `GenericObject` " +
                    "ADD COLUMN `canBeUsedInScene` INTEGER DEFAULT NULL");
        }
    };

    /**
     * GenericObject updated: updated status to INTEGER type
     */
    public static final Migration MIGRATION_19_20 = new Migration(19, 20) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Dropping GenericObject discards all stored objects; the CREATE below declares again
            // the columns added in 15_16 and 18_19 and changes status from TEXT to INTEGER. IF
            // EXISTS lets the drop pass on a file that has no such table.
            database.execSQL("DROP TABLE IF EXISTS `GenericObject`");

            // Column order differs from the table built by earlier ALTERs, but Room's check
            // matches columns by name, so only names, types, nullability and keys must agree with
            // the entity; thermostatVersion, iconRef and listOrder are added by later steps.
            database.execSQL("CREATE TABLE IF NOT EXISTS `GenericObject` " +
                    "(`plantId` TEXT NOT NULL, `id` TEXT NOT NULL, `deviceEnvironmentId` TEXT, " +
                    "`deviceType` TEXT, `isHub` INTEGER, `name` TEXT, `serial` TEXT NOT NULL, " +
                    "`status` INTEGER, `objectType` TEXT, " +
                    "`canBeUsedInScene` INTEGER, `timeCreated` TEXT, `scenesActionsString` TEXT, " +
                    "PRIMARY KEY(`plantId`, `id`), " +
                    "FOREIGN KEY(`plantId`) REFERENCES `Plant`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , " +
                    "FOREIGN KEY(`plantId`, `deviceEnvironmentId`) REFERENCES `Room`(`plantId`, `id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        }
    };

    /**
     * Thermostat and GenericObject updated: add thermostatVersion and iconRef
     */
    public static final Migration MIGRATION_20_21 = new Migration(20, 21) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // With no DEFAULT clause SQLite fills existing rows with NULL, the same outcome as
            // DEFAULT NULL.
            database.execSQL("ALTER TABLE `Thermostat` " +
                    "ADD COLUMN `thermostatVersion` TEXT");

            // GenericObject, rebuilt in 19_20 without this column, gains it here as well.
            database.execSQL("ALTER TABLE `GenericObject` " +
                    "ADD COLUMN `thermostatVersion` TEXT");

            // iconRef is added to GenericObject here and again in 22_23 and 25_26; those steps
            // wrap the same ALTER in a try block, so a database that passed this step logs the
            // duplicate-column error there and carries on.
            database.execSQL("ALTER TABLE `GenericObject` " +
                    "ADD COLUMN `iconRef` TEXT DEFAULT NULL");

        }
    };

    /**
     * SceneCommand updated: add startAuto1 and startAuto2
     */
    public static final Migration MIGRATION_21_22 = new Migration(21, 22) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Both new columns are nullable text, so existing commands receive NULL in each.
            database.execSQL("ALTER TABLE `SceneCommand` ADD COLUMN `startAuto1` TEXT DEFAULT NULL");
            database.execSQL("ALTER TABLE `SceneCommand` ADD COLUMN `startAuto2` TEXT DEFAULT NULL");
        }
    };

    /**
     * GenericObject and SceneCommand updated: add iconRef
     */
    public static final Migration MIGRATION_22_23 = new Migration(22, 23) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // A database migrated from version 20 or below already has GenericObject.iconRef from
            // 20_21, so SQLite rejects this ALTER with a duplicate-column error; the catch logs it
            // and the step continues with SceneCommand.
            try {
                database.execSQL("ALTER TABLE `GenericObject` " +
                        "ADD COLUMN `iconRef` TEXT DEFAULT NULL");
            } catch(SQLException e) {
                Timber.e(e, "Ignoring SQLException because column probably already exist");
            }

            // The view is dropped here and created again below with an extra obj_iconRef column.
            database.execSQL("DROP VIEW SceneCommandWithGenericObjectView");

            // This ALTER has no try block, so an error from it propagates out of migrate and stops
            // the migration.
            database.execSQL("ALTER TABLE `SceneCommand` " +
                    "ADD COLUMN `iconRef` TEXT DEFAULT NULL");

            // Adds GenericObject.iconRef as obj_iconRef to the 16_17 definition; the join stays
            // inner.
            database.execSQL("CREATE VIEW `SceneCommandWithGenericObjectView` AS " +
                    "SELECT SceneCommand.*, " +
                    "GenericObject.plantId AS obj_plantId, " +
                    "GenericObject.id AS obj_id, " +
                    "GenericObject.deviceEnvironmentId AS obj_deviceEnvironmentId, " +
                    "GenericObject.deviceType AS obj_deviceType, " +
                    "GenericObject.isHub AS obj_isHub, " +
                    "GenericObject.name AS obj_name, " +
                    "GenericObject.serial AS obj_serial, " +
                    "GenericObject.status AS obj_status, " +
                    "GenericObject.objectType AS obj_objectType, " +
                    "GenericObject.timeCreated AS obj_timeCreated, " +
                    "GenericObject.iconRef AS obj_iconRef " +
                    "FROM SceneCommand " +
                    "JOIN GenericObject " +
                    "ON SceneCommand.plantId = GenericObject.plantId " +
                    "AND SceneCommand.resourceId = GenericObject.serial");

        }
    };

    /**
     * Room, GroupEnvironments, GenericObject, Scene and Thermostat: added listOrder field
     * RoomWithChildCountView recreated
     */
    public static final Migration MIGRATION_23_24 = new Migration(23, 24) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // listOrder goes into five tables as a nullable INTEGER with no value given, so every
            // stored row keeps NULL in it.
            database.execSQL("ALTER TABLE `Room` ADD COLUMN `listOrder` INTEGER DEFAULT NULL");

            database.execSQL("ALTER TABLE `GroupEnvironments` " +
                    "ADD COLUMN `listOrder` INTEGER DEFAULT NULL");

            database.execSQL("ALTER TABLE `GenericObject` " +
                    "ADD COLUMN `listOrder` INTEGER DEFAULT NULL");

            database.execSQL("ALTER TABLE `Scene` ADD COLUMN `listOrder` INTEGER DEFAULT NULL");

            // Thermostat gets listOrder as well, although no view shown here reads from
            // Thermostat.
            database.execSQL("ALTER TABLE `Thermostat` ADD COLUMN `listOrder` INTEGER DEFAULT NULL");


            database.execSQL("DROP VIEW `RoomWithChildCountView`");
            // Same query as 11_12, written with \n line breaks inside the SQL text; Room compares
            // the view's stored SQL with the text declared on RoomWithChildCountView, so
            // whitespace there has to match too.
            database.execSQL("CREATE VIEW `RoomWithChildCountView` AS "
                    + "SELECT Room.*, COUNT(GroupEnvironments.environmentId) AS environmentCount, \n"
                    + "GROUP_CONCAT(GroupEnvironments.environmentId, \",\") AS environmentIds, \n"
                    + "COUNT(GenericObject.id) AS devicesCount \n"
                    + "FROM ROOM \n"
                    + "LEFT JOIN GroupEnvironments ON Room.plantId = GroupEnvironments.plantId "
                    + "AND Room.id = GroupEnvironments.groupId  \n"
                    + "LEFT JOIN GenericObject ON Room.plantId = GenericObject.plantId "
                    + "AND Room.id = GenericObject.deviceEnvironmentId \n"
                    + "GROUP BY Room.plantId, Room.id \n"
                    + "ORDER BY Name");
        }
    };

    //@formatter:off
    /**
        SceneCommand updates: add status and currentsetpoint
        Recreate SceneCommandWithGenericObjectView view
    */
    //@formatter:on
    public static final Migration MIGRATION_24_25 = new Migration(24, 25) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            database.execSQL("DROP VIEW SceneCommandWithGenericObjectView");

            // SceneCommand.status is TEXT, while GenericObject.status became INTEGER in 19_20; the
            // view keeps them apart as status and obj_status.
            database.execSQL("ALTER TABLE `SceneCommand` ADD COLUMN `status` TEXT DEFAULT NULL");

            // Nullable with NULL default, so existing commands receive no currentsetpoint.
            database.execSQL("ALTER TABLE `SceneCommand` "
                    + "ADD COLUMN `currentsetpoint` TEXT DEFAULT NULL");

            // Text identical to the 22_23 definition, recreated after the two ALTERs on
            // SceneCommand.
            database.execSQL("CREATE VIEW `SceneCommandWithGenericObjectView` AS "
                    + "SELECT SceneCommand.*, "
                    + "GenericObject.plantId AS obj_plantId, "
                    + "GenericObject.id AS obj_id, "
                    + "GenericObject.deviceEnvironmentId AS obj_deviceEnvironmentId, "
                    + "GenericObject.deviceType AS obj_deviceType, "
                    + "GenericObject.isHub AS obj_isHub, "
                    + "GenericObject.name AS obj_name, "
                    + "GenericObject.serial AS obj_serial, "
                    + "GenericObject.status AS obj_status, "
                    + "GenericObject.objectType AS obj_objectType, "
                    + "GenericObject.timeCreated AS obj_timeCreated, "
                    + "GenericObject.iconRef AS obj_iconRef "
                    + "FROM SceneCommand "
                    + "JOIN GenericObject "
                    + "ON SceneCommand.plantId = GenericObject.plantId "
                    + "AND SceneCommand.resourceId = GenericObject.serial");

        }
    };

    /**
     * Thermostat and GenericObject updated: add thermostatVersion and iconRef,
     * ignoring the error if a column is already present
     */

    public static final Migration MIGRATION_25_26 = new Migration(25, 26) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // A database that passed 20_21 already has Thermostat.thermostatVersion, so this ALTER
            // fails with a duplicate-column error that is logged and skipped, while one lacking it
            // gains the column. Each ALTER has its own try so one failure does not skip the next.
            try {
                database.execSQL("ALTER TABLE `Thermostat` " +
                        "ADD COLUMN `thermostatVersion` TEXT");
            } catch (SQLException e) {
                Timber.e(e, "Ignoring SQLException because column probably already exist");
            }

            try {
                // GenericObject gained thermostatVersion in 20_21 after its 19_20 rebuild, so on a
                // database that passed that step this ALTER hits the same caught error.
                database.execSQL("ALTER TABLE `GenericObject` " +
                        "ADD COLUMN `thermostatVersion` TEXT");
            } catch (SQLException e) {
                Timber.e(e, "Ignoring SQLException because column probably already exist");
            }
            try {
                // iconRef may already come from 20_21 or 22_23; in either case the
                // duplicate-column error is caught and logged.
                database.execSQL("ALTER TABLE `GenericObject` " +
                        "ADD COLUMN `iconRef` TEXT DEFAULT NULL");
            } catch (SQLException e) {
                Timber.e(e, "Ignoring SQLException because column probably already exist");
            }
        }

    };

    /**
     * RoomWithChildCountView recreated: each grouped room and each device counted once, since the
     * two LEFT JOINs give a row for every pair of them
     */
    public static final Migration MIGRATION_26_27 = new Migration(26, 27) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("DROP VIEW `RoomWithChildCountView`");
            // A group with environments a and b and devices x, y and z gives 2 × 3 = 6 joined
            // rows, from which COUNT(DISTINCT) yields environmentCount 2 and devicesCount 3, and
            // GROUP_CONCAT(DISTINCT) a two-item list. SQLite allows no separator argument together
            // with DISTINCT in GROUP_CONCAT, so the list is joined with its default comma.
            database.execSQL("CREATE VIEW `RoomWithChildCountView` AS "
                    + "SELECT Room.*, COUNT(DISTINCT GroupEnvironments.environmentId) AS environmentCount, \n"
                    + "GROUP_CONCAT(DISTINCT GroupEnvironments.environmentId) AS environmentIds, \n"
                    + "COUNT(DISTINCT GenericObject.id) AS devicesCount \n"
                    + "FROM ROOM \n"
                    + "LEFT JOIN GroupEnvironments ON Room.plantId = GroupEnvironments.plantId "
                    + "AND Room.id = GroupEnvironments.groupId  \n"
                    + "LEFT JOIN GenericObject ON Room.plantId = GenericObject.plantId "
                    + "AND Room.id = GenericObject.deviceEnvironmentId \n"
                    + "GROUP BY Room.plantId, Room.id \n"
                    + "ORDER BY Name");
        }
    };
}
