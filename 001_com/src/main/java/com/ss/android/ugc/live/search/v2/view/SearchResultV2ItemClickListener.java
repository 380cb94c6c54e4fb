/*
 * Holds a Word, its position and the owning SearchResultActivityV2. onClick defers to
 * SearchResultV2ItemClickLancet, which calls handleClick to pass all three to onHistoryWordClick
 * and then logs the click.
 */
package com.ss.android.ugc.live.search.v2.view;

import android.view.View;

import com.ss.android.ugc.live.search.v2.model.Word;

final class SearchResultV2ItemClickListener implements View.OnClickListener {
    private final SearchResultActivityV2 activity;
    private final Word word;
    private final int position;

    SearchResultV2ItemClickListener(SearchResultActivityV2 activity, Word word, int position) {
        this.activity = activity;
        this.word = word;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        SearchResultV2ItemClickLancet.onClickView(this, v);
    }

    public void handleClick(View v) {
        activity.onHistoryWordClick(word, position, v);
    }
}
