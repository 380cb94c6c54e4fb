/*
 * Binds OrgEntHashTagBlock's container view and its RecyclerView by id when constructed, and nulls
 * both fields in unbind. Calling unbind twice throws IllegalStateException, since the first call
 * clears target.
 */
package com.ss.android.ugc.live.profile.orgentprofile.block;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class OrgEntHashTagBlock_ViewBinding implements Unbinder {

    private OrgEntHashTagBlock target;

    @Override
    public void unbind() {
        OrgEntHashTagBlock target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.hashtagContainer = null;
            target.recyclerView = null;
        }
    }

    public OrgEntHashTagBlock_ViewBinding(OrgEntHashTagBlock target, View source) {
        this.target = target;
        target.hashtagContainer = Utils.findRequiredView(source, R.id.fxh, "field \'hashtagContainer\'");
        // findRequiredViewAsType both looks up the view and checks that it is a RecyclerView,
        // failing with the given field description otherwise.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.f3p, "field \'recyclerView\'", RecyclerView.class);
    }
}
