/*
 * Declares the comment backend as RxJava Observables: paged comment queries that return the list
 * together with a CommentExtra, publishing and replying with mentions already encoded as a JSON
 * string, liking, deleting, an image auth key, GIF search and hot GIFs, and flame.
 * CommentRepository holds one remote and one local implementation and picks one per call with an
 * isLocal flag, while GIF, auth key and flame calls only ever go to the remote one.
 */
package com.ss.android.ugc.live.detail.comment.data;

import android.util.Pair;

import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.live.detail.comment.model.AuthKey;
import com.ss.android.ugc.live.detail.comment.model.CommentDigg;
import com.ss.android.ugc.live.detail.comment.model.CommentList;
import com.ss.android.ugc.live.detail.comment.model.GifData;
import com.ss.android.ugc.live.detail.comment.model.ImageData;

import io.reactivex.Observable;

import java.util.List;

public interface CommentApi2 {

    /**
     * CommentRepository sends offset as page index times page size, and sends the filterCount from
     * the last refresh response only on remote loads, otherwise 0.
     */
    Observable<Pair<CommentList, CommentExtra>> queryComment(
            long mediaId,
            int offset,
            int count,
            Long commentId,
            String platform,
            String order,
            Integer clientType,
            int filterCount);

    Observable<Pair<CommentList, CommentExtra>> queryMoreComment(
            long mediaId,
            int offset,
            int count,
            Long commentId,
            int filterCount);

    Observable<ItemComment> publishComment(
            long mediaId,
            String text,
            String atUserJson,
            String channelId,
            String platform,
            List<ImageData> imageList,
            String extra);

    Observable<ItemComment> replyComment(
            long mediaId,
            long originId,
            Long replyId,
            String text,
            String atUserJson,
            String channelId,
            String platform,
            List<ImageData> imageList,
            String extra);

    Observable<CommentDigg> likeReply(
            long mediaId,
            int digType,
            Long commentId);

    /**
     * CommentRepository passes the target comment id as both id and commentId, and the parent id,
     * or null for a top-level comment, as replyId.
     */
    Observable<Object> deleteComment(
            long id,
            long commentId,
            Long replyId);

    Observable<AuthKey> getImageAuthKey();

    Observable<Response<List<GifData>>> searchGif(String query, int offset, int count);

    Observable<Response<List<GifData>>> hotGif(int offset, int count);

    Observable<Object> flameComment(long commentId);

}
