/*
 * Shows one text line for an empty list: bind puts the given title into the text view, a null or
 * empty title leaves whatever text was already there, and the position is not used.
 */
package com.ss.android.ugc.live.notice.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;

public class SimpleEmptyTextViewHolder extends BaseViewHolder2<String> {

    @BindView(R.layout.hxl)
    TextView emptyTv;

    public SimpleEmptyTextViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(String title, int position) {
        if (!TextUtils.isEmpty(title)) {
            emptyTv.setText(title);
        }
    }
}
