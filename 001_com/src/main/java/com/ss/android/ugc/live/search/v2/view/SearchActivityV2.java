/*
 * Runs the search discovery screen: a banner carousel inside a collapsing app bar, a pager of
 * tag-list fragments, a search box that opens a result screen, and either a QR-scan button or a
 * find-friend entry chosen by AppConfig2.IS_I18N. onCreate binds views, reads the intent extras,
 * builds adapters and listeners in initViews, and only then subscribes to view-model data in
 * initViewModels, whose observers write into those adapters. Tag data replaces mTags, which the
 * pager adapter, the tab click listener and viewPagerPageShow all index. Banner playback follows
 * the app bar's collapse offset, is re-applied in onResume and is stopped in onPause. Scan results
 * return through onActivityResult to QrCodeTabPresenter, which answers through the IQrcodeTabView
 * callbacks here.
 */
package com.ss.android.ugc.live.search.v2.view;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.ies.uikit.recyclerview.LoadingStatusView;
import com.bytedance.ies.uikit.rtl.AutoRTLImageView;
import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.bytedance.ies.uikit.rtl.RtlViewPager;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.ies.uikit.util.RTLUtil;
import com.bytedance.ies.uikit.viewpager.FragmentPagerAdapter;
import com.bytedance.router.SmartRouter;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.core.model.popup.PopupScene;
import com.ss.android.ugc.core.qualitystat.QualityStatReporter;
import com.ss.android.ugc.core.qualitystat.UserStatHelper;
import com.ss.android.ugc.core.rxutils.RxUtils;
import com.ss.android.ugc.core.rxutils.rxlifecycle.LifecycleEvent;
import com.ss.android.ugc.core.screen.FoldableScreen;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.widget.NumberDotView;
import com.ss.android.ugc.core.widget.SSPagerSlidingTabStrip;
import com.ss.android.ugc.live.feed.banner.adapter.BannerPagerAdapter;
import com.ss.android.ugc.live.living.RoomStartViewModel;
import com.ss.android.ugc.live.main.LiveToastUtil;
import com.ss.android.ugc.live.popup.model.PopupCenter;
import com.ss.android.ugc.live.profile.invite.FriendRedPointViewModel;
import com.ss.android.ugc.live.qrcode.MyCaptureActivity;
import com.ss.android.ugc.live.qrcode.decode.QrCodeTabPresenter;
import com.ss.android.ugc.live.qrcode.view.IQrcodeTabView;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.schema.SchemaHelper;
import com.ss.android.ugc.live.search.v2.SearchBoxWordManager;
import com.ss.android.ugc.live.search.v2.model.SearchTagGroup;
import com.ss.android.ugc.live.search.v2.viewmodel.SearchViewModelV2;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.setting2.PreferenceKeys;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

public class SearchActivityV2 extends InjectableActivity implements IQrcodeTabView {
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @BindView(R.layout.he9)
    AppBarLayout mAppBarLayout;
    @BindView(R.layout.bp8)
    BannerView mBannerView;
    @BindView(R.layout.i5d)
    AutoRTLImageView friend;
    /**
     * Last vertical offset reported by the app bar listener. It is stored even while the activity
     * is inactive, so that onResume can re-apply banner playback for the current collapse state.
     */
    private int appBarOffset;
    @BindView(R.layout.i1d)
    View findFriendContainer;
    @BindView(2131496069)
    NumberDotView findFriendRedDotView;
    private SearchViewModelV2 searchViewModel;
    private BannerPagerAdapter bannerAdapter;
    @BindView(R.layout.bor)
    View cancelBtn;
    @BindView(2131496773)
    ImageView scanView;
    @Inject
    ILogin iLogin;
    @Inject
    IUserCenter userCenter;
    /**
     * Radius for the plain red-dot style of the find-friend badge. It is converted from 3dp to
     * pixels once, when the class loads.
     */
    private static final int radiusPx = ResourceUtils.dp2Px(3.0F);
    @BindView(2131497227)
    SSPagerSlidingTabStrip mTabStrip;
    @BindView(2131498272)
    RtlViewPager mViewPager;
    @BindView(2131497000)
    View mSingleTagView;
    @BindView(2131496999)
    TextView mSingleTagText;
    @BindView(2131497122)
    LoadingStatusView mStatusView;
    @BindView(2131496813)
    AutoRTLTextView searchEdit;
    /**
     * Null until the tags observer first delivers data. Until then getCount returns 0, so no page,
     * title or tab click can index it.
     */
    public List<SearchTagGroup> mTags;
    private FragmentPagerAdapter pagerAdapter;
    @Inject
    SearchBoxWordManager searchRepository;
    private FriendRedPointViewModel friendRedPointViewModel;
    /**
     * Set in setPrimaryItem to the page the pager currently shows.
     */
    public SearchTagListFragment currentFragment;
    private RoomStartViewModel roomStartViewModel;
    /**
     * Read from the launching intent and passed to every tag fragment and to the find-friend
     * route. It stays null when the extra is missing.
     */
    public String enterFrom;
    public String source;
    /**
     * Created in initViews with this activity as its view, and used when scan results come back.
     */
    public QrCodeTabPresenter mQrcodeTabPresenter;
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int showToastType() {
        return 0;
    }

    /**
     * Refresh banner playback based on appBar offset.
     */
    private void refreshBannerPlayback() {
        // Re-applies playback for the stored offset, because the offset listener skips playback
        // changes while the activity is inactive.
        applyBannerPlayback(mAppBarLayout, appBarOffset);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBannerView.stop(true);
    }

    @Override
    public void qrcodeNotFound() {
        // Called by the presenter when a scan yields no QR code.
        IESUIUtils.displayToast(this, getString(R.string.k_m));
    }

    @Override
    public int titleToastMargin() {
        return getResources().getDimensionPixelSize(R.dimen.bmb);
    }

    @OnClick(2131493147)
    public void back() {
        // The activity is finished first. The back event is still submitted afterwards, because
        // finish only schedules the teardown.
        finish();
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO,"search_discover")
                .putModule("top_tab").submit("search_discover_back");

    }

    @Override
    protected void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.search.v2.view.SearchActivityV2", "onResume", true);
        super.onResume();
        refreshBannerPlayback();
        ActivityAgent.onTrace("com.ss.android.ugc.live.search.v2.view.SearchActivityV2", "onResume", false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Subscribes again on each start. A popup is shown only if this activity is still the
        // current one when the model arrives, the subscription ends at STOP, and errors are
        // ignored.
        PopupCenter.inst().getPopupModel(PopupScene.SEARCH)
                .filter((model) -> GraphProvider.depends().activityMonitor()
                                .currentActivity() instanceof SearchActivityV2)
                .compose(RxUtils.bindUntilEvent(this, LifecycleEvent.STOP))
                .subscribe((model) -> {
                    PopupCenter.inst().showWebviewPopup(getSupportFragmentManager(), model);
                }, throwable -> { });
    }

    @OnClick(2131494544)
    public void friend() {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.FUNCTION, "search_discover")
                .submit("pm_discover_friend_click");
        // Clears the one-time flag that shows a fake red dot to logged-out users. The dot is then
        // hidden and the view model is told it was seen.
        if (PreferenceKeys.FIRST_SHOW_FAKE_RED_IN_SEARCH.getValue()) {
            PreferenceKeys.FIRST_SHOW_FAKE_RED_IN_SEARCH.setValue(false);
        }
        findFriendRedDotView.setVisibility(View.GONE);
        friendRedPointViewModel.onShow();
        SmartRouter.buildRoute(this, "//find_friend")
                .withParam("source", source)
                .withParam("enter_from", enterFrom)
                .withParam("is_find_friend", true)
                .withParam("is_from_search", true)
                .open();
    }
    @OnClick(2131496773)
    public void scanQrCode() {
        // Logged-in users go straight to the capture screen. Others get the login flow, tagged
        // with action type "scan". Both events are submitted either way, with the status always 1.
        if (userCenter.isLogin()) {
            MyCaptureActivity.enterCaptureActivity(SearchActivityV2.this);
        } else {
            iLogin.login(this, null, ILogin.LoginInfo.builder(19).promptMsg(ResourceUtils.getString(R.string.js6)).extraInfo(this.getLoginBundle("scan")).build());        }
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO,"search_discover").put("status", 1).submit("camera_auth_status");
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO,"search_discover")
                .putModule("share")
                .submit("scan_qrcode");
    }

    @OnClick(2131496813)
    public void search() {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.FUNCTION, "search_discover")
                .putModule("top_tab")
                .put("module_type", "frame")
                .submit("search_enter");
        // Outside i18n builds the new result screen always opens, with no transition animation. In
        // i18n builds the setting value 1 picks the new screen and any other value picks the old
        // one.
        if (!AppConfig2.IS_I18N) {
            Intent intent = new Intent(this, SearchResultActivityV2.class);
            intent.putExtra("enter_from", "search_discover");
            startActivity(intent);
            overridePendingTransition(0, 0);
        } else {
            Intent intent;
            if (SettingKeys2.VIGO_SEARCH_NEW_RESULT.getValue() == 1) {
                intent = new Intent(this, SearchResultActivityV2.class);
            } else {
                intent = new Intent(this, SearchResultActivity.class);
            }
            intent.putExtra("enter_from", "search_discover");
            startActivity(intent);
        }
    }

    private void initViews() {
        // In i18n builds the scan button is hidden and the find-friend entry is shown instead.
        if (AppConfig2.IS_I18N) {
            scanView.setVisibility(View.GONE);
            findFriendContainer.setVisibility(View.VISIBLE);
        }
        mTabStrip.setTypeface(null, Typeface.NORMAL);
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // Guards against the null mTags that exists before the first tags emission.
                return mTags != null ? mTags.size() : 0;
            }
            @Override
            public CharSequence getPageTitle(int position) {
                return mTags.get(position).getName();
            }
            @Override
            public Fragment getItem(int position) {
                SearchTagListFragment fragment = new SearchTagListFragment();
                int tagId = mTags.get(position).getId();
                Bundle args = new Bundle();
                args.putString("enter_from", enterFrom);
                args.putString("source", source);
                // The tag id is passed as a string. For example, id 12 becomes "12".
                args.putString("tag_id", String.valueOf(tagId));
                args.putString("tag_content", mTags.get(position).getName());
                fragment.setArguments(args);
                return fragment;
            }
            @Override public void setPrimaryItem(final ViewGroup container, final int position,
                                                 final Object object) {
                super.setPrimaryItem(container, position, object);
                // The cast holds because getItem only ever creates SearchTagListFragment pages.
                currentFragment = (SearchTagListFragment)object;
            }
        };
        mViewPager.setAdapter(pagerAdapter);
        mQrcodeTabPresenter = new QrCodeTabPresenter(this);
        // These are starting states only. The tags observer shows the tab strip or the single-tag
        // label once the count is known.
        if (AppConfig2.IS_I18N) {
            mTabStrip.setVisibility(View.GONE);
        } else {
            mSingleTagView.setVisibility(View.GONE);
        }
        bannerAdapter = new BannerPagerAdapter(this, LayoutInflater.from(this), "search_discover");
        mBannerView.setAdapter(bannerAdapter);
        mTabStrip.setOnTabClickListener(position -> {
            // Tabs exist only after setViewPager in the tags observer, so mTags is non-null here.
            SearchTagGroup tag = mTags.get(position);
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.FUNCTION, "search_discover")
                    .putModule("tag")
                    .put("category_id", tag.getId())
                    .put("category_content", tag.getName())
                    .submit("category_discover_click");
        });

        mTabStrip.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override public void onPageSelected(int position) {
                // Swipes and tab selections are reported with reason "user". The first page is
                // reported with "auto" from the tags observer.
                viewPagerPageShow(position, "user");
            }
        });
        View errorView = LayoutInflater.from(this).inflate(R.layout.hsw, null);
        mStatusView.setBuilder(LoadingStatusView.Builder.createDefaultBuilder(this).setErrorView(errorView));
        // Tapping the error view fetches the page data again.
        errorView.setOnClickListener(this::onRetryClick);
        // The offset is 0 when the bar is fully expanded and falls to minus the total scroll range
        // when it is fully collapsed.
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, verticalOffset) -> {
            appBarOffset = verticalOffset;
            if (isActive()) {
                applyBannerPlayback(layout, verticalOffset);
            }
        });
        // Initial hint. Outside i18n builds it is replaced by each word from the search-box stream
        // below.
        searchEdit.setHint(searchRepository.getSearchHint());
    }

    private void initViewModels() {
        ViewModelProvider provider = ViewModelProviders.of(this, viewModelFactory);
        searchViewModel = provider.get(SearchViewModelV2.class);
        friendRedPointViewModel = provider.get(FriendRedPointViewModel.class);

        if (AppConfig2.IS_I18N) {
            // A logged-out user still sees a plain dot while the first-show flag is set. The flag
            // is cleared in friend().
            if (!userCenter.isLogin() && PreferenceKeys.FIRST_SHOW_FAKE_RED_IN_SEARCH.getValue()) {
                showFindFriendRedDot(true);
            }
            friendRedPointViewModel.start();
            // Numeric counts are applied only for logged-in users; see updateFindFriendDot.
            friendRedPointViewModel.numDot().observe(this, dot -> {
                if (dot != null) {
                    updateFindFriendDot(dot);
                }
            });
            friendRedPointViewModel.pointDot().observe(this, aBoolean -> {
                if (aBoolean != null && userCenter.isLogin()) {
                    // The plain dot is shown only while the friend icon itself is visible.
                    showFindFriendRedDot(aBoolean && (friend.getVisibility() == View.VISIBLE));
                }
            });
        } else {
            // The query is started before the subscription. Each word that arrives sets the hint
            // and logs a show event at position 0.
            searchRepository.querySearchBoxText();
            register(
                    searchRepository.getSearchBoxWord()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(word -> {
                                searchEdit.setHint(word.getWord());
                                V3Utils.newEvent(V3Utils.TYPE.SHOW, "search_discover")
                                        .put("group_id", word.getId())
                                        .put("words_content", word.getWord())
                                        .put("words_source", "search_bar_outer")
                                        .put("words_position", 0)
                                        .submit("trending_words_show");
                            }, throwable -> { })
            );
        }

        searchViewModel.banners().observe(this, data -> {
            bannerAdapter.setList(data);
            // A null list counts as empty and hides the banner. For example, 0 items gives GONE
            // and 3 items gives VISIBLE.
            int size = data != null ? data.size() : 0;
            mBannerView.resize(data);
            mBannerView.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        });
        searchViewModel.fetchPageData();
        // This timing event is closed either by onEventEnd in the tags observer or by
        // onEventEndWithErrorKey in the error handler.
        UserStatHelper.INSTANCE.onEventStart(this, HotsoonUserScene.Search.API, "search_tags");
        searchViewModel.tags().observe(this, data -> {
            mTags = data;
            pagerAdapter.notifyDataSetChanged();
            // Keeps every tag page alive next to the visible one. ViewPager raises values below 1
            // to 1.
            mViewPager.setOffscreenPageLimit(data.size());
            mTabStrip.setViewPager(mViewPager);
            int size = mTags != null ? mTags.size() : 0;
            // In i18n builds, 2 or more tags show the tab strip, exactly 1 shows its name in the
            // single-tag label, and 0 leaves both views as they were. Outside i18n builds the
            // strip is shown only for 2 or more tags.
            if (AppConfig2.IS_I18N) {
                if (size > 1) {
                    mSingleTagView.setVisibility(View.GONE);
                    mTabStrip.setVisibility(View.VISIBLE);
                } else if (size > 0) {
                    mSingleTagText.setText(mTags.get(0).getName());
                    mTabStrip.setVisibility(View.GONE);
                    mSingleTagView.setVisibility(View.VISIBLE);
                }
            } else {
                mTabStrip.setVisibility(size > 1 ? View.VISIBLE : View.GONE);
            }
            // The first page is reported as shown automatically, but only when at least one tag
            // exists.
            if (size > 0) {
                viewPagerPageShow(0, "auto");
            }
            UserStatHelper.INSTANCE.onEventEnd(HotsoonUserScene.Search.API, "search_tags");
        });
        // On failure a toast appears, the error view with its retry click is shown, and the timing
        // event is closed with a flag that tells network errors apart.
        register(searchViewModel.getError().subscribe(throwable -> {
            IESUIUtils.displayToast(this, R.string.jr_);
            mStatusView.setVisibility(View.VISIBLE);
            mStatusView.showError();
            UserStatHelper.INSTANCE.onEventEndWithErrorKey(HotsoonUserScene.Search.API, "Reaction",
                    QualityStatReporter.isNetWorkError(throwable), "", "search_tags");
        }, throwable -> { }));
        register(searchViewModel.getSuccessSubject().subscribe(aBoolean -> {
            // A later success, such as after a retry, clears the error view.
            mStatusView.reset();
        }, throwable -> { }));

        roomStartViewModel = provider.get(RoomStartViewModel.class);
        roomStartViewModel.tryInitRoomStart();
        roomStartViewModel.roomStartMessage().observe(this, roomStartMessage -> {
            if (null != roomStartMessage) {
                LiveToastUtil.showRoomStartToast(this, roomStartMessage);
            }
        });
    }

    @Override
    public void jumpByUrlOrScheme(String path) {
        SchemaHelper.openScheme(SearchActivityV2.this, path, null);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (FoldableScreen.isFoldableScreen()) {
            mBannerView.resize();
        }
    }

    /**
     * A null intent leaves enterFrom and source as null.
     */
    private void readIntentExtras(Intent intent) {
        if (intent != null) {
            enterFrom = intent.getStringExtra("enter_from");
            source = intent.getStringExtra("source");
        }
    }

    /**
     * The entry and source values are fixed; only the action type varies. scanQrCode passes
     * "scan".
     */
    public Bundle getLoginBundle(final String actionType) {
        Bundle bundle = new Bundle();
        bundle.putString("enter_from", "search");
        bundle.putString("source", "share");
        bundle.putString("action_type", actionType);
        return bundle;
    }

    @Override
    public void notValidQrcode(boolean isHotsoonUrl) {
        // The presenter reports whether the rejected code was an app URL, and a different message
        // is chosen for each case.
        IESUIUtils.displayToast(this, getString(isHotsoonUrl ? R.string.k7h : R.string.iuv));
    }

    /**
     * Hiding the dot leaves its radius and style unchanged. Showing it always switches to the
     * plain-circle style with radiusPx.
     */
    private void showFindFriendRedDot(boolean show) {
        findFriendRedDotView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            findFriendRedDotView.setRadius(radiusPx);
            findFriendRedDotView.isDrawCircle(true);
        }
    }
    /**
     * For a logged-out user the call does nothing, so a fake dot shown earlier stays. For a
     * logged-in user, for example, num 5 shows "5" with radius 0 and num 0 hides the badge.
     */
    private void updateFindFriendDot(int num) {
        if (userCenter.isLogin()) { // 红点数字仅对登录用户显示
            if (num > 0) {
                findFriendRedDotView.setDotNumber(num);
                findFriendRedDotView.setRadius(0);
                findFriendRedDotView.isDrawCircle(true);

                findFriendRedDotView.setVisibility(View.VISIBLE);
            } else {
                findFriendRedDotView.setVisibility(View.GONE);
            }
        }
    }
    @Override protected void onCreate(final Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.search.v2.view.SearchActivityV2", "onCreate", true);
        // The animation type is set before super.onCreate runs: 3 for left-to-right layouts and 0
        // for right-to-left ones.
        if (AppConfig2.IS_I18N) {
            // activity animation type depends on the layout direction
            if (!RTLUtil.isAppRTL(this)) {
                mActivityAnimType = 3;
            } else {
                mActivityAnimType = 0;
            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hcz);
        // Views must be bound before initViews touches them. initViews must run before
        // initViewModels, because the observers write into pagerAdapter and bannerAdapter.
        ButterKnife.bind(this);
        readIntentExtras(getIntent());
        initViews();
        initViewModels();
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "")
                .putModule("top_tab")
                .submit("search_discover");
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "search_discover").put("enter_from", enterFrom).submit("search_page_show");
        ActivityAgent.onTrace("com.ss.android.ugc.live.search.v2.view.SearchActivityV2", "onCreate", false);
    }

    final void onRetryClick(View view) {
        // Repeats the same fetch that initViewModels starts. Its results arrive through the
        // observers already registered.
        searchViewModel.fetchPageData();
    }

    private void applyBannerPlayback(AppBarLayout layout, int verticalOffset) {
        // The banner stops only when the bar is fully collapsed. For example, with a range of 400,
        // an offset of -400 stops it and an offset of -150 keeps it playing.
        int range = layout.getTotalScrollRange();
        if (Math.abs(verticalOffset) >= range) {
            mBannerView.stop();
        } else {
            mBannerView.play();
        }
    }
    public void viewPagerPageShow(int position, String reason) {
        // Expects a valid index into a non-null mTags. Both call sites run only after tags have
        // been delivered.
        SearchTagGroup tag = mTags.get(position);
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.FUNCTION, "search_discover")
                .putModule("recommend")
                .put("category_id", tag.getId())
                .put("category_content", tag.getName())
                .put("show_reason", reason)
                .submit("category_discover_show");
    }

    @Override public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.search.v2.view.SearchActivityV2", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ZXing returns null for request codes that do not belong to its scan, so those results go
        // to the superclass.
        final IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // Posting to the view's queue delays handling until after onActivityResult has
            // returned.
            scanView.post(new Runnable() {
                @Override
                public void run() {
                    mQrcodeTabPresenter.handleScanResult(result.getContents(), data, SearchActivityV2.this);

                }
            });
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
