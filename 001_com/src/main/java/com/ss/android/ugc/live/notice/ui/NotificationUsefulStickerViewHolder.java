/*
 * Shows one notification item as a list row and sends taps on its parts to the detail, profile or
 * live-room screens. bind stores the item, then sets the avatar live ring, the text span, the
 * time, the thumbnail and the avatar, and makes the whole row call handleCellClick. The tap
 * handlers read the notification that bind stored, so taps are expected only after a successful
 * bind. Content and row taps log through reportCellClick and then open detail, but only for type
 * 212. Flags taken from the optional arguments map decide which click event is logged, whether the
 * thumbnail is bound, and which list flag goes with each event.
 */
package com.ss.android.ugc.live.notice.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.util.RTLUtil;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.live.ui.LiveDetailActivity;
import com.ss.android.ugc.live.moment.widget.SquareTextView;
import com.ss.android.ugc.live.notice.model.NotificationContent;
import com.ss.android.ugc.live.notice.model.NotificationItem;
import com.ss.android.ugc.live.notice.util.NoticeEventUtils;
import com.ss.android.ugc.live.notice.util.NoticeTextUtils;
import com.ss.android.ugc.live.notice.util.NoticeValidator;
import com.ss.android.ugc.live.notice.util.NoticeViewUtils;
import com.ss.android.ugc.live.notice.util.ParentClickLinkMovementMethod;
import com.ss.android.ugc.live.tools.utils.ClickGuard;

import java.util.HashMap;

public class NotificationUsefulStickerViewHolder extends NotificationViewHolder {
    @BindView(R.id.f4q)
    LiveHeadView headView;
    @BindView(R.id.ek7)
    TextView contentView;
    @BindView(R.id.ek_)
    TextView contentViewTime;
    @BindView(R.id.ek8)
    TextView commentContent;
    @BindView(R.id.f86)
    ImageView coverView;
    @BindView(R.id.ejx)
    RelativeLayout contentLayout;
    @BindView(R.id.gn3)
    RelativeLayout thumbLayout;
    @BindView(R.id.gn4)
    SquareTextView thumbText;
    @BindView(R.id.ek5)
    View contentRoot;

    /**
     * Set only when bind accepts an item. If NoticeValidator rejects a later item, this keeps the
     * last valid one, and the handlers keep acting on it.
     */
    private NotificationItem notification;
    private final Context context;
    /**
     * Empty unless the four-argument constructor sets it. It is sent as the label of the
     * "other_profile" event.
     */
    private String fromPage;
    DetailIntentFactory detailParams;
    /**
     * True when the arguments map holds the value "in_action_list". It makes reportCellClick send
     * interaction_click and stops bind from binding the thumbnail.
     */
    private boolean inActionList;
    /**
     * True when the arguments map holds the value "second_list". It is passed to span building and
     * to every mocCellClick call.
     */
    private boolean inSecondList;

    public NotificationItem getNotification() {
        return notification;
    }

    /**
     * Called only on the live-room branch of onClickHead, before the live screen is opened.
     */
    private void reportAvatarClick() {
        HashMap<String, String> param = new HashMap<>();
        param.put("source", "notification");
        EventLogger.onEventV3("click_avatar_living", param);
    }

    /**
     * Returns early on an invalid item. Only type 212 opens detail; any other valid type does
     * nothing here.
     */
    public void onClickToDetail() {
        if (!NoticeValidator.isValid(notification)) {
            return;
        }
        final Media media = notification.getContent().getMedia();
        if (notification.getType() == 212) {
            NoticeViewUtils.goToDetail(detailParams, this.itemView.getContext(), media);
        }
    }

    @OnClick({R.id.ek7, R.id.ek8})
    public void onContentClicked() {
        // Either view can trigger this handler, so both ids are checked. Because of ||, the check
        // for ek8 is skipped when ek7 already counts as a repeat click.
        if (ClickGuard.isDoubleClick(R.id.ek7, 1000L) || ClickGuard.isDoubleClick(R.id.ek8, 1000L)) {
            return;
        }

        // Logging comes before the detail call. This line does no validity check, so it depends on
        // bind having stored an item.
        reportCellClick(notification.getContent().getMedia());
        onClickToDetail();
    }

    @OnClick(R.id.gn3)
    public void onCoverClicked() {

        if (ClickGuard.isDoubleClick(R.id.gn3, 1000L)) {
            return;
        }

        if (!NoticeValidator.isValid(notification)) {
            return;
        }
        final Media media = notification.getContent().getMedia();
        // Unlike content taps, the cover opens detail for any valid type, and it logs click_video
        // after opening.
        NoticeViewUtils.goToDetail(detailParams, this.itemView.getContext(), media);
        NoticeEventUtils.mocCellClick(itemView.getContext(), notification, "click_video", inSecondList);
    }

    @OnClick(R.id.f4q)
    public void onClickHead() {
        if (!NoticeValidator.isValid(notification)) {
            return;
        }
        IUser user = notification.getContent().getUser();
        // A room id above zero opens the live screen. Zero or a negative id goes to the profile
        // instead, although bind shows the live ring for any id other than zero.
        if (user.getLiveRoomId() > 0) {
            reportAvatarClick();
            Bundle v3Bundle = new Bundle();
            v3Bundle.putString("event_belong", "live_view");
            v3Bundle.putLong("anchor_id", user.getId());
            v3Bundle.putLong("room_id", user.getLiveRoomId());
            v3Bundle.putString("action_type", "click");
            // buildIntent may return null. In that case nothing opens, but the avatar click has
            // already been logged.
            Intent intent = LiveDetailActivity.buildIntent(context, user, "message", null);
            if (intent != null) {
                context.startActivity(intent);
            }
        } else {
            NoticeViewUtils.goToProfile(itemView.getContext(), user);
            // Logs fromPage, the user id and the notification type, then mocCellClick logs
            // "click_head".
            com.ss.android.ugc.core.analytics.EventLogger.onEvent(itemView.getContext(),
                    "other_profile",
                    fromPage,
                    user.getId(),
                    notification.getType());
            NoticeEventUtils.mocCellClick(itemView.getContext(), notification, "click_head", inSecondList);
        }
    }

    /**
     * In the action list, this sends interaction_click with the media author's id, or -1 when
     * there is no author, plus the notification id and fixed page values. Otherwise it sends a
     * click_cell cell event tagged with inSecondList.
     */
    private void reportCellClick(Media media) {
        if (inActionList) {
            V3Utils.newEvent()
                    .putUserId(media.getAuthor() != null ? media.getAuthor().getId() : -1L)
                    .put("message_type", "useful_sticker")
                    .put("message_id", notification.getId())
                    .put("event_page", "friend_status_list")
                    .putEnterFrom("message")
                    .submit("interaction_click");
        } else {
            NoticeEventUtils.mocCellClick(
                    itemView.getContext(),
                    notification,
                    "click_cell",
                    inSecondList
            );
        }
    }

    @Override
    public void bind(NotificationItem data) {
        // An invalid item leaves every view and the stored notification as they were from the
        // previous bind.
        if (!NoticeValidator.isValid(data)) {
            return;
        }
        notification = data;
        NotificationContent content = data.getContent();
        final Media media = content.getMedia();
        final IUser user = content.getUser();

        // Any room id other than zero shows the red live animation; otherwise all live effects are
        // turned off.
        if (user != null && user.getLiveRoomId() != 0) {
            this.headView.showLiveAnimation(LiveHeadView.LiveAnimationColor.RED, false);
        } else {
            this.headView.disableAllLiveEffect();
        }

        // Types 212 and 213 centre the content block vertically. The rule is only ever added here,
        // so it stays on these layout params for later binds of this row.
        if (data.getType() == 212 || data.getType() == 213) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            contentLayout.setLayoutParams(params);
        }
        // setTextDirection exists only from API 17, so the RTL direction is applied only on 17 or
        // newer.
        if (RTLUtil.isAppRTL(context) && Build.VERSION.SDK_INT >= 17) {
            contentView.setTextDirection(View.TEXT_DIRECTION_RTL);
        }
        contentView.setOnTouchListener(NoticeTextUtils.getLister());
        // The span is built only for type 212; for any other type it stays null, so setText clears
        // contentView. commentContent is hidden only for 212.
        SpannableString span = null;
        if (data.getType() == 212) {
            span = NoticeTextUtils.getSpannableString(contentView.getContext(), "", "", data, inSecondList);
            commentContent.setVisibility(View.GONE);
        }
        contentView.setMovementMethod(ParentClickLinkMovementMethod.getInstance());
        // This replaces the movement method set on the line before, so LinkMovementMethod is the
        // one that handles links in the span.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setOnTouchListener(NoticeTextUtils.getLister());
        contentView.setText(span);

        NoticeViewUtils.setContentTime(contentViewTime, data);
        // In the action list the thumbnail views keep whatever state the layout or an earlier bind
        // left them in.
        if (!this.inActionList) {
            NoticeViewUtils.bindThumb(media, thumbLayout, coverView, thumbText);
        }
        NoticeViewUtils.bindHead(headView, user);

        // The lambda captures this bind's media, so a row tap logs the author of the item shown at
        // bind time.
        this.itemView.setOnClickListener(v -> handleCellClick(media, v));
        if (user != null && user.getLiveRoomId() != 0) {
            logLiveShow(user.getId(), user.getLiveRoomId());
        }
    }

    /**
     * ButterKnife.bind must run before contentRoot is used, because it fills that field.
     * contentRoot starts hidden for every instance.
     */
    public NotificationUsefulStickerViewHolder(View itemView, DetailIntentFactory params) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
        fromPage = "";
        detailParams = params;
        contentRoot.setVisibility(View.GONE);
    }

    /**
     * The double-click check uses the id of the tapped view, which here is the row itself. After
     * it, the tap logs and opens detail like a content tap.
     */
    final void handleCellClick(Media media, View view) {
        if (ClickGuard.isDoubleClick(view.getId(), 1000L)) {
            return;
        }
        reportCellClick(media);
        onClickToDetail();
    }


    // The first argument may be a map whose values flag the list this holder is shown in.
    public NotificationUsefulStickerViewHolder(View v, DetailIntentFactory params, Object[] arguments) {
        this(v, params);
        if (arguments != null && arguments.length > 0) {
            // Any other kind of first argument is ignored, and both flags stay false.
            if (arguments[0] instanceof HashMap) {
                HashMap<String, String> entryArgs = (HashMap<String, String>) arguments[0];
                // containsValue looks at values, not keys. For example, {"a":"second_list"} sets
                // only inSecondList, and an empty map sets neither flag.
                inActionList = entryArgs.containsValue("in_action_list");
                inSecondList = entryArgs.containsValue("second_list");
            }

        }
    }

    /**
     * Delegates to the two-argument constructor, which hides contentRoot, then stores fromPage for
     * the profile event.
     */
    public NotificationUsefulStickerViewHolder(View view, String fromPage, int fragmentType, DetailIntentFactory detailParams) {
        this(view, detailParams);
        this.fromPage = fromPage;
        contentRoot.setVisibility(View.GONE);
    }
}
