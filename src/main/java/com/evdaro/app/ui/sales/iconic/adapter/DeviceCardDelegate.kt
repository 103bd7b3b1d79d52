/*
 * Shows SelectDeviceItem entries as device cards inside a ListAdapter. The delegate accepts only
 * SelectDeviceItem data and builds a DeviceCardViewHolder that inflates the device card layout.
 * Each time a row is bound, the holder fills in the image, name and price texts and attaches the
 * item's action to the whole card.
 */
package com.evdaro.app.ui.sales.iconic.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evdaro.app.actions.ArgsAction
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.base.list.ListAdapter
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.base.list.AbstractListItem
import com.evdaro.app.ui.base.list.ListViewHolder
import com.evdaro.app.ui.sales.iconic.model.SelectDeviceItem
import com.evdaro.app.util.single
import com.evdaro.care.R
import com.squareup.picasso.Picasso

class DeviceCardDelegate(layout: Int) : AbstractListItem<SelectDeviceItem>(layout, null) {

    override fun canHandle(data: ListItem): Boolean {
        return data is SelectDeviceItem
    }

    override fun createViewHolder(
        parent: ViewGroup,
        onAction: ((action: ClickAction, index: Int) -> Unit)?,
        adapter: ListAdapter<*>
    ): ListViewHolder<SelectDeviceItem> {
        return DeviceCardViewHolder(parent, R.layout.list_item_iconic_device_card, onAction, adapter)
    }

    class DeviceCardViewHolder(
        parent: ViewGroup,
        layoutId: Int,
        onAction: ((action: ClickAction, index: Int) -> Unit)?,
        adapter: ListAdapter<*>
    ) : ListViewHolder<SelectDeviceItem>(parent, layoutId, onAction, adapter) {

        private var detailsContainer: ViewGroup = itemView.findViewById(R.id.details)
        private val deviceImage: ImageView = itemView.findViewById(R.id.deviceImage)
        private val deviceName: TextView = itemView.findViewById(R.id.deviceName)
        private val priceLabel: TextView = itemView.findViewById(R.id.priceLabel)
        private val devicePrice: TextView = itemView.findViewById(R.id.devicePrice)

        override fun setItem(data: SelectDeviceItem) {
            super.setItem(data)

            // The Picasso builder is set up across separate statements; the placeholder must be
            // set before into(), because into() is the call that starts the load into deviceImage.
            val request = Picasso.get().load(data.deviceData.deviceImagePath)
            request.placeholder(R.drawable.ic_upgrade_phone_placeholder)
            request.into(deviceImage)

            deviceName.setText(data.deviceData.name)
            priceLabel.setText(data.deviceData.priceLabel)
            devicePrice.setText(data.deviceData.priceValue)

            // Precondition: longClickListener must be an ArgsAction; any other value, null
            // included, makes this cast throw when the block runs.
            itemView.single {
                val action = (data.longClickListener as ArgsAction)
                    // The action is given this card's details container and its device data before
                    // execute(), so it works on the card that was tapped and not on another row.
                    action.withArgs(detailsContainer, data.deviceData)

                action.execute()
            }
        }
    }
}
