/*
 * Binds the dialog's views and click handlers. The constructor finds the title, identify, info and
 * loading views in the inflated layout, casts them to their types, and routes clicks on the
 * identify view to onAccountIdentify and on the back view to onBack through debouncing listeners.
 * unbind clears the fields and listeners and may run only once.
 */
package com.ss.android.ugc.live.account.verify.toutiao;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.recyclerview.LoadingStatusView;
import com.ss.android.ugc.live.R;

public class ToutiaoIdentifyDialogFragment_ViewBinding implements Unbinder {
  private ToutiaoIdentifyDialogFragment target;

  /**
   * identifyView and backView are kept so unbind can remove their click listeners.
   */
  private View identifyView;

  private View backView;

  public ToutiaoIdentifyDialogFragment_ViewBinding(final ToutiaoIdentifyDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // A required view missing from the layout makes the lookup throw, with the quoted field or
    // method text in the message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.e0j, "field 'mIdentify' and method 'onAccountIdentify'");
    target.mIdentify = Utils.castView(view, com.ss.android.ugc.boom.R.id.e0j, "field 'mIdentify'", TextView.class);
    identifyView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap starts
    // one bind attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccountIdentify();
      }
    });
    target.mIdentifyInfo = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.e0k, "field 'mIdentifyInfo'", TextView.class);
    target.mLoadingStatus = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.fnk, "field 'mLoadingStatus'", LoadingStatusView.class);
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.e6w, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    ToutiaoIdentifyDialogFragment target = this.target;
    // target is nulled below, so a second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mIdentify = null;
    target.mIdentifyInfo = null;
    target.mLoadingStatus = null;

    identifyView.setOnClickListener(null);
    identifyView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
