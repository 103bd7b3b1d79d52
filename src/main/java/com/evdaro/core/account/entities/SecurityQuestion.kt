package com.evdaro.core.account.entities

/**
 * Entity for a security question
 */
data class SecurityQuestion(val questionCode: String,
                            val questionContent: String,
                            val isSelected:Boolean = false,
                            val isExpired: Boolean = false)
