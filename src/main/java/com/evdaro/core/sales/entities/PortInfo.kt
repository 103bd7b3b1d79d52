/*
 * Holds a carrier name, carrier id and a porting eligibility flag.
 */
package com.evdaro.core.sales.entities

data class PortInfo(val carrier: String, val eligible: Boolean, val carrierId: String)
