/*
 * Finds the activity's back button, both tab layouts and their indicator and title views, and
 * assigns them to its fields. unbind clears all seven fields and can run only once.
 */
package com.ss.android.ugc.live.hashtag.collection;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.rtl.AutoRTLImageView;
import com.ss.android.ugc.boom.R;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  /**
   * Without an explicit root, the window's decor view is searched, so setContentView must have run
   * first.
   */
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required, so a missing id throws instead of leaving a null field.
   */
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target, View source) {
    this.target = target;

    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.e6w, "field 'mBackBtn'", AutoRTLImageView.class);
    // Fields typed as plain View use findRequiredView, which skips the type cast check done for
    // typed fields.
    target.mHashTagMusicIv = Utils.findRequiredView(source, R.id.f4_, "field 'mHashTagMusicIv'");
    target.mHashTagMusicTv = Utils.findRequiredViewAsType(source, R.id.f4b, "field 'mHashTagMusicTv'", TextView.class);
    target.mHashTagCircleIv = Utils.findRequiredView(source, R.id.f3q, "field 'mHashTagCircleIv'");
    target.mHashTagCircleTv = Utils.findRequiredView(source, R.id.f3s, "field 'mHashTagCircleTv'");
    target.mHashTagCircleLl = Utils.findRequiredViewAsType(source, R.id.f3r, "field 'mHashTagCircleLl'", LinearLayout.class);
    target.mHashTagMusicLl = Utils.findRequiredViewAsType(source, R.id.f4a, "field 'mHashTagMusicLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyCollectionActivity target = this.target;
    // Throws on a second unbind, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mHashTagMusicIv = null;
    target.mHashTagMusicTv = null;
    target.mHashTagCircleIv = null;
    target.mHashTagCircleTv = null;
    target.mHashTagCircleLl = null;
    target.mHashTagMusicLl = null;
  }
}
