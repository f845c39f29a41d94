/*
 * Loads the device's media rows into the image picker and shows them. The invoke operator lazily
 * creates the shared MediaQuery and SelectSession singletons and copies the session config into
 * the query. It then runs one content-resolver query, drops unusable rows and builds a MediaData
 * list. That list is always posted to the UI thread, even when empty, where ResultPresenter either
 * builds the animated four-column grid and adapter on first use or resubmits the list. Any
 * exception instead shows a toast, and the cursor is closed on every path.
 */
package app.media

import android.database.Cursor
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.LayoutAnimationController
import android.view.animation.ScaleAnimation
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.watermark.camera.select.ImageSelectActivity
import com.vallelia.watermark.camera.select.ImageSelectListAdapter
import com.vallelia.watermark.camera.select.MediaData
import java.io.File

class LoadMediaCoroutine(private val activity: ImageSelectActivity) {

    /**
     * The whole scan runs in this call, and the UI is touched only through runOnUiThread.
     */
    suspend operator fun invoke() {
        val applicationContext = activity.applicationContext
        // Double-checked locking creates one shared MediaQuery, built from the application context
        // so the singleton does not hold on to the activity.
        if (MediaQuery.instance == null) {
            synchronized(MediaQuery::class.java) {
                if (MediaQuery.instance == null) {
                    MediaQuery.instance = MediaQuery(applicationContext.applicationContext)
                }
            }
        }
        val query = MediaQuery.instance!!
        if (SelectSession.instance == null) {
            synchronized(SelectSession::class.java) {
                if (SelectSession.instance == null) {
                    SelectSession.instance = SelectSession()
                }
            }
        }
        val session = SelectSession.instance!!
        // The query reads query.config later with "!!", so a session whose config is null fails on
        // the first image or media row; the exception is caught below and shows the error toast.
        query.config = session.config
        var cursor: Cursor? = null
        try {
            val selection = query.buildSelection(-1L)
            val selectionArgs = query.buildArgsForType(-1L)
            // Below Android 11 the older query form is used, sorted by "_id DESC" so newest ids
            // come first; from Android 11 on, selection and arguments go in a Bundle built by
            // buildQueryArgs.
            cursor = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                query.context.contentResolver
                    .query(MediaQuery.filesUri, MediaQuery.projection, selection, selectionArgs, "_id DESC")
            } else {
                val queryArgs = MediaQuery.buildQueryArgs(selection, selectionArgs)
                query.context.contentResolver.query(MediaQuery.filesUri, MediaQuery.projection, queryArgs, null)
            }
            // A null cursor skips both the list update and the toast, so the screen keeps whatever
            // it showed before.
            if (cursor != null) {
                val result = ArrayList<MediaData>()
                if (cursor.count > 0) {
                    // Column indices depend on the position of each name in MediaQuery.projection;
                    // a missing column makes getColumnIndexOrThrow throw, which ends up in the
                    // catch block.
                    val columnId = cursor.getColumnIndexOrThrow(MediaQuery.projection[0])
                    val columnData = cursor.getColumnIndexOrThrow(MediaQuery.projection[1])
                    val columnMime = cursor.getColumnIndexOrThrow(MediaQuery.projection[2])
                    val columnWidth = cursor.getColumnIndexOrThrow(MediaQuery.projection[3])
                    val columnHeight = cursor.getColumnIndexOrThrow(MediaQuery.projection[4])
                    val columnSize = cursor.getColumnIndexOrThrow(MediaQuery.projection[6])
                    val columnDuration = cursor.getColumnIndexOrThrow(MediaQuery.projection[5])
                    val columnBucket = cursor.getColumnIndexOrThrow(MediaQuery.projection[9])
                    val columnTitle = cursor.getColumnIndexOrThrow(MediaQuery.projection[8])
                    val columnDate = cursor.getColumnIndexOrThrow(MediaQuery.projection[10])
                    cursor.moveToFirst()
                    do {
                        val id = cursor.getLong(columnId)
                        val data = cursor.getString(columnData)
                        // From Android O on, items carry a content URI built from the row id;
                        // before that, the path is the raw file path from the data column.
                        val path =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) MediaQuery.buildUriForId(id) else data
                        // Rows with no path, or whose file is no longer on disk, are dropped.
                        val exists = data != null && File(data).exists()
                        if (!exists) {
                            continue
                        }
                        var mime = cursor.getString(columnMime)
                        // TextUtils.isEmpty also treats null as empty, so mime is never null after
                        // this and the later "mime!!" cannot fail.
                        if (TextUtils.isEmpty(mime)) {
                            mime = "image/jpeg"
                        }
                        // For images, the stored MIME type is replaced by "image/" plus the file
                        // extension, with the case kept. For example, "IMG_1.PNG" gives
                        // "image/PNG" and a name without a dot gives "image/jpeg". A content URI
                        // has no usable name, so the extension comes from the data path instead.
                        if (mime?.startsWith("image") == true) {
                            if (!TextUtils.isEmpty(path) && path.startsWith("content://")) {
                                if (!TextUtils.isEmpty(data)) {
                                    try {
                                        val fileName = File(data).name
                                        val lastDot = fileName.lastIndexOf(".")
                                        val suffix =
                                            if (lastDot == -1) "jpeg" else fileName.substring(lastDot + 1)
                                        mime = "image/$suffix"
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        mime = "image/jpeg"
                                    }
                                } else {
                                    mime = "image/jpeg"
                                }
                            } else if (!TextUtils.isEmpty(path)) {
                                try {
                                    val fileName = File(path).name
                                    val lastDot = fileName.lastIndexOf(".")
                                    val suffix =
                                        if (lastDot == -1) "jpeg" else fileName.substring(lastDot + 1)
                                    mime = "image/$suffix"
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    mime = "image/jpeg"
                                }
                            } else {
                                mime = "image/jpeg"
                            }
                            if (!query.config!!.isAllowGif && ("image/gif" == mime || "image/GIF" == mime)) {
                                continue
                            }
                            val width = cursor.getInt(columnWidth)
                            val height = cursor.getInt(columnHeight)
                            // Very tall images are skipped: at width 1000, a height of 3001 is
                            // dropped and a height of 3000 is kept.
                            if (height > width * 3) {
                                continue
                            }
                        }
                        // This check applies to every kept row, not only images.
                        if (mime?.startsWith("image/webp") == true || mime!!.startsWith("image/bmp")) {
                            continue
                        }
                        val width = cursor.getInt(columnWidth)
                        val height = cursor.getInt(columnHeight)
                        val dataSize = cursor.getLong(columnSize)
                        val duration = cursor.getLong(columnDuration)
                        val bucketId = cursor.getString(columnBucket)
                        val title = cursor.getString(columnTitle)
                        val dateAdd = cursor.getLong(columnDate)
                        val config = query.config!!
                        // Videos below a positive minSize are dropped, along with those whose size
                        // is zero or whose duration is not positive; with the default minSize of
                        // 2, a size of 1 is dropped.
                        if (mime.startsWith("video")) {
                            if (config.minSize > 0 && dataSize < config.minSize) {
                                continue
                            }
                            if (dataSize == 0L || duration <= 0L) {
                                continue
                            }
                        }
                        val item = MediaData(
                            id, path, data, title, bucketId, dataSize, mime,
                            width, height, duration, dateAdd
                        )
                        result.add(item)
                    } while (cursor.moveToNext())
                }
                // The list is posted even when empty, so ResultPresenter can switch to the
                // empty-state view.
                activity.runOnUiThread {
                    ResultPresenter.showResult(
                        activity,
                        result
                    )
                }
            }
        } catch (e: Exception) {
            // Any failure skips the list update and tells the user the load failed.
            e.printStackTrace()
            activity.runOnUiThread { Toast.makeText(activity, "加载图片出错", Toast.LENGTH_SHORT).show() }
        } finally {
            // The finally block closes the cursor on the success path and the failure path alike.
            if (cursor != null && !cursor.isClosed) {
                cursor.close()
            }
        }
    }

    private object ResultPresenter {
        /**
         * 显示查询结果
         *
         * @param activity 上下文
         * @param result   图片媒体结果
         */
        fun showResult(activity: ImageSelectActivity, result: MutableList<MediaData>) {
            // Requires the activity's recyclerView to be set before any result arrives, or "!!"
            // throws on the UI thread.
            val recyclerView: RecyclerView = activity.recyclerView!!
            if (result.isNotEmpty()) {
                activity.emptyText.visibility = View.GONE
                if (SelectSession.instance == null) {
                    synchronized(SelectSession::class.java) {
                        if (SelectSession.instance == null) {
                            SelectSession.instance = SelectSession()
                        }
                    }
                }
                val config =
                    SelectSession.instance!!.config
                // The OK text is shown when showOkText is false and hidden when it is true.
                if (!config!!.showOkText) {
                    activity.okText.visibility = View.VISIBLE
                } else {
                    activity.okText.visibility = View.INVISIBLE
                }
                // A missing adapter or layout manager marks the first load, which builds the grid
                // and adapter once; later loads only submit a new list to the existing adapter.
                if (recyclerView.adapter == null || recyclerView.layoutManager == null) {
                    //设置资源加载完，显示的动画
                    val set = AnimationSet(true)
                    // Each cell scales from 10% to full size around its own centre over 300 ms,
                    // slowing down as it ends.
                    val animation = ScaleAnimation(
                        0.1f,
                        1f,
                        0.1f,
                        1f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f
                    )
                    animation.interpolator = DecelerateInterpolator()
                    animation.duration = 300
                    set.addAnimation(animation)
                    set.duration = 300
                    val controller = LayoutAnimationController(set)
                    // The delay is a fraction of the animation duration, so each next cell starts
                    // 0.1 × 300 = 30 ms after the previous one.
                    controller.delay = 0.1f
                    controller.order = LayoutAnimationController.ORDER_NORMAL
                    //设置动画
                    recyclerView.layoutAnimation = controller
                    val layoutManager = GridLayoutManager(
                        activity.applicationContext,
                        4,
                        GridLayoutManager.VERTICAL,
                        false
                    )
                    recyclerView.layoutManager = layoutManager
                    recyclerView.setHasFixedSize(true)
                    if (SelectSession.instance == null) {
                        synchronized(SelectSession::class.java) {
                            if (SelectSession.instance == null) {
                                SelectSession.instance = SelectSession()
                            }
                        }
                    }
                    val showSelectCountText =
                        SelectSession.instance!!.config!!.showOkText
                    if (SelectSession.instance == null) {
                        synchronized(SelectSession::class.java) {
                            if (SelectSession.instance == null) {
                                SelectSession.instance = SelectSession()
                            }
                        }
                    }
                    val maxCount =
                        SelectSession.instance!!.config!!.maxCount
                    // The adapter is stored on the activity so later loads reach it through
                    // activity.adapter, and selection events are sent to activity.deliverResult.
                    activity.adapter = ImageSelectListAdapter(
                        showSelectCountText,
                        maxCount, SelectionAdapterListener(activity)
                    )
                    recyclerView.adapter = activity.adapter
                    activity.adapter?.submitList(result)
                    // Scheduling the layout animation after the list is submitted makes it play on
                    // the grid's first layout pass.
                    recyclerView.scheduleLayoutAnimation()
                } else {
                    activity.adapter?.submitList(result)
                }
            } else {
                // An empty result leaves the adapter with its previous list and only swaps which
                // labels are visible.
                activity.emptyText.visibility = View.VISIBLE
                activity.okText.visibility = View.INVISIBLE
            }
        }
    }
}
