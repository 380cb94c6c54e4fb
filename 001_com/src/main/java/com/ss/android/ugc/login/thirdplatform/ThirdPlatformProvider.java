/*
 * Maps platform name strings to numeric-string platform ids and to AuthSdk implementations, both
 * keyed by the same eight names: facebook, google, kakaotalk, twitter, line, vk, naver and
 * instagram. getPlatformId is static and tolerates unknown or empty names. provideAuthSDK builds a
 * new SDK object on every call from AppConfig2 constants and, for four platforms, from the
 * application context in the dependency graph.
 */
package com.ss.android.ugc.login.thirdplatform;

import android.text.TextUtils;

import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.login.auth.AuthSdk;
import com.ss.android.ugc.login.thirdplatform.facebook.FacebookAuth;
import com.ss.android.ugc.login.thirdplatform.google.GoogleAuth;
import com.ss.android.ugc.login.thirdplatform.twitter.TwitterAuth;
import com.ss.android.ugc.login.thirdplatform.vk.VkAuth;
import com.ss.android.ugc.login.thirdplatform.naver.NaverAuth;
import com.ss.android.ugc.login.thirdplatform.ins.InsLogin;
import com.ss.android.ugc.login.thirdplatform.kakao.KakaoTalkAuth;
import com.ss.android.ugc.login.thirdplatform.line.LineAuth;

public class ThirdPlatformProvider {

    /**
     * Returns null for a null or empty name and for any name outside the eight cases; for example
     * "vk" yields "330", while "Facebook" with a capital yields null because the switch matches
     * case-sensitively.
     */
    public static String getPlatformId(String platform) {
        String platformId = null;
        // The guard is needed because a switch on a null String throws NullPointerException.
        if (!TextUtils.isEmpty(platform)) {
            switch (platform) {
                case "facebook":
                    platformId = "86";
                    break;
                case "google":
                    platformId = "89";
                    break;
                case "kakaotalk":
                    platformId = "213";
                    break;
                case "twitter":
                    platformId = "88";
                    break;
                case "line":
                    platformId = "212";
                    break;
                case "vk":
                    platformId = "330";
                    break;
                case "naver":
                    platformId = "352";
                    break;
                case "instagram":
                    platformId = "413";
                    break;
                default:
                    break;
            }
        }
        return platformId;
    }

    /**
     * Unlike getPlatformId, a null platform throws NullPointerException from the String switch and
     * an unknown one throws IllegalArgumentException, so callers must pass one of the eight names.
     * Each call builds a fresh instance, and FacebookAuth's constructor initializes the Facebook
     * SDK, so each facebook call repeats that step.
     */
    public AuthSdk provideAuthSDK(String platform) {
        switch (platform) {
            case "google":
                return new GoogleAuth(AppConfig2.GOOGLE_APP_ID);
            case "facebook":
                return new FacebookAuth(GraphProvider.combinationGraph().context(),
                    AppConfig2.FACEBOOK_APP_ID);
            case "twitter":
                return new TwitterAuth(GraphProvider.combinationGraph().context(),
                    AppConfig2.TWITTER_APP_ID,
                    AppConfig2.TWITTER_APP_SECRET);
            case "vk":
                return new VkAuth(GraphProvider.combinationGraph().context(),
                    AppConfig2.VK_APP_ID,
                    AppConfig2.VK_APP_SECRET);
            case "naver":
                return new NaverAuth(GraphProvider.combinationGraph().context(),
                    AppConfig2.NAVER_APP_ID,
                    AppConfig2.NAVER_APP_SECRET);
            case "kakaotalk":
                return new KakaoTalkAuth();
            case "line":
                return new LineAuth(AppConfig2.LINE_APP_ID);
            case "instagram":
                return new InsLogin(AppConfig2.INS_APP_ID);
            default:
                throw new IllegalArgumentException("app don't support this platform");

        }
    }

}
