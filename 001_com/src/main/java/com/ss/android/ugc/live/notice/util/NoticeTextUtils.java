/*
 * Builds the styled, clickable text shown for notification items: sender names, @-mentions, "more
 * users" links, time labels and a collapsed "view more" tail. Most builders format a string
 * resource with nicknames through SpanFormatter, which keeps the resource's Annotation spans.
 * applyUserAnnotations then walks those annotations and attaches size, color, bold and click spans
 * to each marked range. Sender lists fill at most three template slots; with more than three
 * senders the last slot holds a remaining count instead of a name. getLister supplies a touch
 * listener that sends taps to ClickableSpans, and resizeContent trims long text to four estimated
 * lines with an expandable tail.
 */
package com.ss.android.ugc.live.notice.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Annotation;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.model.circle.CircleDebate;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.TextExtraStruct;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.text.SpanFormatter;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.notice.model.NotificationItem;
import com.ss.android.ugc.live.notice.span.NoticeTitleSpan;
import com.ss.android.ugc.live.notice.span.UserProfileSpan;
import com.ss.android.ugc.live.notice.span.ExpandableTextSpan;
import com.ss.android.ugc.live.notice.span.SchemeSpan;
import com.ss.android.ugc.live.widget.TagSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NoticeTextUtils {
    /**
     * Read from ResourceUtils' context when the class is loaded, so that context must exist before
     * any member here is first used. buildUserListSpan joins names with DUNHAO_MARK and AND_MARK
     * and wraps the remaining count in MORE_USER_PRE and MORE_USER_AFTER; resizeContent builds its
     * tail from ELLIPSIS_MARK and VIEW_MORE.
     */
    public static final String MORE_USER_PRE = ResourceUtils.getContext().getResources().getString(R.string.jyr);
    public static final String MORE_USER_AFTER = ResourceUtils.getContext().getResources().getString(R.string.jyq);
    public static final String DUNHAO_MARK = ResourceUtils.getContext().getResources().getString(R.string.j89);
    public static final String AND_MARK = ResourceUtils.getContext().getResources().getString(R.string.im9);
    public static final String COLON_MARK = ResourceUtils.getContext().getResources().getString(R.string.iz7);
    public static final String ELLIPSIS_MARK = ResourceUtils.getContext().getResources().getString(R.string.j8v);
    public static final String VIEW_MORE = ResourceUtils.getContext().getResources().getString(R.string.lvw);


    /**
     * Gives [spanStart, spanEnd) the same look as a name link: 14dp converted to px, color ahb and
     * bold. The NoticeTitleSpan, built from the item and enterFrom, handles the tap. All spans are
     * exclusive at both ends, so text inserted later at either edge does not take on the styling.
     */
    private static void setMoreLinkSpans(final NotificationItem notificationItem, final String enterFrom, final Spannable spannable, final int spanStart, final int spanEnd) {
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        int sp14 = (int) UIUtils.dip2Px(ResourceUtils.getContext(), 14);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(sp14);
        NoticeTitleSpan noticeTitleSpan = new NoticeTitleSpan(notificationItem, enterFrom);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResourceUtils.getContext().getResources().getColor(R.color.ahb));
        spannable.setSpan(absoluteSizeSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(noticeTitleSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(foregroundColorSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(styleSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Returns a new listener on each call. It lets ClickableSpans in a TextView react to taps
     * without a movement method. The current text is wrapped in a Spannable so that getSpans can
     * be called on it whatever CharSequence type the view holds.
     */
    public static View.OnTouchListener getLister() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                TextView widget = (TextView) v;
                CharSequence text = widget.getText();
                Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);

                int action = event.getAction();

                // DOWN and UP are both consumed when they land on a link, so the view keeps
                // receiving the gesture, but onClick runs only on UP. Moves, cancels and touches
                // outside any link return false.
                if (action == MotionEvent.ACTION_UP ||
                        action == MotionEvent.ACTION_DOWN) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();

                    // Moves the touch point from view coordinates into layout coordinates:
                    // subtract total padding, then add scroll. Example: a touch at x=120 with 20px
                    // total left padding and scrollX 0 becomes layout x=100.
                    x -= widget.getTotalPaddingLeft();
                    y -= widget.getTotalPaddingTop();

                    x += widget.getScrollX();
                    y += widget.getScrollY();

                    Layout layout = widget.getLayout();
                    // getLayout returns null before the view has been laid out, and then no
                    // character offset can be found.
                    if (layout == null) {
                        return false;
                    }
                    int off = 0;
                    // If the line or offset lookup throws, the touch is left unhandled instead of
                    // escaping the listener.
                    try {
                        int line = layout.getLineForVertical(y);
                        off = layout.getOffsetForHorizontal(line, x);
                    } catch (Exception e) {
                        return false;
                    }

                    // An empty range at the touched offset returns every ClickableSpan covering
                    // that character. When spans overlap, only the first one returned is clicked.
                    ClickableSpan[] link = spannable.getSpans(off, off, ClickableSpan.class);

                    if (link == null || link.length == 0) {
                        return false;
                    } else {
                        if (action == MotionEvent.ACTION_UP)
                            link[0].onClick(widget);
                        return true;
                    }
                }
                return false;
            }
        };

    }


    /**
     * Used on every nickname so that a missing name adds no text when it is joined or passed as a
     * format argument.
     */
    private static String nullToEmpty(String str) {
        if (str == null) {
            return "";
        }
        return str;
    }


    /**
     * Returns an empty CharSequence unless AppConfig2.IS_I18N is true and the comment's flash
     * count is positive. In that case the cbw text, formatted with the count, is covered end to
     * end by a single TagSpan. The span draws icon ux at 10x16dp with a 4dp left margin, and uses
     * text color e7.
     */
    public static CharSequence appendFlashCount(ItemComment comment) {
        CharSequence append = "";
        if (!AppConfig2.IS_I18N || comment.getCommentFlashCount() <= 0) {
            return append;
        }
        String text = ResourceUtils.getString(R.string.cbw, comment.getCommentFlashCount());
        
        // The formatted resource can still be empty. The plain empty value is returned then, so no
        // zero-length TagSpan is created.
        if (TextUtils.isEmpty(text)) {
            return append;
        }
        SpannableString spanAppend = new SpannableString(text);

        TagSpan.TagSpanBuilder builder = new TagSpan.TagSpanBuilder()
                .setIcon(ResourceUtils.getDrawable(R.drawable.ux))
                .setTextColor(ResourceUtils.getColor(R.color.e7))
                .setIconWidth(ResourceUtils.dp2Px(10))
                .setIconHeight(ResourceUtils.dp2Px(16))
                .setMarginLeft(ResourceUtils.dp2Px(4));
        TagSpan tagSpan = builder.build();
        spanAppend.setSpan(tagSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanAppend;
    }
    /**
     * Joins every nickname with "、", turning null names into empty text, and passes the joined
     * text as the single argument of the iyh format. Example: users A, B and C give "A、B、C" before
     * formatting. A null or empty list returns "" and skips the format step.
     */
    public static String getNameArrayStr(List<User> users) {
        if (users == null || users.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < users.size(); i++) {
            sb.append(nullToEmpty(users.get(i).getNickName()));
            if (i != users.size() - 1) {
                sb.append("、");
            }
        }
        return String.format(ResourceUtils.getString(R.string.iyh), sb.toString());
    }


    /**
     * Estimates characters per line: the converted screen width minus hoporwards dp, divided by
     * the converted text size. The text size and screen width both pass through dip2Px before the
     * integer division, so the result is rounded down. Example: with a width of 1080, an offset of
     * 80 and a size of 40 after conversion, 1000/40 gives 25. calLines and resizeContent use the
     * result as their line width.
     */
    public static int calLineWords(TextView textView, int hoporwards) {
        Context context = textView.getContext();
        int textSize = (int) UIUtils.dip2Px(context, textView.getTextSize()); //文字尺寸
        int pxScreenWidth = (int) UIUtils.dip2Px(context, UIUtils.getScreenWidth(context)); //屏幕宽度
        return (pxScreenWidth - (int) UIUtils.dip2Px(context, hoporwards)) / textSize;
    }

    /**
     * Maps the item type and sender count to a template resource. Types listed in pairs share one
     * family. Within a family, one, two and three senders each have their own template, and any
     * other count, zero included, gets the fourth. Example: type 52 with five senders gives k3b.
     * Types 33 and 250 never read the list, and any unlisted type falls back to k3w. For the
     * family types, fromUserList must be non-null.
     */
    private static int getNoticeTextResId(NotificationItem item, List<User> fromUserList) {
        int resId;
        switch (item.getType()) {
            case 33:
                resId = R.string.k39;
                break;
            case 41:
            case 51:
                switch (fromUserList.size()) {
                    case 1:
                        resId = R.string.k3i;
                        break;
                    case 2:
                        resId = R.string.k3k;
                        break;
                    case 3:
                        resId = R.string.k3j;
                        break;
                    default:
                        resId = R.string.k3h;
                        break;
                }
                break;
            case 42:
            case 52:
                switch (fromUserList.size()) {
                    case 1:
                        resId = R.string.k3c;
                        break;
                    case 2:
                        resId = R.string.k3e;
                        break;
                    case 3:
                        resId = R.string.k3d;
                        break;
                    default:
                        resId = R.string.k3b;
                        break;
                }
                break;
            case 43:
            case 53:
                switch (fromUserList.size()) {
                    case 1:
                        resId = R.string.k36;
                        break;
                    case 2:
                        resId = R.string.k38;
                        break;
                    case 3:
                        resId = R.string.k37;
                        break;
                    default:
                        resId = R.string.k35;
                        break;
                }
                break;

            case 86:
                switch (fromUserList.size()) {
                    case 1:
                        resId = R.string.k3t;
                        break;
                    case 2:
                        resId = R.string.k3v;
                        break;
                    case 3:
                        resId = R.string.k3u;
                        break;
                    default:
                        resId = R.string.k3s;
                        break;
                }
                break;
            case 90:
            case 91:
                switch (fromUserList.size()) {
                    case 1:
                        resId = R.string.k3p;
                        break;
                    case 2:
                        resId = R.string.k3r;
                        break;
                    case 3:
                        resId = R.string.k3q;
                        break;
                    default:
                        resId = R.string.k3o;
                        break;
                }
                break;
            case 210:
            case 211:
                switch (fromUserList.size()) {
                    case 1:
                        resId = R.string.k3y;
                        break;
                    case 2:
                        resId = R.string.k40;
                        break;
                    case 3:
                        resId = R.string.k3z;
                        break;
                    default:
                        resId = R.string.k3x;
                        break;
                }
                break;
            case 212:
            case 213:
                switch (fromUserList.size()) {
                    case 1:
                        resId = R.string.cs4;
                        break;
                    case 2:
                        resId = R.string.cs6;
                        break;
                    case 3:
                        resId = R.string.cs5;
                        break;
                    default:
                        resId = R.string.cs3;
                        break;
                }
                break;
            case 250:
                resId = R.string.ck0;
                break;
            default:
                resId = R.string.k3w;
                break;
        }
        return resId;

    }

    /**
     * Builds the notice text from the k3i/k3k/k3j/k3h family whatever the item's type. This is the
     * family getNoticeTextResId uses for types 41 and 51. It returns an empty string when the
     * item, its content or every sender source is missing.
     */
    public static SpannableString getDuetSpannableString(final Context context, NotificationItem notificationItem) {

        if (notificationItem == null || notificationItem.getContent() == null) {
            return new SpannableString("");
        }

        // Uses the explicit sender list first, then a one-element list holding the content user.
        // With neither, there is nothing to name.
        List<User> fromUserList = null;
        if (notificationItem.getContent().getFromUserList() != null) {
            fromUserList = notificationItem.getContent().getFromUserList();

        } else if (notificationItem.getContent().getUser() != null) {
            fromUserList = Arrays.asList(notificationItem.getContent().getUser());
        } else {
            return new SpannableString("");
        }

        int customResId;
        switch (fromUserList.size()) {
            case 1:
                customResId = R.string.k3i;
                break;
            case 2:
                customResId = R.string.k3k;
                break;
            case 3:
                customResId = R.string.k3j;
                break;
            default:
                customResId = R.string.k3h;
                break;
        }


        // The one-sender template with its "%1$s" placeholder removed gives the length of the
        // fixed tail. That many characters are cut from the end of the chosen template and
        // replaced by kat, with its "%s" turned into a space. This assumes every template in the
        // family ends with that same tail. Example: a 10-character tail replaces the template's
        // last 10 characters.
        final String noticeTemplate = context.getString(R.string.k3i);
        String addFlag = context.getString(R.string.kat);

        String replaceWithSpace = noticeTemplate.replace("%1$s", "");

        String addFlagWithSpace = addFlag.replace("%s", " ");

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(context.getText(customResId));
        spannableStringBuilder.replace(spannableStringBuilder.length() - replaceWithSpace.length(), spannableStringBuilder.length(), addFlagWithSpace);
        // At most three format arguments are made. With more than three senders, the third slot
        // holds getFromUserCount() - 2 instead of a name: for seven senders in total the arguments
        // are name1, name2 and 5.
        Object[] nickName = new Object[(int) (fromUserList.size() > 3 ? 3 : fromUserList.size())];
        for (int i = 0; i < nickName.length; i++) {
            nickName[i] = nullToEmpty(fromUserList.get(i).getNickName());
        }

        if (fromUserList.size() > 3) {
            nickName[nickName.length - 1] = notificationItem.getContent().getFromUserCount() - 2;
        }

        // SpanFormatter keeps the template's Annotation spans, so applyUserAnnotations can still
        // find the "user" and "more" ranges in the result. The kaq text is passed as the title,
        // which any more-link receives as its enterFrom. All user links get the in flag as false.
        SpannableStringBuilder builder = new SpannableStringBuilder(SpanFormatter.format(spannableStringBuilder, nickName));
        applyUserAnnotations(context, notificationItem, builder, fromUserList, context.getString(R.string.kaq), false);

        // The subtitle is added after the annotations are styled, so it stays plain text.
        if (notificationItem.getContent() != null && !TextUtils.isEmpty(notificationItem.getContent().getSubTitle())) {
            builder.append(notificationItem.getContent().getSubTitle());
        }

        SpannableString spannableString = SpannableString.valueOf(builder);
        return spannableString;
    }

    /**
     * Wraps the builder result in a SpannableString, which keeps its spans but can no longer be
     * edited. The two wrappers below do the same for debates and media.
     */
    public static SpannableString getCommentSpanString(NotificationItem notificationItem, Context context, ItemComment itemComment) {
        return new SpannableString(getCommentSpanBuilder(notificationItem, context, itemComment));
    }


    public static SpannableString getDebateCreateAtSpanString(NotificationItem notificationItem, Context context, CircleDebate circleDebate) {
        return new SpannableString(getDebateCreateAtSpanBuilder(notificationItem, context, circleDebate));
    }

    public static SpannableString getDetailAtSpanString(NotificationItem notificationItem, Context context, Media media) {
        return new SpannableString(getDetailAtSpanBuilder(notificationItem, context, media));
    }

    /**
     * A null comment gives an empty builder. Otherwise the comment text is styled with its own
     * at-user list; the debate and media variants below differ only in which text and mention list
     * they read.
     */
    public static SpannableStringBuilder getCommentSpanBuilder(NotificationItem notificationItem, Context context, ItemComment itemComment) {
        if (itemComment == null) {
            return new SpannableStringBuilder("");
        }
        return getAtSpanBuilder(notificationItem, context, itemComment.getText(), itemComment.getAtUserList());
    }

    public static SpannableStringBuilder getDebateCreateAtSpanBuilder(NotificationItem notificationItem, Context context, CircleDebate circleDebate) {
        if (circleDebate == null) {
            return new SpannableStringBuilder("");
        }
        return getAtSpanBuilder(notificationItem, context, circleDebate.getDesc(), circleDebate.getAtUsers());
    }

    public static SpannableStringBuilder getDetailAtSpanBuilder(NotificationItem notificationItem, Context context, Media media) {
        if (media == null) {
            return new SpannableStringBuilder("");
        }
        return getAtSpanBuilder(notificationItem, context, media.getDescription(), media.getAiteUserItems());
    }

    /**
     * Styles [startIndex, endIndex) as a time label: 12dp converted to px, in color ahp. Unlike
     * the name spans, it adds no click behaviour.
     */
    public static void setTimeTextStyleSpan(SpannableStringBuilder builder, int startIndex, int endIndex) {
        int sp12 = (int) UIUtils.dip2Px(ResourceUtils.getContext(), 12);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(sp12);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResourceUtils.getContext().getResources().getColor(R.color.ahp));
        builder.setSpan(absoluteSizeSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(foregroundColorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Returns true when the text is estimated to need more than lineNum lines at calLineWords
     * characters per line. Example: with 25 characters per line and lineNum 4, 100 characters
     * gives quotient 4 and remainder 0, so false. 101 characters gives remainder 1, so true. 130
     * characters gives quotient 5, so true. Empty text always returns false.
     */
    public static boolean calLines(TextView tvContent, String plainContent, int lineNum, int hoporwards) {
        if (TextUtils.isEmpty(plainContent)) {
            return false;
        }
        int calLineWords = calLineWords(tvContent, hoporwards);
        int length = plainContent.length();

        int quotient = length / calLineWords;

        if (quotient > lineNum) {
            return true;
        } else if (quotient == lineNum && length % calLineWords > 0) {
            return true;
        }
        return false;
    }

    /**
     * Copies the content into a new builder and marks each mention range in textExtraStructList on
     * it. When the content is empty, the list is never read and an empty builder is returned.
     */
    public static SpannableStringBuilder getAtSpanBuilder(NotificationItem notificationItem, Context context, String content, List<TextExtraStruct> textExtraStructList) {
        SpannableStringBuilder plainContent;
        if (TextUtils.isEmpty(content)) {
            plainContent = new SpannableStringBuilder("");
        } else {
            if (TextUtils.isEmpty(content)) {
                content = "";
            }
            plainContent = new SpannableStringBuilder(content);
            if (textExtraStructList != null && !textExtraStructList.isEmpty()) {
                for (TextExtraStruct extraStruct : textExtraStructList) {
                    setAtSomeoneStyleSpan(plainContent, extraStruct, context, notificationItem);
                }
            }
        }
        return plainContent;
    }

    /**
     * Shows the full text unless it is estimated to exceed four lines and the item is not
     * expanded. In that case it keeps calLineWords * 4 minus the tail length characters and
     * appends ELLIPSIS_MARK, a space and VIEW_MORE. Example: with 25 characters per line and an
     * 8-character tail, 92 characters are kept, so the shown text is 100 characters. The expanded
     * flag is only read here, never changed.
     */
    public static void resizeContent(TextView textView, SpannableString spannableString, NotificationItem notificationItem, int horForwards) {
        if (textView == null) {
            return;
        }
        int lineNum = 4;
        if (NoticeTextUtils.calLines(textView, spannableString.toString(), lineNum, horForwards)) {
            if (!notificationItem.isExpanded()) {
                int calLineWords = NoticeTextUtils.calLineWords(textView, horForwards);
                SpannableStringBuilder allStringBuilder = new SpannableStringBuilder();
                allStringBuilder
                        .append(NoticeTextUtils.ELLIPSIS_MARK)
                        .append(" ")
                        .append(NoticeTextUtils.VIEW_MORE);


                int index = allStringBuilder.length();
                // Only the trailing VIEW_MORE part of the tail becomes clickable. Its range starts
                // at the tail length minus VIEW_MORE's length and runs to the end. The
                // ExpandableTextSpan keeps the full, untrimmed text.
                setViewMoreStyleSpan(allStringBuilder, textView, spannableString, notificationItem, allStringBuilder.length() - NoticeTextUtils.VIEW_MORE.length(), index);

                SpannableString allString = new SpannableString(allStringBuilder);

                textView.setText(new SpannableString(new SpannableStringBuilder(spannableString.subSequence(0, calLineWords * lineNum - allString.length())).append(allString)));
            } else {
                textView.setText(spannableString);
            }

        } else {
            textView.setText(spannableString);
        }
    }

    /**
     * Turns one mention into a link that opens the profile for its user id. getEnd is treated as
     * inclusive, so 1 is added to get an exclusive end. The range is dropped when start is past
     * end, start is past the text, or either bound is negative. An end past the text is clamped.
     * Example: start 3 and end 7 on six characters give end 8, clamped to 6, so the span covers
     * [3,6).
     */
    public static void setAtSomeoneStyleSpan(SpannableStringBuilder builder, TextExtraStruct extraStruct, Context context, NotificationItem notificationItem) {
        if (builder == null) {
            return;
        }
        long nickId = extraStruct.getUserId();
        int aitSpanStart = extraStruct.getStart();
        int aitSpanEnd = extraStruct.getEnd() + 1;
        int length = builder.length();
        if (aitSpanStart > aitSpanEnd || aitSpanStart > length || aitSpanStart < 0 || aitSpanEnd < 0) {
            return;
        }
        if (aitSpanEnd > builder.length()) {
            aitSpanEnd = builder.length();
        }
        UserProfileSpan profileSpan = new UserProfileSpan(nickId, context, notificationItem);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResourceUtils.getContext().getResources().getColor(R.color.an_));

        builder.setSpan(profileSpan, aitSpanStart, aitSpanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(foregroundColorSpan, aitSpanStart, aitSpanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Turns the whole nickname into one link: 14dp converted to px, bold, color ahb, with a
     * UserProfileSpan for the user and the in flag. A null user or an empty nickname returns an
     * empty builder, so the caller adds nothing.
     */
    private static SpannableStringBuilder buildUserNameSpan(Context context, IUser IUser, NotificationItem notificationItem, Boolean in) {
        if (IUser == null || TextUtils.isEmpty(IUser.getNickName())) {
            return new SpannableStringBuilder("");
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(IUser.getNickName());
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        int sp14 = (int) UIUtils.dip2Px(ResourceUtils.getContext(), 14);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(sp14);
        UserProfileSpan profileSpan = new UserProfileSpan(IUser, context, notificationItem, in);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResourceUtils.getContext().getResources().getColor(R.color.ahb));
        spannableStringBuilder.setSpan(absoluteSizeSpan, 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(profileSpan, 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(foregroundColorSpan, 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(styleSpan, 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * Builds single-user text. When IS_I18N is false the template is always k3w. Otherwise, types
     * 31 and 32 with a flash comment format cuz with the nickname and a second string. Type 32
     * without one formats k3n with the nickname and the subtitle. Types 46 and 77 have their own
     * templates, and every other type uses k3w. IUser must be non-null, because its nickname is
     * read on every path.
     */
    public static SpannableString getSpannableString(Context context, IUser IUser, NotificationItem notificationItem, Boolean in) {
        SpannedString formattedText = null;
        int customResId = R.string.k3w;
        String subTitle = "";
        if (notificationItem.getContent() != null && !TextUtils.isEmpty(notificationItem.getContent().getSubTitle())) {
            subTitle = notificationItem.getContent().getSubTitle();
        }
        if (!AppConfig2.IS_I18N) {
            customResId = R.string.k3w;
        } else {
            boolean isFlashComment = notificationItem.getContent() != null && notificationItem.getContent().isFlashComment();
            switch (notificationItem.getType()) {
                case 31:
                    if (isFlashComment) {
                        formattedText = SpanFormatter.format(context.getText(R.string.cuz),
                                nullToEmpty(IUser.getNickName()), ResourceUtils.getString(R.string.cyt));
                        // A customResId of 0 marks that formattedText already holds the finished
                        // text, so it is appended as is.
                        customResId = 0;
                        break;
                    }
                    customResId = R.string.k2o;
                    break;
                case 32:
                    if (isFlashComment) {
                        formattedText = SpanFormatter.format(context.getText(R.string.cuz),
                                nullToEmpty(IUser.getNickName()), ResourceUtils.getString(R.string.cys));
                        customResId = 0;
                        break;
                    }
                    formattedText = SpanFormatter.format(context.getText(R.string.k3n),
                            nullToEmpty(IUser.getNickName()),
                            subTitle);
                    customResId = 0;
                    break;
                case 46:
                    customResId = R.string.k2n;
                    break;
                case 77:
                    customResId = R.string.k2m;
                    break;
                default:
                    customResId = R.string.k3w;
                    break;
            }
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Every template path formats with the nickname as its only argument.
        spannableStringBuilder.append(customResId != 0 ? SpanFormatter.format(context.getText(customResId),
                nullToEmpty(IUser.getNickName())) : formattedText);

        // Type 32 leaves out the subtitle, because its non-flash template already takes it as an
        // argument and its flash template is used without it.
        if (notificationItem.getType() != 32) {
            spannableStringBuilder.append(subTitle);
        }

        SpannableString spannableString = SpannableString.valueOf(spannableStringBuilder);
        // The "user" annotations of the template are bound, in order, to this one-element list.
        // The title is null here, and any "more" range passes it on as enterFrom.
        applyUserAnnotations(context, notificationItem, spannableString, Arrays.asList(IUser), null, in);
        return spannableString;
    }


    /**
     * Builds a name list without a template. Types 51, 52, 79, 91 and 86 read the sender list, and
     * all other types use only the content user. One name stands alone. Two give "A AND B". Three
     * give "A DUNHAO B AND C". Four or more give "A DUNHAO B AND" followed by MORE_USER_PRE, the
     * count and MORE_USER_AFTER. getContent must be non-null.
     */
    private static SpannableStringBuilder buildUserListSpan(Context context, String enterFrom, NotificationItem notificationItem, Boolean in) {

        List<User> userList;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (notificationItem.getType() != 51 && notificationItem.getType() != 52
                && notificationItem.getType() != 79 && notificationItem.getType() != 91
                && notificationItem.getType() != 86) {
            userList = new ArrayList<>();
            if (notificationItem.getContent().getUser() != null) {
                userList.add(notificationItem.getContent().getUser());
            }
        } else {
            userList = notificationItem.getContent().getFromUserList();
        }
        if (userList == null || userList.isEmpty()) {
            return new SpannableStringBuilder("");
        }
        final int size = userList.size();
        // Only the first name carries the caller's in flag; every later name gets false.
        spannableStringBuilder.append(buildUserNameSpan(context, userList.get(0), notificationItem, in));
        if (size == 2) {
            spannableStringBuilder.append(" ").append(AND_MARK).append(" ").append(buildUserNameSpan(context, userList.get(1), notificationItem, false));

        } else if (size > 2) {
            spannableStringBuilder.append(DUNHAO_MARK).append(buildUserNameSpan(context, userList.get(1), notificationItem, false));
            if (size == 3) {
                spannableStringBuilder.append(" ").append(AND_MARK).append(" ").append(buildUserNameSpan(context, userList.get(2), notificationItem, false));
            } else {

                // The count comes from getFromUserCount, not from the list size: a reported count
                // of 6 shows 4 even if the list holds fewer users.
                SpannableStringBuilder moreUserBuilder = new SpannableStringBuilder(MORE_USER_PRE).append(String.valueOf(notificationItem.getContent().getFromUserCount() - 2)).append(MORE_USER_AFTER);
                if (moreUserBuilder == null) {
                    moreUserBuilder = new SpannableStringBuilder("");
                }
                // For type 91, the more-link opens the content's schema URL through a SchemeSpan.
                // Every other type uses a NoticeTitleSpan.
                if (notificationItem.getType() == 91) {
                    setSchemaUrlSpans(context, notificationItem.getContent().getSchemaUrl(), moreUserBuilder, 0, moreUserBuilder.length());
                } else {
                    setMoreLinkSpans(notificationItem, enterFrom, moreUserBuilder, 0, moreUserBuilder.length());
                }
                spannableStringBuilder.append(" ").append(AND_MARK).append(" ").append(moreUserBuilder);
            }

        }
        return spannableStringBuilder;
    }

    /**
     * Uses the same 14dp, bold, ahb styling as setMoreLinkSpans, but the tap goes to a SchemeSpan
     * built with the given url.
     */
    private static void setSchemaUrlSpans(final Context context, String url, final Spannable spannable, final int spanStart, final int spanEnd) {
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        int sp14 = (int) UIUtils.dip2Px(ResourceUtils.getContext(), 14);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(sp14);
        SchemeSpan schemaSpan = new SchemeSpan(context, url);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResourceUtils.getContext().getResources().getColor(R.color.ahb));
        spannable.setSpan(absoluteSizeSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(schemaSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(foregroundColorSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(styleSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Handles types without a template. Type 86 puts the title and a space first, then the names,
     * then the subtitle. Every other type puts the names first, then a space and the title, then
     * the subtitle. getContent must be non-null.
     */
    private static SpannableString buildDefaultSpan(Context context, String title, String enterFrom, NotificationItem notificationItem, Boolean in) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        SpannableStringBuilder userNameBuilder = buildUserListSpan(context, enterFrom, notificationItem, in);
        SpannableStringBuilder subTitleBuilder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(notificationItem.getContent().getSubTitle())) {
            subTitleBuilder.append(notificationItem.getContent().getSubTitle());
        }
        if (notificationItem.getType() == 86) {
            builder.append(new SpannableStringBuilder().append(title).append(" ")).append(userNameBuilder).append(subTitleBuilder);
        } else {
            SpannableStringBuilder titleBuider = new SpannableStringBuilder().append(" ").append(title);
            builder.append(userNameBuilder).append(titleBuider).append(subTitleBuilder);
        }

        return new SpannableString(builder);
    }

    /**
     * Builds multi-sender text. The type decides where senders come from. The first group uses
     * only the content user and returns empty text when there is none. Types 43 and 53 use the
     * sender list first and the content user second. The third group uses the sender list only.
     * Unlisted types are handed to buildDefaultSpan. Types 47 and 48 reach the default branch of
     * getNoticeTextResId and get k3w.
     */
    public static SpannableString getSpannableString(Context context, String title, String enterFrom, NotificationItem notificationItem, Boolean in) {
        int customResId = R.string.k3w;
        List<User> fromUserList = null;
        switch (notificationItem.getType()) {
            case 33:
            case 41:
            case 42:
            case 47:
            case 48:
            case 90:
            case 210:
            case 212:
            case 250:
                if (notificationItem.getContent().getUser() == null) {
                    return new SpannableString("");
                }
                fromUserList = Arrays.asList(notificationItem.getContent().getUser());
                break;
            case 43:
            case 53:
                if (notificationItem.getContent().getFromUserList() != null) {
                    fromUserList = notificationItem.getContent().getFromUserList();
                } else if (notificationItem.getContent().getUser() != null) {
                    fromUserList = Arrays.asList(notificationItem.getContent().getUser());
                }
                break;
            case 51:
            case 52:
            case 86:
            case 91:
            case 211:
            case 213:
                fromUserList = notificationItem.getContent().getFromUserList();
                break;
            default:
                return buildDefaultSpan(context, title, enterFrom, notificationItem, in);
        }
        int noticeResId = getNoticeTextResId(notificationItem, fromUserList);

        // When IS_I18N is false, k3w replaces the type-specific template even though noticeResId
        // was already looked up.
        if (!AppConfig2.IS_I18N) {
            customResId = R.string.k3w;
        } else {
            customResId = noticeResId;
        }


        // The arguments follow the same rule as in getDuetSpannableString: up to three names, and
        // the third slot holds getFromUserCount() - 2 when there are more than three senders.
        Object[] nickName = new Object[(int) (fromUserList.size() > 3 ? 3 : fromUserList.size())];
        for (int i = 0; i < nickName.length; i++) {
            nickName[i] = nullToEmpty(fromUserList.get(i).getNickName());
        }
        if (fromUserList.size() > 3) {
            nickName[nickName.length - 1] = notificationItem.getContent().getFromUserCount() - 2;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(SpanFormatter.format(context.getText(customResId),
                nickName));
        // The title is used as enterFrom for any "more" range. Unlike buildUserListSpan, every
        // user link here receives the caller's in flag.
        applyUserAnnotations(context, notificationItem, builder, fromUserList, title, in);

        if (notificationItem.getContent() != null && !TextUtils.isEmpty(notificationItem.getContent().getSubTitle())) {
            builder.append(notificationItem.getContent().getSubTitle());
        }

        SpannableString spannableString = SpannableString.valueOf(builder);
        return spannableString;

    }

    /**
     * Styles [startIndex, endIndex) as the expand link: 13dp converted to px, in color ahm. The
     * ExpandableTextSpan holds the view, the full text and the item.
     */
    public static void setViewMoreStyleSpan(SpannableStringBuilder allStringBuilder, TextView tvContent, SpannableString spannableString, NotificationItem notificationItem, int startIndex, int endIndex) {
        int sp13 = (int) UIUtils.dip2Px(ResourceUtils.getContext(), 13);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(sp13);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResourceUtils.getContext().getResources().getColor(R.color.ahm));
        ExpandableTextSpan expandableSpan = new ExpandableTextSpan(tvContent, spannableString, notificationItem);
        allStringBuilder.setSpan(absoluteSizeSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        allStringBuilder.setSpan(expandableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        allStringBuilder.setSpan(foregroundColorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    // Styles the "user" and "more" annotations of a template string with clickable spans.
    private static void applyUserAnnotations(final Context context, NotificationItem notificationItem, Spannable spannable,
                                             List<? extends IUser> fromUserList, String title, Boolean in) {
        // userIndex advances only on "user" ranges, so the Nth such range, in the order getSpans
        // returns them, is bound to fromUserList.get(N). The list must hold at least as many users
        // as the template has "user" annotations. Annotations whose key is not "style", or whose
        // value is empty or not recognised, are skipped.
        int userIndex = 0;
        Annotation[] annotations = spannable.getSpans(0, spannable.length(), Annotation.class);

        for (int i = 0; i < annotations.length; i++) {
            Annotation annotation = annotations[i];
            if (!"style".equals(annotation.getKey())) {
                continue;
            }
            int start = spannable.getSpanStart(annotation);
            int end = spannable.getSpanEnd(annotation);
            String value = annotation.getValue();
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            switch (value) {
                case "user":
                    IUser IUser = fromUserList.get(userIndex);
                    StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
                    // Names styled from templates are 14sp and normal weight, unlike the bold 14dp
                    // names built by buildUserNameSpan.
                    int size = (int) UIUtils.sp2px(ResourceUtils.getContext(), 14);
                    AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(size);
                    UserProfileSpan profileSpan = new UserProfileSpan(IUser, context, notificationItem, in);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResourceUtils.getContext().getResources().getColor(R.color.ahb));
                    spannable.setSpan(absoluteSizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(profileSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(styleSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    userIndex++;

                    break;

                // "more" ranges are routed as in buildUserListSpan: type 91 opens the schema URL,
                // and every other type opens a NoticeTitleSpan with the title as enterFrom.
                case "more":
                    if (notificationItem.getType() == 91) {
                        setSchemaUrlSpans(context, notificationItem.getContent().getSchemaUrl(), spannable, start, end);
                    } else {
                        setMoreLinkSpans(notificationItem, title, spannable, start, end);
                    }
                    break;
            }
        }
    }
}
