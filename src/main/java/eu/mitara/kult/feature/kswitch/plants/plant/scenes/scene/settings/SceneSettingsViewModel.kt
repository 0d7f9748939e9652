/*
 * Holds the state of a scene editor and sends the result to the server. That state is the stored
 * scene and its commands, loaded for the current plant and scene id, plus the user's unsaved edits
 * to name, timing and commands. Stored values flow from the plant/scene-id pair through switchMap
 * into zipped LiveData that lay the edits over them, so the screen sees the edited value wherever
 * one exists. Command edits live in one list and are matched to stored commands by plant id plus
 * command id, each tagged DB, EDITED, NEW or DELETED. save() reads the merged values, builds one
 * request and, on success, rewrites the local scene store from the response, choosing add or
 * update by whether a scene id was set.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.scenes.scene.settings

import android.content.Context
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.omnys.livedata.utils.MixedPairLiveData
import com.omnys.livedata.utils.NullableZipLiveData
import com.omnys.livedata.utils.filter
import eu.mitara.kult.R
import eu.mitara.kult.database.Injection
import eu.mitara.kult.database.entities.GenericObjectEntity
import eu.mitara.kult.database.entities.SceneCommandEntity
import eu.mitara.kult.database.entities.SceneEntity
import eu.mitara.kult.database.entities.SceneTiming
import eu.mitara.kult.database.entities.UniqueType
import eu.mitara.kult.database.entities.timing
import eu.mitara.kult.database.views.CompletePlantView
import eu.mitara.kult.database.views.SceneCommandWithGenericObjectView
import eu.mitara.kult.element.Thermostat
import eu.mitara.kult.feature.kswitch.plants.CurrentPlantViewModel
import eu.mitara.kult.http.model.ParValuesReqModel
import eu.mitara.kult.http.model.SceneCommandReqModel
import eu.mitara.kult.http.model.SceneReqModel
import eu.mitara.kult.http.model.SceneRespModel
import eu.mitara.kult.http.repo.PlantsRepository
import eu.mitara.kult.utility.Resource
import eu.mitara.kult.utility.ThermostatMeasurements
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize
import retrofit2.HttpException
import timber.log.Timber

/**
 * Reads the current plant from the shared CurrentPlantViewModel; the scene id arrives through
 * setCurrentSceneId or setNoSceneId.
 */
class SceneSettingsViewModel(
    private val currentPlantViewModel: CurrentPlantViewModel,
) : ViewModel() {
    private val sceneDataSource = Injection.provideSceneDataSource()
    private val repository = PlantsRepository()

    private val currentSceneIdLiveData = MutableLiveData<String>()

    private val currentPlantAndSceneIdLiveData: MixedPairLiveData<CompletePlantView, String> =
        MixedPairLiveData(currentPlantViewModel.currentPlantLiveData, currentSceneIdLiveData)

    /**
     * Reloads the stored scene whenever the plant or the scene id changes. With a null scene id
     * the lambda yields null, so switchMap attaches no source and nothing is loaded, as for a new
     * scene.
     */
    private val currentSceneLiveData: LiveData<SceneEntity?> =
        currentPlantAndSceneIdLiveData.switchMap {
            val (plant, sceneId) = it
            sceneId?.let {
                sceneDataSource.getSceneLiveData(plant.id, sceneId)
            }
        }

    /**
     * Uses the same pairing as the scene above and gives the stored commands joined with their
     * target object.
     */
    private val dbSceneCommandsLiveData: LiveData<List<SceneCommandWithGenericObjectView>> =
        currentPlantAndSceneIdLiveData.switchMap {
            val (plant, sceneId) = it
            sceneId?.let {
                sceneDataSource.getSceneCommandsLiveData(plant.id, sceneId)
            }
        }

    /**
     * Both edit holders start as null, meaning not edited, so the zips below fall back to the
     * stored scene.
     */
    private val editedSceneNameLiveData = MutableLiveData<String>().apply { value = null }
    private val editedSceneTimingLiveData = MutableLiveData<EditedSceneTiming>().apply { value = null }

    // The edited name wins over the stored one
    val currentSceneNameLiveData: NullableZipLiveData<CurrentSceneName, SceneEntity?, String> =
        object : NullableZipLiveData<CurrentSceneName, SceneEntity?, String>(
            currentSceneLiveData,
            editedSceneNameLiveData,
        ) {
            override fun zip(scene: SceneEntity?, editedName: String?): CurrentSceneName? = when {
                // changed compares against the stored name, so typing the original name back gives
                // changed false, while with no stored scene any edited name counts as changed.
                // Example: stored "Night" and edited "Night" give ("Night", false).
                editedName != null -> CurrentSceneName(editedName, editedName != scene?.name)
                scene != null -> CurrentSceneName(scene.name.orEmpty(), false)
                else -> null
            }
        }

    // The edited timing wins over the stored one
    val currentSceneTimingLiveData: NullableZipLiveData<CurrentSceneTiming, SceneEntity?, EditedSceneTiming> =
        object : NullableZipLiveData<CurrentSceneTiming, SceneEntity?, EditedSceneTiming>(
            currentSceneLiveData,
            editedSceneTimingLiveData,
        ) {
            override fun zip(scene: SceneEntity?, editedTiming: EditedSceneTiming?): CurrentSceneTiming? = when {
                // The wrapper tells a cleared timing apart from no edit: EditedSceneTiming(null)
                // still wins, and it is reported as changed when the stored scene has a timing.
                editedTiming != null -> CurrentSceneTiming(editedTiming.timing, editedTiming.timing != scene?.timing)
                scene != null -> CurrentSceneTiming(scene.timing, false)
                else -> null
            }
        }

    /**
     * Holds only the commands touched locally, matched to stored commands by isSameCommand; it
     * starts as an empty list rather than null.
     */
    private val editedSceneCommandsLiveData =
        MutableLiveData<MutableList<CurrentSceneCommand>>().apply { value = mutableListOf() }

    // Stored commands overlaid with the local edits, followed by the commands added locally
    private val fullSceneCommandsLiveData =
        object : NullableZipLiveData<List<CurrentSceneCommand>, List<SceneCommandWithGenericObjectView>, MutableList<CurrentSceneCommand>>(
            dbSceneCommandsLiveData,
            editedSceneCommandsLiveData,
        ) {
            // Example: stored A and B with edits B(EDITED) and C(NEW) give A(DB), B(EDITED),
            // C(NEW). A deleted stored command stays in place, marked DELETED. Null inputs count
            // as empty lists, so the result is never null.
            override fun zip(
                dbCommands: List<SceneCommandWithGenericObjectView>?,
                editedCommands: MutableList<CurrentSceneCommand>?,
            ): List<CurrentSceneCommand> {
                val edited = editedCommands.orEmpty()
                val fromDb = dbCommands.orEmpty().map { dbCommand ->
                    val command = CurrentSceneCommand(SceneCommand.DbSceneCommand(dbCommand), CurrentSceneCommand.State.DB)
                    edited.find { it.command.isSameCommand(command.command) } ?: command
                }
                return fromDb + edited.filter { editedCommand ->
                    fromDb.none { it.command.isSameCommand(editedCommand.command) }
                }
            }
        }

    /**
     * Drops null merged values, then hides DELETED entries and unwraps the commands. This list is
     * what the screen shows and what save() sends.
     */
    val currentSceneCommandsLiveData: LiveData<List<SceneCommand>> =
        fullSceneCommandsLiveData.filter { it != null }.map { commands ->
            commands.orEmpty()
                .filter { it.state != CurrentSceneCommand.State.DELETED }
                .map { it.command }
        }

    enum class Mode {
        NEW, EDIT
    }

    /**
     * EDIT whenever a scene id is set; NEW when none was set or setNoSceneId cleared it.
     */
    private fun getMode(): Mode = currentSceneIdLiveData.value?.let { Mode.EDIT } ?: Mode.NEW

    fun setNoSceneId() {
        currentSceneIdLiveData.value = null
    }

    fun setCurrentSceneId(sceneId: String) {
        currentSceneIdLiveData.value = sceneId
    }

    fun setEditedSceneName(newName: String) {
        editedSceneNameLiveData.value = newName
    }

    fun setEditedSceneTiming(sceneTiming: SceneTiming?) {
        // Always wraps the timing, so passing null records a cleared timing instead of undoing the
        // edit.
        editedSceneTimingLiveData.value = EditedSceneTiming(sceneTiming)
    }

    /**
     * Marks the command DELETED in the edit list instead of removing it, so a stored command stays
     * in the merge and updateOrInsertCommand can bring it back.
     */
    fun setCommandDeleted(command: SceneCommand) {
        editSceneCommand(CurrentSceneCommand.deletedSceneCommand(command))
    }

    /**
     * Looks the command up in the merged list, not only in the edits, so a stored command gets an
     * edit entry rather than a second, NEW one. A stored, edited or deleted command becomes
     * EDITED, and one added locally keeps NEW. The lock is the same monitor the helpers below
     * take, and JVM monitors are re-entrant.
     */
    fun updateOrInsertCommand(command: SceneCommand) {
        synchronized(editedSceneCommandsLiveData) {
            val currentCommand: CurrentSceneCommand? = fullSceneCommandsLiveData.value?.find {
                it.command.isSameCommand(command)
            }
            if (currentCommand == null) {
                addSceneCommand(CurrentSceneCommand.newSceneCommand(command))
            } else {
                val newState = when (currentCommand.state) {
                    CurrentSceneCommand.State.DB,
                    CurrentSceneCommand.State.EDITED,
                    CurrentSceneCommand.State.DELETED,
                    -> CurrentSceneCommand.State.EDITED

                    CurrentSceneCommand.State.NEW -> CurrentSceneCommand.State.NEW
                }
                val newCommand = CurrentSceneCommand(command, newState)
                editSceneCommand(newCommand)
            }
        }
    }

    /**
     * Walks the merged list as it is at call time and marks each entry DELETED one by one; each
     * step replaces the value of the edit list.
     */
    fun setAllCommandsDeleted() {
        fullSceneCommandsLiveData.value?.forEach {
            setCommandDeleted(it.command)
        }
    }

    private fun getValueOrDefault(liveData: MutableLiveData<MutableList<CurrentSceneCommand>>): MutableList<CurrentSceneCommand> {
        return liveData.value ?: mutableListOf()
    }

    /**
     * Replaces any earlier edit of the same command. The list instance stays the same and is
     * assigned back so observers get notified.
     */
    private fun editSceneCommand(editedCommand: CurrentSceneCommand) {
        synchronized(editedSceneCommandsLiveData) {
            val currentEditedSceneCommands = getValueOrDefault(editedSceneCommandsLiveData)
            currentEditedSceneCommands.removeAll { it.command.isSameCommand(editedCommand.command) }
            currentEditedSceneCommands.add(editedCommand)
            editedSceneCommandsLiveData.value = currentEditedSceneCommands
        }
    }

    /**
     * Appends without a duplicate check; updateOrInsertCommand calls it only after finding no
     * matching command.
     */
    private fun addSceneCommand(editedCommand: CurrentSceneCommand) {
        synchronized(editedSceneCommandsLiveData) {
            val currentEditedSceneCommands = getValueOrDefault(editedSceneCommandsLiveData)
            currentEditedSceneCommands.add(editedCommand)
            editedSceneCommandsLiveData.value = currentEditedSceneCommands
        }
    }

    /**
     * True when the name or the timing differ from the stored ones, or when any merged command is
     * not in DB state. A NEW command that is later deleted still counts, since it stays in the
     * list as DELETED.
     */
    fun somethingHasChanged() =
        currentSceneNameLiveData.value?.changed == true ||
                currentSceneTimingLiveData.value?.changed == true ||
                fullSceneCommandsLiveData.value?.any {
                    it.state in setOf(
                        CurrentSceneCommand.State.EDITED,
                        CurrentSceneCommand.State.NEW,
                        CurrentSceneCommand.State.DELETED,
                    )
                } == true

    /**
     * Returns the configuration parameter's string value. It falls back to "0" when the repository
     * returns nothing, when the value is null, or when the call throws, and the exception is
     * logged.
     */
    suspend fun getAutomationHVConfiguration(resourceId: String): String {
        return try {
            val configurationParamValue = repository.getAutomationHVConfigurationParameterSuspend(resourceId)
                ?: return "0"
            configurationParamValue.stringVal ?: "0"
        } catch (e: Exception) {
            Timber.e(e, "Exception checking configuration param value on $resourceId")
            "0"
        }
    }

    /**
     * Maps every requested id to the paramValue of its "configuration" parameter, or to an empty
     * string when that id or parameter is absent. A null response or any exception gives an empty
     * map. Example: ids a and b, with only a configured as "2", give {a="2", b=""}.
     */
    suspend fun getAutomationHVMapConfiguration(plantId: String, resourceIds: List<String>): Map<String, String> {
        return try {
            val configurationList =
                repository.getAutomationHVListConfigurationParameterSuspend(plantId, resourceIds)
                    ?: return emptyMap()
            resourceIds.associateWith { resId ->
                configurationList[resId]
                    ?.find { it.parameter == "configuration" }
                    ?.paramValue.orEmpty()
            }
        } catch (e: Exception) {
            Timber.e(e, "Exception checking configuration param value of automations: $resourceIds")
            emptyMap()
        }
    }

    /**
     * Returns at once. EmptyName means a null or blank name. InternalError means there is no plant
     * id, or no scene id in EDIT mode. Otherwise it returns Valid with a LiveData that starts at
     * loading and turns to success or error when the request finishes.
     */
    fun save(): SaveValidation {
        val currentSceneName = currentSceneNameLiveData.value?.name
        if (currentSceneName.isNullOrBlank()) {
            return SaveValidation.EmptyName
        }
        // The id of the device's default time zone is sent with the scene.
        val defaultId = Calendar.getInstance().timeZone.id
        // postValue sets the first, loading state; the observer below later sets the final state
        // with value on the main thread.
        val resultLD = MutableLiveData<Resource<Any>>().apply { postValue(Resource.loading()) }

        // A null timing gives a null cron expression. Commands come from the visible list, so
        // DELETED ones are left out, and a null delay is sent as 0.
        val sceneTiming = currentSceneTimingLiveData.value?.timing
        val sceneReq = SceneReqModel(
            sceneTiming?.asCronExpression(),
            defaultId,
            currentSceneName,
            currentSceneCommandsLiveData.value?.map { command ->
                SceneCommandReqModel(
                    ParValuesReqModel(
                        command.value,
                        command.targetValue,
                        command.startAuto1,
                        command.startAuto2,
                        command.thermostatMode,
                        command.status,
                        command.currentsetpoint,
                    ),
                    command.resource.serial,
                    command.channel,
                    command.delayMillis ?: 0,
                )
            },
        )

        val currentPlantId = currentPlantViewModel.currentPlantId()
            ?: return SaveValidation.InternalError
        val request = if (getMode() == Mode.NEW) {
            // The add response describes the plant with all its scenes, and every scene and every
            // command in it is written to the local store, not only the new scene.
            repository.addScene(currentPlantId, sceneReq).doOnSuccess { plantDetailRespModel ->
                val sceneList = mutableListOf<SceneEntity>()
                val commandsList = mutableListOf<SceneCommandEntity>()
                for (sceneRespModel in plantDetailRespModel.scenes.orEmpty()) {
                    sceneList.add(SceneEntity(sceneRespModel, plantDetailRespModel.id))
                    for (sceneCommand in sceneRespModel.sceneCommands) {
                        commandsList.add(
                            SceneCommandEntity(
                                sceneCommand,
                                plantDetailRespModel.id,
                                sceneRespModel.id,
                            ),
                        )
                    }
                }
                val dataSource = Injection.provideSceneDataSource()
                dataSource.insert(sceneList, commandsList)
            }
        } else {
            // A null scene id here ends the save with InternalError before any request is sent.
            val currentSceneId = currentSceneIdLiveData.value
                ?: return SaveValidation.InternalError
            repository.updateScene(currentSceneId, sceneReq).doOnSuccess {
                // The response data is cast to SceneRespModel. The stored scene is deleted and
                // then inserted again with the commands the server returned.
                val updatedScene = SceneEntity(it.data as SceneRespModel, currentPlantId)
                Injection.provideSceneDataSource().deleteScene(currentPlantId, updatedScene.id)
                val dataSource = Injection.provideSceneDataSource()
                dataSource.insert(
                    listOf(updatedScene),
                    (it.data as SceneRespModel).sceneCommands.map { sceneCommand ->
                        SceneCommandEntity(sceneCommand, currentPlantId, updatedScene.id)
                    },
                )
            }
        }
        // Only completion or failure matters here. The network call and the store writes in
        // doOnSuccess run on the io scheduler, and the result LiveData is updated on the main
        // thread.
        Completable.fromSingle(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {}

                override fun onComplete() {
                    resultLD.value = Resource.success(null)
                }

                override fun onError(e: Throwable) {
                    // The error code is the HTTP status for an HttpException and -1 for anything
                    // else, paired with the exception message.
                    resultLD.value = Resource.error((e as? HttpException)?.code() ?: -1, e.message)
                }
            })
        return SaveValidation.Valid(resultLD)
    }

    // Sealed class
    sealed class SaveValidation {
        /**
         * Only Valid carries a LiveData to observe; EmptyName and InternalError mean nothing was
         * sent.
         */
        class Valid(val resultLiveData: LiveData<Resource<Any>>) : SaveValidation()
        object EmptyName : SaveValidation()
        object InternalError : SaveValidation()
    }

    /**
     * Wrapping lets a null timing stand for a cleared timing, while a null EditedSceneTiming means
     * not edited.
     */
    data class EditedSceneTiming(
        val timing: SceneTiming?,
    )

    data class CurrentSceneTiming(
        val timing: SceneTiming?,
        val changed: Boolean,
    )

    data class CurrentSceneName(
        val name: String,
        val changed: Boolean,
    )

    /**
     * A command paired with its edit state. DB means unchanged from the store, EDITED a stored or
     * already edited command changed locally, NEW added locally, and DELETED removed by the user
     * but kept for the merge.
     */
    data class CurrentSceneCommand(
        val command: SceneCommand,
        val state: State,
    ) {
        enum class State {
            DB,
            EDITED,
            NEW,
            DELETED,
        }

        companion object {
            fun deletedSceneCommand(command: SceneCommand) =
                CurrentSceneCommand(command, State.DELETED)

            fun newSceneCommand(command: SceneCommand) =
                CurrentSceneCommand(command, State.NEW)
        }
    }

    /**
     * Shared data of a command, whether read from the store or created locally. Identity is plant
     * id plus id, and the value fields are mutable. Both subclasses pass automationHVConfiguration
     * as null, so it is only set afterwards.
     */
    sealed class SceneCommand(
        open val plantId: String,
        open val sceneId: String?,
        open val id: String,
        open var value: String?,
        open var targetValue: String?,
        open var startAuto1: String?,
        open var startAuto2: String?,
        open var status: String?,
        open var currentsetpoint: String?,
        open var channel: String?,
        open var delayMillis: Int?,
        open var timeCreated: Long?,
        var automationHVConfiguration: String?,
        open var iconRef: String?,
        open var resource: GenericObjectEntity,
    ) : Parcelable {
        companion object {
            const val VALUE_BLIND_OPEN = "100"
            const val VALUE_BLIND_CLOSED = "0"
            const val VALUE_DIVERTER_ON = "1"
            const val VALUE_DIVERTER_OFF = "0"
            const val VALUE_AUTOMATION_OPEN_FOR_SCENE = "1"
            const val VALUE_AUTOMATION_CLOSED_FOR_SCENE = "2"
            const val VALUE_THERMOSTAT_STATUS_ON = "1"
            const val VALUE_THERMOSTAT_STATUS_OFF = "0"

            fun encodeValueForDimmer(dimmerValue: Int?) = dimmerValue?.toString()

            fun encodeValueForAutomationDimmer(dimmerValue: Int?) = dimmerValue?.toString()

            /**
             * Below a minute, whole seconds use the seconds plural; otherwise whole minutes are
             * used and the remainder is dropped. So 45000 ms gives 45 seconds and 90000 ms gives 1
             * minute.
             */
            fun actionTimeString(
                context: Context,
                millis: Int,
            ): String {
                val seconds = millis / 1000
                if (seconds < 60) {
                    return context.resources.getQuantityString(
                        R.plurals.kswitch_scene_action_delay_seconds,
                        seconds,
                        seconds,
                    )
                }
                val minutes = seconds / 60
                return context.resources.getQuantityString(
                    R.plurals.kswitch_scene_action_delay_minutes,
                    minutes,
                    minutes,
                )
            }
        }

        val resourceId: String
            get() = resource.id

        /**
         * "2" only while status equals VALUE_THERMOSTAT_STATUS_ON, otherwise null; save() sends it
         * as the thermostat mode.
         */
        val thermostatMode: String?
            get() = "2".takeIf { isThermostatOn() }

        /**
         * Field values are ignored, so an edited copy of a command still matches its stored form.
         */
        fun isSameCommand(otherCommand: SceneCommand): Boolean {
            return plantId == otherCommand.plantId && id == otherCommand.id
        }

        /**
         * Cached result of loadThermostatScale; null means not yet known.
         */
        private var isCscale: Boolean? = null

        fun isCscale(): Boolean? {
            return isCscale
        }

        fun setCscale(isCscale: Boolean?) {
            this.isCscale = isCscale
        }

        fun isThermostatOn(): Boolean {
            return status == VALUE_THERMOSTAT_STATUS_ON
        }

        /**
         * Uses currentsetpoint when it parses as a number. Otherwise it returns 70.0 only when
         * isCscale is known to be false, and 21.0 when it is true or still null.
         */
        fun thermostatSetPoint(): Double {
            val currentSetPoint = currentsetpoint?.toDoubleOrNull()
            if (currentSetPoint != null) return currentSetPoint
            return if (isCscale() == false) 70.0 else 21.0
        }

        /**
         * Returns the cached value when set. Otherwise it reads the measurements synchronously on
         * the IO dispatcher, fills them for this plant and resource serial, derives the value
         * through Thermostat and caches it for later calls.
         */
        suspend fun loadThermostatScale(): Boolean {
            return isCscale()
                ?: return withContext(Dispatchers.IO) {
                    val measurements = Injection.provideMeasurementsDataSource()
                    val measurementsSync = measurements.getMeasurementsSync()
                    val thermostatMeasurements = ThermostatMeasurements().also {
                        it.fill(measurementsSync, plantId, resource.serial)
                    }
                    val thermostat = Thermostat(thermostatMeasurements)
                    setCscale(thermostat.isCScale)
                    thermostat.isCScale
                }
        }

        /**
         * Built from a stored row by the secondary constructor, so its sceneId is non-null.
         */
        @Parcelize
        class DbSceneCommand(
            override val plantId: String,
            override val sceneId: String,
            override val id: String,
            override var value: String?,
            override var targetValue: String?,
            override var startAuto1: String?,
            override var startAuto2: String?,
            override var status: String?,
            override var currentsetpoint: String?,
            override var channel: String?,
            override var delayMillis: Int?,
            override var timeCreated: Long?,
            override var iconRef: String?,
            override var resource: GenericObjectEntity,
        ) : SceneCommand(
                plantId,
                sceneId,
                id,
                value,
                targetValue,
                startAuto1,
                startAuto2,
                status,
                currentsetpoint,
                channel,
                delayMillis,
                timeCreated,
                null,
                iconRef,
                resource,
            ),
            Parcelable {
            constructor(sceneCommandEntity: SceneCommandWithGenericObjectView) : this(
                sceneCommandEntity.plantId,
                sceneCommandEntity.sceneId,
                sceneCommandEntity.id,
                sceneCommandEntity.value,
                sceneCommandEntity.targetValue,
                sceneCommandEntity.startAuto1,
                sceneCommandEntity.startAuto2,
                sceneCommandEntity.status,
                sceneCommandEntity.currentsetpoint,
                sceneCommandEntity.channel,
                sceneCommandEntity.delayMillis,
                sceneCommandEntity.timeCreated,
                sceneCommandEntity.iconRef,
                sceneCommandEntity.genericObject,
            )
        }

        /**
         * Created locally for a resource. The short constructor gives it a random UUID as id and
         * leaves every value null, and its icon comes from the resource.
         */
        @Parcelize
        class NewSceneCommand(
            override val plantId: String,
            override val sceneId: String?,
            override val id: String,
            override var value: String?,
            override var targetValue: String?,
            override var startAuto1: String?,
            override var startAuto2: String?,
            override var status: String?,
            override var currentsetpoint: String?,
            override var channel: String?,
            override var delayMillis: Int?,
            override var timeCreated: Long?,
            override var resource: GenericObjectEntity,
        ) : SceneCommand(
                plantId,
                sceneId,
                id,
                value,
                targetValue,
                startAuto1,
                startAuto2,
                status,
                currentsetpoint,
                channel,
                delayMillis,
                timeCreated,
                null,
                resource.iconRef,
                resource,
            ),
            Parcelable {
            constructor(
                plantId: String,
                sceneId: String?,
                resource: GenericObjectEntity,
            ) : this(
                plantId,
                sceneId,
                UUID.randomUUID().toString(),
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                resource = resource,
            )
        }
    }
}

/**
 * Integer division by ten: value "75" gives 7, and a null or non-numeric value gives null.
 */
fun SceneSettingsViewModel.SceneCommand.valueForDimmers(): Int? {
    return this.value?.toIntOrNull()
        ?.let { it / 10 }
}

fun SceneSettingsViewModel.SceneCommand.targetValueForAutomationDimmers(): Int? {
    return this.targetValue?.toIntOrNull()
}

/**
 * Picks the text by resource type and returns null when the value matches none of the cases. For
 * AUTOMATION_HV, automationHVConfiguration selects a pair of texts and startAuto1 equal to "1"
 * picks the first; an unknown configuration gives an empty string rather than null.
 */
fun SceneSettingsViewModel.SceneCommand.actionValueString(context: Context): String? {
    return when (this.resource.uniqueTypeEnum()) {
        UniqueType.DIVERTER -> {
            if (value == SceneSettingsViewModel.SceneCommand.VALUE_DIVERTER_OFF) {
                context.getString(R.string.kswitch_scene_action_diverter_off)
            } else if (value == SceneSettingsViewModel.SceneCommand.VALUE_DIVERTER_ON) {
                context.getString(R.string.kswitch_scene_action_diverter_on)
            } else {
                null
            }
        }

        UniqueType.AUTOMATION -> {
            if (this.resource.isKSwitch) {
                // K-switch automations show the target as a percentage, so targetValue "40" gives
                // "40%".
                this.targetValue
                    ?.toIntOrNull()
                    ?.let { "$it%" }
            } else {
                if (value == SceneSettingsViewModel.SceneCommand.VALUE_AUTOMATION_CLOSED_FOR_SCENE) {
                    context.getString(R.string.kswitch_scene_action_automation_close)
                } else if (value == SceneSettingsViewModel.SceneCommand.VALUE_AUTOMATION_OPEN_FOR_SCENE) {
                    context.getString(R.string.kswitch_scene_action_automation_open)
                } else {
                    null
                }
            }
        }

        UniqueType.DIMMER -> {
            this.value
                ?.toIntOrNull()
                ?.let { it / 10 }
                ?.let {
                    context.getString(
                        R.string.kswitch_scene_action_dimmer_intensity_placeholder,
                        it
                    )
                }
        }
        UniqueType.AUTOMATION_HV -> {
            when(this.automationHVConfiguration){
                "1" -> if(this.startAuto1 == "1"){
                    context.getString(R.string.kswitch_scene_settings_command_hv_close)
                } else {
                    context.getString(R.string.kswitch_scene_settings_command_hv_open)
                }
                "2" -> if(this.startAuto1 == "1"){
                    context.getString(R.string.kswitch_scene_settings_command_hv_stop)
                } else {
                    context.getString(R.string.kswitch_scene_settings_command_hv_step)
                }
                "3" -> if(this.startAuto1 == "1"){
                    context.getString(R.string.kswitch_scene_settings_command_hv_pedestrian)
                } else {
                    context.getString(R.string.kswitch_scene_settings_command_hv_step)
                }
                else -> ""
            }
        }
        UniqueType.AUTOMATION_SC -> {
            context.getString(R.string.kswitch_scene_settings_command_sc_command)
        }
        UniqueType.THERMOSTAT -> {
            when(this.isThermostatOn()){
                // While the thermostat is on, the set point is shown with a degree sign, or "-"
                // when it is missing.
                true -> this.currentsetpoint?.let { "$it°" }?:"-"
                false -> context.getString(R.string.kswitch_settings_diverter_geo_action_turn_off)
            }

        }
        else -> null
    }
}

fun SceneSettingsViewModel.SceneCommand.actionTimeString(context: Context): String? {
    return this.delayMillis.actionTimeString(context)
}

/**
 * Null, zero and negative delays give null, so callers can hide the delay text.
 */
fun Int?.actionTimeString(context: Context): String? {
    return this.positiveOrNull()
        ?.let { SceneSettingsViewModel.SceneCommand.actionTimeString(context, it) }
}

private fun Int?.positiveOrNull(): Int? {
    return when {
        this == null -> null
        this > 0 -> this
        else -> null
    }
}
