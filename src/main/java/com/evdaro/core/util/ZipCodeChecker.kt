/*
 * Matches the whole string: five digits, optionally followed by "-" and four more digits.
 */
package com.evdaro.core.util

object ZipCodeChecker {

    private const val ZIP_REGEX =  "\\d{5}(-\\d{4})?"

    fun isZipCode(string : String) : Boolean = Regex(ZIP_REGEX).matches(string)

}
