/*
 * Shows the page for one circle. onCreate inflates a layout, either directly or through an async
 * inflater chosen by quality settings, and then runs initPage. initPage binds the views, creates
 * the view models and a widget data center, and fills bundleParaMap with tracking values from the
 * intent or saved state. It then asks CircleViewModel to query the circle by id. When circle data
 * arrives, the page stores it, lets the app bar collapse, builds one pager tab per feed order,
 * logs a show event and may query a manager popup. App bar offsets and new intents go to the feed
 * fragments held in offsetListeners and newIntentListeners, and bundleParaMap is handed on to
 * widgets, fragments, trackers and events.
 */
package com.ss.android.ugc.live.community;

import android.app.Activity;
import android.app.ProgressDialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bytedance.common.utility.Lists;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.HsWidgetManager;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.uikit.recyclerview.LoadingStatusView;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.router.SmartRouter;
import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.permission.PermissionRequest;
import com.ss.android.permission.callback.PermissionCallback;
import com.ss.android.ugc.album.Album;
import com.ss.android.ugc.album.MimeType;
import com.ss.android.ugc.album.SelectionCreator;
import com.ss.android.ugc.album.listener.AlbumActionListener;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.circle.ICircleUIService;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.core.model.circle.Circle;
import com.ss.android.ugc.core.model.circle.CircleFeedOrder;
import com.ss.android.ugc.core.model.popup.PopupModel;
import com.ss.android.ugc.core.model.popup.PopupScene;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.rxutils.RxUtils;
import com.ss.android.ugc.core.rxutils.rxlifecycle.LifecycleEvent;
import com.ss.android.ugc.core.setting.QualitySettingKeys;
import com.ss.android.ugc.core.utils.ClipboardUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.statusbar.StatusBarUtils;
import com.ss.android.ugc.core.widget.SSPagerSlidingTabStrip;
import com.ss.android.ugc.core.widget.dialog.DialogManager;
import com.ss.android.ugc.live.community.analytics.CircleUtils;
import com.ss.android.ugc.live.community.analytics.CommunityKeys;
import com.ss.android.ugc.live.community.fragments.CircleFeedFragment;
import com.ss.android.ugc.live.community.fragments.CircleWebFragment;
import com.ss.android.ugc.live.community.fragments.CommunityBaseFragment;
import com.ss.android.ugc.live.community.hotmembers.ui.CircleHotMemberFragment;
import com.ss.android.ugc.live.community.join.ui.CircleJoinDialog;
import com.ss.android.ugc.live.community.join.vm.CircleJoinViewModel;
import com.ss.android.ugc.live.community.manager.ui.CircleManagerAlertDialog;
import com.ss.android.ugc.live.community.manager.vm.CircleManagerViewModel;
import com.ss.android.ugc.live.community.moment.MomentUpdateInfoManager;
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository;
import com.ss.android.ugc.live.community.tracking.circle.CircleTracker;
import com.ss.android.ugc.live.community.tracking.circle.TrackingParams;
import com.ss.android.ugc.live.community.trigger.ShowTrigger;
import com.ss.android.ugc.live.community.videorecord.viewmodel.CircleVideoRecordViewModel;
import com.ss.android.ugc.live.community.viewmodel.CircleViewModel;
import com.ss.android.ugc.live.community.widgets.customviews.NoScrollViewPager;
import com.ss.android.ugc.live.community.widgets.viewwidgets.CircleHeaderInfoWidget;
import com.ss.android.ugc.live.community.widgets.viewwidgets.CircleMiddleInfoWidget;
import com.ss.android.ugc.live.community.widgets.viewwidgets.CircleMissionWidget;
import com.ss.android.ugc.live.community.widgets.viewwidgets.CircleToolbarWidget;
import com.ss.android.ugc.live.popup.model.PopupCenter;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.share.vm.ShareToCopyLinkViewModel;
import com.ss.android.ugc.live.tools.utils.ClickGuard;

import dagger.MembersInjector;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * Registers itself in four roles: observer of the widget data center, listener for app bar
 * offsets, album action listener, and CircleHolder that exposes the loaded circle.
 */
public class CommunityActivity extends InjectableActivity implements Observer<KVData>, AppBarLayout.OnOffsetChangedListener,
        AlbumActionListener, CircleHolder {
    /**
     * Injectors like this one are passed into the widget constructors in bindWidgets, so each
     * widget can be injected with its own dependencies.
     */
    @Inject
    MembersInjector<CircleToolbarWidget> toolbarWidgetInjector;
    @Inject
    MembersInjector<CircleHeaderInfoWidget> headerInfoWidgetInjector;
    @Inject
    MembersInjector<CircleMiddleInfoWidget> middleInfoWidgetInjector;
    @Inject
    MembersInjector<CircleMissionWidget> missionWidgetInjector;

    /**
     * Released in finish, right after the activity is told to finish.
     */
    @Inject
    ListenableMediaPlayer player;
    @Inject
    CommunityMediaRepository circleRepository;
    /**
     * Gets the circle id and the current wall-clock time once, near the end of initPage.
     */
    @Inject
    MomentUpdateInfoManager commuPageTracker;
    @Inject
    IUserCenter userCenter;
    /**
     * Its click trigger is checked and started on every resume, and its click info is reset in
     * initPage and on each new intent.
     */
    @Inject
    ShowTrigger clickTriggerManager;

    @Inject
    ICircleUIService circleUIService;

    /**
     * These views stay null until ButterKnife.bind runs in initPage. When async inflation is on,
     * that happens in the inflater callback rather than inside onCreate.
     */
    @BindView(2131497227)
    SSPagerSlidingTabStrip mTabStrip;
    @BindView(2131498280)
    NoScrollViewPager viewPager;
    @BindView(R.layout.he8)
    AppBarLayout appBarLayout;
    @BindView(R.layout.i_x)
    View headerBottomDivider;
    @BindView(2131495700)
    LoadingStatusView loadingErrorView;

    /**
     * Filled with the tab fragments as the pager adapter creates them. Both lists are cleared
     * before a new tab set is installed and again in onDestroy.
     */
    List<OnOffsetChangedListener> offsetListeners = new ArrayList<>();
    List<OnNewIntentListener> newIntentListeners = new ArrayList<>();

    /**
     * Copy of the circle's feed orders that backs the pager adapter. setupFeedTabs compares new
     * orders against it to skip rebuilding identical tabs.
     */
    public List<CircleFeedOrder> tabList = new ArrayList<>();
    private CircleViewModel circleViewModel;
    ShareToCopyLinkViewModel shareLinkViewModel;
    private CircleJoinViewModel joinViewModel;
    private CircleVideoRecordViewModel videoRecordViewModel;
    private CircleManagerViewModel managerViewModel;
    /**
     * String tracking parameters gathered from plain intent extras, the extra map, saved state and
     * fixed defaults. The map is given to the data center, fragments, trackers and analytics
     * events.
     */
    public HashMap<String, String> bundleParaMap = new HashMap<>();
    /**
     * Taken from the "id" long extra, which falls back to 0 when absent.
     */
    public long circleId;
    /**
     * Null until the first successful query; banned checks, tab selection and routing guard
     * against that.
     */
    public Circle circle;
    /**
     * Assigned once storage permission is granted in onClickPublishPic; its listener is removed in
     * onDestroy.
     */
    public SelectionCreator albumCreator;

    /**
     * Request type of the tab to open first, applied by selectTabByType once tabs are built.
     */
    private String initialTabType;
    HsWidgetManager widgetManager;
    public DataCenter mWidgetDataCenter;
    private CircleTracker aggregationPageTracker;
    private LifecycleAsyncInflater asyncInflater;
    /**
     * Read from OPT_COMMUNITY_ACTIVITY. It picks between the two content layouts and turns the
     * layout preloads on or off.
     */
    private boolean asyncLayoutEnabled;

    @Override
    public Circle getCurrentCircle() {
        return circle;
    }

    @Override
    public Object getQualityScene() {
        return HotsoonUserScene.Community.API;
    }

    /**
     * Retries the circle query from the error view. ClickGuard, keyed on the view id, drops a
     * second tap that comes too quickly.
     */
    final void onErrorViewClick(View v) {
        if (!ClickGuard.isDoubleClick(v.getId())) {
            circleViewModel.queryCircle(circleId);
        }
    }

    @Override
    public void finish() {
        super.finish();
        player.release();
    }

    /**
     * A long press starts recording with isFromLongPress set to true, unless the circle is banned.
     * Returning false reports the long press as not consumed.
     */
    @OnLongClick(2131496378)
    public boolean onLongClickPublishVideo() {
        if (!checkCircleBanned()) {
            startVideoRecord(this, true);
        }
        return false;
    }

    @Override
    protected boolean useImmerseMode() {
        return false;
    }

    /**
     * Pairs with onResume: false stops the page-time recording that true started. The tracker is
     * null when initPage never saw an intent.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (aggregationPageTracker != null) {
            aggregationPageTracker.startRecordCircleAggregationPage(false, circleId);
        }
    }

    /**
     * These fixed values overwrite whatever the map held. initPage calls this before
     * mergeIntentExtras, so the extra map can still override them. For example, an extra map
     * holding event_page "x" leaves "x" in place.
     */
    private void putDefaultBundleParams() {
        bundleParaMap.put("event_page", "circle_aggregation");
        bundleParaMap.put("event_module", "all");
        bundleParaMap.put("label", "circle_aggregation");
    }

    /**
     * Returns true and shows a toast only when a circle is loaded and banned. A circle that has
     * not loaded yet counts as not banned.
     */
    private boolean checkCircleBanned() {
        if (circle != null && circle.isBanned()) {
            IESUIUtils.displayToast(this, R.string.cl8);
            return true;
        }
        return false;
    }

    /**
     * The album callbacks below fire for the picker opened in onClickPublishPic, which registers
     * this activity as its listener. They only log gallery events.
     */
    @Override
    public void onAlbumShow() {
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.CELL_TAKE, "gallery").putModule("gallery")
                .putEnterFrom("hashtag_aggregation").submit("cell_gallery_show");
    }

    @Override
    public void onCancelClick() {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.CELL_TAKE, "gallery").putModule("top").submit("cancel_cell_take");
    }

    @Override
    public int showToastType() {
        return 0;
    }

    @Override
    public void onSureClick() {

    }

    /**
     * The banned check comes first, then ClickGuard with a fixed id filters double taps, and only
     * then does recording start with isFromLongPress set to false.
     */
    @OnClick(2131496378)
    public void onClickPublishVideo() {
        if (!checkCircleBanned()) {
            if (ClickGuard.isDoubleClick(R.id.h5a)) {
                return;
            }
            startVideoRecord(this, false);
        }
    }

    /**
     * Clearing the lists drops the activity's references to the tab fragments.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (albumCreator != null) {
            albumCreator.removeOnBaseActionListener();
        }
        offsetListeners.clear();
        newIntentListeners.clear();
    }

    /**
     * Swaps the default error view for a custom one whose click re-queries the circle. It does
     * nothing if the loading view was not bound.
     */
    private void setupLoadingErrorView() {
        if (loadingErrorView == null) {
            return;
        }
        View view = InflaterProvider.createLayoutInflater(this).inflate(R.layout.i0v, null);
        loadingErrorView.setBuilder(LoadingStatusView.Builder.createDefaultBuilder(this).setErrorView(view));
        view.setOnClickListener(v -> onErrorViewClick(v));
    }

    /**
     * Loads the four header widgets into their container ids. It depends on widgetManager and its
     * data center having been set up earlier in initPage.
     */
    private void bindWidgets() {
        if (widgetManager != null) {
            widgetManager.load(R.id.gou, new CircleToolbarWidget(toolbarWidgetInjector))
                    .load(R.id.as9, new CircleHeaderInfoWidget(headerInfoWidgetInjector))
                    .load(R.id.b1d, new CircleMiddleInfoWidget(middleInfoWidgetInjector))
                    .load(R.id.b1i, new CircleMissionWidget(missionWidgetInjector));
        }
    }

    /**
     * Starts page-time recording again for circleId; onStop ends it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (this.aggregationPageTracker != null) {
            this.aggregationPageTracker.startRecordCircleAggregationPage(true, circleId);
        }
        clickTriggerManager.checkAndStartClickTrigger();
    }

    /**
     * Subscribes on every start to the publish-success popup. The subscription is bound until
     * STOP, so each start/stop cycle gets a fresh one. The filter lets the popup through only when
     * the user came from a video or picture-text publish. Errors are swallowed.
     */
    @Override
    protected void onStart() {
        super.onStart();
        PopupCenter.inst().getPopupModel(PopupScene.PUBLISH_SUCCESS)
                .compose(RxUtils.bindUntilEvent(this, LifecycleEvent.STOP))
                .filter(new Predicate<PopupModel>() {
                    @Override
                    public boolean test(PopupModel popupModel) throws Exception {
                        return PopupCenter.inst().isFromPublish() || PopupCenter.inst().isFromPublishPicText();
                    }
                }).subscribe(new Consumer<PopupModel>() {
            @Override
            public void accept(PopupModel popupModel) throws Exception {
                PopupCenter.inst().showWebviewPopup(getSupportFragmentManager(), popupModel);
            }
        }, throwable -> {
        });
    }

    /**
     * Queues these layouts on the async inflater so later inflation can reuse them. It is skipped
     * when asyncLayoutEnabled is false.
     */
    private void preloadLayouts() {
        if (asyncLayoutEnabled) {
            asyncInflater.preloadView(R.layout.bpr, null);
            asyncInflater.preloadView(R.layout.bpj, null);
            asyncInflater.preloadView(R.layout.bpk, null);
            asyncInflater.preloadView(R.layout.bpl, null);
            asyncInflater.preloadView(R.layout.bpp, null);
            asyncInflater.preloadView(R.layout.bps, null);
            asyncInflater.preloadView(R.layout.bx7, null);
            asyncInflater.preloadView(R.layout.bpo, null);
            asyncInflater.preloadView(R.layout.bph, null);
            asyncInflater.preloadView(R.layout.bvu, null);
        }
    }

    /**
     * Rebuilds the pager only when the circle has feed orders that differ from the current
     * tabList. For example, re-querying a circle whose orders are unchanged keeps the existing
     * adapter and fragments. Both listener lists are cleared first, because the new adapter's
     * getItem registers its fragments again.
     */
    private void setupFeedTabs() {
        List<CircleFeedOrder> tabs = circle.getFeedOrders();
        if (Lists.isEmpty(tabs) || Lists.deepEquals(tabList, tabs)) {
            return;
        }
        offsetListeners.clear();
        newIntentListeners.clear();
        tabList.clear();
        tabList.addAll(tabs);
        int visibility = tabList.size() > 0 ? View.VISIBLE : View.GONE;
        headerBottomDivider.setVisibility(visibility);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return tabList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabList.get(position).title;
            }

            // Picks a fragment by tab. A "circle_topic" tab gets a debate fragment from
            // circleUIService and is not registered as a listener. An ad-type tab gets a web
            // fragment, "hot_members" gets the hot member list, and any other request type gets a
            // union feed fragment. All but the debate fragment must be CommunityBaseFragment,
            // because they are cast so they can be registered and given the data center.
            @Override
            public Fragment getItem(int position) {
                Fragment fragment;

                CircleFeedOrder tab = tabList.get(position);
                if (TextUtils.equals(tab.requestType, "circle_topic")) {
                    fragment = circleUIService.createCircleDebateFragment(2, circleId, 0L);
                } else {
                    if (tab.isADType()) {
                        fragment = CircleWebFragment.Companion.newInstance(tab);
                    } else {
                        if (TextUtils.equals(tab.requestType, "hot_members")) {
                            fragment = CircleHotMemberFragment.newInst(circleId, circle.getTitle(), tab.requestType, bundleParaMap);
                        } else {
                            fragment = CircleFeedFragment.newCircleUnionFeedFragment(
                                    tab.requestType,
                                    circleId,
                                    getString(R.string.ju6),
                                    bundleParaMap
                            );
                        }
                    }
                    offsetListeners.add((CommunityBaseFragment) fragment);
                    newIntentListeners.add((CommunityBaseFragment) fragment);
                    ((CommunityBaseFragment) fragment).setDataCenter(mWidgetDataCenter);
                }
                return fragment;
            }
        });
        // Keeps as many off-screen pages as there are tabs, so the pager creates and registers
        // every tab's fragment, not just the neighbours of the current page.
        viewPager.setOffscreenPageLimit(tabList.size());
        viewPager.canScrollHorizontally(0);
        // The initial tab is selected before the strip is attached, so the strip starts on the
        // chosen tab.
        selectTabByType(initialTabType);
        mTabStrip.setViewPager(viewPager);
        // The page change listener is set on the tab strip. It logs a tab click carrying the
        // selected position's requestType.
        mTabStrip.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                V3Utils.newEvent().putEventType(V3Utils.TYPE.CLICK)
                        .putEventPage("circle_aggregation")
                        .putModule("tab")
                        .put("circle_id", circleId)
                        .put("circle_content", circle.getTitle())
                        .put("tab", tabList.get(position).requestType)
                        .submit("circle_tab_click");
            }
        });
    }

    /**
     * A banned circle stops here. A logged-out user is sent to login, and success re-enters this
     * method. A circle open to debate goes straight to the picture-text post route, with a flag
     * saying whether the current user is a manager. Any other case asks for storage permission
     * before opening the image picker.
     */
    @OnClick(2131496373)
    public void onClickPublishPic() {
        if (!checkCircleBanned()) {
            final IUserCenter userCenter = GraphProvider.combinationGraph().provideIUserCenter();
            if (!userCenter.isLogin()) {
                ILogin.LoginInfo loginInfo = ILogin.LoginInfo.builder(20).promptMsg(ResourceUtils.getString(R.string.j2p)).build();
                GraphProvider.combinationGraph().provideILogin().login(this, new ILogin.Callback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onSuccess(IUser user) {
                        // Running the whole method again repeats the banned and debate checks with
                        // the new login state.
                        onClickPublishPic();
                    }
                }, loginInfo);
            } else if (circle != null && circle.isOpenDebate()) {
                SmartRouter.buildRoute(this, "//circle_pictext_post").withParam("circle_id", circleId)
                        .withParam("circle_title", circle.getTitle())
                        .withParam("enable_open_debate", true)
                        .withParam("enable_create_debate", CircleUtils.isManager(circle, userCenter.currentUserId())).open();
            } else {
                PermissionRequest.with(this)
                        .neverAskDialog(new PermissionRequest.NeverAskDialog() {
                            @Override
                            protected String getPermissionTitle(Activity activity, String... permissions) {
                                return activity.getResources().getString(R.string.ix9);
                            }

                            @Override
                            protected String getPermissionMessage(Activity activity, String... permission) {
                                return activity.getResources().getString(R.string.ix8);
                            }
                        }).request(new PermissionCallback() {
                    @Override
                    public void onPermissionsGrant(String... permission) {
                        albumCreator = Album.from(CommunityActivity.this)
                                .choose(MimeType.ofImage());
                        // Up to 9 images, no camera capture. The picked paths come back to
                        // onActivityResult under request code 520.
                        albumCreator.maxSelectable(9).nextStepAlwaysEnable(true)
                                .autoHideToolbarOnSingleTap(true)
                                .showSingleMediaType(true)
                                .countable(true)
                                .capture(false)
                                .setOnBaseActionListener(CommunityActivity.this)
                                .forResult(520);
                        TrackingParams params = new TrackingParams(bundleParaMap);
                        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.CELL_TAKE, params.getPage())
                                .putModule("bottom")
                                .putEnterFrom(params.getEnterFrom())
                                .putRequestId(params.getRequestId())
                                .put("circle_id", circleId)
                                .put("circle_content", circle != null ? circle.getTitle() : "")
                                .put("video_id", bundleParaMap.get("video_id"))
                                .put("superior_page_from", bundleParaMap.get("superior_page_from"))
                                .submit("cell_take_click");
                    }

                    @Override
                    public void onPermissionDenied(String... permission) {

                    }
                }, android.Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }
    }

    /**
     * Copies the COMMU_EXTRA_MAP entries over existing keys in bundleParaMap. A missing extra, or
     * one that is not a HashMap, leaves the map unchanged. It is called both on first setup and
     * for each new intent.
     */
    private void mergeIntentExtras(Intent intent) {
        if (intent != null && intent.getSerializableExtra(CommunityKeys.COMMU_EXTRA_MAP) != null) {
            Serializable data = intent.getSerializableExtra(CommunityKeys.COMMU_EXTRA_MAP);
            if (data instanceof HashMap) {
                bundleParaMap.putAll((HashMap<String, String>) data);
            }
        }
    }

    /**
     * The only data center key observed here is "scroll_to_top", which expands the app bar fully.
     */
    @Override
    public void onChanged(KVData kvData) {
        if (kvData != null && "scroll_to_top".equals(kvData.getKey())) {
            if (appBarLayout != null) {
                resetAppBarOffset(appBarLayout);
            }
        }
    }

    /**
     * initPage writes these two values back into the intent after recreation, before it reads any
     * extras.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("id", circleId);
        outState.putSerializable(CommunityKeys.COMMU_EXTRA_MAP, bundleParaMap);
    }

    /**
     * An offset of 0 is the fully expanded position. For example, an app bar collapsed to -300
     * snaps back to 0. Behaviours that are not AppBarLayout.Behavior are left alone.
     */
    private void resetAppBarOffset(AppBarLayout appBarLayout) {
        if (appBarLayout == null) {
            return;
        }
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = lp.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBar = (AppBarLayout.Behavior) behavior;
            if (appBar.getTopAndBottomOffset() != 0) {
                appBar.setTopAndBottomOffset(0);
            }
        }
    }

    /**
     * Expands the header first, then merges the new extras, so tab selection and the fragments see
     * updated values. A missing tab type selects the first tab. setIntent is not called, so
     * getIntent still returns the launching intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        resetAppBarOffset(appBarLayout);
        mergeIntentExtras(intent);
        selectTabByType(intent != null ? intent.getStringExtra("CIRCLE_AGGREGATION_TAB_TYPE") : "");
        for (OnNewIntentListener listener : newIntentListeners) {
            listener.onNewIntent(intent);
        }
        clickTriggerManager.resetClickInfo();
    }

    /**
     * Translucent status is set on KitKat and later. When async layout is enabled in the settings,
     * initPage runs only in the inflater callback. Until then, the view models, tracker and widget
     * manager are still unset.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtils.translateStatusBar(getWindow(), false);
        asyncInflater = LifecycleAsyncInflater.of(this, this);
        asyncLayoutEnabled = QualitySettingKeys.OPT_COMMUNITY_ACTIVITY.getValue();
        int layoutId = asyncLayoutEnabled ? R.layout.bvo : R.layout.bvn;
        if (QualitySettingKeys.ASYNC_LAYOUT_OPTION.getValue().getCommunityActivity()) {
            asyncInflater.inflate(layoutId, null, (view, layoutResId, parent) -> {
                setContentView(view);
                initPage(savedInstanceState, view);
            });
        } else {
            View view = InflaterProvider.createLayoutInflater(this).inflate(layoutId, null);
            setContentView(view);
            initPage(savedInstanceState, view);
        }
    }

    /**
     * Called on every circle emission, but the managerViewModel null check makes the query and
     * observer set up only once per activity.
     */
    private void setupManagerPopup(Circle circle) {
        // 当前用户是圈主时，查询并展示圈子等级变化弹窗
        if (null != circle.getManager() &&
                circle.getManager().getId() == userCenter.currentUserId()
                && managerViewModel == null) {
            managerViewModel = ViewModelProviders.of(this, viewModelFactory.get()).get(CircleManagerViewModel.class);
            managerViewModel.getManagerLevelChangeAlertData().observe(this, levelData -> {
                if (levelData != null) {
                    CircleManagerAlertDialog.show(this, levelData);
                }
            });
            managerViewModel.queryManagerPopUpData(circle.getId(), null);
        }
    }

    /**
     * A null or empty enter_from is logged as "". The other values go in as the map holds them,
     * including null.
     */
    private void reportCircleShow(Circle circle) {
        String bundleEnterFrom = bundleParaMap.get("enter_from");
        String enterFrom = TextUtils.isEmpty(bundleEnterFrom) ? "" : bundleEnterFrom;
        String sourceId = bundleParaMap.get("source_id");

        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.FUNCTION, "circle_aggregation").putEnterFrom(enterFrom)
                .putSource(bundleParaMap.get("source")).put("circle_id", circleId)
                .put("source_id", sourceId)
                .put("circle_content", circle.getTitle())
                .put("video_id", bundleParaMap.get("video_id"))
                .putLogPB(bundleParaMap.get("log_pb"))
                .putRequestId(bundleParaMap.get("request_id"))
                .put("superior_page_from", bundleParaMap.get("superior_page_from"))
                .submit("circle_aggregation_show");
    }

    /**
     * Sets the scroll flags on the app bar's first child. Scroll plus exit-until-collapsed lets it
     * scroll away down to its minimum height; 0 pins it. initPage passes false, and the circle
     * observer passes true once data loads.
     */
    private void setAppBarScrollFlags(boolean canScroll) {
        if (appBarLayout != null && appBarLayout.getChildAt(0) != null) {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) appBarLayout.getChildAt(0).getLayoutParams();
            if (canScroll) {
                params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                        AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            } else {
                params.setScrollFlags(0);
            }
        }
    }

    /**
     * Falls back to position 0 when the type is empty, no circle is loaded or nothing matches. For
     * example, orders [a, b, hot_members] with type "hot_members" give position 2.
     */
    private void selectTabByType(String tabType) {
        if (null == viewPager) {
            return;
        }
        int position = 0;
        if (!TextUtils.isEmpty(tabType) && circle != null && !Lists.isEmpty(circle.getFeedOrders())) {
            List<CircleFeedOrder> tabs = circle.getFeedOrders();
            for (int i = 0; i < tabs.size(); i++) {
                if (TextUtils.equals(tabs.get(i).requestType, tabType)) {
                    position = i;
                    break;
                }
            }
        }
        viewPager.setCurrentItem(position);
    }

    /**
     * Fragments receive the raw negative offset. The data center stores its absolute value, so an
     * offset of -120 is stored as 120.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (!asyncLayoutEnabled) {
        }
        for (OnOffsetChangedListener listener : offsetListeners) {
            listener.onOffsetChanged(appBarLayout, offset);
        }
        if (mWidgetDataCenter != null) {
            mWidgetDataCenter.put("appbar_scroll_offset", Math.abs(offset));
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * A null map is replaced with an empty one, so the COMMU_EXTRA_MAP extra is always present for
     * mergeIntentExtras.
     */
    public static void start(Context context, long id, HashMap<String, String> bundle) {
        if (null == bundle) {
            bundle = new HashMap<>();
        }
        Intent intent = new Intent(context, CommunityActivity.class);
        intent.putExtra("id", id);
        intent.putExtra(CommunityKeys.COMMU_EXTRA_MAP, bundle);
        context.startActivity(intent);
    }

    /**
     * Creates the view model and its three observers only on the first call. A dialog message of 0
     * or less dismisses the progress dialog; a positive one shows a non-cancelable dialog. start
     * receives the extra map of the launching intent rather than bundleParaMap.
     */
    private void startVideoRecord(FragmentActivity activity, boolean isFromLongPress) {
        if (videoRecordViewModel == null) {
            videoRecordViewModel = ViewModelProviders.of(this, viewModelFactory.get()).get(CircleVideoRecordViewModel.class);
            videoRecordViewModel.showDialog().observe(activity, message -> {
                if (message <= 0) {
                    DialogManager.dismiss(activity);
                } else {
                    ProgressDialog progressDialog = DialogManager.show(activity, message);
                    if (progressDialog != null) {
                        progressDialog.setCancelable(false);
                    }
                }
            });
            videoRecordViewModel.toast().observe(activity, message -> IESUIUtils.displayToast(activity, message));
            videoRecordViewModel.onRequestSuccess().observe(activity, request -> request.apply(activity));
        }
        videoRecordViewModel.start(circle, (HashMap<String, String>) getIntent().getSerializableExtra(CommunityKeys.COMMU_EXTRA_MAP), isFromLongPress);
    }

    /**
     * Views are bound before anything touches them. The data center and widgets are set up before
     * extras are read. The order of the map steps decides precedence: plain enter_from and source
     * only fill missing keys, the defaults come next, and the extra map overrides both. For
     * example, a plain enter_from "feed" with a map value "search" ends as "search". The tracker
     * is built only after the map is complete.
     */
    private void initPage(Bundle savedInstanceState, View rootView) {
        ButterKnife.bind(this);
        preloadLayouts();

        preloadLayouts();
        preloadLayouts();
        clickTriggerManager.resetClickInfo();
        setupLoadingErrorView();
        appBarLayout.addOnOffsetChangedListener(this);
        setAppBarScrollFlags(false);
        viewPager.setNoScroll(false);
        Intent intent = getIntent();

        circleViewModel = ViewModelProviders.of(this, viewModelFactory.get()).get(CircleViewModel.class);
        joinViewModel = ViewModelProviders.of(this, viewModelFactory.get()).get(CircleJoinViewModel.class);
        shareLinkViewModel = ViewModelProviders.of(this, viewModelFactory.get()).get(ShareToCopyLinkViewModel.class);
        widgetManager = HsWidgetManager.of(this, rootView);
        widgetManager.setLifecycleAsyncInflater(asyncInflater);
        mWidgetDataCenter = DataCenter.create(ViewModelProviders.of(this), this);
        widgetManager.setDataCenter(mWidgetDataCenter);
        mWidgetDataCenter.observe("scroll_to_top", this);
        bindWidgets();

        if (intent != null) {
            if (savedInstanceState != null) {
                intent.putExtra("id", savedInstanceState.getLong("id"));
                intent.putExtra(CommunityKeys.COMMU_EXTRA_MAP, savedInstanceState.getSerializable(CommunityKeys.COMMU_EXTRA_MAP));
            }
            // A missing id leaves circleId at 0, which is still queried.
            circleId = intent.getLongExtra("id", 0);
            String enterFrom = intent.getStringExtra("enter_from");
            initialTabType = intent.getStringExtra("CIRCLE_AGGREGATION_TAB_TYPE");
            // The publish id is copied only when the extra exists, so an absent one adds no key.
            if (intent.hasExtra("om.ss.android.ugc.live.intent.extra.MAIN_SHORT_VIDEO_PUBLISH_ID")) {
                bundleParaMap.put("om.ss.android.ugc.live.intent.extra.MAIN_SHORT_VIDEO_PUBLISH_ID",
                        intent.getStringExtra("om.ss.android.ugc.live.intent.extra.MAIN_SHORT_VIDEO_PUBLISH_ID"));
            }
            String sourceId = intent.getStringExtra("source_id");
            if (!bundleParaMap.containsKey("enter_from")) {
                bundleParaMap.put("enter_from", enterFrom);
            }
            String source = intent.getStringExtra("source");
            if (!bundleParaMap.containsKey("source")) {
                bundleParaMap.put("source", source);
            }
            bundleParaMap.put("source_id", sourceId);
            putDefaultBundleParams();

            mergeIntentExtras(intent);
            aggregationPageTracker = new CircleTracker(new TrackingParams(bundleParaMap));
            widgetManager.getDataCenter().put("com.ss.android.ugc.live.community.COMMUNITY_HASH_TAG_ID", circleId);
            widgetManager.getDataCenter().put(CommunityKeys.COMMU_EXTRA_MAP, bundleParaMap);
            circleViewModel.queryCircle(circleId);
            // Every non-null emission reruns all of these steps. setupFeedTabs skips unchanged
            // tabs, but the show event is logged again, for example after a re-query on login.
            circleViewModel.getCircleData().observe(this, circle -> {
                if (circle != null) {
                    loadingErrorView.setVisibility(View.GONE);
                    this.circle = circle;
                    // Stored as "banned_status" or an empty string, never null.
                    bundleParaMap.put("is_current_user_has_banned", circle.isBanned() ? "banned_status" : "");
                    setAppBarScrollFlags(true);
                    setupFeedTabs();
                    reportCircleShow(circle);
                    setupManagerPopup(circle);
                }
            });
            // Shows the error view, whose tap re-queries the circle through onErrorViewClick.
            circleViewModel.getCircleQueryError().observe(this, throwable -> {
                IESUIUtils.displayToast(CommunityActivity.this, R.string.jr_);
                loadingErrorView.setVisibility(View.VISIBLE);
                loadingErrorView.showError();
            });
            // Status 2 shows the join toast, status 0 shows a different toast, and any other value
            // shows nothing.
            joinViewModel.getJoinStatus().observe(this, joinStatus -> {
                if (joinStatus != null) {
                    if (joinStatus == 2) {
                        CircleUtils.showJoinCircleToast(CommunityActivity.this);
                    }
                    if (joinStatus == 0) {
                        IESUIUtils.displayToast(CommunityActivity.this, R.string.juj);
                    }
                }
            });
            joinViewModel.getPrivateJoinPopup().observe(this, data -> {
                if (data != null) {
                    CircleJoinDialog.show(CommunityActivity.this, data, "circle_aggregation", source);
                }
            });
            joinViewModel.getJoinOrQuitError().observe(this, throwable -> {
                ApiErrorHelper.handleException(CommunityActivity.this, throwable);
            });
        }
        commuPageTracker.updateCommuPageShowTime(circleId, System.currentTimeMillis());
        // Any exception while copying the link is swallowed, and the toast is skipped with it.
        shareLinkViewModel.getLinkCommand().observe(this, links -> {
            try {
                ClipboardUtils.setPrimaryText(links);
                IESUIUtils.displayToast(CommunityActivity.this, R.string.im0);
            } catch (Exception e) {
            }
        });

        // Only login transitions re-query the circle; other state changes are filtered out.
        register(userCenter.currentUserStateChange().filter(input -> {
            return input.getStatus() == IUserCenter.Status.Login;
        }).subscribe(input -> {
            circleViewModel.queryCircle(circleId);
        }, throwable -> {
        }));

        // A change to the cover, bulletin or member nickname marks the loaded circle's info as
        // changed by setting status 1.
        register(
                circleRepository.subscribeCoverObservable(circleId).subscribe(aBoolean -> circle.setInfoChangeStatus(1), throwable -> {
                }));
        register(circleRepository.subscribeBulletinObservable(circleId)
                .subscribe(input -> circle.setInfoChangeStatus(1), throwable -> {
                }));
        register(circleRepository.subscribeMemberNicknameObservable(circleId)
                .subscribe(input -> circle.setInfoChangeStatus(1), throwable -> {
                }));
        // A pair that is null, or has a null second value, is ignored; otherwise its second value
        // becomes the circle's private status.
        register(circleRepository.subscribePrivateStatusObservable(circleId).subscribe(input -> {
            if (input == null || input.second == null) {
                return;
            }
            circle.setPrivateStatus(input.second);
        }, throwable -> {
        }));
    }

    /**
     * Code 520 is the image picker. The selected paths go to the picture-text post route, and a
     * null result, as when the picker is cancelled, does nothing. Code 4369 shows a toast only
     * when the result is RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 520:
                if (data != null) {
                    ArrayList<String> imageList = data.getStringArrayListExtra("extra_result_selection_path");
                    SmartRouter.buildRoute(this, "//circle_pictext_post").withParam("circle_id", circleId)
                            .withParam("image_path_list", imageList)
                            .withParam("circle_title", circle != null ? circle.getTitle() : "").open();
                }
                break;
            case 4369:
                if (resultCode == RESULT_OK) {
                    IESUIUtils.displayToast(CommunityActivity.this, R.string.ix0);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Builds the tracking map from the arguments. The ids are stored as decimal strings, so
     * videoId 42 becomes "42". A null context does nothing.
     */
    public static void start(Context context, long circleId, long videoId, String requestId, String logpb, String enterFrom,
                             String source, String superiorPageFrom) {
        if (context == null) {
            return;
        }
        HashMap<String, String> bundle = new HashMap<>();
        bundle.put("enter_from", enterFrom);
        bundle.put("video_id", String.valueOf(videoId));
        bundle.put("request_id", requestId);
        bundle.put("log_pb", logpb);
        bundle.put("superior_page_from", superiorPageFrom);
        bundle.put("source", source);
        bundle.put("id", circleId + "");
        start(context, circleId, bundle);
    }

    /**
     * The same as the id overload, but it takes the id from the circle and does nothing when
     * either the context or the circle is null.
     */
    public static void start(Context context, Circle circle, long videoId, String requestId, String logpb, String enterFrom,
                             String source, String superiorPageFrom) {
        if (context != null && circle != null) {
            HashMap<String, String> bundle = new HashMap<>();
            bundle.put("enter_from", enterFrom);
            bundle.put("video_id", String.valueOf(videoId));
            bundle.put("request_id", requestId);
            bundle.put("log_pb", logpb);
            bundle.put("superior_page_from", superiorPageFrom);
            bundle.put("source", source);
            bundle.put("id", "" + circle.getId());
            start(context, circle.getId(), bundle);
        }
    }

    /**
     * Implemented by the tab fragments, which are registered in getItem and called from
     * onNewIntent.
     */
    public interface OnNewIntentListener {
        void onNewIntent(Intent intent);
    }

    /**
     * Also implemented by the tab fragments, which receive every offset change from
     * onOffsetChanged.
     */
    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBar, int verticalOffset);
    }
}
