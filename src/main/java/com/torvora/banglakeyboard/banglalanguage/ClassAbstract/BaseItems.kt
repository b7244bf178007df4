/*
 * Base for RecyclerView list entries: each subclass gives its view type and binds its own data
 * into a holder.
 */
package com.torvora.banglakeyboard.banglalanguage.ClassAbstract

import androidx.recyclerview.widget.RecyclerView

abstract class BaseItems {
    abstract fun itemType(): Int
    abstract fun bindItem(viewHolder: RecyclerView.ViewHolder?, position: Int)
}
