package com.mitara.kult.ble.communication

import com.mitara.kult.ble.communication.codecs.Utf8SemicolonEscape
import com.mitara.kult.ble.util.asUtf8String
import com.mitara.kult.ble.util.toUtf8ByteArray

/**
 * The settings a K-switch is configured with. Fields, in order: name, type (the code of the form's type,
 * e.g. "0" for an SC automation, "1".."3" for the HV kinds), param1, param2, then the timezone as in
 * ThermV2SettingsPayload: language number, DST used ("1"/"0"), DST now ("1"/"0"), signed GMT offset in
 * seconds, phone time in Unix seconds.
 */
class DeviceSettingsPayload : PacketPayload {

    /**
     * param1 and param2 are the two numbers of the type's parameters, 0 when the type has none.
     */
    data class Data(
        val name: String,
        val type: String,
        val param1: Int,
        val param2: Int,
        val timezoneData: TimezoneData
    )

    data class TimezoneData(
        val hasDst: Boolean,
        val isDaylightSavingTimeOn: Boolean,
        val timeZoneFromGmtSeconds: Int,
        val timestampSeconds: Int,
        val lang: String
    )

    constructor(bytes: ByteArray) : super(bytes)

    constructor(data: Data) : this(
        with(data.timezoneData) {
            Utf8SemicolonEscape.encode(
                data.name,
                data.type,
                data.param1.toString(),
                data.param2.toString(),
                lang,
                if (hasDst) "1" else "0",
                if (isDaylightSavingTimeOn) "1" else "0",
                (if (timeZoneFromGmtSeconds >= 0) "+" else "") + timeZoneFromGmtSeconds,
                timestampSeconds.toString()
            ).toUtf8ByteArray()
        }
    )

    override fun toString(): String = bytes.asUtf8String()
}
