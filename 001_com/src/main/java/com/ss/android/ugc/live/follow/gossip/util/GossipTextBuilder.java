/*
 * Builds styled CharSequences for gossip rows, one method each for follows, likes, comments and
 * comment likes, all from annotated string resources. Each method formats its resource with the
 * nicknames, plus a count where there is one. It then paints the whole text with a 14dp base size
 * and color. Finally it walks the Annotation spans: for key "style", the value "user" or "author"
 * picks which user and gossip item get bold, a highlight color and a UserProfileSpan over that
 * range. Name positions come only from the annotations, so the resources must mark them.
 */
package com.ss.android.ugc.live.follow.gossip.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Annotation;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.text.SpanFormatter;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.follow.gossip.model.gossipitem.GossipItem;
import com.ss.android.ugc.live.notice.span.UserProfileSpan;

public class GossipTextBuilder {
  private Context context;
  /**
   * Copied onto every UserProfileSpan this builder creates.
   */
  private String eventType;

  public GossipTextBuilder(Context context, String eventType) {
    this.context = context;
    this.eventType = eventType;
  }

  /**
   * Applies the default text size and color to the given range.
   */
  private void applyBaseStyle(SpannableString ssb, final int spanStart, final int spanEnd) {
    // dp2Px turns 14dp into pixels, which is the unit AbsoluteSizeSpan's one-argument constructor
    // takes.
    int fontSize = ResourceUtils.dp2Px(14.0F);
    AbsoluteSizeSpan sp14 = new AbsoluteSizeSpan(fontSize);
    ForegroundColorSpan commentColor = new ForegroundColorSpan(ResourceUtils.getColor(R.color.agx));
    // SPAN_EXCLUSIVE_EXCLUSIVE keeps the style from spreading to text inserted at either edge of
    // the range.
    ssb.setSpan(sp14, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    ssb.setSpan(commentColor, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
  }

  public CharSequence followText(User user, GossipItem gossip, int count) {
    // A null user becomes an empty name so formatting still has an argument.
    String nickName = user == null ? "" : user.getNickName();
    SpannedString xml = SpanFormatter.format(this.context.getText(R.string.jey), nickName, count);
    // The SpannableString copies xml's span objects at the same offsets, so annotations found in
    // ssb can be located with xml.getSpanStart and xml.getSpanEnd below.
    SpannableString ssb = new SpannableString(xml);
    // The base style covers everything first; name ranges are styled afterwards on top of it.
    applyBaseStyle(ssb, 0, xml.length());
    Annotation[] styledText =
        ssb.getSpans(0, ssb.length(), Annotation.class);
    // In follow text only style=user annotations are acted on; any other annotation keeps just the
    // base style.
    for (Annotation styleSpan : styledText) {
      String key = styleSpan.getKey();
      if ("style".equals(key)) {
        if ("user".equals(styleSpan.getValue())) {
          applyUserSpan(this.context, user, ssb, xml.getSpanStart(styleSpan), xml.getSpanEnd
              (styleSpan), gossip);
        }
      }
    }
    return ssb;
  }

  /**
   * Follows the same steps as followText, but with the like resource and the same user and count
   * arguments.
   */
  public CharSequence likeText(User user, GossipItem gossip, int count) {
    String nickName = user == null ? "" : user.getNickName();
    SpannedString xml = SpanFormatter.format(this.context.getText(R.string.jez), nickName, count);
    SpannableString ssb = new SpannableString(xml);
    applyBaseStyle(ssb, 0, xml.length());
    Annotation[] styledText =
        ssb.getSpans(0, ssb.length(), Annotation.class);
    for (Annotation styleSpan : styledText) {
      String key = styleSpan.getKey();
      if ("style".equals(key)) {
        if ("user".equals(styleSpan.getValue())) {
          applyUserSpan(this.context, user, ssb, xml.getSpanStart(styleSpan), xml.getSpanEnd
              (styleSpan), gossip);
        }
      }
    }
    return ssb;
  }

  /**
   * Two names are formatted in, the acting user and the author, with no count.
   */
  public CharSequence commentText(User user, GossipItem gossip, User author, GossipItem
      authorGossip) {
    Annotation[] styledText;
    String userName = user == null ? "" : user.getNickName();
    String authorName = author == null ? "" : author.getNickName();
    SpannedString xml = SpanFormatter.format(this.context.getText(R.string.jew),
        userName, authorName);
    SpannableString ssb = new SpannableString(xml);
    applyBaseStyle(ssb, 0, xml.length());
    styledText =
        ssb.getSpans(0, ssb.length(), Annotation.class);
    for (Annotation styleSpan : styledText) {
      String key = styleSpan.getKey();
      if ("style".equals(key)) {
        // "user" links the acting user with gossip, "author" links the author with authorGossip,
        // and any other value leaves only the base style.
        switch (styleSpan.getValue()) {
          case "user":
            applyUserSpan(this.context, user, ssb, xml.getSpanStart(styleSpan), xml.getSpanEnd
                (styleSpan), gossip);
            break;
          case "author":
            applyUserSpan(this.context, author, ssb, xml.getSpanStart(styleSpan), xml
                .getSpanEnd(styleSpan), authorGossip);
            break;
          default:
            break;
        }
      }
    }
    return ssb;
  }

  /**
   * Follows the same steps as commentText, but with the comment-like resource.
   */
  public CharSequence likeCommentText(User user, GossipItem gossip, User author, GossipItem
      authorGossip) {
    Annotation[] styledText;
    String userName = user == null ? "" : user.getNickName();
    String authorName = author == null ? "" : author.getNickName();
    SpannedString xml = SpanFormatter.format(this.context.getText(R.string.jf0),
        userName, authorName);
    SpannableString ssb = new SpannableString(xml);
    applyBaseStyle(ssb, 0, xml.length());
    styledText =
        ssb.getSpans(0, ssb.length(), Annotation.class);
    for (Annotation styleSpan : styledText) {
      String key = styleSpan.getKey();
      if ("style".equals(key)) {
        switch (styleSpan.getValue()) {
          case "user":
            applyUserSpan(this.context, user, ssb, xml.getSpanStart(styleSpan), xml.getSpanEnd
                (styleSpan), gossip);
            break;
          case "author":
            applyUserSpan(this.context, author, ssb, xml.getSpanStart(styleSpan), xml
                .getSpanEnd(styleSpan), authorGossip);
            break;
          default:
            break;
        }
      }
    }
    return ssb;
  }

  /**
   * New span objects are made on every call because setting one span instance on a second range
   * would move it rather than copy it.
   */
  private void applyUserSpan(Context context, User user, SpannableString ssb, int start, int
      end, GossipItem gossip) {
    StyleSpan bSpan = new StyleSpan(Typeface.BOLD);
    int fontSize = ResourceUtils.dp2Px(14.0F);
    AbsoluteSizeSpan sp14 = new AbsoluteSizeSpan(fontSize);

    // The profile span carries the given user and gossip item together with this builder's
    // eventType.
    UserProfileSpan userSpan = new UserProfileSpan(user, context);
    userSpan.setEventType(eventType);
    userSpan.setGossip(gossip);
    ForegroundColorSpan highlightColor = new ForegroundColorSpan(ResourceUtils.getColor(R.color
        .ahb));

    // All four spans cover [start, end); for a five-character name at offsets 0 to 5, each span
    // covers exactly those five characters and none of the surrounding text.
    ssb.setSpan(sp14, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    ssb.setSpan(userSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    ssb.setSpan(highlightColor, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    ssb.setSpan(bSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
  }
}
