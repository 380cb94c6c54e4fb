/*
 * Connects SyncAwemeDialogBlock's avatar and name fields and its close and submit handlers to
 * views under a given root. unbind undoes this exactly once. The block's onViewCreated triggers
 * the binding against the block's own view.
 */
package com.ss.android.ugc.live.manager.bind;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class GuideExchangeDialog$SyncAwemeDialogBlock_ViewBinding implements Unbinder {
  private GuideExchangeDialog.SyncAwemeDialogBlock target;

  private View closeView;

  private View submitView;

  /**
   * Both click targets use debouncing listeners, so a fast double tap calls close or submit only
   * once.
   */
  public GuideExchangeDialog$SyncAwemeDialogBlock_ViewBinding(
      final GuideExchangeDialog.SyncAwemeDialogBlock target, View source) {
    this.target = target;

    View view;
    target.userName = Utils.findRequiredViewAsType(source, R.id.h34, "field 'userName'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.aby, "field 'avatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.f7b, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.gj9, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  /**
   * Throws if called twice; otherwise it clears the fields and both listeners.
   */
  @Override
  public void unbind() {
    GuideExchangeDialog.SyncAwemeDialogBlock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.avatar = null;

    closeView.setOnClickListener(null);
    closeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
