/*
 * A single shared helper that builds, shows and dismisses a borderless, full-width dialog with a
 * custom view and a window animation. Its companion object holds the one instance, the context
 * passed last and the dialog built last, so all callers share that state. Calls run in order:
 * getInstance, then setContentView to build the dialog, then showDialog. Each later getInstance
 * call first closes a dialog still on screen.
 */
package com.torvora.banglakeyboard.banglalanguage

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window

class CustomDialogClass private constructor() {
    fun setContentView(view: View?, isCancelable: Boolean): CustomDialogClass? {
        // Each call replaces the shared dialog with a new one built from the last stored context.
        dialog = Dialog(context!!)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setContentView(view!!)
        dialog!!.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        if (dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog!!.setCancelable(isCancelable)
        dialog!!.window!!.attributes.windowAnimations = R.style.dialogueStyle
        // Hands back the shared instance so showDialog can be chained.
        return dialogUtility
    }

    /**
     * Works only after setContentView, since dialog is null until then.
     */
    fun showDialog(): Dialog? {
        dialog!!.show()
        return dialog
    }

    fun dismissDialog() {
        if (dialog != null) {
            if (dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        }
    }

    companion object {
        private var context: Context? = null
        private var dialogUtility: CustomDialogClass? = null
        var dialog: Dialog? = null
            private set

        // Reuses the single instance and dismisses a dialog that is still showing.
        fun getInstance(con: Context?): CustomDialogClass? {
            context = con
            // The first call creates the instance; later calls keep it and close any open dialog.
            return if (dialogUtility == null) {
                dialogUtility = CustomDialogClass()
                dialogUtility
            } else {
                if (dialog != null) {
                    if (dialog!!.isShowing) {
                        dialog!!.dismiss()
                    }
                }
                dialogUtility
            }
        }
    }
}
