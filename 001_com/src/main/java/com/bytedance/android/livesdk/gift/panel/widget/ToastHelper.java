/*
 * Builds toasts against the application context through a GiftPanelListWidget helper. It shows
 * them through ToastUtils.hookToast and ignores any Exception thrown while showing.
 */
package com.bytedance.android.livesdk.gift.panel.widget;

import android.content.Context;
import android.widget.Toast;

import com.ss.android.ugc.core.utils.ToastUtils;

public class ToastHelper {

  static Toast makeToast(Context context, CharSequence charSequence,
      int i) {

    // The application context is passed on instead of the caller's context.
    return GiftPanelListWidget.access$600(context.getApplicationContext(), charSequence, i);
  }

  static void showToast(Toast toast) {
    try {
      ToastUtils.hookToast(toast).show();
    } catch (Exception e) {
      // Failures while showing the toast are ignored.
    }
  }
}
