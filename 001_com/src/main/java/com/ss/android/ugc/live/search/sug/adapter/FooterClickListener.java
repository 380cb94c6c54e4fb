/*
 * Ties a query string to a footer view holder. A click passes through FooterClickDispatcher, which
 * calls the holder's onLinkClick with that query and then logs the click.
 */
package com.ss.android.ugc.live.search.sug.adapter;

import android.view.View;

final class FooterClickListener implements View.OnClickListener {
    private final SugFooterViewHolder holder;
    private final String query;

    FooterClickListener(SugFooterViewHolder holder, String query) {
        this.holder = holder;
        this.query = query;
    }

    public void dispatchClick(View v) {
        holder.onLinkClick(query, v);
    }

    @Override
    public void onClick(View v) {
        FooterClickDispatcher.onClickView(this, v);
    }
}
