package com.evdaro.app.ui.billing.paymentmethods

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.evdaro.care.R

/**
 * A tab of the add-payment-method screen: the card form or the checking-account form. The flags
 * set before the form is created are handed to it when the pager creates it.
 */
sealed class PaymentTab(protected val oneTimePayment: Boolean, protected val showManagePayments: Boolean) {
    protected var saveRequired = false
    protected var noPaymentsSaved = false

    abstract fun getTitleResId(): Int

    abstract fun createView(container: ViewGroup): View

    /** True when the form holds input that leaving would lose. */
    abstract fun isValid(): Boolean

    abstract fun onDestroy()

    open fun setSaveRequired(saveRequired: Boolean) {
        this.saveRequired = saveRequired
    }

    open fun setNoPaymentsSaved(noPaymentsSaved: Boolean) {
        this.noPaymentsSaved = noPaymentsSaved
    }

    /** Hands a card scan result to the form. */
    open fun applyIntent(data: Intent?) {}

    class CreditCardTab(oneTimePayment: Boolean, showManagePayments: Boolean) : PaymentTab(oneTimePayment, showManagePayments) {
        private var layout: AddCardLayout? = null

        override fun getTitleResId() = R.string.card

        override fun createView(container: ViewGroup): View = AddCardLayout.inflate(container, false).also {
            layout = it
            it.setIsOneTimePayment(oneTimePayment)
            it.setNavigateToManage(showManagePayments)
            it.setSaveRequired(saveRequired)
            if (noPaymentsSaved) it.setNoPaymentsSaved(true)
        }

        override fun setSaveRequired(saveRequired: Boolean) {
            super.setSaveRequired(saveRequired)
            layout?.setSaveRequired(saveRequired)
        }

        override fun setNoPaymentsSaved(noPaymentsSaved: Boolean) {
            super.setNoPaymentsSaved(noPaymentsSaved)
            layout?.setNoPaymentsSaved(noPaymentsSaved)
        }

        override fun isValid() = layout?.hasAnyFieldFilled() ?: false

        override fun applyIntent(data: Intent?) {
            layout?.setCardValues(data)
        }

        override fun onDestroy() {
            layout?.clearAndDetach()
            layout = null
        }
    }

    class AchTab(oneTimePayment: Boolean, showManagePayments: Boolean) : PaymentTab(oneTimePayment, showManagePayments) {
        private var layout: AddCheckLayout? = null

        override fun getTitleResId() = R.string.checking

        override fun createView(container: ViewGroup): View = AddCheckLayout.inflate(container, false).also {
            layout = it
            it.setIsOneTimePayment(oneTimePayment)
            it.setNavigateToManage(showManagePayments)
            it.setSaveRequired(saveRequired)
            if (noPaymentsSaved) it.setNoPaymentsSaved(true)
        }

        override fun setSaveRequired(saveRequired: Boolean) {
            super.setSaveRequired(saveRequired)
            layout?.setSaveRequired(saveRequired)
        }

        override fun setNoPaymentsSaved(noPaymentsSaved: Boolean) {
            super.setNoPaymentsSaved(noPaymentsSaved)
            layout?.setNoPaymentsSaved(noPaymentsSaved)
        }

        override fun isValid() = layout?.hasUnsavedInput() ?: false

        override fun onDestroy() {
            layout = null
        }
    }
}
