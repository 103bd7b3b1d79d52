/*
 * Counts cart lines by kind, plus accessories; all five counts have no defaults.
 */
package com.evdaro.core.sales.entities

data class ItemsCount(
        val newlineCount: Int,
        val changePlanLineCount: Int,
        val upgradeLineCount: Int,
        val accessoryCount: Int,
        val byodLineCount: Int
)
