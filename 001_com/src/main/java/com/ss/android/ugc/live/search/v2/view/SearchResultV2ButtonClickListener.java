/*
 * Remembers a Word and its list position for SearchResultActivityV2. onClick passes itself and the
 * view to SearchResultClickLancet2, and handleClick forwards word, position and view to
 * onTopWordClick.
 */
package com.ss.android.ugc.live.search.v2.view;

import android.view.View;

import com.ss.android.ugc.live.search.v2.model.Word;

final class SearchResultV2ButtonClickListener implements View.OnClickListener {
    private final SearchResultActivityV2 activity;
    private final Word word;
    private final int position;

    SearchResultV2ButtonClickListener(SearchResultActivityV2 activity, Word word, int position) {
        this.activity = activity;
        this.word = word;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        SearchResultClickLancet2.onClickView(this, v);
    }

    public void handleClick(View v) {
        activity.onTopWordClick(word, position, v);
    }
}
