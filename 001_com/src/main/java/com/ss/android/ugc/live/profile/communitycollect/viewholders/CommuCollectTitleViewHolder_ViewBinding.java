/*
 * Assigns the header row's text view and container from a source view, and clears both on unbind;
 * a lookup fails with the field description if a view is missing or is of the wrong type.
 */
package com.ss.android.ugc.live.profile.communitycollect.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class CommuCollectTitleViewHolder_ViewBinding implements Unbinder {
  private CommuCollectTitleViewHolder target;

  public CommuCollectTitleViewHolder_ViewBinding(CommuCollectTitleViewHolder target, View source) {
    this.target = target;

    target.mTextView = Utils.findRequiredViewAsType(source, R.id.fa8, "field 'mTextView'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.ejl, "field 'container'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    CommuCollectTitleViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.container = null;
  }
}
