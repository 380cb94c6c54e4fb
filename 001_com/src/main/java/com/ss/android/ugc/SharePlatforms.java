/*
 * Holds the fixed SharePlatform constants and a static, growable registry used to find a platform
 * by its key. string2SharePlatform scans the registry, which starts with all fifteen constants and
 * grows through addSharePlatform. getDetailStrongShareList turns the configured key order into at
 * most strongShareLimit available platforms, followed by the save action. ShareListProvider reads
 * these constants and the lookup to build its lists.
 */
package com.ss.android.ugc;

import android.text.TextUtils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.share.IShareItem;
import com.ss.android.ugc.core.model.share.ShareAction;
import com.ss.android.ugc.share.platform.SharePlatform;
import com.ss.android.ugc.share.setting.ShareSettingKeys;
import com.ss.android.ugc.share.sharelet.facebook.FacebookAppVideoSharelet;
import com.ss.android.ugc.share.sharelet.facebook.FacebookLiteSharelet;
import com.ss.android.ugc.share.sharelet.facebook.FacebookSdkSharelet;
import com.ss.android.ugc.share.sharelet.sms.SmsShareLet;
import com.ss.android.ugc.share.sharelet.common.FileShareLet;
import com.ss.android.ugc.share.sharelet.system.TextShareLet;
import com.ss.android.ugc.share.sharelet.h.TwitterShare;
import com.ss.android.ugc.share.sharelet.vk.VkShare;
import com.ss.android.ugc.share.sharelet.instagram.InstagramSharelet;
import com.ss.android.ugc.share.sharelet.whatsapp.WhatsappShare;
import com.ss.android.ugc.share.sharelet.whatsapp.WhatsappVideoShare;
import com.ss.android.ugc.share.sharelet.kakao.KakaoShareLet;
import com.ss.android.ugc.share.sharelet.line.LineShareLet;
import com.ss.android.ugc.share.sharelet.messenger.MessengerShareLet;
import com.ss.android.ugc.share.sharelet.youtube.YoutubeShareChannel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SharePlatforms {
    /**
     * These are shared single instances. ShareListProvider's remove calls and contains checks
     * match against exactly these objects.
     */
    public static final SharePlatform FACEBOOK = new SharePlatform(R.string.jiv, R.drawable.cr7, 0, "facebook", "facebook", new FacebookSdkSharelet());
    public static final SharePlatform FACEBOOK_LITE = new SharePlatform(R.string.jiw, R.drawable.cr7, 0, "facebook_lite", "facebook_lite", new FacebookLiteSharelet(), true);
    public static final SharePlatform FACEBOOK_STORY = new SharePlatform(R.string.chs, com.ss.android.ugc.share.R.drawable.icon_share_facebookstory, 0, "facebook_story", "facebook_story", new FacebookAppVideoSharelet(), true);
    public static final SharePlatform INS = new SharePlatform(R.string.jiy, R.drawable.crb, 0, "instagram", "ins", new InstagramSharelet(), true);
    public static final SharePlatform KAKAO = new SharePlatform(R.string.jiz, R.drawable.crc, 0, "kakaotalk", "kakao_talk", new KakaoShareLet(), true);
    public static final SharePlatform LINE = new SharePlatform(R.string.jj0, R.drawable.cre, 0, "line", "line", new LineShareLet(), true);
    public static final SharePlatform MESSENGER = new SharePlatform(R.string.jj1, R.drawable.crg, 0, "messenger", "messenger", new MessengerShareLet(), true);
    public static final SharePlatform SMS = new SharePlatform(R.string.jj3, R.drawable.crj, 0, "sms", "sms", new SmsShareLet(), true);
    public static final SharePlatform SYSTEM_IMAGE_SHARE = new SharePlatform(R.string.kt0, R.drawable.crk, 0, "more", "more_image", new FileShareLet());
    public static final SharePlatform SYSTEM_TEXT_SHARE = new SharePlatform(R.string.kt0, R.drawable.crk, 0, "more", "more", new TextShareLet());
    public static final SharePlatform TWITTER = new SharePlatform(R.string.jj4, R.drawable.crl, 0, "twitter", "twitter", new TwitterShare());
    public static final SharePlatform VK = new SharePlatform(R.string.jj9, R.drawable.crn, 0, "vk", "vk", new VkShare(), true);
    public static final SharePlatform WHATSAPP = new SharePlatform(R.string.jj6, R.drawable.cro, 0, "whatsapp", "whatsapp", new WhatsappShare(), true);
    public static final SharePlatform WHATSAPP_STORY = new SharePlatform(R.string.jj7, R.drawable.crp, 0, "whatsapp_story", "whatsapp_story", new WhatsappVideoShare(), true);
    public static final SharePlatform YOUTUBE = new SharePlatform(R.string.jj8, R.drawable.crq, 0, "youtube", "youtube", new YoutubeShareChannel());
    /**
     * The registry is a HashSet, so the lookup scan has no fixed iteration order.
     */
    private static Set<SharePlatform> sharePlatformSet = new HashSet(Arrays.asList(new SharePlatform[]{FACEBOOK, WHATSAPP, WHATSAPP_STORY, INS, KAKAO, LINE, MESSENGER, TWITTER, YOUTUBE, FACEBOOK_LITE, FACEBOOK_STORY, VK, SYSTEM_TEXT_SHARE, SYSTEM_IMAGE_SHARE, SMS}));
    // Maximum number of platforms shown before the save action
    private static int strongShareLimit = 3;

    /**
     * Returns the live set, not a copy, so changes made by a caller affect later lookups.
     */
    public static Set<SharePlatform> getSharePlatformSet() {
        return sharePlatformSet;
    }

    public static List<IShareItem> getDetailStrongShareList() {
        List<IShareItem> list = new ArrayList();
        String[] details = ShareSettingKeys.SHARE_PLATFORM_ORDER.getValue();
        // With no setting, the result is INS, WHATSAPP, FACEBOOK, then SAVE, and availability is
        // not checked.
        if (details == null || details.length == 0) {
            list.add(INS);
            list.add(WHATSAPP);
            list.add(FACEBOOK);
            list.add(ShareAction.SAVE);
            return list;
        }
        int count = 0;
        for (String str : details) {
            SharePlatform platForm = string2SharePlatform(str);
            // Every configured entry must have an available sharelet here, even when
            // isNeedInstallToShow is false.
            if (platForm != null && platForm.getSharelet().isAvailable()) {
                list.add(platForm);
                count++;
                // The count rises only for accepted entries, so unknown or unavailable keys do not
                // use up slots. For example, [ins, bogus, whatsapp, facebook, twitter] with all of
                // them available gives ins, whatsapp, facebook, then SAVE.
                if (count == strongShareLimit) {
                    break;
                }
            }
        }
        list.add(ShareAction.SAVE);
        return list;
    }

    /**
     * Lets ShareListProvider register platforms built from system configs, so string2SharePlatform
     * can resolve their keys.
     */
    public static void addSharePlatform(SharePlatform platform) {
        sharePlatformSet.add(platform);
    }

    /**
     * Scans the registry and returns the first entry whose key matches, or null when none does.
     * TextUtils.equals treats two nulls as equal, so a null key matches an entry whose key is
     * null.
     */
    public static SharePlatform string2SharePlatform(String key) {
        SharePlatform result = null;
        for (SharePlatform p : getSharePlatformSet()) {
            if (TextUtils.equals(p.getKey(), key)) {
                result = p;
                break;
            }
        }
        return result;
    }
}
