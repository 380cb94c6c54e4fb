/*
 * Binds eight view fields of a DetailVideoChatTopEntranceBlock, including three image slots, to
 * views found by ID under a source view, and nulls them on unbind. A missing ID or a wrong view
 * class throws during construction. A second unbind throws because the target reference is already
 * cleared.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;

public final class DetailVideoChatTopEntranceBlock_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind, so a repeated call hits the null check.
     */
    private DetailVideoChatTopEntranceBlock target;

    @Override
    public void unbind() {
        DetailVideoChatTopEntranceBlock target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topicName = null;
        target.participants = null;
        target.image1 = null;
        target.image2 = null;
        target.image3 = null;
        target.saySomething = null;
        target.joinText = null;
        target.topicBackground = null;
    }

    public DetailVideoChatTopEntranceBlock_ViewBinding(DetailVideoChatTopEntranceBlock target,
            View source) {
        this.target = target;

        target.topicName = Utils.findRequiredViewAsType(source,
                R.id.bep, "field 'topicName'", TextView.class);
        target.participants = Utils.findRequiredViewAsType(source,
                R.id.b4d, "field 'participants'", TextView.class);
        // The three image views are bound to three separate IDs, and each must be an HSImageView.
        target.image1 = Utils.findRequiredViewAsType(source,
                R.id.bjj, "field 'image1'", HSImageView.class);
        target.image2 = Utils.findRequiredViewAsType(source,
                R.id.bjk, "field 'image2'", HSImageView.class);
        target.image3 = Utils.findRequiredViewAsType(source,
                R.id.bjl, "field 'image3'", HSImageView.class);
        // saySomething is bound as a LinearLayout, not as a text view.
        target.saySomething = Utils.findRequiredViewAsType(source,
                R.id.b_0, "field 'saySomething'", LinearLayout.class);
        target.joinText = Utils.findRequiredViewAsType(source,
                R.id.ax6, "field 'joinText'", TextView.class);
        target.topicBackground = Utils.findRequiredViewAsType(source,
                R.id.beq, "field 'topicBackground'", ImageView.class);
    }
}
