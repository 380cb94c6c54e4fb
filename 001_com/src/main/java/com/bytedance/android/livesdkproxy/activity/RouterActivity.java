/*
 * A short-lived activity with no screen of its own: it reads the "action" extra and dispatches it.
 * Comments, gifts and profiles go to the live service. Rooms and notification URLs are opened
 * through SmartRouter, except when the current user owns the room now being watched. The activity
 * always finishes at the end of onCreate. Services are looked up through
 * GraphProvider.combinationGraph() at each use.
 */
package com.bytedance.android.livesdkproxy.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.ies.uikit.base.SSActivity;
import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.user.Room;

public class RouterActivity extends SSActivity {

    /**
     * Returns the fixed route that opens a room detail page.
     */
    private String getLiveDetailSchema() {
        GraphProvider.combinationGraph().provideIPlugin();
        return "//live/detail";
    }

    private void openRoomFromBundle(Bundle roomBundle) {
        // Routing happens only when the graph, live service, room service and current room are all
        // non-null, so with no current room nothing opens.
        if (GraphProvider.combinationGraph() != null &&
                null != GraphProvider.combinationGraph().provideIHSLiveService() &&
                null != GraphProvider.combinationGraph().provideIHSLiveService().roomService() &&
                null != GraphProvider.combinationGraph().provideIHSLiveService().roomService().getCurrentRoom()
                ) {

            Room currentRoom = GraphProvider.combinationGraph()
                    .provideIHSLiveService().roomService().getCurrentRoom();
            // The current user is hosting this room: don't open it again
            if (currentRoom != null && currentRoom.getOwner() != null && currentRoom.getOwner().getId() == GraphProvider.combinationGraph()
                    .provideIUserCenter().currentUserId()) {
                return;
            }
            // getLong gives 0 when the bundle has no "roomId".
            final long roomId = roomBundle.getLong("roomId");

            String enterSource = roomBundle.getString("liveSource");
            if (currentRoom != null && currentRoom.getId() == roomId) {
            }

            // The source is removed so it travels only as ENTER_LIVE_SOURCE and not again inside
            // the ENTER_LIVE_EXTRA bundle.
            roomBundle.remove("liveSource");
            SmartRouter.buildRoute(getBaseContext(), getLiveDetailSchema())
                    .withParam("live.intent.extra.ROOM_ID", roomId)
                    .withParam("live.intent.extra.ENTER_LIVE_SOURCE", enterSource)
                    .withParam("live.intent.extra.ENTER_LIVE_EXTRA", roomBundle)
                    .open();
        }
    }

    private void openNotificationUrl(String url) {
        // A null or empty URL opens nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Unlike openRoomFromBundle, if any service or the current room is missing the ownership
        // check is skipped and the URL is still routed.
        if (GraphProvider.combinationGraph() != null &&
                null != GraphProvider.combinationGraph().provideIHSLiveService() &&
                null != GraphProvider.combinationGraph().provideIHSLiveService().roomService() &&
                null != GraphProvider.combinationGraph().provideIHSLiveService().roomService().getCurrentRoom() &&
                null != GraphProvider.combinationGraph().provideIUserCenter()

                ) {

            Room currentRoom = GraphProvider.combinationGraph()
                    .provideIHSLiveService().roomService().getCurrentRoom();
            if (currentRoom != null && currentRoom.getOwner() != null && currentRoom.getOwner().getId() == GraphProvider.combinationGraph()
                    .provideIUserCenter().currentUserId()) {
                return;
            }
        }
        // The dispatch_from parameter marks the route as coming from this router.
        SmartRouter.buildRoute(getBaseContext(), url)
                .withParam("dispatch_from", "live_router")
                .open();
    }

    protected int launchType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.bytedance.android.livesdkproxy.activity.RouterActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A null or empty action skips dispatch, but the activity still finishes below.
        String action = intent.getStringExtra("action");
        if (!StringUtils.isEmpty(action)) {
            switch (action) {
                case "comments":
                    // Defaults to false when the extra is absent.
                    boolean useDanma = intent.getBooleanExtra("useDanma", false);
                    GraphProvider.combinationGraph().provideIHSLiveService().sendMessage(useDanma);
                    break;
                case "sendGift":
                    String panelType = "gift";
                    // "gift" stays only when the extra is absent; an extra that is present but
                    // null passes null on.
                    if (intent.hasExtra("panel_type")) {
                        panelType = intent.getStringExtra("panel_type");
                    }
                    GraphProvider.combinationGraph().provideIHSLiveService().sendGift(panelType, false);
                    break;
                case "profile":
                    try {
                        Uri uri = intent.getParcelableExtra("uri");
                        Uri profileUri = Uri.parse("sslocal://webcast_profile?user_id=" + uri.getQueryParameter("id"));
                        GraphProvider.combinationGraph().provideIHSLiveService().handleSchema(this, profileUri);
                    } catch (Exception e) {
                        // Missing or invalid uri: nothing is opened
                    }
                    break;
                case "room":
                    // Passed straight on; the bundle's keys are read only after
                    // openRoomFromBundle's service checks pass.
                    Bundle roomBundle = intent.getBundleExtra("room");
                    openRoomFromBundle(roomBundle);
                    break;
                case "notification":
                    String url = intent.getStringExtra("url");
                    openNotificationUrl(url);
                    break;
            }
        }
        // The activity only dispatches, so it closes whether or not an action matched.
        finish();
        ActivityAgent.onTrace("com.bytedance.android.livesdkproxy.activity.RouterActivity", "onCreate", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.bytedance.android.livesdkproxy.activity.RouterActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.bytedance.android.livesdkproxy.activity.RouterActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.bytedance.android.livesdkproxy.activity.RouterActivity", "onWindowFocusChanged",
                true);
        super.onWindowFocusChanged(hasFocus);
    }
}
