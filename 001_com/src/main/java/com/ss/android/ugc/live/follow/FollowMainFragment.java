/*
 * Shows the follow tab as a ViewPager whose pages come from mFollowTabList. buildTabList fills the
 * list in onCreateView, initTabStrip builds FollowPagerAdapter over that same list in
 * onViewCreated, and chooseDefaultFragment moves to the follow feed page. The adapter remembers
 * the primary child page, and the host forwards red point, bottom tab click and primary/unprimary
 * callbacks to it. Login, logout, account switch and minor status changes rebuild the list, drop
 * cached pages or mark the follow feed for refresh, while page changes and entry submit analytics
 * events.
 */
package com.ss.android.ugc.live.follow;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.ies.uikit.rtl.RtlViewPager;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ALogWrapper;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.Injectable;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.utils.DoubleClickUtils;
import com.ss.android.ugc.core.utils.ObjectUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.statusbar.StatusBarUtils2;
import com.ss.android.ugc.live.community.discovery.ui.CircleDiscoveryFragment;
import com.ss.android.ugc.live.community.discovery.ui.CircleDiscoveryFragment2;
import com.ss.android.ugc.live.community.settings.CircleSettings;
import com.ss.android.ugc.live.feed.BaseFeedFragment2;
import com.ss.android.ugc.live.feed.FeedFollowFragment;
import com.ss.android.ugc.live.follow.gossip.GossipShowMoc;
import com.ss.android.ugc.live.follow.gossip.ui.GossipFeedFragment;
import com.ss.android.ugc.live.follow.model.FollowTabData;
import com.ss.android.ugc.live.living.RoomStartViewModel;
import com.ss.android.ugc.live.main.LiveToastUtil;
import com.ss.android.ugc.live.main.fragment.MinorControlTipFragment;
import com.ss.android.ugc.live.main.fragment.PrimaryFragmentListener;
import com.ss.android.ugc.live.main.fragment.TabBottomClickListener;
import com.ss.android.ugc.live.main.fragment.TabTopClickListener;
import com.ss.android.ugc.live.main.tab.viewmodel.TabViewModelFactory;
import com.ss.android.ugc.live.notice.realtimemsg.RealtimeToastCompanion;
import com.ss.android.ugc.live.search.SearchActivity;
import com.ss.android.ugc.live.widget.PagerSlidingTabStrip;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FollowMainFragment extends BaseFeedFragment2 implements Injectable, RedPointEnterListener, TabBottomClickListener, PrimaryFragmentListener, RealtimeToastCompanion {
    View statusBarView;
    View searchView;
    View minorStatusView;

    @Inject
    GossipShowMoc gossipService;
    @Inject
    IUserCenter userCenter;
    @Inject
    MinorStatusManager minorControlService;

    @Inject
    TabViewModelFactory feedTabViewModel;
    private RoomStartViewModel roomStartViewModel;

    /**
     * Child pages are created lazily by the getters below and cached here, so getItem returns the
     * same instance until clearFragments drops them.
     */
    private Fragment gossipFeedFragment;
    private Fragment feedFollowFragment;
    private Fragment circleFeedFragment;
    /**
     * Passed by reference to the adapter, so clearing and refilling it in buildTabList changes the
     * adapter's data; each caller here then builds a new adapter with initViewPager.
     */
    public List<FollowTabData> mFollowTabList = new ArrayList<>();
    public FollowMainFragment.FollowPagerAdapter mFollowPagerAdapter;
    /**
     * Set when the signed-in account switches; consumed by onSetAsPrimaryFragment, which asks a
     * current FeedFollowFragment to refresh.
     */
    private boolean needRefresh;
    @BindView(R.layout.i3w)
    RtlViewPager mFollowViewPager;
    @BindView(R.layout.i49)
    PagerSlidingTabStrip mPagerTabStrip;
    /**
     * Red point data from setRedPointData, sent with the next moment_icon_click event and then
     * reset to -1 here and false below.
     */
    private int followPointShow = -1;
    private boolean redPointNegative;
    private Fragment minorFragment;

    public FollowMainFragment() {
    }

    @Override
    protected String getPageTab() {
        return "moment";
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Created on first request and reused for every later getItem call.
     */
    public Fragment getFeedFollowFragment() {
        if (this.feedFollowFragment == null) {
            this.feedFollowFragment = FeedFollowFragment.newInstance();
        }

        return this.feedFollowFragment;
    }

    public Fragment getGossipFeedFragment() {
        if (this.gossipFeedFragment == null) {
            this.gossipFeedFragment = GossipFeedFragment.newInstance();
        }

        return this.gossipFeedFragment;
    }

    /**
     * Submits circle_discovery_click for the moment_tab page; called when the circle tab is
     * selected outside I18N.
     */
    public void mocCircleClick() {
        V3Utils.newEvent().putEventPage("moment_tab").submit("circle_discovery_click");
    }

    public void mocGossipClick() {
        V3Utils.newEvent().putEventPage("moment_tab").submit("gossip_click");
    }

    /**
     * Builds a fresh adapter over mFollowTabList on each call, so the pager requests its pages
     * again through getItem.
     */
    private void initViewPager() {
        mFollowPagerAdapter = new FollowMainFragment.FollowPagerAdapter(this.getChildFragmentManager(), this.mFollowTabList);
        this.mFollowViewPager.setAdapter(mFollowPagerAdapter);
        this.mPagerTabStrip.setViewPager(this.mFollowViewPager);
    }

    /**
     * Opens search with fixed source values and logs search_enter for the moment_tab page.
     */
    private void openSearch() {
        SearchActivity.start(this.getContext(), "follow", "follow", "video", "icon");
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "", "moment_tab").submit("search_enter");
    }

    /**
     * Hides the view while minor mode is open and shows it otherwise; does nothing when the layout
     * has no such view.
     */
    private void updateMinorStatusView() {
        if (minorStatusView != null) {
            if (minorControlService.currentStatusOpen()) {
                minorStatusView.setVisibility(View.GONE);
            } else {
                minorStatusView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Created once with a tip string from resources and cached like the other pages.
     */
    public Fragment getMinorFragment() {
        if (minorFragment == null) {
            minorFragment = MinorControlTipFragment.newInstance(ResourceUtils.getString(R.string.cu6));
        }
        return minorFragment;
    }

    /**
     * Outside I18N, first jumps to the follow feed page, then forwards to the primary child if it
     * listens for red point entry; does nothing before the adapter exists.
     */
    @Override
    public void onEnterWithRedPoint() {
        if (this.mFollowPagerAdapter != null) {
            if (!AppConfig2.IS_I18N) {
                chooseDefaultFragment();
            }

            Fragment currentFragment = mFollowPagerAdapter.getCurrentFragment();
            if (currentFragment instanceof RedPointEnterListener) {
                ((RedPointEnterListener) currentFragment).onEnterWithRedPoint();
            }
        }
    }

    /**
     * Forwards only to the primary child, and only once the adapter exists.
     */
    @Override
    public void onTabBottomClick() {
        if (this.mFollowPagerAdapter != null) {
            Fragment currentFragment = mFollowPagerAdapter.getCurrentFragment();
            if (currentFragment instanceof TabBottomClickListener) {
                ((TabBottomClickListener) currentFragment).onTabBottomClick();
            }
        }
    }

    /**
     * Forwards only to the primary child, and only once the adapter exists.
     */
    @Override
    public void onUnsetAsPrimaryFragment() {
        if (this.mFollowPagerAdapter != null) {
            Fragment currentFragment = mFollowPagerAdapter.getCurrentFragment();
            if (currentFragment instanceof PrimaryFragmentListener) {
                ((PrimaryFragmentListener) currentFragment).onUnsetAsPrimaryFragment();
            }
        }

    }

    /**
     * Removes every cached child page in one synchronous transaction that allows state loss, so it
     * can run after state is saved. Any exception is swallowed, and the cache fields are nulled
     * either way, so the next getItem creates new pages.
     */
    private void clearFragments() {
        try {
            FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
            if (gossipFeedFragment != null) {
                transaction.remove(gossipFeedFragment);
            }
            if (feedFollowFragment != null) {
                transaction.remove(feedFollowFragment);
            }
            if (circleFeedFragment != null) {
                transaction.remove(circleFeedFragment);
            }
            if (minorFragment != null) {
                transaction.remove(minorFragment);
            }
            transaction.commitNowAllowingStateLoss();
        } catch (Exception ignored) {
        }

        gossipFeedFragment = null;
        feedFollowFragment = null;
        circleFeedFragment = null;
        minorFragment = null;
    }

    /**
     * Picks the index of the first type 1 tab, else 0, and moves without animation only if the
     * pager is not already there. Example: the non-I18N list [follow, circle, gossip] gives 0; the
     * I18N list [gossip, follow] gives 1.
     */
    public void chooseDefaultFragment() {
        if (this.mFollowTabList != null) {
            int currentItem = 0;

            for (int i = 0; i < this.mFollowTabList.size(); ++i) {
                FollowTabData tabData = this.mFollowTabList.get(i);
                if (tabData.getType() == 1) {
                    currentItem = i;
                    break;
                }
            }

            if (this.mFollowViewPager != null && this.mFollowViewPager.getCurrentItem() != currentItem) {
                this.mFollowViewPager.setCurrentItem(currentItem, false);
            }
        }
    }

    /**
     * A CIRCLE_DISCOVERY_STYLE of 2 selects CircleDiscoveryFragment2; any other value selects
     * CircleDiscoveryFragment.
     */
    public Fragment getCircleFeedFragment() {
        if (circleFeedFragment == null) {
            if (CircleSettings.CIRCLE_DISCOVERY_STYLE() == 2) {
                circleFeedFragment = CircleDiscoveryFragment2.newInst("moment_tab");
            } else {
                circleFeedFragment = CircleDiscoveryFragment.newInst("moment_tab", false, true);
            }
        }

        return circleFeedFragment;
    }

    /**
     * Forwards to the primary child, resets to the follow feed page in I18N builds, and applies a
     * pending account-switch refresh.
     */
    @Override
    public void onSetAsPrimaryFragment() {
        if (this.mFollowPagerAdapter != null) {
            Fragment currentFragment = mFollowPagerAdapter.getCurrentFragment();
            if (currentFragment instanceof PrimaryFragmentListener) {
                ((PrimaryFragmentListener) currentFragment).onSetAsPrimaryFragment();
            }

            if (AppConfig2.IS_I18N) {
                this.chooseDefaultFragment();
            }

            if (needRefresh) {
                Fragment f = mFollowPagerAdapter.getCurrentFragment();
                if (f instanceof FeedFollowFragment) {
                    FeedFollowFragment fragment = (FeedFollowFragment) f;
                    fragment.needRefresh();
                    ALogWrapper.d("FollowMainFragment", "onSetAsPrimaryFragment FeedFollowFragment refresh");
                }
                // Cleared even when the current page is not the follow feed, so a pending refresh
                // is tried only once.
                needRefresh = false;
            }
        }
    }

    /**
     * Must run after buildTabList has filled mFollowTabList, because it builds the adapter and
     * picks the default page from that list.
     */
    private void initTabStrip() {
        this.initViewPager();
        this.chooseDefaultFragment();
        // Keeps two pages on each side of the current one alive; with at most three tabs every
        // page stays alive, e.g. at page 0 pages 1 and 2 are kept.
        this.mFollowViewPager.setOffscreenPageLimit(2);
        if (!AppConfig2.IS_I18N) {
            this.mPagerTabStrip.setBoldAll(true);
            this.mPagerTabStrip.setIndicatorWidth(ResourceUtils.dp2Px(8.0F));
        }

        this.mPagerTabStrip.setTextSize(ResourceUtils.dp2Px(18.0F));
        this.mPagerTabStrip.setViewPager(this.mFollowViewPager);
        this.mPagerTabStrip.setHighlightTitle(true);
        // Tapping the current tab title forwards to the primary child if it handles top clicks.
        this.mPagerTabStrip.setTabTopClickListener(new PagerSlidingTabStrip.TabClickListener() {
            @Override
            public void onTabTopClick(int tabIndex) {
                Fragment currentFragment = mFollowPagerAdapter.getCurrentFragment();
                if (currentFragment instanceof TabTopClickListener) {
                    ((TabTopClickListener) currentFragment).onTabTopClick();
                }

            }

            @Override
            public void onTabChange(int pos) {
                if (FollowMainFragment.this.mFollowTabList != null && pos >= 0 && pos < FollowMainFragment.this.mFollowTabList.size()) {
                    FollowTabData tabData = FollowMainFragment.this.mFollowTabList.get(pos);
                    // Switching to the gossip tab notifies gossipService.
                    if (tabData.getType() == 0) {
                        gossipService.onTopClickChange();
                    }

                }
            }
        });
        // Outside I18N, each selected page logs a click event by tab type; type 4 logs nothing.
        if (!AppConfig2.IS_I18N) {
            this.mFollowViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    if (FollowMainFragment.this.mFollowTabList != null && position >= 0 && position < FollowMainFragment.this.mFollowTabList.size()) {
                        FollowTabData tabData = FollowMainFragment.this.mFollowTabList.get(position);
                        if (tabData.getType() == 1) {
                            FollowMainFragment.this.mocFollowClick();
                        } else if (tabData.getType() == 0) {
                            FollowMainFragment.this.mocGossipClick();
                        } else if (tabData.getType() == 3) {
                            FollowMainFragment.this.mocCircleClick();
                        }

                    }
                }
            });
        }

    }

    /**
     * Submits moment_icon_click with the stored red point data, then resets it, so later events
     * carry -1 and positive until setRedPointData is called again.
     */
    public void mocFollowClick() {
        V3Utils.newEvent().putEventType(V3Utils.TYPE.CLICK).
                putEventBelong(V3Utils.BELONG.VIDEO).putEventPage("moment_tab")
                .put("event_module", "bottom_tab").put("is_follow_point_show", followPointShow)
                .put("enter_type", redPointNegative ? "negative" : "positive").put("type", "create_update").
                submit("moment_icon_click");
        redPointNegative = false;
        followPointShow = -1;
    }

    // Tab types: 0 gossip, 1 follow feed, 3 circle discovery, 4 minor mode tip
    private void buildTabList() {
        // In minor mode only the minor tab is shown. Otherwise I18N builds use [gossip, follow]
        // and other builds use [follow, circle, gossip]. Gossip appears only when the user is
        // logged in and, outside I18N, the user has the gossip tab. Example: a logged-out non-I18N
        // user gets [follow, circle].
        this.mFollowTabList.clear();
        FollowTabData tabGossip = null;
        if (userCenter.isLogin() && (AppConfig2.IS_I18N || userCenter.currentUser().withGossipTab())) {
            tabGossip = new FollowTabData();
            tabGossip.setType(0);
            tabGossip.setName(ResourceUtils.getString(R.string.kt4));
        }

        FollowTabData tabFollow = new FollowTabData();
        tabFollow.setType(1);
        tabFollow.setName(ResourceUtils.getString(R.string.kt3));
        FollowTabData tabCircle = new FollowTabData();
        tabCircle.setType(3);
        tabCircle.setName(ResourceUtils.getString(R.string.kt9));
        FollowTabData tabMinor = new FollowTabData();
        tabMinor.setType(4);
        tabMinor.setName("");
        if (minorControlService.currentStatusOpen()) {
            mFollowTabList.add(tabMinor);
        } else {
            if (AppConfig2.IS_I18N) {
                if (tabGossip != null) {
                    this.mFollowTabList.add(tabGossip);
                }
                this.mFollowTabList.add(tabFollow);
            } else {
                this.mFollowTabList.add(tabFollow);
                this.mFollowTabList.add(tabCircle);
                if (tabGossip != null) {
                    this.mFollowTabList.add(tabGossip);
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Ignores a repeated click on the same view id, as judged by DoubleClickUtils, so one tap
     * opens search once.
     */
    final void onSearchClick(View view) {
        if (!DoubleClickUtils.isDoubleClick(view.getId())) {
            this.openSearch();
        }
    }

    /**
     * Stores red point data for the next mocFollowClick; type is sent as is_follow_point_show, and
     * isNegativeFeed chooses the negative or positive enter_type.
     */
    public void setRedPointData(int type, boolean isNegativeFeed) {
        followPointShow = type;
        redPointNegative = isNegativeFeed;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These views may be absent from the layout, so each use below checks for null.
        this.searchView = view.findViewById(R.id.gba);
        this.statusBarView = view.findViewById(R.id.etv);
        this.minorStatusView = view.findViewById(R.id.gpu);
        if (this.statusBarView != null) {
            ViewGroup.LayoutParams params = this.statusBarView.getLayoutParams();
            // Sizes the status bar spacer to the device's status bar height.
            params.height = StatusBarUtils2.getStatusBarHeight(this.getContext());
            this.statusBarView.setLayoutParams(params);
        }

        if (this.searchView != null) {
            this.searchView.setOnClickListener(new FollowClickListener(this));
        }

        this.updateMinorStatusView();
        this.initTabStrip();
        // An account switch only marks the follow feed for refresh. Login and logout drop the
        // cached pages, and login also rebuilds the tabs, adapter and default page.
        this.register(this.userCenter.currentUserStateChange().filter(ObjectUtils::nonNull)
                .map(IUserCenter.UserEvent::getStatus).filter((status) -> {
                    return status == IUserCenter.Status.Login || status == IUserCenter.Status.Logout
                            || status == IUserCenter.Status.Switch;
                }).subscribe((status) -> {
                    if (status == IUserCenter.Status.Switch) {
                        needRefresh = true;
                    } else {
                        this.clearFragments();
                        if (status == IUserCenter.Status.Login) {
                            this.buildTabList();
                            this.initViewPager();
                            this.chooseDefaultFragment();
                        }
                    }
                }, UserStateErrorConsumer.INSTANCE));
        // On any minor status change the tab list is rebuilt, the cached pages are removed and a
        // new adapter is built, then the minor status view is updated.
        this.register(this.minorControlService.minorStatusChanged()
                .subscribe((integer) -> {
                    this.buildTabList();
                    this.clearFragments();
                    this.initViewPager();
                    this.updateMinorStatusView();
                }, MinorStatusErrorConsumer.INSTANCE));

        // roomStartViewModel is set in onCreateView, which runs before this; a room start message
        // shows a toast only while this fragment is visible.
        roomStartViewModel.tryInitRoomStart();
        roomStartViewModel.roomStartMessage().observe(this, message -> {
            if (message != null && isVisible()) {
                LiveToastUtil.showRoomStartToast(getContext(), message);
            }
        });

        // Logs an entry event with whatever red point data is stored, then resets it.
        this.mocFollowClick();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without a parent; the tab list is built here so it is ready when onViewCreated
        // builds the adapter.
        View v = inflater.inflate(R.layout.hm9, null);
        ButterKnife.bind(this, v);
        this.buildTabList();
        roomStartViewModel = this.getViewModel(RoomStartViewModel.class);
        return v;
    }

    /**
     * Pager adapter over the shared tab list that maps each tab type to a cached child page and
     * holds the primary page weakly.
     */
    class FollowPagerAdapter extends FragmentPagerAdapter {
        private WeakReference<Fragment> currentFragmentRef;
        private List<FollowTabData> tabList;

        FollowPagerAdapter(FragmentManager fm, List<FollowTabData> list) {
            super(fm);
            this.tabList = list;
        }

        @Override
        public int getCount() {
            return this.tabList.size();
        }

        /**
         * Returns null before any page has been made primary, or once that page has been
         * collected.
         */
        public Fragment getCurrentFragment() {
            return this.currentFragmentRef == null ? null : this.currentFragmentRef.get();
        }

        // POSITION_NONE, so pages are rebuilt whenever the tab list changes
        @Override
        public int getItemPosition(Object object) {
            return -2;
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter tags and finds pages by this id, so using the tab type ties a
            // page to its type even when tabs change order.
            return (long) ((FollowTabData) this.tabList.get(position)).getType();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String pageTitle = ((FollowTabData) this.tabList.get(position)).getName();
            // Outside I18N, titles longer than three characters are cut, so a five-character name
            // shows its first three.
            return !AppConfig2.IS_I18N && pageTitle.length() > 3 ? pageTitle.substring(0, 3) : pageTitle;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // Notifies only when the primary page changes: the old page gets
            // onUnsetAsPrimaryFragment before the new one gets onSetAsPrimaryFragment.
            if (object == null) {
                this.currentFragmentRef = null;
            } else {
                Fragment oldPrimary = this.currentFragmentRef == null ? null : (Fragment) this.currentFragmentRef.get();
                if (oldPrimary != object) {
                    if (oldPrimary != null && oldPrimary instanceof PrimaryFragmentListener) {
                        ((PrimaryFragmentListener) oldPrimary).onUnsetAsPrimaryFragment();
                    }

                    this.currentFragmentRef = new WeakReference<>((Fragment) object);
                    if (object instanceof PrimaryFragmentListener) {
                        ((PrimaryFragmentListener) object).onSetAsPrimaryFragment();
                    }
                }
            }

        }

        @Override
        public Fragment getItem(int position) {
            // Type 0 gives gossip, 3 circle discovery and 4 the minor tip; any other type gives
            // the follow feed.
            return (this.tabList.get(position)).getType() == 0 ? FollowMainFragment.this.getGossipFeedFragment() :
                    (((FollowTabData) FollowMainFragment.this.mFollowTabList.get(position)).getType() == 3 ? FollowMainFragment.this.getCircleFeedFragment() :
                            (((FollowTabData) FollowMainFragment.this.mFollowTabList.get(position)).getType() == 4 ?
                                    FollowMainFragment.this.getMinorFragment() : FollowMainFragment.this.getFeedFollowFragment()));
        }
    }
}
