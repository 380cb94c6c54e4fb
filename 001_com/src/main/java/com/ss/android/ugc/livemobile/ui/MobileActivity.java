/*
 * Hosts the mobile-account flows in one container. onCreate injects dependencies, sets the layout
 * and calls init, which reads the flow_type extra and forwards to that flow's fragment with the
 * extras it needs, or finishes for unknown types. forward either adds the first fragment or
 * replaces the current one on the back stack, and it remembers a fragment that implements
 * BackPressHandler. Back presses go to that handler first, then to the back stack, and to
 * Navigation.back when the stack is empty.
 */
package com.ss.android.ugc.livemobile.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserManager;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.PlatformItemConstants;
import com.ss.android.ugc.core.ui.BaseActivity;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.livemobile.DaggerMobileComponent;
import com.ss.android.ugc.livemobile.utils.FragmentFactory;
import com.ss.android.ugc.livemobile.utils.Navigation;

import javax.inject.Inject;

public class MobileActivity extends BaseActivity {

  @Override
  public int showToastType() {
    return 0;
  }

  /**
   * Replaced only when a later forwarded fragment also implements BackPressHandler. Forwarding
   * other fragments or popping the stack leaves it unchanged.
   */
  private BackPressHandler backPressHandler;
  @Inject IUserManager userManager;

  public interface BackPressHandler {
    /**
     * Returning true consumes the press. Returning false lets the activity run its own back
     * handling.
     */
    boolean onBackPressed();
  }

  private void popBackStackOrFinish() {
    // With exactly one back-stack entry the activity finishes rather than popping it. With more,
    // it pops one entry.
    if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
      finish();
    } else {
      getSupportFragmentManager().popBackStack();
    }
  }

  @Override
  public void onBackPressed() {
    // The handler gets the first chance. The default path runs only when there is no handler or
    // the handler returns false.
    if (backPressHandler == null || !backPressHandler.onBackPressed()) {
      if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
        Navigation.back(this, true, true);
      } else {
        popBackStackOrFinish();
      }
    }
  }

  private void showUnbindVerification() {
    // Read once and used both for the page-view event's account_type and as the argument for two
    // of the three fragments.
    String enterFrom = getIntent().getStringExtra("enter_from");

    V3Utils.newEvent(V3Utils.TYPE.PV, "video", "unbind_verification")
        .put("account_type", "unbind_ali_pay".equals(enterFrom) ? "alipay" : "bankcard")
        .submit("unbind_verification");

    // Chooses among three fragments. If the mobile platform is bound, it shows
    // UnbindVerifyFragment. Otherwise a verified mobile shows VerifiedMobileFragment, and anything
    // else shows BindPhoneFragment with an empty auth_platform.
    if (GraphProvider.combinationGraph().provideIMobileManager()
        .isPlatformBinded(PlatformItemConstants.MOBILE.mName)) {
      forward(FragmentFactory.of(UnbindVerifyFragment.class).arg("enter_from", enterFrom).build());
    } else if (userManager.isVerifiedMobile()) {
      forward(FragmentFactory.of(VerifiedMobileFragment.class).arg("enter_from", enterFrom).build());
    } else {
      forward(FragmentFactory.of(BindPhoneFragment.class).arg("auth_platform", "")
          .arg("goto_verify", getIntent().getBooleanExtra("goto_verify", false))
          .build());
    }
  }

  public void init() {
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    // Defaults to 2, which matches no branch below, so an intent without flow_type ends in
    // finish().
    int intExtra = getIntent().getIntExtra("flow_type", 2);
    String auth_platform = getIntent().getStringExtra("auth_platform");
    try {
      TelephonyManager tm =
          (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
    } catch (Exception e) {
      //ignore
    }

    // Each branch copies only the extras its fragment needs. getStringExtra yields null for absent
    // keys, so those arguments arrive as null.
    if (intExtra == 3) {

      forward(new ChangePasswordFragment());
    } else if (intExtra == 4) {
      forward(FragmentFactory.of(BindPhoneFragment.class).arg("auth_platform", auth_platform)
          .arg("from_wallet_authorize", getIntent().getStringExtra("from_wallet_authorize"))
          .arg("goto_verify", getIntent().getStringExtra("goto_verify"))
          .arg("enter_from", getIntent().getStringExtra("enter_from"))
          .arg("source", getIntent().getStringExtra("source"))
          .arg("profile_key", getIntent().getStringExtra("profile_key"))
          .arg("scene_type", getIntent().getStringExtra("scene_type"))
          .arg("key_bind_source", getIntent().getStringExtra("key_bind_source"))
          .arg("skip_bind", getIntent().getStringExtra("skip_bind"))
          .build());
    } else if (intExtra == 7) {
      forward(FragmentFactory.of(MobileInputFragment.class).arg("is_newInput", false).build());
    } else if (intExtra == 8) {
      forward(FragmentFactory.of(CheckMobileFragment.class)
          .arg("scene_type", getIntent().getStringExtra("scene_type"))
          .arg("shark_ticket", getIntent().getStringExtra("shark_ticket"))
          .arg("profile_key", getIntent().getStringExtra("profile_key"))
          .arg("verify_mobile", getIntent().getStringExtra("verify_mobile"))
          .arg("platform", getIntent().getStringExtra("platform"))
          .build());
    } else if (intExtra == 9) {
      forward(FragmentFactory.of(PhoneVerifyFragment.class).arg("source",
          getIntent().getStringExtra("source")).build());
    } else if (intExtra == 13) {
      forward(FragmentFactory.of(PhoneVerifyFragment.class)
          .arg("real_name_verfiy_type",
              getIntent().getStringExtra("real_name_verfiy_type"))
          .arg("source", getIntent().getStringExtra("source"))
          .arg("check_first", true)
          .build());
    } else if (intExtra == 11) {
      // 添加认证手机号
      forward(FragmentFactory.of(AddVerifyMobileFragment.class)
          .arg("need_send_sms", getIntent().getBooleanExtra("need_send_sms", true))//intent无该字段时按true处理
          .arg("enter_from", getIntent().getStringExtra("enter_from"))
          .arg("mobile", getIntent().getStringExtra("mobile"))
          .build());
    } else if (intExtra == 10) {
      // Flow 10 picks its fragment at runtime from the binding and verification state instead of a
      // fixed class.
      showUnbindVerification();
    } else if (intExtra == 14) {
      forward(FragmentFactory.of(IdFragment.class)
          .arg("scene_type", getIntent().getStringExtra("scene_type"))
          .arg("shark_ticket", getIntent().getStringExtra("shark_ticket"))
          .build());
    } else if (intExtra == 15) {
      //一键绑定
      forward(FragmentFactory.of(OneStepBindFragment.class)
          .arg("one_step_bind_access_code",
              getIntent().getStringExtra("one_step_bind_access_code"))
          .arg("one_step_bind_mobile_type",
              getIntent().getIntExtra("one_step_bind_mobile_type", 0))
          .arg("key_bind_source", getIntent().getStringExtra("key_bind_source"))
          .arg("source", getIntent().getStringExtra("source"))
          .arg("enter_from", getIntent().getStringExtra("enter_from"))
          .arg("auth_platform", getIntent().getStringExtra("auth_platform"))
          .arg("key_bind_source", getIntent().getStringExtra("key_bind_source"))
          .arg("skip_bind", getIntent().getStringExtra("skip_bind"))
          .build());
    } else {
      // invalid flow type
      finish();
    }
  }

  public void forward(Fragment destinyFragment) {
    forward(destinyFragment, false);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    ActivityAgent.onTrace("com.ss.android.ugc.livemobile.ui.MobileActivity", "onCreate", true);
    // Injection runs before super.onCreate and init, so userManager is set by the time flow 10
    // reaches showUnbindVerification.
    DaggerMobileComponent.builder().build().inject(this);
    super.onCreate(savedInstanceState);
    // The layout is set before init because forward places fragments into a container view from
    // this layout.
    setContentView(R.layout.hx2);
    init();
    ActivityAgent.onTrace("com.ss.android.ugc.livemobile.ui.MobileActivity", "onCreate", false);
  }

  /**
   * When resetTask is true and the back stack is not empty, destinyFragment is not shown: the call
   * pops one entry or finishes. backPressHandler may still have been updated by the check above.
   */
  public void forward(Fragment destinyFragment, boolean resetTask) {
    if (destinyFragment instanceof BackPressHandler) {
      backPressHandler = (BackPressHandler) destinyFragment;
    }
    if (getSupportFragmentManager().getFragments() == null) {
      // commitAllowingStateLoss lets this commit run even after the activity state is saved, but
      // the change may then be lost on restore.
      getSupportFragmentManager().beginTransaction().add(R.id.ez1, destinyFragment)
          .commitAllowingStateLoss();
    } else if (resetTask && getSupportFragmentManager().getBackStackEntryCount() > 0) {
      popBackStackOrFinish();
    } else {
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      // The four animations apply, in order, to entering, exiting, pop-entering and pop-exiting
      // fragments.
      transaction.setCustomAnimations(R.anim.cf, R.anim.cj, R.anim.c_, R.anim.cl);
      transaction.replace(R.id.ez1, destinyFragment);
      // Recording the replace on the back stack is what lets popBackStack and the back button
      // return to the previous fragment.
      transaction.addToBackStack(null);
      transaction.commitAllowingStateLoss();
    }
  }

  @Override
  public void onResume() {
    ActivityAgent.onTrace("com.ss.android.ugc.livemobile.ui.MobileActivity", "onResume", true);
    super.onResume();
    ActivityAgent.onTrace("com.ss.android.ugc.livemobile.ui.MobileActivity", "onResume", false);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    ActivityAgent.onTrace("com.ss.android.ugc.livemobile.ui.MobileActivity", "onWindowFocusChanged", true);
    super.onWindowFocusChanged(hasFocus);
  }
}
