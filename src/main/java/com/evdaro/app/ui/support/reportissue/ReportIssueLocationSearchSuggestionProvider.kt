/*
 * Stores past location search queries as recent suggestions under the authority the map screen
 * saves to.
 */
package com.evdaro.app.ui.support.reportissue

import android.content.SearchRecentSuggestionsProvider

class ReportIssueLocationSearchSuggestionProvider : SearchRecentSuggestionsProvider() {

    init {
        setupSuggestions("com.evdaro.care.ReportIssueSearchLocationSuggestionProvider",
                SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES)
    }
}
