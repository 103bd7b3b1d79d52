/*
 * @JvmOverloads adds a no-argument constructor for Java, and status stays null.
 */
package com.evdaro.core.cta.entities

data class CTAStatus @JvmOverloads constructor (val status: String? = null){
}
