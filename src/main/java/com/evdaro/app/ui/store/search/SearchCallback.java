package com.evdaro.app.ui.store.search;

/**
 * Used to callback search state
 */
public interface SearchCallback {

    void refreshPage();

	/**
	 * Receives the text the user submitted as a search.
	 */
	void onQuerySubmitted(String query);

}
