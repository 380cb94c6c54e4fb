/*
 * Shows a karaoke music library page made of a search box, an auto-playing banner, four entry tags
 * and a tab pager of child fragments. onCreate reads the enter source and hashtag id from the
 * arguments and pushes the hashtag id into the KaraokeRecordParamsMananger singleton, which
 * setCircle also writes and onDestroy clears. onCreateView inflates the layout, gets the view
 * model, wires every view in initView and then calls initData, which observes the banner,
 * popular-info and network-status LiveData and starts both loads. Each click and page change
 * reports an analytics event through V3Utils that carries the source, before it navigates to
 * another screen.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.router.SmartRouter;
import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.screen.FoldableScreen;
import com.ss.android.ugc.core.ui.SingleFragmentActivity;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.feed.ItemTabIdProvider;
import com.ss.android.ugc.live.main.fragment.PrimaryFragmentListener;
import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.activity.KSongListActivity;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.activity.KaraokeClassifyActivity;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.activity.KaraokeHistoryActivity;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.activity.KaraokeSingerActivity;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.adapter.KaraokeMusicPagerAdapter;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.manager.KaraokeRecordParamsMananger;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.model.Circle;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.response.KSongHotResp;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.utils.BannerImageLoader;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.utils.ProgressDialogHelper;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.vm.KaraokeMusicViewModel;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.widget.CtrlScrollViewPager;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.List;

import javax.inject.Inject;

/**
 * The record callback given to setParams must be set before onCreateView, because initViewPager
 * hands it to the pager adapter when it builds the adapter.
 */
public class NewKaraokeMusicFragment extends IKaraokeFragment
        implements SingleFragmentActivity.SupportAsyncInflate, ItemTabIdProvider, PrimaryFragmentListener {

    private TextView mSearchView;
    private TabLayout mTabLayout;
    private Banner mBannerView;
    private CtrlScrollViewPager mViewPager;
    private TextView mPopularTag;
    private TextView mSingerTag;
    private TextView mHistoryTag;
    private TextView mClassifyTag;
    private View mExtendHeight;
    /**
     * Obtained with this fragment as the scope, so it belongs to this fragment and not to the
     * hosting activity.
     */
    private KaraokeMusicViewModel mViewModel;

    /**
     * Stays null when the fragment has no arguments, and that null is still passed on to the
     * params manager.
     */
    private String hashtagId;

    /**
     * Passed to the pager adapter and to the started activities, and added to every subtab click
     * event.
     */
    public String source;

    @Inject ILiveStreamService liveStreamService;

    @Inject IUserCenter userCenter;
    private AppCompatActivity mActivity;
    /**
     * Holds the last popular-info value from the view model; while it is null, a click on the
     * popular tag does nothing.
     */
    private KSongHotResp mPopularInfo;
    private IEnterRecordCallBack enterRecordCallBack;
    private LifecycleAsyncInflater lifecycleAsyncInflater;
    private Circle circle;

    /**
     * Set in initView, so onConfigurationChanged re-sizes the tags only after the tag views have
     * been found.
     */
    private boolean hasInitView;
    /**
     * Stays true until the first onSetAsPrimaryFragment call, so only the first entry can be
     * reported as "default".
     */
    private boolean firstPrimary = true;
    @Inject
    ProgressDialogHelper progressDialogHelper;

    @Override
    public long getItemTabId() {
        return 11L;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bve;
    }

    @Override
    public boolean needAsyncInflate() {
        // Even with false here, onCreateView still uses an async inflater if one was given through
        // setAsyncLayoutInflater.
        return false;
    }

    @Override
    public void setAsyncLayoutInflater(LifecycleAsyncInflater lifecycleAsyncInflater) {
        this.lifecycleAsyncInflater = lifecycleAsyncInflater;
    }

    @Override
    public void setParams(IEnterRecordCallBack enterRecordCallBack) {
        this.enterRecordCallBack = enterRecordCallBack;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is attached to a context that is not an
        // AppCompatActivity; login later uses this activity to open the history page.
        mActivity = (AppCompatActivity) context;
    }

    @Override
    public void setCircle(Circle circle) {
        this.circle = circle;
        // Also stored in the params manager so that code reading the manager sees it; onDestroy
        // clears it along with the rest.
        KaraokeRecordParamsMananger.inst().setCircle(circle);
    }

    public void onBackPressed() {
        // getActivity returns null once the fragment is detached, so finish is only called while
        // an activity exists.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onUnsetAsPrimaryFragment() {

    }

    @Override
    public void onSetAsPrimaryFragment() {
        // Example: created with isDefault true, the first call logs "default" and every later call
        // logs "click"; created with false, every call logs "click".
        boolean isDefault = getArguments() != null && getArguments().getBoolean("bundle_default", false);
        V3Utils.newEvent()
                .put("enter_type", isDefault && firstPrimary ? "default" : "click")
                .put("tab_name", "karaoke")
                .submit("top_tab_enter");
        firstPrimary = false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (FoldableScreen.isFoldableScreen() && hasInitView) {
            //折叠屏展开或折叠的时候，需要重新刷新Tag布局
            initTagView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the circle and hashtag id that this fragment put into the shared manager.
        KaraokeRecordParamsMananger.inst().clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        // mBannerView is found in onCreateView, so pause and resume expect the view to have been
        // created; autoplay stops while the page is hidden.
        mBannerView.stopAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        mBannerView.startAutoPlay();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, both source and hashtagId stay null.
        if(getArguments() != null){
            source = getArguments().getString("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE");
            hashtagId = getArguments().getString("com.ss.android.ugc.live.intent.extra.EXTRA_HASHTAG_ID");
        }
        // Called even when hashtagId is null, which replaces any value the manager held.
        KaraokeRecordParamsMananger.inst().setHashtagId(hashtagId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView;
        // Uses the async inflater's view if one was set; otherwise it inflates without attaching,
        // and the fragment manager adds the view to the container.
        if (lifecycleAsyncInflater != null) {
            rootView = lifecycleAsyncInflater.getOrCreateView(getLayoutId(), container);
        } else {
            rootView = inflater.inflate(getLayoutId(),
                    container, false);
        }

        mViewModel = ViewModelProviders.of(this).get(KaraokeMusicViewModel.class);

        // initView must come before initData, because the LiveData observers call initBanner and
        // handleLoadingStatus, and both use mBannerView.
        initView(rootView);
        initData();
        return rootView;
    }

    private void initView(View view) {
        hasInitView = true;
        mSearchView = view.findViewById(R.id.er7);
        mBannerView = view.findViewById(R.id.e7z);
        mTabLayout = view.findViewById(R.id.gkh);
        mViewPager = view.findViewById(R.id.h6c);
        mPopularTag = view.findViewById(R.id.glf);
        mSingerTag = view.findViewById(R.id.glh);
        mHistoryTag = view.findViewById(R.id.gl9);
        mClassifyTag = view.findViewById(R.id.gl0);
        mExtendHeight = view.findViewById(R.id.et9);

        // Each handler first runs its navigation and then reports the click to ActionLogger.
        mSearchView.setOnClickListener(v -> {
            goMusicSearchPage();
            ActionLogger.onViewClick(v, false);
        });

        mPopularTag.setOnClickListener(v -> {
            goKaraokePopularPage();
            ActionLogger.onViewClick(v, false);
        });

        mHistoryTag.setOnClickListener(v -> {
            goKaraokeHistoryPage();
            ActionLogger.onViewClick(v, false);
        });

        mSingerTag.setOnClickListener(v -> {
            // The singer and classify tags log their subtab click with the source before they open
            // their activity; only the singer page also receives the source.
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_music_library")
                    .put("subtab", "singer")
                    .put("source", source)
                    .submit(SUBTAB_CLICK_NAME);
            KaraokeSingerActivity.start(getContext(), source);
            ActionLogger.onViewClick(v, false);
        });

        mClassifyTag.setOnClickListener(v -> {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_music_library")
                    .put("subtab", "category")
                    .put("source", source)
                    .submit(SUBTAB_CLICK_NAME);
            KaraokeClassifyActivity.start(getContext());
            ActionLogger.onViewClick(v, false);
        });
        // ViewPager does not call onPageSelected for the page it starts on, so the first subtab
        // (SUBTAB_TAGS[0]) is logged here by hand.
        initTagView();
        initViewPager();
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_music_library")
                .put("subtab", KaraokeMusicPagerAdapter.SUBTAB_TAGS[0])
                .put("source", source)
                .submit(SUBTAB_CLICK_NAME);

    }

    /**
     * One event name is shared by every subtab click; the "subtab" field tells the clicks apart.
     */
    private static final String SUBTAB_CLICK_NAME = "karaoke_subtab_click";

    private void initData() {
        // The observers are registered with the fragment as lifecycle owner and before the loads
        // start, so results from both loads reach initBanner and the mPopularInfo cache.
        mViewModel.getBannerListLiveData().observe(this, this::initBanner);
        mViewModel.getPopularInfoLiveData().observe(this, kSongHotResp -> mPopularInfo = kSongHotResp);
        mViewModel.getNetworkStatusLiveData().observe(this, integer -> handleLoadingStatus(integer));
        mViewModel.loadBannerList();
        mViewModel.loadKaraokePopularInfo();
    }

    /**
     * A null status is ignored. 1001 shows the loading dialog, 1002 hides it, 1003 and 1004 also
     * hide the banner, and any other value does nothing.
     */
    private void handleLoadingStatus(Integer status) {
        if (status == null) {
            return;
        }
        switch (status) {
            case 1002:
                progressDialogHelper.hideLoadingDialog();
                break;
            case 1001:
                progressDialogHelper.showLoadingDialog(getActivity(), getString(R.string.jr9));
                break;
            case 1003:
            case 1004:
                mBannerView.setVisibility(View.GONE);
                progressDialogHelper.hideLoadingDialog();
                break;
            default:
                break;
        }
    }

    private void initViewPager() {
        mViewPager.setCanScroll(true);
        KaraokeMusicPagerAdapter adapter =
                new KaraokeMusicPagerAdapter(source,
                        enterRecordCallBack,
                        getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page, so initTabLayout must run after it
        // to find tabs to style.
        mTabLayout.setupWithViewPager(mViewPager);
        initTabLayout();
        // Keeps the tab look in step with the selection: a selected tab is bold, uses color agy
        // and has the a21 drawable under its text, while an unselected tab is normal, uses color
        // ahq and has no drawable. Casting the custom view to TextView relies on initTabLayout
        // having set one.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView customView = (TextView) tab.getCustomView();
                customView.setTypeface(null, Typeface.BOLD);
                customView.setTextColor(ResourceUtils.getColor(R.color.agy));

                Drawable drawable = getResources().getDrawable(R.drawable.a21);
                // setCompoundDrawables draws with the drawable's own bounds, so without setBounds
                // the indicator would have zero size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                customView.setCompoundDrawables(null, null, null, drawable);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView customView = (TextView) tab.getCustomView();
                customView.setTypeface(null, Typeface.NORMAL);
                customView.setTextColor(ResourceUtils.getColor(R.color.ahq));
                customView.setCompoundDrawables(null, null,null, null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // SUBTAB_TAGS is indexed by the page position, so it needs at least as many entries as the
        // adapter has pages; the adapter is also told which child fragment is now shown.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_music_library")
                        .put("subtab", KaraokeMusicPagerAdapter.SUBTAB_TAGS[position])
                        .put("source", source)
                        .submit(SUBTAB_CLICK_NAME);
                adapter.onFragmentShow(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * An empty list hides the banner; otherwise the banner is shown with style 0 and the default
     * transformer and is started with autoplay.
     */
    private void initBanner(List<com.ss.android.ugc.live.shortvideo.hostkaraoke.model.Banner> bannerList) {
        if (CollectionUtils.isEmpty(bannerList)) {
            mBannerView.setVisibility(View.GONE);
        } else {
            mBannerView.setVisibility(View.VISIBLE);
            mBannerView.setBannerStyle(0);

            mBannerView.setImageLoader(new BannerImageLoader(getContext()));
            mBannerView.setImages(bannerList);

            mBannerView.setBannerAnimation(Transformer.Default);
            mBannerView.isAutoPlay(true);

            // Waits 3000 ms between automatic page turns.
            mBannerView.setDelayTime(3000);
            mBannerView.start();
            // Logs a show event with the banner id each time a page is selected, using the page
            // position as the index into bannerList.
            mBannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "karaoke_music_library")
                            .put("banner_id", bannerList.get(position).getId())
                            .submit("karaoke_topic_banner_show");
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // On a click, a non-null banner logs a click event and then opens its schema URL
            // through the live stream service, passing its title.
            mBannerView.setOnBannerListener(position -> {
                if (position >= 0 && position <= bannerList.size()) {
                    com.ss.android.ugc.live.shortvideo.hostkaraoke.model.Banner banner = bannerList.get(position);

                    if (banner != null) {
                        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_music_library")
                                .put("banner_id", banner.getId())
                                .submit("karaoke_topic_banner_click");
                        liveStreamService.openScheme(getContext(), banner.getSchemaUrl(), banner.getTitle(), false);
                    }
                }
            });
        }
    }

    /**
     * On Lollipop or later, the search view gets the transition name "searchEdit" and the same
     * name is used for the scene transition; on older versions the bundle stays null and the page
     * opens with no shared element.
     */
    private void goMusicSearchPage() {
        Bundle bundle = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mSearchView.setTransitionName("searchEdit");
            bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    getActivity(), mSearchView, "searchEdit").toBundle();
        }

        KSongListActivity.startKSongListActivity(getContext(), source, bundle);
    }

    /**
     * Builds the feedback route intent with its parameters, then sets its data to the feedback URL
     * from settings with utm_source added, going through IntentDataLancet.
     */
    private void goFeedBackPage() {
        Intent intent = SmartRouter.buildRoute(getContext(), "//feedback")
                .withParam("key_appkey", liveStreamService.getFeedKey())
                .withParam("bundle_user_webview_title", true)
                .withParam("utm_source", "karaoke_music_search")
                .withParam("source", "karaoke_music_search")
                .withParam("custom_feedback_url", true)
                .buildIntent();
        UrlBuilder urlBuilder = new UrlBuilder(ShortVideoSettingKeys.KMUSIC_FEEDBACK_URL.getValue());
        urlBuilder.addParam("utm_source", "karaoke_music_search");
        IntentDataLancet.setIntentData(intent, Uri.parse(urlBuilder.build()));
        startActivity(intent);
    }

    /**
     * Logs the history subtab click, then goes through login, which opens the history page only
     * for a signed-in user.
     */
    private void goKaraokeHistoryPage() {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_music_library")
                .put("subtab", "history")
                .put("source", source)
                .submit(SUBTAB_CLICK_NAME);
        login();
    }

    /**
     * A signed-in user is sent straight to the history page. Otherwise a login prompt is shown; on
     * success login runs again and now finds the user signed in, and a cancel leaves the user on
     * this page.
     */
    public void login() {
        if (!userCenter.isLogin()) {
            ILogin.LoginInfo info = ILogin.LoginInfo
                    .builder(28)
                    .promptMsg(ResourceUtils.getString(R.string.cri))
                    .build();
            GraphProvider.combinationGraph().provideILogin().login(getActivity(), new ILogin.Callback() {
                @Override
                public void onSuccess(IUser user) {
                    login();
                }

                @Override
                public void onCancel() {

                }
            }, info);
        } else {
            KaraokeHistoryActivity.start(mActivity, source);
        }
    }

    /**
     * Does nothing until the popular info has loaded; once it has, its aggregation id and entrance
     * name are passed as route parameters.
     */
    private void goKaraokePopularPage() {
        if (mPopularInfo != null) {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_music_library")
                    .put("subtab", "hot_board")
                    .put("source", source)
                    .submit(SUBTAB_CLICK_NAME);
            SmartRouter.buildRoute(getContext(), "//karaok_hot")
                    .withParam("aggregation_id", mPopularInfo.getAggregationId())
                    .withParam("title", mPopularInfo.getEntranceName())
                    .withParam("enter_from", "karaoke_hot_board")
                    .open();
        }
    }

    /**
     * Gives each tab a 16sp TextView as its custom view, carrying the tab's title.
     */
    private void initTabLayout() {
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                TextView textView = new TextView(getContext());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tab.setCustomView(textView);
                // The layout params exist only after setCustomView has put the TextView into the
                // tab, so they are changed after that call.
                textView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                textView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                textView.setText(tab.getText());

                // Tab 0 is styled as selected to match the page the pager starts on; the selection
                // listener takes over for later changes.
                if (i == 0) {
                    textView.setTypeface(null, Typeface.BOLD);
                    textView.setTextColor(getResources().getColor(R.color.agy));

                    Drawable drawable = getResources().getDrawable(R.drawable.a21);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textView.setCompoundDrawables(null, null, null, drawable);
                } else {
                    textView.setTypeface(null, Typeface.NORMAL);
                    textView.setTextColor(ResourceUtils.getColor(R.color.ahq));
                    textView.setCompoundDrawables(null, null, null, null);
                }
            }
        }
    }

    /**
     * The screen width minus two 12dp side paddings and three 8dp gaps is split into four equal
     * tag widths. Example: a 360px-wide screen at density 1 gives 360 - 24 - 24 = 312, so each tag
     * is 78px wide with 4px margins on both sides.
     */
    private void initTagView() {
        int screenWidth = UIUtils.getScreenWidth(getContext())
                - (int) UIUtils.dip2Px(getContext(), 12) * 2 - (int) UIUtils.dip2Px(getContext(), 8) * 3;
        int width = screenWidth / 4;
        int margin = (int) UIUtils.dip2Px(getContext(), 4);
        // One params object is shared by all four tags, so a later change to it affects every tag.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = width;
        params.leftMargin = margin;
        params.rightMargin = margin;
        mSingerTag.setLayoutParams(params);
        mClassifyTag.setLayoutParams(params);
        mPopularTag.setLayoutParams(params);
        mHistoryTag.setLayoutParams(params);
    }

    /**
     * Puts the hashtag id, the source and the default flag into the arguments; onCreate reads the
     * first two and onSetAsPrimaryFragment reads the flag.
     */
    public static NewKaraokeMusicFragment newInstance(TabItem tabItem, String hashTagId, String source, boolean isDefault) {
        Bundle bundle = new Bundle();
        bundle.putString("com.ss.android.ugc.live.intent.extra.EXTRA_HASHTAG_ID", hashTagId);
        bundle.putString("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE", source);
        bundle.putBoolean("bundle_default", isDefault);
        NewKaraokeMusicFragment fragment = new NewKaraokeMusicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
