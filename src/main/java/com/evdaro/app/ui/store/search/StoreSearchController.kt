/*
 * Connects the toolbar SearchView to the container: a submitted query is saved as a recent
 * suggestion, focus is cleared, the page is refreshed and the query is handed over.
 * initSearchServices must run before setupMenu, which reads searchManager, and setupMenu before
 * the other public methods, since the lateinit fields are unset until then.
 */
package com.evdaro.app.ui.store.search

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.database.Cursor
import android.provider.SearchRecentSuggestions
import android.view.Menu
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.SearchView
import com.evdaro.care.R

class StoreSearchController(private val activity: Activity, private val searchViewContainer: SearchCallback) {

    private lateinit var searchView: SearchView
    private lateinit var searchManager: SearchManager
    private lateinit var suggestions:SearchRecentSuggestions

    private fun setQueryListener(view: SearchView) {
        view.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
            // Returning true on each text change skips default handling, so nothing happens until
            // submit.
            override fun onQueryTextChange(newText: String  ): Boolean
                =true;
            override fun onQueryTextSubmit(query: String): Boolean
            {
                saveAndSearch(query)
                return true
            }

        })
    }



    private fun setSuggestionListener(view: SearchView) {
        view.setOnSuggestionListener(SuggestionClickListener(view));
    }

    private class SuggestionClickListener(private val view: SearchView) : SearchView.OnSuggestionListener{
        override fun onSuggestionSelect(position: Int) = true

        /**
         * Moves the suggestion cursor to the clicked row, converts it to its query text and
         * submits it, which runs onQueryTextSubmit and saveAndSearch.
         */
        override fun onSuggestionClick(position: Int): Boolean {
            val cursor: Cursor = view.suggestionsAdapter.cursor
            cursor.moveToPosition(position)
            val item:CharSequence = view.suggestionsAdapter.convertToString(cursor);
            view.setQuery(item, true);
            return true
        }

    }

    private fun saveAndSearch(query: String)
    {
        // Saved before the search so the query shows up in later suggestions; no second display
        // line is stored.
        suggestions.saveRecentQuery(query,null)
        searchView.clearFocus()
        searchViewContainer.refreshPage();
        searchViewContainer.onQuerySubmitted(query)
    }

    fun initSearchServices() {
        searchManager=activity.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        suggestions= SearchRecentSuggestions(activity,
                StoreSearchSuggestionProvider.AUTHORITY, StoreSearchSuggestionProvider.MODE)
    }

    fun setupMenu(menu: Menu?) {
        activity.menuInflater.inflate(R.menu.search_menu, menu)
        // The inflated menu must hold the search item with a SearchView action view, or this cast
        // throws.
        searchView = menu?.findItem(R.id.search)?.actionView as SearchView
        searchView.setSearchableInfo(searchManager.getSearchableInfo(activity.componentName))
        // Refinement adds the control that copies a suggestion into the field for editing.
        searchView.setQueryRefinementEnabled(true)
        searchView.imeOptions=EditorInfo.IME_ACTION_SEARCH
        searchView.queryHint=activity.getString(R.string.search_store_hint)
        setQueryListener(searchView)
        setSuggestionListener(searchView)
    }

    fun clearSearchFocus() {
        if(searchView.isSelected)
            searchView.isSelected=false
        searchView.clearFocus();
        searchViewContainer.refreshPage()
    }

    fun setQueryHint(hint:String)
    {
        searchView.queryHint=hint
    }

}
