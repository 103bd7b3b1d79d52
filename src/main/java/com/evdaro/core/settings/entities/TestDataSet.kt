/*
 * Immutable value pairing an mdn with an environment name.
 */
package com.evdaro.core.settings.entities

data class TestDataSet(val mdn: String, val environment: String)
