/*
 * Connects a SetLogoutBlock to its inflated view: the gmg view becomes the block's textView, and
 * its clicks call onClickDesc. unbind later undoes both links.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class SetLogoutBlock_ViewBinding implements Unbinder {
  private SetLogoutBlock target;

  private View clickView;

  /**
   * findRequiredView and castView fail if gmg is missing or is not a TextView, so a layout
   * mismatch shows up at bind time rather than on first use. The listener filters rapid repeated
   * clicks.
   */
  public SetLogoutBlock_ViewBinding(final SetLogoutBlock target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.gmg, "field 'textView' and method 'onClickDesc'");
    target.textView = Utils.castView(view, R.id.gmg, "field 'textView'", TextView.class);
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
    // A second unbind throws, because target is cleared on the first. Clearing the field and the
    // listener drops the references between the view and the block.
    SetLogoutBlock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
