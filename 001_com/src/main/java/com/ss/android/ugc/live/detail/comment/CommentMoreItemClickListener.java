/*
 * Click listener bound to one CommentMoreFragment. onClick passes through
 * CommentMoreItemClickLancet, which calls handleClick to run onAudioIconClick and then logs the
 * click.
 */
package com.ss.android.ugc.live.detail.comment;

import android.view.View;

final class CommentMoreItemClickListener implements View.OnClickListener {
    private final CommentMoreFragment fragment;

    CommentMoreItemClickListener(CommentMoreFragment fragment) {
        this.fragment = fragment;
    }

    public void handleClick(View v) {
        this.fragment.onAudioIconClick(v);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        CommentMoreItemClickLancet.onClickView(this, v);
    }
}
