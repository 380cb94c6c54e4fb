/*
 * Renders one system notification row. bind fills the head avatar, the main spanned text, the time
 * and a secondary content line, and shows a see-more button for grouped types. A content click
 * opens the item's schema URL, tagging video_record links with an activity_id and logging a wallet
 * event for wallet links; a head click opens the user's live room when there is one, otherwise
 * their profile. The notice kept by bind is what onContentClick later reads, and secondList from
 * the payload constructor is passed to text building and click logging.
 */
package com.ss.android.ugc.live.notice.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.live.ui.LiveDetailActivity;
import com.ss.android.ugc.live.notice.model.NotificationItem;
import com.ss.android.ugc.live.notice.ui.group.GroupNoticeActivity;
import com.ss.android.ugc.live.notice.util.NoticeEventUtils;
import com.ss.android.ugc.live.notice.util.NoticeTextUtils;
import com.ss.android.ugc.live.notice.util.NoticeValidator;
import com.ss.android.ugc.live.notice.util.NoticeViewUtils;
import com.ss.android.ugc.live.schema.SchemaHelper;

import java.util.HashMap;
import java.util.Map;

//系统通知类型
public class NotificationSystemViewHolder extends NotificationViewHolder {

    @BindView(R.layout.i_j)
    LiveHeadView headView;
    @BindView(R.layout.hsm)
    TextView contentView;
    @BindView(R.layout.hsp)
    TextView contentViewTime;
    @BindView(R.layout.hsn)
    TextView contentViewSec;
    @BindView(2131496846)
    TextView seeMoreBtn;
    /**
     * The last valid item given to bind; onContentClick reads its schema URL.
     */
    private NotificationItem notice;
    private String schemaUrl;
    /**
     * Sent with the other_profile event; it keeps this placeholder unless the two-argument
     * constructor sets it.
     */
    private String eventType = "eventType";

    /**
     * Set only by the payload constructor; false otherwise.
     */
    private boolean secondList;

    /**
     * Horizontal space used by the head and the margins around it, so resizeContent can fit the
     * secondary text into the rest. For example, a head width of 40, head margins of 12 and 8 and
     * text margins of 10 and 0 give 70.
     */
    public int getOtherViewWidth() {
        ViewGroup.MarginLayoutParams headParams = (ViewGroup.MarginLayoutParams) headView.getLayoutParams();
        ViewGroup.MarginLayoutParams textParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        return headView.getLayoutParams().width + headParams.leftMargin + headParams.rightMargin + textParams.leftMargin + textParams.rightMargin;
    }

    @OnClick({2131493776, 2131493793})
    public void onContentClick() {
        // Clicks on an invalid item or one without a schema URL do nothing.
        if (!NoticeValidator.isValid(notice) || TextUtils.isEmpty(notice.getContent().getSchemaUrl())) {
            return;
        }
        schemaUrl = notice.getContent().getSchemaUrl();
        Uri uri = Uri.parse(schemaUrl);
        NoticeEventUtils.mocCellClick(itemView.getContext(), notice, "click_cell", secondList);

        if (TextUtils.equals(uri.getHost(), "video_record")) {
            if (schemaUrl.endsWith("video_record")) {
                SchemaHelper.openScheme(itemView.getContext(), schemaUrl + "?activity_id=message", null);
            } else {
                SchemaHelper.openScheme(itemView.getContext(), schemaUrl + "&activity_id=message", null);
            }
        } else if (TextUtils.equals(Uri.parse(schemaUrl).getHost(), "wallet")) {
            HashMap<String, String> map = new HashMap<>();
            map.put("event_belong", "video");
            map.put("event_type", "show");
            map.put("event_page", "wallet");
            map.put("event_from", "message");
            EventLogger.onEventV3("show_wallet", map);
            SchemaHelper.openScheme(itemView.getContext(), schemaUrl, null);
        } else {
            SchemaHelper.openScheme(itemView.getContext(), schemaUrl, null);
        }
    }


    public NotificationSystemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

    }

    private void bindSeeMore(final NotificationItem notice) {
        // Only types 101 and 400 get the see-more button; all others hide it, which also resets
        // recycled rows.
        if (isSeeMoreType(notice)) {
            seeMoreBtn.setVisibility(View.VISIBLE);
            seeMoreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the group list with the notice id, the group title and the real group
                    // id, and marks it as a second list. NEW_TASK lets the start work from a
                    // non-activity context. The click itself is logged with secondList false.
                    Intent intent = new Intent(v.getContext(), GroupNoticeActivity.class);
                    intent.putExtra("GROUP_ID", notice.getId());
                    intent.putExtra("TITLE", notice.getContent().getGroupTitle());
                    intent.putExtra("REAL_GROUP_ID", notice.getContent().getGroupID());
                    intent.putExtra("second_list", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    v.getContext().startActivity(intent);
                    NoticeEventUtils.mocCellClick(itemView.getContext(), notice, "click_see_more", false);
                }
            });
        } else {
            seeMoreBtn.setVisibility(View.GONE);
        }
    }

    private boolean isSeeMoreType(NotificationItem notice) {
        return notice.getType() == 101 || notice.getType() == 400;
    }

    @Override
    public void bind(final NotificationItem item) {
        // Invalid items are skipped, so notice and the views keep their earlier values.
        if (!NoticeValidator.isValid(item)) {
            return;
        }
        notice = item;
        // Resets the value left by an earlier content click.
        schemaUrl = "";
        final Context context = itemView.getContext();
        // The touch listener and the link movement method make the spans in both text views
        // respond to taps.
        contentView.setOnTouchListener(NoticeTextUtils.getLister());
        contentViewSec.setOnTouchListener(NoticeTextUtils.getLister());
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentViewSec.setMovementMethod(LinkMovementMethod.getInstance());
        // With a schema URL, the secondary line shows the raw content.
        if (!StringUtils.isEmpty(item.getContent().getSchemaUrl())) {
            User user = item.getContent().getUser();
            contentView.setText(NoticeTextUtils.getSpannableString(contentView.getContext(), user, item, secondList));
            contentViewTime.setText(item.howOldReceive());
            SpannableString content = new SpannableString(item.getContent().getContent());
            NoticeTextUtils.resizeContent(contentViewSec, content, item, getOtherViewWidth());
        } else {
            // Without a schema URL, contentView is scratch space: it gets the content with links
            // styled (or as plain text when linkURL returns false), the result is copied out, and
            // then contentView is overwritten with the header spans.
            if (!TextLinkUtils.linkURL(contentView, item.getContent().getContent(), "", context.getResources().getColor(R.color.ai3),
                    context.getResources().getColor(R.color.aiv), context.getResources().getColor(R.color.awy))) {
                contentView.setText(item.getContent().getContent());
            }

            SpannableStringBuilder spannableString = new SpannableStringBuilder(contentView.getText());
            User user = item.getContent().getUser();
            contentView.setText(NoticeTextUtils.getSpannableString(context, user, item, this.secondList));

            // Only this branch styles the time text, across its whole length.
            SpannableStringBuilder timeString = new SpannableStringBuilder(item.howOldReceive());
            NoticeTextUtils.setTimeTextStyleSpan(timeString,0,timeString.length());
            SpannableString content = new SpannableString(spannableString);

            contentViewTime.setText(new SpannableString(timeString));
            NoticeTextUtils.resizeContent(contentViewSec, content, item, getOtherViewWidth());

        }
        IUser user = item.getContent().getUser();
        // A nonzero live room id turns on the red live ring; otherwise all live effects are
        // cleared from the recycled head view.
        if (user != null && user.getLiveRoomId() != 0) {
            headView.showLiveAnimation(LiveHeadView.LiveAnimationColor.RED, false);
        } else {
            headView.disableAllLiveEffect();
        }
        NoticeViewUtils.bindHead(headView, user);
        headView.setOnClickListener(new NotificationSystemViewHolderClickListener(this, user, item, context));
        bindSeeMore(item);
    }

    /**
     * Sets the value sent with the other_profile event.
     */
    public NotificationSystemViewHolder(View itemView, String eventType) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.eventType = eventType;
    }

    /**
     * Only a HashMap in the first payload is read. secondList is true when any map value (not key)
     * equals "second_list".
     */
    public NotificationSystemViewHolder(View itemView, Object... payloads) {
        this(itemView);
        Map<String, String> payload = null;
        if (payloads != null && payloads.length > 0 && payloads[0] instanceof HashMap) {
            payload = (HashMap) payloads[0];
            secondList = payload.containsValue("second_list");
        }
    }

    /**
     * A user with a live room id above 0 goes to the live room, if LiveDetailActivity builds an
     * intent. Anyone else, including a null user, leads to a click log, the profile page and the
     * other_profile event.
     */
    final void onHeadClick(IUser user, NotificationItem notice, Context context, View v) {
        if (user != null && user.getLiveRoomId() > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("event_belong", "live_view");
            bundle.putLong("anchor_id", user.getId());
            bundle.putLong("room_id", user.getLiveRoomId());
            bundle.putString("action_type", "click_head");
            Intent intent = LiveDetailActivity.buildIntent(v.getContext(), user, "message", bundle);
            if (intent != null) {
                v.getContext().startActivity(intent);
            }
        } else {
            NoticeEventUtils.mocCellClick(itemView.getContext(), notice, "click_head", secondList);
            NoticeViewUtils.goToProfile(context, notice.getContent().getUser());
            EventLogger.onEvent(context, "other_profile", eventType);
        }
    }

}
