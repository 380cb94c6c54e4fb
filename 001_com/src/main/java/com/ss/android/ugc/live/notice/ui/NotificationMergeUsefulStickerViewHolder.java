/*
 * Shows a merged notification of type 213 about a media item from one or more senders, and routes
 * its taps. bind validates the item, stores it in notification, and fills the text through
 * bindContentView when AppConfig2.IS_I18N is set, otherwise through bindContentViewWithNewStyle.
 * It then fills the avatar, the thumbnail and the cell listener. Every click handler reads the
 * stored item, so bind must run before any tap. With more than one sender, head and text taps open
 * a follow list keyed by the notification id; with one sender, the head opens the live room or
 * profile and other taps open the media detail.
 */
package com.ss.android.ugc.live.notice.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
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
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.live.ui.LiveDetailActivity;
import com.ss.android.ugc.live.moment.widget.SquareTextView;
import com.ss.android.ugc.live.notice.di.FollowListActivity;
import com.ss.android.ugc.live.notice.model.NotificationContent;
import com.ss.android.ugc.live.notice.model.NotificationItem;
import com.ss.android.ugc.live.notice.util.NoticeEventUtils;
import com.ss.android.ugc.live.notice.util.NoticeTextUtils;
import com.ss.android.ugc.live.notice.util.NoticeValidator;
import com.ss.android.ugc.live.notice.util.NoticeViewUtils;
import com.ss.android.ugc.live.tools.utils.ClickGuard;

import java.util.HashMap;

public class NotificationMergeUsefulStickerViewHolder extends NotificationViewHolder {

    /**
     * These view fields are filled by ButterKnife.bind in the constructor, and the click handlers
     * below are wired to the same ids.
     */
    @BindView(R.id.f4q)
    LiveHeadView headView;
    @BindView(R.id.ek7)
    TextView contentView;
    @BindView(R.id.ek_)
    TextView contentViewTime;
    @BindView(R.id.f86)
    ImageView coverView;

    @BindView(R.id.ek8)
    TextView commentContentText;

    @BindView(R.id.gn3)
    RelativeLayout thumbLayout;

    @BindView(R.id.gn4)
    SquareTextView thumbText;
    @BindView(R.id.ek5)
    View contentRoot;

    /**
     * Pixel size used as both width and height when loading avatars.
     */
    @BindDimen(R.dimen.bkq)
    int size;
    @BindString(R.string.joi)
    String likeVideoLable;

    /**
     * Captured once from the item view in the constructor and used to start the live room
     * activity.
     */
    private final Context context;
    /**
     * Set only by bind after validation, so it stays null until the first valid bind.
     */
    private NotificationItem notification;
    private String eventFrom;

    private DetailIntentFactory detailManager;


    /**
     * Dereferences the stored item and its content without checks; callers pass
     * NoticeValidator.isValid first.
     */
    public Media getMedia() {
        return notification.getContent().getMedia();
    }

    @OnClick(R.id.f86)
    public void onClickCover() {
        // A repeat tap on this id inside the guard window is dropped before any navigation.
        if (ClickGuard.isDoubleClick(R.id.f86, 1000L)) {
            return;
        }
        onClickToDetail();
    }

    private void reportLivingAvatarShow() {
        HashMap<String, String> params = new HashMap<>();
        params.put("source", "notification");
        EventLogger.onEventV3("show_avatar_living", params);
    }


    /**
     * Returns the first sender and assumes the sender list holds at least one entry, as bind also
     * does.
     */
    public IUser getUser() {
        return notification.getContent().getFromUserList().get(0);
    }

    /**
     * True only when the item, its content and the sender list are all non-null and there are two
     * or more senders, so it returns false rather than throwing before any bind.
     */
    private boolean hasMultipleFromUsers() {
        return notification != null && notification.getContent() != null && notification.getContent().getFromUserList() != null && notification.getContent().getFromUserList().size() > 1;
    }

    /**
     * Opens detail only for a valid type 213 item; for other types, cell and text taps that end
     * here do nothing.
     */
    public void onClickToDetail() {
        if (NoticeValidator.isValid(notification)) {
            Media media = getMedia();
            if (notification.getType() == 213) {
                NoticeViewUtils.goToDetail(detailManager, itemView.getContext(), media);
            }
        }
    }

    @OnClick({R.id.ek7, R.id.ek8})
    public void onContentClicked() {
        // The || stops at the first guard that reports a repeat, so the second id's guard is
        // consulted only when the first one passes.
        if (ClickGuard.isDoubleClick(R.id.ek7, 1000L) || ClickGuard.isDoubleClick(R.id.ek8, 1000L)) {
            return;
        }
        // The click is logged before branching, so it is recorded even when validation later stops
        // navigation.
        NoticeEventUtils.mocCellClick(itemView.getContext(), notification, "click_cell", false);

        if (hasMultipleFromUsers()) {
            openFollowList();
        } else {
            onClickToDetail();
        }
    }

    /**
     * Thumbnail tap: unlike onClickToDetail it does not check the type, so any valid item opens
     * detail.
     */
    @OnClick(R.id.gn3)
    public void onCoverClicked() {
        if (ClickGuard.isDoubleClick(R.id.f86, 1000L)) {
            return;
        }
        if (NoticeValidator.isValid(notification)) {
            Media media = getMedia();
            NoticeEventUtils.mocCellClick(itemView.getContext(), notification, "click_video", false);
            NoticeViewUtils.goToDetail(detailManager, itemView.getContext(), media);
        }
    }

    /**
     * Builds the follow list request from the notification id and fixed source keys, with the
     * title taken from a string resource.
     */
    private void openFollowList() {
        if (NoticeValidator.isValid(notification)) {
            Resources resources = itemView.getContext().getResources();
            String title = resources.getString(R.string.jp_);
            HashMap<String, String> params = new HashMap<>();
            params.put("key", "notice");
            params.put("title", title);
            params.put("noticeId", String.valueOf(notification.getId()));
            params.put("enter_from", "message");
            params.put("source", "message");
            params.put("log_pb", "");

            FollowListActivity.startFollowListActivity(ResourceUtils.getContext(), params, false);
        }
    }

    @OnClick(R.id.f4q)
    public void onClickHead() {
        // There is no ClickGuard check here, unlike the content and cover handlers.
        if (NoticeValidator.isValid(notification)) {
            NoticeEventUtils.mocCellClick(itemView.getContext(), notification, "click_head", false);
            if (hasMultipleFromUsers()) {
                openFollowList();
            } else {
                IUser user = getUser();
                // Only a positive room id opens the live room; zero or a negative id falls through
                // to the profile.
                if (user.getLiveRoomId() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("event_belong", "live_view");
                    bundle.putLong("anchor_id", user.getId());
                    bundle.putLong("room_id", user.getLiveRoomId());
                    bundle.putString("action_type", "click");
                    // A null intent is skipped, so nothing starts.
                    Intent intent = LiveDetailActivity.buildIntent(context, user, "message", bundle);
                    if (intent != null) {
                        context.startActivity(intent);
                    }
                } else {
                    NoticeViewUtils.goToProfile(itemView.getContext(), user);
                    EventLogger.onEvent(itemView.getContext(), "other_profile", eventFrom, user.getId(), notification.getType());
                }
            }
        }
    }

    /**
     * Fills the text only for type 213, passing empty prefix and suffix strings to
     * NoticeTextUtils, and hides the second text line. The link movement method and touch listener
     * let spans in the text receive taps.
     */
    public void bindContentView(NotificationItem notification) {
        if (notification.getType() == 213) {
            SpannableString spannableString = NoticeTextUtils.getSpannableString(contentView.getContext(), "", "", notification, false);
            contentView.setText(spannableString);
            commentContentText.setVisibility(View.GONE);
        }
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setOnTouchListener(NoticeTextUtils.getLister());
        // setTextDirection needs API 17 (JELLY_BEAN_MR1), hence the version check alongside the
        // RTL setting.
        if (RTLUtil.isAppRTL(context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            contentView.setTextDirection(View.TEXT_DIRECTION_RTL);
        }
        // In the new style single-sender path this time is then overwritten by
        // NoticeViewUtils.setContentTime.
        contentViewTime.setText(notification.howOldReceive());
    }

    /**
     * Several senders get a fixed bold heading, with the joined sender names in the second line.
     * One sender falls back to bindContentView and hides contentRoot. Other types only make
     * contentRoot visible.
     */
    public void bindContentViewWithNewStyle(NotificationItem notification) {
        if (notification.getType() == 213) {
            if (hasMultipleFromUsers()) {
                contentView.setTypeface(null, Typeface.BOLD);
                contentView.setTextColor(ResourceUtils.getColor(R.color.agy));
                contentView.setText(ResourceUtils.getString(R.string.cqb));
                NoticeViewUtils.setContentTime(contentViewTime, notification);
                commentContentText.setText(NoticeTextUtils.getNameArrayStr(notification.getContent().getFromUserList()));
                commentContentText.setVisibility(View.VISIBLE);
                commentContentText.setTextColor(ResourceUtils.getColor(R.color.agy));
                contentRoot.setVisibility(View.VISIBLE);
            } else {
                bindContentView(notification);
                NoticeViewUtils.setContentTime(contentViewTime, notification);
                contentRoot.setVisibility(View.GONE);
            }
        } else {
            contentRoot.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void bind(NotificationItem notification) {
        // An invalid item returns before the field is set, leaving the previous notification and
        // views in place on a reused holder.
        if (!NoticeValidator.isValid(notification)) {
            return;
        }

        this.notification = notification;
        NotificationContent content = notification.getContent();
        Media media = content.getMedia();
        // Only the first sender supplies the avatar and live state, even when several senders are
        // merged.
        IUser fromUser = content.getFromUserList().get(0);
        if (AppConfig2.IS_I18N) {
            bindContentView(notification);
        } else {
            bindContentViewWithNewStyle(notification);

        }
        if (hasMultipleFromUsers()) {
            // Merged senders: reset the head and show the first avatar without any live effect.
            NoticeViewUtils.resetHead(headView);
            FrescoImages.bindAvatar(headView.getHeadView(), fromUser.getAvatarThumb(), size, size);
            headView.setVisibility(View.VISIBLE);
        } else {
            // Any nonzero room id shows the red live ring and logs the avatar show event.
            if (fromUser.getLiveRoomId() != 0) {
                headView.showLiveAnimation(LiveHeadView.LiveAnimationColor.RED, false);
                reportLivingAvatarShow();
            } else {
                headView.disableAllLiveEffect();
            }

            // Without an avatar thumb the head is hidden entirely.
            if (fromUser.getAvatarThumb() != null) {
                FrescoImages.bindAvatar(headView.getHeadView(), fromUser.getAvatarThumb(), size, size);
                headView.setVisibility(View.VISIBLE);
                NoticeViewUtils.bindHead(headView, fromUser);
            } else {
                headView.setVisibility(View.GONE);
            }
        }
        NoticeViewUtils.bindThumb(media, thumbLayout, coverView, thumbText);
        // The lambda captures the item passed to this bind, and each bind replaces the previous
        // listener.
        itemView.setOnClickListener(view -> onCellClick(notification, view));

        // Live show logging uses the first sender, whatever the number of senders.
        if (fromUser.getLiveRoomId() != 0) {
            logLiveShow(fromUser.getId(), fromUser.getLiveRoomId());
        }

    }

    /**
     * ButterKnife.bind runs first so the view fields exist before use. eventFrom starts empty and
     * is not reassigned in this class, so profile events log it as is.
     */
    public NotificationMergeUsefulStickerViewHolder(View itemView, DetailIntentFactory detailManager) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
        eventFrom = "";
        this.detailManager = detailManager;
    }

    /**
     * Cell tap: guarded per view id, logged, then the same type 213 detail rule as
     * onClickToDetail.
     */
    final void onCellClick(NotificationItem notification, View view) {
        if (ClickGuard.isDoubleClick(view.getId(), 1000L)) {
            return;
        }
        NoticeEventUtils.mocCellClick(itemView.getContext(), notification, "click_cell", false);
        onClickToDetail();
    }
}
