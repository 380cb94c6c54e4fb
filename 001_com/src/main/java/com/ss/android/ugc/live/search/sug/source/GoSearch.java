package com.ss.android.ugc.live.search.sug.source;

/**
 * The suggestion page's {@link SugSource}, shared by its adapter and its rows.
 */
public interface GoSearch extends SugSource {
}
