/*
 * Renders one search-suggestion row for a circle. bind fills the title, with the typed query
 * highlighted, and a description line, logs a show through SugTracker, and sets the row's click
 * handler. The bound item is kept in a field so that the show event sent on attach, and the click
 * events, can read its circle, request id and query. A click first tracks through SugTracker, then
 * submits two click events, and then opens CommunityActivity for the circle.
 */
package com.ss.android.ugc.live.search.sug.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.community.CommunityActivity;
import com.ss.android.ugc.live.community.analytics.CountFormatter;
import com.ss.android.ugc.live.search.sug.model.item.SugItem;
import com.ss.android.ugc.live.search.sug.source.ColorStringUtils;

public class SugCircleViewHolder extends BaseViewHolder2<SugItem> {
    @BindView(R.id.fsa)
    TextView circleName;
    @BindView(R.id.frt)
    TextView entranceDesc;
    /**
     * Last item accepted by bind with a non-null circle. It stays null until then, so both report
     * methods log nothing before the first bind.
     */
    SugItem item;

    public SugCircleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(SugItem item, int position) {
        // Rows with a missing item or circle return early, so their views keep whatever text,
        // visibility and listener an earlier bind set.
        if (item == null || item.circle == null) {
            return;
        }
        this.item = item;

        // An empty title leaves the previous title text in place rather than clearing it.
        if (!TextUtils.isEmpty(item.circle.getTitle())) {
            circleName.setText(ColorStringUtils.getColorString(item.circle.getTitle(), item.originQuery, ResourceUtils.getColor(R.color.apu)));
        }

        if (item.circle != null && item.circle.isHideStats()) {
            entranceDesc.setVisibility(View.GONE);
        } else {
            entranceDesc.setVisibility(View.VISIBLE);
        }
        // A supplied entry description takes priority. Otherwise CountFormatter builds the label
        // from the member count, the member nickname and a string resource. The text is set even
        // when the view was just hidden.
        if (!TextUtils.isEmpty(item.circle.getEntryDes())) {
            entranceDesc.setText(item.circle.getEntryDes());
        } else {
            entranceDesc.setText(CountFormatter.getDisplayCountWithSuffix(item.circle.getMemberCount(), item.circle.getMemberNickname(), ResourceUtils.getString(R.string.cm0)));
        }
        SugTracker.trackShow(item, position);
        // A new listener is installed on every bind, so a click uses the item and position of the
        // latest bind.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCircleClick(item, position, v);
            }
        });
    }

    /**
     * Order is tracker click, then the two report events, then navigation. The extra arguments are
     * fixed values for this entry point.
     */
    final void onCircleClick(SugItem item, int position, View v) {
        SugTracker.trackClick(item, position);
        reportCircleClick();
        CommunityActivity.start(itemView.getContext(), item.circle, -1L,
                "search_sug", "", "recommend", null, "");
    }

    /**
     * Sends the show event on attach rather than on bind, so it depends on item having been set by
     * an earlier bind.
     */
    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        reportCircleShow();
    }

    private void reportCircleShow() {
        if (item != null && item.circle != null) {
            V3Utils.newEvent(V3Utils.TYPE.SHOW, "function", "search_sug").putModule("recommend").put("circle_id", item.circle.getId()).put("circle_content", item.circle.getTitle())
                    .put("request_id", item.reqId).put("search_id", item.reqId).put("search_content", item.originQuery).submit("circle_result_show");
        }
    }

    /**
     * Submits a generic sug_query_click followed by circle_result_click. Both events send reqId as
     * request_id and as search_id.
     */
    private void reportCircleClick() {
        if (item != null && item.circle != null) {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.FUNCTION, "search_sug").putModule("recommend").put("search_content", item.originQuery).put("request_id", item.reqId).put("search_id", item.reqId)
                    .submit("sug_query_click");
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "function", "search_sug").putModule("recommend").put("circle_id", item.circle.getId()).put("circle_content", item.circle.getTitle())
                    .put("search_content", item.originQuery).put("search_id", item.reqId).put("request_id", item.reqId).submit("circle_result_click");
        }
    }

}
