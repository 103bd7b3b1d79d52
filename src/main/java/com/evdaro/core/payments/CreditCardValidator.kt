/*
 * Checks card number, expiration date, security code and ZIP code fields; each method returns a
 * Boolean and stores a reason in its own error field for callers to read afterwards. The fields
 * live on a shared singleton, and each call overwrites only its own field; of the four checks,
 * only cardNumberIsValid is synchronized. Expiration checks compare against today's date from
 * threetenbp, with getDateFromMonthYear turning MM/YY or MM/YYYY into the last day of that month.
 */
package com.evdaro.core.payments

import com.evdaro.core.util.toIntArray

import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

object CreditCardValidator {

    var cardError = CardError.NONE
        internal set
    var expirationDateError = ExpirationDateError.NONE
        internal set
    var zipCodeError = ZipCodeError.NONE
        internal set
    var securityCodeError = SecurityCodeError.NONE
        internal set

    enum class ZipCodeError {
        NONE,
        ZIP_CODE_LENGTH_INVALID
    }

    enum class SecurityCodeError {
        NONE,
        SECURITY_CODE_INVALID_LENGTH
    }

    enum class ExpirationDateError {
        NONE,
        EXPIRATION_REQUIRED,
        EXPIRATION_DATE_INVALID,
        EXPRIATION_DATE_IN_PAST
    }

    enum class CardError {
        NONE,
        CARD_LENGTH_INVALID,
        CARD_NUMBER_INVALID
    }

    @Synchronized
    fun cardNumberIsValid(cardNumber: String?): Boolean {
        // Anything other than 15 or 16 characters fails before any prefix or digit checks.
        if (cardNumber == null || cardNumber.length !in 15..16) {
            cardError = CardError.CARD_LENGTH_INVALID
            return false
        }
        when {
            // Numbers starting with 34 or 37 must be 15 characters long and all others must be 16,
            // so a 15-character number starting with 41 fails here with the length error.
            cardNumber.startsWith("34") || cardNumber.startsWith("37") -> {
                if (cardNumber.length == 16) {
                    cardError = CardError.CARD_LENGTH_INVALID
                    return false
                }
            }
            cardNumber.length == 15 -> {
                cardError = CardError.CARD_LENGTH_INVALID
                return false
            }
        }

        val digits = cardNumber.toIntArray()

        var sum = 0
        val length = digits.size
        // Luhn check: walking from the rightmost digit, every second digit is doubled, and 9 is
        // subtracted when the result is over 9; e.g. 4111111111111111 sums to 30, which is valid.
        for (i in 0 until length) {
            var digit = digits[length - i - 1]
            if (i % 2 == 1) {
                digit *= 2
            }
            if (digit > 9) {
                digit -= 9
            }
            sum += digit
        }
        val cardValid = sum % 10 == 0

        cardError = if (cardValid) {
            CardError.NONE
        } else {
            CardError.CARD_NUMBER_INVALID
        }
        return cardValid
    }

    fun expirationDateIsValid(expirationDate: String?): Boolean {
        // This reset is needed because the success branch returns from inside the when without
        // assigning, so NONE must already be in place.
        expirationDateError = ExpirationDateError.NONE
        expirationDateError = when {
            expirationDate.isNullOrEmpty() -> ExpirationDateError.EXPIRATION_REQUIRED
            // Accepts MM/YY or MM/20YY; "13/25" passes this pattern and is then rejected by the
            // month range check below.
            !expirationDate.matches("""^[0-9]{2}[/](20)?[0-9]{2}$""".toRegex()) ->
                ExpirationDateError.EXPIRATION_DATE_INVALID
            expirationDate.substringBefore('/').toInt() !in 1..12 ->
                ExpirationDateError.EXPIRATION_DATE_INVALID
            // The expiry is compared using the last day of its month, so a card stays valid
            // through the whole of its expiration month.
            getDateFromMonthYear(expirationDate) < LocalDate.now() ->
                ExpirationDateError.EXPRIATION_DATE_IN_PAST
            else -> return true
        }
        return false
    }

    /**
     * Expects digits on both sides of '/', since toInt throws on anything else; callers should run
     * the format check first. For example, "07/27" gives 2027-07-31.
     */
    fun getDateFromMonthYear(inDate: String): LocalDate {
        val month = inDate.substringBefore('/').toInt()
        val year = inDate.substringAfter('/').toInt()
        // Two-digit years are taken as 20xx; four-digit years are used as given
        val yearMonth = YearMonth.of(if (year < 100) year + 2000 else year, month)
        return yearMonth.atEndOfMonth()
    }

    /**
     * The code must be exactly the given number of digits, so with digits = 3, "1234" and "12a"
     * both fail.
     */
    fun securityCodeIsValid(securityCode: String, digits: Int): Boolean {
        return if (Regex("^[0-9]{$digits}$").matches(securityCode)) {
            securityCodeError = SecurityCodeError.NONE
            true
        } else {
            securityCodeError = SecurityCodeError.SECURITY_CODE_INVALID_LENGTH
            false
        }
    }

    fun zipCodeIsValid(zipCode: String?): Boolean {
        // A missing ZIP is treated as valid and clears the error.
        if (zipCode == null || zipCode.isEmpty()) {
            zipCodeError = ZipCodeError.NONE
            return true
        }

        // matches requires the whole string to fit: "12345" and "12345-6789" pass, while "1234"
        // and "123456" fail.
        val zipFormat = Regex("\\d{5}(-\\d{4})?")
        return if (zipFormat.matches(zipCode)) {
            zipCodeError = ZipCodeError.NONE
            true
        } else {
            zipCodeError = ZipCodeError.ZIP_CODE_LENGTH_INVALID
            false
        }
    }
}
