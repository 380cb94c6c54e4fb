/*
 * Renders a duet notification row and sends taps to the duet page, a live room or a profile.
 * bind() checks the item, caches it and its media, then runs bindContentView(), which fills the
 * text, avatar and cover thumbnail. The click handlers read that cached item and media, so they
 * depend on bind() having accepted an item first. With more than one sender the row shows a
 * summary title, the sender names and a fixed avatar. With a single sender it shows a linkified
 * text and that sender's avatar.
 */
package com.ss.android.ugc.live.notice.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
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

import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.uikit.util.RTLUtil;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.hashtag.union.HashTagUnionActivity;
import com.ss.android.ugc.live.live.ui.LiveDetailActivity;
import com.ss.android.ugc.live.notice.model.NotificationContent;
import com.ss.android.ugc.live.notice.model.NotificationItem;
import com.ss.android.ugc.live.notice.util.NoticeTextUtils;
import com.ss.android.ugc.live.notice.util.NoticeValidator;
import com.ss.android.ugc.live.notice.util.NoticeViewUtils;
import com.ss.android.ugc.live.tools.utils.ClickGuard;

public class NotificationDuetViewHolder extends NotificationViewHolder {
    /**
     * Taken from the item view in the constructor and used to start activities.
     */
    private Context context;
    @BindView(R.layout.i_j)
    LiveHeadView headView;
    @BindView(R.layout.hsm)
    TextView contentView;
    @BindView(R.layout.hsp)
    TextView contentViewTime;
    @BindView(R.layout.c6c)
    ImageView coverView;
    @BindView(R.layout.hsn)
    TextView contentDesText;
    @BindView(2131497327)
    RelativeLayout thumbLayout;
    @BindView(R.layout.hsi)
    View contentRoot;
    /**
     * The item and media from the last valid bind(); if bind() rejects an item, the values from
     * the previous bind stay.
     */
    private NotificationItem item;
    private Media media;

    /**
     * The view binding wires both the content text and the cover image to this handler; it returns
     * early on a repeated click reported by ClickGuard for the cover id, or on an invalid item.
     */
    @OnClick({ 2131494964, 2131493792 })
    public void onCoverClicked() {
        if (ClickGuard.isDoubleClick(R.id.f86, 320L)) {
            return;
        }
        if (!NoticeValidator.isValid(this.item)) {
            return;
        }
        openDuet();
    }

    /**
     * Does nothing when the notification carries no media; otherwise opens the duet screen for the
     * media id with "message" as the source.
     */
    private void openDuet() {
        if (this.media != null) {
            HashTagUnionActivity.startDuet(
                    this.context, 0L, this.media.getId(), "message");
        }
    }

    /**
     * Null-safe check that the content lists more than one sender; for example a list of three
     * users gives true, while one user, an empty list or a null list gives false.
     */
    private boolean hasMultipleUsers() {
        return this.item != null
                && this.item.getContent() != null
                && this
                        .item
                        .getContent()
                        .getFromUserList() != null
                && this
                        .item
                        .getContent()
                        .getFromUserList()
                        .size()
                > 1;
    }

    /**
     * Expects item to be set by bind(). The multi-user branch shows a bold fixed title, the
     * receive age and the joined sender names, and reveals contentRoot. The single-user branch
     * shows the formatted span and time and hides contentRoot, so a recycled holder does not keep
     * the name line.
     */
    public void bindContentViewWithNewStyle() {
        if (hasMultipleUsers()) {
            this.contentView.setTypeface(null, Typeface.BOLD);
            this.contentView.setTextColor(ResourceUtils.getColor(R.color.agy));
            this.contentView.setText(ResourceUtils.getString(R.string.ktw));
            this.contentViewTime.setText(this.item.howOldReceive());
            this.contentDesText.setText(
                    NoticeTextUtils
                            .getNameArrayStr(
                                    this.item.getContent().getFromUserList()));
            this.contentDesText.setVisibility(View.VISIBLE);
            this.contentDesText.setTextColor(ResourceUtils.getColor(R.color.agy));
            this.contentRoot.setVisibility(View.VISIBLE);
        } else {
            this.setContentText(
                    NoticeTextUtils
                            .getSpannableString(
                                    this.contentView.getContext(), "",
                                    "",
                                    this.item, false));
            NoticeViewUtils.setContentTime(this.contentViewTime, this.item);
            this.contentRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Bound to the head view. With several senders it opens the duet. Otherwise it checks the
     * first sender: a positive live room id opens the live detail screen if an intent could be
     * built, and any other case goes to the profile.
     */
    @OnClick({ 2131494786 })
    public void onClickHead() {
        if (NoticeValidator.isValid(this.item)) {
            if (this.hasMultipleUsers()) {
                openDuet();
            } else {
                NotificationContent notificationContent = this.item.getContent();
                if (notificationContent.getFromUserList() != null) {
                    IUser fromUser = notificationContent.getFromUserList().get(0);
                    if (fromUser != null && fromUser.getLiveRoomId() > 0L) {
                        Intent intent = LiveDetailActivity
                                .buildIntent(
                                        this.context, fromUser, "message",
                                        null);
                        if (intent != null) {
                            this.context.startActivity(intent);
                        }
                    } else {
                        NoticeViewUtils
                                .goToProfile(
                                        this.itemView.getContext(), fromUser);
                    }
                }
            }
        }
    }

    /**
     * Internationalised builds skip the new style and show the span with the raw receive age.
     * After the text, the avatar is chosen in this order: a fixed drawable when there are several
     * senders, else the first sender, else the content's user.
     */
    public void bindContentView() {
        if (!AppConfig2.IS_I18N) {
            this.bindContentViewWithNewStyle();
        } else {
            this.setContentText(
                    NoticeTextUtils
                            .getSpannableString(
                                    this.contentView.getContext(), "",
                                    "",
                                    this.item, false));
            this
                    .contentViewTime
                    .setText(this.item.howOldReceive());
        }
        if (this.hasMultipleUsers()) {
            // The head is reset before the drawable is set, so state from a previously bound user
            // does not carry over to the group avatar.
            NoticeViewUtils.resetHead(this.headView);
            this
                    .headView
                    .setVisibility(View.VISIBLE);
            this
                    .headView
                    .getHeadView()
                    .setImageResource(R.drawable.co1);
        } else if (!CollectionUtils
                .isEmpty(this.item.getContent().getFromUserList())) {
            NoticeViewUtils
                    .bindHead(
                            this.headView,
                            this.item.getContent().getFromUserList().get(0));
        } else if (this.item.getContent().getUser() != null) {
            NoticeViewUtils
                    .bindHead(
                            this.headView, this.item.getContent().getUser());
        }
        // The thumbnail is shown only when the cover model has at least one URL; a missing media,
        // video model, cover model or URL list hides both the layout and the image.
        if (this.media == null
                || this.media.getVideoModel() == null
                || this
                        .media
                        .getVideoModel()
                        .getCoverThumbModel() == null
                || this
                        .media
                        .getVideoModel()
                        .getCoverThumbModel().urls == null
                || this
                        .media
                        .getVideoModel()
                        .getCoverThumbModel().urls.size() <= 0) {
            this.thumbLayout.setVisibility(View.GONE);
            this.coverView.setVisibility(View.GONE);
        } else {
            ImageLoadUtils
                    .loadImage(
                            this.coverView,
                            this
                                    .media
                                    .getVideoModel()
                                    .getCoverThumbModel());
            this.thumbLayout.setVisibility(View.VISIBLE);
            this.coverView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the duet for the row click installed in bind(), without the validity or double-click
     * checks that onCoverClicked applies.
     */
    final void onItemClick(View itemView) {
        openDuet();
    }

    public NotificationDuetViewHolder(View itemView) {
        super(itemView);
        // Fields must be bound before bind() touches any view.
        ButterKnife.bind(this, itemView);
        this.context = itemView.getContext();
    }

    /**
     * LinkMovementMethod lets clickable spans in the text receive taps. The right-to-left
     * direction is set only from API 17 up, because setTextDirection exists only from that level.
     */
    private void setContentText(SpannableString spannableString) {
        this.contentView.setText(spannableString);
        this
                .contentView
                .setMovementMethod(
                        LinkMovementMethod.getInstance());
        this
                .contentView
                .setOnTouchListener(NoticeTextUtils.getLister());
        if (RTLUtil.isAppRTL(this.context)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            this
                    .contentView
                    .setTextDirection(View.TEXT_DIRECTION_RTL);
        }
    }

    @Override
    public void bind(NotificationItem item) {
        // An invalid item leaves the holder's previous fields and views unchanged.
        if (!NoticeValidator.isValid(item)) {
            return;
        }
        this.item = item;
        // Media is cached before bindContentView(), because the cover logic there and the click
        // handlers read this.media.
        this.media = item.getContent().getMedia();
        this.bindContentView();
        this
                .itemView
                .setOnClickListener(new DuetClickListener(this));
    }
}
