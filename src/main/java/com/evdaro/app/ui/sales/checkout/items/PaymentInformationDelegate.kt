/*
 * Binds a CardItem to a payment information row in a list. The delegate accepts only CardItem
 * entries and creates the view holder. The holder's setItem picks one of two layouts. When there
 * is no secondaryAction, it shows only a centred payment button. Otherwise it shows the card
 * details and a CVV field, whose debounced input writes its validity to data.validationSubject.
 * The holder keeps one CVV subscription, which is disposed and replaced each time card details are
 * bound.
 */
package com.evdaro.app.ui.sales.checkout.items

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.evdaro.app.ui.base.list.AbstractListItem
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.base.list.ListAdapter
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.base.list.ListViewHolder
import com.evdaro.app.ui.sales.checkout.choice.CardItem
import com.evdaro.app.util.CardExpiryUtils
import com.evdaro.app.util.ClickThrottle
import com.evdaro.app.util.DebouncedClickListener
import com.evdaro.care.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.util.concurrent.TimeUnit

internal class PaymentInformationDelegate constructor(@LayoutRes layoutResourceId: Int) :
    AbstractListItem<CardItem>(layoutResourceId, null) {

    /**
     * Returns true only for CardItem entries, and declines every other ListItem type.
     */
    override fun canHandle(data: ListItem): Boolean {
        return data is CardItem
    }

    override fun createViewHolder(
        parent: ViewGroup,
        actionListener: ((ClickAction, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ): ListViewHolder<CardItem> {
        // The holder always inflates list_item_payment_information, whatever layout id was passed
        // to this delegate's constructor.
        return PaymentInformationViewHolder(
            parent,
            R.layout.list_item_payment_information,
            actionListener,
            adapter
        )
    }

    class PaymentInformationViewHolder constructor(
        parent: ViewGroup,
        @LayoutRes layout: Int,
        actionListener: ((ClickAction, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ) : ListViewHolder<CardItem>(
        parent,
        layout,
        actionListener,
        adapter
    ) {
        private var titleView: TextView = itemView.findViewById(R.id.cardTitle_tv)
        private var editButton: Button = itemView.findViewById(R.id.edit_btn)
        private var cardIcon: ImageView = itemView.findViewById(R.id.card_image_icon)
        private var nicknameView: TextView = itemView.findViewById(R.id.nickname_tv)
        private var expirationInputLayout: TextInputLayout = itemView.findViewById(R.id.expires_til)
        private var expirationTextInput: TextInputEditText = itemView.findViewById(R.id.expires_te)
        private var addressView: TextView = itemView.findViewById(R.id.card_address)
        var cvvInputLayout: TextInputLayout = itemView.findViewById(R.id.cvv_til)
        var cvvInput: TextInputEditText = itemView.findViewById(R.id.cvv_te)
        private var paymentButton: Button = itemView.findViewById(R.id.change_payment_btn)
        private var titleSection: LinearLayout = itemView.findViewById(R.id.title_section)
        private var collapsedSection: LinearLayout = itemView.findViewById(R.id.content_section)
        private var missingRequiredSection: LinearLayout = itemView.findViewById(R.id.incomplete_section)
        private var requiredLabelView: TextView = itemView.findViewById(R.id.incompleteLabel_tv)

        /**
         * One throttle is shared by every edit-button listener this holder installs, so the
         * interval check also spans rebinds.
         */
        private val clickThrottle = ClickThrottle()
        /**
         * Holds the CVV text subscription from the most recent card-details bind.
         */
        private var cvvSubscription: Disposable? = null

        /**
         * The payment button's listener is attached once, at construction, and is not replaced on
         * each bind.
         */
        init {
            paymentButton.setOnClickListener(
                DebouncedClickListener(this)
            )
        }

        override fun setItem(data: CardItem) {
            super.setItem(data)
            titleView.text = data.title
            paymentButton.text = data.actionButtonName
            // The payment button is visible only when data.longClickListener is non-null.
            paymentButton.visibility = if (data.longClickListener == null) View.GONE else View.VISIBLE

            // Both branches set a listener, so a recycled holder never keeps an earlier item's
            // lambda on the edit button.
            if (data.secondaryAction != null) {
                editButton.setOnClickListener {
                    // A click runs secondaryAction only when the throttle reports that its
                    // interval has elapsed, and the action is re-read with a safe call at click
                    // time.
                    if (clickThrottle.isIntervalElapsed()) {
                        data.secondaryAction?.execute()
                    }
                }
                editButton.visibility = View.VISIBLE
            } else {
                editButton.setOnClickListener(NoOpClickListener)
                editButton.visibility = View.GONE
            }
            // Compact mode hides every detail section, reports the item as invalid, and centres
            // the payment button.
            if (data.secondaryAction == null) {
                titleSection.visibility = View.GONE
                collapsedSection.visibility = View.GONE
                missingRequiredSection.visibility = View.GONE
                data.validationSubject.onNext(false)
                // The cast requires the button's parent to be a LinearLayout. Reassigning
                // layoutParams makes the view lay itself out again with the new gravity.
                val params = paymentButton.layoutParams as LinearLayout.LayoutParams
                params.gravity = Gravity.CENTER_HORIZONTAL
                paymentButton.layoutParams = params
            } else {
                titleSection.visibility = View.VISIBLE
                requiredLabelView.text = data.incompleteLabel
                // The incomplete banner appears only while hasEmptyRequiredFields() is true.
                missingRequiredSection.visibility = if (data.hasEmptyRequiredFields()) View.VISIBLE else View.GONE
                collapsedSection.visibility = View.VISIBLE

                // The drawable is looked up by name at runtime, and getIdentifier returns 0 when
                // no drawable has that name.
                val resourceId = cardIcon.context.resources.getIdentifier(
                    data.cardIconName, "drawable", cardIcon.context.packageName
                )
                cardIcon.setImageResource(resourceId)
                cardIcon.contentDescription = data.cardIconName
                nicknameView.text = data.nickname
                expirationInputLayout.hint = data.expirationHintLabel
                // A null or empty date clears the field. A value longer than five characters, say
                // seven, is shortened through CardExpiryUtils.toShortExpiry. A value of five
                // characters or fewer is shown unchanged.
                if (!TextUtils.isEmpty(data.expirationDate)) {
                    val shortExpiry =
                        if (data.expirationDate.length > 5) CardExpiryUtils.toShortExpiry(data.expirationDate) else data.expirationDate
                    expirationTextInput.setText(shortExpiry)
                } else {
                    expirationTextInput.setText(null)
                }
                addressView.text = data.address
                cvvInputLayout.hint = data.cvvHintLabel
                // Drop the previous card's CVV listener before watching the input again
                cvvSubscription?.dispose()
                // Each edit restarts a 1500 ms wait on the main thread, and only text that stays
                // unchanged for that long moves on. skipWhile drops empty text only until the
                // first non-empty value arrives. After that, clearing the field emits empty text,
                // which maps to false.
                cvvSubscription = com.jakewharton.rxbinding2.widget.RxTextView.textChanges(cvvInput)
                    .debounce(1500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .skipWhile(IsEmptyPredicate())
                    .map(CvvLengthMatcher(data))
                    .subscribe(
                        object : Consumer<Boolean> {
                            override fun accept(valid: Boolean) {
                                // The raw length check is pushed first and the combined form
                                // verdict second, so each settled edit emits two values and the
                                // later one is the verdict.
                                data.validationSubject.onNext(valid)
                                var statusText = ""
                                var isFormValid = false

                                if (valid) {
                                    cvvInputLayout.error = ""
                                    cvvInputLayout.isErrorEnabled = false
                                    // statusText carries the typed CVV only when its length is
                                    // valid; otherwise it is reset to an empty string.
                                    statusText = cvvInput.editableText.toString()
                                } else {
                                    cvvInputLayout.error = itemView.context.getString(R.string.security_code_specified_length_invalid, data.maxDigits)
                                    cvvInputLayout.isErrorEnabled = true
                                }

                                data.statusText = statusText

                                // The form counts as valid only when the CVV length matches and no
                                // required field is empty.
                                if (valid && !data.hasEmptyRequiredFields()) {
                                    isFormValid = true
                                }
                                data.validationSubject.onNext(isFormValid)
                            }
                        }
                    )
                // The field is cleared after subscribing so a recycled holder drops the previous
                // card's CVV. That empty text is debounced and then skipped by skipWhile, so no
                // error appears.
                cvvInput.setText(null)
                cvvInputLayout.isErrorEnabled = false
                cvvInputLayout.error = ""
                // The item stays invalid until a CVV of the right length settles.
                data.validationSubject.onNext(false)
                val params = paymentButton.layoutParams as LinearLayout.LayoutParams
                params.gravity = Gravity.END
                paymentButton.layoutParams = params
            }
        }

        /**
         * A CVV is valid only when its length equals maxDigits exactly, so 3 digits against a
         * maxDigits of 4 maps to false.
         */
        private class CvvLengthMatcher(private val item: CardItem) : Function<CharSequence, Boolean> {
            override fun apply(value: CharSequence): Boolean {
                return value.length == item.maxDigits
            }
        }

        /**
         * Used with skipWhile to ignore empty CVV text until the first character is typed.
         */
        private class IsEmptyPredicate : Predicate<CharSequence> {
            override fun test(value: CharSequence): Boolean {
                return value.isEmpty()
            }
        }

        /**
         * Stands in for the edit button's listener when the item has no secondaryAction.
         */
        private object NoOpClickListener : View.OnClickListener {
            override fun onClick(v: View?) {}
        }
    }
}
