/*
 * Shows a footer text line. bind sets the title only when it is non-empty, so a null or empty
 * title keeps the current text, and the position is ignored.
 */
package com.ss.android.ugc.live.notice.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.core.viewholder.BaseViewHolder2;

public class SimpleFooterViewHolder extends BaseViewHolder2<String> {

    @BindView(2131497282)
    TextView text;

    public SimpleFooterViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(String title, int position) {
        if (!TextUtils.isEmpty(title)) {
            text.setText(title);
        }
    }
}
