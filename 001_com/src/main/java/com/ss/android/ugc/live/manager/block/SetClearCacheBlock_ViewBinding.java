/*
 * Binds SetClearCacheBlock's textView, textViewTwo and textDesc, and makes textDesc call
 * clickClearCache when clicked. unbind clears the three fields and the listener, and throws if the
 * bindings were already cleared.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public final class SetClearCacheBlock_ViewBinding implements Unbinder {
  private SetClearCacheBlock target;

  private View clickView;

  public SetClearCacheBlock_ViewBinding(final SetClearCacheBlock target, View source) {
    this.target = target;

    View view;
    target.textView = Utils.findRequiredViewAsType(source, R.id.gmg, "field 'textView'", TextView.class);
    target.textViewTwo = Utils.findRequiredViewAsType(source, R.id.gmk, "field 'textViewTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gm_, "field 'textDesc' and method 'clickClearCache'");
    // textDesc is stored as a plain View, so the same lookup serves both the field and the click
    // without a cast.
    target.textDesc = view;
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClearCache();
      }
    });
  }

  @Override
  public void unbind() {
    SetClearCacheBlock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.textViewTwo = null;
    target.textDesc = null;

    // The listener is removed through clickView because the block's textDesc has just been nulled.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
