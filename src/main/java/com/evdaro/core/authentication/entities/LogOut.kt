/*
 * Carries one non-null result string, with value equality from the data class.
 */
package com.evdaro.core.authentication.entities

data class LogOut(val result : String)
