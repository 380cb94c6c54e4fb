/*
 * Shows the author header of a community media card: avatar with pendant, nickname with an
 * optional manager badge, a follow button and the creation time. bind passes the media to
 * bindMedia, which syncs the author's follow status with the user-center cache and sets up the
 * follow button. When a follow action starts it logs follow or unfollow; after a successful action
 * it may re-fetch the media and push it into the repository's media stream. Clicks on the avatar
 * area or the name open the author's profile and log two events, and one more view forwards its
 * click to the follow button.
 */
package com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit;

import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.follow.refactor.PageParams;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.circle.Circle;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.setting.QualitySettingKeys;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.TimeFormatUtils2;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.BaseViewUnit;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository;
import com.ss.android.ugc.live.community.analytics.CircleUtils;
import com.ss.android.ugc.live.community.tracking.circle.TrackingParams;
import com.ss.android.ugc.live.detail.comment.vm.CommentUtils;
import com.ss.android.ugc.live.feed2.FollowBundleBuilder;
import com.ss.android.ugc.live.follow.interrupt.InterrupterFactory;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.widget.CenteredImageSpan;
import com.ss.android.ugc.live.widget.FollowButton;

import dagger.MembersInjector;

import javax.inject.Inject;

public class CircleUserViewUnit extends BaseViewUnit<Media> {

    @Inject
    IUserCenter userCenter;

    @Inject
    ILogin loginService;

    @BindView(R.layout.i3h)
    FollowButton followButton;
    @BindView(R.layout.i_w)
    LiveHeadView headerImage;
    @BindView(R.id.h34)
    TextView userName;
    @BindView(2131497361)
    TextView timestamp;

    private Media media;
    @Inject
    CommunityMediaRepository mediaRepository;

    private FragmentActivity activity;
    private TrackingParams paraHelper;
    private Circle circle;
    /**
     * Read from paraHelper at construction. When true, no manager badge is drawn.
     */
    private boolean fromDetail;


    public CircleUserViewUnit(MembersInjector<CircleUserViewUnit> injector, FragmentActivity activity, ViewGroup view, TrackingParams params) {
        super(activity, view);
        // Members are injected and views bound before any bind call uses them.
        injector.injectMembers(this);
        this.activity = activity;
        paraHelper = params;
        fromDetail = paraHelper.isFromDetail();
        ButterKnife.bind(this, contentView);
    }

    /**
     * Re-fetches the media when CommentUtils reports it is needed for this user. A non-null result
     * is pushed into the repository's media observable, and the subscription is registered with
     * the base unit.
     */
    private void queryMediaIfNeeded(User user) {
        if (media != null && CommentUtils.needReQueryMedia(user, media)) {
            register(mediaRepository.forceQueryMedia(media.id).subscribe(item -> {
                if (item != null && item.getMedia() != null) {
                    mediaRepository.getMediaObservable().onNext(item.getMedia());
                }
            }));
        }
    }

    /**
     * An author who is the circle's manager gets one badge and returns early, so no author gets
     * both badges. Otherwise a mini manager gets the other badge. Nothing happens without both an
     * author and a circle.
     */
    private void bindManagerBadge(Media media) {
        if (media.getAuthor() != null && media.getCircle() != null) {
            if (media.getCircle().getManager() != null && media.getAuthor().getId() == media.getCircle().getManager().getId()) {
                appendBadge(media, ResourceUtils.getDrawable(R.drawable.czc));
                return;
            }

            if (CircleUtils.isMiniManager(media.getCircle(), media.getAuthor().getId())) {
                appendBadge(media, ResourceUtils.getDrawable(R.drawable.d2b));
            }
        }
    }

    private void bindMedia(Media media) {
        this.media = media;

        // A circle stored under hash_tag takes precedence over the media's own circle. The result
        // fills the circle fields of the follow and profile events.
        circle = (Circle) getData("hash_tag");
        if (circle == null) {
            circle = this.media.getCircle();
        }

        if (this.media.getAuthor() == null) {
            // With no author only the follow button is hidden. The name, avatar and time keep what
            // an earlier bind set.
            followButton.setVisibility(View.GONE);
        } else {
            User user = this.media.getAuthor();
            IUser iUser = userCenter.getCacheUser(user.getId());
            // A cached user's follow status overrides the one carried in the media. An author not
            // yet cached is added to the cache instead.
            if (iUser != null) {
                user.setFollowStatus(iUser.getFollowStatus());
            } else {
                userCenter.cache(user);
            }

            FrescoImages.load(this.media.getAuthor().getAvatarMedium()).bmp565(true).into(headerImage.getHeadView());
            headerImage.showAvatarPendant(user.getMarketBorderDetail());
            userName.setText(this.media.getAuthor().getNickName());

            // When a badge applies, it replaces the plain name set above with a badged version.
            if (!fromDetail) {
                bindManagerBadge(this.media);
            }


            // On the circle discovery page, the not-followed state keeps its own text but takes
            // the followed state's text color and background.
            if(paraHelper.isCircleDiscoveryPage()){
                FollowButton.UIState notFollowUIState = followButton.getNotFollowUIState();
                FollowButton.UIState followedUIState = followButton.getFollowedUIState();
                followButton.setNotFollowUIState(new FollowButton.UIState(notFollowUIState.getText(),
                        followedUIState.getTextColor(),
                        followedUIState.getBackground(),null));
            }


            followButton.getTextView().getPaint().setFakeBoldText(true);

            // The callback acts on follow states. At start it logs follow (one legacy event plus
            // one v3 event) or unfollow (v3 only), and on success it may re-query the media.
            followButton.bind(user,
                    InterrupterFactory.INSTANCE.createGenericLists(this.activity, user, new FollowBundleBuilder().enterfrom("relation")),
                    new PageParams.Builder().queryLabel(paraHelper.getPage()).build(),
                    (state) -> {
                        if (state.isStart()) {
                            if (state.getAction().isFollow()) {
                                EventFactory.newEvent("follow", paraHelper.getLabel(), this.media.getAuthor().getId())
                                        .put("enter_from", paraHelper.getEnterFrom())
                                        .put("item_id", this.media.getId())
                                        .put("request_id", paraHelper.getRequestId())
                                        .put("log_pb", paraHelper.getLogPB())
                                        .put("tab", paraHelper.getTabType())
                                        .submit();

                                // A missing circle is logged as an empty title and id "0".
                                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, paraHelper.getPage())
                                        .putModule(paraHelper.getModule())
                                        .putEnterFrom(paraHelper.getEnterFrom())
                                        .put("circle_content", circle == null ? "" : circle.getTitle())
                                        .put("circle_id", circle == null ? "0" : String.valueOf(circle.getId()))
                                        .putUserId(this.media.getAuthor().getId())
                                        .put("item_id", this.media.getId())
                                        .putSource(paraHelper.getV3Source())
                                        .put("request_id", paraHelper.getRequestId())
                                        .put("log_pb", paraHelper.getLogPB())
                                        .put("tab",paraHelper.getTabType())
                                        .submit("follow");
                            } else {
                                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, paraHelper.getPage())
                                        .putModule(paraHelper.getModule())
                                        .putEnterFrom(paraHelper.getEnterFrom())
                                        .putUserId(this.media.getAuthor().getId())
                                        .putSource(paraHelper.getV3Source())
                                        .put("request_id", paraHelper.getRequestId())
                                        .put("circle_content", circle == null ? "" : circle.getTitle())
                                        .put("circle_id", circle == null ? "0" : String.valueOf(circle.getId()))
                                        .put("log_pb", paraHelper.getLogPB())
                                        .put("item_id", this.media.getId())
                                        .put("tab", paraHelper.getTabType())
                                        .submit("unfollow");
                            }
                        } else if (state.isSuccess()) {
                            queryMediaIfNeeded(user);
                        }
                    }
            );
            // createTime is multiplied by 1000 before formatting, so a value of 60 becomes 60000.
            // The time is only set when the media has an author.
            timestamp.setText(TimeFormatUtils2.getTimeDescription(activity, media.createTime * 1000L));
        }
    }

    @Override
    public void unbind() {
        super.unbind();
    }

    /**
     * Does nothing when the media has no author. Otherwise it opens the profile first, then logs a
     * legacy event and a v3 event.
     */
    @OnClick({2131494801, R.id.h34})
    void onClick(View view) {
        User user = media.getAuthor();
        if (user != null) {
            UserProfileActivity.startActivity(activity, user.getId(), user.getEncryptedId(), paraHelper.getModule(), paraHelper.getPage(), false);
            EventFactory.newEvent("other_profile", paraHelper.getLabel(), media.getAuthor().getId())
                    .put("enter_from", paraHelper.getEnterFrom())
                    .put("item_id", media.getId())
                    .put("request_id", paraHelper.getRequestId())
                    .put("log_pb", paraHelper.getLogPB())
                    .put("tab",paraHelper.getTabType())
                    .submit();

            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, paraHelper.getPage())
                    .putModule(paraHelper.getModule())
                    .putUserId(media.getAuthor().getId())
                    .put("request_id", paraHelper.getRequestId())
                    .put("log_pb", paraHelper.getLogPB())
                    .putEnterFrom(paraHelper.getEnterFrom())
                    .putSource(paraHelper.getV3Source())
                    .put("item_id", media.getId())
                    .put("circle_content", circle == null ? "" : circle.getTitle())
                    .put("circle_id", circle == null ? "0" : String.valueOf(circle.getId()))
                    .put("tab", paraHelper.getTabType())
                    .submit("enter_profile");
        }
    }


    @Override
    public void bind(Media media, int position) {
        bindMedia(media);
    }

    @Override
    public int getLayoutId() {
        // A quality setting flag picks one of two layouts for this unit.
        return QualitySettingKeys.OPT_COMMUNITY_ACTIVITY.getValue() ? R.layout.bpr : R.layout.bpq;
    }

    /**
     * Rebuilds the name as the nickname plus a space, then appends two spaces whose full range
     * carries a centered image span. For example, "Ann" becomes "Ann " plus two spaces, with the
     * badge over the last two characters. Bounds are set to the drawable's intrinsic size because
     * an image span draws within the drawable's bounds.
     */
    private void appendBadge(Media media, Drawable drawable) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(media.getAuthor().getNickName() + " ");
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        CenteredImageSpan centeredImageSpan = new CenteredImageSpan(drawable);
        SpannableString imageSpan = new SpannableString("  ");
        imageSpan.setSpan(centeredImageSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.append(imageSpan);
        userName.setText(ssb);
    }

    /**
     * Forwards the click to the follow button so it runs the follow flow bound in bindMedia.
     * Nothing happens if the button field is null.
     */
    @OnClick(2131494464)
    void onFollowClick() {
        if (followButton != null) {
            followButton.performClick();
        }
    }
}
