/*
 * Row holder for a tag's details: title, an optional count line and an optional activity line.
 * Items without a tag hide the row. The count line depends on the item's exist flag rather than on
 * the tag's count.
 */
package com.ss.android.ugc.live.tools.hashtag.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.model.HashTag;
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig;
import com.ss.android.ugc.live.tools.hashtag.model.HashtagItem;
import com.ss.android.ugc.live.tools.hashtag.util.CountFormatter;

public class TagDetailHolder extends HashtagViewHolder {
    TextView titleView;
    TextView countView;
    TextView activityView;
    Context context;

    public TagDetailHolder(View itemView,Context context) {
        super(itemView);
        this.context = context;
        titleView = itemView.findViewById(com.ss.android.ugc.live.liveshortvideo_so.R.id.title);
        countView = itemView.findViewById(R.id.en9);
        activityView = itemView.findViewById(R.id.e1j);
    }

    @Override
    public void init(HashtagItem item) {
        final HashTag tag = item.getTag();
        if (tag != null) {
            // Set VISIBLE on each bind so that a recycled holder hidden for a tagless item shows
            // again.
            itemView.setVisibility(View.VISIBLE);
            titleView.setText(tag.getTitle());
            if (item.isExist()) {
                countView.setVisibility(View.VISIBLE);
                // I18N builds show the formatted video count, others a plural string picked by the
                // vv count; a non-empty entry description then overrides either.
                if (AppBuildConfig.I18N) {
                    countView.setText(context.getString(R.string.jhd, CountFormatter.getDisplayCount(tag.getVideoCount())));
                } else {
                    countView.setText(context.getResources().getQuantityString(R.plurals.igo, tag.getVvCount(), CountFormatter.getDisplayCount(tag.getVvCount())));
                }
                if (!TextUtils.isEmpty(tag.getEntryDes())) {
                    countView.setText(tag.getEntryDes());
                }
            } else {
                // GONE removes the count line's space entirely, unlike the INVISIBLE used by the
                // image row.
                countView.setVisibility(View.GONE);
            }
            String activityText = tag.getActivityText();
            // The activity line is shown only for non-empty text and hidden otherwise, so a
            // recycled view never keeps an earlier tag's text visible.
            if (TextUtils.isEmpty(activityText)) {
                activityView.setVisibility(View.GONE);
            } else {
                activityView.setText(activityText);
                activityView.setVisibility(View.VISIBLE);
            }
        } else {
            itemView.setVisibility(View.GONE);
        }

    }

    public static TagDetailHolder getHolder(Context context,ViewGroup parent) {
        View view = TagDetailHolderInflater.obtainInflater(parent.getContext()).inflate(R.layout.hev, parent, false);
        return new TagDetailHolder(view,context);
    }
}
