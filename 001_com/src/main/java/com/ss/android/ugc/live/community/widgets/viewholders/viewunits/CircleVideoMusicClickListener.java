/*
 * Click listener bound to one CircleVideoViewUnit and one Music. onClick routes through
 * MusicClickLancet, which first runs handleClick so the unit opens that music's hashtag, then logs
 * the click with ActionLogger. If the open call throws, no log is written.
 */
package com.ss.android.ugc.live.community.widgets.viewholders.viewunits;

import android.view.View;

import com.ss.android.ugc.core.model.music.Music;

/**
 * Captures the call to {@link View.OnClickListener#onClick(View)} to call the original method.
 */
final class CircleVideoMusicClickListener implements View.OnClickListener {
    private final CircleVideoViewUnit circleVideoViewUnit;
    private final Music music;

    CircleVideoMusicClickListener(CircleVideoViewUnit circleVideoViewUnit, Music music) {
        this.circleVideoViewUnit = circleVideoViewUnit;
        this.music = music;
    }

    @Override
    public void onClick(View view) {
        MusicClickLancet.onClickView(CircleVideoMusicClickListener.this, view);
    }

    /**
     * The Music fixed at construction is the one opened on every click of this listener.
     */
    public void handleClick(View view) {
        circleVideoViewUnit.openMusicHashtag(music, view);
    }
}
