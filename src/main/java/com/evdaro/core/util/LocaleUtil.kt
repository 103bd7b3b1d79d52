/*
 * Reduces the default locale's language to English or Spanish, with any other language falling
 * back to English, and pairs it with the US as country.
 */
package com.evdaro.core.util

import java.util.Locale

object LocaleUtil {
    private const val LANG_EN = "en"
    private const val LANG_ES = "es"
    private const val COUNTRY = "us"
    private const val ES_US = "es_us"
    private const val EN_US = "en_us"

    @JvmStatic
    fun getLocale(): Locale {
            return Locale(getLanguageCode(),COUNTRY)
        }

    @JvmStatic
    fun getLanguageCode(): String
        = when(Locale.getDefault().language.lowercase(Locale.US)){
            LANG_EN -> LANG_EN
            LANG_ES -> LANG_ES
            else -> LANG_EN

        }

    @JvmStatic
    fun getLanguageCountryCode(): String
        = when(Locale.getDefault().language.lowercase(Locale.US)) {
            LANG_EN ->  EN_US
            LANG_ES -> ES_US
            else -> EN_US
        }

    @JvmStatic
    val isSpanish: Boolean
        get() = getLanguageCode() == LANG_ES
}
