/*
 * Shows the user's wallet: balance, per-source flame counts, an invite banner, an optional flame
 * guide and, in IS_I18N builds, a list of withdraw accounts. onCreateView binds the views, and
 * initViews creates and attaches MyWalletPresenter. The presenter's callbacks (showSyncingWallet,
 * onSyncWalletSuccess, onSyncWalletError, showChecking, hideChecking) drive the loading status
 * view. onResume also asks the IWallet provider to sync, and the result comes back through
 * onSyncFinish; both routes end in bindWalletInfo, which fills the views and caches the toast
 * texts shown on taps. Tapping a withdraw account re-reads the wallet, branches on the account's
 * auth state and may run an SMS check before opening the page through
 * loadUrlByActivityWithSslocal.
 */
package com.ss.android.ugc.live.wallet.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.ies.api.exceptions.server.ApiServerException;
import com.bytedance.ies.uikit.base.AbsFragment;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.uikit.recyclerview.DividerItemDecoration;
import com.bytedance.ies.uikit.recyclerview.LoadingStatusView;
import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.router.SmartRouter;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ALogWrapper;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.depend.wallet.AuthorizeCallback;
import com.ss.android.ugc.core.depend.wallet.IWallet;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.model.PlatformItemConstants;
import com.ss.android.ugc.core.model.updateguide.GuideTextModel;
import com.ss.android.ugc.core.model.wallet.WalletInfo;
import com.ss.android.ugc.core.model.wallet.WalletInviteGuide;
import com.ss.android.ugc.core.model.wallet.WithdrawAccountStruct;
import com.ss.android.ugc.core.network.provider.NetworkComponent;
import com.ss.android.ugc.core.rxutils.RxUtils;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.utils.AppUtils;
import com.ss.android.ugc.core.utils.DisplayCountUtils;
import com.ss.android.ugc.core.utils.TimeFormatUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.dialog.DialogManager;
import com.ss.android.ugc.live.wallet.api.WithDrawVerifyApi;
import com.ss.android.ugc.live.wallet.network.WalletRefreshImpl;
import com.ss.android.ugc.live.wallet.network.WalletUrls;
import com.ss.android.ugc.live.wallet.model.NeedCheckModel;
import com.ss.android.ugc.live.wallet.model.ShowConfig;
import com.ss.android.ugc.live.wallet.mvp.presenter.MyWalletPresenter;
import com.ss.android.ugc.live.wallet.mvp.presenter.ThirdAuthorizePresenter;
import com.ss.android.ugc.live.wallet.mvp.view.MyWalletView;
import com.ss.android.ugc.live.wallet.settings.WalletSettings;
import com.ss.android.ugc.live.wallet.ui.account.WithdrawAccountAdapter;
import com.ss.android.ugc.live.wallet.view.DialogHelper;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class MyWalletFragment extends AbsFragment implements View.OnClickListener, AuthorizeCallback.WxAuthorizeCallback, IWallet.SyncWalletCallback, MyWalletView, WithdrawAccountAdapter.OnItemClickListener {
    public static final String TAG = MyWalletFragment.class.getSimpleName();
    /**
     * Created in initViews and attached to this fragment as its view, then detached in onDestroy.
     * onViewCreated tests it for null and onResume uses it directly, so initViews must run before
     * either.
     */
    public MyWalletPresenter mMyWalletPresenter;
    /**
     * Set after a withdraw page is opened, so the next onResume calls syncWallet once and clears
     * the flag, picking up a balance changed on that page.
     */
    public boolean needUpdateAtResume;
    /**
     * Filled from onActivityResult when a canceled result carries the repeat_bind_error extra;
     * onResume shows the failed-bind dialog for it and resets the flag.
     */
    private boolean repeatBindError;

    @BindView(R.layout.hl0)
    ImageView mIntroIv;
    @BindView(R.layout.br7)
    TextView mCurrentMoney;
    @BindView(R.layout.bnm)
    FrameLayout flSettleAccountHistory;
    @BindView(R.layout.br8)
    TextView mDayFireNums;
    @BindView(R.layout.hem)
    TextView mFaqTv;
    @BindView(R.layout.brl)
    TextView mLiveFireNums;
    @BindView(R.layout.hlg)
    TextView mOtherFireNums;
    @BindView(R.layout.brh)
    TextView mFlashFireNums;
    @BindView(R.layout.bs3)
    AutoRTLTextView mInviteButton;
    @BindView(R.layout.bs4)
    TextView mInviteTips;
    @BindView(R.layout.brg)
    TextView mFlameTextGuide;
    @BindView(R.layout.bs5)
    RelativeLayout mInviteGuideLy;
    @BindView(R.layout.hlk)
    TextView mVideoFireNums;
    @BindView(R.layout.bow)
    LinearLayout mCellVideoFireNums;
    @BindView(R.layout.bp8)
    LinearLayout mNormalView;
    @BindView(R.layout.hk1)
    LoadingStatusView mStatusView;
    @BindView(R.layout.hfx)
    LinearLayout mCellLiveFireNums;
    @BindView(R.layout.hft)
    LinearLayout mCellFlashFireNums;
    @BindView(R.layout.hfy)
    LinearLayout mCellOtherFireNums;
    @BindView(R.layout.bo6)
    RecyclerView mRecycleView;

    /**
     * One blocking progress dialog shared by showChecking, hideChecking and the withdraw SMS
     * check; showLoadingDialog cancels the old one before making another.
     */
    private ProgressDialog loadingDialog;
    private ThirdAuthorizePresenter authorizePresenter;
    /**
     * Toast texts for the four flame cells, copied from each bound WalletInfo; a null value makes
     * the matching tap show nothing.
     */
    private String toastVideoRatio;
    private String toastLiveRatio;
    private String toastFlashRatio;
    private String toastOtherRatio;
    private boolean showPendingToast;

    /**
     * Context of the inflated root view, set in onCreateView; the methods that use it assume the
     * view has already been created.
     */
    private Context context;

    private WithdrawAccountAdapter withdrawAccountAdapter;
    private String withdrawTag = "withdraw_money";
    private String walletTag = "wallet";

    private void refreshGuides() {
    }

    @Override
    public void hideChecking() {
        this.dismissLoadingDialog();
    }

    /**
     * Opens the guide's schema only when it is non-empty and the network is up, toasting and
     * returning early when offline. The click event is logged when the schema is empty or was
     * opened, but not on the offline return.
     */
    final void onFlameGuideClick(GuideTextModel model, View view) {
        if (!TextUtils.isEmpty(model.getSchema())) {
            if (!NetworkUtils.isNetworkAvailable(this.getContext())) {
                IESUIUtils.displayToast(this.getContext(), R.string.k0t);
                return;
            }
            Graph.combinationGraph().provideIHSSchemaHelper().openScheme(this.getContext(), model.getSchema(), "");
        }
        V3Utils.newEvent().put("action_type", "flame").submit("pm_guidetext_click");
    }

    public static MyWalletFragment newInstance() {
        return new MyWalletFragment();
    }

    @Override
    public void showChecking() {
        // The presenter's check phase uses the shared blocking dialog with an empty message.
        this.showLoadingDialog("");
    }

    @Override
    public void hideSyncingWallet() {
        if (this.isViewValid()) {
            this.mStatusView.reset();
        }
    }

    @Override
    public void onDestroy() {
        this.mMyWalletPresenter.detachView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onSyncFinish() {
        // Callback of the IWallet.sync call started in onResume; it reads the provider's cached
        // WalletInfo, and a null value there shows the error state in bindWalletInfo.
        this.bindWalletInfo(Graph.combinationGraph().provideIWallet().getWalletInfo());
    }

    public void showAboutDialog() {
        // Opens the FAQ through the same HTTP-to-webview rule as the other links.
        loadUrlByActivityWithSslocal(this.getActivity(), WalletUrls.WALLET_FAQ);
    }

    @Override
    public void showSyncingWallet() {
        // Hides the content while loading; bindWalletInfo writes the text fields only while
        // mNormalView is visible, so the counts are not rewritten until onSyncWalletSuccess shows
        // it again.
        this.mStatusView.showLoading();
        this.mNormalView.setVisibility(View.INVISIBLE);
    }

    private void dismissLoadingDialog() {
        // Does nothing when no dialog was created or it is already hidden, so the error paths can
        // call it unconditionally.
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }

    }

    public void tryGetPowerShareImgUrl() {
        Graph.combinationGraph().provideShare().shareScreenshot(this.getFragmentManager(), "", "https://share.example/h5/activity/snapshot/show_off/", 750, 1334, "wallet", "show_off", "wallet", null, null);
    }

    @Override
    public void onCallWxAuth() {
        if (this.getActivity() != null) {
            // Routes to the authorize page with the WeChat platform name and auth_action 1001;
            // nothing happens when the fragment has no activity.
            SmartRouter.buildRoute(this.getActivity(), "//authorize").withParam("platform", PlatformItemConstants.WEIXIN.mName).withParam("auth_action", 1001).open();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The failed-bind dialog is shown once per flagged result because the flag is cleared
        // straight after.
        if (this.repeatBindError) {
            DialogHelper.showFailBindAccountDlg(Graph.combinationGraph().provideILogin(), this.getActivity(), true, true, null);
        }

        this.repeatBindError = false;
        // Skips the provider sync while the presenter is already loading, so the two refresh
        // routes don't both start; its result comes back through onSyncFinish.
        if (!this.mMyWalletPresenter.isLoading()) {
            Graph.combinationGraph().provideIWallet().sync(this);
        }

        // Independent of the check above, a flagged return from a withdraw page triggers a
        // presenter sync.
        if (this.needUpdateAtResume) {
            this.mMyWalletPresenter.syncWallet();
            this.needUpdateAtResume = false;
        }

        if (this.showPendingToast && this.getActivity() != null) {
            IESUIUtils.displayToast(this.getActivity(), R.string.k8b);
            this.showPendingToast = false;
        }

    }

    @Override
    public void onCheckWxFollowResult(boolean followed) {
    }

    @Override
    public void onShowFansClub(ShowConfig config) {
    }

    @Override
    public void onCheckError(Exception exception) {
        // Errors from the check are shown through ApiErrorHelper with a fallback string, and only
        // while the view is still valid.
        if (this.isViewValid()) {
            ApiErrorHelper.handleException(this.context, exception, R.string.lzt);
        }

    }

    @Override
    public void onSyncWalletSuccess(WalletInfo walletInfo) {
        if (this.isViewValid()) {
            // The content view is made visible before binding because bindWalletInfo writes the
            // text fields only when mNormalView is visible.
            this.mNormalView.setVisibility(View.VISIBLE);
            this.mStatusView.reset();
            this.bindWalletInfo(walletInfo);
        }

    }

    private void bindInviteGuide(final WalletInviteGuide guide) {
        // A null guide hides the whole banner. Otherwise the tips, button text and click listener
        // are all replaced, so each sync rebinds the tap to the latest schema URL.
        if (guide == null) {
            this.mInviteGuideLy.setVisibility(View.GONE);
        } else {
            this.mInviteGuideLy.setVisibility(View.VISIBLE);
            this.mInviteTips.setText(guide.getText());
            this.mInviteButton.setText(guide.getButtonName());
            this.mInviteGuideLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventLogger.onEvent(MyWalletFragment.this.getActivity(), "my_wallet", "pyramid_selling");
                    EventLogger.onEvent(MyWalletFragment.this.getActivity(), "invite_friend", "my_wallet");
                    MyWalletFragment.this.loadInviteWebPage(guide.getSchemaUrl());
                }
            });
        }

    }


    private void showLoadingDialog(String message) {
        // No dialog is shown when the activity is gone or finishing, and in that case the old
        // dialog is left as it is.
        Activity activity = this.getActivity();
        if (activity != null && !activity.isFinishing()) {
            if (this.loadingDialog != null) {
                this.loadingDialog.cancel();
            }

            this.loadingDialog = DialogManager.show(this.getActivity(), message);
            if (this.loadingDialog != null) {
                // Back presses and outside taps can't close the dialog, so it stays until
                // dismissLoadingDialog runs from a success or error path.
                this.loadingDialog.setCancelable(false);
                this.loadingDialog.setCanceledOnTouchOutside(false);
            }
        }

    }

    public void loadInviteWebPage(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                if (AppUtils.isHttpUrl(url)) {
                    UrlBuilder builder = new UrlBuilder("sslocal://webview");
                    builder.addParam("url", url);
                    String webviewUrl = builder.build();
                    SmartRouter.buildRoute(this.getActivity(), webviewUrl).open();
                } else {
                    SmartRouter.buildRoute(this.getActivity(), url).open();
                }
            } catch (Exception e) {
                ;
            }
        }

    }

    @Override
    public void onSyncWalletError(Exception exception) {
        if (this.isViewValid()) {
            // Shows the status view's error layout, whose tap retries syncWallet as wired in
            // initViews. A server error shows its own prompt and any other exception a fixed
            // message.
            this.mStatusView.showError();
            this.mNormalView.setVisibility(View.INVISIBLE);
            if (exception instanceof ApiServerException) {
                IESUIUtils.displayToast(this.context, ((ApiServerException) exception).getPrompt());
            } else {
                IESUIUtils.displayToast(this.context, R.string.jr8);
            }
        }

    }

    private void bindFlameGuide(WalletInfo walletInfo) {
        // Shown only when the configured guide allows it and the balance divided by 10000 reaches
        // 1: a total of 10000 gives 1.0 and shows it, while 9999 gives 0.9999 and hides it.
        GuideTextModel flameGuide = CoreSettingKeys.UPDATE_GUIDE_CONFIG.getValue().getWalletFlameGuide();
        if (flameGuide.allowShow() && (double) walletInfo.getTotalMoney() / 10000.0D >= 1.0D) {
            this.mFlameTextGuide.setVisibility(View.VISIBLE);
            this.mFlameTextGuide.setText(flameGuide.getContent());
            this.mFlameTextGuide.setOnClickListener(new MyWalletClickListener(this, flameGuide));
        } else {
            this.mFlameTextGuide.setVisibility(View.GONE);
        }

    }

    private void showApiErrorPrompt(Throwable throwable) {
        // The loading dialog is dismissed first, so a failed SMS-check request doesn't leave the
        // blocking dialog up even when no toast follows.
        this.dismissLoadingDialog();
        if (throwable instanceof ApiServerException) {
            ApiServerException serverException = (ApiServerException) throwable;
            // The server prompt wins and the error message is the fallback. When both are empty,
            // or the error is not an ApiServerException, no toast appears.
            String prompt = "";
            if (TextUtils.isEmpty(serverException.getPrompt())) {
                if (!TextUtils.isEmpty(serverException.getErrorMsg())) {
                    prompt = serverException.getErrorMsg();
                }
            } else {
                prompt = serverException.getPrompt();
            }

            if (!TextUtils.isEmpty(prompt)) {
                IESUIUtils.displayToast(this.getContext(), prompt);
            }
        }

    }

    @Override
    public void onClick(View view) {
        // The URL comes from the clicked view's string tag, and an empty tag does nothing;
        // bindWalletInfo sets such a tag on mIntroIv.
        if (view.getId() == R.id.gom) {
            String tag = (String) view.getTag();
            if (!StringUtils.isEmpty(tag)) {
                loadUrlByActivityWithSslocal(this.getActivity(), tag);
            }
        } else if (view.getId() == R.id.eul) {
            this.showAboutDialog();
        } else if (view.getId() == R.id.fn1) {
            // The four cell branches toast the ratio text cached by the last bindWalletInfo;
            // before any bind these are null and the tap is ignored.
            if (this.toastVideoRatio != null) {
                IESUIUtils.displayToast(this.context, this.toastVideoRatio);
            }
        } else if (view.getId() == R.id.flx) {
            if (this.toastLiveRatio != null) {
                IESUIUtils.displayToast(this.context, this.toastLiveRatio);
            }
        } else if (view.getId() == R.id.az7) {
            if (this.toastFlashRatio != null) {
                IESUIUtils.displayToast(this.context, this.toastFlashRatio);
            }
        } else if (view.getId() == R.id.fm7 && this.toastOtherRatio != null) {
            IESUIUtils.displayToast(this.context, this.toastOtherRatio);
        }
    }


    private void initViews(View rootView) {
        // Inflated without a parent and handed to the status view as its error layout; tapping it
        // retries the presenter sync.
        View errorView = LayoutInflater.from(this.context).inflate(R.layout.hsw, null);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyWalletFragment.this.mMyWalletPresenter.syncWallet();
            }
        });
        this.mStatusView.setBuilder(LoadingStatusView.Builder.createDefaultBuilder(this.context).setErrorView(errorView).setUseProgressBar(this.getResources().getDimensionPixelSize(R.dimen.bea)));
        this.mFaqTv.setOnClickListener(this);
        this.mIntroIv.setOnClickListener(this);
        this.mCellLiveFireNums.setOnClickListener(this);
        // In IS_FG builds the live cell keeps its click listener but is invisible, so it still
        // takes up its space in the layout.
        if (AppConfig2.IS_FG) {
            this.mCellLiveFireNums.setVisibility(View.INVISIBLE);
        }

        this.mCellFlashFireNums.setOnClickListener(this);
        this.mCellOtherFireNums.setOnClickListener(this);
        this.mCellVideoFireNums.setOnClickListener(this);
        // The presenter must exist before onViewCreated, which starts the first sync only when it
        // is non-null.
        this.mMyWalletPresenter = new MyWalletPresenter(new WalletRefreshImpl());
        this.mMyWalletPresenter.attachView(this);
        EventLogger.onEvent(this.context, "my_wallet", "enter");
        // The account list is used only in IS_I18N builds, matching the adapter setup in
        // bindWalletInfo.
        if (AppConfig2.IS_I18N) {
            this.mRecycleView.setVisibility(View.VISIBLE);
        } else {
            this.mRecycleView.setVisibility(View.GONE);
        }

        flSettleAccountHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The page URL joins the configured domain with the record path and is set as
                    // the data of the routed webview intent. Any NullPointerException along the
                    // way is logged, and the tap then does nothing.
                    String url = (String) WalletSettings.I18N_API_DOMAIN.getValue() + WalletUrls.EXCHANGE_RECORD;
                    String title = getString(R.string.lxi);
                    Intent intent = SmartRouter.buildRoute(getContext(), "//webview")
                            .withParam("title", title)
                            .withParam("orientation", 1)
                            .withParam("hide_more", true)
                            .buildIntent();
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (NullPointerException e) {
                    ALogWrapper.e(TAG, e);
                }
            }
        });

    }

    private void onWithdrawAccountClick(final int position) {
        // Reads the wallet from the IWallet provider at click time rather than from the adapter,
        // so position is matched against that list. A null wallet or an empty list ignores the
        // tap.
        WalletInfo walletInfo = Graph.combinationGraph().provideIWallet().getWalletInfo();
        if (walletInfo != null) {
            final List accounts = walletInfo.getWithdrawAccountStructs();
            if (accounts != null && !accounts.isEmpty()) {
                // Positions past the account list belong to the diamond exchange entry
                if (position >= accounts.size()) {
                    String url = WalletUrls.EXCHANGE_DIAMOND;
                    // Opens the exchange page in a webview route with a localized title, started
                    // from the fragment's context.
                    Intent intent = SmartRouter.buildRoute(this.context, "//webview").withParam("title", this.context.getString(R.string.jpr)).buildIntent();
                    intent.setData(Uri.parse(url));
                    this.context.startActivity(intent);
                } else {
                    // State 1, reported as on: an available account opens its URL when that is
                    // non-empty and flags a refresh for the return; an unavailable one shows its
                    // tip instead.
                    if (((WithdrawAccountStruct) accounts.get(position)).accountAuthenState == 1) {
                        if (((WithdrawAccountStruct) accounts.get(position)).mAvailable) {
                            if (!TextUtils.isEmpty(((WithdrawAccountStruct) accounts.get(position)).mUrl)) {
                                loadUrlByActivityWithSslocal(this.getActivity(), ((WithdrawAccountStruct) accounts.get(position)).mUrl);
                                this.needUpdateAtResume = true;
                            }
                        } else {
                            this.showUnavailableTipDialog(((WithdrawAccountStruct) accounts.get(position)).unAvailableWithdrawTip);
                        }
                    } else if (((WithdrawAccountStruct) accounts.get(position)).accountAuthenState == 0) {
                        if (TextUtils.isEmpty(((WithdrawAccountStruct) accounts.get(position)).mUrl)) {
                            return;
                        }
                        this.showLoadingDialog("");
                        Graph.binding(NetworkComponent.class).retrofit()
                                .create(WithDrawVerifyApi.class).smsNeedCheck("wallet_bind")
                                .compose(RxUtils.rxSchedulerHelper())
                                .compose(RxUtils.bindUntilDestroy(this))
                                .subscribe(response -> {
                                    // A check value of 0 opens the account URL directly. Any other
                                    // value goes through ClickGuard, whose success callback
                                    // appends the code after the existing URL text with a leading
                                    // &, so a URL ending in ?a=1 with code 1234 ends in
                                    // ?a=1&sms_code=1234.
                                    if (((NeedCheckModel) response.data).getCheck() == 0) {
                                        MyWalletFragment.this.dismissLoadingDialog();
                                        loadUrlByActivityWithSslocal(MyWalletFragment.this.getActivity(), ((WithdrawAccountStruct) accounts.get(position)).mUrl);
                                        MyWalletFragment.this.needUpdateAtResume = true;
                                    } else {
                                        // SMS verification is required before opening the withdraw page
                                        new ClickGuard(MyWalletFragment.this.context, new IWallet.IdentifyListener() {
                                            @Override
                                            public void onFailure() {
                                            }

                                            @Override
                                            public void onSuccess(String smsCode) {
                                                loadUrlByActivityWithSslocal(MyWalletFragment.this.getActivity(), ((WithdrawAccountStruct) accounts.get(position)).mUrl + "&sms_code=" + smsCode);
                                                MyWalletFragment.this.needUpdateAtResume = true;
                                            }
                                        }, () -> {
                                            MyWalletFragment.this.dismissLoadingDialog();
                                        });
                                    }
                                }, (e) -> {
                                    MyWalletFragment.this.showApiErrorPrompt(e);
                                });
                    } else if (((WithdrawAccountStruct) accounts.get(position)).accountAuthenState == 2) {
                        String message = this.getResources().getString(R.string.m0g);
                        (new AlertDialog.Builder(this.getActivity())).setMessage(message).setCancelable(true).setPositiveButton(R.string.k47, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                    }

                    // Runs for each in-list position except state 0 with an empty URL, which
                    // returned earlier; the exchange entry is not reported.
                    this.reportWithdrawGuideEvent((WithdrawAccountStruct) accounts.get(position));
                }

            }
        }
    }

    /**
     * A null WalletInfo shows the error state. Otherwise the texts are written only while
     * mNormalView is visible, but the toast ratios, invite banner and account list are refreshed
     * in both cases, so a provider sync during loading still updates them.
     */
    private void bindWalletInfo(WalletInfo mWalletInfo) {
        if (this.isViewValid()) {
            if (mWalletInfo == null) {
                this.mStatusView.showError();
                this.mNormalView.setVisibility(View.INVISIBLE);
            } else {
                if (this.mNormalView.getVisibility() == View.VISIBLE) {
                    String todayTicket = String.valueOf(mWalletInfo.getTodayTicket());
                    String videoTicketText = DisplayCountUtils.getDisplayCount(mWalletInfo.getTotalVideoTicket());
                    long totalLiveTicket = mWalletInfo.getTotalLiveTicket();
                    String liveTicketText = DisplayCountUtils.getDisplayCount(totalLiveTicket);
                    long totalFlashTicket = mWalletInfo.getTotalFlashTicket();
                    String flashTicketText = DisplayCountUtils.getDisplayCount(totalFlashTicket);
                    String otherTicketText = DisplayCountUtils.getDisplayCount(mWalletInfo.getTotalOtherTicket());
                    String totalMoney = String.valueOf(mWalletInfo.getTotalMoney());
                    if (!TextUtils.isEmpty(todayTicket)) {
                        this.mDayFireNums.setText(todayTicket);
                    }

                    if (!TextUtils.isEmpty(videoTicketText)) {
                        this.mVideoFireNums.setText(videoTicketText);
                    }

                    // The live cell is hidden unless the live total is positive. The flash cell
                    // stays for a zero total and hides only for a negative one or empty text.
                    // Nothing here makes a hidden cell visible again.
                    if (totalLiveTicket > 0L && !TextUtils.isEmpty(liveTicketText)) {
                        this.mLiveFireNums.setText(liveTicketText);
                    } else {
                        this.mCellLiveFireNums.setVisibility(View.GONE);
                    }

                    if (totalFlashTicket >= 0L && !TextUtils.isEmpty(flashTicketText)) {
                        this.mFlashFireNums.setText(flashTicketText);
                    } else {
                        this.mCellFlashFireNums.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(otherTicketText)) {
                        this.mOtherFireNums.setText(otherTicketText);
                    }

                    if (!TextUtils.isEmpty(totalMoney)) {
                        // Divides the total by 10000 and keeps three decimals, so 25000 becomes
                        // 2.500; IS_I18N builds put a string resource in front.
                        String moneyText = TimeFormatUtils.format("%.3f", Double.valueOf(mWalletInfo.getTotalMoney() / 10000.0D));
                        if (AppConfig2.IS_I18N) {
                            moneyText = this.getString(R.string.j7b) + moneyText;
                        }

                        this.mCurrentMoney.setText(moneyText);
                    }


                    String mTodayTicket = mWalletInfo.getItemTicketToday();
                    String mItemMoney = mWalletInfo.getItemMoney();

                    // The intro icon needs all three values. It is then made visible and tagged
                    // with the intro URL for onClick, and nothing here hides it again if they
                    // later go empty.
                    if (!StringUtils.isEmpty(mTodayTicket) && !StringUtils.isEmpty(mItemMoney) && !StringUtils.isEmpty(mWalletInfo.getItemIncomeIntroUrl())) {
                        this.mIntroIv.setTag(mWalletInfo.getItemIncomeIntroUrl());
                        this.mIntroIv.setVisibility(View.VISIBLE);
                    }

                    this.bindFlameGuide(mWalletInfo);
                }

                this.toastVideoRatio = mWalletInfo.getToastVideoRatio();
                this.toastLiveRatio = mWalletInfo.getToastLiveRatio();
                this.toastFlashRatio = mWalletInfo.getToastFlashRatio();
                this.toastOtherRatio = mWalletInfo.getToastOtherRatio();
                this.bindInviteGuide(mWalletInfo.getmWalletGuide());
                this.refreshGuides();
                if (AppConfig2.IS_I18N) {
                    if (mWalletInfo.getWithdrawAccountStructs() != null && !mWalletInfo.getWithdrawAccountStructs().isEmpty()) {
                        // The adapter, layout manager, divider and touch listener are set up once.
                        // Later syncs only push new data, so the list height computed below is not
                        // recalculated when the count changes.
                        if (this.withdrawAccountAdapter == null) {
                            this.withdrawAccountAdapter = new WithdrawAccountAdapter(this.context, mWalletInfo.getWithdrawAccountStructs());
                            this.mRecycleView.setAdapter(this.withdrawAccountAdapter);
                            this.withdrawAccountAdapter.setOnItemClickListener(this);
                            this.mRecycleView.setLayoutManager(new LinearLayoutManager(this.context, 1, false));
                            this.mRecycleView.addItemDecoration(new DividerItemDecoration(this.context, 1, R.drawable.d0y, false, false));
                            this.mRecycleView.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent event) {
                                    // Stops the parent from intercepting touches that start on the
                                    // list so the list can handle its own gestures; returning
                                    // false leaves the event to the list's normal handling.
                                    if (MyWalletFragment.this.mRecycleView.getParent() != null) {
                                        MyWalletFragment.this.mRecycleView.getParent().requestDisallowInterceptTouchEvent(true);
                                    }

                                    return false;
                                }
                            });
                            int itemCount = mWalletInfo.getWithdrawAccountStructs().size();
                            // One extra row is counted for the exchange entry when SHOW_EXCHANGE
                            // is 1; onWithdrawAccountClick treats positions at or past the account
                            // count as that entry.
                            if (itemCount != 0 && WalletSettings.SHOW_EXCHANGE.getValue().intValue() == 1) {
                                ++itemCount;
                            }

                            // Item heights plus the gaps between the items
                            int listHeight = this.context.getResources().getDimensionPixelSize(R.dimen.bv5) * itemCount + (itemCount - 1) * this.context.getResources().getDimensionPixelSize(R.dimen.bv4);
                            // Example: two accounts plus the exchange row give an itemCount of 3,
                            // so the height is three item heights plus two gaps. The width is
                            // MATCH_PARENT (-1).
                            this.mRecycleView.setLayoutParams(new LinearLayout.LayoutParams(-1, listHeight));
                        } else {
                            this.withdrawAccountAdapter.setData(mWalletInfo.getWithdrawAccountStructs());
                        }
                    }
                }
            }

        }
    }

    /**
     * Maps the auth state to off, on or verify, and any other value leaves is_auth empty; the
     * account name is sent as the platform.
     */
    private void reportWithdrawGuideEvent(WithdrawAccountStruct account) {
        String authState = "";
        switch (account.accountAuthenState) {
            case 0:
                authState = "off";
                break;
            case 1:
                authState = "on";
                break;
            case 2:
                authState = "verify";
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("event_module", "withdraw_money");
        params.put("event_page", "fire_diamond");
        params.put("platform", account.accountName);
        params.put("is_auth", authState);
        params.put("event_type", "click");
        EventLogger.onEventV3("withdraw_money_guide", params);
    }

    private void showUnavailableTipDialog(String tip) {
        Activity activity = this.getActivity();
        if (activity != null && !activity.isFinishing()) {
            // The tip is used as the title with a single dismiss button, and outside taps don't
            // close the dialog.
            AlertDialog dialog = (new AlertDialog.Builder(activity)).setTitle(tip).setPositiveButton(R.string.ktn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                }
            }).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            DialogHelper.cancelDialogOneLineTitle(dialog);
        }

    }

    @Override
    public void onItemClick(int position, View view) {
        this.onWithdrawAccountClick(position);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load starts here, after initViews has created the presenter during
        // onCreateView.
        if (this.mMyWalletPresenter != null) {
            this.mMyWalletPresenter.syncWallet();
        }
    }


    public static void loadUrlByActivityWithSslocal(Context context, String url) {
        if (AppUtils.isHttpUrl(url)) {
            UrlBuilder builder = new UrlBuilder("sslocal://webview");
            builder.addParam("url", url);
            url = builder.build();
        }
        SmartRouter.buildRoute(context, url).open();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hoe, container, false);
        // The context is captured before ButterKnife binding and initViews because initViews uses
        // it to inflate the error view and build the status view.
        this.context = view.getContext();
        ButterKnife.bind(this, view);
        this.initViews(view);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (1001 == requestCode) {
            // A canceled result (0) may carry repeat_bind_error, which onResume then shows. The
            // presenter is told of success only for RESULT_OK (-1), and other request codes go to
            // the superclass.
            if (resultCode == 0 && data != null) {
                this.repeatBindError = data.getBooleanExtra("repeat_bind_error", false);
            }

            if (this.authorizePresenter != null) {
                this.authorizePresenter.onThirdAuthorizeResult(resultCode == -1);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }
}
