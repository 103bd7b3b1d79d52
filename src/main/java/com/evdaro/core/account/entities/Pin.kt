/*
 * Wraps a PIN as a plain string in a data class.
 */
package com.evdaro.core.account.entities

data class Pin(val pin: String)
