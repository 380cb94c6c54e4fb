/*
 * Decides whether chat and chat images are permitted by combining a build flag, per-user fields
 * and IM login state. Outside the I18N build the current user may always chat. Images are allowed
 * only outside I18N, and only when both sides have the image flag set to 1.
 */
package com.ss.android.chat.utils;

import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.setting.CoreSettingKeys;

public class ChatPermissionUtils {
    public static boolean isCurrentUserChatEnable() {
        if (!AppConfig2.IS_I18N) return true;
        return isUserChatAllowed(GraphProvider.combinationGraph().provideIUserCenter().currentUser());
    }

    public static boolean needChangeText() {
        return AppConfig2.IS_I18N && !CoreSettingKeys.LIFT_CHAT_RESTRICTION.getValue();
    }

    private static boolean isChatImageEnabled(IUser user) {
        return user != null && user.getEnableChatImage() == 1;
    }

    /**
     * A user passes only when non-null, with disable flag 0 and a positive id, so an id of 0 or a
     * disable flag of 1 fails.
     */
    private static boolean isUserChatAllowed(IUser user) {
        if (user != null) {
            int disableChat = user.getDisableIchat();
            long userId = user.getId();
            return disableChat == 0 && userId > 0;
        }
        return false;
    }

    /**
     * 判断当前用户能否给她发图。
     */
    public static boolean enableChatImageWithHer(IUser her) {
        return !AppConfig2.IS_I18N && isChatImageEnabled(GraphProvider.combinationGraph().provideIUserCenter().currentUser()) && isChatImageEnabled(her);
    }

    /**
     * 判断当前用户和对方是否可以进行聊天
     *
     * @param her 聊天对方
     */
    public static boolean isEnableChatWithUser(IUser her) {
        // The peer is checked with the same rule in every build, while the current user is checked
        // only in I18N.
        return isCurrentUserChatEnable() && isUserChatAllowed(her) && GraphProvider.combinationGraph().provideIM().isLogin();
    }
}
