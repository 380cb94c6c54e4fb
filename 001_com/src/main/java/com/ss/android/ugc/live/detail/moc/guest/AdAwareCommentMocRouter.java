/*
 * Implements CommentMocService by passing each call, with its arguments unchanged, to one of two
 * CommentMocService delegates: an ad delegate or a default delegate. Each method computes a
 * boolean ad test. The call goes to adDelegate when that test holds and adDelegate is non-null,
 * and otherwise to defaultDelegate if that one is non-null. When neither applies, nothing happens.
 * The ad test differs by method: methods that receive an item ask AdHelper.isAd about it, while
 * the other methods use a boolean argument from the caller (isAd, isAdItem or requestTime). The
 * fields are set only in the constructor, and nothing is returned.
 */
package com.ss.android.ugc.live.detail.moc.guest;

import android.os.Bundle;

import com.ss.android.ugc.core.model.feed.ICommentable;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.detail.comment.CommentMocRecorder;
import com.ss.android.ugc.live.detail.guide.DetailCommentItem;
import com.ss.android.ugc.live.feed.ad.AdHelper;

public class AdAwareCommentMocRouter implements CommentMocService {

    /**
     * Receives calls whose ad test is false, and also ad calls when adDelegate is null. May be
     * null, in which case those calls are dropped.
     */
    CommentMocService defaultDelegate;
    /**
     * Receives only calls whose ad test is true. If it is null, those calls go to defaultDelegate
     * instead.
     */
    CommentMocService adDelegate;

    /**
     * Either argument may be null. The routing methods check each delegate before using it, so
     * nothing fails here.
     */
    public AdAwareCommentMocRouter(CommentMocService defaultDelegate, CommentMocService adDelegate) {
        this.defaultDelegate = defaultDelegate;
        this.adDelegate = adDelegate;
    }

    @Override
    public void mocCommentPicClickInItem(DetailCommentItem commentItem, ICommentable item, CommentMocRecorder commentMocRecorder) {
        // Example: an ad item with adDelegate set goes to adDelegate. The same item with
        // adDelegate null falls through to defaultDelegate, and with both delegates null nothing
        // is recorded.
        if (AdHelper.isAd(item) && adDelegate != null) {
            adDelegate.mocCommentPicClickInItem(commentItem, item, commentMocRecorder);
        } else if (defaultDelegate != null) {
            defaultDelegate.mocCommentPicClickInItem(commentItem, item, commentMocRecorder);
        }
    }

    @Override
    public void mocShowCommentForItem(DetailCommentItem commentItem, ICommentable item, CommentMocRecorder commentMocRecorder) {
        if (AdHelper.isAd(item) && adDelegate != null) {
            adDelegate.mocShowCommentForItem(commentItem, item, commentMocRecorder);
        } else if (defaultDelegate != null) {
            defaultDelegate.mocShowCommentForItem(commentItem, item, commentMocRecorder);
        }
    }

    @Override
    public void mocLikeCommentForItem(boolean enter, UserStatus userStatus, ICommentable item, ItemComment comment, CommentMocRecorder commentMocRecorder) {
        if (AdHelper.isAd(item) && adDelegate != null) {
            adDelegate.mocLikeCommentForItem(enter, userStatus, item, comment, commentMocRecorder);
        } else if (defaultDelegate != null) {
            defaultDelegate.mocLikeCommentForItem(enter, userStatus, item, comment, commentMocRecorder);
        }
    }

    /**
     * The three mocReplyForItem overloads differ only in their trailing arguments, which are
     * forwarded in the same order. The route depends on the item alone, not on isLogin or those
     * extra values.
     */
    @Override
    public void mocReplyForItem(ICommentable item, boolean isLogin, ItemComment itemComment, CommentMocRecorder commentRecords, String sendCommentText, int sendType) {
        if (AdHelper.isAd(item) && adDelegate != null) {
            adDelegate.mocReplyForItem(item, isLogin, itemComment, commentRecords, sendCommentText, sendType);
        } else if (defaultDelegate != null) {
            defaultDelegate.mocReplyForItem(item, isLogin, itemComment, commentRecords, sendCommentText, sendType);
        }
    }

    @Override
    public void mocReplyForItem(ICommentable item, boolean isLogin, ItemComment itemComment, CommentMocRecorder commentRecords, boolean isEdit, long wordNumber) {
        if (AdHelper.isAd(item) && adDelegate != null) {
            adDelegate.mocReplyForItem(item, isLogin, itemComment, commentRecords, isEdit, wordNumber);
        } else if (defaultDelegate != null) {
            defaultDelegate.mocReplyForItem(item, isLogin, itemComment, commentRecords, isEdit, wordNumber);
        }
    }

    @Override
    public void mocReplyForItem(ICommentable item, boolean isLogin, ItemComment itemComment, CommentMocRecorder commentRecords, boolean sendProgress, long sendCommentText, boolean extraFlag) {
        if (AdHelper.isAd(item) && adDelegate != null) {
            adDelegate.mocReplyForItem(item, isLogin, itemComment, commentRecords, sendProgress, sendCommentText, extraFlag);
        } else if (defaultDelegate != null) {
            defaultDelegate.mocReplyForItem(item, isLogin, itemComment, commentRecords, sendProgress, sendCommentText, extraFlag);
        }
    }

    @Override
    public void mocLikeCommentForComment(boolean isLogin, UserStatus userStatus, Bundle bundle, ItemComment commentId, ItemComment itemComment, V3Utils.BELONG belong, boolean isAd, CommentMocRecorder commentMocRecorder) {
        // Routes on the isAd flag supplied by the caller. No item is inspected here, so the caller
        // alone decides which delegate records the event. The flag is also forwarded, so the
        // delegate sees the same value.
        if (isAd && adDelegate != null) {
            adDelegate.mocLikeCommentForComment(isLogin, userStatus, bundle, commentId, itemComment, belong, isAd, commentMocRecorder);
        } else if (defaultDelegate != null) {
            defaultDelegate.mocLikeCommentForComment(isLogin, userStatus, bundle, commentId, itemComment, belong, isAd, commentMocRecorder);
        }
    }

    @Override
    public void mocCommentPicClickInComments(DetailCommentItem commentItem, long mediaId, long authorId, long replyId, V3Utils.BELONG belong, String itemId, String groupId, String enterFrom, String source, String commentId, boolean requestTime) {
        // Here the boolean named requestTime is the routing test, and true selects adDelegate. The
        // same rule holds for mocDurationMoreComment and mocShowCommentForComment, which also
        // forward the flag unchanged.
        if (requestTime && adDelegate != null) {
            adDelegate.mocCommentPicClickInComments(commentItem, mediaId, authorId, replyId, belong, itemId, groupId, enterFrom, source, commentId, requestTime);
        } else if (defaultDelegate != null) {
            defaultDelegate.mocCommentPicClickInComments(commentItem, mediaId, authorId, replyId, belong, itemId, groupId, enterFrom, source, commentId, requestTime);
        }
    }

    @Override
    public void mocDurationMoreComment(V3Utils.BELONG belong, long cmtId, long state, long address, long itemId, String requestId, String groupId, String isAd, String logPb, String commentId, boolean requestTime) {
        if (requestTime && adDelegate != null) {
            adDelegate.mocDurationMoreComment(belong, cmtId, state, address, itemId, requestId, groupId, isAd, logPb, commentId, requestTime);
        } else if (defaultDelegate != null) {
            defaultDelegate.mocDurationMoreComment(belong, cmtId, state, address, itemId, requestId, groupId, isAd, logPb, commentId, requestTime);
        }
    }

    @Override
    public void mocShowCommentForComment(DetailCommentItem commentItem, long mediaId, long authorId, long replyId, V3Utils.BELONG belong, String itemId, String groupId, String enterFrom, String source, String commentId, boolean requestTime) {
        if (requestTime && adDelegate != null) {
            adDelegate.mocShowCommentForComment(commentItem, mediaId, authorId, replyId, belong, itemId, groupId, enterFrom, source, commentId, requestTime);
        } else if (defaultDelegate != null) {
            defaultDelegate.mocShowCommentForComment(commentItem, mediaId, authorId, replyId, belong, itemId, groupId, enterFrom, source, commentId, requestTime);
        }
    }

    @Override
    public void mocReplyForComment(ItemComment comment, ItemComment parentComment, long state, long cmtId, V3Utils.BELONG belong, String itemId, String requestId, String enterFrom, String groupId, String isAd, String logPb, boolean isReply, boolean isAdItem, long duration, long address) {
        // Routes on the boolean isAdItem, not on the String isAd. The String is forwarded
        // untouched together with every other argument.
        if (isAdItem && adDelegate != null) {
            adDelegate.mocReplyForComment(comment, parentComment, state, cmtId, belong, itemId, requestId, enterFrom, groupId, isAd, logPb, isReply, isAdItem, duration, address);
        } else if (defaultDelegate != null) {
            defaultDelegate.mocReplyForComment(comment, parentComment, state, cmtId, belong, itemId, requestId, enterFrom, groupId, isAd, logPb, isReply, isAdItem, duration, address);
        }
    }

    @Override
    public void mocReplyForComment(ItemComment comment, ItemComment parentComment, long groupId, long cmtId, V3Utils.BELONG belong, String itemId, String commentId, String userId, String replyUserId, String requestId, String logPb, String isAd, int length, boolean isAdItem, long duration, CommentMocRecorder recorder) {
        // This overload, which takes a CommentMocRecorder, follows the same rule: isAdItem picks
        // the delegate. The int length and long duration are passed through without checks.
        if (isAdItem && adDelegate != null) {
            adDelegate.mocReplyForComment(comment, parentComment, groupId, cmtId, belong, itemId, commentId, userId, replyUserId, requestId, logPb, isAd, length, isAdItem, duration, recorder);
        } else if (defaultDelegate != null) {
            defaultDelegate.mocReplyForComment(comment, parentComment, groupId, cmtId, belong, itemId, commentId, userId, replyUserId, requestId, logPb, isAd, length, isAdItem, duration, recorder);
        }
    }
}
