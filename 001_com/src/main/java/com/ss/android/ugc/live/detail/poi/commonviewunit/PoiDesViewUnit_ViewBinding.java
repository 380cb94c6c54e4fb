/*
 * Finds PoiDesViewUnit's description and descOperation views in the source layout by id and
 * assigns them to its fields. unbind clears both fields.
 */
package com.ss.android.ugc.live.detail.poi.commonviewunit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.widget.ExpandableTextView;

public class PoiDesViewUnit_ViewBinding implements Unbinder {
  private PoiDesViewUnit target;

  public PoiDesViewUnit_ViewBinding(PoiDesViewUnit target, View source) {
    this.target = target;

    target.description = Utils.findRequiredViewAsType(source, R.id.en7, "field 'description'", ExpandableTextView.class) ;
    target.descOperation = Utils.findRequiredViewAsType(source, R.id.ena, "field 'descOperation'", TextView.class) ;
  }

  @Override
  public void unbind() {
    PoiDesViewUnit target = this.target;
    // A second unbind throws, because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.description = null;
    target.descOperation = null;
  }
}
