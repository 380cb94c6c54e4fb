/*
 * Guides the user through two setup steps, binding a mobile number and authorising AliPay.
 * refreshBindButtons draws both buttons from bound states read from the mobile manager and the
 * wallet info. It runs once at startup and again whenever the login component emits an account
 * refresh. Tapping the AliPay button passes the work to AliPayAuthPresenter, which reports back
 * through the AliPayAuthView callbacks, and a successful authorisation closes the screen. init
 * must run after ButterKnife.bind, because initViews writes to the bound view fields.
 */
package com.ss.android.ugc.live.wallet.ui;

import android.os.Bundle;
import android.util.Pair;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.ies.uikit.recyclerview.LoadingStatusView;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.depend.wallet.AliPayAuthView;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.model.PlatformItemConstants;
import com.ss.android.ugc.core.model.wallet.WalletInfo;
import com.ss.android.ugc.core.ui.BaseActivity;
import com.ss.android.ugc.live.wallet.mvp.presenter.AliPayAuthPresenter;
import com.ss.android.ugc.live.wallet.network.AliPayAuthInfoImpl;
import com.ss.android.ugc.live.wallet.network.BindAliPayImpl;

import io.reactivex.functions.Consumer;

public class AliPayWithDrawGuideActivity extends BaseActivity implements AliPayAuthView {
    @BindView(R.layout.hkq)
    TextView mTitle;

    @BindView(R.layout.hck)
    TextView mBindMobileTv;

    @BindView(R.layout.hcj)
    TextView mBindAliTv;

    @BindView(R.layout.hk1)
    LoadingStatusView mStatusView;
    /**
     * True from the moment bindAli starts a request until either auth callback runs; while it is
     * set, further taps on the AliPay button do nothing, so only one auth request is pending at a
     * time.
     */
    private boolean aliAuthInProgress;


    /**
     * Created in initPresenter with this activity passed both as constructor argument and as
     * attached view; null until onCreate has run init.
     */
    private AliPayAuthPresenter presenter;

    @OnClick(R.id.e6v)
    public void onClick() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void init() {
        initViews();
        initPresenter();
    }

    @Override
    public void hideAliPayBinding() {
        // Presenter callbacks can arrive after the activity is no longer valid, so the status view
        // is only touched while it still is.
        if(isViewValid()){
            mStatusView.reset();
        }

    }


    @Override
    public void showAliPayBinding() {
        // Shows the progress bar configured in initViews while the auth request runs.
        if(isViewValid()){
            mStatusView.showLoading();
        }

    }


    private void initPresenter() {
        presenter = new AliPayAuthPresenter(this, new AliPayAuthInfoImpl(), new BindAliPayImpl());
        presenter.attachView(this);
    }

    private boolean isMobileBound() {
        // Read from the mobile manager on every call rather than cached, so each redraw uses the
        // current binding state.
        return GraphProvider.combinationGraph().provideIMobileManager().isPlatformBinded(PlatformItemConstants.MOBILE.mName);
    }

    private boolean isAliPayBound() {
        WalletInfo walletInfo = GraphProvider.combinationGraph().provideIWallet().getWalletInfo();
        // Missing wallet info counts as not authorised, which leaves the AliPay button enabled.
        return walletInfo != null && walletInfo.isAliPayAuth();
    }


    @OnClick(R.id.fg8)
    public void bindMobile() {
        if (isMobileBound()) {
            return;
        }
        // Starts the bind-phone flow with request code 1001; this method does not redraw the
        // buttons itself.
        GraphProvider.combinationGraph().provideIMobileManager().startBindPhone(this, 1001, null);
    }

    private void initViews() {
        mTitle.setText(R.string.kun);
        // The loading view uses a progress bar whose size comes from a dimension resource.
        mStatusView.setBuilder(LoadingStatusView.Builder.createDefaultBuilder(this).setUseProgressBar(getResources().getDimensionPixelSize(R.dimen.bea)));
        refreshBindButtons();
    }

    @OnClick(R.id.ffu)
    public void bindAli() {
        // Checks run in order: already authorised, request already pending, then no network, and
        // only the last of these shows a toast.
        if (isAliPayBound()) {
            return;
        }
        if (aliAuthInProgress) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            IESUIUtils.displayToast(this, R.string.k0t);
            return;
        }
        // Set before calling the presenter so a second tap during the request is ignored; the
        // success or failure callback clears it.
        aliAuthInProgress = true;
        presenter.aliAuth();

    }

    @Override
    public void onAliPayAuthSuccess() {
        // Logs the authorisation event with the current user id as its value.
        EventLogger.onEvent(this, "mandate_money", "alipay", GraphProvider.combinationGraph().provideIUserCenter().currentUserId(), 0L);
        aliAuthInProgress = false;
        if(isViewValid()){
            refreshBindButtons();
        }

        // Runs even when the view is no longer valid, so a successful authorisation always closes
        // this screen.
        finish();
    }

    private void refreshBindButtons() {
        // A bound item gets the done-style background, text and colour and is disabled so it
        // cannot be tapped again; isMobileBound is queried for each property, while the AliPay
        // state is read once into isAliAuthed.
        mBindMobileTv.setBackgroundResource(isMobileBound() ? R.drawable.c2_ : R.drawable.c8d);
        mBindMobileTv.setText(isMobileBound() ? R.string.ilz : R.string.ir0);
        mBindMobileTv.setTextColor(getResources().getColor(isMobileBound() ? R.color.aja : R.color.aiz));
        mBindMobileTv.setEnabled(!isMobileBound());

        boolean isAliAuthed = isAliPayBound();
        mBindAliTv.setBackgroundResource(isAliAuthed ? R.drawable.c2_ : R.drawable.c8d);
        mBindAliTv.setText(isAliAuthed ? R.string.ikz : R.string.inw);
        mBindAliTv.setTextColor(getResources().getColor(isAliAuthed ? R.color.aja : R.color.aiz));
        mBindAliTv.setEnabled(!isAliAuthed);
    }

    @Override
    public void onAliPayAuthFailed(Exception e) {
        // Shows the API error to the user, then clears the flag so the button can be tapped again
        // to retry.
        ApiErrorHelper.handleException(this, e);
        aliAuthInProgress = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.wallet.ui.AliPayWithDrawGuideActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hb5);
        ButterKnife.bind(this);
        init();
        // refresh the bind buttons whenever the account info changes
        GraphProvider.combinationGraph().provideILogin().onAccountRefresh()
                          .subscribe((Consumer<Pair>) pair -> {
                              // Keeps a refresh that arrives after the activity is no longer valid
                              // from touching its views.
                              if(isViewValid()){
                                  refreshBindButtons();
                              }
                          });
        ActivityAgent.onTrace("com.ss.android.ugc.live.wallet.ui.AliPayWithDrawGuideActivity", "onCreate", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.wallet.ui.AliPayWithDrawGuideActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.wallet.ui.AliPayWithDrawGuideActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.wallet.ui.AliPayWithDrawGuideActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
