/*
 * Helpers for the profile's verification badge, gift rank and fans-rank page. Verification is
 * derived from the user's flags in a fixed priority order, either as an identity number matched by
 * the isIdentity methods or as a drawable. The gift rank prefers getTopFansWeekly and falls back
 * to getTopFans. getRoomFansH5 builds either a formatted web URL or a wrapped webview link,
 * depending on AppConfig2.IS_I18N.
 */
package com.ss.android.ugc.live.profile.userprofilev2.util;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bytedance.android.livesdkapi.TTLiveSDK;
import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ALogWrapper;
import com.ss.android.ugc.core.commerce.ICommerceService;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.config.ApiConstants;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.TimeFormatUtils;
import com.ss.android.ugc.core.widget.HSImageView;

import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class UserRankUtils {

    /**
     * Takes the user id, the enter_from value and the room id in that order. It is used only in
     * the IS_I18N branch of getRoomFansH5.
     */
    private static final String RANK_URL_FORMAT = ApiConstants.API_URL_PREFIX_I
            + "/hotsoon/in_app/user/%d/rank/fans_v3/?hide_nav_bar=1&enter_from=%s&room_id=%d";

    /**
     * Computed once, when the class loads, from 32 dp using the app context, so ResourceUtils
     * needs a context by the first use of this class.
     */
    private static final int AVATAR_SIZE = (int) UIUtils.dip2Px(ResourceUtils.getContext(), 32);

    /**
     * These values match getVerifyIdentity: 1 here, 2 for enterprise, 3 for Huoshan and 4 for
     * profession.
     */
    public static boolean isIdentityOrg(int identity) {
        return identity == 1;
    }

    public static boolean isIdentityEnterprise(int identity) {
        return identity == 2;
    }

    public static boolean isIdentityHuoshan(int identity) {
        return identity == 3;
    }

    public static boolean isIdentityProfession(int identity) {
        return identity == 4;
    }

    /**
     * Returns null when the user is null or both lists are null or empty, so callers must check
     * the result.
     */
    public static List<User> getGiftRankList(IUser user) {
        List<User> giftRankList = null;
        if(user != null) {
            if (user.getTopFansWeekly() != null && !user.getTopFansWeekly().isEmpty()) {
                giftRankList = user.getTopFansWeekly();
            } else if (user.getTopFans() != null && !user.getTopFans().isEmpty()) {
                giftRankList = user.getTopFans();
            }
        }

        return giftRankList;
    }

    /**
     * Checks run in priority order: org binding, then the enterprise flags, then
     * isHotSoonVerified, then a profession name. For example, a user bound to both an org and an
     * enterprise gets 1. A null user or one with no flag gets -1.
     */
    public static int getVerifyIdentity(IUser user){
        int identity = -1;

        if(user != null) {
            if (user.isBindOrg()) {
                identity = 1;
            } else {
                if (user.isBindEnt() || user.isEnterpriseVerifiedAccount()) {
                    identity = 2;
                } else if (user.isHotSoonVerified()) {
                    identity = 3;
                } else if (!TextUtils.isEmpty(user.getProfessionName())) {
                    identity = 4;
                }
            }
        }
        return identity;
    }

    /**
     * Uses the same priority as getVerifyIdentity, so identities 1 to 4 map to cv5, cv1, cv3 and
     * xg. -1 means no badge.
     */
    public static int getVerifyResId(IUser user) {
        int icon = -1;

        if(user != null) {
            if (user.isBindOrg()) {//机构认证
                icon = R.drawable.cv5;
            } else {
                if (user.isBindEnt() || user.isEnterpriseVerifiedAccount()) {//企业认证
                    icon = R.drawable.cv1;
                } else if (user.isHotSoonVerified()) {//明星KOL
                    icon = R.drawable.cv3;
                } else if (!TextUtils.isEmpty(user.getProfessionName())) {//职业简介
                    icon = R.drawable.xg;
                }
            }
        }

        return icon;
    }

    /**
     * Unlike getVerifyResId, enterprise is checked before organization, and the account-type flags
     * replace the bind flags. A user that is both gets cv1 here.
     */
    public static int getVerifyResIdV2(IUser user) {
        int icon = -1;

        if(user != null) {
            if (user.isEntAccount()) {//企业认证
                icon = R.drawable.cv1;
            } else if (user.isOrganizationAccount()) {//机构认证
                icon = R.drawable.cv5;
            } else if (user.isHotSoonVerified()) {//明星KOL
                icon = R.drawable.cv3;
            } else if (!TextUtils.isEmpty(user.getProfessionName())) {//职业简介
                icon = R.drawable.xg;
            }
        }

        return icon;
    }

    /**
     * Joins, with no separator, the commerce service's account name and then either entName or,
     * when entName is empty, the service's default text. For example, "A" and "B" give "AB".
     * Without a service, the result is just entName or "".
     */
    public static String getDisplayEntName(String entName) {
        StringBuilder nameBuilder = new StringBuilder();
        ICommerceService commerceService = GraphProvider.combinationGraph().provideICommerceService();
        if (commerceService != null && !TextUtils.isEmpty(commerceService.getEnterpriseAccountName())) {
            nameBuilder.append(commerceService.getEnterpriseAccountName());
        }
        if (!TextUtils.isEmpty(entName)) {
            nameBuilder.append(entName);
        } else {
            if (commerceService != null && !TextUtils.isEmpty(commerceService.getEnterpriseAccountDefaultText())) {
                nameBuilder.append(commerceService.getEnterpriseAccountDefaultText());
            }
        }
        return nameBuilder.toString();
    }

    /**
     * Uses the same fallback as getGiftRankList; the size checks repeat the isEmpty checks, so the
     * result is true exactly when getGiftRankList would return a non-empty list.
     */
    public static boolean showGiftRankList(IUser user) {
        boolean ret = false;
        if(user != null) {
            if (user.getTopFansWeekly() != null && !user.getTopFansWeekly().isEmpty()) {
                ret = (user.getTopFansWeekly().size() > 0);
            } else if (user.getTopFans() != null && !user.getTopFans().isEmpty()) {
                ret = (user.getTopFans().size() > 0);
            }
        }

        return ret;
    }

    /**
     * Both arrays need at least rankList.size() entries, or indexing throws. Views past the list's
     * size keep their current visibility, and a null list changes nothing.
     */
    public static void setGiftRankIcon(HSImageView[] avatars, ImageView[] icons, List<User> rankList) {
        if(rankList != null) {
            for (int i = 0; i < rankList.size(); i++) {
                ImageModel avatarThumb = rankList.get(i).getAvatarThumb();

                //更新头像和标签
                FrescoImages.bindAvatar(avatars[i], avatarThumb, AVATAR_SIZE, AVATAR_SIZE);
                avatars[i].setVisibility(View.VISIBLE);
                icons[i].setVisibility(View.VISIBLE);
            }
        }
    }


    public static String getRoomFansH5(long uid, String enterFrom, long roomId) {
        if (AppConfig2.IS_I18N) {
            // Formats with the default locale, filling the placeholders of RANK_URL_FORMAT.
            return TimeFormatUtils.format(Locale.getDefault(),
                    RANK_URL_FORMAT, uid, enterFrom, roomId);
        } else {
            String baseUrl = "";
            // When the live service is absent, or the setting is empty, baseUrl stays empty and
            // the fallback below is used.
            if (TTLiveSDK.getLiveService() != null) {
                 baseUrl = TTLiveSDK.getLiveService().getLiveSettingValue("profileAudienceRankListUrl", "");
            }
            if (TextUtils.isEmpty(baseUrl)) {
                baseUrl = "https://rank.example/falcon/page/anchor_contribution/index.html?__live_platform__=webcast";
            }
            String fullUrl = baseUrl;
            // Each parameter is appended only if the base URL lacks it, so values already in the
            // setting win. user_id and room_id are also skipped when zero. For example, a base
            // that already has hide_nav_bar, with uid 5 and roomId 0, gets only user_id=5 and
            // enter_from added.
            Set<String> paramNameSet = Uri.parse(baseUrl).getQueryParameterNames();
            if (paramNameSet != null) {
                Uri originUri = Uri.parse(baseUrl);
                Uri.Builder uriBuilder = originUri.buildUpon();
                if (!paramNameSet.contains("hide_nav_bar")) {
                    uriBuilder.appendQueryParameter("hide_nav_bar", String.valueOf(1));
                }
                if (!paramNameSet.contains("user_id") && uid != 0) {
                    uriBuilder.appendQueryParameter("user_id", String.valueOf(uid));
                }
                if (!paramNameSet.contains("enter_from")) {
                    // A null enterFrom is sent as an empty value, not omitted.
                    uriBuilder.appendQueryParameter("enter_from", enterFrom == null ? "" : enterFrom);
                }
                if (!paramNameSet.contains("room_id") && roomId != 0) {
                    uriBuilder.appendQueryParameter("room_id", String.valueOf(roomId));
                }
                fullUrl = uriBuilder.build().toString();
            }

            String url = "";
            try {
                // The complete URL is percent-encoded so it can travel as the single url parameter
                // of the webview link.
                url = URLEncoder.encode(fullUrl, "UTF-8");
            } catch (Exception e) {
                // On failure url stays empty, so the unwrapped fullUrl is returned instead of the
                // webview link.
                ALogWrapper.error("encode_fail", baseUrl);
            }
            if (!TextUtils.isEmpty(url)) {
                fullUrl = "sslocal://webcast_webview?url=" + url;
            }
            return fullUrl;
        }
    }

}
