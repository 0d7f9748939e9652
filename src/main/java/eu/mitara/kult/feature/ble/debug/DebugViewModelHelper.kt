package eu.mitara.kult.feature.ble.debug

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mitara.kult.ble.communication.Command
import com.mitara.kult.ble.communication.CommandResult
import com.mitara.kult.ble.communication.CommandResultSuccess
import com.mitara.kult.ble.communication.DebugMessagePayload
import eu.mitara.kult.feature.kswitch.ble.BleViewModel
import kotlinx.coroutines.launch

/**
 * Reads the device's debug messages: the last one and the next one. A success publishes the message
 * text and the Wi-Fi signal strength (a positive magnitude in dBm).
 */
class DebugViewModelHelper(private val bleViewModel: BleViewModel) {

    private var pendingCommand: Command? = null

    var currentState: State = SInitialization
        set(value) {
            field = value
            _currentStateLiveData.postValue(value)
        }

    private val _currentStateLiveData = MutableLiveData<State>(SInitialization)
    val currentStateLiveData: LiveData<State> = _currentStateLiveData

    private val _lastDebugMessageLiveData = MutableLiveData<String>()
    val lastDebugMessageLiveData: LiveData<String> = _lastDebugMessageLiveData

    private val _lastSignalStrengthLiveData = MutableLiveData<String>()
    val lastSignalStrengthLiveData: LiveData<String> = _lastSignalStrengthLiveData

    /** Collection lasts as long as the view model scope; nothing is collected without a queue. */
    fun startCollectingCommandResults() {
        bleViewModel.viewModelScope.launch {
            bleViewModel.kswitchBleQueue?.commandResultFlow?.collect { commandResult ->
                // Only the result of the command this helper is waiting for resolves its state.
                if (commandResult.command !== pendingCommand) return@collect
                pendingCommand = null
                val data = ((commandResult as? CommandResultSuccess)?.result?.parsedPayload as? DebugMessagePayload)?.data
                data?.let {
                    _lastDebugMessageLiveData.postValue(it.message)
                    _lastSignalStrengthLiveData.postValue(it.signalStrength)
                }
                currentState = when (currentState) {
                    SRequestDebug ->
                        if (commandResult is CommandResultSuccess && data != null) SDebugReqSuccess(commandResult)
                        else SDebugReqFailed(commandResult)
                    SRequestDebugNextMessage ->
                        if (commandResult is CommandResultSuccess && data != null) SDebugNextMessageReqSuccess(commandResult)
                        else SDebugNextMessageReqFailed(commandResult)
                    else -> currentState
                }
            }
        }
    }

    fun requestDebugRefresh() {
        request(Command.requestDebugMessage(), SRequestDebug)
    }

    fun requestDebugNextMessage() {
        request(Command.requestNextDebugMessage(), SRequestDebugNextMessage)
    }

    /** A request waiting for its answer is not repeated. */
    private fun request(command: Command, state: State) {
        if (currentState == SRequestDebug || currentState == SRequestDebugNextMessage) {
            return
        }

        pendingCommand = command
        currentState = state
        bleViewModel.kswitchBleQueue?.addCommandToQueue(command)
    }

    sealed class State
    object SInitialization : State()

    object SRequestDebug : State()
    /** result is a CommandResultFailure, or a success without a readable message. */
    class SDebugReqFailed(val result: CommandResult) : State()
    class SDebugReqSuccess(val result: CommandResultSuccess) : State()

    object SRequestDebugNextMessage : State()
    class SDebugNextMessageReqFailed(val result: CommandResult) : State()
    class SDebugNextMessageReqSuccess(val result: CommandResultSuccess) : State()
}
