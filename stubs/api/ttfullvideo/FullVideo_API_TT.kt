// Stand-in for the Toutiao full-screen video ad API (api.ttfullvideo): only its listener type.
package api.ttfullvideo

class FullVideo_API_TT {
    interface TTFullVideoListener {
        fun onObClose()
        fun onSkippedVideo()
        fun onVideoComplete()
        fun onError(code: Int, message: String)
        fun onObShow()
        fun onObVideoBarClick()
    }
}
