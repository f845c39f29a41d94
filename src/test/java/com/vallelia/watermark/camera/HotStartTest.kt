/*
 * Tests the hot start. When the app comes back from the background, ProcessLifecycleObserver may
 * open the splash or the full-screen video, depending on hot_mode and hot_time in
 * switch_model_config. comeBackAfter() takes one observer through start, stop and start again,
 * backdating lastStopTime so no real waiting is needed. It returns the next activity the
 * application started, or null if none. The last test shows initSdks copying the server's
 * hot_splash answer into these switches.
 */
package com.vallelia.watermark.camera

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.InitializationProvider
import com.dotools.privacy.AgreementActivity
import com.vallelia.watermark.camera.activity.FullVideoActivity
import com.vallelia.watermark.camera.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = MyApplication::class)
class HotStartTest {
    private val app = RuntimeEnvironment.getApplication() as MyApplication
    /**
     * Each test writes the hot_mode and hot_time it needs. The unset test relies on Robolectric
     * giving every test empty preferences.
     */
    private val switches = app.getSharedPreferences("switch_model_config", Context.MODE_PRIVATE)

    /** Starts cold on [page], goes to the background for [seconds], comes back. */
    private fun comeBackAfter(seconds: Long, page: String = "com.vallelia.watermark.camera.activity.MainActivity"): Intent? {
        val observer = ProcessLifecycleObserver(app)
        observer.activityName = page
        val owner = ProcessLifecycleOwner.get()
        observer.onStart(owner)
        observer.onStop(owner)
        // The observer times the absence with the wall clock: move the stop back instead of waiting.
        ProcessLifecycleObserver::class.java.getDeclaredField("lastStopTime").apply { isAccessible = true }
            .setLong(observer, System.currentTimeMillis() - seconds * 1000 - 500)
        // The stop was backdated by the given seconds plus 500 ms, so comeBackAfter(3) reads as
        // 3.5 s away and comeBackAfter(4) as 4.5 s.
        observer.onStart(owner)
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun modeOneReopensTheSplashOnceHotTimeHasPassed() {
        switches.edit().putInt("hot_mode", 1).putInt("hot_time", 3).commit()
        // With hot_time 3, an absence of 3.5 s opens nothing while 4.5 s opens the splash, so the
        // threshold lies between the two.
        assertNull(comeBackAfter(3))
        val intent = comeBackAfter(4)!!
        assertEquals(SplashActivity::class.java.name, intent.component!!.className)
        // The flag is required because the activity is started from the application context, not
        // from an activity.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
        // The hot splash counts down, then finishes back to the page that was left.
        app.getSharedPreferences("tools_config", Context.MODE_PRIVATE).edit().putBoolean("is_first", false).commit()
        // is_first is false, so the splash skips consent and only counts down. Eight seconds of
        // looper time runs past the countdown.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        assertTrue(splash.isFinishing)
        // No next activity: the hot splash finishes back to the page that was left and does not
        // start MainActivity again.
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun modeTwoOpensTheFullScreenVideoButNotOverTheSplash() {
        switches.edit().putInt("hot_mode", 2).putInt("hot_time", 1).commit()
        assertEquals(FullVideoActivity::class.java.name, comeBackAfter(5)!!.component!!.className)
        // Leaving from SplashActivity opens nothing, even in mode 2 after 5.5 s away.
        assertNull(comeBackAfter(5, SplashActivity::class.java.name))
    }

    @Test
    fun theApplicationWatchesTheProcessAndTheResumedPage() {
        // Robolectric makes manifest providers only on demand: start the one that starts lifecycle-process.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.xuanyuwhcm.bdsyapp.androidx-startup")
        switches.edit().putInt("hot_mode", 2).putInt("hot_time", 1).commit()
        val page = Robolectric.buildActivity(AgreementActivity::class.java).setup()
        // Pausing and stopping the only activity sends the process to the background.
        page.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // idleFor lets lifecycle-process deliver its delayed stop event. The real sleep then makes
        // the absence, timed by the wall clock, exceed hot_time 1 before the page starts again.
        Thread.sleep(2100)
        page.start()
        assertEquals(FullVideoActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun nothingOpensWhileTheSwitchIsUnset() {
        // With no switches stored, even 600.5 s away opens nothing.
        assertNull(comeBackAfter(600))
    }

    @Test
    fun theSwitchServerAnswerIsStoredAndClearedByInitSdks() {
        val server = app.getSharedPreferences("switch_config_server", Context.MODE_PRIVATE)
        // When adIsOpen is true, extendDataMap.hotMode and customDataMap.time in the first data
        // entry become hot_mode and hot_time.
        server.edit().putString("hot_splash",
            """{"data":[{"adIsOpen":true,"customDataMap":{"time":5},"extendDataMap":{"hotMode":2}}]}""").commit()
        app.initSdks()
        assertEquals(2, switches.getInt("hot_mode", -1))
        assertEquals(5, switches.getInt("hot_time", -1))
        // With adIsOpen false, initSdks stores hot_mode 0 and hot_time -1. The reads use defaults
        // that differ from these values, which shows both were actually written.
        server.edit().putString("hot_splash", """{"data":[{"adIsOpen":false}]}""").commit()
        app.initSdks()
        assertEquals(0, switches.getInt("hot_mode", -1))
        assertEquals(-1, switches.getInt("hot_time", 0))
    }
}
