// Stand-in for the switch-config server behind network.*: the hot-splash answer is the JSON body
// in the local setting switch_config_server/hot_splash; with none set, the request fails.
package network

import android.content.Context
import network.callback.ResponseCallback
import network.model.NetResponse

object SwitchConfigServer {
    @JvmStatic
    fun requestHotSplash(context: Context, callback: ResponseCallback) {
        val body = context.getSharedPreferences("switch_config_server", Context.MODE_PRIVATE).getString("hot_splash", null)
        if (body == null) callback.onError(NetResponse(null, "no server")) else callback.onSuccess(NetResponse(body, null))
    }
}
