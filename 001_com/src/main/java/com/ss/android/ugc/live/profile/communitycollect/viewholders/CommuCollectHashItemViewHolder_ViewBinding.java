/*
 * Assigns the hashtag row's cover, title, description, tag description, container and update badge
 * views from a source view, and clears all six on unbind. Each lookup fails with the field's
 * description if the view is missing or is of the wrong type, and a second unbind throws.
 */
package com.ss.android.ugc.live.profile.communitycollect.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;

public class CommuCollectHashItemViewHolder_ViewBinding implements Unbinder {
  private CommuCollectHashItemViewHolder target;

  public CommuCollectHashItemViewHolder_ViewBinding(CommuCollectHashItemViewHolder target,
      View source) {
    // target is kept so that unbind can clear the same instance later.
    this.target = target;

    target.cover = Utils.findRequiredViewAsType(source, R.id.ftj, "field 'cover'", HSImageView.class);
    target.hashTitle = Utils.findRequiredViewAsType(source, R.id.fu0, "field 'hashTitle'", TextView.class);
    target.hashDesc = Utils.findRequiredViewAsType(source, R.id.fth, "field 'hashDesc'", TextView.class);
    target.tagDesTextView = Utils.findRequiredViewAsType(source, R.id.gl3, "field 'tagDesTextView'", AutoRTLTextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.ftr, "field 'container'", ViewGroup.class);
    target.updateInfo = Utils.findRequiredViewAsType(source, R.id.f3l, "field 'updateInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    CommuCollectHashItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated call fail at the null check.
    this.target = null;

    target.cover = null;
    target.hashTitle = null;
    target.hashDesc = null;
    target.tagDesTextView = null;
    target.container = null;
    target.updateInfo = null;
  }
}
