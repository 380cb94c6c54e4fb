/*
 * Runs the app's side of a third-party authorization screen on top of the SDK base activity. It
 * gives the SDK the current session and user profile, sends users who are not logged in to the
 * app's login page, and reports analytics events for page views, grant or deny results and
 * cancellations. The cancelOnPause flag is shared across the lifecycle callbacks. Paths that leave
 * the page on purpose (login, grant, explicit cancel, failed login return) clear it so that the
 * following onPause does not also report a cancel. A successful login return sets it again.
 * clientKey is read in onCreate before any report, because every event sends it as "source".
 */
package com.ss.android.ugc.live.ttplatformapi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.ies.uikit.toast.ToastHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.lib.MobClickCombinerHs;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.sdk.app.SpipeHolder;
import com.ss.android.ttplatformsdk.config.PlatformConfiguration;
import com.ss.android.ttplatformsdk.ui.BaseAuthorizeActivity;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.AppComponent;
import com.ss.android.ugc.live.core.AppGraphHolder;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.live.login.session.LoginSessionHelper;

import java.util.HashMap;
import java.util.Map;

public class TtAuthorizeActivity extends BaseAuthorizeActivity {
    /**
     * Same value that gotoLogin puts under "extra_login_source".
     */
    public static final String LOGIN_SOURCE_AUTHORIZE = "login_source_authorize";
    /**
     * Robust patch hook: when a patch is registered here for a method, PatchProxy.isSupport is
     * true and accessDispatch runs the patch instead of the method body in the else branch; every
     * method below follows this pattern.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Caller's client key from the "_tt_params_client_key" intent extra; null when the intent
     * lacks it, and then every event carries a null "source".
     */
    private String clientKey;
    // When set, leaving the page counts as a cancelled authorization.
    private boolean cancelOnPause = true;

    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18186, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18186, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            // Read before reportAuthorizePv and before super.onCreate, so the first page-view
            // event already has the key.
            if (this.getIntent() != null) {
                this.clientKey = this.getIntent().getStringExtra("_tt_params_client_key");
            }

            // Only logged-in users get the page view here; others get it from onActivityResult
            // after a successful login, so each visit is counted once.
            if (this.isLogin()) {
                this.reportAuthorizePv();
            }

            super.onCreate(savedInstanceState);
        }
    }

    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18187, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18187, new Class[0], Void.TYPE);
        } else {
            super.onResume();
        }
    }

    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18188, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18188, new Class[0], Void.TYPE);
        } else {
            super.onPause();
            // A pause counts as a cancel only if no intentional exit has cleared the flag. For
            // example, gotoLogin clears it, so opening the login page sends no cancel event.
            if (this.cancelOnPause) {
                this.reportAuthorizeCancel();
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 18189, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 18189, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
        } else {
            switch (requestCode) {
                // Result of the login page started by gotoLogin()
                case 1025:
                    // -1 is RESULT_OK. After a successful login, cancel-on-pause is set again and
                    // the page view skipped in onCreate is sent. Otherwise the flag is cleared
                    // before finish(), so the pause caused by finishing sends no cancel event.
                    if (resultCode == -1) {
                        this.cancelOnPause = true;
                        this.reportAuthorizePv();
                    } else {
                        this.cancelOnPause = false;
                        this.finish();
                    }
                // Case 1025 has no break, so the login result also reaches super.onActivityResult.
                default:
                    super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public PlatformConfiguration initPlatformConfiguration() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18190, new Class[0], PlatformConfiguration.class)) {
            return (PlatformConfiguration) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18190, new Class[0], PlatformConfiguration.class);
        } else {
            // Collects the session and current user that the SDK shows and sends during
            // authorization.
            String sessionId = LoginSessionHelper.getSessionId();
            User user = ((AppComponent)AppGraphHolder.graph()).userManager().getCurUser();
            String userId = "";
            String userName = "";
            String userAvatar = "";
            // With no current user, id, name and avatar all stay empty strings.
            if (user != null) {
                userId = String.valueOf(user.getId());
                userName = user.getNickName();
                // The avatar is the first URL of the thumbnail model; it stays empty when the
                // model is null or has no URLs.
                ImageModel avatarMedium = user.getAvatarThumb();
                if (avatarMedium == null) {
                    userAvatar = "";
                } else if (avatarMedium.getUrls() != null && avatarMedium.getUrls().size() > 0) {
                    userAvatar = (String)avatarMedium.getUrls().get(0);
                } else {
                    userAvatar = "";
                }
            }

            // Each value is percent-encoded with Uri.encode, so a nickname "a b" is passed as
            // "a%20b".
            PlatformConfiguration configuration = (new PlatformConfiguration.Builder()).withSessionId(Uri.encode(sessionId)).withUserId(Uri.encode(userId)).withUserName(Uri.encode(userName)).withUserAvatar(Uri.encode(userAvatar)).withTitleBarTitleText(this.getString(R.string.sso_auth_title)).create();
            return configuration;
        }
    }

    public boolean isLogin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18191, new Class[0], Boolean.TYPE)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18191, new Class[0], Boolean.TYPE);
        } else {
            // Any exception from the login check is printed and treated as not logged in.
            boolean isLogin = false;

            try {
                isLogin = SpipeHolder.instance().isLogin();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return isLogin;
        }
    }

    public boolean isNetworkAvailable() {
        // Network state comes straight from NetworkUtils for this activity's context.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18192, new Class[0], Boolean.TYPE) ? (Boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18192, new Class[0], Boolean.TYPE) : NetworkUtils.isNetworkAvailable(this);
    }

    public void onLoginClick() {
    }

    public void gotoLogin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18193, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18193, new Class[0], Void.TYPE);
        } else {
            // Cleared before startActivityForResult, because launching the login page pauses this
            // activity.
            this.cancelOnPause = false;
            Bundle bundle = new Bundle();
            // The source tag is put first, so an incoming extra with the key "extra_login_source"
            // overwrites it in putAll.
            bundle.putString("extra_login_source", "login_source_authorize");
            if (this.getIntent() != null && this.getIntent().getExtras() != null) {
                bundle.putAll(this.getIntent().getExtras());
            }

            // Implicit action for the app's login page; its result comes back to onActivityResult
            // under request code 1025.
            Intent intent = new Intent("com.ss.android.ugc.live.LOGIN_PLATFORM");
            intent.putExtras(bundle);
            this.startActivityForResult(intent, 1025);
        }
    }

    public void onGranted() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18194, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18194, new Class[0], Void.TYPE);
        } else {
            // After a grant, leaving the page is no longer reported as a cancel.
            this.cancelOnPause = false;
            this.reportAuthorizeResult(true);
        }
    }

    public void onDenied(int errorCode, String message) {
        if (PatchProxy.isSupport(new Object[]{errorCode, message}, this, changeQuickRedirect, false, 18195, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{errorCode, message}, this, changeQuickRedirect, false, 18195, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
        } else {
            // A toast is shown only for a non-empty message; the fail event is sent either way.
            if (!TextUtils.isEmpty(message)) {
                ToastHelper.displayToast(this, message);
            }

            this.reportAuthorizeResult(false);
        }
    }

    public void onCancel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18196, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18196, new Class[0], Void.TYPE);
        } else {
            // The explicit cancel is reported here once, and the flag is cleared so the pause that
            // follows does not report it again.
            this.cancelOnPause = false;
            this.reportAuthorizeCancel();
        }
    }

    public void onLoginFail() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18197, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18197, new Class[0], Void.TYPE);
        } else {
            // A failed login shows a fixed toast and is reported as a failed authorization.
            ToastHelper.displayToast(this, R.string.authorize_fail);
            this.reportAuthorizeResult(false);
        }
    }

    private void reportAuthorizePv() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18198, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18198, new Class[0], Void.TYPE);
        } else {
            // Page view: event "multi_app_auth" with event_type "pv".
            Map<String, String> params = this.buildEventParams("video", "pv", "multi_app_auth", this.clientKey);
            MobClickCombinerHs.onEventV3("multi_app_auth", params);
        }
    }

    private void reportAuthorizeResult(boolean success) {
        if (PatchProxy.isSupport(new Object[]{new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18199, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18199, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            Map<String, String> params = this.buildEventParams("video", "click", "multi_app_auth", this.clientKey);
            // One submit event covers both outcomes, told apart by "status": "success" or "fail".
            params.put("status", success ? "success" : "fail");
            MobClickCombinerHs.onEventV3("multi_app_auth_submit", params);
        }
    }

    private void reportAuthorizeCancel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18200, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18200, new Class[0], Void.TYPE);
        } else {
            // Uses the same click parameters as the result event, under the event name
            // "multi_app_auth_cancel".
            Map<String, String> params = this.buildEventParams("video", "click", "multi_app_auth", this.clientKey);
            MobClickCombinerHs.onEventV3("multi_app_auth_cancel", params);
        }
    }

    private Map<String, String> buildEventParams(String eventBelong, String eventType, String eventPage, String source) {
        if (PatchProxy.isSupport(new Object[]{eventBelong, eventType, eventPage, source}, this, changeQuickRedirect, false, 18201, new Class[]{String.class, String.class, String.class, String.class}, Map.class)) {
            return (Map)PatchProxy.accessDispatch(new Object[]{eventBelong, eventType, eventPage, source}, this, changeQuickRedirect, false, 18201, new Class[]{String.class, String.class, String.class, String.class}, Map.class);
        } else {
            // A new mutable map each call, so reportAuthorizeResult can add "status" without
            // affecting other events; HashMap accepts the null source a missing client key gives.
            Map<String, String> params = new HashMap();
            params.put("event_belong", eventBelong);
            params.put("event_type", eventType);
            params.put("event_page", eventPage);
            params.put("source", source);
            return params;
        }
    }
}
