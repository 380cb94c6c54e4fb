/*
 * Binds and clears the mSessionList field of a BaseSessionFragment. findRequiredViewAsType fails
 * with an exception when the view is missing or is not a RecyclerView.
 */
package com.ss.android.chat.session.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class BaseSessionFragment_ViewBinding implements Unbinder {
  private BaseSessionFragment target;

  public BaseSessionFragment_ViewBinding(BaseSessionFragment target, View source) {
    this.target = target;

    target.mSessionList = Utils.findRequiredViewAsType(source, R.id.gdw, "field 'mSessionList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseSessionFragment target = this.target;
    // A second unbind is rejected with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSessionList = null;
  }
}
