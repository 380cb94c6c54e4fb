/*
 * Click listener bound to one CommentMoreFragment. onClick passes through
 * CommentMoreActionClickLancet, which calls handleClick to run onFollowToCommentClick and then
 * logs the click.
 */
package com.ss.android.ugc.live.detail.comment;

import android.view.View;

final class CommentMoreActionClickListener implements View.OnClickListener {
    private final CommentMoreFragment fragment;

    CommentMoreActionClickListener(CommentMoreFragment fragment) {
        this.fragment = fragment;
    }

    public void handleClick(View v) {
        this.fragment.onFollowToCommentClick(v);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        CommentMoreActionClickLancet.onClickView(this, v);
    }
}
