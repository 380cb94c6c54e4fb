/*
 * Turns a chat notice into coloured, clickable text. loadHighLight walks the notice's highlight
 * entries. An entry with tagged highlight text is expanded into a shared builder by
 * appendHighLights; an entry without tags instead marks its start and end range in the plain
 * notice text. setHighLightSpan puts a colour span and a NoticeSpan on each range. A show event is
 * logged for each entry whose url yields a user id and a type.
 */
package com.ss.android.chat.message.notice;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.chat.message.util.ChatNoticeUtils;
import com.ss.android.chat.model.HighlightData;
import com.ss.android.chat.model.HighlightedText;
import com.ss.android.chat.report.ChatReportViewModel;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ALogWrapper;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.model.chat.IChatGroupItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HighLightUtil {
  public static void loadHighLight(TextView noticeView, ChatReportViewModel reportViewModel, HighlightedText noticeData, IChatGroupItem groupItem){
    String text = noticeData.text();
    // An empty text or a missing group item leaves the view untouched.
    if(!TextUtils.isEmpty(text) && groupItem != null) {
      SpannableString spannableString = new SpannableString(text);
      CharSequence contentText = spannableString;
      // The builder is shared by all entries, so tagged text from several entries is joined in
      // order. If it stays empty, the plain text with its range spans is shown instead.
      SpannableStringBuilder highLightBuilder = new SpannableStringBuilder("");
      List<HighlightData> highLightDataList = noticeData.highLight();
      for (HighlightData iterator :  highLightDataList) {
        if (iterator == null) {
          continue;
        }

        // Entries with neither a schema url nor a schema list get no span and no show event.
        if (TextUtils.isEmpty(iterator.getSchemaUrl()) && CollectionUtils.isEmpty(iterator.getSchemaList())) {
          continue;
        }

        // The start..end range of the plain text is used only when appendHighLights found no tag
        // pair in this entry.
        if (!appendHighLights(noticeView.getContext(), reportViewModel, iterator, groupItem, highLightBuilder))  {
          setHighLightSpan(noticeView.getContext(), reportViewModel,
                  spannableString, iterator.getSchemaUrl(), groupItem,
                  iterator.getStart(), iterator.getEnd());
        }

        String url = iterator.getSchemaUrl();
        String userId = ChatNoticeUtils.getIChatNoticeUserId(url);
        String type = ChatNoticeUtils.getIChatNoticeType(url);
        // Log a show event for notices that carry a user id and a type
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(type)) {
          Map<String, String> map = new HashMap<>();
          map.put("event_belong", "video");
          map.put("event_type", "show");
          map.put("event_page", "talkpage");
          map.put("event_module", "dialogue");
          map.put("user_id", userId);
          map.put("session_id", groupItem.getSessionId());
          map.put("notice_type", type);
          EventLogger.onEventV3("talkpage_notice", map);
        }
      }

      // LinkMovementMethod lets the NoticeSpan click handlers receive taps, and a transparent
      // highlight colour hides the pressed background.
      noticeView.setMovementMethod(LinkMovementMethod.getInstance());
      noticeView.setHighlightColor(Color.TRANSPARENT);
      noticeView.setText(TextUtils.isEmpty(highLightBuilder) ? contentText : highLightBuilder);
    }

  }

  /**
   * Returns true if the regex found at least one tag pair, even when every inner text was empty.
   * For "Follow <highlight>Ann</highlight> now" it appends "Follow ", then "Ann" with its spans,
   * then " now".
   */
  private static boolean appendHighLights(Context context, ChatReportViewModel reportViewModel, HighlightData iterator, IChatGroupItem groupItem, SpannableStringBuilder highLightBuilder) {
    int start = 0;
    int nextAppendIndex = 0;
    int currentIndex = 0;
    boolean result = false;
    String highLightText = iterator.getHighlightText();
    if (TextUtils.isEmpty(highLightText)) {
      return result;
    }

    // The match is non-greedy, so each tag pair matches on its own instead of one span running
    // from the first opening tag to the last closing tag.
    Pattern pattern = Pattern.compile("<highlight>(.*?)</highlight>");
    Matcher matcher = pattern.matcher(highLightText);

    while (matcher.find()) {
      String found = matcher.group(1);
      start = matcher.start();
      int end = matcher.end();
      //如果正则表达式没有匹配到，上面判断存在可能为负值或者0。SpannableString不允许的
      if (end > start && end > 0 && !TextUtils.isEmpty(found)) {
        // Copies the untagged text since the previous match. When a match's inner text is empty,
        // neither it nor the text before it is copied, yet the index still moves past it.
        String beforeAppend = highLightText.substring(nextAppendIndex, start);
        highLightBuilder.append(beforeAppend);
        SpannableString spannableString = new SpannableString(found) ;
        String schemaUrl = iterator.getSchemaUrl();
        // Without a schema url, use the schema list entry at this match's position
        if (TextUtils.isEmpty(schemaUrl) && iterator.getSchemaList() != null) {
          if (currentIndex < iterator.getSchemaList().size()) {
           schemaUrl = iterator.getSchemaList().get(currentIndex);
          }
        }
        // The span covers the whole inner text, from 0 to its length, in its own SpannableString.
        setHighLightSpan(context, reportViewModel, spannableString, schemaUrl, groupItem, 0, found.length());
        highLightBuilder.append(spannableString);

      }
      result = true;
      nextAppendIndex = end;
      currentIndex ++ ;
    }

    // The tail after the last match is added only if some match ended before the end of the text.
    if (nextAppendIndex > 0 && nextAppendIndex < highLightText.length()) {
      String beforeAppend = highLightText.substring(nextAppendIndex);
      highLightBuilder.append(beforeAppend);
    }

    return result;
  }

  private static void setHighLightSpan(Context context, ChatReportViewModel reportViewModel, SpannableString contentText, String highLightUrl, IChatGroupItem groupItem, int start, int end) {
    // Ranges that are empty, negative or past the end of the text are logged and skipped, since
    // setSpan would reject them.
    if (end <= start || start < 0 || end > contentText.length()) {
      ALogWrapper.e("IM_LOG", "HighLightUtil highLight error " + start +", end: " + end+", text: " + contentText);
      return;
    }
    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.aje));
    NoticeSpan noticeSpan;
    // Both spans cover the same range: the colour comes from R.color.aje, and the click handler is
    // bound to the url and the group's session id.
    noticeSpan = new NoticeSpan(context, reportViewModel, highLightUrl, groupItem.getSessionId());
    contentText.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    contentText.setSpan(noticeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

  }

}
