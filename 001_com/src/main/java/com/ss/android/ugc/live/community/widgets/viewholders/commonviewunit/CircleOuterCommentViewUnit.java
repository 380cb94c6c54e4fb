/*
 * Shows the first comment attached to a media item in a community card: the author's avatar and
 * name, the comment text with clickable @-mentions, a hot marker and a like control run by a
 * CommentDiggPresenter. bind fills the views and subscribes to like updates from the repository;
 * each update replaces the held comment. attach starts a timer, and detach reports a comment_show
 * event with its elapsed time. Clicks on the card, name, avatar or a mention open the detail or
 * profile screens and pass the tracking values held in paraHelper.
 */
package com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.at.MentionMovementMethod;
import com.ss.android.ugc.core.at.MentionTextView;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.model.circle.Circle;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.TextExtraStruct;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.setting.QualitySettingKeys;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.TimeTracker;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.BaseViewUnit;
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository;
import com.ss.android.ugc.live.community.tracking.circle.TrackingParams;
import com.ss.android.ugc.live.community.widgets.likes.CommentDiggPresenter;
import com.ss.android.ugc.live.moment.listener.MomentDetailLauncher;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;

import dagger.MembersInjector;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class CircleOuterCommentViewUnit extends BaseViewUnit<Media> {
    public FragmentActivity mContext;
    private Media media;
    private ItemComment comment;

    /**
     * Started in attach and read in detach, where its cost time is logged as the event's time
     * value.
     */
    TimeTracker timer = TimeTracker.get();

    @BindView(R.id.h29)
    VHeadView avatar;
    @BindView(R.id.h34)
    TextView userNameText;
    @BindView(R.id.ei7)
    MentionTextView commentContentText;
    @BindView(R.id.eoe)
    TextView diggView;
    @Inject
    MembersInjector<CommentDiggPresenter> digInjector;
    /**
     * Built in the constructor. It drives the like count view and the like animation, and it
     * receives each updated comment.
     */
    private CommentDiggPresenter digPresenter;
    @BindView(R.id.gn5)
    LottieAnimationView thumbUpAnim;
    @BindView(R.id.f6s)
    View hotCommentIv;
    @BindView(R.id.ej7)
    View layoutView;

    @Inject
    CommunityMediaRepository digRepository;
    /**
     * Records whether attach managed to subscribe, so bind can retry when attach ran before any
     * comment was set.
     */
    private boolean digSubscribed;

    public TrackingParams paraHelper;

    public CircleOuterCommentViewUnit(MembersInjector<CircleOuterCommentViewUnit> injector, FragmentActivity activity, ViewGroup view, TrackingParams params) {
        super(activity, view);
        ButterKnife.bind(this, this.contentView);
        injector.injectMembers(this);
        mContext = activity;
        paraHelper = params;
        // Views must be bound and members injected before the presenter is built, because it takes
        // thumbUpAnim, diggView and digInjector.
        digPresenter = new CommentDiggPresenter(mContext, thumbUpAnim, diggView, digInjector, paraHelper);
    }

    @Override
    public void attach() {
        super.attach();
        // comment can still be null here if attach runs before bind. In that case this returns
        // false and bind subscribes later.
        digSubscribed = subscribeDigUpdates();
        timer.start();
    }

    @Override
    public void unbind() {
        super.unbind();
        digPresenter.unBind();
    }

    @Override
    public int getLayoutId() {
        // A quality setting flag picks one of two layouts for this unit.
        return QualitySettingKeys.OPT_COMMUNITY_ACTIVITY.getValue() ? R.layout.bpo : R.layout.bpn;
    }


    /**
     * Subscribes only when a comment with a positive item id is held. Each emitted comment
     * replaces the held one and refreshes the like state, and the subscription is registered with
     * the base unit. The empty error consumer keeps a failing stream away from RxJava's default
     * error handler. Returns whether it subscribed.
     */
    private boolean subscribeDigUpdates() {
        if (comment != null && comment.getItemId() > 0) {
            register(digRepository.subscribeDigObservable(comment.getId()).subscribe(e -> {
                comment = e;
                digPresenter.updateDigStatus(e);
            }, throwable -> {
            }));
            return true;
        }
        return false;
    }

    @Override
    public void detach() {
        super.detach();
        // Logs only when the media, a circle stored under hash_tag and a comment are all present.
        // A media with no author is reported with user id 0.
        if (media != null && getData("hash_tag") != null && comment != null) {
            Circle circle = (Circle) getData("hash_tag");
            long user_id = media.getAuthor() != null ? media.getAuthor().getId() : 0;
            String level;
            // Status 5 is the same test bind uses to show the hot marker, so the logged level
            // matches what was displayed.
            if (comment.getStatus() == 5) {
                level = "hot";
            } else {
                level = "normal";
            }
            V3Utils.newEvent(V3Utils.TYPE.SHOW, "", paraHelper.getPage())
                    .putModule(paraHelper.getModule())
                    .put("user_id", user_id)
                    .put("video_id", media.getId())
                    .put("request_id", paraHelper.getRequestId())
                    .put("log_pb", paraHelper.getLogPB())
                    .put("comment_level", level)
                    .put("hashtag_id", circle.getId())
                    .put("hashtag_content", circle.getTitle())
                    .put("time", timer.getCostTime())
                    .put("comment_type", comment.getCommentMocType())
                    .put("pic_num", comment.getPicNum())
                    .put("tab", paraHelper.getTabType())
                    .submit("comment_show");
        }
    }

    @OnClick(R.id.eoe)
    void onClickDiggCount(View v) {
        digPresenter.onClickThumbUp(comment);
    }

    @OnClick(R.id.gn5)
    void onClickThumbUp(View v) {
        digPresenter.onClickThumbUp(comment);
    }

    final void onClickComment(View v) {
        // When the media is flagged as not playable, a deleted-media tip replaces both the click
        // event and the navigation.
        if ((Boolean) getData("is_media_disable_play", false)) {
            ApiErrorHelper.showMediaDeleteTips(this.mContext);
            return;
        }

        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.HASHTAG, paraHelper.getPage())
                .putModule(paraHelper.getModule())
                .putEnterFrom(paraHelper.getEnterFrom())
                .putSource(paraHelper.getV3Source())
                .put("user_id", media.getAuthor().getId())
                .put("click_area", "comment")
                .put("item_id", comment.getItemId())
                .putLogPB(paraHelper.getLogPB())
                .putRequestId(paraHelper.getRequestId())
                .put("item_type", TrackingParams.getItemType(media))
                .put("tab", paraHelper.getTabType())
                .submit("go_detail");

        // Copies the tracking map, so the launcher gets its own HashMap instead of the map held by
        // paraHelper.
        HashMap params = new HashMap<>(paraHelper.getMocParamsMap());
        // Opens detail by the comment's item id and the media author's id.
        MomentDetailLauncher.with(mContext,
                comment.getItemId(),
                media.getAuthor().getId(),
                media.mediaType,
                paraHelper.getModule(),
                paraHelper.getPage())
                .setParamsMap(params)
                .setScrollOverHeader(true)
                .jump();
    }

    /**
     * Name clicks and avatar clicks open the same profile with the same tracking fields.
     */
    final void onUserNameClick(User user, View v) {
        UserProfileActivity.startActivity(mContext, user.getId(), user.getEncryptedId(), paraHelper.getModule(), paraHelper.getPage(), paraHelper.getRequestId(), paraHelper.getLogPB());
    }

    final void onUserAvatarClick(User user, View v) {
        UserProfileActivity.startActivity(mContext, user.getId(), user.getEncryptedId(), paraHelper.getModule(), paraHelper.getPage(), paraHelper.getRequestId(), paraHelper.getLogPB());
    }

    /**
     * Adjusts the mention ranges and attaches a listener that opens the mentioned user's profile.
     * It then hands the ranges to the text view and sets a movement method so that span clicks are
     * delivered.
     */
    private void bindMentions(MentionTextView contentText, ItemComment comment) {
        MentionTextView.OnSpanClickListener listener = new MentionTextView.OnSpanClickListener() {
            @Override
            public void onClick(View widget, TextExtraStruct struct) {
                visitProfile(mContext, struct.getUserId(), struct.getEncryptUserId(), paraHelper.getV3Source());
            }
        };

        shiftMentions(comment.getAtUserList(), 0);
        contentText.setOnSpanClickListener(listener);
        contentText.setTextExtraList(comment.getAtUserList());
        contentText.setSpanColor(ResourceUtils.getColor(R.color.ad_));

        contentText.setMovementMethod(MentionMovementMethod.getInstance());
    }

    public void visitProfile(Context context, long uid, String uEID, String enterFrom) {
        // The same not-playable check as onClickComment blocks profile visits from mentions.
        if ((Boolean) getData("is_media_disable_play", false)) {
            ApiErrorHelper.showMediaDeleteTips(this.mContext);
            return;
        }

        UserProfileActivity.startActivity(context, uid, uEID, enterFrom, paraHelper.getEnterFrom(), paraHelper.getRequestId(), paraHelper.getLogPB());
    }

    /**
     * Adjusts each mention range at most once, guarded by its add-position flag, so rebinding the
     * same comment does not shift it again. Start gains the offset and end gains the offset plus
     * one. For example, with offset 0 a range 3..7 becomes 3..8. A null or empty list is left
     * unchanged.
     */
    private void shiftMentions(List<TextExtraStruct> extras, int offset) {
        if (extras == null) return;
        if (extras.isEmpty()) return;


        for (TextExtraStruct extra : extras) {
            if (!extra.isAddPosition()) {
                extra.setStart(extra.getStart() + offset);
                extra.setEnd(extra.getEnd() + offset + 1);
                extra.setAddPosition(true);
            }

        }
    }

    @Override
    public void bind(Media media, int position) {
        this.media = media;
        List<ItemComment> itemComments = this.media.getItemComments();
        // With no comments nothing is bound, so the views keep whatever an earlier bind set.
        if (Lists.isEmpty(this.media.getItemComments())) {
            return;
        }
        // Only the first comment in the list is shown.
        comment = itemComments.get(0);
        digPresenter.bindData(comment);

        User user = comment.getUser();

        if (comment.getStatus() == 5) {
            hotCommentIv.setVisibility(View.VISIBLE);
        } else {
            hotCommentIv.setVisibility(View.GONE);
        }

        // The text is set first, then bindMentions adds mention ranges over it.
        commentContentText.setText(comment.getText());
        bindMentions(commentContentText, comment);

        // Avatar and name are left untouched when the comment has no user.
        if (user != null) {
            FrescoImages.bindAvatar(avatar, user.getAvatarThumb(), ResourceUtils.dp2Px(24.0f), ResourceUtils.dp2Px(24.0f));

            String nick = user.getNickName();
            userNameText.setText(nick);
            userNameText.setOnClickListener(v -> onUserNameClick(user, v));
            avatar.setOnClickListener(v -> onUserAvatarClick(user, v));
        }
        // Only a non-negative position installs the card click that opens detail.
        if(position >= 0){
            layoutView.setOnClickListener(v -> onClickComment(v));
        }

        // Covers the case where attach ran before a comment was available.
        if (!digSubscribed) {
            subscribeDigUpdates();
        }
    }
}
