/*
 * Renders a merged recommended-friends notification row and opens its group list when tapped. bind
 * stores the item in the notice field, picks a text layout by AppConfig2.IS_I18N and sets a row
 * click listener. Row, head and content clicks all end in goToFriendsMergeList, which starts
 * GroupNoticeActivity for the item's id and then logs a click event. The head and content clicks
 * read the stored notice, so they depend on bind having accepted an item first.
 */
package com.ss.android.ugc.live.notice.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.util.RTLUtil;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.notice.model.NotificationItem;
import com.ss.android.ugc.live.notice.ui.group.GroupNoticeActivity;
import com.ss.android.ugc.live.notice.util.NoticeTextUtils;
import com.ss.android.ugc.live.notice.util.NoticeValidator;
import com.ss.android.ugc.live.notice.util.NoticeViewUtils;

public class NotificationMergeFriendViewHolder extends NotificationViewHolder {
    @BindView(R.layout.i_j)
    HSImageView headView;
    @BindView(R.layout.hsm)
    TextView contentView;
    /**
     * Not annotated, so ButterKnife leaves it alone; the constructor looks it up by id, and it
     * stays null when the layout has no such view, which is why bindContentViewNewStyle checks it.
     */
    TextView mergeContentView;
    @BindView(R.layout.hsp)
    TextView contentViewTime;
    @BindString(2132085345)
    String seeRecommendFriendsDesc;
    @BindString(2132085346)
    String mergeTitle;

    private Context context;
    /**
     * Item from the last bind that passed validation; read by onClickContent.
     */
    private NotificationItem notice;

    /**
     * Validates before navigating because the stored notice is only set by bind and may be absent.
     */
    @OnClick({2131493792, 2131494786})
    public void onClickContent() {
        if (NoticeValidator.isValid(notice)) {
            goToFriendsMergeList(itemView.getContext(), notice);
        }
    }

    public NotificationMergeFriendViewHolder(View itemView) {
        super(itemView);
        // Fills the annotated fields and wires head and content clicks through
        // NotificationMergeFriendViewHolder_ViewBinding.
        ButterKnife.bind(this, itemView);
        mergeContentView = (TextView) itemView.findViewById(R.id.ek0);
        context = itemView.getContext();
    }

    @Override
    public void bind(final NotificationItem item) {
        // An invalid item changes nothing: the notice field, texts and row listener keep whatever
        // an earlier bind set.
        if (NoticeValidator.isValid(item)) {
            this.notice = item;

            if (!AppConfig2.IS_I18N) {
                bindContentViewNewStyle(item);//中文环境下使用推荐好友Title样式
            } else {
                bindContentView(item);
            }
            // Captures this item directly instead of reading the notice field, and does not repeat
            // the validity check that onClickContent makes.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToFriendsMergeList(itemView.getContext(), item);
                }
            });
        }
    }

    /**
     * Shows all senders' names as one string in the extra view and lets NoticeViewUtils format the
     * time; contentView itself is left untouched in this style.
     */
    public void bindContentViewNewStyle(NotificationItem item) {
        if (mergeContentView != null) {
            mergeContentView.setText(
                    NoticeTextUtils.getNameArrayStr(item.getContent().getFromUserList()));
            mergeContentView.setVisibility(View.VISIBLE);
        }
        NoticeViewUtils.setContentTime(contentViewTime, item);
    }

    /**
     * Builds the sentence from the description and title strings through NoticeTextUtils;
     * LinkMovementMethod is needed so clickable spans in that text react to taps.
     */
    public void bindContentView(NotificationItem item) {
        SpannableString spannableString =
                NoticeTextUtils.getSpannableString(contentView.getContext(),
                        seeRecommendFriendsDesc, mergeTitle, item, false);
        contentView.setText(spannableString);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setOnTouchListener(NoticeTextUtils.getLister());

        // setTextDirection exists only from API 17, hence the version check alongside the app RTL
        // test.
        if (RTLUtil.isAppRTL(context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            contentView.setTextDirection(View.TEXT_DIRECTION_RTL);
        }
        contentViewTime.setText(item.howOldReceive());
    }

    /**
     * Extras use plain string keys, so renaming one means the receiving screen must read the new
     * name.
     */
    public void goToFriendsMergeList(Context context, NotificationItem item) {
        Intent intent = new Intent(context, GroupNoticeActivity.class);
        intent.putExtra("GROUP_ID", item.getId());
        intent.putExtra("TITLE", mergeTitle);
        intent.putExtra("second_list", true);
        // NEW_TASK lets startActivity succeed even when the given context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        //---------V3埋点------------
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "message")
                .putModule("read_message")
                .submit("recommend_news_together");
    }
}
