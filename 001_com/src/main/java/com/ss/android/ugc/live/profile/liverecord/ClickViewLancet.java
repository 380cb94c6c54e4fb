/*
 * Runs a RecordClickListener's click handler first and then passes the clicked view to
 * ViewClickRecorder.onViewClick with false.
 */
package com.ss.android.ugc.live.profile.liverecord;

import android.view.View;

import com.ss.android.ugc.core.operation.ViewClickRecorder;

public class ClickViewLancet { public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(RecordClickListener target, View view) { target.handleClick(view); ViewClickRecorder.onViewClick(view, false); } }
