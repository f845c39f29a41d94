// Stand-in for the app's network library (d.j.a) and its server: requests are answered on the
// main thread from the local setting net_server/<path>; the location-id list (path "gd_id")
// defaults to one entry for the asking app.
package d.j.a

import android.content.Context
import android.os.Handler
import android.os.Looper
import d.j.a.d.ResponseCallback
import d.j.a.j.NetResponse

object NetClient {
    const val GD_ID = "gd_id"

    @JvmStatic
    fun get(context: Context, path: String, callback: ResponseCallback) {
        val stored = context.getSharedPreferences("net_server", Context.MODE_PRIVATE).getString(path, null)
        val body = stored ?: if (path == GD_ID)
            "[{\"pkgName\":\"${context.packageName}\",\"locationIds\":[{\"id\":\"1\"}]}]" else null
        Handler(Looper.getMainLooper()).post {
            if (body != null) callback.onSuccess(NetResponse(body))
            else callback.onError(NetResponse(null, 404, "not found"))
        }
    }
}
