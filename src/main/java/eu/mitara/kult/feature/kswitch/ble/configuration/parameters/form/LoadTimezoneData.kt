package eu.mitara.kult.feature.kswitch.ble.configuration.parameters.form

import android.content.Context
import com.mitara.kult.ble.communication.DeviceSettingsPayload
import eu.mitara.kult.utility.Utility
import java.util.Date
import java.util.TimeZone

/**
 * The phone's time zone, time and language as the device takes them: times in seconds, the offset
 * without daylight saving (inDaylightTime says whether it applies now), the language of the
 * preferred locale as its number.
 */
fun loadTimezoneData(context: Context): DeviceSettingsPayload.TimezoneData {
    val tz = TimeZone.getDefault()
    return DeviceSettingsPayload.TimezoneData(
        hasDst = tz.useDaylightTime(),
        isDaylightSavingTimeOn = tz.inDaylightTime(Date()),
        timeZoneFromGmtSeconds = tz.rawOffset / 1000,
        timestampSeconds = (System.currentTimeMillis() / 1000).toInt(),
        lang = Utility.languageNumberForCode(context.resources.configuration.locales.get(0).language)
    )
}
