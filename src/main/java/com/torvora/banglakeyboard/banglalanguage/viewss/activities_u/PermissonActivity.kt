/*
 * Makes sure RECORD_AUDIO is granted. If it already is, the activity finishes at once. Otherwise a
 * non-cancelable dialog explains why the permission is needed. Cancel finishes the activity after
 * a toast. Allow runs requestAllPermissions and finishes once a permission is accepted or denied.
 */
package com.torvora.banglakeyboard.banglalanguage.viewss.activities_u

import android.Manifest
import android.app.AlertDialog
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.torvora.banglakeyboard.banglalanguage.R
import com.torvora.banglakeyboard.banglalanguage.Utilss.PermissionUtils
import com.torvora.banglakeyboard.banglalanguage.Utilss.requestAllPermissions

class PermissonActivity : FragmentActivity() {
    var main_layout: RelativeLayout? =null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.permission_activity)
        // Runs before main_layout is looked up. When the permission is already granted, finish()
        // is requested here, but onCreate still continues through the lines below.
        checkAndDoPermission()
        main_layout=findViewById<RelativeLayout>(R.id.main_layout)
        // An empty listener makes the layout clickable, so taps on it are consumed without any
        // effect.
        main_layout!!.setOnClickListener {  }
    }

    private fun checkAndDoPermission() {
        if (!PermissionUtils.hasPermissions(this,Manifest.permission.RECORD_AUDIO)) {
            showPermissionAlert(resources.getString(R.string.audio_permission_dialoug_message),false)
        }else{
            finish()
        }
    }

    private fun showPermissionAlert(message:String,cancelable:Boolean) {
        val alertDialog = AlertDialog.Builder(this).create()
        // Setting Dialog Title
        alertDialog.setTitle("Alert")
        // Passed false, so back presses and taps outside cannot dismiss the dialog, and the user
        // must pick a button.
        alertDialog.setCancelable(cancelable)
        // Setting Dialog Message
        alertDialog.setMessage(message)
        // Setting Negative "Cancel" Button
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,"Cancel"
        ) { dialog, _ ->

            dialog.dismiss()
            Toast.makeText(this,"First Allow the Permission.",Toast.LENGTH_SHORT).show();
            finish()
        }

        // Setting Positive "Allow" Button
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,"Allow"
        ) { dialog, _ ->
            requestAllPermissions(this, onSuccess = {
                dialog.dismiss()
                finish()
            }, onDenied = {
                dialog.dismiss()
                finish()
            },Manifest.permission.RECORD_AUDIO)
        }

        // Showing Alert Message
        alertDialog.show()
    }

}
