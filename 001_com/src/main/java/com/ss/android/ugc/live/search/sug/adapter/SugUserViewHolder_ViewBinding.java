/*
 * Assigns the user row's views into SugUserViewHolder and routes taps on the avatar view to
 * onHeadClick. unbind nulls the fields and removes that listener.
 */
package com.ss.android.ugc.live.search.sug.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.LiveHeadView;

public class SugUserViewHolder_ViewBinding implements Unbinder {
  private SugUserViewHolder target;

  /**
   * Kept so that unbind can detach the listener set on the avatar view.
   */
  private View headClickView;

  public SugUserViewHolder_ViewBinding(final SugUserViewHolder target, View source) {
    this.target = target;

    View view;
    // The raw view is captured in the same expression that casts it to LiveHeadView, so the
    // listener can be attached to it next. The lookup throws if the id is missing or the view has
    // another type.
    target.liveHeadView = Utils.castView(view =
        Utils.findRequiredView(source, R.id.f4q, "field 'liveHeadView' and method 'onHeadClick'"),
        R.id.f4q, "field 'liveHeadView'", LiveHeadView.class);
    headClickView = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one call. This listener is on the
    // avatar view, separate from the whole-row listener that bind sets on itemView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadClick();
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.ful, "field 'name'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.en9, "field 'desc'", TextView.class);
  }

  @Override
  public void unbind() {
    SugUserViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveHeadView = null;
    target.name = null;
    target.desc = null;

    // Removing the listener stops the avatar view from calling back into the cleared holder.
    headClickView.setOnClickListener(null);
    headClickView = null;
  }
}
