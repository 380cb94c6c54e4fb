/*
 * One shared click listener for player controller views; onClickInternal hands the view to
 * DetailPlayerControllerBlock.handleControllerClick.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

final class DetailPlayerControllerClickListener implements View.OnClickListener {
    static final View.OnClickListener INSTANCE = new DetailPlayerControllerClickListener();

    private DetailPlayerControllerClickListener() {
    }

    @Override
    public void onClick(View view) {
        // 经由 OperationContextLancet 转发，先执行原点击逻辑再记录点击
        OperationContextLancet.onClickView(this, view);
    }

    public void onClickInternal(View view) {
        DetailPlayerControllerBlock.handleControllerClick(view);
    }
}
