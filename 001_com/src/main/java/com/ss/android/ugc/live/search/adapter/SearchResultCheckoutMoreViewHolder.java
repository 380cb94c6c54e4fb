/*
 * Shows a "see more" row for a search result card; a tap asks the hosting SearchTabJumper to
 * switch tabs. The constructor finds the jumper by walking the context chain. Bind picks the label
 * and tab index from the item's type and keeps the item for the click handler. The click handler
 * jumps, then logs a click event for two of the types.
 */
package com.ss.android.ugc.live.search.adapter;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.search.v2.model.card.BaseSearchCell;
import com.ss.android.ugc.live.search.v2.view.SearchTabJumper;

public class SearchResultCheckoutMoreViewHolder extends BaseViewHolder2<FeedItem> implements View.OnClickListener {
    @Override
    public boolean fullSpan() {
        return true;
    }

    private Context context;
    @BindView(R.id.ega)
    TextView checkoutText;
    @BindView(R.id.eg_)
    ViewGroup checkoutLayout;
    @BindView(R.id.f86)
    ImageView searchIcon;
    private int tabIndex;
    /**
     * Stays null when no context in the chain implements SearchTabJumper, and clicks then skip the
     * jump.
     */
    SearchTabJumper tabHost;
    private BaseSearchCell searchMore;
    private FeedItem feedItem;
    private int feedType;


    public SearchResultCheckoutMoreViewHolder(View view, Object... args) {
        super(view);
        ButterKnife.bind(this, view);
        findTabHost(view);
        context = view.getContext();
    }

    /**
     * Unwraps ContextWrapper layers through getBaseContext. It stops at the first SearchTabJumper,
     * or at the first context that is not a wrapper.
     */
    private void findTabHost(View view) {
        Context wrapped = view.getContext();
        while (wrapped instanceof ContextWrapper) {
            if (wrapped instanceof SearchTabJumper) {
                tabHost = (SearchTabJumper) wrapped;
                break;
            }
            wrapped = ((ContextWrapper) wrapped).getBaseContext();
        }

    }

    @Override
    public void bind(FeedItem feedItem, int position) {
        this.feedItem = feedItem;
        int type = feedItem.type;
        feedType = feedItem.type;
        // Casts without a check, so an object that is not a BaseSearchCell throws
        // ClassCastException here.
        searchMore = (BaseSearchCell) feedItem.object;
        String nullStr = context.getResources().getString(R.string.kei);
        // Type 6671 maps to tab 3, 6674 to tab 4 and 6685 to tab 7, each with its own label. Any
        // other type keeps the default label and does not set tabIndex.
        switch (type) {
            case 6671:
                nullStr = context.getResources().getString(R.string.kep);
                tabIndex = 3;
                break;
            case 6674:
                nullStr = context.getResources().getString(R.string.kel);
                tabIndex = 4;
                break;
            case 6685:
                nullStr = context.getResources().getString(R.string.kek);
                tabIndex = 7;
                break;
            default:
                break;
        }
        checkoutText.setText(nullStr);
        // All three views share this listener, so a tap on any of them has the same effect.
        checkoutLayout.setOnClickListener(this);
        checkoutText.setOnClickListener(this);
        searchIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // This override only passes the click to ClickLancetProxy along with this holder; the jump
        // and logging are written in the twin method below.
        ClickLancetProxy.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
    }

    public void SearchResultCheckoutMoreViewHolder__onClick$___twin___(View v) {
        // Type 6685 jumps but logs nothing. The events for 6671 and 6674 carry the cell's original
        // query and the item's search request and search ids.
        if (tabHost != null) {
            tabHost.jumpToTab(tabIndex);
        }
        switch (feedType) {
            case 6671:
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.FUNCTION,
                        "search_result")
                        .putModule("recommend")
                        .put("search_content", searchMore.getOriginQuery())
                        .put("request_id", feedItem.searchReqId)
                        .put("search_id", feedItem.searchId)
                        .submit("more_hashtag_click");
                break;
            case 6674:
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.FUNCTION,
                        "search_result")
                        .putModule("recommend")
                        .put("search_content", searchMore.getOriginQuery())
                        .put("request_id", feedItem.searchReqId)
                        .put("search_id", feedItem.searchId)
                        .submit("more_music_click");
                break;
            default:
                break;

        }
    }
}
