/*
 * Shows one line of text for title-style search rows, inflated from R.layout.hf2 through
 * TitleInflaterProvider.
 */
package com.ss.android.ugc.live.tools.poi.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.tools.poi.model.PoiItem;

public class TitleViewHolder extends PoiItemViewHolder {
    private TextView titleTv;

    private TitleViewHolder(View itemView) {
        super(itemView);
        titleTv = (TextView) itemView.findViewById(R.id.ecw);
    }

    public static TitleViewHolder newInstance(ViewGroup parent) {
        View itemView = TitleInflaterProvider.createInflater(parent.getContext())
                .inflate(R.layout.hf2,parent,false);
        return new TitleViewHolder(itemView);
    }

    @Override
    public void bind(PoiItem item) {
        // Type 0 shows the item's own title and type 1 the name of its POI; any other type leaves
        // the previous text in place.
        if (item.getType() == 0) {
            titleTv.setText(item.getTitle());
        } else if (item.getType() == 1) {
            titleTv.setText(item.getPoi().getName());
        }
    }
}
