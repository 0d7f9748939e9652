/*
 * Reads every User row in one blocking call, with no filter or order.
 */
package eu.mitara.kult.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import eu.mitara.kult.database.entities.UserEntity;

import java.util.List;

@Dao
public interface UserDao {
    @Query("SELECT * FROM User")
    List<UserEntity> loadAllUsersSync();
}
