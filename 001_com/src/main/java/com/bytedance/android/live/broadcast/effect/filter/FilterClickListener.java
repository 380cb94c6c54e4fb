/*
 * Click listener bound to one adapter row, holding the adapter, the row position and its holder
 * from bind time.
 */
package com.bytedance.android.live.broadcast.effect.filter;

import android.view.View;

final class FilterClickListener implements View.OnClickListener {

    private final FilterAdapter2 adapter;
    private final int position;
    private final FilterAdapter2.FilterViewHolder viewHolder;

    FilterClickListener(FilterAdapter2 adapter, int position, FilterAdapter2.FilterViewHolder viewHolder) {
        this.adapter = adapter;
        this.position = position;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // Goes through ClickTracker, which calls back into the twin method below and then logs the
        // click.
        ClickTracker.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
    }

    public void LiveFilterAdapter$$Lambda$0__onClick$___twin___(View v) {
        adapter.onFilterClicked(position, viewHolder, v);
    }

}
