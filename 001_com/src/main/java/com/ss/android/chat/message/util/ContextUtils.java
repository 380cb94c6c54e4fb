package com.ss.android.chat.message.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.app.FragmentActivity;

public class ContextUtils {
  /**
   * Given a Context, try to return the containing FragmentActivity. The given
   * Context may itself be a FragmentActivity or it may be a ContextWrapper
   * chain that contains one. If there is no FragmentActivity in the chain,
   * an IllegalStateException is thrown.
   */
  public static FragmentActivity getActivity(Context context) throws IllegalStateException {
    while (context instanceof ContextWrapper) {
      if (context instanceof FragmentActivity) {
        return (FragmentActivity)context;
      }
      context = ((ContextWrapper)context).getBaseContext();
    }
    throw new IllegalStateException("The Context is not an FragmentActivity.");
  }
}
