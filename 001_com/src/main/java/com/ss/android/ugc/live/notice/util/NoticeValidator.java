/*
 * Decides whether a notification item has the data its type needs before it is shown. isValid
 * first requires the item and its content, then switches on the type. Each case combines the judge
 * helpers for user, media, comment and debate, or checks the sender list, the text or the folded
 * list. Several types pass with no further checks, and any type not listed is rejected.
 */
package com.ss.android.ugc.live.notice.util;

import android.text.TextUtils;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.core.model.circle.CircleDebate;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.PicTextModel;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.live.notice.model.NotificationContent;
import com.ss.android.ugc.live.notice.model.NotificationItem;

import java.util.List;

public class NoticeValidator {

    public static boolean judgeBasicValid(NotificationItem notice) {
        return notice != null && notice.getContent() != null;
    }

    /**
     * A comment counts as valid once it and its user exist; its text is not checked.
     */
    public static boolean judgeCommentValid(ItemComment comment) {
        return comment != null && comment.getUser() != null;
    }

    /**
     * A debate needs a positive id and a non-empty description.
     */
    public static boolean judgeDebateValid(CircleDebate debate) {
        return debate != null && debate.getId() > 0 && !TextUtils.isEmpty(debate.getDesc());
    }

    /**
     * A user needs an avatar thumbnail and a non-empty nickname; the id is not checked.
     */
    public static boolean judgeUserValid(User user) {
        return user != null && user.getAvatarThumb() != null
            && !TextUtils.isEmpty(user.getNickName());
    }

    /**
     * Media type 4 is judged only by its video cover. Any other type passes if it has a
     * description or at least one single picture in its pic-text model. For example, a type 4
     * media with a description but no cover thumb fails.
     */
    public static boolean judgeMediaValid(Media media) {
        if (media == null) {
            return false;
        } else if (media.getMediaType() == 4) {
            return media.getVideoModel() != null
                && media.getVideoModel().getCoverThumbModel() != null;
        } else {
            PicTextModel picTextModel = media.getPicTextModel();
            return !TextUtils.isEmpty(media.getDescription()) ||
                    (picTextModel != null && !Lists.isEmpty(picTextModel.getSinglePicModelList()));
        }
    }

    public static boolean isValid(NotificationItem notice) {
        boolean baseValid = judgeBasicValid(notice);
        if (!baseValid)
            return false;

        NotificationContent content = notice.getContent();
        if (content == null)
            return false;

        Media media = notice.getContent().getMedia();
        ItemComment comment = content.getComment();
        User user = content.getUser();
        List<User> fromUserList = content.getFromUserList();
        // Types differ in what they need: some need a fully valid user, some only a non-null user,
        // and the sender-list types only need the first list entry to be non-null.
        switch (notice.getType()) {
            // Type -100 needs only non-empty text, with no user or media.
            case -100:
                return !TextUtils.isEmpty(notice.getContent().getContent());
            case 1:
            case 3:
            case 33:
            case 55:
            case 85:
                return judgeUserValid(user);
            case 2:
                return judgeUserValid(user) && !TextUtils.isEmpty(content.getContent());
            case 31:
            case 32:
            case 48:
                // The comment may be missing when the content is anonymous; otherwise it must be
                // valid.
                return judgeUserValid(user) && judgeMediaValid(media) && (content.isAnonymous() || judgeCommentValid(comment));
            case 41:
            case 47:
                return judgeUserValid(user) && judgeMediaValid(media);
            case 42:
                // Here the user only has to exist, without the avatar and nickname checks of
                // judgeUserValid.
                return content.getUser() != null && judgeMediaValid(media) && judgeCommentValid(comment);
            case 43:
                return judgeUserValid(user) && judgeMediaValid(media);
            case 46:
                // judgeCommentValid runs before getAtUserList, so the comment is known to be
                // non-null when it is dereferenced. The list itself may be empty.
                return judgeUserValid(user) && judgeMediaValid(media) && judgeCommentValid(comment) && comment.getAtUserList() != null;
            case 51:
                // Only the first sender is checked; later entries may be null.
                return fromUserList != null && !fromUserList.isEmpty() && fromUserList.get(0) != null && judgeMediaValid(media);
            case 52:
                return fromUserList != null && !fromUserList.isEmpty() && fromUserList.get(0) != null && judgeMediaValid(media) && judgeCommentValid(comment);
            case 53:
                return fromUserList != null && !fromUserList.isEmpty() && fromUserList.get(0) != null;
            case 54:
                return fromUserList != null && !fromUserList.isEmpty() && fromUserList.get(0) != null && judgeMediaValid(media);
            case 62:
                // A folded notification needs at least one folded child.
                return notice.getContent().getFoldedNotificationList() != null && notice.getContent().getFoldedNotificationList().size() > 0;
            // types that need no further content checks
            case 65:
            case 66:
            case 67:
            case 68:
            case 69:
            case 220:
            case 221:
            case 230:
            case 240:
            case 242:
            case 243:
            case 244:
            case 250:
            case 260:
            case 300:
            case 301:
            case 304:
            case 305:
            case 400:
            case 401:
                return true;
            case 71:
            case 72:
            case 73:
            case 101:
                return !TextUtils.isEmpty(content.getContent()) && user != null;
            case 77:
                // The mention list is read only after judgeMediaValid has confirmed that the media
                // is non-null. This type requires no user.
                return judgeMediaValid(media) && media.getAiteUserItems() != null && !media.getAiteUserItems().isEmpty();
            case 78:
            case 245:
                return judgeUserValid(user);
            case 79:
                return fromUserList != null && !fromUserList.isEmpty() && fromUserList.get(0) != null;
            case 86:
                return fromUserList != null && !fromUserList.isEmpty() && fromUserList.get(0) != null;
            case 90:
                return content.getUser() != null;
            case 91:
                return fromUserList != null && !fromUserList.isEmpty() && fromUserList.get(0) != null;
            case 110:
                return judgeUserValid(user) && !TextUtils.isEmpty(content.getContent());
            case 210:
                return judgeUserValid(user) && judgeMediaValid(media);
            case 211:
                return fromUserList != null && !fromUserList.isEmpty() && fromUserList.get(0) != null && judgeMediaValid(media);
            case 212:
                return judgeUserValid(user) && judgeMediaValid(media);
            case 213:
                return fromUserList != null && !fromUserList.isEmpty() && fromUserList.get(0) != null && judgeMediaValid(media);
            case 261:
                return judgeUserValid(user) && judgeDebateValid(content.getCircleDebate());
            // Unknown types fail, so a new type stays hidden until a case is added here.
            default:
                return false;
        }
    }
}
