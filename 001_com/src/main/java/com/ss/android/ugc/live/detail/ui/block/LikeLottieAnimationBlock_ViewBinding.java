/*
 * ButterKnife-style binder that looks up LikeLottieAnimationBlock's Lottie view by id and assigns
 * it to imageView, throwing if it is missing or of another type.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ss.android.ugc.boom.R;

public class LikeLottieAnimationBlock_ViewBinding implements Unbinder {
  private LikeLottieAnimationBlock target;

  public LikeLottieAnimationBlock_ViewBinding(LikeLottieAnimationBlock target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.b0j, "field 'imageView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    LikeLottieAnimationBlock target = this.target;
    // A second unbind throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.imageView = null;
  }
}
