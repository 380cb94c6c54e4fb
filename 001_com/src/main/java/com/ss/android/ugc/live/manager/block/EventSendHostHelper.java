/*
 * Takes a host string typed by the user and checks its form. It then either points the
 * EventsSender singleton at the host and turns sending on, or clears the host and turns sending
 * off. The chosen host is saved under PreferenceKeys.EVENT_SENDER_HOST, and each outcome ends in a
 * toast.
 */
package com.ss.android.ugc.live.manager.block;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.EventsSender;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.live.setting2.PreferenceKeys;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EventSendHostHelper {


  /**
   * An empty host turns sending off and saves an empty value; any other host turns sending on.
   */
  private static void dispatchEventSendHost(String host) {
    if (TextUtils.isEmpty(host)) {
      disableEventSender(host);
    } else {
      enableEventSender(host);
    }
  }

  private static void enableEventSender(String host) {
    EventsSender.inst().setHost(host);
    EventsSender.inst().setSenderEnable(true);
    PreferenceKeys.EVENT_SENDER_HOST.setValue(host);
  }

  private static void disableEventSender(String host) {
    EventsSender.inst().setHost(host);
    EventsSender.inst().setSenderEnable(false);
    PreferenceKeys.EVENT_SENDER_HOST.setValue("");
  }


  public static void setEventSendHost(Context context, String eventSendHost) {
    if (context == null || eventSendHost == null) {
      return;
    }
    eventSendHost = eventSendHost.trim();
    String regexCompile = "^\\s*(.*?):(\\d+)\\s*$";
    Matcher matcher = Pattern.compile(regexCompile).matcher(eventSendHost);
    if (matcher.matches()) {// host:port form is used as is
      dispatchEventSendHost(eventSendHost);
      IESUIUtils.displayToast(context, R.string.j_b);
    } else if (TextUtils.isEmpty(eventSendHost)) {
      dispatchEventSendHost("");
      IESUIUtils.displayToast(context, R.string.j_9);
    } else {// anything else must be an http or https url
      if (AppConfig2.IS_I18N && eventSendHost.endsWith("/")) {
        eventSendHost = eventSendHost.substring(0, eventSendHost.length() - 1);
      }
      // Input like "abc" only gets a toast; the sender and the saved host stay as they were.
      if (!eventSendHost.startsWith("https://") && !eventSendHost.startsWith("http://")) {
        IESUIUtils.displayToast(context, R.string.j__);
      } else {
        dispatchEventSendHost(eventSendHost);
        IESUIUtils.displayToast(context, R.string.j_b);
      }
    }

  }
}
