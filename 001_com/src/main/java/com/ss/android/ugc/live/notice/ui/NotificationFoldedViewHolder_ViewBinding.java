/*
 * Binds NotificationFoldedViewHolder's tip text to its view, failing if that id is missing or is
 * not a TextView. unbind() clears the field and the target, and a second call throws.
 */
package com.ss.android.ugc.live.notice.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class NotificationFoldedViewHolder_ViewBinding implements Unbinder {
  private NotificationFoldedViewHolder target;

  @Override
  public void unbind() {
    NotificationFoldedViewHolder target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.foldedNum = null;
  }

  public NotificationFoldedViewHolder_ViewBinding(NotificationFoldedViewHolder target, View source) {
    this.target = target;
    target.foldedNum = Utils.findRequiredViewAsType(source, R.id.exm, "field 'foldedNum'", TextView.class);
  }
}
