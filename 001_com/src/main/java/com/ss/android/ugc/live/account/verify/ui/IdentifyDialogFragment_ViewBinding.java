/*
 * Connects IdentifyDialogFragment to its inflated layout. The constructor looks up the title, the
 * sync button and the loading view, and stores them in the fragment's fields. It wires debounced
 * clicks on the sync button to onSyncWeibo and on the back view to onBack. unbind reverses this;
 * the two click views are kept so their listeners can be removed.
 */
package com.ss.android.ugc.live.account.verify.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.recyclerview.LoadingStatusView;
import com.ss.android.ugc.live.R;

public class IdentifyDialogFragment_ViewBinding implements Unbinder {
  private IdentifyDialogFragment target;

  private View viewWeiboIdentify;

  private View viewBack;

  public IdentifyDialogFragment_ViewBinding(final IdentifyDialogFragment target, View source) {
    this.target = target;

    View view;
    // The findRequiredView variants throw if the id is missing from the layout, naming the field
    // in the message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.e0j, "field 'mWeiboIdentify' and method 'onSyncWeibo'");
    target.mWeiboIdentify = Utils.castView(view, com.ss.android.ugc.boom.R.id.e0j, "field 'mWeiboIdentify'", TextView.class);
    viewWeiboIdentify = view;
    // DebouncingOnClickListener drops rapid repeated clicks before calling into the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSyncWeibo();
      }
    });
    target.mLoadingStatus = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.fnk, "field 'mLoadingStatus'", LoadingStatusView.class);
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.e6w, "method 'onBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    IdentifyDialogFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mWeiboIdentify = null;
    target.mLoadingStatus = null;

    // Removing the listeners stops the views from referencing the fragment.
    viewWeiboIdentify.setOnClickListener(null);
    viewWeiboIdentify = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
