/*
 * Keeps the app's login state (logged-in flag, user ids, session key and per-platform bind state)
 * in one process-wide instance, persists it to a private SharedPreferences file and reports
 * account changes through an RxJava subject. Login and refresh calls build AccountLoginTask
 * objects that are given the main-looper handler, and handleMsg sends each message code to the
 * refresh, error, session-expiry, cancel-logout, lock or verification path. Three counters,
 * sessionVersion, refreshVersion and expireVersion, record whether a refresh is pending, and
 * onResume compares them to decide when to refresh again. The constructor reads nothing from disk,
 * so loadData must run before the fields reflect stored state, and saveData writes the whole state
 * back whenever a result changes it. Subscribers to onAccountRefresh receive a success flag paired
 * with a tip value, usually a string resource id.
 */
package com.ss.android.ugc.livemobile.login;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.common.utility.persistent.SharedPrefsEditorCompat;
import com.bytedance.ies.api.exceptions.server.ApiServerException;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.router.SmartRouter;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ALogWrapper;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.IAuthorizeListener;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.mobile.IIDManager;
import com.ss.android.ugc.core.depend.mobile.IMobileManager;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.PlatformItem;
import com.ss.android.ugc.core.model.PlatformItemConstants;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.utils.CookieHelper;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.livemobile.model.TtVersion;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Acts as the callback of the WeakHandler below, so messages sent through handler by the tasks
 * built here arrive in handleMsg on the main thread.
 */
public class LoginManager2 implements WeakHandler.IHandler {
    /**
     * Each URL is built once at class load by prefixing a fixed https host to the path.
     */
    public static final String LOGIN_URL = buildIsubUrl("/passport/auth/wap_login/");
    public static final String UNBIND_URL = buildIsubUrl("/2/auth/logout/");
    public static final String USER_LOGOUT_URL = buildIsubUrl("/2/user/logout/");
    /**
     * Keys inside the com.ss.spipe_setting preferences file. KEY_SESSION is only read by
     * loadData's legacy migration and is removed by both loadData and saveData, while
     * KEY_COOKIE_KEY is only written.
     */
    private static final String KEY_SESSION = "session";
    private static final String KEY_SESSION_KEY = "session_key";
    private static final String KEY_COOKIE_KEY = "cookie_key";
    private static final String KEY_IS_LOGIN = "is_login";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_ENCRYPTED_ID = "user_encrypted_id";
    private static final String KEY_OLD_USER_ID = "old_user_id";
    private static final String KEY_OLD_USER_ENCRYPTED_ID = "old_user_encrypted_id";
    private static final String KEY_LAST_SHOW_WEIBO_EXPIRED_TIME = "last_show_weibo_expired_time";
    /**
     * Created lazily by init; instance() calls init with the dependency graph's context when
     * nothing has been created yet.
     */
    private static LoginManager2 sInstance;
    /**
     * Public lookup from platform name to a fixed numeric id, filled once by the static block
     * below and not changed afterwards by this class.
     */
    public static final Map<String, Integer> PLAT_ID = new HashMap<String, Integer>();

    static {
        PLAT_ID.put("weixin", 0x51);
        PLAT_ID.put("qzone_sns", 0x52);
        PLAT_ID.put("facebook", 0x56);
        PLAT_ID.put("google", 0x59);
        PLAT_ID.put("twitter", 0x58);
        PLAT_ID.put("kakaotalk", 0xd5);
        PLAT_ID.put("line", 0xd4);
    }

    /**
     * Tip taken from a connect_switch error of a repeated account binding.
     */
    private String errorConnectSwitchTip;

    /**
     * Becomes true when a 1075 message starts the cancel-logout login; callers can reset it
     * through setCancelLogout.
     */
    private boolean cancelLogout;
    /**
     * Read by the cancel-logout success callback to report which scene started the login, then
     * reset to -1 there.
     */
    private int lastLoginScene;

    /**
     * Call after the stored tip has been shown, so a later screen does not show it again; it is
     * set again by isRepeatBindAccountError or a 0x6f refresh error.
     */
    public void clearErrorConnectSwitchTip() {
        errorConnectSwitchTip = null;
    }

    public String getErrorConnectSwitchTip() {
        return errorConnectSwitchTip;
    }

    public int getLastLoginScene() {
        return lastLoginScene;
    }

    /**
     * Which method fires depends on the entry point: startWapLogin calls onWapLoginSuccess and the
     * token-based refreshUserInfo overloads call onSSOLoginSuccess. Both fire before the task
     * result arrives, and only while login is still false.
     */
    public static interface LoginCallback {
        public void onWapLoginSuccess();

        public void onSSOLoginSuccess();
    }

    /**
     * Returns the live array, so changes to its items' mLogin flags show up here directly.
     */
    public PlatformItem[] getPlatforms() {
        return platforms;
    }

    /**
     * Bound to the main looper, so every handleMsg branch, including the subject emissions and
     * SharedPreferences writes, runs on the UI thread.
     */
    protected final WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);
    /**
     * Set to the current time on logout, on web login and whenever an account result is handled.
     */
    long lastUpdateTime = 0;
    /**
     * Set by startRefresh; onResume measures its 25 second and 20 minute throttles from this
     * value.
     */
    private long lastRefreshTime;
    private boolean login;
    /**
     * Set by message codes 0x443 to 0x445; nothing in this class sets it back to false.
     */
    private boolean banUser;
    private boolean authInProgress;
    private long userId;
    private long oldUserId;
    private String encryptedUserId = "";
    private String oldEncryptedUserId = "";
    /**
     * Raised by loadData, expireSession and startWapLogin. It marks a new session state that still
     * needs a refresh until refreshVersion matches it.
     */
    private int sessionVersion;
    /**
     * Holds the sessionVersion seen at the last expiry or successful result; onResume uses it to
     * choose the short or the long refresh delay.
     */
    private int expireVersion;
    /**
     * Equals sessionVersion while a refresh for the current session has been started, and is -1
     * after any result or error, which makes onResume eligible to refresh again.
     */
    private int refreshVersion;
    /**
     * A PublishSubject replays nothing, so only subscribers attached when postAccountRefresh runs
     * see that result.
     */
    private PublishSubject<Pair<Boolean, Integer>> accountRefreshSubject = PublishSubject.create();
    /**
     * Only loaded and saved by this class; nothing here changes it.
     */
    private long lastWeiboExpiredTime;
    /**
     * Always the application context (see the constructor), so holding it in this singleton does
     * not keep an Activity alive.
     */
    final Context context;
    public String mSessionKey = "";
    /**
     * Guards loadData so the preferences are read once per process; later calls return without
     * touching the fields.
     */
    private boolean dataLoaded;
    /**
     * The full set whose bind state is persisted and updated from the server's bindMap. In the
     * non-i18n setup it adds MOBILE, and the other entries are the same constant objects that
     * appear in platforms, so an mLogin change made through one array is seen through the other.
     */
    private final PlatformItem[] bindPlatforms;
    /**
     * The login platform list, whose positions give the index used by encodePlatform.
     */
    private final PlatformItem[] platforms;
    private LoginCallback loginCallback;

    public String getSessionKey() {
        return mSessionKey;
    }

    /**
     * Creates the instance on first use, so callers need not call init themselves.
     */
    public static LoginManager2 instance() {
        if (sInstance == null) {
            init(GraphProvider.depends().context());
        }
        return sInstance;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isLogin() {
        return login;
    }

    public boolean isBanUser() {
        return banUser;
    }

    public boolean isCancelLogout() {
        return cancelLogout;
    }

    public void setCancelLogout(boolean cancelLogout) {
        this.cancelLogout = cancelLogout;
    }

    public void setLastLoginScene(int lastLoginScene) {
        this.lastLoginScene = lastLoginScene;
    }

    public void setLoginSuccessCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    public Observable<Pair<Boolean, Integer>> onAccountRefresh() {
        return accountRefreshSubject;
    }

    /**
     * Returns an empty list while logged out. It filters platforms rather than bindPlatforms, so
     * in the non-i18n setup MOBILE is never included.
     */
    public List<PlatformItem> getLoginPlatforms() {
        List<PlatformItem> loginPlatforms = new ArrayList<PlatformItem>();
        if (login) {
            for (PlatformItem item : platforms) {
                if (item.mLogin) {
                    loginPlatforms.add(item);
                }
            }
        }
        return loginPlatforms;
    }

    /**
     * Stops at the first bound item in platforms and gives false whenever login is false, whatever
     * the items' flags say.
     */
    public boolean hasPlatformBinded() {
        if (login) {
            for (PlatformItem item : platforms) {
                if (item.mLogin) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks bindPlatforms with an exact name match, so it can report MOBILE; an empty or null
     * name gives false.
     */
    public boolean isPlatformBinded(String name) {
        if (login && !StringUtils.isEmpty(name)) {
            for (PlatformItem item : bindPlatforms) {
                if (item.mLogin && item.mName.equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Turns a platform name into its position in platforms with the high bit set. For example, the
     * item at index 3 gives (3 & 0xf) | 0x80 = 0x83. The mask keeps only the low four bits, so
     * index 17 would give 0x81. The result is 0 when init is false, the name is empty or the name
     * is not in platforms.
     */
    int encodePlatform(boolean init, String platform) {
        int platId = 0;
        if (init && !StringUtils.isEmpty(platform)) {
            int index = -1;
            for (int i = 0; i < platforms.length; i++) {
                if (platforms[i].mName.equals(platform)) {
                    index = i;
                    break;
                }
            }
            if (index < 0) {
                return 0;
            }
            platId = (index & 0xf) | 0x80;
        }
        return platId;
    }

    /**
     * Same as the eight-argument overload with an empty profile key.
     */
    public void refreshUserInfo(Context context, String platform, String token, String code,
            String uid, int sourcePage, String ticket) {
        refreshUserInfo(context, platform, token, code, uid, sourcePage, ticket, "");
    }

    public void refreshUserInfo(Context context, String platform, String token, String code,
            String uid, int sourcePage, String ticket, String profileKey) {
        // Fires the SSO callback before the task starts; it only fires while not yet logged in.
        setNotWapLoginSuccessCallback();
        int platId = encodePlatform(true, platform);
        // The task is given the current sessionVersion and the encoded platform id; the ticket
        // goes through the constructor here rather than through a builder call.
        AccountLoginTask task = new AccountLoginTask(context, handler, sessionVersion, platform, token, code, uid, platId, ticket);
        task.profileKey(profileKey).authAction(sourcePage).start();
    }

    /**
     * The platform-first argument order only tells this overload apart from the one above; it uses
     * a different task constructor that takes no ticket.
     */
    public void refreshUserInfo(String platform, Context context, String token, String code,
            String uid, int sourcePage) {
        setNotWapLoginSuccessCallback();
        int platId = encodePlatform(true, platform);
        AccountLoginTask task = new AccountLoginTask(context, handler, token, code, sessionVersion, platform, uid, platId);
        task.authAction(sourcePage).start();
    }

    /**
     * Clears the user only when logged in. It raises sessionVersion and sets refreshVersion and
     * expireVersion to the new value, so onResume sees no pending refresh. The given session key
     * is stored even though the user is logged out. With post true a 1000 message follows, which
     * handleMsg turns into a success emission with tip 0, whether or not anything was cleared.
     */
    void expireSession(String sessionKey, boolean post) {
        if (login) {
            mSessionKey = sessionKey;
            login = false;
            userId = 0;
            encryptedUserId = "";
            oldUserId = 0;
            oldEncryptedUserId = "";
            // Tells AppLog the user id is now 0.
            AppLog.setUserId(userId);
            sessionVersion++;
            refreshVersion = sessionVersion;
            expireVersion = sessionVersion;
            // Only platforms is cleared, but saveData writes each bind flag as mLogin && login, so
            // bindPlatforms-only entries such as MOBILE are still stored as false.
            for (PlatformItem item : platforms) {
                item.mLogin = false;
            }
            // Sent through LocalBroadcastManager, so only receivers inside this app process get
            // the session_expire action.
            LocalBroadcastManager.getInstance(this.context)
                    .sendBroadcast(new Intent("session_expire"));
            saveData(context);
        }
        if (post) {
            handler.sendEmptyMessage(1000);
        }
    }

    /**
     * Maps the arg1 of a 1018 message to a tip: codes 12, 14 and 15 have their own strings and
     * anything else gets the default, always posted as a failure.
     */
    void showErrorTip(int platform) {
        int errorTip;
        switch (platform) {
            case 12:
                errorTip = R.string.kq_;
                break;
            case 14:
                errorTip = R.string.kq9;
                break;
            case 15:
                errorTip = R.string.kq8;
                break;
            default:
                errorTip = R.string.kqa;
                break;
        }
        postAccountRefresh(false, errorTip);
    }

    /**
     * Emits synchronously on the caller's thread; from handleMsg that is the main thread.
     */
    void postAccountRefresh(boolean success, int errorTip) {
        accountRefreshSubject.onNext(Pair.create(success, errorTip));
    }

    void notifyLoginResult(boolean success, int loginPlatForm, String errorTip) {
    }

    /**
     * msg.arg1 carries the error code and the default tip covers codes not listed. For 0x69 the
     * session is expired with post false, because the emission at the end already reports the
     * failure; a 1000 message would add an extra success event. For 0x6f the server's tip is kept
     * from the bundle for getErrorConnectSwitchTip.
     */
    protected void handleRefreshError(Message msg) {
        int errorTip = R.string.kr5;
        int platform = msg.arg1;
        Bundle bundle = msg.getData();
        switch (platform) {
            case 0xc:
                errorTip = R.string.kr2;
                break;
            case 0xe:
                errorTip = R.string.kr1;
                break;
            case 0xf:
                errorTip = R.string.kr0;
                break;
            case 0x69:
                // expireSession raises sessionVersion again and resets expireVersion when logged
                // in; this assignment matters when login is already false, so the long delay in
                // onResume applies.
                expireVersion = sessionVersion;
                errorTip = R.string.kr3;
                EventLogger.onEventV3("user_info_session_expire", null);
                expireSession(getSessionKey(), false);
                break;
            case 0x6f:
                if (bundle != null) {
                    errorConnectSwitchTip = bundle.getString("bundle_error_tip");
                }
                errorTip = R.string.kqz;
                break;
        }
        postAccountRefresh(false, errorTip);
    }

    public void onUnbindSuccess() {
        postAccountRefresh(true, 0);
    }

    /**
     * Fires only while not yet logged in, so a refresh of an existing session does not report a
     * new login.
     */
    public void setNotWapLoginSuccessCallback() {
        if (this.loginCallback != null && !this.login) {
            this.loginCallback.onSSOLoginSuccess();
        }
    }

    public void setWapLoginSuccessCallback() {
        if (this.loginCallback != null && !this.login) {
            this.loginCallback.onWapLoginSuccess();
        }
    }

    /**
     * Does nothing once an instance exists, so a context passed later is ignored.
     */
    public static void init(Context context) {
        if (sInstance == null) {
            sInstance = new LoginManager2(context);
        }
        if (Logger.debug()) {
        }
    }

    /**
     * Uses msg.obj as the new session key only when it is a String, otherwise an empty key, and
     * always posts the follow-up 1000 message.
     */
    public void invalidateSession(Message msg) {
        String sessionKey = "";
        if (msg != null && (msg.obj instanceof String)) {
            sessionKey = (String) msg.obj;
        }
        expireSession(sessionKey, true);
    }

    /**
     * Clears local state only; this method makes no request to the logout URLs defined above.
     */
    public void logout(String sessionKey) {
        lastUpdateTime = System.currentTimeMillis();
        expireSession(sessionKey, true);
    }

    /**
     * Accepts the regular platforms plus the two carrier login names CMCC and CTCC.
     */
    public boolean isValidLoginPlatform(String name) {
        return isValidPlatform(name) || TextUtils.equals(name, PlatformItemConstants.CMCC.mName)
                || TextUtils.equals(name, PlatformItemConstants.CTCC.mName);
    }

    /**
     * Compares with equals on each item's name, so a null name simply gives false.
     */
    public boolean isValidPlatform(String name) {
        boolean ok = false;
        for (PlatformItem platform : platforms) {
            if (platform.mName.equals(name)) {
                ok = true;
                break;
            }
        }
        return ok;
    }

    /**
     * Worked case: after loadData, sessionVersion is 1, refreshVersion 0 and expireVersion 0, and
     * lastRefreshTime is still 0, so the 25 second branch starts a refresh at once. After a
     * success (1001) expireVersion becomes 1 and refreshVersion -1, so the next refresh waits over
     * 20 minutes. After an error (1002) expireVersion stays 0, so a retry comes once 25 seconds
     * have passed.
     */
    public void onResume(Activity activity) {
        if (sessionVersion != refreshVersion) {
            long now = System.currentTimeMillis();
            // refresh sooner while the session changed since the last expiry
            if ((sessionVersion != expireVersion && now - lastRefreshTime > 25000L
                    || sessionVersion == expireVersion && now - lastRefreshTime > 1200000L)
                    && NetworkUtils.isNetworkAvailable(activity)) {
                // refreshVersion is set before the task starts, so a second onResume during the
                // request sees no pending work and does not start another.
                refreshVersion = sessionVersion;
                startRefresh(activity, refreshVersion);
            }
        }
    }

    /**
     * Dispatches messages from the tasks and from expireSession by msg.what; codes not listed are
     * ignored.
     */
    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            // 1000: a positive arg1 is passed on as a failure tip, and 0 or less means success
            // with tip 0, which is what expireSession's follow-up sends.
            case 0x3e8:
                if (msg.arg1 > 0) {
                    postAccountRefresh(false, msg.arg1);
                } else {
                    postAccountRefresh(true, 0);

                }
                break;
            // 1001, a successful result: it clears the pending refresh and records the version. An
            // account-info result only updates bind state, while anything else goes through the
            // full user refresh, which also handles a non-account obj as a failure.
            case 0x3e9:
                expireVersion = sessionVersion;
                refreshVersion = -1;
                if (msg.obj != null && (msg.obj instanceof AccountLoginTask.UserAccount)
                        && ((AccountLoginTask.UserAccount) msg.obj).isFromAccountInfo()) {
                    handleAccountInfo(msg);
                } else {
                    onUserInfoRefreshed(msg);
                }
                break;
            // 1002, a failed refresh: refreshVersion is cleared so onResume can retry after its
            // short delay.
            case 0x3ea:
                refreshVersion = -1;
                handleRefreshError(msg);
                break;
            case 1007:
                notifyLoginResult(true, 0, null);
                break;
            case 1008:
                String errorMsg = null;
                if (msg.obj instanceof String) {
                    errorMsg = (String) msg.obj;
                }
                notifyLoginResult(false, msg.arg1, errorMsg);
                break;
            // 1017 and 1018 end an auth flow, so authInProgress is cleared after handling.
            case 1017:
                invalidateSession(msg);
                authInProgress = false;
                break;
            case 1018:
                showErrorTip(msg.arg1);
                authInProgress = false;
                break;
            // Each of these three codes only marks the user as banned; no event is posted.
            case 1075:
                cancelLogout = true;
                // The platform, token and cancel time come from the message bundle and start a new
                // login on the current activity.
                String cancelPlat = msg.getData().getString("platform");
                String cancelToken = msg.getData().getString("token");
                long cancelTime = msg.getData().getLong("cancel_time");
                loginWithCancel(cancelPlat, cancelToken, cancelTime);
                GraphProvider.combinationGraph().provideICancelLogout().notifyCancelLogout(true);
                break;
            case 0x443:
            case 0x444:
            case 0x445:
                banUser = true;
                break;
            // Codes 2000 to 2002 expect msg.obj to be the AccountLoginTask that needs the extra
            // step; the cast fails for any other object. On success the task is cloned and started
            // again.
            case 2000:
                verifyIdentity((AccountLoginTask) msg.obj, msg.getData());
                break;
            case 2001:
                String profileKey = "";
                // The profile key is only forwarded when the bundle's authAction is 2; otherwise
                // bindPhone runs the plain binding scene.
                if (msg.getData().getInt("authAction") == 2) {
                    profileKey = msg.getData().getString("profile_key");
                }
                bindPhone((AccountLoginTask) msg.obj, profileKey);
                break;
            case 2002:
                verifyMobile((AccountLoginTask) msg.obj, msg.getData());
                break;
            // Lock codes show the alert with finish true, so the current activity closes when the
            // dialog is dismissed.
            case 2003:
            case 2004:
                showLockAlert(msg.getData().getString("account_lock_warning"), true);
                break;

        }
    }


    /**
     * Prefixes a fixed https host to the given path.
     */
    private static String buildIsubUrl(String uri) {
        return "https://isub.app.example" + uri;
    }

    /**
     * The platform name is URL-encoded before AppLog's common query parameters are appended.
     */
    public static String getLoginUrl(String plat) {
        StringBuilder url = new StringBuilder(LOGIN_URL);
        url.append("?platform=").append(Uri.encode(plat));
        AppLog.appendCommonParams(url, false);
        return url.toString();
    }

    /**
     * Returns a path and query only, with no host and no common parameters, unlike getLoginUrl.
     */
    public static String getLogoutPath(String plat) {
        StringBuilder url = new StringBuilder("/2/auth/logout/");
        url.append("?platform=").append(Uri.encode(plat));
        return url.toString();
    }

    /**
     * Reads the stored state once. A stored login with userId 0 or less is treated as logged out,
     * and a stored userId without login is zeroed, so later code can rely on login being true
     * exactly when userId is positive. The sessionVersion increment leaves a refresh pending for
     * onResume.
     */
    public void loadData(Context context) {
        if (!dataLoaded) {
            dataLoaded = true;
            SharedPreferences setting =
                    context.getSharedPreferences("com.ss.spipe_setting", Context.MODE_PRIVATE);
            login = setting.getBoolean(KEY_IS_LOGIN, false);
            userId = setting.getLong(KEY_USER_ID, 0);
            encryptedUserId = setting.getString(KEY_USER_ENCRYPTED_ID, "");
            oldUserId = setting.getLong(KEY_OLD_USER_ID, 0);
            oldEncryptedUserId = setting.getString(KEY_OLD_USER_ENCRYPTED_ID, "");
            mSessionKey = setting.getString(KEY_SESSION_KEY, "");
            lastWeiboExpiredTime = setting.getLong(KEY_LAST_SHOW_WEIBO_EXPIRED_TIME, 0);
            if (login && userId <= 0) {
                login = false;
                userId = 0;
            } else if (!login && userId > 0) {
                userId = 0;
            }
            sessionVersion++;

            // Every bind flag is reset first, so a logged-out user starts with all platforms
            // unbound whatever the file holds.
            for (int i = 0; i < bindPlatforms.length; i++) {
                bindPlatforms[i].mLogin = false;
            }

            if (login) {
                for (PlatformItem item : bindPlatforms) {
                    item.mLogin = setting.getBoolean(item.mName + "_login", false);
                    item.mNickname = setting.getString(item.mName + "_nick_name", "");
                    item.mAvatar = setting.getString(item.mName + "_avatar", "");
                }
            }
            // A session stored under the legacy key becomes a sessionid cookie, and the key is
            // then removed so the move happens only once.
            String session = setting.getString(KEY_SESSION, null);
            // migrate a legacy stored session into a cookie
            if (!StringUtils.isEmpty(session)) {

                CookieManager cm = CookieManager.getInstance();
                // Cookie expiry dates use this fixed English GMT format, independent of the device
                // locale and time zone.
                SimpleDateFormat mDateFormat = new SimpleDateFormat(
                        "EEE, dd-MMM-yyyy HH:mm:ss 'GMT'", Locale.US);
                mDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                // 30 days ahead: 1000 * 3600 * 24 * 30 ms; the Max-Age of 2591999 is the same 30
                // days (2592000 s) minus one second.
                Date date = new Date(System.currentTimeMillis() + 1000L * 3600 * 24 * 30);
                StringBuilder cookie = new StringBuilder();
                cookie.append("sessionid");
                cookie.append('=');
                cookie.append(session);
                cookie.append("; Domain=").append(".app.example");
                cookie.append("; expires=").append(mDateFormat.format(date));
                cookie.append("; Max-Age=").append(2591999L);
                cookie.append("; Path=").append("/");
                cm.setCookie("http://i.app.example/", cookie.toString());
                SharedPreferences.Editor edit = setting.edit();
                edit.remove(KEY_SESSION);
                SharedPrefsEditorCompat.apply(edit);
            }
            // AppLog receives the user id only for a logged-in user; otherwise it keeps its
            // current value.
            if (userId > 0) {
                AppLog.setUserId(userId);
            }
        }

    }

    /**
     * Picks both platform arrays by the i18n flag but reads nothing from disk; loadData fills in
     * the state later.
     */
    private LoginManager2(Context context) {
        this.context = context.getApplicationContext();
        dataLoaded = false;
        if (!AppConfig2.IS_I18N) {
            bindPlatforms = new PlatformItem[]{PlatformItemConstants.MOBILE, PlatformItemConstants.QZONE,
                    PlatformItemConstants.WEIBO, PlatformItemConstants.TENCENT, PlatformItemConstants.WEIXIN,
                    PlatformItemConstants.TOUTIAO, PlatformItemConstants.AWEME };
        } else {
            bindPlatforms = PlatformItemConstants.I18N_ALL;
        }
        if (!AppConfig2.IS_I18N) {
            platforms = new PlatformItem[]{PlatformItemConstants.QZONE,
                    PlatformItemConstants.WEIBO,PlatformItemConstants.TENCENT, PlatformItemConstants.WEIXIN, PlatformItemConstants.TOUTIAO,
                    PlatformItemConstants.AWEME};

        } else {
            platforms = PlatformItemConstants.I18N_PLAT;
        }
    }

    /**
     * A positive userId in the result logs the user in and updates ids, session key and bind
     * state. A zero or negative id logs the user out and posts the default failure tip. needSave
     * collects whether anything changed, so unchanged results cause no preferences write. On
     * success the tip is whatever arg1 the task sent.
     */
    public void onUserInfoRefreshed(Message msg) {
        lastUpdateTime = System.currentTimeMillis();
        boolean success;
        int tip;
        boolean needSave = false;
        if (msg.obj instanceof AccountLoginTask.UserAccount) {
            AccountLoginTask.UserAccount account = (AccountLoginTask.UserAccount) msg.obj;
            long userId = account.getUserId();
            if (userId > 0) {
                if (!login) {
                    login = true;
                    needSave = true;
                    try {
                        // Any failure of the cookie sync is swallowed, so the login still
                        // completes.
                        CookieSyncManager.getInstance().sync();
                    } catch (Throwable e) {
                    }
                }
                // The encrypted and old ids are only copied when the numeric id changes; a repeat
                // result for the same user keeps the stored values.
                if (this.userId != userId) {
                    this.userId = userId;
                    encryptedUserId = account.getUserEncryptedId();
                    oldUserId = account.getOldUserId();
                    oldEncryptedUserId = account.getOldUserEncryptedId();
                    AppLog.setUserId(this.userId);
                    needSave = true;
                }
                // The ids go to the account user center on every successful result, changed or
                // not.
                GraphProvider.combinationGraph()
                        .provideITTAccountUserCenter()
                        .collectTTUserID(account.getUserId()
                                , account.getUserEncryptedId()
                                , account.getOldUserId()
                                , account.getOldUserEncryptedId());

                String sessionKey = getSessionKey();
                String newSessionKey = account.sessionKey;
                if (!StringUtils.equal(sessionKey, newSessionKey)) {
                    mSessionKey = account.sessionKey;
                    needSave = true;
                }
                // Each bind item is compared before it is overwritten so a difference forces a
                // save; platforms missing from the result's bindMap end up unbound.
                for (PlatformItem item : bindPlatforms) {
                    PlatformItem platform = account.bindMap.get(item.mName);
                    if (!PlatformItem.equals(platform, item)) {
                        needSave = true;
                    }
                    item.mLogin = false;
                    if (platform != null) {
                        item.mLogin = true;
                        item.mNickname = platform.mNickname;
                        item.mAvatar = platform.mAvatar;
                    }
                }
                tip = msg.arg1;
                login = true;
                success = true;
            } else {
                if (login) {
                    login = false;
                    this.userId = 0;
                    encryptedUserId = "";
                    oldUserId = 0;
                    oldEncryptedUserId = "";
                    mSessionKey = "";
                    needSave = true;
                }
                success = false;
                tip = R.string.kr5;
            }
        } else {
            success = false;
            tip = R.string.kr5;
        }
        if (needSave) {
            saveData(context);
        }
        postAccountRefresh(success, tip);
    }

    /**
     * Updates only bind state: userId and session key stay as they are, but any bound platform in
     * the result sets login to true. A non-account obj posts nothing; handleMsg only calls this
     * with an account object.
     */
    private void handleAccountInfo(Message msg) {
        lastUpdateTime = System.currentTimeMillis();
        if (msg.obj instanceof AccountLoginTask.UserAccount) {
            AccountLoginTask.UserAccount account = (AccountLoginTask.UserAccount) msg.obj;
            boolean needSave = false;
            for (PlatformItem item : bindPlatforms) {
                PlatformItem platform = account.bindMap.get(item.mName);
                if (!PlatformItem.equals(platform, item)) {
                    needSave = true;
                }
                item.mLogin = false;
                if (platform != null) {
                    item.mLogin = true;
                    login = true;
                    item.mNickname = platform.mNickname;
                    item.mAvatar = platform.mAvatar;
                }
            }
            GraphProvider.combinationGraph()
                    .provideITTAccountUserCenter()
                    .collectTTUserID(account.getUserId()
                            , account.getUserEncryptedId()
                            , account.getOldUserId()
                            , account.getOldUserEncryptedId());
            if (needSave) {
                saveData(context);
            }
            postAccountRefresh(true, msg.arg1);
        }
    }

    /**
     * Writes the full state in one edit. The per-platform values are masked by login, so a
     * logged-out user always stores empty names, empty avatars and false flags. A setting chooses
     * the async apply or the blocking commit, whose result is logged.
     */
    public void saveData(Context context) {
        SharedPreferences setting = context.getSharedPreferences(
                "com.ss.spipe_setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = setting.edit();
        edit.remove(KEY_SESSION);
        edit.putBoolean(KEY_IS_LOGIN, login);
        edit.putLong(KEY_USER_ID, userId);
        edit.putString(KEY_USER_ENCRYPTED_ID, encryptedUserId);
        edit.putLong(KEY_OLD_USER_ID, oldUserId);
        edit.putString(KEY_OLD_USER_ENCRYPTED_ID, oldEncryptedUserId);
        edit.putString(KEY_SESSION_KEY, getSessionKey());
        edit.putString(KEY_COOKIE_KEY, CookieHelper.getCookie());
        edit.putLong(KEY_LAST_SHOW_WEIBO_EXPIRED_TIME, lastWeiboExpiredTime);
        for (PlatformItem item : bindPlatforms) {
            edit.putString(item.mName + "_nick_name",
                    (item.mNickname != null && login) ? item.mNickname : "");
            edit.putBoolean(item.mName + "_login", (item.mLogin && login) ? true : false);
            edit.putString(item.mName + "_avatar", item.mAvatar != null && login ? item.mAvatar : "");
        }

        if (CoreSettingKeys.ANR_OPTIMIZE_OPTION.getValue().getSpipeData()) {
            edit.apply();
            ALogWrapper.d("KEY_SESSION", "apply session and cookie");
        } else {
            boolean result = edit.commit();
            ALogWrapper.d("KEY_SESSION", "commit session and cookie result = " + result);
        }
    }

    /**
     * Refresh overloads add a default source page of 0 and no platform.
     */
    private void startRefresh(Context context, int newSession) {
        startRefresh(context, newSession, 0);
    }

    private void startRefresh(Context context, int newSession, int sourcePage) {
        startRefresh(context, newSession, sourcePage, null);
    }

    /**
     * Records the start time for the onResume throttle. startWapLogin passes the encoded platform
     * id as sourcePage and sets the platform name only when it is not empty.
     */
    private void startRefresh(Context context, int newSession, int sourcePage, String platform) {
        lastRefreshTime = System.currentTimeMillis();
        AccountLoginTask task =
                new AccountLoginTask(context, handler, newSession, sourcePage);
        if (!TextUtils.isEmpty(platform)) {
            task.platform = platform;
        }
        task.start();
    }

    /**
     * Returns true only when the callback URI has a scheme starting with snssdk and a non-empty
     * session_key, in which case a web login refresh starts. The platform id is only computed when
     * new_platform is "1", otherwise it is 0. A parse exception is swallowed and reported as
     * false. A missing session key shows the server's error text as a toast when present.
     */
    public boolean onAuthActivityResult(Context activity, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_CANCELED && data != null) {
            Bundle bundle = data.getExtras();
            String callback = null;
            if (bundle != null && bundle.containsKey("callback")) {
                callback = bundle.getString("callback");
            } else {
                return false;
            }
            String plat = bundle.getString("platform");
            try {
                Uri uri = Uri.parse(callback);
                String scheme = uri.getScheme();
                if (callback != null && scheme != null && scheme.startsWith("snssdk")) {
                    String sessionKey = uri.getQueryParameter(KEY_SESSION_KEY);
                    if (sessionKey != null && sessionKey.length() != 0) {
                        int platId = encodePlatform(
                                "1".equals(uri.getQueryParameter("new_platform")), plat);
                        startWapLogin(activity, platId, plat);
                        return true;
                    } else {
                        String errorTip = uri.getQueryParameter("error_description");
                        if (errorTip != null) {
                            //显示错误toast
                            UIUtils.displayToast(activity, R.drawable.caz, errorTip);
                        }
                    }
                }
                return false;
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * Uses the same callback URI check as onAuthActivityResult; an error_name of connect_switch
     * means the account is already bound elsewhere. The description is kept only when non-empty,
     * so an earlier tip survives a blank one.
     */
    public boolean isRepeatBindAccountError(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_CANCELED || data == null) {
            return false;
        }
        Bundle bundle = data.getExtras();
        String callback = null;
        if (bundle != null && bundle.containsKey("callback")) {
            callback = bundle.getString("callback");
        } else {
            return false;
        }
        try {
            Uri uri = Uri.parse(callback);
            String scheme = uri.getScheme();
            if (callback != null && scheme != null && scheme.startsWith("snssdk")) {
                if ("connect_switch".equals(uri.getQueryParameter("error_name"))) {
                    String errorTip = uri.getQueryParameter("error_description");
                    if (!TextUtils.isEmpty(errorTip)) {
                        errorConnectSwitchTip = errorTip;
                    }
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Uses whatever activity is current when the 1075 message arrives, cast to FragmentActivity.
     */
    private void loginWithCancel(String plat, String token, long time) {
        final FragmentActivity activity = (FragmentActivity) GraphProvider.combinationGraph().activityMonitor().currentActivity();
        GraphProvider.combinationGraph().provideILogin().loginWithCancelLogout(
                activity,
                plat,
                token,
                time,
                new ILogin.Callback() {
                    // Closes the activity only when it implements IAuthorizeListener.
                    @Override
                    public void onCancel() {
                        if (activity instanceof IAuthorizeListener) {
                            activity.finish();
                        }

                    }

                    // Reports whether a user came back together with the scene that started the
                    // login, then resets the scene to -1 so a later flow does not reuse it.
                    @Override
                    public void onSuccess(IUser user) {
                        GraphProvider.combinationGraph().provideICancelLogout().notifyCancelLogoutResult(Pair.create(user != null, getLastLoginScene()));
                        setLastLoginScene(-1);
                    }

                });
    }
    /**
     * Starts a user info refresh after a web login.
     *
     * @return the refresh version
     */
    int startWapLogin(Context context, int platId, String platform) {
        // sessionVersion is raised and refreshVersion set to match before starting, so onResume
        // treats this refresh as already running and does not start a duplicate.
        setWapLoginSuccessCallback();
        lastUpdateTime = System.currentTimeMillis();
        sessionVersion++;
        refreshVersion = sessionVersion;
        startRefresh(context, refreshVersion, platId, platform);
        return refreshVersion;
    }

    /**
     * Passes the current refreshVersion, which is -1 once any result or error has been handled.
     */
    public void refreshUserInfo(Context context) {
        startRefresh(context, refreshVersion);
    }

    public void refreshUserInfo(Context context, String platform, String token, int sourcePage) {
        refreshUserInfo(context, platform, token, sourcePage, "");
    }

    /**
     * Unlike the overloads around it, authAction and sourcePage are set separately here.
     */
    public void refreshUserInfo(Context context, String platform, String token, int authAction,
                                int sourcePage) {
        setNotWapLoginSuccessCallback();
        int platId = encodePlatform(true, platform);
        AccountLoginTask task = new AccountLoginTask(context, handler, sessionVersion, platform, token, platId);
        task.authAction(authAction).sourcePage(sourcePage).start();
    }

    public void refreshUserInfo(Context context, String platform, String token, int sourcePage,
                                String ticket) {
        refreshUserInfo(context, platform, token, sourcePage, ticket, "");
    }

    /**
     * The parameter named sourcePage is sent to authAction and id to sourcePage.
     */
    public void refreshUserInfo(Context context, String platform, String token, int sourcePage,
                                TtVersion version, int id) {
        setNotWapLoginSuccessCallback();
        int platId = encodePlatform(true, platform);
        AccountLoginTask task = new AccountLoginTask(context, handler, sessionVersion, platform, token, platId);
        task.authAction(sourcePage).ttVersion(version).sourcePage(id).start();
    }


    public void refreshUserInfo(Context context, String platform, String token, int sourcePage,
                                TtVersion version, String ticket) {

        refreshUserInfo(context, platform, token, sourcePage, version, ticket, "");
    }

    /**
     * The ticket and profile key go through builder calls, and the sourcePage parameter is sent to
     * authAction.
     */
    public void refreshUserInfo(Context context, String platform, String token, int sourcePage, String ticket, String profileKey) {
        setNotWapLoginSuccessCallback();
        int platId = encodePlatform(true, platform);
        AccountLoginTask task = new AccountLoginTask(context, handler, sessionVersion, platform, token, platId);
        task.authAction(sourcePage)
                .ticket(ticket)
                .profileKey(profileKey).start();
    }

    public void refreshUserInfo(Context context, String platform, String token, int sourcePage, TtVersion ttVersion, String ticket, String profileKey) {
        setNotWapLoginSuccessCallback();
        int platId = encodePlatform(true, platform);
        AccountLoginTask task = new AccountLoginTask(context, handler, sessionVersion, platform, token, platId);
        task.authAction(sourcePage)
                .ttVersion(ttVersion)
                .ticket(ticket)
                .profileKey(profileKey).start();
    }

    public void refreshUserInfo(Context context, String platform, String token, String code,
                                String uid, int authAction, int sourcePage) {
        setNotWapLoginSuccessCallback();
        int platId = encodePlatform(true, platform);
        AccountLoginTask task = new AccountLoginTask(context, handler, sessionVersion, platform, token, code, uid,
                platId);
        task.sourcePage(sourcePage)
                .authAction(authAction).start();
    }

    /**
     * Shows the lock alert without closing the current activity on dismiss.
     */
    public void showLockAlert(String msg) {
        showLockAlert(msg, false);
    }

    /**
     * Nothing is shown when no activity is current. The positive button opens the unlock page and
     * the negative one dismisses. Any dismissal closes the activity when finish is true.
     */
    public void showLockAlert(final String msg, final boolean finish) {
        Activity activity = GraphProvider.depends().activityMonitor().currentActivity();
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(msg);
            builder.setPositiveButton(ResourceUtils.getString(R.string.kbe),
                    (dialog, which) -> LoginManager2.this.openUnlockPage());
            builder.setNegativeButton(ResourceUtils.getString(R.string.iux),
                    (dialog, which) -> dialog
                        .dismiss());
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (finish) {
                        activity.finish();
                    }
                }
            });
            builder.create().show();
        }
    }

    /**
     * Covers the same 2003 and 2004 codes that handleMsg treats as a lock. A true return tells the
     * caller the error was handled by showing the alert.
     */
    public boolean hookLockAccountError(Throwable t, final boolean finish) {
        if (t instanceof ApiServerException
                && (((ApiServerException) t).getErrorCode() == 2003
                || ((ApiServerException) t).getErrorCode() == 2004)) {
            instance().showLockAlert(((ApiServerException) t).getErrorMsg(), finish);
            return true;
        }
        return false;
    }

    /**
     * The device id is added as the did parameter, and the page opens in the in-app webview route
     * with the nav bar hidden; nothing happens without a current activity.
     */
    private void openUnlockPage() {
        Activity activity = GraphProvider.depends().activityMonitor().currentActivity();
        if (activity != null) {
            String unlockLiveUrl = "https://security.app.example/passport/safe/live_stream/unlock.html";
            UrlBuilder unlockUrl = new UrlBuilder(unlockLiveUrl);
            unlockUrl.addParam("did", AppLog.getServerDeviceId());
            String url = unlockUrl.build();
            Intent intent =
                    SmartRouter.buildRoute(activity, "//webview")
                            .withParam("hide_nav_bar", true)
                            .buildIntent();
            IntentHelper.setData(intent, Uri.parse(url));
            activity.startActivity(intent);

        }
    }

    /**
     * An empty profile key runs the phone step as a plain binding; otherwise the key is sent with
     * the register scene. A successful bind re-runs a clone of the original task with verify type
     * 2001, and a cancel posts a failure tip.
     */
    private void bindPhone(AccountLoginTask task, String profileKey) {
        final FragmentActivity activity = (FragmentActivity) GraphProvider.depends().activityMonitor().currentActivity();
        Map<String, String> params = new HashMap<String, String>();
        if (TextUtils.isEmpty(profileKey)) {
            params.put("scene_type", "binding");
        } else {
            params.put("profile_key", profileKey);
            params.put("scene_type", "register");
        }
        GraphProvider.combinationGraph().provideIMobileManager().startBindPhone(activity, 2001, params,
                new IMobileManager.MobileResult() {
                    @Override
                    public void onFail() {

                    }

                    @Override
                    public void onCancel() {
                        postAccountRefresh(false, R.string.j9k);
                    }

                    @Override
                    public void onSuccess(String ticket) {
                        if (task != null) {
                            task.clone().verifyType(2001).start();
                        }
                    }

                });
    }

    /**
     * With a bundle the verification runs in the login scene with the profile key and ticket from
     * the server; without one it is a binding. Success re-runs a clone of the task with verify
     * type 2000 and the same profile key.
     */
    private void verifyIdentity(AccountLoginTask task, Bundle bundle) {
        final FragmentActivity activity =
                (FragmentActivity) GraphProvider.depends().activityMonitor().currentActivity();
        final HashMap<String, String> tempParam = new HashMap<String, String>();
        tempParam.put("scene_type", "binding");
        if (bundle != null) {
            tempParam.put("profile_key", bundle.getString("profile_key", ""));
            tempParam.put("shark_ticket", bundle.getString("shark_ticket", ""));
            tempParam.put("scene_type", "login");
        } else {
            tempParam.put("scene_type", "binding");
        }

        GraphProvider.combinationGraph().provideIIDManager()
                .startVerifyID(activity, 2000, tempParam,
                        new IIDManager.IDResult() {

                            @Override
                            public void onFail() {

                            }

                            @Override
                            public void onCancel() {
                                postAccountRefresh(false, R.string.j_5);
                            }

                            @Override
                            public void onSuccess() {
                                if (task != null) {
                                    task.clone()
                                            .verifyType(2000)
                                            .profileKey(tempParam.get("profile_key"))
                                            .start();
                                }
                            }

                        });

    }

    /**
     * Sends the mobile check the server's profile key, ticket, masked mobile and platform when a
     * bundle is present. A cancel posts -1 as the tip rather than a string id. Success re-runs a
     * clone of the task with verify type 2002 and the ticket returned by the check.
     */
    private void verifyMobile(AccountLoginTask task, Bundle bundle) {
        final Map<String, String> tempParam = new HashMap<String, String>();
        if (bundle != null) {
            tempParam.put("profile_key", bundle.getString("profile_key", ""));
            tempParam.put("shark_ticket", bundle.getString("shark_ticket", ""));
            tempParam.put("verify_mobile", bundle.getString("verify_mobile", ""));
            tempParam.put("platform", bundle.getString("platform", ""));
            tempParam.put("scene_type", "login");
        } else {
            tempParam.put("scene_type", "binding");
        }
        final FragmentActivity activity =
                (FragmentActivity) GraphProvider.depends().activityMonitor().currentActivity();
        GraphProvider.combinationGraph().provideIMobileManager()
                .startCheckMobile(activity, 2002, tempParam,
                        new IMobileManager.MobileResult() {

                            @Override
                            public void onFail() {

                            }

                            @Override
                            public void onCancel() {
                                postAccountRefresh(false, -1);
                            }

                            @Override
                            public void onSuccess(String ticket) {
                                if (task != null) {
                                    task.clone()
                                            .verifyType(2002)
                                            .verifiedTicket(ticket)
                                            .profileKey(tempParam.get("shark_ticket"))
                                            .start();
                                }
                            }

                        });

    }

}
