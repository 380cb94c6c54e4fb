/*
 * Click listener bound to one CommentMoreFragment. onClick passes through
 * CommentMoreLinkClickLancet, which calls handleClick to run onGifButtonClick and then logs the
 * click.
 */
package com.ss.android.ugc.live.detail.comment;

import android.view.View;

final class CommentMoreLinkClickListener implements View.OnClickListener {
    private final CommentMoreFragment fragment;

    CommentMoreLinkClickListener(CommentMoreFragment fragment) {
        this.fragment = fragment;
    }

    public void handleClick(View v) {
        this.fragment.onGifButtonClick(v);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        CommentMoreLinkClickLancet.onClickView(this, v);
    }
}
