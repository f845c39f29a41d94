package app.watermark

/**
 * describe：回调
 */
interface ActionCallback {
    /**同意*/
    fun onAccept()

    /**拒绝*/
    fun onReject()
}
