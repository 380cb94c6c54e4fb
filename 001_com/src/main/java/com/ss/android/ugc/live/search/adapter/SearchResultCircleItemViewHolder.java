/*
 * Shows one circle in search results: its icon, highlighted title, member and item counts, and
 * bulletin, with show and click events. The constructor reads an optional tab label and source
 * from its extra arguments and puts a click listener on the whole view. Bind stores the item and
 * its CircleCell. onViewAttachedToWindow and onCardClick both read those fields, so both need bind
 * to have run. onCardClick opens CommunityActivity for the circle and logs a click.
 */
package com.ss.android.ugc.live.search.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.circle.Circle;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.community.CommunityActivity;
import com.ss.android.ugc.live.community.analytics.CountFormatter;
import com.ss.android.ugc.live.search.v2.highlight.KeywordHighlighter;
import com.ss.android.ugc.live.search.v2.model.card.CircleCell;

public class SearchResultCircleItemViewHolder extends BaseViewHolder2<FeedItem> {
    @Override
    public boolean fullSpan() {
        return true;
    }

    //圈子icon
    @BindView(R.id.fs1)
    HSImageView circleIcon;
    //圈子名
    @BindView(R.id.fss)
    TextView circleTitle;
    //成员/项目数
    @BindView(R.id.fs6)
    TextView countDesc;

    @BindView(R.id.frt)
    TextView circleDesc;

    /**
     * Sent as tab_content in both events; it stays empty unless the first constructor argument
     * supplies it.
     */
    private String tabContent = "";

    /**
     * Passed to CommunityActivity as the source, and it becomes circle_result only when the second
     * argument is circle_discovery. Both events still log the search_result page.
     */
    private String eventSource = "search_result";

    private CircleCell circleModel;

    private FeedItem feedItem;

    public SearchResultCircleItemViewHolder(View view, Object... args) {
        super(view);
        ButterKnife.bind(this, view);
        String source = "";
        // The first argument is cast to String without a check, so any other type throws
        // ClassCastException; the second is used only when it is a String.
        if ((args != null)) {
            if (args.length > 0) {
                tabContent = (String) args[0];
            }
            if (args.length > 1 && args[1] instanceof String) {
                source = (String) args[1];
            }
        }
        if (TextUtils.equals(source, "circle_discovery")) {
            eventSource = "circle_result";
        }
        view.setOnClickListener(new CircleItemClickListener(this, view));
    }

    @Override
    public void bind(FeedItem data, int position) {
        feedItem = data;
        // Casts the item's object to CircleCell without a check; each of the four steps below
        // reads the circle.
        circleModel = (CircleCell) data.object;
        Circle circle = circleModel.circle;

        loadIcon(circle);
        highlightTitle(circle);
        bindCountDesc(circle);
        bindBulletin(circle);
    }

    private void highlightTitle(Circle circle) {
        KeywordHighlighter.setKeyWordsColorHighlight(circle.getTitle(), circleModel.highlightArray, circleTitle);
    }

    private void loadIcon(Circle circle) {
        ImageModel model = circle.getBackgroundImage();
        // A circle without a background image shows a bundled drawable instead.
        if (model == null) {
            circleIcon.setActualImageResource(R.drawable.d24);
        } else {
            FrescoImages.load(model).bmp565(true).into(circleIcon);
        }
    }

    private void bindBulletin(Circle data) {
        String bulletin = data.getBulletin();
        // An empty bulletin hides circleDesc. A non-empty one sets the text and makes the view
        // visible again, so a recycled holder shows the right state.
        if (TextUtils.isEmpty(bulletin)) {
            circleDesc.setVisibility(View.GONE);
        } else {
            circleDesc.setText(bulletin);
            circleDesc.setVisibility(View.VISIBLE);
        }
    }

    private void bindCountDesc(Circle data) {
        // A null circle leaves countDesc as it was, and stats the circle marks as hidden hide the
        // view.
        if (data == null) {
            return;
        }
        if (data.isHideStats()) {
            countDesc.setVisibility(View.GONE);
            return;
        }
        countDesc.setVisibility(View.VISIBLE);

        int memberCount = data.getMemberCount();
        long itemCount = data.getItemCount();

        // Picks one of three strings. With 5 members and 3 items, both counts fill cm_; members
        // alone use cm9 and items alone use cly. When neither count is positive the view is
        // hidden.
        if (memberCount <= 0 && itemCount <= 0) {
            countDesc.setVisibility(View.GONE);
        } else {
            countDesc.setVisibility(View.VISIBLE);
            if (memberCount > 0 && itemCount > 0) {
                String desc = ResourceUtils.getString(R.string.cm_,
                    CountFormatter.getDisplayCountWithSuffix(
                            memberCount,
                            data.getMemberNickname(),
                            ResourceUtils.getString(R.string.cmf)
                    ), CountFormatter.getDisplayCount(itemCount, "0"));
                countDesc.setText(desc);
            } else if (memberCount > 0) {
                String desc = ResourceUtils.getString(R.string.cm9,
                    CountFormatter.getDisplayCountWithSuffix(
                            memberCount, data.getMemberNickname(),
                            ResourceUtils.getString(R.string.cmf)
                    ));
                countDesc.setText(desc);
            } else {
                String desc = ResourceUtils.getString(R.string.cly, CountFormatter.getDisplayCount(itemCount, "0"));
                countDesc.setText(desc);
            }

        }
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        // Logs a show event on each attach. circleModel is set only by bind, so an attach before
        // any bind throws NullPointerException.
        Circle circle = circleModel.circle;
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.FUNCTION, "search_result")
                .putModule("recommend")
                .put("circle_id", circle.getId())
                .put("circle_content", circle.getTitle())
                .put("tab_content", tabContent)
                .put("request_id", feedItem.searchReqId)
                .put("search_id", feedItem.searchId)
                .put("search_content", circleModel.getOriginQuery())
                .submit("circle_result_show");
    }

    final void onCardClick(View view, View v) {
        // Opens the community page with eventSource as its source, then logs the click with the
        // same fields as the show event.
        CommunityActivity.start(view.getContext(), circleModel.circle, -1L, "0", "", eventSource, null, "");
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.FUNCTION, "search_result")
                .putModule("recommend")
                .put("circle_id", circleModel.circle.getId())
                .put("circle_content", circleModel.circle.getTitle())
                .put("tab_content", tabContent)
                .put("search_content", circleModel.getOriginQuery())
                .put("request_id", feedItem.searchReqId)
                .put("search_id", feedItem.searchId)
                .submit("circle_result_click");
    }
}
