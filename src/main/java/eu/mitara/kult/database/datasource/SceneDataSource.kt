/*
 * Forwards scene reads and writes to SceneDao. Both writes go through the DAO's transactional
 * methods, so a scene and its commands are inserted or removed together.
 */
package eu.mitara.kult.database.datasource

import androidx.lifecycle.LiveData
import eu.mitara.kult.database.dao.SceneDao
import eu.mitara.kult.database.entities.SceneCommandEntity
import eu.mitara.kult.database.entities.SceneEntity
import eu.mitara.kult.database.views.SceneCommandWithGenericObjectView

class SceneDataSource(private val dao: SceneDao) {
    fun getSceneLiveData(plantId: String, sceneId: String): LiveData<SceneEntity?> =
        dao.getSceneLiveData(plantId, sceneId)

    fun getSceneCommandsLiveData(plantId: String, sceneId: String): LiveData<List<SceneCommandWithGenericObjectView>> =
        dao.getSceneCommandsLiveData(plantId, sceneId)

    /**
     * Inside one transaction, scenes are written before their commands, and existing rows with the
     * same key are replaced.
     */
    fun insert(scenes: List<SceneEntity>, commands: List<SceneCommandEntity>) = dao.insertAll(scenes, commands)

    /**
     * The commands go with the scene: the foreign key keeps a scene that still has commands.
     */
    fun deleteScene(plantId: String, sceneId: String) = dao.deleteSceneAndCommands(plantId, sceneId)
}
