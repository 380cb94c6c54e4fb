/*
 * Turns error payloads in parsed responses into exceptions. intercept lets the request proceed,
 * then, through afterIntercept and ResponseLancet, the twin method inspects the deserialized body:
 * it attaches raw request info, runs the extra-data hook, and judges each known response family by
 * its own rule. On failure it stamps the URL on the error, reads and forwards the raw body to the
 * listener, treats code 20003 as an expired session, logs the failure and calls ErrorThrower. Any
 * exception escapes intercept instead of the response.
 */
package com.ss.android.ugc.core.network.interceptor;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.frameworks.baselib.network.http.RequestInfo2;
import com.bytedance.ies.api.ApiRequestHandler;
import com.bytedance.ies.api.exceptions.local.ResponseNoDataException;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.intercept.Interceptor;
import com.bytedance.retrofit2.mime.MimeUtil;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.ttnet.HttpClient;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.analytics.MonitorManager;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.BaseListResponse;
import com.ss.android.ugc.core.model.BaseResponse;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.RequestError;
import com.ss.android.ugc.core.model.RequestInfo;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.ttapi.TTListResponse;
import com.ss.android.ugc.core.model.ttapi.TTRequestError;
import com.ss.android.ugc.core.model.ttapi.TTResponse;
import com.ss.android.ugc.core.network.cookie.CookiePreferences;
import com.ss.android.ugc.core.network.error.ErrorThrower;
import com.ss.android.ugc.core.network.params.ExtraHook;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 异常拦截 客户端使用抛异常来表示错误处理。
 */
public class ResponseErrorInterceptor implements Interceptor {
  /**
   * Used for the expiry toast, its fallback text and the cookie-store preference checks.
   */
  private Context context;
  /**
   * Receives the request URL and raw body text of failed responses and of responses whose body
   * type matches no branch.
   */
  private ApiRequestHandler responseListener;
  private ExtraHook extraDataHook;
  private Pattern cookiePattern = Pattern.compile("([^=]+)=([^;]+)", Pattern.CASE_INSENSITIVE);

  /**
   * Joins the share cookies for the share-cookie host, each followed by a space, e.g. "a=1 b=2 ";
   * an empty cookie list gives an empty string.
   */
  private static String shareCookieString() {
    List<String> srcCookies = NetworkUtils.getShareCookie(CookieManager.getInstance(),
        NetworkUtils.getShareCookieHost());
    String shareCookieString = "";
    if (Lists.isEmpty(srcCookies)) {
      return shareCookieString;
    } else {
      StringBuilder builder = new StringBuilder();
      for (String cookieString : srcCookies) {
        builder.append(cookieString + " ");
      }
      shareCookieString = builder.toString();
    }
    return shareCookieString;
  }

  /**
   * The response is returned only if afterIntercept completes; a thrown exception reaches the
   * caller in its place.
   */
  @Override public SsResponse intercept(Chain chain) throws Exception {
    Request request = chain.request();
    SsResponse response = chain.proceed(request);
    afterIntercept(request, response);
    return response;
  }

  /**
   * Any failure while reading the body or inside the listener yields an empty string, so a
   * listener that throws after a successful read still loses the text.
   */
  private String readAndNotifyBody(Request request, SsResponse response) {
    String bodyText = "";
    try {
      bodyText = readBodyText(request, response);
      responseListener.onResponse(request.getUrl(), bodyText);
    } catch (Throwable e) {
      bodyText = "";
    }

    return bodyText;
  }

  /**
   * Reports the URL, both cookie-store preference flags and the current share cookies under the
   * "hotsoon_user_exception" event.
   */
  private static void monitorCookieException(Context context, String url) {
    reportCookieLog("hotsoon_user_exception", url,
        CookiePreferences.isEnableAppCookieStore(context),
        CookiePreferences.canEnableAppCookieStore(context),
        "request ulr is " + url + "share cookie from cookie manager " + shareCookieString());
  }

  /**
   * The charset comes from the body's MIME type, falling back to UTF-8; the \A delimiter makes the
   * Scanner return the whole stream as one token, and an empty stream gives an empty string.
   */
  private String readBodyText(Request request, SsResponse response) throws IOException {
    TypedInput typedInput = response.raw().getBody();
    String charSet = "UTF-8";
    if (typedInput.mimeType() != null) {
      charSet = MimeUtil.parseCharset(typedInput.mimeType(), charSet);
    }
    InputStreamReader inputStreamReader = new InputStreamReader(typedInput.in(), charSet);
    Scanner scanner = new Scanner(inputStreamReader)
        .useDelimiter("\\A");
    return scanner.hasNext() ? scanner.next() : "";
  }

  public ResponseErrorInterceptor(Context context, ApiRequestHandler responseListener,
      ExtraHook extraDataHook) {
    this.context = context;
    this.responseListener = responseListener;
    this.extraDataHook = extraDataHook;
  }

  /**
   * Only the first matching branch runs, so a body matching several types is judged by the
   * earliest one. The final success log is reached only when no branch throws.
   */
  public void ResponseInterceptor__intercept$___twin___(Request request, SsResponse response) throws Exception {
    Object resOrigin = response.body();

    // RequestInfo bodies get the raw response's RequestInfo2, when present, so callers can read
    // it.
    if (resOrigin instanceof RequestInfo && response != null && response.raw() != null) {
      Object info = response.raw().getExtraInfo();
      if (info instanceof RequestInfo2) {
        ((RequestInfo) resOrigin).setRequestInfo((RequestInfo2) info);
      }
    }
    if (resOrigin instanceof Response) {
      Response res = (Response) resOrigin;
      // The hook runs for every Response, successful or not, before the status check.
      extraDataHook.hookExtraData(res.extra, res.error);

      // Any non-zero status is a failure; a missing error is created so the URL and the handlers
      // always have an object to fill.
      if (res.statusCode != 0) {
        if (res.error == null) {
          res.error = new RequestError();
        }
        res.error.url = request.getUrl();
        String bodyText = readAndNotifyBody(request, response);

        // Example: statusCode 20003 with a logged-in user triggers the expiry toast and logout
        // before the error is thrown.
        handleRequestError(request, response,res.statusCode, res.error);

        ActionLogger.logResponseInfo(request, response, false, bodyText);

        ErrorThrower.throwError(res.statusCode, res.error, res.extra);
      }
    } else if (resOrigin instanceof ListResponse) {
      // Handled exactly like Response above.
      ListResponse res = (ListResponse) resOrigin;
      extraDataHook.hookExtraData(res.extra, res.error);

      if (res.statusCode != 0) {
        if (res.error == null) {
          res.error = new RequestError();
        }
        res.error.url = request.getUrl();
        String bodyText = readAndNotifyBody(request, response);

        handleRequestError(request, response, res.statusCode, res.error);

        ActionLogger.logResponseInfo(request, response, false, bodyText);

        ErrorThrower.throwError(res.statusCode, res.error, res.extra);
      }
    } else if (resOrigin instanceof TTResponse) {
      // TT bodies fail only when message is not "success" and an error object exists; a
      // non-success message with a null error passes through as success.
      final TTResponse resTT = (TTResponse) resOrigin;
      // 三方接口 data == null时也正常返回
      if (!TextUtils.equals(resTT.message, "success")
          && resTT.error != null) {
        resTT.error.url = request.getUrl();
        String bodyText = readAndNotifyBody(request, response);

        // The TT error's errorCode plays the role of statusCode, and its description supplies the
        // toast text.
        handleTTRequestError(request, response,  resTT.error.errorCode, resTT.error);

        ActionLogger.logResponseInfo(request, response, false, bodyText);

        ErrorThrower.throwError(resTT.error.errorCode, resTT.error);
      }

    } else if (resOrigin instanceof TTListResponse) {
      // Same rule as TTResponse.
      final TTListResponse resTT = (TTListResponse) resOrigin;

      if (!TextUtils.equals(resTT.message, "success")
          && resTT.error != null) {
        resTT.error.url = request.getUrl();
        String bodyText = readAndNotifyBody(request, response);

        handleTTRequestError(request, response, resTT.error.errorCode, resTT.error);

        ActionLogger.logResponseInfo(request, response, false, bodyText);

        ErrorThrower.throwError(resTT.error.errorCode, resTT.error);
      }
    } else if (resOrigin instanceof BaseListResponse) {
      BaseListResponse res = (BaseListResponse) resOrigin;
      // Both data and error absent is a failure of its own, thrown before the status is checked
      // and logged with an empty body.
      if (res.data == null && res.error == null) {
        ActionLogger.logResponseInfo(request, response, false, "");

        throw new ResponseNoDataException();
      }
      if (res.statusCode != 0) {

        if (res.error == null) {
          res.error = new RequestError();
        }
        res.error.url = request.getUrl();
        String bodyText = readAndNotifyBody(request, response);

        handleRequestError(request, response, res.statusCode, res.error);

        ActionLogger.logResponseInfo(request, response, false, bodyText);

        ErrorThrower.throwError(res.statusCode, res.error, res.extra);
      }
    } else if (resOrigin instanceof BaseResponse) {
      // Same rules as BaseListResponse.
      BaseResponse res = (BaseResponse) resOrigin;
      if (res.data == null && res.error == null) {
        ActionLogger.logResponseInfo(request, response, false, "");

        throw new ResponseNoDataException();
      }

      if (res.statusCode != 0) {

        if (res.error == null) {
          res.error = new RequestError();
        }
        res.error.url = request.getUrl();
        String bodyText = readAndNotifyBody(request, response);

        handleRequestError(request, response, res.statusCode, res.error);

        ActionLogger.logResponseInfo(request, response, false, bodyText);

        ErrorThrower.throwError(res.statusCode, res.error, res.extra);
      }
    } else {
      // Unknown body types never throw; their body is read and forwarded unless the request
      // streams its response.
      if (!request.isResponseStreaming()) {
        readAndNotifyBody(request, response);
      }
    }
    ActionLogger.logResponseInfo(request, response, true, null);
  }

  /**
   * Does nothing for logged-out users. Otherwise shows the prompt, or the fallback string when it
   * is empty, reports the expiry with the request headers plus the first X-TT-LOGID response
   * header, logs out, and records a cookie log.
   */
  private void handleSessionExpired(Request request, SsResponse<?> response, String prompts) {
    if (GraphProvider.combinationGraph().provideIUserCenter()
        .isLogin()) {

      if (TextUtils.isEmpty(prompts)) {
        prompts = context.getString(R.string.jso);
      }
      UIUtils.displayToast(context, prompts);

      List<Header> headers = new ArrayList<>();
      if (request != null && request.getHeaders() != null) {
        headers.addAll(request.getHeaders());
      }

      if (response != null && response.headers() != null) {
        for (Header header : response.headers()) {
          if ("X-TT-LOGID".equals(header.getName())) {
            headers.add(header);
            break;
          }
        }
      }

      GraphProvider.combinationGraph().provideIUserSession()
          .sessionExpired(request.getUrl(), headers);

      // The logout result and any error are both discarded; passing NO_OP as the error consumer
      // keeps a failure from reaching RxJava's default error handler.
      GraphProvider.combinationGraph()
          .provideIUserSession()
          .logout("code_session_expire")
          .subscribe(result -> {
          }, NoOpConsumer.NO_OP);

      monitorCookieException(context, request.getUrl());
    }

  }

  /**
   * Only code 20003 is acted on here; other codes fall through to the logging and throwing in the
   * caller.
   */
  private void handleRequestError(Request request, SsResponse response, int code, RequestError error) {
    if (code == 20003) {
      handleSessionExpired(request, response, error.prompts);
    }
  }

  /**
   * TT counterpart, using the error's description as the prompt.
   */
  private void handleTTRequestError(Request request, SsResponse response, int code, TTRequestError error) {
    if (code == 20003) {
      handleSessionExpired(request, response, error.description);
    }
  }

  /**
   * Nothing is sent for an empty event name. The JSON holds the time, the HTTP client type, both
   * cookie flags, the log text and the URL; if a put fails, the partly filled object is still
   * sent.
   */
  private static void reportCookieLog(String mEventName, String mUrl, boolean enableAppCookie,
      boolean canEnableAppCookie, String status) {
    if (!TextUtils.isEmpty(mEventName)) {
      Date date = new Date(System.currentTimeMillis());
      JSONObject jsonObject = null;
      try {
        jsonObject = new JSONObject();
        jsonObject.put("happened", date.toString());
        if (HttpClient.isCronetClientEnable()) {
          jsonObject.put("netClientType", "CronetClient");
        } else {
          jsonObject.put("netClientType", "TTOkhttp3Client");
        }
        jsonObject.put("enableAppCookie", enableAppCookie);
        jsonObject.put("canEnableAppCookie", canEnableAppCookie);
        jsonObject.put("log", status);
        jsonObject.put("request_url", mUrl);
      } catch (Exception e) {

      }
      MonitorManager.monitorCommonLog(mEventName, "", jsonObject);
    }
  }

  /**
   * Routes through ResponseLancet to the twin method, which does all the checking.
   */
  private void afterIntercept(Request request, SsResponse response) throws Exception {
    ResponseLancet.com_ss_android_ugc_live_launch_LaunchMonitorLancet_ResponseInterceptor_afterIntercept(this, request, response);
  }
}
