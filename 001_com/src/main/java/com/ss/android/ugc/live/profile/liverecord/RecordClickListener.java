/*
 * Click listener for the fan strip: onClick goes through ClickViewLancet, which calls handleClick
 * to open the fragment's ranking page and then records the click.
 */
package com.ss.android.ugc.live.profile.liverecord;

import android.view.View;

final class RecordClickListener implements View.OnClickListener { private final LiveRecordFragment fragment; RecordClickListener(LiveRecordFragment fragment) { this.fragment = fragment; } public void handleClick(View view) { fragment.onRankClick(view); } @Override public void onClick(View view) { ClickViewLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view); } }
