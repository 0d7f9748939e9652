/*
 * Drives BleCommandQueue under Robolectric against BleDeviceStandIn devices whose answers, delays
 * and behaviour each test sets beforehand. The run helper queues commands in one go and collects
 * one result per command from commandResultFlow. Successes are cast to their parsed payload, and
 * failures are read for their Reason. The device object records a transcript and the settings it
 * received, so tests check both what came back and what reached it. Each queue made through
 * queue() is disconnected after every test.
 */
package com.mitara.kult.ble.gatt

import ble.BleDeviceStandIn
import com.mitara.kult.ble.communication.Command
import com.mitara.kult.ble.communication.CommandResult
import com.mitara.kult.ble.communication.CommandResultFailure
import com.mitara.kult.ble.communication.CommandResultFailure.Reason
import com.mitara.kult.ble.communication.CommandResultSuccess
import com.mitara.kult.ble.communication.ConfigurationPayload
import com.mitara.kult.ble.communication.ConfigurationPayload.Data.ConfigurationStatus
import com.mitara.kult.ble.communication.DebugMessagePayload
import com.mitara.kult.ble.communication.DeviceSettingsPayload
import com.mitara.kult.ble.communication.NetworkSettingsPayload
import com.mitara.kult.ble.communication.RegistrationStatusPayload
import com.mitara.kult.ble.communication.RegistrationStatusPayload.RegistrationStatus
import com.mitara.kult.ble.communication.SerialPayload
import com.mitara.kult.ble.communication.SsidsListPayload
import com.mitara.kult.ble.data.BtDeviceType
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's commands over GATT to the BLE device stand-in, and what comes back. */
@RunWith(RobolectricTestRunner::class)
class BleCommandQueueTest {

    private val kswitch = BleDeviceStandIn(BtDeviceType.KOSMOS, "KS Kitchen")
    /**
     * Holds each queue built by queue(), so disconnect can close all of them after the test.
     */
    private val queues = mutableListOf<BleCommandQueue>()

    /**
     * The default 5 s timeout sits well under the 20 s that run waits, so a command timeout shows
     * up as a TIMEOUT result rather than a failed wait.
     */
    private fun queue(device: BleDeviceStandIn = kswitch, timeoutMillis: Long = 5_000) =
        BleCommandQueue(RuntimeEnvironment.getApplication(), device.bluetoothDevice, timeoutMillis).also { queues += it }

    /** Queues the commands at once and waits for their results. */
    private fun BleCommandQueue.run(vararg commands: Command): List<CommandResult> = runBlocking {
        // UNDISPATCHED runs the collector up to its first suspension right away, so it already
        // listens on commandResultFlow before the first command is added. take stops after one
        // result per command.
        val results = async(start = CoroutineStart.UNDISPATCHED) { commandResultFlow.take(commands.size).toList() }
        commands.forEach { addCommandToQueue(it) }
        // Results must come back in the order the commands were queued.
        withTimeout(20_000) { results.await() }.also { assertEquals(commands.toList(), it.map { r -> r.command }) }
    }

    /**
     * A failure result makes the cast throw, which fails the test.
     */
    private inline fun <reified T> CommandResult.payload(): T = (this as CommandResultSuccess).result.parsedPayload as T

    private fun CommandResult.reason() = (this as CommandResultFailure).reason

    @After
    fun disconnect() = queues.forEach { it.disconnect() }

    @Test
    fun answersAreReadIntoThePayloadsOfTheirCommands() {
        val settings = NetworkSettingsPayload.Data("Home;2", "pw", false, "10.0.0.20", "255.255.255.0", "10.0.0.1", true, "0.0.0.0", "0.0.0.0")
        kswitch.configuration = ConfigurationStatus.SHUTTER
        kswitch.serial = "KS0042"
        kswitch.registrationStatus = RegistrationStatus.REGISTERED
        kswitch.networkSettings = settings
        // The answer drops the empty name and the repeated "Home;2", as the last assertion shows.
        kswitch.ssids = listOf("Home;2", "", "Guest", "Home;2")

        val results = queue().run(Command.requestConfiguration(), Command.requestSerialNumber(),
            Command.requestRegistrationStatus(), Command.requestNetworkSettings(), Command.requestSsidList())

        assertEquals(ConfigurationStatus.SHUTTER, results[0].payload<ConfigurationPayload>().data!!.configurationStatus)
        assertEquals("KS0042", results[1].payload<SerialPayload>().data)
        assertEquals(RegistrationStatus.REGISTERED, results[2].payload<RegistrationStatusPayload>().data)
        // The ';' in the ssid survives the trip to the device and back.
        assertEquals(settings, results[3].payload<NetworkSettingsPayload>().data)
        assertEquals(listOf("Home;2", "Guest"), results[4].payload<SsidsListPayload>().data)
    }

    @Test
    fun aThermostatGivesItsDebugMessagesAndRefusesWhatOnlyAKswitchKnows() {
        val thermostat = BleDeviceStandIn(BtDeviceType.THERMV2, "TV2 Hall", "C0:FF:EE:00:00:02")
        thermostat.debugMessages = listOf(BleDeviceStandIn.DebugMessage("boot", "80"), BleDeviceStandIn.DebugMessage("cloud ok", "72"))

        val results = queue(thermostat).run(Command.requestDebugMessage(), Command.requestNextDebugMessage(),
            Command.requestConfiguration())

        assertEquals(DebugMessagePayload.Data("boot", "80"), results[0].payload<DebugMessagePayload>().data)
        assertEquals(DebugMessagePayload.Data("cloud ok", "72"), results[1].payload<DebugMessagePayload>().data)
        // The thermostat refuses a configuration request, and this arrives as REJECTED.
        assertEquals(Reason.REJECTED, results[2].reason())
    }

    @Test
    fun commandsRunOneAtATimeInTheOrderTheyWereQueued() {
        // With every answer delayed, a queue that sent the next request early would show two ">"
        // request entries in a row; "<" marks an answer.
        kswitch.answerDelayMillis = 50

        queue().run(Command.requestSerialNumber(), Command.requestRegistrationStatus(), Command.requestSsidList())

        assertEquals(listOf("> REQUEST_SERIAL_NUMBER", "< REQUEST_SERIAL_NUMBER", "> REQUEST_REGISTRATION_STATUS",
            "< REQUEST_REGISTRATION_STATUS", "> REQUEST_SSID_LIST", "< REQUEST_SSID_LIST"), kswitch.transcript)
    }

    @Test
    fun settingsLongerThanAChunkReachTheDeviceAndItAnswersAgainAfterItsReboot() {
        val settings = NetworkSettingsPayload.Data("A network;with a long name", "a \\ password of forty characters, or so",
            false, "192.168.100.200", "255.255.255.0", "192.168.100.1", false, "192.168.100.1", "8.8.8.8")
        val timezone = DeviceSettingsPayload.TimezoneData(true, false, 3600, 1_700_000_000, "2")

        val results = queue().run(Command.sendNetworkSettings(NetworkSettingsPayload.buildFrom(settings)),
            Command.sendDeviceSettings(DeviceSettingsPayload(DeviceSettingsPayload.Data("Gate", "2", 0, 0, timezone))),
            Command.sendRebootCommand(), Command.requestRegistrationStatus())

        assertTrue(results.all { it is CommandResultSuccess })
        // A send command answers without parsed data.
        assertNull(results[0].payload<Any?>())
        assertEquals(settings, kswitch.networkSettings)
        // Traced from the two Data objects: the name and "2", two zeros, then the timezone's "2",
        // its flags as 1 and 0, its offset signed as +3600, and the timestamp.
        assertEquals(listOf("Gate", "2", "0", "0", "2", "1", "0", "+3600", "1700000000"), kswitch.deviceSettings)
        // The registration request after the reboot still succeeded, so the queue reaches the
        // device again.
        assertEquals(1, kswitch.rebootCount)
    }

    @Test
    fun aRequestTooLongForAFrameFailsWithoutBeingSent() {
        val settings = NetworkSettingsPayload.Data("Home", "p".repeat(250))

        val results = queue().run(Command.sendNetworkSettings(NetworkSettingsPayload.buildFrom(settings)))

        // The request is refused before any write, so the transcript stays empty.
        assertEquals(Reason.WRITE_ERROR, results[0].reason())
        assertEquals(listOf<String>(), kswitch.transcript)
    }

    @Test
    fun aSilentDeviceGivesATimeoutAndTheNextCommandStartsAfresh() {
        kswitch.behaviour = BleDeviceStandIn.Behaviour.SILENT
        val queue = queue(timeoutMillis = 1_000)

        val started = System.nanoTime()
        assertEquals(Reason.TIMEOUT, queue.run(Command.requestSerialNumber())[0].reason())
        // The failure comes only after the full 1 s timeout.
        assertTrue(System.nanoTime() - started >= 1_000_000_000)

        kswitch.behaviour = BleDeviceStandIn.Behaviour.ANSWER
        // The same queue answers the next command once the device does.
        assertEquals(kswitch.serial, queue.run(Command.requestSerialNumber())[0].payload<SerialPayload>().data)
    }

    @Test
    fun aLinkDroppedBeforeTheAnswerGivesAFailure() {
        kswitch.behaviour = BleDeviceStandIn.Behaviour.DROP_LINK

        // A link dropped before the answer gives DISCONNECTED, not a timeout.
        assertEquals(Reason.DISCONNECTED, queue().run(Command.requestRegistrationStatus())[0].reason())
    }
}
