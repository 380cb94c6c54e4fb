/*
 * Click listener bound to one Word of a SearchResultActivity. onClick goes through
 * SearchResultClickLancet, which calls handleClick to pass the word and view to onTagClick before
 * logging.
 */
package com.ss.android.ugc.live.search.v2.view;

import android.view.View;

import com.ss.android.ugc.live.search.v2.model.Word;

final class SearchResultClickListener implements View.OnClickListener {
    private final SearchResultActivity activity;
    private final Word word;

    SearchResultClickListener(SearchResultActivity activity, Word word) {
        this.activity = activity;
        this.word = word;
    }

    @Override
    public void onClick(View v) {
        SearchResultClickLancet.onClickView(this, v);
    }

    public void handleClick(View v) {
        activity.onTagClick(word, v);
    }
}
