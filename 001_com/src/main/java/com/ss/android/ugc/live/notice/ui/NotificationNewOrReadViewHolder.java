/*
 * Shows a single text row whose string depends on the notification item's type: 98 uses NEW_TAG,
 * 99 READ_TAG and 1000 TOP_TAG. The view is bound through ButterKnife in the constructor, and bind
 * only sets text.
 */
package com.ss.android.ugc.live.notice.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.notice.model.NotificationItem;

/**
 * The three strings are resolved once, when the class is initialized, so ResourceUtils must
 * already have a context by the class's first use.
 */
public class NotificationNewOrReadViewHolder extends NotificationViewHolder {    public static final String NEW_TAG = ResourceUtils.getContext().getResources().getString(R.string.k0x);
    public static final String READ_TAG = ResourceUtils.getContext().getResources().getString(R.string.k_w);
    public static final String TOP_TAG = ResourceUtils.getContext().getResources().getString(R.string.kvb);
    @BindView(2131495997)
    TextView mText;

    public NotificationNewOrReadViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(NotificationItem item) {
        // Any type other than 98, 99 or 1000 leaves the current text unchanged.
        if (item.getType() == 98) {
            this.mText.setText(NEW_TAG);
        } else if (item.getType() == 99) {
            this.mText.setText(READ_TAG);
        } else if (item.getType() == 1000) {
            this.mText.setText(TOP_TAG);
        }

    }
}
