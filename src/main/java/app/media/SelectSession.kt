/*
 * Holds the picker config in one shared, lazily created volatile instance.
 */
package app.media

import android.annotation.SuppressLint

class SelectSession {

    @JvmField var config: SelectConfig? = null

    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmField @Volatile
        var instance: SelectSession? = null
    }
}
