/*
 * Renders one saved payment card as a list row that shows its name, expiry state, card icon and
 * last four digits, and expands into an edit form when its position matches the adapter's selected
 * index. The holder's init block injects its dependencies, builds one InputValidator and three
 * text watchers, and stores the validator so that each binding can reach it through presenter. On
 * each bind, the expanded branch fills the fields, re-attaches the watchers and registers
 * validators that control the save button. The collapsed branch clears the validator and detaches
 * the watchers. Save, delete and header taps are passed to the tap callback with the row's current
 * adapter position.
 */
package com.evdaro.app.ui.billing.paymentmethods

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.evdaro.app.validation.InputValidator
import com.evdaro.app.common.forms.watchers.FieldTextWatcher
import com.evdaro.app.resources.ResourceHelper
import com.evdaro.app.ui.base.list.AbstractListItem
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.base.list.ListAdapter
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.base.list.ListViewHolder
import com.evdaro.app.ui.billing.paymentmethods.items.CreditCardItem
import com.evdaro.app.util.ExpirationDialog
import com.evdaro.core.payments.CreditCardValidator
import com.evdaro.care.R
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/**
 *  This ListDelegate manages rendering Payment Cards.  This item displays
 *  Payment Card metadata (nickname, expiration date, primary card toggle,
 *  yes/no selection, card type icon and the last four card digits). When
 *  expanded it also allows users to edit the expiration date, billing zip
 *  code and nickname so the card can be validated & persisted.
 *
 *  Note: All editable fields are tracked & validated before the save action.
 */
class PaymentCardDelegate(viewType: Int) : AbstractListItem<CreditCardItem>(viewType, null) {

    /**
     * Every row built here uses the payment_card layout and shares the same tap callback and
     * adapter; the adapter must also implement PaymentCardAdapterListener or the holder's cast
     * fails when it is built.
     */
    override fun createViewHolder(parent: ViewGroup, action: ((ClickAction, Int) -> Unit)?, adapter: ListAdapter<*>): ListViewHolder<CreditCardItem> {
        return PaymentCardViewHolder(parent, R.layout.payment_card, action, adapter)
    }

    /**
     * Routes only CreditCardItem entries to this delegate, so bind always receives that type.
     */
    override fun canHandle(data: ListItem): Boolean {
        return data is CreditCardItem
    }

    /**
     * One holder is reused across many cards, so every bind must reset all listeners, texts,
     * colours and errors it touches, or state from the previously bound card remains.
     */
    class PaymentCardViewHolder(parent: ViewGroup, layoutId: Int, private val onTapAction: ((ClickAction, Int) -> Unit)?, adapter: ListAdapter<*>) : ListViewHolder<CreditCardItem>(parent, layoutId, onTapAction, adapter) {

        //
        // Local variables maintaining current state information
        //
        private val paymentAdapter: PaymentCardAdapterListener = adapter as PaymentCardAdapterListener
        /**
         * Holds whether a yes/no choice exists for the bound card. Because it is a
         * BehaviorSubject, a validator subscribed later in bind still receives the latest value.
         */
        private val selectionSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

        //
        // Private properties that hold references to card views
        //
        private val headerLayout: RelativeLayout = itemView.findViewById(R.id.paymentHeader)
        /**
         * Shown only while this row is the adapter's selected index; hidden in the collapsed
         * branch.
         */
        private val expandedContainer: LinearLayout = itemView.findViewById(R.id.expandedContainer)
        private val title: TextView = itemView.findViewById(R.id.paymentTitle)
        private val primaryFieldLayout: LinearLayout = itemView.findViewById(R.id.primary_field_layout)
        private val autoPayFieldLayout: LinearLayout = itemView.findViewById(R.id.auto_pay_field_layout)
        private val cardImageIcon: ImageView = itemView.findViewById(R.id.card_image_icon)
        private val cardNumberInfo: TextView = itemView.findViewById(R.id.card_number_info)

        /**
         * Each editable field comes as a layout/field pair: the layout shows the error text and
         * the field holds the value read on save.
         */
        private val expirationDateLayout: TextInputLayout = itemView.findViewById(R.id.expirationDate)
        private val expirationDateField: TextInputEditText = itemView.findViewById(R.id.expirationDateTextField)
        private val zipCodeLayout: TextInputLayout = itemView.findViewById(R.id.zipCode)
        private val zipCodeField: TextInputEditText = itemView.findViewById(R.id.zipCodeTextField)
        private val accountNicknameLayout: TextInputLayout = itemView.findViewById(R.id.accountNickname)
        private val accountNicknameField: TextInputEditText = itemView.findViewById(R.id.accountNicknameTextField)

        private val subtitleLeft: TextView = itemView.findViewById(R.id.subtitleLeft)
        private val subtitleRight: TextView = itemView.findViewById(R.id.subtitleRight)

        private val deleteButton: Button = itemView.findViewById(R.id.deletePaymentCard)
        private val saveButton: Button = itemView.findViewById(R.id.savePaymentCard)
        private val primaryCheckBox: CheckBox = itemView.findViewById(R.id.primaryPaymentCheckBox)
        private val expandIcon: ImageView = itemView.findViewById(R.id.expandIcon)
        /**
         * Radio group for the yes/no choice saved as isCardOwned; clearCheck on it leaves neither
         * answer selected.
         */
        private val poofSelectionGroup: RadioGroup = itemView.findViewById(R.id.poof_selection)
        private val poofYesButton: RadioButton = itemView.findViewById(R.id.poof_rb_yes)
        private val poofNoButton: RadioButton = itemView.findViewById(R.id.poof_rb_no)

        //
        // Field validation helpers
        //
        private var expirationDateWatcher: FieldTextWatcher
        /**
         * The three watchers share one adapter and one validator; each is attached to its field
         * only while the row is expanded.
         */
        private var zipCodeWatcher: FieldTextWatcher
        private var accountNicknameWatcher: FieldTextWatcher

        //
        // Perform view initialization actions
        //
        init {
           // Injection must run first because the InputValidator below reads the lateinit
           // resourceStringManager, which would throw if accessed before this call.
           buildUiComponent().inject(this)

            //
            // Initialize form field validators for this view
            //
            val validator = InputValidator(resourceStringManager)

            expirationDateWatcher = FieldTextWatcher(paymentAdapter, validator)
            zipCodeWatcher = FieldTextWatcher(paymentAdapter, validator)
            accountNicknameWatcher = FieldTextWatcher(paymentAdapter, validator)

            // Stores the validator as the holder's component so presenter returns this same
            // instance in every later bind.
            setButton(validator)
        }

        /**
         * Filled by the inject call in init, not by the constructor.
         */
        @Inject
        lateinit var resourceStringManager: ResourceHelper

        /** The row's validator, kept as the holder's component while the row is bound. */
        private val presenter: InputValidator? get() = component

        /**
         * Only assigns the component; the save button is attached later through the validator's
         * own setButton.
         */
        private fun setButton(validator: InputValidator) { component = validator }

        override fun bind(data: CreditCardItem) {
            super.bind(data)

            //
            // Initialize card display (used in expanded & collapsed views)
            //
            title.text = data.displayName
            // The raw expiry text is shown as-is; the same string decides below whether the row
            // reads as expired.
            subtitleRight.text = data.expDate2

            // An invalid expiry paints both subtitles red with the expired label. Both branches
            // set the colour, so a recycled row never keeps the other card's colour.
            if (!CreditCardValidator.expirationDateIsValid(data.expDate2)) {
                subtitleLeft.setText(R.string.expired)
                subtitleLeft.setTextColor(ContextCompat.getColor(itemView.context, R.color.red))
                subtitleRight.setTextColor(ContextCompat.getColor(itemView.context, R.color.red))
            } else {
                subtitleLeft.setText(R.string.expires)
                subtitleLeft.setTextColor(ContextCompat.getColor(itemView.context, R.color.black))
                subtitleRight.setTextColor(ContextCompat.getColor(itemView.context, R.color.black))
            }

            primaryFieldLayout.visibility = if(data.isPrimary) View.VISIBLE else View.GONE
            // Compared with true because isAutopay may return null; null hides the autopay marker
            // just like false.
            autoPayFieldLayout.visibility = if(data.isAutopay() == true) View.VISIBLE else View.GONE
            // The drawable is looked up by name at run time, so cardImageName must match a
            // drawable resource name in this package.
            cardImageIcon.setImageResource(cardImageIcon.context.resources.getIdentifier(data.cardImageName, "drawable", cardImageIcon.context.packageName))
            cardImageIcon.contentDescription = data.cardImageName

            if (!TextUtils.isEmpty(data.number) && data.number.length >= 4) {
                val length = data.number.length
                // Keeps only the last four characters: a number of "12345678" (length 8) gives
                // substring(4, 8), which is "5678". Shorter or empty numbers skip this step.
                cardNumberInfo.text = data.number.substring(length - 4, length)
            }

            //
            // Trigger event when the "header" view is tapped.
            //
            headerLayout.setOnClickListener {
                // adapterPosition is read when the tap happens, not at bind time, so the event
                // carries the row's position even after list changes.
                onTapAction?.invoke(data.paymentHeaderAction, adapterPosition)
            }

            //
            // Handle the editable fields of the card
            //
            if (adapterPosition == paymentAdapter.selectedIndex) {
                // This row is the selected one, so it opens the edit form and flips the arrow icon
                // upward.
                expandedContainer.visibility = View.VISIBLE
                expandIcon.setImageResource(R.drawable.up_carrot)
                expandIcon.contentDescription=itemView.context.getString(R.string.up_arrow)

                //
                // Expiration Date form field
                //
                presenter?.clear()
                // All three watchers are removed before setText so that filling the fields in code
                // does not fire them as user edits. Removing them first also keeps a rebind from
                // adding the same watcher twice.
                expirationDateField.removeTextChangedListener(expirationDateWatcher)
                zipCodeField.removeTextChangedListener(zipCodeWatcher)
                accountNicknameField.removeTextChangedListener(accountNicknameWatcher)
                expirationDateField.setText(data.expDate2)
                // An empty error hides any message left over from the previous card bound to this
                // holder.
                expirationDateLayout.error = ""
                // Re-attached only after the text is set, so only later changes reach the watcher.
                expirationDateField.addTextChangedListener(expirationDateWatcher)

                //
                // Zip Code form field
                //
                zipCodeField.setText(data.zip2)
                zipCodeLayout.error = ""
                zipCodeField.addTextChangedListener(zipCodeWatcher)

                //
                // Account Nickname form field
                //
                accountNicknameField.setText(data.nickname)
                accountNicknameLayout.error = ""
                accountNicknameField.addTextChangedListener(accountNicknameWatcher)

                //
                // Primary Card toggle field
                //
                primaryCheckBox.isChecked = data.isPrimary
                // With a single card the primary box is always locked. With several cards it stays
                // editable only on non-primary cards: in a three-card list the primary card's box
                // is disabled and the other two can be ticked.
                if (adapter.itemCount == 1) {
                    primaryCheckBox.isEnabled = false
                } else {
                    primaryCheckBox.isEnabled = !data.isPrimary
                }

                // A tick changes save eligibility, so the validator re-checks the button and the
                // adapter is told that a selection was made.
                primaryCheckBox.setOnClickListener {
                    // Re-evaluate the save button state
                    presenter?.updateButtonState()

                    // Notify adapter that the selection changed
                    paymentAdapter.setSelectionEnabled(true)
                }

                //
                // Expiration Date picker
                //
                expirationDateField.setOnClickListener {
                    // The chosen date is written as two-digit month, slash, two-digit year. Since
                    // the watcher is attached by now, this text counts as a user edit.
                    val onDateSelected: (LocalDate) -> Unit = { date -> expirationDateField.setText(date.format(DateTimeFormatter.ofPattern("MM/yy"))) }
                    ExpirationDialog(itemView.context, onDateSelected).show()
                }

                //
                // Handle the poof yes/no selection
                //
                if (data.isCardOwnershipDefined) {
                    (if (data.isCardOwned) poofYesButton else poofNoButton).isChecked = true
                    // A card whose ownership is already known starts with a choice recorded;
                    // otherwise the group is cleared and the subject reports that no choice exists
                    // yet.
                    selectionSubject.onNext(true)
                } else {
                    poofSelectionGroup.clearCheck()
                    selectionSubject.onNext(false)
                }

                // Either answer counts as making a choice, so both buttons do the same work; which
                // one is checked is read only at save time.
                poofYesButton.setOnClickListener {
                    // Mark the selection as made
                    selectionSubject.onNext(true)

                    // Notify adapter that the selection changed
                    paymentAdapter.setSelectionEnabled(true)

                    // Re-evaluate the save button state
                    presenter?.updateButtonState()
                }

                poofNoButton.setOnClickListener {
                    // Mark the selection as made
                    selectionSubject.onNext(true)

                    // Notify adapter that the selection changed
                    paymentAdapter.setSelectionEnabled(true)

                    // Re-evaluate the save button state
                    presenter?.updateButtonState()
                }

                // The save button should be disabled until any field changes
                saveButton.isEnabled = false

                //
                // Perform save action when save button is tapped
                //
                saveButton.setOnClickListener {
                    // Copies the form values into the bound item at tap time, so the item already
                    // holds the edits when the save action reaches the callback.
                    data.nickname = accountNicknameField.text!!.toString()
                    data.expDate2 = expirationDateField.text!!.toString()
                    data.zip2 = zipCodeField.text!!.toString()
                    data.isPrimary = primaryCheckBox.isChecked
                    data.isCardOwned = poofYesButton.isChecked

                    // The save action goes out with the position at the moment of the tap.
                    onTapAction?.invoke(data.saveAction, adapterPosition)

                    // Disabled again after saving, so a second tap needs a new change first.
                    saveButton.isEnabled = false
                }

                //
                // Trigger delete action when delete button is tapped
                //
                deleteButton.setOnClickListener {
                    // Deletion is only requested through the callback; this holder does not remove
                    // anything itself.
                    onTapAction?.invoke(data.deleteAction, adapterPosition)
                }

                //
                // Setup card field validation
                //
                presenter?.let {
                    // Validators are registered after the fields are filled, so the starting
                    // values are not tracked as edits.
                    it.addDebouncedTextValidator(expirationDateField, it.expirationDateValidator)
                    it.addDebouncedTextValidator(zipCodeField, it.zipValidator)
                    it.addFieldTracker(accountNicknameField)
                    // Subscribes to selectionSubject, which replays the choice state set earlier
                    // in this bind.
                    it.addObservableValidator(1, selectionSubject, it.selectionRule())

                    if(primaryCheckBox.isEnabled) {
                        // A locked checkbox gets no validator, so it cannot affect the save
                        // button.
                        it.addCheckBoxValidator(primaryCheckBox, it.alwaysTrue)
                    }

                    // Hands the save button to the validator, which re-evaluates its enabled state
                    // from then on.
                    it.setButton(saveButton)
                }
            } else {
                // Collapsed rows drop their validators so that hidden fields no longer drive any
                // save button.
                presenter?.clear()

                //
                // Clear out editable field listeners
                //
                expirationDateField.removeTextChangedListener(expirationDateWatcher)
                // Detached here too, so recycled collapsed rows send no field events to the
                // adapter.
                zipCodeField.removeTextChangedListener(zipCodeWatcher)
                accountNicknameField.removeTextChangedListener(accountNicknameWatcher)

                //
                // Hide editable card view
                //
                expandedContainer.visibility = View.GONE
                // Collapsed rows show the downward arrow and its matching accessibility
                // description.
                expandIcon.setImageResource(R.drawable.down_carrot)
                expandIcon.contentDescription=itemView.context.getString(R.string.down_arrow)
            }
        }
    }
}
