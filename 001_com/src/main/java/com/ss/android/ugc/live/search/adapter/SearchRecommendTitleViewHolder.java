/*
 * Shows a string as a section title in a view bound through ButterKnife.
 */
package com.ss.android.ugc.live.search.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.R;

public class SearchRecommendTitleViewHolder extends BaseViewHolder2<String> {

    @BindView(R.id.title)
    TextView title;

    public SearchRecommendTitleViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @Override
    public void bind(String data, int position) {
        // Null or empty data sets empty text, so a recycled holder never keeps the previous title.
        if (!TextUtils.isEmpty(data)) {
            title.setText(data);
        } else {
            title.setText("");
        }
    }
}
