/*
 * Judges whether the soft keyboard is open by measuring how much of the bottom of the screen the
 * window's visible frame leaves out.
 */
package com.ss.android.ugc.live.detail.click;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

public class SoftKeyboardUtils {
    /**
     * 判断键盘是否开启
     */
    public static boolean isSoftKeyboardShow(Activity activity) {
        // A null activity, window, decor view or resources gives false.
        View rootView = null;
        if (activity != null && activity.getWindow() != null) {
            rootView = activity.getWindow().getDecorView();
        }
        if (rootView == null) {
            return false;
        }
        if (activity.getResources() == null) {
            return false;
        }

        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;//得到屏幕的高度
        int rootMinHeight = screenHeight / 4;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);//得到可见区域
        int diff = screenHeight - r.bottom;//得到底部被遮挡的高度
        // For example, a 2000-pixel-high screen gives a limit of 500. A visible frame ending at
        // 1300 hides 700 pixels, so the keyboard counts as open.
        return diff > rootMinHeight ;//被遮挡高度大于屏幕的1/4时认为键盘已弹出
    }
}
