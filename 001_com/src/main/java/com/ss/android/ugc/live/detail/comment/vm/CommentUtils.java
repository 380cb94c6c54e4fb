/*
 * Gathers static helpers for comments: setting-driven send switches, rules for whether the current
 * user may comment or reply, badge label selection, parsing of upload results into image records,
 * and event reporting. Permission checks fetch the user center through Graph on every call, so
 * they follow whichever user is current at that moment. canComment and canReplyComment build on
 * isDisallowWithTime and isAuthor. getUserLabelType splits on AppConfig2.IS_I18N into two separate
 * priority chains.
 */
package com.ss.android.ugc.live.detail.comment.vm;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.bytedance.common.utility.Lists;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.google.gson.JsonParseException;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.PicTextModel;
import com.ss.android.ugc.core.model.media.TextExtraStruct;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.JsonUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.detail.comment.CommentSmoothScroller;
import com.ss.android.ugc.live.detail.comment.model.ImageData;
import com.ss.android.ugc.live.detail.comment.model.UploadAuthInfo;
import com.ss.android.ugc.live.detail.comment.model.UserLabelType;
import com.ss.android.ugc.live.setting.SettingKeys2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CommentUtils {
    /**
     * Each send switch is on only when its setting equals exactly 1; any other value, such as 0 or
     * 2, turns it off.
     */
    public static boolean allowSendPicComment() {
        return SettingKeys2.CAN_SEND_PIC_COMMENT.getValue() == 1;
    }

    public static boolean allowSendGifComment() {
        return SettingKeys2.CAN_SEND_GIF_COMMENT.getValue() == 1;
    }

    public static boolean allowSendBigImgComment() {
        return SettingKeys2.CAN_SEND_BIG_IMG_COMMENT.getValue() == 1;
    }

    public static boolean canSendVoiceComment() {
        //如果为海外版，且setting为开启，则显示audio按钮
        return AppConfig2.IS_I18N && SettingKeys2.ENABLE_AUDIO_COMMENT.getValue() == 1;
    }

    /**
     * Formats the current user's comment-ban end time, which is in seconds, through
     * timeStamp2Date.
     */
    public static String getDisallowTextWithTime() {
        IUserCenter userCenter = Graph.combinationGraph().provideIUserCenter();
        IUser user = userCenter.currentUser();
        int endTime = user.getTsDisableCommentUntil();
        return timeStamp2Date(endTime);
    }

    /**
     * A time-limited ban wins over everything and returns false. Otherwise the flag passed in is
     * returned, except that it is forced to true when userId equals the current user's id.
     */
    public static boolean canComment(long userId, boolean allowComment) {
        if (isDisallowWithTime()) {
            return false;
        }

        if (isAuthor(userId)) {
            allowComment = true;
        }

        return allowComment;
    }

    public static boolean isDisallowWithTime() {
        IUserCenter userCenter = Graph.combinationGraph().provideIUserCenter();
        IUser user = userCenter.currentUser();
        if (user != null) {
            int endTime = user.getTsDisableCommentUntil();
            // The ban end is in seconds, so current millis are divided by 1000 before comparing.
            // An end of 0 or less means no ban. For example, end 500 against now 400 seconds is
            // still banned.
            if (endTime > 0 && endTime > System.currentTimeMillis() / (TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The cached author record decides, and with no cached record the answer is false. Restriction
     * 1 and unknown codes allow everyone. Code 2 uses the record's isFollower flag, 3 needs any
     * nonzero follow status, and 4 needs follow status exactly 2.
     */
    public static boolean allowCommentByAuthor(long authorId) {
        //根据作者是否允许粉丝评论决定是否禁言
        boolean allowComment = true;
        IUserCenter userCenter = Graph.combinationGraph().provideIUserCenter();
        IUser author = userCenter.getCacheUser(authorId);
        if (author == null) {
            return false;
        }
        switch (author.getCommentRestrict()) {
            case 1:
                break;
            case 2:
                allowComment = author.isFollower();
                break;
            case 3:
                allowComment = author.getFollowStatus() != 0;
                break;
            case 4:
                allowComment = author.getFollowStatus() == 2;
                break;
            default:
                break;
        }
        return allowComment;
    }

    /**
     * A null owner gives false. Otherwise the owner's id is looked up in the user cache, so an
     * owner missing from the cache also gives false.
     */
    public static boolean allowCommentByAuthor(IUser commentOwner) {
        if (commentOwner == null) {
            return false;
        }
        return allowCommentByAuthor(commentOwner.getId());
    }

    /**
     * True only when the comment's user id equals the current user id; a null comment or null user
     * gives false.
     */
    public static boolean isAuthor(ItemComment comment) {
        if (comment == null || comment.getUser() == null) {
            return false;
        }
        return comment.getUser().getId() == Graph.combinationGraph().provideIUserCenter().currentUserId();
    }

    public static boolean isAuthor(long id) {
        return id == Graph.combinationGraph().provideIUserCenter().currentUserId();
    }

    /**
     * A comment counts as a GIF only when GIF sending is enabled, it has exactly one image, and
     * that image's real image reports isGif. Zero or several images give false.
     */
    public static boolean isGifComment(ItemComment itemComment) {
        if (itemComment == null || !allowSendGifComment()) {
            return false;
        }

        List<PicTextModel.SinglePicModel> models = itemComment.getImageModel();
        if (models == null) {
            return false;
        }
        if (models.size() == 1) {
            ImageModel originImage = models.get(0).getRealImage();
            if (originImage != null) {
                return originImage.isGif();
            }
        }
        return false;
    }

    /**
     * The timestamp is in seconds and is scaled by 1000 to millis in long arithmetic. It is then
     * formatted as yyyy-MM-dd HH:mm in the default time zone, with Locale.US digits, after a
     * prefix taken from a resource string.
     */
    public static String timeStamp2Date(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        return ResourceUtils.getString(R.string.j73) + sdf.format(new Date(timestamp * (TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS))));
    }

    /**
     * Starts a smooth scroll to position using a CommentSmoothScroller. It does nothing for a null
     * view, a negative position, or a layout manager that is not a LinearLayoutManager.
     */
    public static void scrollPositionToCenter(RecyclerView recyclerView, int position) {
        if (recyclerView != null && position >= 0 && recyclerView.getLayoutManager() != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            CommentSmoothScroller smoothScroller = new CommentSmoothScroller(recyclerView.getContext());
            smoothScroller.setTargetPosition(position);
            layoutManager.startSmoothScroll(smoothScroller);
        }
    }

    /**
     * Splits the comma-separated uris and pairs each uri with the meta info at the same index. A
     * missing or unparsable meta entry yields width and height 0, so for uris "a,b" with one meta
     * entry, b gets 0 by 0. String.split drops trailing empty parts, so "a,," yields one record.
     * Only JsonParseException is swallowed.
     */
    public static List<ImageData> parseUploadPicInfo(UploadAuthInfo info, boolean isGif) {
        List<ImageData> imageDatas = new ArrayList<>();
        String[] uris = info.getUris().split(",");

        for (int i = 0; i < uris.length; i++) {
            String s = uris[i];
            String metaInfo;
            ImageData metaInfoBmp = null;
            if (info.getMetaInfos() != null && info.getMetaInfos().length > i) {
                metaInfo = info.getMetaInfos()[i];
                try {
                    metaInfoBmp = JsonUtils.parseObject(metaInfo, ImageData.class);
                } catch (JsonParseException ignored) {
                }
            }
            // Every record takes the caller's isGif flag, whatever its meta info says.
            imageDatas.add(new ImageData(s, metaInfoBmp != null ? metaInfoBmp.getWidth() : 0
                    , metaInfoBmp != null ? metaInfoBmp.getHeight() : 0, "", isGif));
        }
        return imageDatas;
    }

    /**
     * Requires a comment with a user, then delegates to canComment, passing currentUserId as its
     * user id.
     */
    public static boolean canReplyComment(long currentUserId, boolean allowComment, ItemComment comment) {
        if (comment == null || comment.getUser() == null) {
            return false;
        }

        return canComment(currentUserId, allowComment);
    }

    /**
     * Compares the media's allowComment flag with the condition set by the user's restriction
     * code; a true result means the media should be queried again. Code 1 re-queries when comments
     * are off. Codes 2 to 4 XOR the flag with the follow test, because != and == bind tighter than
     * ^. Example: code 4, follow status 2, allowComment false gives false XOR true, which is true.
     * Unknown codes never re-query.
     */
    public static boolean needReQueryMedia(IUser user, Media media) {
        boolean needUpdate = true;
        switch (user.getCommentRestrict()) {
            case 1:
                needUpdate = !media.allowComment;
                break;
            case 2:
                needUpdate = media.allowComment ^ user.isFollower();
                break;
            case 3:
                needUpdate = media.allowComment ^ user.getFollowStatus() != 0;
                break;
            case 4:
                needUpdate = media.allowComment ^ user.getFollowStatus() == 2;
                break;
            default:
                needUpdate = false;
                break;
        }
        return needUpdate;
    }

    /**
     * Returns "pic" for images with no text and no text extras, and "pic_text" for images with any
     * text or extras. It returns "text" whenever picUrls is null or empty, even if the text is
     * empty too.
     */
    public static String getCommentMocType(String text, List<TextExtraStruct> textExtras, List<String> picUrls) {
        return picUrls != null && !picUrls.isEmpty() ? TextUtils.isEmpty(text) && (textExtras == null || textExtras.isEmpty()) ? "pic" : "pic_text" : "text";
    }

    /**
     * Returns INVALID_LABEL for a null user or when no condition matches. The first true condition
     * in a chain wins, so an author who is also followed gets only the author label.
     */
    public static UserLabelType getUserLabelType(IUser user, long authorId, long managerId, List<Long> miniManagerIds,
                                                 String location) {
        if (user == null) {
            return UserLabelType.INVALID_LABEL;
        }

        UserLabelType labelType = UserLabelType.INVALID_LABEL;

        // The I18N chain runs author, following, follower, nearby. Nearby also needs the long-tail
        // tag setting, the user allowing location display, and a non-empty location, which becomes
        // the label text.
        if (AppConfig2.IS_I18N) {
            boolean allowAuthorTag = false;
            // An authorId of 0 or less never matches, so no author label is possible.
            if (authorId > 0) {
                allowAuthorTag = (user.getId() == authorId);
            }

            boolean allowFollowingTag = !user.notFollowed();
            boolean allowFollowerTag = user.isFollower();
            boolean allowNearbyTag = SettingKeys2.VIGO_SHOW_COMMENT_LONG_TAIL_TAG.getValue() && user.isAllowShowLocation()
                && !TextUtils.isEmpty(location);

            if (allowAuthorTag) {
                labelType = UserLabelType.VIGO_AUTHOR_LABEL;
            } else if (allowFollowingTag) {
                labelType = UserLabelType.VIGO_FOLLOWING_LABEL;
            } else if (allowFollowerTag) {
                labelType = UserLabelType.VIGO_FOLLOWER_LABEL;
            } else if (allowNearbyTag) {
                labelType = UserLabelType.VIGO_NEARBY_LABEL;
                labelType.setLabel(location);
            }
        } else {
            //按照优先级顺序是作者，合辑管理员，小合辑管理员，关注，位置，默认标签
            boolean allowAuthorTag = authorId > 0 && (user.getId() == authorId);
            boolean allowCircleManagerTag = managerId > 0 && (user.getId() == managerId);
            boolean allowMiniManagerTag = !Lists.isEmpty(miniManagerIds) &&
                miniManagerIds.contains(user.getId());
            // Following and nearby both depend on the city-and-follow setting; with it off, the
            // chain falls from the manager checks straight to the simple-label default.
            boolean allowFollowingTag = SettingKeys2.HOTSOON_CITY_AND_FOLLOW_LABEL_ENABLE.getValue() && !user.notFollowed();
            boolean allowNearbyTag = SettingKeys2.HOTSOON_CITY_AND_FOLLOW_LABEL_ENABLE.getValue() &&
                user.isAllowShowLocation() && !TextUtils.isEmpty(location);

            if (allowAuthorTag) {
                labelType = UserLabelType.HOTSOON_AUTHOR_LABEL;
            } else if (allowCircleManagerTag) {
                labelType = UserLabelType.HOTSOON_CIRCLE_MANAGER_LABEL;
            } else if (allowMiniManagerTag) {
                labelType = UserLabelType.HOTSOON_CIRCLE_MINI_MANAGER_LABEL;
            } else if (allowFollowingTag) {
                labelType = UserLabelType.HOTSOON_FOLLOWING_LABEL;
            } else if (allowNearbyTag) {
                labelType = UserLabelType.HOTSOON_NEARBY_LABEL;
                labelType.setLabel(location);
            } else if (!TextUtils.isEmpty(user.getSimpleLabel())) {
                //过滤掉getSimpleLabel为空的情况
                labelType = UserLabelType.HOTSOON_DEFAULT_LABEL;
                labelType.setLabel(user.getSimpleLabel());
            }
        }
        return labelType;
    }

    /**
     * Shows the disallow toast only when an activity is given; a null activity is ignored.
     */
    public static void showDisallowCommentToast(Activity activity) {
        if (activity != null) {
            IESUIUtils.displayToast(activity, R.string.j6r);
        }
    }

    /**
     * Both emoji events set the position as the module before submitting.
     */
    public static void mocShortcutEmojiPanelShow(String position) {
        V3Utils.newEvent().putModule(position).submit("quickly_emoji_tab_show");
    }

    public static void mocShortcutEmojiClick(String position) {
        V3Utils.newEvent().putModule(position).submit("quickly_emoji_click");
    }
}
