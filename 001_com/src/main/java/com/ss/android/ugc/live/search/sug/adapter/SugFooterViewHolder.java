/*
 * Renders the footer of the suggestion list: a resource string with a highlighted, clickable part.
 * Tapping that part runs a search for the query passed to bind, through the SearchHandler given to
 * the constructor.
 */
package com.ss.android.ugc.live.search.sug.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.search.sug.source.ColorStringUtils;
import com.ss.android.ugc.live.search.sug.source.SearchHandler;

public class SugFooterViewHolder extends RecyclerView.ViewHolder {


    /**
     * Receives every footer search. The constructor stores it and never replaces it.
     */
    private SearchHandler searchHandler;
    @BindView(R.id.e_6)
    TextView bottomTitle;

    public SugFooterViewHolder(View itemView, SearchHandler searchHandler) {
        super(itemView);
        this.searchHandler = searchHandler;
        ButterKnife.bind(this, itemView);
    }


    /**
     * query is captured by the listener, so each rebind must pass the query that is current at
     * that point.
     */
    public void bind(final String query) {

        // LinkMovementMethod lets clickable spans inside the TextView receive taps; without it the
        // span's listener would not fire.
        bottomTitle.setMovementMethod(LinkMovementMethod.getInstance());
        bottomTitle.setText(ColorStringUtils.getColorString(ResourceUtils.getString(R.string.kro), ResourceUtils.getString(R.string.krq), ResourceUtils.getColor(R.color.ahb), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLinkClick(query,v);
            }
        }));
    }

    final void onLinkClick(String query,View view){
        searchHandler.doSearch(query);
    }
}
