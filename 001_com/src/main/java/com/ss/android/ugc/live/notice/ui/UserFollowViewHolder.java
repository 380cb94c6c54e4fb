/*
 * Shows one user row with avatar, nickname, signature, follow button and an optional social
 * relation line, and sends navigation and analytics when tapped. The constructor reads analytics
 * strings from a Map in the first extra argument, then binds views. bind stores the user, wires
 * the follow button and click listeners, and sets live or verification state on the avatar. The
 * click handlers and logging helpers read the stored user and parsed strings, so they depend on
 * bind having run with a non-null user, and they look up the current activity only when clicked.
 */
package com.ss.android.ugc.live.notice.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.android.livesdkapi.TTLiveSDK;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.at.MentionMovementMethod;
import com.ss.android.ugc.core.at.MentionTextView;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.depend.follow.refactor.PageParams;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.feed2.FollowBundleBuilder;
import com.ss.android.ugc.live.follow.interrupt.InterrupterFactory;
import com.ss.android.ugc.live.live.ui.LiveDetailActivity;
import com.ss.android.ugc.live.notice.util.UserRelationUtils;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.tools.utils.UserVerifyUtils;
import com.ss.android.ugc.live.widget.FollowButton;

import java.util.HashMap;
import java.util.Map;

public class UserFollowViewHolder extends BaseViewHolder2<User> {
    private IUserCenter userCenter;

    @BindView(R.layout.i4a)
    TextView title;
    @BindView(R.layout.c52)
    LiveHeadView headerImg;
    @BindView(2131498094)
    TextView desc;
    @BindView(R.layout.i3h)
    FollowButton followButton;
    @BindDimen(R.drawable.ly)
    int size;
    @BindView(2131498144)
    MentionTextView userSocialRelationTv;

    /**
     * Set by each bind, possibly to null; click handlers and the follow callback read it when they
     * fire.
     */
    private User user;
    /**
     * Same object as activity, captured once in the constructor, so it is null if no activity was
     * current then.
     */
    private Context context;
    /**
     * This and the analytics strings below come from parseArgs; a key missing from the map leaves
     * its field null.
     */
    private String eventPage;
    private String requestId;
    private String followSource;
    private String enterFrom;
    private String eventModule;
    private String logPb;
    private String source;
    private ActivityMonitor activityMonitor;
    private Activity activity;

    /**
     * parseArgs runs first, so params without a Map in position 0 throws before any view is bound.
     * The "" defaults for logPb and requestId are overwritten from the map and become null when
     * those keys are absent.
     */
    public UserFollowViewHolder(View itemView,
                                IUserCenter userCenter,
                                ActivityMonitor activityMonitor,
                                Object... params
    ) {
        super(itemView);
        this.followSource = "followViewHolder";
        this.logPb = "";
        this.requestId = "";
        parseArgs(params);
        this.activityMonitor = activityMonitor;
        this.activity = this.activityMonitor.currentActivity();
        ButterKnife.bind(this, itemView);
        this.userCenter = userCenter;
        this.context = this.activity;
    }

    /**
     * Cancels any pending avatar load after the base unbind, so a recycled row does not receive a
     * previous user's image.
     */
    @Override
    public void unbind() {
        super.unbind();
        ImageLoadUtils.cancelRequest(this.headerImg.getHeadView());
    }

    /**
     * Sends enter_profile in both the V3 form and the older EventFactory form for the stored user.
     */
    private void trackProfileEnter() {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, eventPage)
                .putEnterFrom(enterFrom).putModule(eventModule).compatibleWithV1()
                .putUserId(user.getId()).submit("enter_profile");
        EventFactory.newEvent("other_profile", eventPage, user.getId()).submit();
    }

    /**
     * Logs before looking up the activity, so the event is sent even when no activity is current
     * and nothing opens.
     */
    final void onProfileClick(View v) {
        trackProfileEnter();
        Activity act = activityMonitor.currentActivity();
        if (act == null) {
            return;
        }
        UserProfileActivity.startActivity(act, user.getId(), user.getEncryptedId(), source, eventPage, "", "");
    }

    /**
     * A head showing the live state opens the live room with a bundle of live analytics; otherwise
     * it behaves like onProfileClick. Both branches return quietly when no activity is current.
     */
    final void onHeadClick(View v) {
        if (this.headerImg.isShowLiving()) {
            Bundle bundle = new Bundle();
            bundle.putString("event_belong", "live_view");
            bundle.putString("enter_from", eventPage);
            bundle.putLong("anchor_id", user.getId());
            bundle.putLong("room_id", user.getLiveRoomId());
            bundle.putString("action_type", "click");
            Activity act = activityMonitor.currentActivity();
            if (act == null) {
                return;
            }
            Intent intent = LiveDetailActivity.buildIntent(act, user, eventPage, bundle);
            if (intent != null) {
                act.startActivity(intent);
            }
        } else {
            trackProfileEnter();
            Activity act = activityMonitor.currentActivity();
            if (act == null) {
                return;
            }
            UserProfileActivity.startActivity(act, user.getId(), user.getEncryptedId(), source, eventPage, "", "");
        }

    }

    /**
     * Builds the live_show map. When a live service exists, the map goes through its logger's
     * hostDataMapping before EventLogger sends it; otherwise it is sent as built.
     */
    private void logLiveShow(User u) {
        Map<String, String> eventMap = new HashMap();
        eventMap.put("event_belong", "live_view");
        eventMap.put("event_type", "core");
        eventMap.put("anchor_id", String.valueOf(u.getId()));
        eventMap.put("event_page", this.eventPage);
        eventMap.put("room_id", String.valueOf(u.getLiveRoomId()));
        eventMap.put("sdk_version", String.valueOf(1300));
        eventMap.put("action_type", "click");
        if (TTLiveSDK.getLiveService() != null) {
            TTLiveSDK.getLiveService().liveLogger().hostDataMapping(eventMap);
        }

        EventLogger.onEventV3("livesdk_live_show", eventMap);
    }

    /**
     * A positive live room id shows the live animation, turns the avatar badge off with
     * setVAble(false) and logs an impression. Any other id clears live effects and adds the
     * verification badge instead, so a recycled holder switches cleanly between the two.
     */
    private void bindLiveState(User u) {
        u.isVerified();
        if (u.getLiveRoomId() > 0L) {
            this.headerImg.showLiveAnimation(LiveHeadView.LiveAnimationColor.RED, true, 1600);
            this.headerImg.getHeadView().setVAble(false);
            this.logLiveShow(u);
        } else {
            this.headerImg.disableAllLiveEffect();
            UserVerifyUtils.addAvatarV(u, this.headerImg.getHeadView());
        }

    }

    private void bindSocialRelation(IUser channelUser) {
        // The line shows only when the SHOW_USER_SOCIAL_RELATION setting is non-zero and the user,
        // its relation and the relation text are all present. If any check fails the view is
        // hidden, so a recycled row never keeps a previous user's line.
        if (SettingKeys2.SHOW_USER_SOCIAL_RELATION.getValue().intValue() != 0 && channelUser != null && channelUser.getUserSocialRelation() != null
                && !TextUtils.isEmpty(channelUser.getUserSocialRelation().getText())) {
            this.userSocialRelationTv.setText(channelUser.getUserSocialRelation().getText());
            this.userSocialRelationTv.setSpanColor(ResourceUtils.getColor(R.color.aq5));
            // The listener captures the user passed in here, so a span tap jumps for that user
            // with fixed my_fans analytics.
            this.userSocialRelationTv.setOnSpanClickListener((view, textExtraStruct) -> {
                HashMap<String, String> eventExtra = new HashMap();
                eventExtra.put("enter_from", "my_fans");
                eventExtra.put("source", "user_relation_show");
                eventExtra.put("event_page", "my_fans");
                UserRelationUtils.handleSocialRelationJump(this.activity, channelUser, textExtraStruct, eventExtra);
            });
            // Relations are formatted before they are handed to the view, so the view gets the
            // formatted list.
            UserRelationUtils.formatUserTextExtraStruct(channelUser.getUserSocialRelation().getRelations());
            this.userSocialRelationTv.setTextExtraList(channelUser.getUserSocialRelation().getRelations());
            this.userSocialRelationTv.setMovementMethod(MentionMovementMethod.getInstance());
            this.userSocialRelationTv.setVisibility(View.VISIBLE);
            // The show event is logged on every bind that displays the line.
            UserRelationUtils.mocUserRelationShow("my_fans");
        } else {
            this.userSocialRelationTv.setVisibility(View.GONE);
        }

    }

    /**
     * Requires a Map as the first argument and throws IllegalArgumentException otherwise,
     * including for an empty array. Values are cast to String, so a non-String value throws
     * ClassCastException.
     */
    private void parseArgs(Object... args) {
        if (args.length > 0 && args[0] instanceof Map) {
            Map params = (Map) args[0];
            this.eventPage = (String) params.get("event_page");
            this.enterFrom = (String) params.get("enter_from");
            this.source = (String) params.get("source");
            this.eventModule = (String) params.get("event_module");
            this.logPb = (String) params.get("log_pb");
            this.requestId = (String) params.get("request_id");
        } else {
            throw new IllegalArgumentException();
        }

    }

    /**
     * Sends the V3 event named follow or unfollow and the older event named follow or
     * cancel_follow; recommend_reason is taken from the stored user's signature.
     */
    private void logFollowEvent(long userId, boolean isFollow) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, eventPage)
                .putModule(eventModule).putEnterFrom(enterFrom).putSource(source)
                .putLogPB(logPb).putRequestId(requestId)
                .put("recommend_reason", user.getSignature()).compatibleWithV1()
                .putUserId(userId).submit(isFollow ? "follow" : "unfollow");

        EventFactory.newEvent(isFollow ? "follow" : "cancel_follow", eventPage, userId).logPB(logPb).submit();
    }

    @Override
    public void bind(User user, int position) {
        this.user = user;
        if (this.user != null) {
            // itemView's context must be a FragmentActivity or the cast throws. The follow
            // callback logs only when an action starts, and it reads this.user at that moment.
            followButton.bind(this.user, InterrupterFactory.INSTANCE.createGenericLists((FragmentActivity) itemView.getContext(), this.user, new FollowBundleBuilder().encryptUid(this.user.getEncryptedId()).uid(this.user.getId())), new PageParams.Builder().followSource(followSource).queryLabel(eventPage).build(), state -> {
                if (state.isStart()) {
                    logFollowEvent(this.user.getId(), state.getAction().isFollow());
                }
            });
            this.title.setText(this.user.getNickName());
            // An empty or null signature hides the description rather than showing a blank line.
            if (TextUtils.isEmpty(user.getSignature())) {
                desc.setVisibility(View.GONE);
            } else {
                desc.setVisibility(View.VISIBLE);
                desc.setText(user.getSignature());
            }

            // The avatar is requested at a square size taken from the bound size dimension.
            FrescoImages.bindAvatar(this.headerImg.getHeadView(), this.user.getAvatarThumb(), this.size, this.size);
            this.itemView.setOnClickListener(new UserFollowViewHolderFirstClickListener(this));
            this.headerImg.setOnClickListener(new UserFollowViewHolderSecondClickListener(this));
            bindLiveState(this.user);
        } else {
            this.followButton.setVisibility(View.GONE);
        }
        // Called for null and non-null users alike; bindSocialRelation does its own null check.
        bindSocialRelation((IUser) this.user);
    }

}
