/*
 * Shows a list of themes in a RecyclerView by wrapping each ThemeModels in a private StatusItem
 * that binds itself to a ThemesViewHolders. setData fills the backing list, getItemViewType reads
 * each item's type, onCreateViewHolder inflates item_theme whatever type is asked for, and
 * onBindViewHolder hands the holder to the item at that position. onThemeClick is passed to every
 * holder it creates.
 */
package com.torvora.banglakeyboard.banglalanguage.viewss.adapters_u

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torvora.banglakeyboard.banglalanguage.ClassAbstract.BaseItems
import com.torvora.banglakeyboard.banglalanguage.Modelss.ThemeModels
import com.torvora.banglakeyboard.banglalanguage.R
import com.torvora.banglakeyboard.banglalanguage.holderss.ThemesViewHolders

class ThemesListAdapter(
    var nativeAdId: String,
    var onThemeClick: (ThemeModels) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The ordinals double as RecyclerView view type ints: NATIVE_AD is 0 and REAL_ITEM is 1.
     */
    enum class ItemType {
        NATIVE_AD, REAL_ITEM
    }

    private var itemsList = ArrayList<BaseItems>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view : View = LayoutInflater.from(parent.context).inflate(R.layout.item_theme, parent, false)
        return ThemesViewHolders(view, onThemeClick)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (itemsList[position]).bindItem(holder, position)
    }

    override fun getItemCount(): Int {
        return itemsList.size
    }

    /**
     * A null themeList leaves the adapter empty. Each call rebuilds the whole list and redraws
     * every row.
     */
    fun setData(isNativeEnableInList: Boolean, themeList: ArrayList<ThemeModels>?) {
        itemsList.clear()
        themeList?.forEach {
            itemsList.add(StatusItem(it))
        }
        notifyDataSetChanged()
    }


    /**
     * Items added by setData are StatusItems, which report REAL_ITEM, so they get 1 here; an item
     * reporting any other type gets NATIVE_AD's 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if ((itemsList[position]).itemType() == ItemType.REAL_ITEM.ordinal)
            ItemType.REAL_ITEM.ordinal
        else
            ItemType.NATIVE_AD.ordinal
    }

    private class StatusItem(var theme: ThemeModels) : BaseItems() {

        override fun itemType(): Int {
            return ItemType.REAL_ITEM.ordinal
        }

        /**
         * The cast holds because onCreateViewHolder only creates ThemesViewHolders; position is
         * passed through unchanged.
         */
        override fun bindItem(viewHolder: RecyclerView.ViewHolder?, position: Int) {
            (viewHolder as ThemesViewHolders).bindData(theme, position)
        }
    }


}
