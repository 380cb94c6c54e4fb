/*
 * Connects a FeedAdViewHolder to its inflated item layout. The constructor first lets
 * VideoViewHolder_ViewBinding bind the inherited views. It then looks up each required view by id
 * into the holder's fields and attaches debouncing listeners that forward to onAdActionClick and
 * onTitleClick. unbind nulls those fields, detaches both listeners and then hands off to the
 * superclass; a second call throws because the target is already cleared.
 */
package com.ss.android.ugc.live.ad.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.feed.adapter.VideoViewHolder_ViewBinding;

public class FeedAdViewHolder_ViewBinding extends VideoViewHolder_ViewBinding {
    /**
     * Non-null from construction until unbind, which treats null as the sign that the bindings
     * were already cleared.
     */
    private FeedAdViewHolder target;

    /**
     * These two views are kept only so unbind can remove the listeners attached in the
     * constructor.
     */
    private View titleClickView;
    private View adActionView;

    public FeedAdViewHolder_ViewBinding(FeedAdViewHolder holder, View source) {
        super(holder, source);
        this.target = holder;
        holder.mLabelOne = Utils.findRequiredViewAsType(source, R.id.euw, "field 'mLabelOne'", TextView.class);
        holder.mLabelTwo = Utils.findRequiredViewAsType(source, R.id.eux, "field 'mLabelTwo'", TextView.class);
        holder.mDislikeButton = Utils.findRequiredView(source, R.id.euu, "field 'mDislikeButton'");
        holder.mAdInfoContainer = Utils.findRequiredView(source, R.id.euv, "field 'mAdInfoContainer'");
        // A single lookup serves as both the mAdAction field and the click target. The description
        // string is what the lookup's exception reports if the id is absent from source.
        View view = Utils.findRequiredView(source, R.id.eus, "field 'mAdAction' and method 'onAdActionClick'");
        holder.mAdAction = Utils.castView(view, R.id.eus, "field 'mAdAction'", TextView.class);
        this.adActionView = view;
        // The debouncing listener ignores repeat clicks until it re-enables itself, so a rapid
        // double tap calls onAdActionClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                holder.onAdActionClick();
            }
        });
        holder.mDiggCount = Utils.findRequiredViewAsType(source, R.id.eoe, "field 'mDiggCount'", TextView.class);
        holder.mAdNickName = Utils.findRequiredViewAsType(source, R.id.euy, "field 'mAdNickName'", TextView.class);
        holder.mSdkMediaContainer = Utils.findRequiredViewAsType(source, R.id.eva, "field 'mSdkMediaContainer'", ViewGroup.class);
        holder.mAdChoiceContainer = Utils.findRequiredViewAsType(source, R.id.eut, "field 'mAdChoiceContainer'", ViewGroup.class);
        holder.mVideoCoverLayerView = Utils.findRequiredView(source, R.id.h4x, "field 'mVideoCoverLayerView'");
        view = Utils.findRequiredView(source, R.id.h5v, "method 'onTitleClick'");
        titleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                holder.onTitleClick();
            }
        });
    }

    @Override
    public void unbind() {
        FeedAdViewHolder holder = target;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first makes a repeated unbind hit the exception above instead of
            // nulling the fields twice.
            target = null;
            holder.mLabelOne = null;
            holder.mLabelTwo = null;
            holder.mDislikeButton = null;
            holder.mAdInfoContainer = null;
            holder.mAdAction = null;
            holder.mDiggCount = null;
            holder.mAdNickName = null;
            holder.mSdkMediaContainer = null;
            holder.mAdChoiceContainer = null;
            holder.mVideoCoverLayerView = null;
            adActionView.setOnClickListener(null);
            adActionView = null;
            titleClickView.setOnClickListener(null);
            titleClickView = null;
            // The superclass unbind runs last, after this class has released its own fields and
            // listeners.
            super.unbind();
        }
    }
}
