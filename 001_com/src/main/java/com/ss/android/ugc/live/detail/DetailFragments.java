/*
 * Hosts a vertically paged detail screen whose pages are child fragments built from FeedItem lists
 * held by an activity-scoped DetailListViewModel. onCreateView binds the views and wires two
 * openness subjects to fade the content, guide and title bar. onViewCreated then runs initData,
 * bindFlameProgress, initPager and setupViews in that order, and skips the last three when
 * initData cannot start the list. FragmentStubAdapter turns each FeedItem into a fragment chosen
 * by the item's class and can wrap early pages in a delayed DetailLazyFragment. Page-change
 * listeners keep the current item, shared view models, author nav, bottom bar and flame operator
 * in step with the pager.
 */
package com.ss.android.ugc.live.detail;

import static com.ss.android.ugc.core.config.AppConfig2.IS_I18N;
import static com.ss.android.ugc.live.setting2.PreferenceKeys.FOLLOW_DETAIL_FIRST_TIME;
import static com.ss.android.ugc.live.setting.SettingKeys2.ENABLE_DRAW_LOADING_FOOTER;

import android.animation.ValueAnimator;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.android.live.core.rxutils.autodispose.AutoDispose;
import com.bytedance.android.livesdkapi.TTLiveSDK;
import com.bytedance.android.livesdkapi.depend.live.c;
import com.bytedance.android.livesdkapi.depend.live.f;
import com.bytedance.android.livesdkapi.depend.live.g;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.jedi.arch.IReceiver;
import com.bytedance.jedi.ext.adapter.JediViewHolder;
import com.bytedance.widget.Widget;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.download.api.model.DownloadShortInfo;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.depend.live.IHSLiveService;
import com.ss.android.ugc.core.depend.network.INetworkMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.jedi.ViewHolderInjectorProvider;
import com.ss.android.ugc.core.jedi.WidgetInjectorProvider;
import com.ss.android.ugc.core.analytics.ALogWrapper;
import com.ss.android.ugc.core.model.Lottery;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.nav.SideNavChecker;
import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.core.operators.base.DefaultDataProvider;
import com.ss.android.ugc.core.operators.base.ViewCellFragmentOperator;
import com.ss.android.ugc.core.operators.base.ViewEventAdapter;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.qualitystat.FpsReporter;
import com.ss.android.ugc.core.qualitystat.FpsSceneDef;
import com.ss.android.ugc.core.setting.ISettingService;
import com.ss.android.ugc.core.setting.InvariantSettingKey;
import com.ss.android.ugc.core.setting.SettingKey;
import com.ss.android.ugc.core.ui.BaseFragment;
import com.ss.android.ugc.core.ui.LazyFragment;
import com.ss.android.ugc.core.ui.Xml2Code;
import com.ss.android.ugc.core.utils.AppUtils;
import com.ss.android.ugc.core.utils.AudioFocusUtils;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.StatusBarUtils2;
import com.ss.android.ugc.core.utils.StringMapCreator;
import com.ss.android.ugc.core.utils.TimeFormatUtils2;
import com.ss.android.ugc.core.utils.ToastUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.VerticalViewPager;
import com.ss.android.ugc.flameapi.switches.FlameSettings;
import com.ss.android.ugc.live.ad.VideoAdFragmentFactory;
import com.ss.android.ugc.live.ad.detail.AdDetailFragment;
import com.ss.android.ugc.live.app.initialization.PreloadCache;
import com.ss.android.ugc.live.detail.d.RampAlphaEvaluator;
import com.ss.android.ugc.live.detail.nav.AuthorNavFragment;
import com.ss.android.ugc.live.detail.nav.DetailNavAdapter;
import com.ss.android.ugc.live.detail.nav.DetailNavManager;
import com.ss.android.ugc.live.detail.style.DetailStyleHelper;
import com.ss.android.ugc.live.detail.click.ActivityTranslucentHelper;
import com.ss.android.ugc.live.detail.ui.DetailContentLayout;
import com.ss.android.ugc.live.detail.ui.DetailFragment;
import com.ss.android.ugc.live.detail.ui.DrawDetailFragment;
import com.ss.android.ugc.live.detail.ui.FeedDetailFragment;
import com.ss.android.ugc.live.detail.ui.flame.FlameVideoPlayListener;
import com.ss.android.ugc.live.detail.vm.DetailAdaptFullScreenViewModel;
import com.ss.android.ugc.live.detail.vm.DetailAndProfileViewModel;
import com.ss.android.ugc.live.detail.vm.DetailBottomCommentEventViewModel;
import com.ss.android.ugc.live.detail.vm.DetailGuideViewModel;
import com.ss.android.ugc.live.detail.vm.DetailListViewModel;
import com.ss.android.ugc.live.detail.vm.DetailScrollAndSlideViewModel;
import com.ss.android.ugc.live.detail.vm.DetailVideoPreloadViewModel;
import com.ss.android.ugc.live.detail.vm.FollowVideoFeedViewModel;
import com.ss.android.ugc.live.detail.vm.PlayableAdViewModel;
import com.ss.android.ugc.live.detail.vm.UploadEventViewModel;
import com.ss.android.ugc.live.detail.vm.DetailListViewModelFactory;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.feed.data.DetailCenter;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.ItemTabIdProvider;
import com.ss.android.ugc.live.feed.PrimaryFeedFragment;
import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig;
import com.ss.android.ugc.live.feed.repository.ItemRepository;
import com.ss.android.ugc.live.feed.repository.follow.FollowFeedChecker;
import com.ss.android.ugc.live.follow.FollowFeedKeys;
import com.ss.android.ugc.live.live.model.Room;
import com.ss.android.ugc.live.live.provider.RoomListProviders;
import com.ss.android.ugc.live.main.fragment.PrimaryFragmentListener;
import com.ss.android.ugc.live.main.fragment.RefreshStatusProvider;
import com.ss.android.ugc.live.main.fragment.TabTopClickListener;
import com.ss.android.ugc.live.main.fragment.UserRefreshListener;
import com.ss.android.ugc.live.setting.DelayConfig;
import com.ss.android.ugc.live.setting.PlaybackSettingKeys;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.tools.utils.ZoomAnimationUtils;
import com.ss.android.ugc.thermometer.annotation.MeasureFunction;

import dagger.Lazy;
import dagger.android.AndroidInjector;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * The listener interfaces let a host call in with primary, tab-top, refresh, key and playback
 * events. Primary changes go to drawController and the current child fragment, refresh requests go
 * to detailListViewModel, and key events go to the current child through fragmentAdapter.
 */
public class DetailFragments extends BaseFragment implements com.ss.android.ugc.core.di.Injectable, KeyDownHandler, DetailPositionProvider, FlameVideoPlayListener, ItemTabIdProvider, PrimaryFragmentListener, RefreshStatusProvider, TabTopClickListener, UserRefreshListener {
    private static final String DETAIL_PUSH_TYPE = "com.ss.android.ugc.live.intent.extra.DETAIL_PUSH_TYPE";
    /**
     * Read in onCreateView when no pre-inflated view is cached: true builds a DetailContentLayout,
     * false builds the view through Xml2Code.
     */
    private static final SettingKey<Boolean> detailUseXmlViewKey = new InvariantSettingKey("detail_use_xml_view", false);
    private static final String PUSH_SLIDE = "extra_key_detail_push_slide";
    private static final String PUSH_USER_ID = "extra_key_detail_push_user_id";
    private static final String ENCRYPTED_ID = "encryptedId";
    private static final String KEY_POS_KEY = "key_pos_key";
    /**
     * Checked in onViewCreated; when true and not in one-draw mode, status-bar height updates
     * resize the spacer and push the content container down.
     */
    private static final SettingKey<Boolean> showStatusBarWhenFullScreenKey = new InvariantSettingKey("show_status_bar_when_full_screen", Boolean.valueOf(false));
    private static final String EXTRA_MIX_ID = "extra_mix_id";
    /**
     * Read from the arguments in initData and replaced by tryUpdateFeedDataKey whenever the paged
     * list emits, so fragments created or instantiated later receive the latest key.
     */
    public FeedDataKey feedDataKey;
    String enterFrom;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    DetailAndProfileViewModel detailProfileViewModel;
    @Inject
    IPreloadService preloadService;
    public DetailListViewModel detailListViewModel;
    @Inject
    SideNavChecker sideNavChecker;
    @Inject
    ISettingService settingService;
    @Inject
    IUserCenter userCenter;
    @Inject
    FeedDataManager feedRepo;
    /**
     * Media id from the "media_id" argument, 0 when absent. refreshIfSingle passes it to
     * refreshDrawList, and a value of 2 sets isSpecialId.
     */
    public long id;
    private String mixId;
    private String encryptedId;
    public String tabContent;
    public String searchContent;
    /**
     * Id of the item on the selected page, -1 when that page has no item. onFinish passes it to
     * reportCloseVideo, which skips -1.
     */
    public long curMediaId = -1L;
    View contentView;
    View statusBarSpacer;
    /**
     * Number of pages after the current one that preloadNextItems hands to the preload service,
     * taken from PRELOAD_VIDEO_COUNT in initData.
     */
    int preloadCount;
    public ZoomAnimationUtils.ZoomInfo startInfo;
    public MyDetailFragmentPageAdapter fragmentAdapter;
    @Inject
    com.ss.android.ugc.live.main.godetail.controller.DetailLaunchState mDetailLaunchState;
    /**
     * Set when the first page listener starts a c fragment under VIDEO_LIVE_MIX_OPT 1. Once set,
     * setPrimaryItem no longer starts c fragments itself in that mode.
     */
    public boolean liveIsStarted;
    /**
     * True from onCreateView until the first setPrimaryItem page change, which seeds the openness
     * subjects once. It also makes createLiveRoomFragment report "click" as the enter type for the
     * first page.
     */
    public boolean mIsFirstPrimaryItem;
    /**
     * Fed during swipes with a value from 0 to 1 that blends live and non-live pages. The mapped
     * and clamped value drives the content and guide alpha; see onCreateView.
     */
    public BehaviorSubject<Float> mMediaFragmentOpenness;
    public BehaviorSubject<Float> mSimpleFragmentOpenness;
    VerticalViewPager viewPager;
    com.ss.android.ugc.live.detail.widget.DetailPagerView scrollContainer;
    ViewGroup contentContainer;
    View titleBarBack;
    View titleBarMore;
    View bottomActionView;
    TextView bottomCommentInput;
    View guideView;
    private ValueAnimator guideAnimator;
    View authorNavView;
    TextView authorNavTitle;
    View authorNavDivider;
    private String flameTaskToken;
    public boolean pushSlide;
    public int pushType;
    public long pushUserId;
    private boolean isSpecialId;
    /**
     * Pager index last resolved from detailListViewModel.pos(); onPageSelected uses it to seed
     * lastPosition while lastPosition is still -1.
     */
    public int lastDetailFragmentPosition;
    @Inject
    com.ss.android.ugc.live.feed.data.DetailCenter feedItemCache;
    /**
     * Pager index of the previously selected page. -1 until the first onPageSelected, which
     * compares it with the new position to detect a real slide.
     */
    public int lastPosition = -1;
    @Inject
    INetworkMonitor networkMonitor;
    View navContainer;
    RecyclerView navRecyclerView;
    @Inject
    Lazy<ILaunchMonitor> launchMonitorLazy;
    @Inject
    FollowFeedChecker followRepository;
    @Inject
    DetailNavManager navViewModel;
    @Inject
    PrimaryFeedFragment drawController;
    private DetailNavAdapter navAdapter;
    private FollowVideoFeedViewModel followVideoFeedViewModel;
    private DetailGuideViewModel detailGuideViewModel;
    public DetailBottomCommentEventViewModel detailBottomCommentEventViewModel;
    private DetailAdaptFullScreenViewModel adaptFullScreenViewModel;

    /**
     * Latch set during a swipe when an ad page is involved; onPageScrolled clears it again when
     * the offset returns to 0.
     */
    public boolean hasBindDownloadInfo;

    private DetailScrollAndSlideViewModel scrollAndSlideViewModel;

    /**
     * Status-bar height applied as the content container's top margin on KitKat and later. It is
     * passed to embedded live room fragments so they can offset their own layer.
     */
    private int interactionMarginTop;

    //是否有制作中的视频
    private boolean hasFlameTask;
    private UploadEventViewModel uploadEventViewModel;

    public com.bytedance.apm.m.a.b fpsTracer;

    private DetailVideoPreloadViewModel preloadViewModel;
    private ViewCellFragmentOperator flameOperator;

    /**
     * Reused buffer; preloadNextItems clears and refills it on each preload request.
     */
    private List<IPlayable> preloadList = new ArrayList<>();

    @Inject
    Lazy<PreloadCache> layoutCacheLazy;

    @Inject
    DetailListViewModelFactory detailListFactory;

    /**
     * Restores the bottom comment input after a swipe settles, because the partial-swipe fade in
     * onPageScrolled may have hidden it or changed its alpha. Nothing changes unless the item is
     * non-null and isRealAdaptFullScreen holds. Ads that allow a bottom comment show the input.
     * Other custom or native ads hide it when they use feed UI style, are not full-screen, or have
     * a bottom action button. Non-ad items hide it for type 7 and video-chat topics. INVISIBLE
     * keeps the input's layout space.
     */
    public void resetVisibility(FeedItem feedItem) {
        if (feedItem != null && isRealAdaptFullScreen()) {
            if (AdHelper.isAdEnableBottomComment(feedItem)) {
                this.bottomCommentInput.setVisibility(View.VISIBLE);
            } else if (AdHelper.isCustomAd(feedItem) || AdHelper.isNativeAd(feedItem)) {
                if (AdHelper.isFeedUIStyle(feedItem) || !AdHelper.isMatchFullScreen(feedItem)) {
                    this.bottomCommentInput.setVisibility(View.INVISIBLE);
                } else {
                    if (AdHelper.isBottomActionBtn(feedItem)) {
                        this.bottomCommentInput.setVisibility(View.INVISIBLE);
                    } else {
                        this.bottomCommentInput.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (feedItem.type != 7 && !isVideoChatTopic2(feedItem)) {
                    this.bottomCommentInput.setVisibility(View.VISIBLE);
                } else {
                    this.bottomCommentInput.setVisibility(View.INVISIBLE);
                }
            }
            // Resets any alpha left by the cross-fade in onPageScrolled, whichever visibility was
            // chosen above.
            this.bottomCommentInput.setAlpha(1);
        }

    }

    @Inject
    DiffStreamConfig mDiffStreamConfig;

    @Inject
    com.ss.android.ugc.live.detail.slide.VideoSlideTips loadMoreController;
    public String extraFrom;

    @Override
    public long getItemTabId() {
        return 12L;
    }

    /**
     * Forwards to dispatchPrimary, which defers the work when drawController is not yet injected.
     */
    @Override
    public void onSetAsPrimaryFragment() {
        dispatchPrimary();
    }

    /**
     * Writes the argument Bundle that initData reads back. extraBundle is copied first, so the
     * named keys written afterwards replace any same-named entries from it. Keys read by initData
     * but not written here, such as extra_from, extra_mix_id, tab_content, search_content and the
     * flame task keys, can only arrive through extraBundle.
     */
    public static DetailFragments newInst(FeedDataKey feedDataKey, long id, boolean pushSlide, int pushType, long pushUserId, String encryptedUserId, ZoomAnimationUtils.ZoomInfo startInfo, String enterFrom, String source, Bundle extraBundle) {
        Bundle args = new Bundle();
        if (extraBundle != null) {
            args.putAll(extraBundle);
        }
        args.putParcelable("key_data_key", feedDataKey);
        args.putLong("media_id", id);
        args.putBoolean(PUSH_SLIDE, pushSlide);
        args.putInt(DETAIL_PUSH_TYPE, pushType);
        args.putLong(PUSH_USER_ID, pushUserId);
        args.putString(ENCRYPTED_ID, encryptedUserId);
        args.putString("enter_from", enterFrom);
        args.putString("source", source);
        args.putParcelable(KEY_POS_KEY, startInfo);
        DetailFragments fragment = new DetailFragments();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only acts when visible is true; updateAuthorNavState passes whether the current page is the
     * last one with nothing more to load. It posts 0 to the shared userProfile LiveData and logs
     * an enter_profile click with the author and video ids.
     */
    final void enterProfileFromThumbnail(boolean visible, Item item, View playToAuthorContainer) {
        if (visible) {
            this.detailProfileViewModel.userProfile().postValue(0);
            //进入个人页
            V3Utils.newEvent(V3Utils.TYPE.CLICK,
                    V3Utils.BELONG.RELATION, "video_detail")
                    .putModule("thumbnail")
                    .putEnterFrom("moment")
                    .putUserId(item.author().getId())
                    .putVideoId(item.getId())
                    .submit("enter_profile");
        }
    }

    private void setupViews() {
        setupTitleBar();
        setupBottomComment();
    }

    /**
     * Same result as shouldShowNavItems; setupNavRecycler uses it to decide whether to show the
     * author nav.
     */
    private boolean hasNavItems() {
        return shouldShowNavItems();
    }

    /**
     * Audio focus is returned on every pause, but onResume takes it back only while the
     * user-visible hint is set.
     */
    @Override
    public void onPause() {
        super.onPause();
        AudioFocusUtils.returnFocus();
    }

    /**
     * Destroys the current flame operator and nulls the field, so later
     * notiFlameGetOperatorDataChange and playback callbacks do nothing until initGetFlameProgress
     * builds a new one.
     */
    private void releaseFlameOperator() {
        if (flameOperator != null) {
            flameOperator.onDestory();
        }

        flameOperator = null;
    }

    private boolean isDiffStream() {
        return mDiffStreamConfig.isDiffStream(feedDataKey);
    }

    /**
     * True when feedDataKey is not a follow-history key. It gates setupFollowNav and hides the nav
     * list in setupNavRecycler.
     */
    private boolean isFollowHistory() {
        return !FollowFeedKeys.isFollowHistoryKey(feedDataKey);
    }

    private IHSLiveService getLiveService() {
        return GraphProvider.combinationGraph().provideIHSLiveService();
    }

    /**
     * True when the fragment on the primary page is a FeedDetailFragment; false before the adapter
     * exists.
     */
    public boolean isSimpleRoom() {
        return fragmentAdapter != null ? fragmentAdapter.currentFragment instanceof FeedDetailFragment : false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            AudioFocusUtils.gainFocus();
        }
    }

    /**
     * Both refresh entry points pass -1 as the id, while refreshIfSingle passes the fragment's
     * media id.
     */
    @Override
    public void onTabTopClick() {
        detailListViewModel.refreshDrawList(DetailListViewModel.RefreshAction.CLICK_REFRESH, -1);
    }

    @Override
    public void onUserRefresh() {
        detailListViewModel.refreshDrawList(DetailListViewModel.RefreshAction.DRAW_REFRESH, -1);
    }

    /**
     * Depends on login state as well as feedDataKey, so the answer can change after login or
     * logout.
     */
    public boolean shouldShowNavItems() {
        return FollowFeedKeys.isNewFollowFeed(userCenter.isLogin(), feedDataKey);
    }

    private boolean pendingPrimary;

    /**
     * Marks the draw controller as primary and makes the current child fragment visible. When
     * drawController is still null, the request is remembered in pendingPrimary and onCreate calls
     * this again.
     */
    private void dispatchPrimary() {
        if (drawController != null) {
            drawController.setAsPrimaryFragmentEvent(true);

            if (fragmentAdapter != null && fragmentAdapter.currentFragment != null) {
                fragmentAdapter.currentFragment.setUserVisibleHint(true);
            }
        } else {
            pendingPrimary = true;
        }
    }

    /**
     * Reads the current item from the list view model rather than the curMediaId field, so the top
     * and bottom click events carry the item that setPrimaryItem last set. Returns -1 without a
     * view model or item.
     */
    private long getCurMediaId() {
        long mediaId = -1;
        if (detailListViewModel != null) {
            FeedItem curItem = detailListViewModel.getCurItem();
            if (curItem != null && curItem.item != null) {
                mediaId = curItem.item.getId();
            }
        }
        return mediaId;
    }

    /**
     * end() jumps the animator to its final value, while endUpDownGuideAnimation uses cancel(),
     * which stops at the current value.
     */
    private void cancelGuideAnimation() {
        if (guideAnimator != null && guideAnimator.isRunning()) {
            guideAnimator.end();
        }
    }

    /**
     * Only when the container is scrolled down: smooth-scrolls it back to 0 and shows a toast.
     * Triggered by a network change to type NONE.
     */
    private void scrollToTop() {
        if (scrollContainer.getScrollY() > 0) {
            scrollContainer.smoothScrollTo(0, 0);
            IESUIUtils.displayToast(ResourceUtils.getContext(), R.string.k0t);
        }
    }

    /**
     * Returns null when the list view model or its position LiveData is not available yet, so
     * callers must check.
     */
    @Override
    public LiveData<Integer> currentPosition() {
        if (detailListViewModel != null && detailListViewModel.detailCurrentPosition() != null) {
            return detailListViewModel.detailCurrentPosition();
        }

        return null;
    }

    /**
     * Called on every onPageScrolled callback, so any user scroll stops the guide animation where
     * it is.
     */
    public void endUpDownGuideAnimation() {
        if (guideAnimator != null && guideAnimator.isRunning()) {
            guideAnimator.cancel();
        }
    }

    /**
     * Writes the current raw list position back to the view model first, then refreshes the list
     * if the user's publications changed while open, then logs close_video for the last selected
     * media.
     */
    public void onFinish() {
        updatePosition();
        if (userPublishRefreshed && detailListViewModel != null) {
            detailListViewModel.refreshOnMediaPinStatusChanged();
        }
        reportCloseVideo(curMediaId);
    }

    @Override
    public void onUnsetAsPrimaryFragment() {
        drawController.setAsPrimaryFragmentEvent(false);
        if (fragmentAdapter != null && fragmentAdapter.currentFragment != null) {
            fragmentAdapter.currentFragment.setUserVisibleHint(false);
        }
    }

    /**
     * The content container starts visible only outside one-draw mode and when the full-screen
     * style is on. Later visibility changes come from showPlayableObserver and
     * contentAlphaConsumer.
     */
    private void setupTitleBar() {
        contentContainer.setVisibility(!drawController.isOneDraw() && DetailStyleHelper.adaptFullScreen() ? View.VISIBLE : View.GONE);
        titleBarBack.setOnClickListener(this::onTopBackClick);
        titleBarMore.setOnClickListener(this::onTopMoreClick);
        // Null values are ignored; true shows and false hides both title bar buttons together.
        detailBottomCommentEventViewModel.getTitleBarVisibility().observe(this, visible -> {
            if (visible != null) {
                titleBarBack.setVisibility(visible ? View.VISIBLE : View.GONE);
                titleBarMore.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Shows the author nav view, then follows the boundary LiveData: true slides it in with the
     * current state, false slides it out.
     */
    private void showAuthorNav() {
        authorNavView.setVisibility(View.VISIBLE);
        ((TextView) authorNavView.findViewById(R.id.ev7)).setText(
                R.string.jem);
        navViewModel.getOnAuthorVideoBottomBoundary().observe(this, visible -> {
            if (visible) {
                updateAuthorNavState();
            } else {
                hideAuthorNav();
            }
        });
    }

    /**
     * Fades out while moving right by its own width over 600 ms, and drops the click listener so
     * the hidden view cannot open a profile.
     */
    private void hideAuthorNav() {
        authorNavView.animate().alpha(0).translationX(authorNavView.getWidth())
                .setDuration(600).start();
        authorNavView.setOnClickListener(null);
    }

    /**
     * Returns null unless the listing LiveData already holds a PagingListing.
     */
    @Override
    public LiveData<NetworkStat> getRefreshStat() {
        return detailListViewModel != null && detailListViewModel.listing() != null && detailListViewModel.listing().getValue() != null
                ? ((PagingListing) detailListViewModel.listing().getValue()).getRefreshStat() : null;
    }

    /**
     * Requires the full-screen style and an adapt result above 0; a null result counts as false.
     * adaptFullScreenViewModel is assigned only in initData's success path.
     */
    public boolean isRealAdaptFullScreen() {
        return DetailStyleHelper.adaptFullScreen() && adaptFullScreenViewModel.getAdaptRes().getValue() != null && adaptFullScreenViewModel.getAdaptRes().getValue() > 0;
    }

    /**
     * Only acts when the arguments reported a flame task. The UploadEventViewModel is fetched
     * lazily at activity scope, and each call subscribes again, toasting when the upload tied to
     * flameTaskToken finishes.
     */
    private void checkUploadEvent() {
        ALogWrapper.d("DetailFragments", "checkNeedUploadEvent " + hasFlameTask + " token: " + flameTaskToken);
        if (hasFlameTask) {
            if (uploadEventViewModel == null) {
                uploadEventViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(UploadEventViewModel.class);
            }
            register(uploadEventViewModel.uploadVideoFinishEvent(flameTaskToken).subscribe(o -> ToastUtils.centerToast(getContext(), R.string.d7o), Throwable::printStackTrace));
        }
    }

    /**
     * The three click handlers post the current media id to the shared bottom-comment view model
     * and leave the handling to its observers.
     */
    final void onTopBackClick(View v) {
        detailBottomCommentEventViewModel.getTopBackEvent().setValue(getCurMediaId());
    }

    final void onTopMoreClick(View v) {
        detailBottomCommentEventViewModel.getTopMoreEvent().setValue(getCurMediaId());
    }

    final void onCommentClick(View v) {
        detailBottomCommentEventViewModel.getBottomCommentEvent().setValue(getCurMediaId());
    }

    final void retryLoad(View v) {
        detailListViewModel.retryWhenFailed();
    }

    /**
     * The input's text comes from the comment-disallowed string when comments are time-restricted,
     * otherwise from settings when the comment guide is enabled; when neither holds, the layout's
     * text stays.
     */
    private void setupBottomComment() {
        bottomCommentInput.setOnClickListener(this::onCommentClick);
        if (com.ss.android.ugc.live.detail.comment.vm.CommentUtils.isDisallowWithTime()) {
            bottomCommentInput.setText(R.string.jjo);
        } else if (SettingKeys2.HOTSOON_COMMENT_GUIDE_ENABLE.getValue()) {
            bottomCommentInput.setText(SettingKeys2.HOTSOON_DETAIL_BOTTOM_INPUT_TEXT.getValue());
        }
        // Null is ignored; false uses INVISIBLE rather than GONE, so the input keeps its space.
        detailBottomCommentEventViewModel.getBottomCommentVisibility().observe(this, visible -> {
            if (visible != null) {
                bottomCommentInput.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            }
        });
        // A visible bottom action bar hides the comment input.
        detailBottomCommentEventViewModel.getBottomActionVisibility().observe(this, visible -> {
            if (visible != null && visible) {
                bottomCommentInput.setVisibility(View.INVISIBLE);

                SSAd ad = AdHelper.fromFeed(detailListViewModel.getCurItem());
            }
        });
        // Handled only while the bottom action bar is visible and the map holds a Long media_id, a
        // DownloadShortInfo and an Integer download_percent, and only for the media on the current
        // page.
        detailBottomCommentEventViewModel.getDownloadInfoWrapper().observe(this,
                o -> {
                    if (o != null && o instanceof Map) {
                        Boolean visible = detailBottomCommentEventViewModel.getBottomActionVisibility().getValue();
                        if (visible != null && visible) {
                            Map map = (Map) o;
                            if (map.get("media_id") != null && map.get("media_id") instanceof Long
                                    && map.get("download_info") != null && map.get("download_info") instanceof DownloadShortInfo
                                    && map.get("download_percent") != null && map.get("download_percent") instanceof Integer) {
                                long mediaId = (long) map.get("media_id");
                                DownloadShortInfo info = (DownloadShortInfo) map.get("download_info");
                                int downloadPercent = (int) map.get("download_percent");
                                if (mediaId == getCurMediaId()) {
                                    SSAd ssAd = AdHelper.fromFeed(detailListViewModel.getCurItem());
                                }
                            }
                        }
                    }
                });
        // Only for ad items: while the guide shows, the guide view and the title bar are hidden,
        // and both return when it stops.
        detailBottomCommentEventViewModel.getIsGuideShowing().observe(getViewLifecycleOwner(), isShowing -> {
            if (isShowing != null && AdHelper.isAD(detailListViewModel.getCurItem())) {
                guideView.setVisibility(isShowing ? View.INVISIBLE : View.VISIBLE);
                detailBottomCommentEventViewModel.getTitleBarVisibility().setValue(!isShowing);
            }
        });
    }

    /**
     * Calls stopRoom on the given fragment; activateLiveRoom is the matching call that posts
     * startRoom.
     */
    public void deactivateLiveRoom(c room) {
        room.stopRoom();
    }

    public void updateNavPosition(int position) {
        navViewModel.updatePosition(position);
    }

    /**
     * Records the first entry time only when none is stored (value 0 or below). Jump positions
     * from FollowVideoFeedViewModel are forwarded into detailListViewModel.detailPos. The
     * AuthorNavFragment is added only when no fragment with its tag exists, so re-creation does
     * not stack a second one; commitNowAllowingStateLoss commits at once and does not throw after
     * state is saved.
     */
    private void setupFollowNav() {
        if (isFollowHistory()) {
            if (FOLLOW_DETAIL_FIRST_TIME.getValue() <= 0) {
                FOLLOW_DETAIL_FIRST_TIME.setValue(System.currentTimeMillis());//记录第一次进入时间
            }
            followVideoFeedViewModel = ViewModelProviders.of(getActivity(), detailListFactory).get(FollowVideoFeedViewModel.class);

            followVideoFeedViewModel.getJumpTo().observe(this, pos -> {
                detailListViewModel.detailPos.postValue(pos);
            });
            if (getChildFragmentManager().findFragmentByTag("AuthorNavFragment") == null) {
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.e5y, new AuthorNavFragment(), "AuthorNavFragment")
                        .commitNowAllowingStateLoss();
            }
        }
    }

    /**
     * The gift controller is released with the activity's hashCode, the key used by initialize in
     * createLiveRoomFragment. The playable observer was added with observeForever, which is not
     * tied to a lifecycle, so it must be removed here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (detailListViewModel != null) {
            detailListViewModel.clearDrawInsertAd();
        }
        if (getLiveService().getLiveGiftPlayControllerManager() != null) {
            getLiveService().getLiveGiftPlayControllerManager().release(getActivity().hashCode());
        }
        ViewModelProviders.of(getActivity()).get(PlayableAdViewModel.class).getShowPlayable().removeObserver(showPlayableObserver);
    }

    /**
     * First pager index resolved from pos(); updatePosition measures vv_count from it.
     */
    private int firstDesPos = -1;

    /**
     * Runs for 5950 ms over a raw range of 0 to 5.95. Each frame, the value produced by
     * RampAlphaEvaluator, built with 240 dp in pixels, is added to the pager's scrollY at start,
     * so the nudge is relative to where the pager was. The animator is kept so it can be ended or
     * cancelled.
     */
    public void showUnDownGuideAnimation() {
        final int startScrollY = viewPager.getScrollY();
        int maxTranslationY = (int) UIUtils.dip2Px(ResourceUtils.getContext(), 240);
        guideAnimator = ValueAnimator.ofFloat(0f, 5.95f);
        guideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                viewPager.scrollTo(0, (int) ((float) animation.getAnimatedValue() + startScrollY));
            }
        });
        guideAnimator.setDuration(5950);
        guideAnimator.setEvaluator(new RampAlphaEvaluator(maxTranslationY));
        guideAnimator.start();
    }

    /**
     * Converts the pager index to the list's own index with rawPos before storing it. vv_count is
     * the distance from the first resolved page: starting at page 3 and leaving from page 7 logs
     * 4.
     */
    public void updatePosition() {
        if (detailListViewModel != null && viewPager != null && fragmentAdapter != null) {
            detailListViewModel.setFeedPos(fragmentAdapter.rawPos(viewPager.getCurrentItem()));
            V3Utils.newEvent().put("index", viewPager.getCurrentItem())
                    .put("vv_count", Math.abs(viewPager.getCurrentItem() - firstDesPos))
                    .put("scene", enterFrom)
                    .submit("rd_video_play_poped");
        }
    }

    /**
     * Must run after initData, because it uses the view models and preloadCount that initData sets
     * up and creates fragmentAdapter, which the list observers registered there feed.
     */
    private void initPager() {
        String scene = FpsSceneDef.DETAIL_SCROLL.toString();
        fpsTracer = new com.bytedance.apm.m.a.b(scene);
        // Frame-rate reports are tagged with the scene and the profile view model's current switch
        // type.
        fpsTracer.setIFPSCallBack(fps -> {
            FpsReporter.reportToAppLog(fps, scene, StringMapCreator.with("switch_type", detailProfileViewModel.feedItemSwitch()));
        });
        // Only under FIX_DETAIL_LOAD_MORE_ERROR: footer taps and over-scroll retry a failed load,
        // and the footer shows an error for a failed network state and a loading indicator for any
        // other state.
        if (PlaybackSettingKeys.FIX_DETAIL_LOAD_MORE_ERROR.getValue()) {
            scrollContainer.addScrollViewPagerListener(() -> detailListViewModel.retryWhenFailed());
            scrollContainer.setOnErrorClickListener(this::retryLoad);
            detailListViewModel.listing().observe(this, pagingListing -> {
                pagingListing.getNetworkStat().observe(this, networkStat -> {
                    if (networkStat.isFailed()) {
                        scrollContainer.showFooterError();
                    } else {
                        scrollContainer.showFooterLoading();
                    }
                });
            });
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                // Makes sure yieldComputeTask and awakeComputeTask run once per drag-to-idle
                // cycle, even though settling states arrive in between.
                boolean scrolling;

                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                    detailProfileViewModel.updateViewPagerState(state);
                    if (state == ViewPager.SCROLL_STATE_DRAGGING && !scrolling) {
                        scrolling = true;
                        GraphProvider.combinationGraph().provideBootService().yieldComputeTask();
                    }

                    if (state == ViewPager.SCROLL_STATE_IDLE && scrolling) {
                        scrolling = false;
                        GraphProvider.combinationGraph().provideBootService().awakeComputeTask();
                    }
                }

                // Any page selection retries a failed load. Under VIDEO_LIVE_MIX_OPT 1, c
                // fragments are stopped and started here, as soon as a page is selected, instead
                // of in setPrimaryItem.
                @Override
                public void onPageSelected(int position) {
                    detailListViewModel.retryWhenFailed();

                    if (SettingKeys2.VIDEO_LIVE_MIX_OPT.getValue() == 1) {
                        Fragment currentFragment = fragmentAdapter.currentFragment;
                        if (currentFragment instanceof c) {
                            deactivateLiveRoom((c) currentFragment);
                        }
                        Fragment fragment = fragmentAdapter.getFrament(position);
                        FeedItem item = fragmentAdapter.getItemAt(position);
                        if (fragment != null && item != null) {
                            if (fragment instanceof c) {
                                liveIsStarted = true;
                                activateLiveRoom(((c) fragment), item);
                            }
                        }
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            });
        }
        // The predicate passed as the adapter's isVideo argument; it starts as true. Null items
        // and ads without video keep true. Media gives mediaType == 5, so mediaType 3 gives false.
        // Room gives true only under the "city" label with CITY_LIVE_VIDEO_MIX 0. An SSAd shown in
        // draw gives false, and a type 7 Lottery with an http URL gives false.
        fragmentAdapter = new FragmentStubAdapter(getChildFragmentManager(), item -> {
            boolean fullScreenFragment = true;
            if (item != null && (!AdHelper.isAD(item) || isAdWithVideo(AdHelper.fromFeed(item)))) {
                if (item.item instanceof Media) {
                    fullScreenFragment = ((Media) item.item).mediaType == 5;
                } else if (item.item instanceof Room) {
                    fullScreenFragment = feedDataKey.getLabel().equals("city")
                            ? SettingKeys2.CITY_LIVE_VIDEO_MIX.getValue() == 0 : false;
                } else if (item.item instanceof SSAd) {
                    if (((SSAd) item.item).showInDraw()) {
                        fullScreenFragment = false;
                    }
                } else if (item.type == 7 && item.item instanceof Lottery) {
                    if (AppUtils.isHttpUrl(((Lottery) item.item).getUrl())) {
                        fullScreenFragment = false;
                    }
                }
            }
            return fullScreenFragment;
        }, feedItemCache);
        // Skipped while the activity finishes. More than one page means the slide-tips controller
        // can show that further items exist, and the footer is positioned for lastPosition.
        fragmentAdapter.setItemsLoadedListener(() -> {
            if (getActivity() != null && !getActivity().isFinishing()) {
                loadMoreController.setHasMoreItemLoaded(fragmentAdapter.getCount() > 1);
                scrollContainer.handleItemsLoaded(lastPosition);
            }
        });
        // The adapter is added as a lifecycle observer of this fragment.
        getLifecycle().addObserver(fragmentAdapter);
        // Keeps one page on each side alive, so a swipe has both neighbours available for the
        // bottom-view cross-fade.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(fragmentAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // SETTLING starts a scene trace for the "city" and "moment" labels only;
                // onPageSelected then calls realStart when the selected page is a c fragment.
                if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    com.bytedance.android.livesdkapi.feed.b feedSceneTracer = TTLiveSDK.getLiveService().getFeedSceneTracer();
                    if (feedSceneTracer != null && "city".equals(feedDataKey.getLabel())) {
                        feedSceneTracer.start("city_feed_scene");
                    } else if (feedSceneTracer != null && "moment".equals(feedDataKey.getLabel())) {
                        feedSceneTracer.start("follow_feed_scene");
                    }

                }
            }

            @Override
            public void onPageSelected(int position) {
                Fragment fragment = fragmentAdapter.getFrament(position);

                if (fragment != null) {
                    if(fragment instanceof c) {
                        com.bytedance.android.livesdkapi.feed.b feedSceneTracer = TTLiveSDK.getLiveService().getFeedSceneTracer();
                        if (feedSceneTracer != null && "city".equals(feedDataKey.getLabel())) {
                            feedSceneTracer.realStart("city_feed_scene");
                        } else if (feedSceneTracer != null && "moment".equals(feedDataKey.getLabel())) {
                            feedSceneTracer.realStart("follow_feed_scene");
                        }
                    }
                }

                // The first selection after pos() compares against lastDetailFragmentPosition, so
                // opening directly on a page is not reported as a slide.
                detailListViewModel.updateCurrentPosition(position);
                if (lastPosition == -1) {
                    lastPosition = lastDetailFragmentPosition;
                }
                // On a real change, the previous page's item goes out as a slide event and both
                // page-change hooks run, unless the activity is finishing.
                if (lastPosition != position) {
                    //滑动
                    FeedItem pre = fragmentAdapter.getItemAt(lastPosition);
                    if (pre != null) {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            ViewModelProviders.of(getActivity()).get(DetailAndProfileViewModel.class).slideEvent().postValue(pre);
                        }
                    }
                    lastPosition = position;//更新位置
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        ViewModelProviders.of(getActivity()).get(DetailDrawViewModel.class).onPageChange();
                        ViewModelProviders.of(getActivity()).get(DetailListViewModel.class).onPageChange();
                    }
                }
                // The shared profile view model gets the new item; curMediaId falls back to -1 for
                // an item without content.
                FeedItem item = fragmentAdapter.getItemAt(position);
                if (item != null) {
                    //更新信息
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        ViewModelProviders.of(getActivity()).get(DetailAndProfileViewModel.class).setFeedItem(item);
                    }
                    if (item != null && item.item != null) {
                        curMediaId = item.item.getId();
                    } else {
                        curMediaId = -1;
                    }

                }

                //判断是否是最后一个
                if (position == fragmentAdapter.getCount() - 1) {
                    // The last page tells the slide-tips controller that no further item is
                    // loaded; any other page sets it back to true.
                    loadMoreController.setHasMoreItemLoaded(false);
                } else {
                    loadMoreController.setHasMoreItemLoaded(true);
                }

                // Lets the flame operator know the selected item; nothing happens when no operator
                // exists.
                notiFlameGetOperatorDataChange(item);
            }


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Any movement records the up/down time and stops a running guide animation.
                if (positionOffset > 0) {
                    drawController.saveLastUpDownTime();
                }
                endUpDownGuideAnimation();
                // Posting null clears the top back and more events while the pages move.
                if (detailBottomCommentEventViewModel != null && SettingKeys2.ENABLE_ADAPTER_RESET.getValue()) {
                    detailBottomCommentEventViewModel.getTopBackEvent().postValue(null);
                    detailBottomCommentEventViewModel.getTopMoreEvent().postValue(null);
                }
                // An offset of 0 means the pager has settled: the direction baseline and the ad
                // latch are reset, and the bottom input is restored for the settled page.
                if (positionOffsetPixels == 0) {
                    lastPositionPixels = 0;
                    hasBindDownloadInfo = false;
                    resetVisibility(fragmentAdapter.getItemAt(position));

                } else {
                    // Direction comes from comparing the offset with the previous callback. With
                    // position 4 and a growing offset, first is page 4 and second is page 5; with
                    // a shrinking offset, first is 5 and second is 4. "first" is always the page
                    // being left.
                    boolean left = positionOffsetPixels - lastPositionPixels > 0;
                    int firstPos = left ? position : position + 1;
                    int secondPos = left ? position + 1 : position;
                    FeedItem firstItem = fragmentAdapter.getItemAt(firstPos);
                    FeedItem secondItem = fragmentAdapter.getItemAt(secondPos);
                    if (firstItem != null && secondItem != null) {
                        detailListViewModel.updateDivideItem(secondItem);
                        Fragment firstFragment = fragmentAdapter.getFrament(firstPos);
                        Fragment secondFragment = fragmentAdapter.getFrament(secondPos);

                        boolean simple = firstFragment instanceof FeedDetailFragment
                                || secondFragment instanceof FeedDetailFragment;

                        // Progress away from the first page. An offset of 0.3 gives 0.3 when
                        // moving forward and 0.7 when moving back.
                        float firstOpenness = left ? positionOffset : 1 - positionOffset;

                        boolean firstLiveItem = isLiveRoom(firstItem);
                        boolean secondLiveItem = isLiveRoom(secondItem);


                        // Each page counts 0 if it is a live room and 1 otherwise, and f blends
                        // the two by progress. Leaving a video for a live room at progress 0.3
                        // gives f = 0.7, and onCreateView maps that to alpha 0.4. Pairs that
                        // involve a FeedDetailFragment drive the simple subject; all other pairs
                        // drive the media subject.
                        if (firstLiveItem || secondLiveItem) {
                            float firstId = firstLiveItem ? 0 : 1;
                            float secondId = secondLiveItem ? 0 : 1;

                            float f = firstId * (1 - firstOpenness) + secondId * firstOpenness;
                            if (simple) {
                                mSimpleFragmentOpenness.onNext(f);
                            } else {
                                mMediaFragmentOpenness.onNext(f);
                            }
                        }


                        // The download-info latch is set when either page is an app ad, and
                        // otherwise when the approaching page is a custom or native ad.
                        boolean firstItemIsAd = AdHelper.isCustomAd(firstItem) || AdHelper.isNativeAd(firstItem);
                        boolean secondItemIsAd = AdHelper.isCustomAd(secondItem) || AdHelper.isNativeAd(secondItem);

                        SSAd ad = firstItemIsAd ? AdHelper.fromFeed(firstItem)
                                : secondItemIsAd ? AdHelper.fromFeed(secondItem) : null;
                        if (ad != null && ad.isAppAd() && !hasBindDownloadInfo) {
                            hasBindDownloadInfo = true;
                        }
                        // The first callback of a swipe only records the pixel baseline and
                        // returns, so the cross-fade starts from the second callback, once
                        // direction can be measured.
                        if (lastPositionPixels == 0) {
                            lastPositionPixels = positionOffsetPixels;
                            if (secondItemIsAd && !hasBindDownloadInfo) {
                                hasBindDownloadInfo = true;
                            }
                            return;
                        } else {
                            if (secondItemIsAd && !hasBindDownloadInfo && !AdHelper.fromFeed(secondItem).isAppAd()) {
                                hasBindDownloadInfo = true;
                            }
                        }
                        lastPositionPixels = positionOffsetPixels;
                        // Skips the fade when moving forward from the last page or backward from
                        // page 0.
                        if ((!left || firstPos != fragmentAdapter.getCount() - 1) && (left || firstPos != 0)) {
                            if (isRealAdaptFullScreen()) {
                                // The leaving page's bottom view fades to 1 − progress and the
                                // approaching one rises to progress: at 0.3, alphas are 0.7 and
                                // 0.3. When both pages use the same comment input, fading it both
                                // ways would conflict, so it is left alone. When neither page has
                                // one, the input is hidden.
                                float offSet = left ? positionOffset : (1 - positionOffset);
                                float secondViewAlpha = 1 - offSet;
                                View firstView = getBottomView(firstItem);
                                View secondView = getBottomView(secondItem);
                                if (firstView != null || secondView != null) {
                                    if (firstView == secondView) {
                                        return;
                                    }
                                    if (firstView != null) {
                                        firstView.setAlpha(secondViewAlpha);
                                    }
                                    if (secondView != null) {
                                        secondView.setVisibility(View.VISIBLE);
                                        secondView.setAlpha(offSet);
                                    }
                                } else {
                                    bottomCommentInput.setVisibility(View.GONE);
                                }
                            }
                        }

                    }
                }


            }
        });
        // Frame-rate tracing covers each drag, from DRAGGING until the pager returns to IDLE.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    fpsTracer.start();
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    fpsTracer.stop();
                }
            }
        });
        // Author navigation exists only for the new follow feed; both setups read
        // detailListViewModel and fragmentAdapter, which exist by now.
        if (shouldShowNavItems()) {
            setupNavRecycler();
            setupFollowNav();
        }

        // Called when the user pulls past an end. Both ends refresh a single-page list and log a
        // slide; only the bottom end can show the no-more toast.
        viewPager.addPageChangeBoundaryListener(new VerticalViewPager.PageChangeBoundaryListener() {
            @Override
            public void scrollOnTop() {
                refreshIfSingle();
                sendSlideMoc(false);
            }

            @Override
            public void scrollOnBottom() {
                showNoMoreToast();
                refreshIfSingle();
                sendSlideMoc(true);
            }

            private boolean hasMultipleItems() {
                return (fragmentAdapter != null && fragmentAdapter.getCount() > 1)
                        || shouldShowNavItems();
            }

            private boolean hasMoreData() {
                return detailListViewModel == null ? false : detailListViewModel.hasMore();
            }

            // Only a list with exactly one page is refreshed, using the fragment's starting media
            // id.
            private void refreshIfSingle() {
                if (fragmentAdapter == null) {
                    return;
                }

                if (fragmentAdapter.getCount() == 1) {
                    detailListViewModel.refreshDrawList(DetailListViewModel.RefreshAction.DRAW_REFRESH, id);
                }
            }

            // Shown only when there are several pages or nav items, the list reports no more data,
            // and more than 2000 ms have passed since the last toast. lastToastTime starts at 0,
            // so the first one always shows.
            private void showNoMoreToast() {
                if (hasMultipleItems()
                        && !hasMoreData()
                        && System.currentTimeMillis() - lastToastTime > 2000) {
                    IESUIUtils.displayToast(getContext(), R.string.kdw);
                    lastToastTime = System.currentTimeMillis();
                }
            }

            long lastToastTime;

            // Logs only when the current item is Media; other item kinds send nothing.
            private void sendSlideMoc(boolean isSlideUp) {
                FeedItem item = detailListViewModel.getCurItem();
                Item remoteItem = null;
                if (item != null) {
                    remoteItem = item.item;
                }
                if (remoteItem instanceof Media) {
                    com.ss.android.ugc.live.detail.analytics.DetailSlideLogger.mocSlideBlock(getArguments(), feedDataKey, isSlideUp, mDiffStreamConfig.isDiffStream(feedDataKey), (Media) remoteItem);
                }
            }
        });
        // A nonzero value moves the pager that many pages from the current one, forward for
        // positive and back for negative; 0 and null are ignored.
        detailListViewModel.getPageDownUp().observe(this, pos -> {
            if (pos != null && pos != 0) {
                viewPager.setCurrentItemInternal(viewPager.getCurrentItem() + pos, true, true, 1);
            }
        });

        // Every preload signal recomputes the window from the current page.
        preloadViewModel.getPreloadVideo().observe(this, o -> {
            preloadNextItems();
        });
    }

    public int lastPositionPixels;

    /**
     * Preloads pages current+1 through min(current + preloadCount, count − 1). With current 2,
     * preloadCount 3 and 4 pages, only page 3 is sent; on the last page the list is empty. Only
     * IPlayable items are collected. Covers and author avatars are also image-preloaded only when
     * DIFF_STREAM_COVER_PRELOAD is 2.
     */
    private void preloadNextItems() {
        if (fragmentAdapter != null) {
            preloadList.clear();
            int end = Math.min(viewPager.getCurrentItem() + preloadCount, fragmentAdapter.getCount() - 1);
            for (int i = viewPager.getCurrentItem() + 1; i <= end; i++) {
                FeedItem data = fragmentAdapter.getItemAt(i);
                Item item = data.item;
                if (item instanceof IPlayable) {
                    preloadList.add(((IPlayable) item));
                }
            }
            preloadService.preloadDraw(preloadList);
            if (PlaybackSettingKeys.DIFF_STREAM_COVER_PRELOAD.getValue() == 2) {
                for (IPlayable item : preloadList) {
                    FrescoImages.preload(null, com.ss.android.ugc.live.setting.model.CoverShowKt.getCoverToShow(item, isDiffStream()));
                    if (item.getAuthorImage() != null) {
                        FrescoImages.preload(null, item.getAuthorImage());
                    }
                }
            }
        }
    }

    /**
     * The nav list is fed by both pagedList and itemList, whichever the list view model uses. Raw
     * positions are mapped to pager indexes with desPos, and pager selections are mirrored into
     * the nav. navViewModel.init is called after these observers are registered.
     */
    private void setupNavRecycler() {
        navRecyclerView.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        navRecyclerView.setLayoutManager(layoutManager);
        navAdapter = new DetailNavAdapter(getContext(), detailListViewModel);
        navRecyclerView.setAdapter(navAdapter);
        navRecyclerView.setFadingEdgeLength((int) ResourceUtils.dp2Px(43));
        navRecyclerView.setVerticalFadingEdgeEnabled(true);

        detailListViewModel.pagedList().observe(this, list -> {
            navViewModel.setList(list);
        });
        detailListViewModel.itemList().observe(this, list -> navViewModel.setList(list));
        detailListViewModel.pos().observe(this, pos -> {
            int realIndex = fragmentAdapter.desPos(pos);
            updateNavPosition(realIndex);
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateNavPosition(position);
            }
        });
        navViewModel.init(navRecyclerView, navAdapter, followRepository);

        // While the nav sits at an author's bottom boundary, new data refreshes its title and
        // target, since the last page may no longer be final.
        detailListViewModel.detailHasMore().observe(this, hasMorePair -> {
            if (navViewModel.getOnAuthorVideoBottomBoundary().getValue() != null
                    && navViewModel.getOnAuthorVideoBottomBoundary().getValue()) {
                //还是边界，并且加载到新的数据了
                updateAuthorNavState();
            }
        });

        // Pairs with a missing item or author are ignored. The logged author_type reflects only
        // whether the next author has updated videos.
        navViewModel.getOnVideoAuthorChanged().observe(this, feedItemFeedItemPair -> {
            FeedItem pre = feedItemFeedItemPair.getFirst();
            FeedItem next = feedItemFeedItemPair.getSecond();
            if (pre == null || pre.item == null || pre.item.author() == null) {
                return;
            }
            if (next == null || next.item == null || next.item.author() == null) {
                return;
            }
            boolean p = followRepository.hasUpdateVideo(pre.item.author());
            boolean n = followRepository.hasUpdateVideo(next.item.author());
            V3Utils.newEvent(V3Utils.TYPE.DRAW, "", "video_detail").putEnterFrom(enterFrom)
                    .put("author_type", n ? 1 : 0)//当前author
                    .submit("video_detail_switch");
        });

        // Follow-history-gated lists hide the nav recycler entirely; otherwise the author nav is
        // shown when nav items apply.
        if (isFollowHistory()) {
            navRecyclerView.setVisibility(View.GONE);
        } else if (hasNavItems()) {
            showAuthorNav();
        }
    }

    /**
     * isLastOne holds only on the adapter's last page with nothing more to load. Only then does
     * the title become jem, the divider show and a tap open the profile; otherwise the tap is
     * ignored by enterProfileFromThumbnail. The view animates in only for playable items with an
     * author.
     */
    private void updateAuthorNavState() {
        int currentItem = viewPager.getCurrentItem();
        boolean hasMore = detailListViewModel.hasMore();
        boolean isLastOne = currentItem == viewPager.getAdapter().getCount() - 1 && !hasMore;
        authorNavTitle.setText(isLastOne ? R.string.jem : R.string.knv);
        authorNavDivider.setVisibility(isLastOne ? View.VISIBLE : View.GONE);
        Item item = fragmentAdapter.getItemAt(currentItem).item;
        if (item instanceof IPlayable && item.author() != null) {
            //若开始位置仍为0，那么无法动画了
            float start = authorNavView.getTranslationX() == 0 ?
                    authorNavView.getWidth() : authorNavView.getTranslationX();
            authorNavView.setTranslationX(start);
            authorNavView.animate().alpha(1).translationX(0).setDuration(600).start();
            authorNavView.setOnClickListener(v -> enterProfileFromThumbnail(isLastOne, item, v));
        }
    }

    /**
     * Set by the feed repository's user-publish events; onFinish refreshes the list for a
     * pin-status change when it is true.
     */
    private boolean userPublishRefreshed = false;

    /**
     * Returns false and finishes the activity when the list view model cannot start from mixId;
     * onViewCreated then skips the rest of setup. Push user values are forwarded to the factory
     * only when pushSlide is set, otherwise 0 and "".
     */
    private boolean initData() {
        Bundle data = getArguments();
        feedDataKey = data.getParcelable("key_data_key");
        enterFrom = data.getString("enter_from");
        extraFrom = data.getString("extra_from");
        startInfo = data.getParcelable(KEY_POS_KEY);
        id = data.getLong("media_id", 0L);
        mixId = data.getString(EXTRA_MIX_ID);

        // Only media id 2 sets this flag; no other id does.
        isSpecialId = id == 2;

        pushSlide = data.getBoolean(PUSH_SLIDE, false);
        pushType = data.getInt(DETAIL_PUSH_TYPE, -1);

        pushUserId = data.getLong(PUSH_USER_ID, 0L);
        encryptedId = data.getString(ENCRYPTED_ID, "");
        tabContent = data.getString("tab_content");
        searchContent = data.getString("search_content");
        hasFlameTask = data.getInt("flame_task_video", 0) > 0;
        flameTaskToken = data.getString("flame_task_token");
        // The diff-stream config is restarted for this key before isDiffStream is read for the
        // loading footer.
        mDiffStreamConfig.restart(feedDataKey);
        scrollContainer.setShowLoading(mDiffStreamConfig.isDiffStream(feedDataKey) && ENABLE_DRAW_LOADING_FOOTER.getValue());

        // The factory is configured before get(). ViewModelProviders returns an existing
        // activity-scoped instance without calling the factory, so these values only apply when no
        // DetailListViewModel exists yet.
        detailListFactory.setFeedDataKey(feedDataKey)
                .setPushSlide(pushSlide)
                .setPushUserId(pushSlide ? pushUserId : 0)
                .setPushUserEncryptedId(pushSlide ? encryptedId : "");
        detailListViewModel = ViewModelProviders.of(getActivity(), detailListFactory).get(DetailListViewModel.class);
        detailProfileViewModel = ViewModelProviders.of(getActivity()).get(DetailAndProfileViewModel.class);
        detailProfileViewModel.updateVisible(getUserVisibleHint());
        preloadViewModel = ViewModelProviders.of(getActivity()).get(DetailVideoPreloadViewModel.class);
        preloadCount = PlaybackSettingKeys.PRELOAD_VIDEO_COUNT.getValue();
        if (!detailListViewModel.start(mixId)) {
            Log.d("jdoe_bug", "DetailFragments -> initData -> start(id) == false " +
                    "-> feedDataKey = " +
                    (feedDataKey == null ? "null" : feedDataKey.toString()));
            //未拿到item数据
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            detailGuideViewModel = ViewModelProviders.of(getActivity()).get(DetailGuideViewModel.class);
            detailGuideViewModel.getStartUpDownAnimate().observe(this, startAnimate -> {
                if (startAnimate != null) {
                    if (startAnimate) {
                        showUnDownGuideAnimation();
                    } else {
                        cancelGuideAnimation();
                    }
                }
            });
            detailBottomCommentEventViewModel = ViewModelProviders.of(getActivity()).get(DetailBottomCommentEventViewModel.class);
            adaptFullScreenViewModel = ViewModelProviders.of(getActivity()).get(DetailAdaptFullScreenViewModel.class);
            // A positive adapt result shows the bottom area and 0 hides it; see
            // updateBottomVisibility for the exceptions.
            adaptFullScreenViewModel.getAdaptRes().observe(this, adaptNotchRes -> {
                if (adaptNotchRes != null) {
                    updateBottomVisibility(adaptNotchRes > 0);
                }

            });
            // Bury and dislike support are written into the activity intent for other readers of
            // that intent.
            Intent intent = getActivity().getIntent();
            intent.putExtra("extra_key_support_bury", detailListViewModel.supportBury());
            intent.putExtra("extra_key_support_dislike", detailListViewModel.supportDislike());
            for (ItemRepository repository : detailListViewModel.itemRepository()) {
                if (repository != null) {
                    repository.observe(this);
                }
            }
            if (detailListViewModel.pagedList() != null) {
                // The data key is refreshed before setList, so fragments created or instantiated
                // for the new list get the matching key.
                detailListViewModel.pagedList().observe(this, o -> {
                    if (o != null) {
                        //Paged 刷新后，参数DataKey也需要跟着刷新到一致的
                        FeedDataKey dataKey = detailListViewModel.tryUpdateFeedDataKey();
                        feedDataKey = dataKey;
                        fragmentAdapter.setList(o);
                    }
                });
            }
            // Both network-state streams report the first feed result; only the auto-go-detail
            // stream also shows the launch toast, once loading succeeded and the toast text is not
            // empty.
            detailListViewModel.autoGoDetailNetWorkstate().observe(this, networkStat -> {
                if (networkStat != null) {
                    reportFirstFeed(networkStat);
                    if (networkStat.isSuccess() && !TextUtils.isEmpty(mDetailLaunchState.detailToast())) {
                        IESUIUtils.displayToast(getActivity(), mDetailLaunchState.detailToast());
                    }
                }
            });

            detailListViewModel.oneDrawNetWorkState().observe(this, networkStat -> {
                if (networkStat != null) {
                    reportFirstFeed(networkStat);
                }
            });

            detailListViewModel.itemList().observe(this, list -> {
                if (list != null) {
                    fragmentAdapter.setList(list);
                }
            });

            if (detailListViewModel.pos() != null) {
                // Maps the raw list position to a pager index and syncs the list view model, the
                // pager, the adapter's currentIndex, the shared item and load-more state. Only the
                // first mapping sets firstDesPos.
                detailListViewModel.pos().observe(this, pos -> {
                    int realIndex = fragmentAdapter.desPos(pos);
                    detailListViewModel.updateCurrentPosition(realIndex);
                    lastDetailFragmentPosition = realIndex;
                    viewPager.setCurrentItem(realIndex);
                    fragmentAdapter.currentIndex = realIndex;
                    FeedItem item = fragmentAdapter.getItemAt(realIndex);
                    ALogWrapper.d("VideoPlay", "pos(): item = " + item + ";index = " + realIndex + "::" + feedDataKey);
                    if (item != null) {
                        ViewModelProviders.of(getActivity()).get(DetailAndProfileViewModel.class).setFeedItem(item);
                    }
                    loadMoreController.setHasMoreItemLoaded(realIndex != fragmentAdapter.getCount() - 1);
                    if (firstDesPos == -1) {
                        firstDesPos = realIndex;
                    }
                });
            }

            scrollAndSlideViewModel = ViewModelProviders.of(getActivity()).get(DetailScrollAndSlideViewModel.class);

            // The view model is seeded with the views' current scroll flags, then its LiveData
            // drives both views from here on.
            scrollAndSlideViewModel.enableViewPagerScroll(viewPager.isScrollingEnabled());
            scrollAndSlideViewModel.enableScrollViewPagerScroll(scrollContainer.getScrollingEnabled());

            scrollAndSlideViewModel.getViewPagerScrollable().observe(this, scrollable -> {
                viewPager.setScrollingEnabled(scrollable);
                viewPager.invalidate();
            });
            scrollAndSlideViewModel.getScrollViewPagerScrollable().observe(this, scrollable -> {
                scrollContainer.setScrollingEnabled(scrollable);
                scrollContainer.invalidate();
            });

            // Added with observeForever and removed in onDestroy.
            ViewModelProviders.of(getActivity()).get(PlayableAdViewModel.class).getShowPlayable().observeForever(showPlayableObserver);

            register(feedRepo.getUserPublishRefresh().subscribe(userPublish -> {
                userPublishRefreshed = userPublish;
            }, Throwable::printStackTrace));

            // Losing the network entirely scrolls the container back to the top.
            register(networkMonitor.networkChangeEvent().subscribe(pair -> {
                if (pair.second == NetworkUtils.NetworkType.NONE)
                    scrollToTop();
            }, Throwable::printStackTrace));

            // Only in one-draw mode outside side nav. status becomes View.GONE (8) when the adapt
            // result is positive and the user logged out, otherwise View.VISIBLE (0). The call
            // below therefore passes true only in that logged-out case: adapt 1 with logout gives
            // true, and adapt 1 with login gives false.
            register(userCenter.currentUserStateChange()
                    .filter(t -> drawController.isOneDraw() && !sideNavChecker.isSideNav())
                    .subscribe(u -> {
                        int status = 0;
                        if (adaptFullScreenViewModel.getAdaptRes() != null) {
                            status = adaptFullScreenViewModel.getAdaptRes().getValue() == null ? 0 : adaptFullScreenViewModel.getAdaptRes().getValue();
                        }
                        status = status > 0 && u.isLogOut() ? View.GONE : View.VISIBLE;
                        updateBottomVisibility(status > 0);
                    }, Throwable::printStackTrace));
            return true;
        }
        return false;
    }

    /**
     * While a playable ad shows, the content, the loading footer and scrolling in both containers
     * are turned off; a false value brings them back, except the content in one-draw mode.
     */
    Observer<Boolean> showPlayableObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean showPlayable) {
            if (showPlayable != null) {
                contentContainer.setVisibility(!showPlayable && !drawController.isOneDraw() ? View.VISIBLE : View.GONE);
                scrollContainer.showOrHideFooterLoading(showPlayable ? View.GONE : View.VISIBLE);
                viewPager.setScrollingEnabled(!showPlayable);
                scrollContainer.setScrollingEnabled(!showPlayable);
            }
        }
    };

    /**
     * The bottom area shows when an adapt result exists, unless one-draw mode outside side nav has
     * a logged-in user. Type 7 and video-chat items force the input INVISIBLE, ads leave it
     * unchanged, and the action view always follows need.
     */
    private void updateBottomVisibility(boolean hasAdaptRes) {
        int need = hasAdaptRes ? View.VISIBLE : View.GONE;
        if (hasAdaptRes && drawController.isOneDraw() && !sideNavChecker.isSideNav() && userCenter.isLogin()) {
            need = View.GONE;
        }

        FeedItem item = detailListViewModel.getCurItem();

        if ((item != null && item.type == 7) || isVideoChatTopic2(item)) {
            bottomCommentInput.setVisibility(View.INVISIBLE);
        } else if (!AdHelper.isAD(detailListViewModel.getCurItem())) {
            bottomCommentInput.setVisibility(need);
        }

        bottomActionView.setVisibility(need);
    }

    /**
     * Returns the comment input for plain items and for ads that allow a bottom comment. Returns
     * null for bottom-action-button ads, video-chat topics, type 7 items and other custom or
     * native ads. onPageScrolled cross-fades only what this returns.
     */
    public View getBottomView(FeedItem item) {
        if (item == null) {
            return null;
        }
        boolean isInteractionBtn = isVideoChatTopic2(item);
        boolean isVideoChat = item.type == 7;

        boolean isBottomActionBtn = AdHelper.isBottomActionBtn(item);
        if (isBottomActionBtn) {
            return null;
        }
        boolean isAd = AdHelper.isNativeAd(item) || AdHelper.isCustomAd(item);
        boolean isInteractionAd = isAd && AdHelper.isAdEnableBottomComment(item);


        return !isInteractionBtn && !isVideoChat && (!isAd || isInteractionAd) ? bottomCommentInput : null;

    }

    /**
     * Symphony type 2 counts as video, and so does type 1 with a VAST wrapper. Otherwise the ad
     * must show in draw and have a non-empty video URL list. A null ad gives false.
     */
    private boolean isAdWithVideo(SSAd ad) {
        if (ad == null) {
            return false;
        }
        if (ad.getSymphonyType() == 2) {
            return true;
        }
        if (ad.getSymphonyType() == 1 && ad.getVastInfo() != null && ad.getVastInfo().isWrapper()) {
            return true;
        }
        return ad.showInDraw() && ad.getVideoModel() != null && !Lists.isEmpty(ad.getVideoModel().getUrlList());
    }


    /**
     * A failure shows the API error and reports a failed first feed, and a success reports a shown
     * one; other states report nothing.
     */
    private void reportFirstFeed(NetworkStat networkStat) {
        if (networkStat.isFailed()) {
            ApiErrorHelper.handleException(getActivity(), networkStat.throwable);
        }
        if (networkStat.isSuccess()) {
            launchMonitorLazy.get().monitorFirstFeedShow(true, feedDataKey.getLabel(), ILaunchMonitor.FeedShowScene.DETAIL_REMOTE);
        } else if (networkStat.isFailed()) {
            launchMonitorLazy.get().monitorFirstFeedShow(false, feedDataKey.getLabel(), ILaunchMonitor.FeedShowScene.DETAIL_REMOTE);
        }
    }

    /**
     * Only when the view contains the flame container: the operator is set up now and again after
     * each settings load, on the main thread, so a setting change can switch it on or off.
     */
    private void bindFlameProgress(View view) {
        if (view.findViewById(R.id.aoa) != null) {
            initGetFlameProgress(view);
            register(settingService.settingsLoadedEvent()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<JSONObject>() {
                        @Override
                        public void accept(JSONObject jsonObject) {
                            initGetFlameProgress(view);
                        }
                    }));
        }
    }

    /**
     * I18n builds, logged-out users, the switch set to 0 and users barred by the children manager
     * all get the container hidden and the operator released. Otherwise a new operator replaces
     * any old one. It is told about the item named in the arguments and then the list's current
     * item, so the current item is the last one sent.
     */
    public void initGetFlameProgress(View view) {
        FrameLayout flGetFlame = (FrameLayout) view.findViewById(R.id.anu);

        if (flGetFlame != null) {
            if (IS_I18N) {
                flGetFlame.setVisibility(View.GONE);
                releaseFlameOperator();
            } else if (!GraphProvider.combinationGraph().provideIUserCenter().isLogin()) {
                flGetFlame.setVisibility(View.GONE);
                releaseFlameOperator();
            } else if (FlameSettings.FLAME_DETAIL_COIN_GET_SWITCH.getValue() == 0) {
                flGetFlame.setVisibility(View.GONE);
                releaseFlameOperator();
            } else if (userCenter.currentUser().childrenManagerForbidCreateLiveRoom()) {
                flGetFlame.setVisibility(View.GONE);
                releaseFlameOperator();
            } else {
                if (flameOperator != null) {
                    releaseFlameOperator();
                }

                flameOperator = GraphProvider.combinationGraph().provideIFlameProvideService().provideDetailGetFlameOperator(this)
                        .bindViewOperator(flGetFlame, new DefaultDataProvider(), new ViewEventAdapter());

                if (getArguments() != null) {
                    FeedItem item = feedRepo.getFeedItem(feedDataKey, getArguments().getString(EXTRA_MIX_ID));
                    if (item != null) {
                        notiFlameGetOperatorDataChange(item);
                    }
                }

                if (detailListViewModel != null) {
                    FeedItem feedItem = detailListViewModel.getCurItem();

                    if (feedItem != null) {
                        notiFlameGetOperatorDataChange(feedItem);
                    }
                }


            }
        }
    }

    /**
     * Event 3 carries the item's content; no-op without an item or operator.
     */
    public void notiFlameGetOperatorDataChange(FeedItem feedItem) {
        if (feedItem == null || flameOperator == null) {
            return;
        }

        flameOperator.notifyEvent(3, feedItem.item);
    }


    /**
     * Retries a primary request that arrived before injection set drawController.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (pendingPrimary) {
            dispatchPrimary();
        }
    }

    /**
     * The playback callbacks forward results to the flame operator as events 4, 6 and 7 when it
     * exists.
     */
    @Override
    public void videoPlay(boolean success) {
        if (flameOperator != null) {
            flameOperator.notifyEvent(4, success);
        }
    }

    /**
     * -1 means no page was selected, so nothing is logged.
     */
    private void reportCloseVideo(long itemId) {
        if (itemId != -1) {
            EventFactory.newEvent("close_video", "close", itemId).submit();
        }
    }

    @Override
    public void firstVideoPlayEnd(long itemId) {
        if (flameOperator != null) {
            flameOperator.notifyEvent(6, itemId);
        }
        // Runs after the first video ends, so the upload toast waits until then.
        checkUploadEvent();
    }

    @Override
    public void videoPlayStart(long itemId) {
        if (flameOperator != null) {
            flameOperator.notifyEvent(7, itemId);
        }
        // Drops the background drawable set in onCreateView once playback starts.
        contentView.setBackground(null);
    }

    /**
     * Always false outside i18n builds. Otherwise it needs ENABLE_VIDEO_CHAT 1 and type 3, and
     * then casts the content to Media.
     */
    private boolean isVideoChatTopic2(FeedItem item) {
        if (!IS_I18N) {
            return false;
        }
        return SettingKeys2.ENABLE_VIDEO_CHAT.getValue() == 1 && item != null && item.item != null && item.type == 3 &&
                ((Media) item.item).isVideoChatTopic();
    }

    /**
     * Portrait restores translucency and scrolling in both containers, and landscape blocks
     * scrolling; other orientations change nothing.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        FragmentActivity activity = getActivity();
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (activity != null) {
                ActivityTranslucentHelper.enableTranslucent(activity);
            }
            viewPager.setScrollingEnabled(true);
            scrollContainer.setScrollingEnabled(true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            viewPager.setScrollingEnabled(false);
            scrollContainer.setScrollingEnabled(false);
        }
    }

    /**
     * Forwards visibility to the current child fragment and the shared profile view model, and
     * takes or returns audio focus. Either call is skipped while the adapter or activity is
     * missing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (fragmentAdapter != null) {
            fragmentAdapter.setUserVisibleHint(isVisibleToUser);
        }
        if (getActivity() != null) {
            ViewModelProviders.of(getActivity()).get(DetailAndProfileViewModel.class).updateVisible(isVisibleToUser);
        }
        if (isVisibleToUser) {
            AudioFocusUtils.gainFocus();
        } else {
            AudioFocusUtils.returnFocus();
        }
    }

    /**
     * Stands in for a detail fragment that is created with a delay. Each forwarding call first
     * calls replace() when getRealFragment() is null, then forwards to what getRealFragment()
     * returns. The call is dropped, or answered with null or false, when that fragment lacks the
     * interface.
     */
    public static class DetailLazyFragment extends LazyFragment implements ViewHolderInjectorProvider, WidgetInjectorProvider, IToBeNextItem, KeyDownHandler, PrimaryFragmentListener {

        private Fragment getOrReplaceRealFragment() {
            if (getRealFragment() == null) {
                replace();
            }

            return getRealFragment();
        }

        @Override
        public void onSetAsPrimaryFragment() {
            Fragment realFragment = getOrReplaceRealFragment();

            if (realFragment instanceof PrimaryFragmentListener) {
                ((PrimaryFragmentListener) realFragment).onSetAsPrimaryFragment();
            }
        }

        @Override
        public void onUnsetAsPrimaryFragment() {
            Fragment realFragment = getOrReplaceRealFragment();

            if (realFragment instanceof PrimaryFragmentListener) {
                ((PrimaryFragmentListener) realFragment).onUnsetAsPrimaryFragment();
            }
        }

        @Nullable
        @Override
        public AndroidInjector<JediViewHolder<? extends IReceiver, ?>> viewHolderInjector() {
            Fragment realFragment = getOrReplaceRealFragment();

            return realFragment instanceof ViewHolderInjectorProvider
                    ? ((ViewHolderInjectorProvider) realFragment).viewHolderInjector() : null;
        }


        @Nullable
        @Override
        public AndroidInjector<Widget> widgetInjector() {
            Fragment realFragment = getOrReplaceRealFragment();

            return realFragment instanceof WidgetInjectorProvider
                    ? ((WidgetInjectorProvider) realFragment).widgetInjector() : null;
        }

        @Override
        public void setAsNext(long mediaId, int offset) {
            Fragment realFragment = getOrReplaceRealFragment();

            if (realFragment instanceof IToBeNextItem) {
                ((IToBeNextItem) realFragment).setAsNext(mediaId, offset);
            }
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            Fragment realFragment = getOrReplaceRealFragment();
            return realFragment instanceof KeyDownHandler && ((KeyDownHandler) realFragment).onKeyDown(keyCode, event);
        }

        /**
         * Same array or a null dest gives true; a null src or a shorter src gives false. Otherwise
         * each dest element must equal some src element: src [a, b] and dest [b, b] gives true.
         * Each check scans src, so cost grows with both lengths.
         */
        public static <T> boolean isHasAllItem(T[] src, T[] dest) {
            if (src == dest || dest == null) {
                return true;
            }
            if (src == null) {
                return false;
            }
            if (src.length < dest.length) {
                return false;
            }
            List<T> srcL = Arrays.asList(src);
            for (T n : dest) {
                if (!srcL.contains(n)) {
                    return false;
                }
            }
            return true;
        }

        /**
         * The delay and the real fragment's class are stored first, and the real fragment's
         * arguments are merged afterwards, so same-named keys from it overwrite them.
         */
        public static LazyFragment lazyDetailFragment(long delay, Fragment realFragment) {
            Bundle arguments = new Bundle();
            arguments.putLong("fragment_delay", delay);
            arguments.putSerializable("fragment_class", realFragment.getClass());

            if (realFragment.getArguments() != null) {
                arguments.putAll(realFragment.getArguments());
            }

            final LazyFragment lazyFragment = new DetailLazyFragment();
            lazyFragment.setArguments(arguments);
            lazyFragment.setRealFragment(realFragment);
            return lazyFragment;
        }

        /**
         * Gives the placeholder the same background colour as the detail pages.
         */
        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View rootView = super.onCreateView(inflater, container, savedInstanceState);
            rootView.setBackgroundResource(R.color.aaf);
            return rootView;
        }
    }

    /**
     * Types 1 and 201 count as live rooms; null is not one.
     */
    public static boolean isLiveRoom(FeedItem feedItem) {
        return feedItem != null && (feedItem.type == 1 || feedItem.type == 201);
    }


    /**
     * Clamps to 0..1; NaN fails the lo > 0 test and becomes 0.
     */
    private static float clampOpenness(float lo) {
        if (!(lo > 0f)) {
            return 0f;
        }
        return lo >= 1f ? 1f : lo;
    }

    /**
     * Alpha 0 switches to INVISIBLE, so fully faded views keep their layout space.
     */
    Consumer<Float> titleBarAlphaConsumer = f -> {
        titleBarMore.setVisibility(f == 0 ? View.INVISIBLE : View.VISIBLE);
        titleBarMore.setAlpha(f);
    };

    /**
     * One-draw mode always keeps the content container GONE, whatever the openness.
     */
    Consumer<Float> contentAlphaConsumer = f -> {
        if (drawController.isOneDraw()) {
            contentContainer.setVisibility(View.GONE);
        } else {
            contentContainer.setVisibility(f == 0 ? View.INVISIBLE : View.VISIBLE);
            contentContainer.setAlpha(f);
        }
    };

    Consumer<Float> guideAlphaConsumer = f -> {
        guideView.setVisibility(f == 0 ? View.INVISIBLE : View.VISIBLE);
        guideView.setAlpha(f);
    };

    @Inject
    VideoAdFragmentFactory videoAdFragmentFactory;

    private Observable<Float> mediaOpennessObservable;
    private Observable<Float> simpleOpennessObservable;

    /**
     * Delegates to the current child fragment through the adapter; false before the adapter
     * exists.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return fragmentAdapter != null ? fragmentAdapter.onKeyEvent(keyCode, event) : false;
    }

    @Override
    @MeasureFunction(message = "DetailFragments-onViewCreated", tag = "launch-profile")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // bindFlameProgress, initPager and setupViews need the view models that initData creates,
        // so they run only when it succeeds.
        if (initData()) {
            bindFlameProgress(view);
            initPager();
            setupViews();
            System.out.println("container: " + drawController.isOneDraw());
        }
        if (!drawController.isOneDraw() && showStatusBarWhenFullScreenKey.getValue()) {
            // Each emission sets the spacer height and adds the height to the container's top
            // margin, on top of the status-bar margin set in onCreateView.
            adaptFullScreenViewModel.getStatusBarHeight().observe(this, height -> {
                statusBarSpacer.getLayoutParams().height = height;
                ((ViewGroup.MarginLayoutParams) contentContainer.getLayoutParams()).topMargin += height;
            });
        }
    }

    /**
     * Prefers a pre-inflated layout from the cache, falls back to building one, then binds every
     * view field that the other methods use.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<View> preInflateView = layoutCacheLazy.get().getLayoutCache(com.ss.android.ugc.live.R.layout.fragment_details_adapt_fullscreen, 1);
        if (preInflateView != null && !preInflateView.isEmpty())
            contentView = preInflateView.iterator().next();
        else {
            if (detailUseXmlViewKey.getValue()) {
                contentView = new DetailContentLayout(getContext());
            } else
                contentView = Xml2Code.getDetailView(getContext(), null, com.ss.android.ugc.live.R.layout.fragment_details_adapt_fullscreen, container, false);
        }
        if (SettingKeys2.REPLACE_DETAIL_BACKGROUND.getValue()) {
            contentView.setBackground(ResourceUtils.getDrawable(R.drawable.qt));
        } else {
            contentView.setBackground(ResourceUtils.getDrawable(R.color.aaf));
        }
        scrollContainer = contentView.findViewById(R.id.gb3);
        statusBarSpacer = contentView.findViewById(R.id.etv);
        navRecyclerView = contentView.findViewById(R.id.g6q);
        authorNavView = contentView.findViewById(R.id.ev5);
        authorNavTitle = contentView.findViewById(R.id.ev7);
        authorNavDivider = contentView.findViewById(R.id.ev6);
        navContainer = contentView.findViewById(R.id.e5y);
        viewPager = scrollContainer.getLoadingViewPager();
        contentContainer = contentView.findViewById(R.id.gqf);
        titleBarBack = contentView.findViewById(R.id.egu);
        titleBarMore = contentView.findViewById(R.id.g7l);
        bottomActionView = contentView.findViewById(R.id.e9t);
        bottomCommentInput = contentView.findViewById(R.id.e9p);
        guideView = contentView.findViewById(R.id.e9i);
        // On KitKat and later, the content container starts below the status bar, and the same
        // height is kept for live room arguments.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int height = StatusBarUtils2.getStatusBarHeight(ResourceUtils.getContext());
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentContainer.getLayoutParams();
            params.topMargin = height;
            contentContainer.setLayoutParams(params);
            interactionMarginTop = height;
        }

        //注意这种写法，底下执行了订阅逻辑
        mMediaFragmentOpenness = BehaviorSubject.create();
        // Maps openness with 2 × (lo − 0.5) clamped to 0..1: 0.5 or less gives 0, 0.75 gives 0.5
        // and 1 gives 1, so views fade only over the half of a swipe nearest a non-live page.
        // Subscriptions are bound to this fragment through AutoDispose.
        mediaOpennessObservable = mMediaFragmentOpenness.map(lo -> clampOpenness(2 * (lo - 0.5f)));
        mediaOpennessObservable.as(AutoDispose.bind(this)).subscribe(contentAlphaConsumer);
        mediaOpennessObservable.as(AutoDispose.bind(this)).subscribe(guideAlphaConsumer);


        mSimpleFragmentOpenness = BehaviorSubject.create();
        simpleOpennessObservable = mSimpleFragmentOpenness.map(lo -> clampOpenness(2 * (lo - 0.5f)));
        simpleOpennessObservable.as(AutoDispose.bind(this)).subscribe(titleBarAlphaConsumer);
        simpleOpennessObservable.as(AutoDispose.bind(this)).subscribe(guideAlphaConsumer);

        mIsFirstPrimaryItem = true;

        return contentView;
    }

    /**
     * Lazy wrapping applies only when ENABLE_LAZY_FRAGMENT is on and a DelayConfig is set;
     * otherwise getItem is the plain adapter's.
     */
    public class FragmentStubAdapter extends MyDetailFragmentPageAdapter {
        private final DelayConfig delayConfig = PlaybackSettingKeys.DETAIL_DELAY_LAZY_FRAGMENT.getValue();
        private int startPosition;
        private int callCount;
        private long firstCallTime;

        FragmentStubAdapter(FragmentManager fragmentManager, PageListViewPagerAdapter.Predicate<FeedItem> isVideo, com.ss.android.ugc.live.feed.data.DetailCenter feedItemCacheRef) {
            super(fragmentManager, isVideo, feedItemCacheRef);
        }

        @Override
        public Fragment getItem(int pos) {
            if (!PlaybackSettingKeys.ENABLE_LAZY_FRAGMENT.getValue() || delayConfig == null) {
                return super.getItem(pos);
            }

            // The first call fixes the reference time and position. c fragments are never wrapped,
            // and neither is anything from the fourth call on, since callCount never resets.
            if (callCount == 0) {
                firstCallTime = TimeFormatUtils2.currentTimeMillis();
                startPosition = pos;
            }

            callCount++;
            final Fragment fragment = super.getItem(pos);

            if (fragment instanceof c) {
                return fragment;
            }

            // 第1次调用不延时
            if (1 < callCount && callCount <= 3) {
                // Calls 2 and 3 wait for the configured next or previous delay, depending on
                // direction from the start position, minus the time already elapsed: next 500 with
                // 120 ms elapsed gives 380. Zero or less returns the fragment unwrapped.
                long delay = 0;
                long delta = TimeFormatUtils2.currentTimeMillis() - firstCallTime;

                if (pos >= startPosition) {
                    delay = delayConfig.getNext() - delta;
                } else {
                    delay = delayConfig.getPrevious() - delta;
                }

                return delay > 0 ? DetailLazyFragment.lazyDetailFragment(delay, fragment) : fragment;
            }

            return fragment;
        }
    }


    /**
     * Creates one child fragment per FeedItem and tracks which one is primary. That primary
     * fragment drives the current item, live room start and stop, and the first openness values.
     */
    class MyDetailFragmentPageAdapter extends PageListViewPagerAdapter<FeedItem> {

        public Fragment currentFragment;
        public int currentIndex = -1;
        private int firstPosition = -1;
        private int primaryPosition = -1;
        private long lastItemId;
        private com.ss.android.ugc.live.feed.data.DetailCenter feedItemCacheRef;

        /**
         * Removes the "states" entry from the superclass bundle before it is saved.
         */
        @Override
        public Parcelable saveState() {
            Parcelable parcelable = super.saveState();
            if (parcelable instanceof Bundle && ((Bundle) parcelable).containsKey("states")) {
                ((Bundle) parcelable).remove("states");
            }
            return parcelable;
        }

        MyDetailFragmentPageAdapter(FragmentManager fragmentManager, PageListViewPagerAdapter.Predicate<FeedItem> isVideo, com.ss.android.ugc.live.feed.data.DetailCenter feedItemCache) {
            super(fragmentManager, isVideo);
            this.feedItemCacheRef = feedItemCache;
        }

        public void setUserVisibleHint(boolean isVisibleToUser) {
            if (currentFragment != null) {
                currentFragment.setUserVisibleHint(isVisibleToUser);
            }
        }

        /**
         * Items without content or with an id of 0 or less are treated as not visible.
         */
        @Override
        boolean isItemVisible(FeedItem data) {
            return data != null && data.item != null && data.item.getId() > 0;
        }

        /**
         * Caches the item by mix id and records the first created position. Media gets a
         * DetailFragment, passing startInfo only for the adapter's current index. A draw ad gets a
         * video ad fragment. A Room gets a FeedDetailFragment under SIMPLE_LIVE_DRAW 1 with the
         * "video" or "app_launch" label, otherwise a live room fragment. A type 7 Lottery gets a
         * DrawDetailFragment.
         */
        @Override
        protected Fragment createFragment(int pos) {
            Fragment fragment = null;
            if (getItemAt(pos) != null && ((FeedItem) getItemAt(pos)).item != null) {
                FeedItem feedItem = getItemAt(pos);
                final Item item = feedItem.item;

                if (item != null) {
                    feedItemCacheRef.cacheFeedItem(item.getMixId(), feedItem);
                }

                if (firstPosition == -1) {
                    firstPosition = pos;
                }

                if (item instanceof Media) {
                    return DetailFragment.newInst(feedDataKey, item.getId(), item.getMixId(),
                            feedItem.resId, pos == currentIndex ? startInfo : null,
                            shouldShowNavItems(), pushType, pushSlide, pushUserId,
                            tabContent, searchContent, extraFrom);
                } else if (item instanceof SSAd && ((SSAd) feedItem.item).showInDraw()) {
                    return videoAdFragmentFactory.createVideoAdFragment(feedDataKey, item.getId(), item.getMixId(), feedItem.resId);
                } else if (item instanceof Room) {
                    if (!IS_I18N && SettingKeys2.SIMPLE_LIVE_DRAW.getValue() == 1
                            && (TextUtils.equals("video", feedDataKey.getLabel())
                            || TextUtils.equals("app_launch", feedDataKey.getLabel()))) {
                        return FeedDetailFragment.newInstance(feedDataKey, ((Room) item).id, item.getMixId(), feedItem.resId);
                    } else {
                        fragment = createLiveRoomFragment((Room) item, pos);

                        if (fragment != null)
                            return fragment;
                    }
                } else if (feedItem.type == 7 && item instanceof Lottery) {
                    return DrawDetailFragment.Companion.newInst(feedDataKey,item.getMixId());
                }
            }

            // Reached for missing data, unmatched types or a failed live room: logs detail_finish,
            // finishes the activity and returns a blank Fragment so the adapter still receives
            // one.
            if (getActivity() != null) {
                Log.d("jdoe_bug", "DetailFragments -> getRealItem -> getData == null -> feedDataKey = "
                        + (feedDataKey == null ? "null" : feedDataKey.toString()) + "; position = " + pos);
                EventFactory.newEvent("detail_finish", "detailframgents", 0).put("feedDataKey", feedDataKey == null ? "null" : feedDataKey.toString()).put("position", pos).submit();
                V3Utils.newEvent(V3Utils.TYPE.OTHER, "video", "video_detail").put("pos", "detailframgents").put("position", pos).put("feedDataKey", feedDataKey == null ? "null" : feedDataKey.toString()).submit("detail_finish");
                getActivity().finish();
            }
            return new Fragment();
        }

        public boolean onKeyEvent(int keyCode, KeyEvent event) {
            if (currentFragment != null && currentFragment instanceof KeyDownHandler) {
                return ((KeyDownHandler) currentFragment).onKeyDown(keyCode, event);
            }

            return false;
        }

        /**
         * Fragments reused from the manager carry the key from when they were made; detail, ad and
         * simple fragments that already hold a key are updated to the current one.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object o = super.instantiateItem(container, position);
            if (o instanceof DetailFragment) {
                if (((DetailFragment) o).getFeedDataKey() != null) {
                    ((DetailFragment) o).updateFeedDataKey(feedDataKey);
                }
            } else if (o instanceof AdDetailFragment) {
                if (((AdDetailFragment) o).getFeedDataKey() != null) {
                    ((AdDetailFragment) o).updateFeedDataKey(feedDataKey);
                }
            } else if (o instanceof c) {
                //live fragment
            } else if (o instanceof FeedDetailFragment) {
                if (((FeedDetailFragment) o).getFeedDataKey() != null) {
                    ((FeedDetailFragment) o).updateFeedDataKey(feedDataKey);
                }
            }
            return o;
        }

        /**
         * The page-change work runs only when a different fragment becomes primary. The outgoing
         * fragment is told its relation with the id recorded when it became primary: offset 0 on
         * the first change or the same position, 1 for the next page, -1 for the previous page.
         * Jumps of two or more pages send nothing.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            if (currentFragment != object) {
                if (currentFragment instanceof IToBeNextItem) {
                    if (primaryPosition == -1 || primaryPosition == position) {
                        ((IToBeNextItem) currentFragment).setAsNext(lastItemId, 0);
                    } else
                        if (position - 1 == primaryPosition) {
                            ((IToBeNextItem) currentFragment).setAsNext(lastItemId, 1);
                        } else if (position + 1 == primaryPosition) {
                            ((IToBeNextItem) currentFragment).setAsNext(lastItemId, -1);
                        }
                }

                FeedItem item = getItemAt(position);
                if (item != null && item.item != null) {
                    lastItemId = item.item.getId();
                }

                // An ad that does not allow sliding switches off the loading footer.
                if (!com.ss.android.ugc.live.ad.adapter.AdOpenHelper.allowSlide(AdHelper.fromFeed(item))) {
                    scrollContainer.setShowLoading(false);
                }

                detailListViewModel.setCurItem(item);

                notiFlameGetOperatorDataChange(item);

                primaryPosition = position;

                if (currentFragment instanceof PrimaryFragmentListener) {
                    ((PrimaryFragmentListener) currentFragment).onUnsetAsPrimaryFragment();
                }

                // Under VIDEO_LIVE_MIX_OPT 0, c fragments are stopped and started here. Other
                // values start one here only while onPageSelected has not started one.
                if (SettingKeys2.VIDEO_LIVE_MIX_OPT.getValue() == 0) {
                    if (currentFragment instanceof c) {
                        deactivateLiveRoom((c) currentFragment);
                    }
                    if (object instanceof c) {
                        activateLiveRoom((c) object, item);
                    }
                } else {
                    if (!liveIsStarted && SettingKeys2.VIDEO_LIVE_MIX_OPT.getValue() == 1 && object instanceof c) {
                        activateLiveRoom(((c) object), item);
                    }
                }

                if (object instanceof PrimaryFragmentListener) {
                    ((PrimaryFragmentListener) object).onSetAsPrimaryFragment();
                }


                // Seeds the openness subjects once, so the first page shows the right alpha before
                // any swipe: a live first page gives 0 and hides content, any other page gives 1.
                if (mIsFirstPrimaryItem) {
                    mIsFirstPrimaryItem = false;
                    if (object instanceof FeedDetailFragment) {
                        mSimpleFragmentOpenness.onNext(0F);
                    } else {
                        mMediaFragmentOpenness.onNext(isLiveRoom(item) ? 0F : 1F);
                    }
                }

                currentFragment = (Fragment) object;

                setUserVisibleHint(getUserVisibleHint());
            }

            // Runs on every call, even without a page change, so the shared and current items
            // always match the primary position.
            FeedItem item = getItemAt(position);
            if (item != null) {
                ViewModelProviders.of(getActivity()).get(DetailAndProfileViewModel.class).setFeedItem(getItemAt(position));
            }
            detailListViewModel.setCurItem(item);
        }
    }

    /**
     * Builds the embedded-room arguments, including the top margin and the manual-start flag, and
     * the enter type: "click" only for the first primary page, "draw" otherwise. "moment" and
     * "video" labels map to fixed enter_from values, and other labels pass through. Any exception
     * is logged and returns null.
     */
    public Fragment createLiveRoomFragment(Room room, int pos) {
        try {
            Bundle bundle = RoomListProviders.buildRoomArgs(room);
            bundle.putInt("live.intent.extra.EXTRA_INTERACTION_LAYER_MARGIN_TOP", interactionMarginTop);
            bundle.putBoolean("live.intent.extra.EXTRA_IS_EMBEDDED_LIVE_ROOM", true);
            bundle.putBoolean("live.intent.extra.EXTRA_ROOM_MANUAL_START", true);
            bundle.putString("live.intent.extra.ENTER_TYPE", mIsFirstPrimaryItem && pos == fragmentAdapter.currentIndex ? "click" : "draw");//进入直播间方式，click 点击、draw 画流
            Bundle enterLiveExtra = new Bundle();
            if ("moment".equals(feedDataKey.getLabel())) {
                enterLiveExtra.putString("enter_from", "moment3");//进入直播间来源
            } else if ("video".equals(feedDataKey.getLabel())) {
                enterLiveExtra.putString("enter_from", "video_live_cell_cover");//进入直播间来源
            } else {
                enterLiveExtra.putString("enter_from", feedDataKey.getLabel());//进入直播间来源
            }
            bundle.putBundle("live.intent.extra.ENTER_LIVE_EXTRA", enterLiveExtra);
            Fragment fragment = GraphProvider.combinationGraph().provideIHSLiveService().createLiveRoomFragment(room.getId(), bundle);


            if (getLiveService().getLiveGiftPlayControllerManager() != null) {
                // Initialised with the activity's hashCode, the key onDestroy releases with.
                getLiveService().getLiveGiftPlayControllerManager().initialize(getActivity().hashCode(), getActivity());
            }

            ((c) fragment).setRoomAction(new f() {
                @Override
                public void exitRoom() {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
            ((c) fragment).setRoomEventListener(roomEventListener);

            // Each live room fragment created triggers a list refresh with the room id.
            detailListViewModel.refreshDrawList(DetailListViewModel.RefreshAction.OTHER, room.getId());

            LiveData liveData = fragment.getViewLifecycleOwnerLiveData();
            Fragment roomFragment = fragment;
            // One-shot observer: once the room's view lifecycle exists, it removes itself and sets
            // the background colour on the view.
            liveData.observeForever(new Observer<LifecycleOwner>() {
                @Override
                public void onChanged(@Nullable LifecycleOwner owner) {
                    if (owner != null) {
                        liveData.removeObserver(this);
                        View view = roomFragment.getView();
                        if (view != null) {
                            view.setBackgroundResource(R.color.aaf);
                        }
                    }
                }
            });

            return fragment;
        } catch (Exception e) {
            ALogWrapper.e("DetailFragments.createLiveRoomFragment", e);
        }
        return null;
    }

    /**
     * One shared listener serves every live room fragment this instance creates.
     */
    private LiveRoomEventListener roomEventListener = new LiveRoomEventListener();

    /**
     * Only onInteractionViewsAdapt acts: isShow false turns off activity translucency; the other
     * callbacks are empty.
     */
    class LiveRoomEventListener implements g {

        @Override
        public void onDislikeItem(long itemId) {

        }

        @Override
        public void onLiveEnd(View cover, View originCover) {

        }

        @Override
        public void onInteractionViewsAdapt(boolean isShow, View topLayout, View roomContainer, View backBtnContainer, View roomDataContainer) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                if (!isShow) {
                    ActivityTranslucentHelper.disableTranslucent(activity);
                }
            }
        }

        @Override
        public void onFirsFrame() {
        }
    }

    /**
     * startRoom("") is posted to the main thread, so it runs after this method returns, while
     * markRead runs right away.
     */
    public void activateLiveRoom(final c liveRoomFragment, FeedItem item) {
        Observable.just(0).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    liveRoomFragment.startRoom("");
                });

        feedRepo.markRead(feedDataKey, item);
    }
}
