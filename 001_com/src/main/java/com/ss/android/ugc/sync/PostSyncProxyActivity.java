/*
 * Runs the third-party login flow for one platform on behalf of PostSyncManager and reports the
 * outcome through PlatformSync.onLinkResult, with status 1 for success, 0 for cancel and -1 for
 * failure. start packs the platform's ordinal into the intent, and onCreate injects the
 * synchronizer, decodes the platform and calls startPlatformLink, which starts the Facebook,
 * Twitter or Google sign-in flow. Results come back through onActivityResult, which hands them to
 * the Facebook callback manager or the Twitter button, or decodes the Google sign-in result
 * directly. Each reporting path finishes the activity before calling onLinkResult.
 */
package com.ss.android.ugc.sync;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.ss.android.ugc.DaggerPostSyncComponent;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.share.sync.Platform;
import com.ss.android.ugc.core.share.sync.PlatformSync;
import com.ss.android.ugc.core.ui.BaseActivity;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import java.util.Arrays;

import javax.inject.Inject;

public class PostSyncProxyActivity extends BaseActivity {
    /**
     * Set by the members injector in onCreate; every login callback reports through it.
     */
    @Inject
    PlatformSync synchronizer;

    public Platform mPlatform;
    /**
     * Set from the result code on each onActivityResult, before results are forwarded, so the
     * Twitter failure callback can tell a cancelled login (status 0) from an error (status -1).
     */
    public boolean mIsCancel;
    private CallbackManager callbackManager;
    /**
     * Created in code and never added to the layout; it is used only to start the Twitter login
     * and to receive its activity result.
     */
    private TwitterLoginButton twitterLoginButton;

    private void startPlatformLink() {
        switch (mPlatform) {
            case FACEBOOK:
                callbackManager = CallbackManager.Factory.create();
                FacebookCallback callback = new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // finish only schedules the activity to close, so the report below still
                        // runs.
                        finish();
                        synchronizer.onLinkResult(mPlatform,
                                loginResult.getAccessToken().getToken(),
                                1);
                    }

                    @Override
                    public void onCancel() {
                        finish();
                        synchronizer.onLinkResult(mPlatform, null,
                                0);
                    }

                    @Override
                    public void onError(FacebookException e) {
                        finish();
                        synchronizer.onLinkResult(mPlatform, null,
                                -1);
                    }
                };
                LoginManager.getInstance().registerCallback(callbackManager, callback);
                // The outcome comes back through onActivityResult, which forwards it to
                // callbackManager and so to the callback above.
                LoginManager.getInstance().logInWithPublishPermissions(this,
                        Arrays.asList("publish_actions"));
                break;
            case TWITTER:
                // Twitter is initialized with the app's key pair each time a Twitter link starts,
                // before the button is built.
                TwitterConfig config = (new TwitterConfig.Builder(this))
                        .twitterAuthConfig(new TwitterAuthConfig(AppConfig2.TWITTER_KEY, AppConfig2.TWITTER_SECRET)).build();
                Twitter.initialize(config);
                twitterLoginButton = new TwitterLoginButton(this);
                twitterLoginButton.setCallback(new Callback<TwitterSession>() {
                    @Override
                    public void success(Result<TwitterSession> twitterSessionResult) {
                        finish();
                        // A success with no session or no auth token is reported as a failure.
                        if (twitterSessionResult != null && twitterSessionResult.data != null && twitterSessionResult.data.getAuthToken() != null) {
                            // Token and secret are packed into one JSON string because the store
                            // keeps a single string per platform; PostSyncManager unpacks it with
                            // getTwitterAuth when syncing.
                            String token = PostSyncTokenStore.combineTwitterTokenAndSecret(twitterSessionResult.data.getAuthToken().token, twitterSessionResult.data.getAuthToken().secret);
                            synchronizer.onLinkResult(mPlatform, token,
                                    1);
                        } else {
                            synchronizer.onLinkResult(mPlatform, null,
                                    -1);
                        }
                    }

                    @Override
                    public void failure(TwitterException e) {
                        finish();
                        if (mIsCancel) {
                            synchronizer.onLinkResult(mPlatform, null,
                                    0);
                        } else {
                            synchronizer.onLinkResult(mPlatform, null,
                                    -1);
                        }
                    }
                });
                // Simulates a tap so the button starts its login flow without ever being shown.
                twitterLoginButton.performClick();
                break;
            case YOUTUBE:
                // Requests the YouTube upload scope and a server auth code; that code, not the id
                // token, is what gets stored and later sent as youtube_code.
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder()
                        .requestIdToken(AppConfig2.GOOGLE_APP_ID)
                        .requestScopes(new Scope("https://www.googleapis.com/auth/youtube.upload"))
                        .requestServerAuthCode(AppConfig2.GOOGLE_APP_ID, true)
                        .requestEmail()
                        .requestProfile()
                        .build();

                GoogleApiClient mGoogleSignInClient = new GoogleApiClient.Builder(this)
                        .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                        .build();
                Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleSignInClient);
                // The result returns to onActivityResult under REQUEST_YOUTUBE_LOGIN.
                startActivityForResult(signInIntent, Constants.REQUEST_YOUTUBE_LOGIN);
                break;
            default:
                // Any other platform closes without reporting, so the manager's pending callback
                // is left in place.
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.sync.PostSyncProxyActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        // Injection runs before any login flow starts, since every callback needs synchronizer.
        DaggerPostSyncComponent.builder().build().inject(this);

        Intent intent = getIntent();
        // When launched without a platform extra, the activity closes without reporting.
        if (intent == null || !intent.hasExtra(Constants.EXTRA_PLATFORM)) {
            finish();
            ActivityAgent.onTrace("com.ss.android.ugc.sync.PostSyncProxyActivity", "onCreate", false);
            return;
        }

        // The -1 default, or any index outside the enum, makes the array lookup throw; the
        // exception is caught and the activity closes without reporting.
        int index = intent.getIntExtra(Constants.EXTRA_PLATFORM, -1);
        try {
            mPlatform = Platform.values()[index];
        } catch (Exception e) {
            finish();
            ActivityAgent.onTrace("com.ss.android.ugc.sync.PostSyncProxyActivity", "onCreate", false);
            return;
        }
        startPlatformLink();
        ActivityAgent.onTrace("com.ss.android.ugc.sync.PostSyncProxyActivity", "onCreate", false);
    }

    public static void start(Context context, Platform platform) {
        Intent intent = new Intent(context, PostSyncProxyActivity.class);
        // The platform travels as its ordinal, which onCreate maps back with Platform.values(), so
        // both sides rely on the same constant order.
        intent.putExtra(Constants.EXTRA_PLATFORM, platform.ordinal());
        context.startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_CANCEL is 0, the same value as Activity.RESULT_CANCELED.
        mIsCancel = resultCode == Constants.REQUEST_CANCEL;
        switch (mPlatform) {
            case FACEBOOK:
                // callbackManager was created in startPlatformLink for this platform, so it is set
                // here.
                callbackManager.onActivityResult(requestCode, resultCode, data);
                break;
            case TWITTER:
                // The button calls its success or failure callback from here, after mIsCancel has
                // been updated.
                twitterLoginButton.onActivityResult(requestCode, resultCode, data);
                break;
            case YOUTUBE:
                // Only the sign-in request is handled; other request codes are ignored and the
                // activity stays open.
                if (Constants.REQUEST_YOUTUBE_LOGIN == requestCode) {
                    finish();
                    if (requestCode == Constants.REQUEST_CANCEL) {
                        synchronizer.onLinkResult(mPlatform, null,
                                0);
                    } else {
                        // The Google sign-in result is decoded from the returned intent, and a
                        // null result is reported as failure.
                        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                        if (result == null) {
                            synchronizer.onLinkResult(mPlatform, null,
                                    -1);
                        } else if (result.isSuccess()) {
                            GoogleSignInAccount acct = result.getSignInAccount();
                            // The server auth code requested in startPlatformLink becomes the
                            // stored token.
                            synchronizer.onLinkResult(mPlatform, acct.getServerAuthCode(),
                                    1);

                        } else if (result.getStatus().getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_CANCELLED
                                || result.getStatus().getStatusCode() == 13) {
                            synchronizer.onLinkResult(mPlatform, null,
                                    0);
                        } else {
                            synchronizer.onLinkResult(mPlatform, null,
                                    -1);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.sync.PostSyncProxyActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.sync.PostSyncProxyActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.sync.PostSyncProxyActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Intent extra key and request codes shared by start, startPlatformLink and onActivityResult.
     */
    static class Constants {
        static final String EXTRA_PLATFORM = "EXTRA_PLATFORM";
        static final int REQUEST_CANCEL = 0;
        static final int REQUEST_YOUTUBE_LOGIN = 1;
    }

}
