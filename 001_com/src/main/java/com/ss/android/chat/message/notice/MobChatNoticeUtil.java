/*
 * Event logging for chat popups. mobYesOrNoEvent sends talk_detail_popup with fixed video, click,
 * talkpage and popup fields, plus the action, user, session and popup type.
 */
package com.ss.android.chat.message.notice;

import com.ss.android.ugc.core.analytics.EventLogger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class MobChatNoticeUtil {

  /**
   * Logs a yes or no click in a chat popup.
   */
  public static void mobYesOrNoEvent(@ChoiceType String choiceType, @ChoiceType String actionType, long userId, String sessionId){
    Map<String, String> map = new HashMap<>();
    map.put("event_belong", "video");
    map.put("event_type", "click");
    map.put("event_page", "talkpage");
    map.put("event_module", "popup");
    // actionType goes to action_type and choiceType to popup_type; userId is sent as its decimal
    // string.
    map.put("action_type", actionType);
    map.put("user_id", String.valueOf(userId));
    map.put("session_id", sessionId);
    map.put("popup_type", choiceType);
    EventLogger.onEventV3("talk_detail_popup", map);
  }

  /**
   * Both annotations are source-only markers with no members, so they list no allowed values.
   */
  @Retention(RetentionPolicy.SOURCE)
  @interface FunctionType {
  }

  @Retention(RetentionPolicy.SOURCE)
  @interface ChoiceType {
  }

}
