/*
 * Binds AdActionGuideBlock's background image, view pager, close button and guide container to the
 * source view, and routes close-button clicks to onCloseClick. unbind reverses all of this and may
 * run only once.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class AdActionGuideBlock_ViewBinding implements Unbinder {
  private AdActionGuideBlock target;

  private View btnCloseView;

  public AdActionGuideBlock_ViewBinding(final AdActionGuideBlock target, View source) {
    this.target = target;

    View view;
    target.mGuideBgView = Utils.findRequiredViewAsType(source, R.id.h44, "field 'mGuideBgView'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.h4_, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.h47, "field 'mBtnClose' and method 'onCloseClick'");
    target.mBtnClose = Utils.castView(view, R.id.h47, "field 'mBtnClose'", ImageView.class);
    btnCloseView = view;
    // The debouncing listener ignores a click that comes too soon after the previous one, so a
    // quick double tap does not call onCloseClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
    // Bound as a plain View with no type check, since only findRequiredView is used here.
    target.adGuideContainer = Utils.findRequiredView(source, R.id.aa9, "field 'adGuideContainer'");
  }

  @Override
  public void unbind() {
    AdActionGuideBlock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGuideBgView = null;
    target.mViewPager = null;
    target.mBtnClose = null;
    target.adGuideContainer = null;

    // Clearing the listener drops the anonymous listener's captured reference to the block before
    // the stored view itself is released.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
