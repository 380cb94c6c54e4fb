/*
 * Decides which login options to offer and splits them into a high-priority group and a
 * low-priority group. Both groups start from built-in defaults or from the LOGIN_PRIORITY setting.
 * filterPlatforms then renames setting aliases to canonical keys and drops any option whose
 * prerequisite is missing, such as an uninstalled third-party app or an empty country-code list.
 * getLoginPlatform stores its scene in a static field before filtering because the visitor check
 * reads the scene from there.
 */
package com.ss.android.ugc.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.model.account.CountryCode;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.livemobile.store.LastLoginStore;
import com.ss.android.ugc.login.model.PlatformGroups;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoginPlatforms {
    /**
     * Default low-priority group, used unless the setting supplies a non-empty low list.
     */
    private static final List<String> allPlatforms = Arrays.asList("google", "phone", "instagram", "email", "twitter", "vk", "line", "kakaotalk", "username");
    private static final List<String> facebookPlatforms = Arrays.asList("facebook");
    /**
     * Scene from the latest getLoginPlatform call; only the visitor availability check reads it.
     */
    private static int loginScene = 0;

    /**
     * Returns a two-element array: index 0 holds the high group and index 1 the low group.
     */
    public static List<String>[] getLoginPlatform(int loginScene) {
        LoginPlatforms.loginScene = loginScene;
        // Copies are needed because filterPlatforms and the Facebook swap below change the lists
        // in place, and the fixed-size Arrays.asList defaults would throw on clear or add.
        List<String> high = new ArrayList<>(facebookPlatforms);
        List<String> low = new ArrayList<>(allPlatforms);
        PlatformGroups groups = LoginSettings.LOGIN_PRIORITY.getValue();
        if (groups != null) {
            if (Lists.notEmpty(groups.high)) {
                high = new ArrayList<>(groups.high);
            }
            if (Lists.notEmpty(groups.low)) {
                low = new ArrayList<>(groups.low);
            }
        }
        // Filtering can leave high empty, for example when every configured key is unknown, so the
        // Facebook default is put back; it is not filtered again because facebook always counts as
        // available.
        filterPlatforms(high);
        if (Lists.isEmpty(high)) {
            high = new ArrayList<>(facebookPlatforms);
        }

        // Without the Facebook app installed, Google may take Facebook's place as the primary option.
        if (high.size() == 1 && TextUtils.equals(high.get(0), "facebook") && !isAppInstalled("com.facebook.katana")
                && LoginSettings.REPLACE_FB_BY_GOOGLE.getValue()) {
            high.remove("facebook");
            high.add(0, "google");
            if (!low.contains("facebook")) {
                low.add(0, "facebook");
            }
            low.remove("google");
        }
        // Runs before low is filtered, so high's normalized names are compared with low's names as
        // configured.
        low.removeAll(high);

        filterPlatforms(low);

        return new List[]{high, low};
    }

    /**
     * Keeps the order, stores the normalized name of each kept entry and changes the caller's list
     * object instead of returning a new one.
     */
    private static void filterPlatforms(List<String> platforms) {
        List<String> availablePlatform = new ArrayList<>();
        for (String platform : platforms) {
            String normalizeName = normalizePlatformName(platform);
            if (isPlatformAvailable(normalizeName)) {
                availablePlatform.add(normalizeName);
            }
        }
        platforms.clear();
        platforms.addAll(availablePlatform);
    }

    // Maps alternative platform keys from settings to the canonical ones.
    private static String normalizePlatformName(String platform) {
        // Null and unknown names pass through unchanged, and isPlatformAvailable then rejects
        // them.
        if (platform != null) {
            switch (platform) {
                case "kakao_talk":
                    platform = "kakaotalk";
                    break;
                case "mobile":
                    platform = "phone";
                    break;
                case "ins":
                    platform = "instagram";
                    break;
                case "username_password":
                    platform = "username";
                    break;
            }
        }
        return platform;
    }

    private static boolean isPlatformAvailable(String platform) {
        if (TextUtils.isEmpty(platform)) {
            return false;
        }
        switch (platform) {
            case "facebook":
            case "google":
            case "email":
            case "naver":
                return true;
            case "phone":
                // Phone login needs at least one country code from the settings.
                CountryCode[] codes = CoreSettingKeys.COUNTRY_CODE_LIST.getValue();
                return codes != null && codes.length > 0;
            case "instagram":
                return isInstagramInstalled();
            case "twitter":
                return isAppInstalled("com.twitter.android");
            case "line":
                return isAppInstalled("jp.naver.line.android");
            case "kakaotalk":
                return isAppInstalled("com.kakao.talk");
            case "vk":
                return isAppInstalled("com.vkontakte.android");
            case "username":
                return AppConfig2.IS_FG;
            case "visitor":
                return isVisitorPlatformAvailable(loginScene);
            default:
                return false;
        }
    }

    private static boolean isInstagramInstalled() {
        Context context = com.ss.android.ugc.core.di.GraphProvider.depends().context();
        if (!isAppInstalled("com.instagram.android")) {
            return false;
        }
        final Intent intent;
        intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.setPackage("com.instagram.android");
        List resInfo = ActivityQueryHelper.queryActivities(context.getPackageManager(), intent, 0);
        return resInfo != null && !resInfo.isEmpty();
    }

    /**
     * An app counts as installed when getApplicationInfo succeeds; NameNotFoundException means it
     * is not installed.
     */
    private static boolean isAppInstalled(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            try {
                com.ss.android.ugc.core.di.GraphProvider.combinationGraph().context()
                        .getPackageManager().getApplicationInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }


    /**
     * Visitor login is offered only while no visitor account has been bound, and only in the
     * listed scenes; any other scene value returns false.
     */
    private static boolean isVisitorPlatformAvailable(int loginScene) {
        if (LastLoginStore.VISITOR_HAS_BINDED.getValue()) {
            return false;
        }
        return loginScene == 1 ||
                loginScene == 3 ||
                loginScene == 2 ||
                loginScene == 13 ||
                loginScene == 4 ||
                loginScene == 33;


    }
}
