/*
 * Builds toasts from the application context and shows them through ToastUtils.hookToast. Any
 * exception thrown while showing is caught and dropped, so it never reaches the caller.
 */
package com.ss.android.ugc.live.shortvideo.karaok.ui;

import android.content.Context;
import android.widget.Toast;

import com.ss.android.ugc.core.utils.ToastUtils;

public class ToastLancet {

  private ToastLancet() {
  }

  static Toast makeText(Context context, CharSequence msg, int duration){
    return Toast.makeText(context.getApplicationContext(), msg, duration);
  }


  static void toastShow(Toast toast) {
    try {
      Toast t = (Toast) toast;
        ToastUtils.hookToast(t).show();
    } catch (Exception e) {
    }
  }
}
