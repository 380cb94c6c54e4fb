/*
 * Looks up the circle holder's cover area, title, subtitle, description, icon and three cover
 * images by id and stores them in its fields; unbind clears them.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;

public class SearchCircleViewHolder_ViewBinding implements Unbinder {
  private SearchCircleViewHolder target;

  @Override
  public void unbind() {
    SearchCircleViewHolder target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverLayout = null;
    target.mTagName = null;
    target.mViceTagName = null;
    target.mTagDesc = null;
    target.circleIcon = null;
    target.coverViews = null;
  }

  public SearchCircleViewHolder_ViewBinding(SearchCircleViewHolder target, View source) {
    this.target = target;

    // The cover area is looked up as a plain View, as only its visibility is changed.
    target.mCoverLayout = Utils.findRequiredView(source, R.id.elc, "field 'mCoverLayout'");
    target.mTagName = Utils.findRequiredViewAsType(source, R.id.gle, "field 'mTagName'", TextView.class);
    target.mViceTagName = Utils.findRequiredViewAsType(source, R.id.gln, "field 'mViceTagName'", TextView.class);
    target.mTagDesc = Utils.findRequiredViewAsType(source, R.id.gl3, "field 'mTagDesc'", TextView.class);
    target.circleIcon = Utils.findRequiredViewAsType(source, R.id.fs1, "field 'circleIcon'", HSImageView.class);
    // Covers are listed in the order ew7, gc1, gms, which onCoverClick relies on for indices 0 to
    // 2. The null filter keeps all three, because each required lookup throws instead of returning
    // null.
    target.coverViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.ew7, "field 'coverViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.gc1, "field 'coverViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.gms, "field 'coverViews'", ImageView.class));
  }
}
