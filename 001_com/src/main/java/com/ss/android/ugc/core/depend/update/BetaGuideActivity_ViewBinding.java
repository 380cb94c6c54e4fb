/*
 * Binds the guide activity's arrow view to its field, looking it up from the window's decor view
 * unless another root view is given.
 */
package com.ss.android.ugc.core.depend.update;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class BetaGuideActivity_ViewBinding implements Unbinder {
  private BetaGuideActivity target;

  public BetaGuideActivity_ViewBinding(BetaGuideActivity target) {
    // The one-argument form looks up views from the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BetaGuideActivity_ViewBinding(BetaGuideActivity target, View source) {
    this.target = target;

    target.mArrow = Utils.findRequiredView(source, R.id.e4v, "field 'mArrow'");
  }

  @Override
  public void unbind() {
    BetaGuideActivity target = this.target;
    // A second call to unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mArrow = null;
  }
}
