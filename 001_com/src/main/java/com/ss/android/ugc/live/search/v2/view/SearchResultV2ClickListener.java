/*
 * Binds a Word and its position to a SearchResultActivityV2. Clicks are routed through
 * SearchResultV2ClickLancet, which calls handleClick to reach onLikeWordClick and then logs the
 * click.
 */
package com.ss.android.ugc.live.search.v2.view;

import android.view.View;

import com.ss.android.ugc.live.search.v2.model.Word;

final class SearchResultV2ClickListener implements View.OnClickListener {
    private final SearchResultActivityV2 activity;
    private final Word word;
    private final int position;

    SearchResultV2ClickListener(SearchResultActivityV2 activity, Word word, int position) {
        this.activity = activity;
        this.word = word;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        SearchResultV2ClickLancet.onClickView(this, v);
    }

    public void handleClick(View v) {
        activity.onLikeWordClick(word, position, v);
    }
}
