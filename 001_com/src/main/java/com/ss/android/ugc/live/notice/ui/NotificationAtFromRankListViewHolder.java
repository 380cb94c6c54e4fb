/*
 * Renders a notification that points at a media item: sender head with live ring, rich content
 * text, time and thumbnail. Taps go to the media detail, the live room or the sender's profile.
 * The constructor binds the views and hides contentRoot; bind stores the item only if
 * NoticeValidator accepts it, then fills each view and sets a row click listener. Content, cover
 * and row taps pass a 1000 ms ClickGuard before opening detail through the injected
 * DetailIntentFactory. Head taps choose between live room and profile by the sender's room id.
 */
package com.ss.android.ugc.live.notice.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.bytedance.ies.uikit.util.RTLUtil;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.live.ui.LiveDetailActivity;
import com.ss.android.ugc.live.moment.widget.SquareTextView;
import com.ss.android.ugc.live.notice.model.NotificationContent;
import com.ss.android.ugc.live.notice.model.NotificationItem;
import com.ss.android.ugc.live.notice.util.NoticeTextUtils;
import com.ss.android.ugc.live.notice.util.NoticeValidator;
import com.ss.android.ugc.live.notice.util.NoticeViewUtils;
import com.ss.android.ugc.live.notice.util.ParentClickLinkMovementMethod;
import com.ss.android.ugc.live.tools.utils.ClickGuard;

public class NotificationAtFromRankListViewHolder extends NotificationViewHolder {

    @BindView(R.layout.i_j)
    LiveHeadView headView;
    @BindView(R.layout.hs6)
    RelativeLayout contentLayout;
    @BindView(R.layout.hsm)
    AutoRTLTextView contentView;
    @BindView(R.layout.hsp)
    TextView contentViewTime;
    @BindView(R.layout.hsi)
    View contentRoot;
    @BindView(R.layout.hsn)
    TextView commentContent;
    @BindView(R.layout.c6c)
    ImageView coverView;
    @BindView(R.id.ftz)
    RelativeLayout thumbLayout;
    @BindView(R.id.fu0)
    SquareTextView thumbText;

    private final Context context;
    /**
     * Supplied by the constructor and passed to every detail navigation.
     */
    DetailIntentFactory detailHelper;

    private NotificationItem notification;

    /**
     * Both ids lead to the same action; each has its own guard key, and detail opens only when
     * neither guard reports a repeat within 1000 ms.
     */
    @OnClick({R.id.ek7, R.id.ek8})
    public void onContentClicked() {
        if (!ClickGuard.isDoubleClick(R.id.ek7, 1000) &&
                !ClickGuard.isDoubleClick(R.id.ek8, 1000)) {
            onClickToDetail();
        }
    }

    public NotificationItem getNotification() {
        return notification;
    }

    public NotificationAtFromRankListViewHolder(View itemView, DetailIntentFactory detailHelper) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = itemView.getContext();
        this.detailHelper = detailHelper;

        // Hidden once at creation; bind never shows it again.
        this.contentRoot.setVisibility(View.GONE);
    }

    @OnClick(R.id.f4q)
    public void onClickHead() {
        if (NoticeValidator.isValid(notification)) {
            IUser user = notification.getContent().getUser();
            // A positive room id opens the live detail screen with source "message"; any other
            // value opens the profile.
            if (user.getLiveRoomId() > 0) {
                Intent intent = LiveDetailActivity.buildIntent(context, user, "message", null);
                if (intent != null) {
                    context.startActivity(intent);
                }
            } else {
                NoticeViewUtils.goToProfile(itemView.getContext(), user);
            }
        }
    }

    public void onClickToDetail() {
        if (NoticeValidator.isValid(notification)) {
            Media media = notification.getContent().getMedia();
            // A tap does nothing when the item carries no media.
            if (media != null) {
                NoticeViewUtils.goToDetail(this.detailHelper, itemView.getContext(), media);
            }
        }
    }

    @OnClick(R.id.ftz)
    public void onCoverClicked() {
        if (!ClickGuard.isDoubleClick(R.id.gn3, 1000)) {
            if (NoticeValidator.isValid(notification)) {
                Media media = notification.getContent().getMedia();
                NoticeViewUtils.goToDetail(this.detailHelper, itemView.getContext(), media);
            }
        }
    }

    @Override
    public void bind(NotificationItem item) {
        if (NoticeValidator.isValid(item)) {
            this.notification = item;
            NotificationContent content = notification.getContent();

            Media media = content.getMedia();
            IUser sender = content.getUser();

            if (sender != null && sender.getLiveRoomId() != 0) {
                headView.showLiveAnimation(LiveHeadView.LiveAnimationColor.RED, false);
            } else {
                headView.disableAllLiveEffect();
            }

            // Adds vertical centering to the content block's existing params; on a reused holder
            // the same rule is simply added again.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            contentLayout.setLayoutParams(layoutParams);

            if (RTLUtil.isAppRTL(context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                contentView.setTextDirection(View.TEXT_DIRECTION_RTL);
            }
            contentView.setOnTouchListener(NoticeTextUtils.getLister());

            // An empty action text is passed here, while the reminder holder passes a string
            // resource.
            String actionText = "";
            SpannableString commentStr = NoticeTextUtils.getSpannableString(contentView.getContext(),
                    actionText,
                    "",
                    notification,
                    false);

            // The separate comment line is always hidden for this row type.
            commentContent.setVisibility(View.GONE);
            contentView.setMovementMethod(ParentClickLinkMovementMethod.getInstance());
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            contentView.setOnTouchListener(NoticeTextUtils.getLister());
            contentView.setText(commentStr);

            NoticeViewUtils.setContentTime(contentViewTime, notification);

            // The thumbnail is bound only when the item has media.
            if (media != null) {
                NoticeViewUtils.bindThumb(media, thumbLayout, coverView, thumbText);
            }

            NoticeViewUtils.bindHead(headView, sender);

            // A new listener is set on each bind; it uses the tapped view's own id as the guard
            // key before opening detail.
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!ClickGuard.isDoubleClick(v.getId(), 1000)) {
                        onClickToDetail();
                    }
                }
            });

            // The live-show event uses the same test as the ring: a sender with a nonzero room id.
            if (sender != null && sender.getLiveRoomId() != 0) {
                logLiveShow(sender.getId(), sender.getLiveRoomId());
            }
        }
    }
}
