/*
 * Row holder that shows a tag title with matched terms coloured, a count line and an optional
 * activity line. Items with no tag hide the row. The count line shows counts for an item marked as
 * existing and an HTML resource string otherwise.
 */
package com.ss.android.ugc.live.tools.hashtag.viewholder;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.model.HashTag;
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig;
import com.ss.android.ugc.live.tools.hashtag.model.HashtagItem;
import com.ss.android.ugc.live.tools.hashtag.util.CountFormatter;

import java.util.List;

public class TagHighlightHolder extends HashtagViewHolder {
    TextView titleView;
    TextView countView;
    TextView activityView;
    Context context;

    public TagHighlightHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        titleView = itemView.findViewById(com.ss.android.ugc.live.liveshortvideo_so.R.id.title);
        countView = itemView.findViewById(R.id.en9);
        activityView = itemView.findViewById(R.id.e1j);
    }

    @Override
    public void init(HashtagItem item) {
        HashTag tag = item.getTag();
        List<String> textHighlightList = item.getTextHighlightList();
        if (tag != null) {
            // Restores visibility on each bind, since a recycled holder may have been hidden for a
            // tagless item.
            itemView.setVisibility(View.VISIBLE);
            if (item.isExist()) {
                // Same count text rules as the count and detail holders: I18N formats the video
                // count, others use a vv-count plural, and a non-empty entry description wins.
                if (AppBuildConfig.I18N) {
                    countView.setText(context.getString(R.string.jhd, CountFormatter.getDisplayCount(tag.getVideoCount())));
                } else {
                    countView.setText(context.getResources().getQuantityString(R.plurals.igo, tag.getVvCount(), CountFormatter.getDisplayCount(tag.getVvCount())));
                }
                if (!TextUtils.isEmpty(tag.getEntryDes())) {
                    countView.setText(tag.getEntryDes());
                }
            } else {
                // For an item not marked as existing, the count line shows a resource string
                // parsed as HTML, so its markup is rendered as styling.
                Spanned html = Html.fromHtml(itemView.getContext().getString(R.string.jh2));
                countView.setText(html);
            }


            SpannableString spannableString = new SpannableString(tag.getTitle());
            if (textHighlightList != null && !textHighlightList.isEmpty()) {
                // Each term colours only its first occurrence in the title, found by indexOf. For
                // example, the title "summer fun" with the term "fun" gives start 7 and end 10,
                // and a term not in the title is skipped.
                for (String value : textHighlightList) {
                    int start = tag.getTitle().indexOf(value);
                    if (start != -1) {
                        int end = start + value.length();
                        spannableString.setSpan(new ForegroundColorSpan(itemView.getResources().getColor(R.color.asb)), start, end, Spanned.SPAN_POINT_MARK);
                    }
                }
            }
            // The spans are built on a fresh SpannableString each bind, so colours from an earlier
            // item never carry over.
            titleView.setHighlightColor(context.getResources().getColor(R.color.awy));
            titleView.setText(spannableString);

            if (TextUtils.isEmpty(tag.getActivityText())) {
                activityView.setVisibility(View.GONE);
            } else {
                activityView.setText(tag.getActivityText());
                activityView.setVisibility(View.VISIBLE);
            }
        } else {
            itemView.setVisibility(View.GONE);
        }

    }

    public static TagHighlightHolder genHolder(Context context, ViewGroup parent) {
        View view = TagHighlightHolderInflater.obtainInflater(parent.getContext()).inflate(R.layout.hev, parent, false);
        return new TagHighlightHolder(context, view);
    }
}
