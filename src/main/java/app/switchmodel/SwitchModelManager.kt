/*
 * Provides one shared manager. Its config property creates the holder and its SwitchConfigImpl on
 * first read and returns the same object on later reads.
 */
package app.switchmodel

import app.switchmodel.config.SwitchConfig
import app.switchmodel.config.SwitchConfigImpl

class SwitchModelManager {

    private var holder: ConfigHolder? = null

    val config: SwitchConfig get() {
        // 如果 holder 为 null，直接创建
        if (holder == null) {
            holder = ConfigHolder()
        }
        val configHolder = holder!!
        // 如果 holder 的 config 为 null，创建 SwitchConfigImpl
        if (configHolder.config == null) {
            configHolder.config = SwitchConfigImpl()
        }
        // 返回 config，这里用 !! 强制转换，因为我们已经确保它不为 null
        return configHolder.config!!
    }

    companion object {
        @Volatile
        private var instance: SwitchModelManager? = null

        /**
         * Double-checked locking on the companion: once the volatile field is set, later calls
         * skip the lock.
         */
        @JvmStatic
        fun getInstance(): SwitchModelManager =
            instance ?: synchronized(this) { instance ?: SwitchModelManager().also { instance = it } }
    }
}
