package eu.mitara.kult.database.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The signed-in user. Nothing in the app reads it yet; the table has been part of the schema since
 * version 1.
 */
@Entity(tableName = "User")
public class UserEntity {

    @PrimaryKey
    @NonNull
    public String id = "";
    public String email;
}
