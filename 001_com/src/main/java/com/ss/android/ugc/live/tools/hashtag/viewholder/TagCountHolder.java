/*
 * Row holder for a tag with a count line. A present tag shows its title and a count, and an item
 * without a tag but with a title shows just that title. An item with neither hides the whole row.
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

public class TagCountHolder extends HashtagViewHolder {
    TextView titleView;
    TextView countView;
    TextView activityView;
    Context context;

    public TagCountHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        titleView = itemView.findViewById(com.ss.android.ugc.live.liveshortvideo_so.R.id.title);
        countView = itemView.findViewById(R.id.en9);
        activityView = itemView.findViewById(R.id.e1j);
    }

    @Override
    public void init(HashtagItem item) {
        // Reset to VISIBLE first because a recycled holder may have been hidden by the last branch
        // on an earlier bind.
        itemView.setVisibility(View.VISIBLE);
        HashTag tag = item.getTag();
        String title = item.getTitle();
        if (tag != null) {
            titleView.setText(tag.getTitle());
            // The count line appears only when the tag's video count is non-zero; a count of 0
            // hides it with GONE.
            if (tag.getVideoCount() != 0L) {
                countView.setVisibility(View.VISIBLE);
                // The I18N build formats the video count into a string; other builds use a plural
                // string chosen and filled by the vv count.
                if (AppBuildConfig.I18N) {
                    countView.setText(context.getString(R.string.jhd, CountFormatter.getDisplayCount(tag.getVideoCount())));
                } else {
                    countView.setText(context.getResources().getQuantityString(R.plurals.igo, tag.getVvCount(), CountFormatter.getDisplayCount(tag.getVvCount())));
                }
                // A non-empty entry description replaces whatever count text was just set.
                if (!TextUtils.isEmpty(tag.getEntryDes())) {
                    countView.setText(tag.getEntryDes());
                }
            } else {
                countView.setVisibility(View.GONE);
            }
        } else if (title != null) {
            titleView.setText(title);
            countView.setVisibility(View.GONE);
        } else {
            itemView.setVisibility(View.GONE);
        }

    }

    public static TagCountHolder genHolder(Context context,ViewGroup parent) {
        View view = TagCountHolderInflater.obtainInflater(parent.getContext()).inflate(R.layout.hev, parent, false);
        return new TagCountHolder(context,view);
    }
}
