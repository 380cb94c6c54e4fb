/*
 * Answers circle questions for UI and logging: a user's role in a circle, whether buttons or
 * guides show for a source page, and how a join button looks. Roles use int codes: 1 is the
 * circle's manager, 2 a listed mini manager, 0 anyone else. getCircleUserType computes the code,
 * and the other helpers read it or repeat its checks. Several methods read the current user and
 * settings through GraphProvider at call time.
 */
package com.ss.android.ugc.live.community.analytics;

import android.content.Context;
import android.widget.TextView;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.circle.Circle;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.community.settings.CircleSettings;
import com.ss.android.ugc.live.detail.comment.vm.CommentUtils;

import java.util.List;

/**
 * 圈子状态的判断
 */
public class CircleUtils {

    /**
     * Only code 1 counts here; isManager(int) also accepts mini managers.
     */
    public static boolean isOwnerManager(int userType) {
        return userType == 1;
    }

    public static boolean enableSendFlame(Media media) {
        // A null media always gives false. Otherwise the result follows only the settings flag,
        // not the media's content.
        return media == null ? false : CircleSettings.CIRCLE_FEED_FLAME_ENABLE() == 1;
    }

    public static boolean flameNoticeCanJumpCircle(Media media) {
        // enableSendFlame rejects null media first, so getCircle is never called on null.
        return enableSendFlame(media) && media.getCircle() != null;
    }

    public static boolean isManager(int userType) {
        return userType == 1 || userType == 2;
    }

    /**
     * @return 当前用户在圈子中的身份
     */
    public static String getCircleUserTypeString(Circle circle) {
        IUserCenter userCenter = GraphProvider.combinationGraph().provideIUserCenter();
        // Example: if the current user id matches the circle's manager, the code is 1 and the
        // result is "circle_master". Anyone without a role gets "".
        int userType = getCircleUserType(circle, userCenter.currentUserId());
        if (userType == 1) {
            return "circle_master";
        } else if (userType == 2) {
            return "circle_small_master";
        }
        return "";
    }

    /**
     * Same three source pages as showPinButton. A null fromId gives false because equals is called
     * on the literals.
     */
    public static boolean showHideButton(String fromId) {
        return "circle_union".equals(fromId)
                || "debate_union".equals(fromId)
                || "circle_detail".equals(fromId);
    }

    public static void showJoinCircleToast(Context context) {
        boolean isSideNav = GraphProvider.combinationGraph().provideINavAb().isSideNav();
        // Which string is shown depends on the side-nav flag.
        IESUIUtils.displayToast(context, !isSideNav ? R.string.cpq : R.string.juu);
    }

    public static boolean showPinButton(String fromId) {
        return "circle_union".equals(fromId)
                || "debate_union".equals(fromId)
                || "circle_detail".equals(fromId);
    }

    public static boolean isCircleOwner(Circle circle) {
        // Compares ids, so the result is false for a null circle or a circle with no manager.
        return circle != null && circle.getManager() != null
                && circle.getManager().getId() == GraphProvider.combinationGraph().provideIUserCenter().currentUserId();
    }

    public static int getCircleUserType(Circle circle, long userId) {
        int userType = 0;
        // Non-positive user ids are treated as no user and get code 0.
        if (circle == null || userId <= 0) {
            return userType;
        }
        // The manager check runs first, so a user who is both manager and listed as a mini manager
        // gets 1.
        if (circle.getManager() != null && circle.getManager().getId() == userId) {
            userType = 1;
        } else if (isMiniManager(circle, userId)) {
            userType = 2;
        }
        return userType;
    }

    public static boolean isManager(Circle circle, long userId) {
        if (circle == null || userId <= 0) {
            return false;
        }
        if (circle.getManager() != null && circle.getManager().getId() == userId) {
            return true;
        }
        return isMiniManager(circle, userId);
    }

    public static boolean isMiniManager(Circle circle, long userId) {
        if (circle == null || circle.getMiniManagers() == null || userId <= 0) {
            return false;
        }
        int index = 0;
        List<User> miniManagers = circle.getMiniManagers();
        // Linear scan: null entries are skipped, and the first matching id returns true.
        while (index < miniManagers.size()) {
            User user = miniManagers.get(index);
            if (user != null && user.getId() == userId) {
                return true;
            }
            index++;
        }
        return false;
    }

    /**
     * 是否展示评论引导
     */
    public static boolean enableCommentGuide(int onPosition, boolean isOnHeader, Media media) {
        // Every condition must hold. The checks short-circuit in order, so media is known to be
        // non-null before its fields are read, and the guide shows only while the item has no
        // comments.
        return onPosition >= 0
                && isOnHeader
                && media != null
                && media.allowDisplayComment
                && media.allowComment
                && media.itemStats.getCommentCount() <= 0
                && !CommentUtils.isDisallowWithTime()
                && CircleSettings.CIRCLE_ENABLE_COMMENT_GUIDE();
    }

    public static void updateCircleListJoinStatus(int status, TextView btnJoinCircle, Circle circle) {
        if (btnJoinCircle == null || circle == null)
            return;

        // Status 1 sets applyStatus 2, status 2 marks the circle joined, and 0 marks it not
        // joined. Any other value changes neither the circle nor the button.
        switch (status) {
            case 1:
                circle.setApplyStatus(2);
                btnJoinCircle.setText(R.string.cjx);
                btnJoinCircle.setTextColor(ResourceUtils.getColor(R.color.agy));
                btnJoinCircle.setBackgroundResource(R.drawable.a10);
                break;
            case 2:
                circle.setUserFavorite(true);
                btnJoinCircle.setText(R.string.cml);
                btnJoinCircle.setTextColor(ResourceUtils.getColor(R.color.agy));
                btnJoinCircle.setBackgroundResource(R.drawable.a10);
                break;
            case 0:
                circle.setUserFavorite(false);
                btnJoinCircle.setText(R.string.j2k);
                btnJoinCircle.setTextColor(ResourceUtils.getColor(R.color.ajk));
                btnJoinCircle.setBackgroundResource(R.drawable.a2b);
                break;
        }
    }
}
