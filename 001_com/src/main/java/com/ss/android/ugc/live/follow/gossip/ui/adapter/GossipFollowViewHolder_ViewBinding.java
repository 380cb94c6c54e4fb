/*
 * Wires the follow holder's text view and nested cover list from the inflated row. The base
 * binding binds its shared fields first, then this class binds its own. unbind() clears them in
 * the reverse order.
 */
package com.ss.android.ugc.live.follow.gossip.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.ss.android.ugc.boom.R;

public class GossipFollowViewHolder_ViewBinding extends BaseGossipViewHolder_ViewBinding {
    private GossipFollowViewHolder target;

    @Override
    public void unbind() {
        GossipFollowViewHolder target = this.target;
        if (target == null) {
            // target was nulled by the first unbind, so a second call is rejected here.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.contentView = null;
            target.mCoverList = null;
            super.unbind();
        }
    }

    public GossipFollowViewHolder_ViewBinding(GossipFollowViewHolder target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // field name is included in the message.
        target.contentView = Utils.findRequiredViewAsType(source, R.id.ek7, "field 'contentView'", AutoRTLTextView.class);
        target.mCoverList = Utils.findRequiredViewAsType(source, R.id.eld, "field 'mCoverList'", RecyclerView.class);
    }
}
