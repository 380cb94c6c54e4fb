/*
 * Shows a merged like notification, type 51 for a liked video and 52 for a liked comment, with
 * avatar, text, time and a media thumbnail. bind stores the item in notice and fills the views;
 * every click handler then reads that field, so bind must have accepted an item first. Taps route
 * by sender count: with more than one sender they open the follow list, otherwise the media
 * detail, or for the head, the sender's live room or profile. detailParams from the constructor is
 * passed to each detail navigation.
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
import android.view.ViewGroup;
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
import com.ss.android.ugc.core.model.media.ItemComment;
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
import java.util.Map;

public class NotificationMergeLikeViewHolder extends NotificationViewHolder {
    @BindView(R.layout.i_j)
    LiveHeadView headView;
    @BindView(R.layout.hsm)
    TextView contentView;
    @BindView(R.layout.hsp)
    TextView contentViewTime;
    @BindView(R.layout.hsn)
    TextView commentContentText;

    @BindString(2132083799)
    String likeCommentLabel;
    @BindString(2132084635)
    String likeVideoLable;
    @BindString(2132085435)
    String myCommentPrefix;
    /**
     * Pixel size used for both the width and height of the avatar request in bind.
     */
    @BindDimen(R.drawable.c4y)
    int size;
    @BindView(R.layout.c6c)
    ImageView coverView;
    @BindView(2131497327)
    RelativeLayout thumbLayout;
    @BindView(2131497328)
    SquareTextView thumbText;

    @BindView(R.layout.hsi)
    View contentRoot;
    private final Context context;
    /**
     * Set to an empty string in the constructor and only passed to the profile event log.
     */
    private String eventFrom;
    private NotificationItem notice;

    /**
     * Assumes notice and its content are non-null, so it is only safe after a valid bind.
     */
    public Media getMedia() {
        return notice.getContent().getMedia();
    }

    private DetailIntentFactory detailParams;

    /**
     * Logs that a live-streaming avatar was shown, tagged with the notification source.
     */
    private void showLiveAvatarEvent() {
        Map<String, String> tags = new HashMap<>();
        tags.put("source", "notification");
        EventLogger.onEventV3("show_avatar_living", tags);
    }

    /**
     * Takes the first sender; it is called only on the single-sender path, and List.get throws if
     * the list is empty.
     */
    public IUser getUser() {
        return (IUser) notice.getContent().getFromUserList().get(0);
    }

    @OnClick(2131494964)
    public void onClickCover() {
        // The guard is keyed by the cover's id with a 1000 argument; a true result ends the click.
        // onCoverClicked uses the same key, so cover and thumb taps share one guard.
        if (ClickGuard.isDoubleClick(R.id.f86, 1000)) {
            return;
        }
        if (NoticeViewUtils.checkAnonymous(itemView, notice)) {
            return;
        }
        // No validity check here; onClickToDetail performs its own.
        onClickToDetail();
    }

    /**
     * Adds the head's and cover's fixed widths to the horizontal margins of head, content and
     * cover, excluding the content width and parent padding. Example: head 40 with margins 0/12,
     * content margins 0/8, cover 48 with margins 8/0 gives 40+12+8+48+8 = 116. All three must have
     * MarginLayoutParams or the casts throw, and the widths are only meaningful as fixed pixels,
     * since MATCH_PARENT and WRAP_CONTENT are negative constants.
     */
    public int getOtherViewWidth() {
        ViewGroup.MarginLayoutParams headViewLayoutParams =
                (ViewGroup.MarginLayoutParams) headView.getLayoutParams();
        ViewGroup.MarginLayoutParams contentViewLayoutParams =
                (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        ViewGroup.MarginLayoutParams coverViewLayoutParams =
                (ViewGroup.MarginLayoutParams) coverView.getLayoutParams();
        int notIncludePaddingParent =
                headView.getLayoutParams().width + headViewLayoutParams.leftMargin
                        + headViewLayoutParams.rightMargin + contentViewLayoutParams.leftMargin
                        + contentViewLayoutParams.rightMargin + coverView.getLayoutParams().width
                        + coverViewLayoutParams.leftMargin + coverViewLayoutParams.rightMargin;
        return notIncludePaddingParent;
    }

    /**
     * Null-safe on every link; it uses the reported sender count rather than the list size, so a
     * count of 1 means the single-sender path.
     */
    public boolean moreThanOneUser() {
        return notice != null && notice.getContent() != null
                && notice.getContent().getFromUserList() != null
                && notice.getContent().getFromUserCount() > 1;
    }

    @OnClick({2131493792, 2131493793})
    public void onContentClicked() {
        // Content and comment text share this handler, so both of their guard keys are checked;
        // either reporting a repeat ends the click.
        if (ClickGuard.isDoubleClick(R.id.ek7, 1000)) {
            return;
        }
        if (ClickGuard.isDoubleClick(R.id.ek8, 1000)) {
            return;
        }
        if (NoticeViewUtils.checkAnonymous(itemView, notice)) {
            return;
        }
        // Logged before routing, so the click is recorded whichever screen opens.
        NoticeEventUtils.mocCellClick(itemView.getContext(), notice, "click_cell", false);
        if (moreThanOneUser()) {
            onClickToUserList();
        } else {
            onClickToDetail();
        }
    }

    @OnClick(2131497327)
    public void onCoverClicked() {
        if (ClickGuard.isDoubleClick(R.id.f86, 1000)) {
            return;
        }
        // Unlike onClickCover, this validates here, because it reads the media directly.
        if (!NoticeValidator.isValid(notice)) {
            return;
        }
        if (NoticeViewUtils.checkAnonymous(itemView, notice)) {
            return;
        }
        Media media = getMedia();
        NoticeEventUtils.mocCellClick(itemView.getContext(), notice, "click_video", false);
        // Opens the media without comment ids for both types; a comment-aware open happens only in
        // onClickToDetail.
        NoticeViewUtils.goToDetail(this.detailParams, itemView.getContext(), media);
    }

    public void onClickToDetail() {
        if (NoticeValidator.isValid(notice)) {
            Media media = getMedia();

            // Read before the media check; for type 52 it must be non-null because its ids are
            // read below.
            ItemComment comment = notice.getContent().getComment();
            if (media != null) {
                //赞视频
                if (notice.getType() == 51) {
                    NoticeViewUtils.goToDetail(this.detailParams, itemView.getContext(),
                            media);
                } else if (notice.getType() == 52) { // 赞评论
                    // Passing the comment and reply-to ids lets the detail screen target the liked
                    // comment; types other than 51 and 52, or a null media, open nothing.
                    NoticeViewUtils.goToDetail(this.detailParams, itemView.getContext(),
                            media, comment.getId(), comment.getReplyToCommentId());
                }
            }
        }
    }

    public void onClickToUserList() {
        if (NoticeValidator.isValid(notice)) {
            // The same title string that bindContentView uses.
            String title = itemView.getContext().getResources().getString(R.string.jol);

            Map<String, String> extra = new HashMap<>();
            extra.put("key", "notice");
            extra.put("title", title);
            // The notice id identifies whose users to list.
            extra.put("noticeId", String.valueOf(notice.getId()));
            extra.put("enter_from", "message");
            extra.put("source", "message");
            extra.put("log_pb", "");

            // Launches with the application-level context from ResourceUtils rather than the row's
            // context.
            FollowListActivity.startFollowListActivity(ResourceUtils.getContext(), extra, false);
        }
    }

    @OnClick(2131494786)
    public void onClickHead() {
        if (!NoticeValidator.isValid(notice)) {
            return;
        }
        if (NoticeViewUtils.checkAnonymous(itemView, notice)) {
            return;
        }

        NoticeEventUtils.mocCellClick(itemView.getContext(), notice, "click_head", false);
        // Several senders cannot be represented by one avatar, so the list opens instead of a
        // profile.
        if (moreThanOneUser()) {
            onClickToUserList();
        } else {
            IUser user = getUser();
            // Only a positive room id opens the live room; bind tests for non-zero when choosing
            // the live animation.
            if (user.getLiveRoomId() > 0) {
                Bundle bundle = new Bundle();
                bundle.putString("event_belong", "live_view");
                bundle.putLong("anchor_id", user.getId());
                bundle.putLong("room_id", user.getLiveRoomId());
                bundle.putString("action_type", "click");
                Intent intent =
                        LiveDetailActivity.buildIntent(context, user, "message", bundle);
                // buildIntent may return null, in which case the tap does nothing.
                if (intent != null) {
                    context.startActivity(intent);
                }
            } else {
                NoticeViewUtils.goToProfile(itemView.getContext(), user);
                // Uses the empty eventFrom set in the constructor, plus the sender id and notice
                // type.
                EventLogger.onEvent(itemView.getContext(), "other_profile", eventFrom,
                        user.getId(), notice.getType());
            }
        }
    }

    public NotificationMergeLikeViewHolder(View itemView, DetailIntentFactory detailParams) {
        super(itemView);
        // Fills every annotated field and click through
        // NotificationMergeLikeViewHolder_ViewBinding before the context is read.
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
        eventFrom = "";
        this.detailParams = detailParams;
    }

    @Override
    public void bind(final NotificationItem item) {
        // An invalid item leaves every view and the stored notice as an earlier bind set them.
        if (NoticeValidator.isValid(item)) {
            this.notice = item;
            NotificationContent content = item.getContent();
            final Media media = content.getMedia();
            if (AppConfig2.IS_I18N) {
                bindContentView(item);
            } else {
                bindContentViewWithNewStyle(item);
            }

            // A merged row has no single avatar, so the head is reset and shows a fixed drawable.
            if (moreThanOneUser()) {
                NoticeViewUtils.resetHead(headView);
                headView.getHeadView().setImageResource(R.drawable.co4);
                headView.setVisibility(View.VISIBLE);
            } else {
                IUser user = (IUser) content.getFromUserList().get(0);
                // Both branches set the live state, so a head reused from an earlier bind does not
                // keep a stale animation.
                if (user.getLiveRoomId() != 0) {
                    headView.showLiveAnimation(LiveHeadView.LiveAnimationColor.RED, false);
                    showLiveAvatarEvent();
                } else {
                    headView.disableAllLiveEffect();
                }
                // Visibility is set in both branches because a previous bind may have hidden the
                // head.
                if (user.getAvatarThumb() != null) {
                    FrescoImages.bindAvatar(headView.getHeadView(), user.getAvatarThumb(), size,
                            size);
                    headView.setVisibility(View.VISIBLE);
                    NoticeViewUtils.bindHead(headView, user);
                } else {
                    headView.setVisibility(View.GONE);
                }
                if (user.getLiveRoomId() != 0) {
                    logLiveShow(user.getId(), user.getLiveRoomId());
                }
            }
            NoticeViewUtils.bindThumb(media, thumbLayout, coverView, thumbText);
            // Matches onContentClicked's routing, but the guard is keyed by this view's own id,
            // and the anonymous check and log use the captured item, which equals notice after the
            // assignment above.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickGuard.isDoubleClick(v.getId(), 1000)) {
                        return;
                    }
                    if (NoticeViewUtils.checkAnonymous(itemView, item)) {
                        return;
                    }

                    NoticeEventUtils.mocCellClick(itemView.getContext(), item, "click_cell",
                            false);
                    if (moreThanOneUser()) {
                        onClickToUserList();
                    } else {
                        onClickToDetail();
                    }
                }
            });
        }
    }

    /**
     * Picks the label by type: 51 uses the video label, 52 the comment label, and both hide the
     * comment text. Any other type leaves the previous content text in place while the shared
     * setup below still runs.
     */
    public void bindContentView(NotificationItem item) {
        String title = itemView.getContext().getResources().getString(R.string.jol);
        if (item.getType() == 51) { // 赞视频
            SpannableString spannableString =
                    NoticeTextUtils.getSpannableString(contentView.getContext(), likeVideoLable,
                            title, item, false);
            contentView.setText(spannableString);
            commentContentText.setVisibility(View.GONE);
        } else if (item.getType() == 52) { // 赞评论
            SpannableString spannableString =
                    NoticeTextUtils.getSpannableString(contentView.getContext(), likeCommentLabel,
                            title, item, false);
            contentView.setText(spannableString);
            commentContentText.setVisibility(View.GONE);
        }

        // LinkMovementMethod makes clickable spans in the generated text respond to taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setOnTouchListener(NoticeTextUtils.getLister());
        // setTextDirection exists only from API 17, hence the version check.
        if (RTLUtil.isAppRTL(context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            contentView.setTextDirection(View.TEXT_DIRECTION_RTL);
        }
        contentViewTime.setText(item.howOldReceive());
    }

    public void bindContentViewWithNewStyle(NotificationItem item) {
        if (item.getType() == 52
                || item.getType() == 51) {
            // Merged senders get a bold fixed title chosen by type, the names list in the comment
            // view, and a visible content root.
            if (moreThanOneUser()) {
                contentView.setTypeface(null, Typeface.BOLD);
                contentView.setTextColor(
                        ResourceUtils.getColor(R.color.agy));

                int contentTitle;
                if (item.getType() == 51) {
                    contentTitle = R.string.k3f;
                } else {
                    contentTitle = R.string.k3_;
                }
                contentView.setText(ResourceUtils.getString(contentTitle));
                contentViewTime.setText(item.howOldReceive());

                commentContentText.setText(
                        NoticeTextUtils.getNameArrayStr(item.getContent().getFromUserList()));
                commentContentText.setVisibility(View.VISIBLE);
                commentContentText.setTextColor(ResourceUtils.getColor(R.color.agy));

                contentRoot.setVisibility(View.VISIBLE);
            } else {
                // Falls back to the single-sender layout; the time is set after it so
                // NoticeViewUtils' format replaces the one bindContentView wrote, and the content
                // root is hidden.
                bindContentView(item);
                NoticeViewUtils.setContentTime(contentViewTime, item);
                contentRoot.setVisibility(View.GONE);
            }
        } else {
            // Other types only make the root visible; the texts keep earlier values.
            contentRoot.setVisibility(View.VISIBLE);
        }
    }
}
