/*
 * Click listener bound to one tab of the bottom widget. onClick goes through GiftTabClickLancet,
 * which calls handleClick, which passes both the stored tab and the view to the owning tab
 * holder's onTabClick.
 */
package com.bytedance.android.livesdk.gift.dialog.view;

import android.view.View;

final class GiftTabClickListener implements View.OnClickListener {

    /**
     * Fixed at construction, so each tab view needs its own listener instance.
     */
    private final LiveGiftBottomWidget.GiftTab tab;
    private final LiveGiftBottomWidget.LiveGiftTabViewHolder owner;

    GiftTabClickListener(LiveGiftBottomWidget.LiveGiftTabViewHolder owner, LiveGiftBottomWidget.GiftTab tab) {
        this.owner = owner;
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        GiftTabClickLancet.onClickView(this, v);
    }

    public void handleClick(View v) {
        owner.onTabClick(tab, v);
    }
}
