/*
 * Holds one int resource constant, title, in a class that cannot be instantiated.
 */
package com.bytedance.sso.lark;

final class id {
  public static final int title = 0x7f0912f2;

  private id() {
  }
}
