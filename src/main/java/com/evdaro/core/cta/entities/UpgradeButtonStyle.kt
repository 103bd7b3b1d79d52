/*
 * Six color strings for background, title and border, each in active and inactive form.
 */
package com.evdaro.core.cta.entities

data class UpgradeButtonStyle(
    val activeBackgroundColor: String,
    val activeTitleColor: String,
    val activeBorderColor: String,
    val inactiveBackgroundColor: String,
    val inactiveTitleColor: String,
    val inactiveBorderColor: String,
)
