/*
 * Manages the app's photo and video files on external storage: it fixes their folders, deletes
 * files and asks the media scanner to refresh, and lists them from MediaStore. loadMediaBeans
 * queries the shared files table with the projection, selection and sort order below, then filters
 * each row against the real file system and the folder names taken from photoDir and videoDir.
 * lastPathSegment reads the folder name for that filter. deleteMediaFile and scanMediaFile keep
 * the system media index in step after a file changes.
 */
package app.watermark

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils

import androidx.core.content.FileProvider

import com.vallelia.watermark.camera.bean.MediaBean

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

object MediaFileUtils {
    /**
     * The folder name of videoDir is the folder loadMediaBeans accepts for videos, and the last
     * segment of photoDir is the one it accepts for images.
     */
    val photoDir =
        Environment.getExternalStorageDirectory().path + "/DCIM/WatermarkCamera/"
    val videoDir =
        Environment.getExternalStorageDirectory().path + "/DCIM/WatermarkCamera/WatermarkCameraVideo/"

    /**
     * 确保目录存在
     *
     * @param path
     */
    fun ensureDir(path: String) {
        val file = File(path)
        if (!file.exists()) {
            file.mkdirs()
        }
    }

    /**
     * 删除媒体文件
     *
     * @param context
     * @param filePath
     * @return
     */
    fun deleteMediaFile(context: Context, filePath: String): Boolean {
        val file = File(filePath)
        // Counts as success when the path is not a regular file or is already gone, so deleting a
        // missing file returns true; only a failed delete() returns false.
        val success = !file.isFile || !file.exists() || file.delete()
        //刷新
        try {
            val action = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            var dirUri: Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                action.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                dirUri = FileProvider.getUriForFile(
                    context,
                    context.packageName + ".fileprovider",
                    File(photoDir)
                )
            } else {
                dirUri = Uri.fromFile(File(photoDir))
            }
            action.data = dirUri
            context.sendBroadcast(action)
            // Also scans the deleted path itself so the media index drops its entry.
            scanMediaFile(context, filePath)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return success
    }

    /**
     * 扫描媒体文件
     *
     * @param context
     * @param filePath
     */
    fun scanMediaFile(context: Context, filePath: String) {
        MediaScannerConnection.scanFile(context, arrayOf(filePath), null, null)
    }

    /**
     * 取得分割后取最后的一个值
     *
     * @param filePath
     * @return
     */
    fun lastPathSegment(filePath: String?): String {
        // Kotlin split keeps empty pieces, so "/storage/DCIM/WatermarkCamera" splits into "",
        // "storage", "DCIM", "WatermarkCamera" and returns "WatermarkCamera", while a trailing
        // slash yields "".
        if (filePath == null || filePath.isEmpty()) return ""
        val splitStrings = filePath.split("/".toRegex()).toTypedArray()
        return if (splitStrings.isNotEmpty()) splitStrings[splitStrings.size - 1] else ""
    }

    val mediaProjection = arrayOf(
        MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA,
        MediaStore.Files.FileColumns.DISPLAY_NAME, MediaStore.Files.FileColumns.DATE_MODIFIED,
        MediaStore.Files.FileColumns.MIME_TYPE, MediaStore.Files.FileColumns.SIZE,
        MediaStore.Video.Media.DURATION
    )

    /**
     * Restricts rows by media type and to files with a size above zero.
     */
    val mediaSelection =
        "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? " + "OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?)" + " AND " + MediaStore.Files.FileColumns.SIZE + ">0"
    val filesUri: Uri = MediaStore.Files.getContentUri("external")
    /**
     * Newest modified first, so the returned list is already ordered for display.
     */
    val sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"

    /**
     * 获取所有视频或图片媒体
     *
     * @param context
     * @return
     */
    fun loadMediaBeans(context: Context, isVideo: Boolean): ArrayList<MediaBean> {
        val list = ArrayList<MediaBean>()
        try {
            val selectionArgsPhoto =
                arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString())
            val selectionArgsVideo =
                arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())
            // isVideo picks which media type constant fills the selection arguments.
            val mediaSelectionArgs = if (isVideo) selectionArgsVideo else selectionArgsPhoto
            val cursor: Cursor? = context.contentResolver.query(
                filesUri,
                mediaProjection,
                mediaSelection,
                mediaSelectionArgs,
                sortOrder
            )
            if (cursor != null && cursor.moveToFirst()) {
                val pathIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
                val nameIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME)
                val typeIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE)
                val sizeIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE)
                val durationIndex = cursor.getColumnIndex(MediaStore.Video.Media.DURATION)
                do {
                    val path = cursor.getString(pathIndex)
                    val name = cursor.getString(nameIndex)
                    val type = cursor.getString(typeIndex)
                    // In a do-while, continue jumps to the moveToNext check, so skipped rows still
                    // advance the cursor.
                    if (TextUtils.isEmpty(path) || TextUtils.isEmpty(type)) continue
                    val file = File(path)
                    // MediaStore can still hold rows for files that were deleted outside the app,
                    // so every path is checked on disk.
                    if (!file.exists() || !file.isFile) continue
                    val parentFile = File(path).parentFile
                    if (parentFile != null) {
                        //获取到文件夹名
                        val folder = lastPathSegment(parentFile.absolutePath)
                        // Stays "0" if formatting the modification time fails; the format yields
                        // year.month.day with dots.
                        var fileTime: String = "0"
                        try {
                            fileTime = SimpleDateFormat("yyyy.MM.dd").format(Date(file.lastModified()))
                        } catch (ex: Exception) {
                        }
                        val bean = MediaBean()
                        // Videos are kept only from the WatermarkCameraVideo folder and carry size
                        // and duration; other non-GIF types are kept only from WatermarkCamera, so
                        // files the app did not save are left out.
                        if (type.contains("video")) {
                            if (folder == "WatermarkCameraVideo") {
                                bean.path = path
                                bean.name = name
                                bean.time = fileTime
                                bean.size = cursor.getLong(sizeIndex)
                                bean.duration = cursor.getLong(durationIndex)
                                bean.isVideo = true
                                list.add(bean)
                            }
                        } else if (type != "image/gif") {
                            if (folder == "WatermarkCamera") {
                                bean.path = path
                                bean.name = name
                                bean.time = fileTime
                                bean.isVideo = false
                                list.add(bean)
                            }
                        }
                    }
                } while (cursor.moveToNext())
            }
            // Also runs when moveToFirst found no rows; it is skipped only when an exception
            // leaves the try early, and any exception returns the rows collected up to that point.
            cursor?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }
}
