/*
 * Points DialogSyncAwemeBlock's userName and avatar fields at views in the inflated layout, and
 * clears both on unbind.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class DialogSyncAwemeBlock_ViewBinding implements Unbinder {
  private DialogSyncAwemeBlock target;

  public DialogSyncAwemeBlock_ViewBinding(DialogSyncAwemeBlock target, View source) {
    this.target = target;

    // Each lookup fails if no view has the id or if the view is not of the stated type, TextView
    // or ImageView.
    target.userName = Utils.findRequiredViewAsType(source, R.id.h34, "field 'userName'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.aby, "field 'avatar'", ImageView.class);
  }

  @Override
  public void unbind() {
    DialogSyncAwemeBlock target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.avatar = null;
  }
}
