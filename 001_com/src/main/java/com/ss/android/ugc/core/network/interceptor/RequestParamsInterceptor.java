/*
 * Rewrites each request's URL before sending. intercept passes through RequestLancet to the twin
 * method, which attaches a shared timeout config, filters the URL, adds common and app query
 * pairs, optionally runs the URL dispatcher, then lets anti-spam (fed with parsed POST pairs) and
 * the faker rewrite it before proceeding. Only the timeout config and the privacy flag persist
 * across requests.
 */
package com.ss.android.ugc.core.network.interceptor;

import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.common.utility.DigestUtils;
import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.intercept.Interceptor;
import com.bytedance.retrofit2.mime.TypedOutput;
import com.bytedance.ttnet.config.NetRequestConfig;
import com.ss.android.common.applog.AppLog;
import com.ss.android.dispatcher.UrlDispatcher;
import com.ss.android.deviceregister.util.DeviceIdProvider;
import com.ss.android.deviceregister.util.MacAddressProvider;
import com.ss.android.http.legacy.message.BasicNameValuePair;
import com.ss.android.ugc.core.config.PreferenceKeys;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.network.NetworkSettings;
import com.bytedance.ies.api.ApiRequestHandler;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 对所有请求进行统一的参数预处理
 */
public class RequestParamsInterceptor implements Interceptor {
  /**
   * One instance, with both timeouts set to 60000 in the constructor, is attached to every request
   * this interceptor sees.
   */
  private final NetRequestConfig requestExtraInfo = new NetRequestConfig();
  private final ApiRequestHandler apiRequestHandler;
  /**
   * Stays false until the privacy manager reports consent once; from then on the check is skipped
   * for the life of the interceptor.
   */
  private boolean privacyAllowedChecked;

  public RequestParamsInterceptor(ApiRequestHandler urlFilter) {
    this.apiRequestHandler = urlFilter;
    requestExtraInfo.timeout_connect = 60 * 1000;
    requestExtraInfo.timeout_read = 60 * 1000;
  }

  /**
   * A null or empty URL is not a feed URL; otherwise any URL containing "/hotsoon/feed" anywhere,
   * query included, counts.
   */
  private boolean isFeedUrl(String url) {
    return TextUtils.isEmpty(url) ? false : url.contains("/hotsoon/feed");
  }

  /**
   * Only POST requests with a body are parsed, with the method matched case-insensitively;
   * anything else yields an empty list. The body is split on & and =, keeping only pieces with
   * exactly two parts, undecoded: "a=1&b=&c=x=y" gives just a=1. A failure keeps the pairs
   * collected so far.
   */
  private List<BasicNameValuePair> parsePostBody(Request request) {

    List<BasicNameValuePair> basicNameValuePairs = new ArrayList<>();

    if (request != null
        && request.getMethod() != null
        && TextUtils.equals("post", request.getMethod().toLowerCase())) {
      TypedOutput typedOutput = request.getBody();
      try {
        if (typedOutput != null) {
          ByteArrayOutputStream stream = new ByteArrayOutputStream();
          request.getBody().writeTo(stream);
          String bodyString = stream.toString();
          if (!TextUtils.isEmpty(bodyString)) {
            String[] resultString = bodyString.split("&");
            for (String item : resultString) {
              try {
                String[] items = item.split("=");
                if (items != null && items.length == 2) {
                  basicNameValuePairs.add(new BasicNameValuePair(items[0], items[1]));
                }
              } catch (Throwable throwable) {
              }
            }
          }
        }
      } catch (Throwable throwable) {
      }
    }

    return basicNameValuePairs;
  }

  public SsResponse RequestInterceptor__intercept$___twin___(Chain chain) throws Exception {

    Request request = chain.request();
    request.setExtraInfo(requestExtraInfo);
    // 通用参数加上
    String reqUrl = appendQueryParams(
        AppLog.addCommonParams(apiRequestHandler.filterRequestUrl(request.getUrl()), true));
    // The dispatcher pass runs only when the network service reports its URL dispatcher disabled.
    if (!GraphProvider.combinationGraph().netWorkService().isEnableUrlDispatcher()) {
      reqUrl = RequestLancet.filterUrl(UrlDispatcher.getInstance(), reqUrl);
    }
    // 侵入式获取postbody内容参数
    List<BasicNameValuePair> postList = parsePostBody(request);
    // The anti-spam rewrite receives the URL built so far together with the POST pairs parsed
    // above.
    reqUrl = GraphProvider.combinationGraph().provideIAntiSpam().getUrl(reqUrl, postList, false);
    // The faker service gets the last say on the URL, after anti-spam.
    reqUrl = GraphProvider.combinationGraph().provideFaker().getFakerUrl(request, reqUrl);
    request = request.newBuilder().url(reqUrl).build();
    return chain.proceed(request);
  }

  /**
   * Collects the nav flag (1 or 0), WS state, settings version and update time, the
   * privacy-dependent ids, CPU model and MAC, URL-encodes them as UTF-8 and appends them after an
   * "&".
   */
  private String appendQueryParams(String baseUrl) {
    StringBuilder builder = new StringBuilder(baseUrl);
    final List<Pair<String, String>> pairs = new ArrayList<Pair<String, String>>();

    pairs.add(new Pair<String, String>("new_nav",
        GraphProvider.combinationGraph().provideINavAb().isSideNav() ? "1" : "0"));

    pairs.add(new Pair<>("ws_status",
        GraphProvider.combinationGraph().provideIWSMessageManager().getWSState()));

    pairs.add(new Pair<>("settings_version",
        String.valueOf(GraphProvider.combinationGraph().provideISettingService().getSettingsVersion())));

    pairs.add(new Pair<String, String>("last_update_time",
        String.valueOf(GraphProvider.combinationGraph().provideISettingService().getSettingsUpdateTime())));

    // While consent is missing, every request re-queries the privacy manager and adds aid and
    // cdid; once consent is seen, neither is added again.
    if (!privacyAllowedChecked) {
      privacyAllowedChecked = GraphProvider.combinationGraph().provideIPrivacyPolicyManager().isPrivacyAllowed();
      if (!privacyAllowedChecked) {
        pairs.add(new Pair<String, String>("aid",
            String.valueOf(GraphProvider.combinationGraph().appContext().getAid())));
        pairs.add(new Pair<String, String>("cdid",
            DeviceIdProvider.get(GraphProvider.depends().context())));
      }
    }

    // cpu_model is sent only when the stored preference is non-empty.
    if (!TextUtils.isEmpty(PreferenceKeys.CPU_MODEL.getValue())) {
      pairs.add(new Pair<String, String>("cpu_model", PreferenceKeys.CPU_MODEL.getValue()));
    }

    addMacAddressParam(baseUrl, pairs);

    String query = NetworkUtils.format(pairs, "UTF-8");
    builder.append("&").append(query);
    return builder.toString();
  }

  /**
   * Only feed URLs get a MAC: a switch of 0 or below adds nothing, 2 sends the MD5 hex of a
   * non-empty MAC, and 1 or any other positive value sends it raw; an empty MAC is sent as is.
   */
  private void addMacAddressParam(String baseUrl, List<Pair<String, String>> pairs) {
    if (isFeedUrl(baseUrl)) {
      int macSwitch = NetworkSettings.FEED_ADD_MAC_PARAMS.getValue();
      if (macSwitch > 0) {
        String mac = MacAddressProvider.getMacAddress(GraphProvider.depends().context());
        if (macSwitch == 2 && !TextUtils.isEmpty(mac)) {
          mac = DigestUtils.md5Hex(mac);
        }
        pairs.add(Pair.create("mac_address", mac));
      }
    }
  }

  /**
   * Delegates through RequestLancet to the twin method, so changes to the request pipeline belong
   * there.
   */
  @Override public SsResponse intercept(Chain chain) throws Exception {
    return RequestLancet.com_ss_android_ugc_live_launch_LaunchMonitorLancet_RequestInterceptor_intercept(this, chain);
  }
}
