/*
 * ButterKnife binding for UserProfileHotsoonVBlock. It finds the two info text views and the two
 * row layouts in source and casts the rows to LinearLayout. Clicks on either row go to
 * onClickVerifyLayout with the clicked view, through debouncing listeners. unbind clears the four
 * fields and both listeners, and a second call throws.
 */
package com.ss.android.ugc.live.profile.block;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class UserProfileHotsoonVBlock_ViewBinding implements Unbinder {
  private UserProfileHotsoonVBlock target;

  /**
   * The raw row views are retained so unbind can detach both listeners after the block's fields
   * are nulled.
   */
  private View huoshanVView;
  private View professionVView;

  public UserProfileHotsoonVBlock_ViewBinding(final UserProfileHotsoonVBlock target, View source) {
    this.target = target;

    target.mHotSoonVInfo = Utils.findRequiredViewAsType(source, R.id.gvh, "field 'mHotSoonVInfo'", TextView.class);
    target.mProfessionInfo = Utils.findRequiredViewAsType(source, R.id.b83, "field 'mProfessionInfo'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.flq, "field 'mHuoshanVLayout' and method 'onClickVerifyLayout'");
    // castView throws with a message naming the field if the found view is not a LinearLayout.
    target.mHuoshanVLayout = Utils.castView(view, R.id.flq, "field 'mHuoshanVLayout'", LinearLayout.class);
    huoshanVView = view;
    // The debouncing listener ignores a repeat tap that arrives before its reset runs, so a quick
    // double tap opens the verify URL once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVerifyLayout(p0);
      }
    });
    // The view local is reused for the second row; huoshanVView has already kept the first.
    view = Utils.findRequiredView(source, R.id.ar6, "field 'mProfessionVLayout' and method 'onClickVerifyLayout'");
    target.mProfessionVLayout = Utils.castView(view, R.id.ar6, "field 'mProfessionVLayout'", LinearLayout.class);
    professionVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVerifyLayout(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserProfileHotsoonVBlock target = this.target;
    // A second unbind throws because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHotSoonVInfo = null;
    target.mProfessionInfo = null;
    target.mHuoshanVLayout = null;
    target.mProfessionVLayout = null;

    // Listeners are removed from the retained views because the block's own fields were already
    // nulled above.
    huoshanVView.setOnClickListener(null);
    huoshanVView = null;
    professionVView.setOnClickListener(null);
    professionVView = null;
  }
}
