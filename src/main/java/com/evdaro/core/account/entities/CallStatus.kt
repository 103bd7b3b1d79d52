/*
 * Three possible outcomes of a call: failed, succeeded or unknown.
 */
package com.evdaro.core.account.entities

enum class CallStatus {
    FAILED,
    SUCCESS,
    UNKNOWN
}
