package app.config.permission.constants

/**
 * Permission groups the app asks for together.
 */
object Permissions {
    @JvmField
    val LOCATION = arrayOf(
        "android.permission.ACCESS_COARSE_LOCATION",
        "android.permission.ACCESS_FINE_LOCATION"
    )
}
