/*
 * Shares the app's install package from an activity when sharing is available.
 */
package com.ss.android.ugc.core.depend.share;

import android.app.Activity;

public interface IApkShareLet {
    boolean isApkShareAvailable();

    boolean shareApk(Activity activity);
}
