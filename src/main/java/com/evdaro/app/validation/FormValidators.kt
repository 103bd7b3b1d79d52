/*
 * Holds the app's form-field validation rules as lambda properties on an abstract class, with a
 * ResourceHelper supplying the message text. Each rule takes the field text, and sometimes bounds,
 * a reference date, a card number or an expected length, plus the field's TextInputLayout. It
 * returns true or false and, for most rules, sets isErrorEnabled and the error message, clearing
 * both on success. Card, routing and account rules call CreditCardValidator or
 * CheckingAccountValidator first and then read that object's error field to choose a message, so
 * that call must come first. The other rules use the companion's precompiled patterns or plain
 * length and equality checks. The trailing accessors return the same lambda instances under other
 * names.
 */
package com.evdaro.app.validation

import com.google.android.material.textfield.TextInputLayout
import com.evdaro.app.resources.ResourceHelper
import com.evdaro.app.util.AppLogger
import com.evdaro.app.util.CardTypeDetector
import com.evdaro.app.util.Money
import com.evdaro.app.util.PhoneNumbers
import com.evdaro.care.R
import com.evdaro.core.payments.CheckingAccountValidator
import com.evdaro.core.payments.CreditCardValidator
import org.threeten.bp.LocalDate
import java.math.BigDecimal
import java.util.Locale
import java.util.regex.Pattern

/**
 * Abstract, so a subclass supplies the ResourceHelper. Because every rule is a val holding a
 * lambda, each instance creates its rules once, and callers can pass them around as function
 * values.
 */
@Suppress("VariableNaming")
abstract class FormValidators(private val resourceStrings: ResourceHelper) {

    /**
     * Shared by all instances, so every pattern is compiled only once.
     */
    companion object {

        /**
         * The final dot-separated part must be at least two ASCII letters. This pattern is public
         * because emailValidator, emailOrSpacesValidator and phoneOrEmailValidator all match
         * against it.
         */
        @Suppress("MaxLineLength")
        val emailPattern: Pattern =
            Pattern.compile("^[\\w-\\+]+(\\.[\\w]+)*@[\\w-]+(\\.[\\w]+)*(\\.[a-zA-Z]{2,})$")

        /**
         * Matches letters and spaces only, including an empty or all-space string. Callers add
         * their own emptiness check.
         */
        private val namePattern: Pattern =
            Pattern.compile("([a-zA-Z ]*)")

        /**
         * Used with matches(), so the whole username must be 6 to 33 characters from letters,
         * digits, '.', '-' and '_'.
         */
        private val usernamePattern: Pattern =
            Pattern.compile("([a-zA-Z0-9.\\-_]{6,33})")

        /**
         * The lookaheads demand at least one uppercase letter, one digit and one character from
         * the special-character class. The whole password must then be 8 to 33 characters from the
         * allowed set.
         */
        private val passwordPattern: Pattern =
            Pattern.compile("((?=.*[A-Z])(?=.*\\d)(?=.*[.-_\$*#@!+])[a-zA-Z0-9.\\-_\$*#@!+]{8,33})")

        /**
         * Accepts exactly one code from a fixed list of two-letter uppercase codes. (?-i:) turns
         * off case-insensitivity, so stateValidator upper-cases the input before matching.
         */
        private val stateRegex: Regex =
                Regex("(^(?-i:A[LKSZRAEP]|C[AOT]|D[EC]|F[LM]|G[AU]|HI|I[ADLN]|K[SY]|LA|M[ADEHINOPST]|N[CDEHJMVY]|O[HKR]|P[ARW]|RI|S[CD]|T[NX]|UT|V[AIT]|W[AIVY])\$)")

        /**
         * Requires at least one ASCII letter anywhere in the text.
         */
        private val letterRegex = Regex("(.*[a-zA-Z].*)")

        /**
         * Removes '$' and ',' so formatted amounts can be parsed as numbers.
         */
        private val amountSeparatorRegex = Regex("[$,]")

        private val dateSeparatorRegex = Regex("/")

        private val digitsRegex = Regex("[0-9]+")

    }

    /**
     * The label cc lets the else branch of the when exit the whole lambda early.
     */
    val creditCardValidator = cc@{ cardNumber: String, inputLayout: TextInputLayout ->
        if (CreditCardValidator.cardNumberIsValid(cardNumber)) {
            inputLayout.isErrorEnabled = false
            inputLayout.error = ""

            true
        } else {

            // Read right after cardNumberIsValid, so it must describe this same card number for
            // the correct message to show.
            val error = CreditCardValidator.cardError

            // Only the two listed errors produce a message. Any other error returns false and
            // leaves the layout's error state as it was.
            val errorStringId = when (error) {
                CreditCardValidator.CardError.CARD_LENGTH_INVALID -> {
                    inputLayout.isErrorEnabled = true
                    R.string.card_number_length_invalid
                }
                CreditCardValidator.CardError.CARD_NUMBER_INVALID -> {
                    inputLayout.isErrorEnabled = true
                    R.string.card_number_invalid
                }
                else -> return@cc false
            }

            inputLayout.error = resourceStrings.getString(errorStringId)

            false
        }
    }

    /**
     * Same flow as creditCardValidator, using CheckingAccountValidator's routing-number check and
     * its error field.
     */
    val routingNumberValidator = rt@{ rtNumber: String, inputLayout: TextInputLayout ->
        if (CheckingAccountValidator.routingNumberIsValid(rtNumber)) {
            inputLayout.isErrorEnabled = false
            inputLayout.error = ""

            true
        } else {

            // Read right after routingNumberIsValid, so the two calls must stay in this order.
            val error = CheckingAccountValidator.routingNummberError

            val errorStringId = when (error) {
                CheckingAccountValidator.RoutingNumberError.ROUTING_NUMBER_LENGTH_INVALID -> {
                    inputLayout.isErrorEnabled = true
                    R.string.routing_number_invalid_length
                }
                CheckingAccountValidator.RoutingNumberError.ROUTING_NUMBER_INVALID -> {
                    inputLayout.isErrorEnabled = true
                    R.string.routing_number_invalid
                }
                else -> return@rt false
            }

            inputLayout.error = resourceStrings.getString(errorStringId)

            false
        }
    }

    /**
     * Only a length error produces a message. Any other failure returns false without changing the
     * layout.
     */
    val accountNumberValidator = { accountNumber: String, inputLayout: TextInputLayout ->
        if (CheckingAccountValidator.accountNumberIsValid(accountNumber)) {
            inputLayout.isErrorEnabled = false
            inputLayout.error = ""

            true
        } else {

            val error = CheckingAccountValidator.checkingAccountError

            when (error) {
                CheckingAccountValidator.AccountNumberError.ACCOUNT_NUMBER_LENGTH_INVALID -> {
                    inputLayout.isErrorEnabled = true
                    inputLayout.error = resourceStrings.getString(R.string.account_number_invalid_length)
                }
                else -> {}
            }

            false
        }
    }

    /**
     * Only emptiness is checked, so a value of spaces passes.
     */
    val requiredValidator = { text: String, inputLayout: TextInputLayout ->
        if (text.isEmpty()) {
            inputLayout.isErrorEnabled = true
            inputLayout.error = resourceStrings.getString(R.string.validation_required)

            false
        } else {
            inputLayout.isErrorEnabled = false
            inputLayout.error = ""

            true
        }
    }

    /**
     * The input is upper-cased with Locale.US, so "ca" is tested as "CA". Any string other than
     * one exact code, including an empty one, shows the state error.
     */
    val stateValidator = { state: String, inputLayout: TextInputLayout ->

        if (state.isNotEmpty() && stateRegex.matches(state.toUpperCase(Locale.US))) {
            inputLayout.isErrorEnabled = false
            inputLayout.error = ""

            true
        } else {
            inputLayout.isErrorEnabled = true
            inputLayout.error = resourceStrings.getString(R.string.validation_state_invalid)

            false
        }
    }

    /**
     * Requires at least two characters, at least one of them an ASCII letter. "a1" passes, while
     * "a" and "12" fail.
     */
    val nameValidator = { name: String, inputLayout: TextInputLayout ->
        if (name.length > 1 && letterRegex.matches(name)) {
            inputLayout.isErrorEnabled = false
            inputLayout.error = ""

            true
        } else {
            inputLayout.isErrorEnabled = true
            inputLayout.error = resourceStrings.getString(R.string.invalid_name)

            false
        }
    }

    /**
     * Only the length is checked: exactly five characters passes, and four or six fails.
     */
    val zipCodeValidator = { zipCode: String, inputLayout: TextInputLayout ->
        if (zipCode.isNotEmpty() && zipCode.length == 5) {
            inputLayout.isErrorEnabled = false
            inputLayout.error = ""

            true
        } else {
            inputLayout.isErrorEnabled = true
            inputLayout.error = resourceStrings.getString(R.string.zip_code_length_invalid)

            false
        }
    }

    /**
     * Unlike emailOrSpacesValidator, this rule does not trim, so surrounding spaces make the match
     * fail.
     */
    val emailValidator = { email: String, inputLayout: TextInputLayout ->
        if (emailPattern.matcher(email).matches()) {
            inputLayout.isErrorEnabled = false
            inputLayout.error = ""

            true
        } else {
            inputLayout.isErrorEnabled = true
            inputLayout.error = resourceStrings.getString(R.string.validation_email_not_valid)

            false
        }
    }

    // Empty input is accepted; otherwise the trimmed text must be a valid e-mail.
    val emailOrSpacesValidator = { email: String, inputLayout: TextInputLayout ->
        if (email.isNotEmpty() && !emailPattern.matcher(email.trim { it <= ' ' }).matches()) {

            inputLayout.isErrorEnabled = true
            inputLayout.error = resourceStrings.getString(R.string.validation_email_not_valid)

            false
        } else {
            inputLayout.isErrorEnabled = false
            inputLayout.error = ""

            true
        }
    }

    /**
     * Only emptiness is checked. The error text is the payment_date string resource.
     */
    val paymentDateValidator = { text: String, inputLayout: TextInputLayout ->
        if (text.isEmpty()) {
            inputLayout.isErrorEnabled = true
            inputLayout.error = resourceStrings.getString(R.string.payment_date)

            false
        } else {
            inputLayout.isErrorEnabled = false
            inputLayout.error = ""

            true
        }
    }

    /**
     * Only emptiness is checked. Range checks live in amountRangeValidator.
     */
    val paymentAmountValidator = { text: String, inputLayout: TextInputLayout ->
        if (text.isEmpty()) {
            inputLayout.isErrorEnabled = true
            inputLayout.error = resourceStrings.getString(R.string.payment_amount)

            false
        } else {
            inputLayout.isErrorEnabled = false
            inputLayout.error = ""

            true
        }
    }

    /**
     * A disabled layout always passes and has its error cleared, even when its text is empty.
     */
    val enabledAmountValidator = { text: String, inputLayout: TextInputLayout ->
        if (inputLayout.isEnabled && text.isEmpty()) {
            inputLayout.isErrorEnabled = true
            inputLayout.error = resourceStrings.getString(R.string.payment_amount)

            false
        } else {
            inputLayout.isErrorEnabled = false
            inputLayout.error = ""

            true
        }
    }

    /**
     * The label ar lets the in-range case return true straight from inside the error expression.
     * Every other path falls through, sets the error text, and returns false.
     */
    val amountRangeValidator = ar@{
        minAmount: Double, maxAmount: Double, text: String, inputLayout: TextInputLayout ->

        val clean = text.replace(amountSeparatorRegex, "")

        // Each failing branch sets isErrorEnabled and yields the message, which is assigned once
        // after the if chain. For example, with min 1.0 and max 500.0, "$1,250.50" becomes 1250.5,
        // which is above the max, so the "lower" message is formatted with Money of 500.0.
        val error: String =
                if (clean.isEmpty()) {
                    inputLayout.isErrorEnabled = true
                    resourceStrings.getString(R.string.validation_amount_empty)
                } else {

                    // Only "$" and "," have been stripped, so "$1,250.50" becomes 1250.50. Any
                    // other non-numeric text fails validation.
                    val amount = clean.toDoubleOrNull()

                    // Text such as "12abc" cannot be parsed and gets the same message as empty
                    // input.
                    if (amount == null) {
                        inputLayout.isErrorEnabled = true
                        resourceStrings.getString(R.string.validation_amount_empty)
                    } else if (amount < minAmount) {
                        inputLayout.isErrorEnabled = true
                        String.format(
                                resourceStrings.getString(R.string.validation_amount_greater),
                                Money.of(BigDecimal.valueOf(minAmount)).toString()
                        )
                    } else if (amount > maxAmount) {
                        inputLayout.isErrorEnabled = true
                        String.format(
                                resourceStrings.getString(R.string.validation_amount_lower),
                                Money.of(BigDecimal.valueOf(maxAmount)).toString()
                        )
                    } else {
                        inputLayout.isErrorEnabled = false
                        inputLayout.error = ""

                        return@ar true
                    }
                }

        inputLayout.error = error

        false
    }

    // Expects "MM/YY"; the two-digit year is read as 20YY.
    val expirationDateValidator = { cd: String, inputLayout: TextInputLayout ->

        AppLogger.logDebug("amk", "validating expiration date $cd")

        if (cd.isEmpty()) {
            inputLayout.isErrorEnabled = true
            inputLayout.error = resourceStrings.getString(R.string.expiration_date_null)

            false
        } else {
            // The text must hold "/" with digits on both sides; anything else fails validation.
            val dates: Array<String> = cd.split(dateSeparatorRegex).dropLastWhile { it.isEmpty() }.toTypedArray()

            // A missing or non-numeric part becomes null, which takes the error branch below
            // without throwing.
            val month = dates.getOrNull(0)?.toIntOrNull()
            // "08/31" gives month 8 and year 2031.
            val year = dates.getOrNull(1)?.toIntOrNull()?.plus(2000)

            AppLogger.logDebug("amk", "validating month $month y: $year")

            val now = LocalDate.now()

            AppLogger.logDebug("amk", "now month ${now.monthValue} y: ${now.year}")

            // A later year always passes. In the current year, the month must be the current month
            // or later, so the current month still counts as valid.
            if (month != null && year != null && year >= now.year && (year != now.year || month >= now.monthValue)) {
                inputLayout.isErrorEnabled = false
                inputLayout.error = ""

                true
            } else {
                inputLayout.isErrorEnabled = true
                inputLayout.error = resourceStrings.getString(R.string.validation_expiration_invalid)

                false
            }

        }
    }

    // Same as expirationDateValidator, but compares against the given date instead of today.
    val expirationDateWithReferenceValidator = {
        theDate: LocalDate, cd: String, inputLayout: TextInputLayout ->

        if (cd.isEmpty()) {
            inputLayout.isErrorEnabled = true
            inputLayout.error = resourceStrings.getString(R.string.expiration_date_null)

            false
        } else {
            // The same "MM/YY" rule applies here: a missing "/" or non-digit parts show an error.
            val dates: Array<String> = cd.split(dateSeparatorRegex).dropLastWhile { it.isEmpty() }.toTypedArray()

            // Parsed the same way as in expirationDateValidator. The year is taken as 2000 plus
            // the two-digit part.
            val month = dates.getOrNull(0)?.toIntOrNull()
            val year = dates.getOrNull(1)?.toIntOrNull()?.plus(2000)

            AppLogger.logDebug("amk", "validating month $month y: $year")

            AppLogger.logDebug("amk", "now month ${theDate.monthValue} y: ${theDate.year}")

            // theDate replaces today. For example, with a reference in year 2031, month 9, the
            // input "08/31" fails and "09/31" passes.
            if (month != null && year != null && year >= theDate.year && (year != theDate.year || month >= theDate.monthValue)) {
                inputLayout.isErrorEnabled = false
                inputLayout.error = ""

                true
            } else {
                inputLayout.isErrorEnabled = true
                inputLayout.error = resourceStrings.getString(R.string.validation_expiration_invalid)

                false
            }

        }
    }

    /**
     * The expected length comes from the card number, so this rule should be rerun after the card
     * number changes.
     */
    val securityCodeValidator = { cardNumber: String, securityCode: String, inputLayout: TextInputLayout ->

        val lengthExpected = CardTypeDetector.cvvLengthFor(cardNumber)

        if (CreditCardValidator.securityCodeIsValid(securityCode, lengthExpected)) {
            inputLayout.isErrorEnabled = false
            inputLayout.error = ""

            true
        } else {
            // Only a length error sets a message, naming the expected length. Other errors return
            // false and leave the layout unchanged.
            when (CreditCardValidator.securityCodeError) {
                CreditCardValidator.SecurityCodeError.SECURITY_CODE_INVALID_LENGTH -> {
                    inputLayout.isErrorEnabled = true
                    inputLayout.error = resourceStrings.getStringFormatted(
                            R.string.security_code_specified_length_invalid,
                            lengthExpected)
                }
                else -> {}
            }

            false
        }
    }

    /**
     * Requires an exact length match. Content is not checked, so any characters of the right count
     * pass.
     */
    val securityCodeLengthValidator = { expectedLength: Int, securityCode: String, inputLayout: TextInputLayout ->

        if (securityCode.length == expectedLength) {
            inputLayout.isErrorEnabled = false
            inputLayout.error = ""

            true
        } else {
            inputLayout.isErrorEnabled = true
            inputLayout.error = resourceStrings.getStringFormatted(
                    R.string.security_code_specified_length_invalid,
                    expectedLength)

            false
        }
    }

    /**
     * Letters and spaces only. Digits, hyphens or accented letters fail. The debug log records
     * only the result, not the name.
     */
    val cardUserNameValidator = { name: String, inputLayout: TextInputLayout ->
        if (name.isNotEmpty() && namePattern.matcher(name).matches()) {
            inputLayout.isErrorEnabled = false
            inputLayout.error = ""

            AppLogger.logDebug("care", "validateCardUserName() return true")

            true
        } else {
            inputLayout.isErrorEnabled = true
            inputLayout.error = resourceStrings.getString(R.string.name_on_card_invalid)

            AppLogger.logDebug("care", "validateCardUserName() return false")

            false
        }
    }

    /**
     * The length of 10 is checked after PhoneNumbers sanitizes the input, so the raw text may
     * contain other characters.
     */
    val phoneValidator = { phone: String, inputLayout: TextInputLayout ->
        val contact = PhoneNumbers.sanitizePhoneNumber(phone)
        if (contact.isNotEmpty() && contact.length == 10) {
            inputLayout.isErrorEnabled = false
            inputLayout.error = ""

            true
        } else {
            inputLayout.isErrorEnabled = true
            inputLayout.error = resourceStrings.getString(R.string.validation_phone_not_valid)

            false
        }
    }

    /**
     * && binds tighter than ||, so the value passes if it is exactly ten digits, such as
     * "5551234567", or matches the e-mail pattern.
     */
    val phoneOrEmailValidator = { phoneOrEmail: String, inputLayout: TextInputLayout ->
        if (phoneOrEmail.length == 10 && phoneOrEmail.matches(digitsRegex) ||
                emailPattern.matcher(phoneOrEmail).matches()) {

            inputLayout.isErrorEnabled = false
            inputLayout.error = ""

            true
        } else {
            inputLayout.isErrorEnabled = true
            inputLayout.error = resourceStrings.getString(R.string.validation_phone_email_not_valid)

            false
        }
    }

    /**
     * Returns true when the value is not the add_payment_method label. It never touches the
     * layout.
     */
    val notAddPaymentMethodValidator = { value: String, _: TextInputLayout ->
        resourceStrings.getString(R.string.add_payment_method) != value
    }

    /**
     * Rejects the add_payment_method label, such as an unchanged placeholder selection, and shows
     * that same label as the error.
     */
    val addPaymentMethodValidator = { value: String, inputLayout: TextInputLayout ->

        if (resourceStrings.getString(R.string.add_payment_method) == value) {
            inputLayout.isErrorEnabled = true
            inputLayout.error = resourceStrings.getString(R.string.add_payment_method)

            false
        } else {
            inputLayout.isErrorEnabled = false
            inputLayout.error = ""

            true
        }

    }

    /**
     * Rejects only the exact select-date placeholder text. Any other string, including an empty
     * one, passes.
     */
    val selectDateValidator = { value: String, inputLayout: TextInputLayout ->

        if (resourceStrings.getString(R.string.payment_date_select_date) != value) {
            inputLayout.isErrorEnabled = false
            inputLayout.error = ""

            true
        } else {
            inputLayout.isErrorEnabled = true
            inputLayout.error = resourceStrings.getString(R.string.payment_date_select_date)

            false
        }

    }

    /**
     * The length must be 6 to 10 inclusive. Content is not checked.
     */
    val pinValidator = { pin: String, inputLayout: TextInputLayout ->
        if (pin.isNotEmpty() && pin.length >= 6 && pin.length <= 10) {
            inputLayout.isErrorEnabled = false
            inputLayout.error = ""

            true
        } else {
            inputLayout.isErrorEnabled = true
            inputLayout.error = resourceStrings.getString(R.string.invalid_pin_length)

            false
        }
    }

    /**
     * The matches() call already rejects empty input, since the pattern needs at least six
     * characters.
     */
    val usernameValidator = { username: String, inputLayout: TextInputLayout ->
        if (username.isNotEmpty() && usernamePattern.matcher(username).matches()) {
            inputLayout.isErrorEnabled = false
            inputLayout.error = ""

            true
        } else {
            inputLayout.isErrorEnabled = true
            inputLayout.error = resourceStrings.getString(R.string.edit_username_not_valid)

            false
        }
    }

    /**
     * Fails unless the whole password satisfies passwordPattern's lookaheads and length limit.
     */
    val passwordValidator = { pwd: String, inputLayout: TextInputLayout ->

        if (pwd.isNotEmpty() && passwordPattern.matcher(pwd).matches()) {
            inputLayout.isErrorEnabled = false
            inputLayout.error = ""

            true
        } else {
            inputLayout.isErrorEnabled = true
            inputLayout.error = resourceStrings.getString(R.string.edit_password_not_valid)

            false
        }
    }

    /**
     * Protected, so only subclasses use it. The parameter order puts the layout before the
     * original, unlike the other rules. The comparison is exact and case-sensitive.
     */
    protected val confirmationValidator = { confirmation: String, inputLayout: TextInputLayout, original: String ->
        if (confirmation == original) {
            inputLayout.isErrorEnabled = false
            inputLayout.error = ""

            true
        } else {
            inputLayout.isErrorEnabled = true
            inputLayout.error = resourceStrings.getString(R.string.validation_confirmation_incorrect)

            false
        }
    }

    /**
     * Empty input and invalid characters get separate messages. A value of only spaces passes,
     * because namePattern allows spaces.
     */
    val chatUsernameValidator = { username: String, inputLayout: TextInputLayout ->

        if (username.isNotEmpty()) {

            if (namePattern.matcher(username).matches()) {
                inputLayout.isErrorEnabled = false
                inputLayout.error = ""

                true
            } else {
                inputLayout.isErrorEnabled = true
                inputLayout.error = resourceStrings.getString(R.string.chat_username_only_letters)

                false
            }
        } else {
            inputLayout.isErrorEnabled = true
            inputLayout.error = resourceStrings.getString(R.string.chat_username_not_valid)

            false
        }
    }

    private val accountNumberLengthValidator = { accountNumber: String, inputLayout: TextInputLayout ->
        if (accountNumber.isNotEmpty() && accountNumber.length == 9) {
            inputLayout.isErrorEnabled = false
            inputLayout.error = ""

            true
        } else {
            inputLayout.isErrorEnabled = true
            inputLayout.error = resourceStrings.getString(R.string.account_number_invalid_length)

            false
        }
    }

    /**
     * The length must be 15 to 20 inclusive. Content is not checked.
     */
    val deviceCodeValidator = { deviceCode: String, inputLayout: TextInputLayout ->
        if (deviceCode.length >= 15 && deviceCode.length <= 20) {
            inputLayout.isErrorEnabled = false
            inputLayout.error = ""

            true
        } else {
            inputLayout.isErrorEnabled = true
            inputLayout.error = resourceStrings.getString(R.string.device_code_invalid_length)

            false
        }
    }

    /**
     * Always passes and clears any earlier error on the layout.
     */
    val noOpValidator = { _: String, inputLayout: TextInputLayout ->
        inputLayout.isErrorEnabled = false
        inputLayout.error = ""

        true
    }

    /**
     * Only emptiness is checked, but it uses a nickname-specific message.
     */
    val nicknameValidator = { nickname: String, inputLayout: TextInputLayout ->
        if (nickname.isEmpty()) {
            inputLayout.isErrorEnabled = true
            inputLayout.error = resourceStrings.getString(R.string.nickname_not_empty)

            false
        } else {
            inputLayout.isErrorEnabled = false
            inputLayout.error = ""

            true
        }
    }

    /**
     * A Boolean predicate that ignores its input and always returns true.
     */
    val alwaysTrue = { _: Boolean ->
        true
    }

    /**
     * A Boolean predicate that returns its input unchanged. The default and selection accessors
     * below hand it out.
     */
    val identity = { value: Boolean ->
        value
    }

    /**
     * Empty text always fails, even when minLength is 0. The message is formatted with minLength.
     */
    val minLengthValidator = { minLength: Int, text: String, inputLayout: TextInputLayout ->

        if (text.isNotEmpty() && text.length >= minLength) {
            inputLayout.isErrorEnabled = false
            inputLayout.error = ""

            true
        } else {
            inputLayout.isErrorEnabled = true
            inputLayout.error =
                    String.format(
                            resourceStrings.getString(R.string.validation_min_length_not_valid),
                            minLength)

            false
        }
    }

    // The names some screens use for the rules above.
    fun nameOnCardRule() = cardUserNameValidator
    fun cardNumberRule() = creditCardValidator
    fun zipCodeRule() = zipCodeValidator
    /**
     * zipValidator and dateValidator are getters that return the same lambda instances as the
     * rules they name.
     */
    val zipValidator get() = zipCodeValidator
    /**
     * A date field under this name is checked only for emptiness, through requiredValidator.
     */
    val dateValidator get() = requiredValidator
    fun emailValidators() = emailValidator
    fun securityCodeRule() = securityCodeValidator
    fun paymentMethodRule() = addPaymentMethodValidator
    fun paymentDateRule() = selectDateValidator
    /**
     * Callers must pass min and max before the text and the layout.
     */
    fun amountRule() = amountRangeValidator
    /**
     * These five accessors all return the same identity predicate.
     */
    fun selectionRule() = identity
    fun defaultRule() = identity
    fun defaultCheck() = identity
    fun getDefaultValidation() = identity
    fun getIdentityValidator() = identity
}
