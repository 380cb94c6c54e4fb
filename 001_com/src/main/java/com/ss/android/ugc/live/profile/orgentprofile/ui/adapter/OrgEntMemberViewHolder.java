/*
 * Renders one organization member row with avatar, live ring, nickname, follow button, publish
 * count and up to three video covers, and routes taps to a live room, the member's profile or a
 * video detail feed. The constructor reads a required Bundle of logging context, then injects
 * services, then binds views. bind checks a response and stores user and medias, which the click
 * handlers and logging helpers read later. A live member's row logs a live show event each time it
 * binds, and each profile entry and follow change logs two events.
 */
package com.ss.android.ugc.live.profile.orgentprofile.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.android.livesdkapi.TTLiveSDK;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.follow.refactor.PageParams;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.utils.DisplayCountUtils;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.TimeFormatUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.VideoFrameManager;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.feed2.FollowBundleBuilder;
import com.ss.android.ugc.live.follow.interrupt.InterrupterFactory;
import com.ss.android.ugc.live.live.ui.LiveDetailActivity;
import com.ss.android.ugc.live.profile.orgentprofile.model.OrgEntMemberListResponse;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.tools.utils.UserVerifyUtils;
import com.ss.android.ugc.live.widget.FollowButton;

import dagger.MembersInjector;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OrgEntMemberViewHolder extends BaseViewHolder2<OrgEntMemberListResponse> implements View.OnClickListener {
    @BindView(R.layout.c52) LiveHeadView headView;
    @BindView(2131495813) TextView memberName;
    @BindView(R.layout.i3h) FollowButton followButton;

    @BindView(R.layout.htj) LinearLayout coverContainer;
    /**
     * Three cover slots; unbind, bindCovers and handleClick address them by index 0 to 2.
     */
    @BindViews({R.layout.c1z, 2131496834, 2131497318}) List<ImageView> coverViews;

    @BindView(2131498208) TextView videoCountBtn;

    private Context context;
    private FragmentActivity activity;
    private OrgEntMemberListResponse profile;
    private User user;
    private List<Media> medias;
    /**
     * Comes from the Bundle, not from the bound member, and is used only in the feed key that
     * handleClick builds.
     */
    private long userId;
    /**
     * These defaults are overwritten by readArguments with whatever the Bundle holds, which is
     * null for a missing key.
     */
    private String enterFrom = "";
    private String source = "";
    private String requestId = "";
    private String logPb = "";

    private String eventPage = "";
    private long mediaId;

    @Inject
    IUserCenter userCenter;
    @Inject
    ILogin login;
    @Inject
    DetailIntentFactory detailJumper;


    /**
     * readArguments runs first, so a missing Bundle fails construction before any injection or
     * view binding happens.
     */
    public OrgEntMemberViewHolder(final View itemView, FragmentActivity fragmentActivity, MembersInjector<OrgEntMemberViewHolder> injector, Object... args) {
        super(itemView);
        readArguments(args);
        injector.injectMembers(this);
        this.context = itemView.getContext();
        ButterKnife.bind(this, itemView);
        this.activity = fragmentActivity;
    }

    protected void readArguments(Object... args) {
        // The first extra argument must be a Bundle; with no arguments, or another type first,
        // construction throws IllegalArgumentException.
        if (args.length > 0 && args[0] instanceof Bundle) {
            Bundle extra = (Bundle)args[0];
            userId = extra.getLong("user_id");
            enterFrom = extra.getString("enter_from");
            source = extra.getString("source");
            requestId = extra.getString("request_id");
            logPb = extra.getString("log_pb");
            eventPage = extra.getString("event_page");
            mediaId = extra.getLong("media_id");

        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public void bind(OrgEntMemberListResponse response, int position) {
        // An invalid response is ignored without clearing fields or views, so the row keeps what
        // it showed last.
        if (hasValidData(response)) {
            this.profile = response;
            user = response.getUser();
            medias = response.getItems();
            bindContent();
        }
    }

    /**
     * Requires a non-null item list and a user with a positive id, an avatar and a non-empty
     * nickname; an empty item list still passes.
     */
    private boolean hasValidData(OrgEntMemberListResponse response) {
        if (response == null || response.getItems() == null) {
            return false;
        }

        User user = response.getUser();
        return user != null && user.getId() > 0
                && user.getAvatarThumb() != null
                && !TextUtils.isEmpty(user.getNickName());
    }


    @OnClick({2131494806})
    public void onClickHeaderImage() {
        // A nonzero live room id means the member is streaming, so the avatar opens the room
        // instead of the profile.
        if (user.getLiveRoomId() != 0L) {
            enterLiveRoom();
        } else {
            UserProfileActivity.startActivity(this.context, this.user.getId(), this.user.getEncryptedId(), "organization_member", this.eventPage, this.requestId, this.logPb);
            logProfileEnter(user.getId());
        }
    }

    @OnClick({2131498208, 2131495813})
    public void onClickVideoCount() {
        // Same profile jump and logging as an avatar tap on a member who is not live; name and
        // count taps both land here.
        UserProfileActivity.startActivity(this.context, this.user.getId(), this.user.getEncryptedId(), "organization_member", this.eventPage, this.requestId, this.logPb);
        logProfileEnter(user.getId());
    }


    @Override
    public void unbind() {
        super.unbind();
        // Cancels cover requests on all three slots, however many were shown, so loads started for
        // this row stop when it is unbound.
        for (int i = 0; i < 3; i++) {
            VideoFrameManager.cancelRequest(coverViews.get(i));
        }
    }

    // 直播中时上报 livesdk_live_show 埋点
    private void sendLiveShowLog() {
        if (user == null) {
            return;
        }

        long anchorId = user.getId();
        long room_id = user.getLiveRoomId();
        // Called from bindContent, so this fires on every bind of a live member's row.
        V3Utils.EventBuilder builder = V3Utils.newEvent(V3Utils.TYPE.CORE, "live_view", eventPage)
            .put("event_module", "organization_member")
            .put("log_pb", logPb)
            .put("anchor_id", anchorId)
            .put("request_id", requestId)
            .put("room_id", room_id)
            .put("sdk_version", 1300)
            .put("action_type", "click");

        // When the live service exists, the args go through its logger's hostDataMapping before
        // submission; otherwise they are sent as built.
        if (TTLiveSDK.getLiveService() != null) {
            TTLiveSDK.getLiveService().liveLogger().hostDataMapping(builder.getArgs());
        }
        builder.submit("livesdk_live_show");
    }

    // 点击直播中的头像时调用，打开直播间
    private void enterLiveRoom() {
        if (user == null) {
            return;
        }

        // The outer Bundle carries the live screen's logging context; the nested one under the
        // live extra key carries enter type, request id and log_pb.
        Bundle bundle = new Bundle();
        bundle.putString("event_belong", "live_view");
        bundle.putString("event_page", "live_detail");
        bundle.putString("event_type", "core");
        bundle.putString("enter_from", eventPage);
        bundle.putString("action_type", "click");
        bundle.putString("source", "organization_member");

        Bundle v3BundleExtra = new Bundle();
        v3BundleExtra.putString("enter_type", "click");
        v3BundleExtra.putString("request_id", requestId);
        v3BundleExtra.putString("log_pb", logPb);
        bundle.putBundle("live.intent.extra.ENTER_LIVE_EXTRA_V1", v3BundleExtra);

        Intent intent = LiveDetailActivity.buildIntent(this.context, this.user, "organization_member", bundle);
        // buildIntent can return null, and then the tap does nothing.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        ViewClickLancet.onClickView(this, view);
    }

    public void handleClick(View v) {
        Media m = null;
        // Maps each cover view id to its slot in medias; any other id leaves m null and nothing
        // opens.
        if (v.getId() == R.id.ew7) {
            m = medias.get(0);
        } else if (v.getId() == R.id.gc1) {
            m = medias.get(1);
        } else if (v.getId() == R.id.gms) {
            m = medias.get(2);
        }
        if (m != null) {
            FeedDataKey
                feedKey = FeedDataKey.buildKey(eventPage, TimeFormatUtils.format("/hotsoon/user/%d/items/", user.getId()), userId);
            // Opens the detail screen on the tapped media, with all of the row's medias as the
            // surrounding feed.
            detailJumper.withStore(itemView.getContext(), buildFeedItems(), m, feedKey, "relation", eventPage).v1Source(eventPage).jump();
        }
    }

    /**
     * Wraps each media in order as a feed item of type 3, so the detail feed follows the covers'
     * order.
     */
    List<FeedItem> buildFeedItems() {
        List<FeedItem> res = new ArrayList<>();
        for (Media media : medias) {
            FeedItem item = new FeedItem();
            item.type = 3;
            item.item = media;
            res.add(item);
        }
        return res;
    }

    public void bindCover(ImageView image, Media media) {
        if (image == null || media == null || media.getVideoModel() == null) {
            return;
        }

        image.setOnClickListener(this);
        image.setVisibility(View.VISIBLE);
        // Switches the model to the medium cover before reading it and requests a frame 1.33 times
        // as tall as wide: a 300 px wide view asks for 399 px.
        media.getVideoModel().setCoverType(VideoModel.CoverType.MEDIUM);
        VideoFrameManager.loadImage(image, media.getVideoModel().getCoverMediumModel(), image.getWidth(), (int)(image.getWidth() * 1.33), R.drawable.c0n, null);
    }

    private void bindCovers(final List<Media> medias) {
        // Posting to the container runs after the pending layout pass, so bindCover reads the
        // covers' laid-out widths.
        coverContainer.post(new Runnable() {
            @Override
            public void run() {
                // Fills at most three slots and hides the rest with INVISIBLE, which keeps their
                // space; with two medias, slots 0 and 1 load and slot 2 hides.
                for (int i = 0; i < medias.size() && i < 3; i++) {
                    bindCover(coverViews.get(i), medias.get(i));
                }
                for (int i = medias.size(); i < 3; i++) {
                    coverViews.get(i).setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    private void bindContent() {
        // 绑定关注按钮
        this.followButton.bind(this.user, InterrupterFactory.INSTANCE.createGenericLists((FragmentActivity)this.itemView.getContext(), this.user, new FollowBundleBuilder().v1source(this.enterFrom).source(this.source).enterfrom(this.eventPage)), new PageParams.Builder().followSource("organization_member").build(), (state) -> {
            if (state.isStart()) {
                this.logFollowAction(state.getAction().isFollow());
            }
        });
        // 绑定头像
        FrescoImages.bindAvatar(this.headView.getHeadView(), user.getAvatarThumb());
        // 绑定加V
        UserVerifyUtils.addAvatarV(this.user, this.headView.getHeadView());
        // Clearing the effects for members who are not live resets a row that earlier showed a
        // live member.
        if (user.getLiveRoomId() != 0L) {
            // 处于直播中显示红色动画
            headView.showLiveAnimation(LiveHeadView.LiveAnimationColor.RED, false);
            sendLiveShowLog();
        } else {
            // 不在直播中则不显示
            headView.disableAllLiveEffect();
        }

        memberName.setText(user.getNickName());

        // Missing stats count as zero, which hides the covers and the count label; a positive
        // count shows its display text, a space and the localized label, then binds covers.
        int count = user.getStats() != null ? user.getStats().getPublishCount() : 0;
        if (count > 0) {
            coverContainer.setVisibility(View.VISIBLE);
            videoCountBtn.setText(String.format("%s %s", DisplayCountUtils.getDisplayCount(count), ResourceUtils.getString(R.string.jwp)));
            videoCountBtn.setVisibility(View.VISIBLE);
            bindCovers(medias);
        } else {
            coverContainer.setVisibility(View.GONE);
            videoCountBtn.setVisibility(View.GONE);
        }
    }

    private void logProfileEnter(long userId) {
        // Logs the profile entry twice: once as a relation click event, once through EventFactory
        // with log_pb and request id.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, eventPage)
            .putModule("organization_member")
            .putEnterFrom(enterFrom)
            .putSource(source)
            .putUserId(userId)
            .submit("enter_profile");

        EventFactory.newEvent("other_profile", "organization_member", userId)
                .logPB(logPb)
                .requestId(requestId)
                .submit();
    }

    private void logFollowAction(boolean isFollow) {
        // The click event is named follow or unfollow and the EventFactory event follow or
        // cancel_follow; both carry mediaId from the Bundle.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, eventPage)
                .putModule("organization_member")
                .putEnterFrom(enterFrom)
                .putSource(source)
                .putLogPB(logPb)
                .putRequestId(requestId)
                .putUserId(user.getId())
                .putVideoId(this.mediaId)
                .compatibleWithV1()
                .submit(isFollow ? "follow" : "unfollow");

        EventFactory.newEvent( isFollow ? "follow" : "cancel_follow", eventPage, user.getId())
                .source("organization_member")
                .vid(mediaId)
                .logPB(logPb)
                .requestId(requestId)
                .submit();

    }
}
