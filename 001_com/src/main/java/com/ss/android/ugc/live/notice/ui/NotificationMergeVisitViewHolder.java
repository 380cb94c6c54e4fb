/*
 * Shows a visit notification, built from the first sender and an optional media cover, and routes
 * its taps. bind validates the item, stores it in the public notification field, and fills the
 * text, time, live ring, cover and head. The click handlers read that field, so they act on the
 * most recently bound item. Cell, text and cover taps open the media through
 * DetailIntentFactory.with(...).jump(), and a head tap opens the live room or the sender's
 * profile. The four constructors differ in where feedType, liveService and source come from.
 */
package com.ss.android.ugc.live.notice.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.util.RTLUtil;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.depend.live.IHSLiveService;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.live.ui.LiveDetailActivity;
import com.ss.android.ugc.live.notice.model.NotificationContent;
import com.ss.android.ugc.live.notice.model.NotificationItem;
import com.ss.android.ugc.live.notice.util.NoticeEventUtils;
import com.ss.android.ugc.live.notice.util.NoticeTextUtils;
import com.ss.android.ugc.live.notice.util.NoticeValidator;
import com.ss.android.ugc.live.notice.util.NoticeViewUtils;
import com.ss.android.ugc.live.tools.utils.ClickGuard;

import java.util.HashMap;

public class NotificationMergeVisitViewHolder extends NotificationViewHolder {
    @BindView(R.id.f4q)
    LiveHeadView headView;
    @BindView(R.id.ek8)
    TextView sourceContentText;
    @BindView(R.id.ek7)
    TextView contentView;
    @BindView(R.id.ek_)
    TextView contentViewTime;
    @BindView(R.id.f86)
    ImageView coverView;
    /**
     * Passed as the first string to NoticeTextUtils.getSpannableString in setContentText.
     */
    @BindString(2132082758)
    String accessYou;
    public NotificationItem notification;
    private final Context context;
    /**
     * Set only by the constructors that take it; with the DetailIntentFactory constructors it
     * stays null and is passed to DetailIntentFactory.with as null.
     */
    private FeedDataManager feedType;
    /**
     * Used only in onClickHead to check for a current room; a null service blocks the live branch.
     */
    private IHSLiveService liveService;
    /**
     * Set only by the constructors taking a source; otherwise it is null when logged on profile
     * taps.
     */
    private String source;

    private DetailIntentFactory detailManager;

    /**
     * Replaces the cell listener on each bind. The listener reads the notification field at click
     * time, not the item passed to bind.
     */
    private void bindItemClick() {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickGuard.isDoubleClick(view.getId(), 1000L)) {
                 return;
                }
                NoticeEventUtils.mocCellClick(itemView.getContext(), notification, "click_cell", false);
                onClickToDetail();
            }
        });
    }

    private void reportLivingAvatarShow() {
        HashMap<String, String> params = new HashMap<>();
        params.put("source", "notification");
        EventLogger.onEventV3("show_avatar_living", params);
    }

    public Media getMedia() {
        // Returns null when the stored item has no content, so callers must check for null.
        return notification.getContent() == null ? null : notification.getContent().getMedia();
    }


    public IUser getUser() {
        // Null when the content or the sender list is missing; an empty list is not checked.
        if (notification.getContent() == null || notification.getContent().getFromUserList() == null) {
            return null;
        } else {
            return notification.getContent().getFromUserList().get(0);
        }
    }

    public void onClickToDetail() {
        if (NoticeValidator.isValid(notification)) {
            Media media = getMedia();
            if (media != null) {
                // Opens a single-item detail feed for the media with message as the v1 source;
                // without media nothing happens.
                DetailIntentFactory.with(itemView.getContext(), FeedDataManager.FeedDataKeys.SINGLE_WITH_ID, media, "", feedType).v1Source("message").jump();
            }
        }
    }

    @OnClick({R.id.ek7, R.id.ek8})
    public void onContentClicked() {
        if (ClickGuard.isDoubleClick(R.id.ek7, 1000L) || ClickGuard.isDoubleClick(R.id.ek8, 1000L)) {
            return;
        }

        NoticeEventUtils.mocCellClick(itemView.getContext(), notification, "click_cell", false);
        onClickToDetail();
    }

    @OnClick(R.id.f86)
    public void onCoverClicked() {
        // A repeat tap or an invalid item returns before logging, so unlike text taps no click
        // event is recorded.
        if (ClickGuard.isDoubleClick(R.id.f86, 1000L) || !NoticeValidator.isValid(notification)) {
            return;
        }
        NoticeEventUtils.mocCellClick(itemView.getContext(), notification, "click_video", false);
        Media media = getMedia();
        if (media != null) {
            DetailIntentFactory.with(itemView.getContext(), FeedDataManager.FeedDataKeys.SINGLE_WITH_ID, media, "", feedType).v1Source("message").jump();
        }
    }

    @OnClick(R.id.f4q)
    public void onClickHead() {
        if (NoticeValidator.isValid(notification)) {
            NoticeEventUtils.mocCellClick(itemView.getContext(), notification, "click_head", false);
            IUser user = getUser();
            // Only a positive room id counts as live here, while bind's live ring reacts to any
            // nonzero id.
            if (user.getLiveRoomId() > 0) {
                // The live room opens only when the live service and its room service exist and
                // report no current room; otherwise the tap does nothing beyond the logged event.
                if (liveService != null && liveService.roomService() != null && liveService.roomService().getCurrentRoom() == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("event_belong", "live_view");
                    bundle.putLong("anchor_id", user.getId());
                    bundle.putLong("room_id", user.getLiveRoomId());
                    bundle.putString("action_type", "click");
                    Intent intent = LiveDetailActivity.buildIntent(context, user, "message", null);
                    if (intent != null) {
                        context.startActivity(intent);
                    }
                }
            } else {
                NoticeViewUtils.goToProfile(itemView.getContext(), user);
                EventLogger.onEvent(itemView.getContext(), "other_profile", source, user.getId(), notification.getType());
            }
        }
    }

    private void updateLiveHead(IUser fromUser) {
        if (fromUser.getLiveRoomId() != 0) {
            headView.showLiveAnimation(LiveHeadView.LiveAnimationColor.RED, false);
            reportLivingAvatarShow();
        } else {
            headView.disableAllLiveEffect();
        }
    }

    private void bindCover(Media media) {
        // The conditions short-circuit left to right: a null media is checked before its cover
        // model, and a null or empty url list hides the cover.
        if (media == null || media.getVideoModel().getCoverThumbModel().urls == null || media.getVideoModel().getCoverThumbModel().urls.size() <= 0) {
            coverView.setVisibility(View.GONE);
        } else {
            ImageLoadUtils.loadImage(coverView, media.getVideoModel().getCoverThumbModel());
            coverView.setVisibility(View.VISIBLE);
        }
    }

    public void setContentText(NotificationItem notification) {
        Resources resources = itemView.getContext().getResources();
        String follow = resources.getString(R.string.lwa);
        if (contentView != null) {
            // The spannable combines the accessYou and follow strings with the notification. The
            // movement method and touch listener let its spans receive taps.
            SpannableString spannableString = NoticeTextUtils.getSpannableString(contentView.getContext(), accessYou, follow, notification, false);
            contentView.setText(spannableString);
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            contentView.setOnTouchListener(NoticeTextUtils.getLister());
        }
    }

    @Override
    public void bind(NotificationItem notification) {
        if(!NoticeValidator.isValid(notification)){
            return;
        }
        this.notification = notification;
        NotificationContent content = notification.getContent();
        Media media = content.getMedia();
        IUser fromUser = content.getFromUserList().get(0);
        setContentText(notification);

        // The secondary text line is always hidden by this holder.
        sourceContentText.setVisibility(View.GONE);

        // setTextDirection needs API 17 (JELLY_BEAN_MR1), hence the version check.
        if (RTLUtil.isAppRTL(context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            contentView.setTextDirection(View.TEXT_DIRECTION_RTL);
        }
        contentViewTime.setText(notification.howOldReceive());
        // Any nonzero room id shows the red live ring and logs the avatar show event.
        updateLiveHead(fromUser);
        bindCover(media);
        NoticeViewUtils.bindHead(headView, fromUser);
        bindItemClick();

        // Live show logging also fires for any nonzero room id.
        if (fromUser.getLiveRoomId() != 0) {
            logLiveShow(fromUser.getId(), fromUser.getLiveRoomId());
        }
    }

    public NotificationMergeVisitViewHolder(View itemView, DetailIntentFactory detailManager) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = itemView.getContext();
        this.detailManager = detailManager;
        // Fetches the live service from the object graph and leaves feedType and source unset.
        liveService = GraphProvider.combinationGraph().provideIHSLiveService();
    }

    /**
     * feedType and liveService come from the caller, and detailManager stays unset.
     */
    public NotificationMergeVisitViewHolder(View itemView, FeedDataManager feedType, IHSLiveService liveService) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = itemView.getContext();
        this.feedType = feedType;
        this.liveService = liveService;
    }

    /**
     * Delegates to the two-argument constructor, then sets source and fetches the live service
     * from the graph.
     */
    public NotificationMergeVisitViewHolder(View itemView, String source, DetailIntentFactory detailManager) {
        this(itemView, detailManager);
        ButterKnife.bind(this, itemView);
        this.source = source;
        this.detailManager = detailManager;
        liveService = GraphProvider.combinationGraph().provideIHSLiveService();
    }

    /**
     * Delegates to the feedType constructor and adds source.
     */
    public NotificationMergeVisitViewHolder(View itemView, String source, FeedDataManager feedType, IHSLiveService liveService) {
        this(itemView, feedType, liveService);
        this.source = source;
    }
}
