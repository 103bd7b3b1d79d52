/*
 * Binds an ImageItem into an icon-with-caption tile, and on every bind sets the tile's width to a
 * quarter of the display width. The caption is converted from HTML to plain text and is hidden
 * when empty. The image is loaded by Picasso with a placeholder shown on error, or is cleared when
 * there is no source.
 */
package com.evdaro.app.ui.sales.evaluation.options

import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.evdaro.app.ui.base.list.AbstractListItem
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.base.list.ListAdapter
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.base.list.ListViewHolder
import com.evdaro.app.ui.sales.evaluation.devicemodels.ImageItem
import com.evdaro.app.util.ViewTextHelper
import com.evdaro.care.R
import com.squareup.picasso.Picasso

class IconCaptionDelegate(@LayoutRes defaultViewType: Int) : AbstractListItem<ImageItem>(defaultViewType, null) {

    override fun createViewHolder(
        parent: ViewGroup,
        clickHandler: ((ClickAction, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ): ListViewHolder<ImageItem> =
        IconCaptionViewHolder(parent, R.layout.list_item_icon_with_caption, clickHandler, adapter)

    override fun canHandle(data: ListItem): Boolean = data is ImageItem

    class IconCaptionViewHolder(
        parent: ViewGroup,
        @LayoutRes layoutId: Int,
        clickHandler: ((ClickAction, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ) : ListViewHolder<ImageItem>(parent, layoutId, clickHandler, adapter) {

        private val icon: ImageView = itemView.findViewById(com.qualtrics.R.id.icon)
        private val caption: TextView = itemView.findViewById(R.id.icon_caption)

        override fun setItem(data: ImageItem) {
            super.setItem(data)
            // The holder itself is the click listener, and it is set again on each bind.
            itemView.setOnClickListener(this)

            with(itemView.context) {
                //adjust width so that there's a maximum of 4 items per row
                val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val size = Point()
                wm.defaultDisplay.getSize(size)
                // Integer division drops any remainder: a display 1080 pixels wide gives 270 per
                // tile, and a 1082-pixel display also gives 270.
                val itemWidth = size.x / 4
                // The changed params are assigned back to the view so that it picks up the new
                // width.
                with(itemView.layoutParams) {
                    width = itemWidth
                    itemView.layoutParams = this
                }

                caption.visibility = View.VISIBLE
                if (data.imageCaption.isNotEmpty())
                    caption.text = ViewTextHelper.htmlToPlainText(data.imageCaption)
                else
                    caption.visibility = View.GONE
                // A missing or empty source cancels any pending load for this view and leaves the
                // icon blank. The placeholder appears only after a failed load.
                data.imageSource.let {
                    if (!it.isNullOrEmpty()) Picasso.get().load(data.imageSource)
                        .error(R.drawable.ic_upgrade_phone_placeholder)
                        .into(icon)
                    else {
                        Picasso.get().cancelRequest(icon)
                        icon.setImageDrawable(null)
                    }
                }
            }
        }
    }
}
