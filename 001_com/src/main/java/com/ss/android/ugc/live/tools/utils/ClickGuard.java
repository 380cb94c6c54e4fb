/*
 * Suppresses repeated clicks using static, process-wide state: a click counts as a repeat only if
 * it has the same key as the previous click and comes within the window after the last accepted
 * one.
 */
package com.ss.android.ugc.live.tools.utils;

public class ClickGuard {
  private static long lastClickTime;
  private static int lastClickKey = -1;
  private static long defaultDuration = 500;

  public static long getDefaultDuration() {
    return defaultDuration;
  }

  public static void setDefaultDuration(long defaultDuration) {
    ClickGuard.defaultDuration = defaultDuration;
  }

  private static void updateClickKey(int clickKey) {
    if (lastClickKey != clickKey) {
      lastClickKey = clickKey;
      // Switching keys resets the time to 0, so the first click on a new key is never a repeat.
      lastClickTime = 0;
    }
  }

  public static boolean isDoubleClick(int clickKey) {
    updateClickKey(clickKey);
    return isWithinDuration(defaultDuration);
  }

  private static boolean isWithinDuration(long duration) {
    long currentTime = System.currentTimeMillis();
    // With the 500 ms default, clicks at 0, 300 and 600 ms return false, true and false, because
    // the 300 ms click does not move the window.
    boolean withinDuration = (currentTime - lastClickTime < duration);
    if (!withinDuration) {
      lastClickTime = currentTime;
    }
    return withinDuration;
  }

  public static boolean isDoubleClick(int clickKey, long duration) {
    updateClickKey(clickKey);
    return isWithinDuration(duration);
  }
}
