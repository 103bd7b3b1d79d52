/*
 * Holds mutable security settings: an optional nested Question plus pin and currentPin, all null
 * by default.
 */
package com.evdaro.core.account.entities

data class SecurityInfo(
        var question: Question? = null,
        var pin: String? = null,
        var currentPin: String? = null
) {
    data class Question(
            var type: String,
            var content: String?,
            var answer: String,
            var currentQuestionType: String?,
            var currentAnswer: String? = null
    ) {
        /**
         * Sets content, currentQuestionType and currentAnswer to null.
         */
        constructor(type: String, answer: String) : this(type, null, answer, null, null)
    }
}
