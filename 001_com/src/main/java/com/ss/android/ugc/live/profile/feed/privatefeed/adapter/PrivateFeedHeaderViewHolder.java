/*
 * Holder for the private feed's header row, showing a single text view.
 */
package com.ss.android.ugc.live.profile.feed.privatefeed.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;

public class PrivateFeedHeaderViewHolder extends RecyclerView.ViewHolder {
    private TextView textView;

    public PrivateFeedHeaderViewHolder(View itemView) {
        super(itemView);
        this.textView = itemView.findViewById(R.id.fhf);
    }

    /**
     * The int goes to TextView.setText(int), which reads it as a string resource id; the adapter
     * passes R.string.k8m. Values of zero or below leave the current text unchanged.
     */
    public void bind(int feedCount) {
        if (feedCount > 0) {
            textView.setText(feedCount);
        }
    }
}
