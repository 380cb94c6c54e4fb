/*
 * Performs one account login request and reports the outcome through the caller's Handler. The
 * non-SSO form fetches the current user's info. The SSO forms build a third-party callback URL
 * from the constructor's credentials and the builder-set verification values. A success response
 * is parsed into a UserAccount and sent as message 1001. Verification, ban, cancel-logout and
 * reverify errors end the run early without message 1002, and every other failure sends 1002 with
 * an error code. The builder setters change state that run reads while building the URL, so they
 * must be called before run.
 */
package com.ss.android.ugc.livemobile.login;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.bytedance.common.utility.StringUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.http.legacy.Header;
import com.ss.android.http.legacy.message.BasicHeader;
import com.ss.android.http.legacy.message.HeaderGroup;
import com.ss.android.ugc.core.analytics.MonitorManager;
import com.ss.android.ugc.core.config.ApiConstants;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.depend.ILoginLiveMonitor;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.PlatformItem;
import com.ss.android.ugc.core.model.PlatformItemConstants;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.utils.AppUtils;
import com.ss.android.ugc.livemobile.model.TtVersion;
import com.ss.android.ugc.livemobile.utils.ReverifyHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccountLoginTask extends LoginTask {
  /**
   * run chooses between the two user-info endpoints through getUserInfoUrl each time it is asked.
   */
  private static final String USER_INFO_URL = ApiConstants.API_URL_PREFIX_I + "/2/user/info/";
  private static final String ACCOUNT_INFO_URL =
      ApiConstants.API_URL_PREFIX_I + "/passport/account/info/";
  /**
   * The SSO callback path differs between i18n and domestic builds; monitorLoginError matches
   * request URLs against it to decide whether to report.
   */
  private static final String SSO_CALLBACK_URL =
      "https://login.example" + (AppConfig2.IS_I18N ? "/2/auth/sso_callback/"
          : "/passport/auth/login/");

  /**
   * Set once by the chosen constructor; run appends each non-empty credential to the SSO URL as
   * its own query parameter.
   */
  String platform;
  /**
   * Only the constructor taking context, handler, requestCode and sourceType leaves this false;
   * that form sends no credentials and just requests user info.
   */
  final boolean ssoMode;
  final String accessToken;
  final String expiresIn;
  final String uid;
  final String authCode;
  final String accessTokenSecret;
  final Context appContext;
  /**
   * Receives every result: 1001 on success, 1002 on failure, or the server error code itself as
   * the message what for verify, ban and cancel-logout messages.
   */
  final Handler handler;
  /**
   * Echoed back as arg2 of both 1001 and 1002 so the receiver can match a result to its request.
   */
  final int requestCode;
  /**
   * Sent as arg1 on success, but in SSO mode only when the server flags a new platform binding.
   */
  final int sourceType;
  private ILoginLiveMonitor liveMonitor =
      GraphProvider.combinationGraph().provideILoginLiveMonitor();
  /**
   * Read only by tryAutoUnban, which passes it on as the login source.
   */
  private int sourcePageValue = 0;
  /**
   * The optional values below are set through the builder setters; run appends the strings only
   * when non-empty and verify_type only when positive.
   */
  private String ticketValue;
  private String profileKeyValue;
  private String verifiedTicketValue;
  private int verifyTypeValue;
  /**
   * Selects the bind URL (1, when already logged in) and which verify notification run sends (1 or
   * 2); the value 2 also enables the reverify path.
   */
  private int authActionValue;
  /**
   * Attached to monitor reports only for one platform value, and only when set.
   */
  private TtVersion ttVersionInfo;

  /**
   * Non-SSO form: run ignores all credentials and requests the user-info endpoint.
   */
  public AccountLoginTask(Context context, Handler handler, int requestCode, int sourceType) {
    this.appContext = context.getApplicationContext();
    this.handler = handler;
    this.requestCode = requestCode;
    this.ssoMode = false;
    this.platform = null;
    this.accessToken = null;
    this.expiresIn = null;
    this.uid = null;
    this.authCode = null;
    this.accessTokenSecret = null;
    this.sourceType = sourceType;
  }

  /**
   * SSO with an authorization code, which run sends as the code parameter.
   */
  public AccountLoginTask(Context context, Handler handler, int requestCode, String platform,
      String authCode, int sourceType) {
    this.appContext = context.getApplicationContext();
    this.handler = handler;
    this.requestCode = requestCode;
    this.ssoMode = true;
    this.platform = platform;
    this.accessToken = null;
    this.expiresIn = null;
    this.uid = null;
    this.authCode = authCode;
    this.accessTokenSecret = null;
    this.sourceType = sourceType;
  }

  /**
   * SSO with an access token and token secret; no expiry is sent.
   */
  public AccountLoginTask(Context context, Handler handler, String accessToken,
      String accessTokenSecret, int requestCode, String platform, String uid, int sourceType) {
    this.appContext = context.getApplicationContext();
    this.handler = handler;
    this.requestCode = requestCode;
    this.ssoMode = true;
    this.platform = platform;
    this.accessToken = accessToken;
    this.expiresIn = null;
    this.uid = uid;
    this.authCode = null;
    this.sourceType = sourceType;
    this.accessTokenSecret = accessTokenSecret;
  }

  /**
   * Same as the token-and-expiry form, but it also presets the ticket, which run sends as
   * verify_ticket.
   */
  public AccountLoginTask(Context context, Handler handler, int requestCode, String platform,
      String accessToken, String expiresIn, String uid, int sourceType, String ticket) {
    this.appContext = context.getApplicationContext();
    this.handler = handler;
    this.requestCode = requestCode;
    this.ssoMode = true;
    this.platform = platform;
    this.accessToken = accessToken;
    this.expiresIn = expiresIn;
    this.uid = uid;
    this.authCode = null;
    this.accessTokenSecret = null;
    this.sourceType = sourceType;
    this.ticketValue = ticket;
  }

  public AccountLoginTask(Context context, Handler handler, int requestCode, String platform,
      String accessToken, String expiresIn, String uid, int sourceType) {
    this.appContext = context.getApplicationContext();
    this.handler = handler;
    this.requestCode = requestCode;
    this.ssoMode = true;
    this.platform = platform;
    this.accessToken = accessToken;
    this.expiresIn = expiresIn;
    this.uid = uid;
    this.authCode = null;
    this.accessTokenSecret = null;
    this.sourceType = sourceType;
  }

  /**
   * Used only by clone, to copy every final field in one step.
   */
  private AccountLoginTask(Handler handler, Context appContext, int requestCode, boolean ssoMode,
      String platform, String accessToken, String expiresIn, String uid, String authCode,
      String accessTokenSecret, int sourceType) {
    this.handler = handler;
    this.appContext = appContext;
    this.requestCode = requestCode;
    this.ssoMode = ssoMode;
    this.platform = platform;
    this.accessToken = accessToken;
    this.expiresIn = expiresIn;
    this.uid = uid;
    this.authCode = authCode;
    this.accessTokenSecret = accessTokenSecret;
    this.sourceType = sourceType;
  }

  /**
   * Evaluated on each call, so the session setting decides the endpoint at that moment; run uses
   * it both to build the request and to recognise user-info URLs by substring.
   */
  private static String getUserInfoUrl() {
    return GraphProvider.combinationGraph().provideIUserSession().disableUserInfoApi()
        ? ACCOUNT_INFO_URL : USER_INFO_URL;
  }

  /**
   * Copies the constructor state plus authAction and ttVersion; ticket, profile key, verified
   * ticket, verify type and source page start at their defaults in the copy.
   */
  @Override
  public AccountLoginTask clone() {
    AccountLoginTask result = new AccountLoginTask(this.handler, this.appContext, this.requestCode,
        this.ssoMode, this.platform, this.accessToken, this.expiresIn, this.uid, this.authCode,
        this.accessTokenSecret, this.sourceType);
    result.authActionValue = this.authActionValue;
    result.ttVersionInfo = this.ttVersionInfo;
    return result;
  }

  @Override
  public void run() {
    // Ends as the raw response body or the exception text, and is reported to the live monitor
    // only in SSO mode.
    String errorDesc = null;
    String requestUrl = "";
    // 18 is the fallback failure code, kept when the body is empty or its message is neither error
    // nor success.
    int errorCode = 18;
    Bundle errorPayload = new Bundle();
    // Log id of the request, attached to SSO failure reports.
    String sso_logid = "";
    try {
      StringBuilder result = new StringBuilder();
      // Example: platform p, access token "a b", no other values, non-i18n build, VCD off, and an
      // earlier login on this device gives
      // callback?platform=p&access_token=a%20b&is_vcd=0&auth_opposite=0.
      if (this.ssoMode) {
        result.append(this.getSSOCallBackUrl(this.authActionValue));
        result.append("?platform=").append(Uri.encode(this.platform));
        if (AppConfig2.IS_I18N) {
          result.append("&platform_app_id=").append(LoginManager2.PLAT_ID.get(this.platform));
        }
        if (!StringUtils.isEmpty(this.accessToken)) {
          result.append("&access_token=").append(Uri.encode(this.accessToken));
        }
        if (!StringUtils.isEmpty(this.expiresIn)) {
          result.append("&expires_in=").append(Uri.encode(this.expiresIn));
        }
        if (!StringUtils.isEmpty(this.uid)) {
          result.append("&uid=").append(Uri.encode(this.uid));
        }
        if (!StringUtils.isEmpty(this.authCode)) {
          result.append("&code=").append(Uri.encode(this.authCode));
        }
        if (!StringUtils.isEmpty(this.accessTokenSecret)) {
          result.append("&access_token_secret=").append(Uri.encode(this.accessTokenSecret));
        }
        if (!StringUtils.isEmpty(this.verifiedTicketValue)) {
          result.append("&verified_ticket=").append(Uri.encode(this.verifiedTicketValue));
        }
        // Zero or negative verify types are left out of the URL.
        if (this.verifyTypeValue > 0) {
          result.append("&verify_type=").append(this.verifyTypeValue);
        }
        if (!StringUtils.isEmpty(this.profileKeyValue)) {
          result.append("&profile_key=").append(Uri.encode(this.profileKeyValue));
        }
        if (!StringUtils.isEmpty(this.ticketValue)) {
          result.append("&verify_ticket=").append(Uri.encode(this.ticketValue));
        }
        if (!AppConfig2.IS_I18N) {
          result.append("&is_vcd=")
              .append(CoreSettingKeys.KEY_VCD_START.getValue().booleanValue() ? 1 : 0);
        }
        if (!StringUtils.isEmpty(this.platform) && this.platform.equals("aweme")) {
          result.append("&platform_app_id=").append("648");
        }
        // auth_opposite is the inverse of the device-has-logged-in setting: 0 after an earlier
        // login here, 1 otherwise.
        result.append("&auth_opposite=")
            .append(CoreSettingKeys.HAS_LOGIN_ON_THIS_DEVICE.getValue() ? "0" : "1");
      } else {
        result.append(getUserInfoUrl());
      }

      requestUrl = result.toString();
      // The group is seeded with X-TT-LOGID 0 and passed to the request; the last X-TT-LOGID entry
      // is read afterwards, so the seeded 0 is what remains unless the call added another entry.
      HeaderGroup headers = new HeaderGroup();
      headers.addHeader(new BasicHeader("X-TT-LOGID", "0"));
      String response = NetworkUtils.executeGet(4096, requestUrl, true, true, null, headers, true);
      errorDesc = response;
      Header logIdHeader = headers.getLastHeader("X-TT-LOGID");
      if (logIdHeader != null) {
        sso_logid = logIdHeader.getValue();
      }

      if (response != null && response.length() != 0) {
        JSONObject json = new JSONObject(response);
        // getString throws if message is absent, and the catch below turns that into a code
        // through checkApiException.
        String status = json.getString("message");
        if ("error".equals(status)) {
          JSONObject data = json.getJSONObject("data");
          // A missing error_code keeps the fallback 18.
          int code = data.optInt("error_code", 18);
          // Verification codes end the run without a failure message: authAction 1 sends the
          // verify-required message, 2 the verify-status message, and any other value sends
          // nothing.
          if (this.isVerifyError(code)) {
            if (this.authActionValue == 1) {
              this.notifyVerifyRequired(code, data);
            } else if (this.authActionValue == 2) {
              this.notifyVerifyStatus(code, data);
            }
            return;
          } else if (ApiErrorHelper.isAccountBanned(code)) {
            this.tryAutoUnban(data);
            this.notifyBanned(code, data);
            return;
          } else if (!ReverifyHelper.needReverfy(code) || this.authActionValue != 2) {
            if (ApiErrorHelper.isCancelLogout(code)) {
              this.notifyCancelLogout(code, data);
              return;
            } else {
              errorCode = code;
              // Monitoring is skipped for user-info requests, and monitorLoginError itself reports
              // only callback or bind URLs.
              if (!requestUrl.contains(getUserInfoUrl())) {
                this.monitorLoginError(requestUrl, this.platform, json.toString(),
                    LoginManager2.instance().isLogin(), false);
              }
              // An expired session maps to 105 unless the session disables that. A connect_switch
              // error in SSO mode maps to 111 and passes the server description as
              // bundle_error_tip in the failure data.
              if ("session_expired".equals(data.optString("name")) &&
                  !GraphProvider.combinationGraph().provideIUserSession().disableUserInfoExpire()) {
                errorCode = 105;
              } else if (this.ssoMode && "connect_switch".equals(data.optString("name"))) {
                errorCode = 111;
                errorPayload.putString("bundle_error_tip", data.optString("description"));
              }
            }
          } else {
            ReverifyHelper.handleReverify(this.appContext, code, data);
            return;
          }
        } else if ("success".equals(status)) {
          this.monitorLoginError(requestUrl, this.platform, "login success",
              LoginManager2.instance().isLogin(), true);
          // parseAccount is used only for non-SSO runs while the account-info endpoint is
          // selected; SSO responses and user-info responses go through parseUserInfo.
          UserAccount account = !this.ssoMode && TextUtils.equals(getUserInfoUrl(), ACCOUNT_INFO_URL)
              ? parseAccount(json.getJSONObject("data"))
              : parseUserInfo(json.getJSONObject("data"));
          // SSO logins only report the source when a new platform was bound.
          int platformSource = 0;
          // Example: sourceType 3 with new_platform "1" sends arg1 3; any other new_platform value
          // sends 0.
          if (this.ssoMode) {
            if ("1".equals(json.optString("new_platform"))) {
              platformSource = this.sourceType;
            }
          } else {
            platformSource = this.sourceType;
          }

          // obj carries the parsed account, arg1 the source and arg2 the request code; the return
          // stops the failure message from following.
          Message successMessage = this.handler.obtainMessage(1001);
          successMessage.obj = account;
          successMessage.arg1 = platformSource;
          successMessage.arg2 = this.requestCode;
          this.handler.sendMessage(successMessage);
          this.liveMonitor.loginLiveMonitor(this.platform, true);
          return;
        }
      } else {
        // An empty or null body leaves errorCode at 18.
        this.monitorLoginError(requestUrl, this.platform, "response==null",
            LoginManager2.instance().isLogin(), false);
      }
    } catch (Throwable throwable) {
      // Any throwable, including network and JSON failures, becomes a code through
      // checkApiException. If the URL was never built, requestUrl is empty and monitorLoginError
      // ignores it.
      errorCode = AppUtils.checkApiException(this.appContext, throwable);
      errorDesc = throwable.toString();
      if (requestUrl != null && !requestUrl.contains(getUserInfoUrl())) {
        this.monitorLoginError(requestUrl, this.platform, throwable.getMessage(),
            LoginManager2.instance().isLogin(), false);
      }
    }

    // Reached by every path that did not return early.
    Message failMessage = this.handler.obtainMessage(1002);
    failMessage.arg1 = errorCode;
    failMessage.arg2 = this.requestCode;
    failMessage.setData(errorPayload);
    this.handler.sendMessage(failMessage);
    // Only SSO runs report failures to the live monitor, with the URL and log id as extra fields;
    // an exception while building that report is dropped.
    if (this.ssoMode) {
      try {
        JSONObject extra = new JSONObject();
        extra.put("url", requestUrl);
        extra.put("tt_logid", sso_logid);
        this.liveMonitor
            .loginLiveMonitor(this.platform, false, errorDesc, String.valueOf(errorCode),
                "sso_callback", extra);
      } catch (Exception ignored) {
      }
    }
  }

  /**
   * Chainable setters that store values run reads when building the request, so they must be
   * called before run starts.
   */
  public AccountLoginTask authAction(int authAction) {
    this.authActionValue = authAction;
    return this;
  }

  public AccountLoginTask profileKey(String profileKey) {
    this.profileKeyValue = profileKey;
    return this;
  }

  public AccountLoginTask sourcePage(int sourcePage) {
    this.sourcePageValue = sourcePage;
    return this;
  }

  public AccountLoginTask ticket(String ticket) {
    this.ticketValue = ticket;
    return this;
  }

  public AccountLoginTask ttVersion(TtVersion ttVersion) {
    this.ttVersionInfo = ttVersion;
    return this;
  }

  public AccountLoginTask verifiedTicket(String verifiedTicket) {
    this.verifiedTicketValue = verifiedTicket;
    return this;
  }

  public AccountLoginTask verifyType(int verifyType) {
    this.verifyTypeValue = verifyType;
    return this;
  }

  // Codes 2001-2004 ask for extra verification; not used in i18n builds.
  private boolean isVerifyError(int code) {
    return !AppConfig2.IS_I18N && code >= 2001 && code <= 2004;
  }

  /**
   * Returns the bind endpoint only when a user is already logged in and authAction is 1; otherwise
   * it returns the build-specific SSO callback.
   */
  public String getSSOCallBackUrl(int authAction) {
    return LoginManager2.instance().isLogin() && authAction == 1 ? "https://login.example/passport/auth/bind/" : SSO_CALLBACK_URL;
  }

  /**
   * Builds the unban request from the ban data, using empty strings for missing text and 0 for a
   * missing ban_close_time, and adds the source page as the login source.
   */
  private void tryAutoUnban(JSONObject data) {
    Map<String, String> unbanMap = new HashMap<>();
    unbanMap.put("ban_user_nick_name", data.optString("user_nick_name", ""));
    unbanMap.put("ban_reason", data.optString("reason", ""));
    unbanMap.put("ban_sec_info", data.optString("sec_info", ""));
    unbanMap.put("ban_description", data.optString("description", ""));
    unbanMap.put("key_login_source", String.valueOf(this.sourcePageValue));
    GraphProvider.combinationGraph().provideIBanUserService()
        .tryAutoUnbannedAccount(unbanMap, data.optInt("ban_close_time", 0));
  }

  /**
   * Parses the account-info payload: ids default to 0 or empty, no session key or new-user flag is
   * read, and fromAccountInfo is set. The connects array is required, since getJSONArray throws
   * when it is absent.
   */
  public static AccountLoginTask.UserAccount parseAccount(JSONObject json) throws Exception {
    AccountLoginTask.UserAccount result = new AccountLoginTask.UserAccount();
    result.userId = json.optLong("user_id", 0L);
    result.userEncryptedId = json.optString("sec_user_id", "");
    result.oldUserId = json.optLong("old_user_id", 0L);
    result.oldUserEncryptedId = json.optString("sec_old_user_id", "");
    String mobileText = json.optString("mobile");
    // The mobile number is written into the shared MOBILE constant, so every account holding that
    // entry sees the most recently parsed number; the entry is added to bindMap only when the
    // number is non-empty.
    PlatformItemConstants.MOBILE.mNickname = mobileText;
    if (!TextUtils.isEmpty(mobileText)) {
      result.bindMap.put(PlatformItemConstants.MOBILE.mName, PlatformItemConstants.MOBILE);
    }

    JSONArray connects = json.getJSONArray("connects");

    // Entries with an empty platform are skipped, and a later entry with the same platform
    // replaces the earlier one. A platform name ending in _v2 is stored under its name without
    // that suffix.
    for (int i = 0; i < connects.length(); ++i) {
      JSONObject connect = connects.getJSONObject(i);
      String platform = connect.getString("platform");
      if (platform != null && platform.length() != 0) {
        if ("toutiao_v2".equals(platform)) {
          platform = "toutiao";
        }

        PlatformItem item = new PlatformItem(platform, 0);
        // This payload carries the nickname under screen_name, while the user-info parsers read
        // platform_screen_name.
        item.mNickname = connect.optString("screen_name");
        item.mAvatar = connect.optString("profile_image_url");
        result.bindMap.put(platform, item);
      }
    }

    result.setFromAccountInfo(true);
    // The raw payload is also handed to the account user center.
    GraphProvider.combinationGraph().provideITTAccountUserCenter()
        .onCollectTTUserInfo(json.toString());
    return result;
  }

  /**
   * Parses the user-info payload with org.json. Unlike parseAccount, it reads session_key and
   * new_user (true only when 1) and the platform_screen_name nickname, and it leaves
   * fromAccountInfo false.
   */
  public static AccountLoginTask.UserAccount parseUserInfo(JSONObject json) throws Exception {
    AccountLoginTask.UserAccount user = new AccountLoginTask.UserAccount();
    user.userId = json.optLong("user_id", 0L);
    user.userEncryptedId = json.optString("sec_user_id", "");
    user.oldUserId = json.optLong("old_user_id", 0L);
    user.oldUserEncryptedId = json.optString("sec_old_user_id", "");
    user.sessionKey = json.optString("session_key", "");
    user.newUser = json.optInt("new_user", 0) == 1;
    String mobile = json.optString("mobile");
    PlatformItemConstants.MOBILE.mNickname = mobile;
    if (!TextUtils.isEmpty(mobile)) {
      user.bindMap.put(PlatformItemConstants.MOBILE.mName, PlatformItemConstants.MOBILE);
    }

    JSONArray connects = json.getJSONArray("connects");

    for (int i = 0; i < connects.length(); ++i) {
      JSONObject connect = connects.getJSONObject(i);
      String platform = connect.getString("platform");
      if (platform != null && platform.length() != 0) {
        if ("toutiao_v2".equals(platform)) {
          platform = "toutiao";
        }

        PlatformItem item = new PlatformItem(platform, 0);
        item.mNickname = connect.optString("platform_screen_name");
        item.mAvatar = connect.optString("profile_image_url");
        user.bindMap.put(platform, item);
      }
    }

    GraphProvider.combinationGraph().provideITTAccountUserCenter()
        .onCollectTTUserInfo(json.toString());
    return user;
  }

  /**
   * Gson counterpart of parseUserInfo. user_id is required: without it get returns null and the
   * call throws. Optional fields fall back to empty or 0, except sessionKey, which stays null when
   * absent.
   */
  public static AccountLoginTask.UserAccount parseUserInfo(JsonObject json) throws Exception {
    AccountLoginTask.UserAccount user = new AccountLoginTask.UserAccount();
    user.userId = json.get("user_id").getAsLong();
    if (json.has("sec_user_id")) {
      user.userEncryptedId = json.get("sec_user_id").getAsString();
    } else {
      user.userEncryptedId = "";
    }

    if (json.has("old_user_id")) {
      user.oldUserId = json.get("old_user_id").getAsLong();
    } else {
      user.oldUserId = 0L;
    }

    if (json.has("sec_old_user_id")) {
      user.oldUserEncryptedId = json.get("sec_old_user_id").getAsString();
    } else {
      user.oldUserEncryptedId = "";
    }

    if (json.has("session_key")) {
      user.sessionKey = json.get("session_key").getAsString();
    }

    if (json.has("new_user")) {
      user.newUser = json.get("new_user").getAsInt() == 1;
    }

    String mobile;
    if (json.has("mobile")) {
      mobile = json.get("mobile").getAsString();
      PlatformItemConstants.MOBILE.mNickname = mobile;
      if (!TextUtils.isEmpty(mobile)) {
        user.bindMap.put(PlatformItemConstants.MOBILE.mName, PlatformItemConstants.MOBILE);
      }
    }

    // A missing connects array is tolerated here, but each entry needs platform_screen_name and
    // profile_image_url, or get returns null and the call throws.
    if (json.has("connects")) {
      JsonArray connects = json.get("connects").getAsJsonArray();
      int i = 0;

      for (int size = connects.size(); i < size; ++i) {
        JsonObject connect = connects.get(i).getAsJsonObject();
        String platform = null;
        if (connect.has("platform")) {
          platform = connect.get("platform").getAsString();
        }

        if (!TextUtils.isEmpty(platform)) {
          if ("toutiao_v2".equals(platform)) {
            platform = "toutiao";
          }

          PlatformItem item = new PlatformItem(platform, 0);
          item.mNickname = connect.get("platform_screen_name").getAsString();
          item.mAvatar = connect.get("profile_image_url").getAsString();
          user.bindMap.put(platform, item);
        }
      }
    }

    GraphProvider.combinationGraph().provideITTAccountUserCenter().onCollectTTUserInfo(json.toString());
    return user;
  }

  /**
   * The ban, cancel-logout and verify messages all use the server error code as the message what
   * and the task itself as obj.
   */
  private void notifyBanned(int code, JSONObject data) {
    Message message = this.handler.obtainMessage(code);
    message.obj = this;
    Bundle bundle = new Bundle();
    bundle.putInt("ban_user_code", code);
    message.setData(bundle);
    this.handler.sendMessage(message);
  }

  /**
   * Carries the server token and cancel_time, which are empty and 0 when absent, plus the task's
   * platform.
   */
  private void notifyCancelLogout(int code, JSONObject data) {
    Message message = this.handler.obtainMessage(code);
    message.obj = this;
    Bundle bundle = new Bundle();
    bundle.putString("token", data.optString("token", ""));
    bundle.putString("platform", this.platform);
    bundle.putLong("cancel_time", data.optLong("cancel_time", 0L));
    message.setData(bundle);
    this.handler.sendMessage(message);
  }

  /**
   * authAction 1 path: only code 2004 adds the lock warning text.
   */
  private void notifyVerifyRequired(int code, JSONObject data) {
    Message message = this.handler.obtainMessage(code);
    message.obj = this;
    Bundle bundle = new Bundle();
    bundle.putInt("authAction", 1);
    if (code == 2004) {
      bundle.putString("account_lock_warning", data.optString("description", ""));
    }

    message.setData(bundle);
    this.handler.sendMessage(message);
  }

  /**
   * authAction 2 path. Example: code 2002 sends profile_key, shark_ticket, verify_mobile and
   * platform; 2001 sends only profile_key; 2003 or 2004 send only the lock warning.
   */
  private void notifyVerifyStatus(int code, JSONObject data) {
    Message message = this.handler.obtainMessage(code);
    message.obj = this;
    Bundle bundle = new Bundle();
    bundle.putInt("authAction", 2);
    if (code == 2001) {
      bundle.putString("profile_key", data.optString("profile_key", ""));
    }

    if (code == 2000 || code == 2002) {
      bundle.putString("profile_key", data.optString("profile_key", ""));
      bundle.putString("shark_ticket", data.optString("shark_ticket", ""));
    }

    if (code == 2002) {
      bundle.putString("verify_mobile", data.optString("verify_mobile", ""));
      bundle.putString("platform", this.platform);
    }

    if (code == 2003 || code == 2004) {
      bundle.putString("account_lock_warning", data.optString("description", ""));
    }

    message.setData(bundle);
    this.handler.sendMessage(message);
  }

  /**
   * Reports a status rate (0 on success, 1 on failure) only for URLs containing the SSO callback
   * or bind path, with the URL's cookie and, for one platform, the ttVersion codes attached.
   * Exceptions are swallowed so a monitoring failure does not reach run.
   */
  private void monitorLoginError(String url, String platformNow, String desc, boolean isLogin, boolean success) {
    try {
      if (!TextUtils.isEmpty(url) && (url.contains(SSO_CALLBACK_URL) || url
          .contains("https://login.example/passport/auth/bind/"))) {
        JSONObject extra = new JSONObject();
        extra.put("errorUrl", url);
        extra.put("platform", platformNow);
        extra.put("isSuccess", success + "");
        extra.put("errorDesc", desc);
        String cookie = CookieManager.getInstance().getCookie(url);
        extra.put("cookie", cookie);
        if (this.ttVersionInfo != null && TextUtils.equals(platformNow, "toutiao")) {
          extra.put("ttVersion", this.ttVersionInfo.versionCode);
          extra.put("ttUpdateVersion", this.ttVersionInfo.updateVersionCode);
        }

        MonitorManager
            .monitorStatusRate("hotsoon_third_platform_login_error_rate", success ? 0 : 1, extra);
      }
    } catch (Exception ignored) {
    }

  }

  /**
   * Result of a successful login, sent as obj of message 1001.
   */
  public static class UserAccount {
    public long userId;
    public long oldUserId;
    public String userEncryptedId;
    public String oldUserEncryptedId;
    String sessionKey;
    public boolean newUser;
    public boolean fromAccountInfo;
    /**
     * Keyed by platform name, with the mobile entry under the MOBILE constant's name. getBindMap
     * returns this map itself, so callers share it.
     */
    final Map<String, PlatformItem> bindMap;

    public UserAccount() {
      this.userEncryptedId = "";
      this.oldUserEncryptedId = "";
      this.bindMap = new HashMap<>();
    }

    public boolean isNewUser() {
      return this.newUser;
    }

    public void setNewUser(boolean newUser) {
      this.newUser = newUser;
    }

    public Map<String, PlatformItem> getBindMap() {
      return this.bindMap;
    }

    public long getUserId() {
      return this.userId;
    }

    public void setUserId(long userId) {
      this.userId = userId;
    }

    public String getUserEncryptedId() {
      return this.userEncryptedId;
    }

    public String getOldUserEncryptedId() {
      return this.oldUserEncryptedId;
    }

    public boolean isFromAccountInfo() {
      return this.fromAccountInfo;
    }

    public void setFromAccountInfo(boolean fromAccountInfo) {
      this.fromAccountInfo = fromAccountInfo;
    }

    public long getOldUserId() {
      return this.oldUserId;
    }
  }
}
