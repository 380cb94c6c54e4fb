/*
 * Hosts the verification pages in container ek1. On first creation it picks the external-app page
 * or the manual page from select_verify_type or, if that is missing, from
 * presenter.hasAliApplication and a setting, and passes the fallback, real-name and enter_log
 * extras as arguments. Fragments call back into it to hide the keyboard, open the agreement page
 * and stack the manual page through addFragment. A verify=true extra, at creation or in a later
 * intent, triggers AliVerifyFragment.onVerify.
 */
package com.ss.android.ies.userverify.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.inputmethod.InputMethodManager;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.router.SmartRouter;
import com.ss.android.ies.userverify.contract.AliAppCheckContract;
import com.ss.android.ies.userverify.presenter.AliAppCheckPresenter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.ui.BaseActivity;

public class VerifyActivity extends BaseActivity implements AliAppCheckContract.AliVerifyUiView {
    /**
     * Copied from the intent in onCreate and passed to pages added later; stays false when
     * onCreate finds an existing fragment.
     */
    private boolean showRealNameInfo;

    public Context getContext() {
        return this;
    }

    @Override
    public int showToastType() {
        return 0;
    }

    @Override
    public void onBackPressed() {
        // Only AliVerifyFragment takes over back, reporting false and finishing; any other
        // fragment gets the default handling.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.ek1);
        if (fragment != null && fragment instanceof AliVerifyFragment) {
            ((AliVerifyFragment) fragment).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void hideSoftInput() {
        // Needs a focused view with a window token; without one, the keyboard is left as it is.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null)
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Override
    public void showProtocolDialog() {
        // Opens the webview route with a title and sets the terms URL as data through IntentUtils.
        Intent realIntent = SmartRouter.buildRoute(this, "//webview")
                .withParam("title", getString(R.string.im7)).buildIntent();
        IntentUtils.setDataWithFileProvider(realIntent, Uri.parse("https://www.video.example/inapp/anchor_terms/"));
        startActivity(realIntent);
    }

    private Fragment createFragment(String source) {
        // The external-app page is used only when hasAliApplication is true and
        // IS_ENABLE_ZHIMA_VERIFY equals 1; otherwise the manual page gets the source.
        if (presenter.hasAliApplication(this) && ZhimaVerifySettings.IS_ENABLE_ZHIMA_VERIFY.getValue() == 1) {
            return AliVerifyFragment.newInstance();
        } else {
            return VerifyFragment.newInstance(source);
        }
    }

    /**
     * Read from the source extra in onCreate and passed to VerifyFragment both in createFragment
     * and in addFragment.
     */
    private String source;

    /**
     * Created in onCreate before createFragment, which depends on it.
     */
    private AliAppCheckContract.AliAppChecker presenter;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.ek1);

        // A later intent with verify=true re-checks status only when AliVerifyFragment is the
        // fragment in ek1.
        if (intent.getExtras() != null && intent.getExtras().getBoolean("verify") && fragment != null && fragment instanceof AliVerifyFragment) {
            ((AliVerifyFragment) fragment).onVerify();
        }
    }

    /**
     * Adds the requested page on top with animations and a back stack entry named verify; a type
     * already showing adds nothing.
     */
    public void addFragment(int selectType) {
        Fragment targetFragment = getSupportFragmentManager().findFragmentById(R.id.ek1);

        boolean needTransaction = false;

        // 0 shows the Zhima verify page, 2 the manual verify page
        switch (selectType) {
            // Type 0 makes a new AliVerifyFragment unless one is already in the container.
            case 0:
                if (targetFragment == null || !(targetFragment instanceof AliVerifyFragment)) {
                    targetFragment = AliVerifyFragment.newInstance();
                    needTransaction = true;
                }
                break;
            // Type 1 and any unlisted value always commit, reusing whatever fragment is currently
            // in ek1.
            case 1:
                needTransaction = true;
                break;
            // Type 2, used by the fragment's manual-review paths, adds a VerifyFragment with the
            // stored source.
            case 2:
                if (targetFragment == null || !(targetFragment instanceof VerifyFragment)) {
                    targetFragment = VerifyFragment.newInstance(source);
                    needTransaction = true;
                }
                break;
            default:
                needTransaction = true;
                break;
        }

        if (needTransaction) {
            Bundle bundle = new Bundle();
            // Only show_real_name_info and enter_log are passed; with no fallback_to_manual key,
            // AliVerifyFragment reads its default of true.
            bundle.putBoolean("show_real_name_info", showRealNameInfo);
            if (getIntent().getBundleExtra("enter_log") != null)
                bundle.putBundle("enter_log", getIntent().getBundleExtra("enter_log"));
            if (targetFragment != null)
                targetFragment.setArguments(bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            transaction.setCustomAnimations(R.anim.a6, R.anim.a7, R.anim.a6, R.anim.a7);

            // add, not replace: the old page stays underneath, and the back stack entry lets back
            // remove the new one.
            transaction.add(R.id.ek1, targetFragment);

            transaction.addToBackStack("verify");

            transaction.commit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ies.userverify.ui.VerifyActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hd8);
        presenter = new AliAppCheckPresenter(this);

        // -1 when the extra is missing, which falls through to createFragment.
        int selectVerifyType = getIntent().getIntExtra("select_verify_type", -1);
        source = getIntent().getStringExtra("source");
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.ek1);

        // A fragment already in ek1 is reused as it is; a new one is created and given arguments
        // only when the container is empty.
        if (fragment == null) {
            if (selectVerifyType == 1) {
                fragment = AliVerifyFragment.newInstance();
            } else if (selectVerifyType == 2) {
                fragment = VerifyFragment.newInstance(source);
            } else {
                fragment = createFragment(source);
            }
            Bundle bundle = new Bundle();
            // fallback_to_manual defaults to true and show_real_name_info to false when the extras
            // are missing.
            boolean fallbackToManual = getIntent().getBooleanExtra("fallback_to_manual", true);
            showRealNameInfo = getIntent().getBooleanExtra("show_real_name_info", false);

            bundle.putBoolean("fallback_to_manual", fallbackToManual);
            bundle.putBoolean("show_real_name_info", showRealNameInfo);
            if (getIntent().getBundleExtra("enter_log") != null)
                bundle.putBundle("enter_log", getIntent().getBundleExtra("enter_log"));
            fragment.setArguments(bundle);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            transaction.add(R.id.ek1, fragment);

            transaction.commit();
        }

        // onVerify may run here before the fragment's view exists, since it only calls the
        // presenter.
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("verify") && fragment instanceof AliVerifyFragment) {
            ((AliVerifyFragment) fragment).onVerify();
        }
        ActivityAgent.onTrace("com.ss.android.ies.userverify.ui.VerifyActivity", "onCreate", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ies.userverify.ui.VerifyActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ies.userverify.ui.VerifyActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ies.userverify.ui.VerifyActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
