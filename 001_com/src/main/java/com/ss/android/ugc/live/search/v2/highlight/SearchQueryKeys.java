package com.ss.android.ugc.live.search.v2.highlight;

/**
 * Keys of the arguments that tell a search result list which tab it shows.
 */
public final class SearchQueryKeys {

    private SearchQueryKeys() {
    }

    /** The tab's query type, an int. */
    public static final String QUERY_TAB_TYPE_BUNDLE = "query_tab_type";

    /** The tab's name, a String. */
    public static final String QUERY_TAB_NAME_BUNDLE = "query_tab_name";
}
