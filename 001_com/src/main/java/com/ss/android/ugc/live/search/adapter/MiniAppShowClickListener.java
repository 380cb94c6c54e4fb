/*
 * Sends clicks on a mini app result row to the holder's onItemClick. onClick routes through
 * MiniAppShowClickLancet, so handling runs before the click is logged.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;

final class MiniAppShowClickListener implements View.OnClickListener {
        private final SearchResultMiniAppShowViewHolder holder;

        MiniAppShowClickListener(SearchResultMiniAppShowViewHolder holder) {
            this.holder = holder;
        }

        public void handleClick(View view) {
            holder.onItemClick(view);
        }

        @Override
        public void onClick(View view) {
            MiniAppShowClickLancet.onClickView(this, view);
        }
    }
