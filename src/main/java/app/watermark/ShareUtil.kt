package app.watermark

import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.widget.Toast
import java.io.File

object ShareUtil {
    fun shareMedia(context: Context, paths: Array<String>, isVideo: Boolean) {
        try {
            val uris = ArrayList<Uri>()
            val sharingIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
            // NEW_TASK lets a non-Activity context start the chooser.
            sharingIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            if (isVideo) {
                sharingIntent.type = "video/*"
            } else {
                sharingIntent.type = "image/*"
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // The callback fires once per path. The chooser opens only after every path has
                // reported. With an empty paths array it never opens.
                MediaScannerConnection.scanFile(context, paths, null, object : MediaScannerConnection.OnScanCompletedListener {
                    override fun onScanCompleted(path: String?, uri: Uri) {
                        uris.add(uri)
                        if (paths.size == uris.size) {
                            sharingIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                            context.startActivity(Intent.createChooser(sharingIntent, "分享到"))
                        }
                    }
                })
            } else {
                for (item in paths) {
                    uris.add(Uri.fromFile(File(item)))
                }
                sharingIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                context.startActivity(Intent.createChooser(sharingIntent, "分享到"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context.applicationContext, "分享失败", Toast.LENGTH_SHORT).show()
        }
    }
}
