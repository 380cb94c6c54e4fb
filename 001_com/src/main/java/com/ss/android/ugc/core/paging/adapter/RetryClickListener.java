/*
 * Click listener for the error row: each click goes to ViewClickLancet, which calls handleClick so
 * the holder retries, and then logs the click.
 */
package com.ss.android.ugc.core.paging.adapter;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    private final PagingAdapter3.ErrorViewHolder errorHolder;

    RetryClickListener(PagingAdapter3.ErrorViewHolder errorHolder) {
        this.errorHolder = errorHolder;
    }

    public void handleClick(View view) {
        this.errorHolder.onRetryClick(view);
    }

    @Override
    public void onClick(View view) {
        ViewClickLancet.onClickView(this, view);
    }
}
