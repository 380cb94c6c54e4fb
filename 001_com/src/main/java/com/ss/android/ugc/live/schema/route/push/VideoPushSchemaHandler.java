/*
 * Catch-all push handler. It logs push opens and then opens the plain video detail for any schema,
 * whatever the app state or push type, and always returns true.
 */
package com.ss.android.ugc.live.schema.route.push;

import android.content.Context;

import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.route.action.SchemaParams;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig;
import com.ss.android.ugc.live.main.tab.switcher.TabSwitcher;

public class VideoPushSchemaHandler extends BasePushSchemaHandler {

    public VideoPushSchemaHandler(
            ActivityMonitor activityMonitor, TabSwitcher mainTabNavigator,
            DetailIntentFactory feedRouter,
            DiffStreamConfig diffStreamHelper,
            IPreloadService preloadService) {
        super(activityMonitor, mainTabNavigator, feedRouter, diffStreamHelper, preloadService);
    }

    @Override
    public boolean act(Context context, String schema, SchemaParams params) {
        readParams(schema, params);

        // Unlike the feed and profile handlers, it neither checks isActive nor switches tabs
        // before logging and jumping.
        if (fromPush) {
            EventLogger.onEvent(context, "open_push", "video", pushId, itemId);
            recordPreloadEvent(itemId);
        }

        // pushType is forwarded as read, which is -1 when absent. The hot comment and flame task
        // values, which the other handlers leave out, are passed along with it.
        feedRouter.with(context, itemId, detailLabel, detailSource)
                .v1Source(detailLabel)
                .pushType(pushType)
                .pushUserId(userId)
                .extraFrom(extraFrom)
                .fromPush(fromPush)
                .pushShowComment(showComment)
                .pushHotCommentTask(hotComment)
                .setIsFlameTaskVideo(flameTaskVideo)
                .setFlameTaskToken(flameTaskToken)
                .jump();
        return true;
    }
}
