/*
 * Section header row in the collection list; bind sets its text from a CommuTitleItem and ignores
 * any other item type.
 */
package com.ss.android.ugc.live.profile.communitycollect.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.viewholder.BaseViewHolder;
import com.ss.android.ugc.live.profile.communitycollect.model.CollectItem;
import com.ss.android.ugc.live.profile.communitycollect.model.CommuTitleItem;

public class CommuCollectTitleViewHolder extends BaseViewHolder<CollectItem> {
    @BindView(R.layout.hsf)
    ViewGroup container;
    @BindView(2131495134)
    TextView mTextView;

    public CommuCollectTitleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(CollectItem item, int position) {
        if (item instanceof CommuTitleItem) {
            // Other item types keep the previous text, because bind does nothing for them.
            this.mTextView.setText(((CommuTitleItem) item).getTitleText());
        }
    }
}
