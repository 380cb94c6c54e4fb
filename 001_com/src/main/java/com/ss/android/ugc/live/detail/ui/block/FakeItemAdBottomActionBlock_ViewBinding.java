/*
 * Extends the base ad action binding with the like view. It binds mLikeView and forwards its
 * debounced clicks to onDiggClick. On unbind it clears that field and listener, then lets the base
 * class release its own bindings.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.ad.detail.ui.block.BaseVideoAdActionBlock_ViewBinding;

public class FakeItemAdBottomActionBlock_ViewBinding extends BaseVideoAdActionBlock_ViewBinding {
  private FakeItemAdBottomActionBlock target;

  private View diggClickView;

  public FakeItemAdBottomActionBlock_ViewBinding(final FakeItemAdBottomActionBlock target,
      View source) {
    // The base class binds its own fields first, from the same source view.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.h4a, "field 'mLikeView' and method 'onDiggClick'");
    target.mLikeView = Utils.castView(view, R.id.h4a, "field 'mLikeView'", TextView.class);
    diggClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiggClick();
      }
    });
  }

  @Override
  public void unbind() {
    FakeItemAdBottomActionBlock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLikeView = null;

    diggClickView.setOnClickListener(null);
    diggClickView = null;

    // The superclass releases its bindings only after this class has cleared its own.
    super.unbind();
  }
}
