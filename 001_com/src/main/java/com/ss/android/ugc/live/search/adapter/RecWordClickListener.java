/*
 * Builds one listener per recommended word. Each listener holds the keyword, its TextView, the
 * full word list and the word's position. On click, RecWordClickLancet calls handleClick, which
 * passes these values plus the clicked view to the holder's onWordClick, and then logs the click.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;
import android.widget.TextView;

import java.util.List;

final class RecWordClickListener implements View.OnClickListener {
        private final SearchResultRecWordViewHolder holder;

        private final String keyword;
        private final TextView wordView;
        private final List words;
        /**
         * Fixed when the listener is made, so a new listener is needed whenever the word moves to
         * another place in the list.
         */
        private final int position;


        RecWordClickListener(SearchResultRecWordViewHolder holder, String keyword, TextView wordView, List words, int position) {
            this.holder = holder;

            this.keyword = keyword;
            this.wordView = wordView;
            this.words = words;
            this.position = position;
        }

        public void handleClick(View view) {
            holder.onWordClick(keyword,wordView,words,position, view);
        }

        @Override
        public void onClick(View view) {
            RecWordClickLancet.onClickView(this, view);
        }
    }
