package com.evdaro.app.ui.sales.checkout.choice

import com.evdaro.app.validation.InputValidator
import com.google.android.material.textfield.TextInputEditText

/** The item's own constructor, named apart from the builder below. */
private typealias Item = PortNumberItem

/**
 * Builds a [PortNumberItem] under the names the port-in presenter gives its values: the option
 * warning becomes the option description, and the port-in discount title is the discount warning
 * only for lines that take part in the discount.
 */
fun PortNumberItem(
    uniqueId: String?,
    deviceImageUrl: String,
    deviceName: String,
    deviceTitle: String,
    numberTitle: String,
    numberErrorText: String,
    newNumberSelected: Boolean,
    portNumberEditable: Boolean,
    portingEnabled: Boolean,
    option: PortNumberItem.PortOption,
    portingWarningMessage: String,
    newNumberLabel: String,
    newNumberMessage: String,
    portInLabel: String,
    portInMessage: String,
    portInHintMessage: String,
    hasPortInDiscount: Boolean,
    portInDiscountTitle: String,
    inputValidator: InputValidator,
    onPortInButtonClicked: (String, Int, TextInputEditText) -> Unit,
    onEligibleTextButtonClicked: () -> Unit
): PortNumberItem = Item(
    uniqueId, deviceImageUrl, deviceName, deviceTitle, numberTitle, numberErrorText,
    newNumberSelected, portNumberEditable, portingEnabled, option, portingWarningMessage,
    newNumberLabel, newNumberMessage, portInLabel, portInMessage, portInHintMessage,
    option != PortNumberItem.PortOption.NEW_ONLY, if (hasPortInDiscount) portInDiscountTitle else "",
    inputValidator, onPortInButtonClicked, onEligibleTextButtonClicked
)
