/*
 * Encodes thermometer settings (name, scale type, language and timezone and clock values) as seven
 * semicolon-escaped UTF-8 fields, or wraps received bytes as they are. TimezoneData groups the
 * clock fields so Data's secondary constructor can merge them with name and scale type. The
 * payload's Data constructor writes the fields in a fixed order, and toString decodes the bytes as
 * UTF-8 text.
 */
package com.mitara.kult.ble.communication

import com.mitara.kult.ble.communication.codecs.Utf8SemicolonEscape
import com.mitara.kult.ble.util.asUtf8String
import com.mitara.kult.ble.util.toUtf8ByteArray

class ThermV2SettingsPayload : PacketPayload {
    data class Data(
        val name: String,
        val scaleType: String,
        val lang: String,
        val hasDst: Boolean,
        val isDaylightSavingTimeOn: Boolean,
        val timeZoneFromGmtSeconds: Int,
        val timestampSeconds: Int
    ) {
        constructor(name: String, scaleType: String, timezoneData: TimezoneData):
                this(name, scaleType, timezoneData.lang, timezoneData.hasDst,
                    timezoneData.isDaylightSavingTimeOn, timezoneData.timeZoneFromGmtSeconds,
                    timezoneData.timestampSeconds
                ) {
        }
    }

    data class TimezoneData(
        val hasDst: Boolean,
        val isDaylightSavingTimeOn: Boolean,
        val timeZoneFromGmtSeconds: Int,
        val timestampSeconds: Int,
        val lang: String
    )

    constructor(bytes: ByteArray): super(bytes)

    constructor(data: Data):
            this(
                Utf8SemicolonEscape.encode(
                    data.name,
                    data.scaleType,
                    data.lang,
                    if (data.hasDst) "1" else "0",
                    if (data.isDaylightSavingTimeOn) "1" else "0",
                    (if (data.timeZoneFromGmtSeconds >= 0) "+" else "") + data.timeZoneFromGmtSeconds,
                    data.timestampSeconds.toString()
                ).toUtf8ByteArray()
            ) {}

    override fun toString(): String {
        return bytes.asUtf8String()
    }
}
