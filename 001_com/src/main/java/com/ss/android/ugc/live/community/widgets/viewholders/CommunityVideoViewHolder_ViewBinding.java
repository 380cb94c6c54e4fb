/*
 * Assigns the holder's nine container fields from views found by id in the source view, and clears
 * them again on unbind. Each lookup uses findRequiredViewAsType, which fails with the given field
 * description when a view is missing or of the wrong type. unbind can run only once, because a
 * second call finds target null and throws IllegalStateException.
 */
package com.ss.android.ugc.live.community.widgets.viewholders;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class CommunityVideoViewHolder_ViewBinding implements Unbinder {
    private CommunityVideoViewHolder target;

    public CommunityVideoViewHolder_ViewBinding(CommunityVideoViewHolder target, View source) {
        this.target = target;

        // The description strings appear only in the failure message when a lookup fails.
        target.userHeaderContainer = Utils.findRequiredViewAsType(source, R.id.exx, "field 'userHeaderContainer'", ViewGroup.class);
        target.commentContainer = Utils.findRequiredViewAsType(source, R.id.ei6, "field 'commentContainer'", ViewGroup.class);
        target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.e_0, "field 'bottomContainer'", ViewGroup.class);
        target.hashNameContainer = Utils.findRequiredViewAsType(source, R.id.f3f, "field 'hashNameContainer'", ViewGroup.class);
        target.videoContainer = Utils.findRequiredViewAsType(source, R.id.h5l, "field 'videoContainer'", ViewGroup.class);
        target.desContainer = Utils.findRequiredViewAsType(source, R.id.en5, "field 'desContainer'", ViewGroup.class);
        target.goodsInfo = Utils.findRequiredViewAsType(source, R.id.ak1, "field 'goodsInfo'", ViewGroup.class);
        target.sendFlameContainer = Utils.findRequiredViewAsType(source, R.id.b0n, "field 'sendFlameContainer'", ViewGroup.class);
        target.commentInputContainer = Utils.findRequiredViewAsType(source, R.id.eif, "field 'commentInputContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        CommunityVideoViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so the holder is no longer referenced and any
        // repeated call hits the check above.
        this.target = null;

        target.userHeaderContainer = null;
        target.commentContainer = null;
        target.bottomContainer = null;
        target.hashNameContainer = null;
        target.videoContainer = null;
        target.desContainer = null;
        target.goodsInfo = null;
        target.sendFlameContainer = null;
        target.commentInputContainer = null;
    }
}
