/*
 * Sends a click to the holder's onEditClick with a stored position, passing through
 * ListItemClickLancet0 so the click is also logged.
 */
package com.ss.android.ugc.live.tools.music.adapter;

import android.view.View;

final class ListItemClickListener0 implements View.OnClickListener {
    private final CameraMusicListAdapter.MusicViewHolder adapter;
    /**
     * Fixed at construction; every click reports this value even if the item has moved since.
     */
    private final int position;

    ListItemClickListener0(CameraMusicListAdapter.MusicViewHolder adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void handleClick(View view) {
        adapter.onEditClick(position, view);
    }

    @Override
    public void onClick(View view) {
        ListItemClickLancet0.onClickView(this, view);
    }
}
