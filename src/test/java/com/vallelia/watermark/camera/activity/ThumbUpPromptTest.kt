/*
 * Checks when MainActivity shows its ThumbUpDialog, using three values in the "tools_config"
 * preferences. show_thumb_up arms the prompt, last_run_time is written when "later" is pressed,
 * and show_thumb_up_ed is set once the "no more" box was checked. Each enter() builds a fresh
 * MainActivity and calls showThumbUpPrompt() directly. It then counts every ThumbUpDialog
 * Robolectric has recorded as shown, so the counts grow across entries within one test.
 */
package com.vallelia.watermark.camera.activity

import android.content.Context
import android.widget.CheckBox
import camera.ui.dialog.ThumbUpDialog
import com.xuanyuwhcm.bdsyapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ThumbUpPromptTest {
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("tools_config", Context.MODE_PRIVATE)

    /** One entry from the splash: returns the thumb-up dialogs shown so far. */
    private fun enter(): List<ThumbUpDialog> {
        // get() without setup() runs no lifecycle callbacks, so only the direct
        // showThumbUpPrompt() call can raise a dialog here.
        Robolectric.buildActivity(MainActivity::class.java).get().showThumbUpPrompt()
        return ShadowDialog.getShownDialogs().filterIsInstance<ThumbUpDialog>()
    }

    @Test
    fun theFirstEntryOnlyArmsThePromptAndTheNextShowsIt() {
        assertEquals(0, enter().size)
        assertTrue(prefs.getBoolean("show_thumb_up", false))
        assertEquals(1, enter().size)
    }

    @Test
    fun laterHidesItForTheRestOfTheDay() {
        prefs.edit().putBoolean("show_thumb_up", true).commit()
        enter().last().findViewById<android.view.View>(R.id.thumb_up_later).performClick()
        assertTrue(prefs.getLong("last_run_time", 0) > 0)
        assertEquals(1, enter().size)
        // Storing a value other than the one the click wrote lets the next entry show the dialog
        // again, which gives the second shown dialog.
        prefs.edit().putLong("last_run_time", 20000101L).commit()
        assertEquals(2, enter().size)
    }

    @Test
    fun noMoreStopsItForGood() {
        prefs.edit().putBoolean("show_thumb_up", true).commit()
        val dialog = enter().last()
        dialog.findViewById<CheckBox>(R.id.thumb_up_no_more).performClick()
        dialog.findViewById<android.view.View>(R.id.thumb_up_later).performClick()
        assertTrue(prefs.getBoolean("show_thumb_up_ed", false))
        // Resetting last_run_time to 0 rules out the time as the cause, so the count staying at
        // one shows that show_thumb_up_ed alone blocks the prompt.
        prefs.edit().putLong("last_run_time", 0L).commit()
        assertEquals(1, enter().size)
        assertFalse(dialog.isShowing)
    }
}
