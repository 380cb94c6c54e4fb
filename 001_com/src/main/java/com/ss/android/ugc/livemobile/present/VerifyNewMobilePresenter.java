/*
 * Sends an SMS code to a new mobile number and tracks the resend window in the shared
 * MobileStateModel singleton. verifyNewMobile stores the number there before calling
 * mobileApi.sendCode, so onCompleteCaptcha can retry with that number and the captcha. On a
 * successful ResendResponse, handleMsg records the send time and resend time and notifies the
 * view. The getters and setters read and write the singleton directly.
 */
package com.ss.android.ugc.livemobile.present;

import android.content.Context;
import android.os.Message;

import com.ss.android.ugc.livemobile.ApiDataContainer;
import com.ss.android.ugc.livemobile.model.MobileStateModel;
import com.ss.android.ugc.livemobile.view.VerifyNewMobileCallback;

public class VerifyNewMobilePresenter extends BasePresenter {
  /**
   * Shared singleton, so the number and timing values outlive this presenter and are what
   * ValidateOldCodePresenter reads with getMobile.
   */
  private MobileStateModel mobileStateModel = MobileStateModel.INSTANCE;
  private VerifyNewMobileCallback view;

  public long getLastSendTime() {
    return mobileStateModel.getLastSendTime();
  }

  public int getRetryTime() {
    return mobileStateModel.getRetryTime();
  }

  public void setLastSendTime(long lastSendTime) {
    mobileStateModel.setLastSendTime(lastSendTime);
  }

  public void setRetryTime(int retryTime) {
    mobileStateModel.setRetryTime(retryTime);
  }

  @Override
  public void onCompleteCaptcha(String captcha, int sceneId) {
    verifyNewMobile(mobileStateModel.getMobile(), captcha);
  }

  public void verifyNewMobile(String mobile, String captcha) {
    if (!isValid()) {
      return;
    }
    showProgress();
    // Stored before sending so a captcha retry reuses it even if the request fails.
    mobileStateModel.setMobile(mobile);
    mobileApi.sendCode(handler, mobile, "", captcha, 20);
  }

  @Override
  public void handleMsg(Message msg) {
    if (!isValid()) {
      return;
    }
    dismissProgress();
    if (msg.obj instanceof ApiDataContainer.ResendResponse) {
      ApiDataContainer.ResendResponse resendResponse = (ApiDataContainer.ResendResponse) msg.obj;
      if (msg.what == 10) {
        // Both values are written only for a ResendResponse with code 10. If that happens at time
        // T with a resend time of 60, lastSendTime becomes T and retryTime becomes 60. Other
        // replies keep the earlier values.
        mobileStateModel.setLastSendTime(System.currentTimeMillis());
        mobileStateModel.setRetryTime(resendResponse.getResendTime());
        view.onVerifyNewMobileSuccess();
      } else {
        super.handleMsg(msg);
      }
    } else {
      super.handleMsg(msg);
    }
  }

  public VerifyNewMobilePresenter(Context context, VerifyNewMobileCallback baseView) {
    super(context, baseView);
    view = baseView;
  }

}
