/*
 * Reports whether runtime permissions are granted, checking each one through ActivityCompat; the
 * location check reuses the general vararg check with its single fine-location entry.
 */
package com.torvora.banglakeyboard.banglalanguage.Utilss

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat

object PermissionUtils {

    val locationPerms: Array<String> = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,

    )

    public fun hasLocationPermissions(context: Context): Boolean {
        return hasPermissions(context, *locationPerms)
    }

     @JvmStatic
    fun hasPermissions(context: Context?, vararg permissions: String): Boolean {
        // A null context or an empty permission list skips the loop, so both cases return true.
        if (context != null && permissions.isNotEmpty()) {
            for (permission in permissions) {
                if (ActivityCompat.checkSelfPermission(
                        context,
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // Stops at the first permission that is not granted.
                    return false
                }
            }
        }
        return true
    }

}
