/*
 * Shows one notification item as a list row with avatar, text, time and cover, and sends taps to
 * detail, profile or live-room screens. bind stores the item, then calls helpers for the live
 * ring, the text span and the cover, resets the row click listener and binds the avatar inline.
 * Content, cover and row taps open detail whenever the item has media. Avatar taps open a live
 * room only when the injected live service reports no current room, and open the profile for users
 * without a live room. Fields bound by ButterKnife, including a string and a dimension resource,
 * must be filled before bind runs.
 */
package com.ss.android.ugc.live.notice.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.util.RTLUtil;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.live.IHSLiveService;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.live.ui.LiveDetailActivity;
import com.ss.android.ugc.live.notice.model.NotificationContent;
import com.ss.android.ugc.live.notice.model.NotificationItem;
import com.ss.android.ugc.live.notice.util.NoticeEventUtils;
import com.ss.android.ugc.live.notice.util.NoticeTextUtils;
import com.ss.android.ugc.live.notice.util.NoticeValidator;
import com.ss.android.ugc.live.notice.util.NoticeViewUtils;
import com.ss.android.ugc.live.tools.utils.ClickGuard;
import com.ss.android.ugc.live.tools.utils.UserVerifyUtils;

public class NotificationVisitViewHolder extends NotificationViewHolder {
    @BindView(R.id.f4q)
    LiveHeadView headView;
    @BindView(R.id.ek7)
    TextView contentView;
    @BindView(R.id.ek_)
    TextView contentViewTime;
    @BindView(R.id.ek8)
    TextView sourceContent;
    @BindView(R.id.f86)
    ImageView coverView;
    @BindView(R.id.ejx)
    RelativeLayout contentLayout;
    /**
     * This string and the resource read in bindContentText are the two strings passed into the
     * span built for the content text.
     */
    @BindString(R.string.ijk)
    String accessYou;
    /**
     * Avatar size in pixels, used as both the width and the height when the avatar image is
     * loaded.
     */
    @BindDimen(R.dimen.bkq)
    int size;

    public NotificationItem notification;
    private final Context context;
    private DetailIntentFactory detailParams;
    /**
     * Asked for its room service before a live room is opened. The avatar tap does nothing while a
     * room is current.
     */
    private final IHSLiveService liveService;
    /**
     * Stays null with the three-argument constructor. It is sent as the label of the
     * "other_profile" event.
     */
    private String fromPage;

    public NotificationItem getNotification() {
        return notification;
    }

    /**
     * A new listener replaces the old one on each bind. A row tap logs click_cell and then takes
     * the same detail path as a content tap.
     */
    private void setItemClickListener() {
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isDoubleClick(v.getId(), 1000L)) return;
                NoticeEventUtils.mocCellClick(itemView.getContext(), notification, "click_cell", false);
                onClickToDetail();
            }
        });
    }

    /**
     * Opens detail for any valid type, but only when the item has media. Without media, nothing
     * opens and nothing more is logged.
     */
    public void onClickToDetail() {
        if (!NoticeValidator.isValid(notification)) {
            return;
        }
        final Media media = notification.getContent().getMedia();
        if (media != null) {
            NoticeViewUtils.goToDetail(detailParams, this.itemView.getContext(), media);
            NoticeEventUtils.mocCellClick(itemView.getContext(), notification, "click_cell", false);
        }
    }

    @OnClick({R.id.ek7, R.id.ek8})
    public void onContentClicked() {
        // Both ids share this handler, so both are checked; || skips the ek8 check when ek7
        // already counts as a repeat.
        if (ClickGuard.isDoubleClick(R.id.ek7, 1000L) || ClickGuard.isDoubleClick(R.id.ek8, 1000L)) {
            return;
        }
        NoticeEventUtils.mocCellClick(itemView.getContext(), notification, "click_cell", false);
        onClickToDetail();
    }

    @OnClick(R.id.f86)
    public void onCoverClicked() {
        if (ClickGuard.isDoubleClick(R.id.f86, 1000L)) {
            return;
        }
        if (!NoticeValidator.isValid(notification)) {
            return;
        }
        final Media media = notification.getContent().getMedia();
        // Without media, a cover tap opens nothing and logs nothing.
        if (media != null) {
            NoticeViewUtils.goToDetail(detailParams, this.itemView.getContext(), media);
            NoticeEventUtils.mocCellClick(itemView.getContext(), notification, "click_video", false);
        }
    }

    @OnClick(R.id.f4q)
    public void onClickHead() {
        if (!NoticeValidator.isValid(notification)) {
            return;
        }
        IUser user = notification.getContent().getUser();

        // Any room id other than zero, including a negative one, takes the live branch. Otherwise
        // the profile opens and two events are logged.
        if (user != null && user.getLiveRoomId() != 0) {
            // Only open the live room when no room is currently being watched.
            if (this.liveService.roomService() != null && this.liveService.roomService().getCurrentRoom() == null) {
                Bundle v3Bundle = new Bundle();
                v3Bundle.putString("event_belong", "live_view");
                v3Bundle.putLong("anchor_id", user.getId());
                v3Bundle.putLong("room_id", user.getLiveRoomId());
                v3Bundle.putString("action_type", "click");
                // When buildIntent returns null, the tap ends silently.
                Intent intent = LiveDetailActivity.buildIntent(context, user, "message", null);
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        } else {
            NoticeViewUtils.goToProfile(itemView.getContext(), user);
            com.ss.android.ugc.core.analytics.EventLogger.onEvent(itemView.getContext(),
                    "other_profile",
                    fromPage,
                    user.getId(),
                    notification.getType());
            NoticeEventUtils.mocCellClick(itemView.getContext(), notification, "click_head", false);
        }
    }

    /**
     * Uses the same rule as the live check in onClickHead: any room id other than zero shows the
     * red live ring.
     */
    private void updateLiveEffect(IUser user) {
        if (user != null && user.getLiveRoomId() != 0) {
            headView.showLiveAnimation(LiveHeadView.LiveAnimationColor.RED, false);
        } else {
            headView.disableAllLiveEffect();
        }
    }

    /**
     * The cover is shown only when its thumbnail model has at least one URL. For example, an empty
     * URL list hides coverView.
     */
    private void bindCoverImage(Media media) {
        if (media != null && media.getVideoModel().getCoverThumbModel().urls != null && media.getVideoModel().getCoverThumbModel().urls.size() > 0) {
            ImageLoadUtils.loadImage(coverView, media.getVideoModel().getCoverThumbModel());
            coverView.setVisibility(View.VISIBLE);
        } else {
            coverView.setVisibility(View.GONE);
        }
    }

    /**
     * The span is built from accessYou and the R.string.lwa string. The movement method and touch
     * listener let links inside the span receive taps. The RTL direction is applied only on API 17
     * or newer, where setTextDirection exists.
     */
    private void bindContentText(NotificationItem data) {
        String times = this.itemView.getContext().getResources().getString(R.string.lwa);
        SpannableString span = NoticeTextUtils.getSpannableString(contentView.getContext(), accessYou, times, data, false);
        if (RTLUtil.isAppRTL(context) && android.os.Build.VERSION.SDK_INT >= 17) {
            contentView.setTextDirection(View.TEXT_DIRECTION_RTL);
        }
        contentView.setText(span);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setOnTouchListener(NoticeTextUtils.getLister());
    }

    @Override
    public void bind(NotificationItem data) {
        if (!NoticeValidator.isValid(data)) {
            return;
        }

        notification = data;
        NotificationContent content = data.getContent();
        final Media media = content.getMedia();
        final IUser user = content.getUser();

        updateLiveEffect(user);

        // Types 78 and 79 centre the content block vertically. The rule is never removed, so it
        // stays on this row's layout params.
        if (data.getType() == 78 || data.getType() == 79) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            contentLayout.setLayoutParams(params);
        }

        bindContentText(data);

        // sourceContent is hidden on every bind, although its binding still forwards clicks.
        sourceContent.setVisibility(View.GONE);
        contentViewTime.setText(data.howOldReceive());

        bindCoverImage(media);
        setItemClickListener();
        // The avatar is shown only when the user has an avatar thumb; otherwise the whole head
        // view is hidden. The verification badge is added only for users that are not authors.
        if (user != null && user.getAvatarThumb() != null) {
            FrescoImages.bindAvatar(headView.getHeadView(), user.getAvatarThumb(), size, size);
            headView.setVisibility(View.VISIBLE);
            headView.setAuthor(user.isAuthor());
            if (!user.isAuthor()) {
                UserVerifyUtils.addAvatarV(user, headView.getHeadView());
            }
        } else {
            headView.setVisibility(View.GONE);
        }

        // The live-show event is logged on every bind of a user with a room id other than zero.
        if (user != null && user.getLiveRoomId() != 0) {
            logLiveShow(user.getId(), user.getLiveRoomId());
        }
    }

    /**
     * liveService is assigned before anything can call onClickHead. ButterKnife.bind fills the
     * views and resources that bind uses.
     */
    public NotificationVisitViewHolder(View itemView, DetailIntentFactory params, IHSLiveService hsLiveService) {
        super(itemView);
        this.liveService = hsLiveService;
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
        detailParams = params;
    }

    /**
     * The only constructor that sets fromPage, the label sent with the "other_profile" event.
     */
    public NotificationVisitViewHolder(View view, String fromPage, DetailIntentFactory detailParams, IHSLiveService hsLiveService) {
        this(view, detailParams, hsLiveService);
        ButterKnife.bind(this, view);
        this.fromPage = fromPage;
        this.detailParams = detailParams;
    }

}
