/*
 * Renders one community result in the search result list and logs its show and click events. The
 * constructor reads a tab label and an optional source from the event parameters and uses the
 * source to choose the tag later passed to the moment page. bind must run before the view is
 * attached or clicked. It stores the FeedItem and its SearchMomentInfo, which
 * onViewAttachedToWindow and onItemClick both read for their event fields. It then fills the icon,
 * the highlighted title, the member and item counts, and the bulletin.
 */
package com.ss.android.ugc.live.search.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.moment.Moment;
import com.ss.android.ugc.core.utils.ImageLoader2;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.community.CommunityActivity;
import com.ss.android.ugc.live.community.utils.CommunityCountFormatter;
import com.ss.android.ugc.live.search.v2.model.result.SearchMomentInfo;
import com.ss.android.ugc.live.search.v2.utils.SearchHighlightUtils;

public class SearchResultMomentItemViewHolder extends BaseViewHolder<FeedItem> {
    private SearchMomentInfo momentInfo;
    private FeedItem feedItem;
    /**
     * Stays empty when no event parameters are given.
     */
    private String tabContent = "";
    /**
     * Becomes "circle_result" only when the source parameter equals "circle_discovery".
     */
    private String sourceTag = "search_result";

    @BindView(2131495900)
    HSImageView mMomentIcon;

    @BindView(2131495915)
    TextView mMomentTitle;

    @BindView(2131495905)
    TextView mMomentMemberItem;

    @BindView(2131495892)
    TextView mMomentDesc;

    public SearchResultMomentItemViewHolder(View itemView, Object... eventParams) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        String source = "";
        if (eventParams != null) {
            if (eventParams.length > 0) {
                // The first parameter is taken as the tab label and must be a String or null. The
                // second counts only when it is a String.
                tabContent = (String) eventParams[0];
            }

            if ((eventParams.length > 1) && (eventParams[1] instanceof String)) {
                source = (String) eventParams[1];
            }
        }

        if (TextUtils.equals(source, "circle_discovery")) {
            sourceTag = "circle_result";
        }

        itemView.setOnClickListener(view -> onItemClick(itemView, view));
    }

    @Override
    public boolean fullSpan() {
        // The row spans the full list width instead of taking a single column.
        return true;
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        // Reads the bound moment and feed item, so a bind must have run before the view is
        // attached.
        Moment moment = momentInfo.mMoment;
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.FUNCTION, "search_result")
                .putModule("recommend")
                .put("circle_id", moment.getId())
                .put("circle_content", moment.getTitle())
                .put("tab_content", tabContent)
                .put("request_id", feedItem.searchReqId)
                .put("search_id", feedItem.searchId)
                .put("search_content", momentInfo.getOriginQuery())
                .submit("circle_result_show");
    }

    final void onItemClick(View itemView, View view) {
        // Starts the moment page with the source tag chosen in the constructor, then logs the
        // click with the same fields as the show event.
        CommunityActivity.startMoment(itemView.getContext(), momentInfo.mMoment, -1L, "0", "", this.sourceTag, null, "");

        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.FUNCTION, "search_result")
                .putModule("recommend")
                .put("circle_id", momentInfo.mMoment.getId())
                .put("circle_content", momentInfo.mMoment.getTitle())
                .put("tab_content", tabContent)
                .put("search_content", momentInfo.getOriginQuery())
                .put("request_id", feedItem.searchReqId)
                .put("search_id", feedItem.searchId)
                .submit("circle_result_click");
    }

    private void bindTitleHighlight(Moment moment) {
        // Colors the title's keywords using the highlight array that came with this result.
        SearchHighlightUtils.setKeyWordsColorHighlight(moment.getTitle(), momentInfo.highlightArray, mMomentTitle);
    }

    private void bindIcon(Moment moment) {
        ImageModel imageModel = moment.getHashBackgroundImage();
        if (imageModel == null) {
            mMomentIcon.setActualImageResource(R.drawable.d24);
        } else {
            ImageLoader2.load(imageModel).bmp565(true).into(mMomentIcon);
        }
    }

    private void bindDesc(Moment moment) {
        String desc = moment.getBulletin();

        if (TextUtils.isEmpty(desc)) {
            mMomentDesc.setVisibility(View.GONE);
        } else {
            mMomentDesc.setText(desc);
            mMomentDesc.setVisibility(View.VISIBLE);
        }
    }

    private void bindMemberItem(Moment moment) {
        // A null moment leaves the label as it was.
        if (moment == null) return;

        int memberCount = moment.getMemberCount();
        long itemCount = moment.getItemCount();
        // Four cases follow. If neither count is positive, the label is hidden. If both are
        // positive, the combined format is used. Otherwise the positive count gets its own format;
        // for example, 0 members and 12 items use the items-only string.
        if (memberCount <= 0 && itemCount <= 0) {
            mMomentMemberItem.setVisibility(View.GONE);
            return;
        }

        mMomentMemberItem.setVisibility(View.VISIBLE);
        if (memberCount > 0 && itemCount > 0) {
            mMomentMemberItem.setText(ResourceUtils.getString(R.string.c6e,
                    CommunityCountFormatter.getDisplayCountWithSuffix(memberCount, moment.getMemberNickname(), ResourceUtils.getString(R.string.c6j)),
                    CommunityCountFormatter.getDisplayCount(itemCount, "0")));
        } else if (memberCount > 0) {
            mMomentMemberItem.setText(ResourceUtils.getString(R.string.c6d,
                    CommunityCountFormatter.getDisplayCountWithSuffix(memberCount, moment.getMemberNickname(), ResourceUtils.getString(R.string.c6j))));
        } else {
            mMomentMemberItem.setText(ResourceUtils.getString(R.string.c63,
                    CommunityCountFormatter.getDisplayCount(itemCount, "0")));
        }
    }

    @Override
    public void bind(FeedItem item, int position) {
        feedItem = item;
        // item.object must hold a SearchMomentInfo, or the cast fails.
        momentInfo = (SearchMomentInfo) item.object;
        Moment moment = momentInfo.mMoment;
        bindIcon(moment);
        bindTitleHighlight(moment);
        bindMemberItem(moment);
        bindDesc(moment);
    }
}
