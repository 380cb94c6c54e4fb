/*
 * Click listener for the style-1 no-game cell. A click runs through GamesAdapterNoGameClickLancet
 * to the adapter's onNoGameClick, which reports a null selection.
 */
package com.bytedance.android.live.broadcast.gameselect;

import android.view.View;

final class GamesAdapterNoGameClickListener implements View.OnClickListener {
    private final GameSelectDialogFragment.GamesAdapter adapter;

    GamesAdapterNoGameClickListener(GameSelectDialogFragment.GamesAdapter adapter) {
        this.adapter = adapter;
    }

    public void onNoGameClick(View v) {
        adapter.onNoGameClick(v);
    }

    @Override
    public void onClick(View v) {
        GamesAdapterNoGameClickLancet.onClickView(this, v);
    }
}
