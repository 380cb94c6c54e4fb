/*
 * Activity whose only job is to run the app's login flow and hand the result back. Callers use
 * newInstance, which stores their LoginCallback in a static field and then starts the activity.
 * onCreate asks the injected ILogin for a login with a prompt string. On success or cancel it
 * forwards the outcome, clears the static callback and finishes. Because the callback is static,
 * only one pending caller is kept, and a second newInstance before the first result replaces it.
 */
package com.ss.android.ugc.live.manager.block;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.ui.BaseActivity;
import com.ss.android.ugc.core.utils.ResourceUtils;

public class CaijingLoginActivity extends BaseActivity {
  /**
   * Shared by all instances; newInstance sets it and the login result reads it once.
   */
  public static LoginCallback loginCallback;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    ActivityAgent.onTrace("com.ss.android.ugc.live.manager.block.CaijingLoginActivity", "onCreate", true);
    mActivityAnimType = 1;
    super.onCreate(savedInstanceState);
    ILogin iLogin = GraphProvider.combinationGraph().provideILogin();
    ILogin.LoginInfo loginInfo = ILogin.LoginInfo.builder(12).promptMsg(ResourceUtils.getString(R.string.js6)).build();
    iLogin.login(this, new ILogin.Callback() {
      @Override
      public void onSuccess(final IUser user) {
        if (loginCallback != null) {
          loginCallback.onSuccess(user);
        }
        // Cleared even when it was already null, so a stale callback cannot fire for a later
        // launch.
        loginCallback = null;
        finish();
      }

      @Override
      public void onCancel() {
        if (loginCallback != null) {
          loginCallback.onCancelOrFailure();
        }
        loginCallback = null;
        finish();
      }
    }, loginInfo);
    ActivityAgent.onTrace("com.ss.android.ugc.live.manager.block.CaijingLoginActivity", "onCreate", false);
  }

  public static void newInstance(Context context, LoginCallback loginCallback) {
    CaijingLoginActivity.loginCallback = loginCallback;
    Intent intent = new Intent(context, CaijingLoginActivity.class);
    context.startActivity(intent);
  }

  @Override
  public void onResume() {
    ActivityAgent.onTrace("com.ss.android.ugc.live.manager.block.CaijingLoginActivity", "onResume", true);
    super.onResume();
    ActivityAgent.onTrace("com.ss.android.ugc.live.manager.block.CaijingLoginActivity", "onResume", false);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    ActivityAgent.onTrace("com.ss.android.ugc.live.manager.block.CaijingLoginActivity", "onWindowFocusChanged",
        true);
    super.onWindowFocusChanged(hasFocus);
  }

  public interface LoginCallback {
    void onSuccess(IUser user);

    void onCancelOrFailure();
  }
}
