/*
 * Forwards taps on the promotion entry to the holder's onHeadlineClick, together with the
 * promotion settings captured when the success state was shown; onClick goes through
 * ViewClickLancet, which also logs the click.
 */
package com.ss.android.ugc.live.follow.publish.adapter;

import android.view.View;

import com.ss.android.ugc.live.setting.model.PromotionSettings;

/**
 * <p>
 * 支持 AOP 的 promoteClickListener 封装
 * </p>
 */
final class PromotionClickListener implements View.OnClickListener {

    private final AbsVideoUploadViewHolder holder;
    private final PromotionSettings settings;

    PromotionClickListener(AbsVideoUploadViewHolder holder, PromotionSettings settings) {
        this.holder = holder;
        this.settings = settings;
    }

    public void dispatchClick(View view) {
        holder.onHeadlineClick(settings, view);
    }

    @Override
    public void onClick(View view) {
        ViewClickLancet.onClickView(this, view);
    }
}
