// Stand-in for the uikit library's status bar tint (not served by any registry).
package com.bytedance.ies.uikit.statusbar;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class WindowTintManager {
    private final View tintView;

    public WindowTintManager(Activity activity, View titleView, int titleHeight) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        tintView = new View(activity);
        int statusBarHeight = statusBarHeight(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                statusBarHeight, Gravity.TOP);
        tintView.setLayoutParams(params);
        tintView.setVisibility(View.GONE);
        decor.addView(tintView);
        if (titleView != null && titleView.getLayoutParams() != null && titleHeight > 0) {
            titleView.getLayoutParams().height = titleHeight + statusBarHeight;
            titleView.setPadding(titleView.getPaddingLeft(), titleView.getPaddingTop() + statusBarHeight,
                    titleView.getPaddingRight(), titleView.getPaddingBottom());
        }
    }

    private static int statusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintResource(int resId) {
        tintView.setBackgroundResource(resId);
    }
}
