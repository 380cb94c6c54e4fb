/*
 * Binds a SetNoticeBlock to its view: the gmg view becomes the label field, while clicks come from
 * the separate gm_ view. The tappable area therefore need not be the label itself.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class SetNoticeBlock_ViewBinding implements Unbinder {
  private SetNoticeBlock target;

  private View clickView;

  public SetNoticeBlock_ViewBinding(final SetNoticeBlock target, View source) {
    this.target = target;

    View view;
    target.textView = Utils.findRequiredViewAsType(source, R.id.gmg, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gm_, "method 'onClickDesc'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDesc();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local before clearing it lets the label field be nulled after the
    // already-cleared check; a second call throws.
    SetNoticeBlock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
