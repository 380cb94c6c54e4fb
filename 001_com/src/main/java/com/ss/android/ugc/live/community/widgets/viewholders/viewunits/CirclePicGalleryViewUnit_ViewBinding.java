/*
 * Finds the gallery RecyclerView by id in the source view and stores it in the target, failing if
 * it is absent or of another type; unbind clears it once, and a second call throws.
 */
package com.ss.android.ugc.live.community.widgets.viewholders.viewunits;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class CirclePicGalleryViewUnit_ViewBinding implements Unbinder {
  private CirclePicGalleryViewUnit target;

  public CirclePicGalleryViewUnit_ViewBinding(CirclePicGalleryViewUnit target, View source) {
    this.target = target;

    target.galleryRecycleView = Utils.findRequiredViewAsType(source, R.id.f92, "field 'galleryRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CirclePicGalleryViewUnit target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.galleryRecycleView = null;
  }
}
