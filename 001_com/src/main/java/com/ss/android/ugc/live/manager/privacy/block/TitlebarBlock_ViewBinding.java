/*
 * Wires up TitlebarBlock's views. It finds the back view, stores it as a TextView, attaches a
 * click listener that calls finishActivity, and finds the title view. unbind clears both fields
 * and detaches the listener, using the view kept in backView.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class TitlebarBlock_ViewBinding implements Unbinder {
  private TitlebarBlock target;

  private View backView;

  public TitlebarBlock_ViewBinding(final TitlebarBlock target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.e6v, "field 'back' and method 'finishActivity'");
    target.back = Utils.castView(view, R.id.e6v, "field 'back'", TextView.class);
    backView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so finishActivity is not
    // triggered twice by one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, com.ss.android.ugc.live.R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    TitlebarBlock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;

    // backView is kept only so that its listener can be removed here.
    backView.setOnClickListener(null);
    backView = null;
  }
}
