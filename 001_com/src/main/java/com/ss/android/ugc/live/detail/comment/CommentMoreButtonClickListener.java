/*
 * Click listener bound to one CommentMoreFragment. onClick passes through
 * CommentMoreButtonClickLancet, which calls handleClick to run onDisallowedCommentClick and then
 * logs the click.
 */
package com.ss.android.ugc.live.detail.comment;

import android.view.View;

final class CommentMoreButtonClickListener implements View.OnClickListener {
    private final CommentMoreFragment fragment;

    CommentMoreButtonClickListener(CommentMoreFragment fragment) {
        this.fragment = fragment;
    }

    public void handleClick(View v) {
        this.fragment.onDisallowedCommentClick(v);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        CommentMoreButtonClickLancet.onClickView(this, v);
    }
}
