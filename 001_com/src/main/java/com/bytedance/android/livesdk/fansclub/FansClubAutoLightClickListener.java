/*
 * Carries one row's auto-renewal value and fan-club item from bind to a tap. onClick goes through
 * FansClubOnClickLancet, which calls dispatchOnClick to open the holder's confirm dialog and then
 * logs the click with ActionLogger.
 */
package com.bytedance.android.livesdk.fansclub;

import android.view.View;

import com.bytedance.android.livesdk.chatroom.model.FansClubList;

final class FansClubAutoLightClickListener implements View.OnClickListener {
    private final FansClubAutoLightAdapter.FansClubViewHolder holder;
    private final int autoRenewal;
    private final FansClubList.Item fansClub;

    FansClubAutoLightClickListener(FansClubAutoLightAdapter.FansClubViewHolder holder, int autoRenewal,
                                   FansClubList.Item fansClub) {
        this.holder = holder;
        this.autoRenewal = autoRenewal;
        this.fansClub = fansClub;
    }

    public void dispatchOnClick(View view) {
        holder.showAutoRenewDialog(this.autoRenewal, this.fansClub, view);
    }

    @Override
    public void onClick(View view) {
        FansClubOnClickLancet.onClickView(this, view);
    }
}
