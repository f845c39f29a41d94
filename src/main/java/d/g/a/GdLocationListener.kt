/*
 * Receives either a finished GdLocationInfo or an error code with its message.
 */
package d.g.a

/**
 * Location Listener
 */
interface GdLocationListener {
    fun onSuccess(location: GdLocationInfo?)

    fun onError(errorCode: Int, errorMsg: String)
}
