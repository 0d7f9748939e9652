/*
 * Runs the BLE registration procedure for a device as a state machine. Each request method sets
 * currentState to a request state and queues one command on the shared kswitchBleQueue,
 * remembering it as pendingCommand. startCollectingCommandResults must run first: it passes only
 * the result of that exact pendingCommand to the success and failure handlers, which turn the
 * request state into the matching Success or Failed state. The currentState setter copies each
 * success payload into the last* fields, which push values to the LiveData the UI observes. Plant
 * registration and removal go through PlantsRepository on Dispatchers.IO, and a Mutex coordinates
 * the user-close flag with the later steps that read it.
 */
package eu.mitara.kult.feature.kswitch.ble.registration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mitara.kult.ble.communication.Command
import com.mitara.kult.ble.communication.CommandResultFailure
import com.mitara.kult.ble.communication.CommandResultSuccess
import com.mitara.kult.ble.communication.ConfigurationPayload
import com.mitara.kult.ble.communication.NetworkSettingsPayload
import com.mitara.kult.ble.communication.RegistrationStatusPayload
import com.mitara.kult.ble.communication.SerialPayload
import com.mitara.kult.ble.communication.SsidsListPayload
import eu.mitara.kult.database.Injection
import eu.mitara.kult.database.entities.DeviceType
import eu.mitara.kult.feature.ble.extras.RegistrationProcedureExtras
import eu.mitara.kult.feature.kswitch.ble.BleViewModel
import eu.mitara.kult.http.helper.PlantsHelper
import eu.mitara.kult.http.repo.PlantsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Launches all its coroutines in the given BleViewModel's viewModelScope, so they are cancelled
 * when that view model is cleared.
 */
class RegistrationViewModelHelper(private val bleViewModel: BleViewModel) {

    /**
     * Payload from the last SConfSuccess. registerDeviceToPlant reads its configuration status to
     * pick the device type and fails when it is null.
     */
    var lastConfigurationPayload: ConfigurationPayload? = null
    /**
     * Payload from the last SSerialSuccess. Its data is the serial number that both
     * plant-registration methods require.
     */
    var lastSerialPayload: SerialPayload? = null
    /**
     * Posts only the status data, so a reset posts null to registrationStatusLiveData. Because it
     * uses postValue, it can run from any thread.
     */
    var lastRegistrationPayload: RegistrationStatusPayload? = null
        set(value) {
            field = value
            _registrationStatusLiveData.postValue(value?.data)
        }
    /**
     * A payload with null data leaves networkSettingsData unchanged, so edits made through
     * updateNetworkSettings survive it. Setting null here does not clear it either, which is why
     * reset clears networkSettingsData separately.
     */
    var lastNetworkSettingsPayload: NetworkSettingsPayload? = null
        set(value) {
            field = value
            value?.data?.let { networkSettingsData = it }
        }
    /**
     * Becomes null when an SSID request starts, so the list empties until SSsidListReqSuccess
     * delivers the new one. It uses setValue, so the state change that sets it must happen on the
     * main thread.
     */
    private var lastSsidListPayload: SsidsListPayload? = null
        set(value) {
            field = value
            _ssidListLiveData.value = value?.data
        }
    /**
     * Each change reruns the selection mapping in ssidListWithSelectionLiveData. It also uses
     * setValue, so it must be set on the main thread.
     */
    var selectedSsid: String? = null
        set(value) {
            field = value
            _selectedSsidLiveData.value = value
        }

    /**
     * Single source of truth for the procedure. Assigning a Success state stores its payload
     * before the state is posted, so an observer reacting to the new state already finds the
     * payload in the matching last* field. Failed states and request states other than
     * SRequestSsidList leave the stored payloads untouched.
     */
    var currentState: State = SInitialization
        set(value) {
            field = value
            when (value) {
                is SConfSuccess -> lastConfigurationPayload = value.data
                is SSerialSuccess -> lastSerialPayload = value.data
                is SRegistrationSuccess -> lastRegistrationPayload = value.data
                is SNetworkSettingsReqSuccess -> lastNetworkSettingsPayload = value.data
                is SRequestSsidList -> lastSsidListPayload = null
                is SSsidListReqSuccess -> lastSsidListPayload = value.data
                else -> {}
            }

            currentStateLiveData.postValue(value)
        }

    /**
     * Starts out holding SInitialization. Because it uses postValue, values reach the main thread
     * later, and if several states are posted before that happens, only the last one is delivered.
     */
    val currentStateLiveData: MutableLiveData<State> =
        MutableLiveData<State>().apply { postValue(currentState) }


    /**
     * One row of the SSID picker: the network name and whether it equals selectedSsid.
     */
    data class SsidWithSelection(val ssid: String, val selected: Boolean)


    /**
     * Ids of a device already added to a plant. The close methods read them while holding
     * registeredDeviceIdsMutex and use them to remove the device again.
     */
    internal var registeredDeviceIds: RegisteredDeviceIds? = null
    /**
     * Only the first close request sets it. Once it is true, sendRebootCommand and
     * checkRegistrationToPlant stop early.
     */
    internal var userCloseRequested = false
    /**
     * Serializes close requests with the checks that read userCloseRequested. A close request
     * holds the lock for the whole removal, so such a check waits until the removal has finished.
     */
    internal val registeredDeviceIdsMutex = Mutex()

    // Live data used to collect registration status.
    private val _registrationStatusLiveData = MutableLiveData<RegistrationStatusPayload.RegistrationStatus>()
    val registrationStatusLiveData: LiveData<RegistrationStatusPayload.RegistrationStatus> = _registrationStatusLiveData


    private val _networkSettingsLiveData = MutableLiveData<NetworkSettingsPayload.Data>()
    val networkSettingsLiveData: LiveData<NetworkSettingsPayload.Data> = _networkSettingsLiveData
    /**
     * Working copy of the network settings that the UI edits and that sendNetworkSettings sends.
     * Every assignment, including null, is pushed to networkSettingsLiveData with setValue, so it
     * must be set on the main thread.
     */
    private var networkSettingsData: NetworkSettingsPayload.Data? = null
        set(value) {
            field = value
            _networkSettingsLiveData.value = value
        }


    /**
     * Raw SSID names from the last list response. It is null before any response and while a new
     * request is pending.
     */
    private val _ssidListLiveData = MutableLiveData<List<String>?>()
    private val _selectedSsidLiveData = MutableLiveData<String?>()

    val selectedSsidLiveData: LiveData<String?> = _selectedSsidLiveData

    // Combines the SSID list with the currently selected SSID
    private val _ssidListWithSelectionLiveData = object : MediatorLiveData<List<SsidWithSelection>>() {
        // Both sources call update, so the combined list is rebuilt whenever either the list or
        // the selection changes.
        init {
            addSource(_ssidListLiveData) { update() }
            addSource(_selectedSsidLiveData) { update() }
        }

        private fun update() {
            val selected = _selectedSsidLiveData.value
            // Example: the list [A, B] with selection B gives (A, false), (B, true). A selection
            // that is not in the list marks every row false, and a null list sets null.
            value = _ssidListLiveData.value?.map { SsidWithSelection(it, it == selected) }
        }
    }

    val ssidListWithSelectionLiveData: LiveData<List<SsidWithSelection>> = _ssidListWithSelectionLiveData


    /**
     * Internal, so other code in the module can use the same repository. The removal calls below
     * also go through it.
     */
    internal val repository = PlantsRepository()
    private val plantsHelper = PlantsHelper()


    /**
     * Returns to SInitialization first, so a late result for a still pending command matches no
     * request state and is dropped. Clearing lastRegistrationPayload posts null to
     * registrationStatusLiveData. The SSID list and selectedSsid are not cleared. With
     * keepNetworkSettings true, the fetched and edited network settings are kept for a later send.
     */
    fun reset(keepNetworkSettings: Boolean = false) {
        currentState = SInitialization
        lastConfigurationPayload = null
        lastSerialPayload = null
        lastRegistrationPayload = null

        if (!keepNetworkSettings) {
            lastNetworkSettingsPayload = null
            networkSettingsData = null
        }
    }


    /**
     * Call this before any request, because results are matched only while this collector runs. If
     * kswitchBleQueue or its flow is null at that moment, the coroutine ends at once and no result
     * is ever handled.
     */
    fun startCollectingCommandResults() {
        bleViewModel.viewModelScope.launch {
            bleViewModel.kswitchBleQueue?.commandResultFlow?.collect { commandResult ->
                // Only the result of the command this helper queued last resolves its state: the
                // flow also carries the other helpers' results.
                if (commandResult.command !== pendingCommand) return@collect
                when (commandResult) {
                    is CommandResultSuccess -> handleCommandResultSuccess(commandResult)
                    is CommandResultFailure -> handleCommandResultFailure(commandResult)
                }
            }
        }
    }



    /**
     * Resolves a pending request state into its Success state carrying the result.
     * SRequestedPlantRegistration counts as resolved, so a BLE result cannot move the
     * plant-registration flow. SInitialization matches no branch below, so results that arrive in
     * those states change nothing. Example: SRequestSerial plus a success gives SSerialSuccess,
     * whose setter branch stores the serial payload.
     */
    internal fun handleCommandResultSuccess(commandResult: CommandResultSuccess) {
        // Results are ignored once the current request has already been resolved
        val isResolvedState = when (currentState) {
            is SConfFailed, is SConfSuccess,
            is SSerialFailed, is SSerialSuccess,
            is SRegistrationFailed, is SRegistrationSuccess,
            is SNetworkSettingsReqFailed, is SNetworkSettingsReqSuccess,
            is SSsidListReqFailed, is SSsidListReqSuccess,
            is SNetworkSettingsSendFailed, is SNetworkSettingsSendSuccess,
            is SRebootReqFailed, is SRebootReqSuccess,
            SPlantRegistrationFailed, SPlantRegistrationSuccess,
            is SRequestedPlantRegistration -> true
            else -> false
        }
        if (!isResolvedState)
        {
            when {
                currentState == SRequestConf -> currentState = SConfSuccess(commandResult)
                currentState == SRequestSerial -> currentState = SSerialSuccess(commandResult)
                currentState == SRequestRegistration -> currentState = SRegistrationSuccess(commandResult)
                currentState == SRequestNetworkSettings -> currentState= SNetworkSettingsReqSuccess(commandResult)
                currentState == SRequestSsidList -> currentState= SSsidListReqSuccess(commandResult)
                // Checked with is because SSendNetworkSettings is a class instance carrying its
                // command, not a singleton object like the other request states.
                currentState is SSendNetworkSettings -> currentState= SNetworkSettingsSendSuccess(commandResult)
                currentState == SRequestedReboot -> currentState = SRebootReqSuccess(commandResult)
            }

        }
    }


    /**
     * Mirrors handleCommandResultSuccess, with the same resolved-state list and the same
     * request-to-state mapping, but produces Failed states. Failed states store no payload, so the
     * last* fields keep any earlier values.
     */
    internal fun handleCommandResultFailure(commandResult: CommandResultFailure) {
        // Results are ignored once the current request has already been resolved
        val isResolvedState = when (currentState) {
            is SConfFailed, is SConfSuccess,
            is SSerialFailed, is SSerialSuccess,
            is SRegistrationFailed, is SRegistrationSuccess,
            is SNetworkSettingsReqFailed, is SNetworkSettingsReqSuccess,
            is SSsidListReqFailed, is SSsidListReqSuccess,
            is SNetworkSettingsSendFailed, is SNetworkSettingsSendSuccess,
            is SRebootReqFailed, is SRebootReqSuccess,
            SPlantRegistrationFailed, SPlantRegistrationSuccess,
            is SRequestedPlantRegistration -> true
            else -> false
        }
        if (!isResolvedState)
        {
            when {
                currentState == SRequestConf -> currentState = SConfFailed(commandResult)
                currentState == SRequestSerial -> currentState = SSerialFailed(commandResult)
                currentState == SRequestRegistration -> currentState = SRegistrationFailed(commandResult)
                currentState == SRequestNetworkSettings -> currentState= SNetworkSettingsReqFailed(commandResult)
                currentState == SRequestSsidList -> currentState= SSsidListReqFailed(commandResult)
                currentState is SSendNetworkSettings -> currentState= SNetworkSettingsSendFailed(commandResult)
                currentState == SRequestedReboot -> currentState = SRebootReqFailed(commandResult)
            }
        }
    }



    /**
     * The command awaiting a result. Replacing it makes a late result of the earlier command fail
     * the identity check in the collector, so only the latest request can resolve currentState.
     */
    private var pendingCommand: Command? = null

    /**
     * If kswitchBleQueue is null, the command is dropped and currentState stays in its request
     * state until another request or a reset.
     */
    private fun queueCommand(command: Command) {
        pendingCommand = command
        bleViewModel.kswitchBleQueue?.addCommandToQueue(command)
    }

    /**
     * A repeated call while the configuration request is still pending queues nothing. From any
     * other state, including SConfSuccess, a new request is sent.
     */
    fun requestConfiguration() {
        if (currentState == SRequestConf) {
            return
        }

        currentState = SRequestConf
        queueCommand(Command.requestConfiguration())
    }

    /**
     * Same guard as requestConfiguration: no second serial request is queued while one is pending.
     */
    fun requestSerialNumber() {
        if (currentState == SRequestSerial) {
            return
        }

        currentState = SRequestSerial
        queueCommand(Command.requestSerialNumber())
    }

    /**
     * Same guard as requestConfiguration, applied to the registration status request.
     */
    fun requestRegistrationStatus() {
        if (currentState == SRequestRegistration) {
            return
        }

        currentState = SRequestRegistration
        queueCommand(Command.requestRegistrationStatus())
    }


    /**
     * Same guard as requestConfiguration, applied to the network settings request.
     */
    fun requestNetworkSettings() {
        if (currentState == SRequestNetworkSettings) {
            return
        }

        currentState = SRequestNetworkSettings
        queueCommand(Command.requestNetworkSettings())
    }

    /**
     * Falls back to a fresh default Data when nothing was fetched or edited. The default is not
     * stored, so networkSettingsData stays null until updateNetworkSettings or a response sets it.
     */
    fun networkSettingsDataOrDefault() = networkSettingsData ?: NetworkSettingsPayload.Data()

    /**
     * The callback receives the current or default data and returns the new value. Returning null
     * leaves everything unchanged, while a non-null result is stored and published to
     * networkSettingsLiveData.
     */
    fun updateNetworkSettings(currentDataCallback: (NetworkSettingsPayload.Data) -> NetworkSettingsPayload.Data?) {
        val newData = currentDataCallback(networkSettingsDataOrDefault()) ?: return
        networkSettingsData = newData
    }


    /**
     * Entering SRequestSsidList clears the stored list through the currentState setter, so the
     * picker empties while the request is pending.
     */
    fun requestSsidList() {
        if (currentState == SRequestSsidList) {
            return
        }

        currentState = SRequestSsidList
        queueCommand(Command.requestSsidList())
    }


    /**
     * Uses is because each send creates a new SSendNetworkSettings. The command is built from the
     * edited or default settings and kept in the state, and that same instance is queued so the
     * collector matches its result by identity.
     */
    fun sendNetworkSettings() {
        if (currentState is SSendNetworkSettings) {
            return
        }

        val payload = NetworkSettingsPayload.buildFrom(networkSettingsDataOrDefault())
        val command = Command.sendNetworkSettings(payload)
        currentState = SSendNetworkSettings(command)
        queueCommand(command)
    }

    /**
     * Runs in a coroutine so it can take the mutex. The lock guards only the flag check; the state
     * check and the queueing run after it is released.
     */
    fun sendRebootCommand() {
        bleViewModel.viewModelScope.launch {
            registeredDeviceIdsMutex.withLock {
                if (userCloseRequested) {
                    Timber.d("Avoid sending reboot command as user close has been requested")
                    return@launch
                }
            }

            if (currentState == SRequestedReboot) {
                return@launch
            }

            currentState = SRequestedReboot
            queueCommand(Command.sendRebootCommand())
        }
    }


    /**
     * Each missing input ends in SPlantRegistrationFailed without any network call: extras that
     * are not for registration, no serial payload, no selected device name, or a configuration
     * that is missing or NOT_CONFIGURED. The state is set to STEP_ADD_TO_PLANT before the IO work
     * is launched, so from then on the BLE result handlers treat the procedure as resolved.
     */
    fun registerDeviceToPlant() {
        val registrationDeviceExtras = bleViewModel.bleProcedureExtras
        if (registrationDeviceExtras !is RegistrationProcedureExtras) {
            currentState = SPlantRegistrationFailed
            return
        }

        val serialNumber = lastSerialPayload?.data
        if (serialNumber == null) {
            currentState = SPlantRegistrationFailed
            return
        }

        val deviceName = bleViewModel.selectedDevice?.device?.name
        if (deviceName == null) {
            currentState = SPlantRegistrationFailed
            return
        }

        // SWITCH and DIVERTER both register as DIVERTER. The when is an exhaustive expression over
        // the configuration statuses, so any new status must be mapped here before the code
        // compiles.
        val deviceType = when (lastConfigurationPayload?.data?.configurationStatus) {
            null, ConfigurationPayload.Data.ConfigurationStatus.NOT_CONFIGURED -> {
                currentState = SPlantRegistrationFailed
                return
            }
            ConfigurationPayload.Data.ConfigurationStatus.SWITCH, ConfigurationPayload.Data.ConfigurationStatus.DIVERTER -> DeviceType.DIVERTER
            ConfigurationPayload.Data.ConfigurationStatus.PROBE -> DeviceType.PROBE
            ConfigurationPayload.Data.ConfigurationStatus.SHUTTER -> DeviceType.SHUTTER
            ConfigurationPayload.Data.ConfigurationStatus.BLIND -> DeviceType.BLIND
            ConfigurationPayload.Data.ConfigurationStatus.SCENE_BUTTON -> DeviceType.SCENE_BUTTON
            ConfigurationPayload.Data.ConfigurationStatus.AUTOMATION_SC -> DeviceType.AUTOMATION_SC
            ConfigurationPayload.Data.ConfigurationStatus.AUTOMATION_HV -> DeviceType.AUTOMATION_HV
        }

        val environmentId = registrationDeviceExtras.environmentId
        val plantId = registrationDeviceExtras.plantId
        val plantName = registrationDeviceExtras.plantName

        currentState = SRequestedPlantRegistration(SRequestedPlantRegistration.Step.STEP_ADD_TO_PLANT)
        bleViewModel.viewModelScope.launch {
            withContext(Dispatchers.IO) {
                registerDeviceToPlantFlow(plantName, plantId, environmentId, deviceName, serialNumber, deviceType)
            }
        }
    }


    /**
     * Runs the same extras and serial checks as registerDeviceToPlant but skips the name and
     * configuration checks. The name comes from the caller and no device type is derived.
     */
    fun registerThermV2ToPlant(deviceName: String) {
        val registrationDeviceExtras = bleViewModel.bleProcedureExtras
        if (registrationDeviceExtras !is RegistrationProcedureExtras) {
            currentState = SPlantRegistrationFailed
            return
        }

        val serialNumber = lastSerialPayload?.data
        if (serialNumber == null) {
            currentState = SPlantRegistrationFailed
            return
        }

        val environmentId = registrationDeviceExtras.environmentId
        val plantId = registrationDeviceExtras.plantId
        val plantName = registrationDeviceExtras.plantName

        currentState = SRequestedPlantRegistration(SRequestedPlantRegistration.Step.STEP_ADD_TO_PLANT)
        bleViewModel.viewModelScope.launch {
            withContext(Dispatchers.IO) {
                registerThermV2ToPlantCoroutine(plantName, plantId, environmentId, deviceName, serialNumber)
            }
        }
    }


    /**
     * Only the first call acts. It sets the flag and, if a device is already registered, removes
     * that device while still holding the lock, so a registration check waiting on the lock sees
     * the flag afterwards. A removal failure is only logged; currentState is not changed.
     */
    suspend fun userCloseRequested() {
        registeredDeviceIdsMutex.withLock {
            if (userCloseRequested) {
                Timber.d("Close requested multiple times, ignoring")
                return
            }

            userCloseRequested = true

            registeredDeviceIds?.let { ids ->
                val success = removeDeviceFromPlant(
                    deviceSerial = ids.deviceSerial,
                    deviceId = ids.deviceId,
                    deviceType = ids.deviceType,
                    plantId = ids.plantId
                )
                if (success) {
                    Timber.d("Device remove success on user close request")
                }
                else {
                    Timber.d("Device remove failed on user close request")
                }
            }
        }
    }


    /**
     * Thermostat variant of userCloseRequested. It shares the same flag, so once a close has been
     * requested through either method, the other ignores the call. Removal always uses the
     * THERMOSTAT type rather than the stored one.
     */
    suspend fun userCloseThermV2Requested() {
        registeredDeviceIdsMutex.withLock {
            if (userCloseRequested) {
                Timber.d("Close requested multiple times, ignoring")
                return
            }

            userCloseRequested = true

            registeredDeviceIds?.let { ids ->
                val success = removeThermV2FromPlant(
                    deviceSerial = ids.deviceSerial,
                    deviceType = DeviceType.THERMOSTAT.toString(),
                    deviceId = ids.deviceId,
                    plantId = ids.plantId
                )
                if (success) {
                    Timber.d("Device remove success on user close request")
                }
                else {
                    Timber.d("Device remove failed on user close request")
                }
            }
        }
    }


    /**
     * Returns without checking once a close has been requested. The lock is held only for that
     * flag check; the check itself runs on Dispatchers.IO through checkRegistrationToPlantResult.
     */
    internal suspend fun checkRegistrationToPlant(deviceSerial: String, deviceId: String, deviceType: String, plantName: String, plantId: String) {
        registeredDeviceIdsMutex.withLock {
            if (userCloseRequested) {
                Timber.d("Avoid checking device registration as user close has been requested")
                return
            }
        }

        withContext(Dispatchers.IO) {
            checkRegistrationToPlantResult(deviceSerial, deviceType, plantName, deviceId, plantId)
        }
    }


    /**
     * Unlike checkRegistrationToPlant, it does not read userCloseRequested. A failed check first
     * removes the thermostat again, ignoring whether that removal worked, and then sets
     * SPlantRegistrationFailed. The state is set from the IO dispatcher, and for these two states
     * the setter only uses postValue.
     */
    internal suspend fun checkRegistrationThermV2ToPlant(deviceSerial: String, deviceType: String, plantName: String, deviceId: String, plantId: String) {
        withContext(Dispatchers.IO) {
            val checkResult = RegistrationToPlantViewModelHelper(repository, deviceSerial, deviceType, plantName)
                .checkRegistrationThermV2ToPlant()

            currentState = if (checkResult) {
                SPlantRegistrationSuccess
            }
            else {
                // Remove the device from the plant when the registration check fails
                removeThermV2FromPlant(
                        deviceSerial = deviceSerial,
                        deviceType = deviceType,
                        deviceId = deviceId,
                        plantId = plantId
                )
                SPlantRegistrationFailed
            }
        }
    }


    /**
     * Runs three steps in order: send the device a command that clears its plant registration,
     * remove the device from the plant, then reload the plant tree. The first exception from any
     * step returns false, and steps already completed are not undone.
     */
    internal suspend fun removeDeviceFromPlant(deviceSerial: String, deviceId: String, deviceType: String, plantId: String): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                repository.sendKswitchCommandSuspend(
                    deviceSerial,
                    deviceType,
                    "40",
                    listOf(
                        "plantRegistration" to "0",
                        "plantName" to "NULL"
                    )
                )
                Timber.d("Device ${deviceSerial} unregister command sent topic=40 parameter=plantRegistration value=0")


                repository.removeDeviceSuspend(plantId, deviceId, deviceType)
                Timber.d("Device ${deviceId} removed from plant ${plantId}")

                plantsHelper.getPlantTree(plantId).await()
                true
            }
            catch (e: Exception) {
                Timber.e(e, "Error occured removing device ${deviceSerial} from plant")
                false
            }
        }
    }


    /**
     * Takes plantId before deviceId, unlike removeDeviceFromPlant, so callers pass the arguments
     * by name. Besides removing the thermostat, it deletes the plant's measurement and thermostat
     * records for the device from the database data sources before reloading the plant tree.
     */
    private suspend fun removeThermV2FromPlant(deviceSerial: String, deviceType: String, plantId: String, deviceId: String): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                repository.sendKswitchCommandSuspend(
                    deviceSerial,
                    deviceType,
                    "40",
                    listOf(
                        "plantRegistration" to "0",
                        "plantName" to "NULL"
                    )
                )
                Timber.d("Device ${deviceSerial} unregister command sent topic=40 parameter=plantRegistration value=0")

                repository.removeThermostatSuspend(plantId, deviceId)
                Injection.provideMeasurementsDataSource().deleteMeasurements(plantId, deviceId)

                Injection.provideThermostatDataSource().deleteThermostat(plantId, deviceId)

                plantsHelper.getPlantTree(plantId).await()
                true
            }
            catch (e: Exception) {
                Timber.e(e, "Error occured removing device ${deviceSerial} from plant")
                false
            }
        }
    }


    /**
     * Everything needed to undo a registration: the serial addresses the device command, and the
     * other fields address the plant removal.
     */
    internal data class RegisteredDeviceIds(
        val deviceSerial: String,
        val deviceId: String,
        val deviceType: String,
        val plantId: String
    )


    /**
     * Objects are request or terminal states without data and are compared with ==. Classes carry
     * the command or BLE result and are matched with is.
     */
    sealed class State
    object SInitialization: State()

    object SRequestConf: State()
    class SConfFailed(val result: CommandResultFailure): State()
    class SConfSuccess(val result: CommandResultSuccess): State() {
        /**
         * Cast on every access; null if the parsed payload is missing or of another type.
         */
        val data: ConfigurationPayload?
            get() = result.result.parsedPayload as? ConfigurationPayload
    }

    object SRequestSerial: State()
    class SSerialFailed(val result: CommandResultFailure): State()
    class SSerialSuccess(val result: CommandResultSuccess): State() {
        val data: SerialPayload?
            get() = result.result.parsedPayload as? SerialPayload
    }

    object SRequestRegistration: State()
    class SRegistrationFailed(val result: CommandResultFailure): State()
    class SRegistrationSuccess(val result: CommandResultSuccess): State() {
        val data: RegistrationStatusPayload?
            get() = result.result.parsedPayload as? RegistrationStatusPayload
    }

    object SRequestNetworkSettings: State()
    class SNetworkSettingsReqFailed(val result: CommandResultFailure): State()
    class SNetworkSettingsReqSuccess(val result: CommandResultSuccess): State() {
        /**
         * Lazy, so the cast is done once on first access; null as for the other payloads.
         */
        val data: NetworkSettingsPayload? by lazy { result.result.parsedPayload as? NetworkSettingsPayload }
    }

    object SRequestSsidList: State()
    class SSsidListReqFailed(val result: CommandResultFailure): State()
    /**
     * Same per-access cast as SConfSuccess.data, so data is null when the parsed payload is
     * missing or is not an SSID list.
     */
    class SSsidListReqSuccess(val result: CommandResultSuccess): State() {
        val data: SsidsListPayload?
            get() = result.result.parsedPayload as? SsidsListPayload
    }

    /**
     * Holds the command being sent, which makes each send a distinct state instance.
     */
    class SSendNetworkSettings(val command: Command): State()
    class SNetworkSettingsSendFailed(val result: CommandResultFailure): State()
    class SNetworkSettingsSendSuccess(val result: CommandResultSuccess): State()

    object SRequestedReboot: State()
    class SRebootReqFailed(val result: CommandResultFailure): State()
    class SRebootReqSuccess(val result: CommandResultSuccess): State()

    /**
     * Tells which phase of plant registration is running. This class itself only ever sets
     * STEP_ADD_TO_PLANT.
     */
    class SRequestedPlantRegistration(val step: Step): State() {
        enum class Step {
            STEP_ADD_TO_PLANT,
            STEP_CHECK_REG_PARAM,
        }
    }
    /**
     * Terminal states of plant registration. Both count as resolved, so later BLE results are
     * ignored.
     */
    object SPlantRegistrationFailed: State()
    object SPlantRegistrationSuccess: State()


}
