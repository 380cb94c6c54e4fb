/*
 * Checks whether a view is attached to a window and computes its on-screen rectangle clipped to
 * the screen.
 */
package com.ss.android.ugc.core.utils;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

public class ViewUtils {
  public static boolean isViewAttachToWindow(View v) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      return v.isAttachedToWindow();
    } else {
      // Before KitKat, a non-null Handler stands in for attachment.
      return v.getHandler() != null;
    }
  }

  public static Rect getViewVisibleRectOnScreen(View v) {

    int[] pos = new int[2];
    v.getLocationOnScreen(pos);

    Rect rect = new Rect();
    rect.left = Math.max(0, pos[0]);
    rect.top = Math.max(0, pos[1]);
    // Example: a view at x = -50 with width 200 on a 1080-wide screen gives left 0 and right 150.
    rect.right = Math.min(ResourceUtils.getScreenWidth(), pos[0] + v.getWidth());
    rect.bottom = Math.min(ResourceUtils.getScreenHeight(), pos[1] + v.getHeight());
    return rect;
  }
}
