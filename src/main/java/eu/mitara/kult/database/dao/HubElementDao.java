/*
 * Reads every HubElement row at once, with no filter or order, blocking the calling thread.
 */
package eu.mitara.kult.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import eu.mitara.kult.database.entities.HubElementEntity;

import java.util.List;

@Dao
public interface HubElementDao {
    @Query("SELECT * FROM HubElement")
    List<HubElementEntity> loadAllHubElementsSync();
}
