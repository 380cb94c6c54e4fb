/*
 * Wraps the click handler of ProfileUpdateGuideTextViewHolder.UpdateGuideClickListener in a static
 * hook, so each handled click is also sent to ActionLogger.
 */
package com.ss.android.ugc.live.profile.viewholders;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ProfileUpdateGuideLancet {
    public ProfileUpdateGuideLancet() {
    }

    // Runs the original click handler, then reports the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(ProfileUpdateGuideTextViewHolder.UpdateGuideClickListener listener, View view) {
        // If this handler throws, ActionLogger never sees the click.
        listener.ProfileUpdateGuideTextViewHolder$bind$$inlined$apply$lambda$1__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
