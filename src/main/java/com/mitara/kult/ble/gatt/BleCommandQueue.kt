package com.mitara.kult.ble.gatt

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.bluetooth.BluetoothStatusCodes
import android.content.Context
import android.os.Build
import com.mitara.kult.ble.communication.BleProtocol
import com.mitara.kult.ble.communication.Command
import com.mitara.kult.ble.communication.CommandAnswer
import com.mitara.kult.ble.communication.CommandResult
import com.mitara.kult.ble.communication.CommandResultFailure
import com.mitara.kult.ble.communication.CommandResultFailure.Reason
import com.mitara.kult.ble.communication.CommandResultSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import timber.log.Timber

/**
 * The GATT link to one K-switch or thermostat V2 and the queue of commands sent over it (see
 * BleProtocol). Commands run one at a time, in the order they were added: the request frame is written
 * chunk by chunk, the notified chunks are gathered up to the frame's trailing 0x00, and the answer is
 * read into the payload class of its command.
 *
 * Each command gives exactly one result on commandResultFlow, a Failure when it takes longer than
 * commandTimeoutMillis (connecting included), a write fails, the link drops or the answer is undecodable,
 * of another command or not OK. Results emitted while nothing collects are lost.
 *
 * The link is opened for the first command, and again for the next command after a reboot, a drop or a
 * failed command: a late answer is never taken for the next command's.
 */
@SuppressLint("MissingPermission")
class BleCommandQueue(
    context: Context,
    private val device: BluetoothDevice,
    private val commandTimeoutMillis: Long = DEFAULT_COMMAND_TIMEOUT_MILLIS
) {
    private val context = context.applicationContext
    private val commands = Channel<Command>(Channel.UNLIMITED)
    private val events = Channel<GattEvent>(Channel.UNLIMITED)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val _commandResultFlow = MutableSharedFlow<CommandResult>(extraBufferCapacity = 64)
    val commandResultFlow: SharedFlow<CommandResult> = _commandResultFlow

    // Touched by the worker coroutine only.
    private var gatt: BluetoothGatt? = null
    private var commandCharacteristic: BluetoothGattCharacteristic? = null

    init {
        scope.launch {
            try {
                for (command in commands) {
                    val result = run(command)
                    Timber.d("BLE $result")
                    _commandResultFlow.emit(result)
                }
            } finally {
                closeLink()
            }
        }
    }

    fun addCommandToQueue(command: Command) {
        commands.trySend(command)
    }

    /**
     * Closes the link and ends the queue: the command under way and the waiting ones give no result.
     */
    fun disconnect() {
        commands.close()
        scope.cancel()
    }

    private suspend fun run(command: Command): CommandResult {
        dropStaleEvents()
        val reason = try {
            val answer = withTimeout(commandTimeoutMillis) { exchange(command) }
            if (answer.code == command.code.value) {
                if (answer.status == BleProtocol.Status.OK.value) {
                    // The device restarts after acknowledging: a next command must not go to the old link.
                    if (command.code == BleProtocol.Code.REBOOT) closeLink()
                    return CommandResultSuccess(command, CommandAnswer(command.parseAnswer(answer.payload)))
                }
                Timber.w("BLE $command refused: ${BleProtocol.Status.of(answer.status)}")
                // A whole exchange: the link stays.
                return CommandResultFailure(command, Reason.REJECTED)
            }
            Reason.BAD_ANSWER
        } catch (e: TimeoutCancellationException) {
            Reason.TIMEOUT
        } catch (e: CommandFailed) {
            e.reason
        } catch (e: SecurityException) {
            Timber.w(e, "BLE permission missing")
            Reason.CONNECTION_FAILED
        }
        // The exchange broke off: the next command starts on a new link.
        closeLink()
        return CommandResultFailure(command, reason)
    }

    private suspend fun exchange(command: Command): BleProtocol.Answer {
        val frame = command.request.toFrame() ?: throw CommandFailed(Reason.WRITE_ERROR)
        val gatt = gatt ?: connect()
        val answerChunks = BleProtocol.FrameBuffer()
        var answerFrame: ByteArray? = null
        suspend fun next() = receiveFrom(gatt).also {
            if (it is GattEvent.Notified && answerFrame == null) answerFrame = answerChunks.add(it.value)
        }
        for (chunk in BleProtocol.chunks(frame)) {
            if (!write(gatt, commandCharacteristic!!, chunk)) throw CommandFailed(Reason.WRITE_ERROR)
            var event = next()
            while (event !is GattEvent.Written) event = next()
            if (event.status != BluetoothGatt.GATT_SUCCESS) throw CommandFailed(Reason.WRITE_ERROR)
        }
        while (answerFrame == null) next()
        return BleProtocol.Answer.fromFrame(answerFrame!!) ?: throw CommandFailed(Reason.BAD_ANSWER)
    }

    /**
     * Connects, discovers the service and turns on the notifications of its answer characteristic.
     */
    private suspend fun connect(): BluetoothGatt {
        val gatt = device.connectGatt(context, false, callback, BluetoothDevice.TRANSPORT_LE)
            ?: throw CommandFailed(Reason.CONNECTION_FAILED)
        this.gatt = gatt
        try {
            while ((receiveFrom(gatt) as? GattEvent.ConnectionChanged)?.connected != true) Unit
            check(gatt.discoverServices())
            check(awaitStatus<GattEvent.ServicesDiscovered>(gatt) == BluetoothGatt.GATT_SUCCESS)
            val service = checkNotNull(gatt.getService(BleProtocol.SERVICE_UUID))
            val answers = checkNotNull(service.getCharacteristic(BleProtocol.ANSWER_CHARACTERISTIC_UUID))
            val clientConfig = checkNotNull(answers.getDescriptor(BleProtocol.CLIENT_CONFIG_DESCRIPTOR_UUID))
            check(gatt.setCharacteristicNotification(answers, true))
            check(write(gatt, clientConfig, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE))
            check(awaitStatus<GattEvent.DescriptorWritten>(gatt) == BluetoothGatt.GATT_SUCCESS)
            commandCharacteristic = checkNotNull(service.getCharacteristic(BleProtocol.COMMAND_CHARACTERISTIC_UUID))
            return gatt
        } catch (e: CommandFailed) {
            throw CommandFailed(Reason.CONNECTION_FAILED)
        } catch (e: IllegalStateException) {
            Timber.w("BLE ${device.address}: no service or notifications")
            throw CommandFailed(Reason.CONNECTION_FAILED)
        }
    }

    /** The next event of this link. A drop of the link ends the command. */
    private suspend fun receiveFrom(gatt: BluetoothGatt): GattEvent {
        while (true) {
            val event = events.receive()
            if (event.gatt !== gatt) continue
            if (event is GattEvent.ConnectionChanged && !event.connected) throw CommandFailed(Reason.DISCONNECTED)
            return event
        }
    }

    private suspend inline fun <reified T : GattEvent.Done> awaitStatus(gatt: BluetoothGatt): Int {
        while (true) (receiveFrom(gatt) as? T)?.let { return it.status }
    }

    /**
     * Events left from an earlier command: a drop of the link while idle (a reboot) closes it, late
     * chunks and acks are forgotten.
     */
    private fun dropStaleEvents() {
        while (true) {
            val event = events.tryReceive().getOrNull() ?: return
            if (event is GattEvent.ConnectionChanged && !event.connected && event.gatt === gatt) closeLink()
        }
    }

    private fun closeLink() {
        gatt?.run {
            disconnect()
            close()
        }
        gatt = null
        commandCharacteristic = null
    }

    @Suppress("DEPRECATION")
    private fun write(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray): Boolean {
        val type = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            gatt.writeCharacteristic(characteristic, value, type) == BluetoothStatusCodes.SUCCESS
        } else {
            characteristic.writeType = type
            characteristic.value = value
            gatt.writeCharacteristic(characteristic)
        }
    }

    @Suppress("DEPRECATION")
    private fun write(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, value: ByteArray): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            gatt.writeDescriptor(descriptor, value) == BluetoothStatusCodes.SUCCESS
        } else {
            descriptor.value = value
            gatt.writeDescriptor(descriptor)
        }

    /** Hands every callback to the worker, which owns the link. */
    private val callback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            when (newState) {
                BluetoothProfile.STATE_CONNECTED ->
                    events.trySend(GattEvent.ConnectionChanged(gatt, status == BluetoothGatt.GATT_SUCCESS))
                BluetoothProfile.STATE_DISCONNECTED -> events.trySend(GattEvent.ConnectionChanged(gatt, false))
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            events.trySend(GattEvent.ServicesDiscovered(gatt, status))
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            events.trySend(GattEvent.DescriptorWritten(gatt, status))
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            events.trySend(GattEvent.Written(gatt, status))
        }

        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray) {
            if (characteristic.uuid == BleProtocol.ANSWER_CHARACTERISTIC_UUID) {
                events.trySend(GattEvent.Notified(gatt, value.copyOf()))
            }
        }

        // Before Android 13 only this one is called, with the value in the characteristic.
        @Deprecated("Before API 33")
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            @Suppress("DEPRECATION")
            onCharacteristicChanged(gatt, characteristic, characteristic.value)
        }
    }

    private sealed class GattEvent(val gatt: BluetoothGatt) {
        class ConnectionChanged(gatt: BluetoothGatt, val connected: Boolean) : GattEvent(gatt)
        class Notified(gatt: BluetoothGatt, val value: ByteArray) : GattEvent(gatt)
        sealed class Done(gatt: BluetoothGatt, val status: Int) : GattEvent(gatt)
        class ServicesDiscovered(gatt: BluetoothGatt, status: Int) : Done(gatt, status)
        class DescriptorWritten(gatt: BluetoothGatt, status: Int) : Done(gatt, status)
        class Written(gatt: BluetoothGatt, status: Int) : Done(gatt, status)
    }

    private class CommandFailed(val reason: Reason) : Exception()

    companion object {
        const val DEFAULT_COMMAND_TIMEOUT_MILLIS = 10_000L
    }
}
