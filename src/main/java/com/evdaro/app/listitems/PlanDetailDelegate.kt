/*
 * Shows one plan in a list with its name, its price and, when higher, a struck-through base price,
 * plus a details section the user can expand and collapse. The delegate accepts only PlanItem data
 * and always inflates the plan detail layout. bind fills the fixed fields, collapses the holder
 * and installs a click listener on the optional toggle button. Expanding shows the tax text, the
 * autopay text when taxes are included, and either a wrapped list of the plan's options or a
 * bulleted description.
 */
package com.evdaro.app.listitems

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.evdaro.app.ui.base.list.AbstractListItem
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.base.list.ListAdapter
import com.evdaro.app.ui.base.list.ListAdapterItem
import com.evdaro.app.ui.base.list.ListViewHolder
import com.evdaro.app.ui.sales.evaluation.devicemodels.PlanItem
import com.evdaro.app.ui.sales.evaluation.options.PlanServicesListAdapter
import com.evdaro.app.util.Money
import com.evdaro.app.util.ViewTextHelper
import com.evdaro.care.R
import java.math.BigDecimal

class PlanDetailDelegate(layoutRes: Int) : AbstractListItem<PlanItem>(layoutRes, null) {

    class PlanDetailViewHolder(parent: ViewGroup,
                               @LayoutRes layoutRes: Int,
                               clickListener: ((ClickAction?, Int) -> Unit)?,
                               adapter: ListAdapter<*>)
        : ListViewHolder<PlanItem>(parent, layoutRes, clickListener, adapter) {

        private val planName: TextView = itemView.findViewById(R.id.planName)
        private val strikethroughPrice: TextView = itemView.findViewById(R.id.strikethroughPrice)
        private val planPrice: TextView = itemView.findViewById(R.id.planPrice)
        private val priceMonthly: TextView = itemView.findViewById(R.id.priceMonthly)
        val shortDetails: RecyclerView = itemView.findViewById(R.id.shortDetails)
        val taxesAndFees: TextView = itemView.findViewById(R.id.taxesAndFees)
        val priceShownDescription: TextView = itemView.findViewById(R.id.priceShownDescription)
        /**
         * Nullable because the layout may lack these views; every use goes through a null check,
         * and without the toggle button the details stay hidden.
         */
        val planDescription: TextView? = itemView.findViewById(R.id.planDescription)

        val planDescriptionIcon: ImageButton? = itemView.findViewById(R.id.planDescriptionIcon)

        /**
         * Whether the details section is shown; reset on every bind and flipped by the toggle
         * button.
         */
        var expanded: Boolean = false

        init {
            // Set once here; the flag stays on the view across rebinds, so bind need not set it
            // again.
            strikethroughPrice.paintFlags = strikethroughPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        /**
         * The struck-through price appears only when a base price exists and is strictly greater;
         * for example, a price of 30 with a base of 40 shows both, while a base of 30 or none
         * hides it.
         */
        private fun bindPrices(price: BigDecimal, strikePrice: BigDecimal?, monthSuffix: String, context: Context) {
            if (strikePrice != null && strikePrice > price) {
                strikethroughPrice.text = ViewTextHelper.superscriptDollars(Money.of(strikePrice).formatCompact())
                strikethroughPrice.visibility = View.VISIBLE
            } else {
                strikethroughPrice.visibility = View.GONE
            }

            planPrice.text = ViewTextHelper.superscriptDollars(Money.of(price).formatCompact())
            priceMonthly.text = monthSuffix
        }

        /**
         * Does nothing when the view is absent; when hiding, the view's previous text is left as
         * it is.
         */
        private fun setOptionalText(show: Boolean, view: TextView?, text: String?) {
            if (view == null) {
                return
            }

            view.apply {
                visibility = if (show) {
                    this.text = text
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }

        private fun showDetails() {
            shortDetails.visibility = View.VISIBLE
        }

        /**
         * Lays the options out in left-aligned rows that wrap onto new lines. A new layout manager
         * and adapter are created on each call, so every expansion rebuilds the list from the
         * item's current options.
         */
        private fun setupFeatures(data: PlanItem) {
            val context = itemView.context
            val fm = FlexboxLayoutManager(context)
            fm.flexDirection = FlexDirection.ROW
            fm.flexWrap = FlexWrap.WRAP
            fm.justifyContent = JustifyContent.FLEX_START

            shortDetails.layoutManager = fm

            val serviceAdapter = PlanServicesListAdapter()
            // The cast is unchecked, so options must hold list adapter items.
            serviceAdapter.setItems(data.options as List<ListAdapterItem>)
            shortDetails.adapter = serviceAdapter

            showDetails()
        }

        override fun bind(data: PlanItem) {
            super.bind(data)

            val context = itemView.context

            planName.text = data.planName
            bindPrices(data.planPrice, data.basePrice, data.monthSuffix, context)

            // A recycled holder starts collapsed for the newly bound plan.
            expanded = false
            planDescriptionIcon?.setImageResource(R.drawable.ic_carrot_down)
            priceShownDescription.visibility = View.GONE
            taxesAndFees.visibility = View.GONE
            planDescription?.visibility = View.GONE
            // The options list and the description both start hidden; which one appears on
            // expansion depends on whether the plan has options.
            shortDetails.visibility = View.GONE

            // The listener captures data, so each rebind replaces it and the expanded content
            // always belongs to the item bound last.
            planDescriptionIcon?.let { button ->
                // Toggles between the collapsed and the expanded plan details
                button.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (expanded) {
                            planDescriptionIcon.setImageResource(R.drawable.ic_carrot_down)
                            expanded = false
                            priceShownDescription.visibility = View.GONE
                            taxesAndFees.visibility = View.GONE
                            planDescription?.let { text ->
                                text.visibility = View.GONE
                            }
                            shortDetails.visibility = View.GONE
                        } else {
                            expanded = true
                            planDescriptionIcon.setImageResource(R.drawable.ic_carrot_up)
                            taxesAndFees.visibility = View.VISIBLE
                            taxesAndFees.text = data.taxIncludedText
                            setOptionalText(data.isTaxIncluded, priceShownDescription, data.autopayText)

                            if (!data.options.isNullOrEmpty()) {
                                showDetails()
                                setupFeatures(data)
                            } else {
                                // The bullet lines are joined with TextUtils.concat into one
                                // CharSequence, which keeps any spans they carry.
                                val description = ViewTextHelper.bulletListFromString(data.description)
                                planDescription?.let { text ->
                                    text.text = TextUtils.concat(*description.toTypedArray())
                                    text.visibility = View.VISIBLE
                                }
                            }
                        }
                    }

                })
            }

        }
    }


    override fun canHandle(data: ListAdapterItem): Boolean {
        return data is PlanItem
    }

    override fun createViewHolder(parent: ViewGroup,
                                  clickListener: ((ClickAction?, Int) -> Unit)?,
                                  adapter: ListAdapter<*>): ListViewHolder<PlanItem> {
        return PlanDetailViewHolder(parent, R.layout.plan_detail, clickListener, adapter)
    }

}
