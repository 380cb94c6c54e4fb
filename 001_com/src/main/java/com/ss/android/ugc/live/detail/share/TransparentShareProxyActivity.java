/*
 * Invisible helper screen that runs one Google sign-in round trip. onCreate starts the sign-in
 * flow with request code 999, and onActivityResult turns the returned intent into a
 * GoogleResultWrapper and hands it to the callback held in a static field. Because that callback
 * is static, every instance shares it. It must be set through setsGoogleResultCallback before the
 * activity is launched, and it is not cleared afterwards.
 */
package com.ss.android.ugc.live.detail.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.sdk.auth.google.GoogleAuthHelper;
import com.ss.android.sdk.auth.google.GoogleResultCallback;
import com.ss.android.sdk.auth.google.GoogleResultWrapper;
import com.ss.android.sdk.auth.google.GoogleServiceUtils;

public class TransparentShareProxyActivity extends Activity {
    /**
     * Static, so the launcher can register it without a reference to the activity instance; while
     * it is null, results are dropped.
     */
    private static GoogleResultCallback googleResultCallback;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void setsGoogleResultCallback(GoogleResultCallback googleResultCallback) {
        TransparentShareProxyActivity.googleResultCallback = googleResultCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11467, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11467, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            GoogleAuthHelper.getInstance().publicAuth(this, 999);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 11468, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 11468, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            // 999 matches the request code given to publicAuth, and -1 is Activity.RESULT_OK; any
            // other result delivers nothing, and the activity just finishes.
            if (requestCode == 999 && resultCode == -1) {
                GoogleResultWrapper resultSafe;
                // When Google services are unusable on the device, the user sees a short toast.
                // The callback gets a wrapper with no sign-in result, carrying the service's
                // status code and error text.
                if (!GoogleServiceUtils.googleServiceEable(this)) {
                    Toast.makeText(this, GoogleServiceUtils.getErrorString(this), 0).show();
                    if (googleResultCallback != null) {
                        resultSafe = GoogleResultWrapper.wrap((GoogleSignInResult)null, GoogleServiceUtils.getGoogleServiceCode(this), GoogleServiceUtils.getErrorString(this));
                        googleResultCallback.onGoogleResult(resultSafe);
                    }

                    return;
                }

                GoogleSignInResult googleSignInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                if (googleResultCallback != null) {
                    // Success path: the wrapper holds the parsed sign-in result with code -1 and
                    // no error message.
                    resultSafe = GoogleResultWrapper.wrap(googleSignInResult, -1, (String)null);
                    googleResultCallback.onGoogleResult(resultSafe);
                }
            }

            this.finish();
        }
    }
}
