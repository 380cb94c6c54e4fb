/*
 * Shows a folded group row with its tip text; tapping it asks the shared notification view model
 * to expand the group. The view model comes from the factory at click time, so a click before the
 * factory holds one does nothing.
 */
package com.ss.android.ugc.live.notice.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.notice.model.NotificationItem;
import com.ss.android.ugc.live.notice.util.NoticeValidator;
import com.ss.android.ugc.live.notice.viewmodel.NotificationViewModelFactory;

public class NotificationFoldedViewHolder extends NotificationViewHolder {

    @BindView(R.layout.c2t)
    TextView foldedNum;
    NotificationItem item;
    NotificationViewModelFactory notificationViewModelFactory;


    public NotificationFoldedViewHolder(View itemView, NotificationViewModelFactory notificationViewModelFactory) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.notificationViewModelFactory = notificationViewModelFactory;
    }

    @Override
    public void bind(NotificationItem item) {

        // Invalid items are ignored and leave the previous tip text and click listener in place.
        if (!NoticeValidator.isValid(item)) {
            return;
        }
        this.item = item;
        this.foldedNum.setText(this.item.getContent().getMessageTips());
        this.itemView.setOnClickListener(new FoldedClickListener(this, item));
    }

    /**
     * Looks the view model up on every click instead of caching it, and skips the expand when the
     * factory has none yet.
     */
    final void onFoldClicked(NotificationItem item, View view) {
        if (notificationViewModelFactory.getNotificationViewModel() != null) {
            this.notificationViewModelFactory.getNotificationViewModel().showFold(item);
        }
    }
}
