/*
 * Binds the two view fields of a DetailVideoChatEntranceBlock to views under a source view and
 * clears them on unbind. A second unbind throws.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bytedance.android.live.uikit.rtl.AutoRTLTextView;
import com.ss.android.ugc.boom.R;

public final class DetailVideoChatEntranceBlock_ViewBinding implements Unbinder {
    private DetailVideoChatEntranceBlock target;

    @Override
    public void unbind() {
        DetailVideoChatEntranceBlock target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.joinMemberTv = null;
        target.videoChatEntrance = null;
    }

    public DetailVideoChatEntranceBlock_ViewBinding(DetailVideoChatEntranceBlock target,
            View source) {
        this.target = target;

        target.joinMemberTv = Utils.findRequiredViewAsType(source,
                R.id.ax9, "field 'joinMemberTv'", AutoRTLTextView.class);
        // Uses plain findRequiredView with no cast, because this field only needs a View.
        target.videoChatEntrance = Utils.findRequiredView(source,
                R.id.bl2, "field 'videoChatEntrance'");
    }
}
