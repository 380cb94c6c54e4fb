/*
 * Holds integer resource identifiers for six view ids as compile-time constants. The private
 * constructor prevents instantiation.
 */
package com.bytedance.dataplatform.panel;

final class id {
  public static final int icon = 0x7f0908bb;
  public static final int line1 = 0x7f090aec;
  public static final int line3 = 0x7f090aee;
  public static final int status_bar_latest_event_content = 0x7f0911ec;
  public static final int text = 0x7f091291;
  public static final int title = 0x7f0912f2;

  private id() {}
}
