/*
 * Shows one recommended user in the follow list with an avatar and its live-ring state, a
 * nickname, a follower count and a follow button. bind(FollowRecommendItem, int) casts the item to
 * User and hands it to bindInterestedUser, which stores it in the user field that the click
 * handlers and trackFollowEvent later read. Taps on the row or the avatar reach onClick.
 * handleClick sends an avatar tap to the live room when the user is live, and sends every other
 * handled tap to the profile page. Follow state changes from FollowButton log events when an
 * action starts and notify MainViewModel when it succeeds.
 */
package com.ss.android.ugc.live.follow.recommend.adapter;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.android.livesdkapi.TTLiveSDK;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.follow.refactor.FollowState;
import com.ss.android.ugc.core.depend.follow.refactor.PageParams;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.utils.DisplayCountUtils;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.EventParams;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.feed2.FollowBundleBuilder;
import com.ss.android.ugc.live.follow.interrupt.InterrupterFactory;
import com.ss.android.ugc.live.follow.recommend.model.bean.FollowRecommendItem;
import com.ss.android.ugc.live.live.ui.LiveDetailActivity;
import com.ss.android.ugc.live.main.tab.viewmodel.MainViewModel;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.widget.FollowButton;

import java.util.HashMap;
import java.util.Map;

public class FollowLogoutRecUserViewHolder extends BaseViewHolder2<FollowRecommendItem> implements View.OnClickListener {
    private IUserCenter userCenter;
    private ILogin login;
    private FragmentActivity activity;
    private ViewModelProvider.Factory viewModelFactory;
    /**
     * Obtained in the constructor from ViewModelProviders scoped to the activity, so it is shared
     * per activity and factory. The follow callback reports successful follows to it.
     */
    private MainViewModel mainViewModel;
    /**
     * Both stay empty when the constructor gets no EventParams in its args.
     */
    private String eventPage = "";
    private String eventBundle = "";
    private boolean isFollowing;

    @BindView(R.id.icon)
    LiveHeadView mAvatarView;
    @BindView(R.id.ful)
    TextView mNickName;
    @BindView(R.id.en9)
    TextView mSignatureOrNick;
    @BindView(R.id.exo)
    FollowButton followButton;

    private User user;

    private void updateFollowStatus() {
        if (user == null) {
            return;
        }

        // Any nonzero follow status counts as following; a null user leaves the previous value
        // untouched.
        isFollowing = user.getFollowStatus() != 0;
    }

    /**
     * Dispatches on the view id. The row opens the profile. The avatar opens the live room when
     * getLiveRoomId() is nonzero and the profile otherwise. Other ids do nothing. The avatar
     * branch reads user without a null check, so user must be set.
     */
    public void handleClick(View v) {
        int id = v.getId();

        if (id == itemView.getId()) {
            openUserProfile();
        } else if (id == mAvatarView.getId()) {
            if (user.getLiveRoomId() != 0) {
                // Log parameters for the live page are packed into a Bundle passed to buildIntent;
                // a null intent means nothing starts.
                Bundle logParamsBundle = new Bundle();
                logParamsBundle.putString("event_belong", "live_view");
                logParamsBundle.putString("log_pb", user.getLogPb());
                logParamsBundle.putLong("anchor_id", user.getId());
                logParamsBundle.putString("request_id", user.getRequestId());
                logParamsBundle.putLong("room_id", user.getLiveRoomId());
                logParamsBundle.putString("action_type", "click");
                Intent l = LiveDetailActivity.buildIntent(itemView.getContext(), user, "friends_page", logParamsBundle);
                if (l != null)
                    itemView.getContext().startActivity(l);
            } else {
                openUserProfile();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The click is passed, together with this holder and the tapped view, to
        // LogoutRecUserClickLancet instead of being handled here directly.
        LogoutRecUserClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
    }


    private void openUserProfile() {
        if (user != null) {
            UserProfileActivity.startActivity(itemView.getContext(), user.getId(), user.getEncryptedId(), eventBundle, eventPage, "", "");
        }
    }

    /**
     * Logs the follow or unfollow twice: once through EventFactory with eventBundle, and once as a
     * V3 click event on eventPage. Both calls read user, which must be non-null.
     */
    private void trackFollowEvent(boolean isFollow) {
        EventFactory.newEvent(isFollow ? "follow" : "unfollow", eventBundle, user.getId())
                .put("request_id", user.getRequestId())
                .put("log_pb", user.getLogPb())
                .submit();

        V3Utils.newEvent(V3Utils.TYPE.CLICK, "relation", eventPage)
                .putModule("recommend")
                .put("request_id", user.getRequestId())
                .put("log_pb", user.getLogPb())
                .put("user_id", user.getId())
                .compatibleWithV1()
                .submit(isFollow ? "follow" : "unfollow");
    }

    public void bindInterestedUser(User user) {
        this.user = user;

        // A null user only replaces the stored field, and the views keep whatever the previous
        // bind left.
        if (user != null) {
            if (user.getLiveRoomId() != 0) {
                mAvatarView.showLiveAnimation(LiveHeadView.LiveAnimationColor.RED, false);
            } else {
                mAvatarView.disableAllLiveEffect();
            }

            updateFollowStatus();
            String nickName = user.getNickName();
            // An empty nickname leaves the text view with its previous content, which carries over
            // when the holder is reused.
            if (!TextUtils.isEmpty(nickName)) {
                mNickName.setText(nickName);
            }

            // Prefers the cluster follower count when it is positive, falls back to the stats
            // count, and uses 0 when there are no stats. For example, a cluster count of 0 and a
            // stats count of 1200 give 1200, which DisplayCountUtils formats before it goes into
            // the string resource.
            long followerCount = user.getClusterFollowerCount() > 0 ? user.getClusterFollowerCount() :
                    user.getStats() != null ? user.getStats().getFollowerCount() : 0;
            String followerStr = ResourceUtils.getString(R.string.jtg, DisplayCountUtils.getDisplayCount(followerCount));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)mSignatureOrNick.getLayoutParams();
            // The left margin is reset to 0 on every bind.
            params.leftMargin = 0;
            mSignatureOrNick.setLayoutParams(params);
            // followerStr comes from a format resource, so the GONE branch applies only if that
            // resource yields an empty string.
            if (TextUtils.isEmpty(followerStr)) {
                mSignatureOrNick.setVisibility(View.GONE);
            } else {
                mSignatureOrNick.setVisibility(View.VISIBLE);
                mSignatureOrNick.setText(followerStr);
            }

            // The avatar is requested at 34dp converted to pixels, used for both width and height.
            int size = ResourceUtils.dp2Px(34.0f);
            FrescoImages.bindAvatar(mAvatarView.getHeadView(), user.getAvatarThumb(), size, size);

            // For live users a livesdk_live_show event is sent at bind time. When the live service
            // exists, the map is first passed to its hostDataMapping.
            if (user.getLiveRoomId() != 0) {
                Map<String, String> logParams = new HashMap<>();
                logParams.put("event_belong", "live_view");
                logParams.put("event_type", "core");
                logParams.put("event_module", "recommend_pulldown");
                logParams.put("log_pb", user.getLogPb());
                logParams.put("request_id", user.getRequestId());
                logParams.put("anchor_id", String.valueOf(user.getId()));
                logParams.put("event_page", "other_profile");
                logParams.put("room_id", String.valueOf(user.getLiveRoomId()));
                logParams.put("sdk_version", String.valueOf(1300));
                logParams.put("action_type", "click");
                if (TTLiveSDK.getLiveService() != null) {
                    TTLiveSDK.getLiveService().liveLogger().hostDataMapping(logParams);
                }
                EventLogger.onEventV3("livesdk_live_show", logParams);
            }

            // The button gets a generic interrupter list built for this user with a
            // moment/top_tab/follow bundle, and uses eventBundle as the follow source. The
            // callback tracks the action when it starts and tells mainViewModel about a follow
            // when it succeeds.
            followButton.bind(
                    user,
                    InterrupterFactory.INSTANCE.createGenericLists(
                            (FragmentActivity) itemView.getContext(),
                            user,
                            new FollowBundleBuilder().enterfrom("moment").source("top_tab").v1source("follow")
                    ),
                    new PageParams.Builder()
                            .followSource(eventBundle)
                            .build(),
                    (FollowState followState) -> {
                        if (followState.isStart()) {
                            trackFollowEvent(followState.getAction().isFollow());
                        } else if (followState.isSuccess()) {
                            mainViewModel.updateFollowEvent(true);
                        }
                    }
            );
        }
    }

    @Override
    public void bind(FollowRecommendItem item, int position) {
        User user = (User) item.object;
        bindInterestedUser(user);
    }

    public FollowLogoutRecUserViewHolder(
            View itemView,
            IUserCenter userCenter,
            ILogin login,
            FragmentActivity activity,
            ViewModelProvider.Factory viewModelFactory,
            Object[] args
    ) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The row and the avatar both use this holder as their listener, so they share onClick and
        // the id check in handleClick.
        itemView.setOnClickListener(this);
        mAvatarView.setOnClickListener(this);

        this.userCenter = userCenter;
        this.login = login;
        this.activity = activity;
        this.viewModelFactory = viewModelFactory;
        // activity must be non-null here, since the view model is scoped to it.
        mainViewModel = ViewModelProviders.of(activity, viewModelFactory).get(MainViewModel.class);
        // Only args[0] is read, and it must be an EventParams. An empty array or a null element
        // keeps the empty defaults.
        if (args.length > 0) {
            EventParams params = (EventParams) args[0];
            if(params != null) {
                eventPage = (String) params.get("event_page");
                eventBundle = (String) params.get("event_bundle");
            }
        }
    }
}
