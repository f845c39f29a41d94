package d.g.a

/**
 * Api key 获取是否成功
 */
interface ApiKeyCallback {
    /**
     * Fired once the matching location ids are written to preferences.
     */
    fun onSuccess()
    fun onError(errMsg: String)
    fun onFinish()
}
