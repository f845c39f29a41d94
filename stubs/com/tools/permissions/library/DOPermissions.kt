// Stand-in for the permissions library (com.tools.permissions.library): checks, requests and
// result dispatch over Android's own permission calls.
package com.tools.permissions.library

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class DOPermissions private constructor() {

    interface DOPermissionsCallbacks {
        fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>)
        fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>)
    }

    companion object {
        private val instance = DOPermissions()

        @JvmStatic
        fun getInstance(): DOPermissions = instance
    }

    fun hasPermission(context: Context, vararg perms: String): Boolean = hasPermissions(context, *perms)

    fun hasPermissions(context: Context, vararg perms: String): Boolean =
        perms.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /** The rationale is the caller's to show; this asks the system at once. */
    fun requestPermissions(activity: Activity, rationale: String, requestCode: Int, vararg perms: String) {
        ActivityCompat.requestPermissions(activity, perms, requestCode)
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray, vararg receivers: Any) {
        val granted = ArrayList<String>()
        val denied = ArrayList<String>()
        permissions.forEachIndexed { i, perm ->
            if (grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED) granted.add(perm) else denied.add(perm)
        }
        receivers.filterIsInstance<DOPermissionsCallbacks>().forEach {
            if (granted.isNotEmpty()) it.onPermissionsGranted(requestCode, granted)
            if (denied.isNotEmpty()) it.onPermissionsDenied(requestCode, denied)
        }
    }
}
