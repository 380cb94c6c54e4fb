/*
 * Builds click-analytics parameter maps for the conversation detail page and sends them through
 * EventLogger.onEventV3. mobShowDialogEvent logs which function entry was tapped, and
 * mobYesOrNoEvent logs the answer given in a popup.
 */
package com.ss.android.chat.detail;

import com.ss.android.ugc.core.analytics.EventLogger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class MobChatDetailUtil {
  /**
   * Source retention drops this marker at compile time, and it lists no allowed values, so it
   * documents the parameter but checks nothing.
   */
  @Retention(RetentionPolicy.SOURCE)
  @interface FunctionType {
  }

  public static void mobShowDialogEvent(@FunctionType String dialogType, long userId,
      String sessionId) {
    Map<String, String> params = new HashMap<>();
    params.put("event_belong", "video");
    params.put("event_type", "click");
    params.put("event_page", "talk_detail");
    params.put("event_module", "function");
    params.put("function_type", dialogType);
    params.put("user_id", String.valueOf(userId));
    params.put("session_id", sessionId);
    EventLogger.onEventV3("talk_detail_function", params);
  }

  @Retention(RetentionPolicy.SOURCE)
  @interface ChoiceType {
  }

  /**
   * The dialog type goes under popup_type here instead of function_type, and the answer goes under
   * action_type, so the two events share most keys but differ in these.
   */
  public static void mobYesOrNoEvent(@FunctionType String dialogType, @ChoiceType String choice,
      long userId,
      String sessionId) {
    Map<String, String> params = new HashMap<>();
    params.put("event_belong", "video");
    params.put("event_type", "click");
    params.put("event_page", "talk_detail");
    params.put("event_module", "popup");
    params.put("action_type", choice);
    params.put("user_id", String.valueOf(userId));
    params.put("session_id", sessionId);
    params.put("popup_type", dialogType);
    EventLogger.onEventV3("talk_detail_popup", params);
  }
}
