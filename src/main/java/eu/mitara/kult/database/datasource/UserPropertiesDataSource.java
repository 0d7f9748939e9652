/*
 * Exposes only the full-table read of user properties, on the calling thread. The DAO's insert and
 * per-plant delete are not reachable through it.
 */
package eu.mitara.kult.database.datasource;

import eu.mitara.kult.database.dao.UserPropertiesDao;
import eu.mitara.kult.database.entities.UserPropertiesEntity;

import java.util.List;

public class UserPropertiesDataSource {
    private final UserPropertiesDao userPropertiesDao;

    public UserPropertiesDataSource(UserPropertiesDao userPropertiesDao) {
        this.userPropertiesDao = userPropertiesDao;
    }

    public List<UserPropertiesEntity> getUserPropertiesSync() {
        return userPropertiesDao.loadAllUserPropertiesSync();
    }
}
