// Stand-in for the uikit library's app activity base (not served by any registry).
package com.bytedance.ies.uikit.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class SSActivity extends AbsActivity {
    private static WindowFocusChangeListener windowFocusListener;

    protected int mActivityAnimType = 0;

    public interface WindowFocusChangeListener {
        void onWindowFocusChanged(Activity activity, boolean hasFocus);
    }

    public static void setWindowFocusLisenter(WindowFocusChangeListener listener) {
        windowFocusListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTransUtils.startActivityAnim(this, mActivityAnimType);
        if (useImmerseMode() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setStatusBarColor();
    }

    /** Hook for subclasses that style the status bar; called at the end of onCreate. */
    protected void setStatusBarColor() {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        WindowFocusChangeListener listener = windowFocusListener;
        if (listener != null) {
            listener.onWindowFocusChanged(this, hasFocus);
        }
    }

    protected boolean useImmerseMode() {
        return false;
    }

    public int showToastType() {
        return 0;
    }

    public int getWindowsFlags() {
        Window window = getWindow();
        return window == null ? 0 : window.getAttributes().flags;
    }

    /** This stand-in never flattens the view hierarchy, so there is nothing to turn off. */
    public void requestDisableOptimizeViewHierarchy() {
    }
}
