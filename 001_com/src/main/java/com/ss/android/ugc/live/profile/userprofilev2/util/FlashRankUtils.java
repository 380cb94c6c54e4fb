/*
 * Reads a user's flash contribution rank and combines it with the gift rank into one display
 * state. The jump URL and user list getters tolerate a null user or a null rank struct, returning
 * an empty string or an empty list in that case. getShowRankState uses the private user-list check
 * together with UserRankUtils.showGiftRankList to decide which ranks the profile shows.
 */
package com.ss.android.ugc.live.profile.userprofilev2.util;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;

import java.util.ArrayList;
import java.util.List;

public class FlashRankUtils {

    private static boolean hasFlashRankUsers(IUser user) {
        // A rank struct with an empty user list counts as no flash rank.
        if (user != null
                && user.getFlashContributeRankStruct() != null
                && !Lists.isEmpty(user.getFlashContributeRankStruct().getUserInfos())) {
            return true;
        }

        return false;
    }

    public static String getFlashRankJumpUrl(IUser user) {
        String url = "";

        if (user != null
                && user.getFlashContributeRankStruct() != null) {
            url = user.getFlashContributeRankStruct().getUrl();
        }

        return url;
    }

    public static List<User> getFlashRankUserList(IUser user) {
        List<User> userList = new ArrayList<>();

        if (user != null
                && user.getFlashContributeRankStruct() != null) {
            // Whatever the struct returns replaces the empty default.
            userList = user.getFlashContributeRankStruct().getUserInfos();
        }

        return userList;
    }

    // 10: both ranks, 3: gift rank only, 8: flash rank only, -1: none
    public static int getShowRankState(IUser user) {
        // For example, a user with weekly top fans but an empty flash user list gives hasBoomRank
        // true and hasFlashRank false, so the result is 3.
        boolean hasBoomRank = UserRankUtils.showGiftRankList(user);
        boolean hasFlashRank = hasFlashRankUsers(user);

        if (hasFlashRank && hasBoomRank) {
            return 10;
        } else if (hasBoomRank) {
            return 3;
        } else if (hasFlashRank) {
            return 8;
        } else {
            return -1;
        }
    }
}
