/*
 * Holds a user's ptn and email address; either may be null.
 */
package com.evdaro.core.authentication.entities

data class UserInfo(val ptn: String?, val emailId: String?)
