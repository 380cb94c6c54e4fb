/*
 * Renders a hashtag search suggestion. bind sets the highlighted title, a stats line chosen from
 * several sources and an optional activity label, logs a show through SugTracker, and sets the row
 * click. The bound item is stored so that the show event sent on attach, and the click events, can
 * read the hashtag, request id and query. A click tracks, submits two events and then opens
 * HashTagUnionActivity for the hashtag.
 */
package com.ss.android.ugc.live.search.sug.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.DisplayCountUtils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.hashtag.union.HashTagUnionActivity;
import com.ss.android.ugc.live.search.sug.model.item.SugItem;
import com.ss.android.ugc.live.search.sug.source.ColorStringUtils;

public class SugHashTagViewHolder extends BaseViewHolder2<SugItem> {
    @BindView(R.id.f4c)
    TextView hashTagName;
    @BindView(R.id.f3x)
    TextView hashTagDesc;
    @BindView(R.id.e1j)
    TextView activityText;
    /**
     * Set only by a bind that has a non-null hashTag. The report methods skip logging while it is
     * null.
     */
    SugItem item;

    public SugHashTagViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(SugItem item, int position) {
        // Items without a hashtag return early and leave earlier bound content in place.
        if (item == null || item.hashTag == null) {
            return;
        }
        this.item = item;
        if (!TextUtils.isEmpty(item.hashTag.getTitle())) {
            hashTagName.setText(ColorStringUtils.getColorString(item.hashTag.getTitle(), item.originQuery, ResourceUtils.getColor(R.color.apu)));
        }
        SugTracker.trackShow(item, position);

        if (item.hashTag != null && item.hashTag.isHideStats()) {
            hashTagDesc.setVisibility(View.GONE);
        } else {
            hashTagDesc.setVisibility(View.VISIBLE);
        }
        // Picks the description: the entry description if present; otherwise, in the i18n build,
        // the video count inside string krr; otherwise a plural string keyed on the play count.
        // For example, a count of 1 selects the singular quantity form, and larger counts use the
        // other forms, each formatted by DisplayCountUtils.
        if (!TextUtils.isEmpty(item.hashTag.getEntryDes())) {
            hashTagDesc.setText(item.hashTag.getEntryDes());
        } else if (AppConfig2.IS_I18N) {
            hashTagDesc.setText(ResourceUtils.getString(R.string.krr, DisplayCountUtils.getDisplayCount(item.hashTag.getVideoCount())));
        } else {
            hashTagDesc.setText(ResourceUtils.getQuantityString(R.plurals.igt, item.hashTag.getVvCount(),
                DisplayCountUtils.getDisplayCount(item.hashTag.getVvCount())));
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHashTagClick(item, position, v);
            }
        });

        // The activity label is hidden when empty, so a recycled row does not keep showing a label
        // from a previous hashtag.
        String activity = item.hashTag == null ? null : item.hashTag.getActivityText();
        if (TextUtils.isEmpty(activity)) {
            activityText.setVisibility(View.GONE);
        } else {
            activityText.setText(activity);
            activityText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Order is tracker click, report events, then navigation. The fixed strings name this entry
     * point.
     */
    final void onHashTagClick(SugItem item, int position, View v) {
        SugTracker.trackClick(item, position);
        reportHashTagClick();
        HashTagUnionActivity.startHashTag(itemView.getContext(), item.hashTag, -1L, "search_sug", "",
            "recommend", "");
    }

    /**
     * The show event is sent on attach, using the item stored by the last bind.
     */
    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        reportHashTagShow();
    }

    private void reportHashTagShow() {
        if (item != null && item.hashTag != null) {
            V3Utils.newEvent(V3Utils.TYPE.SHOW, "function", "search_sug").putModule("recommend")
                .put("hashtag_id", item.hashTag.getId()).put("hashtag_content", item.hashTag.getTitle())
                .put("request_id", item.reqId).put("search_id", item.reqId).submit("hashtag_result_show");
        }
    }

    /**
     * Sends sug_query_click and then hashtag_result_click. Both use reqId for request_id and
     * search_id.
     */
    private void reportHashTagClick() {
        if (item != null && item.hashTag != null) {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.FUNCTION, "search_sug").putModule("recommend")
                .put("search_content", item.originQuery).put("request_id", item.reqId).put("search_id", item.reqId)
                .submit("sug_query_click");
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "function", "search_sug").putModule("recommend")
                .put("hashtag_id", item.hashTag.getId()).put("hashtag_content", item.hashTag.getTitle())
                .put("search_content", item.originQuery).put("search_id", item.reqId).put("request_id", item.reqId)
                .submit("hashtag_result_click");
        }
    }

}
