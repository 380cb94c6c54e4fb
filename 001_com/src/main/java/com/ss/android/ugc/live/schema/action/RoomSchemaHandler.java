/*
 * Opens a live room from a schema. When the app is active and return_tab is set, it first returns
 * the user to a chosen main tab. It works out the entry source and a bundle of entry extras from
 * the params and the notification flag, then builds the room intent through SmartRouter.
 */
package com.ss.android.ugc.live.schema.action;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.route.action.SchemaParams;
import com.ss.android.ugc.live.main.MainActivity;
import com.ss.android.ugc.live.main.tab.switcher.TabSwitcher;

public class RoomSchemaHandler extends ForegroundRouteAction {
    private TabSwitcher tabSwitcher;

    public RoomSchemaHandler(ActivityMonitor activityMonitor, TabSwitcher tabSwitcher) {
        super(activityMonitor);
        this.tabSwitcher = tabSwitcher;
    }

    @Override
    public boolean act(Context context, String scheme, SchemaParams params) {
        long roomIdStr = params.getLong("id");
        long tabId = params.getLong("return_tab");
        boolean loggedIn = GraphProvider.combinationGraph().provideIUserCenter().isLogin();

        String enterFrom = params.getString("enter_from");
        boolean fromNotification = false;
        // A missing or non-Bundle extra.schema throws inside the try and leaves fromNotification
        // false.
        try {
            Bundle stuff = (Bundle) params.getParcel("extra.schema");
            fromNotification = stuff.getBoolean("from_notification");
        } catch (Exception e) {
        }
        // An enter_from param wins; otherwise the source is push for notification launches and web
        // for everything else.
        if (TextUtils.isEmpty(enterFrom)) {
            if (fromNotification) {
                enterFrom = "push";
            } else {
                enterFrom = "web";
            }
        }
        long authorId = params.getLong("owner_id");

        Bundle enterLiveExtra = new Bundle();
        enterLiveExtra.putString("enter_from", enterFrom);
        // Notification launches get the push extras and USER_FROM 4; all others get USER_FROM 5.
        if (fromNotification) {
            enterLiveExtra.putString("push_type", "outside");
            enterLiveExtra.putBoolean("from_notification", true);
            enterLiveExtra.putLong("live.intent.extra.USER_FROM", 4L);
        } else {
            enterLiveExtra.putLong("live.intent.extra.USER_FROM", 5L);
        }

        // With tabId 1 and a logged-in user, the follow tab is chosen. Any other nonzero tabId,
        // including 1 when logged out, picks the main bottom tab and that top tab. For example,
        // tabId 3 gives main plus top tab 3.
        if (tabId != 0 && isActive()) {
            Intent pushIntent = new Intent(context, MainActivity.class);
            if (tabId == 1 && loggedIn) {
                tabSwitcher.changeBottomTab(
                        "follow");
            } else {
                tabSwitcher.changeBottomTab(
                        "main");
                tabSwitcher.changeTopTab(tabId);
            }

            pushIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pushIntent.putExtra("com.ss.android.ugc.live.intent.extra.MAIN_SWITCH_TAB",
                    (tabId == 1 && loggedIn) ?
                            "follow" :
                            "main");
            // MainActivity is started before the room, so the room intent started next lands on
            // top of it.
            context.startActivity(pushIntent);
        }
        // The room opens in every case, whether or not the tab step ran.
        Intent roomIntent = SmartRouter.buildRoute(context, "room")
                .withParam("live.intent.extra.ROOM_ID", roomIdStr)
                .withParam("live.intent.extra.ENTER_LIVE_SOURCE", enterFrom)
                .withParam("live.intent.extra.ENTER_LIVE_EXTRA", enterLiveExtra)
                .withParam("live.intent.extra.USER_ID", authorId)
                .buildIntent();
        context.startActivity(roomIntent);

        return true;
    }
}
