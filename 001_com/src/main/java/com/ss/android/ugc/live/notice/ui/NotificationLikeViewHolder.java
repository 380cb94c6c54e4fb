/*
 * Binds a like notification to a list row and routes its taps. The constructors bind views through
 * ButterKnife and hide contentRoot. The Object[] constructor can also set inActionList and
 * secondList, which change the event that is logged and whether the thumbnail is bound. bind(...)
 * checks the item and keeps it in notification; the click handlers later read that stored value.
 * Taps on the text, the cover, the avatar or the whole row check whether the notification is
 * anonymous, log an event, then open media detail, a profile or a live room.
 */
package com.ss.android.ugc.live.notice.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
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
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.live.ui.LiveDetailActivity;
import com.ss.android.ugc.live.moment.widget.SquareTextView;
import com.ss.android.ugc.live.notice.model.Notification;
import com.ss.android.ugc.live.notice.model.NotificationContent;
import com.ss.android.ugc.live.notice.util.NoticeEventUtils;
import com.ss.android.ugc.live.notice.util.NoticeTextUtils;
import com.ss.android.ugc.live.notice.util.NoticeValidator;
import com.ss.android.ugc.live.notice.util.NoticeViewUtils;
import com.ss.android.ugc.live.notice.util.ParentClickLinkMovementMethod;
import com.ss.android.ugc.live.tools.utils.ClickGuard;

import java.util.HashMap;

public class NotificationLikeViewHolder extends BaseNotificationViewHolder {

    @BindString(R.string.joi)
    String sLikeVideo;
    @BindString(R.string.j6k)
    String sLikeComment;
    @BindString(R.string.jz9)
    String sMyCommentPrefix;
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
     * Set only by bind(...) when the item passes NoticeValidator. An invalid item leaves the
     * previous notification in place, so the handlers keep acting on it.
     */
    private Notification notification;
    private final Context context;
    /**
     * Both flags stay false unless the Object[] constructor finds matching values in its map.
     * inActionList switches mocContentClick to the interaction_click event and skips binding the
     * thumbnail. secondList is passed on to every mocCellClick call.
     */
    private boolean inActionList;
    private boolean secondList;
    /**
     * Empty unless the four-argument constructor supplies a page. It is only read when logging the
     * other_profile event.
     */
    private String eventPage;
    DetailIntentFactory detailCallback;

    public Notification getNotification() {
        return notification;
    }

    /**
     * Called only from onClickHead, and only when the avatar's user has a live room id above 0.
     */
    private void mocAvatarLivingClick() {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("source", "notification");
        EventLogger.onEventV3("click_avatar_living", paramMap);
    }

    /**
     * @return 头像、封面的宽度与各控件左右外边距之和（px）。
     */
    public int getOtherViewWidth() {
        ViewGroup.MarginLayoutParams headParams = (ViewGroup.MarginLayoutParams) headView.getLayoutParams();
        ViewGroup.MarginLayoutParams cntParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        ViewGroup.MarginLayoutParams covParams = (ViewGroup.MarginLayoutParams) coverView.getLayoutParams();

        // Measured widths come from getWidth(), so before layout the two view widths add 0.
        // Example: head 40 with margins 12/8, content margins 0/10, cover 60 with margins 6/12
        // gives 40+12+8+0+10+60+6+12 = 148. The casts above throw if a parent's layout params
        // carry no margins.
        int width = 0;
        width += headView.getWidth() + headParams.leftMargin;
        width += headParams.rightMargin;
        width += cntParams.leftMargin + cntParams.rightMargin;
        width += coverView.getWidth() + covParams.leftMargin + covParams.rightMargin;
        return width;
    }


    @OnClick({R.id.ek7, R.id.ek8})
    public void onContentClicked() {
        // Each id has its own ClickGuard check. Because && short-circuits, the second id is not
        // queried when the first check already reports a double click.
        if (!ClickGuard.isDoubleClick(R.id.ek7, 1000L) && !ClickGuard.isDoubleClick(R.id.ek8, 1000L)) {
            if (!NoticeViewUtils.checkAnonymous(itemView, notification)) {
                // Logging runs before navigation. mocContentClick reads the media's author, so
                // media must be non-null here.
                mocContentClick(notification.getContent().getMedia());
                onClickToDetail();
            }
        }
    }

    /**
     * Type 41 or 47 opens the media. Type 42 also passes the comment id and the reply-to comment
     * id, so its comment must be non-null. Any other type, 51 for example, opens nothing.
     */
    public void onClickToDetail() {
        if (!NoticeValidator.isValid(notification)) {
            return;
        }

        NotificationContent content = notification.getContent();
        Media media = content.getMedia();
        ItemComment comment = content.getComment();
        if (notification.getType() == 41 || notification.getType() == 47) {
            NoticeViewUtils.goToDetail(detailCallback, itemView.getContext(), media);
        } else if (notification.getType() == 42) {
            NoticeViewUtils.goToDetail(detailCallback, itemView.getContext(), media, comment.getId(), comment.getReplyToCommentId());
        }
    }

    @OnClick(R.id.gn3)
    public void onCoverClicked() {
        // Unlike the content path, this handler checks NoticeValidator itself. Navigation happens
        // first, then "click_video" is logged.
        if (!ClickGuard.isDoubleClick(R.id.gn3, 1000L) && NoticeValidator.isValid(notification) && !NoticeViewUtils.checkAnonymous(itemView, notification)) {
            Media media = notification.getContent().getMedia();
            NoticeViewUtils.goToDetail(detailCallback, itemView.getContext(), media);
            NoticeEventUtils.mocCellClick(itemView.getContext(), notification, "click_video", secondList);
        }
    }

    @OnClick(R.id.f4q)
    public void onClickHead() {
        if (!NoticeValidator.isValid(notification) || NoticeViewUtils.checkAnonymous(itemView, notification)) {
            return;
        }

        IUser user = notification.getContent().getUser();
        // bind uses != 0 to decide the live animation, but this test is > 0. A negative room id
        // therefore shows the animation yet opens the profile.
        if (user.getLiveRoomId() > 0) {
            mocAvatarLivingClick();
            Bundle bundle = new Bundle();
            bundle.putString("event_belong", "live_view");
            bundle.putLong("anchor_id", user.getId());
            bundle.putLong("room_id", user.getLiveRoomId());
            bundle.putString("action_type", "click");
            // buildIntent can return null. In that case nothing opens, but the avatar click has
            // already been logged.
            Intent intent = LiveDetailActivity.buildIntent(this.context, user, "message", null);
            if (intent != null) {
                this.context.startActivity(intent);
            }
        } else {
            NoticeViewUtils.goToProfile(itemView.getContext(), user);
            EventLogger.onEvent(itemView.getContext(), "other_profile", eventPage, user.getId(), notification.getType());
            NoticeEventUtils.mocCellClick(itemView.getContext(), notification, "click_head", secondList);
        }

    }

    /**
     * In the action list, the V3 event uses the media author's id, or -1 when there is no author.
     * Otherwise the click is logged as "click_cell".
     */
    public void mocContentClick(Media media) {
        if (inActionList) {
            V3Utils.newEvent().putUserId(media.getAuthor() != null ? media.getAuthor().getId() : -1).put("message_type", "like").put("message_id", notification.getId()).put("event_page", "friend_status_list").putEnterFrom("message").submit("interaction_click");
        } else {
            NoticeEventUtils.mocCellClick(itemView.getContext(), notification, "click_cell", secondList);
        }
    }

    @Override
    public void bind(final Notification item) {
        if (NoticeValidator.isValid(item)) {
            notification = item;
            NotificationContent content = item.getContent();
            final Media media = content.getMedia();
            final IUser user = content.getUser();
            // Both branches set the live effect explicitly, so the head view never keeps the
            // effect from an earlier bind.
            if (user != null && user.getLiveRoomId() != 0) {
                headView.showLiveAnimation(LiveHeadView.LiveAnimationColor.RED, false);
            } else {
                headView.disableAllLiveEffect();
            }

            // The CENTER_VERTICAL rule is added but never removed in this class. Once added, it
            // stays on the layout for later binds of other types.
            if (item.getType() == 41 || item.getType() == 51) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                contentLayout.setLayoutParams(layoutParams);
            }

            // setTextDirection exists only from API 17 (JELLY_BEAN_MR1), so the RTL direction is
            // set only on those devices.
            if (RTLUtil.isAppRTL(context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                contentView.setTextDirection(View.TEXT_DIRECTION_RTL);
            }
            contentView.setOnTouchListener(NoticeTextUtils.getLister());
            String sIgnore = itemView.getContext().getResources().getString(R.string.jol);
            SpannableString spannableString;
            // Type 41 uses the video template and every other type uses the comment template.
            // commentContent is hidden in both cases.
            if (item.getType() == 41) {
                spannableString = NoticeTextUtils.getSpannableString(contentView.getContext(), sLikeVideo, sIgnore, item, secondList);
                commentContent.setVisibility(View.GONE);
            } else {
                spannableString = NoticeTextUtils.getSpannableString(contentView.getContext(), sLikeComment, sIgnore, item, secondList);
                contentView.setText(spannableString);
                commentContent.setVisibility(View.GONE);
            }
            contentView.setMovementMethod(ParentClickLinkMovementMethod.getInstance());
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            contentView.setOnTouchListener(NoticeTextUtils.getLister());
            contentView.setText(spannableString);
            NoticeViewUtils.setContentTime(contentViewTime, item);

            // In the action list the thumbnail is left unbound.
            if (!inActionList) NoticeViewUtils.bindThumb(media, thumbLayout, coverView, thumbText);
            NoticeViewUtils.bindHead(headView, user);
            // The listener is replaced on every bind and captures this item and media. It follows
            // the same anonymous check, logging and detail path as onContentClicked, with
            // ClickGuard keyed on the row view's id.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ClickGuard.isDoubleClick(view.getId(), 1000L)) {
                        if (!NoticeViewUtils.checkAnonymous(itemView, item)) {
                            mocContentClick(media);
                            onClickToDetail();
                        }
                    }
                }
            });
            // The live-show event is logged after everything else is bound, under the same != 0
            // test as the animation.
            if (user != null && user.getLiveRoomId() != 0) {
                logLiveShow(user.getId(), user.getLiveRoomId());
            }
        }
    }

    public NotificationLikeViewHolder(View view, DetailIntentFactory fragment) {
        super(view);
        // ButterKnife.bind must run before contentRoot is touched, because that field is null
        // until binding.
        ButterKnife.bind(this, view);
        context = view.getContext();
        eventPage = "";
        detailCallback = fragment;
        contentRoot.setVisibility(View.GONE);
    }

    public NotificationLikeViewHolder(View view, DetailIntentFactory fragment, Object[] params) {
        this(view, fragment);
        if (params != null && params.length > 0) {
            if (params[0] instanceof HashMap) {
                HashMap map = (HashMap) params[0];
                // containsValue looks at the map's values, not its keys. A map such as {"mode":
                // "in_action_list"} therefore sets inActionList.
                inActionList = map.containsValue("in_action_list");
                secondList = map.containsValue("second_list");
            }
        }
    }

    public NotificationLikeViewHolder(View view, String eventPage, int position, DetailIntentFactory fragment) {
        this(view, fragment);
        // The replacement page is used by the other_profile event in onClickHead.
        this.eventPage = eventPage;
        contentRoot.setVisibility(View.GONE);
    }

}
