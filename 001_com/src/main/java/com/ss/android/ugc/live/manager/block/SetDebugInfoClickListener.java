/*
 * Click listener bound to a SetDebugInfoBlock. onClick goes through SetDebugInfoClickLancet, which
 * calls handleClick, so the block's onCopyClick runs before ActionLogger records the click.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;

final class SetDebugInfoClickListener implements View.OnClickListener {
    private final SetDebugInfoBlock setDebugInfoBlock;

    SetDebugInfoClickListener(SetDebugInfoBlock setDebugInfoBlock) {
        this.setDebugInfoBlock = setDebugInfoBlock;
    }

    @Override
    public void onClick(View view) {
        SetDebugInfoClickLancet.onClickView(this, view);
    }

    public void handleClick(View view) {
        setDebugInfoBlock.onCopyClick(view);
    }
}
