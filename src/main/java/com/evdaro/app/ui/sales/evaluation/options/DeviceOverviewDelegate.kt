/*
 * Binds PlanDetails2 list items into plan cards for a shared list adapter. The adapter calls
 * canHandle to pick this delegate, then createViewHolder, which passes the delegate's variant to
 * each holder. Each holder looks up its child views once when it is built. On every bind it sets
 * the name and prices, a wrapping grid of short option details, an extras banner with an image
 * loaded by Picasso, a selection border, the button action, optional texts and a status line.
 * Views are recycled, so every bind sets both the visible and the hidden state of each part. This
 * way no state from a previous item is left behind.
 */
package com.evdaro.app.ui.sales.evaluation.options

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.evdaro.app.ui.base.list.AbstractListItem
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.base.list.ListAdapter
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.base.list.ListViewHolder
import com.evdaro.app.ui.sales.evaluation.devicemodels.PlanDetails2
import com.evdaro.app.util.Money
import com.evdaro.app.util.ViewTextHelper
import com.evdaro.app.util.setOnClick
import com.evdaro.care.R
import com.squareup.picasso.Picasso
import java.math.BigDecimal

/**
 * variant is not used here. It is only passed through to each view holder.
 */
class DeviceOverviewDelegate(
    layoutRes: Int,
    private val variant: Int
) : AbstractListItem<PlanDetails2>(layoutRes, null) {
    /**
     * This type check is the only thing that sends PlanDetails2 items to this delegate.
     */
    override fun canHandle(data: ListItem): Boolean {
        return data is PlanDetails2
    }

    override fun createViewHolder(
        parent: ViewGroup,
        p: ((ClickAction, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ): ListViewHolder<PlanDetails2> {
        return DeviceCardViewHolder(parent, variant, p, adapter)
    }

    class DeviceCardViewHolder(
        parent: ViewGroup,
        variant: Int,
        p: ((ClickAction, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ) : ListViewHolder<PlanDetails2>(parent, variant, p, adapter) {

        /**
         * The non-null fields must exist in every layout used with this holder. If one is missing,
         * the Kotlin null check fails while the holder is being built. detailsButton, offersText
         * and detailsDivider are nullable, so layouts may leave them out.
         */
        private val cardContainer: View = itemView.findViewById(R.id.card_constraint)
        private val planName: TextView = itemView.findViewById(R.id.planName)
        private val strikethroughPrice: TextView = itemView.findViewById(R.id.strikethroughPrice)
        private val planPrice: TextView = itemView.findViewById(R.id.planPrice)
        private val priceMonthly: TextView = itemView.findViewById(R.id.priceMonthly)
        private val shortDetails: RecyclerView = itemView.findViewById(R.id.shortDetails)
        private val recommendedHeader: TextView = itemView.findViewById(R.id.recommendedHeader)
        private val taxesAndFees: TextView = itemView.findViewById(R.id.taxesAndFees)
        private val priceShownDescription: TextView =
            itemView.findViewById(R.id.priceShownDescription)
        private val extrasHeader: TextView = itemView.findViewById(R.id.extras_header_tv)
        private val bundledExtrasImage: ImageView = itemView.findViewById(R.id.bundled_extras_image)
        private val horizontalDivider1: View = itemView.findViewById(R.id.horizontal_divider_1)
        private val horizontalDivider2: View = itemView.findViewById(R.id.horizontal_divider_2)
        private val statusText: TextView = itemView.findViewById(R.id.statusText)
        private val detailsButton: Button? = itemView.findViewById(R.id.detailsButton)
        private val offersText: TextView? = itemView.findViewById(R.id.offersText)
        private val detailsDivider: View? = itemView.findViewById(R.id.detailsDivider)

        init {
            setNotifyOnClick(true)

            // The whole card sends its clicks to this holder, which acts as its own click
            // listener.
            itemView.setOnClickListener(this)

            // the original price is always shown struck through
            strikethroughPrice.paintFlags = strikethroughPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        private fun showShortDetails() {
            shortDetails.visibility = VISIBLE
        }

        /**
         * The dp value is turned into pixels and applied to the left and right margins, with top
         * and bottom set to 0. The divider's parent must give it ConstraintLayout params, or the
         * cast fails. If the layout has no divider, nothing happens.
         */
        private fun setDividerMargin(margin: Int) {
            detailsDivider?.let { divider ->
                val params = divider.layoutParams as ConstraintLayout.LayoutParams
                val marginPx = ViewTextHelper.dpToPx(margin)
                params.setMargins(marginPx, 0, marginPx, 0)
                divider.layoutParams = params
            }
        }

        private fun hideExtras() {
            extrasHeader.visibility = GONE
            bundledExtrasImage.visibility = GONE
            horizontalDivider2.visibility = GONE
        }

        private fun hideShortDetails() {
            shortDetails.visibility = GONE
        }

        /**
         * subtitle is used as the image URL, and caption becomes the image's accessibility
         * description.
         */
        private fun bindExtras(data: PlanDetails2) {
            extrasHeader.text = data.title
            bundledExtrasImage.contentDescription = data.caption

            Picasso.get().load(
                data.subtitle
            ).into(bundledExtrasImage)
            showExtras()
        }

        private fun bindShortDetails(data: PlanDetails2) {
            val context: Context = itemView.context
            // A new flexbox layout manager and adapter are made on each bind. Options are laid out
            // in rows that wrap onto the next line and line up from the start edge.
            val layoutManager = FlexboxLayoutManager(context)
            layoutManager.flexDirection = FlexDirection.ROW
            layoutManager.flexWrap = FlexWrap.WRAP
            layoutManager.justifyContent = JustifyContent.FLEX_START

            shortDetails.layoutManager = layoutManager

            val adapter = PlanServicesListAdapter()
            // The options list is passed to the adapter as a list of ListItem.
            adapter.setItems(data.options as List<ListItem>)

            shortDetails.adapter = adapter

            showShortDetails()
        }

        private fun bindDetails(data: PlanDetails2) {
            // setup short details
            val shortData = data.options
            if (shortData.isNullOrEmpty()) {
                hideShortDetails()
            } else {
                bindShortDetails(data)
            }

            // setup extras
            horizontalDivider1.visibility = VISIBLE
            // Extras are shown only when subtitle is non-empty. If options are empty and subtitle
            // is empty too, both dividers and the extras views are hidden. If options are empty
            // but subtitle is set, horizontalDivider1 stays visible.
            if (data.subtitle.isNullOrEmpty()) {
                hideExtras()

                // hide the horizontal divider between short details and extras
                // if there are no short details either
                if (shortData.isNullOrEmpty()) {
                    horizontalDivider1.visibility = GONE
                }
            } else {
                bindExtras(data)
            }
        }

        private fun bindPrices(
            planPrice: BigDecimal,
            basePrice: BigDecimal?,
            monthSuffix: String?,
            context: Context
        ) {
            // handle strike-through monthly price, and format planPrice
            if (basePrice != null && basePrice > planPrice) {
                // The base price is shown struck through only when it is strictly greater than the
                // plan price. For example, base 35 and plan 30 shows both prices, while a base of
                // 30, or a null base, hides the struck-through price.
                strikethroughPrice.text =
                    ViewTextHelper.superscriptDollars(Money.of(basePrice).formatCompact())
                strikethroughPrice.visibility = VISIBLE
            } else {
                strikethroughPrice.visibility = GONE
            }

            this.planPrice.text = ViewTextHelper.superscriptDollars(Money.of(planPrice).formatCompact())

            // A null monthSuffix leaves this TextView empty.
            priceMonthly.text = monthSuffix
        }

        /**
         * An empty status fades the line out and then sets it to GONE. Any other status sets the
         * text, adds a tinted icon and fades the line in.
         */
        private fun bindStatus(status: String) {
            if (status.isNotEmpty()) {
                // update status text
                statusText.text = status

                // update status text icon
                val context: Context = itemView.context
                val statusIcon: Drawable? = ContextCompat
                    .getDrawable(context, R.drawable.alert_icon)
                statusIcon?.let {
                    // mutate gives this icon its own drawable state, so the gray tint does not
                    // change other drawables loaded from the same resource.
                    it.mutate()?.setTint(
                        ContextCompat.getColor(
                            context,
                            R.color.gray4
                        )
                    )
                }

                // set icon in drawableStart for statusText
                statusText.setCompoundDrawablesWithIntrinsicBounds(statusIcon, null, null, null)

                // finally, reveal the statusText
                ViewTextHelper.fadeIn(statusText)
            } else {
                // hide statusText
                ViewTextHelper.fadeOutThenSetVisibility(statusText, GONE)
            }
        }

        private fun showExtras() {
            extrasHeader.visibility = VISIBLE
            bundledExtrasImage.visibility = VISIBLE
            horizontalDivider2.visibility = VISIBLE
        }

        /**
         * If the layout has no such view, nothing is done. If the flag is false, the view is
         * hidden but its old text is left in place.
         */
        private fun bindOptionalText(chosenOne: Boolean, view: TextView?, text: String?) {
            if (view == null) {
                return
            }

            var v = GONE
            if (chosenOne) {
                view.text = text
                v = VISIBLE
            }
            view.visibility = v
        }

        override fun bind(data: PlanDetails2) {
            // The base class binds first, and then the card's own fields are filled in.
            super.bind(data)

            val context = itemView.context

            planName.text = data.planName

            // handle prices
            bindPrices(data.planPrice, data.basePrice, data.monthSuffix, context)

            // handle details
            bindDetails(data)

            // A card that can be acted on gets the selection border and a 2dp inset on the details
            // divider. Otherwise the background is removed and the inset is set to 0.
            if (isActionable) {
                cardContainer.background = context.resources
                    .getDrawable(R.drawable.color_box_selection_border, null)
                setDividerMargin(2)
            } else {
                cardContainer.setBackgroundResource(0)
                setDividerMargin(0)
            }

            // handle specified text for button
            detailsButton?.text = data.badgeText
            // setOnClick for detailsButton to access action
            detailsButton?.let {
                // The listener is replaced on every bind, so a recycled card runs the current
                // item's primaryAction. If that action is null, a click does nothing.
                it.setOnClick {
                    data.primaryAction?.execute()
                }
            }

            // Each optional text is shown only when its flag is set: isPromoted shows the
            // recommended text, isActive shows the autopay text, and isFeatured shows the offers
            // text.
            bindOptionalText(data.isPromoted, recommendedHeader, data.recommendedText)

            bindOptionalText(data.isActive, priceShownDescription, data.autopayText)

            bindOptionalText(data.isFeatured, offersText, data.offersText)

            // The tax text is set on every bind. The status line is filled only when the item is
            // marked visible; otherwise bindStatus gets an empty string and hides it.
            taxesAndFees.text = data.taxIncludedText

            // handle status if necessary
            bindStatus(if (data.isVisible) data.planChangeMessage else "")
        }
    }
}
