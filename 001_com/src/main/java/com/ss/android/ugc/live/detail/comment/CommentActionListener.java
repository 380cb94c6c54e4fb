/*
 * Callback contract told when a dig or undig on a comment succeeds, or when a reply inside a
 * comment is deleted.
 */
package com.ss.android.ugc.live.detail.comment;

import com.ss.android.ugc.core.model.media.ItemComment;

public interface CommentActionListener {
    void onActDigOrUndigSuccess(ItemComment comment);

    void onInsideReplyDeleted(long commentId, long replyId);
}
