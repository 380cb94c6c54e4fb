/*
 * Verification page used before unbinding an account. It reuses VerifyMobileFragment and takes its
 * title, button text and event account type from the PhoneValidateType matched by the enter_from
 * argument. Success finishes the activity with RESULT_OK (-1). Back or exit finishes it once with
 * RESULT_CANCELED (0), logging whether next had been clicked.
 */
package com.ss.android.ugc.livemobile.ui;

import android.os.Bundle;

import com.ss.android.ugc.core.depend.wallet.PhoneValidateType;
import com.ss.android.ugc.core.utils.V3Utils;

public class UnbindVerifyFragment extends VerifyMobileFragment implements MobileActivity.BackPressHandler {
  /**
   * Guards exitPage so the exit event is logged and the activity finished once.
   */
  private boolean exited;

  public boolean onBackPressed() {
    exitPage();
    return true;
  }

  public String getNextText() {
    return PhoneValidateType.getByType(this.enterFrom).goNext;
  }

  public String getTitle() {
    return PhoneValidateType.getByType(this.enterFrom).title;
  }

  @Override public void onValidateCodeFailure() {
    if (isViewValid()) {
      // Only the failure is logged here; the page stays open so the user can try again.
      V3Utils.newEvent(V3Utils.TYPE.SHOW, "video", "unbind_verification").put("account_type", PhoneValidateType.getByType(this.enterFrom).mobName).put("status", "fail").submit("unbind_verification_result");
    }
  }

  protected void exitPage() {
    if ((!exited) && (isViewValid())) {
      // verify_status is 1 if next was clicked before leaving, otherwise 0.
      V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "unbind_verification").put("account_type", PhoneValidateType.getByType(this.enterFrom).mobName).put("verify_status", this.isNextClicked ? 1 : 0).submit("unbind_verification_exit");
      exited = true;
      getActivity().setResult(0);
      getActivity().finish();
    }
  }

  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // enterFrom is set after super.onActivityCreated, then used right away to pick the title and
    // next-button text.
    this.enterFrom = getArguments().getString("enter_from");
    this.titleView.setText(getTitle());
    this.nextButton.setText(getNextText());
  }

  public void onValidateCodeSuccess(String code) {
    if (isViewValid()) {
      V3Utils.newEvent(V3Utils.TYPE.SHOW, "video", "unbind_verification").put("account_type", PhoneValidateType.getByType(this.enterFrom).mobName).put("status", "success").submit("unbind_verification_result");
      // -1 is Activity.RESULT_OK, telling the caller the unbind verification passed.
      getActivity().setResult(-1);
      getActivity().finish();
    }
  }
}
