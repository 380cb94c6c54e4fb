package com.ss.android.ugc.live.search.sug.source;

/**
 * Starts a search for a query picked from the suggestions.
 */
public interface SearchHandler {

    void doSearch(String query);
}
