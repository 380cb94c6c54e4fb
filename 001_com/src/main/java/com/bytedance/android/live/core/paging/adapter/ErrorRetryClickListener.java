/*
 * Click listener set on the error row. onClick hands the click to LancetClickHooks.onClickView,
 * which calls back onClickDelegate to retry through the holder's view model.
 */
package com.bytedance.android.live.core.paging.adapter;

import android.view.View;

final class ErrorRetryClickListener implements View.OnClickListener {
    private final PagingAdapter.ErrorViewHolder holder;

    ErrorRetryClickListener(PagingAdapter.ErrorViewHolder holder) {
        this.holder = holder;
    }

    public void onClickDelegate(View paramView) {
        this.holder.onRetryClick(paramView);
    }

    @Override
    public void onClick(View paramView) {
        LancetClickHooks.onClickView(this, paramView);
    }

}
