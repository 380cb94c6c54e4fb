/*
 * Click listener for a flame rank row that keeps the holder and its item. onClick passes itself
 * through ViewClickLancet, which calls handleClick to forward the item to
 * FlameRankViewHolder.onItemClick and then logs the view click.
 */
package com.ss.android.ugc.live.at.adapter;

import android.view.View;

import com.ss.android.ugc.flameapi.pojo.FlameRankStruct;

final class FlameRankClickListener implements View.OnClickListener {

    private final FlameRankViewHolder viewHolder;
    private final FlameRankStruct struct;

    FlameRankClickListener(FlameRankViewHolder viewHolder, FlameRankStruct item) {

        this.viewHolder = viewHolder;
        this.struct = item;
    }

    public void handleClick(View view) {

        viewHolder.onItemClick(struct, view);
    }

    @Override
    public void onClick(View view) {
        ViewClickLancet.onClickView(this, view);
    }
}
