/*
 * Keeps the Application instance in a static field once its base context is attached, so other
 * code can reach it through getPluginContext.
 */
package com.ss.android.ugc.live.shortvideo;

import android.app.Application;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MediaLibApplication extends Application {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Context PlugInContext = null;

    @Override
    public void attachBaseContext(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 16518, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 16518, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        super.attachBaseContext(context);
        PlugInContext = this;
    }

    /**
     * Returns null until attachBaseContext has run on this application.
     */
    public static Context getPluginContext() {
        return PlugInContext;
    }
}
