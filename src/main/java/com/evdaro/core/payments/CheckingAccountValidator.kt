/*
 * Validates checking account numbers and routing numbers for payment entry, returning a Boolean
 * and also recording a failure reason in a readable error field that each call overwrites. Because
 * the validator is a singleton object, both error fields are shared by every caller and reflect
 * only the most recent check of their kind, so a caller should read the field straight after its
 * own call.
 */
package com.evdaro.core.payments

import com.evdaro.core.util.toIntArray

object CheckingAccountValidator {
    var routingNummberError = RoutingNumberError.NONE
        private set

    var checkingAccountError = AccountNumberError.NONE
        private set

    private const val CHECKING_ACCOUNT_NUMBER_MIN_LENGTH = 5
    private const val CHECKING_ACCOUNT_NUMBER_MAX_LENGTH = 18
    private const val ROUTING_NUMBER_LENGTH = 9

    enum class RoutingNumberError {
        NONE,
        ROUTING_NUMBER_LENGTH_INVALID,
        ROUTING_NUMBER_INVALID
    }

    enum class AccountNumberError {
        NONE,
        ACCOUNT_NUMBER_LENGTH_INVALID,
        ACCOUNT_NUMBER_INVALID
    }

    /**
     * Weights the first eight digits 7, 3 and 9 by position; the ninth digit is left out because
     * it is compared to the result; e.g. 011000015 gives 0*7 + 2*3 + 1*9 = 15, and 15 % 10 = 5
     * matches the last digit.
     */
    private fun routingChecksum(digits: IntArray) = (digits[0] + digits[3] + digits[6]) * 7 +
            (digits[1] + digits[4] + digits[7]) * 3 +
            (digits[2] + digits[5]) * 9

    /**
     * Only length is checked here: null, empty, or fewer than 5 or more than 18 characters sets
     * the length error, so "1234" fails and "12345" passes.
     */
    fun accountNumberIsValid(checkingAccount: String?): Boolean = when {
        checkingAccount.isNullOrEmpty() ||
                checkingAccount.length < CHECKING_ACCOUNT_NUMBER_MIN_LENGTH ||
                checkingAccount.length > CHECKING_ACCOUNT_NUMBER_MAX_LENGTH -> {
            checkingAccountError = AccountNumberError.ACCOUNT_NUMBER_LENGTH_INVALID
            false
        }
        else -> {
            checkingAccountError = AccountNumberError.NONE
            true
        }
    }

    fun routingNumberIsValid(routingNumber: String?): Boolean {
        val digits = routingNumber.toIntArray()
        return when {
            digits.size != ROUTING_NUMBER_LENGTH -> {
                routingNummberError = RoutingNumberError.ROUTING_NUMBER_LENGTH_INVALID
                false
            }
            else -> {
                val checksum = routingChecksum(digits)
                // The invalid state is set before the test so that the early return below leaves
                // it in place; it is reset to NONE only after the checksum passes.
                routingNummberError = RoutingNumberError.ROUTING_NUMBER_INVALID
                // A zero checksum is rejected on its own, so "000000000" fails even though 0 % 10
                // equals its last digit.
                if (checksum == 0 || checksum % 10 != digits[8]) return false
                routingNummberError = RoutingNumberError.NONE
                true
            }
        }
    }
}
