package eu.mitara.kult.database.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * An element of a hub, as migrations 1 -> 2 and 2 -> 3 lay out the HubElement table.
 */
@Entity(tableName = "HubElement")
public class HubElementEntity {

    @PrimaryKey
    @NonNull
    public String serial = "";
    @NonNull
    public String hubId = "";
    @NonNull
    public String name = "";
    @NonNull
    public String elementType = "";
    @NonNull
    public String value = "";
    @NonNull
    public String status = "";
}
