/*
 * Handles account switching and login-way state for a screen. Calls through the three APIs run on
 * the IO scheduler. Their JSON replies are parsed on the main thread and pushed into
 * MutableLiveData fields, which the screen reads through the LiveData getters. obtainAuthAccount
 * has to succeed before the switch dialog can name the current login way, because it fills
 * loginWay, which isThirdPartyLogin and getLoginWayText read later. Bind, switch and
 * identity-check flows are passed straight to the injected ILogin service. Non-success replies
 * arrive as an error code with text in errorResult, or as false flags in the remove and recommend
 * results.
 */
package com.ss.android.ugc.live.account.vm;

import android.app.Activity;
import android.app.AlertDialog;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Pair;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ALogWrapper;
import com.ss.android.ugc.core.config.PreferenceKeys;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.model.account.SwitchUser;
import com.ss.android.ugc.core.model.ttapi.TTResponse;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.account.api.AccountApi;
import com.ss.android.ugc.live.account.api.AccountEnvApi;
import com.ss.android.ugc.live.account.api.AccountSpecialApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc: 帐号信息
 */
public class AccountViewModel extends RxViewModel {
    private AccountSpecialApi accountSpecialApi;
    private AccountApi accountApi;
    private AccountEnvApi accountEnvApi;
    private ILogin loginService;

    /**
     * First is the logged-in user and second the account that can be switched to; either may be
     * null when its JSON object is absent from the reply.
     */
    private MutableLiveData<Pair<SwitchUser, SwitchUser>> authAccountResult = new MutableLiveData<>();
    /**
     * Holds an error code with display text: the server's error_code, -2 when neither user parses,
     * or -3 when the auth-account call or the parsing of its reply throws.
     */
    private MutableLiveData<Pair<Integer, String>> errorResult = new MutableLiveData<>();
    /**
     * Raw login_way from the last successful auth-account reply, such as mobile or weixin; null
     * until such a reply arrives.
     */
    private MutableLiveData<String> loginWay = new MutableLiveData<>();
    /**
     * True only when the server answered success for the removal, paired with the user that was
     * passed to removeAccount.
     */
    private MutableLiveData<Pair<Boolean, SwitchUser>> removeAccountResult = new MutableLiveData<>();
    /**
     * First flag is can_safety_env_one_login and second is can_aweme_quick_login; both are false
     * after any failure.
     */
    private MutableLiveData<Pair<Boolean, Boolean>> recommendLoginTypeData = new MutableLiveData<>();

    public LiveData<Pair<SwitchUser, SwitchUser>> getAuthAccountResult() {
        return authAccountResult;
    }

    public LiveData<Pair<Integer, String>> getErrorResult() {
        return errorResult;
    }

    public LiveData<String> getLoginWay() {
        return loginWay;
    }

    public LiveData<Pair<Boolean, Boolean>> getRecommendLoginTypeData() {
        return recommendLoginTypeData;
    }

    public LiveData<Pair<Boolean, SwitchUser>> getRemoveAccountResult() {
        return removeAccountResult;
    }

    /**
     * An unset login way counts as not third party, because equals on the literals accepts null;
     * for example weibo gives true and mobile gives false.
     */
    private boolean isThirdPartyLogin() {
        return "weixin".equals(loginWay.getValue()) || "weibo".equals(loginWay.getValue()) || "toutiao_v2".equals(loginWay.getValue());
    }

    /**
     * Empty reply bodies are filtered out, so that case posts nothing to any LiveData. Parsing
     * runs in the subscriber on the main thread, where setValue is allowed. A JSONException there,
     * such as a missing data object, reaches the error consumer and becomes code -3.
     */
    public void obtainAuthAccount() {
        register(this.accountApi.obtainAuthAccount()
                .filter(str -> !TextUtils.isEmpty(str))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((String str) -> {
                    final JSONObject json = new JSONObject(str);
                    JSONObject data = json.getJSONObject("data");
                    final String message = json.optString("message", "");
                    // Only the literal message success counts; any other value, including a
                    // missing message, takes the error branch.
                    if ("success".equals(message)) {
                        // Set before the users are parsed, so observers of authAccountResult
                        // already see the new login way.
                        loginWay.setValue(data.optString("login_way", ""));
                        parseAuthAccountUsers(data);
                    } else {
                        // A missing error_code yields 0; the text is the same generic string
                        // whatever the code is.
                        final int errorCode = data.optInt("error_code", 0);
                        errorResult.setValue(Pair.create(errorCode, ResourceUtils.getString(R.string.cj9)));
                    }
                }, (Throwable throwable) -> {
                    ALogWrapper.i("switchAccount", "AccountViewModel-obtainAuthAccount-throwable = " + throwable.toString());
                    errorResult.setValue(Pair.create(-3, ResourceUtils.getString(R.string.cj9)));
                }));
    }

    /**
     * Not registered here, so the caller subscribes and owns the disposal. The request runs on IO
     * and its result is delivered on the main thread; subscribeOn acts on the source wherever it
     * sits in the chain.
     */
    public Observable<TTResponse<Object>> unbind(String type) {
        return accountSpecialApi.unbindAccount(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Maps any non-empty reply body to true and an empty one to false, without reading its
     * content.
     */
    public Observable<Boolean> unbindWithdrawAccount(String platform) {
        return accountApi.unbindWithdrawAccount(platform)
                .map(s -> !TextUtils.isEmpty(s))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Empty replies are dropped and post no removal result; for the rest, any message other than
     * success posts false for removeUser.
     */
    public void removeAccount(SwitchUser removeUser) {
        register(this.accountApi.removeAccount(removeUser.getUserId())
                .filter(str -> !TextUtils.isEmpty(str))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(str -> {
                    final JSONObject json = new JSONObject(str);
                    final String message = json.optString("message", "");
                    if ("success".equals(message)) {
                        removeAccountResult.setValue(Pair.create(true, removeUser));
                    } else {
                        removeAccountResult.setValue(Pair.create(false, removeUser));
                    }
                }));
    }

    /**
     * Maps a raw login way to its localized label; null, empty and unrecognized values give an
     * empty string. The null check has to pass before the switch, because switching on a null
     * String throws.
     */
    private String getLoginWayText(String loginWay) {
        String loginWayText = "";
        if (!("".equals(loginWay)) && loginWay != null) {
            switch (loginWay) {
                case "mobile":
                    loginWayText = ResourceUtils.getString(R.string.cjj);
                    break;
                case "weixin":
                    loginWayText = ResourceUtils.getString(R.string.cjp);
                    break;
                case "toutiao_v2":
                    loginWayText = ResourceUtils.getString(R.string.cjn);
                    break;
                case "weibo":
                    loginWayText = ResourceUtils.getString(R.string.cjo);
                    break;
            }
        }
        return loginWayText;
    }

    public void switchAwemeAccount(FragmentActivity activity, int action, int from, ILogin.Callback callback) {
        loginService.switchAwemeAccount(activity, action, from, callback);

    }

    /**
     * 弹窗确认后验证身份并切换抖音账号
     */
    public void verifyIdentityWhenSwitchAwemeAccount(FragmentActivity activity, int from, long actionType, ILogin.Callback dialogCallback) {
        // Read once when the dialog is built: weixin, weibo and toutiao_v2 give 4, and anything
        // else, including an unset way, gives 3.
        final int currentPage = isThirdPartyLogin() ? 4 : 3;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The message inserts the localized login-way label, which is an empty string for an unset
        // or unknown way.
        builder.setTitle(ResourceUtils.getString(R.string.j63))
                .setMessage(String.format(ResourceUtils.getString(R.string.cjm), getLoginWayText(loginWay.getValue())))
                .setNegativeButton(ResourceUtils.getString(R.string.cjk), (dialog, which) -> dialog.dismiss())
                .setPositiveButton(ResourceUtils.getString(R.string.cjl), (dialog, which) -> {
                    // The login way is read again at click time, while currentPage keeps the value
                    // computed when the dialog was built.
                    loginService.verifyIdentityWhenSwitchAwemeAccount(activity, getLoginWay().getValue(), currentPage, from, actionType, dialogCallback);
                    dialog.dismiss();
                });
        builder.create().show();
    }

    /**
     * 跳转到绑定页面
     *
     * @param activity
     * @param platform    平台
     * @param requestCode
     */
    public void startBindActivity(Activity activity, String platform, int requestCode) {
        loginService.callBind(activity, platform, requestCode);
    }


    public AccountViewModel(AccountSpecialApi accountSpecialApi,
                            AccountApi accountApi,
                            AccountEnvApi accountEnvApi,
                            ILogin loginService) {
        this.accountSpecialApi = accountSpecialApi;
        this.accountApi = accountApi;
        this.accountEnvApi = accountEnvApi;
        this.loginService = loginService;
    }

    public void switchAccount(FragmentActivity activity, long from, int actionType, ILogin.Callback dialogCallback) {
        loginService.switchAccount(activity, from, actionType, dialogCallback);
    }

    /**
     * Parses current_user and can_switch_user independently. A missing object throws inside its
     * own try, leaves that user null and does not stop the other one. Missing fields default to 0
     * or an empty string. When both users end up null, the -2 error is posted first and the null
     * pair is still posted afterwards, so both observers fire.
     */
    private void parseAuthAccountUsers(JSONObject data) {
        SwitchUser curSwitchUser = null;
        SwitchUser canSwitchUser = null;
        try {
            JSONObject mCurSwitchUserJson = data.getJSONObject("current_user");
            final int appId = mCurSwitchUserJson.optInt("app_id", 0);
            final long userId = mCurSwitchUserJson.optLong("user_id", 0);
            String nickName = mCurSwitchUserJson.optString("screen_name", "");
            String avatarUrl = mCurSwitchUserJson.optString("avatar_url", "");
            curSwitchUser = SwitchUser.transfer(appId, userId, nickName, avatarUrl);
        } catch (JSONException e) {
            ALogWrapper.i("switchAccount", "AccountViewModel-parseUser-curSwitchUser json exception = " + e.toString());
        }

        try {
            JSONObject mCanSwitchUserJsonJson = data.getJSONObject("can_switch_user");
            final int appId = mCanSwitchUserJsonJson.optInt("app_id", 0);
            final long userId = mCanSwitchUserJsonJson.optLong("user_id", 0);
            String nickName = mCanSwitchUserJsonJson.optString("screen_name", "");
            String avatarUrl = mCanSwitchUserJsonJson.optString("avatar_url", "");
            canSwitchUser = SwitchUser.transfer(appId, userId, nickName, avatarUrl);
        } catch (JSONException e) {
            ALogWrapper.i("switchAccount", "AccountViewModel-parseUser-canSwitchUser json exception = " + e.toString());
        }

        if (curSwitchUser == null && canSwitchUser == null) {
            errorResult.setValue(Pair.create(-2, ResourceUtils.getString(R.string.cj9)));
        }
        authAccountResult.setValue(Pair.create(curSwitchUser, canSwitchUser));
    }


    /**
     * Only key_sec_uid is sent to the server; a missing key passes null as the sec uid. Empty
     * replies are dropped and post nothing.
     */
    public void getRecommendLoginType(Map<String, String> extraMap) {
        String secUid = extraMap.get("key_sec_uid");
        String lastLoginWay = extraMap.get("key_last_login_way");
        String lastLoginTime = extraMap.get("key_last_login_time");
        String lastLoginPlatform = extraMap.get("key_last_login_platform");
        register(this.accountEnvApi.getRecommendLoginType(secUid, 0)
                .filter(str -> !TextUtils.isEmpty(str))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((String str) -> {
                    final JSONObject json = new JSONObject(str);
                    JSONObject data = json.getJSONObject("data");
                    final String message = json.optString("message", "");
                    // On success the two flags are posted and also stored in preferences along
                    // with the current time. For example, data with only can_safety_env_one_login
                    // set to true posts (true, false).
                    if ("success".equals(message)) {
                        boolean canSafetyEnvOneLogin = data.optBoolean("can_safety_env_one_login", false);
                        boolean canAwemeQuickLogin = data.optBoolean("can_aweme_quick_login", false);
                        recommendLoginTypeData.setValue(Pair.create(canSafetyEnvOneLogin, canAwemeQuickLogin));
                        PreferenceKeys.HTS_RECOMMEND_CAN_ENV_ONE_LOGIN.setValue(canSafetyEnvOneLogin);
                        PreferenceKeys.HTS_RECOMMEND_CAN_AWEME_QUICK_LOGIN.setValue(canAwemeQuickLogin);
                        PreferenceKeys.HTS_LAST_GET_RECOMMEND_LOGIN_TYPE_TIME.setValue(System.currentTimeMillis());
                    } else {
                        // A non-success message, like the error consumer below, posts (false,
                        // false) and leaves the stored preferences unchanged.
                        recommendLoginTypeData.setValue(Pair.create(false, false));
                    }
                }, (Throwable throwable) -> {
                    recommendLoginTypeData.setValue(Pair.create(false, false));
                }));
    }
}
