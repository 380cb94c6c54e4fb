/*
 * Binds the views of a withdraw guide screen to its activity's fields and sends their clicks to
 * the activity's methods, following ButterKnife's Unbinder contract. The constructor looks up each
 * required view, sets the target's fields, and attaches debouncing click listeners that call
 * bindWx, bindMobile and onClick. It keeps the three clicked views so unbind can detach their
 * listeners later. unbind works once; a second call throws because the target reference has
 * already been cleared.
 */
package com.ss.android.ugc.live.wallet.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.live.wallet.R;

public class WithdrawGuideActivity_ViewBinding implements Unbinder {
  private WithdrawGuideActivity target;

  private View bindWxView;

  private View bindMobileView;

  private View backView;

  /**
   * Uses the window's decor view as the root, so lookups search the whole activity layout.
   */
  public WithdrawGuideActivity_ViewBinding(WithdrawGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawGuideActivity_ViewBinding(final WithdrawGuideActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    View view;
    // This one view is both the mBindWxTv field and the click source for bindWx, so it is also
    // kept in bindWxView for unbind.
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.e94, "field 'mBindWxTv' and method 'bindWx'");
    target.mBindWxTv = Utils.castView(view, com.ss.android.ugc.boom.R.id.e94, "field 'mBindWxTv'", TextView.class);
    bindWxView = view;
    // The debouncing wrapper keeps a rapid double tap from running bindWx twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindWx();
      }
    });
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.e90, "field 'mBindMobileTv' and method 'bindMobile'");
    target.mBindMobileTv = Utils.castView(view, com.ss.android.ugc.boom.R.id.e90, "field 'mBindMobileTv'", TextView.class);
    bindMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindMobile();
      }
    });
    // This view has no field in the target; only its click listener is bound, and it goes to
    // onClick.
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.e6v, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawGuideActivity target = this.target;
    // Clearing target before nulling the fields makes a repeated unbind fail fast instead of
    // touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBindWxTv = null;
    target.mBindMobileTv = null;

    // Removes the listeners so the views no longer hold the anonymous listeners, which capture the
    // target.
    bindWxView.setOnClickListener(null);
    bindWxView = null;
    bindMobileView.setOnClickListener(null);
    bindMobileView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
