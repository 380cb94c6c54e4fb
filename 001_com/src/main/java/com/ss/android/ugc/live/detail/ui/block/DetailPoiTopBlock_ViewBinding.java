/*
 * Fills DetailPoiTopBlock's four view fields from required views found under a source view and
 * clears them on unbind. No listeners are attached, so unbind only nulls the fields; it throws if
 * the bindings were already cleared.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class DetailPoiTopBlock_ViewBinding implements Unbinder {
    private DetailPoiTopBlock target;

    public DetailPoiTopBlock_ViewBinding(final DetailPoiTopBlock target, View source) {
        this.target = target;

        target.mNameView = Utils.findRequiredViewAsType(source, R.id.ful, "field 'mNameView'", TextView.class);
        target.mIconIv = Utils.findRequiredViewAsType(source, com.ss.android.ugc.live.R.id.icon, "field 'mIconIv'", ImageView.class);
        target.mDescView = Utils.findRequiredViewAsType(source, R.id.en9, "field 'mDescView'", TextView.class);
        target.mDescContainer = Utils.findRequiredViewAsType(source, R.id.ain, "field 'mDescContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        DetailPoiTopBlock target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mNameView = null;
        target.mIconIv = null;
        target.mDescView = null;
        target.mDescContainer = null;
    }
}
