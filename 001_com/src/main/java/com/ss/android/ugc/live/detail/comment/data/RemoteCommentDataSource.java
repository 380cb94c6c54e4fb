/*
 * Serves comments from CommentApi and mirrors some results into the local CommentDao. Every call
 * subscribes on the io scheduler. Only the auth-key and gif calls switch back to the Android main
 * thread. The other calls deliver results, and run their map steps, on the io thread. Most methods
 * unwrap response.data. The query methods pair data with extra, and the gif methods hand back the
 * whole Response. Deleting and posting keep the local store in step only after the server call
 * succeeds, because map runs only on a successful response.
 */
package com.ss.android.ugc.live.detail.comment.data;

import android.app.Application;
import android.content.Context;
import android.util.Pair;

import com.ss.android.ugc.core.di.GraphHolder;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.utils.JsonUtil;
import com.ss.android.ugc.live.detail.comment.api.CommentApi;
import com.ss.android.ugc.live.detail.comment.storage.CommentDao;
import com.ss.android.ugc.live.detail.comment.model.AuthKey;
import com.ss.android.ugc.live.detail.comment.model.CommentDigg;
import com.ss.android.ugc.live.detail.comment.model.CommentList;
import com.ss.android.ugc.live.detail.comment.model.GifData;
import com.ss.android.ugc.live.detail.comment.model.ImageData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RemoteCommentDataSource implements CommentDataSource {
    private CommentApi api;
    private Context context;

    @Override
    public Observable<AuthKey> getImageAuthKey() {
        // Always requests with argument 0 and delivers the unwrapped AuthKey on the main thread.
        return api.getAuthKey(0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(response -> response.data);
    }

    @Override
    public Observable<Object> flameComment(long comment_id) {
        // Without observeOn, subscribers receive the result on the io thread.
        return api.flameComment(comment_id).subscribeOn(Schedulers.io()).map(response -> response.data);
    }

    public RemoteCommentDataSource(CommentApi api, Application context) {
        this.api = api;
        this.context = context;
    }

    @Override
    public Observable<Response<List<GifData>>> hotGif(int imageType, int offset) {
        // Unlike most methods, the full Response is returned instead of response.data, and it is
        // observed on the main thread.
        return api.hotGif(imageType, offset).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Object> deleteComment(long itemId, long commentId, Long replyId) {
        // This runs on the io thread after the server accepts the delete. With no replyId the
        // top-level row for itemId is removed; otherwise only the matching reply row goes. If the
        // request fails, the local store is left untouched.
        return api.deleteComment(itemId, commentId, replyId).subscribeOn(Schedulers.io()).map(response -> {
            if (replyId == null) {
                CommentDao.getInstance(context).deleteComment(itemId);
            } else {
                CommentDao.getInstance(context).deleteCommentDetail(itemId, replyId);
            }
            return response.data;
        });
    }

    @Override
    public Observable<CommentDigg> likeReply(long itemId, int userDigg, Long replyId) {
        return api.likeReply(itemId, userDigg, replyId).subscribeOn(Schedulers.io()).map(response -> response.data);
    }

    @Override
    public Observable<Response<List<GifData>>> searchGif(String query, int imageType, int offset) {
        return api.searchGif(query, imageType, offset).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Pair<CommentList, CommentExtra>> queryMoreComment(long mediaId, int offset, int count, Long scrollType, int enableSmartSortingFlag) {
        // Pairs the page with its CommentExtra so callers get the list and the paging metadata
        // together.
        return api.queryMoreComment(mediaId, offset, count, scrollType, enableSmartSortingFlag).subscribeOn(Schedulers.io()).map(response -> new Pair<>(response.data, response.extra));
    }

    @Override
    public Observable<ItemComment> publishComment(long mediaId, String content, String replyId, String imgId, String stickerId, List<ImageData> imageInfos, String enterFrom) {
        // The image list is serialized to a JSON string before sending. A response without a user
        // is filled with the current user. Only comments the server marks as local are cached in
        // the DAO.
        return api.publishComment(mediaId, content, replyId, imgId, stickerId, JsonUtil.toJSONString(imageInfos), enterFrom).subscribeOn(Schedulers.io()).map(response -> {
            ItemComment comment = response.data;
            if (comment.getUser() == null) {
                comment.setUser(User.from(GraphHolder.combinationGraph().provideIUserCenter().currentUser()));
            }
            if (comment.isLocal()) {
                CommentDao.getInstance(context).insertComment(comment);
            }
            return comment;
        });
    }

    @Override
    public Observable<Pair<CommentList, CommentExtra>> queryComment(long mediaId, int offset, int count, Long cursor, String sortType, String sortParams, Integer testMode, int enableSmartSortingFlag) {
        return api.queryComment(mediaId, offset, count, cursor, sortType, sortParams, testMode, enableSmartSortingFlag).subscribeOn(Schedulers.io()).map(response -> new Pair<>(response.data, response.extra));
    }

    @Override
    public Observable<ItemComment> replyComment(long mediaId, long replyId, Long toUserId, String content, String replyId2, String imgId, String stickerId, List<ImageData> imageInfos, String enterFrom) {
        // The request is keyed by replyId and toUserId. As in publishComment, a missing user is
        // filled in, and only local-flagged replies are cached through insertCommentDetail.
        return api.replyComment(replyId, toUserId, content, replyId2, imgId, stickerId, JsonUtil.toJSONString(imageInfos), enterFrom).subscribeOn(Schedulers.io()).map(response -> {
            ItemComment itemComment = response.data;
            if (itemComment.getUser() == null) {
                itemComment.setUser(User.from(GraphHolder.combinationGraph().provideIUserCenter().currentUser()));
            }
            if (itemComment.isLocal()) {
                CommentDao.getInstance(context).insertCommentDetail(itemComment);
            }
            return itemComment;
        });
    }
}
