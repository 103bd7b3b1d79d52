/*
 * Renders one saved payment account as a collapsible list row and turns the user's edits into
 * click actions. The delegate accepts only GenericPaymentMethodItem entries and builds a holder
 * that needs a SelectablePaymentMethodsAdapter. That adapter's single selectedIndex picks which
 * row is expanded, and its isSelectionEnabled flag is cleared at the end of every bind. While a
 * row is expanded, the nickname field and the primary checkbox are tracked by an InputValidator
 * that is handed the save button. Save, delete and header taps are reported through the click
 * listener together with the row's adapter position.
 */
package com.evdaro.app.ui.billing.paymentmethods

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.evdaro.app.validation.InputValidator
import com.evdaro.app.common.forms.watchers.FieldTextWatcher
import com.evdaro.app.resources.ResourceHelper
import com.evdaro.app.ui.base.list.AbstractListItem
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.base.list.ListAdapter
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.base.list.ListViewHolder
import com.evdaro.app.ui.billing.paymentmethods.items.GenericPaymentMethodItem
import com.evdaro.care.R
import javax.inject.Inject

class PaymentCheckDelegate(layoutId: Int) : AbstractListItem<GenericPaymentMethodItem>(layoutId) {

    override fun canHandle(data: ListItem): Boolean {
        return data is GenericPaymentMethodItem
    }

    /**
     * Always inflates R.layout.payment_check, whatever layoutId the delegate was built with.
     */
    override fun createViewHolder(parent: ViewGroup, clickListener: ((ClickAction, Int) -> Unit)?, adapter: ListAdapter<*>): ListViewHolder<GenericPaymentMethodItem> {
        return PaymentCheckViewHolder(parent, R.layout.payment_check, clickListener, adapter)
    }

    class PaymentCheckViewHolder(parent: ViewGroup, layoutRes: Int, clickListener: ((ClickAction, Int) -> Unit)?,
                                 adapter: ListAdapter<*>) : ListViewHolder<GenericPaymentMethodItem>(parent, layoutRes, clickListener, adapter) {

        /**
         * Filled by the inject call in init, and it must be set before the InputValidator there is
         * built from it.
         */
        @Inject
        lateinit var resourceStringManager: ResourceHelper

        private val headerLayout: RelativeLayout = itemView.findViewById(R.id.paymentHeader)
        private val expandedContainer: RelativeLayout = itemView.findViewById(R.id.expandedContainer)
        private val titleView: TextView = itemView.findViewById(R.id.paymentTitle)
        private val accountNumberView: TextView = itemView.findViewById(R.id.accountNumber)
        private val nicknameField: TextInputEditText = itemView.findViewById(R.id.accountNicknameTextField)
        private val primaryIndicatorLayout: LinearLayout = itemView.findViewById(R.id.primaryPaymentIndicatorLayout)
        private val autopayIndicatorLayout: LinearLayout = itemView.findViewById(R.id.autopayIndicatorLayout)
        private val deleteButton: Button = itemView.findViewById(R.id.deletePaymentCheck)
        private val saveButton: Button = itemView.findViewById(R.id.savePaymentCheck)
        private val primaryCheckBox: CheckBox = itemView.findViewById(R.id.primaryPaymentCheckBox)
        private val expandIcon: ImageView = itemView.findViewById(R.id.expandIcon)
        private val listAdapter: SelectablePaymentMethodsAdapter
        private val textWatcher: FieldTextWatcher

        init {
            // Injection has to run first because the validator created two lines below reads
            // resourceStringManager.
            buildUiComponent().inject(this)
            // This cast throws ClassCastException if the list uses any other adapter type.
            listAdapter = adapter as SelectablePaymentMethodsAdapter
            val validator = InputValidator(resourceStringManager)
            textWatcher = FieldTextWatcher(listAdapter, validator)
            // Kept in the base holder's component so each bind can clear and reconfigure the same
            // validator.
            component = validator
        }

        override fun bind(data: GenericPaymentMethodItem) {
            super.bind(data)
            // The listener is registered before isChecked is set below, so the programmatic check
            // change made during bind can fire it too. That is why isSelectionEnabled is reset to
            // false as the last step of bind.
            primaryCheckBox.setOnCheckedChangeListener { compoundButton, b ->
                component?.updateButtonState()
                listAdapter.isSelectionEnabled = true
            }
            component?.clear()
            titleView.text = data.displayName
            // The number must hold at least four characters or substring throws. For example,
            // "000123456789" shows "6789".
            val last4 = data.number.substring(data.number.length - 4)
            accountNumberView.text = itemView.context.getString(R.string.account_and_number, last4)
            // The watcher is detached while setText loads the stored nickname, so the recycled
            // row's programmatic text change is not reported to the adapter as a user edit.
            nicknameField.removeTextChangedListener(textWatcher)
            nicknameField.setText(data.nickname)
            nicknameField.addTextChangedListener(textWatcher)

            primaryIndicatorLayout.visibility = if (data.isPrimary) View.VISIBLE else View.GONE
            // isAutopay() may return null, and only an explicit true shows the autopay badge.
            autopayIndicatorLayout.visibility = if (data.isAutopay() == true) View.VISIBLE else View.GONE
            primaryCheckBox.isChecked = data.isPrimary
            // An account that is already primary cannot be unchecked here; only a non-primary
            // account can be promoted.
            primaryCheckBox.isEnabled = !data.isPrimary

            // Only the row at the adapter's selectedIndex expands. Its save button starts
            // disabled, and the validator is given the nickname field, an always-valid checkbox
            // rule and the button.
            if (adapterPosition == listAdapter.selectedIndex) {
                expandedContainer.visibility = View.VISIBLE
                expandIcon.setImageResource(R.drawable.up_carrot)
                expandIcon.contentDescription = itemView.context.getString(R.string.up_arrow)
                saveButton.isEnabled = false

                component?.let { validator ->
                    validator.addFieldTracker(nicknameField)
                    validator.addCheckBoxValidator(primaryCheckBox, validator.alwaysTrue)
                    validator.setButton(saveButton)
                }
            } else {
                // Collapsed rows drop the validator's tracked fields and the watcher, so text
                // changes there reach neither the validator nor the adapter.
                component?.clear()
                nicknameField.removeTextChangedListener(textWatcher)
                expandedContainer.visibility = View.GONE
                expandIcon.setImageResource(R.drawable.down_carrot)
                expandIcon.contentDescription = itemView.context.getString(R.string.down_arrow)
            }

            saveButton.setOnClickListener {
                // The edited values are copied into the item before the save action fires, so the
                // listener receives them. The button is then disabled so a second tap does not
                // resend the save.
                data.nickname = nicknameField.text!!.toString()
                data.isPrimary = primaryCheckBox.isChecked
                clickListener?.invoke(data.saveAction, adapterPosition)
                saveButton.isEnabled = false
            }

            deleteButton.setOnClickListener {
                clickListener?.invoke(data.deleteAction, adapterPosition)
            }

            headerLayout.setOnClickListener {
                clickListener?.invoke(data.paymentHeaderAction, adapterPosition)
            }
            // This runs after the checkbox update above, so bind always leaves selection disabled.
            // The checkbox listener turns it back on when the box changes after bind.
            listAdapter.isSelectionEnabled = false
        }
    }
}
