package com.ss.android.chat.detail.view;

import android.app.Dialog;

/**
 * Shows a dialog, swallowing any exception thrown while showing it.
 */
public class SafeDialogs {
  /**
   * A null dialog is also swallowed, because the resulting NullPointerException is caught.
   */
  static void show(Dialog dialog) {
    try {
      dialog.show();
    } catch (Throwable ignored) {
    }
  }
}
