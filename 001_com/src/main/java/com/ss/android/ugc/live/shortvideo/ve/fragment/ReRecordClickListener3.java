/*
 * Click listener for one KaraokeReRecordSegmentFragment: onClick goes through
 * ReRecordClickListener3Lancet, which calls onClickTwin to run the fragment's
 * _lambda$initView$3$KaraokeReRecordSegmentFragment and then logs the click.
 */
package com.ss.android.ugc.live.shortvideo.ve.fragment;

import android.view.View;

final class ReRecordClickListener3 implements View.OnClickListener {
    private final KaraokeReRecordSegmentFragment fragment;

    ReRecordClickListener3(KaraokeReRecordSegmentFragment fragment) {
        this.fragment = fragment;
    }

    public void onClickTwin(View view) {
        fragment._lambda$initView$3$KaraokeReRecordSegmentFragment(view);
    }

    @Override
    public void onClick(View view) {
        ReRecordClickListener3Lancet.onClickView(this, view);
    }
}
