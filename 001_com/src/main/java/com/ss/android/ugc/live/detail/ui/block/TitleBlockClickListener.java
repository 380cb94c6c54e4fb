/*
 * Click listener holding a DetailTitleBlock, a Media and a parameter map fixed at construction. A
 * click goes through TitleBlockClickLancet, which calls onClickDelegate, and so
 * showFlashRankDialog with those values and the view, then passes the view to ActionLogger.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.model.media.Media;

import java.util.Map;

final class TitleBlockClickListener implements View.OnClickListener {
    private final Media media;
    private final DetailTitleBlock titleBlock;

    private final Map params;

    TitleBlockClickListener(DetailTitleBlock detailTitleBlock, Media media2, Map params2) {
        this.titleBlock = detailTitleBlock;
        this.media = media2;
        this.params = params2;
    }

    public void onClickDelegate(View view) {
        this.titleBlock.showFlashRankDialog(this.media, this.params, view);
    }

    @Override
    public void onClick(View view) {
        TitleBlockClickLancet.onClickView(this, view);
    }
}
