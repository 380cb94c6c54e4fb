/*
 * Connects the Kakao SDK session to an AuthCallback. auth stores the callback, makes this object
 * the session's only callback and opens a KakaoTalk session; the host must forward
 * onActivityResult so the session can complete. Once the session opens, token info is requested,
 * and the session's access token with its expiry in seconds is reported, or an error. The
 * request's failure, closed-session and success handlers then detach this object from the session.
 * The constructor initializes the Kakao SDK with the application context from the dependency
 * graph.
 */
package com.ss.android.ugc.login.thirdplatform.kakao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.kakao.auth.ApiResponseCallback;
import com.kakao.auth.AuthService;
import com.kakao.auth.AuthType;
import com.kakao.auth.ISessionCallback;
import com.kakao.auth.Session;
import com.kakao.auth.network.response.AccessTokenInfoResponse;
import com.kakao.network.ErrorResult;
import com.kakao.util.exception.KakaoException;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.login.auth.AuthManager;
import com.ss.android.ugc.login.auth.AuthSdk;
import com.ss.android.ugc.login.thirdplatform.ThirdPlatformInit;
import com.ss.android.ugc.login.util.LoginUtils;

public class KakaoTalkAuth implements ISessionCallback, AuthSdk {

    /**
     * Set by auth and read by every handler, so auth must run before any session event arrives.
     */
    public AuthManager.AuthCallback loginCallback;

    public KakaoTalkAuth() {
        // SDK initialization happens once per constructed instance, before any auth call.
        Context context = GraphProvider.combinationGraph().context();
        ThirdPlatformInit.initKakao(context);
    }

    @Override
    public void onSessionOpened() {
        // Captured as final so the async onSuccess can read the token from the same session.
        final Session session = Session.getCurrentSession();
        if (session != null) {
            AuthService.getInstance().requestAccessTokenInfo(new ApiResponseCallback<AccessTokenInfoResponse>() {
                @Override
                public void onNotSignedUp() {
                    // Reported with an empty error code and no extra data.
                    loginCallback.onError(new Throwable("notSingedUp"), "", null);
                }

                @Override
                public void onFailure(ErrorResult errorResult) {
                    loginCallback.onError(new Throwable("notSingedUp"), "", null);
                    Session.getCurrentSession().removeCallback(KakaoTalkAuth.this);
                }

                @Override
                public void onFailureForUiThread(ErrorResult errorResult) {
                    // A null errorResult reports nothing, but this object is still detached.
                    if (errorResult != null) {
                        loginCallback.onError(errorResult.getException(), String.valueOf(errorResult.getErrorCode()), null);
                    }
                    Session.getCurrentSession().removeCallback(KakaoTalkAuth.this);
                }

                @Override
                public void onSessionClosed(ErrorResult errorResult) {
                    // The SDK's message and numeric code are passed on, the code as a string.
                    loginCallback.onError(new Throwable(errorResult.getErrorMessage()), String.valueOf(errorResult.getErrorCode()), null);
                    Session.getCurrentSession().removeCallback(KakaoTalkAuth.this);
                }

                @Override
                public void onSuccess(AccessTokenInfoResponse result) {
                    if (result != null) {
                        // The token comes from the session; only the expiry comes from the
                        // response.
                        String accessToken = session.getTokenInfo().getAccessToken();
                        long expires = result.getExpiresInMillis();
                        if (!TextUtils.isEmpty(accessToken)) {
                            // Expiry is converted from milliseconds to whole seconds, e.g. 3600000
                            // becomes "3600".
                            loginCallback.onSuccess(
                                    LoginUtils.convert2Map(accessToken, "", "", String.valueOf(expires / 1000)));
                        } else {
                            loginCallback.onError(new Throwable("token is empty"), "", null);
                        }
                        // Detaching happens only when a response was received.
                        Session.getCurrentSession().removeCallback(KakaoTalkAuth.this);
                    }
                }
            });
        } else
            Session.getCurrentSession().removeCallback(this);
    }

    @Override
    public void onSessionOpenFailed(KakaoException e) {
        // The SDK exception is passed through with an empty code.
        loginCallback.onError(e, "", null);
        Session.getCurrentSession().removeCallback(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The session consumes the result and then calls onSessionOpened or onSessionOpenFailed.
        Session.getCurrentSession().handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void auth(Activity activity, int requestConde, AuthManager.AuthCallback callback) {
        loginCallback = callback;
        // Dropping earlier callbacks keeps a previous auth attempt from receiving this session's
        // events.
        Session.getCurrentSession().clearCallbacks();
        Session.getCurrentSession().addCallback(this);
        // Tries to open the session from stored token state before the explicit KakaoTalk open
        // below.
        Session.getCurrentSession().checkAndImplicitOpen();
        Session.getCurrentSession().open(AuthType.KAKAO_TALK, activity);
    }
}
