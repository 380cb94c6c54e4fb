/*
 * Turns a user's relation to the signed-in user into UI decisions: which follow or unfollow tip to
 * show, and whether a profile counts as private. The privacy checks fetch the current user from
 * the dependency graph on every call. They treat the given user as the current user only when the
 * numeric ids match and the encrypted ids agree, or the given user's encrypted id is empty.
 */
package com.ss.android.ugc.live.tools.utils;

import android.text.TextUtils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserManager;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.AppInfo;
import com.ss.android.ugc.live.setting.DetailSettings;
import com.ss.android.ugc.core.config.AppConfig2;

public class UserRelationUtils {
    /**
     * Chooses between two string resources; the first is used only when isFollowBack holds.
     */
    public static String getFollowTips(IUser user) {
        return isFollowBack(user) ? ResourceUtils.getString(R.string.cyw)
                : ResourceUtils.getString(R.string.k2b);
    }

    public static boolean isFollowBack(IUser user) {
        // True only in international builds, with the follow-back setting equal to 1, and for a
        // non-null user who already follows the current user; a null user gives false.
        return AppInfo.I18N && DetailSettings.VIGO_FOLLOW_BACK_ENABLE() == 1 && user != null && user.isFollower();
    }

    public static boolean isPrivate2All(IUser user) {
        boolean toPrivate1 = false;
        if (null != user) {
            IUserManager userManager = GraphProvider.combinationGraph().provideIUserManager();
            // toPrivate2 is false only when the user is the current user. For example, with equal
            // ids and an empty encrypted id on the given user it is false, but with equal ids and
            // differing non-empty encrypted ids it is true.
            boolean toPrivate2=!(userManager.getCurUser().getId()==user.getId()&&(TextUtils.isEmpty(user.getEncryptedId())||TextUtils.equals(userManager.getCurUser().getEncryptedId(),user.getEncryptedId())));
            // A private account (flag 1) viewed by anyone other than its owner is private to
            // everyone.
            toPrivate1=user.getPrivateAccount() == 1 && toPrivate2;
        }
        return toPrivate1;
    }

    public static boolean isPrivate2Me(IUser user) {
        boolean toPrivate1 = false;
        if (null != user) {
            IUserManager userManager = GraphProvider.combinationGraph().provideIUserManager();
            boolean toPrivate2=!(userManager.getCurUser().getId()==user.getId()&&(TextUtils.isEmpty(user.getEncryptedId())||TextUtils.equals(userManager.getCurUser().getEncryptedId(),user.getEncryptedId())));
            // Same rule as isPrivate2All, except that follow status 1 or 2 lifts the restriction.
            // A private account with either status is therefore not private to the current user.
            toPrivate1 = user.getPrivateAccount() == 1 && toPrivate2 && user.getFollowStatus() !=2 && user.getFollowStatus()!=1;
        }
        return toPrivate1;
    }

    public static String getUnFollowTips(int followStatus, IUser user) {
        // The personalised tip is used only in international builds, for follow status 2, when the
        // chat-restriction lift setting is off and the IM service allows chat with this user. In
        // that case the user's nickname is filled into the format string.
        if(AppConfig2.IS_I18N && followStatus == 2 && !CoreSettingKeys.LIFT_CHAT_RESTRICTION.getValue() && GraphProvider.combinationGraph().provideIM().isEnableChatWithUser(user)){
            String tipText = ResourceUtils.getString(R.string.j7a);
            // A null format string or a null user falls through to the generic tip below.
            if(tipText != null && user != null){
                return String.format(tipText,user.getNickName());
            }
        }
        return ResourceUtils.getString(R.string.j7_);
    }
}
