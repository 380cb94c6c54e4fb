/*
 * Wires a PoiVideoFromBlock to its view tree. The constructor looks up the title view and the
 * clickable view and routes clicks to target.onClick, and unbind clears both references.
 */
package com.ss.android.ugc.live.detail.poi.videodetail.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.live.R;

public class PoiVideoFromBlock_ViewBinding implements Unbinder {
  private PoiVideoFromBlock target;

  private View clickView;

  public PoiVideoFromBlock_ViewBinding(final PoiVideoFromBlock target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.g_r, "method 'onClick'");
    clickView = view;
    // DebouncingOnClickListener ignores repeated clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PoiVideoFromBlock target = this.target;
    // A second unbind call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
