/*
 * Click target for highlighted notice text. A tap logs a click event when the url yields a numeric
 * user id and a type. It then lets ChatNoticeUtils handle the url. If that does not handle it, a
 * report_reason url opens a report for the message id taken from its query.
 */
package com.ss.android.chat.message.notice;

import android.content.Context;
import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ss.android.chat.message.util.ChatNoticeUtils;
import com.ss.android.chat.report.ChatReportViewModel;
import com.ss.android.ugc.core.analytics.EventLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NoticeSpan extends ClickableSpan {
  private Context context;
  private String url;
  private String sessionId;
  private ChatReportViewModel reportViewModel;

  @Override
  public void updateDrawState(TextPaint ds) {
    ds.setUnderlineText(false);
  }

  @Override
  public void onClick(View widget) {
    if (!TextUtils.isEmpty(this.url)) {
      String userId = ChatNoticeUtils.getIChatNoticeUserId(this.url);
      String type = ChatNoticeUtils.getIChatNoticeType(this.url);
      // -1 marks a missing or non-numeric user id; Long.parseLong also throws
      // NumberFormatException for null, so a null id lands here too.
      long uid = -1;
      try {
        uid = Long.parseLong(userId);
      } catch (NumberFormatException e) {
      }
      if (uid != -1 && !TextUtils.isEmpty(type)) {
        // A follow notice logs a v3 follow event and a second event with empty request_id, log_pb
        // and source. Any other type logs talkpage_notice with the type as function_type.
        if (TextUtils.equals(type, "follow")) {
          Map<String, String> map = new HashMap<>();
          map.put("event_belong", "relation");
          map.put("event_type", "click");
          map.put("event_page", "talkpage");
          map.put("event_module", "dialogue");
          map.put("user_id", userId);
          map.put("session_id", sessionId);
          map.put("_staging_flag", "1");
          EventLogger.onEventV3("follow", map);
          JSONObject followExtra = new JSONObject();
          try {
            followExtra.put("request_id", "");
            followExtra.put("log_pb", "");
            followExtra.put("source", "");
          } catch (Exception e) {
          }
          EventLogger.onEvent(context, "follow", "talkpage", uid, 0, followExtra);
        } else {
          Map<String, String> map = new HashMap<>();
          map.put("event_belong", "video");
          map.put("event_type", "click");
          map.put("event_page", "talkpage");
          map.put("event_module", "dialogue");
          map.put("function_type", type);
          map.put("user_id", userId);
          map.put("session_id", sessionId);
          EventLogger.onEventV3("talkpage_notice", map);
        }
      }
      // Handling does not depend on logging: the url is still handled when no event was logged.
      if (!ChatNoticeUtils.handleUrl(context, sessionId, url)) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (TextUtils.equals("report_reason", host)) {
          long messageId = 0;
          try {
            // A missing or non-numeric object_id leaves the message id at 0, and the report is
            // still sent.
            messageId = Long.parseLong(uri.getQueryParameter("object_id"));
          } catch (NumberFormatException e) {
          }
          reportViewModel.report(context, sessionId, messageId);
        }
      }
    }
  }

  public NoticeSpan(Context context, ChatReportViewModel reportViewModel, String url, String sessionId) {
    this.context = context;
    this.reportViewModel = reportViewModel;
    this.url = url;
    this.sessionId = sessionId;
  }
}
