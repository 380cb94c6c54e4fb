/*
 * Defines what the comment screens read and call: LiveData holders for counts, the top and origin
 * comments, danmaku items, list extras and whether more hot comments exist, plus Observable
 * actions and PagingListing factories for comments and replies. CommentRepository implements it
 * and updates those LiveData values as pages load and as publish, reply and delete calls succeed,
 * so observers see changes without a reload.
 */
package com.ss.android.ugc.live.detail.comment.data;

import android.arch.lifecycle.LiveData;

import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.model.media.TextExtraStruct;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.live.detail.comment.model.AuthKey;
import com.ss.android.ugc.live.detail.comment.model.CommentDigg;
import com.ss.android.ugc.live.detail.comment.model.GifData;
import com.ss.android.ugc.live.detail.comment.model.ImageData;
import com.ss.android.ugc.live.detail.guide.DetailCommentItem;

import io.reactivex.Observable;

import java.util.List;

public interface CommentDataSource {
    LiveData<Integer> getCommentItemCount();

    LiveData<Extra> getCommentListExtra();

    LiveData<List<ItemComment>> getDanMuKuItem();

    LiveData<Boolean> getHasMoreHot();

    LiveData<Integer> getHotCommentItemCount();

    LiveData<ItemComment> getOriginComment();

    LiveData<Integer> getReplyCount();

    LiveData<ItemComment> getTopComment();

    Observable<AuthKey> getImageAuthKey();

    /**
     * The comment is only stored here and is inserted into the list during the next refresh, if
     * enough comments come back.
     */
    void updateConvertComment(ItemComment convertComment);

    Observable<Object> flameComment(long commentId);

    Observable<Response<List<GifData>>> hotGif(int offset, int count);

    Observable<Response<List<GifData>>> searchGif(String query, int offset, int count);

    /**
     * isLocal selects the local or remote API, and a null commentId targets the origin comment
     * itself.
     */
    Observable<Object> deleteReplyComment(long originId, Long commentId, boolean isLocal);

    Observable<List<DetailCommentItem>> queryHotComment(long id, Long commentId, String platform);

    PagingListing<DetailCommentItem> queryReplayComment(long originId, Long commentId, boolean isLocal);

    Observable<CommentDigg> likeOrUnlikeReplyComment(long originId, Long commentId, boolean isLocal, int digType);

    /**
     * Each returned listing loads pages on demand and resets its offset when refreshed.
     */
    PagingListing<DetailCommentItem> queryComment(long mediaId, Long replyId, boolean isLocal, String channelId);

    Observable<ItemComment> replyReplayComment(long originId, long commentId, Long replyId, String text, List<TextExtraStruct> textExtras, boolean isLocal, String itemType, String platform, List<ImageData> selectImages, String extra);

    Observable<ItemComment> publishComment(long mediaId, String text, List<TextExtraStruct> textExtras, boolean isLocal, String itemType, String platform, List<ImageData> selectImages, String extra);
}
