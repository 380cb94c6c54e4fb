/*
 * Shows a karaoke music library screen: a collapsing app bar with an optional image banner, a
 * search box and feedback and back buttons, above a tabbed pager of song lists. onCreateView
 * builds the views, then starts the banner request through KSongBannerPresenter, which calls back
 * into getBannerSuccess or getBannerFailed. A failed or empty result switches the fragment into a
 * no-banner mode that swaps in a second search box. Every app bar offset is stored in
 * mVerticalOffset and replayed through onOffsetChanged on resume and on becoming visible. That
 * keeps colors, back-button alpha, banner autoplay and the search box position in step with the
 * scroll.
 */
package com.ss.android.ugc.live.shortvideo.ksong.fragment;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.common.utility.Lists;
import com.bytedance.ies.uikit.rtl.AutoRTLImageView;
import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.bytedance.ies.uikit.viewpager.FragmentPagerAdapter;
import com.bytedance.router.SmartRouter;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.r.i;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService;
import com.ss.android.ugc.live.shortvideo.karaok.model.IKaraokFragment;
import com.ss.android.ugc.live.shortvideo.ksong.activity.KSongListActivity;
import com.ss.android.ugc.live.shortvideo.ksong.net.KSongGetBannerCaseNet;
import com.ss.android.ugc.live.shortvideo.ksong.presenter.KSongBannerPresenter;
import com.ss.android.ugc.live.shortvideo.ksong.view.KSongGetBannerView;
import com.ss.android.ugc.live.shortvideo.ksong.widget.CtrlScrollViewPager;
import com.ss.android.ugc.live.shortvideo.manager.KaraokeRecordParamsMananger;
import com.ss.android.ugc.live.shortvideo.model.Moment;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

import javax.inject.Inject;

public class KSongMusicFragment extends IKaraokFragment implements KSongGetBannerView {
  /**
   * targetX and targetY are the collapsed search box position, set in the constructor. originX,
   * originY and width are measured in handleNoBanner, and targetWidth is derived from width;
   * handleNoBannerScroll interpolates between these values.
   */
  int targetY;
  int width;
  int targetX;
  int originX;
  int originY;
  int targetWidth;
  private String source;
  private ArgbEvaluator argbEvaluator;
  /**
   * Last offset reported by the app bar listener, stored even while inactive so
   * triggerBannerRecord can reapply it later.
   */
  private int mVerticalOffset;
  private Moment moment;
  private View rootView;
  /**
   * 1 selects the no-banner branch of onOffsetChanged; it is set only by handleNoBanner and
   * otherwise keeps the default 0.
   */
  private int mode;
  private Banner bannerView;
  private AppBarLayout appBar;
  private TextView title;
  private TextView feedBack;
  private AutoRTLImageView back;
  private View extendHeightView;
  @Inject
  ProgressDialogHelper progressDialogHelper;
  @Inject
  ILiveStreamService iLiveStreamService;
  @Inject
  IFrescoHelper iFrescoHelper;
  KSongBannerPresenter kSongBannerPresenter;
  private TabLayout pageIndecator;
  private CtrlScrollViewPager viewPager;
  private AutoRTLTextView searchEdit;
  private IKaraokFragment.IEnterRecordCallBack enterRecordCallBack;

  public KSongMusicFragment() {
    // Pixel values are computed once at construction, e.g. 35dp becomes 105px on a density-3
    // screen.
    this.targetX = (int) EnvUtils.dp2px(35.0F);
    this.targetY = (int) EnvUtils.dp2px(13.0F);
  }

  private void initIndicatoe() {
    // Replaces each tab's label with a 16sp TextView so the selected style can be controlled; the
    // first tab starts bold with color agy and the rest normal with abd, matching the initially
    // selected page.
    int i = 0;

    for (int count = this.pageIndecator.getTabCount(); i < count; ++i) {
      TabLayout.Tab tab = this.pageIndecator.getTabAt(i);
      if (tab != null) {
        TextView customView = new TextView(this.getContext());
        customView.setTextSize(2, 16.0F);
        tab.setCustomView(customView);
        // Layout params are read after setCustomView has placed the view in the tab; -2 is
        // WRAP_CONTENT for both dimensions.
        customView.getLayoutParams().width = -2;
        customView.getLayoutParams().height = -2;
        customView.setText(tab.getText());
        if (i == 0) {
          customView.setTypeface(null, 1);
          customView.setTextColor(this.getResources().getColor(R.color.agy));
        } else {
          customView.setTypeface(null, 0);
          customView.setTextColor(EnvUtils.color(R.color.abd));
        }
      }
    }

  }

  @Override
  public void setParams(IKaraokFragment.IEnterRecordCallBack callBack) {
    this.enterRecordCallBack = callBack;
  }

  @Override
  public void getBannerFailed(Exception e) {
    // The network answer can arrive after the view is gone, so the fallback layout is applied only
    // while the view is valid; a failure gets the same layout as an empty list.
    if (isViewValid()) {
      handleNoBanner();
    }
  }

  @Override
  public void setMoment(Moment moment) {
    this.moment = moment;
    // The moment is kept both here and on the instance returned by
    // KaraokeRecordParamsMananger.inst().
    KaraokeRecordParamsMananger.inst().setMoment(moment);
  }

  @Override
  public void setUserVisibleHint(boolean visible) {
    super.setUserVisibleHint(visible);
    // Becoming visible replays the stored app bar offset, which can restart banner autoplay;
    // hiding always stops it.
    if (visible) {
      this.triggerBannerRecord();
    } else {
      this.bannerView.stopAutoPlay();
    }

  }

  private void triggerBannerRecord() {
    // Reuses the last stored offset, so the header state is correct again after a pause, a tab
    // switch or a remeasure.
    this.onOffsetChanged(this.appBar, this.mVerticalOffset);
  }

  @Override
  public void onResume() {
    super.onResume();
    this.triggerBannerRecord();
  }

  private void onBackPressed() {
    this.getActivity().finish();
  }

  public static KSongMusicFragment newInstance(String enterSource) {
    Bundle args = new Bundle();
    // The same extra key is read back in onCreate into source, which is then passed to the pager
    // pages and to the search screen.
    args.putString("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE", enterSource);
    KSongMusicFragment fragment = new KSongMusicFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void endLoading() {
    if (this.isViewValid()) {
      this.progressDialogHelper.hideLoadingDialog();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    this.bannerView.stopAutoPlay();
  }

  private void setBannerView() {
    ViewGroup.LayoutParams lp = this.bannerView.getLayoutParams();
    lp.width = EnvUtils.screenWidth();
    // Height keeps a fixed 1.5625:1 aspect to the screen width, e.g. 1080px wide gives (int)691.2
    // = 691px.
    lp.height = (int) ((float) EnvUtils.screenWidth() / 1.5625F);
    this.bannerView.setLayoutParams(lp);
  }

  public void mobBannerShow(int id) {
    V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "karaoke_music_library").put("banner_id", id)
        .submit("karaoke_topic_banner_show");
  }

  @Override
  public void startLoading() {
    if (this.isViewValid()) {
      this.progressDialogHelper.showLoadingDialog(this.getActivity(), this.getString(R.string.jr9));
    }
  }

  private void handleSearchClicked() {
    Bundle bundle = null;
    // The shared-element transition named searchEdit needs API 21; on older devices bundle stays
    // null and the list activity opens without it.
    if (Build.VERSION.SDK_INT >= 21) {
      this.searchEdit.setTransitionName("searchEdit");
      bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(this.getActivity(), this.searchEdit, "searchEdit")
          .toBundle();
    }

    KSongListActivity.startKSongListActivity(this.getContext(), this.source, bundle);
  }

  public void onCreate(Bundle savedInstanceState) {
    // Dependencies are injected before super.onCreate so the annotated fields are filled before
    // any lifecycle callback uses them.
    EnvUtils.graph().inject(this);
    super.onCreate(savedInstanceState);
    if (this.getArguments() != null) {
      this.source = this.getArguments().getString("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE");
    }

  }

  private static class KSongMusicPageAdapter extends FragmentPagerAdapter {
    /**
     * Both tag arrays are indexed by page position and must keep the same order and length as
     * titles and titlesWithClass; the page listener uses them for analytics.
     */
    public static final String[] SUBTAB_TAGS = new String[]{"karaoke_music_rec", "karaoke_music_history"};
    public static final String[] SUBTAB_WHIT_CLASS_TAGS = new String[]{"karaoke_music_rec", "karaoke_music_class", "karaoke_music_history"};
    private String[] titles;
    private String[] titlesWithClass;
    private boolean mShowClass;
    private final IKaraokFragment.IEnterRecordCallBack enterRecordCallBack;
    private String source;

    public int getCount() {
      // Two pages normally, three when the class tab is enabled; getPageTitle and getItem rely on
      // this count to stay inside their arrays.
      return this.mShowClass ? 3 : 2;
    }

    public CharSequence getPageTitle(int position) {
      return this.mShowClass ? this.titlesWithClass[position] : this.titles[position];
    }

    public Fragment getItem(int position) {
      KSongCommonListFragment ksongFragment = null;
      // With the class tab, position 1 is KaraokeNewestFragment and the last position is the
      // history list. Without it, position 0 is recommendations and any later position is history.
      if (this.mShowClass) {
        switch (position) {
          case 0:
            ksongFragment = KSongRecommendFragment.newInstance(this.source, this.enterRecordCallBack);
            break;
          case 1:
            ksongFragment = KaraokeNewestFragment.newInstance(this.source, this.enterRecordCallBack);
            break;
          default:
            ksongFragment = KSongHistoryFragment.newInstance(this.source, this.enterRecordCallBack);
        }
      } else {
        switch (position) {
          case 0:
            ksongFragment = KSongRecommendFragment.newInstance(this.source, this.enterRecordCallBack);
            break;
          default:
            ksongFragment = KSongHistoryFragment.newInstance(this.source, this.enterRecordCallBack);
        }
      }

      return ksongFragment;
    }

    KSongMusicPageAdapter(String source, IKaraokFragment.IEnterRecordCallBack enterRecordCallBack, FragmentManager fm, boolean showClass) {
      super(fm);
      this.titles = new String[]{EnvUtils.str(R.string.jlc), EnvUtils.str(R.string.jlb)};
      this.titlesWithClass = new String[]{EnvUtils.str(R.string.jlc), EnvUtils.str(R.string.jlf), EnvUtils.str(R.string.jlb)};
      this.enterRecordCallBack = enterRecordCallBack;
      this.mShowClass = showClass;
      this.source = source;
    }
  }

  private void setPagerView(boolean showClass) {
    this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      public void onPageSelected(int position) {
        // showClass is captured from the parameter, so the tag array used here matches the adapter
        // that is created below with the same flag.
        if (showClass) {
          V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_music_library").put("subtab", KSongMusicPageAdapter.SUBTAB_WHIT_CLASS_TAGS[position]).submit("subtab_switch");
        } else {
          V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_music_library").put("subtab", KSongMusicPageAdapter.SUBTAB_TAGS[position]).submit("subtab_switch");
        }

      }

      public void onPageScrollStateChanged(int state) {
      }
    });
    this.viewPager.setAdapter(new KSongMusicPageAdapter(this.source, this.enterRecordCallBack, this.getChildFragmentManager(), showClass));
    this.viewPager.setCanScroll(false);
    // setupWithViewPager creates the tabs from the adapter titles, so it must run before
    // initIndicatoe replaces their views; the listener below casts the custom views that
    // initIndicatoe installs.
    this.pageIndecator.setupWithViewPager(this.viewPager);
    this.initIndicatoe();
    this.pageIndecator.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      public void onTabSelected(TabLayout.Tab tab) {
        TextView textView = (TextView) tab.getCustomView();
        textView.setTypeface(null, 1);
        textView.setTextColor(EnvUtils.color(R.color.agy));
      }

      public void onTabUnselected(TabLayout.Tab tab) {
        TextView textView = (TextView) tab.getCustomView();
        textView.setTypeface(null, 0);
        textView.setTextColor(EnvUtils.color(R.color.abd));
      }

      public void onTabReselected(TabLayout.Tab tab) {
      }
    });
  }

  private void initData() {
    // The view is attached before loadBanner so the presenter's success or failure callback can
    // reach this fragment.
    this.kSongBannerPresenter = new KSongBannerPresenter(new KSongGetBannerCaseNet());
    this.kSongBannerPresenter.attachView(this);
    this.kSongBannerPresenter.loadBanner();
    // The class tab is shown only when the setting equals exactly 1; any other value gives the
    // two-page layout.
    boolean showClass = ShortVideoSettingKeys.SHOW_KARAOK_CLASSIFY_TAB.getValue().intValue() == 1;
    this.setPagerView(showClass);
  }

  public void getBannerSuccess(List<com.ss.android.ugc.live.shortvideo.music.model.Banner> bannerList) {
    if (this.isViewValid()) {
      // A null or empty list falls back to the no-banner layout instead of showing an empty
      // banner.
      if (Lists.isEmpty(bannerList)) {
        this.handleNoBanner();
      } else {
        this.bannerView.setVisibility(View.VISIBLE);
        this.bannerView.setBannerStyle(1);
        this.bannerView.setImageLoader(new ImageLoader() {
          public void displayImage(Context context, Object path, ImageView imageView) {
            // setImages receives the banner model list, so each path object is a model whose image
            // is bound through the Fresco helper.
            KSongMusicFragment.this.iFrescoHelper.bindImage(imageView, ((com.ss.android.ugc.live.shortvideo.music.model.Banner) path).getImageModel());
          }
        });
        this.bannerView.setImages(bannerList);
        this.bannerView.setBannerAnimation(Transformer.Default);
        this.bannerView.isAutoPlay(true);
        this.bannerView.setDelayTime(3000);
        this.bannerView.setIndicatorGravity(6);
        this.bannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
          public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
          }

          public void onPageSelected(int position) {
            KSongMusicFragment.this.mobBannerShow(((com.ss.android.ugc.live.shortvideo.music.model.Banner) bannerList.get(position)).getId());
          }

          public void onPageScrollStateChanged(int state) {
          }
        });
        this.bannerView.setOnBannerListener((position) -> {
          // The position is range-checked before use; a valid click logs the banner id and opens
          // its scheme URL with its title.
          if (position >= 0 && position < bannerList.size()) {
            com.ss.android.ugc.live.shortvideo.music.model.Banner banner = bannerList.get(position);
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_music_library")
                .put("banner_id", banner.getId())
                .submit("karaoke_topic_banner_click");
            this.iLiveStreamService.openScheme(this.getActivity(), banner.getSchemaUrl(), banner.getTitle(), false);
          }

        });
        this.bannerView.start();
      }
    }
  }

  private void handleNoBanner() {
    // Switches onOffsetChanged to handleNoBannerScroll from now on.
    this.mode = 1;
    this.rootView.findViewById(R.id.fpi).setVisibility(View.GONE);
    this.extendHeightView.setVisibility(View.VISIBLE);
    this.title.setTextColor(this.getResources().getColor(R.color.agy));
    this.feedBack.setTextColor(this.getResources().getColor(R.color.agy));
    this.back.setImageResource(R.drawable.cms);
    this.bannerView.setVisibility(View.GONE);
    this.searchEdit.setVisibility(View.GONE);
    // From here searchEdit refers to the alternate search view; initView already gave both views
    // the same click handler, so search keeps working.
    this.searchEdit = (AutoRTLTextView) this.rootView.findViewById(R.id.gbh);
    this.searchEdit.setVisibility(View.VISIBLE);
    // Posting waits until layout, so getX, getY and getWidth return measured values; e.g. width
    // 900px at density 3 gives targetWidth 900 - 180 = 720. The stored offset is then reapplied
    // from that origin.
    this.searchEdit.post(() -> {
      this.originX = (int) this.searchEdit.getX();
      this.originY = (int) this.searchEdit.getY();
      this.width = this.searchEdit.getWidth();
      this.targetWidth = (int) ((float) this.width - EnvUtils.dp2px(60.0F));
      this.triggerBannerRecord();
    });
  }

  private void initView(View view) {
    this.rootView = view;
    this.appBar = (AppBarLayout) view.findViewById(R.id.e4_);
    this.bannerView = (Banner) view.findViewById(R.id.e7z);
    this.title = (TextView) view.findViewById(com.ss.android.ugc.live.liveshortvideo_so.R.id.title);
    this.back = (AutoRTLImageView) view.findViewById(R.id.e6v);
    this.feedBack = (TextView) view.findViewById(R.id.euz);
    this.pageIndecator = (TabLayout) view.findViewById(R.id.fye);
    this.viewPager = (CtrlScrollViewPager) view.findViewById(R.id.h6c);
    this.searchEdit = (AutoRTLTextView) view.findViewById(R.id.gbf);
    this.extendHeightView = view.findViewById(R.id.et9);
    // Both search views open the list screen and log the same click event, because handleNoBanner
    // may hide this one and show the other.
    this.searchEdit.setOnClickListener((v) -> {
      this.handleSearchClicked();
      V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_music_library").submit("karaoke_search_frame_click");
      i.onViewClick(v, false);
    });
    view.findViewById(R.id.gbh).setOnClickListener((v) -> {
      this.handleSearchClicked();
      V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_music_library").submit("karaoke_search_frame_click");
      i.onViewClick(v, false);
    });
    this.appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
      this.mVerticalOffset = verticalOffset;
      // While the fragment is inactive the offset is only recorded; triggerBannerRecord applies it
      // on resume or when visible again.
      if (this.isActive()) {
        this.onOffsetChanged(appBarLayout, this.mVerticalOffset);
      }

    });
    this.back.setOnClickListener((v) -> {
      this.onBackPressed();
      i.onViewClick(v, false);
    });
    this.feedBack.setOnClickListener((v) -> {
      // The feedback route gets its parameters from the builder, while the page URL comes from a
      // setting with utm_source appended and is set as intent data through IntentDataHelper.
      Intent intent = SmartRouter.buildRoute(this.getContext(), "//feedback")
          .withParam("key_appkey", EnvUtils.graph().getLiveStreamService().getFeedKey())
          .withParam("bundle_user_webview_title", true)
          .withParam("utm_source", "karaoke_music_search")
          .withParam("source", "karaoke_music_search")
          .withParam("custom_feedback_url", true)
          .buildIntent();
      UrlBuilder builder = new UrlBuilder(ShortVideoSettingKeys.KMUSIC_FEEDBACK_URL.getValue());
      builder.addParam("utm_source", "karaoke_music_search");
      IntentDataHelper.setDataCompat(intent, Uri.parse(builder.build()));
      this.startActivity(intent);
      i.onViewClick(v, false);
    });
    this.setBannerView();
    // Logs the first subtab as shown on creation; index 0 is the same tag in both tag arrays.
    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_music_library").put("subtab", KSongMusicFragment.KSongMusicPageAdapter.SUBTAB_TAGS[0]).submit("subtab_switch");
  }

  // Without a banner, the search box slides and shrinks toward its collapsed position as the app bar scrolls.
  private void handleNoBannerScroll(int total, int verticalOffset) {
    // A zero scroll range would divide by zero, and a zero offset leaves the box where it is.
    // Otherwise percent is clamped to 0..1: e.g. total 200 and offset -50 give 0.25, moving the
    // box a quarter of the way to the target and shrinking its width by the same share.
    if (total != 0 && verticalOffset != 0) {
      float percent = 1.0f * (float) Math.min(Math.abs(verticalOffset), total) / (float) total;
      this.searchEdit.setX(this.originX + percent * (float) (this.targetX - this.originX));
      this.searchEdit.setY(this.originY + percent * (float) (this.targetY - this.originY));
      ViewGroup.LayoutParams layoutParams = this.searchEdit.getLayoutParams();
      layoutParams.width = (int) ((float) this.width + percent * (float) (this.targetWidth - this.width));
    }
  }

  private void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    int total = appBarLayout.getTotalScrollRange();
    // In banner mode the header has three states: fully collapsed, partly scrolled and fully
    // expanded.
    if (this.mode == 1) {
      this.handleNoBannerScroll(total, verticalOffset);
    } else {
      // Example: total 300 and offset -150 give percent 0.5, so the feedback color is halfway from
      // asd to agy and the back icon is half transparent.
      float percent = 1.0f * (float) Math.min(Math.abs(verticalOffset), total) / (float) total;
      // Created lazily on first use and then reused for every later offset.
      if (this.argbEvaluator == null) {
        this.argbEvaluator = new ArgbEvaluator();
      }

      // Once the bar is fully collapsed the banner is hidden, so autoplay stops and fully opaque
      // agy colors are used.
      if (Math.abs(verticalOffset) >= total) {
        this.bannerView.stopAutoPlay();
        this.feedBack.setTextColor(this.getResources().getColor(R.color.agy));
        this.back.setImageResource(R.drawable.cms);
        this.back.setAlpha(1.0F);
      } else if (percent > 0.0F) {
        this.bannerView.startAutoPlay();
        this.feedBack.setTextColor((Integer) this.argbEvaluator.evaluate(percent, EnvUtils.color(R.color.asd), EnvUtils.color(R.color.agy)));
        this.back.setImageResource(R.drawable.cms);
        this.back.setAlpha(percent);
      } else {
        // At offset 0 the header uses asd for feedback and the cmt back icon; autoplay is left as
        // it is.
        this.feedBack.setTextColor(this.getResources().getColor(R.color.asd));
        this.back.setImageResource(R.drawable.cmt);
        this.back.setAlpha(1.0F);
      }
    }

  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // initView must run before initData, because initData configures the pager, the tabs and the
    // presenter callbacks that use the fields found here.
    View mailView = inflater.inflate(R.layout.hc5, null);
    this.initView(mailView);
    this.initData();
    return mailView;
  }
}
