/*
 * Wraps the login HTTP API in RxJava Singles for email, mobile, visitor and third-party login.
 * Every public call subscribes on the io scheduler, delivers on the main thread and ends as a
 * LoginException on failure. A non-success ApiResponse is decoded into captcha error info, while
 * transport and parse errors are wrapped with a derived code. Login calls report the session token
 * exchange, refresh the cached user info from the response data, and then fetch the full profile
 * by user_id. Several requests are retried once while the network is up, and many XOR-encode
 * fields such as mobile, email and password before sending.
 */
package com.ss.android.ugc.login.repository;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.livemobile.login.AccountLoginTask;
import com.ss.android.ugc.livemobile.login.LoginManager2;
import com.ss.android.ugc.login.api.LoginApi;
import com.ss.android.ugc.login.model.ApiResponse;
import com.ss.android.ugc.login.util.AgeGateHelper;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class LoginRepository {
    private LoginApi api;
    /**
     * Set by token2user and read back through getExtra while its request is built.
     */
    private HashMap<String, String> extraParams;
    /**
     * Decodes response data into result types and into captcha error info.
     */
    public final Gson mGson;
    private IUserCenter userCenter;

    public LoginRepository(LoginApi api, IUserCenter userCenter, Gson gson) {
        this.api = api;
        this.userCenter = userCenter;
        this.mGson = gson;
    }

    /**
     * The token exchange is reported on the raw response before the body is checked, so it runs
     * even when the server returns an error. Errors from the body carry an empty mobile and
     * scenario -1.
     */
    public Single<IUser> visitorLogin() {
        return this.api.visitorLogin().subscribeOn(Schedulers.io()).doOnSuccess(response -> GraphProvider.combinationGraph().provideIUserSession().onExchangeTokenSuccess(false)).flatMap(response -> parseResponse(response, "", -1)).flatMap(jsonElement -> handleLoginResult(jsonElement)).onErrorResumeNext(e -> errorSingle(e)).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same chain as visitorLogin, against the other visitor endpoint.
     */
    public Single<IUser> visitorLoginOnly() {
        return this.api.visitorLoginOnly().subscribeOn(Schedulers.io()).doOnSuccess(response -> GraphProvider.combinationGraph().provideIUserSession().onExchangeTokenSuccess(false)).flatMap(response -> parseResponse(response, "", -1)).flatMap(jsonElement -> handleLoginResult(jsonElement)).onErrorResumeNext(e -> errorSingle(e)).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A LoginException passes through unchanged; anything else is wrapped with no type or url.
     */
    private <T> Single<T> errorSingle(Throwable e) {
        return toLoginError(e, null, null);
    }

    /**
     * The profile query is retried once while online. Its failure becomes a LoginException of type
     * query_user, which errorSingle later passes through with that type intact.
     */
    private Single<IUser> queryUser(final long userId) {
        return Single.create(emitter -> retryOnNetwork(this.userCenter.queryProfileWithId(userId)).subscribe(user -> emitter.onSuccess(user), e -> {
            LoginException wrap = new LoginException(e);
            wrap.setType("query_user");
            emitter.onError(wrap);
        }));
    }

    /**
     * The cached user info is refreshed before the profile query, so it updates even if the query
     * fails. A missing or non-numeric user_id throws inside flatMap, and that error reaches the
     * caller's errorSingle.
     */
    private Single<IUser> handleLoginResult(JsonElement jsonElement) {
        refreshUserInfo(jsonElement);
        return queryUser(Long.parseLong(jsonElement.getAsJsonObject().get("user_id").getAsString()));
    }

    // Retries once more while the network is available.
    private static <T> Single<T> retryOnNetwork(Single<T> single) {
        // The predicate receives the attempt count starting at 1. The first failure is retried if
        // the device is online; the second passes 2 and is emitted.
        return single.retry((retryTime, throwable) -> retryTime.intValue() <= 1 && NetworkUtils.isNetworkAvailable(GraphProvider.combinationGraph().context()));
    }

    /**
     * Hands the parsed user info to LoginManager2 as a main-looper message with code 1001. Any
     * parse failure is swallowed, so the profile query still runs.
     */
    private void refreshUserInfo(JsonElement jsonElement) {
        try {
            LoginManager2.instance().onUserInfoRefreshed(Message.obtain(new Handler(Looper.getMainLooper()), 1001, AccountLoginTask.parseUserInfo(jsonElement.getAsJsonObject())));
        } catch (Exception ignored) {
        }
    }

    /**
     * Sends the email XOR-encoded together with the app id, with no retry, and decodes the data
     * into RegisteredCheckResult.
     */
    public Single<ApiResponse.RegisteredCheckResult> checkEmailRegistered(String email) {
        return this.api.checkEmailRegistered(StringUtils.encryptWithXor(email), "1", String.valueOf(AppConfig2.AID)).subscribeOn(Schedulers.io()).flatMap(response -> new ResponseParser<ApiResponse.RegisteredCheckResult>(response, ApiResponse.RegisteredCheckResult.class).parse()).onErrorResumeNext(e -> errorSingle(e)).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike checkEmailRegistered, this retries once while online and sends no app id.
     */
    public Single<ApiResponse.EmailRegisteredData> queryRegisterOrLogin(String email) {
        return retryOnNetwork(this.api.cheeckRegister(StringUtils.encryptWithXor(email), "1")).subscribeOn(Schedulers.io()).flatMap(response -> new ResponseParser<ApiResponse.EmailRegisteredData>(response, ApiResponse.EmailRegisteredData.class).parse()).onErrorResumeNext(e -> errorSingle(e)).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The scenario is sent as a plain decimal string, and errors carry no mobile and scenario 0.
     */
    public Single<ApiResponse.CaptchaData> refreshCaptcha(int scenario) {
        return this.api.refreshCaptcha(String.valueOf(scenario)).subscribeOn(Schedulers.io()).flatMap(response -> new ResponseParser<ApiResponse.CaptchaData>(response, ApiResponse.CaptchaData.class).parse()).onErrorResumeNext(e -> errorSingle(e)).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The first onErrorResumeNext tags request failures as platform_login_only_error, and
     * parseResponse tags a failed body the same way. Any failure in the chain, including the
     * profile query, stores params with AgeGateHelper before the error is passed on.
     */
    public Single<IUser> platformLoginOnly(Map<String, String> params) {
        return retryOnNetwork(this.api.platformLoginOnly(params)).doOnSuccess(response -> GraphProvider.combinationGraph().provideIUserSession().onExchangeTokenSuccess(false)).onErrorResumeNext(error -> toLoginError(error, "platform_login_only_error", null)).flatMap(response -> parseResponse(response, null, -1, "platform_login_only_error")).flatMap(jsonElement -> handleLoginResult(jsonElement)).onErrorResumeNext(e -> {
            AgeGateHelper.setPlatformAuthParams(params);
            return errorSingle(e);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    // Empty when no params have been set yet.
    private String getExtra(String key) {
        HashMap<String, String> hashMap = this.extraParams;
        // Once params are set, a key that is missing returns null rather than an empty string.
        return hashMap != null ? hashMap.get(key) : "";
    }

    /**
     * Same flow as platformLoginOnly, with type platform_login_continue_error, but params are not
     * stored on failure.
     */
    public Single<IUser> platformLoginContinue(Map<String, String> profileKeyMap, String continueToken) {
        return retryOnNetwork(this.api.platformLoginContinue(profileKeyMap, continueToken)).doOnSuccess(response -> GraphProvider.combinationGraph().provideIUserSession().onExchangeTokenSuccess(false)).onErrorResumeNext(error -> toLoginError(error, "platform_login_continue_error", null)).flatMap(response -> parseResponse(response, null, -1, "platform_login_continue_error")).flatMap(jsonElement -> handleLoginResult(jsonElement)).onErrorResumeNext(e -> errorSingle(e)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Params are stored first because getExtra reads them while the request is built. A missing
     * key reaches ssoRequest as null, and a null map sends empty strings. Errors are tagged
     * sso_callback.
     */
    public Single<IUser> token2user(HashMap<String, String> params, int loginType) {
        this.extraParams = params;
        return retryOnNetwork(ssoRequest(getExtra("platform"), getExtra("access_token"), getExtra("expires_in"), getExtra("uid"), getExtra("code"), getExtra("access_token_secret"), getExtra("platform_app_id"), loginType)).doOnSuccess(response -> GraphProvider.combinationGraph().provideIUserSession().onExchangeTokenSuccess(false)).onErrorResumeNext(error -> toLoginError(error, "sso_callback", null)).flatMap(response -> parseResponse(response, null, -1, "sso_callback")).flatMap(jsonElement -> handleLoginResult(jsonElement)).onErrorResumeNext(e -> errorSingle(e)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Errors from this form carry no login type.
     */
    private Single<JsonElement> parseResponse(ApiResponse response, String mobile, int scenario) {
        return parseResponse(response, mobile, scenario, null);
    }

    /**
     * Email, code and password are sent as given, with no XOR encoding and no retry, and the raw
     * data element is returned.
     */
    public Single<JsonElement> emailRegisterVerify(String email, String code, String password) {
        return this.api.emailRegisterVerify(email, code, password).subscribeOn(Schedulers.io()).flatMap(response -> parseResponse(response, null, -1)).onErrorResumeNext(e -> errorSingle(e)).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Mobile and scenario go XOR-encoded and the captcha goes as is. Both mobile and scenario are
     * stamped on any error so that logString can report them.
     */
    public Single<ApiResponse.SendCodeData> sendVoiceCode(String mobile, String captcha, int scenario) {
        return retryOnNetwork(this.api.sendVoiceCode(StringUtils.encryptWithXor(mobile), null, captcha, StringUtils.encryptWithXor(String.valueOf(scenario)), "1")).subscribeOn(Schedulers.io()).flatMap(response -> new ResponseParser<ApiResponse.SendCodeData>(response, ApiResponse.SendCodeData.class).mobile(mobile).scenario(scenario).parse()).onErrorResumeNext(e -> errorSingle(e)).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Mobile and captcha are XOR-encoded while the code is sent as is. Errors record the mobile
     * with scenario 7.
     */
    public Single<IUser> quickLogin(String mobile, String code, String captcha) {
        return retryOnNetwork(this.api.quickLogin(StringUtils.encryptWithXor(mobile), code, StringUtils.encryptWithXor(captcha), "1")).subscribeOn(Schedulers.io()).doOnSuccess(response -> GraphProvider.combinationGraph().provideIUserSession().onExchangeTokenSuccess(false)).flatMap(response -> parseResponse(response, mobile, 7)).flatMap(jsonElement -> handleLoginResult(jsonElement)).onErrorResumeNext(e -> errorSingle(e)).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * For scenario 0 or above the extra argument is the string "-1"; for a negative scenario it is
     * null. The scenario itself is always sent XOR-encoded as well. Example: scenario 24 sends
     * "-1", and scenario -1 sends null.
     */
    public Single<ApiResponse.SendCodeData> sendCode(String mobile, String ticket, int scenario) {
        String scenarioStr;
        if (scenario >= 0) {
            scenarioStr = "-1";
        } else {
            scenarioStr = null;
        }
        return retryOnNetwork(this.api.sendCode(StringUtils.encryptWithXor(mobile), null, ticket, StringUtils.encryptWithXor(String.valueOf(scenario)), "1", scenarioStr, 1)).subscribeOn(Schedulers.io()).flatMap(response -> new ResponseParser<ApiResponse.SendCodeData>(response, ApiResponse.SendCodeData.class).mobile(mobile).scenario(scenario).parse()).onErrorResumeNext(e -> errorSingle(e)).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Mobile and password are XOR-encoded while the captcha is sent plain. Errors record the
     * mobile with scenario 7.
     */
    public Single<IUser> userNameLogin(String mobile, String password, String captcha) {
        return retryOnNetwork(this.api.userNameLogin(StringUtils.encryptWithXor(mobile), StringUtils.encryptWithXor(password), captcha, "1")).subscribeOn(Schedulers.io()).doOnSuccess(response -> GraphProvider.combinationGraph().provideIUserSession().onExchangeTokenSuccess(false)).flatMap(response -> parseResponse(response, mobile, 7)).flatMap(jsonElement -> handleLoginResult(jsonElement)).onErrorResumeNext(e -> errorSingle(e)).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * An existing LoginException passes through, so the type and details set earlier, for example
     * by parseResponse, are kept. Only other errors get the given type and url.
     */
    private <T> Single<T> toLoginError(Throwable error, String type, String url) {
        if (error instanceof LoginException) {
            return Single.error(error);
        }
        LoginException loginErrorex = new LoginException(error);
        loginErrorex.setType(type);
        loginErrorex.setUrl(url);
        return Single.error(loginErrorex);
    }

    /**
     * On success the data element is emitted untouched. Otherwise it is decoded as captcha error
     * info; if decoding throws, the decoding exception itself is wrapped and its code is derived
     * from it. Either way the mobile, scenario and type are stamped on. Example: a null data
     * element decodes to null info, giving a LoginException with code 0.
     */
    private Single<JsonElement> parseResponse(final ApiResponse response, final String mobile, final int scenario, final String loginType) {
        return Single.create(singleEmitter -> {
            if (response.isSuccess()) {
                singleEmitter.onSuccess(response.dataElement);
                return;
            }
            try {
                LoginException loginErrorex = new LoginException(LoginRepository.this.mGson.fromJson(response.dataElement, ApiResponse.CaptchaErrorInfo.class));
                loginErrorex.setMobile(mobile);
                loginErrorex.setScenario(scenario);
                loginErrorex.setType(loginType);
                singleEmitter.onError(loginErrorex);
            } catch (Exception e) {
                LoginException loginErrorex2 = new LoginException(e);
                loginErrorex2.setMobile(mobile);
                loginErrorex2.setScenario(scenario);
                loginErrorex2.setType(loginType);
                singleEmitter.onError(loginErrorex2);
            }
        });
    }

    /**
     * Email and password are XOR-encoded, while the auth code and captcha are sent as is; there is
     * no retry.
     */
    public Single<JsonElement> sendEmailCode(String email, String password, String authCode, String captcha) {
        return this.api.sendEmailCode(StringUtils.encryptWithXor(email), StringUtils.encryptWithXor(password), authCode, captcha, "1", String.valueOf(AppConfig2.AID)).subscribeOn(Schedulers.io()).flatMap(response -> parseResponse(response, null, -1)).onErrorResumeNext(e -> errorSingle(e)).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike sendEmailCode, this also encodes the auth code and retries once while online.
     */
    public Single<JsonElement> resetEmailPassword(String email, String password, String authCode, String captcha) {
        return retryOnNetwork(this.api.resetEmailPassword(StringUtils.encryptWithXor(email), StringUtils.encryptWithXor(password), StringUtils.encryptWithXor(authCode), captcha, "1", String.valueOf(AppConfig2.AID))).subscribeOn(Schedulers.io()).flatMap(response -> parseResponse(response, null, -1)).onErrorResumeNext(e -> errorSingle(e)).observeOn(AndroidSchedulers.mainThread());
    }

    // Login type 1 binds the platform account, any other type logs in with it.
    private Single<ApiResponse> ssoRequest(String platform, String accessToken, String expiresIn, String openId, String code, String accessTokenSecret, String platformAppId, int loginType) {
        return loginType == 1 ? this.api.bindSsoCallback(platform, accessToken, expiresIn, openId, code, accessTokenSecret, platformAppId) : this.api.loginSsoCallback(platform, accessToken, expiresIn, openId, code, accessTokenSecret, platformAppId);
    }

    /**
     * Decodes one response into type T, or into a LoginException stamped with the mobile and
     * scenario set through the chained setters. When those setters are not called, the mobile
     * stays null and the scenario 0.
     */
    private class ResponseParser<T> {
        private String mobile;
        private int scenario;
        private final ApiResponse response;
        private final Type type;

        /**
         * A success body that fails to decode into the type becomes a LoginException built from
         * the decoding error, so it reaches the caller as a failure. Unlike parseResponse, no
         * login type is set.
         */
        Single<T> parse() {
            return Single.create(singleEmitter -> {
                if (ResponseParser.this.response.isSuccess()) {
                    try {
                        singleEmitter.onSuccess(LoginRepository.this.mGson.fromJson(ResponseParser.this.response.dataElement, ResponseParser.this.type));
                    } catch (Exception t) {
                        singleEmitter.onError(ResponseParser.this.withRequestInfo(new LoginException(t)));
                    }
                } else {
                    try {
                        singleEmitter.onError(ResponseParser.this.withRequestInfo(new LoginException(LoginRepository.this.mGson.fromJson(ResponseParser.this.response.dataElement, ApiResponse.CaptchaErrorInfo.class))));
                    } catch (Exception e) {
                        singleEmitter.onError(ResponseParser.this.withRequestInfo(new LoginException(e)));
                    }
                }
            });
        }

        ResponseParser(ApiResponse apiResponse, Type typeReference) {
            this.response = apiResponse;
            this.type = typeReference;
        }

        public ResponseParser<T> mobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public ResponseParser<T> scenario(int scenario) {
            this.scenario = scenario;
            return this;
        }

        private LoginException withRequestInfo(LoginException e) {
            e.setMobile(this.mobile);
            e.setScenario(this.scenario);
            return e;
        }
    }
}
