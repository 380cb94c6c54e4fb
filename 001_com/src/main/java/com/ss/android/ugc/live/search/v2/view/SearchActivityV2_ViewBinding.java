/*
 * Binds SearchActivityV2's views in ButterKnife style: the constructor looks up each required view
 * by id under a root view, casts it into the activity's fields, and attaches debounced click
 * listeners that call search, scanQrCode, back and friend. The four clickable views are kept in
 * fields so that unbind can detach their listeners after clearing every bound field on the
 * activity. unbind may run only once.
 */
package com.ss.android.ugc.live.search.v2.view;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.recyclerview.LoadingStatusView;
import com.bytedance.ies.uikit.rtl.AutoRTLImageView;
import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.bytedance.ies.uikit.rtl.RtlViewPager;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.NumberDotView;
import com.ss.android.ugc.core.widget.SSPagerSlidingTabStrip;

public class SearchActivityV2_ViewBinding implements Unbinder {
  private SearchActivityV2 target;

  private View viewSearch;

  private View viewScanQrCode;

  private View viewBack;

  private View viewFriend;

  public SearchActivityV2_ViewBinding(SearchActivityV2 target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivityV2_ViewBinding(final SearchActivityV2 target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws if a required view is missing or has the wrong type, and the message
    // names the field given here.
    target.mTabStrip = Utils.findRequiredViewAsType(source, R.id.gkr, "field 'mTabStrip'", SSPagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.h6c, "field 'mViewPager'", RtlViewPager.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.e7z, "field 'mBannerView'", BannerView.class);
    target.mSingleTagView = Utils.findRequiredView(source, R.id.gg6, "field 'mSingleTagView'");
    target.mSingleTagText = Utils.findRequiredViewAsType(source, R.id.gg5, "field 'mSingleTagText'", TextView.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.giq, "field 'mStatusView'", LoadingStatusView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.e4a, "field 'mAppBarLayout'", AppBarLayout.class);
    // A single lookup supplies both the field and the view that gets the click listener.
    view = Utils.findRequiredView(source, R.id.gbf, "field 'searchEdit' and method 'search'");
    target.searchEdit = Utils.castView(view, R.id.gbf, "field 'searchEdit'", AutoRTLTextView.class);
    viewSearch = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // dispatched, so rapid taps cannot open the search screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.gaf, "field 'scanView' and method 'scanQrCode'");
    target.scanView = Utils.castView(view, R.id.gaf, "field 'scanView'", ImageView.class);
    viewScanQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scanQrCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.e6v, "field 'cancelBtn' and method 'back'");
    target.cancelBtn = view;
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.findFriendContainer = Utils.findRequiredView(source, R.id.evv, "field 'findFriendContainer'");
    target.findFriendRedDotView = Utils.findRequiredViewAsType(source, R.id.fwk, "field 'findFriendRedDotView'", NumberDotView.class);
    view = Utils.findRequiredView(source, R.id.ezd, "field 'friend' and method 'friend'");
    target.friend = Utils.castView(view, R.id.ezd, "field 'friend'", AutoRTLImageView.class);
    viewFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.friend();
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivityV2 target = this.target;
    // A second call fails, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabStrip = null;
    target.mViewPager = null;
    target.mBannerView = null;
    target.mSingleTagView = null;
    target.mSingleTagText = null;
    target.mStatusView = null;
    target.mAppBarLayout = null;
    target.searchEdit = null;
    target.scanView = null;
    target.cancelBtn = null;
    target.findFriendContainer = null;
    target.findFriendRedDotView = null;
    target.friend = null;

    // Detaching the listeners stops the views from calling into the activity after unbinding.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewScanQrCode.setOnClickListener(null);
    viewScanQrCode = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewFriend.setOnClickListener(null);
    viewFriend = null;
  }
}
