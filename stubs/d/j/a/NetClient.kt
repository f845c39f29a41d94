// Stand-in for the app's network library (d.j.a) and its server: requests are answered on the
// main thread from the local setting net_server/<path>; with none stored the request fails.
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
        val body = context.getSharedPreferences("net_server", Context.MODE_PRIVATE).getString(path, null)
        Handler(Looper.getMainLooper()).post {
            if (body != null) callback.onSuccess(NetResponse(body))
            else callback.onError(NetResponse(null, 404, "not found"))
        }
    }
}
