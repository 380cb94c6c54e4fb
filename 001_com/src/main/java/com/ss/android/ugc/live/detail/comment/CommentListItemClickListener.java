/*
 * Click listener that captures one CommentListBlock and one ICommentable when it is created.
 * onClick goes through CommentListItemClickLancet, which calls handleClick, and handleClick asks
 * the block to follow that item's author.
 */
package com.ss.android.ugc.live.detail.comment;

import android.view.View;

import com.ss.android.ugc.core.model.feed.ICommentable;

final class CommentListItemClickListener implements View.OnClickListener {
    private final CommentListBlock block;
    private final ICommentable commentable;

    CommentListItemClickListener(CommentListBlock block, ICommentable commentable) {
        this.block = block;
        this.commentable = commentable;
    }

    public void handleClick(View v) {
        this.block.followAuthor(this.commentable, v);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        CommentListItemClickLancet.onClickView(this, v);
    }
}
