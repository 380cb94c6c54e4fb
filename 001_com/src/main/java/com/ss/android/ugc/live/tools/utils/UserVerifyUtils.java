/*
 * Decides which verification badge to show on a user's avatar. An honor-verification icon image
 * comes first, then a drawable chosen by account type, then no badge. addAvatarV and
 * addPendantAndV apply that choice to the head views.
 */
package com.ss.android.ugc.live.tools.utils;

import android.text.TextUtils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.core.widget.VHeadView;

public class UserVerifyUtils {

    public static ImageModel getSpVerify(IUser user) {
        if (user != null && user.getHonorVerify() != null) {
            return user.getHonorVerify().getIcon();
        }
        return null;
    }

    public static boolean isSpecialVerify(IUser user) {
        return user != null && user.getHonorVerify() != null && user.getHonorVerify().getIcon() != null;
    }

    /**
     * -1 means no badge. A user with a live room id above 0 gets none. Otherwise the checks run in
     * the order organization, enterprise, platform-verified, then a non-empty profession name, and
     * the first match decides.
     */
    public static int getAvatarVResId(IUser user) {
        int res = -1;
        if (user == null) {
            return res;
        }

        if (user.getLiveRoomId() > 0) {
            res = -1;
        } else if (user.isOrganizationAccount()) {
            res = R.drawable.cv4;
        } else if (user.isEnterpriseVerifiedAccount()) {
            res = R.drawable.cv0;
        } else if (user.isHotSoonVerified()) {
            res = R.drawable.cv2;
        } else if (!TextUtils.isEmpty(user.getProfessionName())) {
            res = R.drawable.xg;
        }
        return res;
    }

    public static void addPendantAndV(IUser user, LiveHeadView headView) {
        headView.showAvatarPendant(user.getMarketBorderDetail());
        addAvatarV(user, headView.getHeadView());
    }

    public static void addAvatarV(IUser user, VHeadView headView) {
        // The honor icon wins over any drawable badge; with no icon and -1 from getAvatarVResId,
        // the badge is turned off.
        if (isSpecialVerify(user)) {
            headView.setVByImageModel(getSpVerify(user));
            headView.setVAble(true);
        } else {
            int res = UserVerifyUtils.getAvatarVResId(user);
            if (res == -1) {
                headView.setVAble(false);
            } else {
                headView.setVResId(res);
                headView.setVAble(true);
            }
        }
    }
}
