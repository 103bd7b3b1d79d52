/*
 * Supplies recent-search suggestions: the authority and mode are set up at construction and match
 * what the search controller passes to SearchRecentSuggestions, so both read and write the same
 * store.
 */
package com.evdaro.app.ui.store.search

import android.content.SearchRecentSuggestionsProvider

class StoreSearchSuggestionProvider : SearchRecentSuggestionsProvider() {
    companion object {
        const val AUTHORITY="com.evdaro.care.searchprovider"
        const val MODE=DATABASE_MODE_QUERIES
    }
    init {
        setupSuggestions(AUTHORITY, MODE)
    }
}
