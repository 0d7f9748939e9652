/*
 * Starts KBlueApp under Robolectric and checks its feature flag and polling period. It then makes
 * one plants request to the server that StandInTest provides.
 */
package eu.mitara.kult

import eu.mitara.kult.http.repo.PlantsRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest : StandInTest() {

    @Test
    fun theAppStartsAndItsClientReachesTheServer() {
        val app = RuntimeEnvironment.getApplication() as KBlueApp
        assertTrue(app.kosmosFeatureEnabled)
        assertEquals(5000L, app.paramsPollingPeriodMs)

        // blockingGet waits for the single plants result.
        val plants = io { PlantsRepository().getPlants().blockingGet() }
        assertEquals(listOf("Home"), plants.map { it.name })
        assertTrue(server.requests().contains("GET /app/plants"))
    }
}
