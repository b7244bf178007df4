/*
 * A single shared helper that builds, shows and dismisses a borderless, full-width Android dialog.
 * The instance, the context it was last given and the dialog it last built all live in the
 * companion object, so every caller shares them. Calls must run in order: getInstance stores the
 * context, setContentView builds a new dialog with it, then showDialog displays it. Calling
 * getInstance again closes whatever dialog is still on screen, so only one shows at a time.
 */
package com.torvora.banglakeyboard.banglalanguage

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window

class CustomDialog private constructor() {
    fun setContentView(view: View?, isCancelable: Boolean): CustomDialog? {
        // A fresh Dialog is built on every call, replacing the shared one; it uses the context
        // from the last getInstance call.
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
        // Returns the shared instance so the caller can chain showDialog.
        return dialogUtility
    }

    /**
     * Needs setContentView to have run first, since dialog starts as null.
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
        private var dialogUtility: CustomDialog? = null
        /**
         * The last dialog built, readable by any caller but replaced only inside this class.
         */
        var dialog: Dialog? = null
            private set

        // Reuses the single instance and dismisses a dialog that is still showing.
        fun getInstance(con: Context?): CustomDialog? {
            context = con
            if (dialogUtility == null) {
                dialogUtility = CustomDialog()
            } else {
                if (dialog != null) {
                    if (dialog!!.isShowing) {
                        dialog!!.dismiss()
                    }
                }
            }
            return dialogUtility
        }
    }
}
