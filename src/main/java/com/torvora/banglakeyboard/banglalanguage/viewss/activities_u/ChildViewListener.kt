/*
 * Center-crops each ImageView added as a direct child of a watched ViewGroup; children already
 * present when it is attached keep their scale type.
 */
package com.torvora.banglakeyboard.banglalanguage.viewss.activities_u

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

internal class ChildViewListener : ViewGroup.OnHierarchyChangeListener {

    override fun onChildViewAdded(parent: View?, child: View?) {

        if (child is ImageView) {
            child.scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    override fun onChildViewRemoved(parent: View?, child: View?) {}
}
