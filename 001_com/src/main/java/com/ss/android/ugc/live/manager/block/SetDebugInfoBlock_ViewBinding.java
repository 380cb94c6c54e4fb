/*
 * Binds SetDebugInfoBlock's appInfo, proInfo and debugAppInfo from source, and makes debugAppInfo
 * call onClickDebugAppInfo through a debouncing listener, so each click feeds the block's six-tap
 * counter. unbind nulls the three fields and removes the listener; a second call throws.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class SetDebugInfoBlock_ViewBinding implements Unbinder {
  private SetDebugInfoBlock target;

  private View clickView;

  public SetDebugInfoBlock_ViewBinding(final SetDebugInfoBlock target, View source) {
    this.target = target;

    View view;
    target.appInfo = Utils.findRequiredViewAsType(source, R.id.e4e, "field 'appInfo'", TextView.class);
    target.proInfo = Utils.findRequiredView(source, R.id.g1q, "field 'proInfo'");
    // One lookup serves both the field and the click, and castView checks that the view is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.emi, "field 'debugAppInfo' and method 'onClickDebugAppInfo'");
    target.debugAppInfo = Utils.castView(view, R.id.emi, "field 'debugAppInfo'", TextView.class);
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDebugAppInfo();
      }
    });
  }

  @Override
  public void unbind() {
    SetDebugInfoBlock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appInfo = null;
    target.proInfo = null;
    target.debugAppInfo = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
