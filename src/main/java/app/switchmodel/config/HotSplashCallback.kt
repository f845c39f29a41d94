/*
 * Applies the server's switch response to the stored hot-start settings. The body is parsed with
 * the config's Gson. An open first entry is saved, while a closed first entry or an empty data
 * list clears the settings.
 */
package app.switchmodel.config

import android.content.Context
import android.util.Log
import com.vallelia.switchmodel.bean.SMBeanResponse
import network.callback.ResponseCallback
import network.model.NetResponse

class HotSplashCallback(private val config: SwitchConfigImpl, private val context: Context) : ResponseCallback() {

    override fun onError(netResponse: NetResponse<String>?) {
        super.onError(netResponse)
        Log.e("SwitchModel", "HotSplash FialdException: " + netResponse?.message)
    }

    override fun onSuccess(netResponse: NetResponse<String>?) {
        val response = netResponse?.body
        if (response == null) {
            Log.e("SwitchModel", "HotSplash FialdException: response.body() is Null")
        } else {
            try {
                val MBS = config.gson.fromJson(response, SMBeanResponse::class.java)
                // Only the first data entry decides; later entries are ignored.
                if (MBS != null && MBS.data != null && !MBS.data.isEmpty()) {
                    if ((MBS.data.elementAt(0)).isAdIsOpen) {
                        config.saveHotConfig(context, MBS)
                    } else {
                        Log.e("SwitchModel", "HotSplash Off")
                        config.clearHotConfig(context)
                    }
                } else {
                    // A null body, or one that parses to null such as an empty string, is only
                    // logged and leaves the stored settings unchanged. An empty data list clears
                    // them instead.
                    if (MBS == null) {
                        Log.e("SwitchModel", "HotSplash FialdException: response fromJson is Null")
                    } else {
                        Log.e("SwitchModel", "HotSplash Off")
                        config.clearHotConfig(context)
                    }
                }
            } catch (e: Exception) {
                // Malformed JSON also leaves the stored settings as they were.
                e.printStackTrace()
                Log.e("SwitchModel", "HotSplash FromJsonException: " + e.message)
            }
        }
    }
}
