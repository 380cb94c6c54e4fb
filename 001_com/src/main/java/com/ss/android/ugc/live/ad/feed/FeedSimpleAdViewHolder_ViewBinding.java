/*
 * Binds a FeedSimpleAdViewHolder to its layout. The constructor looks up four required views by id
 * into the holder's fields and makes the cover forward debounced clicks to onCellClick. unbind
 * nulls those fields and detaches that listener.
 */
package com.ss.android.ugc.live.ad.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class FeedSimpleAdViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, so a null target makes a second unbind throw.
     */
    private FeedSimpleAdViewHolder target;

    private View coverClickView;

    public FeedSimpleAdViewHolder_ViewBinding(FeedSimpleAdViewHolder holder, View source) {
        this.target = holder;
        // The cover is both the mCoverView field and the click target, so a single lookup serves
        // both.
        View coverView = Utils.findRequiredView(source, R.id.el2, "field 'mCoverView' and method 'onCellClick'");
        holder.mCoverView = Utils.castView(coverView, R.id.el2, "field 'mCoverView'", ImageView.class);
        this.coverClickView = coverView;
        coverView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                holder.onCellClick();
            }
        });
        holder.mLabelView = Utils.findRequiredViewAsType(source, R.id.ffj, "field 'mLabelView'", TextView.class);
        holder.coverLayerView = Utils.findRequiredView(source, R.id.h4x, "field 'coverLayerView'");
        holder.mTitleView = Utils.findRequiredViewAsType(source, R.id.h5v, "field 'mTitleView'", TextView.class);
    }

    /**
     * There is no superclass binding, so only this class's fields and its single listener are
     * cleared.
     */
    @Override
    public void unbind() {
        FeedSimpleAdViewHolder holder = target;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            holder.mCoverView = null;
            holder.mLabelView = null;
            holder.coverLayerView = null;
            holder.mTitleView = null;
            coverClickView.setOnClickListener(null);
            coverClickView = null;
        }
    }
}
