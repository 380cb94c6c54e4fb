/*
 * Binds views of a RecyclerShareDialog2 into its fields by resource id and wires the cancel button
 * to onCancelClick; unbind undoes both. The constructor must run after the dialog's window holds
 * its layout, because each required lookup throws if the id is missing or the view has the wrong
 * type. unbind may be called once: it clears every field it set and detaches the click listener.
 */
package com.ss.android.ugc.share;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.SpecialIdLayout;

public class RecyclerShareDialog2_ViewBinding implements Unbinder {
  private RecyclerShareDialog2 target;

  /**
   * Kept only so unbind can remove the listener set on the cancel button.
   */
  private View cancelView;

  public RecyclerShareDialog2_ViewBinding(RecyclerShareDialog2 target) {
    // Searches the dialog's whole decor view, so binding depends on getWindow() returning a
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public RecyclerShareDialog2_ViewBinding(RecyclerShareDialog2 target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.gfa, "field 'titleTv'", TextView.class);
    target.shareImList = Utils.findRequiredViewAsType(source, R.id.gey, "field 'shareImList'", RecyclerView.class);
    target.imDivider = Utils.findRequiredView(source, R.id.f85, "field 'imDivider'");
    target.shareThirdRv = Utils.findRequiredViewAsType(source, R.id.gf_, "field 'shareThirdRv'", RecyclerView.class);
    target.shareActionRv = Utils.findRequiredViewAsType(source, R.id.gel, "field 'shareActionRv'", RecyclerView.class);
    target.specialIdTv = Utils.findRequiredViewAsType(source, R.id.gha, "field 'specialIdTv'", SpecialIdLayout.class);
    target.headTopView = Utils.findRequiredViewAsType(source, R.id.gpy, "field 'headTopView'", FrameLayout.class);
    target.cancelDivider = Utils.findRequiredView(source, R.id.aep, "field 'cancelDivider'");
    view = Utils.findRequiredView(source, R.id.gep, "method 'onCancelClick'");
    cancelView = view;
    // The debouncing listener ignores clicks that follow one another too closely, so one quick
    // double tap does not run onCancelClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    RecyclerShareDialog2 target = this.target;
    // Clearing target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.shareImList = null;
    target.imDivider = null;
    target.shareThirdRv = null;
    target.shareActionRv = null;
    target.specialIdTv = null;
    target.headTopView = null;
    target.cancelDivider = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
