/*
 * Tests the cold-start splash: the consent dialog on first run, the countdown to MainActivity, the
 * skip button and the launcher icon. prefs reads is_first in tools_config. Robolectric clears it
 * between tests, so a test that wants no dialog sets is_first to false before building the splash.
 * assertWentToMain checks the common ending: MainActivity started with isSplash true, and the
 * splash finishing.
 */
package com.vallelia.watermark.camera

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.AdaptiveIconDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import com.vallelia.watermark.camera.activity.MainActivity
import com.vallelia.watermark.camera.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = MyApplication::class)
class StartupTest {
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("tools_config", Context.MODE_PRIVATE)

    /**
     * idleFor advances the looper's clock and runs whatever becomes due, so countdowns finish
     * without real waiting. idle(0) runs only work that is already due.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun assertWentToMain(splash: SplashActivity) {
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("isSplash", false))
        assertTrue(splash.isFinishing)
    }

    @Test
    fun agreeingRecordsConsentAndTheSplashEndsOnTheMainScreenAfterTheFailedAd() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work the click posted before is_first is read.
        idle(0)
        assertFalse(prefs.getBoolean("is_first", true))
        // The ad stand-in has failed: the own splash counts down and only then leaves.
        idle(4)
        assertNull(shadowOf(splash).nextStartedActivity)
        // Nothing had started after 4 s, and after 3 s more, 7 s in all, MainActivity has started.
        // So the countdown ends somewhere between 4 and 7 s.
        idle(3)
        assertWentToMain(splash)
    }

    @Test
    fun disagreeingEndsTheAppWithoutConsent() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Disagreeing leaves is_first at its default true, so consent is asked again at the next
        // start.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle(8)
        assertTrue(splash.isFinishing)
        assertTrue(prefs.getBoolean("is_first", true))
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun laterStartSkipsConsentAndSkipLeavesAtOnce() {
        prefs.edit().putBoolean("is_first", false).commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // A null latest dialog means no alert dialog was shown in this test at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        idle(1)
        // The check follows the tap with no idle in between, so the skip leaves at once.
        splash.findViewById<TextView>(com.vallelia.news.splashlibrary.R.id.skipText).performClick()
        assertWentToMain(splash)
    }

    @Test
    fun anAdaptiveLauncherIconShowsOnTheSplash() {
        prefs.edit().putBoolean("is_first", false).commit()
        val app = RuntimeEnvironment.getApplication()
        // An adaptive icon has no single bitmap. The test checks that the splash still puts a
        // drawable from it into bottom_appIcon.
        shadowOf(app.packageManager).setUnbadgedApplicationIcon(app.packageName,
            AdaptiveIconDrawable(ColorDrawable(Color.BLUE), BitmapDrawable(app.resources, Bitmap.createBitmap(108, 108, Bitmap.Config.ARGB_8888))))
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertNotNull(splash.findViewById<ImageView>(com.vallelia.news.splashlibrary.R.id.bottom_appIcon).drawable)
    }
}
