/*
 * ButterKnife binding for UserProfileFlameRankinfoBlock. It finds the rank-info layout and two
 * text views in source and assigns them to the block. Clicks on the layout go to jumpFlameRankInfo
 * through a debouncing listener. unbind reverses all of this and throws if called again.
 */
package com.ss.android.ugc.live.profile.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class UserProfileFlameRankinfoBlock_ViewBinding implements Unbinder {
  private UserProfileFlameRankinfoBlock target;

  /**
   * The layout is held here so unbind can remove its click listener after the block's field is
   * nulled.
   */
  private View layoutView;

  public UserProfileFlameRankinfoBlock_ViewBinding(final UserProfileFlameRankinfoBlock target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so a mismatched layout fails at bind time.
    view = Utils.findRequiredView(source, R.id.ex8, "field 'mFlameRankInfoLayout' and method 'jumpFlameRankInfo'");
    target.mFlameRankInfoLayout = view;
    layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpFlameRankInfo();
      }
    });
    // findRequiredViewAsType also throws when the found view is not a TextView.
    target.mFlameRankInfo = Utils.findRequiredViewAsType(source, R.id.ex6, "field 'mFlameRankInfo'", TextView.class);
    target.mActivityStatusInfo = Utils.findRequiredViewAsType(source, R.id.e1i, "field 'mActivityStatusInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    UserProfileFlameRankinfoBlock target = this.target;
    // A second unbind throws because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlameRankInfoLayout = null;
    target.mFlameRankInfo = null;
    target.mActivityStatusInfo = null;

    layoutView.setOnClickListener(null);
    layoutView = null;
  }
}
