/*
 * Looks up title and titleLayout for FindFriendTitleViewHolder and sets both to null in unbind.
 * The two ids come from two different R classes.
 */
package com.ss.android.ugc.live.contacts.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.live.R;

public class FindFriendTitleViewHolder_ViewBinding implements Unbinder {
  private FindFriendTitleViewHolder target;

  public FindFriendTitleViewHolder_ViewBinding(FindFriendTitleViewHolder target, View source) {
    this.target = target;

    // title's id comes from com.ss.android.ugc.live.R, and titleLayout's id comes from
    // com.ss.android.ugc.boom.R.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.go9, "field 'titleLayout'", LinearLayout.class);
  }

  /**
   * Only the first call clears the fields; any later call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    FindFriendTitleViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.title = null;
    target.titleLayout = null;
  }
}
