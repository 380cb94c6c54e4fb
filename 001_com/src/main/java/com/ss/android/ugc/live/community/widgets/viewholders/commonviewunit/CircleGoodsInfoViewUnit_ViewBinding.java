/*
 * Binds the goods image and description views from the inflated layout into the target's fields,
 * failing if either id is missing or has the wrong type. unbind nulls both fields again.
 */
package com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class CircleGoodsInfoViewUnit_ViewBinding implements Unbinder {
  private CircleGoodsInfoViewUnit target;

  public CircleGoodsInfoViewUnit_ViewBinding(CircleGoodsInfoViewUnit target, View source) {
    this.target = target;

    target.goodsImage = Utils.findRequiredViewAsType(source, R.id.agy, "field 'goodsImage'", ImageView.class);
    target.descGoods = Utils.findRequiredViewAsType(source, R.id.agx, "field 'descGoods'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleGoodsInfoViewUnit target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsImage = null;
    target.descGoods = null;
  }
}
