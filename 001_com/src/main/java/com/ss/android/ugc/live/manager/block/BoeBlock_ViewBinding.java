/*
 * Binds a BoeBlock to its view. One view found by id is cast to CheckedTextView for the
 * boeSwitcher field and is also the click target, with a debounced listener that calls
 * onClickDesc. unbind clears the field and the listener, and throws if the bindings were already
 * cleared.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class BoeBlock_ViewBinding implements Unbinder {
  private BoeBlock target;

  private View descView;

  public BoeBlock_ViewBinding(final BoeBlock target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ad4, "field 'boeSwitcher' and method 'onClickDesc'");
    // castView reports an error naming boeSwitcher if the found view is not a CheckedTextView.
    target.boeSwitcher = Utils.castView(view, R.id.ad4, "field 'boeSwitcher'", CheckedTextView.class);
    descView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDesc();
      }
    });
  }

  @Override
  public void unbind() {
    BoeBlock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.boeSwitcher = null;

    descView.setOnClickListener(null);
    descView = null;
  }
}
