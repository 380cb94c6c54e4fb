/*
 * Declares the app update operations: setup, automatic checks, forced updates and manual checks
 * for release or beta builds.
 */
package com.ss.android.ugc.core.depend.update;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ies.uikit.base.IComponent;

public interface IAppUpdater {

    void init();

    void checkAutoUpdate(Activity activity);

    void apiForceUpdate(Activity activity);

    void checkManualUpdate(Context context, IComponent component);

    void checkManualUpdateBeta(Context context, IComponent component);
}
