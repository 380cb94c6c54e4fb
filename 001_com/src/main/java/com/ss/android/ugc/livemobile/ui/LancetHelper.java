/*
 * Supplies the inflater and click routing for ChangeMobileFragment. The inflater type depends on a
 * quality setting, and each click runs the fragment's handler and then logs the view click.
 */
package com.ss.android.ugc.livemobile.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LancetHelper {
    static LayoutInflater createInflater( Context context ) {
        boolean enable = false;
        try {
            // Any failure while reading the setting leaves enable false, so inflation falls back
            // to the standard LayoutInflater.
            enable = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch ( Throwable t ) {
        }
        if ( enable ) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater( context );
        } else {
            return LayoutInflater.from( context );
        }

    }

    public static void onClickView(ChangeMobileFragment fragment, View view ) {
        // The fragment handles the click first; the view click is logged afterwards.
        fragment.handleClick( view );
        ActionLogger.onViewClick( view, false );
    }


}
