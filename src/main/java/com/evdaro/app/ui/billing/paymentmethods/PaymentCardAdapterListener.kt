package com.evdaro.app.ui.billing.paymentmethods

/** The adapter of the saved payment methods, whose selection the card rows switch on. */
typealias PaymentCardAdapterListener = SelectablePaymentMethodsAdapter
