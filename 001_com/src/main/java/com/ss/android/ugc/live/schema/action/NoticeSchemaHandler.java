/*
 * Routes a notice schema to the message tab. When the schema came from a notification, it also
 * logs an open_push event labelled by the notice type.
 */
package com.ss.android.ugc.live.schema.action;

import android.content.Context;
import android.content.Intent;

import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.route.action.SchemaParams;
import com.ss.android.ugc.live.notice.util.NoticeClickLabels;

public class NoticeSchemaHandler extends MainActivityRouteAction {
    @Override
    void fillIntent(Context context, SchemaParams params, Intent intent) {
        intent.putExtra("com.ss.android.ugc.live.intent.extra.MAIN_SWITCH_TAB", "message");
        long pushId = 0;
        long messageId = 0;
        int type = 0;
        // Both values share one try, so a bad notice_type leaves type at 0 and skips reading id,
        // which leaves messageId at 0 too.
        try {
            type = params.getInt("notice_type");
            messageId = params.getLong("id");
        } catch (NumberFormatException e) {
        }
        boolean fromPush = false;
        try {
            // parseBoolean yields true only for the text true in any letter case, so a missing
            // flag counts as not from push.
            fromPush = Boolean.parseBoolean(params.getString("from_notification"));
        } catch (Throwable t) {
        }
        if (fromPush){
            pushId = params.getLong("push_id");
            EventLogger.onEvent(context, "open_push", NoticeClickLabels.getClickLabel(type), pushId,messageId);
        }

    }
}
