/*
 * Builds analytics events for notification cells: one show event and two click variants. Each
 * public method derives fields from a NotificationItem through private helpers: module name,
 * sender id, circle and discussion at-all flags, and circle id. Optional fields are added only
 * when their values are positive or non-empty, and then a V3 event is submitted. The show event
 * and the regular click also read the item's moc map, which can switch them to the
 * "message_detail" page. All three public methods also send a legacy EventLogger event with the
 * item id and type.
 */
package com.ss.android.ugc.live.notice.util;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.circle.CircleDebate;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.TextExtraStruct;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.at.model.AtSourceType;
import com.ss.android.ugc.live.notice.model.NotificationContent;
import com.ss.android.ugc.live.notice.model.NotificationItem;

import java.util.List;

public class NoticeEventUtils {

    /**
     * Missing content counts as not a flash comment, and the show event reports the flag as 1 or
     * 0.
     */
    private static boolean isFlashComment(NotificationItem item) {
        NotificationContent content = item.getContent();
        return content == null ? false : content.isFlashComment();
    }

    /**
     * Type 100 always maps to "activity_message", even when the item has its own list name.
     * Otherwise the item's list value is used, and an empty string when that value is empty.
     */
    private static String getModuleName(NotificationItem item) {
        if (item.getType() == 100) {
            return "activity_message";
        }
        
        if (!TextUtils.isEmpty(item.getWitchList())) {
            return item.getWitchList();
        }
        
        return "";
    }

    /**
     * Reports whether the item's circle debate mentions at least one entry of user type 1. A
     * missing item, content, debate or list gives false.
     */
    private static boolean hasDiscussionAtAll(NotificationItem item) {
        if (item == null || item.getContent() == null) {
            return false;
        }
        CircleDebate debate = item.getContent().getCircleDebate();
        return debate != null && containsAtUserType(debate.getAtUsers());
    }

    // true if any entry has user type 1
    private static boolean containsAtUserType(List<TextExtraStruct> users) {
        if (users == null || users.isEmpty()) {
            return false;
        }
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).getUserType() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes the first entry of the sender list and falls back to the content's user. It returns -1
     * when content is missing or neither source exists, and callers treat that as no user because
     * they only log ids above zero.
     */
    private static long getUserId(NotificationItem item) {
        long userId = -1;
        NotificationContent content = item.getContent();
        if (content == null) {
            return userId;
        }

        if (content.getFromUserList() != null && content.getFromUserList().size() > 0) {
            userId = content.getFromUserList().get(0).getId();
        } else if (content.getUser() != null) {
            userId = content.getUser().getId();
        }

        return userId;
    }

    /**
     * Only media that belong to a circle are checked, so media without a circle gives false even
     * when its mention list has a user of type 1.
     */
    private static boolean hasCircleAtAll(NotificationItem item) {
        if (item == null || item.getContent() == null) {
            return false;
        }
        Media media = item.getContent().getMedia();
        if (media != null && media.getCircle() != null) {
            return containsAtUserType(media.getAiteUserItems());
        }
        return false;
    }

    /**
     * Defaults to 0 when any step on the path to the circle is missing, and that 0 is still logged
     * as circle_id.
     */
    private static long getCircleId(NotificationItem item) {
        long circleId = 0;
        if (item != null && item.getContent() != null) {
            Media media = item.getContent().getMedia();
            if (media != null && media.getCircle() != null) {
                circleId = media.getCircle().getId();
            }
        }
        return circleId;
    }

    /**
     * Click event for anonymous cells. It always uses the "message" or "message1" page, never the
     * detail page, and sends no discussion or circle id fields. Here message_type carries the
     * extra type as a string. A null item or context sends nothing.
     */
    public static void mocAnonymousCellClick(Context context, NotificationItem item, String eventPage, boolean newMessageStyle) {
        if (item == null || context == null) {
            return;
        }

        V3Utils.EventBuilder builder = V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, newMessageStyle?"message1":"message").putModule(getModuleName(item)).put("message_type", String.valueOf(item.getExtraType())).put("action_type", eventPage).put("message_id", String.valueOf(item.getId())).put("circle_at_all", hasCircleAtAll(item));

        // For example, a sender id of 42 adds user_id "42", while the -1 fallback adds nothing.
        long userId = getUserId(item);
        if (userId > 0) {
            builder.put("user_id", String.valueOf(userId));
        }

        // Task ids of 0 or below are left out, so message_case_id appears only for positive ids.
        long taskId = item.getTaskId();
        if (taskId > 0) {
            builder.put("message_case_id", taskId);
        }

        builder.submit("message_click");

        // The legacy event is sent after the V3 event and carries the item type, not the extra
        // type.
        EventLogger.onEvent(context, "message","click", item.getId(), item.getType());
    }

    /**
     * Show event. Unlike the click methods it only requires a non-null item, and it passes the
     * context straight to EventLogger.
     */
    public static void mobCellShow(Context context, NotificationItem item, String eventPage, boolean newMessageStyle) {
        if (item == null) {
            return;
        }

        // Types 98, 99 and 1000 produce no show event at all, neither legacy nor V3.
        if (item.getType() == 98
                || item.getType() == 99
                || item.getType() == 1000) {
            return;
        }
        
        boolean isNewPage = false;
        String curPage = newMessageStyle?"message1":"message";

        // A moc map value of 1 under "is_new_notice_page" moves the event to "message_detail" and
        // enables the enter-from and group fields below. A null map keeps the default page.
        if (item.getMocMap() != null && (int)item.getMocMap().get("is_new_notice_page") == 1) {
            curPage = "message_detail";
            isNewPage = true;
        }

        EventLogger.onEvent(context, "message","show", item.getId(), item.getType());
        V3Utils.EventBuilder builder = V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.RELATION, curPage)
                .putModule(getModuleName(item))
                .put("message_type", item.getExtraType())
                .put("message_id", String.valueOf(item.getId()))
                .put("circle_at_all", hasCircleAtAll(item))
                .put("discussion_at_all", hasDiscussionAtAll(item))
                .put("circle_id", getCircleId(item));

        // Here user_id is sent as a number, while the click methods send it as a string.
        if (getUserId(item) > 0) {
            builder.put("user_id", getUserId(item));
        }
        // message_module is added only when a page name was given.
        if (!TextUtils.isEmpty(eventPage)) {
            builder.put("message_module", eventPage);
        }

        long taskId = item.getTaskId();
        if (taskId > 0) {
            builder.put("message_case_id", taskId);
        }

        // On the detail page, a positive group id from the moc map is logged both raw and as a
        // source value converted through AtSourceType. A group id of 0 or less adds neither.
        if (isNewPage) {
            builder.putEnterFrom("message");
            if (item.getMocMap() != null && (int)(item.getMocMap().get("group_id")) > 0) {
                int groupId = (int)(item.getMocMap().get("group_id"));
                builder.put("group_id",groupId);
                builder.putSource(AtSourceType.INSTANCE.transformToSource(groupId));
            }
        }
        builder.put("is_flash_comment", isFlashComment(item) ? 1 : 0);
        builder.submit("message_show");
    }

    /**
     * Main click event. Like the show event it switches to "message_detail" from the moc map, and
     * here message_type is the item type as a string. A null item or context sends nothing.
     */
    public static void mocCellClick(Context context, NotificationItem item, String eventPage, boolean newMessageStyle) {
        if (item == null || context == null) {
            return;
        }

        // Items flagged by isQiNotice first send a separate event with the app id and the current
        // user's id from the user center. They then still send the regular click event.
        if (item.getContent() != null && item.getContent().isQiNotice()) {
            V3Utils.newEvent()
                    .put("app_id", AppConfig2.AID)
                    .put("user_id", GraphProvider.combinationGraph().provideIUserCenter().currentUserId())
                    .submit("miracle_enter_official_message");
        }

        String curPage = newMessageStyle?"message1":"message";
        boolean isNewPage = false;
        if (item.getMocMap() != null && (int)item.getMocMap().get("is_new_notice_page") == 1) {
            curPage = "message_detail";
            isNewPage = true;
        }
        
        V3Utils.EventBuilder builder = V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, curPage)
                .putModule(getModuleName(item))
                .put("message_type", String.valueOf(item.getType()))
                .put("action_type", eventPage)
                .put("message_id", String.valueOf(item.getId()))
                .put("circle_at_all", hasCircleAtAll(item))
                .put("discussion_at_all", hasDiscussionAtAll(item))
                .put("circle_id", getCircleId(item));
        long userId = getUserId(item);
        if (userId > 0) {
            builder.put("user_id", String.valueOf(userId));
        }

        long taskId = item.getTaskId();
        if (taskId > 0) {
            builder.put("message_case_id", taskId);
        }

        if (isNewPage) {

            builder.putEnterFrom("message");
            if (item.getMocMap() != null && (int)(item.getMocMap().get("group_id")) > 0) {
                int groupId = (int)(item.getMocMap().get("group_id"));
                builder.put("group_id",groupId);
                builder.putSource(AtSourceType.INSTANCE.transformToSource(groupId));

            }
        }

        builder.submit("message_click");


        EventLogger.onEvent(context, "message","click", item.getId(), item.getType());
    }
}
