/*
 * Room maps each view row onto the inherited PlantEntity fields through Plant.* and onto the
 * fields below through the userprop_ aliases. The prefix keeps UserProperties.id apart from
 * Plant.id, which would otherwise share the column name id. Because the join is a LEFT JOIN, a
 * plant without properties still yields one row, while a plant matched by several UserProperties
 * rows yields one row per match.
 */
package eu.mitara.kult.database.views;

import androidx.room.ColumnInfo;
import androidx.room.DatabaseView;

import eu.mitara.kult.database.entities.PlantEntity;

/**
 * A plant with the current user's properties on it (null when there are none). The SQL is the
 * text of migration 4 -> 5, which Room compares when it validates a migrated database.
 */
@DatabaseView(viewName = "CompletePlantView", value = "SELECT Plant.*, " +
        "UserProperties.id AS userprop_id, UserProperties.insideoutRadiusLarge " +
        "AS userprop_insideoutRadiusLarge, " +
        "UserProperties.insideoutRadiusSmall AS userprop_insideoutRadiusSmall, " +
        "UserProperties.notificationDelay AS userprop_notificationDelay, " +
        "UserProperties.radiusLarge AS userprop_radiusLarge, " +
        "UserProperties.radiusSmall AS userprop_radiusSmall, " +
        "UserProperties.type AS userprop_type, " +
        "UserProperties.userEmail AS userprop_userEmail " +
        "FROM Plant LEFT JOIN UserProperties " +
        "ON Plant.id = UserProperties.plantId")
public class CompletePlantView extends PlantEntity {

    /**
     * Null exactly when the LEFT JOIN found no properties row, because every userprop_ column is
     * then NULL; check this field to tell "no properties" from "properties with null values".
     */
    @ColumnInfo(name = "userprop_id")
    public String userPropertiesId;

    /**
     * Integer rather than int so the NULLs of an unmatched join can be stored.
     */
    @ColumnInfo(name = "userprop_insideoutRadiusLarge")
    public Integer userPropertiesInsideoutRadiusLarge;

    @ColumnInfo(name = "userprop_insideoutRadiusSmall")
    public Integer userPropertiesInsideoutRadiusSmall;

    @ColumnInfo(name = "userprop_notificationDelay")
    public Integer userPropertiesNotificationDelay;

    @ColumnInfo(name = "userprop_radiusLarge")
    public Integer userPropertiesRadiusLarge;

    @ColumnInfo(name = "userprop_radiusSmall")
    public Integer userPropertiesRadiusSmall;

    @ColumnInfo(name = "userprop_type")
    public String userPropertiesType;

    @ColumnInfo(name = "userprop_userEmail")
    public String userPropertiesUserEmail;
}
