package eu.mitara.kult

import android.os.Looper
import androidx.lifecycle.LiveData
import eu.mitara.kult.database.KBlueDatabase
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf
import server.RestServerStandIn

/**
 * Tests of the app against the REST stand-in: the server runs on loopback for the test class, and the
 * app's base URL points at it before Robolectric creates KBlueApp.
 */
abstract class StandInTest {

    companion object {
        lateinit var server: RestServerStandIn

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = RestServerStandIn.start(0)
            System.setProperty(KBlueApp.API_BASE_URL_PROPERTY, server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty(KBlueApp.API_BASE_URL_PROPERTY)
        }
    }

    /**
     * Each test gets a new app, so the database singleton must not outlive it. Activities of earlier tests
     * are never destroyed and keep polling: one may build the singleton again after the last test, on
     * that test's app, so it is dropped again once this test's app exists. It is dropped, not closed:
     * closing it under a poll's write transaction leaves the file locked for the next test.
     */
    @Before
    @After
    fun dropDatabase() {
        KBlueDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /** Material's snackbar queue is a singleton too: a message still shown by an earlier test would hold back this test's. */
    @Before
    fun dropSnackbarQueue() {
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
    }

    /** Room refuses blocking queries on the main thread, which is the test's. */
    fun <T : Any> io(block: () -> T): T = Single.fromCallable(block).subscribeOn(Schedulers.io()).blockingGet()

    fun <T> LiveData<T>.awaitValue(): T {
        observeForever { }
        var result: T? = null
        waitUntil { value.also { result = it } != null }
        return result!!
    }

    /** Runs the main looper until the condition holds: the app's work crosses to background threads. */
    fun waitUntil(condition: () -> Boolean) {
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met")
    }
}
