/*
 * Sends a click to the holder's onPickClick with a stored position, passing through
 * ListItemClickLancet2 so the click is also logged.
 */
package com.ss.android.ugc.live.tools.music.adapter;

import android.view.View;

final class ListItemClickListener2 implements View.OnClickListener {
    private final CameraMusicListAdapter.MusicViewHolder adapter;
    /**
     * Fixed at construction; every click reports this value even if the item has moved since.
     */
    private final int position;

    ListItemClickListener2(CameraMusicListAdapter.MusicViewHolder adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void handleClick(View view) {
        adapter.onPickClick(position, view);
    }

    @Override
    public void onClick(View view) {
        ListItemClickLancet2.onClickView(this, view);
    }
}
