/*
 * Builds ordered lists of share targets for different screens. The order comes from the
 * SHARE_PLATFORM_ORDER setting, with Facebook then Twitter used when that setting is null or
 * empty. Each configured key is resolved through SharePlatforms.string2SharePlatform. A platform
 * that needs an installed app is kept only when its sharelet reports it is available. Each list
 * method then removes a different set of platforms, and createShareList can also append system
 * platforms and the text share. One instance is created lazily and shared.
 */
package com.ss.android.ugc;

import com.ss.android.ugc.core.model.share.IShareItem;
import com.ss.android.ugc.share.AppInstallUtils;
import com.ss.android.ugc.share.model.SharePlatformConfig;
import com.ss.android.ugc.share.platform.SharePlatform;
import com.ss.android.ugc.share.setting.ShareSettingKeys;

import java.util.ArrayList;
import java.util.List;

public class ShareListProvider {
    private static ShareListProvider instance;

    /**
     * The lock is taken only while instance is still null, and the check is repeated inside it so
     * only one object is created.
     */
    public static ShareListProvider getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (ShareListProvider.class) {
            if (instance == null) {
                instance = new ShareListProvider();
            }
        }
        return instance;
    }

    /**
     * Checks four fixed candidates in this order and keeps those whose sharelet reports it is
     * available. isNeedInstallToShow plays no part here.
     */
    public List<IShareItem> getVideoSharePlateform() {
        List sharePlatforms = new ArrayList();
        sharePlatforms.add(SharePlatforms.WHATSAPP);
        sharePlatforms.add(SharePlatforms.MESSENGER);
        sharePlatforms.add(SharePlatforms.INS);
        sharePlatforms.add(SharePlatforms.SYSTEM_TEXT_SHARE);
        List<IShareItem> shareList = new ArrayList();
        // The raw list is cast so the loop can read each entry as a SharePlatform.
        for (SharePlatform sharePlatform : (List<SharePlatform>) sharePlatforms) {
            if (sharePlatform.getSharelet().isAvailable()) {
                shareList.add(sharePlatform);
            }
        }
        return shareList;
    }

    public List<IShareItem> createShareListInHashTag() {
        List<IShareItem> shareList = new ArrayList();
        List<SharePlatform> platforms = new ArrayList();
        String[] platformList = ShareSettingKeys.SHARE_PLATFORM_ORDER.getValue();
        if (platformList == null || platformList.length == 0) {
            addDefaultPlatforms(platforms);
        } else {
            for (String platform : platformList) {
                SharePlatform plat = SharePlatforms.string2SharePlatform(platform);
                // A key is kept when it resolves and either does not need an install, or has a
                // non-null, available sharelet. For example, an unknown key resolves to null and
                // is dropped, and "instagram" is dropped when its sharelet is unavailable.
                if (plat != null && (!plat.isNeedInstallToShow() || (plat.getSharelet() != null && plat.getSharelet().isAvailable()))) {
                    platforms.add(plat);
                }
            }
        }
        // These removals run after the list is built, so these four platforms never appear even
        // when configured. On the default path the removals change nothing.
        platforms.remove(SharePlatforms.INS);
        platforms.remove(SharePlatforms.YOUTUBE);
        platforms.remove(SharePlatforms.WHATSAPP_STORY);
        platforms.remove(SharePlatforms.FACEBOOK_STORY);
        shareList.addAll(platforms);
        // Returns a fresh copy, so callers can change it freely.
        return new ArrayList(shareList);
    }

    private void addDefaultPlatforms(List<SharePlatform> shareList) {
        shareList.add(SharePlatforms.FACEBOOK);
        shareList.add(SharePlatforms.TWITTER);
    }

    /**
     * Each system config that AppInstallUtils approves is turned into a platform, appended, and
     * also registered in the SharePlatforms registry, so later key lookups can find it.
     */
    private void addSystemPlatforms(List<SharePlatform> shareList) {
        SharePlatformConfig[] systemConfigs = ShareSettingKeys.SYSTEM_SHAREPLATFORM_LIST.getValue();
        if (systemConfigs != null && systemConfigs.length > 0) {
            for (SharePlatformConfig systemConfig : systemConfigs) {
                if (AppInstallUtils.shouldShowSharePlatform(systemConfig)) {
                    SharePlatform platform = systemConfig.toSharePlatform();
                    shareList.add(platform);
                    SharePlatforms.addSharePlatform(platform);
                }
            }
        }
    }

    public List<IShareItem> createShareList(boolean fromAweme) {
        List<IShareItem> shareList = new ArrayList();
        List<SharePlatform> platforms = new ArrayList();
        String[] platformList = ShareSettingKeys.SHARE_PLATFORM_ORDER.getValue();
        // "more" in the configured order is not placed in sequence; the system share is appended last instead
        boolean hasMore = false;
        if (platformList == null || platformList.length == 0) {
            addDefaultPlatforms(platforms);
        } else {
            for (String platform : platformList) {
                // "more" is not resolved as a platform; it only sets the flag.
                if ("more".equals(platform)) {
                    hasMore = true;
                } else if (!fromAweme || !platform.equals("facebook_story")) {
                    SharePlatform plat = SharePlatforms.string2SharePlatform(platform);
                    if (plat != null && (!plat.isNeedInstallToShow() || (plat.getSharelet() != null && plat.getSharelet().isAvailable()))) {
                        platforms.add(plat);
                    }
                }
            }
        }
        // The fromAweme case also drops MESSENGER, unlike createShareListInHashTag.
        if (fromAweme) {
            platforms.remove(SharePlatforms.INS);
            platforms.remove(SharePlatforms.YOUTUBE);
            platforms.remove(SharePlatforms.MESSENGER);
            platforms.remove(SharePlatforms.WHATSAPP_STORY);
            platforms.remove(SharePlatforms.FACEBOOK_STORY);
        }
        // System platforms are added after the configured ones, and only when not fromAweme.
        if (!fromAweme) {
            addSystemPlatforms(platforms);
        }
        shareList.addAll(platforms);
        if (hasMore) {
            // Example: with the order ["whatsapp","more","twitter"] and fromAweme true, the result
            // is WHATSAPP (if available), then TWITTER, then SYSTEM_TEXT_SHARE. The default path
            // never sets hasMore.
            shareList.add(SharePlatforms.SYSTEM_TEXT_SHARE);
        }
        return new ArrayList(shareList);
    }
}
