/*
 * Looks up each of the holder's views by id in the row view and assigns it to the matching field,
 * failing with the quoted field name when a required view is missing or has the wrong type. unbind
 * clears those same fields. The three cover ImageViews are gathered in order into the coverViews
 * list, and that order decides which cover goes into which slot.
 */
package com.ss.android.ugc.live.hashtag.collection.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.ss.android.ugc.boom.R;

public class CollectionHashTagHolder_ViewBinding implements Unbinder {
    private CollectionHashTagHolder target;

    public CollectionHashTagHolder_ViewBinding(CollectionHashTagHolder target, View source) {
        this.target = target;

        target.mCoverLayout = Utils.findRequiredView(source, R.id.elc, "field 'mCoverLayout'");
        target.mTagName = Utils.findRequiredViewAsType(source, R.id.gle, "field 'mTagName'", AutoRTLTextView.class);
        target.mTagJoinNum = Utils.findRequiredViewAsType(source, R.id.glc, "field 'mTagJoinNum'", AutoRTLTextView.class);
        target.mHasUpdateLl = Utils.findRequiredViewAsType(source, R.id.f3b, "field 'mHasUpdateLl'", LinearLayout.class);
        target.mTagWorkNum = Utils.findRequiredViewAsType(source, R.id.glt, "field 'mTagWorkNum'", AutoRTLTextView.class);
        target.hashTagIcon = Utils.findRequiredViewAsType(source, R.id.f44, "field 'hashTagIcon'", ImageView.class);
        target.divider = Utils.findRequiredView(source, com.ss.android.ugc.live.R.id.divider, "field 'divider'");
        // The slot order ew7, gc1, gms matches the holder's coverViewIds order, which bindCovers
        // relies on when it pairs media with views by index.
        target.coverViews = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.ew7, "field 'coverViews'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.gc1, "field 'coverViews'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.gms, "field 'coverViews'", ImageView.class));
    }

    @Override
    public void unbind() {
        // Copying the target into a local lets the binding drop its own reference before clearing
        // the fields. Because the reference is nulled, a second unbind hits the null check and
        // throws.
        CollectionHashTagHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCoverLayout = null;
        target.mTagName = null;
        target.mTagJoinNum = null;
        target.mHasUpdateLl = null;
        target.mTagWorkNum = null;
        target.hashTagIcon = null;
        target.divider = null;
        target.coverViews = null;
    }
}
