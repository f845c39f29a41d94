package app.watermark

/**
 * describe：回调
 */
interface ActionCallback {
    /**成功*/
    fun onSuccess()

    /**失败*/
    fun onFailure()
}
