package eu.mitara.kult.database.entities

import android.content.Context
import android.os.Parcelable
import eu.mitara.kult.R
import java.text.DateFormatSymbols
import kotlinx.parcelize.Parcelize

/**
 * When a scene runs by itself: every chosen day of the week (Calendar.SUNDAY..SATURDAY; none means
 * every day) at hour:minute, in the scene's time zone. The server keeps it as a cron expression.
 */
@Parcelize
data class SceneTiming(
    val hour: Int,
    val minute: Int,
    val days: List<Int> = emptyList(),
) : Parcelable {

    /** Quartz cron: seconds minutes hours day-of-month month day-of-week. */
    fun asCronExpression(): String =
        if (days.isEmpty()) "0 $minute $hour * * ?"
        else "0 $minute $hour ? * ${days.sorted().joinToString(",") { CRON_DAYS[it - 1] }}"

    companion object {
        private val CRON_DAYS = listOf("SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT")

        /**
         * Reads a daily cron of a given time, written plain or as "[x: cron]" (SceneEntity). Null for
         * any other cron, e.g. one repeating within the day.
         */
        fun fromCronExpression(cronExpression: String): SceneTiming? {
            val fields = cronExpression.trim().removePrefix("[").removeSuffix("]").substringAfter(":")
                .trim().split(Regex("\\s+"))
            if (fields.size < 6 || fields[0] != "0") return null
            val minute = fields[1].toIntOrNull() ?: return null
            val hour = fields[2].toIntOrNull() ?: return null
            val days = when (fields[5]) {
                "?", "*" -> emptyList()
                else -> fields[5].split(",").map { day ->
                    day.toIntOrNull() ?: (CRON_DAYS.indexOf(day.uppercase()) + 1).takeIf { it > 0 } ?: return null
                }
            }
            return SceneTiming(hour, minute, days.distinct().sorted())
        }
    }
}

/** The timing the scene's cron expression gives, or null when it has none the app can show. */
val SceneEntity.timing: SceneTiming?
    get() = cronExpression?.let { SceneTiming.fromCronExpression(it) }

/** e.g. "Every day at 07:30" or "Mon, Wed at 22:00". */
fun stringValue(timing: SceneTiming, context: Context): String {
    val time = String.format("%02d:%02d", timing.hour, timing.minute)
    if (timing.days.isEmpty()) return context.getString(R.string.kswitch_scene_timing_every_day, time)
    val names = DateFormatSymbols.getInstance().shortWeekdays
    // Monday first, as the days are listed on the timing screen
    val days = timing.days.sortedBy { (it + 5) % 7 }.joinToString(", ") { names[it] }
    return context.getString(R.string.kswitch_scene_timing_days, days, time)
}
