/*
 * Activity that receives a result intent from the open-API SDK, completes any login authorization
 * it carries, and closes itself. onCreate hands its launching intent to the API object from
 * TtApiFactory, with this activity as the TtOpenApiHandler. Of the handler callbacks only onResp
 * acts: it passes an AuthResponse to AuthorizeHelper together with authListener and then finishes.
 * authListener refreshes the user through SpipeHolder on success and reports failures to the live
 * monitor through reportLoginError.
 */
package com.ss.android.ugc.live.ttopenapi;

import android.os.Bundle;
import android.util.Log;

import com.bytedance.ies.uikit.base.SSActivity;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.graph.AppComponent;
import com.ss.android.sdk.auth.AuthorizeHelper;
import com.ss.android.sdk.auth.AuthorizeHelper.AuthListener;
import com.ss.android.sdk.app.SpipeHolder;
import com.ss.android.ttopensdk.model.base.BaseReq;
import com.ss.android.ttopensdk.model.base.BaseResp;
import com.ss.android.ttopensdk.model.auth.Authorization.AuthResponse;
import com.ss.android.ttopensdk.api.TtApiFactory;
import com.ss.android.ttopensdk.api.TtOpenApiHandler;
import com.ss.android.ugc.live.core.AppGraphHolder;

import org.json.JSONObject;

public class TtEntryActivity extends SSActivity implements TtOpenApiHandler {
  public static ChangeQuickRedirect changeQuickRedirect;
  private static final String TAG = TtEntryActivity.class.getSimpleName();

  /**
   * Bound to this activity instance. onError skips reporting once the activity is destroyed, and
   * onCancel does nothing.
   */
  AuthListener authListener = new AuthListener() {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onError(int error, String errorMsg) {
      if (PatchProxy.isSupport(new Object[]{new Integer(error), errorMsg}, this, changeQuickRedirect, false, 18184, new Class[]{int.class, String.class}, void.class)) {
        PatchProxy.accessDispatch(new Object[]{new Integer(error), errorMsg}, this, changeQuickRedirect, false, 18184, new Class[]{int.class, String.class}, void.class);
        return;
      }
      if (!TtEntryActivity.this.isDestroyed2()) {
        String tmpErrMsg = errorMsg;
        // A null SDK message is replaced with a fixed text so the error report always carries a
        // description.
        if (errorMsg == null) {
          tmpErrMsg = "authorized failed";
        }

        reportLoginError("toutiao", tmpErrMsg, error);
      }
    }

    @Override
    public void onComplete(String jsonInfo) {
      if (PatchProxy.isSupport(new Object[]{jsonInfo}, this, changeQuickRedirect, false, 18185, new Class[]{String.class}, void.class)) {
        PatchProxy.accessDispatch(new Object[]{jsonInfo}, this, changeQuickRedirect, false, 18185, new Class[]{String.class}, void.class);
        return;
      }
      // The raw JSON from the authorization is handed to SpipeHolder with the same platform label
      // used for error reports.
      SpipeHolder.instance().refreshUserInfo(TtEntryActivity.this, "toutiao", jsonInfo);
    }

    @Override
    public void onCancel() {
    }
  };

  /**
   * Records one failure event under the third-platform login error-rate key with platform,
   * errorDesc and errorCode. If filling the JSON fails, the stack trace is printed and whatever
   * fields were already set are still sent.
   */
  private static void reportLoginError(String platform, String errorMsg, int errorCode) {
    if (PatchProxy.isSupport(new Object[]{platform, errorMsg, new Integer(errorCode)}, (Object)null, changeQuickRedirect, true, 18181, new Class[]{String.class, String.class, Integer.TYPE}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{platform, errorMsg, new Integer(errorCode)}, (Object)null, changeQuickRedirect, true, 18181, new Class[]{String.class, String.class, Integer.TYPE}, void.class);
    } else {
      JSONObject category = new JSONObject();

      try {
        category.put("platform", platform);
        category.put("errorDesc", errorMsg);
        category.put("errorCode", errorCode);
      } catch (Exception e) {
        ThrowableExtension.printStackTrace(e);
      }

      ((AppComponent)AppGraphHolder.graph()).liveMonitor().monitorStatusRate("hotsoon_third_platform_login_error_rate", 1, category);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18182, new Class[]{Bundle.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18182, new Class[]{Bundle.class}, void.class);
    } else {
      Log.i(TAG, "onCreate");
      // super.onCreate runs first so the activity is set up before the SDK handles the intent with
      // this activity as its handler.
      super.onCreate(savedInstanceState);
      TtApiFactory.createTTAPI(this).handleIntent(this.getIntent(), this);
    }
  }

  @Override
  public void onReq(BaseReq req) {
  }

  @Override
  public void onResp(BaseResp resp) {
    if (PatchProxy.isSupport(new Object[]{resp}, this, changeQuickRedirect, false, 18183, new Class[]{BaseResp.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{resp}, this, changeQuickRedirect, false, 18183, new Class[]{BaseResp.class}, void.class);
    } else {
      if (resp instanceof AuthResponse) {
        AuthorizeHelper.authorizeCallBack((AuthResponse)resp, this.authListener);
      }

      // The activity finishes after every response, authorization or not, so it does not stay open
      // once a response arrives.
      this.finish();
    }
  }
}
