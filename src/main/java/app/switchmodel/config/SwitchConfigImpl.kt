/*
 * Writes the hot-start time and style from a parsed response into the switch_model_config
 * preferences. clearHotConfig writes the same values used for a missing key: -1 for time and 0 for
 * style.
 */
package app.switchmodel.config

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.vallelia.switchmodel.bean.SMBeanResponse

class SwitchConfigImpl : SwitchConfig {

    /**
     * HotSplashCallback also parses responses with this instance.
     */
    internal val gson = Gson()

    /**
     * 保存热启动配置
     *设置热启动
     * 同时 设置 热启动携带的参数
     * @param context
     * @param MBS
     */
    fun saveHotConfig(context: Context, MBS: SMBeanResponse) {
        // Both map values must be Doubles, which Gson produces for numbers in an untyped map.
        // toInt truncates, so 5.9 becomes 5, and a value of another type throws and is caught
        // below.
        try {
            // 热启动时间
            val hotTime =
                if ((MBS.data.elementAt(0)).customDataMap.containsKey("time")) {
                    ((MBS.data.elementAt(0)).customDataMap["time"] as Double).toInt()
                } else {
                    -1
                }
            context.getSharedPreferences("switch_model_config", Context.MODE_PRIVATE)
                .edit().putInt("hot_time", hotTime).apply()

            // 热启动样式
            val hotMode =
                if ((MBS.data.elementAt(0)).extendDataMap.containsKey("hotMode")) {
                    ((MBS.data.elementAt(0)).extendDataMap["hotMode"] as Double).toInt()
                } else {
                    0
                }
            // Each value is saved separately, so if the hotMode cast throws, hot_time has already
            // been written and hot_mode keeps its old value.
            context.getSharedPreferences("switch_model_config", Context.MODE_PRIVATE)
                .edit().putInt("hot_mode", hotMode).apply()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("SwitchModel", "HotSplash SetHotException: " + e.message)
        }
    }

    /**
     * 清除热启动
     */
    fun clearHotConfig(context: Context) {
        context.getSharedPreferences("switch_model_config", Context.MODE_PRIVATE)
            .edit().putInt("hot_mode", 0).apply()
        context.getSharedPreferences("switch_model_config", Context.MODE_PRIVATE)
            .edit().putInt("hot_time", -1).apply()
    }
}
