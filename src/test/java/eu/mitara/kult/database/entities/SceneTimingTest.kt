/*
 * Checks how SceneEntity reads its cron string into a SceneTiming. A timing turned into a cron
 * expression reads back equal, and the server's forms (plain, bracketed with an index prefix,
 * numeric weekdays) give the same hour, minute and days. A repeating cron or a null one gives no
 * timing.
 */
package eu.mitara.kult.database.entities

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Calendar

class SceneTimingTest {

    private fun scene(cron: String?) = SceneEntity("plant-1", "scene-1", cron, "Europe/Rome", "Scene", null, null)

    @Test
    fun aSceneTimingReadsBackFromTheCronItIsSavedAs() {
        val timing = SceneTiming(7, 5, listOf(Calendar.SUNDAY, Calendar.MONDAY))
        // Seconds come first as 0, then minute 5 and hour 7. Day of month is ? because weekdays
        // are given.
        assertEquals("0 5 7 ? * SUN,MON", timing.asCronExpression())
        assertEquals(timing, scene(timing.asCronExpression()).timing)
        assertEquals(SceneTiming(23, 0), scene(SceneTiming(23, 0).asCronExpression()).timing)
    }

    @Test
    fun theServersCronFormsAreRead() {
        assertEquals(SceneTiming(23, 0), scene("0 0 23 * * ?").timing)
        assertEquals(SceneTiming(6, 0), scene("[1: 0 0 6 * * ?]").timing)
        // Numeric weekdays are read as Calendar constants: 2 is MONDAY and 6 is FRIDAY.
        assertEquals(SceneTiming(6, 0, listOf(Calendar.MONDAY, Calendar.FRIDAY)), scene("0 0 6 ? * 2,6").timing)
        assertNull(scene("0 0/15 * * * ?").timing)
        assertNull(scene(null).timing)
    }
}
