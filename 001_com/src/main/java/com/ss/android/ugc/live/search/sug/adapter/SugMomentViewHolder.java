/*
 * Shows one community moment suggestion in the search suggestion list and reports its show and
 * click events. bind() fills the two ButterKnife-bound text views from a SugMomentModel, keeps the
 * model in sugItem, tracks a show and sets a click listener that holds this holder.
 * onViewAttachedToWindow() reads sugItem to submit a circle_result_show event, so it reports only
 * after bind() has stored a model whose moment is non-null. onMomentClick() tracks and reports the
 * click before opening the moment through CommunityActivity.startMoment.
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
import com.ss.android.ugc.core.viewholder.BaseViewHolder;
import com.ss.android.ugc.live.community.CommunityActivity;
import com.ss.android.ugc.live.community.util.CommunityCountFormatter;
import com.ss.android.ugc.live.search.sug.util.SugHighlighter;
import com.ss.android.ugc.live.search.sug.model.entity.SugMomentModel;

public class SugMomentViewHolder extends BaseViewHolder<SugMomentModel> {

    /**
     * Bound by ButterKnife in the constructor and set to the moment title, colored against the
     * original query.
     */
    @BindView(R.id.fsa)
    TextView momentName;
    @BindView(R.id.frt)
    TextView momentDesc;
    /**
     * Holds the last model with a non-null moment given to bind(). Both report methods read it,
     * and a later bind() with a null item or moment leaves it unchanged.
     */
    SugMomentModel sugItem;

    private int position;

    public SugMomentViewHolder(final View itemView) {
        super(itemView);
        // Runs after super() so itemView is already set, and fills momentName and momentDesc
        // before any bind() call uses them.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(final SugMomentModel item, final int position) {
        // The position is saved even when the item turns out unusable and the method returns
        // early.
        this.position = position;
        // Returns without changing the views, sugItem, the tracking or the click listener.
        if (item == null || item.moment == null) {
            return;
        }
        sugItem = item;
        // An empty title leaves momentName with whatever text it already had.
        if (!TextUtils.isEmpty(sugItem.moment.getTitle())) {
            // SugHighlighter builds the displayed title from the title, originQuery and the given
            // resource color.
            momentName.setText(SugHighlighter.getColorString(sugItem.moment.getTitle(), sugItem.originQuery, ResourceUtils.getColor(R.color.apu)));
        }
        if (!TextUtils.isEmpty(sugItem.moment.getEntryDes())) {
            momentDesc.setText(sugItem.moment.getEntryDes());
        } else {
            // With no entry description, CommunityCountFormatter builds the text from the member
            // count, a member nickname and a resource string.
            final String desc = CommunityCountFormatter
                    .getDisplayCountWithSuffix(sugItem.moment.getMemberCount(), sugItem.moment.getMemberNickname(), ResourceUtils.getString(R.string.c65));
            momentDesc.setText(desc);
        }
        // Show tracking runs on every bind, separately from the V3 show event that is sent on
        // attach.
        SugMomentTracker.trackShow(item, position);
        // A new listener is set on each bind, so it captures the current item and position.
        itemView.setOnClickListener(new SugMomentClickListener(this, item, position));
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        reportMomentShow();
    }

    /**
     * Sends reqId as both request_id and search_id.
     */
    private void reportMomentShow() {
        if (sugItem != null && sugItem.moment != null) {
            V3Utils.newEvent(V3Utils.TYPE.SHOW, "function", "search_sug").putModule("recommend").
                    put("circle_id", sugItem.moment.getId()).put("circle_content", sugItem.moment.getTitle()).
                    put("request_id", sugItem.reqId).put("search_id", sugItem.reqId).
                    put("search_content", sugItem.originQuery).submit("circle_result_show");
        }
    }

    /**
     * Submits two click events in order: sug_query_click carrying only the query fields, then
     * circle_result_click, which adds the circle id and title.
     */
    private void reportMomentClick() {
        if (sugItem != null && sugItem.moment != null) {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.FUNCTION, "search_sug")
                    .putModule("recommend").put("search_content", sugItem.originQuery)
                    .put("request_id", sugItem.reqId).put("search_id", sugItem.reqId)
                    .submit("sug_query_click");

            V3Utils.newEvent(V3Utils.TYPE.CLICK, "function", "search_sug").putModule("recommend")
                    .put("circle_id", sugItem.moment.getId()).put("circle_content", sugItem.moment.getTitle()).
                    put("search_content", sugItem.originQuery).put("search_id", sugItem.reqId)
                    .put("request_id", sugItem.reqId).submit("circle_result_click");
        }
    }

    /**
     * Reporting runs before navigation. The moment that opens is item.moment from the argument,
     * not the one in sugItem.
     */
    final void onMomentClick(SugMomentModel item, int position, View view) {
        SugMomentTracker.trackClick(item, position);
        reportMomentClick();
        CommunityActivity.startMoment(itemView.getContext(), item.moment, -1, "search_sug", "", "recommend", null, "");
    }
}
