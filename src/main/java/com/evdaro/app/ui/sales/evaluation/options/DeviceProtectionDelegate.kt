/*
 * Binds a DeviceLineItem into a device-protection card in a list driven by the shared list
 * framework. The delegate claims any DeviceLineItem through canHandle and creates a holder for the
 * fixed list_item_device_protection layout, and the holder fills the card on every setItem. Each
 * bind sets the title, disclosure link, border, icon or fallback text, description, price, nested
 * services list and disclaimer. Optional parts are reset on each bind so a recycled holder shows
 * only the current item.
 */
package com.evdaro.app.ui.sales.evaluation.options

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.evdaro.app.ViewIds
import com.evdaro.app.ui.base.list.AbstractListItem
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.base.list.ListAdapter
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.base.list.ListViewHolder
import com.evdaro.app.ui.sales.evaluation.devicemodels.DeviceLineItem
import com.evdaro.app.util.DebouncedClickListener
import com.evdaro.app.util.Money
import com.evdaro.app.util.ViewTextHelper
import com.evdaro.app.util.setThrottledClickListener
import com.evdaro.care.R
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

class DeviceProtectionDelegate(@LayoutRes defaultViewType: Int) : AbstractListItem<DeviceLineItem>(defaultViewType, null) {

    override fun createViewHolder(
        parent: ViewGroup,
        clickHandler: ((ClickAction, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ): ListViewHolder<DeviceLineItem> =
        DeviceProtectionViewHolder(parent, R.layout.list_item_device_protection, clickHandler, adapter)

    override fun canHandle(data: ListItem): Boolean = data is DeviceLineItem

    class DeviceProtectionViewHolder(
        parent: ViewGroup,
        @LayoutRes layoutId: Int,
        clickHandler: ((ClickAction, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ) : ListViewHolder<DeviceLineItem>(parent, layoutId, clickHandler, adapter) {

        private val cardView: CardView = itemView.findViewById(R.id.protect_device_card)

        init {
            // Listeners here are attached once, when the holder is built, not on each bind. Clicks
            // on the whole row pass through a DebouncedClickListener that wraps this holder.
            itemView.setOnClickListener(DebouncedClickListener(this))
            setNotifyOnClick(true)
        }

        override fun setItem(data: DeviceLineItem) {
            super.setItem(data)
            with(itemView.context) {
                cardView.findViewById<TextView>(ViewIds.recommendedHeader).text = data.title
                // The link's listener is replaced on each bind, so it always runs the clickAction
                // of the item now shown.
                val disclosureLink = cardView.findViewById<TextView>(ViewIds.protection_disclosure_link)
                disclosureLink.setOnClickListener {
                    data.clickAction.execute()
                }
                disclosureLink.text = data.badge
                // A border marks actionable cards. The else branch clears the background with
                // resource 0, so a recycled card does not keep a border from an earlier actionable
                // item.
                if (isActionable) cardView.findViewById<ConstraintLayout>(ViewIds.card_constraint).background =
                    resources.getDrawable(R.drawable.color_box_selection_border, null)
                else {
                    cardView.findViewById<ConstraintLayout>(ViewIds.card_constraint).setBackgroundResource(0)
                }

                // Load the icon; fall back to the alternative text if there is none or it fails to load
                data.detail?.let {
                    cardView.findViewById<ImageView>(ViewIds.device_protection_icon).visibility = View.VISIBLE
                    cardView.findViewById<TextView>(ViewIds.device_protection_alt_text).visibility = View.GONE
                    Picasso.get().load(data.detail).into(
                        cardView.findViewById<ImageView>(ViewIds.device_protection_icon),
                        object : Callback {
                            override fun onError(e: Exception) = showAltText(data.icon)

                            override fun onSuccess() = Unit
                        })
                } ?: let {
                    // The cancel is needed because a load started by an earlier bind of this
                    // holder could otherwise finish later and put the wrong image in the icon
                    // view.
                    Picasso.get().cancelRequest(cardView.findViewById<ImageView>(ViewIds.device_protection_icon))
                    showAltText(data.icon)
                }

                cardView.findViewById<TextView>(ViewIds.device_protection_main_text).text = data.description
                cardView.findViewById<TextView>(ViewIds.price).text =
                    ViewTextHelper.superscriptDollars(Money.of(data.price).formatCompact())
                data.price?.let { cardView.findViewById<TextView>(ViewIds.price_per_month).text = data.priceLabel }
                // The services list is bound only when subItems exist. Otherwise the RecyclerView's
                // adapter is cleared.
                if (data.subItems != null) bindServices(data)
                else cardView.findViewById<RecyclerView>(ViewIds.short_details_rv).adapter = null
                // The disclaimer starts hidden on every bind. It becomes visible only when the
                // item has a footer, which also supplies its text.
                cardView.findViewById<TextView>(ViewIds.disclaimer).visibility = View.GONE
                data.footer?.let {
                    cardView.findViewById<TextView>(ViewIds.disclaimer).text = data.footer
                    cardView.findViewById<TextView>(ViewIds.disclaimer).visibility = View.VISIBLE
                }
            }
        }

        /**
         * Builds a new FlexboxLayoutManager and a new PlanServicesListAdapter for the nested list
         * on each call. The services are laid out in centered rows that wrap onto new lines as the
         * width runs out.
         */
        private fun bindServices(item: DeviceLineItem) {
            val flexboxLayoutManager = FlexboxLayoutManager(itemView.context).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
                justifyContent = JustifyContent.CENTER
            }
            cardView.findViewById<RecyclerView>(ViewIds.short_details_rv).layoutManager = flexboxLayoutManager

            val adapter = PlanServicesListAdapter().apply { setItems(item.subItems as List<ListItem>) }
            cardView.findViewById<RecyclerView>(ViewIds.short_details_rv).adapter = adapter

            // Taps on the services list run selectAction, which is separate from the clickAction
            // behind the disclosure link.
            cardView.findViewById<RecyclerView>(ViewIds.short_details_rv).setThrottledClickListener { item.selectAction.execute() }
        }

        /**
         * This reverses the visibility pair set before a load: the text view shows the given text
         * and the icon view leaves the layout. A null text leaves the text view empty but still
         * visible.
         */
        private fun showAltText(text: String?) {
            cardView.findViewById<TextView>(ViewIds.device_protection_alt_text).text = text
            cardView.findViewById<TextView>(ViewIds.device_protection_alt_text).visibility = View.VISIBLE
            cardView.findViewById<ImageView>(ViewIds.device_protection_icon).visibility = View.GONE
        }

    }
}
