/*
 * Looks up the fragment's empty layout and RecyclerView in the inflated view and assigns them to
 * its fields. unbind clears both fields and can run only once.
 */
package com.ss.android.ugc.live.hashtag.collection;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class CollectionHashTagFragment_ViewBinding implements Unbinder {
  private CollectionHashTagFragment target;

  public CollectionHashTagFragment_ViewBinding(CollectionHashTagFragment target, View source) {
    this.target = target;

    // The lookup is required, so a missing or wrongly typed view fails here instead of leaving a
    // null field.
    target.emptyLl = Utils.findRequiredViewAsType(source, R.id.es2, "field 'emptyLl'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.g6q, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CollectionHashTagFragment target = this.target;
    // A second unbind throws, because target was nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLl = null;
    target.mRecyclerView = null;
  }
}
