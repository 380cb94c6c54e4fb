/*
 * Builds the karaoke music library screen: a header with close, search and feedback buttons, four
 * shortcut tags, a banner carousel and a tab pager of song lists. onCreate injects dependencies,
 * reads the hashtag id and enter source from the arguments that newInstance puts in the bundle,
 * and hands the hashtag id to the shared KaraokeRecordParamsMananger singleton, which onDestroy
 * clears. onCreateView gets the view model and runs initView before initData, so the views exist
 * before any LiveData observer touches them. The view model supplies the banner list, the popular
 * entry and a network status; these drive the carousel, enable the popular tag and show or hide a
 * loading dialog. Navigation taps, tab switches and banner impressions each submit a V3Utils
 * event.
 */
package com.ss.android.ugc.live.shortvideo.music.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.router.SmartRouter;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService;
import com.ss.android.ugc.live.shortvideo.karaok.model.IKaraokFragment;
import com.ss.android.ugc.live.shortvideo.ksong.activity.KSongListActivity;
import com.ss.android.ugc.live.shortvideo.ksong.response.KSongHotResp;
import com.ss.android.ugc.live.shortvideo.ksong.widget.CtrlScrollViewPager;
import com.ss.android.ugc.live.shortvideo.manager.KaraokeRecordParamsMananger;
import com.ss.android.ugc.live.shortvideo.model.Circle;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.music.activity.KaraokeClassifyActivity;
import com.ss.android.ugc.live.shortvideo.music.activity.KaraokeHistoryActivity;
import com.ss.android.ugc.live.shortvideo.music.activity.KaraokeSingerActivity;
import com.ss.android.ugc.live.shortvideo.music.adapter.BannerImageLoader;
import com.ss.android.ugc.live.shortvideo.music.adapter.KaraokeMusicPagerAdapter;
import com.ss.android.ugc.live.shortvideo.music.viewmodel.KaraokeMusicViewModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.List;

import javax.inject.Inject;

public class NewKaraokeMusicFragment extends IKaraokFragment {


    /**
     * The injected fields are filled by EnvUtils.graph().inject(this) at the start of onCreate, so
     * they can be used from onCreate onward.
     */
    @Inject
    ILiveStreamService liveStreamService;
    @Inject
    ProgressDialogHelper progressDialogHelper;

    private ImageView mClose;
    private TextView mSearchView;
    private ImageView mFeedBack;
    private Banner mBannerView;
    private TabLayout mTabLayout;
    private CtrlScrollViewPager mViewPager;
    private TextView mPopularTag;
    private TextView mSingerTag;
    private TextView mHistoryTag;
    private TextView mClassifyTag;
    /**
     * Scoped to this fragment through ViewModelProviders.of(this) in onCreateView.
     */
    private KaraokeMusicViewModel mViewModel;
    /**
     * Read from the arguments in onCreate and passed to the pager adapter and the search page;
     * null when no arguments were given.
     */
    private String source;
    private String hashtagId;
    /**
     * Set at the start of initView, so onConfigurationChanged does not resize the tag views before
     * they have been looked up.
     */
    private boolean hasInitView;
    private View mExtendHeight;
    /**
     * Latest value from the popular-info LiveData. It stays null until that load delivers, and
     * while it is null a tap on the popular tag does nothing.
     */
    private KSongHotResp mPopularInfo;

    /**
     * Read only once, when initViewPager builds the adapter, so setParams has to be called before
     * onCreateView for the pages to receive it.
     */
    private IEnterRecordCallBack enterRecordCallBack;

    private Circle circle;

    /**
     * Finishes the whole host activity rather than popping the fragment; the null check covers a
     * fragment that is no longer attached.
     */
    public void onBackPressed() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the hashtag id and circle that onCreate and setCircle stored in the singleton, so
        // they do not remain there after this screen is gone.
        KaraokeRecordParamsMananger.inst().clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with startAutoPlay in onResume, so the carousel turns only while the fragment is
        // in the foreground.
        mBannerView.stopAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        mBannerView.startAutoPlay();
    }

    /**
     * On Lollipop and later, the search box gets the shared-element name "searchEdit" so the list
     * activity can animate it in. On older versions options stays null and the activity opens
     * without a transition.
     */
    private void goMusicSearchPage() {
        Bundle options = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mSearchView.setTransitionName("searchEdit");
            options =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), mSearchView,
                            "searchEdit").toBundle();
        }
        KSongListActivity.startKSongListActivity(getContext(), source, options);
    }

    /**
     * Observers use this fragment as lifecycle owner, so values are delivered to the UI only while
     * it is active. The two loads start after the observers are registered.
     */
    private void initData() {
        mViewModel.getBannerListLiveData().observe(this, this::initBanner);
        mViewModel.getPopularInfoLiveData().observe(this, entranceModel -> mPopularInfo = entranceModel);
        mViewModel.getNetworkStatusLiveData().observe(this, this::handleLoadingStatus);
        mViewModel.loadBannerList();
        mViewModel.loadKaraokePopularInfo();
    }

    /**
     * Swiping is turned off, so pages change only through tab taps. setupWithViewPager creates the
     * tabs from the adapter and has to run before initTabLayout, which gives each tab a custom
     * TextView. The listeners below cast that custom view and rely on it being set.
     */
    private void initViewPager() {
        mViewPager.setCanScroll(false);
        KaraokeMusicPagerAdapter adapter
                = new KaraokeMusicPagerAdapter(source, enterRecordCallBack, getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        initTabLayout();

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selected style: bold text, the selected color and a bottom drawable used as an
                // underline.
                TextView tv = (TextView) tab.getCustomView();
                tv.setTypeface(null, Typeface.BOLD);
                tv.setTextColor(EnvUtils.color(R.color.agy));

                Drawable img = getResources().getDrawable(R.drawable.ca3);
                // setCompoundDrawables uses the drawable's bounds as they are, so without these
                // bounds the underline would have zero size and not show.
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                tv.setCompoundDrawables(null, null, null, img);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tv = (TextView) tab.getCustomView();
                tv.setTypeface(null, Typeface.NORMAL);
                tv.setTextColor(EnvUtils.color(R.color.abd));
                tv.setCompoundDrawables(null, null, null, null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The subtab name is looked up in SUBTAB_TAGS by page index. The adapter is then
                // told which page is now visible.
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_music_library")
                        .put("subtab", KaraokeMusicPagerAdapter.SUBTAB_TAGS[position])
                        .submit("karaoke_subtab_click");
                adapter.onFragmentShow(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Builds a routed intent carrying the feedback parameters, then replaces its data with the
     * configured feedback URL plus utm_source.
     */
    private void goFeedBackPage(){
        Intent intent = SmartRouter.buildRoute(getContext(), "//feedback")
                .withParam("key_appkey", EnvUtils.graph().getLiveStreamService().getFeedKey())
                .withParam("bundle_user_webview_title", true)
                .withParam("utm_source", "karaoke_music_search")
                .withParam("source", "karaoke_music_search")
                .withParam("custom_feedback_url", true)
                .buildIntent();
        UrlBuilder urlBuilder = new UrlBuilder(ShortVideoSettingKeys.KMUSIC_FEEDBACK_URL.getValue());
        urlBuilder.addParam("utm_source", "karaoke_music_search");
        // Intent.setData changes the intent in place, so the result can be dropped. On API 24 and
        // later the helper may put a FileProvider uri in place of the parsed one.
        NewKaraokeMusicFragment$_lancet.setIntentData(intent, Uri.parse(urlBuilder.build()));
        startActivity(intent);
    }

    private void goKaraokeHistoryPage(){
        // The click is logged before the login check, so it is counted even when the user then
        // cancels the login.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_music_library")
                .put("subtab", "history").submit("karaoke_subtab_click");
        if (!liveStreamService.isLogin()) {
            ILogin.LoginInfo mLoginInfo = ILogin.LoginInfo.builder(18)
                    .promptMsg(ResourceUtils.getString(R.string.kla))
                    .extraInfo(null)
                    .build();

            ILogin loginExternal = GraphProvider.combinationGraph().provideILogin();
            // Only the two-argument onSuccess opens the history page; success without data, an
            // error or a cancel leaves the user on this screen.
            loginExternal.login(getActivity(), new ILogin.Callback() {

                @Override
                public void onSuccess(IUser user) {

                }

                @Override
                public void onSuccess(IUser user, Bundle data) {
                    KaraokeHistoryActivity.start(getContext());
                }

                @Override
                public void onError(Bundle data) {
                }

                @Override
                public void onCancel() {

                }
            }, mLoginInfo);
            // Returns so the history page is not opened before the login has finished.
            return;
        }

        KaraokeHistoryActivity.start(getContext());
    }

    private void goKaraokePopularPage(){
        // Without loaded popular info the tap is ignored, with no event logged and no navigation.
        if (mPopularInfo != null) {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_music_library")
                    .put("subtab", "hot_board").submit("karaoke_subtab_click");
            // The aggregation id and entrance name from the loaded info become the route
            // parameters and the page title.
            SmartRouter.buildRoute(getContext(), "//karaok_hot")
                    .withParam("aggregation_id", mPopularInfo.getAggregationId())
                    .withParam("title", mPopularInfo.getEntranceName())
                    .withParam("enter_from", "karaoke_hot_board").open();
        }
    }

    private void initTabLayout() {
        // Each tab's text is moved into a custom 16sp TextView (unit 2 is TypedValue's
        // scaled-pixel unit) so its style and underline can be controlled by hand.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                TextView textView = new TextView(getContext());
                textView.setTextSize(2, 16);
                tab.setCustomView(textView);
                // Layout params are read after setCustomView, which adds the view to the tab and
                // gives it params; before that call getLayoutParams would return null.
                textView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                textView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                textView.setText(tab.getText());
                // Tab 0 starts in the selected style to match the pager's first page, because the
                // selection listener only fires on later changes.
                if (i == 0) {
                    textView.setTypeface(null, Typeface.BOLD);
                    textView.setTextColor(getResources().getColor(R.color.agy));

                    Drawable img = getResources().getDrawable(R.drawable.ca3);
                    img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                    // 设置下划线到android：drawableBottom
                    textView.setCompoundDrawables(null, null, null, img);
                } else {
                    textView.setTypeface(null, Typeface.NORMAL);
                    textView.setTextColor(EnvUtils.color(R.color.abd));
                    textView.setCompoundDrawables(null, null, null, null);
                }
            }
        }
    }

    /**
     * Splits the usable width evenly among the four tags: screen width minus 12dp padding on each
     * side and three 8dp gaps. Example: 1080px at density 3 gives 1080 − 72 − 72 = 936, so each
     * tag is 234px wide with 12px margins on each side. All four views share one LayoutParams
     * object.
     */
    private void initTagView() {
        int screenWidth = UIUtils.getScreenWidth(getContext())
                - (int)UIUtils.dip2Px(getContext(), 12f) * 2
                - (int)UIUtils.dip2Px(getContext(), 8f) * 3;
        int width = screenWidth / 4;
        int rightLeftMargin = (int)UIUtils.dip2Px(getContext(), 4f);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = width;
        params.leftMargin = rightLeftMargin;
        params.rightMargin = rightLeftMargin;
        mSingerTag.setLayoutParams(params);
        mClassifyTag.setLayoutParams(params);
        mPopularTag.setLayoutParams(params);
        mHistoryTag.setLayoutParams(params);
    }

    @Override
    public void setParams(IEnterRecordCallBack enterRecordCallBack) {
        this.enterRecordCallBack = enterRecordCallBack;
    }

    @Override
    public void setCircle(Circle circle) {
        // Kept on the fragment and also copied into the singleton, where onDestroy clears it.
        this.circle = circle;
        KaraokeRecordParamsMananger.inst().setCircle(circle);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Widths are recomputed only on foldable screens, whose width can change at runtime, and
        // only once initView has found the tag views.
        if (EnvUtils.liveStreamService().isFoldableScreen()) {
            if (hasInitView) {
                initTagView();
            }
        }
    }

    private void handleLoadingStatus(Integer status) {
        // A null LiveData value is ignored; codes not listed fall to default and change nothing.
        if (status == null) {
            return;
        }
        // 1001 starts the loading dialog; 1002, 1003 and 1004 end it
        switch (status) {
            case 1001:
                progressDialogHelper.showLoadingDialog(getActivity(), getString(R.string.jr9));
                break;
            case 1002:
                progressDialogHelper.hideLoadingDialog();
                break;
            case 1003:
            case 1004:
                // On 1003 and 1004 the carousel is also hidden, so an empty carousel area is not
                // left on screen.
                mBannerView.setVisibility(View.GONE);
                progressDialogHelper.hideLoadingDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the injected fields are already set when the
        // base class's onCreate runs.
        EnvUtils.graph().inject(this);
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            source = getArguments().getString("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE");
            hashtagId = getArguments().getString("com.ss.android.ugc.live.intent.extra.EXTRA_HASHTAG_ID");
        }
        // Runs even without arguments, in which case a null hashtag id is stored.
        KaraokeRecordParamsMananger.inst().setHashtagId(hashtagId);
    }

    private void initBanner(List<com.ss.android.ugc.live.shortvideo.music.model.Banner> bannerList) {
        // A null or empty list hides the carousel. Otherwise it is set up with style 0, the image
        // loader, the default transformer and a 3000 ms auto-play delay, and then started.
        if (CollectionUtils.isEmpty(bannerList)) {
            mBannerView.setVisibility(View.GONE);
        } else {
            mBannerView.setVisibility(View.VISIBLE);
            mBannerView.setBannerStyle(0);
            mBannerView.setImageLoader(new BannerImageLoader(getContext()));
            mBannerView.setImages(bannerList);
            mBannerView.setBannerAnimation(Transformer.Default);
            mBannerView.isAutoPlay(true);
            mBannerView.setDelayTime(3000);
            mBannerView.start();
            mBannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Each banner that comes into view is logged as a show event under its id.
                    V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "karaoke_music_library")
                            .put("banner_id", bannerList.get(position).getId())
                            .submit("karaoke_topic_banner_show");
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            mBannerView.setOnBannerListener(position -> {
                // Positions outside the list and null entries are skipped, so a stray callback
                // cannot index past the list or open an empty scheme.
                if (position < 0 || position >= bannerList.size()) {
                    return;
                }
                com.ss.android.ugc.live.shortvideo.music.model.Banner banner = bannerList.get(position);
                if (banner != null) {
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_music_library")
                            .put("banner_id", banner.getId())
                            .submit("karaoke_topic_banner_click");
                    liveStreamService.openScheme(getContext(), banner.getSchemaUrl(), banner.getTitle(), false);
                }
            });
        }
    }

    /**
     * Looks up every view and sets the click handlers; each handler reports the tap to
     * ActionLogger after its action. It then sizes the tags and builds the pager. Finally it logs
     * the first subtab, because onPageSelected does not fire for the page shown first.
     */
    private void initView(View root) {
        hasInitView = true;
        mClose = root.findViewById(R.id.f7b);
        mSearchView = root.findViewById(R.id.er7);
        mFeedBack = root.findViewById(R.id.f7c);
        mBannerView = root.findViewById(R.id.e7z);
        mTabLayout = root.findViewById(R.id.gkh);
        mViewPager = root.findViewById(R.id.h6c);
        mPopularTag = root.findViewById(R.id.glf);
        mSingerTag = root.findViewById(R.id.glh);
        mHistoryTag = root.findViewById(R.id.gl9);
        mClassifyTag = root.findViewById(R.id.gl0);
        mExtendHeight = root.findViewById(R.id.et9);
        mClose.setOnClickListener(v -> {
            onBackPressed();
            ActionLogger.onViewClick(v, false);
        });
        mSearchView.setOnClickListener(v -> {
            goMusicSearchPage();
            ActionLogger.onViewClick(v, false);
        });
        mFeedBack.setOnClickListener(v->{
            goFeedBackPage();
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
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_music_library")
                    .put("subtab", "singer").submit("karaoke_subtab_click");
            KaraokeSingerActivity.start(getContext());
            ActionLogger.onViewClick(v, false);
        });
        mClassifyTag.setOnClickListener(v -> {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_music_library")
                    .put("subtab", "category").submit("karaoke_subtab_click");
            KaraokeClassifyActivity.start(getContext());
            ActionLogger.onViewClick(v, false);

        });
        initTagView();
        initViewPager();
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_music_library")
                .put("subtab", KaraokeMusicPagerAdapter.SUBTAB_TAGS[0]).submit("karaoke_subtab_click");
    }

    /**
     * Puts the hashtag id and enter source under the same keys that onCreate reads back.
     */
    public static NewKaraokeMusicFragment newInstance(String hashtagId, String enterSource) {
        Bundle bundle = new Bundle();
        bundle.putString("com.ss.android.ugc.live.intent.extra.EXTRA_HASHTAG_ID", hashtagId);
        bundle.putString("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE", enterSource);
        NewKaraokeMusicFragment fragment = new NewKaraokeMusicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflated with no parent; the fragment manager attaches the returned view to the
        // container.
        View root = inflater.inflate(R.layout.hel, null);
        mViewModel = ViewModelProviders.of(this).get(KaraokeMusicViewModel.class);
        // initView runs before initData, because the observers registered there use mBannerView
        // and the other views.
        initView(root);
        initData();
        return root;
    }
}
