/*
 * Declares the comment events that a comment tracking service records: picture clicks, comment
 * display, comment likes and replies. Each comes in one form taking an item and another taking
 * comment ids and strings. Extending BaseGuestMocService brings in UserStatus for the like
 * methods. AdAwareCommentMocRouter implements this interface and forwards each call to an ad
 * implementation or a default one.
 */
package com.ss.android.ugc.live.detail.moc.guest;

import android.os.Bundle;

import com.ss.android.ugc.core.model.feed.ICommentable;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.detail.comment.CommentMocRecorder;
import com.ss.android.ugc.live.detail.guide.DetailCommentItem;

public interface CommentMocService extends BaseGuestMocService {
    void mocCommentPicClickInItem(DetailCommentItem commentItem, ICommentable item, CommentMocRecorder commentMocRecorder);

    void mocShowCommentForItem(DetailCommentItem commentItem, ICommentable item, CommentMocRecorder commentMocRecorder);

    /**
     * Callers pass both a boolean and a UserStatus as separate arguments. The router passes both
     * on without relating them to each other.
     */
    void mocLikeCommentForItem(boolean isLogin, UserStatus userStatus, ICommentable item, ItemComment comment, CommentMocRecorder commentMocRecorder);

    void mocReplyForItem(ICommentable item, boolean isLogin, ItemComment itemComment, CommentMocRecorder commentRecords, String sendCommentText, int sendType);

    void mocReplyForItem(ICommentable item, boolean isLogin, ItemComment itemComment, CommentMocRecorder commentRecords, boolean isEdit, long wordNumber);

    /**
     * The mocReplyForItem overloads are told apart only by their trailing parameter types, so the
     * argument types of a call decide which one runs.
     */
    void mocReplyForItem(ICommentable item, boolean isLogin, ItemComment itemComment, CommentMocRecorder commentRecors, boolean sendProgress, long sendCommentText, boolean extraFlag);

    void mocLikeCommentForComment(boolean isLogin, UserStatus userStatus, Bundle bundle, ItemComment commentId, ItemComment itemComment, V3Utils.BELONG belong, boolean isAd, CommentMocRecorder commentMocRecorder);

    void mocCommentPicClickInComments(DetailCommentItem commentItem, long mediaId, long authorId, long replyId, V3Utils.BELONG belong, String itemId, String groupId, String enterFrom, String source, String commentId, boolean requestTime);

    void mocDurationMoreComment(V3Utils.BELONG belong, long cmtId, long state, long address, long itemId, String requestId, String groupId, String isAd, String logPb, String commentId, boolean requestTime);

    void mocShowCommentForComment(DetailCommentItem commentItem, long mediaId, long authorId, long replyId, V3Utils.BELONG belong, String itemId, String groupId, String enterFrom, String source, String commentId, boolean requestTime);

    void mocReplyForComment(ItemComment comment, ItemComment parentComment, long state, long cmtId, V3Utils.BELONG belong, String itemId, String requestId, String enterFrom, String groupId, String isAd, String logPb, boolean isReply, boolean isAdItem, long duration, long address);

    /**
     * Implementations may name these parameters differently. AdAwareCommentMocRouter names the
     * position of enter isAdItem and routes on it, so arguments must be matched by position, not
     * by name.
     */
    void mocReplyForComment(ItemComment comment, ItemComment parentComment, long groupId, long cmtId, V3Utils.BELONG belong, String itemId, String commentId, String userId, String objectId, String source, String logPb, String itemType, int lengthId, boolean enter, long wordNumber, CommentMocRecorder commentRecords);
}
