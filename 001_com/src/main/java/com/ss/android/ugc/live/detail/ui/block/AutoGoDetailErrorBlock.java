/*
 * Shows a retry view on the detail screen when loading fails, and hides it on success or when
 * tapped. onBlockReady attaches one observer to two network-state streams of the activity's
 * DetailListViewModel. A failed state builds the block, shows the view and submits a launch event;
 * a successful state hides it; null and other states are ignored. A tap goes through
 * RetryClickListener to onRetryClick, which puts go_detail_error_retry = 1 into the block data and
 * hides the view.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.arch.lifecycle.Observer;
import android.view.View;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.BlockType;
import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.detail.vm.DetailListViewModel;

public class AutoGoDetailErrorBlock extends ReusableViewBlock {

    @Override
    protected String getBlockTag() {
        return "AutoGoDetailErrorBlock";
    }

    private void submitLaunchEvent() {
        V3Utils.newEvent(V3Utils.TYPE.OTHER, "", "video_detail").submit("launch_video_block");
    }

    @Override
    protected void doOnViewCreated() {
        // Starts hidden, so only a failed network state can make it visible.
        mView.setVisibility(View.GONE);
        mView.setOnClickListener(new RetryClickListener(this));
    }

    final void onRetryClick(View v) {
        putData("go_detail_error_retry", 1);
        mView.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.hjt;
    }

    @Override
    protected BlockType getBlockType() {
        return BlockType.DefaultBlockType.INSTANCE;
    }

    @Override
    protected void onBlockReady() {
        Observer<NetworkStat> observer = (stat) -> {
            if (stat != null) {
                if (stat.isFailed()) {
                    initializeBlock();
                    mView.setVisibility(View.VISIBLE);
                    submitLaunchEvent();
                }
                else {
                    if (stat.isSuccess()) {
                        mView.setVisibility(View.GONE);
                    }
                }
            }
        };
        DetailListViewModel viewModelActivity = getViewModelActivity(DetailListViewModel.class);

        // Both streams share one observer, so a failure on either shows the view and a success on
        // either hides it.
        viewModelActivity.autoGoDetailNetWorkstate().observe(getLifeCyclerOwner(), observer);
        viewModelActivity.oneDrawNetWorkState().observe(getLifeCyclerOwner(), observer);
    }

}
