/*
 * Shows one piece of music with a collapsible header, two tabbed video lists, a preview player and
 * record buttons. onCreate binds the views, computes pixel sizes and parses the intent; only if a
 * music was read does it fill the header and pager and install two scroll helpers. A header drag
 * becomes a progress from 0 (expanded) to 1 (collapsed), which resizes the header and swaps the
 * floating record button for the inline one. Recording runs from onClick through the plugin check
 * and checkRecordPermission to downloadMusic and the download callbacks, while recordPending
 * blocks repeat taps and a timeout cancels a stalled download.
 */
package com.ss.android.ugc.live.music;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.f;
import com.bytedance.ies.api.exceptions.ApiException;
import com.bytedance.ies.api.exceptions.server.ApiServerException;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.baseapp.ThemeConfig;
import com.ss.android.common.applog.AppLog;
import com.ss.android.ugc.live.AppComponent;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.basemodule.ShortVideoContext;
import com.ss.android.ugc.live.basemodule.function.IDownLoad;
import com.ss.android.ugc.live.shortvideo.model.MusicModel;
import com.ss.android.ugc.live.core.ServiceGraph;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.live.core.model.feed.Music;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.live.core.utils.FrescoHelper;
import com.ss.android.ugc.live.core.utils.V3Utils;
import com.ss.android.ugc.live.feed.MusicIdHolder;
import com.ss.android.ugc.live.medialib.illustrator.util.DimensionUtils;
import com.ss.android.ugc.live.shortvideo.PluginRecordHelper;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.factory.MusicModelFactory;
import com.ss.android.ugc.live.shortvideo.manager.MusicManager;
import com.ss.android.ugc.live.shortvideo.player.MusicPlayerHelper;
import com.ss.android.ugc.live.shortvideo.listener.MusicPlayListener;
import com.ss.android.ugc.live.shortvideo.ui.VideoRecordActivity;
import com.ss.android.ugc.live.shortvideo.widget.MyMusicView;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONException;
import org.json.JSONObject;

public class MusicUnionListActivity extends com.ss.android.ugc.live.core.ui.BaseActivity implements f.a_2, IDownLoad.OnDownloadListener, MusicPlayListener {
  /**
   * Robust hook: when PatchProxy reports a replacement installed here, each method dispatches to
   * it and skips its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @Bind(R.id.back) TextView back;
  @Bind(R.id.hot) TextView hot;
  @Bind(R.id.main_layout) com.ss.android.ugc.live.music.CusViewGroup mainLayout;
  /**
   * Header height bounds in pixels (80 dp and 160 dp), set in initDimensions; the head scroll
   * helper clamps llTop's height between them.
   */
  private int maxTopHeight;
  private int minTopHeight;
  /**
   * Parsed from the extra_music JSON. It stays null when the intent is unusable, and onCreate then
   * stops before any view content is filled.
   */
  private Music music;
  @Bind(R.id.name_layout) LinearLayout nameLayout;
  @Bind(R.id.newest) TextView newest;
  @Bind(R.id.share) ImageView share;
  @Bind(R.id.tab_layout) LinearLayout tabLayout;
  @Bind(R.id.tv_album) TextView tvAlbum;
  @Bind(R.id.tv_name) TextView tvName;
  @Bind(R.id.tv_singer) TextView tvSinger;
  @Bind(R.id.viewpager) ViewPager viewpager;
  
  @Bind(R.id.record_btn) LinearLayout recordBtn;
  @Bind(R.id.rl_left) RelativeLayout rlLeft;
  @Bind(R.id.rl_right) RelativeLayout rlRight;
  @Bind(R.id.ll_top) RelativeLayout llTop;
  @Bind(R.id.hot_layout) RelativeLayout hotLayout;
  @Bind(R.id.new_layout) RelativeLayout newLayout;
  @Bind(R.id.iv_status) ImageView ivStatus;
  @Bind(R.id.sd_cover) SimpleDraweeView sdCover;
  @Bind(R.id.pb_progress) ProgressBar pbProgress;
  @Bind(R.id.music_info_divider) View musicInfoDivider;
  @Bind(R.id.music_view) MyMusicView musicView;
  /**
   * Holds the current breathing loop; stopBreathAnimation cancels it and clears it only while it
   * is running.
   */
  private ValueAnimator breathAnimator;
  @Bind(R.id.record_float_btn) View recordFloatBtn;
  /**
   * File the track is downloaded to, built in downloadMusic and handed to the recorder on success.
   */
  private String downloadPath;
  private String enterFrom;
  /**
   * 28 dp in pixels; the floating record button rises by this much when fully shown.
   */
  private float floatBtnOffset;
  @Bind(R.id.float_btn_bg) View floatBtnBg;
  /**
   * Cover box size range: 120 dp when expanded, shrinking to 64 dp when collapsed.
   */
  private int maxAvatarSize;
  private int minAvatarSize;
  
  /**
   * Built from music in bindMusicInfo and used for the cover, preview playback, the download and
   * the recorder extras.
   */
  private MusicModel musicModel;
  private MusicPagerAdapter pagerAdapter;
  private MusicPlayerHelper musicPlayer;
  /**
   * Used only to post and remove the download timeout task; created in initDimensions, before
   * anything can schedule on it.
   */
  protected f uiHandler;
  protected Runnable downloadTimeoutTask;
  private long videoId;
  private long userId;
  /**
   * 0 is idle and 1 means playMusicPreview has started playback; stopMusic sets it back to 0.
   * Clicks on iv_status switch on this value, and onPause stops playback only in state 1.
   */
  private int playState = 0;
  /**
   * Gate for startBreathAnimation. It is set when the intro animation ends and when
   * applyScrollProgress sees a progress of at most 0.2, and cleared above 0.2.
   */
  private boolean animationEnabled = false;
  /**
   * Set on the first record tap so further taps are ignored. It is cleared on cancel, offline
   * music, a ban, download failure, timeout and every onResume.
   */
  private boolean recordPending = false;
  
  /**
   * The music travels as fastjson text because parseIntent reads it back with JSON.parseObject;
   * the two ids are longs that parseIntent defaults to -1 when absent.
   */
  public static Intent getIntent(Context context, long videoId, long userId, Music music, String enterFrom) {
    if (PatchProxy.isSupport(new Object[]{context, new Long(videoId), new Long(userId), music, enterFrom}, null, changeQuickRedirect, true, 14051, new Class[]{Context.class, Long.TYPE, Long.TYPE, Music.class, String.class}, Intent.class)) {
      return (Intent)PatchProxy.accessDispatch(new Object[]{context, new Long(videoId), new Long(userId), music, enterFrom}, null, changeQuickRedirect, true, 14051, new Class[]{Context.class, Long.TYPE, Long.TYPE, Music.class, String.class}, Intent.class);
    }
    
    Intent intent = new Intent(context, MusicUnionListActivity.class);
    intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ID", videoId);
    intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_USER_ID", userId);
    intent.putExtra("extra_music", JSON.toJSONString(music));
    intent.putExtra("extra_enter_from", enterFrom);
    return intent;
  }
  
  /**
   * The order matters: views must be bound and sizes computed before setupScrollHelpers writes to
   * them, and parseIntent must run first so a missing music stops the screen before any view
   * content is filled.
   */
  public void onCreate(Bundle savedInstanceState) {
    if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 14052, new Class[]{Bundle.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 14052, new Class[]{Bundle.class}, Void.TYPE);
      return;
    }
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_music_union_list);
    ButterKnife.bind(this);
    initDimensions();
    parseIntent();
    // Without a music there is nothing to show; the activity is already finishing.
    if (this.music == null) {
      finish();
      return;
    }
    setupScrollHelpers();
  }
  
  /**
   * dip2px results depend on the screen density; for example, at density 3 the header runs from
   * 240 px to 480 px.
   */
  private void initDimensions() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14053, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14053, new Class[0], Void.TYPE);
      return;
    }
    this.minTopHeight = DimensionUtils.dip2px(getApplicationContext(), 80.0F);
    this.maxTopHeight = DimensionUtils.dip2px(getApplicationContext(), 160.0F);
    this.maxAvatarSize = DimensionUtils.dip2px(getApplicationContext(), 120.0F);
    this.minAvatarSize = DimensionUtils.dip2px(getApplicationContext(), 64.0F);
    this.floatBtnOffset = UIUtils.dip2Px(getApplicationContext(), 28.0F);
    this.uiHandler = new f(this);
  }
  
  /**
   * Each failure (no intent, empty JSON, a parse exception) calls finish and leaves music null.
   * finish does not return from onCreate, which is why onCreate checks music again.
   */
  private void parseIntent() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14054, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14054, new Class[0], Void.TYPE);
      return;
    }
    Intent intent = getIntent();
    if (intent == null) {
      finish();
      return;
    }
    this.enterFrom = intent.getStringExtra("extra_enter_from");
    // Missing ids fall back to -1; they are only copied into analytics events.
    this.videoId = intent.getLongExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ID", -1L);
    this.userId = intent.getLongExtra("com.ss.android.ugc.live.intent.extra.EXTRA_USER_ID", -1L);
    String json = intent.getStringExtra("extra_music");
    if (TextUtils.isEmpty(json)) {
      finish();
      return;
    }
    try {
      this.music = ((Music)JSON.parseObject(json, Music.class));
    } catch (Exception e) {
      this.music = null;
      finish();
    }
  }
  
  /**
   * bindMusicInfo must run before setupViewPager, because the pager adapter is created from
   * musicModel's id string.
   */
  private void setupScrollHelpers() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14055, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14055, new Class[0], Void.TYPE);
      return;
    }
    
    bindMusicInfo();
    setupViewPager();
    
    // The head helper drives the header. It reports how much the header can still shrink or grow,
    // and turns a drag into a collapse progress for applyScrollProgress.
    this.mainLayout.setHeadVerticalScrollHelper(new CusViewGroup.VerticalScrollHelper() {
      public static ChangeQuickRedirect changeQuickRedirect;
      
      public boolean canScroll(CusViewGroup.DIRECTION direction) {
        if (PatchProxy.isSupport(new Object[]{direction}, this, changeQuickRedirect, false, 14031, new Class[]{CusViewGroup.DIRECTION.class }, Boolean.TYPE)) {
          return ((Boolean)PatchProxy.accessDispatch(new Object[]{direction}, this, changeQuickRedirect, false, 14031, new Class[]{CusViewGroup.DIRECTION.class }, Boolean.TYPE)).booleanValue();
        }
        
        // Scrolling is allowed only while there is room left in that direction: shrinking stops at
        // minTopHeight and growing stops at maxTopHeight.
        return getCanScrollDistance(direction) > 0.0D;
      }
      
      public void scroll(float start, float end) {
        if (PatchProxy.isSupport(new Object[]{Float.valueOf(start), Float.valueOf(end)}, this, changeQuickRedirect, false, 14032, new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{Float.valueOf(start), Float.valueOf(end)}, this, changeQuickRedirect, false, 14032, new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE);

          return;
        }
        
        // The drag delta (end - start) is added to the current height and clamped. With bounds of
        // 160 px and 320 px, a header at 320 dragged up 40 px gives i = 280 and p = 40 / 160 =
        // 0.25.
        int i = (int)(MusicUnionListActivity.this.llTop.getHeight() + (end - start));
        i = Math.min(MusicUnionListActivity.this.maxTopHeight, i);
        i = Math.max(MusicUnionListActivity.this.minTopHeight, i);
        // The height is never set here. applyScrollProgress recomputes it from p, which gives back
        // i up to int truncation, and a clamped drag that changes nothing is skipped.
        if (MusicUnionListActivity.this.llTop.getHeight() != i) {
          float p = (MusicUnionListActivity.this.maxTopHeight - i) * 1.0F / (MusicUnionListActivity.this.maxTopHeight - MusicUnionListActivity.this.minTopHeight);
          MusicUnionListActivity.this.applyScrollProgress(p);
        }
      }
      
      // Flings are ignored for the header, so it only moves under the finger.
      public void fling(float velocityY) {}
      
      public double getCanScrollDistance(CusViewGroup.DIRECTION direction) {
        if (PatchProxy.isSupport(new Object[]{direction}, this, changeQuickRedirect, false, 14033, new Class[]{CusViewGroup.DIRECTION.class }, Double.TYPE)) {
          return ((Double)PatchProxy.accessDispatch(new Object[]{direction}, this, changeQuickRedirect, false, 14033, new Class[]{CusViewGroup.DIRECTION.class }, Double.TYPE)).doubleValue();
        }
        
        double result = 0.0D;
        switch (direction) {
          case UP: 
            // UP reports how far the header can still shrink, DOWN how far it can still grow; any
            // other direction reports 0.
            result = MusicUnionListActivity.this.llTop.getHeight() - MusicUnionListActivity.this.minTopHeight;
            break;
          case DOWN: 
            result = MusicUnionListActivity.this.maxTopHeight - MusicUnionListActivity.this.llTop.getHeight();
        }
        
        return result;
      }
    });
    
    // The bottom helper forwards scrolling to the scrollable view of the fragment on the current
    // page.
    this.mainLayout.setBottomVerticalScrollHelper(new CusViewGroup.VerticalScrollHelper() {
      public static ChangeQuickRedirect changeQuickRedirect;
      
      public boolean canScroll(CusViewGroup.DIRECTION direction) {
        if (PatchProxy.isSupport(new Object[]{direction}, this, changeQuickRedirect, false, 14038, new Class[]{CusViewGroup.DIRECTION.class }, Boolean.TYPE)) {
          return ((Boolean)PatchProxy.accessDispatch(new Object[]{direction}, this, changeQuickRedirect, false, 14038, new Class[]{CusViewGroup.DIRECTION.class }, Boolean.TYPE)).booleanValue();
        }
        
        // Every method of this helper repeats this guard. With no adapter, no fragment for the
        // current page or no scrollable view, the helper reports no scroll and does nothing.
        if ((MusicUnionListActivity.this.pagerAdapter == null) || (MusicUnionListActivity.this.viewpager.getCurrentItem() < 0) || (MusicUnionListActivity.this.pagerAdapter.getFragment(MusicUnionListActivity.this.viewpager.getCurrentItem()) == null) || (MusicUnionListActivity.this.pagerAdapter.getFragment(MusicUnionListActivity.this.viewpager.getCurrentItem()).getScrollableView() == null)) {
          return false;
        }
        
        // UP maps to canScrollVertically(1), meaning the list still has content further down; DOWN
        // maps to -1, meaning it is not yet at its top.
        return MusicUnionListActivity.this.pagerAdapter.getFragment(MusicUnionListActivity.this.viewpager.getCurrentItem()).getScrollableView().canScrollVertically(direction == CusViewGroup.DIRECTION.UP ? 1 : -1);
      }
      
      public void scroll(float start, float end) {
        if (PatchProxy.isSupport(new Object[]{Float.valueOf(start), Float.valueOf(end)}, this, changeQuickRedirect, false, 14039, new Class[]{Float.TYPE, Float.TYPE }, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{Float.valueOf(start), Float.valueOf(end)}, this, changeQuickRedirect, false, 14039, new Class[]{Float.TYPE, Float.TYPE }, Void.TYPE);

          return;
        }
        
        if ((MusicUnionListActivity.this.pagerAdapter == null) || (MusicUnionListActivity.this.viewpager.getCurrentItem() < 0) || (MusicUnionListActivity.this.pagerAdapter.getFragment(MusicUnionListActivity.this.viewpager.getCurrentItem()) == null) || (MusicUnionListActivity.this.pagerAdapter.getFragment(MusicUnionListActivity.this.viewpager.getCurrentItem()).getScrollableView() == null)) {
          return;
        }

        // start - end turns finger movement into list movement: a drag from y 500 to y 470 scrolls
        // the list 30 px further down.
        MusicUnionListActivity.this.pagerAdapter.getFragment(MusicUnionListActivity.this.viewpager.getCurrentItem()).getScrollableView().scrollBy(0, (int)(start - end));
      }
      
      // The scrollable view is cast to RecyclerView here and in getCanScrollDistance, so every
      // fragment must expose a RecyclerView.
      public void fling(float velocityY) {
        if (PatchProxy.isSupport(new Object[]{Float.valueOf(velocityY)}, this, changeQuickRedirect, false, 14040, new Class[]{Float.TYPE }, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{Float.valueOf(velocityY)}, this, changeQuickRedirect, false, 14040, new Class[]{Float.TYPE }, Void.TYPE);

          return;
        }
        
        if ((MusicUnionListActivity.this.pagerAdapter == null) || (MusicUnionListActivity.this.viewpager.getCurrentItem() < 0) || (MusicUnionListActivity.this.pagerAdapter.getFragment(MusicUnionListActivity.this.viewpager.getCurrentItem()) == null) || (MusicUnionListActivity.this.pagerAdapter.getFragment(MusicUnionListActivity.this.viewpager.getCurrentItem()).getScrollableView() == null)) {
          return;
        }

        ((RecyclerView)MusicUnionListActivity.this.pagerAdapter.getFragment(MusicUnionListActivity.this.viewpager.getCurrentItem()).getScrollableView()).fling(0, (int)velocityY);
      }
      
      public double getCanScrollDistance(CusViewGroup.DIRECTION direction) {
        if (PatchProxy.isSupport(new Object[]{direction}, this, changeQuickRedirect, false, 14041, new Class[]{CusViewGroup.DIRECTION.class }, Double.TYPE)) {
          return ((Double)PatchProxy.accessDispatch(new Object[]{direction}, this, changeQuickRedirect, false, 14041, new Class[]{CusViewGroup.DIRECTION.class }, Double.TYPE)).doubleValue();
        }
        
        double distance = 0.0D;
        if ((MusicUnionListActivity.this.pagerAdapter == null) || (MusicUnionListActivity.this.viewpager.getCurrentItem() < 0) || (MusicUnionListActivity.this.pagerAdapter.getFragment(MusicUnionListActivity.this.viewpager.getCurrentItem()) == null) || (MusicUnionListActivity.this.pagerAdapter.getFragment(MusicUnionListActivity.this.viewpager.getCurrentItem()).getScrollableView() == null)) {
          return distance;
        }

        switch (direction) {
          case UP: 
            // An UP distance is reported as unbounded (Integer.MAX_VALUE) whenever the list can
            // still move at all.
            distance = canScroll(CusViewGroup.DIRECTION.UP) ? 2147483647.0D : 0.0D;
            break;
          case DOWN: 
            // DOWN is the list's current offset from its top, which is the distance it can still
            // scroll back.
            distance = ((RecyclerView)MusicUnionListActivity.this.pagerAdapter.getFragment(MusicUnionListActivity.this.viewpager.getCurrentItem()).getScrollableView()).computeVerticalScrollOffset();
        }
        
        return distance;
      }
    });
  }
  
  /**
   * progress runs from 0 (header fully open) to 1 (fully collapsed). Each layout size and margin
   * is interpolated linearly between its two end values, then a layout pass is requested.
   */
  private void applyScrollProgress(float progress) {
    if (PatchProxy.isSupport(new Object[]{Float.valueOf(progress)}, this, changeQuickRedirect, false, 14056, new Class[]{Float.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{Float.valueOf(progress)}, this, changeQuickRedirect, false, 14056, new Class[]{Float.TYPE}, Void.TYPE);
      return;
    }

    // Breathing runs only near the open state; startBreathAnimation returns early if a loop is
    // already running, so calling it on every scroll step is cheap.
    if (progress > 0.2D) {
      this.animationEnabled = false;
      stopBreathAnimation();
    } else {
      this.animationEnabled = true;
      startBreathAnimation();
    }
    
    if (progress > 0.8D) {
      this.recordFloatBtn.setVisibility(8);
    } else {
      // Below 0.8 the floating button slides and fades with progress: at 0 it sits at
      // -floatBtnOffset with alpha 1, and at 0.4 it sits at half that offset with alpha 0.5.
      this.recordFloatBtn.setTranslationY((progress / 0.8F - 1.0F) * this.floatBtnOffset);
      this.recordFloatBtn.setAlpha(Math.max(0.0F, 1.0F - progress / 0.8F));
      this.recordFloatBtn.setVisibility(0);
    }
    

    // The inline record button fades in as the floating one fades out. At progress 0.5 it is
    // shifted 30 px right with alpha 0.6, and at exactly 0 it is invisible.
    this.recordBtn.setTranslationX(Math.max(0.0F, 0.8F - progress) * 100.0F);
    this.recordBtn.setAlpha(Math.min(1.0F, progress * 1.2F));
    if (progress == 0.0F) {
      this.recordBtn.setVisibility(4);
    } else {
      this.recordBtn.setVisibility(0);
    }

    // The cover box shrinks from maxAvatarSize to minAvatarSize; at progress 0.5 it is halfway, 92
    // dp.
    this.rlLeft.getLayoutParams().height = ((int)(this.maxAvatarSize - (this.maxAvatarSize - this.minAvatarSize) * progress));
    this.rlLeft.getLayoutParams().width = ((int)(this.maxAvatarSize - (this.maxAvatarSize - this.minAvatarSize) * progress));

    ((RelativeLayout.LayoutParams)this.rlLeft.getLayoutParams()).setMargins(DimensionUtils.dip2px(getApplicationContext(), 16.0F), (int)(DimensionUtils.dip2px(getApplicationContext(), 16.0F) - DimensionUtils.dip2px(getApplicationContext(), 8.0F) * progress), DimensionUtils.dip2px(getApplicationContext(), 12.0F), (int)(DimensionUtils.dip2px(getApplicationContext(), 24.0F) - DimensionUtils.dip2px(getApplicationContext(), 16.0F) * progress));

    // The top and bottom margins of rlLeft shrink from 16 to 8 dp and from 24 to 8 dp. rlRight's
    // top margin goes from 32 to 8 dp.
    this.llTop.getLayoutParams().height = ((int)(this.maxTopHeight - (this.maxTopHeight - this.minTopHeight) * progress));
    ((RelativeLayout.LayoutParams)this.rlRight.getLayoutParams()).setMargins(0, (int)(DimensionUtils.dip2px(getApplicationContext(), 32.0F) - DimensionUtils.dip2px(getApplicationContext(), 24.0F) * progress), 0, 0);
    // The layout params are changed in place, so these requests are what make the new sizes take
    // effect.
    this.rlLeft.requestLayout();
    this.llTop.requestLayout();
    this.mainLayout.requestLayout();
  }
  
  /**
   * Fills the header from the music and creates the preview player; setupViewPager and the
   * iv_status clicks depend on musicModel and musicPlayer set here.
   */
  private void bindMusicInfo() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14057, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14057, new Class[0], Void.TYPE);
      return;
    }

    this.musicModel = MusicModelFactory.getMusicModel(this.music);
    if ((this.musicModel == null) || (this.musicModel.getCover() == null)) {
      // Without a model or cover, a bundled default album image is shown.
      this.sdCover.setImageResource(R.drawable.img_albumart_default);
    } else {
      FrescoHelper.bindImage(this.sdCover, this.musicModel.getCover(), 0, 0);
    }
    
    // This activity is both the context and the MusicPlayListener, so playback start comes back
    // through startPlay.
    this.musicPlayer = new MusicPlayerHelper(this, this);
    this.tvName.setText(this.musicModel.getName());
    this.tvSinger.setText(this.musicModel.getSinger());
    
    if (TextUtils.isEmpty(this.music.getAlbum())) {
      this.tvAlbum.setVisibility(8);
    } else {
      this.tvAlbum.setText(this.music.getAlbum());
      this.tvAlbum.setVisibility(0);
    }
    
    // The share button is hidden when there is no share URL and in the IS_I18N build.
    if ((TextUtils.isEmpty(this.music.getShareUrl())) || (AppConfig2.IS_I18N)) {
      this.share.setVisibility(8);
    } else {
      this.share.setVisibility(0);
    }
    
    if (this.music != null) {
      // The id of the music shown is stored here and set again on every onResume.
      MusicIdHolder.setId(this.music.getId());
    }
  }
  
  /**
   * Builds the two pages, sizes the pager after layout, starts the intro animation of the floating
   * button and keeps the tab styling in step with the selected page.
   */
  private void setupViewPager() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14058, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14058, new Class[0], Void.TYPE);
      return;
    }

    this.pagerAdapter = new MusicPagerAdapter(getSupportFragmentManager(), this.musicModel.getId_str());
    this.viewpager.setAdapter(this.pagerAdapter);
    
    // Posting to the root view defers the work until after the first layout, so the sizes and
    // animations apply to views already measured.
    getRootView(this).post(new Runnable() {
      public static ChangeQuickRedirect changeQuickRedirect;
      
      public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14043, new Class[0], Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14043, new Class[0], Void.TYPE);
          return;
        }

        // The pager fills the screen below the status bar and a 186 dp header: for example 1920 -
        // 72 - 558 = 1290 px at density 3.
        int height = UIUtils.getScreenHeight(MusicUnionListActivity.this.getApplicationContext());
        height = height - UIUtils.getStatusBarHeight(MusicUnionListActivity.this.getApplicationContext());
        height = height - DimensionUtils.dip2px(MusicUnionListActivity.this.getApplicationContext(), 186.0F);
        
        final ViewGroup.LayoutParams params = MusicUnionListActivity.this.viewpager.getLayoutParams();
        params.height = height;
        MusicUnionListActivity.this.viewpager.requestLayout();
        
        // The inline record button starts hidden, matching the state at progress 0.
        MusicUnionListActivity.this.recordBtn.setAlpha(0.0F);
        MusicUnionListActivity.this.recordBtn.setVisibility(4);
        
        MusicUnionListActivity.this.recordFloatBtn.setAlpha(0.0F);
        // The floating button fades in and rises to -floatBtnOffset, the same position
        // applyScrollProgress gives it at progress 0.
        MusicUnionListActivity.this.recordFloatBtn.animate().translationY(-MusicUnionListActivity.this.floatBtnOffset)
                .alpha(1.0F).setDuration(500L).
                setListener(new AnimatorListenerAdapter() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    
                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 14042, new Class[]{Animator.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 14042, new Class[]{Animator.class}, Void.TYPE);
                            return;
                        }

                        super.onAnimationEnd(animation);
                        // Breathing is enabled only once the intro has finished, so the two
                        // animations never overlap at start.
                        MusicUnionListActivity.this.animationEnabled = true;
                        MusicUnionListActivity.this.startBreathAnimation();
                    }
                }).start();
      }
    });
    
    this.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      public void onPageScrolled(int i, float v, int i1) {}

      public void onPageSelected(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 14044, new Class[]{Integer.TYPE }, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 14044, new Class[]{Integer.TYPE }, Void.TYPE);

          return;
        }
        
        MusicUnionListActivity.this.updateTabColors(i);
      }
      
      public void onPageScrollStateChanged(int i) {}
    });
    
    // Page 0 is already current on a fresh pager, so no page-change callback fires for it; the
    // posted call styles the tabs for page 0 directly.
    this.viewpager.setCurrentItem(0);
    this.viewpager.post(new Runnable() {
      public static ChangeQuickRedirect changeQuickRedirect;
      
      public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14045, new Class[0], Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14045, new Class[0], Void.TYPE);

          return;
        }
        
        MusicUnionListActivity.this.updateTabColors(0);
      }
    });
  }

  /**
   * Page 0 is the hot tab and any other page is the newest tab. The selected tab gets the active
   * icon and one text color, and the other tab gets the normal icon and the other color.
   */
  private void updateTabColors(int position) {
    if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 14059, new Class[]{Integer.TYPE }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 14059, new Class[]{Integer.TYPE }, Void.TYPE);

      return;
    }
    
    if (position == 0) {
      this.newest.setTextColor(getResources().getColor(R.color.hs_s7));
      this.newest.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_musiccollection_new_normal, 0, 0, 0);
      this.hot.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_musiccollection_hot_active, 0, 0, 0);
      this.hot.setTextColor(getResources().getColor(R.color.hs_s1));
    } else {
      this.newest.setTextColor(getResources().getColor(R.color.hs_s1));
      this.newest.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_musiccollection_new_active, 0, 0, 0);
      this.hot.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_musiccollection_hot_normal, 0, 0, 0);
      this.hot.setTextColor(getResources().getColor(R.color.hs_s7));
    }
  }
  
  /**
   * Returns early when breathing is disabled or a loop is already running, so repeated calls never
   * stack animators.
   */
  private void startBreathAnimation() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14060, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14060, new Class[0], Void.TYPE);
      return;
    }

    if ((!this.animationEnabled) || ((this.breathAnimator != null) && (this.breathAnimator.isRunning()))) {
      return;
    }
    this.breathAnimator = ValueAnimator.ofInt(0, 100).setDuration(1200L);
    // Repeat mode 2 (REVERSE) with count -1 (INFINITE) makes the value run 0 to 100 and back
    // forever, one full breath every 2400 ms.
    this.breathAnimator.setRepeatMode(2);
    this.breathAnimator.setRepeatCount(-1);
    this.breathAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
          public static ChangeQuickRedirect changeQuickRedirect;

          public void onAnimationUpdate(ValueAnimator valueAnimator)
          {
            if (PatchProxy.isSupport(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 14046, new Class[]{ValueAnimator.class }, Void.TYPE)) {
              PatchProxy.accessDispatch(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 14046, new Class[]{ValueAnimator.class}, Void.TYPE);

              return;
            }
            
            int breath = ((Integer)valueAnimator.getAnimatedValue()).intValue();
            // The scale curve is near 0 for most of the range and reaches 1 at breath 100. At the
            // peak, the background shrinks to about 0.73 of its width and 0.6 of its height.
            float fx = 1.0F - MusicUnionListActivity.this.computeBreathScale(breath) * 0.26666665F;
            float fy = 1.0F - MusicUnionListActivity.this.computeBreathScale(breath) * 0.39999998F;
            MusicUnionListActivity.this.floatBtnBg.setScaleX(fx);
            MusicUnionListActivity.this.floatBtnBg.setScaleY(fy);
            
            int color = MusicUnionListActivity.this.computeBreathColor(breath);
            MusicUnionListActivity.this.floatBtnBg.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);
          }
        });
    
    this.breathAnimator.start();
  }
  
  // White whose alpha follows the breath curve.
  private int computeBreathColor(int breath) {
    if (PatchProxy.isSupport(new Object[]{Integer.valueOf(breath)}, this, changeQuickRedirect, false, 14061, new Class[]{Integer.TYPE }, Integer.TYPE)) {
      return ((Integer)PatchProxy.accessDispatch(new Object[]{Integer.valueOf(breath)}, this, changeQuickRedirect, false,
              14061, new Class[]{Integer.TYPE }, Integer.TYPE)).intValue();
    }

    int alpha = 255;
    // Opacity runs from about 0.32 to 0.8: at breath 100 the alpha is 204, and at breath 0 it is
    // 81.
    double opa = 0.32D + 0.48000000000000004D * computeBreathScale(breath);
    alpha = (int)(opa * alpha);
    return (alpha << 24) + 16777215;
  }
  
  /**
   * Computes e^(breath/10) / e^10, which grows steeply at the end: 1 at breath 100, about 0.0067
   * at 50 and about 0.00005 at 0.
   */
  private float computeBreathScale(int breath) {
    if (PatchProxy.isSupport(new Object[]{Integer.valueOf(breath)}, this, changeQuickRedirect, false, 14062, new Class[]{Integer.TYPE }, Float.TYPE)) {
      return ((Float)PatchProxy.accessDispatch(new Object[]{Integer.valueOf(breath)}, this, changeQuickRedirect, false, 14062, new Class[]{Integer.TYPE }, Float.TYPE)).floatValue();
    }
    
    return (float)(Math.exp(breath / 10.0F) * 1.0D / Math.exp(10.0D));
  }
  
  /**
   * The single click handler for the views the binder wires up; it dispatches on the view id.
   */
  @OnClick({2131296404, 2131297148, 2131297617, 2131297326, 2131298094, 2131297877, 2131297873})
  public void onClick(View view) {
    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 14063, new Class[]{View.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 14063, new Class[]{View.class }, Void.TYPE);

      return;
    }
    
    switch (view.getId()) {
      case R.id.hot_layout : 
        // Hot is page 0 and newest is page 1; a tap on the tab already showing does nothing.
        if ((this.viewpager == null) || (this.viewpager.getCurrentItem() == 0)) {
          return;
        }
        this.viewpager.setCurrentItem(0);
        return;
      case R.id.new_layout : 
        if ((this.viewpager == null) || (this.viewpager.getCurrentItem() == 1)) {
          return;
        }
        this.viewpager.setCurrentItem(1);
        return;
      case R.id.iv_status : 
        if (this.musicModel == null) {
          return;
        }
        // A tap in state 0 starts the preview and a tap in state 1 stops it.
        switch (this.playState) {
          case 0: 
            playMusicPreview();
            return;
          case 1: 
            stopMusic();
            return;
          case 2: 
            this.musicPlayer.continuePlay();
            this.ivStatus.setImageResource(R.drawable.icon_pausemusic);
            this.playState = 2;
            return;
        }
        return;
      case R.id.record_btn : 
      case R.id.record_float_btn : 
        // Only the first tap starts the record flow; later taps return here until recordPending is
        // cleared.
        if (this.recordPending) {
          return;
        }
        this.recordPending = true;
        
        // A missing music or a status of 0 shows the music_offline dialog and releases the guard,
        // so the user can tap again.
        if ((this.music == null) || (this.music.getStatus() == 0)) {
          this.recordPending = false;
          ThemeConfig.getThemedAlertDlgBuilder(this).setMessage(R.string.music_offline).setPositiveButton(R.string.ok, null).show();
          return;
        }
        
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "music_video").putModule("take").putEnterFrom("video_detail").put("song_id", this.music.getId()).submit("video_take");
        // The flow continues only through readyGoRecordActivity; cancelling the plugin dialog just
        // releases the guard.
        PluginRecordHelper.getInst().enterVideoRecordActivity(this, new PluginRecordHelper.PluginRecordCallback()
        {
          public static ChangeQuickRedirect changeQuickRedirect;

          public void onPluginDialogCancel() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14047, new Class[0], Void.TYPE)) {
              PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14047, new Class[0], Void.TYPE);

              return;
            }
            
            MusicUnionListActivity.this.recordPending = false;
          }
          
          public void onPluginInstallSuccess() {}

          public void readyGoRecordActivity() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14048, new Class[0], Void.TYPE)) {
              PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14048, new Class[0], Void.TYPE);
              return;
            }
            MusicUnionListActivity.this.checkRecordPermission();
          }
        }, "music", true);
        return;
      case R.id.share : 
        showShareDialog();
        return;
      case R.id.back : 

        // Back logs a video play event carrying the video, music and user ids, then closes the
        // screen.
        V3Utils.newEvent(V3Utils.TYPE.CORE, "video", "video_detail").putModule("video").putEnterFrom("music_video").put("source", "top_tab").put("video_id", this.videoId).put("song_id", this.music.getId()).put("user_id", this.userId).submit("video_play");
        
        finish();
        return;
    }
  }
  

  /**
   * With no current user, the download starts directly. Status 20 shows the been_banned toast and
   * releases the guard, and status 0 starts the download. Any other status does nothing, leaving
   * recordPending set until the next onResume.
   */
  private void checkRecordPermission() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14064, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14064, new Class[0], Void.TYPE);

      return;
    }
    
    User user = ((AppComponent) ServiceGraph.graph()).userManager().getCurUser();
    if (user == null) {
      downloadMusic();
      return;
    }
    
    if (user.getAllowVideoStatus() == 20) {
      com.bytedance.ies.uikit.b.a_2.displayToast(this, R.string.been_banned);
      this.recordPending = false;
      return;
    }
    
    if (user.getAllowVideoStatus() == 0) {
      downloadMusic();

    }
  }
  
  /**
   * Shows the loading dialog, stops any preview, starts the download with this activity as
   * listener and arms the timeout. The outcome arrives through onDownloadProgress,
   * onDownloadSuccess or onDownloadFailed.
   */
  private void downloadMusic() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14065, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14065, new Class[0], Void.TYPE);

      return;
    }
    
    ShortVideoContext.inst().getmICustomDialog().showProgressDialog(this, getString(com.ss.android.chooser.R.string.ss_loading));
    this.downloadPath = (ShortVideoConfig.sDir + "download.mp3");
    
    stopMusicSafely();
    
    MusicManager.inst();
    MusicManager.chooseIesOnlineMusic(this.musicModel, this.downloadPath, this);
    scheduleDownloadTimeout();
  }
  
  /**
   * A new helper is built on each tap, keyed by the current time, and shows the share dialog for
   * this music.
   */
  private void showShareDialog() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14066, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14066, new Class[0], Void.TYPE);

      return;
    }
    new ShareDialogHelper(this.music, String.valueOf(System.currentTimeMillis()), this).showMusicUnionShareDialog(this.music, this.enterFrom, "music_video");
  }
  
  /**
   * Called when a download ends, so a finished download is not cancelled later by a stale timeout.
   */
  public void removeTimeOutCallbacks() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14067, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14067, new Class[0], Void.TYPE);

      return;
    }
    
    if ((this.uiHandler != null) && (this.downloadTimeoutTask != null)) {
      this.uiHandler.removeCallbacks(this.downloadTimeoutTask);
    }
  }
  
  /**
   * Run by the timeout task. It does nothing if the views are gone; otherwise it releases the
   * guard, cancels the download, hides the dialog and stops the preview on the UI thread, printing
   * any exception instead of throwing it.
   */
  private void cancelDownload() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14068, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14068, new Class[0], Void.TYPE);

      return;
    }
    
    if (!isViewValid()) {
      return;
    }
    runOnUiThread(new Runnable() {
      public static ChangeQuickRedirect changeQuickRedirect;
      
      public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14049, new Class[0], Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14049, new Class[0], Void.TYPE);

          return;
        }
        
        try {
          MusicUnionListActivity.this.recordPending = false;
          ShortVideoContext.inst().getIDownLoad().cancel();
          ShortVideoContext.inst().getmICustomDialog().hideLoadingDialog();
          MusicUnionListActivity.this.stopMusicSafely();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  // Cancels the download if it has not finished within 61 seconds.
  private void scheduleDownloadTimeout() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14069, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14069, new Class[0], Void.TYPE);

      return;
    }
    
    // Any earlier timeout is removed first, so at most one timeout is pending.
    if ((this.downloadTimeoutTask != null) && (this.uiHandler != null)) {
      this.uiHandler.removeCallbacks(this.downloadTimeoutTask);
    }
    this.downloadTimeoutTask = new Runnable() {
      public static ChangeQuickRedirect changeQuickRedirect;
      
      public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14050, new Class[0], Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14050, new Class[0], Void.TYPE);

          return;
        }

        Logger.e(MusicUnionListActivity.this.getLocalClassName(), "歌曲下载超时了!");
        MusicUnionListActivity.this.cancelDownload();
      }
    };
    this.uiHandler.postDelayed(this.downloadTimeoutTask, 61000L);
  }

  /**
   * Hides the playing indicator, pauses the player and returns to state 0 with the play icon.
   */
  private void stopMusic() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14070, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14070, new Class[0], Void.TYPE);

      return;
    }

    this.musicView.setVisibility(8);
    
    MusicManager.pauseMusic(this.musicPlayer);
    this.ivStatus.setImageResource(R.drawable.icon_playmusic);
    this.playState = 0;
  }
  
  /**
   * The progress bar stays visible and the status icon hidden until the player calls startPlay.
   */
  private void playMusicPreview() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14071, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14071, new Class[0], Void.TYPE);

      return;
    }

    this.pbProgress.setVisibility(0);
    
    MusicManager.playMusic(this.musicModel, this.musicPlayer);
    this.ivStatus.setImageResource(R.drawable.icon_pausemusic);
    this.ivStatus.setVisibility(4);
    this.playState = 1;
  }
  
  /**
   * Coming back from the recorder or elsewhere releases the record guard and restarts breathing if
   * it is enabled.
   */
  public void onResume() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14072, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14072, new Class[0], Void.TYPE);
      return;
    }
    
    super.onResume();
    this.recordPending = false;
    startBreathAnimation();
    if (this.music != null) {
      MusicIdHolder.setId(this.music.getId());
    }
  }
  
  /**
   * Only active playback (state 1) is stopped, and breathing is always stopped; onResume restarts
   * breathing.
   */
  public void onPause() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14073, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14073, new Class[0], Void.TYPE);
      return;
    }

    super.onPause();
    if (this.playState == 1) {
      stopMusicSafely();
    }
    stopBreathAnimation();
  }
  
  /**
   * Only a running animator is cancelled and cleared; a stopped one is replaced the next time
   * breathing starts.
   */
  private void stopBreathAnimation() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14074, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14074, new Class[0], Void.TYPE);

      return;
    }
    
    if ((this.breathAnimator != null) && (this.breathAnimator.isRunning())) {
      this.breathAnimator.cancel();
      this.breathAnimator = null;
    }
  }
  
  /**
   * Stops playback and breathing before the base class tears down.
   */
  public void onDestroy() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14075, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14075, new Class[0], Void.TYPE);
      return;
    }

    stopMusicSafely();
    stopBreathAnimation();
    super.onDestroy();
  }
  
  /**
   * musicPlayer is null when onCreate finished early, so the null check lets onDestroy and the
   * download callbacks call this at any time.
   */
  private void stopMusicSafely() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14076, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14076, new Class[0], Void.TYPE);

      return;
    }
    
    if (this.musicPlayer != null) {
      stopMusic();
    }
  }
  

  /**
   * Called by the player once playback begins. It swaps the progress bar for the status icon and
   * grows the music indicator, and does nothing if the views are no longer valid.
   */
  public void startPlay() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14077, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14077, new Class[0], Void.TYPE);

      return;
    }

    if (!isViewValid()) {
      return;
    }
    this.pbProgress.setVisibility(8);
    this.ivStatus.setVisibility(0);
    
    this.musicView.setVisibility(0);
    // The indicator's width animates from 0 to 16 dp over 300 ms.
    ValueAnimator animator = ValueAnimator.ofInt(0, (int)UIUtils.dip2Px(getApplicationContext(), 16.0F)).setDuration(300L);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
    {
      public static ChangeQuickRedirect changeQuickRedirect;

      public void onAnimationUpdate(ValueAnimator animation) {
        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 14034, new Class[]{ValueAnimator.class }, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 14034, new Class[]{ValueAnimator.class}, Void.TYPE);

          return;
        }
        
        int width = ((Integer)animation.getAnimatedValue()).intValue();
        ViewGroup.LayoutParams params = MusicUnionListActivity.this.musicView.getLayoutParams();
        params.width = width;
        MusicUnionListActivity.this.musicView.setLayoutParams(params);
      }
    });
    animator.start();
  }
  
  /**
   * No-op; progress reaches the dialog through onDownloadProgress.
   */
  public void downloadProgress(int progress, String downloadPath) {}
  
  /**
   * Only releases the record guard; the activity's own 61-second task handles cancelling.
   */
  public void downloadTimeout() {
    this.recordPending = false;
  }
  
  /**
   * The work is moved to the UI thread because it touches dialogs and views.
   */
  public void onDownloadSuccess(final String absoluteFile) {
    if (PatchProxy.isSupport(new Object[]{absoluteFile}, this, changeQuickRedirect, false, 14078, new Class[]{String.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{absoluteFile}, this, changeQuickRedirect, false, 14078, new Class[]{String.class }, Void.TYPE);

      return;
    }
    
    runOnUiThread(new Runnable() {
      public static ChangeQuickRedirect changeQuickRedirect;
      
      public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14035, new Class[0], Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14035, new Class[0], Void.TYPE);

          return;
        }
        
        Logger.e(MusicUnionListActivity.this.getLocalClassName(), "下载成功:" + absoluteFile + ", " + MusicUnionListActivity.this.downloadPath);
        // The timeout is removed first so it cannot cancel a download that already finished.
        MusicUnionListActivity.this.removeTimeOutCallbacks();
        
        MusicUnionListActivity.this.stopMusicSafely();
        
        ShortVideoContext.inst().getmICustomDialog().hideProgressDialog();
        ShortVideoContext.inst().getILiveMonitor()
        .monitorStatusRate("hotsoon_recommend_music_success_rate", 0, null);
        
        // The recorder gets downloadPath, the path this activity chose; absoluteFile is only
        // logged.
        MusicUnionListActivity.this.launchVideoRecord(MusicUnionListActivity.this.downloadPath);
      }
    });
  }
  
  /**
   * Opens the recorder with the music model as JSON and its local path, name, cover and singer,
   * then logs a camera event.
   */
  private void launchVideoRecord(String musicPath) {
    if (PatchProxy.isSupport(new Object[]{musicPath}, this, changeQuickRedirect, false, 14079, new Class[]{String.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{musicPath}, this, changeQuickRedirect, false, 14079, new Class[]{String.class }, Void.TYPE);

      return;
    }
    
    // Keeps record taps blocked while the recorder opens; onResume releases the guard when the
    // user returns.
    this.recordPending = true;
    
    // Caps recording at 15000 ms, that is 15 seconds.
    ShortVideoConfig.setMaxRecordingTime(15000L);
    Intent intent = new Intent(this, VideoRecordActivity.class);
    intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE", 6);
    intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_RECORD_REAL_ENTER_FROM", "music_video");
    intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_MODEL", JSON.toJSONString(this.musicModel));
    intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_RECORD_TYPE", 1);
    intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_PATH", musicPath);
    intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_TEXT", this.musicModel.getName());
    intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_PIC", this.musicModel.getCoverUrl());
    intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_AUTHOR", this.musicModel.getSinger());

    startActivity(intent);
    V3Utils.newEvent(V3Utils.TYPE.CORE, "video", "video_detail").putModule("video").putEnterFrom("music_video").put("video_id", this.videoId).put("song_id", this.music.getId()).submit("camera");
  }
  
  public void onDownloadProgress(String url, final int progress) {
    if (PatchProxy.isSupport(new Object[]{url, Integer.valueOf(progress)}, this, changeQuickRedirect, false, 14080, new Class[]{String.class, Integer.TYPE }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{url, Integer.valueOf(progress)}, this, changeQuickRedirect, false, 14080, new Class[]{String.class, Integer.TYPE }, Void.TYPE);

      return;
    }
    
    if (!isViewValid()) {
      return;
    }
    // Progress is forwarded unchanged to the dialog on the UI thread.
    runOnUiThread(new Runnable() {
      public static ChangeQuickRedirect changeQuickRedirect;
      
      public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14036, new Class[0], Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14036, new Class[0], Void.TYPE);

          return;
        }
        
        ShortVideoContext.inst().getmICustomDialog().setProgress(progress);
      }
    });
  }
  
  /**
   * The failure is reported before the view check, so it is counted even when the screen is
   * already gone.
   */
  public void onDownloadFailed(String url, Exception e) {
    if (PatchProxy.isSupport(new Object[]{url, e}, this, changeQuickRedirect, false, 14081, new Class[]{String.class, Exception.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{url, e}, this, changeQuickRedirect, false, 14081, new Class[]{String.class, Exception.class }, Void.TYPE);

      return;
    }
    
    reportDownloadError(e);
    if (!isViewValid()) {
      return;
    }
    
    runOnUiThread(new Runnable() {
      public static ChangeQuickRedirect changeQuickRedirect;
      
      public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14037, new Class[0], Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14037, new Class[0], Void.TYPE);

          return;
        }
        // Releases the guard, shows download_fail, hides the dialog, removes the timeout and stops
        // the preview, so the user can try again.
        MusicUnionListActivity.this.recordPending = false;
        com.bytedance.ies.uikit.b.a_2.displayToast(MusicUnionListActivity.this.getApplicationContext(), R.string.download_fail);
        ShortVideoContext.inst().getmICustomDialog().hideProgressDialog();
        MusicUnionListActivity.this.removeTimeOutCallbacks();
        MusicUnionListActivity.this.stopMusicSafely();
      }
    });
  }
  
  /**
   * Turns the exception into an error code and description and reports the same success-rate
   * metric as a success, but with status 1 and these details.
   */
  private void reportDownloadError(Exception e) {
    if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 14082, new Class[]{Exception.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, 14082, new Class[]{Exception.class }, Void.TYPE);

      return;
    }

    int errorCode = 0;
    Logger.e(getLocalClassName(), "下载失败");
    String errorDesc = "";
    JSONObject extra = new JSONObject();
    // A null exception is reported as -2. ApiServerException is tested before ApiException so its
    // server message is included; any other exception takes its code from AppLog and its full
    // stack trace as the description.
    if (e == null) {
      errorCode = -2;
      errorDesc = "unknow error";
    } else if ((e instanceof ApiServerException)) {
      errorCode = ((ApiServerException)e).getErrorCode();
      errorDesc = e.toString() + ":" + ((ApiServerException)e).getErrorMsg();
    } else if ((e instanceof ApiException)) {
      errorCode = ((ApiException)e).getErrorCode();
      errorDesc = e.toString();
    } else if ((e instanceof Exception)) {
      errorCode = AppLog.checkHttpRequestException(e, null);
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);
      e.printStackTrace(pw);
      errorDesc = sw.toString();
      pw.close();
    }
    
    try {
      extra.put("errorCode", errorCode);
      extra.put("errorDesc", errorDesc);
    } catch (JSONException e1) {
      e1.printStackTrace();
    }
    
    // Status 1 here is paired with the status 0 that onDownloadSuccess reports for the same
    // metric.
    ShortVideoContext.inst().getILiveMonitor()
      .monitorStatusRate("hotsoon_recommend_music_success_rate", 1, extra);
  }
  
  public void handleMsg(Message msg) {}
}
