/*
 * Fills ad tracking URLs with device and request values, and sends banner click and show events to
 * the client-side ad tracker. getTrackUrls walks each URL and replaces known double-underscore
 * macros with device id, hashed openudid, hashed MAC, Android ID, local IPv4, timestamp and
 * location values; macros with no usable value stay in the URL. Five of the nine replacements sit
 * in their own try block, so one failing lookup does not stop the rest of that URL.
 * sendBannerTrackUrl builds an event for a banner, preferring its ad's id and log extra, and hands
 * the banner's click or show tracking URLs to the tracker.
 */
package com.ss.android.ugc.live.tools.utils;

import android.content.Context;
import android.location.Address;
import android.provider.Settings;
import android.text.TextUtils;

import com.bytedance.common.utility.DigestUtils;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.applog.NetUtil;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.ad.SSAdEventData;
import com.ss.android.ugc.core.model.banner.FeedBanner;
import com.ss.android.ugc.core.utils.AppUtilsHelper;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.adtrackerapi.C2SAdTracker;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TrackUrlUtils {
    private static String getTimestamp() {
        // Multiplies milliseconds by 1000, so the value is in microseconds; for example, 1500 ms
        // becomes "1500000".
        return String.valueOf(System.currentTimeMillis() * 1000);
    }

    private static String getAndroidId() {
        String id = Settings.Secure.getString(ResourceUtils.getContext().getContentResolver(), "android_id");
        // A missing ID is substituted as the literal text "null" rather than left empty.
        return TextUtils.isEmpty(id) ? "null" : id;
    }

    private static String getLbsLocation() {
        Address location = GraphProvider.combinationGraph().provideILocation().getAddress();
        if (location == null) {
            return "";
        }

        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setDecimalSeparator('.');
        DecimalFormat format = new DecimalFormat("#.000000", symbols);
        String longitude = format.format(location.getLongitude());
        String latitude = format.format(location.getLatitude());
        // Coordinates use a '.' separator and six decimals; latitude 39.9 and longitude 116.4 give
        // "39.900000x-116.400000x100.0".
        return latitude + "x-" + longitude + "x" + 100.0;
    }

    private static String getGeoLocation() {
        Address location = GraphProvider.combinationGraph().provideILocation().getAddress();
        if (location == null) {
            return "";
        }

        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setDecimalSeparator('.');
        // Same layout as the LBS value but rounded to one decimal, for example
        // "39.9x-116.4x100.0".
        DecimalFormat format = new DecimalFormat("#.0", symbols);
        String longitude = format.format(location.getLongitude());
        String latitude = format.format(location.getLatitude());
        return latitude + "x-" + longitude + "x" + 100.0;
    }

    private static String getMacAddressMd5() {
        String macAddress = null;
        try {
            InetAddress inetAddress = getLocalIpAddress();
            // The hardware address comes from the interface that owns the first non-loopback IPv4
            // address; a missing address or interface ends in an exception that is caught, which
            // gives an empty result.
            NetworkInterface netInterface = NetworkInterface.getByInetAddress(inetAddress);
            byte[] addressBytes = netInterface.getHardwareAddress();

            StringBuffer addressStr = new StringBuffer();
            for (int i = 0; i < addressBytes.length; i++) {
                if (i != 0) {
                    addressStr.append(':');
                }
                String byteStr = Integer.toHexString(addressBytes[i] & 0xFF);
                // Pads single hex digits with a leading zero, since 0 + byteStr concatenates;
                // bytes 0x0A and 0xFF give "0a:ff", uppercased below to "0A:FF".
                addressStr.append(byteStr.length() == 1 ? 0 + byteStr : byteStr);
            }
            macAddress = addressStr.toString().toUpperCase();
        } catch (Exception e) {

        }
        if (TextUtils.isEmpty(macAddress)) {
            return "";
        }

        // Colons are stripped before hashing, so the digest covers only the hex digits, for
        // example "0AFF" rather than "0A:FF".
        String md5MacAddress = DigestUtils.md5Hex(macAddress.replaceAll(":", ""));
        if (TextUtils.isEmpty(md5MacAddress)) {
            return "";
        }
        return md5MacAddress;
    }

    /**
     * Get IPv4 address from first non-loopback interface
     *
     * @return address or null
     */
    private static InetAddress getLocalIpAddress() {
        InetAddress inetAddress = null;
        try {
            final Enumeration<NetworkInterface> networkInterfacesEnum = NetworkInterface.getNetworkInterfaces();
            while (networkInterfacesEnum.hasMoreElements()) {
                final NetworkInterface networkInterface = networkInterfacesEnum.nextElement();
                final Enumeration<InetAddress> ipAddresses = networkInterface.getInetAddresses();
                while (ipAddresses.hasMoreElements()) {
                    inetAddress = ipAddresses.nextElement();
                    // An address whose text contains ':' is treated as IPv6 and skipped, as are
                    // loopback addresses.
                    if (!inetAddress.isLoopbackAddress() && inetAddress.getHostAddress().indexOf(":") == -1) {
                        return inetAddress;
                    }
                    inetAddress = null;
                }
                if (inetAddress != null) {
                    return inetAddress;
                }
            }
        } catch (SocketException ignored) {
        }
        return inetAddress;
    }

    private static String getCommonParam(String paramName) {
        Map<String, String> params = new HashMap<>();
        // Builds the full common parameter map on every call and returns just one entry, which is
        // null when absent.
        NetUtil.putCommonParams(params, true);
        return params.get(paramName);
    }

    public static List<String> getTrackUrls(List<String> trackUrlList) {
        List<String> trackUrls = new ArrayList<>();
        // Null or empty input gives a new empty list, never null; empty entries are dropped below,
        // so the output can be shorter than the input.
        if (trackUrlList == null || trackUrlList.size() == 0) {
            return trackUrls;
        }

        for (int i = 0; i < trackUrlList.size(); i++) {
            String trackUrl = trackUrlList.get(i);
            if (TextUtils.isEmpty(trackUrl)) {
                continue;
            }

            // Replace macro placeholders with device values
            if (trackUrl.contains("__UID__")) {
                trackUrl = trackUrl.replace("__UID__", AppLog.getServerDeviceId());
            }

            if (trackUrl.contains("__OS__")) {
                // The openudid is hashed before substitution, and the macro is left in place when
                // the hash is null.
                String openUdidMd5 = DigestUtils.md5Hex(getCommonParam("openudid"));
                if (openUdidMd5 != null) {
                    trackUrl = trackUrl.replace("__OS__", openUdidMd5);
                }
            }

            try {
                if (trackUrl.contains("__MAC__")) {
                    String macAddressMd5 = getMacAddressMd5();
                    if (!TextUtils.isEmpty(macAddressMd5)) {
                        trackUrl = trackUrl.replace("__MAC__", macAddressMd5);
                    }
                }
            } catch (Exception e) {
            }

            try {
                if (trackUrl.contains("__ANDROIDID__")) {
                    trackUrl = trackUrl.replace("__ANDROIDID__", getAndroidId());
                }
            } catch (Exception e) {
            }

            if (trackUrl.contains("__IMEI__")) {
                // __IMEI__ gets an MD5 of the server device id, the same id that __UID__ receives
                // unhashed.
                String imeiMd5 = DigestUtils.md5Hex(AppLog.getServerDeviceId());
                if (!TextUtils.isEmpty(imeiMd5)) {
                    trackUrl = trackUrl.replace("__IMEI__", imeiMd5);
                }
            }

            try {
                if (trackUrl.contains("__IP__")) {
                    InetAddress ip = getLocalIpAddress();
                    if (ip != null) {
                        // Replaced with the dotted IPv4 text of the same address chosen for the
                        // MAC lookup.
                        trackUrl = trackUrl.replace("__IP__", ip.getHostAddress());
                    }
                }
            } catch (Exception e) {
            }

            if (trackUrl.contains("__TS__")) {
                trackUrl = trackUrl.replace("__TS__", getTimestamp());
            }

            try {
                if (trackUrl.contains("__LBS__")) {
                    trackUrl = trackUrl.replace("__LBS__", getLbsLocation());
                }
            } catch (Exception e) {
            }

            try {
                if (trackUrl.contains("__GEO__")) {
                    trackUrl = trackUrl.replace("__GEO__", getGeoLocation());
                }
            } catch (Exception e) {
            }
            trackUrls.add(trackUrl);
        }
        return trackUrls;
    }

    public static void sendBannerTrackUrl(boolean isAdClick, FeedBanner banner, Context context) {
        if (banner == null || context == null) {
            return;
        }
        AppUtilsHelper appUtilsHelper = GraphProvider.combinationGraph().provideAppUtilsHelper();
        // A banner with an ad reports under the ad's id, otherwise under its own id, and the same
        // id is set as the non-standard id below.
        long sourceId = banner.getAd() == null ? banner.getId() : banner.getAd().getId();
        // The log extra is the ad's when it is non-empty, else the banner's log extra as a string,
        // else an empty string.
        SSAdEventData.Builder builder = appUtilsHelper.getTrackEventBuilder(sourceId, isAdClick ? "click" : "show", banner.getAd() != null && !TextUtils.isEmpty(banner.getAd().getLogExtra()) ? banner.getAd().getLogExtra() : (banner.getLogExtra() == null ? "" : banner.getLogExtra().toString()));
        builder.isStandardAd(false).nonStandardId(sourceId);
        C2SAdTracker adTracker = GraphProvider.combinationGraph().provideIC2STrackerService();

        if (isAdClick) {
            // Clicks and impressions use separate URL lists from the banner; the first argument is
            // passed as null in both cases.
            adTracker.onC2SClick(null, banner.getClickTrackingUrl(),
                    builder.build());
        } else {
            adTracker.onC2SExpose(null, banner.getShowTrackingUrl(),
                    builder.build());
        }
    }
}
