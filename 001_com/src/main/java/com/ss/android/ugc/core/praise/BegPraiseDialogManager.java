/*
 * Declares how callers set a show flag for a channel and then show the praise dialog in an
 * activity.
 */
package com.ss.android.ugc.core.praise;

import android.support.v4.app.FragmentActivity;

public interface BegPraiseDialogManager {
    @interface Channel {
    }

    void updateShowFlag(@BegPraiseDialogManager.Channel int channel);

    void showBegPraiseDialog(FragmentActivity activity);
}
