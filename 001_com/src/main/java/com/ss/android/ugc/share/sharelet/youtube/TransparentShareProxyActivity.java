/*
 * Invisible bridge activity that starts a YouTube (Google), Facebook or Twitter login chosen by an
 * intent extra, then routes the activity result back to a callback. The callbacks are static and
 * must be set through the setters before start is called, because the system creates the activity
 * and it reads them during login. It finishes itself after any activity result.
 */
package com.ss.android.ugc.share.sharelet.youtube;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import java.util.Arrays;

public class TransparentShareProxyActivity extends Activity {
  /**
   * Lowercased keys; the platform extra must match these exact lowercase strings.
   */
  public static final String YOUTUBE = "YOUTUBE".toLowerCase();
  public static final String FACEBOOK = "FACEBOOK".toLowerCase();
  public static final String TWITTER = "TWITTER".toLowerCase();
  public static final String PLATFORM_AUTHEN = "PLATFORM_AUTHEN".toLowerCase();

  /**
   * Static, so they outlive the activity and stay set for later logins until replaced.
   */
  private static FacebookCallback<LoginResult> facebookCallback;
  private static GoogleResultCallback googleResultCallback;
  private static Callback<TwitterSession> twitterSessionCallback;
  private String platform;

  private CallbackManager facebookCallbackManager;
  private TwitterLoginButton twitterButton;

  private void loginWithTwitter() {
    // Without a callback no login starts. A login button is created in code and clicked to launch
    // the Twitter flow. It is kept so onActivityResult can forward the result to it.
    if (twitterSessionCallback != null) {
      twitterButton = new TwitterLoginButton(this);
      twitterButton.setCallback(twitterSessionCallback);
      twitterButton.performClick();
    }
  }

  private void loginWithFacebook() {
    if (facebookCallback != null) {
      // A fresh callback manager receives the Facebook result. The login requests the
      // "publish_actions" permission, and any exception from the call is swallowed.
      this.facebookCallbackManager = CallbackManager.Factory.create();
      LoginManager.getInstance().registerCallback(facebookCallbackManager, facebookCallback);

      try {
        LoginManager.getInstance().logInWithPublishPermissions(TransparentShareProxyActivity.this,
            Arrays.asList("publish_actions"));
      } catch (Exception e) {
      }
    }
  }

  public static void setFacebookCallback(FacebookCallback<LoginResult> callback) {
    facebookCallback = callback;
  }

  public static void setTwitterSessionCallback(Callback<TwitterSession> callback) {
    twitterSessionCallback = callback;
  }

  public static void setsGoogleResultCallback(GoogleResultCallback callback) {
    TransparentShareProxyActivity.googleResultCallback = callback;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    ActivityAgent.onTrace("com.ss.android.ugc.share.sharelet.youtube.TransparentShareProxyActivity", "onCreate", true);
    super.onCreate(savedInstanceState);
    Intent intentData = getIntent();
    if (intentData != null) {
      // A missing or unknown platform launches nothing.
      platform = intentData.getStringExtra(PLATFORM_AUTHEN);
      if (YOUTUBE.equals(platform)) {
        // 999 must match the code checked in onActivityResult.
        GoogleSignInManager.getInstance().publicAuth(this, 999);
      } else if (FACEBOOK.equals(platform)) {
        loginWithFacebook();
      } else if (TWITTER.equals(platform)) {
        loginWithTwitter();
      }
    }
    ActivityAgent.onTrace("com.ss.android.ugc.share.sharelet.youtube.TransparentShareProxyActivity", "onCreate", false);
  }

  public static void start(Context context, String platform) {
    Intent intent = new Intent(context, TransparentShareProxyActivity.class);
    // Puts the platform key under PLATFORM_AUTHEN for onCreate to read.
    intent.putExtra(TransparentShareProxyActivity.PLATFORM_AUTHEN, platform);
    context.startActivity(intent);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // The request code selects the Google branch; the platform read in onCreate selects the
    // others.
    if (requestCode == 999) {
      GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
      // The error toast only informs the user; the callback still receives the result, wrapped
      // with the activity's resultCode.
      if (!GoogleServiceHelper.googleServiceEable(TransparentShareProxyActivity.this)) {
        ToastHelper.showToast(
            ToastHelper.createToast(TransparentShareProxyActivity.this,
                GoogleServiceHelper.getErrorString(TransparentShareProxyActivity.this), Toast.LENGTH_SHORT));
      }
      if (googleResultCallback != null) {
        YoutubeSignInResult signInResult = YoutubeSignInResult.wrap(result, resultCode, null);
        googleResultCallback.onGoogleResult(signInResult);
      }
    } else if (FACEBOOK.equals(platform)) {
      // Each forward is skipped when its login never started, leaving only the finish.
      if (facebookCallbackManager != null) {
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
      }
    } else if (TWITTER.equals(platform)) {
      if (twitterButton != null) {
        twitterButton.onActivityResult(requestCode, resultCode, data);
      }
    }
    // Finishes after every result, even when no handler applied.
    TransparentShareProxyActivity.this.finish();
  }

  @Override
  public void onResume() {
    ActivityAgent.onTrace("com.ss.android.ugc.share.sharelet.youtube.TransparentShareProxyActivity", "onResume", true);
    super.onResume();
    ActivityAgent.onTrace("com.ss.android.ugc.share.sharelet.youtube.TransparentShareProxyActivity", "onResume", false);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    ActivityAgent.onTrace("com.ss.android.ugc.share.sharelet.youtube.TransparentShareProxyActivity", "onWindowFocusChanged", true);
    super.onWindowFocusChanged(hasFocus);
  }
}
