/*
 * Wires the block's name text view and icon image view from the inflated view, and nulls them
 * again on unbind.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class DetailMiniAppInfoBlock_ViewBinding implements Unbinder {
    private DetailMiniAppInfoBlock block;

    public DetailMiniAppInfoBlock_ViewBinding(DetailMiniAppInfoBlock target, View source) {
        this.block = target;

        target.mNameView = Utils.findRequiredViewAsType(source, R.id.ful, "field 'mNameView'", TextView.class);
        target.mIconIv = Utils.findRequiredViewAsType(source, com.ss.android.ugc.live.R.id.icon, "field 'mIconIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        DetailMiniAppInfoBlock target = block;
        // A second unbind throws, because the first one clears the stored block.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        block = null;

        target.mNameView = null;
        target.mIconIv = null;
    }
}
