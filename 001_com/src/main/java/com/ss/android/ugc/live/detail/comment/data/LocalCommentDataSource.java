/*
 * Serves comments from the local CommentDao instead of the network, so posted and replied comments
 * can be stored and listed on the device. publishComment and replyComment validate the text, build
 * an ItemComment stamped with the current user and the local flag, and insert it into the
 * top-level or the reply table. queryComment, queryMoreComment and deleteComment read or remove
 * those same rows. Each supported call wraps its work in Observable.create, so nothing runs until
 * subscription, and any exception ends the stream through onError. The image, gif, flame and like
 * calls throw at once.
 */
package com.ss.android.ugc.live.detail.comment.data;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.ies.api.exceptions.server.ApiServerException;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphHolder;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.live.detail.comment.storage.CommentDao;
import com.ss.android.ugc.live.detail.comment.model.AuthKey;
import com.ss.android.ugc.live.detail.comment.model.CommentDigg;
import com.ss.android.ugc.live.detail.comment.model.CommentList;
import com.ss.android.ugc.live.detail.comment.model.GifData;
import com.ss.android.ugc.live.detail.comment.model.ImageData;

import io.reactivex.Observable;

import java.util.List;

public class LocalCommentDataSource implements CommentDataSource {
    /**
     * Used only to obtain the CommentDao instance on every call.
     */
    private Context context;

    public LocalCommentDataSource(Context context) {
        this.context = context;
    }

    /**
     * The exception is thrown when the method is called, before any Observable exists, so callers
     * see it directly rather than through onError.
     */
    @Override
    public Observable<AuthKey> getImageAuthKey() {
        throw new RuntimeException("Local comment data source does not support getImageAuthKey");
    }
    @Override
    public Observable<Object> flameComment(long commentId) {
        throw new RuntimeException("Local comment data source does not support like flame");
    }

    /**
     * TextUtils.isEmpty rejects both null and "", but text made only of spaces passes. The error
     * reuses ApiServerException with code 80014 and a localized prompt, so callers can handle it
     * like a server-side rejection.
     */
    private void checkContent(String content) throws ApiServerException {
        if (TextUtils.isEmpty(content)) {
            ApiServerException apiServerException = new ApiServerException(80014);
            apiServerException.setPrompt(ResUtil.getString(R.string.comment_content_empty));
            throw apiServerException;
        }
    }

    @Override
    public Observable<Response<List<GifData>>> hotGif(int offset, int count) {

        throw new RuntimeException("Local comment data source does not support like reply");
    }

    @Override
    public Observable<CommentDigg> likeReply(long itemId, int digg, Long replyId) {
        throw new RuntimeException("Local comment data source does not support like reply");
    }

    @Override
    public Observable<Response<List<GifData>>> searchGif(String s, int offset, int count) {
        throw new RuntimeException("Local comment data source does not support like reply");
    }

    /**
     * No scheduler is applied, so the DAO work runs on whatever thread subscribes. The emitted
     * value is the sum of the rows the DAO reports: for example 1 top-level row plus 2 reply rows
     * emits 3. Rows are found by itemId (and replyId for replies), not by commentId.
     */
    @Override
    public Observable<Object> deleteComment(final long itemId, final long commentId, Long replyId) {
        return Observable.create(e -> {
            try {
                int count = 0;
                count += CommentDao.getInstance(context).deleteComment(itemId);

                // 删除二级评论
                if (replyId != null) {
                    count += CommentDao.getInstance(context).deleteCommentDetail(itemId, replyId);
                }
                e.onNext(count);
                e.onComplete();
            } catch (Exception ex) {
                e.onError(ex);
            }
        });
    }

    /**
     * Both the id and the create time are the current time in whole seconds: 12,345,678 ms gives
     * id 12345. Two comments built within the same second therefore share an id. The userId
     * argument is stored as the reply id.
     */
    private ItemComment createReplyComment(long mediaId, long userId, String text) {
        final long commentId = System.currentTimeMillis() / 1000;
        // The user center is checked for null before currentUser is read; if it is absent, null is
        // passed on to User.from.
        IUser currentUser = GraphHolder.combinationGraph().provideIUserCenter() == null ? null : GraphHolder.combinationGraph().provideIUserCenter().currentUser();
        ItemComment comment = new ItemComment();
        comment.setCommentType(1);
        comment.setId(commentId);
        comment.setItemId(mediaId);
        comment.setReplyId(userId);
        comment.setText(text);
        comment.setCreateTime(commentId);
        comment.setStatus(1);
        comment.setUser(User.from(currentUser));
        comment.setLocal(true);
        return comment;
    }

    /**
     * Builds a top-level comment the same way as createReplyComment but with no reply id set;
     * commentType 1, status 1 and the local flag mark it as a device-side record.
     */
    private ItemComment createComment(long mediaId, String text, String extra) {
        final long commentId = System.currentTimeMillis() / 1000;
        IUser currentUser = GraphHolder.combinationGraph().provideIUserCenter() == null ? null : GraphHolder.combinationGraph().provideIUserCenter().currentUser();
        ItemComment comment = new ItemComment();
        comment.setCommentType(1);
        comment.setId(commentId);
        comment.setItemId(mediaId);
        comment.setText(text);
        comment.setCreateTime(commentId);
        comment.setStatus(1);
        comment.setUser(User.from(currentUser));
        comment.setLocal(true);
        return comment;
    }

    /**
     * Returns every stored reply for itemId in a single page, whatever offset and count ask for,
     * together with the top-level comment as originComment. Because hasMore is false, a pager
     * stops after this one result.
     */
    @Override
    public Observable<Pair<CommentList, CommentExtra>> queryMoreComment(long itemId, int offset, int count, Long replyId, int sortType) {
        return Observable.create(e -> {
            try {
                CommentList response = new CommentList();

                List<ItemComment> comments = CommentDao.getInstance(context).getCommentDetails(itemId);
                response.setComments(comments);
                ItemComment originComment = CommentDao.getInstance(context).getComment(itemId);
                response.setOriginComment(originComment);
                CommentExtra extra = new CommentExtra();
                // A null list from the DAO counts as 0 rather than failing.
                extra.total = comments != null ? comments.size() : 0;
                extra.hasMore = false;
                e.onNext(new Pair<>(response, extra));
                e.onComplete();
            } catch (Exception ex) {
                e.onError(ex);
            }
        });
    }

    /**
     * If the text is empty, checkContent throws before anything is built, so nothing is inserted
     * and the subscriber gets the ApiServerException.
     */
    @Override
    public Observable<ItemComment> publishComment(long mediaId, String text, String extra, String audioId, String stickerId, List<ImageData> imageInfos, String enterFrom) {
        return Observable.create(e -> {
            try {
                checkContent(text);

                ItemComment comment = createComment(mediaId, text, extra);
                CommentDao.getInstance(context).insertComment(comment);
                e.onNext(comment);
                e.onComplete();
            } catch (Exception ex) {
                e.onError(ex);
            }
        });
    }

    /**
     * Any page after the first emits an empty result. For offset 20, comments stays null, total
     * keeps its default of 0 and hasMore is false.
     */
    @Override
    public Observable<Pair<CommentList, CommentExtra>> queryComment(long mediaId, int offset, int count, Long cursor, String startType, String comment, Integer isTail, int enableSmartSortingFlag) {
        return Observable.create(e -> {
            try {
                CommentList response = new CommentList();
                CommentExtra extra = new CommentExtra();

                // 只在第一页加载本地评论
                if (offset == 0) {
                    List<ItemComment> comments = CommentDao.getInstance(context).getComments(mediaId);
                    response.setComments(comments);
                    extra.total = comments != null ? comments.size() : 0;
                }
                extra.hasMore = false;
                e.onNext(new Pair<>(response, extra));
                e.onComplete();
            } catch (Exception ex) {
                e.onError(ex);
            }
        });
    }

    /**
     * Follows the same steps as publishComment, but the record goes into the reply table through
     * insertCommentDetail.
     */
    @Override
    public Observable<ItemComment> replyComment(long mediaId, long userId, Long commentId, String text, String extra, String audioId, String stickerId, List<ImageData> imageInfos, String enterFrom) {
        return Observable.create(e -> {
            try {
                checkContent(text);

                ItemComment replyComment = createReplyComment(mediaId, userId, text);
                CommentDao.getInstance(context).insertCommentDetail(replyComment);
                e.onNext(replyComment);
                e.onComplete();
            } catch (Exception ex) {
                e.onError(ex);
            }
        });
    }
}
