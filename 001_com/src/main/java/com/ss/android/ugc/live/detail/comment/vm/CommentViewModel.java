/*
 * Backs a paged comment list for one media item, or for the replies to one comment, and exposes
 * every result and UI event as LiveData. A `start` overload must run first: it fixes `mediaId` and
 * `originCommentId` and issues the first query through `CommentDataSource`. The constructor
 * mirrors the data source's counts and special comments into this class's own LiveData.
 * Publishing, replying, liking, deleting and flaming each call the data source, post the outcome,
 * then patch matching rows in place with `find` and `updateAdapterItem`. Picture comments first
 * get an upload auth key, upload through `IUploadService`, then publish the parsed image data.
 */
package com.ss.android.ugc.live.detail.comment.vm;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.PagedList;
import android.os.CountDownTimer;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.core.account.VerifyCallback;
import com.ss.android.ugc.core.analytics.ALogWrapper;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.cache.ItemMatcher;
import com.ss.android.ugc.core.depend.data.IRecallService;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.ICommentable;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.TextExtraStruct;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.core.utils.ToastUtils;
import com.ss.android.ugc.core.widget.dialog.DialogManager;
import com.ss.android.ugc.imageupload.BaseUploadCallback;
import com.ss.android.ugc.imageupload.IUploadService;
import com.ss.android.ugc.imageupload.UploadHelper;
import com.ss.android.ugc.imageupload.UploadImageTask;
import com.ss.android.ugc.imageupload.UploadTask;
import com.ss.android.ugc.live.detail.comment.data.CommentDataSource;
import com.ss.android.ugc.live.detail.comment.storage.CommentDao;
import com.ss.android.ugc.live.detail.comment.model.GifData;
import com.ss.android.ugc.live.detail.comment.model.ImageData;
import com.ss.android.ugc.live.detail.comment.model.UploadAuthInfo;
import com.ss.android.ugc.live.detail.comment.model.UploadCallback;
import com.ss.android.ugc.live.detail.guide.DetailCommentItem;
import com.ss.android.ugc.live.detail.mycomment.CommentEventCenter;
import com.ss.android.ugc.live.popup.model.PopupCenter;
import com.ss.android.ugc.live.profile.edit.GuideEditProfileDialogV2;
import com.ss.android.ugc.live.setting.SettingKeys2;

import dagger.MembersInjector;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

public class CommentViewModel extends PagingViewModel<DetailCommentItem> {

    /**
     * Started by `handlePublishClick` while pictures upload. When it finishes it closes the
     * dialog, shows a toast and cancels the upload. It is cancelled and replaced on each click
     * that has pictures, and cancelled by `dismissUploadDialog`.
     */
    private CountDownTimer uploadTimer;

    /**
     * Filled by `membersInjector` in the constructor. `subscribeAsyncRecall` runs after that
     * injection because it reads this field.
     */
    @Inject
    IRecallService recallService;
    @Inject
    IUserCenter userCenter;//IUserCenter 这里不用懒加载
    /**
     * Its current user id is compared with `mediaAuthorId` after a like, to decide the author-digg
     * flag.
     */
    @Inject
    IUserCenter commentUserCenter;
    /**
     * Told about each successful publish and, unless `noticeDeleteEvent` is false, each delete.
     */
    @Inject
    CommentEventCenter myCommentHelper;
    /**
     * Source of every network request, and of the LiveData that the constructor mirrors into this
     * class.
     */
    private CommentDataSource commentRepository;
    /**
     * Runs a verification when a publish or like error carries a positive safe-verify code. On
     * success the same call is retried.
     */
    private AccountVerifier safeVerifier;
    /**
     * Caches the paths, auth key, uris and per-file meta of the last picture set. Publishing the
     * same paths again reuses it, and once uris are set the upload is skipped.
     */
    private UploadAuthInfo uploadAuthInfo;

    private MutableLiveData<Integer> commentItemCount = new MutableLiveData<>();//列表总数
    /**
     * Mirrored from the data source. The constructor also observes it forever, so the type 1003
     * row's number follows it.
     */
    private MutableLiveData<Integer> replyCount = new MutableLiveData<>();
    private MutableLiveData<List<ItemComment>> danMuKuItems = new MutableLiveData<>();
    /**
     * Mirrored from the data source. On the reply page it is the parent whose reply count goes up
     * when a nested reply is posted.
     */
    private MutableLiveData<ItemComment> originComment = new MutableLiveData<>();
    private MutableLiveData<ItemComment> topComment = new MutableLiveData<>();
    private MutableLiveData<ItemComment> fakeDig = new MutableLiveData<>();//模拟点赞
    private MutableLiveData<Boolean> hasMoreHot = new MutableLiveData<>(); //还有没有更多热评
    /**
     * Mirrored from the data source. `loadMoreHotComment` uses it as the list index where fetched
     * hot comments are inserted.
     */
    private MutableLiveData<Integer> hotCommentCount = new MutableLiveData<>(); //热评数目
    /**
     * Set true when a hot-comment request starts, and set false only when that request succeeds.
     */
    private MutableLiveData<Boolean> hotCommentLoading = new MutableLiveData<>();
    /**
     * Set only when a GIF response has non-empty data. An empty or failed response leaves the old
     * value.
     */
    private MutableLiveData<List<ImageModel>> hotGif = new MutableLiveData<>(); //gif数据
    private MutableLiveData<List<ImageModel>> searchGif = new MutableLiveData<>(); //gif数据
    private MutableLiveData<DetailCommentItem> clickPic = new MutableLiveData<>();
    private MutableLiveData<Extra> commentListExtra = new MutableLiveData<>();//列表extra
    private MutableLiveData<Integer> notificationType = new MutableLiveData<>();
    /**
     * Recomputed on every `getAllowSendBigImgComment` call, and read by `handlePublishClick` to
     * decide whether to start the upload timer.
     */
    private MutableLiveData<Boolean> allowBigImgComment = new MutableLiveData<>();

    private boolean isReply;
    /**
     * Keeps `subscribeAsyncRecall` from subscribing more than once.
     */
    private boolean recallRegistered;
    /**
     * When false, `deleteComment` still removes the rows but does not call
     * `myCommentHelper.onDeleteComment`.
     */
    private boolean noticeDeleteEvent = true;
    private boolean fromMoreComment = false; //是否从更多评论进来的
    /**
     * -1 until a `start` overload runs, and 0 when the media has no author. Used for reply
     * permission, for the owner id on new comments and for the author-digg flag.
     */
    private long mediaAuthorId = -1;
    private boolean allowComment = true;
    /**
     * -1 means not started. The media `start` queries only while this is negative, the reply
     * `start` only while it is zero or less, and `publishComment` does nothing while it is zero or
     * less.
     */
    private long mediaId = -1;
    private long subMediaId = -1;     //子mediaId
    private long hashManagerId = -1;
    /**
     * The same list object is kept for the view model's life, and `setMiniManagers` replaces its
     * contents.
     */
    private List<Long> miniManagers = new ArrayList<>();
    /**
     * "video_detail" after the media `start`, and "comment" after the reply `start`.
     */
    public String eventPage = "";
    public String requestId = "";
    public String logPB = "";

    /**
     * Null on a media's comment list; the top-level comment id on the reply page. It goes with
     * like, delete and reply requests, and decides where a new reply is inserted.
     */
    private Long originCommentId = null;
    private String boardLevel = "";

    private MutableLiveData<ItemComment> publishSuccess = new MutableLiveData<>();
    private MutableLiveData<ItemComment> replayItem = new MutableLiveData<>();
    private MutableLiveData<Throwable> publishFail = new MutableLiveData<>();
    /**
     * Set true when a publish or reply error asks for verification.
     */
    private MutableLiveData<Boolean> publishSafeVerify = new MutableLiveData<>();
    /**
     * Re-entry guard for `publishComment`. It is reset on both success and failure, so a verified
     * retry can pass it.
     */
    private boolean publishing = false;

    private MutableLiveData<ItemComment> actDigOrUnDigSuccess = new MutableLiveData<>();
    /**
     * Posted with the item and the requested state before the like request is sent.
     */
    private MutableLiveData<Pair<ItemComment, Boolean>> perDigItem = new MutableLiveData<>();
    private MutableLiveData<Throwable> digFail = new MutableLiveData<>();
    private MutableLiveData<ItemComment> perDigItemGuestMode = new MutableLiveData<>();
    /**
     * Posted with the item whenever a like request fails, before the verify-or-fail handling.
     */
    private MutableLiveData<ItemComment> digError = new MutableLiveData<>();
    private MutableLiveData<ItemComment> report = new MutableLiveData<>();

    // 输出删除结果
    private MutableLiveData<ItemComment> deleteSuccess = new MutableLiveData<>();
    private MutableLiveData<Throwable> deleteException = new MutableLiveData<>();

    //输出评论但前回复的评论
    private MutableLiveData<ItemComment> readyToReplayComment = new MutableLiveData<>();

    /**
     * Receives the id of the comment that `flameComment(ItemComment)` succeeded on.
     */
    private MutableLiveData<Long> flameCommentResult = new MutableLiveData<>();
    private MutableLiveData<Throwable> flameCommentError = new MutableLiveData<>();


    private MutableLiveData<Boolean> hotCommentGuideTaskStatus = new MutableLiveData<>();
    private MutableLiveData<ItemComment> clickMoreComment = new MutableLiveData<>();// 点击更多评论

    private MutableLiveData<DetailCommentItem> commentShowItem = new MutableLiveData<>();
    /**
     * -1 until `setCommentPosition` runs.
     */
    private int commentPosition = -1;

    private int replyCommentPosition = -1;//评论位置

    /**
     * Uses `postValue`, so it may be called off the main thread.
     */
    public void clickPicInComment(DetailCommentItem item) {
        clickPic.postValue(item);
    }

    public MutableLiveData<DetailCommentItem> getClickPic() {
        return clickPic;
    }

    /**
     * Only posts the item. No like request is sent in this mode.
     */
    public void diggOrUnDiggCommentInGuestMode(ItemComment itemComment) {
        perDigItemGuestMode.postValue(itemComment);
    }

    /**
     * Uses `setValue`, so it must be called on the main thread.
     */
    public void mocShow(DetailCommentItem item) {
        commentShowItem.setValue(item);
    }

    public MutableLiveData<Extra> getCommentListExtra() {
        return commentListExtra;
    }

    public LiveData<Integer> getNotificationType() {
        return notificationType;
    }

    /**
     * Recomputes the flag on each call. It is true only when `CommentUtils` allows big images and
     * `notificationType` is 31. If the type was never set, the result is false.
     */
    public LiveData<Boolean> getAllowSendBigImgComment() {
        allowBigImgComment.setValue(CommentUtils.allowSendBigImgComment() && removeListingObservers());
        return allowBigImgComment;
    }

    public MutableLiveData<ItemComment> getClickMoreComment() {
        return clickMoreComment;
    }

    /**
     * A null comment is ignored, so observers never receive null from this call.
     */
    public void clickMoreComment(ItemComment itemComment) {
        if (itemComment != null) {
            clickMoreComment.postValue(itemComment);
        }
    }

    public void updateHotCommentGuideTaskStatus(boolean status) {
        hotCommentGuideTaskStatus.setValue(status);
    }

    public MutableLiveData<Boolean> getHotCommentGuideTaskStatus() {
        return hotCommentGuideTaskStatus;
    }

    /**
     * Only returns the result LiveData. The `ItemComment` overload sends the request.
     */
    public MutableLiveData<Long> flameComment() {
        return flameCommentResult;
    }

    public MutableLiveData<Throwable> getFlameCommentError() {
        return flameCommentError;
    }


    public MutableLiveData<Throwable> getDigFail() {
        return digFail;
    }

    public MutableLiveData<ItemComment> getReadyToReplayComment() {
        return readyToReplayComment;
    }

    public MutableLiveData<ItemComment> getFakeDig() {
        return fakeDig;
    }

    public LiveData<Boolean> getHotCommentLoading() {
        return hotCommentLoading;
    }

    public LiveData<Integer> getHotCommentCount() {
        return hotCommentCount;
    }

    public LiveData<Boolean> getHasMoreHot() {
        return hasMoreHot;
    }

    public MutableLiveData<ItemComment> getTopComment() {
        return topComment;
    }

    public MutableLiveData<ItemComment> getReplayItem() {
        return replayItem;
    }

    public LiveData<ItemComment> getActDigOrUnDigSuccess() {
        return actDigOrUnDigSuccess;
    }

    public LiveData<ItemComment> getOriginComment() {
        return originComment;
    }

    public LiveData<ItemComment> getPerDigItemGuestMode() {
        return perDigItemGuestMode;
    }

    public LiveData<Pair<ItemComment, Boolean>> getPerDigItem() {
        return perDigItem;
    }

    public MutableLiveData<ItemComment> getDigError() {
        return digError;
    }

    /*点击举报*/
    public void report(ItemComment itemComment) {
        report.postValue(itemComment);
    }

    public LiveData<Integer> getCommentItemCount() {
        return commentItemCount;
    }

    public LiveData<Integer> getReplyCount() {
        return replyCount;
    }

    //弹幕评论list
    public LiveData<List<ItemComment>> getDanMuKuItem() {
        return danMuKuItems;
    }

    public MutableLiveData<ItemComment> getReport() {
        return report;
    }

    public MutableLiveData<Boolean> getPublishSafeVerify() {
        return publishSafeVerify;
    }

    /**
     * Removes at most one row of type 1001 and one row of type 2, whichever ones `find` returns.
     * If a type is not present, nothing is removed for it.
     */
    public void clearCurrentItem() {
        DetailCommentItem item = find(new ItemMatcher() {
            @Override
            public boolean test(Object o) throws Exception {
                DetailCommentItem detailCommentItem = (DetailCommentItem) o;
                return
                        detailCommentItem.getType() == 1001;
            }
        });
        if (item != null) {
            remove(item);
        }

        DetailCommentItem itemRecommendAuth = find(new ItemMatcher<DetailCommentItem>() {
            @Override
            public boolean test(DetailCommentItem detailCommentItem) throws Exception {
                return detailCommentItem.getType() == 2;
            }
        });

        if (itemRecommendAuth != null) {
            remove(itemRecommendAuth);
        }
    }

    /**
     * Subscribes once to recall ids of kind 4 and removes each matching comment row. Errors are
     * ignored, so the UI is left unchanged when the recall stream fails.
     */
    private void subscribeAsyncRecall() {
        if (recallRegistered) {
            return;
        }
        recallRegistered = true;
        register(recallService.asyncRecallItem(4)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Long>>() {
                    @Override
                    public void accept(List<Long> longs) throws Exception {
                        for (Long item : longs) {
                            removeRecalledComment(item);
                        }
                    }
                }, throwable -> {
                }));
    }

    public LiveData<PagedList<DetailCommentItem>> getList() {
        return liveData();
    }

    /**
     * Inserts the fetched hot comments at consecutive indices, starting at the current hot count
     * (0 if unset). For example, with 3 hot comments shown and 5 fetched, they land at indices 3
     * to 7. Afterwards the row after the hot block is dropped if the data source reports no more
     * hot comments.
     */
    public void loadMoreHotComment() {
        hotCommentLoading.setValue(true);
        if (hotCommentCount.getValue() == null) {
            hotCommentCount.setValue(0);
        }
        // Read when the request starts, so the insert index is the count at call time, not the
        // count when the response arrives.
        final int remindCount = hotCommentCount.getValue();
        register(commentRepository.queryHotComment(mediaId, null, reqFrom).subscribe(new Consumer<List<DetailCommentItem>>() {

            @Override
            public void accept(List<DetailCommentItem> detailCommentItems) throws Exception {
                hotCommentLoading.setValue(false);
                int startIndex = remindCount;
                for (DetailCommentItem detailCommentItem : detailCommentItems) {
                    add(startIndex, detailCommentItem);
                    startIndex++;
                }
                if (commentRepository.getHasMoreHot().getValue() != null) {
                    removeHotCommentPlaceholder(commentRepository.getHasMoreHot().getValue());
                }
            }
        }, throwable -> {
        }));
    }

    /**
     * True only when a notification type is set and equals 31. The null check comes first so the
     * unboxing cannot fail.
     */
    private boolean removeListingObservers() {
        return notificationType.getValue() != null && notificationType.getValue() == 31;
    }

    public void setBoardLevel(String boardLevel) {
        this.boardLevel = boardLevel;
    }

    public void setHashManagerId(long hashManagerId) {
        this.hashManagerId = hashManagerId;
    }

    public void setIsReply(boolean isReply) {
        this.isReply = isReply;
    }

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    public long getmMediaId() {
        return mediaId;
    }

    public void setNoticeDeleteEvent(boolean noticeDeleteEvent) {
        this.noticeDeleteEvent = noticeDeleteEvent;
    }

    public void setOriginCommentId(Long originCommentId) {
        this.originCommentId = originCommentId;
    }

    public void setReplyCommentPosition(int replyCommentPosition) {
        this.replyCommentPosition = replyCommentPosition;
    }

    public int getReplyCommentPosition() {
        return replyCommentPosition;
    }

    public boolean isFromMoreComment() {
        return fromMoreComment;
    }

    public void setSubMediaId(long subMediaId) {
        this.subMediaId = subMediaId;
    }

    public void updateFakeDigItem(ItemComment itemComment) {
        fakeDig.setValue(itemComment);
    }

    /**
     * Set by the media `start` and passed to the hot-comment query.
     */
    private String reqFrom;

    /**
     * Mirrors the data source's LiveData into this class's fields with `register`.
     */
    public CommentViewModel(CommentDataSource dataSource, AccountVerifier accountVerifier, MembersInjector<CommentViewModel> membersInjector) {
        commentRepository = dataSource;
        safeVerifier = accountVerifier;
        register(dataSource.getDanMuKuItem(), danMuKuItems);
        register(dataSource.getCommentItemCount(), commentItemCount);
        register(dataSource.getOriginComment(), originComment);
        register(dataSource.getReplyCount(), replyCount);
        register(dataSource.getTopComment(), topComment);
        register(dataSource.getHasMoreHot(), hasMoreHot);
        register(dataSource.getHotCommentItemCount(),hotCommentCount);
        register(dataSource.getCommentListExtra(),commentListExtra);

        // Keeps the type 1003 row's number in step with `replyCount` for the view model's
        // lifetime.
        replyCount.observeForever(this::updateReplyCount);
        // Must run before `subscribeAsyncRecall`, which reads the injected `recallService`.
        membersInjector.injectMembers(this);
        subscribeAsyncRecall();
    }

    /**
     * Finds the type 1003 row, sets its number and refreshes that adapter position. Nothing
     * happens if no such row exists.
     */
    public void updateReplyCount(int num) {
        DetailCommentItem item = find(new ItemMatcher() {
            @Override
            public boolean test(Object o) throws Exception {
                DetailCommentItem detailCommentItem = (DetailCommentItem) o;
                return detailCommentItem.getType() == 1003;
            }
        });
        if (item != null) {
            item.setNum(num);
            updateAdapterItem(indexOf(item));
        }
    }

    /**
     * With the other constructor `uploadService` stays null, and then `uploadImages` starts no
     * upload.
     */
    public CommentViewModel(CommentDataSource dataSource, AccountVerifier accountVerifier, IUploadService uploadService, MembersInjector<CommentViewModel> membersInjector) {
        this(dataSource, accountVerifier, membersInjector);
        this.uploadService = uploadService;
    }

    public IUploadService uploadService;


    public void updateConvertComment(ItemComment comment) {
        if (commentRepository != null) {
            commentRepository.updateConvertComment(comment);
        }
    }

    /**
     * When the data source reports no more hot comments and its hot count n is positive, removes
     * the row at index n, right after the n hot comments. For example, with 3 hot comments it
     * removes index 3.
     */
    private void removeHotCommentPlaceholder(boolean hasMoreHot) {
        if (!hasMoreHot && commentRepository.getHotCommentItemCount().getValue() != null && commentRepository.getHotCommentItemCount().getValue() > 0) {
            int startIndex = commentRepository.getHotCommentItemCount().getValue();
            remove(startIndex);
        }
    }

    public void start(ICommentable media, String requestId, String logPB, String reqFrom) {
        // A `currentCommentId` of 0 sends null as the anchored comment.
        start(media, 0, requestId, logPB, reqFrom);
    }

    /**
     * Only the first call with a positive media id sets ids and queries comments. Later calls
     * refresh the tracking strings and author, manager and permission data. A null media or a
     * media id of 0 or less is ignored.
     */
    public void start(ICommentable media, long currentCommentId, String requestId, String logPB, String reqFrom) {
        ALogWrapper.d("Comment", "CommentViewModel start with media.id == " + (media == null ? null : media.getId())
                + ", currentCommentId == " + currentCommentId + ", requestId == " + requestId + ", logPB == " + logPB
                + ", reqFrom == " + reqFrom);
        if (media != null && media.getId() > 0L) {
            if (mediaId < 0) {
                mediaId = media.getId();
                subMediaId = media.getLocalId();
                // `mediaId` and `subMediaId` are assigned first because `getMediaIdForRequest`
                // reads them.
                register(commentRepository.queryComment(getMediaIdForRequest(media.isLocal()), currentCommentId > 0 ? currentCommentId : null, media.isLocal(), reqFrom));
            }
            this.eventPage = "video_detail";
            this.requestId = requestId;
            this.logPB = logPB;
            this.reqFrom = reqFrom;
            // `allowComment` changes only when the media has an author. Without one, only
            // `mediaAuthorId` becomes 0.
            if (media.author() != null) {
                mediaAuthorId = media.author().getId();
                allowComment = media.isAllowComment();
            } else {
                mediaAuthorId = 0;
            }
            hashManagerId = media.getManagerOwnerId();
            setMiniManagers(media.getMiniManagerIdList());
        }
    }

    /**
     * Adds the sub id only when the app is i18n, the local-id setting is on and the comment is
     * local. For example, `mediaId` 100 and `subMediaId` 7 give 107 in that case and 100
     * otherwise.
     */
    private long getMediaIdForRequest(boolean isLocalComment) {
        boolean isGlobalLocalId = AppConfig2.IS_I18N && SettingKeys2.ENABLE_VIGO_SDK_LOCAL_ID.getValue();
        return (isGlobalLocalId && isLocalComment) ? (mediaId + subMediaId) : mediaId;
    }



    /**
     * Stores the position minus the number of rows before it whose type `isCommonItemType`
     * rejects. For example, position 5 with earlier row types [1001, 1, 2, 1003, 1] gives 5 - 2 =
     * 3. Before the list has loaded, the raw position is stored.
     */
    public void setCommentPosition(int position) {
        if (getList().getValue() == null) {
            this.commentPosition = position;
        } else {
            int itemPosition = 0;
            for (int i = 0; i < position && i < getList().getValue().size(); i++) {
                DetailCommentItem detailCommentItem = getList().getValue().get(i);
                if (!isCommonItemType(detailCommentItem)) {
                    itemPosition++;
                }
            }
            this.commentPosition = position - itemPosition;
        }
    }

    /**
     * Same subtraction as `setCommentPosition`, returned instead of stored. The position comes
     * back unchanged when no list is loaded.
     */
    public int getValidCommentPosition(int position) {
        if (getList().getValue() != null) {
            int itemPosition = 0;
            for (int i = 0; i < position && i < getList().getValue().size(); i++) {
                DetailCommentItem detailCommentItem = getList().getValue().get(i);
                if (!isCommonItemType(detailCommentItem)) {
                    itemPosition++;
                }
            }
            position = position - itemPosition;
        }
        return position;
    }

    /**
     * Rows of types 1, 2, 4, 5, 6 and 80 are not subtracted in the position calculations above.
     */
    private boolean isCommonItemType(DetailCommentItem detailCommentItem) {
        return detailCommentItem.getType() == 1
                || detailCommentItem.getType() == 2
                || detailCommentItem.getType() == 4
                || detailCommentItem.getType() == 5
                || detailCommentItem.getType() == 6
                || detailCommentItem.getType() == 80;
    }

    public int getCommentPosition() {
        return commentPosition;
    }

    /**
     * A `Media` gives its stats comment count, or 0 without stats. An `SSAd` gives the count
     * stored in `CommentDao` under its id. Anything else gives 0.
     */
    public int getCommentCount(ICommentable itemComment) {
        if (itemComment instanceof Media) {
            return ((Media) itemComment).getItemStats() == null ? 0 : ((Media) itemComment).getItemStats().getCommentCount();
        }
        if (itemComment instanceof SSAd) {
            return CommentDao.getInstance(GraphProvider.combinationGraph().application()).getCommentCount(itemComment.getId());
        }
        return 0;
    }

    public String getBoardLevel() {
        return boardLevel;
    }

    public MutableLiveData<DetailCommentItem> getCommentShowItem() {
        return commentShowItem;
    }


    /**
     * If a reply target is already set and this is not the reply page, any call clears it, even
     * with a new comment. So on the main list, tapping reply on A and then on B clears the target
     * instead of switching to B. Otherwise the comment is set only when `canReplyComment` allows
     * it.
     */
    public void readyReplyComment(ItemComment comment) {
        if (readyToReplayComment.getValue() != null && originCommentId == null) {
            readyToReplayComment.postValue(null);
        } else if (CommentUtils.canReplyComment(mediaAuthorId, allowComment, comment)) {
            readyToReplayComment.postValue(comment);
        }
    }

    /**
     * Unlike `start`, updates `allowComment` even without an author and sends no query.
     */
    public void updateMediaInfo(ICommentable media) {
        if (media != null && media.getId() > 0L) {
            allowComment = media.isAllowComment();
            mediaAuthorId = media.author() == null ? 0 : media.author().getId();
            hashManagerId = media.getManagerOwnerId();
            setMiniManagers(media.getMiniManagerIdList());
        }
    }

    /**
     * With pictures, shows the dialog, restarts the timer when picture, GIF or big-image comments
     * are allowed, uploads, and on success publishes the parsed image data with an empty
     * `groupId`. Without pictures, it publishes right away with no images and the given `groupId`.
     */
    public void handlePublishClick(final Activity activity, final String content, final List<TextExtraStruct> textExtras, final boolean mobParam, final String mobPageStay,
                                   final String enterFrom, List<String> pics, final boolean isFullScreen, final String groupId) {

        if (!CollectionUtils.isEmpty(pics)) {
            if (isFullScreen) {
                DialogManager.show(activity);
            } else {
                DialogManager.show(activity, R.string.lsy);
            }
            if (uploadTimer != null) {
                uploadTimer.cancel();
            }
            if ((CommentUtils.allowSendPicComment() || CommentUtils.allowSendGifComment()) || allowBigImgComment.getValue()) {
                // Fires once after 15000 ms. The 1000 ms ticks do nothing.
                uploadTimer = new CountDownTimer(15000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        DialogManager.dismiss(activity);
                        ToastUtils.centerToast(activity, R.string.lso);
                        if (uploadService != null) {
                            uploadService.cancel();
                        }
                    }
                }.start();
            }
            CommentViewModel.this.uploadPicInComment(pics, new UploadCallback<UploadAuthInfo>() {
                @Override
                public void onUploadSuccess(UploadAuthInfo info) {
                    List<ImageData> pictureInfo = CommentUtils.parseUploadPicInfo(info, isFullScreen);
                    publishComment(activity, content, textExtras, mobParam, mobPageStay, enterFrom, pictureInfo, "");
                }

                @Override
                public void onFail(int errorCode, Throwable e) {
                    // An upload error code of 3 gets no toast or dismissal here, so the dialog
                    // stays until the timer or another dismiss closes it.
                    if (errorCode != 3) {
                        ToastUtils.centerToast(activity, R.string.lso);
                        dismissUploadDialog(activity);
                    }
                }
            });
        } else {
            publishComment(activity, content, textExtras, mobParam, mobPageStay, enterFrom, null, groupId);
        }
    }

    /**
     * Same flow as the overload above, except that without pictures it publishes the caller's
     * `imageDatas` instead of null.
     */
    public void handlePublishClick(final Activity activity, final String content, final List<TextExtraStruct> textExtras, final boolean mobParam, final String mobPageStay,
                                   final String enterFrom, List<String> pics, final boolean isFullScreen, final String groupId, final List<ImageData> imageDatas) {

        if (!CollectionUtils.isEmpty(pics)) {
            if (isFullScreen) {
                DialogManager.show(activity);
            } else {
                DialogManager.show(activity, R.string.lsy);
            }
            if (uploadTimer != null) {
                uploadTimer.cancel();
            }
            if ((CommentUtils.allowSendPicComment() || CommentUtils.allowSendGifComment()) || allowBigImgComment.getValue()) {
                uploadTimer = new CountDownTimer(15000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        DialogManager.dismiss(activity);
                        ToastUtils.centerToast(activity, R.string.lso);
                        if (uploadService != null) {
                            uploadService.cancel();
                        }
                    }
                }.start();
            }
            CommentViewModel.this.uploadPicInComment(pics, new UploadCallback<UploadAuthInfo>() {
                @Override
                public void onUploadSuccess(UploadAuthInfo info) {
                    List<ImageData> pictureInfo = CommentUtils.parseUploadPicInfo(info, isFullScreen);
                    publishComment(activity, content, textExtras, mobParam, mobPageStay, enterFrom, pictureInfo, "");
                }

                @Override
                public void onFail(int errorCode, Throwable e) {
                    if (errorCode != 3) {
                        ToastUtils.centerToast(activity, R.string.lso);
                        dismissUploadDialog(activity);
                    }
                }
            });
        } else {
            publishComment(activity, content, textExtras, mobParam, mobPageStay, enterFrom, imageDatas, groupId);
        }
    }

    /**
     * Also cancels the timer, so that a finished publish does not later show the timeout toast and
     * cancel the upload.
     */
    public void dismissUploadDialog(Activity activity) {
        DialogManager.dismiss(activity);
        if (uploadTimer != null) {
            uploadTimer.cancel();
        }
    }

    /**
     * The `long` is boxed to `Long`, so the lookup compares by value.
     */
    public boolean isMiniManager(long userId) {
        return miniManagers.contains(userId);
    }

    public long getMediaAuthorId() {
        return mediaAuthorId;
    }

    public long getHashManagerId() {
        return hashManagerId;
    }

    public List<Long> getMiniManagers() {
        return miniManagers;
    }

    /**
     * Replaces the contents of the same list, so a list returned earlier by `getMiniManagers` sees
     * the new ids.
     */
    public void setMiniManagers(List<Long> ids) {
        miniManagers.clear();
        miniManagers.addAll(ids);
    }

    public String getEventPage() {
        return eventPage;
    }

    /**
     * Uses `setValue`, so it must be called on the main thread. It changes what
     * `getAllowSendBigImgComment` returns next.
     */
    public void setNotificationType(int type) {
        notificationType.setValue(type);
    }

    public String getRequestId() {
        return requestId;
    }

    public String getLogPB() {
        return logPB;
    }

    public boolean getIsReply() {
        return isReply;
    }

    public MutableLiveData<List<ImageModel>> getHotGif() {
        return hotGif;
    }

    public MutableLiveData<List<ImageModel>> getSearchGif() {
        return searchGif;
    }

    /**
     * Copies reply count, user digg, digg count and author digg from `targetItem` onto every row
     * whose comment has the same id, and refreshes each one. The matcher returns false so the
     * search does not stop at the first match.
     */
    public void updateOriginReplyCount(ItemComment targetItem){
        if(targetItem != null){
            find(new ItemMatcher<DetailCommentItem>() {
                @Override
                public boolean test(DetailCommentItem detailCommentItem){
                    if (detailCommentItem.getItemComment() != null && detailCommentItem.getItemComment().getId() == targetItem.getId()) {
                        detailCommentItem.getItemComment().setReplyCount(targetItem.getReplyCount());
                        detailCommentItem.getItemComment().setUserDigg(targetItem.getUserDigg());
                        detailCommentItem.getItemComment().setDiggCount(targetItem.getDiggCount());
                        detailCommentItem.getItemComment().setAuthorDigg(targetItem.getAuthorDigg());
                        updateAdapterItem(indexOf(detailCommentItem));
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Matches a row whose own comment has the id, or whose reply list contains a comment with it.
     * The whole row is removed, and only after a removal is the recall service told about the id.
     */
    private void removeRecalledComment(final long itemId) {
        DetailCommentItem item = find(new ItemMatcher<DetailCommentItem>() {
            @Override
            public boolean test(DetailCommentItem detailCommentItem) throws Exception {
                if (detailCommentItem.getItemComment() != null && detailCommentItem.getItemComment().getId() == itemId) {
                    return true;
                } else if (detailCommentItem.getItemComment() != null && !Lists.isEmpty(detailCommentItem.getItemComment().getReplyComments())) {
                    for (ItemComment itemComment : detailCommentItem.getItemComment().getReplyComments()) {
                        if (itemComment != null && itemComment.getId() == itemId) {
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        if (item != null) {
            remove(item);
            recallService.onItemRealRecall(4, itemId);
        }
    }

    public LiveData<Throwable> getDeleteException() {
        return deleteException;
    }


    public MutableLiveData<ItemComment> getPublishSuccess() {
        return publishSuccess;
    }

    public MutableLiveData<Throwable> getPublishFail() {
        return publishFail;
    }

    public LiveData<ItemComment> getDeleteSuccess() {
        return deleteSuccess;
    }


    /**
     * Reply-page setup. It runs only when no media id is set yet and the given one is positive, so
     * repeated calls do nothing. A `replyId` of 0 or less is sent as null.
     */
    public void start(long commentId, long replyId, long mediaId, long userId, boolean allowComment, boolean isLocal) {
        if (this.mediaId <= 0L && mediaId > 0) {
            this.fromMoreComment = true;
            this.eventPage = "comment";
            this.originCommentId = commentId;
            this.mediaId = mediaId;
            this.allowComment = allowComment;
            this.mediaAuthorId = userId;
            register(commentRepository.queryReplayComment(commentId, replyId > 0 ? replyId : null, isLocal));
        }
    }

    //发布评论
    public void publishComment(Activity activity, String content, List<TextExtraStruct> textExtras, boolean mobParam, String mobPageStay, String enterFrom, List<ImageData> imageDatas, String groupId) {
        if (publishing || mediaId <= 0) {
            return;
        }
        publishing = true;
        if (readyToReplayComment.getValue() == null) {
            // `mobParam` is also passed as the local-comment flag when building the media id.
            register(this.commentRepository.publishComment(getMediaIdForRequest(mobParam), content, textExtras, mobParam, mobPageStay, enterFrom, imageDatas, groupId).subscribe(
                    it -> {
                        // A response without a user gets the current user, and the media author as
                        // owner.
                        if (it.getUser() == null) {
                            it.setUser((User) GraphProvider.combinationGraph().provideIUserCenter().currentUser());
                            it.setOwnerId(mediaAuthorId);
                        }
                        publishSuccess.postValue(it);
                        publishing = false;
                        PopupCenter.inst().setCommentSuccess(true);
                        if (SettingKeys2.GUIDE_EDIT_PROILE_NEW.getValue()) {
                            GuideEditProfileDialogV2.inst(1, userCenter.currentUser());
                        }
                        myCommentHelper.onPublishComment(it, null, mediaId);
                        dismissUploadDialog(activity);
                    },
                    throwable -> {
                        // A positive safe-verify code starts verification, and on success retries
                        // with the same arguments. The retry passes the guard only because
                        // `publishing` is reset just below.
                        int safeCode = ApiErrorHelper.shouldShowSafeVerifyCode(throwable);
                        if (safeCode > 0) {
                            publishSafeVerify.setValue(true);
                            safeVerifier.check(safeCode, new VerifyCallback() {
                                @Override
                                public void onVerifySuccess(String token) {
                                    publishComment(activity, content, textExtras, mobParam, mobPageStay, enterFrom, imageDatas, groupId);
                                }
                            });
                        } else {
                            publishFail.setValue(throwable);
                        }
                        publishing = false;
                        dismissUploadDialog(activity);
                    }));
        } else {
            register(this.commentRepository.replyReplayComment(getMediaIdForRequest(mobParam), readyToReplayComment.getValue().getId(), originCommentId, content, textExtras, mobParam, mobPageStay, enterFrom, imageDatas, groupId).subscribe(
                    it -> {
                        if (it.getUser() == null) {
                            it.setUser((User) GraphProvider.combinationGraph().provideIUserCenter().currentUser());
                        }
                        replayItem.postValue(it);
                        ItemComment targetComment = readyToReplayComment.getValue();
                        ItemComment parentComment = null;
                        if (targetComment != null) {
                            // The new reply goes to the head of the target's reply list and its
                            // count goes up by one, either on the main list or when the target is
                            // the origin comment itself. For example, with origin 10, a reply to
                            // 10 is inserted into 10's list.
                            if (originCommentId == null || targetComment.getId() == originCommentId) {
                                List<ItemComment> commentList = targetComment.getReplyComments();
                                if (commentList == null) {
                                    commentList = new ArrayList<>();
                                }
                                commentList.add(0, it);
                                targetComment.setReplyComments(commentList);
                                targetComment.setReplyCount(targetComment.getReplyCount() + 1);
                            }
                            // When replying to a nested reply on the reply page, the origin
                            // comment's count goes up instead, and matching rows are synced
                            // through `updateOriginReplyCount`.
                            if (originCommentId != null && targetComment.getId() != originCommentId && originComment.getValue() != null) {
                                parentComment = originComment.getValue();
                                if (parentComment != null) {
                                    parentComment.setReplyCount(parentComment.getReplyCount() + 1);
                                    // 更新二级评论页 一级回复数量
                                    updateOriginReplyCount(parentComment);
                                }
                            }
                            // Matches by object identity, because the target object is the one
                            // held by its row.
                            DetailCommentItem item = find(new ItemMatcher<DetailCommentItem>() {
                                @Override
                                public boolean test(DetailCommentItem detailCommentItem) throws Exception {
                                    return detailCommentItem.getItemComment() == targetComment;
                                }
                            });
                            if (item != null) {
                                updateAdapterItem(indexOf(item));
                            }
                        }
                        // Resets the reply target through `readyReplyComment`. On the main list
                        // this posts null.
                        readyReplyComment(null);
                        publishing = false;
                        PopupCenter.inst().setCommentSuccess(true);
                        // 引导引导用户去完善个人资料
                        if (SettingKeys2.GUIDE_EDIT_PROILE_NEW.getValue()) {
                            GuideEditProfileDialogV2.inst(1, userCenter.currentUser());
                        }
                        // The event carries the origin comment when it was updated, otherwise the
                        // direct target.
                        myCommentHelper.onPublishComment(it, parentComment == null ? targetComment : parentComment, mediaId);
                        dismissUploadDialog(activity);
                    },
                    throwable -> {
                        int safeCode = ApiErrorHelper.shouldShowSafeVerifyCode(throwable);
                        if (safeCode > 0) {
                            publishSafeVerify.setValue(true);
                            safeVerifier.check(safeCode, new VerifyCallback() {
                                @Override
                                public void onVerifySuccess(String token) {
                                    publishComment(activity, content, textExtras, mobParam, mobPageStay, enterFrom, imageDatas, groupId);
                                }
                            });
                        } else {
                            publishFail.setValue(throwable);
                        }
                        publishing = false;
                        dismissUploadDialog(activity);
                    }));
        }
    }

    /**
     * Turns each `GifData` into an `ImageModel` with a single URL and the GIF's size. Request
     * errors are ignored.
     */
    public void hotGif(int offset, int limit) {
        register(commentRepository.hotGif(offset, limit).subscribe(new Consumer<Response<List<GifData>>>() {
            @Override
            public void accept(Response<List<GifData>> listResponse) throws Exception {
                if (listResponse != null && !Lists.isEmpty(listResponse.data)) {
                    List<ImageModel> gifs = new ArrayList<>();
                    ImageModel model;
                    for (GifData data : listResponse.data) {
                        model = new ImageModel();
                        List<String> list = new ArrayList<>();
                        list.add(data.getUrl());
                        model.urls = list;
                        model.setHeight(data.getHeight());
                        model.setWidth(data.getWidth());
                        gifs.add(model);
                    }
                    hotGif.setValue(gifs);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                /* now we do nothing */
            }
        }));
    }

    /**
     * Finds the row whose comment has `itemId`, removes the first reply with `replyId` from its
     * reply list and refreshes the row. The reply count is not changed.
     */
    public void updateOriginRevealReply(long itemId, long replyId) {
        DetailCommentItem item = find(new ItemMatcher<DetailCommentItem>() {
            @Override
            public boolean test(DetailCommentItem detailCommentItem) throws Exception {
                return detailCommentItem.getItemComment() != null && detailCommentItem.getItemComment().getId() == itemId;
            }
        });
        if (item != null && item.getItemComment() != null) {
            List<ItemComment> replyComments = item.getItemComment().getReplyComments();
            if (replyComments != null && !replyComments.isEmpty()) {
                ItemComment targetReplay;
                for (int i = 0; i < replyComments.size(); i++) {
                    targetReplay = replyComments.get(i);
                    if (targetReplay != null && targetReplay.getId() == replyId) {
                        replyComments.remove(i);
                        updateAdapterItem(indexOf(item));
                        break;
                    }
                }
            }
        }
    }

    /**
     * Reuses the cached upload info when the path list is equal. Otherwise it creates fresh info
     * with an empty key, empty uris and a meta array sized to the pictures. `pics` must be
     * non-empty because the log line reads its first element.
     */
    public void uploadPicInComment(List<String> pics, final UploadCallback<UploadAuthInfo> callback) {
        Log.d("CommentViewModel", " uploadPicInComment " + (uploadAuthInfo != null ? uploadAuthInfo.toString() : "null"));
        if (uploadAuthInfo == null || !pics.equals(uploadAuthInfo.getPaths())) {
            ArrayList<String> paths = new ArrayList<>(pics);
            uploadAuthInfo = new UploadAuthInfo("", paths, "", new String[pics.size()], "");
            Log.w("CommentViewModel", " uploadPicInComment new ImagePostModel" + pics.get(0) + " "
                    + (pics.size() > 1 ? pics.get(1) : ""));
        }
        // A cached key skips the auth request. Otherwise the key is fetched first, and a fetch
        // failure reports code -1.
        if (!TextUtils.isEmpty(uploadAuthInfo.getAuthKey())) {
            uploadImages(uploadAuthInfo, callback);
        } else {
            // 先获取上传授权再上传
            commentRepository.getImageAuthKey().subscribe(authKeyInfo -> {
                uploadAuthInfo.setAuthKey(authKeyInfo.getAuthKey());
                uploadImages(uploadAuthInfo, callback);
            }, throwable -> callback.onFail(-1, new Throwable("getImageAuthKey fail")));
        }
    }

    /**
     * If uris are already stored, it reports success at once without uploading again. Otherwise it
     * uploads all paths over HTTPS with the stored key.
     */
    private void uploadImages(final UploadAuthInfo imagePostModel, final UploadCallback<UploadAuthInfo> callback) {
        if (!TextUtils.isEmpty(imagePostModel.getUris())) {
            callback.onUploadSuccess(imagePostModel);
        } else {
            if (uploadService != null) {
                List<String> pathList = imagePostModel.getPaths();
                String[] pathArrays = pathList.toArray(new String[pathList.size()]);
                UploadTask uploadImageTask = new UploadImageTask.Builder()
                        .filePath(pathArrays)
                        .auth(imagePostModel.getAuthKey())
                        .uploadCookie(UploadHelper.getShareCookie())
                        .enableHttps(1)
                        .maxFailTime(15)
                        .sliceTimeout(15)
                        .build();

                uploadService.startUpload(uploadImageTask, new BaseUploadCallback() {
                    @Override
                    public void onUploadSuccess(String content) {
                        // Only a JSON body with a "uris" field stores the uris and reports
                        // success. Any other body, or a parse error, calls neither callback
                        // method.
                        try {
                            JSONObject uploadJson = new JSONObject(content);
                            if (uploadJson.has("uris")) {
                                String uris = uploadJson.optString("uris");
                                imagePostModel.setUris(uris);
                                callback.onUploadSuccess(imagePostModel);
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onSingleUploadSuccess(int fileIndex, String msg) {
                        // Stores each file's message in the meta array at that file's index, when
                        // the index is in range.
                        if (imagePostModel != null && imagePostModel.getMetaInfos() != null && fileIndex < imagePostModel.getMetaInfos().length) {
                            imagePostModel.getMetaInfos()[fileIndex] = msg;
                        }
                    }

                    @Override
                    public void onSingleUploadFail(int fileIndex) {

                    }

                    @Override
                    public void onUploadFail(int status, String msg) {
                        // The upload status becomes the error code that `handlePublishClick`
                        // checks against 3.
                        callback.onFail(status, new Throwable(" onUploadFail errorCode: " + status));
                    }

                    @Override
                    public void onProgressChanged(int progress) {
                    }
                });
            }
        }
    }

    /**
     * Same conversion as `hotGif`, for a search filter. Errors are ignored, and an empty result
     * leaves the old value.
     */
    public void searchGif(String filter, int offset, int limit) {
        register(commentRepository.searchGif(filter, offset, limit).subscribe(new Consumer<Response<List<GifData>>>() {
            @Override
            public void accept(Response<List<GifData>> listResponse) throws Exception {
                if (listResponse != null && !Lists.isEmpty(listResponse.data)) {
                    List<ImageModel> gifs = new ArrayList<>();
                    ImageModel model;
                    for (GifData data : listResponse.data) {
                        model = new ImageModel();
                        List<String> list = new ArrayList<>();
                        list.add(data.getUrl());
                        model.urls = list;
                        model.setHeight(data.getHeight());
                        model.setWidth(data.getWidth());
                        gifs.add(model);
                    }
                    searchGif.setValue(gifs);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }));
    }

    public void flameComment(ItemComment itemComment) {
        if (itemComment != null) {
            // Results are observed on the main thread because the handlers use `setValue`. A null
            // comment sends no request.
            register(commentRepository.flameComment(itemComment.getId()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    flameCommentResult.setValue(itemComment.getId());
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    flameCommentError.setValue(throwable);
                }
            }));
        }
    }

    //赞或取消赞
    public void diggOrUnDigComment(final ItemComment item, final boolean isDigg) {
        if (item == null) {
            return;
        }
        perDigItem.postValue(Pair.create(item, isDigg));
        int status = 3;
        if (item.getUserDigg() == 0 || item.getUserDigg() == 3) {
            status = 1;
        } else if (item.getUserDigg() != 1) {
            status = 0;
        }
        register(commentRepository.likeOrUnlikeReplyComment(item.getId(), originCommentId, item.isLocal(), status)
                .subscribe(new Consumer<ItemComment>() {
                    @Override
                    public void accept(ItemComment resItem) {
                        // Updates the passed item, then every row whose comment id equals the
                        // response's comment id. The matcher returns false so all of them are
                        // visited.
                        item.setUserDigg(resItem.getUserDigg());
                        find(new ItemMatcher<DetailCommentItem>() {
                            @Override
                            public boolean test(DetailCommentItem detailCommentItem) throws Exception {
                                if (detailCommentItem.getItemComment() != null && detailCommentItem.getItemComment().getId() == resItem.getCommentId()) {
                                    detailCommentItem.getItemComment().setUserDigg(resItem.getUserDigg());
                                    detailCommentItem.getItemComment().setDiggCount(resItem.getDiggCount());
                                    // 自己是作者时, 赞则显示为作者已赞, 取消赞则取消作者赞
                                    if (commentUserCenter.currentUserId() == mediaAuthorId) {
                                        if (resItem.getUserDigg() == 1) {
                                            detailCommentItem.getItemComment().setAuthorDigg(1);
                                        } else {
                                            detailCommentItem.getItemComment().setAuthorDigg(0);
                                        }
                                    }
                                    updateAdapterItem(indexOf(detailCommentItem));
                                }
                                return false;
                            }
                        });
                        actDigOrUnDigSuccess.postValue(resItem);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // `digError` is posted on every failure. Then either verification runs and
                        // retries the same like, or the error goes to `digFail`.
                        digError.setValue(item);
                        int safeCode = ApiErrorHelper.shouldShowSafeVerifyCode(throwable);
                        if (safeCode > 0) {
                            safeVerifier.check(safeCode, new VerifyCallback() {
                                @Override
                                public void onVerifySuccess(String token) {
                                    diggOrUnDigComment(item, isDigg);
                                }
                            });
                        } else {
                            digFail.postValue(throwable);
                        }
                    }
                }));
    }

    //删除评论
    public void deleteComment(final ItemComment item) {
        if (item != null) {
            register(commentRepository.deleteReplyComment(item.getId(), originCommentId, item.isLocal()).subscribe(new Consumer<Object>() {

                        @Override
                        public void accept(Object o) throws Exception {
                            List<DetailCommentItem> needRemoveItems = new ArrayList<>();
                            DetailCommentItem rsp = find(new ItemMatcher<DetailCommentItem>() {
                                @Override
                                public boolean test(DetailCommentItem detailCommentItem) throws Exception {
                                    if (detailCommentItem.getItemComment().getId() == item.getId()) {
                                        needRemoveItems.add(detailCommentItem);
                                    }
                                    return false;
                                }
                            });
                            for (DetailCommentItem detailCommentItem : needRemoveItems) {
                                remove(detailCommentItem);
                            }
                            deleteSuccess.postValue(item);
                            if (noticeDeleteEvent) {
                                myCommentHelper.onDeleteComment(item);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            digFail.postValue(throwable);
                            deleteException.postValue(throwable);
                        }
                    }));
        }
    }
}
