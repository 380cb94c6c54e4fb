/*
 * Row holder that shows the item's title next to a fixed icon, with the count text kept hidden.
 */
package com.ss.android.ugc.live.tools.hashtag.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.tools.hashtag.model.HashtagItem;

public class ImageTagHolder extends HashtagViewHolder {
    ImageView iconView;
    TextView titleView;
    TextView countView;

    /**
     * Inflates the same layout as the tag count, detail and highlight holders, so all four look up
     * their views by shared ids.
     */
    public static ImageTagHolder genHolder(ViewGroup parent) {
        View view = ImageTagHolderInflater.obtainInflater(parent.getContext()).inflate(R.layout.hev, parent, false);
        return new ImageTagHolder(view);
    }

    public ImageTagHolder(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.f8j);
        titleView = itemView.findViewById(com.ss.android.ugc.live.liveshortvideo_so.R.id.title);
        countView = itemView.findViewById(R.id.en9);
    }

    @Override
    public void init(HashtagItem item) {
        titleView.setText(item.getTitle());
        iconView.setImageResource(R.drawable.czi);
        // INVISIBLE rather than GONE keeps the count's space in the layout.
        countView.setVisibility(View.INVISIBLE);
    }
}
