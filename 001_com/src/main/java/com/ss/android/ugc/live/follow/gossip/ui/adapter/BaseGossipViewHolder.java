/*
 * Shared base for the gossip feed's row holders. It shows the acting user's avatar, live-room ring
 * and relative time, logs show events, and then hands the item to a subclass through the abstract
 * bind(GossipItem). The public bind(item, position) fills the protected fields user, gossipItem,
 * media and gossipType before calling the subclass, so subclass rendering and click handlers read
 * the values of the last bind. An avatar tap opens the user's live room when the room id is
 * nonzero, and the profile otherwise. The static mobProfile and mobVideo helpers send click
 * analytics and are reused by subclasses.
 */
package com.ss.android.ugc.live.follow.gossip.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.android.livesdkapi.TTLiveSDK;
import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.follow.gossip.model.gossipitem.GossipItem;
import com.ss.android.ugc.live.follow.gossip.util.GossipNavigator;
import com.ss.android.ugc.live.live.ui.LiveDetailActivity;
import com.ss.android.ugc.live.tools.utils.UserVerifyUtils;

public abstract class BaseGossipViewHolder extends BaseViewHolder2<GossipItem> {

    /**
     * Computed once when the class loads, from the app context: 48dp in pixels, truncated to int,
     * e.g. 144 at a density of 3.0. It is used for both the width and the height of the avatar
     * request.
     */
    private static final int AVATAR_SIZE = (int) UIUtils.dip2Px(ResourceUtils.getContext(), 48f);
    /**
     * Passed by subclasses to GossipNavigator.goToDetail when a video is opened.
     */
    protected DetailIntentFactory detailHost;
    protected Context context;
    //头像
    @BindView(R.layout.i_j)
    LiveHeadView headView;
    @BindView(R.layout.hsp)
    TextView contentViewTime;
    /**
     * Assigned in bind(GossipItem, int) and null until then, which is why the avatar handler
     * checks it.
     */
    protected User user;
    protected GossipItem gossipItem;
    protected Media media;
    protected int gossipType;

    /**
     * Reached through the debouncing click listener set up by the view binding class. The
     * live-room branch sends its log fields inside the intent bundle and does not call mobProfile;
     * only the profile branch logs here.
     */
    @OnClick(2131494786)
    public void onAvatarClick() {
        if (user != null) {
            // A nonzero live room id is the same test bind uses to show the red live ring, so the
            // tap target matches what the row displays.
            if (user.getLiveRoomId() != 0) {
                Bundle bundle = new Bundle();
                bundle.putString("event_belong", "live_view");
                bundle.putString("log_pb", user.getLogPb());
                bundle.putLong("anchor_id", user.getId());
                bundle.putString("request_id", user.getRequestId());
                bundle.putLong("room_id", user.getLiveRoomId());
                bundle.putString("action_type", "click");
                Intent intent = LiveDetailActivity.buildIntent(context, user, "gossip", bundle);
                // buildIntent may return null; in that case nothing is started and nothing is
                // logged.
                if (intent != null){
                    context.startActivity(intent);
                }
            } else {
                GossipNavigator.goToProfile(itemView.getContext(), user);
                mobProfile("avatar", user, gossipItem);
            }
        }
    }

    /**
     * Logs only when both the clicked user and the item's content user are present. It sends a V3
     * click event that carries the clicked user's id, plus a legacy EventLogger event whose extra
     * value is the item's type.
     */
    public static void mobProfile(String enter_type, IUser user, GossipItem gossipItem) {
        if (user != null && gossipItem != null && gossipItem.getContent() != null && gossipItem.getContent().getUser() != null) {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "relation", "gossip").putModule("news").put("_staging_flag", 1).putUserId(user.getId()).submit("enter_profile");
            EventLogger.onEvent(ResourceUtils.getContext(), "other_profile", "following", user.getId(), gossipItem.getType());
        }
    }

    /**
     * Sends the clicked media id and the item's content user id; the item's type is sent under the
     * key gossip_id.
     */
    public static void mobVideo(Media media, GossipItem gossipItem) {
        if (media != null && gossipItem != null && gossipItem.getContent() != null && gossipItem.getContent().getUser() != null) {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "following").putModule("news").put("video_id", media.getId()).put("user_id", gossipItem.getContent().getUser().getId()).put("gossip_id", gossipItem.getType()).submit("gossip_video_click");

        }
    }

    /**
     * ButterKnife.bind finds the _ViewBinding class of the runtime subclass, so all bound views
     * are set before the constructor returns. The context is taken from the row view and is later
     * used for navigation and for RTL checks.
     */
    public BaseGossipViewHolder(View view, DetailIntentFactory detailHost) {
        super(view);
        this.context = view.getContext();
        ButterKnife.bind(this, view);
        this.detailHost = detailHost;
    }

    @Override
    public void bind(GossipItem gossipItem, int position) {
        user = gossipItem.getContent().getUser();
        if (gossipItem != null && gossipItem.getContent() != null && user != null) {
            this.gossipItem = gossipItem;
            media = gossipItem.getContent().getMedia();
            gossipType = gossipItem.getType();
            //先把头像绑定出来
            if (user.getAvatarThumb() != null) {
                FrescoImages.bindAvatar(headView.getHeadView(), user.getAvatarThumb(), AVATAR_SIZE, AVATAR_SIZE);
            }
            UserVerifyUtils.addAvatarV(user, headView.getHeadView());
            // The else branch disables the live effects so that a reused holder does not keep the
            // ring from an earlier item.
            if (user.getLiveRoomId() != 0) {
                headView.showLiveAnimation(LiveHeadView.LiveAnimationColor.RED, false);
            } else {
                headView.disableAllLiveEffect();
            }
            contentViewTime.setText(gossipItem.howOldReceive());
            if (user.getLiveRoomId() != 0) {
                // Runs on every bind of a user who is live. The event's args are passed to the
                // live SDK's hostDataMapping when the live service exists, and the event is then
                // submitted as livesdk_live_show either way.
                V3Utils.EventBuilder liveShowEvent = V3Utils.newEvent(V3Utils.TYPE.CORE, "live_view", "gossip").put("log_pb", user.getLogPb()).put("anchor_id", user.getId()).put("room_id", String.valueOf(user.getLiveRoomId())).put("sdk_version", 1300).put("action_type", "click");
                if (TTLiveSDK.getLiveService() != null) {
                    TTLiveSDK.getLiveService().liveLogger().hostDataMapping(liveShowEvent.getArgs());
                }
                liveShowEvent.submit("livesdk_live_show");
            }
            // Both a legacy and a V3 cell_show event are sent on each bind, so a row that is bound
            // again logs again.
            EventFactory.newEvent("following", "cell_show", user.getId()).extraValue(gossipItem.getType()).submit();
            V3Utils.newEvent(V3Utils.TYPE.SHOW, "relation", "gossip").put("type", gossipItem.getType()).put("user_id", user.getId()).submit("cell_show");
            bind(gossipItem);
        }
    }

    /**
     * Subclass hook. It is called only after content and user have been checked, and after
     * gossipItem, media and gossipType are assigned; the argument is the same object as the
     * gossipItem field.
     */
    protected abstract void bind(GossipItem gossipItem);
}
