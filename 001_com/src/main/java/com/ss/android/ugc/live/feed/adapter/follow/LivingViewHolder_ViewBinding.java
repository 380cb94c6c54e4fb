/*
 * ButterKnife binding for LivingViewHolder. The constructor looks up each required view by id into
 * the holder's fields and wires fb5 to onViewClick. unbind clears those fields and the listener.
 */
package com.ss.android.ugc.live.feed.adapter.follow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.widget.MyMusicView;

public class LivingViewHolder_ViewBinding implements Unbinder {
  private LivingViewHolder target;

  private View viewClickTarget;

  public LivingViewHolder_ViewBinding(final LivingViewHolder target, View source) {
    this.target = target;

    target.mLivingView = Utils.findRequiredViewAsType(source, R.id.gvy, "field 'mLivingView'", TextView.class);
    target.myMusicView = Utils.findRequiredViewAsType(source, R.id.fjp, "field 'myMusicView'", MyMusicView.class);
    target.tvDiamondCount = Utils.findRequiredViewAsType(source, R.id.gvv, "field 'tvDiamondCount'", TextView.class);
    target.diamondContainer = Utils.findRequiredView(source, R.id.flw, "field 'diamondContainer'");
    target.viewMoreLive = Utils.findRequiredView(source, R.id.fm2, "field 'viewMoreLive'");
    viewClickTarget = Utils.findRequiredView(source, R.id.fb5, "method 'onViewClick'");
    // The debouncing listener drops rapid repeat taps before calling onViewClick.
    viewClickTarget.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }

    });
  }

  @Override
  public void unbind() {
    LivingViewHolder target = this.target;
    // A second unbind throws; the target is cleared first, so later calls see null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLivingView = null;
    target.myMusicView = null;
    target.tvDiamondCount = null;
    target.diamondContainer = null;
    target.viewMoreLive = null;

    viewClickTarget.setOnClickListener(null);
    viewClickTarget = null;
  }
}
