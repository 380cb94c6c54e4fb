/*
 * A listener per bound game cell, holding the adapter and the game captured at bind time. A click
 * runs through GamesAdapterGameClickLancet and onGameClick to the adapter, which reports that
 * game.
 */
package com.bytedance.android.live.broadcast.gameselect;

import android.view.View;

import com.bytedance.android.live.broadcast.api.model.Game;

final class GamesAdapterGameClickListener implements View.OnClickListener {
    private final GameSelectDialogFragment.GamesAdapter adapter;
    private final Game game;

    GamesAdapterGameClickListener(GameSelectDialogFragment.GamesAdapter adapter, Game game) {
        this.adapter = adapter;
        this.game = game;
    }

    public void onGameClick(View v) {
        adapter.onGameClick(game, v);
    }

    @Override
    public void onClick(View v) {
        GamesAdapterGameClickLancet.onClickView(this, v);
    }
}
