/*
 * Wraps the ordered list of tab contents that make up the navigation.
 */
package com.evdaro.core.aem.entities

data class BottomNavigationContent(
    val tabs: List<ApplicationTabContent>
)
