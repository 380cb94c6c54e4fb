/*
 * Supplies request values for the ad SDK: an advertising id, a compressed header-bidding payload
 * and an optional user agent. The id and user agent are read first from shared preferences when
 * the SYMPHONY_PARAMS_CACHE setting is on. If the cached value is empty, they fall back to a live
 * lookup. The header-bidding string goes through the gzip and toBase64 helpers. getHBInfo and
 * getAdUserAgent swallow exceptions and return null.
 */
package com.ss.android.ugc.live.feed.symphony;

import android.app.Application;
import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.ad.symphony.AdSDK;
import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.network.useragent.NetworkUserAgent;
import com.ss.android.ugc.live.ad.ImagePlaceholderProvider;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.thermometer.annotation.MeasureFunction;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.util.zip.GZIPOutputStream;

public class SymphonyInfoProviderImpl implements FeedSymphony {

    @Override
    @MeasureFunction(message = "getGaid", tag = "launch-profile")
    public String getGaid() {
        final Application application = GraphProvider.combinationGraph().application();
        String gaid = "";
        if (SettingKeys2.SYMPHONY_PARAMS_CACHE.getValue()) {
            final SharedPrefHelper sharedPrefHelper = SharedPrefHelper.from(application);
            gaid = sharedPrefHelper.getString("symphony_gaid", "");
        }

        if (TextUtils.isEmpty(gaid)) {
            gaid = ImagePlaceholderProvider.AdViewHelper.getGaid(application);
        }

        return gaid;
    }

    @Override
    @MeasureFunction(message = "getHBInfo", tag = "launch-profile")
    public String getHBInfo() {
        String result = null;
        try {
            String hbInfo;
            PreloadConfig2 config = SettingKeys2.SYMPHONY_SDK_CONFIG.getValue();
            // A missing SDK config counts as allowing cached preload data, matching
            // PreloadConfig2's default of true.
            final boolean enableCacheConfig = config == null || config.isEnablePreloadWhileHB();
            hbInfo = AdSDK.getInstance().getNativeAdManager().getHeaderBiddingInfoByScene("hb_vigo", enableCacheConfig);
            // An empty payload makes gzip return null, and toBase64 then returns null as well; any
            // exception also leaves the result null.
            result = toBase64(gzip(hbInfo));
        } catch (Exception e) {}

        return result;
    }

    @Override
    @MeasureFunction(message = "getAdUserAgent", tag = "launch-profile")
    public String getAdUserAgent() {
        boolean adUserAgent = SettingKeys2.FEED_WITH_AD_USER_AGENT.getValue();

        try {
            // With the setting off, the method returns null, so callers must handle a missing user
            // agent.
            if (!adUserAgent) {
                return null;
            }

            final Application application = GraphProvider.combinationGraph().application();
            String ua = "";
            if (SettingKeys2.SYMPHONY_PARAMS_CACHE.getValue()) {
                final SharedPrefHelper sharedPrefHelper = SharedPrefHelper.from(application);
                ua = sharedPrefHelper.getString("symphony_ua", "");
            }

            if (TextUtils.isEmpty(ua)) {
                ua = NetworkUserAgent.generateTrackingUserAgent(GraphProvider.combinationGraph().context());
            }

            // Optional UTF-8 URL-encoding; spaces become plus signs and slashes become %2F.
            if (SettingKeys2.FEED_UA_ENCODE.getValue()) {
                ua = URLEncoder.encode(ua, "UTF-8");
            }

            return ua;
        } catch (Throwable t){}

        return null;
    }

    @MeasureFunction(message = "base64", tag = "launch-profile")
    private String toBase64(byte[] data) {
        if (data == null) return null;
        // Base64.DEFAULT inserts line breaks every 76 characters and adds a trailing newline.
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    @MeasureFunction(message = "gzip", tag = "launch-profile")
    private byte[] gzip(String data) {
        if (TextUtils.isEmpty(data)) return null;
        ByteArrayOutputStream bos;
        GZIPOutputStream gzip;

        byte[] out;

        try {
            bos = new ByteArrayOutputStream();
            gzip = new GZIPOutputStream(bos);
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            gzip.write(data.getBytes());
            gzip.close();
            out = bos.toByteArray();
            bos.flush();
            bos.close();
        } catch (Exception e) {
            // If compression fails, the raw uncompressed bytes are returned and still get
            // Base64-encoded by the caller.
            out = data.getBytes();
        }

        return out;
    }
}
