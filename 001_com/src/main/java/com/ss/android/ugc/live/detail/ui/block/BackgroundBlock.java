/*
 * A reusable background block: it inflates its layout and, on API 19 and above, sets the height of
 * one child view to the status bar height.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.BlockType;
import com.ss.android.ugc.core.utils.StatusBarUtils2;

public class BackgroundBlock extends ReusableViewBlock {


    @Override
    protected String getBlockTag() {
        return "BackgroundBlock";
    }

    /**
     * Opts this block into reusing its inflated view.
     */
    @Override
    public boolean enableReuseView() {
        return true;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.hio;
    }

    @Override
    protected BlockType getBlockType() {
        return BlockType.AdBottomBlockType.INSTANCE;
    }

    @Override
    protected void doOnViewCreated() {
        // Below KitKat the child keeps the height given in the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = StatusBarUtils2.getStatusBarHeight(getContext());
            View lifeClose = getView().findViewById(R.id.etv);
            ViewGroup.LayoutParams layoutParams = lifeClose.getLayoutParams();
            // Only the height is changed; width and the other params from the layout are kept.
            layoutParams.height = statusBarHeight;
            lifeClose.setLayoutParams(layoutParams);
        }
    }
}
