/*
 * Row view holder for one recommended user. The constructor binds the views, routes row and avatar
 * taps to this holder, and reads event page and bundle from an optional EventParams. bind unwraps
 * either a User or a FollowUserItemWrapper's author into bindInterestedUser. That method stores
 * the user, fills name, signature and avatar, logs a live show event for users who are in a live
 * room, and wires the follow button. Taps go through RecUserClickLancet to the twin handler, which
 * reads the stored user.
 */
package com.ss.android.ugc.live.follow.recommend.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.android.livesdkapi.TTLiveSDK;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.follow.refactor.PageParams;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.EventParams;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.follow.interrupt.InterrupterFactory;
import com.ss.android.ugc.live.follow.recommend.model.bean.FollowRecommendItem;
import com.ss.android.ugc.live.follow.recommend.model.bean.FollowUserItemWrapper;
import com.ss.android.ugc.live.live.ui.LiveDetailActivity;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.widget.FollowButton;

import java.util.HashMap;
import java.util.Map;

public class FollowRecUserViewHolder extends BaseViewHolder2<FollowRecommendItem> implements View.OnClickListener {
    @BindView(R.id.aby)
    LiveHeadView mAvatarView;

    @BindView(R.id.fvc)
    TextView mNickName;

    @BindView(R.id.h3f)
    TextView mSignatureOrNick;

    @BindView(R.id.exo)
    FollowButton followButton;

    @BindView(R.id.fcx)
    ImageView mPlatFormIcom;

    private IUserCenter userCenter;
    /**
     * Both event fields default to empty strings and are passed as profile and event parameters
     * when no EventParams is supplied.
     */
    private String eventPage = "";
    private String eventBundle = "";

    private User user;

    public FollowRecUserViewHolder(View itemView, IUserCenter userCenter, Object[] objects) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
        mAvatarView.setOnClickListener(this);
        this.userCenter = userCenter;

        // Only objects[0] is read, and it must be an EventParams or null. Its two values are cast
        // to String.
        if (objects.length > 0) {
            EventParams eventParams = (EventParams) objects[0];
            if (eventParams != null) {
                eventPage = (String) eventParams.get("event_page");
                eventBundle = (String) eventParams.get("event_bundle");
            }
        }
    }

    /**
     * Does nothing when no user has been bound.
     */
    private void openProfile() {
        if (user != null) {
            UserProfileActivity.startActivity(itemView.getContext(), user.getId(), user.getEncryptedId(), eventBundle, eventPage, "", "");
        }
    }

    /**
     * A tap on the row always opens the profile. A tap on the avatar opens the live room when the
     * user is live, and the profile otherwise.
     */
    public void FollowRecUserViewHolder__onClick$___twin___(View v) {
        if (v.getId() == itemView.getId()) {
            openProfile();
        } else if (v.getId() == mAvatarView.getId()) {
            if (user.getLiveRoomId() != 0) {
                Bundle bundle = new Bundle();
                bundle.putString("event_belong", "live_view");
                bundle.putString("log_pb", user.getLogPb());
                bundle.putLong("anchor_id", user.getId());
                bundle.putString("request_id", user.getRequestId());
                bundle.putLong("room_id", user.getLiveRoomId());
                bundle.putString("action_type", "click");
                // The live room is opened with "friends_page" as its third argument. A null intent
                // skips the launch.
                Intent intent = LiveDetailActivity.buildIntent(itemView.getContext(), user, "friends_page", bundle);
                if(intent != null){
                    itemView.getContext().startActivity(intent);
                }
            } else {
                openProfile();
            }
        }
    }

    @Override
    public void onClick(View v) {
        RecUserClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
    }

    @Override
    public void bind(FollowRecommendItem data, int position) {
        // An object of any other type leaves the holder unchanged, keeping the previous user and
        // views.
        if (data.object instanceof User) {
            bindInterestedUser((User) data.object);
        } else if (data.object instanceof FollowUserItemWrapper) {
            FollowUserItemWrapper followUser = (FollowUserItemWrapper) data.object;
            bindInterestedUser(followUser.item().author());
        }
    }

    /**
     * The user is stored before the null check. A null user therefore clears the stored one and
     * makes openProfile do nothing, while the views keep their old content.
     */
    public void bindInterestedUser(User user) {
        this.user = user;
        if (user == null) {
            return;
        }

        if (user.getLiveRoomId() != 0) {
            mAvatarView.showLiveAnimation(LiveHeadView.LiveAnimationColor.RED, false);
        } else {
            mAvatarView.disableAllLiveEffect();
        }

        String name = user.getNickName();
        // An empty nickname leaves the previous text in place.
        if (!TextUtils.isEmpty(name)) {
            mNickName.setText(name);
        }

        String desc = user.getSignature();

        // The platform icon is always hidden and the signature's left margin is reset to 0, which
        // undoes any earlier layout on a recycled row.
        mPlatFormIcom.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mSignatureOrNick.getLayoutParams();
        layoutParams.leftMargin = 0;
        mSignatureOrNick.setLayoutParams(layoutParams);

        if (TextUtils.isEmpty(desc)) {
            mSignatureOrNick.setVisibility(View.GONE);
        } else {
            mSignatureOrNick.setVisibility(View.VISIBLE);
            mSignatureOrNick.setText(desc);
        }

        // Loads the thumbnail avatar at 34 dp.
        int size = ResourceUtils.dp2Px(34);
        FrescoImages.bindAvatar(mAvatarView.getHeadView(), user.getAvatarThumb(), size, size);

        // A live user logs a livesdk_live_show event. When the live service exists, the map goes
        // through its hostDataMapping before it is logged.
        if (user.getLiveRoomId() != 0) {
            Map<String, String> displayParams = new HashMap<>();
            displayParams.put("event_belong", "live_view");
            displayParams.put("event_type", "core");
            displayParams.put("event_module", "recommend_pulldown");
            displayParams.put("log_pb", user.getLogPb());
            displayParams.put("request_id", user.getRequestId());
            displayParams.put("anchor_id", String.valueOf(user.getId()));
            displayParams.put("event_page", "other_profile");
            displayParams.put("room_id", String.valueOf(user.getLiveRoomId()));
            displayParams.put("sdk_version", String.valueOf(1300));
            displayParams.put("action_type", "click");

            if (TTLiveSDK.getLiveService() != null) {
                TTLiveSDK.getLiveService().liveLogger().hostDataMapping(displayParams);
            }
            EventLogger.onEventV3("livesdk_live_show", displayParams);
        }

        // The follow button gets unfollow-only interrupters and page params that use eventBundle
        // as both query label and follow source. Only the start state triggers sendFollowEvent.
        followButton.bind(user,
                InterrupterFactory.INSTANCE.createUnfollowOnly((FragmentActivity) itemView.getContext(), user),
                new PageParams.Builder().queryLabel(eventBundle).followSource(eventBundle).build(),
                state -> {
                    if (state.isStart()) {
                        sendFollowEvent(state.getAction().isFollow());
                    }
                });
    }

    /**
     * Sends a legacy follow or unfollow event under eventBundle and a v3 click event under
     * eventPage. Both carry the stored user's request id and log_pb, so a user must already be
     * bound.
     */
    private void sendFollowEvent(boolean isFollow) {
        EventFactory.newEvent(isFollow ? "follow" : "unfollow", eventBundle, user.getId())
                .put("request_id", user.getRequestId())
                .put("log_pb", user.getLogPb())
                .submit();
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "relation", eventPage).putModule("recommend")
                .put("request_id", user.getRequestId())
                .put("log_pb", user.getLogPb())
                .put("user_id", user.getId())
                .compatibleWithV1()
                .submit(isFollow ? "follow" : "unfollow");
    }
}
