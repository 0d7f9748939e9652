/*
 * Runs one configuration exchange at a time against the selected device's command queue and
 * reports its progress as a State. Each send method records its command as pending, sets the
 * matching pending state and enqueues the command. The collector started by
 * startCollectingCommandResults compares each result from the queue's flow with the pending
 * command by identity, then turns the pending state into a success or failure state that carries
 * the result. Every assignment to currentState is posted to currentStateLiveData, which screens
 * observe to pick the next step. The collector reads kswitchBleQueue when its coroutine starts, so
 * it must be started after connect has created the queue.
 */
package eu.mitara.kult.feature.kswitch.ble.configuration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mitara.kult.ble.communication.Command
import com.mitara.kult.ble.communication.CommandResultFailure
import com.mitara.kult.ble.communication.CommandResultSuccess
import com.mitara.kult.ble.communication.ConfigurationPayload
import com.mitara.kult.ble.communication.DeviceSettingsPayload
import com.mitara.kult.ble.communication.ThermV2SettingsPayload
import eu.mitara.kult.feature.kswitch.ble.BleViewModel
import kotlinx.coroutines.launch

/**
 * Drives the configuration commands (K-switch configuration, device settings, reboot) as one state
 * machine in currentState: each request puts it in a pending state, and the result of that request's
 * command resolves it.
 */
class ConfigurationViewModelHelper(private val bleViewModel: BleViewModel) {

    /**
     * The one command whose result this helper waits for, matched by reference. It is null once
     * its result has arrived, so later results are ignored until the next send.
     */
    private var pendingCommand: Command? = null

    /**
     * The setter posts every new value, so changes made in the collector's coroutine also reach
     * observers. postValue delivers on the main thread, and values posted before delivery collapse
     * into the last one, so an observer may skip a short-lived state.
     */
    var currentState: State = SInitialization
        set(value) {
            field = value
            _currentStateLiveData.postValue(value)
        }

    /**
     * Starts with the same value as currentState, so a new observer gets a state before anything
     * is sent.
     */
    private val _currentStateLiveData = MutableLiveData<State>(SInitialization)
    val currentStateLiveData: LiveData<State> = _currentStateLiveData

    /** Collection lasts as long as the view model scope; nothing is collected without a queue. */
    fun startCollectingCommandResults() {
        // The coroutine runs in the view model's scope and ends when the view model is cleared.
        bleViewModel.viewModelScope.launch {
            bleViewModel.kswitchBleQueue?.commandResultFlow?.collect { commandResult ->
                // Only the result of the command this helper is waiting for resolves its state.
                if (commandResult.command !== pendingCommand) return@collect
                // Cleared before the state changes, so a repeated or late result for the same
                // command no longer matches.
                pendingCommand = null
                // Each pending state maps to a success or failure state that holds the result. For
                // example, after sendRebootCommand the state is SRequestedReboot, and a
                // CommandResultSuccess turns it into SRebootReqSuccess. Any other state is kept,
                // but it is still posted again.
                currentState = when (val state = currentState) {
                    is SSendConfiguration -> when (commandResult) {
                        is CommandResultSuccess -> SConfigurationSendSuccess(commandResult)
                        is CommandResultFailure -> SConfigurationSendFailed(commandResult)
                    }
                    is SSendParameters -> when (commandResult) {
                        is CommandResultSuccess -> SParametersSendSuccess(commandResult)
                        is CommandResultFailure -> SParametersSendFailed(commandResult)
                    }
                    // SRequestedReboot is an object, so it is matched by equality rather than by
                    // type.
                    SRequestedReboot -> when (commandResult) {
                        is CommandResultSuccess -> SRebootReqSuccess(commandResult)
                        is CommandResultFailure -> SRebootReqFailed(commandResult)
                    }
                    else -> state
                }
            }
        }
    }

    /** Configures a K-switch for the function of a kind of item. */
    fun sendKswitchConfiguration(itemType: ConfigurationPayload.Data.ItemType) {
        // A second configuration request made while one is pending is ignored.
        if (currentState is SSendConfiguration) {
            return
        }

        // Takes the first ConfigurationStatus whose itemType equals the requested one. first
        // throws NoSuchElementException if none matches.
        val status = ConfigurationPayload.Data.ConfigurationStatus.values().first { it.itemType == itemType }
        send(Command.sendConfiguration(ConfigurationPayload(ConfigurationPayload.Data(status)))) { SSendConfiguration(it) }
    }

    fun sendKswitchDeviceSettings(data: DeviceSettingsPayload.Data) {
        // SSendParameters is shared with the thermostat V2 settings command, so either request
        // blocks the other while it is pending.
        if (currentState is SSendParameters) {
            return
        }

        send(Command.sendDeviceSettings(DeviceSettingsPayload(data))) { SSendParameters(it) }
    }

    fun sendThermV2DeviceSettings(data: ThermV2SettingsPayload.Data) {
        // Uses the same pending state as the K-switch device settings, so their results resolve to
        // the same success and failure states.
        if (currentState is SSendParameters) {
            return
        }

        send(Command.sendThermV2Settings(ThermV2SettingsPayload(data))) { SSendParameters(it) }
    }

    fun sendRebootCommand() {
        // Compared by equality, because SRequestedReboot is a single object.
        if (currentState == SRequestedReboot) {
            return
        }

        send(Command.sendRebootCommand()) { SRequestedReboot }
    }

    /** The state is set before enqueueing, so that a result arriving at once finds it. */
    private fun send(command: Command, state: (Command) -> State) {
        // If no queue exists, the command is not enqueued, and the helper keeps the pending state
        // with nothing to resolve it.
        pendingCommand = command
        currentState = state(command)
        bleViewModel.kswitchBleQueue?.addCommandToQueue(command)
    }

    /**
     * The pending states are SSendConfiguration, SSendParameters and SRequestedReboot. Each of
     * them resolves to a Success or Failed state that holds the command result.
     */
    sealed class State
    object SInitialization : State()

    /**
     * Holds the command whose result is awaited.
     */
    class SSendConfiguration(val command: Command) : State()
    class SConfigurationSendFailed(val result: CommandResultFailure) : State()
    class SConfigurationSendSuccess(val result: CommandResultSuccess) : State()

    class SSendParameters(val command: Command) : State()
    class SParametersSendFailed(val result: CommandResultFailure) : State()
    class SParametersSendSuccess(val result: CommandResultSuccess) : State()

    object SRequestedReboot : State()
    class SRebootReqFailed(val result: CommandResultFailure) : State()
    class SRebootReqSuccess(val result: CommandResultSuccess) : State()
}
