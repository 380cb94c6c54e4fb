/*
 * Follow-check page built on LiveBrowserActivity. Tapping the status text, or leaving through
 * exitPage, shows a loading dialog and asks WxFollowCheckPresenter for the follow state. The
 * result comes back through onCheckOk or onCheckError. isAuthPending tells those callbacks whether
 * the check came from leaving; if so, the page finishes and the authorize manager is told success
 * or failure. Otherwise a confirmed follow finishes with success, a missing follow shows a FAQ
 * dialog, and an error is logged and passed to ApiErrorHelper.
 */
package com.ss.android.ugc.live.wallet.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.TextView;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.browser.live.activity.LiveBrowserActivity;
import com.ss.android.ugc.core.depend.wallet.IWallet;
import com.ss.android.ugc.core.depend.wallet.IWalletAuthorizeManager;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.dialog.LoadingDialog;
import com.ss.android.ugc.live.wallet.network.WalletUrls;
import com.ss.android.ugc.live.wallet.di.DaggerWalletComponent;
import com.ss.android.ugc.live.wallet.mvp.presenter.WxFollowCheckPresenter;

import javax.inject.Inject;

public class WxFollowLiveBrowserActivity extends LiveBrowserActivity implements IWallet.WxFollowResultListener {
    protected TextView statusText;
    protected View backButton3;
    protected WxFollowCheckPresenter presenter;
    /**
     * Shown while a check runs; dismissed by either result callback or by onStop.
     */
    protected LoadingDialog loadingDialog;
    /**
     * Built on the first "not followed" result and reused afterwards.
     */
    protected AlertDialog faqDialog;
    @Inject
    IWalletAuthorizeManager authorizeManager;
    // Set when a check is started on exit; its result then finishes the page.
    private boolean isAuthPending;

    @Override
    protected void exitPage() {
        trackShopClick();
        isAuthPending = true;
    }

    private void trackShopClick() {
        // Each call shows a new loading dialog and starts a new check; the field keeps only the
        // latest dialog.
        this.loadingDialog = LoadingDialog.show(this, "", true);
        presenter.startCheck();
    }

    private void onAuthSuccess(){
        // Both notifications do nothing when no authorize manager was injected.
        if(authorizeManager != null){
            authorizeManager.doNext(4096);
        }
    }

    private void onAuthFail(){
        if(authorizeManager != null){
            authorizeManager.authFail();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the loading dialog when the page stops; a result arriving later finds it not
        // showing and skips the dismiss.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void parseIntentArgs() {
        super.parseIntentArgs();
        // Runs after the base class has parsed its arguments. It hides the more button and makes
        // the status text and the second back view click targets routed to onClick.
        moreButton.setVisibility(View.GONE);
        statusText = (TextView) findViewById(R.id.g92);
        backButton3 = findViewById(R.id.e6v);
        statusText.setText(this.getString(R.string.ja_));
        statusText.setVisibility(View.VISIBLE);
        statusText.setOnClickListener(this);
        backButton3.setOnClickListener(this);
        // The presenter is created only here, so startCheck must not run before parseIntentArgs.
        presenter = new WxFollowCheckPresenter(this);
        V3Utils.newEvent(V3Utils.TYPE.PV, "video", "wechat_guidance").submit("wechat_guidance");
    }

    private void reportExit(boolean isSuccess) {
        // finish() only schedules the close, so the notification below still runs in this call.
        finish();
        if (isSuccess) {
            onAuthSuccess();
        } else {
            onAuthFail();
        }
    }

    public void onWxFollowClick(View view) {
        // The status text starts a check without setting isAuthPending, so its result takes the
        // non-exit path.
        if (view.getId() == R.id.g92) {
            trackShopClick();
        }else if (view.getId() == R.id.e6v) {
            onBackPressed();
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "wechat_guidance").putModule("top_tab").submit("back");
        } else {
            // Any other view falls back to the base class's click handling.
            super.onClick(view);
        }
    }

    @Override
    public void onCheckError(Exception e) {
        // If the view is no longer valid, the result is dropped, including one for a pending exit.
        if (isViewValid()){
            if (loadingDialog != null && loadingDialog.isShowing()) {
                this.loadingDialog.dismiss();
            }
            if (isAuthPending) {
                isAuthPending = false;
                reportExit(false);
                return;
            }

            V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "wechat_guidance").putModule("top_tab").put("status", "fail").submit("finish");
            ApiErrorHelper.handleException(this, e);
        }
    }

    @Override
    public void onCheckOk(boolean hasFollwed) {
        if (isViewValid()){
            if (loadingDialog != null && loadingDialog.isShowing()) {
                this.loadingDialog.dismiss();
            }
            if (isAuthPending) {
                isAuthPending = false;
                reportExit(hasFollwed);
                return;
            }
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "wechat_guidance").putModule("top_tab").put("status", hasFollwed ? "success" : "fail").submit("finish");
            // Only a confirmed follow reports success and finishes; otherwise the page stays open
            // behind the FAQ dialog.
            if (hasFollwed) {
                onAuthSuccess();
                this.finish();
            }else{
                if (null == faqDialog) {
                    faqDialog = new AlertDialog.Builder(this).setTitle(getString(R.string.kq0))
                    .setMessage(getString(R.string.k2a))
                    .setNegativeButton(R.string.iod, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The help button opens the FAQ page in a new browser page and logs
                            // the click; the positive button is given no listener.
                            openUrlInBrowser(WalletUrls.WALLET_FAQ, getString(R.string.kuk));
                            V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "wechat_guidance").putModule("toast").submit("help");

                        }
                    }).setPositiveButton(R.string.ioa, null).create();
                }
                faqDialog.show();
                V3Utils.newEvent(V3Utils.TYPE.SHOW, "video", "wechat_guidance").putModule("toast").submit("not_finish_popup");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        // Injection comes before super.onCreate, so authorizeManager is set before the base
        // class's creation steps in this overload.
        DaggerWalletComponent.builder().build().inject(this);
        super.onCreate(savedInstanceState, persistentState);
    }

    protected void openUrlInBrowser(String url, String title) {
        // An empty URL or an invalid view means no page is started.
        if (!StringUtils.isEmpty(url)) {
            if (isViewValid()) {
                Intent intent = new Intent(this, LiveBrowserActivity.class);
                WxFollowLiveBrowserActivityHelper.setIntentData(intent, Uri.parse(url));
                intent.putExtra("title", title);
                intent.putExtra("orientation", 1);
                intent.putExtra("hide_more", true);
                this.startActivity(intent);
            }
        }
    }

    @Override
    public void onClick(View view) {
        WxFollowLiveBrowserActivityHelper.onClickView(this, view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Trace calls with true before and false after bracket the base onCreate for APM timing.
        ActivityAgent.onTrace("com.ss.android.ugc.live.wallet.ui.WxFollowLiveBrowserActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        com.bytedance.apm.agent.v2.instrumentation.ActivityAgent.onTrace("com.ss.android.ugc.live.wallet.ui.WxFollowLiveBrowserActivity", "onCreate", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.wallet.ui.WxFollowLiveBrowserActivity", "onResume", true);
        super.onResume();
        com.bytedance.apm.agent.v2.instrumentation.ActivityAgent.onTrace("com.ss.android.ugc.live.wallet.ui.WxFollowLiveBrowserActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.wallet.ui.WxFollowLiveBrowserActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
