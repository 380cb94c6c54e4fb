/*
 * Assigns the arrow, container and title views of the check-more row from a source view, and
 * clears them on unbind. No click listener is set here, because the row wires its click in bind.
 */
package com.ss.android.ugc.live.profile.communitycollect.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class CommuCheckMoreHashViewHolder_ViewBinding implements Unbinder {
  private CommuCheckMoreHashViewHolder target;

  public CommuCheckMoreHashViewHolder_ViewBinding(CommuCheckMoreHashViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with the field description if the view is missing or is of the wrong type.
    target.rightArrow = Utils.findRequiredViewAsType(source, R.id.g8l, "field 'rightArrow'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.ejl, "field 'container'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.ft8, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one cleared target.
    CommuCheckMoreHashViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightArrow = null;
    target.container = null;
    target.title = null;
  }
}
