/*
 * Click listener tied to one DetailBottomActionBlock; onClick hands off to
 * AvatarFollowClickLancet, which calls this listener's forwarding method to reach
 * block.onAvatarFollowClick and then logs the view click.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

final class AvatarFollowClickListener implements View.OnClickListener {
    private final DetailBottomActionBlock block;

    AvatarFollowClickListener(DetailBottomActionBlock block) {
        this.block = block;
    }

    public void DetailBottomActionBlock$$Lambda$108__onClick$___twin___(View view) {
        this.block.onAvatarFollowClick(view);
    }

    @Override
    public void onClick(View view) {
        AvatarFollowClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }
}
