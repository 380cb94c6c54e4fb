/*
 * Drives Google sign-in. It checks Play Services, builds sign-in options with the configured
 * client ID, launches the sign-in intent for a result, and turns the returned intent into a
 * YoutubeSignInResult for a stored callback. Callers must forward onActivityResult to
 * handleActivityResult, which reacts only to the request code the login methods use; publicAuth
 * uses a code chosen by the caller instead. The client ID is static, so init changes it for every
 * later request.
 */
package com.ss.android.ugc.share.sharelet.youtube;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.di.GraphProvider;

import org.json.JSONObject;

public class GoogleSignInManager {

  private static GoogleSignInManager instance;
  /**
   * Static and shared by all requests; init overrides the configured default.
   */
  private static String clientId = AppConfig2.GOOGLE_CLIENT_ID;
  /**
   * Used by both login methods and matched in handleActivityResult. Changing it between launch and
   * result leaves that result unhandled.
   */
  private int requestCode = 9009;

  /**
   * Holds the last callback set. Login with a callback overwrites it, and it stays for later
   * attempts.
   */
  private GoogleResultCallback callback;

  public static GoogleSignInManager getInstance() {
    // Checks once without the lock and again inside it before creating the shared instance.
    if (instance == null) {
      synchronized (GoogleSignInManager.class) {
        if (instance == null) {
          instance = new GoogleSignInManager();
        }
      }
    }
    return instance;
  }

  public static void init(String clientId) {
    GoogleSignInManager.clientId = clientId;
  }

  public void setCallback(GoogleResultCallback callback) {
    this.callback = callback;
  }

  public void setRequestCode(int requestCode) {
    this.requestCode = requestCode;
  }

  private GoogleSignInManager() {

  }

  public static boolean checkPlayServices(Activity activity) {
    boolean ret = true;
    GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
    int result = googleAPI.isGooglePlayServicesAvailable(activity);
    // Any status other than SUCCESS shows the Play Services error dialog with request code 9000
    // and reports false. Cancelling or dismissing that dialog finishes the activity.
    if (result != ConnectionResult.SUCCESS) {
      ret = false;
      Dialog errorDialog = googleAPI.getErrorDialog(activity, result, 9000,
          new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
              if (activity != null) {
                activity.finish();
              }
            }
          });
      YoutubeShareUtils.showDialogSafely(errorDialog);
      // The dismiss listener is attached after show, which still covers dismissals that come
      // later.
      errorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
          if (activity != null) {
            activity.finish();
          }
        }
      });
    }
    return ret;
  }

  public static JSONObject getServiceInfo(Activity activity) {
    JSONObject object = new JSONObject();
    try {
      // Returns the Play Services version name and code. The object is empty when the activity is
      // null, the services check fails, or any lookup throws. The check may show the error dialog
      // as a side effect.
      if (activity != null && GoogleSignInManager.checkPlayServices(activity)) {
        final Context mContext = GraphProvider.depends().context();
        final PackageInfo packageInfo = YoutubeShareUtils
            .getPackageInfoSafely(mContext.getPackageManager(), "com.google.android.gms", 0);
        object.put("google_service_version_name", packageInfo.versionName);
        object.put("google_service_version_code", packageInfo.versionCode);
      }
    } catch (Exception e) {
      //ignore
    }
    return object;
  }

  public void login(Activity activity) {
    if (!checkPlayServices(activity)) {
      return;
    }

    // Standard sign-in requesting ID token, profile, ID and email. The API client is used only to
    // create the sign-in intent; its connection callbacks are empty.
    GoogleSignInOptions gso = new GoogleSignInOptions
        .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestIdToken(clientId)
        .requestProfile()
        .requestId()
        .requestEmail()
        .build();
    GoogleApiClient mGoogleApiClient = new GoogleApiClient
        .Builder(activity)
        .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
        .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {

          @Override
          public void onConnected(Bundle bundle) {

          }

          @Override
          public void onConnectionSuspended(int i) {

          }
        })
        .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
          @Override
          public void onConnectionFailed(ConnectionResult connectionResult) {

          }
        })
        .build();
    Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
    // The result arrives in the activity's onActivityResult, which must call handleActivityResult
    // for the callback to run.
    activity.startActivityForResult(signInIntent, requestCode);
  }

  // Requests sign-in with the YouTube upload scope and a server auth code
  public void publicAuth(final Activity activity, int s) {
    // There is no Play Services check and no stored callback here. The result comes back under
    // request code s, and the server auth code is requested with forced refresh set to true.
    GoogleSignInOptions gso = new GoogleSignInOptions.Builder()
        .requestIdToken(clientId)
        .requestScopes(new Scope("https://www.googleapis.com/auth/youtube.upload"))
        .requestServerAuthCode(clientId, true)
        .requestEmail()
        .requestProfile()
        .build();
    GoogleApiClient apiClient = new GoogleApiClient.Builder(activity)
        .addApi(Auth.GOOGLE_SIGN_IN_API, gso).build();
    activity.startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(apiClient), s);
  }

  public void login(Activity activity, GoogleResultCallback callback) {
    if (!checkPlayServices(activity)) {
      return;
    }
    // Stored before launching so handleActivityResult can report to it.
    this.callback = callback;
    GoogleSignInOptions gso = new GoogleSignInOptions
        .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestIdToken(clientId)
        .requestProfile()
        .requestId()
        .requestEmail()
        .build();
    GoogleApiClient mGoogleApiClient = new GoogleApiClient
        .Builder(activity)
        .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
        .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {

          @Override
          public void onConnected(Bundle bundle) {
          }

          @Override
          public void onConnectionSuspended(int i) {
          }
        })
        .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
          @Override
          public void onConnectionFailed(ConnectionResult connectionResult) {
          }
        })
        .build();
    Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
    activity.startActivityForResult(signInIntent, requestCode);
  }

  public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    // Results under other request codes are ignored, and resultCode is not consulted.
    if (requestCode == this.requestCode) {
      Context context = GraphProvider.depends().context();
      // If Google services are unusable, a toast with the error text is shown. The callback then
      // gets a result wrapping null with the service code and the error string.
      if (!GoogleServiceHelper.googleServiceEable(context)) {
        Toast toast =
            YoutubeShareUtils.makeToast(context, GoogleServiceHelper.getErrorString(context), Toast.LENGTH_SHORT);
        YoutubeShareUtils.showToastSafely(toast);
        if (callback != null) {
          YoutubeSignInResult signInResult =
              YoutubeSignInResult
                  .wrap(null,
                      GoogleServiceHelper.getGoogleServiceCode(context),
                      GoogleServiceHelper.getErrorString(context));
          callback.onGoogleResult(signInResult);
        }
      } else {
        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
        if (callback != null) {
          // Otherwise the parsed sign-in result is wrapped with code -1 and no message.
          YoutubeSignInResult signInResult = YoutubeSignInResult.wrap(result, -1, null);
          callback.onGoogleResult(signInResult);
        }
      }
    }
  }
}
