/*
 * ButterKnife binding for ImShareViewHolder. The constructor looks up the avatar and name views by
 * id and casts them, and it fails if either view is missing or has the wrong type. unbind nulls
 * both fields.
 */
package com.ss.android.chat.at.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.VHeadView;

public class ImShareViewHolder_ViewBinding implements Unbinder {
    private ImShareViewHolder target;

    public ImShareViewHolder_ViewBinding(ImShareViewHolder target, View source) {
        this.target = target;

        target.headView = Utils.findRequiredViewAsType(source, R.id.f4q, "field 'headView'", VHeadView.class);
        target.nickName = Utils.findRequiredViewAsType(source, R.id.fvc, "field 'nickName'", TextView.class);
    }

    @Override
    public void unbind() {
        ImShareViewHolder target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headView = null;
        target.nickName = null;
    }
}
