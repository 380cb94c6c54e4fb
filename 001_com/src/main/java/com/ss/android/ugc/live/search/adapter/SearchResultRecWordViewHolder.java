/*
 * Renders a search-result card of recommended query words and reports their display and clicks.
 * The constructor injects dependencies, binds the flow layout and finds the hosting activity if it
 * can start a search. bind inflates one TextView per word into the flow layout, then posts a task
 * that logs show events only for the first words up to the layout's limit count. A tap on a word
 * reaches onWordClick, which starts a new search for that word and logs two click events.
 * userCenter and the data fields set in bind must be in place before either logging path runs.
 */
package com.ss.android.ugc.live.search.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.community.analytics.ActivityUtils;
import com.ss.android.ugc.live.search.v2.model.card.RecWordItem;
import com.ss.android.ugc.live.search.v2.model.card.RecWordsCell;
import com.ss.android.ugc.live.search.v2.view.SearchStartListener;
import com.ss.android.ugc.live.widget.LimitWrapLineFlowLayout;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Inject;

/**
 * The four fields below are rewritten on every bind, and both the posted show task and the click
 * path read them.
 */
public class SearchResultRecWordViewHolder extends BaseViewHolder2<FeedItem> {
    @BindView(R.id.g5d)
    LimitWrapLineFlowLayout recWordContainer;
    @Inject
    IUserCenter userCenter;

    /**
     * Stays null when the hosting activity does not implement SearchStartListener. In that case
     * word taps start no search and log nothing.
     */
    private SearchStartListener searchActivity;
    private Context context;
    public FeedItem feedItem;
    public RecWordsCell realData;
    public String tabContent;

    public SearchResultRecWordViewHolder(View view, MembersInjector<SearchResultRecWordViewHolder> membersInjector, String tabContent) {
        super(view);
        // Injection runs first so userCenter is available before any bind or click can use it.
        membersInjector.injectMembers(this);
        ButterKnife.bind(this, view);
        this.context = view.getContext();
        this.tabContent = tabContent;
        resolveSearchActivity(view);
    }

    private void resolveSearchActivity(View view) {
        // Only the activity reached from the view's context is checked. No other object in the
        // context chain is considered.
        FragmentActivity activity = ActivityUtils.getActivity(view.getContext());
        if (activity instanceof SearchStartListener) {
            searchActivity = (SearchStartListener) activity;
        }
    }

    @Override
    public void bind(FeedItem item, int position) {
        // A null item or payload leaves the holder unchanged. A payload of another type makes the
        // cast below throw.
        if (item == null || item.object == null) {
            return;
        }
        feedItem = item;
        realData = (RecWordsCell) item.object;
        final List<RecWordItem> words = realData.mWordDataStruct;
        if (Lists.isEmpty(words)) {
            return;
        }
        // Old word views are removed only once a non-empty list is known, so a rebind replaces the
        // previous words instead of adding to them.
        recWordContainer.removeAllViews();
        for (int i = 0; i < words.size(); i++) {
            String wordStr = words.get(i).word;
            LayoutInflater inflater = SearchResultInflaterFactory.createInflater(context);
            // The view is inflated unattached and added explicitly below, so the flow layout
            // decides where each word goes.
            final TextView recWordView = (TextView) inflater.inflate(R.layout.hr4, recWordContainer, false);
            recWordView.setText(wordStr);
            // Copied into a final local so the listener built for this word keeps its own index.
            final int wordIndex = i;
            recWordView.setOnClickListener(new RecWordClickListener(this,wordStr,recWordView,words,wordIndex));
            recWordContainer.addView(recWordView);
        }
        // The show events are logged in a task posted to the container, after bind has added all
        // the children, not inside the loop.
        recWordContainer.post(new Runnable() {
            @Override
            public void run() {
                // The logged count is capped by both values. For example, a limit of 6 with 4
                // words logs 4 words, and a limit of 3 with 8 words logs 3.
                int limitCount = Math.min(recWordContainer.getLimitCount(), words.size());
                for (int i = 0; i < limitCount; i++) {
                    // Two events are sent per counted word: a card show event tagged with the tab
                    // and search id, and a trending-words event carrying the word's id and
                    // position.
                    V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.FUNCTION, "search_result").putModule("recommend_video")
                            .put("user_id", userCenter.currentUserId())
                            .put("card_content", words.get(i).word)
                            .put("tab_content", tabContent)
                            .put("search_content", realData.getOriginQuery())
                            .put("search_id", feedItem.searchId)
                            .submit("search_card_show");
                    V3Utils.newEvent(V3Utils.TYPE.SHOW, "search_result")
                            .put("group_id", words.get(i).id)
                            .put("words_content", words.get(i).word)
                            .put("words_source", "related_search")
                            .put("words_position", i)
                            .put("query", realData.getOriginQuery())
                            .put("query_id", realData.queryId)
                            .submit("trending_words_show");
                }
            }
        });
    }



    /**
     * Does nothing at all without a search host, so the search start and both click events depend
     * on that host. The v parameter is not read.
     */
    final void onWordClick(String wordStr, TextView recWordView, List<RecWordItem> words, int position, View v) {
        if (searchActivity != null) {
            // Starts the new search before logging. Both events still read realData and feedItem
            // from the most recent bind.
            searchActivity.searchStart(wordStr, false, 0, "search_result",null);
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.FUNCTION, "search_result").putModule("recommend_video")
                    .put("user_id", userCenter.currentUserId())
                    .put("card_content", recWordView.getText().toString())
                    .put("tab_content", tabContent)
                    .put("search_content", realData.getOriginQuery())
                    .put("search_id", feedItem.searchId)
                    .submit("search_card_click");
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "search_result")
                    .put("group_id", words.get(position).id)
                    .put("words_content", words.get(position).word)
                    .put("words_source", "related_search")
                    .put("words_position", position)
                    .put("query", realData.getOriginQuery())
                    .put("query_id", realData.queryId)
                    .submit("trending_words_click");
        }
    }
}
