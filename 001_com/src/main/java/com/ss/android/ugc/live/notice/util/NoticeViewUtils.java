/*
 * Shared helpers for notice list cells, static and stateless apart from a cached avatar size. They
 * open a media detail, a moment detail or a user profile with "message" as the source. They also
 * bind thumbnails and avatar heads, build the action text shown after a notice's age, and create
 * the comment view holder. goToDetail and goToProfile are overload chains that fill in defaults
 * and end in one full method, which does the checks and the launch. The I18N config flag switches
 * both the comment holder class and whether action text is shown.
 */
package com.ss.android.ugc.live.notice.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.PicTextModel;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.live.detail.DetailNavigator;
import com.ss.android.ugc.live.feed2.SharePermissions;
import com.ss.android.ugc.live.community.analytics.CircleUtils;
import com.ss.android.ugc.live.moment.listener.MomentDetailLauncher;
import com.ss.android.ugc.live.notice.model.NoticeItem;
import com.ss.android.ugc.live.notice.ui.NotificationCommentViewHolder;
import com.ss.android.ugc.live.notice.ui.NoticeCommentViewHolder;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.tools.utils.AvatarBadgeUtils;

import dagger.MembersInjector;

import java.util.HashMap;

public class NoticeViewUtils {
    /**
     * 48 dp converted to pixels once, at class load, from the application context; used as both
     * the width and the height when binding avatars.
     */
    private static final int THUMB_SIZE = (int) UIUtils.dip2Px(ResourceUtils.getContext(), 48);

    public static void goToDetailWithVote(DetailNavigator detailFactory, Context context, Media media, int voteResult) {
        // Opens a detail with no comment targeted and the given vote result passed on; only the
        // detail-store path uses that vote result.
        goToDetail(detailFactory, context, media, -1, -1, "message", "message", voteResult);
    }

    public static void goToDetail(DetailNavigator detailFactory, Context context, Media media) {
        goToDetail(detailFactory, context, media, -1, -1);
    }

    public static void goToDetail(DetailNavigator detailFactory, Context context, Media media, long commentId, long replyToCommentId) {
        goToDetail(detailFactory, context, media, commentId, replyToCommentId, "message", "message", -1);
    }

    /**
     * Opens a detail for a media item, targeting a comment when the ids are not -1. When the media
     * disallows comment display, both ids become 0 and a toast string is set. The toast is only
     * forwarded on the detail-store path.
     */
    public static void goToDetail(DetailNavigator detailFactory, Context context, Media media, long commentId, long replyToCommentId, String eventBelong, String eventPage, int voteResult) {
        String toast = "";
        if (SharePermissions.disAllowDisplayComment(media)) {
            commentId = 0;
            replyToCommentId = 0;
            toast = ResourceUtils.getString(R.string.cbv);
        }
        // Media of type 4 without a circle opens through the detail navigator. Every other case,
        // including type 4 with a circle, goes to the moment detail launcher, which ignores
        // voteResult.
        if (media.mediaType == 4 && media.getCircle() == null) {
            detailFactory.withStore(context, media, eventBelong, eventPage)
                    .v1Source("message")
                    .commentId(commentId)
                    .showVoteResult(voteResult)
                    .replyToCommentId(replyToCommentId)
                    .putExtraInfo("error_toast", toast)
                    .jump();
        } else {
            // A missing author is passed as user id 0.
            long userId = media.getAuthor() != null ? media.getAuthor().getId() : 0;
            MomentDetailLauncher.with(context, media.id, userId, media.mediaType, eventBelong, eventPage)
                    .setV1Source("message")
                    .setCommentId(commentId)
                    .setReplyToCommentId(replyToCommentId)
                    .setIsShowHash(1)
                    .jump();
        }
    }

    /**
     * A null user opens nothing.
     */
    public static void goToProfile(Context context, IUser user) {
        if (user != null) {
            goToProfile(context, user, "message");
        }
    }

    public static void goToProfile(Context context, IUser user, String v1Source) {
        goToProfile(context, user, v1Source, "message");
    }

    public static void goToProfile(Context context, IUser user, String v1Source, String boom) {
        if (user != null) {
            goToProfile(context, user.getId(), user.getEncryptedId(), v1Source, boom);
        }
    }

    /**
     * Id -1 returns before any event is sent or any activity is started.
     */
    public static void goToProfile(Context context, long id, String encryptedId, String v1Source, String boom) {
        if (id == -1) {
            return;
        }
        mobGoToProfile(context, id);
        UserProfileActivity.startActivity(context, id, encryptedId, v1Source, boom, "", "");
    }

    /**
     * Sends two events per profile visit: a V3 "enter_profile" click that is also made compatible
     * with V1, and an "other_profile" event through EventFactory.
     */
    public static void mobGoToProfile(Context context, long id) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, "message")
                .putModule("message")
                .putUserId(id)
                .compatibleWithV1()
                .submit("enter_profile");
        EventFactory.newEvent("other_profile", "message", id).submit();
    }


    /**
     * Shows a media preview in a thumb container. A null media hides the container.
     */
    public static void bindThumb(Media media, View thumb, ImageView image, TextView desc) {
        if (media == null) {
            thumb.setVisibility(View.GONE);
            return;
        }
        // Type 4 shows the cover thumbnail only when it has at least one URL; a type 4 media
        // without cover URLs falls through to the last branch and hides the thumb.
        if (media.mediaType == 4 && media.getVideoModel().getCoverThumbModel().urls != null && media.getVideoModel().getCoverThumbModel().urls.size() > 0) {
            ImageLoadUtils.loadImage(image, media.getVideoModel().getCoverThumbModel());
            desc.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            thumb.setVisibility(View.VISIBLE);
        } else if (media.mediaType == 5) {
            if (media.getPicTextModel() != null && media.getPicTextModel().getSinglePicModelList() != null && media.getPicTextModel().getSinglePicModelList().size() > 0) {
                ImageLoadUtils.loadImage(image, ((PicTextModel.SinglePicModel) media.getPicTextModel().getSinglePicModelList().get(0)).getThumbImage());
                image.setVisibility(View.VISIBLE);
                desc.setVisibility(View.GONE);
            } else {
                // no picture to show, fall back to the text
                desc.setText(media.description);
                image.setVisibility(View.GONE);
                desc.setVisibility(View.VISIBLE);
            }
            thumb.setVisibility(View.VISIBLE);
        } else {
            thumb.setVisibility(View.GONE);
        }
    }

    /**
     * True for any type 5 media, and for type 4 only when CircleUtils allows the flame notice to
     * jump; false when the notice, its content or its media is null.
     */
    public static boolean shouldJumpToCircle(NoticeItem notice) {
        if (notice == null || notice.getContent() == null) {
            return false;
        }
        Media media = notice.getContent().getMedia();
        if (media != null) {
            if (media.mediaType == 5 || (media.mediaType == 4
                    && CircleUtils.flameNoticeCanJumpCircle(media))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the moment detail with the flame panel shown and without replying to the current
     * comment; does nothing when the notice, content or media is null.
     */
    public static void jumpCircleDetail(Context context, NoticeItem notice) {
        if (notice != null && notice.getContent() != null) {
            Media media = notice.getContent().getMedia();
            if (media != null) {
                long userId = media.getAuthor() != null ? media.getAuthor().getId() : 0;
                MomentDetailLauncher.with(context, media.id, userId, media.mediaType, "message", "message")
                        .setV1Source("message")
                        .replyCurrentComment(false)
                        .setIsShowHash(1)
                        .showFlamePanel(true)
                        .jump();
            }
        }
    }

    /**
     * Returns the action text for a notice type; some pairs of types share a string, for example
     * 41 and 51. Any type not listed returns an empty string.
     */
    public static String getActionStr(NoticeItem notice) {
        switch (notice.getType()) {
            case 31:
                return ResourceUtils.getString(R.string.j1k);
            case 32:
                return ResourceUtils.getString(R.string.j1e);
            case 33:
                return ResourceUtils.getString(R.string.jci);
            case 250:
                return ResourceUtils.getString(R.string.ck0);
            case 261:
                return ResourceUtils.getString(R.string.cc2);
            case 41:
            case 51:
                return ResourceUtils.getString(R.string.joi);
            case 42:
            case 52:
                return ResourceUtils.getString(R.string.k3a);
            case 43:
            case 53:
                return ResourceUtils.getString(R.string.j88);
            case 46:
                return ResourceUtils.getString(R.string.inr);
            case 47:
                return ResourceUtils.getString(R.string.im6);
            case 48:
                return ResourceUtils.getString(R.string.im5);
            case 54:
                return ResourceUtils.getString(R.string.jwq);
            case 77:
                return ResourceUtils.getString(R.string.ins);
            case 86:
                return ResourceUtils.getString(R.string.kah);
            case 90:
            case 91:
                return ResourceUtils.getString(R.string.lxl);
            case 210:
                return ResourceUtils.getString(R.string.jp8);
            case 211:
            case 213:
                return ResourceUtils.getString(R.string.jp9);
            case 212:
                return ResourceUtils.getString(R.string.cqc);
        }
        return "";
    }

    /**
     * Both holders use the same inflated layout. I18N builds NotificationCommentViewHolder with
     * the raw params. Otherwise only a HashMap in params[0] is passed on as the holder's params,
     * and anything else gives a null map.
     */
    public static NotificationCommentViewHolder createCommentHolder(ViewGroup parent, MembersInjector<NoticeCommentViewHolder> membersInjector, DetailNavigator detailFactory, Object[] params) {
        View view = NoticeInflater.createInflater(parent.getContext())
                .inflate(R.layout.if_, parent, false);
        if (AppConfig2.IS_I18N) {
            return new NotificationCommentViewHolder(view, detailFactory, params);
        }
        HashMap map = (params != null && params.length > 0 && params[0] instanceof HashMap) ? (HashMap) params[0] : null;
        NoticeCommentViewHolder commentHolder = new NoticeCommentViewHolder(view, membersInjector, detailFactory);
        commentHolder.setParams(map);
        return commentHolder;
    }

    /**
     * Binds an avatar head or hides it for a null user. With no avatar thumb, the image is not
     * rebound and the view keeps whatever it showed before.
     */
    public static void bindHead(VHeadView headView, IUser user) {
        if (user != null) {
            if (user.getAvatarThumb() != null) {
                FrescoImages.bindAvatar(headView, user.getAvatarThumb(), THUMB_SIZE, THUMB_SIZE);
            }
            headView.setVisibility(View.VISIBLE);
            // Authors get the author flag and skip the avatar badge; others get the badge.
            if (user.isAuthor()) {
                headView.setAuthor(true);
            } else {
                headView.setAuthor(false);
                AvatarBadgeUtils.addAvatarV(user, headView);
            }
        } else {
            headView.setVisibility(View.GONE);
        }
    }

    /**
     * For anonymous content, shows the content's toast and logs an anonymous cell click, then
     * returns true so the caller can stop its normal click handling.
     */
    public static boolean checkAnonymous(View itemView, NoticeItem notice) {
        if (notice.getContent().isAnonymous()) {
            IESUIUtils.displayToast(itemView.getContext(), notice.getContent().getToast());
            NoticeEventUtils.mocAnonymousCellClick(itemView.getContext(), notice, "click_cell", false);
            return true;
        }
        return false;
    }

    /**
     * Same as the VHeadView variant, plus: authors have their V mark turned off, and a non-zero
     * live room id starts the red live animation while zero turns all live effects off. A null
     * head view is ignored.
     */
    public static void bindHead(LiveHeadView headView, IUser user) {
        if (headView == null) {
            return;
        }
        if (user != null) {
            if (user.getAvatarThumb() != null) {
                FrescoImages.bindAvatar(headView.getHeadView(), user.getAvatarThumb(), THUMB_SIZE, THUMB_SIZE);
            }
            headView.setVisibility(View.VISIBLE);
            if (user.isAuthor()) {
                headView.setAuthor(true);
                headView.getHeadView().setVAble(false);
            } else {
                headView.setAuthor(false);
                AvatarBadgeUtils.addAvatarV(user, headView.getHeadView());
            }
            if (user.getLiveRoomId() != 0) {
                headView.showLiveAnimation(LiveHeadView.LiveAnimationColor.RED, false);
            } else {
                headView.disableAllLiveEffect();
            }
        } else {
            headView.setVisibility(View.GONE);
        }
    }

    /**
     * Puts a head back to a plain state: V mark, hash-manager flag, author flag and live effects
     * all off.
     */
    public static void resetHead(LiveHeadView head) {
        if (head != null) {
            head.getHeadView().setVAble(false);
            head.getHeadView().setIsHashManager(false);
            head.setAuthor(false);
            head.disableAllLiveEffect();
        }
    }

    /**
     * Outside I18N the text is the notice age, a space, then the action text, so a type with no
     * action text ends in a trailing space. I18N shows the age alone.
     */
    public static void setContentTime(TextView content, NoticeItem notice) {
        String text = null;
        if (!AppConfig2.IS_I18N) {
            text = notice.howOldReceive() + " " + getActionStr(notice);
            content.setText(text);
        } else {
            content.setText(notice.howOldReceive());
        }
    }

}
