/*
 * Runs the follow tab of the main feed and decides by login state what it shows. Signed-in users
 * get the follow feed: setupFeedDataObservers runs the base onViewCreated, wires FollowFeedAdapter
 * to the data model and hooks the activity-scoped VideoUploadViewModel into it. Signed-out users
 * get a separate recommendation list instead, and an empty follow feed swaps in a third,
 * recommendation list. Upload progress, failures and retries from the upload view model and
 * PublishNotifyService become feed items, toasts and dialogs. A live-room play component, the
 * scroll-play recommendPlayer, the popup subscription and the grant bar or dialog follow the
 * fragment's visibility and primary state.
 */
package com.ss.android.ugc.live.feed;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.ies.utility.SharedPrefHelper;
import com.bytedance.framwork.core.utils.CollectionUtils2;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.permission.PermissionRequest;
import com.ss.android.permission.PermissionUtils;
import com.ss.android.permission.callback.PermissionCallback;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.depend.live.IHSLivePlayController;
import com.ss.android.ugc.core.depend.live.IHSLiveService;
import com.ss.android.ugc.core.depend.live.config.IHSHostConfig;
import com.ss.android.ugc.core.depend.user.IFollowRelationManager;
import com.ss.android.ugc.core.depend.vcdgrant.IVcdGrant;
import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.popup.PopupScene;
import com.ss.android.ugc.core.qualitystat.FpsReporter;
import com.ss.android.ugc.core.qualitystat.FpsSceneDef;
import com.ss.android.ugc.core.share.ShareDialogBuilder;
import com.ss.android.ugc.core.ui.BaseFragment;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.EventParams;
import com.ss.android.ugc.core.utils.ItemCallback;
import com.ss.android.ugc.core.utils.ObjectUtils;
import com.ss.android.ugc.core.utils.RecyclerViewScroller;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.SuffixKeyUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.ValueGetter;
import com.ss.android.ugc.core.widget.dialog.DialogManager;
import com.ss.android.ugc.live.community.playback.ScrollPlayController;
import com.ss.android.ugc.live.detail.moc.MediaTypeHelper;
import com.ss.android.ugc.live.dialog.FrequencyDialogFactory;
import com.ss.android.ugc.live.dialog.FrequencyDialogFragment;
import com.ss.android.ugc.live.dialog.GpsFrequencyDialog;
import com.ss.android.ugc.live.dialog.LbsDialogHelper;
import com.ss.android.ugc.live.dialog.LbsFrequencyDialog;
import com.ss.android.ugc.live.dialog.Scene;
import com.ss.android.ugc.live.dialog.VideoSubmitFrequencyDialogFragment;
import com.ss.android.ugc.live.feed.adapter.BaseTabFeedFragment;
import com.ss.android.ugc.live.feed.adapter.FollowFeedAdapter;
import com.ss.android.ugc.live.feed.adapter.FeedAdapter3;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.play.room.BaseFeedRoomPlayComponent;
import com.ss.android.ugc.live.feed.play.room.FollowFeedRoomPlayComponent;
import com.ss.android.ugc.live.feed.ui.FollowItemDecoration;
import com.ss.android.ugc.live.feed.ui.FollowLiveCoverInfoView;
import com.ss.android.ugc.live.feed.ui.LiveCoverInfoView;
import com.ss.android.ugc.live.feed.ui.LocationPermissionHelper;
import com.ss.android.ugc.live.feed.ui.TagItemDecoration;
import com.ss.android.ugc.live.feed.upload.FeedListItem;
import com.ss.android.ugc.live.feed.viewmodel.TabFeedViewModel;
import com.ss.android.ugc.live.feed.widget.BannerSwipeRefreshLayout;
import com.ss.android.ugc.live.follow.FollowFeedKeys;
import com.ss.android.ugc.live.follow.FollowMainFragment;
import com.ss.android.ugc.live.follow.RedPointEnterListener;
import com.ss.android.ugc.live.follow.minorcontrol.FollowMinorControlFragment;
import com.ss.android.ugc.live.follow.publish.model.bean.UploadItem;
import com.ss.android.ugc.live.follow.publish.notify.PublishNotifyService;
import com.ss.android.ugc.live.follow.publish.vm.FollowFeedDataViewModel;
import com.ss.android.ugc.live.follow.publish.vm.VideoUploadViewModel;
import com.ss.android.ugc.live.follow.recommend.adapter.FollowRecAdapter;
import com.ss.android.ugc.live.follow.recommend.adapter.followemptypagenew.FollowEmptyRecomandRecord;
import com.ss.android.ugc.live.follow.recommend.adapter.RecommendUserAdapter;
import com.ss.android.ugc.live.follow.recommend.model.bean.FollowRecommendItem;
import com.ss.android.ugc.live.follow.recommend.vm.FollowLogoutRecommendViewModel;
import com.ss.android.ugc.live.follow.recommend.vm.FollowRecommendViewModel;
import com.ss.android.ugc.live.hashtag.local.HashTagPresenter;
import com.ss.android.ugc.live.location.LocationRemindHelper;
import com.ss.android.ugc.live.main.MainActivity;
import com.ss.android.ugc.live.main.tab.data.TabRepository;
import com.ss.android.ugc.live.main.tab.viewmodel.FollowTabViewModel;
import com.ss.android.ugc.live.main.tab.viewmodel.MainViewModel;
import com.ss.android.ugc.live.main.tab.viewmodel.TabViewModelFactory;
import com.ss.android.ugc.live.manager.bind.GuideExchangeDialog;
import com.ss.android.ugc.live.notice.realtimemsg.RealtimeToastCompanion;
import com.ss.android.ugc.live.popup.model.PopupCenter;
import com.ss.android.ugc.live.profile.edit.GuideEditProfileDialog;
import com.ss.android.ugc.live.profile.edit.GuideEditProfileDialogV2;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.tools.utils.PopupEventV3;
import com.ss.android.ugc.live.vcdgrant.ui.VcdGrantFollowTabView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Built in onCreate, onActivityCreated and onViewCreated in that order; onViewCreated picks the
 * signed-in feed or the signed-out list, and later login, publish or tab events can switch from
 * the second to the first.
 */
public class FeedFollowFragment extends BaseTabFeedFragment implements RedPointEnterListener, RealtimeToastCompanion {

    private static final String LOG_TAG = FeedFollowFragment.class.getSimpleName();
    /**
     * Created lazily by setupRecommendList the first time the feed reports empty; while it is
     * null, that list has not been configured.
     */
    private FollowRecommendViewModel recommendViewModel;
    /**
     * Activity-scoped and created once by setupLogoutRecommend; once it is non-null, onViewCreated
     * keeps taking the signed-out path even for a signed-in user.
     */
    private FollowLogoutRecommendViewModel logoutRecommendViewModel;
    /**
     * Stays null unless onActivityCreated finds a live service with a play controller, so every
     * use checks it first.
     */
    private BaseFeedRoomPlayComponent feedRoomPlayComponent;
    private FollowTabViewModel followTabViewModel;
    private MainViewModel mainViewModel;
    /**
     * Latest upload list from allUploadList; itemRemoveListener reads it when a media removal
     * arrives.
     */
    private List<FeedItem> uploadItems;
    /**
     * Created and registered at most once, in the NEW_FOLLOW_TYPE == 1 upload path, and
     * unregistered in onDestroy.
     */
    private FeedDataManager.ItemRemoveListener itemRemoveListener;
    @Inject RecommendUserAdapter recommendAdapter;
    public FollowLiveCoverInfoView followLiveCoverInfoView;
    @Inject FollowRecAdapter logoutRecommendAdapter;
    @Inject TabViewModelFactory viewModelFactory2;
    @Inject FollowFeedAdapter feedAdapter;
    VideoUploadViewModel videoUploadViewModel;
    @Inject PublishNotifyService videoPublishEvents;
    @Inject ShareDialogBuilder shareHelper;
    @BindView(2131495744) RecyclerView logoutRecommendList;
    @BindView(2131495745) BannerSwipeRefreshLayout logoutRecommendRefreshLayout;
    @Inject HashTagPresenter hashTagHelper;
    @Inject FeedDataManager itemRemoveNotifier;
    @Inject protected TabRepository tabManager;
    @Inject ScrollPlayController recommendPlayer;
    @Inject IHSLiveService liveService;
    @Inject IHSHostConfig liveHostConfig;
    @BindView(R.layout.i45) RecyclerView recommendList;
    @BindView(2131496518) BannerSwipeRefreshLayout recommendRefreshLayout;
    @Inject IVcdGrant vcdGrantManager;
    @BindView(2131497171) protected View surfaceContainer;
    @Inject IFollowRelationManager followRelationManager;
    @BindView(R.layout.i40)
    protected TextureView textureView;
    @BindView(R.layout.hj5)
    VcdGrantFollowTabView vcdGrantFollowTabView;

    private RecyclerView.AdapterDataObserver recommendDataObserver =
        new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                recyclerView.post(() -> recommendPlayer
                    .onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE));
            }
        };

    /**
     * Keeps prepended items in view. The count check tells a prepend from a first fill, since
     * getItemCount already includes the new rows: adding 1 row at 0 to 5 existing rows gives 1 !=
     * 6 and scrolls to the top, while filling an empty adapter with 10 rows gives 10 == 10 and
     * does not.
     */
    private RecyclerView.AdapterDataObserver feedInsertObserver =
        new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                if (positionStart == 0 &&
                    itemCount != FeedFollowFragment.this.feedAdapter.getItemCount()) {
                    // Posted to the main looper so the scroll runs after the adapter has finished
                    // dispatching this change.
                    new Handler(Looper.getMainLooper()).post(
                        () -> recyclerView.scrollToPosition(0));
                }
            }
        };

    @Override
    protected int getLayoutId2() {
        return R.layout.hn4;
    }

    @Override
    protected FeedAdapter3 createAdapter() {
        return feedAdapter;
    }

    @Override
    protected String getPageTab() {
        return "follow";
    }

    @Override
    protected boolean isLoadMoreNumEnabled() {
        return false;
    }

    /**
     * The data model is an instance of this class, which is why setupFeedDataObservers and the
     * upload handlers cast dataModel to FollowFeedDataViewModel.
     */
    @Override
    protected Class<? extends TabFeedViewModel> getViewModelClass() {
        return FollowFeedDataViewModel.class;
    }

    @Override
    protected boolean shouldReportTabEnter() {
        return false;
    }

    /**
     * Null-safe so it can be asked before the views are bound; a visible signed-out list is the
     * signal that the fragment still has to switch to the feed after login or publish.
     */
    private boolean isLogoutRecommendVisible() {
        return logoutRecommendRefreshLayout != null
            && logoutRecommendRefreshLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * An empty Bundle is set so getArguments is non-null later, which the fallback in
     * reportTabEnter depends on.
     */
    public static FeedFollowFragment newInstance() {
        FeedFollowFragment fragment = new FeedFollowFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Returns the minor-control fragment when its factory gives one, otherwise a normal follow
     * fragment.
     */
    public static Fragment newInstanceWithMinorControl() {
        BaseFragment fragment = FollowMinorControlFragment.newInstanceRequiredOrNull();
        return fragment == null ? newInstance() : fragment;
    }

    @Override protected void traceScrollFps() {
        FpsReporter.traceRecyclerView(
                FpsSceneDef.MAIN_SCROLL.toString(),
                recyclerView,
                "follow"
        );
    }

    /**
     * Refreshes with the "enter_auto" source; does nothing while dataModel is null.
     */
    public void needRefresh() {
        if (dataModel != null) {
            dataModel.refresh("enter_auto");
        }
    }

    /**
     * The injected notifier would otherwise keep calling a listener that refers to this fragment's
     * upload list and view model.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        // itemRemoveListener is only non-null after it has been registered, so this never
        // unregisters something that was not added.
        if (itemRemoveListener != null)
            itemRemoveNotifier.unregisterItemRemoveListener(itemRemoveListener);
    }

    @Override public void onEnterWithRedPoint() {
        if (dataModel != null) {
            dataModel.refresh("enter_auto");
        }
    }

    /**
     * Only pauses when the tab is user-visible; setUserVisibleHint pauses the player when the tab
     * is hidden.
     */
    @Override public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            recommendPlayer.pause();
        }
    }

    /**
     * Dropping the subscription stops follow popups while another tab is primary; setting it to
     * null lets onSetAsPrimaryFragment subscribe again.
     */
    @Override public void onUnsetAsPrimaryFragment() {
        super.onUnsetAsPrimaryFragment();
        if (popupSubscription != null) {
            popupSubscription.dispose();
            popupSubscription = null;
        }
    }

    /**
     * Chooses by current login state: signed-in runs the full feed setup and then refreshes with
     * "feed_refresh", signed-out only refreshes the signed-out recommendation model.
     */
    private void refreshFeed() {
        if (userCenter.isLogin()) {
            setupFeedDataObservers();
            dataModel.refresh("feed_refresh");
        } else {
            logoutRecommendViewModel.refresh();
        }
    }

    /**
     * Posted to the list so it runs after the current frame. The exchange guide appears only when
     * requestLocationPermission returns false, that is, when no permission request was started and
     * the activity was present.
     */
    private void showGuideIfNeeded() {
        if (isViewValid()) {
            recyclerView.post(() -> {
                if (!requestLocationPermission()) {
                    GuideExchangeDialog.showDialog(getFragmentManager(), userCenter.currentUser());
                }
            });
        }
    }

    /**
     * NEW_FOLLOW_TYPE == 1 gets FollowItemDecoration; any other value gets TagItemDecoration.
     */
    @Override protected RecyclerView.ItemDecoration createItemDecoration() {
        if (SettingKeys2.NEW_FOLLOW_TYPE.getValue() == 1) {
            return new FollowItemDecoration();
        } else {
            super.createItemDecoration();
            return new TagItemDecoration();
        }
    }

    /**
     * Same visibility gate as onPause; the empty-page record gets the current visibility on each
     * resume.
     */
    @Override public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            recommendPlayer.resume();
        }
        FollowEmptyRecomandRecord.followEmptyPageShowMock(getUserVisibleHint());
    }

    /**
     * With no data model yet, a tab click falls back to refreshFeed, which builds the feed or
     * refreshes the signed-out list; any live preview in the room play component is stopped either
     * way.
     */
    @Override public void onTabBottomClick() {
        super.onTabBottomClick();
        if (dataModel == null) {
            refreshFeed();
        }
        if (feedRoomPlayComponent != null) feedRoomPlayComponent.stopPerspective(false);
    }

    /**
     * Same handling as a bottom-tab click: build or refresh the content when there is no data
     * model, then stop any live preview.
     */
    @Override public void onTabTopClick() {
        super.onTabTopClick();
        if (dataModel == null) {
            refreshFeed();
        }
        if (feedRoomPlayComponent != null) feedRoomPlayComponent.stopPerspective(false);
    }

    /**
     * The grant view's click opens the grant dialog through addScrollListener. The first style
     * check passes onLogin = false, so a DIALOG style opens the dialog at once. On each user-state
     * change the feed is refreshed if the user is now signed in and the fragment is visible, then
     * the style is checked with onLogin = true, which never opens the dialog automatically. Stream
     * errors are ignored.
     */
    private void setupVcdGrant() {
        vcdGrantFollowTabView.setShowGrantDialogAction(this::addScrollListener);
        updateVcdGrantStyle(false);

        register(userCenter.currentUserStateChange()
            .subscribe(
                state -> {
                    if (state.isLogin() && this.isVisible()) {
                        dataModel.refresh();
                    }
                    updateVcdGrantStyle(true);
                }, throwable -> { }));
    }

    /**
     * Only for non-I18N builds, without location permission, with the GPS guide setting on and
     * while resumed; the factory may return null, and then nothing is shown.
     */
    private void showGpsGuideDialog() {
        if (!AppConfig2.IS_I18N && !LocationPermissionHelper.hasLocationPermission(getContext())
            && SettingKeys2.IS_OPEN_GPS_GUIDE.getValue() && isResumed()) {
            VideoSubmitFrequencyDialogFragment dialogFragment =
                FrequencyDialogFactory.INSTANCE
                    .createFragment(Scene.VIDEO_SUBMIT, VideoSubmitFrequencyDialogFragment.class);
            if (dialogFragment != null) dialogFragment.show(getFragmentManager());
        }
    }

    /**
     * Builds the arguments from the follow tab id when the tab view model has a tab, otherwise
     * uses an empty Bundle.
     */
    private void reportTabEnter() {
        Bundle bundle = new Bundle();
        if (followTabViewModel.itemTab() != null) bundle = createTabArguments(followTabViewModel.itemTab().getId());
        try {
            // setArguments throws IllegalStateException once the fragment is active, so the catch
            // merges the new values into the Bundle it already holds.
            setArguments(bundle);
        } catch (IllegalStateException e) {
            Bundle arguments = getArguments();
            if (bundle != null && arguments != null) arguments.putAll(bundle);
        }
    }

    /**
     * The popup subscription is disposed before the base teardown runs. The injected adapter
     * outlives this view, so its observers are removed here to stop callbacks into a destroyed
     * view.
     */
    @Override public void onDestroyView() {
        if (popupSubscription != null) {
            popupSubscription.dispose();
            popupSubscription = null;
        }
        super.onDestroyView();
        recommendPlayer.stop();
        if (feedAdapter != null) {
            feedAdapter.unregisterAdapterDataObserver(recommendDataObserver);
            feedAdapter.unregisterAdapterDataObserver(feedInsertObserver);
        }
    }

    /**
     * Shows a loading dialog, waits AUTHORIZE_RELATION_LOADING_SECOND seconds, then refreshes the
     * feed and closes the dialog on the main thread. A setting of 3 means the refresh starts about
     * 3 seconds after the grant.
     */
    public void onGrantSuccess() {
        DialogManager.show(getActivity());
        register(Observable
            .timer(SettingKeys2.AUTHORIZE_RELATION_LOADING_SECOND.getValue(), TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(aLong -> {
                dataModel.refresh();
                DialogManager.dismiss(getActivity());
            }));
    }

    /**
     * Tracks whether FollowMainFragment was the last tab class reported, so the signed-out-to-feed
     * switch in onViewCreated runs once each time that tab is entered.
     */
    private boolean followMainShown = false;

    /**
     * Non-null only while the fragment is primary and subscribed to popups.
     */
    private Disposable popupSubscription = null;

    /**
     * The publish flag is cleared first, and the subscription is created only if none exists.
     * Popups pass when their scene is FOLLOW, or PUBLISH_SUCCESS while the publish flag is set,
     * and only while MainActivity is the current activity. Showing one clears the flag again, so
     * one publish leads to at most one publish-success popup here.
     */
    @Override public void onSetAsPrimaryFragment() {
        super.onSetAsPrimaryFragment();
        PopupCenter.inst().setFromPublish(false);
        if (popupSubscription == null) {
            popupSubscription = PopupCenter.inst().getPopupModel()
                .filter(popupModel -> PopupScene.FOLLOW.getKey().equals(popupModel.getShowScene())
                    || (PopupCenter.inst().isFromPublish() && PopupScene.PUBLISH_SUCCESS.getKey()
                    .equals(popupModel.getShowScene())))
                .filter(popupModel -> GraphProvider.combinationGraph().activityMonitor()
                    .currentActivity() instanceof MainActivity)
                .subscribe(popupModel -> {
                    PopupCenter.inst().setFromPublish(false);
                    PopupCenter.inst().showWebviewPopup(getFragmentManager(), popupModel);
                });
        }
    }

    /**
     * With NEW_FOLLOW_TYPE == 1 and a tab repository, the request uses the tab's own URL with
     * group_type=user added as a query parameter; otherwise the base URL is used.
     */
    @Override
    public String url() {
        String url;
        if (SettingKeys2.NEW_FOLLOW_TYPE.getValue() == 1 && tabManager != null) {
            UrlBuilder urlBuilder = new UrlBuilder(tabManager.getTabById(getTabId()).getUrl());
            urlBuilder.addParam("group_type", "user");
            url = urlBuilder.build();
        } else {
            url = super.url();
        }
        return url;
    }

    /**
     * Runs the base onViewCreated with a null saved state, so the base feed setup happens here and
     * not in this class's onViewCreated. It can run again after login or publish, but the upload
     * wiring inside it is guarded to run once.
     */
    private void setupFeedDataObservers() {
        super.onViewCreated(getView(), null);
        // The adapter's view holders look these payload entries up by key: the play item, a
        // dislike callback that removes the item from the data model, and a getter that reads the
        // activity when called instead of holding it.
        feedAdapter.appendToPayloadDataStore("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_TYPE", dataModel.playItem());
        feedAdapter.appendToPayloadDataStore("EXTRA_MENU_DISLIKE", (ItemCallback<FeedItem>) item -> {
            dataModel.remove(item);
        });
        feedAdapter.appendToPayloadDataStore(
            "EXTRA_ACTIVITY_GETTER", (ValueGetter<Activity>) () -> getActivity());
        feedAdapter.registerAdapterDataObserver(feedInsertObserver);
        setupUploadObservers();
        // Observed with this fragment's lifecycle. An empty feed shows the recommendation list and
        // hides the signed-out list; a non-empty feed hides both. The empty-recommend record is
        // updated to match in each case.
        dataModel.isDataEmpty()
            .observe(this, isEmpty -> {
                if (isEmpty) {
                    setupRecommendList();
                    logoutRecommendRefreshLayout.setRefreshing(false);
                    logoutRecommendRefreshLayout.setVisibility(View.GONE);
                    FollowEmptyRecomandRecord.setIsFollowEmptyRecommendShow(true);
                } else {
                    FollowEmptyRecomandRecord.setIsFollowEmptyRecommendShow(false);
                    recommendRefreshLayout.setRefreshing(false);
                    recommendRefreshLayout.setVisibility(View.GONE);
                    logoutRecommendRefreshLayout.setRefreshing(false);
                    logoutRecommendRefreshLayout.setVisibility(View.GONE);
                }
            });
        // Each tip emitted by the data model is shown as a toast on the main thread.
        register(((FollowFeedDataViewModel) dataModel).tips().observeOn(AndroidSchedulers
            .mainThread()).subscribe(tip -> IESUIUtils.displayToast(getActivity(), tip),
            throwable -> { }));
    }

    /**
     * Returns true when a permission flow was started or there is no activity, telling
     * showGuideIfNeeded to skip its guide. With the GPS guide setting on it returns false at once.
     */
    private boolean requestLocationPermission() {
        if (SettingKeys2.IS_OPEN_GPS_GUIDE.getValue()) {
            return false;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return true;
        }
        // The shown flag is stored before the permission check, so the request is tried at most
        // once per preference store. A first call without permission stores the flag, starts the
        // request and returns true; every later call returns false here.
        if (SharedPrefHelper.from(activity)
            .getBoolean("HAS_SHOW_APP_DIALOG_FOR_LOCATION_PERMISSION", false)) {
            return false;
        }
        SharedPrefHelper.from(activity)
            .putEnd("HAS_SHOW_APP_DIALOG_FOR_LOCATION_PERMISSION", true);
        boolean hasPermission =
            PermissionUtils.hasPermissions(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        if (hasPermission) {
            return false;
        }
        // Each choice in the rationale dialog is logged. hasPendingPermissionGrant records whether
        // the user confirmed it, and the denial handler below logs only in that case.
        PermissionRequest.RationalDialog rationalDialog = new PermissionRequest.RationalDialog() {
            @Override public void onShow() {
                PopupEventV3.onEventV3(V3Utils.TYPE.SHOW, "app_position", "video_release", null);
            }

            @Override public void onCancel() {
                PopupEventV3.onEventV3(V3Utils.TYPE.CLICK, "app_position", "video_release", "cancel");
                hasPendingPermissionGrant = false;
            }

            @Override public void onExecute() {
                PopupEventV3.onEventV3(V3Utils.TYPE.CLICK, "app_position", "video_release", "confirm");
                PopupEventV3.onEventV3Show(Manifest.permission.ACCESS_FINE_LOCATION, "video_release");
                hasPendingPermissionGrant = true;
            }

            @Override protected String getNegativeText(Activity activity) {
                return activity.getString(R.string.jri);
            }

            @Override protected String getPositiveText(Activity activity) {
                return activity.getString(R.string.jrk);
            }

            @Override
            protected String getPermissionMessage(Activity activity, String... permissions) {
                return activity.getString(R.string.jrj);
            }

            @Override
            protected String getPermissionTitle(Activity activity, String... permissions) {
                return activity.getString(R.string.jrl);
            }
        };
        // NeverAskDialog covers the case where the system will no longer prompt. A grant is always
        // logged, a denial only after the rationale was confirmed.
        PermissionRequest.with(activity).rationalDialog(rationalDialog)
            .neverAskDialog(new PermissionRequest.NeverAskDialog())
                .request(new PermissionCallback() {
                    @Override public void onPermissionDenied(String... deniedPermissions) {
                        if (hasPendingPermissionGrant) {
                            PopupEventV3.onEventV3Click(Manifest.permission.ACCESS_FINE_LOCATION,
                                    false, "video_release");
                        }
                    }

                    @Override public void onPermissionsGrant(String... grantedPermissions) {
                        PopupEventV3.onEventV3Click(Manifest.permission.ACCESS_FINE_LOCATION, true,
                                "video_release");
                    }
                }, Manifest.permission.ACCESS_FINE_LOCATION);
        return true;
    }

    /**
     * Any publish while the signed-out list is visible switches to the feed setup. The view model
     * is activity-scoped and configured only on the first call; later calls just show the layout
     * and re-attach the adapter.
     */
    private void setupLogoutRecommend() {
        register(videoPublishEvents.videoPublish()
            .subscribe(
                event -> {
                    if (isLogoutRecommendVisible()) setupFeedDataObservers();
                }, throwable -> { }));
        logoutRecommendRefreshLayout.setVisibility(View.VISIBLE);
        logoutRecommendList.setLayoutManager(
            new SSLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        logoutRecommendList.setAdapter(logoutRecommendAdapter);
        logoutRecommendList.setItemAnimator(null);
        if (logoutRecommendViewModel == null) {
            logoutRecommendViewModel = ViewModelProviders.of(getActivity(), commonFactory)
                .get(FollowLogoutRecommendViewModel.class);
            logoutRecommendAdapter.setViewModel(logoutRecommendViewModel);
            // A fresh feed key ties the payload and the view model's start call to the same data
            // set.
            FeedDataKey feedDataKey = FollowFeedKeys.gen();
            EventParams eventExtra = new EventParams();
            eventExtra.put("event_page", "moment");
            eventExtra.put("event_bundle", "empty_moment");
            eventExtra.put("feed_data_key", feedDataKey);
            eventExtra.put("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_TYPE", logoutRecommendViewModel.playItem());
            eventExtra.put("EXTRA_MENU_DISLIKE", (ItemCallback<FeedItem>) item -> {
                logoutRecommendViewModel.remove((FollowRecommendItem) item);
            });
            eventExtra.put(
                "EXTRA_ACTIVITY_GETTER", (ValueGetter<Activity>) () -> getActivity());
            logoutRecommendAdapter.setPayload(eventExtra);
            logoutRecommendViewModel.start(feedDataKey);
            // Position and refresh state are observed with this fragment's lifecycle, which keeps
            // the list scroll and the spinner in step with the model.
            logoutRecommendViewModel.position()
                .observe(this, position -> {
                    RecyclerViewScroller.scrollPositionToTop(logoutRecommendList, position);
                });
            logoutRecommendViewModel.refreshStat()
                .observe(this, stat -> {
                    logoutRecommendRefreshLayout.setRefreshing(stat != null && stat.isLoading());
                });
        }
        // Pull-to-refresh goes through refreshFeed, so a user who signed in since setup gets the
        // full feed instead of the signed-out list.
        logoutRecommendRefreshLayout.setOnRefreshListener(() -> {
            refreshFeed();
        });
    }

    /**
     * Shown whenever the feed reports empty. The first call configures the list, the view model
     * and the payload; later calls only refresh the existing model.
     */
    private void setupRecommendList() {
        recommendRefreshLayout.setVisibility(View.VISIBLE);
        if (recommendViewModel == null) {
            recommendList.setLayoutManager(new SSLinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
            recommendList.setAdapter(recommendAdapter);
            recommendList.setItemAnimator(null);
            recommendList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Scrolls of more than 20 px pass 0 to updateActivityEntry when moving down
                    // and 1 when moving up; smaller moves leave it unchanged.
                    if (dy > 20) {
                        FeedFollowFragment.this.updateActivityEntry(0);
                    } else if (dy < -20) {
                        FeedFollowFragment.this.updateActivityEntry(1);
                    }
                }
            });
            // Scoped to this fragment, unlike the activity-scoped signed-out model.
            recommendViewModel =
                ViewModelProviders.of(this, commonFactory).get(FollowRecommendViewModel.class);
            recommendAdapter.setViewModel(recommendViewModel);
            recommendViewModel.position().observe(this,
                position -> RecyclerViewScroller.scrollPositionToTop(recyclerView, position));
            FeedDataKey feedDataKey = FollowFeedKeys.gen();
            EventParams eventExtra = new EventParams();
            eventExtra.put("event_page", "empty_moment");
            eventExtra.put("event_bundle", "empty_moment");
            eventExtra.put("feed_data_key", feedDataKey);
            eventExtra.put("source", "video");
            eventExtra.put("EXTRA_MENU_DISLIKE", (ItemCallback<FeedItem>) item -> {
                recommendViewModel.remove((FollowRecommendItem) item);
            });
            eventExtra.put(
                "EXTRA_ACTIVITY_GETTER", (ValueGetter<Activity>) () -> getActivity());
            recommendAdapter.setPayload(eventExtra);
            recommendViewModel.start(feedDataKey);
            recommendViewModel.refreshStat().observe(this, stat -> {
                recommendRefreshLayout.setRefreshing(stat != null && stat.isLoading());
            });
            // Refreshes the main feed model, whose empty state decides whether this list stays
            // visible.
            recommendRefreshLayout.setOnRefreshListener(() -> {
                dataModel.refresh("feed_refresh");
            });
        } else {
            recommendViewModel.refresh();
        }
    }

    /**
     * Used after an upload on I18N builds and only while resumed. With VIGO_IS_OPEN_GPS_GUIDE off,
     * it shows a location reminder if permission is missing and the reminder's close-time check
     * passes. With it on, a missing permission gets the LBS dialog, which records that it was
     * shown. With permission present, the GPS dialog appears only when GPS is off and the LBS
     * dialog has not been shown.
     */
    private void showLocationGuide() {
        if (!isResumed()) return;
        if (!SettingKeys2.VIGO_IS_OPEN_GPS_GUIDE.getValue()) {
            if (!LocationPermissionHelper.hasLocationPermission(getContext())) {
                LocationRemindHelper locationHelper =
                    new LocationRemindHelper(getActivity(), getContext());
                if (locationHelper.checkLocationRemindCloseTime()) {
                    locationHelper.showLocationOpenDialog();
                }
            }
        } else if (!LocationPermissionHelper.hasLocationPermission(getContext())) {
            FrequencyDialogFragment frequencyDialog = FrequencyDialogFactory.INSTANCE
                .createFragment(Scene.VIGO_VIDEO_SUBMIT_LBS, LbsFrequencyDialog.class);
            if (frequencyDialog != null) {
                frequencyDialog.show(getFragmentManager());
                LbsDialogHelper.Companion.setHasShowLbsDialog(true);
            }
        } else if (!GpsFrequencyDialog.Companion.isOpenGps(getContext())
            && !LbsDialogHelper.Companion.getHasShowLbsDialog()) {
            GpsFrequencyDialog gpsDialog = FrequencyDialogFactory.INSTANCE
                .createFragment(Scene.VIGO_VIDEO_SUBMIT_GPS, GpsFrequencyDialog.class);
            if (gpsDialog != null) {
                gpsDialog.pageForMoc = "publish_page";
                gpsDialog.show(getFragmentManager());
            }
        }
    }

    /**
     * The null check makes this run once even though setupFeedDataObservers can run several times.
     * The activity-scoped view model gets the current visibility at once, since setUserVisibleHint
     * only forwards changes after it exists.
     */
    private void setupUploadObservers() {
        if (videoUploadViewModel == null) {
            videoUploadViewModel =
                ViewModelProviders.of(getActivity(), commonFactory).get(VideoUploadViewModel.class);
            videoUploadViewModel.start();
            videoUploadViewModel.onUserVisibleHint(getUserVisibleHint());
            // With NEW_FOLLOW_TYPE == 1, all uploads are folded into one holder item from
            // FeedListItem.genFeedItem. An empty list removes it. A non-empty list inserts it at
            // position 0 when indexOf gives -1 and otherwise refreshes it in place.
            if (SettingKeys2.NEW_FOLLOW_TYPE.getValue() == 1) {
                videoUploadViewModel.allUploadList().observe(this, list -> {
                    uploadItems = list;
                    FeedItem holderItem = FeedListItem.genFeedItem(uploadItems);
                    int index = dataModel.indexOf(holderItem);
                    if (CollectionUtils2.isEmpty(uploadItems)) {
                        dataModel.remove(index);
                    } else {
                        if (index == -1) {
                            ((FollowFeedDataViewModel) dataModel)
                                .insertUploadList(Collections.singletonList(holderItem), 0);
                        } else {
                            dataModel.updateAdapterItem(index);
                        }
                        if (itemRemoveListener == null) {
                            // Matches the removed media id against each upload's media mix id and
                            // tells the view model about the first match only.
                            itemRemoveListener = (mediaId) -> {
                                for (FeedItem item : uploadItems) {
                                    if (item != null && item.item instanceof UploadItem) {
                                        UploadItem uploadItem = (UploadItem) item.item;
                                        Media media = uploadItem.getMedia();
                                        if (media != null &&
                                            SuffixKeyUtils.equal(media.getMixId(), mediaId)) {
                                            videoUploadViewModel
                                                .onPublishedVideoDelete(uploadItem.getRealUploadItem());
                                            break;
                                        }
                                    }
                                }
                            };
                            itemRemoveNotifier.registerItemRemoveListener(itemRemoveListener);
                        }
                    }
                });
            } else {
                // Otherwise each upload item updates individually. After refreshing the item, up
                // to the first 10 feed items are logged as text. If the row right after the
                // updated one is equal to it, that copy is removed: an update at index 2 with an
                // equal item at 3 removes index 3.
                register(videoUploadViewModel.feedListUpdate().subscribe(feedItem -> {
                    int index = dataModel.indexOf(feedItem);
                    dataModel.updateAdapterItem(index);
                    try {
                        List<FeedItem> feedItems =
                            (List<FeedItem>) dataModel.listing().getPageList().getValue();
                        if (feedItems.size() >= 10) {
                            feedItems = feedItems.subList(0, 10);
                        }
                        String name = feedItems.toString();
                        if (name == null) name = "";
                        V3Utils.newEvent(V3Utils.TYPE.SHOW, "video", "moment")
                                .put("action", "upload_duplicate_label1")
                                .put("list", name)
                                .submit("upload_duplicate");
                        EventFactory.newEvent("upload_duplicate", "upload_duplicate_label1", 0L)
                            .put("list", name)
                            .submit();
                        FeedItem next = dataModel.get(index + 1);
                        if (next != null && ObjectUtils.equals(feedItem, next)) {
                            dataModel.remove(index + 1);
                            V3Utils.newEvent(V3Utils.TYPE.SHOW, "video", "moment")
                                    .put("action", "remove")
                                    .put("first", feedItem.toString())
                                    .put("second", next.toString())
                                    .submit("upload_duplicate");
                            EventFactory.newEvent("upload_duplicate", "remove", 1L)
                                .put("first", feedItem.toString())
                                .put("second", next.toString())
                                .submit();
                        }
                    } catch (Throwable e) {
                    }
                }, throwable -> { }));
                register(videoUploadViewModel.uploadItemDelete()
                    .subscribe(feedItem -> dataModel.remove(feedItem), throwable -> { }));
                // Uploads are prepended at position 0, which makes feedInsertObserver scroll the
                // feed to the top when rows already exist.
                videoUploadViewModel.uploadList()
                    .observe(this, feedItems -> ((FollowFeedDataViewModel) dataModel)
                        .insertUploadList(feedItems, 0));
            }
            // Any emission of the upload list hides the empty-feed recommendation list.
            videoUploadViewModel.uploadList()
                .observe(this, feedItems -> recommendRefreshLayout.setVisibility(View.GONE));
            // A new publish notifies the view model and may show the location or exchange guide.
            register(videoPublishEvents.videoPublish().subscribe(stat -> {
                videoUploadViewModel.onNewPublishVideo();
                showGuideIfNeeded();
            }, throwable -> { }));
            register(videoPublishEvents.videoRemove()
                .subscribe(uploadItem -> showUploadFailDialog(uploadItem), throwable -> { }));
            // The retry is always logged and toasted; "upload_doing" is logged only when the view
            // model accepts the retry.
            register(videoPublishEvents.videoPublishRetry()
                .subscribe(uploadItem -> {
                    EventLogger.onEvent(getActivity(), "upload_fail", "reload");
                    boolean retry = videoUploadViewModel.retryFailedUploadItem(uploadItem);
                    if (retry) {
                        EventLogger.onEvent(getActivity(), "upload_doing", "show");
                    }
                    IESUIUtils.displayToast(getActivity(), R.string.lt1);
                }, throwable -> { }));
            // Status 4 or 1 closes the loading dialog and shows one toast. Status 5 shows the
            // location guide or the GPS guide depending on I18N, then the profile-edit guide
            // chosen by setting, then a toast. Other statuses do nothing.
            register(videoUploadViewModel.uploadStatusChange()
                .subscribe(statusPair -> {
                    if (!isViewValid()) return;
                    if (statusPair.second == 4 || statusPair.second == 1) {
                        DialogManager.dismiss(getActivity());
                        IESUIUtils.displayToast(getActivity(), R.string.lsu);
                    } else if (statusPair.second == 5) {
                        if (AppConfig2.IS_I18N) {
                            showLocationGuide();
                        } else {
                            showGpsGuideDialog();
                        }
                        if (SettingKeys2.GUIDE_EDIT_PROILE_NEW.getValue()) {
                            GuideEditProfileDialogV2.inst(2, userCenter.currentUser());
                        } else {
                            GuideEditProfileDialog.showDialog(
                                userCenter.currentUser(), this.getActivity(), "video",
                                "moment");
                        }
                        IESUIUtils.displayToast(getActivity(),
                            ResourceUtils.getString(R.string.lsq));
                    }
                }, throwable -> { }));
            // Closes the dialog opened by commitDialog and toasts according to the boolean result
            // of the save.
            register(videoUploadViewModel.save2DCIMResult()
                .subscribe(saveResult -> {
                    if (!isViewValid()) return;
                    DialogManager.dismiss(getActivity());
                    IESUIUtils.displayToast(getActivity(),
                        saveResult.second ? R.string.kdk : R.string.kdj);
                }, throwable -> { }));
            // Code 1007 is ignored. Codes 10002, 10005 and 1006 each go to handleUploadError with
            // a fixed message, and 10003 goes to ApiErrorHelper with a message picked by I18N. Any
            // other code shows a fixed toast once the view model's error count reaches 3, and goes
            // to handleUploadError below that; a count of 2 still reports the exception.
            register(videoUploadViewModel.uploadError()
                .subscribe(errorPair -> {
                    if (!isViewValid()) return;
                    int errorCode = errorPair.second;
                    Exception exception = errorPair.first;
                    if (errorCode == 1007) {
                        return;
                    } else if (errorCode == 10002) {
                        handleUploadError(exception, R.string.lsw);
                    } else if (errorCode == 10003) {
                        if (AppConfig2.IS_I18N) {
                            ApiErrorHelper.handleException(getActivity(), exception, R.string.c_m);
                        } else {
                            ApiErrorHelper.handleException(getActivity(), exception,
                                R.string.k9h);
                        }
                    } else if (errorCode == 10004) {
                        if (AppConfig2.IS_I18N) {
                            ApiErrorHelper.handleException(getActivity(), exception,
                                R.string.c_g);
                        } else {
                            ApiErrorHelper.handleException(getActivity(), exception, R.string.lsu);
                        }
                        handleUploadError(exception, R.string.k9h);
                    } else if (errorCode == 10004) {
                        handleUploadError(exception, R.string.lsu);
                    } else if (errorCode == 10005) {
                        handleUploadError(exception, R.string.lsu);
                    } else if (errorCode == 1006) {
                        handleUploadError(exception, R.string.k9h);
                    } else {
                        if (videoUploadViewModel.getVideoUploadErrorCount() >= 3) {
                            IESUIUtils.displayToast(getActivity(), R.string.lst);
                        } else {
                            handleUploadError(exception, R.string.lsu);
                        }
                    }
                }, throwable -> { }));
            // On a 2G connection a different network-error toast is shown than on other connection
            // types.
            register(videoUploadViewModel.networkErrorToast()
                .subscribe(networkError -> {
                    if (NetworkUtils.getNetworkType(getActivity()) == NetworkUtils.NetworkType.MOBILE_2G) {
                        IESUIUtils.displayToast(getActivity(), R.string.k2i);
                    } else {
                        IESUIUtils.displayToast(getActivity(), R.string.k1v);
                    }
                }, throwable -> { }));
            // Opens the loading dialog that the status and save handlers close; skipped when the
            // view is not valid.
            register(videoUploadViewModel.commitDialog()
                .subscribe(aLong -> {
                    if (isViewValid()) {
                        DialogManager.show(getActivity(), R.string.kdn);
                    }
                }, throwable -> { }));
        }
    }

    /**
     * Set by the location rationale dialog: true after confirm, false after cancel.
     */
    boolean hasPendingPermissionGrant = false;

    /**
     * The clicked view is ignored; a click always opens the grant dialog with the CLICK source.
     */
    final void addScrollListener(View clickView) {
        showVcdGrantDialog(IVcdGrant.DialogShowSource.CLICK);
    }

    /**
     * Cancelling falls back to the grant bar. A success of type RELATION starts the delayed
     * refresh in onGrantSuccess; other grant types do nothing here.
     */
    private void showVcdGrantDialog(IVcdGrant.DialogShowSource clickSource) {
        vcdGrantManager.showVcdGrantFragment(getChildFragmentManager(),
            IVcdGrant.VcdGrantScene.FOLLOW_TAB, clickSource, new IVcdGrant.Callback() {
                @Override public void onCancel() {
                    vcdGrantFollowTabView.showVcdGrantBar(IVcdGrant.VcdGrantScene.FOLLOW_TAB);
                }

                @Override public void onSuccess(IVcdGrant.VcdGrantType type) {
                    if (IVcdGrant.VcdGrantType.RELATION == type) {
                        onGrantSuccess();
                    }
                }
            });
    }

    /**
     * The option index picks the action: 0 asks for storage read and write permission and saves
     * the failed upload to DCIM once granted, 1 removes the failed upload, and 2 only logs the
     * cancel. The dialog is dismissed after any choice.
     */
    private void showUploadFailDialog(UploadItem uploadItem) {
        EventLogger.onEvent(getActivity(), "upload_fail", "delete");
        String[] optionalDialogItems = getResources().getStringArray(R.array.fh);
        new AlertDialog.Builder(getActivity()).setItems(optionalDialogItems,
            (dialog, which) -> {
                switch (which) {
                    case 0:
                        PermissionRequest.with(getActivity())
                            .neverAskDialog(new PermissionRequest.NeverAskDialog() {
                                @Override public void onShow() {
                                }
                            })
                            .request(new PermissionCallback() {
                                @Override public void onPermissionDenied(
                                    String... deniedPermissions) {
                                }

                                @Override public void onPermissionsGrant(
                                    String... grantedPermissions) {
                                    EventLogger.onEvent(getActivity(), "upload_fail_popup", "download");
                                    videoUploadViewModel.save2DCIM(uploadItem);
                                }
                            }, Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        break;
                    case 1:
                        EventLogger.onEventV3("video_publish_fail_delete_confirm", null);
                        videoUploadViewModel.removeFailUploadItem(uploadItem);
                        EventLogger.onEvent(FeedFollowFragment.this.getActivity(), "upload_fail_popup", "delete");
                        break;
                    case 2:
                        EventLogger.onEventV3("video_publish_fail_delete_cancel", null);
                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            }).create().show();
        EventLogger.onEventV3("video_publish_fail_delete_show", null);
    }

    /**
     * Counts adapter rows with no feed item and subtracts that from the model index, starting from
     * -1. With two such rows the count ends at 1, so a model index of 5 is reported as 4.
     */
    private int getFeedItemPosition(FeedItem o) {
        int holderCount = -1;
        for (int i = 0; i < createAdapter().getItemCount(); i++) {
            if (createAdapter().getFeedItem(i) == null) {
                holderCount = holderCount + 1;
            }
        }
        return model.indexOf(o) - holderCount;
    }

    /**
     * The room play component exists only when the live service gives a play controller. Its host
     * serves this fragment's views and services on demand, with an empty event type and a null
     * plain cover view. The follow-specific flag and the visibility are set before init.
     */
    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (liveService != null && liveService.getLivePlayController() != null) {
            feedRoomPlayComponent =
                new FollowFeedRoomPlayComponent(new BaseFeedRoomPlayComponent.PlayComponentHost() {
                    @Override public String eventType() {
                        return "";
                    }

                    @Override public LiveCoverInfoView liveCoverView() {
                        return null;
                    }

                    @Override public Activity activity() {
                        return FeedFollowFragment.this.getActivity();
                    }

                    @Override public FeedAdapter3 adapter() {
                        return FeedFollowFragment.this.createAdapter();
                    }

                    @Override public FollowLiveCoverInfoView followliveCoverView() {
                        return FeedFollowFragment.this.followLiveCoverInfoView;
                    }

                    @Override public Lifecycle lifecycle() {
                        return FeedFollowFragment.this.getLifecycle();
                    }

                    @Override public IHSHostConfig liveConfig() {
                        return FeedFollowFragment.this.liveHostConfig;
                    }

                    @Override public IHSLiveService liveSDKService() {
                        return FeedFollowFragment.this.liveService;
                    }

                    @Override public TextureView liveTextureView() {
                        return FeedFollowFragment.this.textureView;
                    }

                    @Override public RecyclerView recyclerView() {
                        return FeedFollowFragment.this.recyclerView;
                    }

                    @Override public BannerSwipeRefreshLayout swipeRefreshLayout() {
                        return FeedFollowFragment.this.swipeRefresh;
                    }

                    @Override public IHSLivePlayController livePlayController() {
                        return FeedFollowFragment.this.liveService.getLivePlayController();
                    }

                    // Each call forces right gravity on the surface container, whose layout params
                    // are cast to FrameLayout's.
                    @Override public View liveSurfaceContainer() {
                        FrameLayout.LayoutParams params =
                            (FrameLayout.LayoutParams) FeedFollowFragment.this.surfaceContainer
                                .getLayoutParams();
                        params.gravity = Gravity.RIGHT;
                        FeedFollowFragment.this.surfaceContainer.setLayoutParams(params);
                        return FeedFollowFragment.this.surfaceContainer;
                    }
                });
            ((FollowFeedRoomPlayComponent) feedRoomPlayComponent).setIsFromMomentFeed(true);
            feedRoomPlayComponent.setUserVisibleHint(getUserVisibleHint());
            feedRoomPlayComponent.init();
        }
    }

    /**
     * The follow tab model is fragment-scoped, while MainViewModel is shared at activity scope.
     * reportTabEnter reads the tab model, so it must run after both are obtained.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        followTabViewModel =
            ViewModelProviders.of(this, viewModelFactory2).get(FollowTabViewModel.class);
        mainViewModel =
            ViewModelProviders.of(getActivity(), viewModelFactory2).get(MainViewModel.class);
        reportTabEnter();
    }

    /**
     * The cover view is looked up first because the room play component's host returns it. A
     * signed-in user with no signed-out model gets the feed; in all other cases the signed-out
     * list is set up.
     */
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        this.followLiveCoverInfoView =
            (FollowLiveCoverInfoView) view.findViewById(R.id.ap4);
        if (userCenter.isLogin() && logoutRecommendViewModel == null) {
            setupFeedDataObservers();
        } else {
            setupLogoutRecommend();
        }
        // Entering FollowMainFragment while the signed-out list is still visible and the user has
        // since signed in switches to the feed and refreshes it. followMainShown limits this to
        // once per entry into that tab.
        mainViewModel.tabFragmentCls().observe(this, clazz -> {
            if (FollowMainFragment.class.equals(clazz)) {
                if (!followMainShown) {
                    followMainShown = true;
                    if (isLogoutRecommendVisible() && userCenter.isLogin()) {
                        setupFeedDataObservers();
                        dataModel.refresh();
                    }
                }
            } else {
                followMainShown = false;
            }
        });
        setupVcdGrant();
        // Each successful refresh clears the room play component's cache when that component
        // exists.
        if (dataModel != null) {
            dataModel.refreshStat().observe(this, it -> {
                if (it.isSuccess() && feedRoomPlayComponent != null) {
                    ((FollowFeedRoomPlayComponent) feedRoomPlayComponent).clearFrogCache();
                }
            });
        }
    }

    /**
     * The null checks cover calls that arrive before the view model, player or play component
     * exist. Visibility is forwarded to each of them and to the empty-page record.
     */
    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (videoUploadViewModel != null) {
            videoUploadViewModel.onUserVisibleHint(isVisibleToUser);
        }
        if (recommendPlayer != null) {
            if (isVisibleToUser) {
                recommendPlayer.resume();
            } else {
                recommendPlayer.pause();
            }
        }
        if (feedRoomPlayComponent != null) {
            feedRoomPlayComponent.setUserVisibleHint(isVisibleToUser);
        }
        FollowEmptyRecomandRecord.followEmptyPageShowMock(isVisibleToUser);
    }

    /**
     * DIALOG opens the dialog automatically only when onLogin is false. BAR shows the bar.
     * Anything else, including DIALOG with onLogin true, hides the grant view.
     */
    private void updateVcdGrantStyle(boolean onLogin) {
        IVcdGrant.VcdGrantStyle style =
            vcdGrantManager.getVcdGrantStyle(IVcdGrant.VcdGrantScene.FOLLOW_TAB);
        if (!onLogin && IVcdGrant.VcdGrantStyle.DIALOG == style) {
            showVcdGrantDialog(IVcdGrant.DialogShowSource.AUTO);
        } else if (IVcdGrant.VcdGrantStyle.BAR == style) {
            vcdGrantFollowTabView.showVcdGrantBar(IVcdGrant.VcdGrantScene.FOLLOW_TAB);
        } else {
            vcdGrantFollowTabView.setVisibility(View.GONE);
        }
    }

    /**
     * Also passes the value to feedTabModel as the scroll direction.
     */
    @Override protected void updateActivityEntry(int visibility) {
        super.updateActivityEntry(visibility);
        feedTabModel.setScrollDirect(visibility);
    }

    @Override
    public void onItemShow(FeedItem item, long elapsed) {
        super.onItemShow(item, elapsed);
        reportItemShow(item, elapsed);
    }

    private void handleUploadError(Exception exception, int errorResId) {
        ApiErrorHelper.handleException(getActivity(), exception, errorResId, false);
    }

    /**
     * Runs on the computation scheduler and only for items whose payload is a Media. The user id
     * is 0 when there is no author, and load_success is 1 only when the cover image has loaded.
     * Music, hashtag and chat topic fields are added only when present. Errors are ignored.
     */
    private void reportItemShow(FeedItem item, long elapsed) {
        Observable.just(new Pair<>(item, elapsed))
            .filter(p -> p != null && p.first != null && p.first.item instanceof Media)
            .observeOn(Schedulers.computation())
            .subscribe(p -> {
                FeedItem feedItem = p.first;
                long time = p.second;
                Media media = (Media) feedItem.item;
                long uid = media.getAuthor() != null ? media.getAuthor().getId() : 0L;
                boolean isLoadSucc =
                    media.getVideoModel() != null && media.getVideoModel().getCoverModel() != null
                        && media.getVideoModel().getCoverModel().isImageLoaded();
                int feedItemPosition = getFeedItemPosition(feedItem);
                V3Utils.V3Event eventV3 = V3Utils.newEvent(V3Utils.TYPE.SHOW, "video_view", dataModel.pageKey())
                    .put("user_id", uid)
                    .put("event_module", "video")
                    .put("time", time)
                    .put("load_success", isLoadSucc ? 1 : 0)
                    .put("request_id", feedItem.resId)
                    .put("log_pb", feedItem.logPb)
                    .put("_staging_flag", 1)
                    .put("ad_status", media.getAdStatus())
                    .put("video_type", MediaTypeHelper.getMediaType(media))
                    .put("video_id", media.getId())
                    .put("event_page_position", feedItemPosition);
                if (media.getMusic() != null) {
                    eventV3.put("music", media.getMusic().getMusicName())
                        .put("music_id", media.getMusic().getId());
                }
                if (media.getHashTag() != null) {
                    eventV3.put("hashtag_content", media.getHashTag().getTitle())
                        .put("hashtag_id", media.getHashTag().getId());
                }
                if (media.getVideoChatTopicInfo() != null) {
                    eventV3.put("chat_topic_id", media.getVideoChatTopicInfo().getId());
                }
                eventV3.submit("pm_video_show");
            }, throwable -> { });
    }
}
