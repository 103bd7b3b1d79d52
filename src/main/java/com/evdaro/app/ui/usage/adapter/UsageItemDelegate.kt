/*
 * Renders one usage bucket as an expandable row in a delegate-based list. canHandle claims
 * UsageBucketItem data, and createViewHolder always inflates R.layout.usage_item for
 * UsageItemViewHolder. On each bind, the view holder resets its recycled views and fills the
 * summary from the first line item. It then walks every line item, adding dividers,
 * UsageCategoryView rows and alert or warning texts to categoryContainer. Alert and warning state
 * carries from one line item to the next within a bind and is turned into a message at each end
 * marker. Taps on either container flip the expanded state and forward the bucket's click action.
 */
package com.evdaro.app.ui.usage.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdaro.app.ui.base.list.AbstractListItem
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.base.list.DynamicGridLayoutManager
import com.evdaro.app.ui.base.list.ListAdapter
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.base.list.ListViewHolder
import com.evdaro.app.ui.usage.UsageCategoryView
import com.evdaro.app.ui.usage.model.UsageBucketItem
import com.evdaro.app.util.ViewTextHelper
import com.evdaro.care.R
import com.evdaro.core.usage.entity.UsageLineItem

class UsageItemDelegate(
    layoutId: Int,
    spanSize: DynamicGridLayoutManager.SpanSize
) : AbstractListItem<UsageBucketItem>(
    layoutId,
    spanSize
) {
    override fun canHandle(data: ListItem): Boolean {
        return data is UsageBucketItem
    }

    override fun createViewHolder(
        parent: ViewGroup,
        clickListener: ((ClickAction, adapterPosition: Int) -> Unit)?,
        adapter: ListAdapter<*>
    ): ListViewHolder<UsageBucketItem> =
        UsageItemViewHolder(parent, R.layout.usage_item, clickListener, adapter)

    class UsageItemViewHolder(
        parent: ViewGroup,
        layoutId: Int,
        clickListener: ((ClickAction, adapterPosition: Int) -> Unit)?,
        adapter: ListAdapter<*>
    ) : ListViewHolder<UsageBucketItem>(
        parent,
        layoutId,
        clickListener,
        adapter
    ) {

        private val categoryName = itemView.findViewById<TextView>(R.id.category_name)
        private val planName = itemView.findViewById<TextView>(R.id.plan_name)
        private val usageDataView = itemView.findViewById<TextView>(R.id.usage_data)
        private val expandIcon = itemView.findViewById<ImageView>(R.id.expand_icon)
        private val statusIcon = itemView.findViewById<ImageView>(R.id.status_icon)
        private val summaryContainer = itemView.findViewById<RelativeLayout>(R.id.summary_container)
        private val categoryContainer = itemView.findViewById<LinearLayout>(R.id.category_container)
        // Starts true, with the down arrow showing and the container hidden; collapse sets it to
        // false and toggleExpanded flips it.
        private var expanded = true
        private var alertTriggered = false
        private var warningTriggered = false
        // resetRow does not clear these, but they are only read while the matching triggered flag
        // is true, and that flag is set together with them in the same bind.
        private var alertItem: UsageLineItem? = null
        private var warningItem: UsageLineItem? = null

        override fun setItem(data: UsageBucketItem) {
            super.setItem(data)

            // Rows are recycled, so child views, clickability and icons left from an earlier
            // bucket must be cleared before binding; otherwise views pile up.
            resetRow()

            summaryContainer.setOnClickListener {
                toggleExpanded()
                // Both containers send the same action: the bucket's longClickListener with the
                // current adapter position.
                clickListener?.invoke(data.longClickListener, adapterPosition)
            }

            categoryContainer.setOnClickListener {
                toggleExpanded()
                clickListener?.invoke(data.longClickListener, adapterPosition)
            }

            categoryName.text = data.bucketName
            // With no line items, the row shows only the category name and keeps its reset state.
            val mainLine = data.lineItems.firstOrNull() ?: return

            // Alert takes priority over warn, and either one also runs sharedAlertAction during
            // binding.
            updateStatusIcon(mainLine.isAlert, mainLine.isWarn, data.sharedAlertAction)
            planName.text = mainLine.label
            usageDataView.text = mainLine.value

            // Only items with a non-empty code count. Example: codes "A", "" and "B" give two
            // counted items, so a divider is added; a single counted item adds one only if the
            // main line is an alert or a warning.
            if (data.lineItems.filter { it.code.isNotEmpty() }.let { validLineItems ->
                    validLineItems.size > 1 || (validLineItems.size == 1 && (mainLine.isAlert || mainLine.isWarn))
                }
            ) {
                addDivider()
            }

            // A single counted item with no alert or warning makes the row inert and hides the
            // arrow; this check does not apply when there are zero counted items.
            if (data.lineItems.filter { it.code.isNotEmpty() }.let { singleLineItem -> singleLineItem.size == 1 && (!mainLine.isAlert && !mainLine.isWarn) }) {
                disableClicks()
                expandIcon.visibility = View.GONE
            }

            // The bucket name is compared with the string resource, so the match depends on the
            // current locale's translation.
            if (data.bucketName == itemView.context.getString(R.string.category_hotspot)) {
                disableClicks()
                expandIcon.visibility = View.GONE
            }

            // The main line is walked too: it adds no category view, but it can still add a
            // divider, set alert or warning state and trigger a message.
            for (lineItem in data.lineItems) {
                val categoryView = UsageCategoryView(itemView.context)

                if (lineItem.isPlanChanged) {
                    categoryView.showPlanChanged()
                } else {
                    if (lineItem.label != mainLine.label) {
                        categoryView.setViewModel(lineItem)
                        if (lineItem.isAlert || lineItem.isWarn) collapse()
                    }

                    if (lineItem.hasTopDivider) addDivider()

                    // A later alert or warning before the same end marker overwrites the stored
                    // item, so only the last one is reported; warnings with skipWarningText are
                    // ignored.
                    if (lineItem.isAlert) {
                        alertTriggered = lineItem.isAlert
                        alertItem = lineItem
                    } else if (lineItem.isWarn && !lineItem.skipWarningText) {
                        warningTriggered = lineItem.isWarn
                        warningItem = lineItem
                    }

                    // Messages are emitted only at an end marker. The triggered flags are
                    // cleared once the message is added.
                    if (lineItem.sharedBucketsEnd || lineItem.individualBucketsEnd) {
                        if (alertTriggered) {
                            val alertText = itemView.context.getString(R.string.usage_alert_message)
                            // If the flagged line has the main line's label, its bucket name is
                            // used in lower case; for example, bucketName "Data Usage" gives "data
                            // usage". Otherwise the line's own label is used.
                            val alertLabel =
                                if (alertItem?.label == mainLine.label) alertItem?.bucketName?.toLowerCase() else alertItem?.label
                            addTextLines(
                                first = true,
                                last = true,
                                text = *arrayOf(String.format(alertText, "75%", alertLabel))
                            )
                            collapse()
                            alertTriggered = false
                        }

                        if (warningTriggered) {
                            val warningText = itemView.context.getString(R.string.usage_exceeded_value)
                            val warningLabel =
                                if (warningItem?.label == mainLine.label) warningItem?.bucketName?.toLowerCase() else warningItem?.label
                            addTextLines(
                                first = true,
                                last = true,
                                text = *arrayOf(String.format(warningText, warningLabel))
                            )
                            collapse()
                            warningTriggered = false
                        }
                    }
                }

                // Only lines whose label differs from the main line's, and that are neither plan
                // changes nor end markers, are added; these are the same lines given a view model
                // above.
                if (lineItem.label != mainLine.label && !lineItem.sharedBucketsEnd && !lineItem.isPlanChanged && !lineItem.individualBucketsEnd) {
                    addLineView(categoryView)
                }
            }
        }

        private fun resetRow() {
            alertTriggered = false
            warningTriggered = false
            expanded = true
            categoryContainer.removeAllViews()
            categoryContainer.visibility = View.GONE
            expandIcon.setImageResource(R.drawable.ic_carrot_down)
            expandIcon.visibility = View.VISIBLE
            categoryContainer.isClickable = true
            summaryContainer.isClickable = true
            statusIcon.setImageResource(R.drawable.ic_status_green)
        }

        private fun disableClicks() {
            categoryContainer.isClickable = false
            summaryContainer.isClickable = false
        }

        private fun addDivider() {
            View.inflate(itemView.context, R.layout.usage_divider, categoryContainer)
        }

        // Joins the non-empty parts into one text line; the layout's top and bottom padding is kept only where requested
        private fun addTextLines(first: Boolean, last: Boolean, vararg text: Any) {
            // Example: the parts "a", "" and "b" build "a\nb\n", which is trimmed to "a\nb"; with
            // first set to false, the top padding becomes 0.
            val allText = StringBuilder()
            text.forEach {
                if (it.toString().isNotEmpty()) {
                    allText.append(it).append("\n")
                }
            }
            val newText = allText.toString().trim { it <= ' ' }

            // When every part is empty, no view is added.
            if (newText.isNotEmpty()) {
                val textView = LayoutInflater.from(itemView.context).inflate(
                    R.layout.usage_text, categoryContainer, false
                ) as TextView
                textView.text = newText

                val topCount = if (first) 1 else 0
                val bottomCount = if (last) 1 else 0
                val topPadding = textView.paddingTop * topCount
                val bottomPadding = textView.paddingBottom * bottomCount
                textView.setPadding(textView.paddingLeft, topPadding, textView.paddingRight, bottomPadding)
                categoryContainer.addView(textView)
            }
        }

        private fun addLineView(categoryView: UsageCategoryView) {
            categoryContainer.addView(categoryView)
        }

        // Clears the flag and shows the container with the up arrow.
        private fun collapse() {
            expanded = false
            expandIcon.setImageResource(R.drawable.ic_carrot_up)
            ViewTextHelper.expand(categoryContainer)
        }

        // Only the alert and warn branches run clickAction; a green row triggers nothing.
        private fun updateStatusIcon(isAlert: Boolean, isWarn: Boolean, clickAction: ClickAction) {
            when {
                isAlert -> {
                    statusIcon.setImageResource(R.drawable.ic_status_yellow)
                    clickAction.execute()
                }
                isWarn -> {
                    statusIcon.setImageResource(R.drawable.ic_status_red)
                    clickAction.execute()
                }
                else -> statusIcon.setImageResource(R.drawable.ic_status_green)
            }
        }

        private fun toggleExpanded() {
            // A value of true goes with the down arrow and ViewTextHelper.collapse, the same
            // pairing that resetRow sets up with a hidden container.
            expanded = !expanded

            if (expanded) {
                expandIcon.setImageResource(R.drawable.ic_carrot_down)
                ViewTextHelper.collapse(categoryContainer)
            } else {
                expandIcon.setImageResource(R.drawable.ic_carrot_up)
                ViewTextHelper.expand(categoryContainer)
            }
        }
    }
}
