/*
 * Routes a view click first to the activity's own click handling and then to the click logger, in
 * that order.
 */
package com.ss.android.ugc.live.shortvideo.ve.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class NewKaraokeEditorInAudioModeActivity$_lancet {
private NewKaraokeEditorInAudioModeActivity$_lancet(){}
public static void onClickView(NewKaraokeEditorInAudioModeActivity inst,View view){
    inst.onClickTwin(view);
    ActionLogger.onViewClick(view, false);
}

}
