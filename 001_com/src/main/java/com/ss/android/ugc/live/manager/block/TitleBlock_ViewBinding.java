/*
 * Connects a TitleBlock to its view. The e6v view becomes the back field and calls finishActivity
 * when tapped, and a title TextView is also bound.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public final class TitleBlock_ViewBinding implements Unbinder {
  private TitleBlock target;

  private View clickView;

  public TitleBlock_ViewBinding(final TitleBlock target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.e6v, "field 'back' and method 'finishActivity'");
    target.back = Utils.castView(view, R.id.e6v, "field 'back'", TextView.class);
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishActivity();
      }
    });
    // The title id is taken from the com.ss.android.ugc.live R class, unlike e6v, which comes from
    // the imported R.
    target.title = Utils.findRequiredViewAsType(source, com.ss.android.ugc.live.R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    // Both back and title are cleared; a second call throws because target is already null.
    TitleBlock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
