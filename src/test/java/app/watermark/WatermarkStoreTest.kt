/*
 * Checks that the watermark database gets one row per WaterMarkEnumMode on first load, and that
 * seeding again at a later start neither adds rows nor overwrites an edited one. restart() clears
 * WatermarkDbHelper's singleton by reflection to act like a new process, while the database file
 * stays on disk. It also runs after each test so no test reuses a helper. loadList() starts a load
 * on a fresh AppViewModel and idles the main looper until the list is filled.
 */
package app.watermark

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.vallelia.watermark.camera.bean.WaterMarkBeanKeep
import com.vallelia.watermark.camera.bean.WaterMarkEnumMode
import com.vallelia.watermark.camera.viewmodel.AppViewModel
import com.google.gson.Gson
import android.content.ContentValues
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCloseGuard

@RunWith(RobolectricTestRunner::class)
class WatermarkStoreTest {
    private val context = RuntimeEnvironment.getApplication()

    /** A new process: the helper singleton is gone, the database file stays. */
    private fun restart() {
        // set(null, null) works only because instance is a static field. After it, the next
        // getInstance call builds a new helper.
        WatermarkDbHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() = restart()

    private fun loadList(run: (AppViewModel) -> Unit): List<com.vallelia.watermark.camera.bean.WaterMarkBaseBean> {
        val vm = AppViewModel()
        run(vm)
        // Polls for up to 10 s of real time, because the load finishes asynchronously. The `!!`
        // then throws if the list never arrived.
        val deadline = System.currentTimeMillis() + 10000
        while (vm.waterMarkList.value.isNullOrEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return vm.waterMarkList.value!!
    }

    @Test
    fun defaultsAreSeededOnceAndEditsSurviveARestart() {
        restart()
        val first = loadList { it.loadLocalData(context) }
        // The seeded modes match the enum's declaration order, one entry each.
        assertEquals(WaterMarkEnumMode.values().toList(), first.map { it.mode })

        val db = WatermarkDbHelper.getInstance(context, "Water_Mark_DB.db", null, 1)
        val keep = WaterMarkBeanKeep().apply { mode = WaterMarkEnumMode.KEEP; name = "读书" }
        // Rewrites the KEEP row's JSON directly, giving it a name that the next seeding must leave
        // alone.
        db.writableDatabase.update("Water_Mark", ContentValues().apply { put("JSON", Gson().toJson(keep)) },
            "WaterMarkType=?", arrayOf("KEEP"))

        restart()
        // the next start seeds again: the edited row must stay as it is, and no row is added
        val second = loadList { it.loadLocalData(context) }
        // Still six entries, with the KEEP entry last at index 5 and its edited name kept.
        assertEquals(6, second.size)
        assertEquals("读书", (second[5] as WaterMarkBeanKeep).name)
        val rows = WatermarkDbHelper.getInstance(context, "Water_Mark_DB.db", null, 1)
            .readableDatabase.rawQuery("SELECT COUNT(*) FROM Water_Mark", null).apply { moveToFirst() }.getInt(0)
        assertEquals(6, rows)

        // A lookup leaves no cursor open.
        val open = ShadowCloseGuard.getErrors().size
        // CloseGuard errors are counted before and after the lookup. An unchanged count means the
        // lookup added no report of an unclosed resource.
        db.queryJsonByType("KEEP")
        assertEquals(open, ShadowCloseGuard.getErrors().size)
    }
}
