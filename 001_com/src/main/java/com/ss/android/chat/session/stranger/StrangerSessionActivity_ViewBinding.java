/*
 * ButterKnife binding for StrangerSessionActivity. It looks up the title and divider views by id,
 * assigns them to the activity's fields, and clears them again on unbind. A second unbind throws.
 */
package com.ss.android.chat.session.stranger;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class StrangerSessionActivity_ViewBinding implements Unbinder {
  private StrangerSessionActivity target;

  public StrangerSessionActivity_ViewBinding(StrangerSessionActivity target) {
    // Without an explicit root view, the window's decor view becomes the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public StrangerSessionActivity_ViewBinding(StrangerSessionActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing under source, and the quoted field name appears
    // in that error.
    target.title = Utils.findRequiredView(source, R.id.go7, "field 'title'");
    target.titleDivider = Utils.findRequiredView(source, R.id.efm, "field 'titleDivider'");
  }

  @Override
  public void unbind() {
    StrangerSessionActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.titleDivider = null;
  }
}
