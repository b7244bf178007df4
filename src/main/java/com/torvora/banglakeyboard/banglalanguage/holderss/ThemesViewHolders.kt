/*
 * Binds one theme row. It loads the row's preview image with Picasso and shows a tick only when
 * the theme id matches the id stored under PREF_SELECTED_THEME in TinyDB. Tapping the row ticks it
 * at once and passes its theme to the adapter's onClick callback.
 */
package com.torvora.banglakeyboard.banglalanguage.holderss

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.torvora.banglakeyboard.banglalanguage.Datas.PREF_SELECTED_THEME
import com.torvora.banglakeyboard.banglalanguage.Modelss.ThemeModels
import com.torvora.banglakeyboard.banglalanguage.R
import com.notifications.firebase.utils.TinyDB
import com.squareup.picasso.Picasso

class ThemesViewHolders(
    var view: View,
    var onClick: (ThemeModels) -> Unit
) :
    RecyclerView.ViewHolder(
        view
    ) {

    fun bindData(theme: ThemeModels?, position: Int) {

        // A null theme leaves the row's views and click listener as they were.
        theme?.let {


            Picasso
                .get()
                .load(theme.getimage_resouce())
                .into(view.findViewById<ImageView>(R.id.iv_image))


            // The next bind redraws the tick from the stored id, so this tick lasts only if the
            // saved id changes to this theme.
            view.setOnClickListener { view.findViewById<ImageView>(R.id.chekboz).setImageResource(R.drawable.ic_tick); onClick(theme) }

            if (TinyDB.getInstance(view.context).getInt(PREF_SELECTED_THEME) == theme.getThemeId()
            ) {
                view.findViewById<ImageView>(R.id.chekboz)
                    .setImageResource(R.drawable.ic_tick)
            } else {

                view.findViewById<ImageView>(R.id.chekboz)
                    .setImageResource(android.R.drawable.screen_background_light_transparent)
            }


        }
    }

}
