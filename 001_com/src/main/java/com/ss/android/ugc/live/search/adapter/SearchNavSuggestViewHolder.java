/*
 * Shows a horizontal row of suggested search words for a feed item that holds a SuggestWordsCell.
 * The constructor resolves the hosting activity and binds tabView. Each bind builds a fresh
 * adapter over the cell's words and logs a show event as each word is bound. A tap starts a new
 * search that appends the tapped word to the original query and logs a click event. Taps do
 * nothing unless the activity implements SearchStartListener.
 */
package com.ss.android.ugc.live.search.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.SpaceItemDecoration;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.community.analytics.ActivityUtils;
import com.ss.android.ugc.live.search.v2.model.card.SuggestWordsCell;
import com.ss.android.ugc.live.search.v2.view.SearchStartListener;

public class SearchNavSuggestViewHolder extends BaseViewHolder2<FeedItem> {

    @BindView(R.id.gkp)
    RecyclerView tabView;

    @Override
    public boolean fullSpan() {
        return true;
    }

    /**
     * Resolved once from the view's context and used three ways: as the adapter's context, as the
     * layout manager's context and as the target of search requests.
     */
    public FragmentActivity fragmentActivity;

    public SearchNavSuggestViewHolder(View view) {
        super(view);
        fragmentActivity = ActivityUtils.getActivity(view.getContext());
        ButterKnife.bind(this, view);
        // Added here rather than in bind because each addItemDecoration call stacks another
        // decoration, and bind runs again on every rebind.
        tabView.addItemDecoration(new SpaceItemDecoration(16, 12));
    }

    @Override
    public void bind(FeedItem data, int position) {
        // Items whose object is not a SuggestWordsCell, or whose word list is empty, return early
        // and leave tabView's previous adapter in place.
        if (data.object instanceof SuggestWordsCell) {
            final SuggestWordsCell cell = (SuggestWordsCell) data.object;
            if (Lists.isEmpty(cell.getSuggestWords())) {
                return;
            }
            // A new adapter and a new layout manager are created on each bind, replacing whatever
            // the previously bound item had set on tabView.
            com.zhy.a.a.a_2<SuggestWordsCell.SuggestWord> adapter = new com.zhy.a.a.a_2<SuggestWordsCell.SuggestWord>(fragmentActivity, R.layout.i1a, cell.getSuggestWords()) {
                @Override
                protected void convert(com.zhy.a.a.a.c holder, SuggestWordsCell.SuggestWord item, int position) {
                    bindSuggestWord(holder, item, position);
                }

                protected void bindSuggestWord(com.zhy.a.a.a.c holder, SuggestWordsCell.SuggestWord suggestWord, int position) {
                    ((TextView) holder.getView(com.ss.android.ugc.live.R.id.text)).setText(suggestWord.word);

                    // The show event reads the word by position from the cell's list and tags it
                    // with the cell's original query and queryId; it is submitted each time
                    // bindSuggestWord runs.
                    V3Utils.newEvent(V3Utils.TYPE.SHOW, "search_result").put("group_id", cell.getSuggestWords().get(position).id).put("words_content", cell.getSuggestWords().get(position).word).put("words_source", "video_guide_search").put("words_position", position).put("query", cell.getOriginQuery()).put("query_id", cell.queryId).submit("trending_words_show");
                }
            };
            tabView.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(fragmentActivity, LinearLayoutManager.HORIZONTAL, false));
            tabView.setAdapter(adapter);
            adapter.setOnItemClickListener(new com.zhy.a.a.c.a_2() {
                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                    // Long presses are not consumed.
                    return false;
                }

                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                    // Only an activity implementing SearchStartListener receives the search. The
                    // query is the original query, a space, then the tapped word, so 'cat' and
                    // 'funny' give 'cat funny'. The click event is logged only on this path.
                    if (SearchNavSuggestViewHolder.this.fragmentActivity instanceof SearchStartListener) {
                        ((SearchStartListener) SearchNavSuggestViewHolder.this.fragmentActivity).searchStart(cell.getOriginQuery() + " " + cell.getSuggestWords().get(position).word, false, 2, "search_result", null);
                        V3Utils.newEvent(V3Utils.TYPE.CLICK, "search_result").put("group_id", cell.getSuggestWords().get(position).id).put("words_content", cell.getSuggestWords().get(position).word).put("words_source", "video_guide_search").put("words_position", position).put("query", cell.getOriginQuery()).put("query_id", cell.queryId).submit("trending_words_click");

                    }
                }
            });
        }
    }
}
