/*
 * Outcome callbacks for a permission request: all granted, or denied.
 */
package com.raldaren.aibot.utils

interface PermissionCallback {
    fun onAllPermissionOk()

    fun onPermissionDenied()
}
