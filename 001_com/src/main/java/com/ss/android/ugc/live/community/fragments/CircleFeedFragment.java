/*
 * Shows a community feed list for either a circle or a debate, picked by the "request_scene"
 * argument that the two factory methods set. onViewCreated reads the arguments and builds the view
 * models. Only for the "new" tab does it also wire video upload events and pic-text post progress
 * into feedViewModel, and it does this before initViews attaches the adapter, scroll listeners and
 * refresh hooks. The first feed request waits in firstLoadPending until the fragment is both
 * resumed and visible. setUserVisibleHint, onResume and initViews each check for that moment.
 * Playback and show-time recording pause and resume with visibility, and the subscriptions held in
 * disposables are cleared in onDestroyView.
 */
package com.ss.android.ugc.live.community.fragments;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.permission.PermissionRequest;
import com.ss.android.permission.callback.PermissionCallback;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ALogWrapper;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.depend.circle.ICirclePicTextPostService;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.model.circle.PicTextPostData;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.praise.BegPraiseDialogManager;
import com.ss.android.ugc.core.qualitystat.UserStatHelper;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.widget.dialog.DialogManager;
import com.ss.android.ugc.live.community.ban.ui.CircleBanUserActivity;
import com.ss.android.ugc.live.community.ban.vm.CircleBanViewModel;
import com.ss.android.ugc.live.community.model.api.feed.CommunityFeedItem;
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository;
import com.ss.android.ugc.live.community.playback.ScrollPlayController;
import com.ss.android.ugc.live.community.analytics.CommunityKeys;
import com.ss.android.ugc.live.community.tracking.circle.CircleTracker;
import com.ss.android.ugc.live.community.tracking.circle.TrackingParams;
import com.ss.android.ugc.live.community.trigger.ShowTrigger;
import com.ss.android.ugc.live.community.videorecord.viewmodel.CircleVideoUploadViewModel;
import com.ss.android.ugc.live.community.viewmodel.CircleFeedViewModel;
import com.ss.android.ugc.live.community.viewmodel.CommunityVideoModel;
import com.ss.android.ugc.live.community.widgets.adapter.CircleFeedAdapter;
import com.ss.android.ugc.live.community.widgets.customviews.DividerItemDecoration2;
import com.ss.android.ugc.live.detail.stat.FeedStatReporter;
import com.ss.android.ugc.live.follow.publish.model.bean.UploadItem;
import com.ss.android.ugc.live.follow.publish.notify.PublishNotifyService;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.setting2.PreferenceKeys;
import com.tt.android.qualitystat.UserStat;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * onViewCreated calls adapter.setPayload without a null check, so the injected members must be
 * filled in before the view is created.
 */
public class CircleFeedFragment extends CircleBaseRecycleListFragment {
    @Inject
    CircleFeedAdapter adapter;
    @Inject
    ScrollPlayController scrollPlayController;
    @Inject
    CommunityMediaRepository contentModel;
    @Inject
    PublishNotifyService publishManager;
    @Inject
    BegPraiseDialogManager begPraiseDialogManager;
    @Inject
    IUserCenter userCenter;
    @Inject
    ICirclePicTextPostService picTextPostService;
    @Inject
    ShowTrigger showTimeRecorder;
    public CircleVideoUploadViewModel videoUploadViewModel;
    CircleFeedViewModel feedViewModel;
    CommunityVideoModel communityVideoModel;
    CircleBanViewModel circleBanViewModel;

    /**
     * Empty by default, so the tab comparison and the tracking map still work when the fragment
     * has no arguments.
     */
    private String tabType = "";
    /**
     * loadFeedsIfNeeded clears this when it sends the first request. onNewIntent also reads it and
     * skips the circle pic-text refresh until that first load has gone out.
     */
    private boolean firstLoadPending = true;
    // true when the tab type is "new"
    private boolean isNewTab;
    /**
     * Stays 0 in the debate scene because its factory never stores "circle_id". The upload-list
     * observer skips insertion when it is 0.
     */
    private long circleId;
    /**
     * Holds the delete, media and upload-related subscriptions that are added here or through
     * register, and is cleared in onDestroyView.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Built only when arguments exist. onStop and onResume call it without a null check, while
     * setUserVisibleHint checks it because it can run before onViewCreated.
     */
    private CircleTracker feedPageRecorder;
    /**
     * Only "circle_union" and "debate_union" lead to a feed request or a cache clear; any other
     * value does neither.
     */
    private String requestScene = "";
    private long debateId = 0;
    /**
     * Recomputed on every scroll state change and passed into the load-more stat report, so it
     * reflects the footer state at the last scroll event.
     */
    public boolean isLoadMoreFooterVisible = false;
    /**
     * After items are inserted, sends the playback controller an idle scroll state. The controller
     * can then act on the newly visible items without the user scrolling. Posting the call lets it
     * run after the insert has been laid out.
     */
    private RecyclerView.AdapterDataObserver adapterUpdateObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mRecyclerView.post(() -> {
                scrollPlayController.onScrollStateChanged(mRecyclerView, RecyclerView.SCROLL_STATE_IDLE);
            });
        }
    };
    private LinearLayoutManager layoutManager;
    /**
     * Reacts only to inserts at position 0, such as refreshed content or an upload item placed at
     * the head. The post defers the scroll until after layout, and the null check covers a view
     * torn down before the runnable runs.
     */
    private RecyclerView.AdapterDataObserver scrollToTopObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            if (positionStart == 0) {
                mRecyclerView.post(() -> {
                    if (mRecyclerView != null) {
                        mRecyclerView.scrollToPosition(0);
                    }
                });
            }
        }
    };

    /**
     * A value of -1 means no publish is being timed. handlePostStatus sets it on the first status
     * 0 or 1, and reportPublishTimeCost resets it after reporting.
     */
    private long publishStartTime = -1;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops page-time tracking. onResume restarts it.
        feedPageRecorder.startRecordCircleFeedFragmentPage(false);
    }

    /**
     * When a show trigger fires while the fragment is visible, this picks an anchor item. If the
     * list can still scroll up, it uses the middle of the visible range: first 4 and last 8 give
     * 6. At the top it uses the first visible item. Positions of -1, meaning no items are laid
     * out, skip the trigger.
     */
    private void registerShowTrigger() {
        register(showTimeRecorder.checkShowTrigger().subscribe(showTrigger -> {
            if (getUserVisibleHint() && showTrigger && layoutManager != null) {
                int start = layoutManager.findFirstVisibleItemPosition();
                int end = layoutManager.findLastVisibleItemPosition();
                if (start >= 0 && end >= 0) {
                    if (mRecyclerView.canScrollVertically(-1)) {
                        showTimeRecorder.startShowTrigger((start + end) / 2, tabType);
                    } else {
                        showTimeRecorder.startShowTrigger(start, tabType);
                    }
                }
            }
        }));
    }

    private void registerPostObserver() {
        // The feed item for a post may not be in the list yet, so a miss is retried once after 500
        // ms. A second miss is ignored by bindPostData. Status handling runs at once either way.
        register(picTextPostService.getPostObserver().subscribe(postData -> {
            CommunityFeedItem fi = findItemByPostData(postData);
            if (fi == null) {
                mRecyclerView.postDelayed(() -> {
                    bindPostData(postData, findItemByPostData(postData));
                }, 500);
            } else {
                bindPostData(postData, fi);
            }
            handlePostStatus(postData);
        }));
    }

    /**
     * Reports only when a start time was recorded and the elapsed time is positive. For example, a
     * start at 1000 and a current time of 3500 report 2500 ms. The reset to -1 lets the next post
     * start a new timer.
     */
    private void reportPublishTimeCost() {
        long timeCost = System.currentTimeMillis() - publishStartTime;
        if (publishStartTime > 0 && timeCost > 0) {
            UserStat.reportTimeCost(HotsoonUserScene.Community.Publish, (int) timeCost);
            publishStartTime = -1;
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters both observers that initViews added, since each posts work to mRecyclerView.
        super.onDestroyView();
        scrollPlayController.stop();
        disposables.clear();
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(adapterUpdateObserver);
            adapter.unregisterAdapterDataObserver(scrollToTopObserver);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only when visible, matching the visible-only resume in onResume.
        if (getUserVisibleHint()) {
            scrollPlayController.pause();
            showTimeRecorder.clearRecordShowTime();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // May send the first feed request if the fragment is already visible.
        loadFeedsIfNeeded(true, getUserVisibleHint());
        communityVideoModel.onResume();
        if (getUserVisibleHint()) {
            scrollPlayController.resume();
            showTimeRecorder.startRecordShowTime();
        }
        feedPageRecorder.startRecordCircleFeedFragmentPage(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the view model's cached feed for this scene so a later fragment does not reuse it.
        switch (requestScene) {
            case "circle_union":
                feedViewModel.clearCircleUnionFeedCache();
                break;
            case "debate_union":
                feedViewModel.clearDebateUnionFeedCache();
                break;
            default:
                break;
        }
        mRecyclerView.setAdapter(null);
    }

    private void initViews() {
        // The adapter gets the view model before it is attached, so onViewCreated must have
        // created feedViewModel before calling this method.
        adapter.setViewModel(feedViewModel);
        adapter.registerAdapterDataObserver(adapterUpdateObserver);
        mRecyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        // The playback controller is itself a scroll listener, so scrolling drives which item
        // plays.
        mRecyclerView.addOnScrollListener(scrollPlayController);
        mRecyclerView.addItemDecoration(
            new DividerItemDecoration2(ResourceUtils.getColor(R.color.aju),
                ResourceUtils.dp2Px(8f)));
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                feedViewModel.refresh();
            }
        });
        // Returning false makes the refresh layout treat the list as always at its top, so a pull
        // can start a refresh at any scroll position.
        mRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                return false;
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                isLoadMoreFooterVisible = FeedStatReporter.isLoadMoreFooterVisible(mRecyclerView);
                if (isLoadMoreFooterVisible) {
                    UserStatHelper.INSTANCE.onEventStart(CircleFeedFragment.this, HotsoonUserScene.Community.LoadMore, "community_all_content");
                }
                // Show time is recorded only while the list is at rest and is cleared as soon as
                // scrolling starts.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    showTimeRecorder.startRecordShowTime();
                } else {
                    showTimeRecorder.clearRecordShowTime();
                }
            }

        });

        feedViewModel.refreshStat().observe(this, state -> {
            // Any refresh state, success or failure, stops the spinner before the state is
            // reported.
            mRefreshLayout.setRefreshing(false);
            FeedStatReporter.onRefreshStatChange(CircleFeedFragment.this, state,
                HotsoonUserScene.Community.API, "community_all_content");
        });
        feedViewModel.networkStat().observe(this,
            state -> {
                FeedStatReporter.onLoadMoreStatChange(CircleFeedFragment.this, state,
                    HotsoonUserScene.Community.LoadMore, isLoadMoreFooterVisible, "community_all_content");
            });
        // Covers the case where the fragment is already resumed and visible when the view is
        // built.
        loadFeedsIfNeeded(isResumed(), getUserVisibleHint());
        disposables.add(contentModel.getDeleteObservable()
            .subscribe(item -> feedViewModel.manualDeleteItem(item), IgnoreSignalConsumer.INSTANCE));
        // Registered after the first load request so that the jump to the top runs for inserts at
        // position 0.
        adapter.registerAdapterDataObserver(scrollToTopObserver);
        disposables.add(contentModel.getMediaObservable()
            .subscribe((Consumer<Media>) media -> feedViewModel.updateCacheData(media)));
        registerShowTrigger();
    }

    /**
     * Called only for the "new" tab. It starts the upload view model for circleId and routes
     * publish, retry, remove and success events, together with the upload view model's own
     * streams, into feedViewModel and the UI.
     */
    private void setupVideoUpload() {
        videoUploadViewModel =
            ViewModelProviders.of(this, viewModelFactory).get(CircleVideoUploadViewModel.class);
        videoUploadViewModel.start(circleId);
        videoUploadViewModel.uploadList().observe(this, uploadItemList -> {
            // In the debate scene circleId is 0, so upload progress items are not put into the
            // list.
            if (circleId != 0) {
                feedViewModel.insertIntoNormalContentHead(uploadItemList);
                mRecyclerView.scrollToPosition(0);
                ALogWrapper.d("Moment_Upload_Video", "insert_upload_progress_item");
            }
        });
        //点击发布
        publishManager.videoPublish().subscribe(event -> videoUploadViewModel.onNewPublishVideo(),
            NoOpConsumer.instance);
        publishManager.videoPublishRetry().subscribe(item -> {
            EventLogger.onEvent(getActivity(), "upload_fail", "reload");
            // The "doing" event is logged only when the retry is accepted, but the toast is shown
            // in both cases.
            if (videoUploadViewModel.retryFailedUploadItem(item)) {
                EventLogger.onEvent(getActivity(), "upload_doing", "show");
                ALogWrapper.d("Moment_Upload_Video", "video_upload_retry");
            }
            IESUIUtils.displayToast(getActivity(), R.string.lt1);
        }, RetryNoOpConsumer.instance);
        publishManager.videoRemove().subscribe(item -> showUploadFailDialog(item), RemoveNoOpConsumer.instance);
        // The filter lets through only feed items that carry an upload item with media. The upload
        // row is removed, and a new item wrapping the same media, with order type -1 and media
        // type 4, goes to the head of the normal content.
        publishManager.successItem()
            .filter(item -> item instanceof CommunityFeedItem
                && ((CommunityFeedItem) item).getUploadItem() != null
                && ((CommunityFeedItem) item).getUploadItem().getMedia() != null)
            .subscribe(item -> {
                CommunityFeedItem fakeItem = new CommunityFeedItem();
                fakeItem.orderType = -1;
                ((CommunityFeedItem) item).getUploadItem().getMedia().setMediaType(4);
                fakeItem.setMedia(((CommunityFeedItem) item).getUploadItem().getMedia());
                feedViewModel.remove(((CommunityFeedItem) item));
                feedViewModel.insertIntoNormalContentHead(fakeItem);
                ALogWrapper.d("Moment_Upload_Video", "video_upload_success");
            }, SuccessNoOpConsumer.instance);
        // Statuses 1 and 4 close the dialog and show one toast, status 5 shows a different toast,
        // and any other status does nothing. The view check avoids touching a destroyed view.
        videoUploadViewModel.uploadStatusChange().subscribe(pair -> {
            if (isViewValid()) {
                if (pair.second == 4
                    || pair.second == 1) {
                    DialogManager.dismiss(getActivity());
                    IESUIUtils.displayToast(getActivity(), R.string.lsu);
                } else if (pair.second == 5) {
                    IESUIUtils.displayToast(getActivity(),
                        ResourceUtils.getString(R.string.lsq));
                }
            }
        }, NoOpConsumer2.INSTANCE);

        // Closes the dialog shown by DialogManager, such as the one from commitDialog, then
        // reports whether saving to the gallery succeeded.
        videoUploadViewModel.save2DCIMResult().subscribe(pair -> {
            if (isViewValid()) {
                DialogManager.dismiss(getActivity());
                if (pair.second) {
                    IESUIUtils.displayToast(getActivity(), R.string.kdk);
                } else {
                    IESUIUtils.displayToast(getActivity(), R.string.kdj);
                }
            }
        }, NoOpConsumerB.INSTANCE);

        // Code 1007 skips any toast but is still logged. Codes 10002 to 10005 and 1006 each map to
        // a fixed message. Any other code shows a plain toast once three or more upload errors
        // have been counted; below three, it goes through exception-based handling. For example,
        // an unlisted code with a count of 3 shows R.string.lst.
        videoUploadViewModel.uploadError().subscribe(pair -> {
            if (isViewValid()) {
                int errorCode = pair.second;
                Exception exception = pair.first;
                if (errorCode != 1007) {
                    if (errorCode == 10002) {
                        handleErrorWithToast(exception, R.string.lsw);
                    } else if (errorCode == 10003) {
                        handleErrorWithToast(exception, R.string.k9h);
                    } else if (errorCode == 10004) {
                        handleErrorWithToast(exception, R.string.lsu);
                    } else if (errorCode == 10005) {
                        handleErrorWithToast(exception, R.string.lsu);

                    } else if (errorCode == 1006) {
                        handleErrorWithToast(exception, R.string.k9h);
                    } else if (videoUploadViewModel.getVideoUploadErrorCount() >= 3) {
                        IESUIUtils.displayToast(getActivity(), R.string.lst);
                    } else {
                        handleErrorWithToast(exception, R.string.lsu);
                    }
                }
                ALogWrapper.d("Moment_Upload_Video", "video_upload_failed: " + errorCode);
            }
        }, IgnoreResultConsumer.INSTANCE);
        videoUploadViewModel.networkErrorToast().subscribe(event -> {
                    // A 2G connection gets its own message; every other network type gets the
                    // generic one.
                    if (NetworkUtils.getNetworkType(getActivity()) == NetworkUtils.NetworkType.MOBILE_2G) {
                        IESUIUtils.displayToast(getActivity(), R.string.k2i);
                    } else {
                        IESUIUtils.displayToast(getActivity(), R.string.k1v);
                    }
                    ALogWrapper.d("Moment_Upload_Video", "video_upload_network_wrong");
                },
                IgnoreErrorConsumer.INSTANCE);
        videoUploadViewModel.feedListUpdate()
            .subscribe(feedItem -> feedViewModel.updateItem(feedItem), IgnoreValueConsumer.INSTANCE);
        videoUploadViewModel.uploadItemDelete()
            .subscribe(item -> feedViewModel.remove(item), IgnoreEventConsumer.INSTANCE);
        videoUploadViewModel.commitDialog()
            .subscribe(update -> {
                if (isViewValid()) {
                    DialogManager.show(getActivity(), R.string.kdn);
                }
            }, IgnoreUpdateConsumer.INSTANCE);
    }

    private CommunityFeedItem findItemByPostData(PicTextPostData postData) {
        // Matches the feed item whose unposted pic-text data has the same uuid as the post. Items
        // without such data are skipped, and callers treat a miss as null.
        return feedViewModel.find(feedItem -> feedItem.getUnPostPicTextData() != null
            && feedItem.getUnPostPicTextData().getUuid().equals(postData.getUuid()));
    }

    /**
     * Reads the same publish-id extra that onViewCreated looks for in the extra map. It notifies
     * the publish service and sets praise flag 4.
     */
    private void handlePublishIntent(Intent intent) {
        if (intent != null
            && intent.hasExtra("om.ss.android.ugc.live.intent.extra.MAIN_SHORT_VIDEO_PUBLISH_ID")) {
            String publishId =
                intent.getStringExtra("om.ss.android.ugc.live.intent.extra.MAIN_SHORT_VIDEO_PUBLISH_ID");
            publishManager.notifyPublish(publishId);
            begPraiseDialogManager.updateShowFlag(4);
        }
    }

    /**
     * Choice 0 asks for storage permissions and saves the failed video to the gallery only if they
     * are granted. Choice 1 deletes the failed upload item, and choice 2 just logs the cancel. The
     * dialog is dismissed after any choice.
     */
    private void showUploadFailDialog(UploadItem item) {
        EventLogger.onEvent(getActivity(), "upload_fail", "delete");
        String[] array = getResources().getStringArray(R.array.fh);
        new AlertDialog.Builder(getActivity()).setItems(array, (dialog, which) -> {
            switch (which) {
                case 1:
                    EventLogger.onEventV3("video_publish_fail_delete_confirm", null);
                    videoUploadViewModel.removeFailUploadItem(item);
                    EventLogger.onEvent(getActivity(), "upload_fail_popup", "delete");
                    break;
                case 2:
                    EventLogger.onEventV3("video_publish_fail_delete_cancel", null);
                    break;
                case 0:
                    PermissionRequest.with(getActivity()).neverAskDialog(new PermissionRequest.NeverAskDialog() {
                        @Override
                        public void onShow() {
                        }
                    }).request(new PermissionCallback() {
                        @Override
                        public void onPermissionsGrant(String... perms) {
                            EventLogger.onEvent(getActivity(), "upload_fail_popup", "download");
                            videoUploadViewModel.save2DCIM(item);

                        }

                        @Override
                        public void onPermissionDenied(String... perms) {
                        }
                    }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    break;
                default:
                    break;
            }
            dialog.dismiss();
        }).create().show();

        EventLogger.onEventV3("video_publish_fail_delete_show", null);
    }

    @Override
    public void onChanged(KVData data) {
        super.onChanged(data);
        // Only the "scroll_to_top" key has an effect here. The scroll is posted, and the view is
        // checked again because it may be gone by the time the runnable runs.
        if (data != null && "scroll_to_top".equals(data.getKey()) && mRecyclerView
            != null) {
            mRecyclerView.post(() -> {
                if (mRecyclerView != null) {
                    mRecyclerView.scrollToPosition(0);
                }
            });
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Always jumps to the top. The pic-text refresh and publish handling happen only on the
        // "new" tab. In a circle the refresh waits until the first load has been sent.
        mRecyclerView.scrollToPosition(0);
        if (isNewTab) {
            if ("debate_union".equals(requestScene)) {
                // 刷新多图动态-在辩论
                feedViewModel.refreshUnPostPicTextInDebate(debateId);
            } else if (!firstLoadPending){
                // 刷新多图动态-在圈子中
                feedViewModel.refreshUnPostPicTextInCircle();
            }

            handlePublishIntent(intent);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadFeedsIfNeeded(isResumed(), isVisibleToUser);
        if (scrollPlayController != null) {
            if (isVisibleToUser) {
                scrollPlayController.resume();
                showTimeRecorder.startRecordShowTime();
            } else {
                scrollPlayController.pause();
                showTimeRecorder.clearRecordShowTime();
            }
        }
        if (feedPageRecorder != null) {
            feedPageRecorder.startRecordCircleFeedFragmentPage(isVisibleToUser);
        }
    }

    /**
     * Status 2 reports the elapsed publish time. Status 3 reports the time plus an error flagged
     * with whether the network is unavailable. Statuses 0 and 1 start the timer only if it is not
     * already running, so repeated progress events keep the first start time.
     */
    private void handlePostStatus(PicTextPostData data) {
        if (data != null) {
            if (data.getStatus() == 2) {
                reportPublishTimeCost();
            } else if (data.getStatus() == 3) {
                reportPublishTimeCost();
                UserStat.reportError(HotsoonUserScene.Community.Publish, "Reaction", !NetworkUtils.isNetworkAvailable(NetworkUtils.getAppContext()));
            } else if ((data.getStatus() == 1 || data.getStatus() == 0) && publishStartTime == -1) {
                publishStartTime = System.currentTimeMillis();
            }
        }
    }

    private void handleErrorWithToast(Exception exception, int resId) {
        ApiErrorHelper.handleException(getActivity(), exception, resId, false);
    }

    /**
     * A null item is ignored, which covers the case where the delayed retry still finds nothing.
     * The view state is reset before the list is told about the update.
     */
    private void bindPostData(PicTextPostData postData, CommunityFeedItem oldFeedItem) {
        if (oldFeedItem != null) {
            oldFeedItem.setUnPostPicTextData(postData);
            oldFeedItem.setInitViewState(false);
            feedViewModel.updateItem(oldFeedItem);
        }
    }

    /**
     * All three conditions must hold. The flag is cleared before the request, so later calls do
     * nothing even if the request fails, and an unknown scene also uses up the single load.
     */
    private void loadFeedsIfNeeded(boolean isResume, boolean isVisibleToUser) {
        if (isResume && isVisibleToUser && firstLoadPending) {
            // only load once
            firstLoadPending = false;
            // request feeds
            switch (requestScene) {
                case "circle_union":
                    feedViewModel.requestCircleUnionFeeds(tabType, circleId, isNewTab);
                    break;
                case "debate_union":
                    feedViewModel.requestDebateUnionFeeds(tabType, debateId);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * feedViewModel must be created before setupVideoUpload, registerPostObserver and initViews,
     * because all three use it. The extra map is copied before keys are added, so the argument map
     * is left as it was.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Stays empty when there are no arguments, so the publish-id and "enter_from" checks find
        // nothing.
        HashMap extraMap = new HashMap<>();
        if (bundle != null) {
            requestScene = bundle.getString("request_scene", "");
            tabType = bundle.getString("tab_type", "");
            isNewTab = TextUtils.equals(tabType, "new");
            circleId = bundle.getLong("circle_id");
            debateId = bundle.getLong("debate_id");

            if (bundle.getSerializable(CommunityKeys.COMMU_EXTRA_MAP) != null) {
                extraMap = new HashMap<>((HashMap) bundle.getSerializable(CommunityKeys.COMMU_EXTRA_MAP));
            }

            extraMap.put("circle_aggregation_tab", tabType);

            feedPageRecorder =new CircleTracker(new TrackingParams(extraMap));

            // The scene key is added after the tracker is built. The adapter payload carries both
            // the tab and the scene.
            extraMap.put("circle_feed_scene", requestScene);
            adapter.setPayload(extraMap);
            adapter.setEmptyText(bundle.getString("request_commulist_empty_text", ""));
        }
        feedViewModel = ViewModelProviders.of(this, viewModelFactory).get(CircleFeedViewModel.class);
        // Scoped to the activity, so fragments in the same activity share this instance.
        communityVideoModel = ViewModelProviders.of(getActivity()).get(CommunityVideoModel.class);
        if (isNewTab) {
            setupVideoUpload();
            registerPostObserver();
            // Handles a publish id passed in the extra map the same way handlePublishIntent
            // handles one from an intent.
            if (extraMap.containsKey("om.ss.android.ugc.live.intent.extra.MAIN_SHORT_VIDEO_PUBLISH_ID")) {
                String publishId = (String) extraMap.get("om.ss.android.ugc.live.intent.extra.MAIN_SHORT_VIDEO_PUBLISH_ID");
                publishManager.notifyPublish(publishId);
                begPraiseDialogManager.updateShowFlag(4);
            }
            if (TextUtils.equals(requestScene, "debate_union")
                    && TextUtils.equals((CharSequence) extraMap.get("enter_from"), "pic_text_publish")) {
                // coming back from pic-text publishing in a debate: refresh unposted pic-text items
                feedViewModel.refreshUnPostPicTextInDebate(debateId);
            }
        }

        initViews();
        feedViewModel.getRecycleViewPosition()
                .observe(this, integer -> mRecyclerView.scrollToPosition(integer));
        feedViewModel.getHideStatus()
                .observe(this, aVoid -> IESUIUtils.displayToast(getContext(), ResourceUtils.getString(R.string.jhl)));
        feedViewModel.getHideException()
                .observe(this, error -> ApiErrorHelper.handleException(getActivity(), error));

        circleBanViewModel = ViewModelProviders.of(this, viewModelFactory).get(CircleBanViewModel.class);
        circleBanViewModel.getUserBannedStatus()
                .observe(this, userStatusInCircle -> {
                    // A null status is ignored. Ban status 0 opens the ban screen with the circle
                    // and user details, 1 shows a toast, and any other value does nothing.
                    if (userStatusInCircle != null) {
                        switch (userStatusInCircle.getBanStatus()) {
                            case 0:
                                CircleBanUserActivity.start(getActivity(),
                                        userStatusInCircle.getCircleId(),
                                        userStatusInCircle.getCircleTitle(),
                                        userStatusInCircle.getOwnerId(),
                                        userStatusInCircle.getBannedUid(),
                                        userStatusInCircle.getEncryptedBannedUid(),
                                        userStatusInCircle.getUserType());
                                break;
                            case 1:
                                IESUIUtils.displayToast(getActivity(), R.string.cln);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * Has a side effect: it turns off the feed video autoplay preference. "debate_id" is not
     * stored, so the fragment reads 0 for it.
     */
    public static CircleFeedFragment newCircleUnionFeedFragment(String tabType
        , long circleId, String emptyTxt, HashMap<String, String> extraMap) {
        PreferenceKeys.FEED_VIDEO_AUTO_PLAY.setValue(false);
        Bundle bundle = new Bundle();
        bundle.putString("request_scene", "circle_union");
        bundle.putString("tab_type", tabType);
        bundle.putLong("circle_id", circleId);
        bundle.putSerializable(CommunityKeys.COMMU_EXTRA_MAP, extraMap);
        bundle.putString("request_commulist_empty_text", emptyTxt);

        CircleFeedFragment fragment = new CircleFeedFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Also turns off feed autoplay. "circle_id" is not stored, so circleId reads 0 and upload
     * progress items are not inserted.
     */
    public static CircleFeedFragment newDebateFeedFragment(String tabType
            , long debateId, String emptyTxt, HashMap<String, String> extraMap) {
        PreferenceKeys.FEED_VIDEO_AUTO_PLAY.setValue(false);
        Bundle bundle = new Bundle();
        bundle.putString("request_scene", "debate_union");
        bundle.putString("tab_type", tabType);
        bundle.putLong("debate_id", debateId);
        bundle.putSerializable(CommunityKeys.COMMU_EXTRA_MAP, extraMap);
        bundle.putString("request_commulist_empty_text", emptyTxt);

        CircleFeedFragment fragment = new CircleFeedFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
