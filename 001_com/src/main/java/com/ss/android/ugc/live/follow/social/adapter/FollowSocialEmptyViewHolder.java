/*
 * View holder for the list's empty state. It shows the tip text that the data source last stored,
 * and the layout's default text stays in place when there is none.
 */
package com.ss.android.ugc.live.follow.social.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.follow.social.data.FollowSocialDataSource;

public class FollowSocialEmptyViewHolder extends BaseViewHolder2<Object> {
    private FollowSocialDataSource dataSource;
    @BindView(R.id.g64) TextView userTip;

    public FollowSocialEmptyViewHolder(View itemView, FollowSocialDataSource dataSource) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.dataSource = dataSource;
    }


    @Override
    public void bind(Object obj, int position) {
        // When no data source was injected, the row keeps the layout's default text.
        if (dataSource == null) {
            return;
        }
        // The tip is only filled in after a page response has set it. Until then, or when it is
        // empty, the existing text stays.
        if (!TextUtils.isEmpty(dataSource.emptyTips())) {
            userTip.setText(dataSource.emptyTips());
        }
    }
}
