/*
 * Two-state login flag whose toString gives upper-case names, for example LoggedIn becomes
 * LOGGED_IN.
 */
package com.evdaro.core.authentication.entities

/**
 * Login Status
 *
 */


enum class LoginStatus {
    LoggedOut,
    LoggedIn;

    override fun toString(): String {
        return if (this == LoggedOut) {
            "LOGGED_OUT"
        } else {
            "LOGGED_IN"
        }
    }
}
