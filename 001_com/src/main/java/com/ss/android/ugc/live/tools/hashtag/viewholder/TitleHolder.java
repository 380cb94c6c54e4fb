/*
 * Row holder that shows only the item's title; it inflates the same layout and uses the same view
 * id as the header holder.
 */
package com.ss.android.ugc.live.tools.hashtag.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.tools.hashtag.model.HashtagItem;

public class TitleHolder extends HashtagViewHolder {
    private TextView titleView;
    public TitleHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.edk);
    }

    @Override
    public void init(HashtagItem item) {
        titleView.setText(item.getTitle());
    }

    /**
     * Inflates through its own inflater helper, with attachToRoot false so the RecyclerView
     * attaches the row.
     */
    public static TitleHolder getHolder(ViewGroup parent) {
        View view = TitleHolderInflater.obtainInflater(parent.getContext()).inflate(R.layout.hew, parent, false);
        return new TitleHolder(view);
    }
}
