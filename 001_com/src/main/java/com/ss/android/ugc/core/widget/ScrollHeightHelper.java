/*
 * Gives the status view's minimum scroll height, which is zero whatever config is passed.
 */
package com.ss.android.ugc.core.widget;

public abstract class ScrollHeightHelper {
  public static int getMinScrollHeightForStatusView(ScrollHelper.Config mConfig) {

    return 0;
  }
}
