/*
 * Stores scenes with their commands and reads both back as LiveData. Single-row writes and deletes
 * come from BaseDao. Set-level writes and deletes pair the two tables inside one transaction, so a
 * scene and its commands change together. Commands are read through
 * SceneCommandWithGenericObjectView.
 */
package eu.mitara.kult.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import eu.mitara.kult.database.entities.SceneCommandEntity
import eu.mitara.kult.database.entities.SceneEntity
import eu.mitara.kult.database.views.SceneCommandWithGenericObjectView

/**
 * Scenes and their commands. Its implementation is the committed SceneDao_Impl, which
 * KBlueDatabase creates itself. The commands go before their scene, which the foreign key needs.
 */
@Dao
abstract class SceneDao : BaseDao<SceneEntity> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertSceneCommands(commandList: List<SceneCommandEntity>)

    @Transaction
    open fun deleteAll() {
        deleteAllSceneCommands()
        deleteAllScenes()
    }

    @Transaction
    open fun deleteSceneAndCommands(plantId: String, sceneId: String) {
        // Both deletes match plant and scene id, so a scene with the same id in another plant is
        // untouched.
        deleteAllSceneSceneCommands(plantId, sceneId)
        deleteScene(plantId, sceneId)
    }

    @Transaction
    open fun insertAll(sceneList: List<SceneEntity>, sceneCommandList: List<SceneCommandEntity>) {
        // Scenes are written before the commands that refer to them. This insert is BaseDao's list
        // overload, which replaces scenes with the same key.
        insert(sceneList)
        insertSceneCommands(sceneCommandList)
    }

    @Query("DELETE FROM Scene")
    abstract fun deleteAllScenes()

    @Query("DELETE FROM Scene WHERE plantId = :plantId AND id = :sceneId")
    abstract fun deleteScene(plantId: String, sceneId: String)

    @Query("DELETE FROM SceneCommand")
    abstract fun deleteAllSceneCommands()

    @Query("DELETE FROM SceneCommand WHERE plantId = :plantId AND sceneId = :sceneId")
    abstract fun deleteAllSceneSceneCommands(plantId: String, sceneId: String)

    @Query("SELECT * FROM Scene WHERE plantId = :plantId ORDER BY listOrder, name COLLATE NOCASE ASC")
    abstract fun getScenesWithPlantId(plantId: String): LiveData<List<SceneEntity>>

    /**
     * Emits null when no such scene exists.
     */
    @Query("SELECT * FROM Scene WHERE plantId = :plantId AND id = :sceneId LIMIT 1")
    abstract fun getSceneLiveData(plantId: String, sceneId: String): LiveData<SceneEntity?>

    @Query("SELECT * FROM SceneCommandWithGenericObjectView WHERE plantId = :plantId AND sceneId = :sceneId")
    abstract fun getSceneCommandsLiveData(plantId: String, sceneId: String): LiveData<List<SceneCommandWithGenericObjectView>>
}
