/*
 * Renders a plain query suggestion, highlighting the typed query inside the suggested query
 * string. A tap runs the search through the SearchHandler given to the constructor, then logs
 * sug_query_click and a SugTracker click. It stores no item and sends no event on attach, so its
 * only show logging is SugTracker.trackShow in bind.
 */
package com.ss.android.ugc.live.search.sug.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.search.sug.model.item.SugItem;
import com.ss.android.ugc.live.search.sug.source.ColorStringUtils;
import com.ss.android.ugc.live.search.sug.source.SearchHandler;

public class SugSearchViewHolder extends BaseViewHolder2<SugItem> {
    @BindView(R.id.gbq)
    TextView searchName;
    private SearchHandler searchHandler;

    public SugSearchViewHolder(View itemView, SearchHandler searchHandler) {
        super(itemView);
        this.searchHandler = searchHandler;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(SugItem item, int position) {
        // Items without a search payload return early, and the row keeps its previous text and
        // listener.
        if (item == null || item.search == null) {
            return;
        }

        SugTracker.trackShow(item, position);

        // Highlights the occurrence of originQuery within the suggested queryString.
        searchName.setText(ColorStringUtils.getColorString(item.search.queryString, item.originQuery, ResourceUtils.getColor(R.color.apu)));

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearchClick(item, position, v);
            }
        });

    }

    /**
     * The search is started before the click is logged, and both read the same queryString.
     */
    final void onSearchClick(SugItem item, int position, View v) {
        searchHandler.doSearch(item.search.queryString);
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.FUNCTION, "search_sug").putModule("recommend").put("search_content", item.search.queryString).put("request_id", item.reqId).put("search_id", item.reqId).submit("sug_query_click");
        SugTracker.trackClick(item, position);
    }

}
