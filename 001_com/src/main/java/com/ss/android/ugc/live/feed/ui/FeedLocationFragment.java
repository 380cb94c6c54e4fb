/*
 * Fragment for the city feed. It shows a LocationFeedAdapter, prompts for location access, and
 * shows GPS or LBS guide dialogs (international builds use setupPendantView). It attaches a
 * LocationFeedRoomPlayComponent that previews live rooms in the bound texture view. onViewCreated
 * registers the adapter observer, the permission listener and the city-code subscription, and
 * onDestroyView releases the first two. The popup subscription exists only while the fragment is
 * primary. componentHost is created in onActivityCreated only when the live service and its play
 * controller exist, so every use checks it for null.
 */
package com.ss.android.ugc.live.feed.ui;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.android.live.uikit.util.IESUIUtils;
import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.permission.PermissionDispatcher;
import com.ss.android.permission.PermissionRequest;
import com.ss.android.permission.callback.PermissionCallback;
import com.ss.android.permission.callback.PermissionListener;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.live.IHSLivePlayController;
import com.ss.android.ugc.core.depend.live.IHSLiveService;
import com.ss.android.ugc.core.depend.live.config.IHSHostConfig;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.flash.FlashReceivePopup;
import com.ss.android.ugc.core.model.popup.PopupScene;
import com.ss.android.ugc.core.qualitystat.FpsReporter;
import com.ss.android.ugc.core.qualitystat.FpsSceneDef;
import com.ss.android.ugc.core.ui.SingleFragmentActivity;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.dialog.FrequencyDialogFactory;
import com.ss.android.ugc.live.dialog.FrequencyDialogFragment;
import com.ss.android.ugc.live.dialog.GpsFrequencyDialog;
import com.ss.android.ugc.live.dialog.LbsFrequencyDialog;
import com.ss.android.ugc.live.dialog.Scene;
import com.ss.android.ugc.live.feed.adapter.BaseTabFeedFragment;
import com.ss.android.ugc.live.feed.adapter.FeedAdapter3;
import com.ss.android.ugc.live.feed.adapter.LocationFeedAdapter;
import com.ss.android.ugc.live.feed.city.data.CityService;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.model.AlertSettings;
import com.ss.android.ugc.live.feed.play.room.BaseFeedRoomPlayComponent;
import com.ss.android.ugc.live.feed.play.room.LocationFeedRoomPlayComponent;
import com.ss.android.ugc.live.feed.viewmodel.FragmentFeedViewModel;
import com.ss.android.ugc.live.feed.widget.BannerSwipeRefreshLayout;
import com.ss.android.ugc.live.follow.flash.FollowFlashPopup;
import com.ss.android.ugc.live.live.model.Room;
import com.ss.android.ugc.live.main.MainActivity;
import com.ss.android.ugc.live.notice.realtimemsg.RealtimeToastCompanion;
import com.ss.android.ugc.live.popup.model.PopupCenter;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.tools.utils.PopupEventV3;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class FeedLocationFragment extends BaseTabFeedFragment implements SingleFragmentActivity.SupportAsyncInflate,
        RealtimeToastCompanion {

    /**
     * Static, so it is shared across instances. setHaveShownDialogInVigo and setupPendantView set
     * it when a dialog is shown, and onDestroyView clears it.
     */
    private static boolean shownDialogInVigo = false;

    public static void setHaveShownDialogInVigo() {
        shownDialogInVigo = true;
    }

    @Inject
    LocationFeedAdapter feedAdapter;
    @Inject
    IHSLiveService liveService;
    @Inject
    IHSHostConfig hostConfig;
    @Inject
    CityService cityInfoRepository;
    /**
     * Assigned in onViewCreated and handed to the play component through liveCoverView().
     */
    public LiveCoverInfoView liveCoverView;
    @Inject
    FeedDataManager feedItemHelper;
    /**
     * Created once per fragment instance and reused if the view is recreated. It is added in
     * onViewCreated and removed in onDestroyView.
     */
    private PermissionListener locationPermissionListener;
    /**
     * Set once a flash popup or an LBS dialog has been shown. addScrollListener then skips the
     * flash popup, and setupPendantView skips the GPS dialog.
     */
    private boolean flashPopupShown;

    @BindView(R.id.gjj)
    protected TextureView textureView;
    @BindView(R.id.gjl)
    protected View surfaceContainer;

    private BaseFeedRoomPlayComponent componentHost;


    private RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            // Reacts only to a single item inserted at position 0. The work is posted so that it
            // runs after the RecyclerView has processed the insertion.
            if (positionStart == 0 && itemCount == 1)
                recyclerView.post(() -> {
                    recyclerView.scrollToPosition(0);
                    StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                    // The array has one entry per span, and only the first span's position is
                    // checked. A value of -1, or 3 or more, skips the span reset.
                    int[] firstVisibleItemPosition =  layoutManager.findFirstVisibleItemPositions(null);
                    //滚到顶部之后（第一个item没有完全消失时）再invalidateSpanAssignments
                    if (firstVisibleItemPosition[0] < 0 || firstVisibleItemPosition[0] >= 3) {
                        return;
                    }
                    layoutManager.invalidateSpanAssignments();
                });
        }
    };
    /**
     * Null means no popup subscription is active. onSetAsPrimaryFragment uses this to avoid
     * subscribing twice.
     */
    private Disposable popupSubscription = null;

    @Override
    protected FeedAdapter3 createAdapter() {
        return feedAdapter;
    }


    @Override
    protected int getLayoutId2() {
        return R.layout.hoc;
    }

    /**
     * Returns 0; the real layout resource comes from getLayoutId2.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected String getPageTab() {
        return "city";
    }

    /**
     * Async inflation is declined, so the inflater passed to setAsyncLayoutInflater is ignored.
     */
    @Override
    public boolean needAsyncInflate() {
        return false;
    }

    @Override
    public void setAsyncLayoutInflater(LifecycleAsyncInflater lifecycleAsyncInflater) {}

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void traceScrollFps() {
        FpsReporter.traceRecyclerView(FpsSceneDef.MAIN_SCROLL.toString(), recyclerView, "city");
    }

    /**
     * Tapping the tab stops the live preview, if a play component was created.
     */
    @Override
    public void onTabBottomClick() {
        super.onTabBottomClick();
        if (componentHost != null) componentHost.stopPerspective(false);
    }

    @Override
    public void onTabTopClick() {
        super.onTabTopClick();
        if (componentHost != null) componentHost.stopPerspective(false);
    }

    /**
     * Disposing and clearing the field lets the next onSetAsPrimaryFragment subscribe again.
     */
    @Override
    public void onUnsetAsPrimaryFragment() {
        super.onUnsetAsPrimaryFragment();
        if (popupSubscription != null) {
            popupSubscription.dispose();
            popupSubscription = null;
        }
    }

    @Override
    protected FragmentFeedViewModel createViewModel() {
        FragmentFeedViewModel viewModel = super.createViewModel();
        // Any positive lazy-time setting makes the view model ignore visibility; zero or negative
        // leaves the base behavior.
        if (SettingKeys2.FEED_LOCATION_LAZY_TIME.getValue()>0 ){
            viewModel.setIgnoreVisible(true);
        }
        return viewModel;
    }

    /**
     * True only when allowShowItem is 2 or 3 (case 2 falls through to 3). Null settings or any
     * other value, such as 1, give false.
     */
    public boolean allowShowGps(){
        AlertSettings settings = SettingKeys2.CITY_GPS_GUIDE_CONFIG.getValue();
        boolean showDialogs = false;
        if (settings ==null){
            return showDialogs;
        }
        switch (settings.getAllowShowItem()){
            case 2:
            case 3:
                showDialogs = true;
        }
        return showDialogs;
    }

    /**
     * Runs from both setUserVisibleHint and onActivityCreated. It does nothing without an
     * activity, which is the case when newInst sets the hint before attachment. Otherwise it acts
     * only while visible. If permission is missing, the first call requests it. Later calls, once
     * the dialog is recorded as shown, fall back to GpsFragment if config allows. With permission
     * already granted, nothing happens.
     */
    private void createSyncDialogView() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        if (getUserVisibleHint()) {
            if (AppConfig2.IS_I18N) {
                setupPendantView(recyclerView);
            } else {
                if (!LocationPermissionHelper.hasLocationPermission(activity)) {
                    if (!LocationPermissionHelper.isDialogShow(activity)) {
                        requestLocationPermission(getActivity());
                    } else if(allowShowGps()) {//hide gps by config
                        GpsFragment.showFragment(getFragmentManager());
                    }
                }
            }
        }
    }

    /**
     * Pairs each registration made in onViewCreated and onSetAsPrimaryFragment, so a recreated
     * view does not leave a second observer or listener behind.
     */
    @Override
    public void onDestroyView() {
        if (popupSubscription != null) {
            popupSubscription.dispose();
            popupSubscription = null;
        }
        if (locationPermissionListener != null)
            PermissionDispatcher.inst().remove(Manifest.permission.ACCESS_FINE_LOCATION, locationPermissionListener);
        feedAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        shownDialogInVigo = false;
        super.onDestroyView();
    }

    /**
     * Popups for the DISCOVER scene are shown only while MainActivity is the current activity.
     * Errors go to EmptyConsumer.INSTANCE.
     */
    @Override
    public void onSetAsPrimaryFragment() {
        super.onSetAsPrimaryFragment();
        if (popupSubscription == null) {
            popupSubscription = PopupCenter.inst().getPopupModel(PopupScene.DISCOVER)
                    .filter(popupModel -> GraphProvider.combinationGraph().activityMonitor().currentActivity() instanceof MainActivity)
                    .subscribe(popupModel -> PopupCenter.inst().showWebviewPopup(getFragmentManager(), popupModel), EmptyConsumer.INSTANCE);
        }
    }

    @Override
    protected void updateActivityEntry(int direction) {
        super.updateActivityEntry(direction);
        // Forwards the scroll direction to the tab model after the base class handles it.
        feedTabModel.setScrollDirect(direction);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility is forwarded to the play component before the dialog check runs again.
        if (componentHost != null) {
            componentHost.setUserVisibleHint(isVisibleToUser);
        }
        createSyncDialogView();
    }

    /**
     * The dialog is recorded as shown right after the request is issued, not when the user
     * answers. Grant and denial each log a click event for "city", and a show event is logged
     * immediately.
     */
    private void requestLocationPermission(Context context) {
        PermissionRequest.with(getActivity()).neverAskDialog(new PermissionRequest.DefaultNeverAskDialog())
                .request(new PermissionCallback() {
                    @Override
                    public void onPermissionDenied(String... permissions) {
                        PopupEventV3.onEventV3Click(Manifest.permission.ACCESS_FINE_LOCATION, false, "city");
                    }

                    @Override
                    public void onPermissionsGrant(String... permissions) {
                        PopupEventV3.onEventV3Click(Manifest.permission.ACCESS_FINE_LOCATION, true, "city");
                    }
                }, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationPermissionHelper.updateDialogShow(context);
        PopupEventV3.onEventV3Show(Manifest.permission.ACCESS_FINE_LOCATION, "city");
    }

    /**
     * The dialog check runs before the play component exists. Without a live service or play
     * controller, the method returns early and componentHost stays null.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        createSyncDialogView();
        if (liveService == null || liveService.getLivePlayController() == null) {
            return;
        }
        componentHost = new LocationFeedRoomPlayComponent(new BaseFeedRoomPlayComponent.PlayComponentHost() {

            @Override
            public Activity activity() {
                return getActivity();
            }

            @Override
            public Lifecycle lifecycle() {
                return getLifecycle();
            }

            @Override
            public TextureView liveTextureView() {
                return textureView;
            }

            @Override
            public FeedAdapter3 adapter() {
                return createAdapter();
            }

            @Override
            public RecyclerView recyclerView() {
                return recyclerView;
            }

            @Override
            public BannerSwipeRefreshLayout swipeRefreshLayout() {
                return swipeRefresh;
            }

            @Override
            public IHSLiveService liveSDKService() {
                return liveService;
            }

            @Override
            public IHSHostConfig liveConfig() {
                return hostConfig;
            }

            @Override
            public LiveCoverInfoView liveCoverView() {
                // The city repository is set again on each call, and this relies on onViewCreated
                // having assigned liveCoverView.
                liveCoverView.setICityInfoRepository(cityInfoRepository);
                return liveCoverView;
            }

            @Override
            public FollowLiveCoverInfoView followliveCoverView() {
                // The city feed has no follow cover view.
                return null;
            }

            @Override
            public IHSLivePlayController livePlayController() {
                return liveService.getLivePlayController();
            }

            @Override
            public View liveSurfaceContainer() {
                // The cast requires the container's parent to be a FrameLayout. Each call pins the
                // container to the right edge.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) surfaceContainer.getLayoutParams();
                layoutParams.gravity = Gravity.RIGHT;
                surfaceContainer.setLayoutParams(layoutParams);
                return surfaceContainer;
            }

            @Override
            public String eventType() {
                return "";
            }
        });
        ((LocationFeedRoomPlayComponent) componentHost).setIsFromCityFeed(true);
        componentHost.setUserVisibleHint(getUserVisibleHint());
        componentHost.init();
    }

    /**
     * Runs after each successful refresh and, only in international builds, schedules either the
     * flash toast or the flash receive popup. The condition groups as (popup present and not yet
     * shown) or (toast non-empty). The base delay is 50 ms. When the GPS guide is on and
     * permission is missing or GPS is off, the alert delay in seconds is added; a setting of 3
     * gives 3050 ms.
     */
    private void addScrollListener(View rootView) {
        if (!AppConfig2.IS_I18N) {
            return;
        }
        Context context = getContext();
        Extra extra = dataModel.extra();
        if (context == null || extra == null) {
            return;
        }
        FlashReceivePopup receivePopup = extra.getFlashReceivePopup();
        String toast = extra.getFlashToast();
        boolean showFinePopup = !TextUtils.isEmpty(toast);
        if (receivePopup != null && !flashPopupShown || showFinePopup) {
            int delay = 50;
            if (SettingKeys2.VIGO_IS_OPEN_GPS_GUIDE.getValue() && (!LocationPermissionHelper.hasLocationPermission(context) || !GpsFrequencyDialog.Companion.isOpenGps(context))) {
                delay += SettingKeys2.VIGO_CITY_LBS_ALERT_DELAY.getValue() * 1000;
            }
            rootView.postDelayed(() -> {
                // The fragment may no longer be active once the delay has passed.
                if (!isActive()) {
                    return;
                }
                // A non-empty toast wins over the popup. Only the popup path sets flashPopupShown,
                // so the toast can reappear on later refreshes.
                if (!showFinePopup) {
                    flashPopupShown = true;
                    new FollowFlashPopup().showFlashExtraPopUp(receivePopup);
                } else {
                    IESUIUtils.displayToast(context, toast);
                }
                V3Utils.newEvent().put("user_id", 0).put("video_id", 0).put("is_login", true).submit("flash_receive_success");
            }, delay);
        }
    }

    /**
     * With the GPS guide setting off, VigoLbsFragment is shown at once, even if rootView is null.
     * Otherwise, after the alert delay in seconds, missing permission leads to the LBS dialog,
     * which also suppresses the flash popup. Granted permission with GPS off leads to the GPS
     * dialog, but only if no flash popup has been shown. A null fragment from the factory shows
     * nothing.
     */
    private void setupPendantView(View rootView) {
        if (!SettingKeys2.VIGO_IS_OPEN_GPS_GUIDE.getValue()) {
            VigoLbsFragment.showDialog(getFragmentManager(), getContext());
            return;
        }
        // onCreateView passes the container, which can be null.
        if (rootView == null) {
            return;
        }
        rootView.postDelayed(() -> {
            if (!isViewValid()) {
                return;
            }
            if (!LocationPermissionHelper.hasLocationPermission(getContext())) {
                FrequencyDialogFragment fragment = FrequencyDialogFactory.INSTANCE.createFragment(Scene.VIGO_CITY_LBS, LbsFrequencyDialog.class);
                if (fragment != null) {
                    shownDialogInVigo = true;
                    fragment.show(getFragmentManager());
                    this.flashPopupShown = true;
                }
            } else if (!flashPopupShown && !GpsFrequencyDialog.Companion.isOpenGps(getContext())) {
                GpsFrequencyDialog fragment = FrequencyDialogFactory.INSTANCE.createFragment(Scene.VIGO_CITY_GPS, GpsFrequencyDialog.class);
                if (fragment != null) {
                    fragment.pageForMoc = "city";
                    shownDialogInVigo = true;
                    fragment.show(getFragmentManager());
                }
            }

        }, SettingKeys2.VIGO_CITY_LBS_ALERT_DELAY.getValue() * 1000);
    }

    /**
     * Creates the fragment for the city tab.
     */
    public static FeedLocationFragment newInst(long tabId, boolean isTab) {
        // The visibility hint is set before the fragment is attached; createSyncDialogView returns
        // early then because there is no activity.
        Bundle args = createTabArguments(tabId);
        FeedLocationFragment fragment = new FeedLocationFragment();
        fragment.setArguments(args);
        fragment.setUserVisibleHint(isTab);
        return fragment;
    }

    @Override
    public void onItemShow(FeedItem item, long tabId) {
        // Room items skip the base item-show handling.
        if (item.item instanceof Room) {
            return;
        }
        super.onItemShow(item, tabId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        liveCoverView = view.findViewById(R.id.ayu);

        // On a location grant, the feed is invalidated and scrolled to the top.
        if (locationPermissionListener == null) {
            locationPermissionListener = new PermissionListener.SimplePermissionListener() {
                @Override
                public void onPermissionGrant(String permission) {
                    super.onPermissionGrant(permission);

                    if (dataModel != null)
                        dataModel.invalidate();

                    recyclerView.scrollToPosition(0);
                }
            };
        }

        feedAdapter.registerAdapterDataObserver(adapterDataObserver);
        // A city-code change refreshes the feed and stops the live preview. register ties the
        // subscription's disposal to the fragment.
        register(cityInfoRepository.subscribeCurrentCityCode().subscribe(s -> {
            if (dataModel != null) {
                dataModel.refresh();
                if (componentHost != null)
                    componentHost.stopPerspective(false);
            }
        }));
        PermissionDispatcher.inst().add(Manifest.permission.ACCESS_FINE_LOCATION, locationPermissionListener);
        // The fragment is the lifecycle owner here. Each successful refresh clears the component's
        // cache and schedules the flash popup.
        dataModel.refreshStat().observe(this, stat -> {
            if (stat.isSuccess()) {
                if (componentHost != null)
                    ((LocationFeedRoomPlayComponent) componentHost).clearFrogCache();
                addScrollListener(view);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // In international builds, when the fragment is visible, the guide dialogs are scheduled
        // as soon as the view is created, in addition to the call from createSyncDialogView.
        if (AppConfig2.IS_I18N && getUserVisibleHint()) {
            setupPendantView(container);
        }
        return view;
    }

}
