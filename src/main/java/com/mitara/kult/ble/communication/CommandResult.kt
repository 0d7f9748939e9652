package com.mitara.kult.ble.communication

/**
 * What became of a queued command: exactly one result per command, carrying the command so that a
 * listener can tell whose result it is.
 */
sealed class CommandResult {
    abstract val command: Command
}

/**
 * The device answered with status OK. result.parsedPayload is the answer read into the class the
 * command expects (see Command), or null for a command the device only acknowledges.
 */
class CommandResultSuccess(override val command: Command, val result: CommandAnswer) : CommandResult() {
    override fun toString(): String = "Success($command)"
}

class CommandResultFailure(override val command: Command, val reason: Reason) : CommandResult() {

    /**
     * CONNECTION_FAILED: no link, or no service or notifications on it. WRITE_ERROR: the frame could not
     * be written (or is too long for a frame). DISCONNECTED: the link dropped before the answer.
     * BAD_ANSWER: an undecodable frame or the answer to another code. REJECTED: the device answered with
     * a status other than OK.
     */
    enum class Reason { TIMEOUT, CONNECTION_FAILED, WRITE_ERROR, DISCONNECTED, BAD_ANSWER, REJECTED }

    override fun toString(): String = "Failure($command: $reason)"
}

class CommandAnswer(val parsedPayload: PacketPayload?)
