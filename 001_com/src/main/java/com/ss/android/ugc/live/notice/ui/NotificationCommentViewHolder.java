/*
 * Binds one comment-related notification into a list row and routes taps on it to the media
 * detail, a profile, a live room or a reply dialog. A constructor binds the annotated views
 * through the generated binder and looks up either the GIF view (when AppConfig2.IS_I18N) or the
 * picture container. The payload constructor also reads the list flags and notification type.
 * bind() checks the item, stores it in noticeItem and itemComment, then fills each part of the row
 * in a fixed order. Every click handler reads the stored noticeItem, so it relies on bind() having
 * run first.
 */
package com.ss.android.ugc.live.notice.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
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
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.PicTextModel;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.utils.ActivityUtils;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.emoji.view.EmojiTextView;
import com.ss.android.ugc.live.detail.DetailCallback;
import com.ss.android.ugc.live.detail.comment.CommentPicContainer;
import com.ss.android.ugc.live.detail.comment.view.AudioBubbleBoxView;
import com.ss.android.ugc.live.detail.comment.vm.AudioPlayViewModel;
import com.ss.android.ugc.live.detail.comment.vm.CommentUtils;
import com.ss.android.ugc.live.live.ui.LiveDetailActivity;
import com.ss.android.ugc.live.moment.widget.SquareTextView;
import com.ss.android.ugc.live.notice.CommentInputFragment;
import com.ss.android.ugc.live.notice.model.NotificationContent;
import com.ss.android.ugc.live.notice.model.NotificationItem;
import com.ss.android.ugc.live.notice.util.CommentEmojiUtils;
import com.ss.android.ugc.live.notice.util.NoticeEventUtils;
import com.ss.android.ugc.live.notice.util.NoticeTextUtils;
import com.ss.android.ugc.live.notice.util.NoticeValidator;
import com.ss.android.ugc.live.notice.util.NoticeViewUtils;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.tools.utils.ClickGuard;

import java.util.HashMap;
import java.util.List;

public class NotificationCommentViewHolder extends NotificationViewHolder {

    @BindView(R.id.f4q)
    LiveHeadView headView;

    @BindView(R.id.ek7)
    TextView contentView;


    @BindView(R.id.ek_)
    TextView contentViewTime;

    @BindView(R.id.ek8)
    EmojiTextView contentTextViewSec;

    @BindView(R.id.ek9)
    TextView contentTextViewThird;
    @BindView(R.id.f86)
    ImageView coverView;
    @BindView(R.id.gn3)
    RelativeLayout thumbLayout;
    @BindView(R.id.gn4)
    SquareTextView thumbText;


    @BindView(R.id.ezr)
    TextView fromTv;

    @BindView(R.id.e9j)
    View bottomLy;
    @BindView(R.id.gn6)
    View bottomThumb;
    @BindView(R.id.ei6)
    View bottomComment;

    private int position;

    protected NotificationItem noticeItem;
    protected ItemComment itemComment;
    /**
     * Copied from the content on every bind and passed to the reply dialog only when that dialog
     * is first created.
     */
    private boolean flashComment;

    private DetailCallback detailCallback;

    /**
     * inActionList, secondList and notificationType are set only by the payload constructor; with
     * the other constructors they stay false, false and 0.
     */
    private boolean inActionList;
    private boolean secondList;
    private int notificationType;


    //图片item显示
    private CommentPicContainer picContainer;
    // gif
    private HSImageView gifImageView;

    private String sourceTag;

    /**
     * Fixed GIF height: 88dp converted to pixels once for each holder.
     */
    final private int thumbSize = ResourceUtils.dp2Px(88.0F);

    /**
     * Stays -1 until an item with non-null media is bound, and keeps its last value when a later
     * item has no media.
     */
    private long mediaId = -1;
    /**
     * Built on the first reply tap and reused on later taps without being rebuilt.
     */
    private CommentInputFragment replyDialog;
    private AudioPlayViewModel audioViewModel;
    /**
     * Looked up only in the payload constructor for I18N builds, so bind() uses it only on that
     * branch.
     */
    AudioBubbleBoxView audioBubbleBox;

    private void sendReplyClickEvent() {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "").submit("message_reply_click");
    }

    /**
     * Uses the same IS_I18N test as the constructors, so only the media view that was looked up is
     * touched; the other field is null.
     */
    private void bindCommentMedia() {
        if (AppConfig2.IS_I18N) {
            bindGifComment();
        } else {
            bindPicContainer();
        }
    }

    /**
     * picContainer is null in I18N builds, hence the check; a null image list is passed when no
     * comment is bound.
     */
    private void bindPicContainer() {
        if (picContainer != null) {
            picContainer.bindImages(this.itemComment != null ? this.itemComment.getImageModel() : null);
        }
    }

    /**
     * Ignores repeat taps and items that fail validation before logging the tap and opening the
     * dialog.
     */
    @OnClick(R.id.ah2)
    void onClickReplay() {
        if (ClickGuard.isDoubleClick(R.id.ah2)) {
            return;
        }
        if (!NoticeValidator.isValid(this.noticeItem)) {
            return;
        }

        sendReplyClickEvent();
        showReplyDialog();
    }

    //海外功能 回复按钮
    private void updateReplyVisibility() {
        View reply = itemView.findViewById(R.id.ah2);
        if (SettingKeys2.NOTIFICATION_SHOW_REPLAY.getValue()) {
            if (notificationType == 31 || notificationType == 32) {
                reply.setVisibility(View.VISIBLE);
            } else {
                reply.setVisibility(View.GONE);
            }
        } else {
            reply.setVisibility(View.GONE);
        }
    }

    /**
     * All three text lines share this handler. It returns if ClickGuard reports a repeat tap on
     * any of their ids within 1000 ms, or if the anonymous check handles the tap. Otherwise it
     * navigates first and logs afterwards.
     */
    @OnClick({R.id.ek7, R.id.ek8, R.id.ek9})
    public void onContentClicked() {
        if (ClickGuard.isDoubleClick(R.id.ek7, 1000L)
                || ClickGuard.isDoubleClick(R.id.ek8, 1000L)
                || ClickGuard.isDoubleClick(R.id.ek9, 1000L)) {
            return;
        }

        if (NoticeViewUtils.checkAnonymous(itemView, this.noticeItem)) {
            return;
        }

        onClickToDetail();
        mocContentClick(noticeItem.getContent().getMedia());
    }

    /**
     * Works only when the row's activity is a FragmentActivity, because the dialog needs its
     * support fragment manager. The media is null when the item has no content. Any exception from
     * show() is caught, and the row stays as it was.
     */
    private void showReplyDialog() {
        if (ActivityUtils.getActivity(this.itemView) instanceof FragmentActivity) {
            Media item = null;
            if (noticeItem.getContent() != null) {
                item = noticeItem.getContent().getMedia();
            }
            if (replyDialog == null) {
                replyDialog = CommentInputFragment.newInstance("message", item, itemComment, notificationType, flashComment);
            }

            try {
                replyDialog.show(((FragmentActivity) ActivityUtils.getActivity(this.itemView)).getSupportFragmentManager(), "");
            } catch (Exception e) {

            }

        }
    }


    /**
     * A GIF keeps its aspect ratio at the fixed height. For example, a 300x200 image with a
     * thumbSize of 264 px gets a width of 300*264/200 = 396. The multiplication happens before the
     * integer division, so the result is truncated only once.
     */
    private void bindGifComment() {
        if (CommentUtils.isGifComment(this.itemComment)) {
            ImageModel imageModel = ((PicTextModel.SinglePicModel) itemComment.getImageModel().get(0)).getRealImage();
            this.gifImageView.setVisibility(View.VISIBLE);
            this.gifImageView.getLayoutParams().height = thumbSize;
            this.gifImageView.getLayoutParams().width = imageModel.getWidth() * thumbSize / imageModel.getHeight();
            FrescoImages.bindGifImage(this.gifImageView, imageModel);
        } else {
            this.gifImageView.setVisibility(View.GONE);
        }
    }


    /**
     * Special types open the media alone. All other types also pass the comment id and its
     * reply-to id, so the detail screen can target that comment.
     */
    public void onClickToDetail() {
        if (NoticeValidator.isValid(this.noticeItem)) {
            Media item = this.noticeItem.getContent().getMedia();
            ItemComment comment = this.noticeItem.getContent().getComment();
            if (isSpecialNotice(this.noticeItem)) {
                NoticeViewUtils.goToDetail(detailCallback, this.itemView.getContext(), item);
            } else {
                NoticeViewUtils.goToDetail(detailCallback, this.itemView.getContext(), item, comment.getId(), comment.getReplyToCommentId());
            }
        }

    }

    /**
     * Logs a "click_video" cell click, then opens the media detail without a comment target.
     */
    @OnClick(R.id.gn3)
    public void onCoverClicked() {
        if (ClickGuard.isDoubleClick(R.id.f86, 1000L)) {
            return;
        }
        if (!NoticeValidator.isValid(this.noticeItem)) {
            return;
        }
        if (NoticeViewUtils.checkAnonymous(itemView, this.noticeItem)) {
            return;
        }

        Media item = noticeItem.getContent().getMedia();
        NoticeEventUtils.mocCellClick(itemView.getContext(), noticeItem, "click_video", secondList);
        NoticeViewUtils.goToDetail(detailCallback, itemView.getContext(), item);
    }

    /**
     * A user with no live room (id 0) opens the profile and logs two events. Otherwise the user's
     * id and room id are packed into a Bundle and LiveDetailActivity is started, but only when
     * buildIntent returns a non-null intent.
     */
    @OnClick(R.id.f4q)
    public void onClickHead() {

        if (!NoticeValidator.isValid(this.noticeItem)) {
            return;
        }
        if (NoticeViewUtils.checkAnonymous(itemView, noticeItem)) {
            return;
        }
        NotificationContent content = noticeItem.getContent();
        if (content.getUser() == null || content.getUser().getLiveRoomId() == 0) {
            NoticeViewUtils.goToProfile(itemView.getContext(), content.getUser());
            EventLogger.onEvent(headView.getContext(), "other_profile", "message", noticeItem.getContent().getUser().getId(), noticeItem.getType());
            NoticeEventUtils.mocCellClick(headView.getContext(), noticeItem, "click_head", secondList);
        } else {
            Context context = itemView.getContext();
            Bundle bundle = new Bundle();
            bundle.putString("event_belong", "live_view");
            bundle.putLong("anchor_id", content.getUser().getId());
            bundle.putLong("room_id", content.getUser().getLiveRoomId());
            bundle.putString("action_type", "click");
            Intent intent = LiveDetailActivity.buildIntent(context, content.getUser(), "message", bundle);
            if (intent != null) {
                context.startActivity(intent);
            }
        }

    }

    public void setContentTime(NotificationItem item) {
        NoticeViewUtils.setContentTime(contentViewTime, item);
    }


    /**
     * Types 77 and 260 skip the comment target in onClickToDetail and use the media's at-span text
     * in setContentSecString.
     */
    private boolean isSpecialNotice(NotificationItem item) {
        return item.getType() == 77 || item.getType() == 260;
    }

    /**
     * Always hides the thumb and comment sections of the bottom area. It shows the bottom area
     * with the circle title formatted into a string resource only when the media has a non-empty
     * circle title, and returns whether it did. bind() ignores the result.
     */
    private boolean bindCircleTitle(Media item) {
        boolean result = true;
        bottomThumb.setVisibility(View.GONE);
        bottomComment.setVisibility(View.GONE);
        if (item == null || item.getCircle() == null || TextUtils.isEmpty(item.getCircle().getTitle())) {
            fromTv.setVisibility(View.GONE);
            bottomLy.setVisibility(View.GONE);
            result = false;
        } else {
            String circleTitle = item.getCircle().getTitle();
            fromTv.setText(String.format(itemView.getResources().getString(R.string.juv), circleTitle));
            bottomLy.setVisibility(View.VISIBLE);
            fromTv.setVisibility(View.VISIBLE);
        }
        return result;
    }

    /**
     * In an action list, sends "interaction_click" with the author's id, or -1 when the media has
     * no author. Elsewhere it logs the shared "click_cell" event.
     */
    public void mocContentClick(Media media) {
        if (inActionList) {
            V3Utils.newEvent().putUserId(media.getAuthor() != null ? media.getAuthor().getId() : -1L).put("message_type", "comment").put("message_id", noticeItem.getId()).put("event_page", "friend_status_list").putEnterFrom("message").submit("interaction_click");
        } else {
            NoticeEventUtils.mocCellClick(itemView.getContext(), noticeItem, "click_cell", secondList);
        }
    }

    /**
     * Only type 32 shows the third line, built from the first reply comment. A reply with status 0
     * shows its original formatted text; any other status gets the at-reply span.
     */
    public void setContentThirdString(NotificationItem item) {
        if (item.getType() != 32) {
            contentTextViewThird.setVisibility(View.GONE);
        } else {
            contentTextViewThird.setVisibility(View.VISIBLE);
            List<ItemComment> comments = item.getContent().getComment().getReplyComments();
            if (comments != null && !comments.isEmpty()) {
                ItemComment comment = comments.get(0);
                if (comment != null && comment.getStatus() == 0) {
                    contentTextViewThird.setText(comment.getOriginTextFormat());
                } else {
                    bindAtReplyText(comments.get(0));
                }
            }
        }
    }

    /**
     * Prepends a string resource to the at-mention spans. The LinkMovementMethod makes those spans
     * tappable, and the shared touch listener handles the touches.
     */
    protected void bindAtReplyText(ItemComment comment) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(ResourceUtils.getString(R.string.jz9));
        spannableStringBuilder.append(NoticeTextUtils.getAtSpanBuilder(noticeItem, contentTextViewThird.getContext(), comment.getOriginTextFormat(), comment.getAtUserList()));
        contentTextViewThird.setText(spannableStringBuilder);
        contentTextViewThird.setMovementMethod(LinkMovementMethod.getInstance());
        contentTextViewThird.setOnTouchListener(NoticeTextUtils.getLister());
    }

    /**
     * The early returns leave the view exactly as the previous item left it. A comment with status
     * 0 shows a fixed string resource; special types build an at-span from the media; all others
     * build a comment span.
     */
    public void setContentSecString(NotificationItem item) {
        SpannableString string = new SpannableString("");
        if (item == null) {
            return;
        }
        NotificationContent content = item.getContent();
        if (content == null) {
            return;
        }

        ItemComment itemComment = content.getComment();
        if (itemComment != null && itemComment.getStatus() == 0) {
            contentTextViewSec.setText(R.string.j0v);
        } else if (isSpecialNotice(item)) {
            string = NoticeTextUtils.getDetailAtSpanString(item, contentTextViewSec.getContext(), item.getContent().getMedia());
            contentTextViewSec.setText(string);
        } else {
            string = NoticeTextUtils.getCommentSpanString(item, contentTextViewSec.getContext(), item.getContent().getComment());
            contentTextViewSec.setText(string);
        }
        contentTextViewSec.setTextColor(itemView.getContext().getResources().getColor(R.color.ae0));
        contentTextViewSec.setMovementMethod(LinkMovementMethod.getInstance());
        contentTextViewSec.setOnTouchListener(NoticeTextUtils.getLister());
        // This VISIBLE is overridden by the next line, which hides the view whenever the chosen
        // text is empty.
        contentTextViewSec.setVisibility(View.VISIBLE);
        contentTextViewSec.setVisibility(TextUtils.isEmpty(contentTextViewSec.getText()) ? View.GONE : View.VISIBLE);
    }


    /**
     * Binds the annotated views through the generated binder before looking up the one media view
     * this build uses.
     */
    public NotificationCommentViewHolder(View itemView, DetailCallback detailCallback) {
        super(itemView);
        this.detailCallback = detailCallback;
        ButterKnife.bind(this, itemView);

        if (AppConfig2.IS_I18N) {
            gifImageView = (HSImageView) itemView.findViewById(R.id.f0h);
        } else {
            picContainer = (CommentPicContainer) itemView.findViewById(R.id.g06);
        }
    }

    public void setContentString(IUser user, NotificationItem item) {
        // setTextDirection exists only from API 17, hence the version check.
        if (RTLUtil.isAppRTL(ResourceUtils.getContext()) && Build.VERSION.SDK_INT >= 17) {
            contentView.setTextDirection(View.TEXT_DIRECTION_RTL);
        }
        contentView.setText(NoticeTextUtils.getSpannableString(ResourceUtils.getContext(), user, item, secondList));
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setOnTouchListener(NoticeTextUtils.getLister());
    }

    /**
     * Returns without touching the row when the item fails validation, so the row keeps the views
     * of its previous item.
     */
    @Override
    public void bind(final NotificationItem item, int position) {
        if (!NoticeValidator.isValid(item)) {
            return;
        }

        this.noticeItem = item;
        this.position = position;

        NotificationContent content = item.getContent();
        final Media media = content.getMedia();
        ItemComment itemComment = content.getComment();
        flashComment = content.isFlashComment();
        final IUser user = this.noticeItem.getContent().getUser();

        if (user == null || user.getLiveRoomId() == 0) {
            headView.disableAllLiveEffect();
        } else {
            headView.showLiveAnimation(LiveHeadView.LiveAnimationColor.RED, false);
        }

        // Stored for the reply dialog and for bindCommentMedia, which reads the field rather than
        // the local.
        this.itemComment = itemComment;
        if (media != null) {
            this.mediaId = media.getId();
        }

        setContentString(user, item);
        setContentTime(item);
        setContentSecString(item);
        setContentThirdString(item);
        bindCircleTitle(media);
        // Action-list rows get no media thumbnail.
        if (!inActionList) {
            NoticeViewUtils.bindThumb(media, thumbLayout, coverView, thumbText);
        }

        NoticeViewUtils.bindHead(headView, user);
        // A new listener is set on each bind, capturing this item and media. Unlike
        // onContentClicked, it logs before it navigates.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean clicked = ClickGuard.isDoubleClick(view.getId(), 1000L);

                if (clicked) {
                    return;
                }
                if (NoticeViewUtils.checkAnonymous(itemView, item)) {
                    return;
                }
                mocContentClick(media);
                onClickToDetail();
            }
        });

        // Repeats the live-state check and also passes the user's id and room id to
        // handleLiveUser.
        if (user.getLiveRoomId() != 0) {
            headView.showLiveAnimation(LiveHeadView.LiveAnimationColor.RED, false);
            handleLiveUser(user.getId(), user.getLiveRoomId());
        } else {
            headView.disableAllLiveEffect();
        }
        bindCommentMedia();
        // In I18N builds the audio bubble gets the comment's media structures, and emoji are
        // applied to the second and third lines.
        if (AppConfig2.IS_I18N && itemComment != null) {
            audioBubbleBox.bindData(itemComment.getId(), itemComment.getMediaStructs());
            CommentEmojiUtils.setCommentOrReplyEmoji(itemComment, contentTextViewSec, contentTextViewThird);
        }
    }


    /**
     * payloads[0] may be a HashMap of strings. The two list flags are matched against the map's
     * values under any key, while the type is read from the "notification_type" key and parsed.
     * For example, {"k":"second_list","notification_type":"32"} gives secondList true and type 32.
     * A non-numeric type throws NumberFormatException.
     */
    public NotificationCommentViewHolder(View itemView, final DetailCallback detailCallback, Object[] payloads) {
        this(itemView, detailCallback);

        if (payloads != null && payloads.length > 0) {
            Object param = payloads[0];
            if (param instanceof HashMap) {
                HashMap<String, String> params = (HashMap<String, String>) param;
                inActionList = params.containsValue("in_action_list");
                secondList = params.containsValue("second_list");
                String type = params.get("notification_type");
                if (!TextUtils.isEmpty(type)) {
                    notificationType = Integer.valueOf(type);
                }
            }
        }

        if (AppConfig2.IS_I18N) {
            audioBubbleBox = (AudioBubbleBoxView) itemView.findViewById(R.id.abd);
            // The audio view model is used only when a second payload is present and has the right
            // type.
            if (payloads != null && payloads.length > 1 && payloads[1] instanceof AudioPlayViewModel) {
                audioViewModel = (AudioPlayViewModel) payloads[1];
                audioBubbleBox.setViewModel(audioViewModel);
            }
            updateReplyVisibility();
        }
    }

    /**
     * Binds the views before storing the fields. With no payloads, the list flags and type keep
     * their defaults and the reply view's visibility is not updated.
     */
    public NotificationCommentViewHolder(View itemView, String sourceTag, DetailCallback detailCallback) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.sourceTag = sourceTag;
        this.detailCallback = detailCallback;

        if (AppConfig2.IS_I18N) {
            gifImageView = (HSImageView) itemView.findViewById(R.id.f0h);
        } else {
            picContainer = (CommentPicContainer) itemView.findViewById(R.id.g06);
        }
    }


}
