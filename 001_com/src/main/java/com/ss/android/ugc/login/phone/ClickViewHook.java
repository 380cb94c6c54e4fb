/*
 * Static hook for the country adapter's click listener. Because the listener's own handler runs
 * first, a click is reported to MobClickHelper only after that handler returns without throwing.
 */
package com.ss.android.ugc.login.phone;

import android.view.View;

import com.ss.android.ugc.core.operation.MobClickHelper;

public class ClickViewHook {
    // Runs the original click handler, then reports the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(SelectCountryActivity$SelectCountryAdapter$1 listener, View view) {
        listener.SelectCountryActivity$SelectCountryAdapter$1__onClick$___twin___(view);
        MobClickHelper.onViewClick(view,false);
    }
}
