/*
 * Binds a DeviceWallItemVM into one device-wall tile. Most fields come from the view model's
 * nested item, while the promo label and the compatibility flag come from the view model itself.
 * The delegate accepts any DeviceWallItemVM and always inflates list_item_device_wall_item, whose
 * views are reached through synthetic accessors on itemView. Every optional element is reset
 * before it is set, so a recycled tile shows only the current device, and a tap hands the device
 * to the view model's action.
 */
package com.evdaro.app.ui.sales.evaluation.options

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.evdaro.app.actions.ArgsAction
import com.evdaro.app.ui.base.list.AbstractListItem
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.base.list.ListAdapter
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.base.list.ListViewHolder
import com.evdaro.app.ui.sales.evaluation.devicemodels.DeviceWallItemVM
import com.evdaro.app.util.Money
import com.evdaro.app.util.ViewTextHelper
import com.evdaro.app.util.setThrottledClickListener
import com.evdaro.care.R
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.list_item_device_wall_item.view.*

class DeviceWallDelegate(@LayoutRes defaultViewType: Int) : AbstractListItem<DeviceWallItemVM>(defaultViewType, null) {

    override fun createViewHolder(
        parent: ViewGroup,
        clickHandler: ((ClickAction, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ): ListViewHolder<DeviceWallItemVM> =
        DeviceWallViewHolder(parent, R.layout.list_item_device_wall_item, clickHandler, adapter)

    override fun canHandle(data: ListItem): Boolean = data is DeviceWallItemVM

    class DeviceWallViewHolder(
        parent: ViewGroup,
        @LayoutRes layoutId: Int,
        clickHandler: ((ClickAction, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ) : ListViewHolder<DeviceWallItemVM>(parent, layoutId, clickHandler, adapter) {


        /**
         * The row item is the view model's device item.
         */
        override fun setItem(data: DeviceWallItemVM) {
            super.setItem(data)
            val item = data.item

            with(itemView) {
                deviceName.text = item.itemName
                // The image URL is loaded only when it is non-empty. Otherwise the placeholder is
                // set directly, so no stale image remains.
                if (!item.itemImageUrl.isNullOrEmpty()) Picasso.get().load(item.itemImageUrl)
                    .error(R.drawable.ic_upgrade_phone_placeholder)
                    .into(deviceImage)
                else {
                    Picasso.get().cancelRequest(deviceImage)
                    deviceImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_upgrade_phone_placeholder))
                }
                // The rating is reset first and set only when itemRating is present.
                deviceRating.rating = 0f
                // A present rating replaces the zero set just above. For example, an itemRating of
                // 4 becomes 4.0f on deviceRating.
                item.itemRating?.toFloat()?.let {
                    deviceRating.rating = it
                }

                dueFirstLabel.text = item.dueFirstLabel
                dueFirstValue.text = Money.of(item.dueFirstValue).toString()
                dueSecondLabel.text = item.dueSecondLabel
                dueSecondValue.text = Money.of(item.dueSecondValue).toString()

                // Each old price starts hidden and is shown, struck through, only when its
                // strikethrough value exists. The first and second amounts are handled
                // independently of each other.
                dueFirstOldValue.visibility = View.GONE
                item.dueFirstStrikethrough?.let {
                    dueFirstOldValue.text = ViewTextHelper.strikethrough(Money.of(it).toString())
                    dueFirstOldValue.visibility = View.VISIBLE
                }

                dueSecondOldValue.visibility = View.GONE
                item.dueSecondStrikethrough?.let {
                    dueSecondOldValue.text = ViewTextHelper.strikethrough(Money.of(it).toString())
                    dueSecondOldValue.visibility = View.VISIBLE
                }

                // The promo label comes from the view model rather than from its item, and it
                // stays hidden unless present.
                devicePromoLabel.visibility = View.GONE
                data.devicePromoLabel?.let { devicePromoLabelCharSeq ->
                    devicePromoLabel.visibility = View.VISIBLE
                    devicePromoLabel.text = devicePromoLabelCharSeq
                }

                // The listener sits on the whole tile and is installed again on each bind. It
                // treats the view model's longClickListener as an ArgsAction, gives it details and
                // the device item, and then runs it.
                setThrottledClickListener {
                    val action = data.longClickListener as ArgsAction
                    action.withArgs(details, item)
                    action.execute()
                }
                // An empty hcDeviceWallLabel removes the label from the layout, and any other
                // value shows it.
                if (item.hcDeviceWallLabel.isEmpty()) {
                    hcDeviceWallLabel.visibility = View.GONE
                } else {
                    hcDeviceWallLabel.visibility = View.VISIBLE
                    hcDeviceWallLabel.text = item.hcDeviceWallLabel
                }
                // The view model's isTmoCompatible flag chooses which of two indicator drawables
                // to show, so the indicator is set on every bind.
                val drawable = if (data.isTmoCompatible) R.drawable.ic_tmo_compat_device
                else R.drawable.ic_tmo_non_compat_device
                tmoCapableDeviceIndicator.setImageDrawable(ContextCompat.getDrawable(context, drawable))
            }
        }
    }
}
