/*
 * Ties one recommendation row's position and POI to its adapter; onClick goes through ClickLancet,
 * which calls handleClick to report the tap to PoiRecommendAdapter.notifyItemClick and then logs
 * it.
 */
package com.ss.android.ugc.live.tools.poi.adapter;

import android.view.View;

import com.ss.android.ugc.live.shortvideo.model.Poi;

final class PoiRecommendClickListener implements View.OnClickListener {
    private final PoiRecommendAdapter adapter;
    private final int position;
    private final Poi poi;

    PoiRecommendClickListener(PoiRecommendAdapter adapter, int position, Poi poi) {
        this.adapter = adapter;
        this.position = position;
        this.poi = poi;
    }

    @Override
    public void onClick(View view) {
        ClickLancet.onClickView(this,view);
    }

    public void handleClick(View view) {
        adapter.notifyItemClick(position,poi,view);
    }
}
