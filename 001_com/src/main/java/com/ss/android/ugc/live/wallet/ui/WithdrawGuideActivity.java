/*
 * Shows whether a mobile number and a "weixin" account are bound, and offers a button to bind each
 * one. The bound state is read fresh from the mobile manager on every check, so refreshBindState
 * redraws both buttons from current data. It runs on create, on every login-service account
 * refresh and after every activity result. A repeat-bind error from the phone-binding result is
 * stored and shown as a dialog on the following onResume.
 */
package com.ss.android.ugc.live.wallet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.PlatformItemConstants;
import com.ss.android.ugc.core.ui.BaseActivity;
import com.ss.android.ugc.core.utils.AppUtils;
import com.ss.android.ugc.live.wallet.di2.WalletComponentImpl;
import com.ss.android.ugc.live.wallet.view.DialogHelper;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class WithdrawGuideActivity extends BaseActivity {

    @BindView(R.layout.hkq)
    TextView mTitle;

    @BindView(R.layout.hck)
    TextView mBindMobileTv;

    @BindView(R.layout.hcm)
    TextView mBindWxTv;

    @Inject
    ILogin loginService;
    /**
     * Set in onActivityResult, which Android delivers before onResume. It is consumed and cleared
     * in onResume, so the dialog appears once per failed bind.
     */
    private boolean repeatBindError;
    @OnClick(R.layout.y1)
    public void onClick() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int showToastType() {
        return 0;
    }

    private boolean isMobileBound() {
        // Not cached; every call asks the mobile manager again.
        return GraphProvider.combinationGraph().provideIMobileManager().isPlatformBinded(PlatformItemConstants.MOBILE.mName);
    }

    private boolean isWeixinBound() {
        return GraphProvider.combinationGraph().provideIMobileManager().isPlatformBinded(PlatformItemConstants.WEIXIN.mName);
    }

    @OnClick(R.layout.gm4)
    public void bindMobile() {
        // Request code 1001 is the one onActivityResult handles itself. Nothing happens if a
        // mobile number is already bound.
        if (!isMobileBound()) {
            GraphProvider.combinationGraph().provideIMobileManager().startBindPhone(this, 1001, null);
        }
    }

    @Override
    protected void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.wallet.ui.WithdrawGuideActivity", "onResume", true);
        super.onResume();
        // The dialog is shown before the flag is cleared. Each true value therefore produces
        // exactly one dialog.
        if (repeatBindError) {
            DialogHelper.showFailBindAccountDlg(loginService, this, true, true, null);
        }
        repeatBindError=false;
        ActivityAgent.onTrace("com.ss.android.ugc.live.wallet.ui.WithdrawGuideActivity", "onResume", false);
    }

    @OnClick(R.layout.gm7)
    public void bindWx() {
        // The installed check comes first, so the toast appears even when an account is already
        // bound.
        if (!AppUtils.isWeixinInstalled(this)) {
            IESUIUtils.displayToast(this, R.string.kv9);
            return;
        }
        if (!isWeixinBound()) {
            // This route is opened with open() rather than for a result. The screen therefore
            // learns about the new binding through the onAccountRefresh subscription.
            SmartRouter.buildRoute(this, "//authorize")
                    .withParam("platform", PlatformItemConstants.WEIXIN.mName)
                    .withParam("auth_action", 1001)
                    .open();
        }
    }

    private void refreshBindState() {
        // For either button: when bound, it is disabled with text R.string.ilz, background c2_ and
        // color aja. When unbound, it is enabled with text R.string.ir0, background c8d and color
        // aiz. The mobile lines test the negated condition but produce the same mapping.
        mBindWxTv.setBackgroundResource(isWeixinBound() ? R.drawable.c2_ : R.drawable.c8d);
        mBindWxTv.setText(isWeixinBound() ? R.string.ilz : R.string.ir0);
        mBindWxTv.setTextColor(getResources().getColor(isWeixinBound() ? R.color.aja : R.color.aiz));
        mBindWxTv.setEnabled(!isWeixinBound());

        mBindMobileTv.setBackgroundResource(!isMobileBound() ? R.drawable.c8d : R.drawable.c2_);
        mBindMobileTv.setText(isMobileBound() ? R.string.ilz : R.string.ir0);
        mBindMobileTv.setTextColor(getResources().getColor(!isMobileBound() ? R.color.aiz : R.color.aja));
        mBindMobileTv.setEnabled(!isMobileBound());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.wallet.ui.WithdrawGuideActivity", "onCreate", true);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hde);
        // The views must be bound before refreshBindState below, which writes to them.
        ButterKnife.bind(this);

        WalletComponentImpl.builder().build().inject(this);
        mTitle.setText(R.string.kun);
        refreshBindState();
        // The pair's first element is cast to Boolean and its second to Integer, so the emitted
        // pair must carry those types. Each emission redraws the bind state.
        register(loginService.onAccountRefresh()
                .subscribe((Consumer<Pair>) pair -> onAccountRefresh((Boolean) pair.first, (Integer) pair.second)));
        EventLogger.onEvent(this, "withdraw_money_guide", "enter");
        ActivityAgent.onTrace("com.ss.android.ugc.live.wallet.ui.WithdrawGuideActivity", "onCreate", false);
    }

    /**
     * Both arguments are ignored. Only the redraw matters, and it is skipped once the view is
     * invalid.
     */
    public void onAccountRefresh(boolean isLogin, int from) {
        if (isViewValid()) {
            refreshBindState();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1001 is handled here without calling super. Only a cancelled result with data
        // reads the repeat-bind flag. The bind state is redrawn after every result, whatever its
        // code.
        if (requestCode == 1001) {
            if (resultCode == RESULT_CANCELED) {
                if (data != null) {
                    repeatBindError = data.getBooleanExtra("repeat_bind_error", false);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
        refreshBindState();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.wallet.ui.WithdrawGuideActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
