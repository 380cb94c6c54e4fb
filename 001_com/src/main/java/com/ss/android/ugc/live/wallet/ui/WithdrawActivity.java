/*
 * Hosts the withdrawal flow in one fragment container, R.id.ejl, and reacts to its outcomes, which
 * arrive as EventBus events. onCreate injects dependencies, reads the platform extra and adds the
 * platform's input fragment. Between onStart and onStop the activity is subscribed and handles
 * three event types. A WithdrawRequest swaps in a confirm fragment. A WithdrawFailure shows an
 * error dialog. A WithdrawResultInfo syncs the wallet, then either opens the order page or shows a
 * dialog, and finishes the activity.
 */
package com.ss.android.ugc.live.wallet.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.ies.api.exceptions.server.ApiServerException;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.depend.mobile.IMobileManager;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.ui.BaseActivity;
import com.ss.android.ugc.live.wallet.di2.WalletComponentImpl;
import com.ss.android.ugc.live.wallet.network.WalletUrls;
import com.ss.android.ugc.live.wallet.ui.withdraw.WithdrawFailure;
import com.ss.android.ugc.live.wallet.ui.withdraw.WithdrawRequest;
import com.ss.android.ugc.live.wallet.ui.withdraw.WithdrawResultInfo;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

public class WithdrawActivity extends BaseActivity {

    @Inject
    public IMobileManager mobileManager;

    /**
     * Defaults to "weixin" and is replaced by the "platform" intent extra when present. An extra
     * that is present but null leaves this null, and null is passed on to WithdrawFragmentFactory.
     */
    private String platform = "weixin";

    @Override
    public int showToastType() {
        return 0;
    }

    /**
     * Invoked from the negative button of the failure dialog. It opens the FAQ page with a title
     * string passed as "title_extra".
     */
    public void showAboutDialog() {
        openSchemaPage(WalletUrls.WALLET_FAQ, getString(R.string.kuk));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The isRegistered check keeps a repeated onStart from registering the same subscriber
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        // Events posted while the activity is stopped are not delivered to it, because it
        // unsubscribes here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    /**
     * WithdrawFragment posts this when the server answers with error code 42003. The confirm
     * fragment gets the amount in hundredths (for example 2500 for an input of 25) and the
     * platform. It replaces the input fragment without a back-stack entry, so pressing back leaves
     * the activity instead of returning to the input screen.
     */
    public void onEvent(WithdrawRequest withdrawRequest) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        Fragment fragment = mobileManager.getWithDrawConfirmFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("money", withdrawRequest.money);
        bundle.putString("platform", withdrawRequest.platform);
        fragment.setArguments(bundle);
        transaction.replace(R.id.ejl, fragment);
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.wallet.ui.WithdrawActivity", "onCreate", true);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hdd);

        // mobileManager must be injected here, because the event handlers use it. They can only
        // run after onStart subscribes, which comes after onCreate.
        WalletComponentImpl.builder().build().inject(this);

        Intent intent = getIntent();
        if (intent.hasExtra("platform")) {
            platform = intent.getStringExtra("platform");
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.ejl, WithdrawFragmentFactory.getWithdrawFragment(platform));
        transaction.commit();
        // Logs entry to the withdraw screen once per creation.
        EventLogger.onEvent(this, "withdraw_money", "enter");
        ActivityAgent.onTrace("com.ss.android.ugc.live.wallet.ui.WithdrawActivity", "onCreate", false);
    }

    /**
     * The message is chosen in this order: a non-empty alert shown verbatim, then the prompt
     * formatted into R.string.lz6, then the error message formatted the same way, then the default
     * R.string.lzt. A null exception, as posted by onWithdrawResult(false), or one that is not an
     * ApiServerException, gets the default.
     */
    public void onEvent(WithdrawFailure withdrawFailure) {
        Exception e = withdrawFailure.getException();
        String msg = getString(R.string.lzt);
        if (e != null && e instanceof ApiServerException) {
            String prompt = ((ApiServerException) e).getPrompt();
            String toast = ((ApiServerException) e).getErrorMsg();
            String alert = ((ApiServerException) e).getAlert();
            if (StringUtils.isEmpty(alert)) {
                if (!StringUtils.isEmpty(prompt)) {
                    msg = getString(R.string.lz6, prompt);
                } else if (!StringUtils.isEmpty(toast)) {
                    msg = getString(R.string.lz6, toast);
                }
            } else {
                msg = alert;
            }
        }
        // The dialog cannot be cancelled. The positive button only dismisses it, and the negative
        // button opens the FAQ page through showAboutDialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.kq0)
                .setMessage(msg)
                .setPositiveButton(R.string.ioa, null)
                .setNegativeButton(R.string.iod, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showAboutDialog();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * The wallet is synced before anything else. With an order count of 0 or 1 and a non-empty
     * order URL, the order page opens and the activity finishes at once. Otherwise a dialog is
     * shown, for example when the count is 3. A null info or null result just finishes the
     * activity.
     */
    public void onEvent(final WithdrawResultInfo info) {
        GraphProvider.combinationGraph().provideIWallet().sync();
        if (info != null && info.getWithdrawResult() != null) {
            if (info.getWithdrawResult().getOrderCount() <= 1 && !TextUtils.isEmpty(info.getWithdrawResult().getOrderSchemaUrl())) {
                SmartRouter.buildRoute(this, info.getWithdrawResult().getOrderSchemaUrl()).open();
                finish();
            } else {
                // The message comes from the server alert if one is present. Otherwise
                // "wechat_success", the label WithdrawFragment sets for a "weixin" withdrawal,
                // picks R.string.m05. Anything else keeps R.string.m04.
                String msg = getString(R.string.m04);
                if (info.getWithdrawResult().getText() != null && !StringUtils.isEmpty(info.getWithdrawResult().getText().getAlert())) {
                    msg = info.getWithdrawResult().getText().getAlert();
                } else {
                    if (TextUtils.equals(info.getPlatfom(), "wechat_success")) {
                        msg = getString(R.string.m05);
                    }
                }
                showConfirmDialog(msg, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // On confirm, the order URL is opened if one exists, and the activity
                        // finishes either way.
                        if (info.getWithdrawResult() != null && !TextUtils.isEmpty(info.getWithdrawResult().getOrderSchemaUrl())) {
                            SmartRouter.buildRoute(WithdrawActivity.this, info.getWithdrawResult().getOrderSchemaUrl()).open();
                        }
                        finish();
                    }
                });
            }
        } else {
            finish();
        }
    }

    private void openSchemaPage(String url, String title) {
        // The call does nothing for an empty URL or once the view is no longer valid, so a late
        // click cannot route from a finishing screen.
        if (!StringUtils.isEmpty(url) && isViewValid()) {
            SmartRouter.buildRoute(this, url).withParam("title_extra", title).open();
        }
    }

    /**
     * The dialog has a single button and cannot be cancelled. The given listener is therefore the
     * only way out, and in the result path that listener is what finishes the activity.
     */
    private void showConfirmDialog(String message, DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.kq0)
                .setMessage(message)
                .setPositiveButton(R.string.ioa, onClickListener)
                .setCancelable(false)
                .create()
                .show();
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.wallet.ui.WithdrawActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.wallet.ui.WithdrawActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.wallet.ui.WithdrawActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
