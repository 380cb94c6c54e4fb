/*
 * Connects DetailDebugInfoBlock to its layout. The constructor finds the three views by id,
 * failing if any is missing or of the wrong type, and routes clicks on the checked view to
 * onSwitchClick. unbind clears everything and can run only once.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class DetailDebugInfoBlock_ViewBinding implements Unbinder {
  private DetailDebugInfoBlock target;

  private View debugCheckedView;

  public DetailDebugInfoBlock_ViewBinding(DetailDebugInfoBlock target, View source) {
    this.target = target;

    View view;
    target.debugTextView = Utils.findRequiredViewAsType(source, R.id.emk, "field 'debugTextView'", TextView.class);
    target.debugLayout = Utils.findRequiredView(source, R.id.eml, "field 'debugLayout'");
    view = Utils.findRequiredView(source, R.id.emj, "field 'debugChecked' and method 'onSwitchClick'");
    target.debugChecked = Utils.castView(view, R.id.emj, "field 'debugChecked'", CheckedTextView.class);
    debugCheckedView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap does not
    // toggle the panel twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwitchClick();
      }
    });
  }

  @Override
  public void unbind() {
    DetailDebugInfoBlock target = this.target;
    // Nulling target before the fields makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.debugTextView = null;
    target.debugLayout = null;
    target.debugChecked = null;

    debugCheckedView.setOnClickListener(null);
    debugCheckedView = null;
  }
}
