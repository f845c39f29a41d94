/*
 * A private constructor and an eager companion instance make getInstance return the same object
 * each time, so all callers share one popupWindow slot, which is null until set.
 */
package camera.ui.manager

import d.d.d.PermissionAlertPopup

/**
 * 持有当前的权限申请窗口
 */
class PermissionPopupManager private constructor() {
    var popupWindow: PermissionAlertPopup? = null

    companion object {
        private val instance = PermissionPopupManager()

        @JvmStatic
        fun getInstance(): PermissionPopupManager = instance
    }
}
