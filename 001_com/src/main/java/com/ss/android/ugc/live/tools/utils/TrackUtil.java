/*
 * Fires ad tracking URLs and reports how each request ended. The public sendTrackUrlAsync
 * overloads funnel into the four-argument form. That form checks the network, filters and rewrites
 * the URLs, then hands each URL to its own io-scheduler task that runs sendTrackUrlSync.
 * sendTrackUrlSync picks a transport from the ad track config read from settings and retries
 * within a configured limit. It passes each outcome to reportTrackResult, which feeds a rate
 * monitor, a VAST report and the ad event stream.
 */
package com.ss.android.ugc.live.tools.utils;

import android.app.Application;
import android.text.TextUtils;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.frameworks.baselib.network.http.cronet.impl.CronetIOException;
import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.common.util.EventsSender;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.http.legacy.Header;
import com.ss.android.http.legacy.message.BasicHeader;
import com.ss.android.ugc.core.analytics.ALogWrapper;
import com.ss.android.ugc.core.analytics.MonitorEvents;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.ad.SSAdEventData;
import com.ss.android.ugc.core.network.useragent.NetworkUserAgent;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter2;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter3;
import com.ss.android.ugc.live.ad.track.TrackConfig;
import com.ss.android.ugc.live.setting.AdSettingKeys;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;

public class TrackUtil {
  public @interface TrackType{}

  /**
   * Uses null event data, non-click and the first attempt, so no result from this entry is ever
   * reported.
   */
  public static void sendTrackUrlAsync(final List<String> trackUrls) {
    sendTrackUrlAsync(trackUrls, null, false, 0);
  }

  /**
   * Used only when the config enables the built-in network. The head flag picks a HEAD request,
   * otherwise GET, and any failure propagates into the retry loop of sendTrackUrlSync.
   */
  private static void sendAdTrackingRequest(final String trackUrl) throws Exception {
    TrackConfig trackConfig = AdSettingKeys.AD_TRACK_CONFIG.getValue();
    if (trackConfig != null && trackConfig.isEnableHeadMethod()) {
      AdTrackingUtils.sendAdTrackingByHead(trackUrl);
    } else {
      AdTrackingUtils.sendAdTrackingByGet(trackUrl);
    }
  }

  /**
   * A null or empty URL is dropped silently; otherwise the URL is wrapped as a one-element list.
   */
  public static void sendTrackUrlAsync(final String trackUrl) {
    if (!StringUtils.isEmpty(trackUrl)) {
      List<String> urls = new ArrayList<>();
      urls.add(trackUrl);
      sendTrackUrlAsync(urls);
    }
  }

  /**
   * Appends the configured skip parameter verbatim unless the URL already contains it, so repeated
   * calls change nothing more. For example, skip "&x=1" turns "?a=1" into "?a=1&x=1". Only the
   * executeGet path uses this.
   */
  private static String appendSkipParams(String trackUrl) {
    if (!TextUtils.isEmpty(trackUrl)) {
      String skipParam = CoreSettingKeys.TRACKING_SKIP_PARAMS.getValue();
      if (!TextUtils.isEmpty(skipParam) && !trackUrl.contains(skipParam)) {
        return trackUrl + skipParam;
      }
    }
    return trackUrl;
  }

  /**
   * Percent-encodes the parts of the URL matched by each comma-separated regex in the track
   * config. It is used as a fallback after a request fails with a URISyntaxException.
   */
  private static String encodeTrackUrlParams(String trackUrl) {
    if (!TextUtils.isEmpty(trackUrl)) {
      TrackConfig trackConfig = AdSettingKeys.AD_TRACK_CONFIG.getValue();
      String trackingSyntax = (trackConfig == null ? null : trackConfig.getTrackingSyntaxRegex());
      if (!TextUtils.isEmpty(trackingSyntax)) {
        String[] syntaxArray = trackingSyntax.split(",");
        if (syntaxArray != null && syntaxArray.length > 0) {
          int length = syntaxArray.length;
          for (int i = 0; i < length; i++) {
            String syntax = syntaxArray[i];
            if (!TextUtils.isEmpty(syntax)) {
              // A malformed regex or an encoding failure skips only that entry, and replacements
              // made by earlier entries are kept.
              try {
                // The parentheses make groupCount at least 1, so the loop always visits group 0,
                // the whole match. For entry [|], find matches "|", it encodes to %7C, and
                // replaceAll rewrites every "|" in the URL.
                syntax = "(" + syntax + ")";
                Pattern pattern = Pattern.compile(syntax);
                Matcher matcher = pattern.matcher(trackUrl);
                if (matcher.find()) {
                  int count = matcher.groupCount();
                  for (int j = 0; j < count; j++) {
                    String group = matcher.group(j);
                    if (!TextUtils.isEmpty(group)) {
                      String replacement = URLEncoder.encode(group, "UTF-8");
                      trackUrl = trackUrl.replaceAll(syntax, replacement);
                    }
                  }
                }
              } catch (Exception e) {
              }
            }
          }
        }
      }
    }
    return trackUrl;
  }

  public static void sendTrackUrlAsync(final List<String> trackUrls, SSAdEventData ssAdEventData) {
    sendTrackUrlAsync(trackUrls, ssAdEventData, false, 0);
  }

  public static void sendTrackUrlAsync(final List<String> trackUrls, SSAdEventData ssAdEventData, boolean isClick) {
    sendTrackUrlAsync(trackUrls, ssAdEventData, isClick, 0);
  }

  /**
   * Macros are filled only when currentRetry is 0. With now=12345, "t={TS}" becomes "t=12345". The
   * {UID} and __UID__ macros stay in place when the server device id is empty. Any exception
   * returns the URL as replaced so far.
   */
  private static String replaceTrackMacros(String url, long now, int currentRetry) {
    if (StringUtils.isEmpty(url) || currentRetry != 0) {
      return url;
    }

    try {
      if (url.contains("{TS}") || url.contains("__TS__")) {
        url = url.replace("{TS}", String.valueOf(now));
        url = url.replace("__TS__", String.valueOf(now));
      }

      String deviceId = AppLog.getServerDeviceId();
      if ((url.contains("{UID}") || url.contains("__UID__")) && !StringUtils.isEmpty(deviceId)) {
        url = url.replace("{UID}", deviceId);
        url = url.replace("__UID__", deviceId);
      }
    } catch (Exception e) {
    }
    return url;
  }

  private static void dispatchTrackUrl(final String url, final SSAdEventData ssAdEventData, final int currentRetry, final long now) {
    // Each URL is sent from its own io-scheduler subscription. The status returned by
    // sendTrackUrlSync is discarded and its errors are swallowed.
    Observable.just(0).observeOn(Schedulers.io()).subscribe(integer -> {
              TrackUtil.sendTrackUrlSync(url, currentRetry, ssAdEventData, now);
            },
            throwable -> {
            });
  }

  public static void sendTrackUrlAsync(final List<String> trackUrls, final SSAdEventData ssAdEventData, final boolean isClick, final int currentRetry) {

    if (Lists.isEmpty(trackUrls)) {
      return;
    }

    // With no network, nothing is queued or retried, and only the first URL and the event id (0
    // when there is no event data) go to the log.
    if (!NetworkUtils.isNetworkAvailable(GraphProvider.depends().context())) {
      ALogWrapper.d("TrackUtil", "Tracking url does't send because of no network" +
              "[url:" + trackUrls.get(0) +
              ", id: " + (ssAdEventData == null ? 0 : ssAdEventData.getId()) +
              ", ts:" + System.currentTimeMillis() + "]");
      return;
    }

    // The list is copied so that later changes by the caller do not affect this run. Empty URLs
    // and URLs that isHttpUrl rejects are dropped, and the timestamp is taken per URL.
    Observable.fromIterable(new ArrayList<>(trackUrls)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).filter(url -> {
      return !StringUtils.isEmpty(url) && AdsAppLauncher.isHttpUrl(url);
    }).subscribe(url -> {
      long now = System.currentTimeMillis();
      url = replaceTrackMacros(url, now, currentRetry);
      // Click URLs get extra handling from handleAdClickTrackUrl after the macros are replaced.
      final String finialUrl = isClick ? StringUtils.handleAdClickTrackUrl(url) : url;
      dispatchTrackUrl(finialUrl, ssAdEventData, currentRetry, now);
    }, throwable -> {
    });
  }

  /**
   * Returns 200 on success. Otherwise it returns the last status parsed from an HTTP or Cronet
   * exception, or -1 when none was found or no attempt ran because the limit was 0.
   */
  public static int sendTrackUrlSync(final String finalUrl, final int currentRetry, final SSAdEventData ssAdEventData, long now) {
    try {
      // Only the first attempt pushes the URL to EventsSender, so retries add no duplicate
      // entries.
      if(currentRetry == 0) {
        if (EventsSender.inst().isSenderEnable()) {
          JSONObject json = new JSONObject();
          json.put("TrackUrl", finalUrl);
          EventsSender.inst().putEvent(json);
        }
      }
    } catch (Exception e) {
    }

    int status = -1;
    String url = finalUrl;
    TrackConfig trackConfig = AdSettingKeys.AD_TRACK_CONFIG.getValue();
    // Attempts default to 2 without a config. With 2 attempts, a connect timeout followed by a
    // success gives one failure report with status -1 and then a report with 200.
    int maxRetryTime = (trackConfig != null ? trackConfig.getMaxRetryTime() : 2);
    int i = 0;
    while ((i < maxRetryTime)) {
      try {
        // The built-in path skips both the custom User-Agent header and appendSkipParams.
        if (trackConfig != null && trackConfig.isEnableBuildinNetwork()) {
          sendAdTrackingRequest(url);
        } else {
          List<Header> headers = null;
          if (trackConfig != null && trackConfig.isEnableCustomUA()) {
            headers = new ArrayList<>();
            headers.add(new BasicHeader("User-Agent",
                    NetworkUserAgent.generateTrackingUserAgent(GlobalContext.getContext())));
          }
          NetworkUtils.executeGet(0, 0xA000, appendSkipParams(url), false, false, headers, null, true);
        }
        // Reached only when no exception was thrown, and the success is reported before the loop
        // exits.
        reportTrackResult(url, ssAdEventData, now, 200, null);
        status = 200;
        break;
      } catch (Exception e) {
        ALogWrapper.w("TrackUtil", e);
        // A URI syntax error is retried once with the encoded URL. This i++ counts that attempt,
        // because continue skips the increment at the bottom. If encoding changes nothing, the
        // case falls through as an ordinary failure.
        if (e != null && e.getCause() instanceof URISyntaxException) {
          // retry with the url's syntax parts encoded, if encoding changed anything
          String encodedUrl = encodeTrackUrlParams(url);
          if (!TextUtils.equals(url, encodedUrl)) {
            url = encodedUrl;
            i++;
            continue;
          }
        }

        // When the exception carries no status code, status keeps -1 or the value left by an
        // earlier attempt.
        if (e instanceof HttpResponseException) {
          status = ((HttpResponseException)e).getStatusCode();
        } else if (e instanceof com.ss.android.http.legacy.client.HttpResponseException) {
          status = ((com.ss.android.http.legacy.client.HttpResponseException)e).getStatusCode();
        } else if (e.getCause() != null && e.getCause() instanceof CronetIOException) {
          status = ((CronetIOException)e.getCause()).getStatusCode();
        }

        if (ssAdEventData != null) {
          reportTrackResult(url, ssAdEventData, now, status, e == null ? null : e.getMessage());
        }

        // Only connect and socket timeouts are retried, and every other failure ends the loop
        // after one report.
        if (!(e instanceof ConnectTimeoutException) && !(e instanceof SocketTimeoutException)) {
          break;
        }
      }
      i++;
    }
    // On a break, i is the index of the last attempt; when the limit is exhausted, i equals
    // maxRetryTime.
    ALogWrapper.d("TrackUtil", "Send track[url=" + url + ", retry=" + i + ",status=" + status + ",ts=" +now + "]");
    return status;
  }

  /**
   * Does nothing without event data. Otherwise it has up to three outputs: a rate monitor when
   * track_label is non-empty, a VAST event in i18n builds when extra_ad is an SSAd, and an ad
   * event.
   */
  private static void reportTrackResult(String trackUrl, SSAdEventData ssAdEventData, long now, int status, String message) {
    if (ssAdEventData != null) {
      if (ssAdEventData.getCustomInfo() != null && ssAdEventData.getCustomInfo().get("track_label") != null) {
        String trackLabel = (String)ssAdEventData.getCustomInfo().get("track_label");
        if (!TextUtils.isEmpty(trackLabel)) {
          // monitor
          MonitorEvents.monitorTrackUrlRate(ssAdEventData.getId(), trackUrl, trackLabel, status, message);
        }
      }

      if (AppConfig2.IS_I18N && !TextUtils.isEmpty(trackUrl) && ssAdEventData.getCustomInfo() != null) {
        // vast monitor
        String trackLabel = (String)ssAdEventData.getCustomInfo().get("track_label");
        Object extra = ssAdEventData.getCustomInfo().get("extra_ad");
        if (extra != null && extra instanceof SSAd) {
          SSAd ssAd = (SSAd)extra;
          AdEventReporter2.sendVastTrackEvent(ssAd, trackLabel, trackUrl, status);
        }
      }

      // 事件上报
      TrackConfig trackConfig = AdSettingKeys.AD_TRACK_CONFIG.getValue();
      // && binds tighter than ||, so non-i18n builds always report, and i18n builds report only
      // when the config enables the i18n track event.
      if (!AppConfig2.IS_I18N || trackConfig != null && trackConfig.isEnableI18nTrackEvent()) {
        Application context = GraphProvider.combinationGraph().application();
        Map<String, Object> params = new HashMap<>();
        params.put("track_status", status);
        params.put("track_url_list", trackUrl);
        params.put("ts", now);
        params.put("local_time_ms", System.currentTimeMillis());
        params.put("user_agent", NetworkUserAgent.generateTrackingUserAgent(GlobalContext.getContext()));
        // The params are merged into the passed event data itself, so an object shared across URLs
        // keeps the fields from the latest report.
        ssAdEventData.addCustomInfo(params);
        AdEventReporter3.onEvent(context, ssAdEventData);
      }
    }
  }
}
