/*
 * Click listener that stores a DetailBottomActionBlock, a view and an ItemComment. onClick hands
 * itself to CommentClickLancet, and onClickTwin forwards the stored view and comment, plus the
 * clicked view, to the block's onHotCommentClick.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.model.media.ItemComment;

final class CommentClickListener implements View.OnClickListener {
    private final DetailBottomActionBlock block;
    private final View view;
    private final ItemComment comment;

    CommentClickListener(DetailBottomActionBlock block, View view, ItemComment comment) {
        this.block = block;
        this.view = view;
        this.comment = comment;
    }

    public void onClickTwin(View v) {
        this.block.onHotCommentClick(this.view, this.comment, v);
    }

    @Override
    public void onClick(View v) {
        CommentClickLancet.onClickView(this, v);
    }
}
