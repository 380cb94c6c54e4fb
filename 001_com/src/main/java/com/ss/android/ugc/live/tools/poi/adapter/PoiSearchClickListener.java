/*
 * Keeps one search row's position and item; onClick goes through SearchClickLancet, which calls
 * handleClick to forward them to PoiSearchAdapter.dispatchItemClick and then logs the view click.
 */
package com.ss.android.ugc.live.tools.poi.adapter;

import android.view.View;

import com.ss.android.ugc.live.tools.poi.model.PoiItem;

final class PoiSearchClickListener implements View.OnClickListener {
    private final PoiSearchAdapter adapter;
    private final int position;
    private final PoiItem item;

    PoiSearchClickListener(PoiSearchAdapter adapter, int position, PoiItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        SearchClickLancet.onClickView(this,view);
    }

    public void handleClick(View view) {
        adapter.dispatchItemClick(position,item,view);
    }
}
