package app.watermark

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File

object ShareUtil {
    fun shareMedia(context: Context, paths: Array<String>, isVideo: Boolean) {
        try {
            val uris = ArrayList<Uri>()
            val sharingIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
            // NEW_TASK lets startActivity run from a non-Activity context such as the application
            // context.
            sharingIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            if (isVideo) {
                sharingIntent.type = "video/*"
            } else {
                sharingIntent.type = "image/*"
            }
            // From API 24, handing raw file uris to another app throws, so content uris with a
            // read grant are used; older versions share plain file uris.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // Each file goes out as a content uri of the app's FileProvider.
                for (item in paths) {
                    // getUriForFile throws for a path outside the provider's configured roots, and
                    // the catch below turns that into the failure toast.
                    uris.add(FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(item)))
                }
            } else {
                for (item in paths) {
                    uris.add(Uri.fromFile(File(item)))
                }
            }
            sharingIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            context.startActivity(Intent.createChooser(sharingIntent, "分享到"))
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context.applicationContext, "分享失败", Toast.LENGTH_SHORT).show()
        }
    }
}
