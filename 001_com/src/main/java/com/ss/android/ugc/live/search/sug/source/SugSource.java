package com.ss.android.ugc.live.search.sug.source;

import io.reactivex.Observable;

/**
 * Carries the queries picked from the suggestions to the page that runs the search.
 */
public interface SugSource extends SearchHandler {

    /** The queries passed to doSearch from now on. */
    Observable<String> onSearch();
}
