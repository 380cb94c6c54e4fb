/*
 * Shows an in-app notice for a room-start message and opens the live room when the notice is
 * tapped. showRoomStartToast logs a notice-show event and a live-show event, then displays either
 * a custom toast with avatar and text, wired to LiveToastClickListener, or a plain text toast.
 * openLiveFromPush is the click path: it logs an open event and starts LiveDetailActivity with
 * push extras.
 */
package com.ss.android.ugc.live.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bytedance.android.livesdkapi.TTLiveSDK;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.live.ui.LiveDetailActivity;
import com.ss.android.ugc.live.living.message.RoomStartMessage;

public class LiveToastUtil {

    public static void showRoomStartToast(Context context, RoomStartMessage message) {
        // Nothing is logged or shown without a context, a message and non-empty content.
        if (context == null || message == null || TextUtils.isEmpty(message.getContent())) {
            return;
        }
        // Also skipped while the minor-control service reports its status as open.
        if (GraphProvider.combinationGraph().provideIMinorControlService().currentStatusOpen()) {
            return;
        }
        // message_id falls back to 0 when the message has no common part.
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "video","").put("room_id",message.getRoomId()).put("type","instation")
                .put("message_id", message.getCommon() != null ? message.getCommon().getMsgId() : 0)
                .submit("push_notice_show");
        V3Utils.EventBuilder builder = V3Utils.newEvent(V3Utils.TYPE.CORE, "live_view", "push")
                .put("anchor_id", "")
                .put("room_id", message.getRoomId())
                .putEnterFrom("push")
                .put("action_type", "click")
                .put("sdk_version", 1300)
                .put("instation_push_type", message.getInstationPushType())
                .put("push_type", "instation");
        // Host data mapping runs only when the live service is present; the event is submitted
        // either way.
        if (TTLiveSDK.getLiveService() != null) {
            TTLiveSDK.getLiveService().liveLogger().hostDataMapping(builder.getArgs());
        }
        builder.submit("livesdk_live_show");
        // Only a positive room id gets the clickable custom layout; a room id of 0 or below gets
        // the plain text toast, which has no click handling.
        if (message.getRoomId() > 0) {
            IESUIUtils.displayToast(context, R.layout.hr7, view -> {
                View rootView = view.findViewById(R.id.f35);
                TextView content = (TextView) view.findViewById(R.id.ejw);
                LiveHeadView headView = (LiveHeadView) view.findViewById(R.id.aby);
                // Without an avatar URL the head view is left as inflated, with no live animation,
                // no tag change and no image.
                if (!TextUtils.isEmpty(message.getAvatarImageUrl())) {
                    headView.showLiveAnimation(LiveHeadView.LiveAnimationColor.RED, false);
                    headView.hideLiveTag();
                    ImageLoadUtils.loadRoundImage(headView.getHeadView(), message.getAvatarImageUrl());
                }
                content.setText(message.getContent());

                // The listener holds the message and context, so a later tap opens the same room
                // this toast announced.
                rootView.setOnClickListener(new LiveToastClickListener(message, context));
            });
        } else {
            IESUIUtils.displayToast(context, message.getContent());
        }
    }

    /**
     * Uses the same message_id fallback to 0 as the show event, and starts the activity only when
     * buildIntent returns a non-null intent.
     */
    static final void openLiveFromPush(RoomStartMessage message, Context context, View v) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "video","").put("room_id",message.getRoomId()).put("type","instation")
                .put("message_id", message.getCommon() != null ? message.getCommon().getMsgId() : 0)
                .submit("open_push");
        Bundle bundle = new Bundle();
        bundle.putString("push_type", "instation");
        bundle.putString("enter_from", "push");
        bundle.putInt("instation_push_type", message.getInstationPushType());
        Intent i = LiveDetailActivity.buildIntent(context, message.getRoomId(), "push", bundle);
        if (i != null) {
            context.startActivity(i);
        }

    }
}
