/*
 * Holds a POI and the AddressViewHolder that bound it, in the field named adapter; a click goes
 * through AddressClickLancet to handleClick, which asks that holder to show the POI's reward
 * dialog.
 */
package com.ss.android.ugc.live.tools.poi.viewholder;

import android.view.View;

import com.ss.android.ugc.live.shortvideo.model.Poi;

final class AddressClickListener implements View.OnClickListener {
    private final AddressViewHolder adapter;
    private final Poi poi;

    AddressClickListener(AddressViewHolder adapter, Poi poi) {
        this.adapter = adapter;
        this.poi = poi;
    }

    @Override
    public void onClick(View view) {
        AddressClickLancet.onClickView(this,view);
    }

    public void handleClick(View view) {
        adapter.onAddressClick(poi,view);
    }
}
