/*
 * Fragment for the karaoke hot board that builds its view from blocks instead of a layout
 * resource. onCreateView creates a GestureBlock root holding a slide-to-dismiss block, a
 * coordinator group and a toolbar, then builds the view tree. The coordinator group places an
 * image header above a scrolling board. The activity may inject a LifecycleAsyncInflater before
 * onCreateView; otherwise the fragment creates its own, and that inflater's single-thread executor
 * schedules block work. On foldable screens, configuration changes reach the blocks as an event.
 */
package com.ss.android.ugc.live.ksong;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.injection.InjectableFragment;
import com.ss.android.ugc.core.lightblock.CoordinatorBlockGroup;
import com.ss.android.ugc.core.lightblock.GestureBlock;
import com.ss.android.ugc.core.screen.FoldableScreen;
import com.ss.android.ugc.core.ui.SingleFragmentActivity;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.hashtag.union.block.HashTagSlideDismissBlock;
import com.ss.android.ugc.live.ksong.block.KSongHotBoardBlock;
import com.ss.android.ugc.live.ksong.block.KSongHotImgBlock;
import com.ss.android.ugc.live.ksong.block.KSongHotToolbarBlock;

public class KSongHotFragment extends InjectableFragment implements SingleFragmentActivity.SupportAsyncInflate {
    GestureBlock blockContainer;
    private LifecycleAsyncInflater asyncInflater;

    @Override
    public int getLayoutId() {
        // Returns 0 because there is no layout resource; the view comes from blockContainer.build
        // in onCreateView.
        return 0;
    }

    @Override
    public boolean needAsyncInflate() {
        // Declines asynchronous inflation, since the view is assembled synchronously from blocks
        // in onCreateView.
        return false;
    }

    @Override
    public void setAsyncLayoutInflater(LifecycleAsyncInflater asyncInflater) {
        this.asyncInflater = asyncInflater;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (FoldableScreen.isFoldableScreen()) {
            // blockContainer is assigned only in onCreateView, so this needs the view to exist
            // before a configuration change arrives.
            blockContainer.notifyData("configuration_changed_event");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new root block is created on each onCreateView call and replaces any earlier one.
        blockContainer = new GestureBlock(this);
        // Falls back to an inflater tied to this fragment's lifecycle when none was passed in
        // through setAsyncLayoutInflater.
        if (asyncInflater == null) {
            asyncInflater = LifecycleAsyncInflater.of(getContext(), this);
        }
        blockContainer.setSingleThreadScheduler(asyncInflater.getSingleThreadExecutor());
        blockContainer.supportGesture(true);
        blockContainer.addBlock(new HashTagSlideDismissBlock());

        CoordinatorBlockGroup coordinatorBlockGroup = new CoordinatorBlockGroup();
        // The top padding of the bmb dimension pushes the image header down, and the header sits
        // above the scroll group that holds the board.
        coordinatorBlockGroup.getHeadBlockGroup()
                .setPadding(0, ResourceUtils.getDimension(R.dimen.bmb), 0, 0)
                .addBlock(new KSongHotImgBlock());
        coordinatorBlockGroup.getScrollBlockGroup().addBlock(new KSongHotBoardBlock());
        blockContainer.addBlock(coordinatorBlockGroup);
        blockContainer.addBlock(new KSongHotToolbarBlock());
        return blockContainer.build(-3);
    }


}
