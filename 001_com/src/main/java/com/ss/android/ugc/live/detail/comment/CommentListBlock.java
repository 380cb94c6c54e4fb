/*
 * Drives the comment list for a commentable item by binding a RecyclerView to a CommentAdapter
 * backed by CommentViewModel, and by linking block-data keys and LiveData streams to that model.
 * Other blocks talk to it through keys in the shared block data: VIEW_MODEL_START starts a load
 * and publish_comment posts a draft, while COMMENT_COUNT, UPDATE_COMMENT_TITLE and input-panel
 * keys flow back out. Publish, reply, dig, delete and report results from the view model become
 * list edits, toasts, login prompts and analytics events. Scroll and layout listeners keep the
 * header title matched to the first visible row and re-center a pending reply target. The view can
 * be reused: onCreateView takes a stored view keyed by layout id, and resetView detaches the
 * adapter before reuse.
 */
package com.ss.android.ugc.live.detail.comment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ALogWrapper;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.follow.refactor.IFollowService;
import com.ss.android.ugc.core.depend.follow.refactor.IFollowServiceCreateFactory;
import com.ss.android.ugc.core.depend.follow.refactor.PageParams;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.lightblock.LifecycleBlock;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.ICommentable;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.VideoChatTopicInfo;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.nav.HotCommentStatusUpdater;
import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.core.qualitystat.QualityStatReporter;
import com.ss.android.ugc.core.qualitystat.UserStatHelper;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.setting.DataPreloadConfig;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.vm.AsyncInflaterModel;
import com.ss.android.ugc.core.vm.ReusableView;
import com.ss.android.ugc.core.vm.ViewPreloader;
import com.ss.android.ugc.core.vm.ViewStoreModel;
import com.ss.android.ugc.emoji.keyboard.EmojiPanelHelper;
import com.ss.android.ugc.live.account.bind.BindHelpUtil;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter3;
import com.ss.android.ugc.live.detail.comment.guide.CommentGuideHelper;
import com.ss.android.ugc.live.detail.comment.adapter.CommentAdapter;
import com.ss.android.ugc.live.detail.comment.adapter.CommentItemViewHolder;
import com.ss.android.ugc.live.detail.comment.model.CommentDraft;
import com.ss.android.ugc.live.detail.comment.vm.AudioPlayViewModel;
import com.ss.android.ugc.live.detail.comment.vm.CommentPrefetchMonitorVM;
import com.ss.android.ugc.live.detail.comment.vm.CommentUtils;
import com.ss.android.ugc.live.detail.comment.vm.CommentViewModel;
import com.ss.android.ugc.live.detail.guide.DetailCommentItem;
import com.ss.android.ugc.live.detail.moc.guest.BaseGuestMocService;
import com.ss.android.ugc.live.detail.moc.guest.CommentMocService;
import com.ss.android.ugc.live.detail.stat.FeedStatReporter;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.feed2.FollowBundleBuilder;
import com.ss.android.ugc.live.follow.interrupt.InterrupterFactory;
import com.ss.android.ugc.live.notice.viewmodel.CommentDigEventBus;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.report.ReportActivity;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.dependency.graph.CombinationGraph;
import com.tt.android.qualitystat.constants.IUserScene;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class CommentListBlock extends LifecycleBlock implements ReusableView, CommentActionListener {
    @Inject
    IUserCenter userCenter;
    @Inject
    CommentMocService guestMocService;
    @BindView(R.layout.hqs)
    View loading;
    @Inject
    CommentDigEventBus digEventViewModel;
    @Inject
    HotCommentStatusUpdater hotCommentStatusUpdater;
    @Inject
    IFollowServiceCreateFactory followServiceFactory;
    /**
     * Created in onViewCreated only when it is still null and the commentable has an author.
     * followAuthor relies on it being there, which holds because the empty-list follow button is
     * wired up only in that same branch.
     */
    IFollowService followService;
    public CommentViewModel commentViewModel;
    CommentMocRecorder mocRecorder;
    @BindView(2131495489)
    RecyclerView recyclerView;
    ViewStoreModel viewStoreModel;
    private AdDislikeController itemHelper;
    private CommentAdapter commentAdapter;
    /**
     * Recomputed on every scroll. The networkStat observer reads it to decide whether a finished
     * page load counts toward the LoadMore user scene.
     */
    public boolean isLoadMoreFooterVisible;
    /**
     * Guards showCommentMoreDialog so at most one reply dialog opens at a time. It is cleared only
     * in that dialog's dismiss callback.
     */
    private boolean isCommentMoreShowing;
    private boolean isFromMoment;
    /**
     * Id of the comment that a start from a message targets. -1 means none, and the top-comment
     * observer acts only when the value is above 0.
     */
    private long currentCommentId = -1;
    /**
     * Created only when AppConfig2.IS_I18N is set, so onPause and onDestroy check it for null.
     */
    private AudioPlayViewModel audioPlayViewModel;
    private ViewPreloader prefetchHelper;
    private CommentPrefetchMonitorVM prefetchMonitorVM;
    /**
     * Makes sure the title is made visible for hot comments at most once per block on moment
     * entries, no matter how many LOADED states arrive.
     */
    private boolean hasShownHotTitle;

    /**
     * Publishes RECYCLERVIEW_SCROLL to other blocks: false only in the idle state, true while
     * dragging or settling.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                putData("RECYCLERVIEW_SCROLL", false);
            } else {
                putData("RECYCLERVIEW_SCROLL", true);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Each scroll refreshes the sticky title from the first visible row. When the
            // load-more footer is on screen, it also starts timing the LoadMore user scene, which
            // reportRefreshStat later ends from the networkStat observer.
            updateCommentLayoutTitle();
            isLoadMoreFooterVisible = FeedStatReporter.isLoadMoreFooterVisible(recyclerView);
            if (isLoadMoreFooterVisible) {
                UserStatHelper.INSTANCE.onEventStart(getLifeCyclerOwner(), HotsoonUserScene.Detail.LoadMore, "Comment");
            }
        }
    };

    private long lastMarkTime = -1L;


    /**
     * Fires when the list's bottom edge moves up, meaning the view got shorter. A reply position
     * stored in the view model is then centered once and reset to -1, so later layout changes do
     * not scroll again. For moment entries, COORDINATOR_SCROLL_OVER_HEADER is sent before
     * centering.
     */
    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (bottom < oldBottom) {
                if (commentViewModel.getReplyCommentPosition() >= 0) {
                    if (mocRecorder.isFromMoment()) {
                        notifyData("COORDINATOR_SCROLL_OVER_HEADER");
                    }
                    CommentUtils.scrollPositionToCenter(recyclerView, commentViewModel.getReplyCommentPosition());
                    commentViewModel.setReplyCommentPosition(-1);
                }
            }
        }
    };


    /**
     * Reuse is keyed by getViewKey, which is the layout id. onCreateView asks the ViewStoreModel
     * for a stored view under that key before inflating.
     */
    @Override
    public boolean enableReuseView() {
        return true;
    }

    public String getBlockName() {
        return "CommentListBlock";
    }

    /**
     * Follows the commentable's author through followService, wrapped in a login-only interrupter
     * and tagged with video-detail and comment sources. The last argument is this block's hashCode
     * as a string. The follow-state subscriber in onViewCreated filters on it, so it handles only
     * the actions this block started.
     */
    final void followAuthor(ICommentable commentable, View view) {
        followService.act(
                InterrupterFactory.INSTANCE.createLoginOnly(getActivity(), new FollowBundleBuilder()
                        .enterfrom("video_detail")
                        .source("comment")
                        .v1source("video_comment")
                        .uid(commentable.author().getId())
                        .encryptUid(commentable.author().getEncryptedId())),
                new PageParams.Builder()
                        .queryLabel("video_play")
                        .enterfrom("video_detail")
                        .queryObj(getCommentableId())
                        .build(),
                String.valueOf(hashCode()));
    }

    @Override
    public Object getViewKey() {
        return getLayoutId();
    }

    private int getLayoutId() {
        return R.layout.hdu;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (audioPlayViewModel != null) {
            audioPlayViewModel.stop();
        }
    }

    /**
     * Returns a view that is about to be reused to a neutral state. Hiding the spinner and
     * detaching the adapter keeps the next owner from showing this block's list.
     */
    @Override
    public void resetView() {
        loading.setVisibility(View.GONE);
        recyclerView.setAdapter(null);
    }

    /**
     * Returns 0 when the block data holds no commentable.
     */
    private long getCommentableId() {
        ICommentable ma = getData(ICommentable.class);
        return ma == null ? 0 : ma.getId();
    }

    /**
     * Reports a comment event for the draw ad at show position 6, the same position the other ad
     * calls in this class pass.
     */
    private void sendAdCommentMoc() {
        AdEventReporter.mocAdCommonEvent(getContext(), getData(Item.class), "draw_ad", "comment", 6, false, true);
    }

    @Override
    protected void onDestroyView() {
        // The layout listener is removed only when this settings flag returns true; otherwise it
        // stays attached.
        if (CoreSettingKeys.MEMORY_LEAK_FIX_OPTION.getValue().getCommentListRecyclerListener() && recyclerView != null) {
            recyclerView.removeOnLayoutChangeListener(layoutChangeListener);
        }
        super.onDestroyView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Likewise, the scroll listener is removed only when its flag is on. Audio is released
        // here, after pause has already stopped it.
        if (CoreSettingKeys.MEMORY_LEAK_FIX_OPTION.getValue().getCommentListScroll() && recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        if (audioPlayViewModel != null) {
            audioPlayViewModel.release();
        }
    }

    /**
     * Picks the title for the normal-comment section. With HOT_COMMENT_ENABLE at 1 or more, a
     * fixed string is used. Otherwise COMMENT_COUNT decides: 0 or less gives the no-comment
     * string, and a positive count such as 12 is formatted into the count string.
     */
    private void updateCommentTitle() {
        if (SettingKeys2.HOT_COMMENT_ENABLE.getValue() >= 1) {
            putData("UPDATE_COMMENT_TITLE", ResourceUtils.getString(R.string.jnc));
        } else {
            int commentCount = getInt("COMMENT_COUNT");
            if (commentCount <= 0) {
                putData("UPDATE_COMMENT_TITLE", ResourceUtils.getString(R.string.k12));
            } else {
                putData("UPDATE_COMMENT_TITLE", ResourceUtils.getString(R.string.j16, commentCount));
            }
        }
    }

    /**
     * Keeps an ad conversion comment at the head of the list in step with the total comment count.
     * It does nothing unless the feed ad allows comment conversion, carries comment info, and the
     * list has a non-null first entry. At or above COMMENT_MIN_COUNT_SHOW_CONVERT, an entry of
     * type 9 is inserted at index 0 only if the head is not already type 9. Below the threshold, a
     * type-9 head is removed, so repeated calls never stack a second ad row.
     */
    private void updateAdCommentItem() {
        SSAd ad = AdHelper.fromFeed(getData(FeedItem.class));
        if (ad == null || !ad.isAllowCommentConvert() || ad.getCommentInfo() == null) {
            return;
        }

        if (commentViewModel == null || commentViewModel.listing() == null || commentViewModel.listing().size() <= 0 || commentViewModel.get(0) == null) {
            return;
        }
        int totalCommentCount = (int) commentViewModel.getCommentItemCount().getValue();
        if (totalCommentCount >= SettingKeys2.COMMENT_MIN_COUNT_SHOW_CONVERT.getValue()) {
            if (commentViewModel.get(0).getType() != 9) {
                ItemComment adComment = buildAdComment(ad);
                commentViewModel.add(0, new DetailCommentItem(9, adComment));
            }
        } else {
            if (commentViewModel.get(0).getType() == 9) {
                commentViewModel.remove(0);
            }
        }
    }

    /**
     * Counts the rows above the normal comments: 1 for a type-9 ad entry at index 0, the hot
     * comments, 1 more when more hot comments exist, and 1 section row when that hot total is
     * above zero. Example: with an ad, 3 hot comments and more hot available, it returns 1 + (3 +
     * 1) + 1 = 6, so a newly published comment is inserted at index 6.
     */
    private int getHeaderItemCount() {
        int headerItemCount = 0;
        boolean hasAdComment = commentViewModel.listing() != null && commentViewModel.listing().size() > 0 && commentViewModel.get(0) != null && commentViewModel.get(0).getType() == 9;
        headerItemCount += hasAdComment ? 1 : 0;
        // A missing LiveData or a null value counts as 0 hot comments and as no more hot comments.
        int hotCommentCount = commentViewModel.getHotCommentCount() == null || commentViewModel.getHotCommentCount().getValue() == null ? 0 : commentViewModel.getHotCommentCount().getValue();
        boolean hasMoreHot = commentViewModel.getHasMoreHot() == null || commentViewModel.getHasMoreHot().getValue() == null ? false : commentViewModel.getHasMoreHot().getValue();
        hotCommentCount += hasMoreHot ? 1 : 0;
        headerItemCount += hotCommentCount <= 0 ? 0 : 1;
        return headerItemCount + hotCommentCount;
    }

    /**
     * Sets the sticky title from the view type of the first visible row. The listed types map to
     * updateCommentTitle, to a second fixed string, or to the hot title. For type 9, the hot title
     * is used only when hot comments exist. Any other type leaves the current title unchanged.
     * With no visible row, or a position past the adapter's end, the title falls back to the
     * hot-enabled or no-comment string without reading the count.
     */
    public void updateCommentLayoutTitle() {
        // The cast assumes a LinearLayoutManager. RecyclerView.NO_POSITION, which is -1, is
        // returned when nothing is laid out, and the p >= 0 check below catches it.
        int p = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        if (p >= 0 && commentAdapter.getItemCount() > p) {
            int type = commentAdapter.getItemViewType(p);
            switch (type) {
                case 1:
                case 4:
                case 5:
                case 1001:
                case 1003:
                    updateCommentTitle();
                    break;
                case 2:
                case 1004:
                    putData("UPDATE_COMMENT_TITLE", ResourceUtils.getString(R.string.j4g));
                    break;
                case 9:
                    Integer hotCommentCountValue = commentViewModel.getHotCommentCount().getValue();
                    if (hotCommentCountValue != null && hotCommentCountValue > 0) {
                        putData("UPDATE_COMMENT_TITLE", ResourceUtils.getString(R.string.ji8));
                    } else {
                        updateCommentTitle();
                    }
                    break;
                case 80:
                    putData("UPDATE_COMMENT_TITLE", ResourceUtils.getString(R.string.ji8));
                    break;
            }
        } else {
            if (SettingKeys2.HOT_COMMENT_ENABLE.getValue() >= 1) {
                putData("UPDATE_COMMENT_TITLE", ResourceUtils.getString(R.string.jnc));
            } else {
                putData("UPDATE_COMMENT_TITLE", ResourceUtils.getString(R.string.k12));
            }
        }
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Binding must come first, because everything below reaches loading and recyclerView.
        ButterKnife.bind(this, mView);
        isFromMoment = getBoolean("IS_FROM_MOMENT");
        commentViewModel = getViewModel(CommentViewModel.class);
        prefetchMonitorVM = getViewModel(CommentPrefetchMonitorVM.class);

        // The async inflater is taken from the fragment's scope, and the view store from the
        // activity's scope, the same scope onCreateView takes this block's own view from.
        prefetchHelper = new ViewPreloader(ViewModelProviders.of(getFragment()).get(AsyncInflaterModel.class), ViewModelProviders.of(getActivity()).get(ViewStoreModel.class));
        // Each time the comment dialog becomes visible, item views are prepared ahead of time;
        // repeated true values are dropped by distinctUntilChanged. The count comes from
        // COMMENT_ITEM_PREPARE, and the layout depends on whether the entry comes from a moment.
        register(
                getObservable("COMMENT_DIALOG_STATUS", Boolean.class).distinctUntilChanged()
                        .filter(isVisible -> isVisible).subscribe(visible -> prefetchHelper.prepare(getActivity(),
                        getFragment(), CommentItemViewHolder.getLayoutId(mocRecorder.isFromMoment()), recyclerView, SettingKeys2.COMMENT_ITEM_PREPARE.getValue(), "Comment Item")
                        , throwable -> {
                        })
        );
        // The adapter gets the dislike controller and moc recorder from the constructor, and this
        // block as its action listener.
        commentAdapter = new CommentAdapter(getActivity(), userCenter, commentViewModel, itemHelper, lifecycleBehavior, mocRecorder, prefetchHelper, this);
        commentViewModel.setBoardLevel("first");
        // A hot_comment value of 1 switches the adapter into its hot-comment task mode. The same
        // value makes the refresh observer show a toast after loading.
        commentAdapter.setFromHotCommentTaskH5(getInt("hot_comment") == 1);
        if (AppConfig2.IS_I18N) {
            audioPlayViewModel = getViewModel(AudioPlayViewModel.class);
            commentAdapter.setAudioPlayViewModel(audioPlayViewModel);
            // Closing the dialog stops any voice comment that is playing; this exists only when
            // the audio view model was created.
            register(getObservable("DISMISS_DIALOG").subscribe(o -> {
                audioPlayViewModel.stop();
            }));
        }
        // Author-dependent setup runs only when a commentable with an author is already in the
        // block data at view creation.
        ICommentable commentable = getData(ICommentable.class);
        if (commentable != null && commentable.author() != null) {
            commentAdapter.setMediaAuthor(commentable.author());

            if (followService == null) {
                followService = followServiceFactory.createService(getActivity(), commentable.author());
                // The map step sees every follow state, including ones started elsewhere, so any
                // resume or success sends REFRESH_COMMENT_UI. Only after that does the filter keep
                // the states tagged with this block's hashCode for the handling below.
                register(followService.observeFollowState()
                        .map(followState -> {
                            if (followState.isResume() || followState.isSuccess()) {
                                notifyData("REFRESH_COMMENT_UI");
                            }
                            return followState;
                        })
                        .filter(followState -> {
                            return followState.equalsFrom(String.valueOf(hashCode()));
                        })
                        .subscribe((followState) -> {
                            // Start and resume send a follow click event with the current login
                            // state. Success shows a toast and rebinds every row so follow buttons
                            // update. Failure goes to the shared API error handler.
                            if ((followState.isStart() || followState.isResume())) {
                                if (userCenter.isLogin()) {
                                    sendFollowEvent(true, commentable.author().getId());
                                } else {
                                    sendFollowEvent(false, commentable.author().getId());
                                }
                            } else if (followState.isSuccess()) {
                                IESUIUtils.displayToast(getActivity(), R.string.jpt);
                                commentAdapter.notifyDataSetChanged();
                            } else if (followState.isFail()) {
                                ApiErrorHelper.handleException(getActivity(), followState.getThrowable());
                            }
                        })
                );
            }
            // The empty-list follow button acts on the commentable captured here, even if the
            // block data later holds a different one.
            commentAdapter.setEmptyFollowClickListener(v -> followAuthor(commentable, v));
        }
        commentAdapter.setViewModel(commentViewModel);
        recyclerView.setAdapter(commentAdapter);
        ALogWrapper.d("Comment", "recyclerView is now configured with " + (commentViewModel == null ? "null" : "nonnull") + " commentViewModel");
        // For each non-null commentable published, a positive comment count updates COMMENT_COUNT
        // and the title, while zero or less keeps the previous count. START_REQUEST is sent only
        // while FRAGMENT_PRIMARY is true.
        register(
                getObservableNotNull(ICommentable.class).subscribe(commentable1 -> {
                    int commentCount = commentViewModel.getCommentCount(commentable1);
                    if (commentCount > 0) {
                        putData("COMMENT_COUNT", commentCount);
                        updateCommentLayoutTitle();
                    }
                            if (getBoolean("FRAGMENT_PRIMARY")) {
                                notifyData("START_REQUEST");
                            }
                        },
                        throwable -> {
                        }
                ));

        register(
                getObservable("FRAGMENT_PRIMARY", Boolean.class)
                        .subscribe((isFragmentPrimary) -> {
                            // When the fragment becomes primary and its feed ad allows comment
                            // conversion, the view model receives a fresh ad comment built by
                            // buildAdComment.
                            if (isFragmentPrimary) {
                                SSAd ad = AdHelper.fromFeed(getData(FeedItem.class));
                                if (ad != null && ad.isAllowCommentConvert() && ad.getCommentInfo() != null) {
                                    ItemComment adComment = buildAdComment(ad);
                                    commentViewModel.updateConvertComment(adComment);
                                }
                            }
                        }, throwable -> {
                        })
        );

        register(getObservable("SCROLL_LIST_TO_POSITION", Integer.class)
                .subscribe((position) -> {
                    recyclerView.scrollToPosition(position);
                }));

        register(getObservable("GO_COMMENT_MORE_FRAGMENT")
                .subscribe(o -> {
                    // Opens the reply dialog for the origin comment id stored under
                    // key_detail_origin_comment_id.
                    showCommentMoreDialog(getLong("key_detail_origin_comment_id"));
                }));

        register(
                getObservableNotNull("publish_comment", CommentDraft.class).subscribe((commentDraft) ->
                        commentViewModel.handlePublishClick(getActivity(), commentDraft.getContent(),
                                commentDraft.getExtraStructList(),
                                commentDraft.isLocal(),
                                mocRecorder.getScene(),
                                mocRecorder.getActionBacktrace(),
                                commentDraft.getImagePaths(), commentDraft.isGif(), commentDraft.getAudioId(), commentDraft.getImgDataList()))
        );

        register(
                getObservable("CLEAR_READY_REPLY_COMMENT").subscribe((o) ->
                        commentViewModel.readyReplyComment(null))
        );


        register(
                getObservable("CLEAR_CURRENT_ITEM").subscribe((o) -> {
                    commentViewModel.clearCurrentItem();
                })
        );

        register(
                getObservable("VIEW_MODEL_START", CommentRequestParams.class).filter(requestParams -> requestParams != null).subscribe((reqParams -> {
                    if (reqParams.fromMsg) {
                        currentCommentId = getLong("extra_current_comment_id");
                        commentViewModel.start(getData(ICommentable.class), currentCommentId,
                                mocRecorder.getRequestId(),
                                mocRecorder.getLogPb(), reqParams.reqFrom);

                        putData("CHANGE_TITLE_VISIBLE", View.VISIBLE);
                        removeData("extra_current_comment_id");
                    } else {
                        commentViewModel.start(getData(ICommentable.class),
                                mocRecorder.getRequestId(),
                                mocRecorder.getLogPb(), reqParams.reqFrom);
                        if (mocRecorder.isFromMoment() && SettingKeys2.HOT_COMMENT_ENABLE.getValue() >= 0) {
                            putData("CHANGE_TITLE_VISIBLE", View.GONE);
                        }
                    }
                })));

        register(
                getObservable("UPDATE_MEDIA_INFO").subscribe((o) ->
                        commentViewModel.updateMediaInfo(getData(ICommentable.class)))
        );

        // Showing the list marks the start time for view-duration tracking. Hiding it uploads the
        // duration and reports which comments were shown, so the two events are meant to come in
        // pairs.
        register(getObservable("ON_COMMENT_SHOW").subscribe((o) -> commentAdapter.markStartTime(recyclerView)));
        register(getObservable("ON_COMMENT_HIDE").subscribe((o) -> {
            commentAdapter.uploadDuration(recyclerView);
            commentAdapter.reportCommentShow(recyclerView);
        }));

        // Shares the reply-target LiveData object itself rather than its current value, so other
        // blocks can observe later changes.
        putData("READY_TO_REPLY_COMMENT", commentViewModel.getReadyToReplayComment());


        recyclerView.addOnScrollListener(scrollListener);
        // Sets an initial not-scrolling state, because the listener above publishes only on later
        // state changes.
        putData("RECYCLERVIEW_SCROLL", false);

        // When the hot comment guide task reports true, the status is recorded and the hosting
        // activity is finished.
        commentViewModel.getHotCommentGuideTaskStatus()
                .observe(getFragment(), (Boolean status) -> {
                    if (status != null && status) {
                        hotCommentStatusUpdater.updateRecommendHotCommentStatus(true);
                        getActivity().finish();
                    }
                });

        commentViewModel.getFlameCommentError().observe(getFragment(), (error) ->
                ApiErrorHelper.handleException(mContext, error));

        // refreshStat drives the spinner: it is visible only while LOADING and hidden for every
        // other state. A non-loading state also records a list-show event and, when hot_comment is
        // 1, shows a toast. The result is reported to the community API scene if that is the
        // current user scene; otherwise it goes to the detail API scene, but only while the
        // comment dialog is open. Any success sets HAS_GOT_DATA_BEFORE.
        commentViewModel.refreshStat().observe(getFragment(), (networkStat) -> {
            if (networkStat != null) {
                if (networkStat == NetworkStat.LOADING) {
                    loading.setVisibility(View.VISIBLE);
                } else {
                    loading.setVisibility(View.GONE);
                    prefetchMonitorVM.mocOnCommentListShow();
                    if(getInt("hot_comment")==1){
                        IESUIUtils.displayToast(getContext(),R.string.cho);
                    }
                }
                if (networkStat == NetworkStat.LOADED) {
                    if (isFromMoment && !hasShownHotTitle) {
                        if (commentViewModel.getHotCommentCount().getValue() != null && commentViewModel.getHotCommentCount().getValue() > 0) {
                            hasShownHotTitle = true;
                            putData("CHANGE_TITLE_VISIBLE", View.VISIBLE);
                        }
                    }
                }
                if (HotsoonUserScene.Community.API == QualityStatReporter.getUserScene(getContext())) {
                    FeedStatReporter.onRefreshStatChange(getLifeCyclerOwner(), networkStat, HotsoonUserScene.Community.API, "Comment");
                } else {
                    if (getBoolean("COMMENT_DIALOG_STATUS")) {
                        reportRefreshStat(networkStat, HotsoonUserScene.Detail.API);
                    }
                }
                if (networkStat.isSuccess()) {
                    putData("HAS_GOT_DATA_BEFORE", true);
                }
            }
        });
        // When the dialog opens after data has loaded at least once, a LOADED result for the
        // detail API scene is reported at once. This relies on HAS_GOT_DATA_BEFORE set by the
        // refresh observer.
        register(getObservable("COMMENT_DIALOG_STATUS", Boolean.class).filter(isVisible -> isVisible).subscribe((isVisible) -> {
            if (getData("HAS_GOT_DATA_BEFORE", false)) {
                reportRefreshStat(NetworkStat.LOADED, HotsoonUserScene.Detail.API);
            }
        }, throwable -> {
        }));
        commentViewModel.networkStat().observe(getFragment(), (networkStat) -> {
            // Page-load results count toward the LoadMore scene only while the footer is visible
            // and the current user scene is the detail API scene.
            if (isLoadMoreFooterVisible && HotsoonUserScene.Detail.API == QualityStatReporter.getUserScene(getContext())) {
                reportRefreshStat(networkStat, HotsoonUserScene.Detail.LoadMore);
            }
        });
        // On a successful publish, the ad row is re-evaluated first, because it changes the header
        // count. The new comment is then inserted as type 4 just below the header rows. The scroll
        // to that index is posted 100 ms later and calls getHeaderItemCount again at that moment.
        commentViewModel.getPublishSuccess().observeForever((commentItem) -> {
            updateAdCommentItem();
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            linearLayoutManager.findFirstVisibleItemPosition();
            commentViewModel.add(getHeaderItemCount(), new DetailCommentItem(4, commentItem));
            IESUIUtils.displayToast(getActivity(), R.string.j1c);
            // The host app's comment guide is offered only outside i18n builds and only when the
            // bind-help prompt was not shown.
            if (!BindHelpUtil.checkBindHelpShow(getActivity(), "video_comment") && !AppConfig2.IS_I18N) {
                GraphProvider.binding(CombinationGraph.class).provideIHostApp().checkAndShowCommentGuide(getActivity(), "comment");
            }
            if (commentItem != null) {
                putData("guide_edit_profile_shown", true);
            }
            getHandler().postDelayed(() -> linearLayoutManager.scrollToPositionWithOffset(getHeaderItemCount(), 0), 100);
            notifyData("PUBLISH_SUCCESS");
            Media media = getData(Media.class);
            sendAdCommentMoc();
            if(commentItem!=null&&commentItem.isVoiceComment()){
                V3Utils.newEvent().putModule("comment").submit("record_comment_success");
            }
        });
        commentViewModel.getPublishSafeVerify().observeForever((o) -> {
            notifyData("publish_safe_verify");
        });
        register(getObservable("DEFAULT_HANDLE_PUBLISH_SUCCESS")
                .subscribe((o) -> {
                    // With HOT_COMMENT_ENABLE at 1 or more, the default publish handling scrolls
                    // the list to the top after 300 ms.
                    if (SettingKeys2.HOT_COMMENT_ENABLE.getValue() >= 1) {
                        getHandler().postDelayed(() -> {
                            recyclerView.scrollToPosition(0);
                        }, 300);
                    }
                }));

        commentViewModel.getPublishFail().observeForever(exception -> {
            ApiErrorHelper.handleException(getActivity(), exception);
            notifyData("publish_failed");
        });
        // A successful reply clears the input, hides every input panel and reports the ad comment
        // event. Voice replies also log a record-success event.
        commentViewModel.getReplayItem().observeForever(comment -> {
            notifyData("reply_success");
            notifyData("CLEAR_COMMENT_INPUT");

            IESUIUtils.displayToast(getActivity(), R.string.kbl);
            if (!BindHelpUtil.checkBindHelpShow(getActivity(), "video_comment") && !AppConfig2.IS_I18N) {
                GraphProvider.binding(CombinationGraph.class).provideIHostApp().checkAndShowCommentGuide(getActivity(), "comment");
            }
            putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.ALL_HIDE);
            sendAdCommentMoc();
            if(comment!=null&&comment.isVoiceComment()){
                V3Utils.newEvent().putModule("comment").submit("record_comment_success");
            }
        });
        commentViewModel.getDigFail().observeForever((exception) ->
                ApiErrorHelper.handleException(mContext, exception));
        // pair.first is the comment, and pair.second is a guest flag; a non-null true flag reports
        // the guest-login status. isDig is true unless the comment is null or its user digg value
        // is 1. The same value chooses like or like_cancel for the ad event.
        commentViewModel.getPerDigItem().observeForever((pair) -> {
            boolean isDig;
            boolean guest = pair.second != null && (boolean) pair.second;
            if (pair.first != null && ((ItemComment) pair.first).getUserDigg() != 1) {
                isDig = true;
            } else {
                isDig = false;
            }
            guestMocService.mocLikeCommentForItem(isDig,
                    guest ? BaseGuestMocService.UserStatus.GUEST_LOGIN : BaseGuestMocService.UserStatus.LOGIN,
                    getData(ICommentable.class),
                    (ItemComment) pair.first,
                    mocRecorder);
            sendAdLikeEvent(isDig);
        });
        //游客模式
        commentViewModel.getPerDigItemGuestMode().observeForever((itemComment) -> {
            boolean isDig;
            if (itemComment != null && itemComment.getUserDigg() != 1) {
                isDig = true;
            } else {
                isDig = false;
            }
            guestMocService.mocLikeCommentForItem(isDig,
                    BaseGuestMocService.UserStatus.GUEST,
                    getData(ICommentable.class),
                    (ItemComment) itemComment,
                    mocRecorder);

            sendAdLikeEvent(isDig);
        });
        // Ignored when there is no comment or no comment author. A logged-out user gets a login
        // prompt carrying the report context instead of the report screen. A logged-in user opens
        // the report screen with the ids of the commentable, its author, the comment and the
        // comment's user; the comment is labelled hot when its status is 5.
        commentViewModel.getReport().observeForever((comment) -> {
            if (comment == null || comment.getUser() == null) {
                return;
            }
            if (!userCenter.isLogin()) {
                Bundle bundle = new Bundle();
                bundle.putString("enter_from", "video_detail");
                bundle.putString("source", "comment");
                bundle.putString("action_type", "comments_report");
                bundle.putString("v1_source", "video_comment");
                ILogin.LoginInfo loginInfo = ILogin.LoginInfo.builder(15).promptMsg(ResourceUtils.getString(R.string.js6))
                        .extraInfo(bundle).build();
                GraphProvider.combinationGraph().provideILogin().login(getActivity(), null, loginInfo);
            } else {
                ICommentable media = getData(ICommentable.class);
                Bundle bundle = new Bundle();
                bundle.putString("enter_from", "video_detail");
                bundle.putString("source", "comment");
                bundle.putString("log_pb", getString("log_pb"));
                bundle.putString("request_id", getString("request_id"));
                ReportActivity.reportComment(mContext, media.getId(), media.author().getId(), comment.getId(), comment.getUser().getId(), comment.getStatus() == 5 ? "hot" : "normal", bundle);
            }
        });
        // After a delete, the ad row is re-evaluated, because the total may have fallen below the
        // conversion threshold.
        commentViewModel.getDeleteSuccess().observeForever((comment) -> {
            IESUIUtils.displayToast(getActivity(), R.string.j5d);
            updateAdCommentItem();
        });
        commentViewModel.getDeleteException().observeForever((exception) ->
                ApiErrorHelper.handleException(getActivity(), exception));

        // Every count change is stored under COMMENT_COUNT before the title refresh, so
        // updateCommentTitle reads the new number.
        commentViewModel.getCommentItemCount().observeForever((commentItem) -> {
            putData("COMMENT_COUNT", commentItem);
            updateCommentLayoutTitle();
        });

        // A successful dig or undig is published both to the block data and to digEventViewModel.
        commentViewModel.getActDigOrUnDigSuccess().observeForever((commentItem) -> {
            putData("UPDATE_DIG_STATUS", commentItem);
            digEventViewModel.publishDigEvent(commentItem);
        });
        // Acts only for message-originated starts, where currentCommentId is above 0. A missing
        // top comment shows a toast. When key_detail_reply_current is set and the ids match, the
        // comment becomes the reply target automatically.
        commentViewModel.getTopComment().observeForever(comment -> {
            if (currentCommentId > 0) {
                if (comment == null) {
                    IESUIUtils.displayToast(getContext(), R.string.j0v);
                } else if (getBoolean("key_detail_reply_current")) {
                    if (currentCommentId == comment.getId()) {
                        commentViewModel.readyReplyComment(comment);
                    }
                }
            }
        });

        // A null target resets the input hint and hides every panel. A non-null target shows a
        // hint with the nickname when there is one and forces the keyboard open. Quick emoji is
        // requested only when the reply goes to someone other than the commentable's author.
        commentViewModel.getReadyToReplayComment().observeForever(comment -> {
            notifyData("CLEAR_COMMENT_INPUT");
            if (comment == null) {
                putData("UPDATE_INPUT_HINT", CommentGuideHelper.getCommentInputHint());
                putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.ALL_HIDE);
            } else {
                User replyToUser = comment.getUser();
                if (replyToUser != null && !TextUtils.isEmpty(replyToUser.getNickName())) {
                    putData("UPDATE_INPUT_HINT", ResourceUtils.getString(R.string.j1f) + " " + replyToUser.getNickName() + ": ");
                } else {
                    putData("UPDATE_INPUT_HINT", CommentGuideHelper.getCommentInputHint());
                }
                putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.IME_SHOW_FORCE);

                if (!isCurrentAuthor(replyToUser)) {
                    putData("NEED_SHOW_QUICK_EMOJI", 1);
                }
            }
        });

        commentViewModel.getClickMoreComment().observeForever(itemComment -> showCommentMoreDialog(itemComment.getId()));

        commentViewModel.getCommentShowItem().observeForever(comment -> {
            guestMocService.mocShowCommentForItem(comment, getData(ICommentable.class), mocRecorder);
        });

        commentViewModel.getClickPic().observeForever(pic -> {
            guestMocService.mocCommentPicClickInItem(pic, getData(ICommentable.class), mocRecorder);
        });
        recyclerView.addOnLayoutChangeListener(layoutChangeListener);
    }

    /**
     * Listener callback that publishes under UPDATE_DIG_STATUS, the same key the view-model dig
     * observer writes.
     */
    @Override
    public void onActDigOrUndigSuccess(ItemComment comment) {
        putData("UPDATE_DIG_STATUS", comment);
    }

    /**
     * Wraps the ad in an ItemComment of comment type 6. A null ad gives a null result.
     */
    private ItemComment buildAdComment(SSAd ad) {
        if (ad == null) {
            return null;
        }
        ItemComment adComment = new ItemComment();
        adComment.setCommentType(6);
        adComment.setAdInfo(ad);
        return adComment;
    }

    /**
     * Like events are sent only for native ads, labelled like or like_cancel from isDig.
     */
    private void sendAdLikeEvent(boolean isDig) {
        FeedItem item = getData(FeedItem.class);
        SSAd ad = AdHelper.fromFeed(item);
        if (ad != null && AdHelper.isNativeAd(item)) {
            String label = isDig ? "like" : "like_cancel";
            AdEventReporter3.onEvent(getContext(), "comment_ad", label, ad.getId(), 0L, ad.buildEventCommonParams(6));
        }
    }

    /**
     * Opens the reply dialog for commentId, at most one at a time, and does nothing without a
     * commentable. Ad id 0 and an empty log extra are passed for non-ad items. topicId stays -1
     * unless the commentable is a Media with topic info.
     */
    private void showCommentMoreDialog(long commentId) {
        ICommentable commentable = getData(ICommentable.class);
        if (commentable == null || isCommentMoreShowing) {
            return;
        }
        notifyData("START_COMMENT_MORE_FRAGMENT");
        isCommentMoreShowing = true;
        // feedType must be read before extra_current_comment_id is removed at the end of this
        // method: a positive id means the entry came from a message.
        String feedType = getLong("extra_current_comment_id") > 0 ? "video" : "comment";
        FeedItem item = getData(FeedItem.class);
        SSAd ad = AdHelper.fromFeed(item);
        boolean isAd = AdHelper.isNativeAd(item) && ad != null;
        long adId = isAd ? ad.getId() : 0L;
        String logExtra = isAd ? ad.getLogExtraByShowPosition(6) : "";
        boolean replayCurrent = getBoolean("key_detail_reply_current");
        long topicId = -1;
        if (commentable instanceof Media) {
            VideoChatTopicInfo videoChatTopicInfo = ((Media) commentable).getVideoChatTopicInfo();
            topicId = videoChatTopicInfo == null ? -1 : videoChatTopicInfo.getId();
        }

        CommentMoreFragment fragment = CommentMoreFragment.showDialog(getFragmentManager(),
                commentId,
                getLong("extra_current_comment_id"),
                commentable,
                commentable.getCommentPrompts(),
                commentItem -> {
                    // The dismiss callback clears the open guard, restarts duration tracking for
                    // the main list, syncs the origin comment's reply count and restores the last
                    // panel.
                    isCommentMoreShowing = false;
                    lastMarkTime = System.currentTimeMillis();
                    commentAdapter.markStartTime(recyclerView);
                    commentViewModel.updateOriginReplyCount(commentItem);
                    putData("action_comment_show", getData("LAST_PANEL"));
                },
                mocRecorder.getRequestId(),
                feedType,
                mocRecorder.getV1source(),
                mocRecorder.getPage(),
                mocRecorder.getLogPb(),
                mocRecorder.getEnterFrom(),
                mocRecorder, adId, topicId, logExtra, replayCurrent, this);
        fragment.setReplyRefreshListener(this);
        fragment.setQuickEmojiListenter(newShowES -> putData("NEED_SHOW_QUICK_EMOJI", newShowES));
        fragment.setSSAd(ad);

        // Removing the key makes later dialogs and view-model starts treat the entry as a normal
        // one.
        removeData("extra_current_comment_id");
    }

    /**
     * True only when both users are present and their ids match.
     */
    private boolean isCurrentAuthor(User user) {
        ICommentable commentable = getData(ICommentable.class);
        return user != null && commentable != null && commentable.author() != null && commentable.author().getId() == user.getId();
    }


    private void sendFollowEvent(boolean isLogin, long userId) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.EMPTY, "")
                .put("enter_from", "video_detail")
                .put("event_module", "empty_comment")
                .put("is_login", isLogin)
                .put("user_id", userId)
                .submit("follow");
    }

    @Override
    public void onInsideReplyDeleted(long originCommentId, long deletedCommentId) {
        commentViewModel.updateOriginRevealReply(originCommentId, deletedCommentId);
    }

    /**
     * Payload of VIEW_MODEL_START. The default reqFrom of normal is always overwritten by the only
     * constructor, and the subscriber reads both fields directly.
     */
    public static class CommentRequestParams {
        String reqFrom = "normal";
        boolean fromMsg;

        public String getReqFrom() {
            return reqFrom;
        }

        public boolean isFromMsg() {
            return fromMsg;
        }

        public void setFromMsg(boolean fromMsg) {
            this.fromMsg = fromMsg;
        }

        public void setReqFrom(String reqFrom) {
            this.reqFrom = reqFrom;
        }

        public CommentRequestParams(boolean fromMsg, String reqFrom) {
            this.fromMsg = fromMsg;
            this.reqFrom = reqFrom;
        }
    }

    public CommentListBlock(CommentMocRecorder mocRecorder, AdDislikeController itemHelper) {
        this.itemHelper = itemHelper;
        this.mocRecorder = mocRecorder;
    }

    /**
     * Reuses a stored view from the activity-scoped ViewStoreModel when one exists under this
     * block's key; otherwise it inflates the layout without attaching it.
     */
    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        super.onCreateView(inflater, container);
        viewStoreModel = getViewModelActivity(ViewStoreModel.class);
        View view = this.viewStoreModel.getView(this);
        if (view == null) {
            return inflater.inflate(getLayoutId(), container, false);
        }
        return view;
    }

    /**
     * Ignores a null status. A success ends the scene with from_cache set to 1 or 0 when there is
     * a media, and with preload_count from the preload config, or 5 when that config is null. A
     * failure ends it with the Reaction error key, a network-error flag and the throwable's
     * message, or an empty string when there is none. Other states report nothing.
     */
    private void reportRefreshStat(NetworkStat status, IUserScene currentScene) {
        if (status == null) {
            return;
        }
        if (status.isSuccess()) {
            Map<String, String> extra = new HashMap<>();
            Media mediaItem = getData(Media.class);
            if (mediaItem != null) {
                extra.put("from_cache", ""+(mediaItem.prefetchComment() ? 1 : 0));
            }
            DataPreloadConfig dataPreloadConfig = SettingKeys2.DATA_PRELOAD_CONFIG.getValue();
            extra.put("preload_count", ""+(dataPreloadConfig == null ? 5 : dataPreloadConfig.getCommentLoadMorePrefetchSize()));
            UserStatHelper.INSTANCE.onEventEnd(currentScene, "Comment", extra);
        } else if (status.isFailed()) {
            boolean isNetworkError = QualityStatReporter.isNetWorkError(status.throwable);
            String errorMsg = (status.throwable == null || TextUtils.isEmpty(status.throwable.getMessage())) ? "" : status.throwable.getMessage();
            UserStatHelper.INSTANCE.onEventEndWithErrorKey(currentScene, "Reaction", isNetworkError, errorMsg, "Comment");
        }
    }

}
