/*
 * Fills PoiLocationTextBlock's two view fields from source and routes clicks on a third view to
 * onPoiSet. unbind nulls the fields and the listener so the block can be released, and a second
 * call throws.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class PoiLocationTextBlock_ViewBinding implements Unbinder {
  private PoiLocationTextBlock target;

  private View clickView;

  public PoiLocationTextBlock_ViewBinding(final PoiLocationTextBlock target, View source) {
    this.target = target;

    View view;
    target.locationView = Utils.findRequiredViewAsType(source, R.id.g0j, "field 'locationView'", EditText.class);
    target.clearView = Utils.findRequiredViewAsType(source, R.id.g0k, "field 'clearView'", ImageView.class);
    // This view is only a click target, so it is kept in clickView and not in a field of the
    // block.
    view = Utils.findRequiredView(source, R.id.g0l, "method 'onPoiSet'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPoiSet();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target and then nulling it first means any later unbind fails the already-cleared
    // check.
    PoiLocationTextBlock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationView = null;
    target.clearView = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
