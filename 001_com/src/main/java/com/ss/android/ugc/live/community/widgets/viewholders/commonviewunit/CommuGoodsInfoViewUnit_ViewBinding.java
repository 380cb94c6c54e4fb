/*
 * Binder that assigns the goods image and goods text from the source view to the unit's fields and
 * nulls both once on unbind().
 */
package com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class CommuGoodsInfoViewUnit_ViewBinding implements Unbinder {
    private CommuGoodsInfoViewUnit target;

    public CommuGoodsInfoViewUnit_ViewBinding(CommuGoodsInfoViewUnit target, View source) {
        this.target = target;
        // Both lookups are required, so the layout must contain both ids with matching view types.
        target.goodsImage = Utils.findRequiredViewAsType(source, R.id.abt, "field 'goodsImage'", ImageView.class);
        target.descGoods = Utils.findRequiredViewAsType(source, R.id.abs, "field 'descGoods'", TextView.class);
    }

    @Override
    public void unbind() {
        CommuGoodsInfoViewUnit target = this.target;
        // Throws on a second call instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.goodsImage = null;
        target.descGoods = null;
    }
}
