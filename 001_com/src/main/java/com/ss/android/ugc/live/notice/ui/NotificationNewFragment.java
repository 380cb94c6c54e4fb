/*
 * Hosts the message screen: a tab strip over a view pager whose pages are
 * NotificationSingleFragment instances, with a top banner, a push-permission view and a grant bar
 * above them. onCreateView binds the views and then calls initViewModel, which fills mTabs, before
 * initContent builds the pager adapter that indexes into mTabs. Login state drives the pager:
 * logged out, the adapter reports a single page without tab data, and login/logout events toggle
 * the tab strip and banner and rebuild the pages. Resume, pause, primary and app-bar offset
 * changes are pushed into PublishSubjects that the banner view holder receives. A popup
 * subscription exists only while this fragment is primary.
 */
package com.ss.android.ugc.live.notice.ui;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.dataplatform.experiments.ExperimentConfigs;
import com.bytedance.ies.uikit.rtl.RtlViewPager;
import com.bytedance.ies.uikit.viewpager.FragmentPagerAdapter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.vcdgrant.IVcdGrant;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.di.Injectable;
import com.ss.android.ugc.core.model.popup.PopupScene;
import com.ss.android.ugc.core.rxutils.RxUtils;
import com.ss.android.ugc.core.utils.ObjectUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.IssueReporter;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.ThemeUtils;
import com.ss.android.ugc.core.widget.SSPagerSlidingTabStrip;
import com.ss.android.ugc.live.AppInfo;
import com.ss.android.ugc.live.feed.BaseFeedFragment2;
import com.ss.android.ugc.live.main.MainActivity;
import com.ss.android.ugc.live.main.fragment.PrimaryFragmentListener;
import com.ss.android.ugc.live.main.fragment.TabBottomClickListener;
import com.ss.android.ugc.live.notice.model.NotificationTab;
import com.ss.android.ugc.live.notice.util.NoticeEventUtils;
import com.ss.android.ugc.live.notice.viewmodel.NotificationMainViewModel;
import com.ss.android.ugc.live.popup.model.PopupCenter;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.vcdgrant.ui.VcdGrantBottomView;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import javax.inject.Inject;

public class NotificationNewFragment extends BaseFeedFragment2 implements Injectable, TabBottomClickListener, PrimaryFragmentListener, NoticeEntryListener {
    /**
     * Each onResume and onPause emits RxUtils.lock here; the same subject instances are handed to
     * the banner view holder in initContent, so it sees every later emission.
     */
    private PublishSubject<Object> resumeSubject = PublishSubject.create();
    private PublishSubject<Object> pauseSubject = PublishSubject.create();
    /**
     * Carries true from onSetAsPrimaryFragment and false from onUnsetAsPrimaryFragment.
     */
    private PublishSubject<Boolean> primarySubject = PublishSubject.create();
    /**
     * Receives the app bar's vertical offset on every offset change.
     */
    public PublishSubject<Integer> offsetSubject = PublishSubject.create();
    /**
     * Non-null only while subscribed to message-scene popups; onSetAsPrimaryFragment uses null to
     * mean "not subscribed", so repeated primary calls never add a second subscription.
     */
    private Disposable popupDisposable = null;

    /**
     * The flag is read back by applyArgumentMargin, which treats missing arguments as true, so
     * only inst(false) removes the root's top margin.
     */
    public static NotificationNewFragment inst(boolean needMarginTop) {
        NotificationNewFragment fragment = new NotificationNewFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("with_margin", needMarginTop);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.layout.he9)
    AppBarLayout mAppBarLayout;
    /**
     * Set in initViewModel during onCreateView; the null checks in the callbacks cover calls that
     * arrive before the view exists.
     */
    NotificationMainViewModel viewModel;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    IUserCenter userCenter;
    @Inject
    IVcdGrant vcdGrant;
    @BindView(2131497227)
    SSPagerSlidingTabStrip mTabStrip;
    @BindView(2131498272)
    RtlViewPager mViewPager;
    @BindView(2131496734)
    View mBannerView;
    @BindView(2131496192)
    NoticePushPerOpenView perOpenView;
    @BindView(R.layout.hj5)
    VcdGrantBottomView vcdGrantMessageView;
    @BindView(R.layout.hsy)
    View root;
    /**
     * The page the adapter last passed to setPrimaryItem; its visible hint is cleared when this
     * fragment stops being primary.
     */
    public Fragment mPrimaryFragment;
    /**
     * Indexed by page position in the adapter and the page-change listener, so page N shows
     * mTabs.get(N).
     */
    public List<NotificationTab> mTabs;
    /**
     * Last login state this fragment acted on; refreshLoginState compares it with the live state
     * and refreshes only when they differ.
     */
    private boolean isLoggedIn;
    private FragmentPagerAdapter pagerAdapter;
    private NotificationBannerActivityViewHolder bannerViewHolder;

    @Override
    protected String getPageTab() {
        return "message";
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops popup callbacks from reaching getFragmentManager after the view is
        // gone.
        if (this.popupDisposable != null) {
            this.popupDisposable.dispose();
            this.popupDisposable = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.pauseSubject.onNext(RxUtils.lock);
    }

    @Override
    public void onTabBottomClick() {
        if (this.viewModel != null) {
            this.viewModel.refreshAndScrollTop();
        }
    }

    private void applyArgumentMargin() {
        Bundle bundle = this.getArguments();
        // A missing bundle or missing key both count as true, keeping the layout's margin.
        boolean needMarginTop = bundle != null ? bundle.getBoolean("with_margin", true) : true;
        if (!needMarginTop) {
            // The cast requires root's parent to give it MarginLayoutParams.
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams)this.root.getLayoutParams();
            p.topMargin = 0;
            this.root.setLayoutParams(p);
        }

    }

    private void initViewModel() {
        // Scoped to this fragment through the injected factory; the tabs are read at once because
        // the adapter built next in initContent needs them.
        this.viewModel = (NotificationMainViewModel) ViewModelProviders.of(this, this.viewModelFactory).get(NotificationMainViewModel.class);
        this.mTabs = this.viewModel.getTabs();
    }

    @Override
    public void enterFromPush() {
        // Calls made while detached are ignored; otherwise the pager jumps to the first tab and
        // the list refreshes and scrolls up.
        if (this.isAdded()) {
            if (this.mViewPager != null) {
                this.mViewPager.setCurrentItem(0);
            }

            if (this.viewModel != null) {
                this.viewModel.refreshAndScrollTop();
            }

        }
    }

    @Override
    public void onEnterWithRedPoint() {
        if (this.isAdded()) {
            if (mViewPager != null) {
                this.mViewPager.setCurrentItem(0);
            }

            if (this.viewModel != null) {
                this.viewModel.refreshAndScrollTop();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumeSubject.onNext(RxUtils.lock);
        // Push permission is re-checked on every resume with the current login state.
        perOpenView.checkPushPer(this.getContext(), userCenter.isLogin());
    }

    private void updatePerOpenViewGravity() {
        if (perOpenView != null) {
            FrameLayout.LayoutParams perOpenViewParams = (FrameLayout.LayoutParams) perOpenView.getLayoutParams();
            // The experiment flag, defaulting to true, puts the permission view at the bottom;
            // false puts it at the top.
            if (ExperimentConfigs.getPushFloatingWindowMoveDown(true)) {
                perOpenViewParams.gravity = Gravity.BOTTOM;
            } else {
                perOpenViewParams.gravity = Gravity.TOP;
            }
            perOpenView.setLayoutParams(perOpenViewParams);
        }
    }

    private void refreshLoginState() {
        // Example: cached false, user now logged in → cache becomes true, the list refreshes and
        // push permission is re-checked. Because the login-event subscriber in initContent also
        // updates the cache, a change it has already seen does not trigger this again.
        if (this.userCenter != null && this.isLoggedIn != this.userCenter.isLogin()) {
            this.isLoggedIn = this.userCenter.isLogin();
            if (this.viewModel != null) {
                this.viewModel.refreshAndScrollTop();
            }
            if (perOpenView != null) {
                perOpenView.checkPushPer(this.getContext(), userCenter.isLogin());
            }
        }

    }

    @Override
    public void onSetAsPrimaryFragment() {
        // The hint and primarySubject are updated before the login check, and the popup stream is
        // subscribed at most once per primary period.
        this.setUserVisibleHint(true);
        this.primarySubject.onNext(true);
        this.refreshLoginState();
        if (this.popupDisposable == null) {
            // Popups are shown only while the current activity is MainActivity; the empty error
            // consumer lets a failed stream end without further handling.
            this.popupDisposable = PopupCenter.inst().getPopupModel(PopupScene.MESSAGE).filter((event) -> {
                return GraphProvider.combinationGraph().activityMonitor().currentActivity() instanceof MainActivity;
            }).subscribe((popupModel) -> {
                PopupCenter.inst().showWebviewPopup(this.getFragmentManager(), popupModel);
            }, (throwable) -> {
            });
        }
    }

    @Override
    public void onUnsetAsPrimaryFragment() {
        // Undoes onSetAsPrimaryFragment and also hides the current child page from the
        // user-visible hint.
        this.setUserVisibleHint(false);
        this.primarySubject.onNext(false);
        if (this.popupDisposable != null) {
            this.popupDisposable.dispose();
            this.popupDisposable = null;
        }
        if (mPrimaryFragment != null) {
            mPrimaryFragment.setUserVisibleHint(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Seeds the cached login state so the first onSetAsPrimaryFragment refreshes only if login
        // changed after creation.
        this.isLoggedIn = this.userCenter.isLogin();
    }

    private void initContent() {
        // With no activity attached, none of the pager, banner or grant-bar setup runs.
        if (this.getActivity() != null) {
            // Only Login and Logout statuses pass; each one first switches tab visibility, which
            // rebuilds the pages, then updates the cached state.
            this.register(this.userCenter.currentUserStateChange().filter(ObjectUtils::nonNull).map(IUserCenter.UserEvent::getStatus).filter((status) -> {
                return status == IUserCenter.Status.Login || status == IUserCenter.Status.Logout;
            }).subscribe((status) -> {
                NotificationNewFragment.this.updateTabVisibility(status == IUserCenter.Status.Login);
                if (status == IUserCenter.Status.Login) {
                    NotificationNewFragment.this.isLoggedIn = true;
                } else if (status == IUserCenter.Status.Logout) {
                    NotificationNewFragment.this.isLoggedIn = false;
                }

            }, (throwable) -> {
            }));
            this.pagerAdapter = new FragmentPagerAdapter(this.getChildFragmentManager()) {
                @Override
                public int getCount() {
                    // Logged in: one page per tab, or zero if mTabs is null. Logged out: exactly
                    // one page.
                    return NotificationNewFragment.this.userCenter.isLogin() ? (NotificationNewFragment.this.mTabs != null ? NotificationNewFragment.this.mTabs.size() : 0) : 1;
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return NotificationNewFragment.this.mTabs.get(position).getTabName();
                }

                @Override
                public int getItemPosition(Object object) {
                    // -2 is the ViewPager value POSITION_NONE: while logged out every existing
                    // page is discarded and recreated on notifyDataSetChanged, so switching login
                    // state never reuses a tab page.
                    return !NotificationNewFragment.this.userCenter.isLogin() ? -2 : super.getItemPosition(object);
                }

                @Override
                public Fragment getItem(int position) {
                    // Logged-out pages get no arguments; logged-in pages receive their tab under
                    // "tab_data".
                    NotificationSingleFragment fragment = new NotificationSingleFragment();
                    if (NotificationNewFragment.this.userCenter.isLogin()) {
                        Bundle args = new Bundle();
                        args.putParcelable("tab_data", NotificationNewFragment.this.mTabs.get(position));
                        fragment.setArguments(args);
                    }

                    return fragment;
                }

                @Override
                public void setPrimaryItem(ViewGroup container, int position, Object object) {
                    super.setPrimaryItem(container, position, object);
                    if (object instanceof Fragment) {
                        NotificationNewFragment.this.mPrimaryFragment = (Fragment) object;
                    }

                }
            };
            // Runs before the adapter is attached, so updateTabVisibility only sets visibility
            // here and skips its relink step because mViewPager.getAdapter() is still null.
            this.updateTabVisibility(this.userCenter.isLogin());
            // Example: on a 1080px-wide screen each tab is fixed at 360px.
            if (AppInfo.I18N || !SettingKeys2.FRIEND_ACTION_HIT_AB.getValue()) {
                this.mTabStrip.setCustomTabWidth(ResourceUtils.getScreenWidth() / 3);
            }

            this.mTabStrip.setTabRes(R.layout.hu4, R.id.gml);
            this.mTabStrip.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Selecting a page records the tab id in the view model, refreshes that page's
                    // fragment, and logs a filter-bar click only for logged-in users.
                    NotificationTab tabData = NotificationNewFragment.this.mTabs.get(position);
                    NotificationNewFragment.this.viewModel.setCurrentTab(tabData.getTabId());
                    NotificationNewFragment.this.onSingleFragmentSelected(position);
                    if (NotificationNewFragment.this.userCenter.isLogin()) {
                        V3Utils.newEvent(V3Utils.TYPE.CLICK, "", "message").putModule("filter_bar").put("bar_type", tabData.getMocModule()).submit("message_filter_bar");
                    }

                }
            });
            // The adapter is attached before the strip is linked so the strip reads the current
            // page count and titles.
            this.mViewPager.setAdapter(this.pagerAdapter);
            this.pagerAdapter.notifyDataSetChanged();
            this.mTabStrip.setViewPager(this.mViewPager);
            // Keeps up to two pages on each side of the current one alive.
            this.mViewPager.setOffscreenPageLimit(2);
            this.mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
                    NotificationNewFragment.this.offsetSubject.onNext(verticalOffset);
                }
            });
            this.mBannerView.findViewById(com.ss.android.ugc.live.R.id.divider).setVisibility(View.VISIBLE);
            this.mBannerView.findViewById(R.id.ep8).setVisibility(View.GONE);
            this.bannerViewHolder = new NotificationBannerActivityViewHolder(this.mBannerView, this.pauseSubject, this.resumeSubject, this.primarySubject, this.offsetSubject);
            // The banner is shown and logged only for a non-null item while logged in; any other
            // emission hides it.
            this.viewModel.getTopBanner().observeForever((item) -> {
                if (item != null && this.userCenter.isLogin()) {
                    this.bannerViewHolder.bind(item);
                    this.mBannerView.setVisibility(View.VISIBLE);
                    NoticeEventUtils.mobCellShow(this.getContext(), item, "", false);
                } else {
                    this.mBannerView.setVisibility(View.GONE);
                }

            });
            // Runs after binding because it edits root's layout params.
            this.applyArgumentMargin();
            this.vcdGrantMessageView.setShowGrantDialogAction(this::onVcdGrantBarClick);
            // The grant bar appears at start only for the BAR style.
            IVcdGrant.VcdGrantStyle vcdGrantStyle = this.vcdGrant.getVcdGrantStyle(IVcdGrant.VcdGrantScene.MESSAGE);
            if (IVcdGrant.VcdGrantStyle.BAR == vcdGrantStyle) {
                this.vcdGrantMessageView.showVcdGrantBar(IVcdGrant.VcdGrantScene.MESSAGE);
            }

        }
    }

    final void onVcdGrantBarClick(View v) {
        this.showVcdGrantDialog(IVcdGrant.DialogShowSource.CLICK);
    }

    private void showVcdGrantDialog(IVcdGrant.DialogShowSource source) {
        // Cancel shows the bar again; success shows it again when the current user's auth relation
        // is 0 and hides it otherwise.
        this.vcdGrant.showVcdGrantFragment(this.getChildFragmentManager(), IVcdGrant.VcdGrantScene.MESSAGE, source, new IVcdGrant.Callback() {
            @Override
            public void onCancel() {
                NotificationNewFragment.this.vcdGrantMessageView.showVcdGrantBar(IVcdGrant.VcdGrantScene.MESSAGE);
            }

            @Override
            public void onSuccess(IVcdGrant.VcdGrantType type) {
                if (NotificationNewFragment.this.userCenter.currentUser().getAwemeHotsoonAuthRelation() == 0) {
                    NotificationNewFragment.this.vcdGrantMessageView.showVcdGrantBar(IVcdGrant.VcdGrantScene.MESSAGE);
                } else {
                    NotificationNewFragment.this.vcdGrantMessageView.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Logged out hides both the tab strip and the banner; logging in shows only the tab strip,
     * since the banner observer decides banner visibility itself.
     */
    private void updateTabVisibility(boolean isLogin) {
        if (isLogin) {
            this.mTabStrip.setVisibility(View.VISIBLE);
        } else {
            this.mTabStrip.setVisibility(View.GONE);
            this.mBannerView.setVisibility(View.GONE);
        }

        // Once the adapter is attached, relinking and notifying makes the pager switch between one
        // page and the full tab count.
        if (this.pagerAdapter != null && this.mViewPager.getAdapter() != null) {
            this.mTabStrip.setViewPager(this.mViewPager);
            this.pagerAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        // If the inflater's context lacks an AppCompat theme, inflation uses a themed wrapper
        // instead and the event is reported.
        if (!ThemeUtils.checkAppCompatTheme(inflater.getContext())) {
            inflater = inflater.cloneInContext(new ContextThemeWrapper(this.getActivity(), R.style.m73));
            rootView = inflater.inflate(R.layout.hta, container, false);
            IssueReporter.feedInflateView("NotificationNewFragment.onCreateView");
        } else {
            rootView = inflater.inflate(R.layout.hta, container, false);
        }

        // Order matters: views must be bound and mTabs loaded before initContent uses them.
        ButterKnife.bind(this, rootView);
        this.initViewModel();
        this.initContent();
        this.updatePerOpenViewGravity();
        return rootView;
    }

    public void onSingleFragmentSelected(int currentItem) {
        // Looks up the page by the tag the pager adapter gave it; no fragment or another type
        // means nothing is refreshed.
        String currentFragment = getFragmentTag(mViewPager.getId(), currentItem);
        Fragment current = this.getChildFragmentManager().findFragmentByTag(currentFragment);
        if (current instanceof NotificationSingleFragment) {
            ((NotificationSingleFragment)current).refresh();
        }
    }

    // Tag under which the pager adapter adds its child fragments
    private static String getFragmentTag(int viewId, long id) {
        // Example: view id 42 and item 1 give "android:switcher:42:1".
        return "android:switcher:" + viewId + ":" + id;
    }
}
