/*
 * Sends every click on a user result row to the holder's onItemClick. onClick routes through
 * UserShowItemClickLancet, so the click is logged after handling returns.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;

final class UserShowItemClickListener implements View.OnClickListener {
        private final SearchResultUserShowItemViewHolder holder;

        UserShowItemClickListener(SearchResultUserShowItemViewHolder holder) {
            this.holder = holder;
        }

        public void handleClick(View view) {
            holder.onItemClick(view);
        }

        @Override
        public void onClick(View view) {
            UserShowItemClickLancet.onClickView(this, view);
        }
    }
