/*
 * Renders one follow or relation notification row: avatar with live state, formatted message text,
 * time or signature, video and follower counts, a follow button and an optional social-relation
 * line. bind stores the notice and its user and then fills every view, because a recycled holder
 * must hide what the previous item showed. Clicks on the row, the content text and the avatar open
 * the user's profile or live room, and follow-button callbacks report follow and unfollow events.
 * Logging fields such as eventPage and isSecondList come from the extras map given to the first
 * constructor and are read by later clicks and reports.
 */
package com.ss.android.ugc.live.notice.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.uikit.util.RTLUtil;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.at.MentionMovementMethod;
import com.ss.android.ugc.core.at.MentionTextView;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.follow.refactor.PageParams;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.follow.interrupt.InterrupterFactory;
import com.ss.android.ugc.live.live.ui.LiveDetailActivity;
import com.ss.android.ugc.live.notice.model.NoticeItem;
import com.ss.android.ugc.live.notice.ui.group.GroupNoticeActivity;
import com.ss.android.ugc.live.notice.util.NoticeEventUtils;
import com.ss.android.ugc.live.notice.util.NoticeTextUtils;
import com.ss.android.ugc.live.notice.util.NoticeValidator;
import com.ss.android.ugc.live.notice.util.NoticeViewUtils;
import com.ss.android.ugc.live.notice.util.UserRelationUtils;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.tools.utils.FollowUtils;
import com.ss.android.ugc.live.widget.FollowButton;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationRelationViewHolder extends NotificationViewHolder {
    @BindView(R.layout.i_j)
    LiveHeadView headView;
    @BindView(R.layout.hsm)
    TextView contentView;
    @BindView(R.layout.hsp)
    TextView contentViewTime;
    @BindView(R.layout.i3h)
    FollowButton followButton;
    @BindView(2131496575)
    TextView videoNum;
    @BindView(2131496574)
    TextView followerNum;

    @BindView(2131498142)
    MentionTextView userSocialRelationTv;
    @BindView(R.layout.hsb)
    TextView signatureDesc;

    @BindString(2132085706)
    String phoneFriendPattern;
    @BindString(2132088840)
    String weiboFriendPattern;
    @BindString(2132084181)
    String followContentPattern;

    private IUser user;
    private NoticeItem notice;
    private Context context;
    /**
     * Used as the follow source passed to the follow button and as a logged field; it stays empty
     * unless the second constructor or setEventType supplies it.
     */
    private String eventType = "";

    @Inject
    IUserCenter userCenter;

    /**
     * These logging fields are filled only by parseExtras, so a holder built with the two-argument
     * constructor reports them as null and isSecondList as false.
     */
    private String eventPage;
    private String enterFrom;
    private String source;
    private String eventModule;
    private boolean isSecondList;

    public String getEventType() {
        return eventType;
    }

    @OnClick(2131493792)
    public void onClickContent() {
        itemViewClick();
    }

    /**
     * Relies on bind having stored a notice; before that, notice is null.
     */
    public String getNoticeTime() {
        return notice.howOldReceive();
    }

    /**
     * 打点头像点击事件
     */
    private void reportAvatarClick() {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("source", "notification");
        EventLogger.onEventV3("click_avatar_living", maps);
    }

    /**
     * 打点头像展示事件
     */
    private void reportAvatarShow() {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("source", "notification");
        EventLogger.onEventV3("show_avatar_living", maps);
    }

    /**
     * Refills the content text and avatar only for a valid notice; bind already checks validity,
     * so here it guards direct calls.
     */
    public void bindInit() {
        if (NoticeValidator.isValid(notice)) {
            bindContentView(user);
            NoticeViewUtils.bindHead(headView, user);
        }
    }

    /**
     * Sums the horizontal pixels taken by everything beside the message text, so resizeContent can
     * fit the text into the rest. Example: a head 40 wide with margins 8 and 8, content margins 4
     * and 4, and a follow button 60 wide with margins 0 and 12 give 136. This holds only when the
     * head and follow button have fixed pixel widths in their layout params.
     */
    public int getOtherViewWidth() {
        ViewGroup.MarginLayoutParams headLayoutParams = (ViewGroup.MarginLayoutParams) headView.getLayoutParams();
        ViewGroup.MarginLayoutParams contentLayoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        ViewGroup.MarginLayoutParams followlayoutParams = (ViewGroup.MarginLayoutParams) followButton.getLayoutParams();

        return headView.getLayoutParams().width + headLayoutParams.leftMargin + headLayoutParams.rightMargin + contentLayoutParams.leftMargin + contentLayoutParams.rightMargin + followButton.getLayoutParams().width + followlayoutParams.leftMargin + followlayoutParams.rightMargin;

    }

    /**
     * Logs a cell click for every valid notice and then opens the user's profile when a user is
     * present.
     */
    public void itemViewClick() {
        if (NoticeValidator.isValid(notice)) {
            // Type 72 notices skip the extra legacy other_profile event logged for every other
            // type.
            if (notice.getType() == 72) {
                NoticeEventUtils.mocCellClick(itemView.getContext(), notice, "click_cell", isSecondList);
            } else {
                NoticeEventUtils.mocCellClick(itemView.getContext(), notice, "click_cell", isSecondList);
                EventLogger.onEvent(itemView.getContext(), "other_profile", eventType, user.getId(), notice.getType());
            }
            if (user != null) {
                NoticeViewUtils.goToProfile(itemView.getContext(), user);
            }
        }
    }

    /**
     * A user who is live opens the live room and logs an avatar click; otherwise a user with a
     * positive id opens the profile and logs a head click. Users with neither do nothing.
     */
    @OnClick(2131494786)
    public void onClickHead() {
        if (NoticeValidator.isValid(notice)) {
            if (user.getLiveRoomId() > 0) {
                Context context = itemView.getContext();
                Bundle extras = new Bundle();
                extras.putString("event_belong", "live_view");
                extras.putLong("anchor_id", user.getId());
                extras.putLong("room_id", user.getLiveRoomId());
                extras.putString("action_type", "click");
                Intent intent = LiveDetailActivity.buildIntent(context, user, "message", null);
                if (intent != null) {
                    context.startActivity(intent);
                }
                reportAvatarClick();
            } else if (user.getId() > 0) {
                NoticeViewUtils.goToProfile(itemView.getContext(), user);
                NoticeEventUtils.mocCellClick(itemView.getContext(), notice, "click_head", isSecondList);
            }
        }
    }

    /**
     * Chooses the text placed after the user's name by notice type: 55 picks the phone pattern
     * when the third platform is 1 and the weibo pattern otherwise, 85 gives no text, and 33 gives
     * the follow pattern. Any other type gets NoticeTextUtils.COLON_MARK followed by the notice's
     * own content, so content "hi" on type 10 becomes that mark plus "hi".
     */
    protected String getContentText() {
        if (notice.getType() == 55) {
            return (notice.getContent().getThirdPlatform() == 1 ? phoneFriendPattern : weiboFriendPattern);
        } else if (notice.getType() == 85) {
            return "";
        } else if (notice.getType() == 33) {
            return followContentPattern;
        }
        return NoticeTextUtils.COLON_MARK + notice.getContent().getContent();
    }

    // Invoked by the item view's click listener.
    final void onRootClick(View view) {
        itemViewClick();
    }


    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    /**
     * The line is hidden when the setting is 0, the author is null, or the relation text is
     * missing or empty; hiding it here also clears a line left by a recycled item.
     */
    private void bindSocialRelation(IUser author) {
        if (SettingKeys2.SHOW_USER_SOCIAL_RELATION.getValue() == 0
                || author == null
                || author.getUserSocialRelation() == null
                || TextUtils.isEmpty(author.getUserSocialRelation().getText())
                ) {
            userSocialRelationTv.setVisibility(View.GONE);
            return;
        }
        userSocialRelationTv.setText(author.getUserSocialRelation().getText());
        userSocialRelationTv.setSpanColor(ResourceUtils.getColor(R.color.aq5));
        // Tapping a highlighted relation span jumps to its target with fixed message-page logging
        // extras.
        userSocialRelationTv.setOnSpanClickListener((view, textExtraStruct) -> {
            HashMap<String, String> extraMap = new HashMap<>();
            extraMap.put("enter_from", "message");
            extraMap.put("source", "user_relation_show");
            extraMap.put("event_page", "message");
            UserRelationUtils.handleSocialRelationJump(itemView.getContext(), author, textExtraStruct, extraMap);
        });
        // Relations are formatted before they are handed to the text view, so the spans are built
        // from the formatted data.
        UserRelationUtils.formatUserTextExtraStruct(author.getUserSocialRelation().getRelations());
        userSocialRelationTv.setTextExtraList(author.getUserSocialRelation().getRelations());
        // Without a movement method the mention spans would show but not receive taps.
        userSocialRelationTv.setMovementMethod(MentionMovementMethod.getInstance());
        userSocialRelationTv.setVisibility(View.VISIBLE);
        UserRelationUtils.mocUserRelationShow("message");
    }

    /**
     * Expects the first argument to be a Map and throws IllegalArgumentException when it is absent
     * or of another type; its values are cast to String.
     */
    private void parseExtras(Object... args) {
        if (args.length <= 0 || !(args[0] instanceof Map)) {
            throw new IllegalArgumentException();
        }
        Map map = (Map) args[0];
        eventPage = (String) map.get("event_page");
        enterFrom = (String) map.get("enter_from");
        source = (String) map.get("source");
        eventModule = (String) map.get("event_module");
        // This checks values, not keys: any entry whose value equals "second_list" marks the
        // holder as being in a second-level list.
        isSecondList = map.containsValue("second_list");
    }

    /**
     * Builds the message text and then decides what shows in the time line and the counts row, so
     * each branch must set the visibility of every view it touches.
     */
    public void bindContentView(IUser reply) {
        if (!NoticeValidator.isValid(notice)) {
            return;
        }
        String colorPatten = ResourceUtils.getContext().getResources().getString(R.string.jol);
        // The span pattern and notice are turned into a styled string, which is then resized to
        // the width left after the avatar and follow button.
        SpannableString spannableString = NoticeTextUtils.getSpannableString(contentView.getContext(), getContentText(), colorPatten, notice, isSecondList);
        NoticeTextUtils.resizeContent(contentView, spannableString, notice, getOtherViewWidth());
        // LinkMovementMethod makes clickable spans in the message respond to taps; the touch
        // listener from NoticeTextUtils is installed after it.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setOnTouchListener(NoticeTextUtils.getLister());

        // setTextDirection exists only from API 17, hence the version check alongside the
        // right-to-left test.
        if (RTLUtil.isAppRTL(context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            contentView.setTextDirection(View.TEXT_DIRECTION_RTL);
        }

        // Inside the group notice screen the time is hidden and the user's signature is shown
        // instead, or hidden when empty.
        if (itemView.getContext() instanceof GroupNoticeActivity) {
            contentViewTime.setVisibility(View.GONE);
            String signature = reply.getSignature();
            if (!TextUtils.isEmpty(signature)) {
                signatureDesc.setVisibility(View.VISIBLE);
                signatureDesc.setText(signature);
            } else {
                signatureDesc.setVisibility(View.GONE);
            }
        } else {
            contentViewTime.setVisibility(View.VISIBLE);
            // Follow notices outside the international build use NoticeViewUtils.setContentTime;
            // everything else shows the notice's age string.
            if (notice.getType() == 33 && !AppConfig2.IS_I18N) {
                NoticeViewUtils.setContentTime(contentViewTime, notice);
            } else {
                contentViewTime.setText(notice.howOldReceive());
            }
        }
        // Counts show only for follow notices and each only when positive. A visible video count
        // gives the follower count an 18dp left padding so the two stay apart, and the padding
        // resets to 0 when the video count is hidden.
        if (notice.getType() == 33) {
            if (reply.getStats().getPublishCount() > 0) {
                videoNum.setText(String.valueOf(reply.getStats().getPublishCount()));
                videoNum.setVisibility(View.VISIBLE);
                followerNum.setPadding((int) UIUtils.dip2Px(ResourceUtils.getContext(), 18), 0, 0, 0);
            } else {
                followerNum.setPadding(0, 0, 0, 0);
                videoNum.setVisibility(View.GONE);
            }
            if (reply.getStats().getFollowerCount() > 0) {
                followerNum.setText(String.valueOf(reply.getStats().getFollowerCount()));
                followerNum.setVisibility(View.VISIBLE);
            } else {
                followerNum.setVisibility(View.GONE);
            }
        } else {
            // Other types hide both counts, since a recycled holder may still show values from a
            // follow notice.
            videoNum.setVisibility(View.GONE);
            followerNum.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the same follow or unfollow action twice: once through the V3 builder, named follow or
     * unfollow, and once as a legacy event, named follow or cancel_follow. Both carry the request
     * id, recommend id and, when present, log_pb.
     */
    protected void reportFollowEvent(boolean isFollow) {
        // Missing recommend or request ids are sent as empty strings rather than null.
        String recommendId = "";
        if (notice.getContent() != null && notice.getContent().getRecommendId() != null) {
            recommendId = String.valueOf(notice.getContent().getRecommendId());
        }

        String requestId = TextUtils.isEmpty(user.getRequestId()) ? "" : user.getRequestId();

        V3Utils.EventBuilder builder = V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, eventPage)
                .compatibleWithV1()
                .putModule(eventModule).putUserId(user.getId())
                .putRequestId(requestId)
                .put("recommend_id", recommendId)
                .put("message_id", notice.getId());
        if (!TextUtils.isEmpty(user.getLogPb())) {
            builder.put("log_pb", user.getLogPb());
        }
        builder.submit(isFollow ? "follow" : "unfollow");


        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("request_id", requestId);
            jsonObject.put("recommend_id", recommendId);
            if (!TextUtils.isEmpty(user.getLogPb())) {
                jsonObject.put("log_pb", user.getLogPb());
            }
        } catch (JSONException ignored) {

        }

        EventLogger.onEvent(context, isFollow ? "follow" : "cancel_follow", "message", user.getId(), notice.getType(), jsonObject);
    }

    /**
     * userCenter is assigned by hand, not injected. parseExtras throws unless args begins with a
     * Map.
     */
    public NotificationRelationViewHolder(View itemView, IUserCenter userCenter, Object... args) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        this.userCenter = userCenter;
        parseExtras(args);
    }

    /**
     * Leaves the logging fields from parseExtras unset; only the follow source is given.
     */
    public NotificationRelationViewHolder(View view, String eventType) {
        super(view);
        ButterKnife.bind(this, view);
        this.setEventType(eventType);
    }

    @Override
    public void bind(NoticeItem item, int position) {
        // Invalid items leave the holder untouched, including any content and listeners from an
        // earlier bind.
        if (NoticeValidator.isValid(item)) {
            this.notice = item;
            this.user = item.getContent().getUser();
            // Stores the application context from ResourceUtils; bindContentView and
            // reportFollowEvent read it.
            context = com.ss.android.ugc.core.utils.ResourceUtils.getContext();
            bindInit();
            itemView.setOnClickListener(new NotificationRelationViewHolderClickListener(this));
            // A user who can be followed back gets a dedicated tip drawable; any other user reuses
            // the background of the button's not-followed state.
            Drawable tipImage = FollowUtils.isFollowBack(user) ? com.ss.android.ugc.core.utils.ResourceUtils.getDrawable(R.drawable.kz) : followButton.getNotFollowUIState().getBackground();
            followButton.setFollowTips(user, tipImage);
            // The cast needs the row to sit in a FragmentActivity. The callback acts only when a
            // follow action starts, logging the follow event and a follow cell click once per
            // action.
            followButton.bind(user, InterrupterFactory.INSTANCE.createUnfollowOnly(((FragmentActivity) itemView.getContext()), user), new PageParams.Builder().followSource(eventType).eventPage("message").module("fans_message").enterfrom("message").requestIdlogPb(user.getRequestId(), user.getLogPb()).build(), followState -> {
                if (followState.isStart()) {
                    NotificationRelationViewHolder.this.reportFollowEvent(followState.getAction().isFollow());
                    NoticeEventUtils.mocCellClick(itemView.getContext(), notice, "click_follow", isSecondList);
                }
            });
            // A non-zero live room id shows the red live ring and logs the avatar show, and any
            // other value clears live effects left by a recycled item.
            if (user.getLiveRoomId() != 0) {
                headView.showLiveAnimation(LiveHeadView.LiveAnimationColor.RED, false);
                reportAvatarShow();
            } else {
                headView.disableAllLiveEffect();
            }
            if (user.getLiveRoomId() != 0) {
                logLiveShow(user.getId(), user.getLiveRoomId());
            }
            // Runs last and hides the line itself when there is no relation to show.
            bindSocialRelation(user);
        }
    }


}
