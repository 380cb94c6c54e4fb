/*
 * Sends a click to the holder's onPickClick for one CameraMusic, going through
 * MusicMainClickLancet0, which handles the click and then logs it.
 */
package com.ss.android.ugc.live.tools.music.adapter;

import android.view.View;

import com.ss.android.ugc.live.tools.music.model.CameraMusic;

final class MusicMainClickListener0 implements View.OnClickListener {
    private final CameraMusicMainAdapter.MusicViewHolder adapter;
    /**
     * The item bound when this listener was built; every click acts on this same object.
     */
    private final CameraMusic music;

    MusicMainClickListener0(CameraMusicMainAdapter.MusicViewHolder adapter, CameraMusic music) {
        this.adapter = adapter;
        this.music = music;
    }

    public void handleClick(View view) {
        adapter.onPickClick(music, view);
    }

    @Override
    public void onClick(View view) {
        MusicMainClickLancet0.onClickView(this, view);
    }
}
