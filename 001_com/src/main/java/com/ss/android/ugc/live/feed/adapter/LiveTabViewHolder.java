/*
 * Renders a full-width row of live sub-tabs from a TabListItem. bind pushes the tab titles into a
 * LiveTabIndicator, routes tab clicks to onTabClicked, logs a show event, and marks the checked
 * tabs as selected. Clicks log an event and are handed to the owning FeedLiveFragment.
 */
package com.ss.android.ugc.live.feed.adapter;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.feed.FeedLiveFragment;
import com.ss.android.ugc.live.feed.model.TabListItem;
import com.ss.android.ugc.live.feed.widget.LiveTabIndicator;
import com.ss.android.ugc.live.main.tab.model.TabItem;

public class LiveTabViewHolder extends BaseViewHolder2<FeedItem> {

    private final FeedLiveFragment feedLiveFragment;
    @BindView(R.id.gkf)
    LiveTabIndicator mLiveIndicator;

    @Override
    public boolean fullSpan() {
        return true;
    }

    public LiveTabViewHolder(View view, FeedLiveFragment feedLiveFragment) {
        super(view);
        ButterKnife.bind(this, view);
        this.feedLiveFragment = feedLiveFragment;
    }

    @Override
    public void bind(FeedItem item, int position) {
        // The cast assumes the payload is a TabListItem; any other type throws ClassCastException.
        TabListItem tabListItem = (TabListItem) item.item;
        mLiveIndicator.setTitles(tabListItem.getTabList());
        mLiveIndicator.setOnTabClickListener(this::onTabClicked);

        // The show event is submitted on every bind, so each rebind of this row logs it again.
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.LIVE, "live").submit("subtab_show");

        // Each tab flagged as checked is forwarded to onTabSelected in list order; if none is
        // checked, no selection is applied here.
        for (TabItem tabItem : tabListItem.getTabList()) {
            if (tabItem.isChecked()) {
                mLiveIndicator.onTabSelected(tabItem);
            }
        }
    }

    /**
     * Logs a subtab_click event carrying the tab's feed type, then delegates the switch to the
     * fragment.
     */
    private void onTabClicked(TabItem tabItem) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.LIVE, "live")
                .put("event_module", tabItem.getFeedType())
                .submit("subtab_click");

        feedLiveFragment.onTabClick(tabItem);
    }
}
