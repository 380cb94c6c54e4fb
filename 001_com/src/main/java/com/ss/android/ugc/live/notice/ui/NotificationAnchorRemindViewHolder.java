/*
 * Renders one reminder notification in the notice list and routes its taps. bind stores the item
 * only when NoticeValidator accepts it, then draws one of two rows. Non-international builds with
 * type 91 and more than one sender get a grouped row; every other case gets a single-user row with
 * a live ring, rich text and a more button. Head taps open the live room or the sender's profile,
 * or the reminder page for grouped rows. The more button and the grouped row also open the
 * reminder page through the item's schema URL. All handlers read the stored item, so an invalid
 * bind leaves the previous item in effect.
 */
package com.ss.android.ugc.live.notice.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.Lists;
import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.bytedance.ies.uikit.util.RTLUtil;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.live.ui.LiveDetailActivity;
import com.ss.android.ugc.live.notice.model.NotificationContent;
import com.ss.android.ugc.live.notice.model.NotificationItem;
import com.ss.android.ugc.live.notice.util.NoticeEventUtils;
import com.ss.android.ugc.live.notice.util.NoticeTextUtils;
import com.ss.android.ugc.live.notice.util.NoticeValidator;
import com.ss.android.ugc.live.notice.util.NoticeViewUtils;
import com.ss.android.ugc.live.notice.util.ParentClickLinkMovementMethod;
import com.ss.android.ugc.live.schema.SchemaHelper;
import com.ss.android.ugc.live.tools.utils.ClickGuard;

import java.util.HashMap;

/**
 * 类描述：提醒界面的 notification viewholder
 */

public class NotificationAnchorRemindViewHolder extends NotificationViewHolder {

    @BindView(R.layout.i_j)
    LiveHeadView headView;
    @BindView(R.layout.hsm)
    AutoRTLTextView contentView;
    @BindView(R.layout.hsp)
    TextView contentViewTime;
    @BindView(R.id.gc7)
    TextView moreBtn;
    private final Context context;
    /**
     * Only ever the empty string; passed as the page label in the profile event.
     */
    private String pageName;
    /**
     * Found by hand instead of bound, so it may be null when the layout lacks that id, and every
     * use checks for null first.
     */
    TextView nameView;
    private NotificationItem notification;

    public NotificationItem getNotification() {
        return notification;
    }

    public NotificationAnchorRemindViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = itemView.getContext();
        this.pageName = "";

        this.nameView = (TextView) itemView.findViewById(R.id.ek8);
    }

    private void reportAvatarClick() {
        HashMap<String, String> params = new HashMap<>();
        params.put("source", "notification");
        EventLogger.onEventV3("click_avatar_living", params);
    }

    @Override
    public void bind(NotificationItem item) {
        if (NoticeValidator.isValid(item)) {
            this.notification = item;
            if (AppConfig2.IS_I18N) {
                bindSingleView();
            } else {
                bindGroupView();
            }
        }
    }

    private void openReminderPage() {
        // The click event is sent before validation, so it is logged even when no page opens.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "live_function", "live_take_reminder_page").put("_staging_flag", 1).submit("live_take_reminder_show");
        if (NoticeValidator.isValid(notification)) {
            String schemaUrl = notification.getContent().getSchemaUrl();
            SchemaHelper.openScheme(itemView.getContext(), schemaUrl, "");
        }

    }

    /**
     * True only when the sender list has two or more entries; a null item, content or list gives
     * false.
     */
    private boolean hasMultipleSenders() {
        return notification != null &&
                notification.getContent() != null &&
                notification.getContent().getFromUserList() != null &&
                notification.getContent().getFromUserList().size() > 1;
    }

    /**
     * Holders are reused, so each branch sets nameView, moreBtn and row clickability itself. This
     * keeps a row bound in one mode from keeping the other mode's state.
     */
    private void bindGroupView() {
        if (notification.getType() == 91
                && hasMultipleSenders()) {

            // Grouped rows show fixed bold text and a fixed avatar image instead of any sender's
            // details; names of all senders go into nameView.
            contentView.setTypeface(null, Typeface.BOLD);
            contentView.setTextColor(ResourceUtils.getColor(R.color.agy));
            contentView.setText(R.string.k41);

            contentViewTime.setText(notification.howOldReceive());

            if (nameView != null) {
                nameView.setText(NoticeTextUtils.getNameArrayStr(notification.getContent().getFromUserList()));
                nameView.setVisibility(View.VISIBLE);
            }

            // Setting this listener also makes the row clickable; bindSingleView turns that off
            // again.
            itemView.setOnClickListener(v -> onReminderClick(v));

            NoticeViewUtils.resetHead(headView);
            headView.getHeadView().setImageResource(R.drawable.cm5);
            headView.setVisibility(View.VISIBLE);
            moreBtn.setVisibility(View.GONE);

        } else {
            bindSingleView();
        }
    }

    private void bindSingleView() {
        NotificationContent content = notification.getContent();

        // Falls back to the first listed sender when no single user is set; remindUser can still
        // be null, and bindHead receives it as is.
        IUser remindUser = content.getUser();
        if (remindUser == null && !Lists.isEmpty(content.getFromUserList())) {
            remindUser = content.getFromUserList().get(0);
        }

        // A nonzero live room id marks the sender as live and turns on the red ring; otherwise
        // every live effect is cleared.
        if (remindUser != null && remindUser.getLiveRoomId() != 0) {
            headView.showLiveAnimation(LiveHeadView.LiveAnimationColor.RED, false);
        } else {
            headView.disableAllLiveEffect();
        }
        // setTextDirection exists only from API 17, hence the version check alongside the RTL
        // test.
        if (RTLUtil.isAppRTL(context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            contentView.setTextDirection(View.TEXT_DIRECTION_RTL);
        }


        String actionText = itemView.getContext().getResources().getString(R.string.lxl);

        SpannableString contentStr = NoticeTextUtils.getSpannableString(contentView.getContext(),
                actionText,
                "",
                notification,
                false);

        contentView.setText(contentStr);
        contentView.setMovementMethod(ParentClickLinkMovementMethod.getInstance());
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setOnTouchListener(NoticeTextUtils.getLister());
        NoticeViewUtils.setContentTime(contentViewTime, notification);

        NoticeViewUtils.bindHead(headView, remindUser);

        // The live-show event is logged only for a sender in a live room, using the same test as
        // the ring above.
        if (remindUser != null && remindUser.getLiveRoomId() != 0) {
            logLiveShow(remindUser.getId(), remindUser.getLiveRoomId());
        }

        if (nameView != null) {
            nameView.setVisibility(View.GONE);
        }
        moreBtn.setVisibility(View.VISIBLE);
        // Turns off any row-level click a previous grouped bind enabled; the old listener stays
        // attached but no longer fires.
        itemView.setClickable(false);
    }

    @OnClick(R.id.f4q)
    public void onClickHead() {
        if (NoticeValidator.isValid(notification)) {
            // The grouped path applies only outside international builds, matching the choice made
            // in bind.
            if (hasMultipleSenders() && !AppConfig2.IS_I18N) {
                openReminderPage();
            } else {
                NotificationContent content = notification.getContent();
                IUser user = content.getUser();

                if (user == null && !Lists.isEmpty(content.getFromUserList())) {
                    user = content.getFromUserList().get(0);
                }

                // A positive room id opens the live detail screen with source "message"; otherwise
                // the profile opens and two click events are logged.
                if (user.getLiveRoomId() > 0) {
                        reportAvatarClick();

                    Bundle bundle = new Bundle();
                    bundle.putString("event_belong",  "live_view");
                    bundle.putLong("anchor_id", user.getId());
                    bundle.putLong("room_id", user.getLiveRoomId());
                    bundle.putString("action_type",  "click");

                    Intent intent = LiveDetailActivity.buildIntent(context, user, "message", null);
                    if (intent != null) {
                        context.startActivity(intent);
                    }
                } else {
                    NoticeViewUtils.goToProfile(itemView.getContext(), user);
                    EventLogger.onEvent(itemView.getContext(), "other_profile", pageName, user.getId(), notification.getType());
                    NoticeEventUtils.mocCellClick(itemView.getContext(), notification, "click_head", false);
                }
            }
        }
    }

    final void onReminderClick(View view) {
        openReminderPage();
    }

    @OnClick(R.id.gc7)
    public void onClick(View v) {
        // A repeat tap on the more button within 1000 ms is ignored.
        if (!ClickGuard.isDoubleClick(R.id.gc7, 1000)) openReminderPage();
    }
}
