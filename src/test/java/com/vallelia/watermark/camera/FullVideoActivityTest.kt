/*
 * Tests the two ways the full-screen video page ends. After a full setup() the page finishes by
 * itself under test. After create() alone its loading dialog is showing, and calling
 * FullVideoAdListener's callbacks by hand hides the dialog on show and finishes the page on close.
 */
package com.vallelia.watermark.camera

import android.os.Looper
import app.listener.FullVideoAdListener
import com.vallelia.watermark.camera.activity.FullVideoActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FullVideoActivityTest {

    @Test
    fun finishesWhenTheAdFails() {
        val page = Robolectric.buildActivity(FullVideoActivity::class.java).setup().get()
        // Idling the main looper runs the posted work that leads the page to finish.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.isFinishing)
    }

    @Test
    fun dropsItsLoadingDialogWhenTheAdShowsAndFinishesWhenItCloses() {
        // Only create() runs here, so the page is still open when the listener's calls are made
        // below.
        val page = Robolectric.buildActivity(FullVideoActivity::class.java).create().get()
        assertTrue(page.loadingDialog!!.isShowing)
        val listener = FullVideoAdListener(page)
        listener.onObShow()
        assertFalse(page.loadingDialog!!.isShowing)
        assertFalse(page.isFinishing)
        listener.onObClose()
        assertTrue(page.isFinishing)
    }
}
