/*
 * Runs a third-party sign-in flow inside its own activity so that the platform's login result
 * comes back through onActivityResult. Callers store a static callback with one of the setters,
 * then call start with a platform key. onCreate picks Google (for the youtube key), Facebook or
 * Twitter. onActivityResult routes the returned result to that SDK or callback and then closes the
 * activity. The callbacks are static, so they outlive any single instance, and each new start
 * reuses whichever callback was last set.
 */
package i18n.auth.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.ss.android.sdk.auth.google.GoogleAuthManager;
import com.ss.android.sdk.auth.google.GoogleAuthResult;
import com.ss.android.sdk.auth.google.GoogleResultCallback;
import com.ss.android.sdk.auth.google.GoogleServiceUtils;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import java.util.Arrays;

/**
 * 透明的
 */
public class TransparentShareProxyActivity extends Activity {

  /**
   * Request code handed to the Google auth call; onActivityResult picks the Google branch by this
   * code, not by the platform field.
   */
  public static final int GOOGLE_AUTHEN_REQUEST_CODE = 999;
  /**
   * Platform keys are lowercase, so start must be passed the lowercase form, e.g. "facebook", or
   * onCreate matches no branch.
   */
  public static final String YOUTUBE = "YOUTUBE".toLowerCase();
  public static final String FACEBOOK = "FACEBOOK".toLowerCase();
  public static final String TWITTER = "TWITTER".toLowerCase();
  /**
   * Name of the intent extra that carries the platform key from start to onCreate.
   */
  public static final String PLATFORM_AUTHEN = "PLATFORM_AUTHEN".toLowerCase();
  private static GoogleResultCallback googleResultCallback;
  private static FacebookCallback<LoginResult> facebookCallback;
  private static com.twitter.sdk.android.core.Callback<TwitterSession> twitterCallback;
  private CallbackManager facebookCallbackManager;
  private TwitterLoginButton twitterLoginButton;
  private String platform;

  public static void setsGoogleResultCallback(GoogleResultCallback loginResultCallback) {
    googleResultCallback = loginResultCallback;
  }

  public static void setFacebookCallback(FacebookCallback<LoginResult> facebookCallback) {
    TransparentShareProxyActivity.facebookCallback = facebookCallback;
  }

  public static void setTwitterSessionCallback(com.twitter.sdk.android.core.Callback<TwitterSession> callback) {
    twitterCallback = callback;
  }

  /**
   * Launches from the given context with no extra intent flags; platform should be one of the key
   * constants above.
   */
  public static void start(Context context /* 外部的UI */, String platform /* 第三方平台 */) {
    Intent intent = new Intent(context, TransparentShareProxyActivity.class);
    intent.putExtra(PLATFORM_AUTHEN, platform);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    if (intent != null) {
      platform = intent.getStringExtra(PLATFORM_AUTHEN);
      if (YOUTUBE.equals(platform)) {
        GoogleAuthManager.getInstance().publicAuth(TransparentShareProxyActivity.this, GOOGLE_AUTHEN_REQUEST_CODE);
      } else if (FACEBOOK.equals(platform)) {
        launchFacebookLogin();
      } else if (TWITTER.equals(platform)) {
        launchTwitterLogin();
      }
    }
  }

  /**
   * Twitter login is driven by building a button in code and clicking it programmatically. The
   * button is kept so onActivityResult can hand it the result. Nothing happens if no Twitter
   * callback was set.
   */
  private void launchTwitterLogin() {
    if (twitterCallback != null) {
      twitterLoginButton = new TwitterLoginButton(this);
      twitterLoginButton.setCallback(twitterCallback);
      twitterLoginButton.performClick();
    }
  }

  private void launchFacebookLogin() {
    if (facebookCallback != null) {
      // A fresh manager is made for each launch and registered with the login manager; it is later
      // fed the activity result, which is how the Facebook callback gets invoked.
      facebookCallbackManager = CallbackManager.Factory.create();
      LoginManager.getInstance().registerCallback(facebookCallbackManager, facebookCallback);
      // Any exception thrown while starting the login is caught and dropped.
      try {
        LoginManager.getInstance().logInWithPublishPermissions(this, Arrays.asList("publish_actions"));
      } catch (Exception ignore) {

      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == GOOGLE_AUTHEN_REQUEST_CODE) {
      // 处理google 的回调
      GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
      // Shows an error toast when Google services are unavailable, but still forwards the result
      // to the callback below.
      if (!GoogleServiceUtils.googleServiceEable(TransparentShareProxyActivity.this)) {
        String str = GoogleServiceUtils.getErrorString(TransparentShareProxyActivity.this);
        Toast.makeText(TransparentShareProxyActivity.this, str, Toast.LENGTH_SHORT).show();
      }
      if (googleResultCallback != null) {
        GoogleAuthResult bridgeResult = GoogleAuthResult.wrap(result, resultCode, null);
        googleResultCallback.onGoogleResult(bridgeResult);
      }
    } else if (FACEBOOK.equals(platform)) {
      if (facebookCallbackManager != null) {
        // 去处理Facebook 的回调
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
      }
    } else if (TWITTER.equals(platform)) {
      if (twitterLoginButton != null) {
        // 处理twitter 回调
        twitterLoginButton.onActivityResult(requestCode, resultCode, data);
      }
    }
    // Finishes after any result, including ones no branch matched, so the proxy ends after a
    // single round trip.
    finish();
  }
}
