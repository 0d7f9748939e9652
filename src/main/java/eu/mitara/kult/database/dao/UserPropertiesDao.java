/*
 * Stores user properties per plant. An insert replaces rows with the same key, a read returns the
 * whole table on the calling thread, and a delete drops one plant's rows.
 */
package eu.mitara.kult.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import eu.mitara.kult.database.entities.UserPropertiesEntity;

import java.util.List;

@Dao
public interface UserPropertiesDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUserProperties(List<UserPropertiesEntity> userProperties);

    @Query("SELECT * FROM UserProperties")
    List<UserPropertiesEntity> loadAllUserPropertiesSync();

    @Query("DELETE FROM UserProperties WHERE plantId = :plantId")
    void deleteUserPropertiesOfPlant(String plantId);
}
