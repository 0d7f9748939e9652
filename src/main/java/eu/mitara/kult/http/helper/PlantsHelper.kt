package eu.mitara.kult.http.helper

import androidx.sqlite.db.SupportSQLiteDatabase
import eu.mitara.kult.database.KBlueDatabase
import eu.mitara.kult.database.entities.GenericObjectEntity
import eu.mitara.kult.database.entities.GroupEnvironmentsEntity
import eu.mitara.kult.database.entities.PlantEntity
import eu.mitara.kult.database.entities.RoomEntity
import eu.mitara.kult.database.entities.SceneCommandEntity
import eu.mitara.kult.database.entities.SceneEntity
import eu.mitara.kult.database.entities.ThermostatEntity
import eu.mitara.kult.database.entities.UserPropertiesEntity
import eu.mitara.kult.http.model.PlantTreeModel
import eu.mitara.kult.http.repo.PlantsRepository
import io.reactivex.Completable

/**
 * Keeps the database in step with the server for one plant.
 */
class PlantsHelper {
    private val repository = PlantsRepository()

    /**
     * idBean is the thermostat's id on the server. The plant is read again afterwards.
     */
    fun removeThermostat(plantId: String, idBean: String): Completable =
        repository.removeThermostat(plantId, idBean).flatMapCompletable { getPlantTree(plantId) }

    /**
     * Fetches the plant's tree and puts it in place of what the database held for that plant: the
     * plant, the user's properties, rooms and their group links, devices, scenes with their
     * commands, and thermostats.
     */
    fun getPlantTree(plantId: String): Completable =
        repository.getPlantTree(plantId).flatMapCompletable { tree ->
            Completable.fromAction { storeTree(plantId, tree) }
        }

    /**
     * Fetches the user's plants with the tree of each; plants the server no longer lists leave the
     * database.
     */
    fun getPlants(): Completable =
        repository.getPlants().flatMapCompletable { plants ->
            val ids = plants.map { it.id }.toSet()
            Completable.fromAction {
                KBlueDatabase.getInstance().plantDao().loadAllPlantsSync()
                    .filter { it.id !in ids }
                    .forEach { removePlantLocally(it.id) }
            }.andThen(Completable.concat(plants.map { getPlantTree(it.id) }))
        }

    /** Deletes the plant on the server, then from the database. */
    fun deletePlant(plantId: String): Completable =
        repository.deletePlant(plantId).flatMapCompletable { Completable.fromAction { removePlantLocally(plantId) } }

    /** Everything of the plant goes, children before their parents as the foreign keys need. */
    private fun removePlantLocally(plantId: String) {
        val database = KBlueDatabase.getInstance()
        database.runInTransaction {
            deleteScenesOfPlant(database.openHelper.writableDatabase, plantId)
            database.thermostatDao().deleteThermostats(plantId)
            database.roomDao().replaceAllForPlant(plantId, emptyList(), emptyList(), emptyList())
            database.userPropertiesDao().deleteUserPropertiesOfPlant(plantId)
            database.plantDao().deletePlant(plantId)
        }
    }

    private fun storeTree(plantId: String, tree: PlantTreeModel) {
        val database = KBlueDatabase.getInstance()
        val rooms = (tree.rooms.orEmpty() + tree.rooms.orEmpty().flatMap { it.groupEnvironments.orEmpty() })
            .distinctBy { it.id }
        val roomIds = rooms.map { it.id }.toSet()
        val links = tree.rooms.orEmpty().flatMap { group ->
            group.groupEnvironments.orEmpty().mapIndexed { index, room ->
                GroupEnvironmentsEntity(plantId, group.id, room.id, room.listOrder ?: index)
            }
        }
        // A device in a room the tree doesn't hold is kept in no room: the foreign key needs one.
        val devices = tree.devices.orEmpty().flatMap { listOf(it) + it.hubManThings.orEmpty() }
            .map { if (it.deviceEnvironmentId == null || it.deviceEnvironmentId in roomIds) it else it.copyWithNullEnvironmentId() }

        database.runInTransaction {
            database.plantDao().insertPlants(listOf(PlantEntity(tree.plant)))
            tree.plant.userProperties?.let {
                database.userPropertiesDao().insertUserProperties(listOf(UserPropertiesEntity(it, plantId)))
            }
            deleteScenesOfPlant(database.openHelper.writableDatabase, plantId)
            database.thermostatDao().deleteThermostats(plantId)
            database.roomDao().replaceAllForPlant(
                plantId,
                rooms.map { RoomEntity(it, plantId) },
                links,
                devices.map { GenericObjectEntity(it, plantId) }
            )
            val scenes = tree.scenes.orEmpty()
            database.sceneDao().insertAll(
                scenes.map { SceneEntity(it, plantId) },
                scenes.flatMap { scene ->
                    scene.sceneCommands.orEmpty().map { SceneCommandEntity(it, plantId, scene.id) }
                }
            )
            database.thermostatDao().insertThermostats(
                *tree.thermostats.orEmpty().map { ThermostatEntity(it, plantId) }.toTypedArray()
            )
        }
    }

    private fun deleteScenesOfPlant(db: SupportSQLiteDatabase, plantId: String) {
        db.execSQL("DELETE FROM SceneCommand WHERE plantId = ?", arrayOf(plantId))
        db.execSQL("DELETE FROM Scene WHERE plantId = ?", arrayOf(plantId))
    }
}
