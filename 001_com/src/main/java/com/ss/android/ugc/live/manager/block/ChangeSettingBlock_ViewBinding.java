/*
 * Binds a ChangeSettingBlock to its view. The view found by id becomes the desc field, cast to
 * FrameLayout, and also gets the debounced click listener that calls onClickDesc. The label view
 * is then stored in textView. unbind clears both fields and the listener, and throws if called
 * twice.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class ChangeSettingBlock_ViewBinding implements Unbinder {
  private ChangeSettingBlock target;

  private View descView;

  public ChangeSettingBlock_ViewBinding(final ChangeSettingBlock target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.gm_, "field 'desc' and method 'onClickDesc'");
    target.desc = Utils.castView(view, R.id.gm_, "field 'desc'", FrameLayout.class);
    descView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDesc();
      }
    });
    target.textView = Utils.findRequiredViewAsType(source, R.id.gmg, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeSettingBlock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.desc = null;
    target.textView = null;

    // descView is kept separately because target.desc has already been nulled at this point.
    descView.setOnClickListener(null);
    descView = null;
  }
}
