/*
 * Binds the five share-source views of DetailBottomShareSourceBlock by id, with type checks on the
 * four text and image views, and clears them all on unbind.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class DetailBottomShareSourceBlock_ViewBinding implements Unbinder {
    private DetailBottomShareSourceBlock target;

    @Override
    public void unbind() {
        DetailBottomShareSourceBlock target = this.target;
        // Calling unbind again throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mAdInfoView = null;
        target.mShareSourceFrom = null;
        target.mShareSourceAppInfoLayout = null;
        target.mShareSourceAppIcon = null;
        target.mShareSourceAppDownLoad = null;
    }

    public DetailBottomShareSourceBlock_ViewBinding(DetailBottomShareSourceBlock target,
        View source) {
        this.target = target;
        // Each lookup throws if its id is missing from source or the view has the wrong type, and
        // the message names the field.
        target.mAdInfoView = Utils.findRequiredViewAsType(source, R.id.e1w, "field \'mAdInfoView\'"
         , TextView.class);
        target.mShareSourceFrom = Utils.findRequiredViewAsType(source, R.id.gf8,
            "field \'mShareSourceFrom\'", TextView.class);
        // The app-info container is bound as a plain View, so any view type is accepted there.
        target.mShareSourceAppInfoLayout =
            Utils.findRequiredView(source, R.id.gf6, "field \'mShareSourceAppInfoLayout\'");
        target.mShareSourceAppIcon = Utils.findRequiredViewAsType(source, R.id.gf5,
            "field \'mShareSourceAppIcon\'", ImageView.class);
        target.mShareSourceAppDownLoad = Utils.findRequiredViewAsType(source, R.id.gf7,
            "field \'mShareSourceAppDownLoad\'", TextView.class);
    }
}
