/*
 * Holds an EAP token and IMSI, and both default to null.
 */
package com.evdaro.core.authentication.entities

data class EAPToken(val eapToken: String? = null, val IMSI: String? = null)
