/*
 * Drives the settings screen under Robolectric. Each test builds the activity through full setup,
 * then reads its binding or clicks a row and checks which activity or intent that click started.
 * The app wall button depends on a boolean in the "kgs_switches" preferences keyed by
 * KGSManager.getGJX(), so that value has to be written before the activity is built. The feedback
 * row's mail intent needs a resolving activity registered with the package manager first.
 */
package com.vallelia.watermark.camera.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import com.bratalia.appwall.AppWallActivity
import com.dotools.privacy.AgreementActivity
import com.dotools.privacy.PrivacyPolicyActivity
import com.dtbus.ggs.KGSManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * setup() runs create, start, postCreate, resume and visible, so the binding's views already
     * hold their values when the assertions read them.
     */
    private fun open() = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    @Test
    fun showsTheVersionAndNoAppWallWhileItsSwitchIsOff() {
        val page = open()
        assertEquals("1.0.0", page.binding.versionText.text.toString())
        assertEquals(View.GONE, page.binding.appWallButton.visibility)
    }

    @Test
    fun theAppWallButtonShowsWithItsSwitchAndOpensTheAppWall() {
        // commit() writes synchronously and happens before open(), so the switch is already stored
        // when the activity sets up its views.
        app.getSharedPreferences("kgs_switches", Context.MODE_PRIVATE).edit().putBoolean(KGSManager.getGJX(), true).commit()
        val page = open()
        assertEquals(View.VISIBLE, page.binding.appWallButton.visibility)
        page.binding.appWallButton.performClick()
        assertEquals(AppWallActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test
    fun eachRowStartsItsIntent() {
        val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@mail.example"))
        // Gives the ACTION_SENDTO mailto intent a resolving activity, so the feedback row has a
        // handler for its intent.
        shadowOf(app.packageManager).addResolveInfoForIntent(mail, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "mail.app"; name = "mail.app.Compose" }
        })
        val page = open()
        page.binding.feedbackLayout.performClick()
        // The feedback intent is read from the application's shadow. The privacy and agreement
        // intents are read from the activity's shadow.
        val sent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sent.action)
        assertEquals(mail.data, sent.data)
        page.binding.privacyLayout.performClick()
        assertEquals(PrivacyPolicyActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        page.binding.agreementLayout.performClick()
        assertEquals(AgreementActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }
}
