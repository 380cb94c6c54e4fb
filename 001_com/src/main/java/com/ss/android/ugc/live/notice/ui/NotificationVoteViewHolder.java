/*
 * Shows one vote notification row in a list. bind checks the item, stores it, and fills in the
 * avatar, text, time and thumbnail. The click handlers later read that stored item to open the
 * detail page, the author's profile or live room, and to log clicks. ButterKnife injects the views
 * in the constructor, so bind and every handler depend on that having run first. Two flags parsed
 * from the constructor arguments change behaviour: inActionList switches click logging to an
 * interaction event and skips the thumbnail, and inSecondList is passed to every cell click event
 * and to the text builder.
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

import butterknife.BindString;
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

public class NotificationVoteViewHolder extends NotificationViewHolder {
    @BindView(R.layout.i_j)
    LiveHeadView headView;
    @BindView(R.layout.hsm)
    TextView contentView;
    @BindView(R.layout.hsp)
    TextView contentViewTime;
    @BindView(R.layout.hsn)
    TextView commentContent;
    @BindView(R.layout.c6c)
    ImageView coverView;
    @BindView(R.layout.hs6)
    RelativeLayout contentLayout;
    @BindView(2131497327)
    RelativeLayout thumbLayout;
    @BindView(2131497328)
    SquareTextView thumbText;
    /**
     * Taken from itemView in the constructor; used for the RTL check and to start the live room
     * activity.
     */
    private Context context;
    @BindString(2132084663)
    String sVoteOne;
    /**
     * Empty unless the four-argument constructor supplies it; sent with the other_profile event on
     * an avatar click.
     */
    private String enterFrom;
    /**
     * Last item accepted by bind. It is null until then and stays unchanged when bind gets an item
     * NoticeValidator rejects, so the click handlers act on whatever was last stored.
     */
    private NotificationItem notification;
    @BindView(R.layout.hsi)
    View contentRoot;
    /**
     * Passed through to NoticeViewUtils.goToDetailWithVote whenever a click opens the detail page.
     */
    DetailIntentFactory detailParams;
    /**
     * Set only by the args constructor; when true, logCellClick sends an interaction_click event
     * and bind leaves the thumbnail unbound.
     */
    private boolean inActionList;
    private boolean inSecondList;

    public NotificationItem getNotification() {
        return this.notification;
    }

    private void trackAvatarClick() {
        HashMap<String, String> eventMap = new HashMap();
        eventMap.put("source", "notification");
        EventLogger.onEventV3("click_avatar_living", eventMap);
    }

    /**
     * Opens the vote detail only for type 210; any other type, and any item NoticeValidator
     * rejects, does nothing. onContentClicked and handleCellClick both end here.
     */
    public void onClickToDetail() {
        if (NoticeValidator.isValid(this.notification)) {
            Media media = this.notification.getContent().getMedia();
            int type = this.notification.getType();
            switch (type) {
                case 210:
                    NoticeViewUtils.goToDetailWithVote(this.detailParams, this.itemView.getContext(), media, 1);
                    break;
            }
        }
    }

    /**
     * Bound to both the content and the comment text views. The click is dropped when ClickGuard
     * reports a double click on either id; otherwise it logs the cell click and then tries the
     * detail page.
     */
    @OnClick({2131493792, 2131493793})
    public void onContentClicked() {
        if (!ClickGuard.isDoubleClick(R.id.ek7, 1000L) && !ClickGuard.isDoubleClick(R.id.ek8, 1000L)) {
            this.logCellClick(this.notification.getContent().getMedia());
            this.onClickToDetail();
        }
    }

    @OnClick({2131497327})
    public void onCoverClicked() {
        // Unlike onClickToDetail, this opens the detail page for any valid item whatever its type,
        // then logs a click_video cell event.
        if (!ClickGuard.isDoubleClick(R.id.gn3, 1000L) && NoticeValidator.isValid(this.notification)) {
            Media media = (this.notification).getContent().getMedia();
            NoticeViewUtils.goToDetailWithVote(this.detailParams, this.itemView.getContext(), media, 1);
            NoticeEventUtils.mocCellClick(this.itemView.getContext(), this.notification, "click_video", this.inSecondList);
        }

    }

    /**
     * Avatar click: a user with a positive live room id goes to the live room, and any other user
     * goes to the profile with two analytics events.
     */
    @OnClick({2131494786})
    public void onClickHead() {
        if (NoticeValidator.isValid(this.notification)) {
            IUser iUser = this.notification.getContent().getUser();
            if (iUser.getLiveRoomId() > 0L) {
                this.trackAvatarClick();
                Bundle bundle = new Bundle();
                bundle.putString("event_belong", "live_view");
                bundle.putLong("anchor_id", iUser.getId());
                bundle.putLong("room_id", iUser.getLiveRoomId());
                bundle.putString("action_type", "click");
                // Started from the context captured at construction; nothing starts when
                // buildIntent returns null.
                Intent intent = LiveDetailActivity.buildIntent(this.context, iUser, "message", (Bundle) null);
                if (intent != null) {
                    this.context.startActivity(intent);
                }
            } else {
                NoticeViewUtils.goToProfile(this.itemView.getContext(), iUser);
                EventLogger.onEvent(this.itemView.getContext(), "other_profile", this.enterFrom, iUser.getId(), this.notification.getType());
                NoticeEventUtils.mocCellClick(this.itemView.getContext(), this.notification, "click_head", this.inSecondList);
            }
        }

    }

    /**
     * Chooses one of two analytics paths by inActionList. In the action list the user id is the
     * media author's id, or -1 when the media has no author.
     */
    private void logCellClick(Media media) {
        if (this.inActionList) {
            V3Utils.newEvent().putUserId(media.getAuthor() != null ? media.getAuthor().getId() : -1L)
                    .put("message_type", "vote").put("message_id", this.notification.getId()).put("event_page", "friend_status_list")
                    .putEnterFrom("message").submit("interaction_click");
        } else {
            NoticeEventUtils.mocCellClick(this.itemView.getContext(), this.notification, "click_cell", this.inSecondList);
        }

    }

    @Override
    public void bind(NotificationItem notification) {
        // Everything below runs only for an item NoticeValidator accepts; the item is stored first
        // so later click handlers see it.
        if (NoticeValidator.isValid(notification)) {
            this.notification = notification;
            NotificationContent content = notification.getContent();
            Media media = content.getMedia();
            IUser iUser = content.getUser();
            // Any non-zero live room id shows the red live ring. Otherwise live effects are
            // cleared, so a recycled holder does not keep the ring from a previous user.
            if (iUser != null && iUser.getLiveRoomId() != 0L) {
                headView.showLiveAnimation(LiveHeadView.LiveAnimationColor.RED, false);
            } else {
                headView.disableAllLiveEffect();
            }

            // Types 210 and 211 get an extra rule on the content block, applied again through
            // setLayoutParams so the change takes effect.
            if (notification.getType() == 210 || notification.getType() == 211) {
                RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                contentLayoutParams.addRule(15);
                this.contentLayout.setLayoutParams(contentLayoutParams);
            }

            // Forces a text direction on the content view when the app runs right to left. The SDK
            // check guards it because setTextDirection needs API 17 or later.
            if (RTLUtil.isAppRTL(this.context) && Build.VERSION.SDK_INT >= 17) {
                this.contentView.setTextDirection(4);
            }

            this.contentView.setOnTouchListener(NoticeTextUtils.getLister());
            SpannableString spannable = null;
            // Only type 210 builds text, from the vote string resource and the stored item, and
            // hides the comment line; for any other type spannable stays null.
            if (notification.getType() == 210) {
                spannable = NoticeTextUtils.getSpannableString(this.contentView.getContext(), sVoteOne, "", notification, this.inSecondList);
                this.commentContent.setVisibility(View.GONE);
            }

            this.contentView.setMovementMethod(ParentClickLinkMovementMethod.getInstance());
            this.contentView.setMovementMethod(LinkMovementMethod.getInstance());
            this.contentView.setOnTouchListener(NoticeTextUtils.getLister());
            this.contentView.setText(spannable);
            NoticeViewUtils.setContentTime(this.contentViewTime, notification);
            // The thumbnail is bound only outside the action list.
            if (!inActionList) {
                NoticeViewUtils.bindThumb(media, thumbLayout, coverView, thumbText);
            }
            NoticeViewUtils.bindHead(this.headView, iUser);
            this.itemView.setOnClickListener(new NotificationVoteViewHolderClickListener(this, media));
            // Uses the same non-zero test as the ring above, so a shown ring and a logged live
            // impression go together.
            if (iUser != null && iUser.getLiveRoomId() != 0L) {
                this.logLiveShow(iUser.getId(), iUser.getLiveRoomId());
            }
        }

    }

    /**
     * Binds the views before anything reads them, records the context, starts enterFrom as empty
     * and hides contentRoot.
     */
    public NotificationVoteViewHolder(View itemView, DetailIntentFactory detailParams) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = itemView.getContext();
        this.enterFrom = "";
        this.detailParams = detailParams;
        this.contentRoot.setVisibility(View.GONE);
    }

    /**
     * Uses the clicked view's own id for the double-click check, then logs and tries the detail
     * page the same way onContentClicked does.
     */
    final void handleCellClick(Media media, View view) {
        if (!ClickGuard.isDoubleClick(view.getId(), 1000L)) {
            this.logCellClick(media);
            this.onClickToDetail();
        }
    }

    /**
     * Reads the flags from a HashMap in args[0] by value, not by key. For example, {"page":
     * "second_list"} sets inSecondList and leaves inActionList false. A null, empty or non-HashMap
     * args leaves both flags false.
     */
    public NotificationVoteViewHolder(View itemView, DetailIntentFactory detailParams, Object[] args) {
        this(itemView, detailParams);
        if (args != null && args.length > 0 && args[0] instanceof HashMap) {
            HashMap params = (HashMap) args[0];
            this.inActionList = params.containsValue("in_action_list");
            this.inSecondList = params.containsValue("second_list");
        }

    }

    /**
     * Same as the two-argument form plus an explicit enterFrom; the type argument is not read.
     */
    public NotificationVoteViewHolder(View itemView, String enterFrom, int type, DetailIntentFactory detailParams) {
        this(itemView, detailParams);
        this.enterFrom = enterFrom;
        this.contentRoot.setVisibility(View.GONE);
    }
}
