/*
 * Shows one line of contact text for a contacts entry in search, through a text view bound by
 * ButterKnife.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.search.model.SearchContactItem;

public class SearchContactViewHolder extends BaseViewHolder2<SearchContactItem> {
    @BindView(R.id.text)
    TextView contactDescription;

    public SearchContactViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(SearchContactItem item, int position) {
        // A null item clears the text, so a reused row shows nothing stale.
        if (item != null) {
            contactDescription.setText(item.getContactText());
        } else {
            contactDescription.setText("");
        }
    }
}
