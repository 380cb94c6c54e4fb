/*
 * Row holder that shows only the item's title text, looking the text view up once in the
 * constructor.
 */
package com.ss.android.ugc.live.tools.hashtag.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.tools.hashtag.model.HashtagItem;

public class HeaderTitleHolder extends HashtagViewHolder {
    TextView titleView;

    public HeaderTitleHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.edk);
    }

    @Override
    public void init(HashtagItem item) {
        titleView.setText(item.getTitle());
    }

    /**
     * Inflates with attachToRoot false so the RecyclerView attaches the view itself; the inflater
     * is chosen by the hook setting.
     */
    public static HeaderTitleHolder genHolder(ViewGroup parent) {
        View view = HeaderTitleHolderInflater.obtainInflater(parent.getContext()).inflate(R.layout.hew, parent, false);
        return new HeaderTitleHolder(view);
    }
}
