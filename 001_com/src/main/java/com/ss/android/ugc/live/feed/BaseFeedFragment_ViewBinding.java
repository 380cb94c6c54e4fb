/*
 * Binds the fragment's recyclerView by looking up a required RecyclerView in the source view, and
 * clears it on unbind. A second unbind throws.
 */
package com.ss.android.ugc.live.feed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class BaseFeedFragment_ViewBinding implements Unbinder {
  private BaseFeedFragment target;

  public BaseFeedFragment_ViewBinding(BaseFeedFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fhy, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseFeedFragment target = this.target;
    // The target is cleared right after this check, so unbind works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
