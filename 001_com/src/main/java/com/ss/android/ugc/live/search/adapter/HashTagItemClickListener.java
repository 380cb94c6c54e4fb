/*
 * Holds one hashtag result holder and sends every click on its views to onHashTagClick. onClick
 * does not call the holder directly. It goes through HashTagItemClickLancet, which logs the click
 * after handling.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;

final class HashTagItemClickListener implements View.OnClickListener {
        private final SearchResultHashTagItemViewHolder holder;

        HashTagItemClickListener(SearchResultHashTagItemViewHolder holder) {
            this.holder = holder;
        }

        public void handleClick(View view) {
            holder.onHashTagClick(view);
        }

        @Override
        public void onClick(View view) {
            HashTagItemClickLancet.onClickView(this, view);
        }
    }
