/*
 * Click listener tied to one selected-video holder and the clip bound to it. A click passes
 * through VideoClickLancet for logging and then calls the holder's onItemClick with that clip.
 */
package com.ss.android.ugc.live.tools.album.adapter;

import android.view.View;

import com.ss.android.ugc.live.shortvideo.model.MultiCutVideoModel;

final class VideoItemClickListener implements View.OnClickListener {
    private final SelectedVideoAdapter.SeletedVideoViewHolder holder;
    private final MultiCutVideoModel video;
    VideoItemClickListener(SelectedVideoAdapter.SeletedVideoViewHolder holder, MultiCutVideoModel multiCutVideoModel) {
        this.holder = holder;
        this.video = multiCutVideoModel;
    }

    @Override
    public void onClick(View v) {
        VideoClickLancet.onClickView(this, v);
    }

    public void onItemClick(View view) {
        holder.onItemClick(video, view);
    }
}
