/*
 * Row holder that shows only the item's title, using its own layout but the same title view id as
 * the header and title holders.
 */
package com.ss.android.ugc.live.tools.hashtag.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.tools.hashtag.model.HashtagItem;

public class SimpleTitleHolder extends HashtagViewHolder {
    TextView titleView;

    public SimpleTitleHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.edk);
    }

    @Override
    public void init(HashtagItem item) {
        titleView.setText(item.getTitle());
    }

    /**
     * The parent is passed with attachToRoot false so the RecyclerView attaches the row.
     */
    public static SimpleTitleHolder genHolder(ViewGroup parent) {
        View view = SimpleTitleHolderInflater.obtainInflater(parent.getContext()).inflate(R.layout.heu, parent, false);
        return new SimpleTitleHolder(view);
    }
}
