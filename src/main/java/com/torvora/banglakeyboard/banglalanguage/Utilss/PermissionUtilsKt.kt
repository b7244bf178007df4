/*
 * Asks for runtime permissions through KotlinPermissions and routes the outcome to the caller's
 * callbacks. Accepted permissions go to onSuccess one at a time, denied ones trigger onDenied and
 * a toast, and permanently denied ones send the user to this app's system details settings page
 * via openSettings.
 */
@file:JvmName("PermissionUtilsKt")

package com.torvora.banglakeyboard.banglalanguage.Utilss

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.torvora.banglakeyboard.banglalanguage.R
import com.kotlinpermissions.KotlinPermissions

fun Activity.requestAllPermissions(context:Context,onSuccess:(String)->Unit,onDenied:()->Unit,vararg allPerms: String){

    // The context must be a FragmentActivity, or this cast throws ClassCastException.
    KotlinPermissions.with(context as FragmentActivity) // where this is an FragmentActivity instance
        .permissions(*allPerms)
        .onAccepted { permissions ->//List of accepted permissions
            for (permission in permissions){
                onSuccess(permission)
            }
        }
        .onDenied { permissions ->//List of denied permissions
            for (permission in permissions){
                // onDenied takes no argument and runs once per denied permission, so two denied
                // permissions invoke it twice.
                onDenied()
            }
            Toast.makeText(context,
                getString(R.string.permisson_denied),
                Toast.LENGTH_LONG).show();
        }
        .onForeverDenied { permissions ->//List of forever denied permissions
            openSettings()
        }
        .ask()

}
fun Activity.openSettings(){
    var myAppSettings = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    myAppSettings.setData(Uri.fromParts("package", packageName, null));
    startActivityForResult(myAppSettings, 101);
}
