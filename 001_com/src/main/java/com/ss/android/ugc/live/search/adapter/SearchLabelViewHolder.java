/*
 * Shows a hashtag as a simple row with title, video count and an optional activity banner; bind
 * also installs a click listener carrying that tag, and a click opens the hashtag union page.
 */
package com.ss.android.ugc.live.search.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.utils.DisplayCountUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.hashtag.union.HashTagUnionActivity;

public class SearchLabelViewHolder extends BaseViewHolder2<HashTag> {

    @BindView(R.id.title) TextView title;
    @BindView(R.id.h4s) TextView videoCount;
    @BindView(R.layout.hbt) TextView activityText;

    public SearchLabelViewHolder(View itemView, Object[] params) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Opens the page for the tag given by the listener, with "fetchNotice" as source and an empty
     * fourth argument.
     */
    final void onTagClick(final HashTag hashTag, final View view) {
        HashTagUnionActivity.startHashTag(itemView.getContext(), hashTag,
                -1, "fetchNotice", "");
    }

    @Override public void bind(final HashTag hashTag, int position) {
        // A null tag leaves title and count as they were, but the listener is still replaced and
        // the banner hidden.
        if (hashTag != null) {
            title.setText(hashTag.getTitle());
            videoCount.setText(ResourceUtils.getString(R.string.jhd, DisplayCountUtils.getDisplayCount(hashTag.getVideoCount())));
        }
        // A new listener on each bind ties clicks to the current tag rather than one from an
        // earlier bind.
        itemView.setOnClickListener(new SearchLabelClickListener(this, hashTag));
        String activityTextStr = hashTag == null ? null : hashTag.getActivityText();
        if (TextUtils.isEmpty(activityTextStr)) {
            this.activityText.setVisibility(View.GONE);
        } else {
            this.activityText.setText(activityTextStr);
            this.activityText.setVisibility(View.VISIBLE);
        }
    }
}
