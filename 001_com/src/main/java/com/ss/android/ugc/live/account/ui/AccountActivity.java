/*
 * Runs the account-management screen. It binds and unbinds login platforms, authorizes and unbinds
 * withdrawal accounts, links share-sync platforms and shows the verification entries, with two
 * layouts chosen by AppConfig2.IS_I18N. onCreate binds the views and runs setupViews, which shows
 * or hides sections for the current flavor and starts a wallet sync; onResume reloads wallet,
 * follow-check and certification state and redraws the status tags. Clicks open confirmation
 * dialogs or other activities with fixed request codes, and onActivityResult sends each code to
 * its next step, such as onAccountBound, a wallet authorize step or an unbind call. Fields such as
 * mCurOpPlatformItem, accountType, source, repeatBindError and wxAuthPending carry context from a
 * click to the callback that handles its result.
 */
package com.ss.android.ugc.live.account.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.util.ArraySet;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.api.exceptions.ApiException;
import com.bytedance.ies.api.exceptions.server.ApiServerException;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.uikit.recyclerview.LoadingStatusView;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.ies.uikit.util.RTLUtil;
import com.bytedance.router.SmartRouter;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.applog.NetUtil;
import com.ss.android.common.util.ToolUtils;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.openapi.toutiao.TTApi;
import com.ss.android.openapi.toutiao.TTApiFactory;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.config.ApiConstants;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.antispam.IAntiSpam;
import com.ss.android.ugc.core.depend.login.IMobileOAuth;
import com.ss.android.ugc.core.depend.mobile.IIDManager;
import com.ss.android.ugc.core.depend.mobile.IMobileManager;
import com.ss.android.ugc.core.depend.user.ITTAccountUserCenter;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.user.IUserManager;
import com.ss.android.ugc.core.depend.wallet.AliPayUnbindView;
import com.ss.android.ugc.core.depend.wallet.AuthorizeCallback;
import com.ss.android.ugc.core.depend.wallet.BankCardUnbindView;
import com.ss.android.ugc.core.depend.wallet.IWallet;
import com.ss.android.ugc.core.depend.wallet.IWalletAuthorizeManager;
import com.ss.android.ugc.core.depend.wallet.PhoneValidateType;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.core.event.EventParams;
import com.ss.android.ugc.core.language.LanguageUtil;
import com.ss.android.ugc.core.model.PlatformItem;
import com.ss.android.ugc.core.model.PlatformItemConstants;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.account.CountryCode;
import com.ss.android.ugc.core.model.account.LoginPlatformDisable;
import com.ss.android.ugc.core.model.user.PlatformBindInfo;
import com.ss.android.ugc.core.model.user.ToutiaoInfo;
import com.ss.android.ugc.core.model.wallet.AuthResultEvent;
import com.ss.android.ugc.core.model.wallet.WalletInfo;
import com.ss.android.ugc.core.model.wallet.WithdrawAccountStruct;
import com.ss.android.ugc.core.nav.AdPolicy;
import com.ss.android.ugc.core.network.provider.NetworkComponent;
import com.ss.android.ugc.core.rxutils.RxUtils;
import com.ss.android.ugc.core.safeverify.SafeVerifyCallback;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.share.sync.PlatformSync;
import com.ss.android.ugc.core.share.sync.Platform;
import com.ss.android.ugc.core.utils.DialogUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.ToastUtils;
import com.ss.android.ugc.core.verify.CertificationStatus;
import com.ss.android.ugc.core.verify.RealNameVerifier;
import com.ss.android.ugc.core.widget.dialog.DialogManager;
import com.ss.android.ugc.live.account.api.AccountApi;
import com.ss.android.ugc.live.account.config.AccountFlags;
import com.ss.android.ugc.live.account.config.DeleteAccountConfig;
import com.ss.android.ugc.live.account.verify.callback.IdentifyCallback;
import com.ss.android.ugc.live.account.verify.handler.VerifyResultHandler;
import com.ss.android.ugc.live.account.verify.repository.VerifyRepository;
import com.ss.android.ugc.live.account.verify.toutiao.ToutiaoIdentifyDialogFragment;
import com.ss.android.ugc.live.account.verify.ui.IdentifyDialogHelper;
import com.ss.android.ugc.live.account.verify.ui.ProfileVerifyActivity;
import com.ss.android.ugc.live.account.vm.AccountViewModel;
import com.ss.android.ugc.live.account.withdraw.WithdrawAccountAdapter;
import com.ss.android.ugc.live.callback.ThemeUtils;
import com.ss.android.ugc.live.contacts.util.AccountBindDialogs;
import com.ss.android.ugc.live.device.ui.LoginDeviceManagerActivity;
import com.ss.android.ugc.live.manager.privacy.PrivacyManager;
import com.ss.android.ugc.live.schema.SchemaHelper;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.setting2.PreferenceKeys;
import com.ss.android.ugc.live.tools.utils.AdsAppLauncher;
import com.ss.android.ugc.live.vcdgrant.launcher.VcdGrantUserUtilsKt;

import dagger.Lazy;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class AccountActivity extends InjectableActivity implements EventParams, AuthorizeCallback.IProgressView, IWallet.SyncWalletCallback, PlatformSync.PlatformLinkCallback, IdentifyCallback, ToutiaoIdentifyDialogFragment.IdentifyListener {
    /**
     * Holds the running shuangCard request, so checkShuangCard can dispose an earlier one before
     * starting another and onDestroy can dispose whatever is still pending.
     */
    private Disposable shuangCardDisposable;
    /**
     * The platform item from the last row click. UnbindPlatformClickListener, onAccountBound and
     * the 10005 branch of onActivityResult read it later to choose a follow-up, so the click
     * handlers set it before any dialog or bind activity starts.
     */
    public PlatformItem mCurOpPlatformItem;

    @Inject
    PlatformSync shareSyncManager;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    ILogin loginService;
    @Inject
    IUserManager userManager;
    @Inject
    IWallet walletService;
    @Inject
    IMobileManager mobileManager;
    @Inject
    IIDManager idManager;
    @Inject
    PrivacyManager privacyManager;
    @Inject
    RealNameVerifier verifyService;
    @Inject
    IWalletAuthorizeManager walletAuthorizeManager;
    @Inject
    IAntiSpam antiSpam;
    @Inject
    IUserCenter userCenter;
    @Inject
    IMobileOAuth mobileOAuth;
    @Inject
    ITTAccountUserCenter ttUserCenter;
    /**
     * Resolved once in onCreate to fill sideNav; a null AdPolicy counts as no side navigation.
     */
    @Inject
    Lazy<AdPolicy> sideNavLazy;
    private ProgressDialog progressDialog;
    AccountViewModel accountViewModel;
    /**
     * Becomes true only after startWxFollowCheck reports success; until then mobWxVisible logs
     * nothing.
     */
    public boolean isWxFollowChecked;
    /**
     * Set from the "repeat_bind_error" result extra. onResume shows the failed-bind dialog once
     * when it is true and then clears it, so the dialog appears after returning to this screen
     * rather than inside onActivityResult.
     */
    private boolean repeatBindError;
    /**
     * Makes sure the withdraw_auth_show event is logged at most once per activity instance, even
     * though mobWxVisible is called from both the follow check and the wallet sync.
     */
    private boolean withdrawAuthShown;
    private boolean showBindPhoneTip;
    /**
     * True from the moment withDraw starts the Weixin authorization until the 1001 result arrives.
     * It sends that 1001 result to the wallet-authorize branch instead of the I18N bind branch of
     * onActivityResult.
     */
    private boolean wxAuthPending;
    /**
     * Together with AppConfig2.IS_I18N, decides shouldShowVerifyEntry, which controls whether the
     * verify views, anti-spam collection and verify loads exist at all.
     */
    private boolean sideNav;
    @Inject
    VerifyRepository toutiaoVerifyPresenter;

    private VerifyResultHandler verifyPresenter;
    public boolean mWxFollowed;
    public String eventPage = "account_management";
    /**
     * Goes into the phone-bind parameter map in onPlatformClick as the "source" value.
     */
    private String enterFrom = "setting";
    private String accountType;
    /**
     * Starts as "account_binding"; the three withdraw click handlers overwrite it with
     * "withdraw_auth", and getSource reports the current value to showFailBindAccountDlg for its
     * events.
     */
    private String source = "account_binding";
    private String platformType;
    private final String accountScene = "account";
    private final String withdrawScene = "withdraw";
    /**
     * Non-I18N platform order. Index i pairs with mPlatformViews[i] and with the row tag written
     * in updateLoginPlatformViews, so reordering this array also requires reordering the bound
     * view ids.
     */
    public PlatformItem[] platformItems = new PlatformItem[]{
            PlatformItemConstants.WEIXIN,
            PlatformItemConstants.QZONE,
            PlatformItemConstants.WEIBO,
            PlatformItemConstants.TOUTIAO,
            PlatformItemConstants.MOBILE,
    };
    /**
     * ButterKnife fills each array in the listed id order. The I18N arrays index-align with
     * i18nPlatformItems (four entries each), and the last id here is also the last id in
     * mPlatforms.
     */
    @BindViews({R.layout.hz5, R.layout.i8h, 2131498029, 2131496202})
    View[] mI18nPlatforms;

    @BindViews({R.layout.hz3, R.layout.i8f, 2131498027, R.layout.hb1})
    TextView[] mI18nPlatformIconViews;

    @BindViews({R.layout.hz4, R.layout.i8g, 2131498028, 2131496200})
    TextView[] mI18nPlatformViews;

    /**
     * Five text views in the same order as platformItems; updateLoginPlatformViews and
     * markPlatformUnlinked index both arrays with the same i.
     */
    @BindViews({2131498370, 2131496396, 2131498364, 2131497519, 2131496200})
    TextView[] mPlatformViews;

    /**
     * Four row containers; setupViews sets each one's visibility in I18N builds through
     * isCountryCodeAvailable.
     */
    @BindViews({2131498373, 2131496397, 2131498366, 2131496202})
    View[] mPlatforms;

    @BindView(R.layout.bmf)
    View mAccountTitle;
    @BindView(R.layout.hf5)
    View mAuthorityTitle;
    @BindView(2131497240)
    TextView mFacebookAuth;
    @BindView(R.layout.hza)
    TextView mFacebookSyncText;
    @BindView(2131497256)
    TextView mTwitterAuth;
    @BindView(2131498032)
    TextView mTwitterSyncText;
    @BindView(R.layout.hvc)
    TextView mDeleteAccount;
    @BindView(R.layout.hb3)
    View accountLayout;
    @BindView(2131497122)
    LoadingStatusView mStatusView;
    @BindView(R.layout.hdh)
    View mAliWithdraw;
    @BindView(R.layout.bn0)
    View mAlipayDivider;
    @BindView(2131498376)
    View mWeixinWithdraw;
    @BindView(2131498371)
    View mWeixinDivider;
    @BindView(2131497235)
    TextView mTagBankCardAuth;
    @BindView(2131497264)
    TextView mTagWxAuth;
    @BindView(2131497233)
    TextView mTagAliAuth;
    @BindView(2131496844)
    TextView mSecurityCenter;
    @BindView(2131496201)
    View phoneRedPoint;
    @BindView(R.layout.hg8)
    View mBankCardWIthDrawContainer;
    @BindView(2131497523)
    View toutiaoLayout;
    @BindView(2131496397)
    View qqLayout;

    @BindView(2131498366)
    View weiboLayout;

    @BindView(R.layout.i0d)
    TextView faqTv;

    @BindView(2131497368)
    TextView titleTv;

    @BindView(2131498390)
    ListView mWithdrawAccounts;

    @BindView(R.layout.ic6)
    LinearLayout mShareAccountLayout;

    @BindView(2131498167)
    View verifyContainerLayout;

    @BindView(R.layout.hn4)
    TextView changePasswordTv;

    /**
     * These verify views are looked up in initVerifyViews rather than by ButterKnife, so they stay
     * null unless shouldShowVerifyEntry was true in setupViews.
     */
    View certifyLayout;
    View toutiaoVerifyLayout;
    TextView certifyStatusTv;
    TextView toutiaoVerifyStatusTv;
    IdentifyDialogHelper identifyDialogHelper;
    View hotsoonVerifyLayout;
    TextView hotsoonVerifyStatusTv;

    /**
     * Null until loadToutiaoVerifyInfo or onBackResult fills it; isToutiaoBound treats both null
     * and type 0 as not bound.
     */
    ToutiaoInfo toutiaoInfo;
    private int clickedI18nIndex;

    @OnClick(2131493147)
    public void onBackClick() {
        finish();
    }

    /**
     * Wired only in the I18N branch of setupViews and only when the config allows it. Without a
     * network it shows a toast and opens nothing.
     */
    final void onDeleteAccountClick(DeleteAccountConfig deleteAccountConfig, View view) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            IESUIUtils.displayToast(this, R.string.k0t);
            return;
        }
        SchemaHelper.openScheme(this, deleteAccountConfig.getUrl(), "");
    }

    /**
     * Opens the identify dialog only while unbound; updateToutiaoBindView also disables the row
     * once bound, so a second bind cannot start from here.
     */
    final void onToutiaoIdentifyClick(View view) {
        if (!isToutiaoBound()){
            ToutiaoIdentifyDialogFragment.show(getSupportFragmentManager());
        }
    }

    /**
     * Called after toutiao info loads. It redraws both verify rows, which exist only when the
     * verify entry is shown.
     */
    protected void refreshBindViews() {
        updateToutiaoBindView();
        updateHotsoonVerifyView();
    }

    final void onCertificationClick(CertificationStatus certificationStatus, View view) {
        startProfileVerify(certificationStatus);
    }

    /**
     * Runs after the 3001 mobile verification returns OK. Each callback checks isViewValid because
     * the wallet call can finish after the screen is gone, and a successful unbind reruns
     * initPayAuthViews so the bank tag turns back to unbound.
     */
    private void unbindBankCard() {
        walletService.unBindBankcard(new BankCardUnbindView() {
            @Override
            public void hideBankCardUnBinding() {
                if (isViewValid()) {
                    mStatusView.reset();
                }
            }

            @Override
            public void showBankCardUnBinding() {
                if (isViewValid()) {
                    mStatusView.showLoading();
                }
            }

            @Override
            public void onUnBindBankCardSuccess() {
                if (isViewValid()) {
                    IESUIUtils.displayToast(AccountActivity.this, R.string.ls4);
                    initPayAuthViews();
                }
            }

            @Override
            public void onUnBindBankCardFailed(final Exception e) {
                if (isViewValid()) {
                    ApiErrorHelper.handleException(AccountActivity.this, e);
                }
            }
        });
    }

    /**
     * A missing info object and type 0 both mean unbound; any other type counts as bound.
     */
    private boolean isToutiaoBound(){
        return toutiaoInfo != null && toutiaoInfo.getType() != 0;
    }

    /**
     * The verify section appears only in non-I18N builds without side navigation. The same check
     * guards both setup in setupViews and cleanup in onDestroy, so the two stay paired.
     */
    private boolean shouldShowVerifyEntry(){
        return !sideNav && !AppConfig2.IS_I18N;
    }

    /**
     * Positive-button handler of confirmUnbindPlatform; it keeps the index so the unbind call and
     * the event use the row that was confirmed.
     */
    class UnbindPlatformClickListener implements DialogInterface.OnClickListener {
        final int platformIndex;

        UnbindPlatformClickListener(int platformIndex) {
            this.platformIndex = platformIndex;
        }

        @Override
        public void onClick(final DialogInterface dialog, final int which) {
            dialog.dismiss();
            // The mobile item is matched by name against mCurOpPlatformItem. It starts the
            // change-mobile flow with request 10006, whose OK result runs checkShuangCard, instead
            // of unbinding the phone.
            if (PlatformItemConstants.MOBILE.mName.equals(mCurOpPlatformItem.mName)) {
                mobileManager.startChangeMobile(AccountActivity.this, 10006);
            } else {
                unbindPlatform(platformIndex);
                if (!AppConfig2.IS_I18N) {
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, eventPage).putModule("popup").putAccountType(getPlatform(platformItems[platformIndex])).put("status", "yes").submit("unbind_popup_click");
                }
            }
        }
    }

    /**
     * These four getters implement EventParams; showFailBindAccountDlg reads them to fill the
     * fields of its popup events.
     */
    @Override
    public String getAccountType() {
        return accountType;
    }

    @OnClick(2131493542)
    public void changePassword() {
        // Has no effect in I18N builds; the password flow is keyed by the mobile item's nickname.
        if (!AppConfig2.IS_I18N) {
            mobileManager.startChangePassword(this, PlatformItemConstants.MOBILE.mNickname);
        }
    }

    @Override
    public String getEnterFrom() {
        return "setting";
    }

    @Override
    public String getEventPage() {
        return "account_management";
    }

    @Override
    public String getSource() {
        return source;
    }

    /**
     * Used by the non-VIGO withdraw-account unbind path in place of the progress dialog.
     */
    public void hideWithdrawAccountUnBindingLoading() {
        if (isViewValid()) {
            mStatusView.reset();
        }
    }

    public void showWithdrawAccountUnBindingLoading() {
        if (isViewValid()) {
            mStatusView.showLoading();
        }
    }
    /**
     * Error path for both withdraw-account unbind variants. It clears the status view and the
     * progress dialog, because either one may be showing depending on IS_VIGO.
     */
    public void unbindWithdrawAccountFail() {
        ToastUtils.centerToast(this, R.string.m09);
        hideWithdrawAccountUnBindingLoading();
        hideProgressDlg();
    }

    /**
     * True when the phone is bound as a platform or the user's mobile is verified. The Alipay and
     * Weixin checks build on it, and isBankCardBound repeats the same condition inline.
     */
    private boolean isMobileBound() {
        return mobileManager.isPlatformBinded(PlatformItemConstants.MOBILE.mName) || userManager.isVerifiedMobile();
    }

    private boolean isAliPayBound() {
        WalletInfo walletInfo = walletService.getWalletInfo();
        // Needs cached wallet info with Alipay auth set and a bound mobile; null wallet info, for
        // example before the first sync, means unbound.
        return  walletInfo != null && walletInfo.isAliPayAuth() &&
                isMobileBound();
    }

    private boolean isWeixinBound() {
        // Also needs mWxFollowed, so it stays false until the follow check in onResume reports
        // true, even if Weixin is bound.
        return isMobileBound() && mobileManager.isPlatformBinded(PlatformItemConstants.WEIXIN.mName) && mWxFollowed;
    }

    /**
     * Reads the certificationStatus field stored by loadCertificationThen. A null field gives
     * false; status 1, 3 or 5 gives true and any other value false.
     */
    private boolean isCertified(){
        boolean isCertified = false;
        if (this.certificationStatus != null) {
            int status = certificationStatus.getHotsoonCertificationStatus();
            isCertified = (status == 1 || status == 3 || status == 5) ;
        }
        return isCertified;
    }

    private boolean hasLastMobile() {
        return mobileOAuth != null && !StringUtils.isEmpty(mobileOAuth.getLastMobile());
    }

    /**
     * Safe to call when no dialog was ever shown; several error paths call it without knowing
     * whether one is open.
     */
    @Override
    public void hideProgressDlg() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * A selected tag means unbound; the text resource and the selected state are flipped together
     * so they cannot disagree.
     */
    public void initBankAuthTag() {
        boolean isBankBound = isBankCardBound();
        mTagBankCardAuth.setText(isBankBound ? R.string.ikz : R.string.iqu);
        mTagBankCardAuth.setSelected(!isBankBound);
    }

    /**
     * Draws the three tags at once from cached state, then again after fresh certification data
     * arrives, because the Weixin and Alipay tags also depend on isCertified. For example, on
     * first load certificationStatus is null, so a bound and followed Weixin account shows as
     * unauthorized until the second pass. Nothing happens in I18N builds.
     */
    public void initPayAuthViews() {
        if (!AppConfig2.IS_I18N) {
            initWxAuthTag();
            initAliAuthTag();
            initBankAuthTag();
            loadCertificationThen(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    initWxAuthTag();
                    initAliAuthTag();
                    initBankAuthTag();
                }
            });
        }
    }

    /**
     * Must run before setupViews and before onDestroy, which calls verifyPresenter.onDestroy. Each
     * account refresh redraws the platform rows and pay tags, and refresh errors are ignored.
     */
    private void initViewModelAndRegister() {
        accountViewModel = ViewModelProviders.of(this, viewModelFactory).get(AccountViewModel.class);
        register(loginService.onAccountRefresh().subscribe(updateUser -> {
            updateLoginPlatformViews();
            initPayAuthViews();
        }, error -> {}));
        verifyPresenter = new VerifyResultHandler(this);
    }

    /**
     * Hides the rows of the other flavor. Both mPlatforms and mI18nPlatforms end with the same
     * view id, so each loop stops one short of the end and that shared row stays visible in both
     * builds.
     */
    private void hideExtraPlatforms() {
        if (AppConfig2.IS_I18N) {
            for (int i = 0; i < this.mPlatforms.length - 1; i++) {
                mPlatforms[i].setVisibility(View.GONE);
            }
        } else {
            for (int i = 0; i < this.mI18nPlatforms.length - 1; i++) {
                mI18nPlatforms[i].setVisibility(View.GONE);
            }
        }
    }

    private boolean isBankCardBound() {
        WalletInfo walletInfo = walletService.getWalletInfo();
        // Bank auth value 2 is the only bound state here; it also needs a bound or verified
        // mobile, like the other pay checks.
        return walletInfo != null && walletInfo.getBankAuth() == 2 &&
                (mobileManager.isPlatformBinded(PlatformItemConstants.MOBILE.mName) || userManager.isVerifiedMobile());
    }

    /**
     * Written only by loadCertificationThen. loadCertificationStatus passes its result straight to
     * setVerifyStatus without storing it here.
     */
    public CertificationStatus certificationStatus;

    private void loadCertificationStatus() {
        // Bound until destroy so a late response does not touch views that are gone; errors go to
        // ApiErrorHelper.
        GraphProvider.combinationGraph().provideIRealNameVerifyManager().getCertificationStatus()
                .compose(RxUtils.<Response<CertificationStatus>>bindUntilDestroy(this))
                .subscribe(new Consumer<Response<CertificationStatus>>() {
                    @Override
                    public void accept(Response<CertificationStatus> response) throws Exception {
                        setVerifyStatus(response.data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable o) throws Exception {
                        ApiErrorHelper.handleException(getBaseContext(), o);
                    }
                });

    }

    private void loadToutiaoVerifyInfo(){
        // The status view stays visible while loading. onToutiaoInfoLoaded hides it on success; on
        // error it stays on the error state.
        mStatusView.setVisibility(View.VISIBLE);
        mStatusView.showLoading();
        register(toutiaoVerifyPresenter.toutiaoVerifyInfo()
                .subscribe(this::onToutiaoInfoLoaded, error -> mStatusView.showError()));
    }

    @OnClick(2131496844)
    public void goSecurityCenter() {
        // Adds the server device id as the "did" parameter and opens the page in the in-app
        // webview with its navigation bar hidden.
        UrlBuilder builder = new UrlBuilder("https://security.api.example/passport/safe/live_stream/center.html");
        builder.addParam("did", AppLog.getServerDeviceId());
        String url = builder.build();
        Intent intent = SmartRouter.buildRoute(this, "//webview").withParam("hide_nav_bar", true).buildIntent();
        AccountUtils.setDataCompat(intent, Uri.parse(url));
        startActivity(intent);
    }

    public void initAliAuthTag() {
        // Requires both a bound Alipay account and certification; either one missing shows the
        // unauthorized text and the selected style.
        boolean isAliAuth = isAliPayBound() && isCertified();
        mTagAliAuth.setText(isAliAuth ? R.string.ikz : R.string.iqu);
        mTagAliAuth.setSelected(!isAliAuth);
    }

    public void initWxAuthTag() {
        // Same rule as the Alipay tag, using the Weixin check, which also requires a confirmed
        // follow.
        boolean isWxAuth = isWeixinBound() && isCertified();
        mTagWxAuth.setText(isWxAuth ? R.string.ikz : R.string.iqu);
        mTagWxAuth.setSelected(!isWxAuth);
    }
    /**
     * Called from both onCheckOk and onSyncFinish, because the event needs the follow check
     * finished and the Weixin row visible. Whichever of the two completes last logs the show
     * event, and withdrawAuthShown stops repeats.
     */
    public void mobWxVisible() {
        if (!withdrawAuthShown) {
            if (isWxFollowChecked && mWeixinWithdraw.getVisibility() == View.VISIBLE) {
                V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, getEventPage()).putModule("withdraw_auth").putAccountType("weixin").put("auth_status", isWeixinBound() ? "on" : "off").submit("withdraw_auth_show");
                withdrawAuthShown = true;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        verifyPresenter.onDestroy();
        if (shuangCardDisposable != null && !shuangCardDisposable.isDisposed()) {
            shuangCardDisposable.dispose();
        }
        if (shouldShowVerifyEntry()){
            if (identifyDialogHelper != null) {
                identifyDialogHelper.clearIdentifyFragment(getSupportFragmentManager());
            }
            GraphProvider.combinationGraph().provideIAntiSpam().stopCollect(this);
        }
    }

    @OnClick(2131494310)
    public void showAboutDialog() {
        if (SettingKeys2.HTS_ENABLE_SHOW_COMMON_QUESTION.getValue()) {
            SchemaHelper.openScheme(this, "http://i.api.example/passport/cancel/page/?aid=YOUR_APP_ID", "");
        } else {
            SchemaHelper.openScheme(this, AppConfig2.ACCOUNT_FAQ, ResourceUtils.getString(R.string.kuk));
        }
    }

    @Override
    public void showProgressDlg() {
        if (isFinishing()) {
            return;
        }
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        progressDialog = DialogManager.show(this);
        if (progressDialog != null) {
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Runs only after a 10005 OK result. It logs the platformType set in onPlatformClick and marks
     * the cached user out of date; I18N builds redraw the rows right away, while other builds wait
     * for the account-refresh subscription.
     */
    private void onAccountBound() {
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.ACCOUNT, eventPage).putAccountType(platformType).submit("account_bind_success");
        userManager.markAsOutOfDate(true);
        if (AppConfig2.IS_I18N) {
            updateLoginPlatformViews();
        }
        PlatformBindInfo bindToutiaoInfo = userCenter.currentUser().getToutiaoBindInfo();
        // After a TOUTIAO bind whose sync flag is missing or off, asks the user to allow syncing.
        // The show event is logged right after the dialog is shown, and each button logs its own
        // choice.
        if (mCurOpPlatformItem == PlatformItemConstants.TOUTIAO && (bindToutiaoInfo == null || !bindToutiaoInfo.isAllowSync())) {
            new AlertDialog.Builder(this)
                .setMessage(R.string.kvi)
                .setNegativeButton(R.string.kvh,
                        (dlg, button) -> V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.ACCOUNT, "account_management")
                                .putActionType("cancel").putModule("popup").submit("sync_account_popup"))
                .setPositiveButton(R.string.kvj, (dlg, button) -> {
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.ACCOUNT, "account_management")
                            .putActionType("confirm").putModule("popup").submit("sync_account_popup");
                    // ignoreElements waits for the privacy update to complete before the current
                    // user is searched again, so the refreshed user carries the new setting.
                    privacyManager.setPrivacy("allow_sync_to_other_platform", true)
                            .ignoreElements()
                            .andThen(userCenter.search(userCenter.currentUserId(), userCenter.currentEncryptedId()))
                            .subscribe();
                })
                .show();
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.ACCOUNT, "account_management").putModule("popup").submit("sync_account_popup");
        } else if (mCurOpPlatformItem == PlatformItemConstants.MOBILE) {
            checkShuangCard();
        }
    }

    /**
     * Drops any earlier request, then asks AccountApi whether the card is a shuangCard. Only a
     * true answer shows the dialog, whose positive button opens the wallet route with source extra
     * 2; request errors are ignored.
     */
    private void checkShuangCard() {
        if (shuangCardDisposable != null && !shuangCardDisposable.isDisposed()) {
            shuangCardDisposable.dispose();
        }
        shuangCardDisposable = GraphProvider.binding(NetworkComponent.class).retrofit().create(AccountApi.class).shuangCard()
            .compose(RxUtils.rxSchedulerHelper())
            .subscribe((rsp) -> {
                if (rsp.data.isShuangCard()) {
                    new AlertDialog.Builder(AccountActivity.this).setMessage(R.string.knj)
                        .setNegativeButton(R.string.knh, (dialog, which) -> {
                        })
                        .setPositiveButton(R.string.kni, (dialog, which) -> {
                            SmartRouter.buildRoute(AccountActivity.this, "//walketAndDiamond")
                                    .withParam("com.ss.android.ugc.live.intent.extra.WALLET_FROM_RESOURCE", 2)
                                    .open();
                        }).show();
                }
        }, RxUtils.getNoOpThrowable());
    }

    /**
     * Called only from setupViews under shouldShowVerifyEntry. Until then these views are null, so
     * every later user of them runs behind the same check.
     */
    private void initVerifyViews() {
        hotsoonVerifyLayout = findViewById(R.id.f76);
        hotsoonVerifyStatusTv = findViewById(R.id.f77);
        hotsoonVerifyLayout.setOnClickListener(view -> onHotsoonVerifyUrlClick(view));

        certifyLayout = findViewById(R.id.h3u);
        certifyStatusTv = findViewById(R.id.h3v);
        toutiaoVerifyLayout = findViewById(R.id.gqx);
        toutiaoVerifyStatusTv = findViewById(R.id.gqy);
        toutiaoVerifyLayout.setOnClickListener(view -> onToutiaoIdentifyClick(view));
        identifyDialogHelper = new IdentifyDialogHelper();
    }

    /**
     * An unverified user sees the k2j text with a trailing drawable and 6dp padding in the apf
     * color; a verified user sees jfe in ap_ with no drawable.
     */
    private void updateHotsoonVerifyView(){
        boolean isHotVerified = userManager.getCurUser().isHotSoonVerified();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) certifyStatusTv.getLayoutParams();
        if (!isHotVerified) {
            hotsoonVerifyStatusTv.setText(R.string.k2j);
            hotsoonVerifyStatusTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.d14, 0);
            hotsoonVerifyStatusTv.setCompoundDrawablePadding((int) UIUtils.dip2Px(this, 6f));
            hotsoonVerifyStatusTv.setTextColor(getResources().getColor(R.color.apf));
            layoutParams.setMargins(0, 0, 0, 0);
        }else{
            layoutParams.setMargins(0, 0, (int) UIUtils.dip2Px(this, 3f), 0);
            hotsoonVerifyStatusTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            hotsoonVerifyStatusTv.setCompoundDrawablePadding(0);
            hotsoonVerifyStatusTv.setTextColor(getResources().getColor(R.color.ap_));
            hotsoonVerifyStatusTv.setText(R.string.jfe);
        }
    }

    /**
     * A bound state disables the row, which blocks onToutiaoIdentifyClick as well; unbound
     * re-enables it and restores the trailing drawable.
     */
    private void updateToutiaoBindView() {
        boolean isBound = isToutiaoBound();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) toutiaoVerifyStatusTv.getLayoutParams();
       if (isBound){
           layoutParams.setMargins(0, 0, (int) UIUtils.dip2Px(this, 3f), 0);
           toutiaoVerifyStatusTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
           toutiaoVerifyStatusTv.setCompoundDrawablePadding(0);
           toutiaoVerifyStatusTv.setTextColor(getResources().getColor(R.color.ap_));
           toutiaoVerifyStatusTv.setText(R.string.jfe);
           toutiaoVerifyLayout.setEnabled(false);
       } else {
           toutiaoVerifyStatusTv.setText(R.string.k2j);
           toutiaoVerifyStatusTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.d14, 0);
           toutiaoVerifyStatusTv.setCompoundDrawablePadding((int) UIUtils.dip2Px(this, 6f));
           toutiaoVerifyStatusTv.setTextColor(getResources().getColor(R.color.apf));
           toutiaoVerifyLayout.setEnabled(true);
           layoutParams.setMargins(0, 0, 0, 0);
       }
   }

    @OnClick(2131493961)
    public void goDeviceManager() {
        // The click event is logged before the target is chosen, so it is sent even when no page
        // opens.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, accountScene, "account_management")
                .put("event_module","account_security")
                .submit("login_account_management_click");
        String url = SettingKeys2.DEVICE_MANAGER_SCHEMA.getValue();
        // An empty schema setting opens the native device manager, but only outside I18N; in I18N
        // builds the click then opens nothing.
        if (TextUtils.isEmpty(url)) {
            if (!AppConfig2.IS_I18N) {
                startActivity(new Intent(this, LoginDeviceManagerActivity.class));
            }
        } else {
            // The schema path gets the I18N API prefix and common parameters, then hide_nav_bar=1
            // and the app locale's language code.
            String realUrl = NetUtil.addCommonParams(ApiConstants.API_URL_PREFIX_I + url, true);
            UrlBuilder builder = new UrlBuilder(realUrl);
            builder.addParam("hide_nav_bar", "1");
            builder.addParam("lang", LanguageUtil.getAppLocale(getApplicationContext()).getLanguage());
            SchemaHelper.openScheme(this, builder.build(), ResourceUtils.getString(R.string.j5w));
        }
    }

    @Override
    protected void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.account.ui.AccountActivity", "onResume", true);
        super.onResume();
        if (AppConfig2.IS_I18N) {
            walletService.sync(mI18nWalletWithdrawCallback);
            updateShareAccountState();
        } else {
            // Shows the failed-bind dialog recorded by onActivityResult, then clears the flag so
            // it is shown only once.
            if (repeatBindError) {
                showFailBindAccountDlg(this, loginService, true, true, null, this);
            }
            repeatBindError = false;
            initPayAuthViews();
            // Shows the ir2 toast only if the bank card is bound by now, and clears the flag
            // either way.
            if (showBindPhoneTip) {
                if (isBankCardBound()) {
                    IESUIUtils.displayToast(this, R.string.ir2);
                }
                showBindPhoneTip = false;
            }

            // Each resume repeats the follow check. Success stores the result, marks it checked
            // and redraws the tags, so isWeixinBound can become true; callbacks that arrive after
            // the view is gone are dropped.
            walletService.startWxFollowCheck(new IWallet.WxFollowResultListener() {
                @Override
                public void onCheckError(Exception e) {
                    if (isViewValid()) {
                        ApiErrorHelper.handleException(AccountActivity.this, e);
                    }
                }

                @Override
                public void onCheckOk(boolean b) {
                    if (isViewValid()) {
                        mWxFollowed = b;
                        isWxFollowChecked = true;
                        mobWxVisible();
                        initPayAuthViews();
                    }
                }
            });
        }
        // Both verify loads depend on views that exist only under this condition.
        if(shouldShowVerifyEntry()){
            loadToutiaoVerifyInfo();
            loadCertificationStatus();
        }
        ActivityAgent.onTrace("com.ss.android.ugc.live.account.ui.AccountActivity", "onResume", false);
    }

    /**
     * Used for I18N syncs so that finishing one rebuilds the withdraw account list; the activity's
     * own onSyncFinish handles the non-I18N withdraw rows instead.
     */
    public IWallet.SyncWalletCallback mI18nWalletWithdrawCallback = new IWallet.SyncWalletCallback() {
        @Override
        public void onSyncFinish() {
            reflashWithDrawAccounts();
        }
    };

    /**
     * Shared by the Weixin, Alipay and bank card authorize flows; event.getPlatform tells which
     * flow reported.
     */
    private AuthorizeCallback authorizeCallback = new AuthorizeCallback() {
        @Override
        public void onAuthorizeResult(AuthResultEvent event) {
            if (isViewValid()) {
                if (event.getResult()) {
                    IESUIUtils.displayToast(AccountActivity.this, R.string.iom);
                } else if (!event.getResult() && event.getException() != null
                        && event.getException() instanceof ApiServerException) {
                    int errorCode = ((ApiException) event.getException()).getErrorCode();
                    // Error 20401 shows the failed-bind dialog with the server's alert text.
                    if (errorCode == 20401) {
                        String alert = ((ApiServerException) event.getException()).getAlert();
                        AccountBindDialogs.showFailBindAccountDlg(loginService, AccountActivity.this, false, false,
                                alert, AccountActivity.this);
                    } else if (ApiErrorHelper.isSafeVerifyCode(errorCode)) {
                        GraphProvider.combinationGraph().provideISafeVerifyCodeService()
                                .check(errorCode, new SafeVerifyCallback() {
                                    @Override
                                    public void onVerifySuccess(String ticket) {
                                        dispatchWithDraw(event.getPlatform());
                                    }
                                });
                    }
                } else if (event.isShouldShowToast()) {
                    IESUIUtils.displayToast(AccountActivity.this, R.string.io_);
                }
                // Only a successful authorization redraws the tags; a failure keeps the current
                // ones.
                if (event.getResult()) {
                    initPayAuthViews();
                }
            }
        }
    };

    @Override
    public void onSyncFinish() {
        WalletInfo walletInfo = walletService.getWalletInfo();
        if (walletInfo != null && walletInfo.getmDrawMoneyControlStruct() != null) {
            boolean isHighRisk = walletInfo.getmDrawMoneyControlStruct().isHighRiskUser();
            if (walletInfo.getmDrawMoneyControlStruct().getAllowAlipay() == 0 ||
                    isHighRisk) {
                mAliWithdraw.setVisibility(View.GONE);
                mAlipayDivider.setVisibility(View.GONE);
            } else {
                mAliWithdraw.setVisibility(View.GONE);
                mAlipayDivider.setVisibility(View.GONE);
            }

            // The Weixin row and divider are shown only when the control struct allows Weixin
            // payment and the user is not high risk; showing the row is one of the conditions
            // mobWxVisible waits for.
            if (walletInfo.getmDrawMoneyControlStruct().getAllowWxPay() == 0 ||
                    isHighRisk) {
                mWeixinWithdraw.setVisibility(View.GONE);
                mWeixinDivider.setVisibility(View.GONE);
            } else {
                mWeixinWithdraw.setVisibility(View.VISIBLE);
                mWeixinDivider.setVisibility(View.VISIBLE);
                mobWxVisible();
            }
            if (walletInfo.getmDrawMoneyControlStruct().getAllowBankCard() == 0) {
                mBankCardWIthDrawContainer.setVisibility(View.GONE);
            } else {
                mBankCardWIthDrawContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fixed row height used to size the withdraw list; for example, three accounts give a height
     * of 3 × 44dp = 132dp.
     */
    private final int itemHeightDp = 44;
    public List<WithdrawAccountStruct> mWithdrawAccountData;

    /**
     * Does nothing when the list is null or empty, so an earlier list stays on screen. The data is
     * kept in mWithdrawAccountData, because onWithDrawAccountClick reads rows by position from
     * that field.
     */
    public void reflashWithDrawAccounts() {
        WalletInfo walletInfo = walletService.getWalletInfo();
        if (walletInfo != null && walletInfo.getWithdrawAccountStructs() != null &&
                !walletInfo.getWithdrawAccountStructs().isEmpty()) {
            mWithdrawAccountData = walletInfo.getWithdrawAccountStructs();
            mWithdrawAccounts.setAdapter(new WithdrawAccountAdapter(walletInfo.getWithdrawAccountStructs(), this));
            // The ListView gets an explicit height of row count times the row height, so every row
            // is shown at once and the list does not scroll by itself.
            mWithdrawAccounts.getLayoutParams().height = (int) (walletInfo.getWithdrawAccountStructs().size() * UIUtils.dip2Px(ResourceUtils.getContext(), itemHeightDp));
            mWithdrawAccounts.requestLayout();
            mWithdrawAccounts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                    onWithDrawAccountClick(position);
                }
            });
        }
    }

    public void updateShareAccountState() {
        // The two checks return separate link states, and each drives its own button text, icon
        // and selected flag.
        boolean mFacebookBind = shareSyncManager.isLinked(Platform.FACEBOOK);
        boolean mTwitterBind = shareSyncManager.isLinked(Platform.TWITTER);
        mFacebookAuth.setText(mFacebookBind ? R.string.joy : R.string.jor);
        mTwitterAuth.setText(mTwitterBind ? R.string.joy : R.string.jor);
        int resId = mFacebookBind ? R.drawable.d4y : R.drawable.d4z;
        int twitterResId = mTwitterBind ? R.drawable.d50 : R.drawable.d51;
        // In right-to-left layouts the icon moves to the end side so it stays next to the text.
        if (RTLUtil.isAppRTL(this)) {
            mFacebookSyncText.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
            mTwitterSyncText.setCompoundDrawablesWithIntrinsicBounds(0, 0, twitterResId, 0);
        } else {
            mFacebookSyncText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
            mTwitterSyncText.setCompoundDrawablesWithIntrinsicBounds(twitterResId, 0, 0, 0);
        }
        // Selected means not linked, matching the style of the other unbound tags on this screen.
        mFacebookAuth.setSelected(!mFacebookBind);
        mTwitterAuth.setSelected(!mTwitterBind);
    }

    @OnClick(2131498376)
    public void withDraw() {
        // accountType and source are saved before any authorize call, so a failed-bind dialog
        // raised later reports this withdraw flow.
        accountType = "weixin";
        source = "withdraw_auth";
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, getEventPage()).putModule("withdraw_auth").putAccountType("weixin").put("auth_status", isWeixinBound() ? "on" : "off").submit("withdraw_auth_click");
        // Bound and certified already: only an info dialog is shown, with no unbind choice for
        // Weixin.
        if (isWeixinBound() && isCertified()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.kq0).setMessage(R.string.ls8).show();
        } else {
            Map<String, String> logCtx = new HashMap<>();
            logCtx.put("source", "withdraw_auth");
            logCtx.put("enter_from", getEventPage());
            // The lambda is the bind step of the authorize flow; it opens the Weixin bind with
            // request 1001 unless the view is already gone.
            walletAuthorizeManager.startWechatAuth(this, authorizeCallback, () -> {
                        if (!isViewValid()) {
                            return;
                        }
                        loginService.callBind(this, PlatformItemConstants.WEIXIN.mName, 1001);
                    }, this, logCtx);
            // Set after starting the flow so the 1001 result goes to the wallet branch of
            // onActivityResult.
            wxAuthPending = true;
        }
    }

    private void updateLoginPlatformViews() {
        // Each parent row is tagged with its array index; both click handlers read that tag to
        // find the platform item, so this method must run before any row click.
        if (AppConfig2.IS_I18N) {
            for (int i = 0; i < i18nPlatformItems.length; i++) {
                TextView view = mI18nPlatformViews[i];
                PlatformItem item = i18nPlatformItems[i];
                view.setText(item.mLogin ? R.string.ijn : R.string.ijm);
                view.setSelected(!item.mLogin);

                if (RTLUtil.isAppRTL(this)) {
                    mI18nPlatformIconViews[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, getPlatformIconRes(item), 0);
                } else {
                    mI18nPlatformIconViews[i].setCompoundDrawablesWithIntrinsicBounds(getPlatformIconRes(item), 0, 0, 0);
                }
                ((View) view.getParent()).setTag(i);
            }

            // A bound phone hides the change-password entry in I18N; isCountryCodeAvailable shows
            // it with other text when the phone is not bound.
            if (PlatformItemConstants.MOBILE.mLogin) {
                changePasswordTv.setVisibility(View.GONE);
            }
        } else {
            // The change-password entry is shown only for the bound "mobile" item; rows that are
            // not bound get the ijm text and the selected style.
            changePasswordTv.setSelected(true);
            PlatformItem item;
            TextView view;
            for (int i = 0; i < platformItems.length; i++) {
                view = mPlatformViews[i];
                item = platformItems[i];
                if (item.mLogin) {
                    if (item.mName.equals("mobile")) {
                        changePasswordTv.setVisibility(View.VISIBLE);
                    }
                    view.setText(R.string.ijn);
                    view.setSelected(false);
                } else {
                    view.setText(R.string.ijm);
                    view.setSelected(true);
                }
                ((View) view.getParent()).setTag(i);
            }
            // The Weibo row is hidden by setting, and QQ is hidden unless
            // VcdGrantUserUtilsKt.isHotsoonUser returns true.
            if (SettingKeys2.IS_BLOCK_WEIBO.getValue()) {
                weiboLayout.setVisibility(View.GONE);
            }
            if (!VcdGrantUserUtilsKt.isHotsoonUser()) {
                qqLayout.setVisibility(View.GONE);
            }
            // The TOUTIAO row becomes visible only when the "news_article" app is installed and
            // supports the API; this method never hides it.
            TTApi api = TTApiFactory.createTTAPI(this);
            if (api.isAppInstalled("news_article") && api.isAppSupportAPI("news_article")) {
                toutiaoLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(2131492995)
    public void aliWithDraw() {
        accountType = "alipay";
        source = "withdraw_auth";
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, getEventPage()).putModule("withdraw_auth").putAccountType("alipay").put("auth_status", isAliPayBound() ? "on" : "off").submit("withdraw_auth_click");

        // Bound and certified: offers an unbind that first requires mobile verification with
        // request 3000; an OK result in onActivityResult then calls unBindAlipay.
        if (isAliPayBound()&&isCertified()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.kq0).setMessage(R.string.ls1).setPositiveButton(R.string.kpm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "account")
                            .putModule("toast")
                            .submit("unbind_alipay");

                    Map<String, String> logCtx = new HashMap<>();
                    logCtx.put("enter_from", PhoneValidateType.UNBIND_ALI_PAY.type);
                    mobileManager.startVerifyMobile(AccountActivity.this, 3000, logCtx);
                }
            })
                    .setNegativeButton(R.string.iux, null)
                    .setCancelable(true).show();

        } else {
            Map<String, String> logCtx = new HashMap<>();
            logCtx.put("source", "withdraw_auth");
            logCtx.put("enter_from", getEventPage());
            // Not yet bound or certified: starts Alipay authorization, with the result coming back
            // through authorizeCallback.
            walletAuthorizeManager.startAlipayAuth(this, authorizeCallback, this, logCtx);

        }
    }

    @OnClick(2131493183)
    public void bankCardWithDraw() {
        accountType = "bankcard";
        source = "withdraw_auth";
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO,
                getEventPage()).putModule("withdraw_auth").putAccountType("bankcard").put("auth_status", isBankCardBound() ? "on" : "off").submit("withdraw_auth_click");
        // Unlike Alipay and Weixin, the bank card check does not require certification before
        // offering an unbind.
        if (isBankCardBound()) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.kq0).setMessage(R.string.ls3).setPositiveButton(R.string.kpm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {

                    V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", getEventPage())
                            .putModule("popup").put("account_type", "bankcard").put("status", "yes")
                            .submit("unbind_popup_click");

                    Map<String, String> logCtx = new HashMap<>();
                    logCtx.put("enter_from", PhoneValidateType.UNBIND_BANK_CARD.type);
                    // Mobile verification with request 3001; its OK result runs unbindBankCard.
                    mobileManager.startVerifyMobile(AccountActivity.this, 3001, logCtx);
                }
            }).setNegativeButton(R.string.iux, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {

                    V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", getEventPage()).putModule("popup").put("account_type", "bankcard").put("status", "no").submit("unbind_popup_click");
                    dialog.dismiss();
                }
            }).setCancelable(true).show();

            // The show event is logged right after the dialog is shown, whichever button the user
            // later picks.
            V3Utils.newEvent(V3Utils.TYPE.SHOW, "video", getEventPage()).putModule("popup").put("account_type", "bankcard").submit("unbind_popoup_show");

        } else {
            Map<String, String> logCtx = new HashMap<>();
            logCtx.put("source", "withdraw_auth");
            logCtx.put("enter_from", getEventPage());
            // Starts bank card authorization, passing the event page separately as well as inside
            // logCtx.
            walletAuthorizeManager.startBankAuth(this, authorizeCallback, this, getEventPage(), logCtx);
        }
    }

    private void setupViews() {
        // Anti-spam collection starts only here under this condition, and onDestroy stops it under
        // the same one.
        if (shouldShowVerifyEntry()) {
            GraphProvider.combinationGraph().provideIAntiSpam().startCollect(this, "sensor_settings");
            verifyContainerLayout.setVisibility(View.VISIBLE);
            initVerifyViews();
        } else {
            verifyContainerLayout.setVisibility(View.GONE);
        }
        titleTv.setText(ResourceUtils.getString(R.string.ijt));
        // Rows are hidden first and then drawn, so updateLoginPlatformViews tags only the rows for
        // the current flavor.
        hideExtraPlatforms();
        updateLoginPlatformViews();
        // The red point follows the stored preference only when the flag is on; onPlatformClick
        // clears both when the phone row is tapped.
        if (AccountFlags.isNeedBindPhoneForThirdPlatUser) {
            if (PreferenceKeys.IS_NEED_BIND_TO_PHONE.getValue()) {
                phoneRedPoint.setVisibility(View.VISIBLE);
            } else {
                phoneRedPoint.setVisibility(View.GONE);
            }
        }
        mStatusView.setBuilder(LoadingStatusView.Builder.createDefaultBuilder(this).setUseProgressBar(getResources().getDimensionPixelSize(R.dimen.bea)));

        if (AppConfig2.IS_I18N) {
            mWithdrawAccounts.setVisibility(View.VISIBLE);
            mAliWithdraw.setVisibility(View.GONE);
            mWeixinWithdraw.setVisibility(View.GONE);
            mBankCardWIthDrawContainer.setVisibility(View.GONE);
            toutiaoLayout.setVisibility(View.GONE);
            // With no device manager schema the account section is hidden; otherwise it is shown
            // with the security center entry hidden.
            if (TextUtils.isEmpty(SettingKeys2.DEVICE_MANAGER_SCHEMA.getValue())) {
                accountLayout.setVisibility(View.GONE);
            } else {
                accountLayout.setVisibility(View.VISIBLE);
                mSecurityCenter.setVisibility(View.GONE);
            }
            DeleteAccountConfig config = SettingKeys2.DELETE_ACCOUNT_ENTRANCE.getValue();
            if (config.allowShow()) {
                mDeleteAccount.setOnClickListener(view -> onDeleteAccountClick(config, view));
            } else {
                mDeleteAccount.setVisibility(View.GONE);
            }
            // isCountryCodeAvailable is true only for the row with id R.id.fzp and only when the
            // country code list is non-empty, so every other row is hidden here.
            for (int i = 0; i < mPlatforms.length; i++) {
                mPlatforms[i].setVisibility(isCountryCodeAvailable(i) ? View.VISIBLE : View.GONE);
            }
            shareSyncManager.queryPlatformStatus(new PlatformSync.PlatformSyncQueryCallback() {

                @Override
                public void onQueryPlatformStatusFailed() {
                }

                // Starts from FACEBOOK, TWITTER and YOUTUBE, removes each platform the server
                // lists as valid, and unlinks every remaining one that is still linked. For
                // example, platforms = [FACEBOOK] leaves TWITTER and YOUTUBE, so a linked TWITTER
                // account is unlinked. A null list changes nothing, and a failed query is ignored.
                @Override
                public void validPlatforms(final List<Platform> platforms) {
                    if (platforms != null) {
                        Set<Platform> disablePlatforms = new ArraySet<>();
                        disablePlatforms.add(Platform.FACEBOOK);
                        disablePlatforms.add(Platform.TWITTER);
                        disablePlatforms.add(Platform.YOUTUBE);

                        for (Platform platform : platforms) {
                            disablePlatforms.remove(platform);
                        }
                        for (Platform platform : disablePlatforms) {
                            if (shareSyncManager.isLinked(platform)) {
                                shareSyncManager.unlink(platform);
                            }
                        }
                        updateShareAccountState();
                    }
                }
            });
        } else {
            mWithdrawAccounts.setVisibility(View.GONE);
            mShareAccountLayout.setVisibility(View.GONE);
            faqTv.setVisibility(SettingKeys2.HTS_ENABLE_SHOW_COMMON_QUESTION.getValue() ? View.VISIBLE : View.GONE);
        }
        // Both flavors sync the wallet; onSyncFinish on this activity receives the result.
        walletService.sync(this);
        // The security center entry needs the setting on and a non-I18N build, and this runs after
        // the I18N branch, so it settles that view's final state.
        mSecurityCenter.setVisibility(SettingKeys2.IS_SHOW_SECURITY_CENTER.getValue() && !AppConfig2.IS_I18N ? View.VISIBLE : View.GONE);
    }

    public void jump2BindWithDrawUrl(String url) {
        AdsAppLauncher.loadUrlByActivityWithSslocal(this, url);
    }


    @Override
    public void onIdentifySuccess(boolean encryptInfoItems) {

    }

    @Override
    public void onIdentifyFailed(Exception e) {

    }

    @Override
    public void onLinkCancel(final Platform platform) {
    }

    /**
     * A failed link offers a retry dialog whose positive button calls linkPlatform again; a
     * cancelled link does nothing.
     */
    @Override
    public void onLinkFailed(final Platform platform) {
        confirmLink(platform);
    }

    /**
     * Static helpers so the static showFailBindAccountDlg can reach the login service it is given.
     */
    private static void clearErrorTip(ILogin loginService2) {
        loginService2.clearErrorConnectSwitchTip();
    }

    /**
     * First unbind attempt: no ticket and verify type 0, so getLogoutPath adds only the platform
     * parameter.
     */
    public void unbindPlatform(int platformIndex) {
        unbindPlatform(platformIndex,null,0);
    }

    private static String getErrorTip(ILogin loginService2) {
        return loginService2.getErrorConnectSwitchTip();
    }

    /**
     * Hides the loading view, stores the info and redraws both verify rows.
     */
    private void onToutiaoInfoLoaded(ToutiaoInfo info){
        mStatusView.setVisibility(View.GONE);
        toutiaoInfo = info;
        refreshBindViews();
    }

    private void startProfileVerify(CertificationStatus certificationStatus) {
        // A null status opens nothing.
        if (certificationStatus != null) {
            ProfileVerifyActivity.startActivity(this, certificationStatus.getRealName(), certificationStatus.getCertId());
        }
    }

    /**
     * Runs after unbind error 2002. A successful mobile check retries the unbind with the ticket
     * and verify_type 2002; cancel shows the j_5 toast and failure does nothing.
     */
    private void verifyMobileForUnbind(int platformIndex){
        Map<String, String> logCtx = new HashMap<String, String>();
        logCtx.put("scene_type", "untie");
        mobileManager.startCheckMobile(AccountActivity.this, 2002, logCtx, new IMobileManager.MobileResult() {
            @Override
            public void onFail() {

            }

            @Override
            public void onCancel() {
                IESUIUtils.displayToast(AccountActivity.this, ResourceUtils.getString(R.string.j_5));
            }

            @Override
            public void onSuccess(final String ticket) {
                unbindPlatform(platformIndex, ticket, 2002);
            }
        });
    }

    /**
     * Runs after unbind error 2000. Success retries the unbind with no ticket and verify_type
     * 2000; failure and cancel do nothing.
     */
    private void verifyIdForUnbind(int platformIndex){
        HashMap<String, String> idCtx = new HashMap<String, String>();
        idCtx.put("scene_type", "untie");

        idManager.startVerifyID(this, 2000,
                idCtx, new IIDManager.IDResult() {

                    @Override
                    public void onSuccess() {
                        unbindPlatform(platformIndex,null,2000);
                    }

                    @Override
                    public void onFail() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AccountActivity.class);

        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK on
        // Android.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    /**
     * Maps platform items to the account_type names used in events. MOBILE and any other item give
     * an empty string.
     */
    public String getPlatform(PlatformItem item) {
        return item == PlatformItemConstants.WEIBO ? "weibo" :
                item == PlatformItemConstants.QZONE ? "qq" :
                        item == PlatformItemConstants.WEIXIN ? "weixin" :
                                item == PlatformItemConstants.TOUTIAO? "news_article" : "";
    }

    @Override
    public void onLinkSuccess(final Platform platform) {
        updateShareAccountState();
        // Redraws the share tags before showing the success toast.
        AccountUtils.showHookedToast(AccountUtils.makeToast(this, getString(R.string.jot), 0));
    }

    /**
     * Account state 1 is logged as "unbind" and any other state as "bindData", matching the bound
     * and unbound branches of onWithDrawAccountClick.
     */
    private void reportWithdrawAccountClick(WithdrawAccountStruct struct) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "video",
                getEventPage())
                .put("event_module", "account_binding")
                .put("account_type", struct.accountName)
                .put("action_type", struct.accountAuthenState == 1 ? "unbind" : "bindData").submit("account_bind_click");
    }

    private void confirmUnlink(final Platform platform) {
        // The negative button only closes the dialog; the positive one unlinks and redraws the
        // share tags.
        new AlertDialog.Builder(this)
                .setMessage(R.string.joz)
                .setNegativeButton(R.string.iux, (dlg, button) -> {
                })
                .setPositiveButton(R.string.jml, (dlg, button) -> {
                    shareSyncManager.unlink(platform);
                    updateShareAccountState();
                })
                .show();
    }

    @Override
    public void onBackResult(Pair<Integer, String> resultData) {
        if (resultData != null && resultData.first==Activity.RESULT_OK){
            try {
                toutiaoInfo = JSON.parseObject(resultData.second, ToutiaoInfo.class);
                updateToutiaoBindView();
            }catch (Exception ignore){}
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.account.ui.AccountActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        // sideNav is set before setupViews, because shouldShowVerifyEntry reads it there.
        sideNav = null != sideNavLazy.get() && sideNavLazy.get().isSideNav();
        setContentView(R.layout.hb3);
        // Views must be bound before initViewModelAndRegister and setupViews touch them.
        ButterKnife.bind(this);
        initViewModelAndRegister();
        setupViews();
        ActivityAgent.onTrace("com.ss.android.ugc.live.account.ui.AccountActivity", "onCreate", false);
    }

    /**
     * Hides the progress dialog first. For ApiServerException the prompt is preferred over the
     * error message, and nothing is shown when both are empty; other exceptions show nothing.
     */
    public void showWithDrawVerifyError(Throwable e){
        hideProgressDlg();
        String errorPromp = "";
        if (e instanceof ApiServerException) {
            ApiServerException exception = (ApiServerException) e;
            if (TextUtils.isEmpty(exception.getPrompt())) {
                if (TextUtils.isEmpty(exception.getErrorMsg())) {
                    errorPromp = "";
                } else {
                    errorPromp = exception.getErrorMsg();
                }
            } else {
                errorPromp = exception.getPrompt();
            }
            if (!TextUtils.isEmpty(errorPromp)) {
                IESUIUtils.displayToast(this, errorPromp);
            }
        }
    }

    public void onWithDrawAccountClick(final int position) {
        // Guards against a click before the list is loaded or a stale position after the list
        // shrank.
        if (mWithdrawAccountData == null || position >= mWithdrawAccountData.size()) {
            return;
        }

        reportWithdrawAccountClick(mWithdrawAccountData.get(position));
        // State 1 is a bound account: the positive button unbinds it. VIGO builds first ask
        // verifyShark whether extra security is needed; when it is, identifyAccount must succeed
        // before the wallet is synced, otherwise the view model unbinds directly.
        if (mWithdrawAccountData.get(position).accountAuthenState == 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.kq0).setMessage(R.string.ls7).setPositiveButton(R.string.j3g, (dialog, which) -> {
                //解绑
                if (AppConfig2.IS_VIGO) {
                    showProgressDlg();
                    walletService.verifyShark(AccountActivity.this, false,
                            new IWallet.VerifySharkCallback() {
                                @Override
                                public void onError(Throwable throwable) {
                                    showWithDrawVerifyError(throwable);
                                }
                                @Override
                                public void check(boolean needSecurity) {
                                    if (needSecurity) {
                                        hideProgressDlg();
                                        walletService.identifyAccount(AccountActivity.this, mWithdrawAccountData.get(position).accountName, new IWallet.IdentifyListener() {
                                            @Override
                                            public void onFailure() {
                                            }
                                            @Override
                                            public void onSuccess(final String ticket) {
                                                walletService.sync(mI18nWalletWithdrawCallback);
                                            }
                                        });
                                    } else {
                                        // On success the wallet is synced through the I18N
                                        // callback, which rebuilds the list from fresh data; the
                                        // request is bound to destroy.
                                        accountViewModel.unbindWithdrawAccount(mWithdrawAccountData.get(position).accountName).compose(RxUtils.bindUntilDestroy(AccountActivity.this)).subscribe(result -> {
                                            walletService.sync(mI18nWalletWithdrawCallback);
                                            hideProgressDlg();
                                        },error -> unbindWithdrawAccountFail());
                                    }
                                }
                            });
                } else {
                            // Non-VIGO builds skip the check and show the status view instead of
                            // the progress dialog.
                            showWithdrawAccountUnBindingLoading();
                            accountViewModel.unbindWithdrawAccount(mWithdrawAccountData.get(position).accountName).subscribe(result -> {
                                walletService.sync(mI18nWalletWithdrawCallback);
                                hideWithdrawAccountUnBindingLoading();
                            },error -> unbindWithdrawAccountFail());
                        }
                    }).setNegativeButton(R.string.iv4, null).setCancelable(true);
            DialogUtils.cancelDialogOneLineTitle(builder.show());
        } else if (mWithdrawAccountData.get(position).accountAuthenState == 0) {
            //跳转web页面完成绑定
            if (!TextUtils.isEmpty(mWithdrawAccountData.get(position).mUrl)) {
                if (AppConfig2.IS_VIGO) {
                    showProgressDlg();
                    walletService.verifyShark(AccountActivity.this, true,
                            new IWallet.VerifySharkCallback() {
                                @Override
                                public void onError(Throwable throwable) {
                                    showWithDrawVerifyError(throwable);
                                }
                                @Override
                                public void check(boolean needSecurity) {
                                    if (needSecurity) {
                                        walletService.identifyCode(AccountActivity.this, new IWallet.IdentifyListener() {
                                            @Override
                                            public void onFailure() {
                                            }
                                            @Override
                                            public void onSuccess(final String ticket) {
                                                // The SMS ticket is appended with a leading "&", so
                                                // mUrl is expected to already carry a query string;
                                                // for example, a URL ending "?x=1" becomes
                                                // "?x=1&sms_code=" followed by the ticket.
                                                jump2BindWithDrawUrl(mWithdrawAccountData.get(position).mUrl + "&sms_code=" + ticket);
                                            }
                                        }, () -> {
                                            hideProgressDlg();
                                        });
                                    } else {
                                        jump2BindWithDrawUrl(mWithdrawAccountData.get(position).mUrl);
                                    }
                                }
                            });
                } else {
                    jump2BindWithDrawUrl(mWithdrawAccountData.get(position).mUrl);
                }
            }
        } else if (mWithdrawAccountData.get(position).accountAuthenState == 2){
            new AlertDialog.Builder(this)
                    .setMessage(ResourceUtils.getString(R.string.m0g))
                    .setCancelable(true)
                    .setPositiveButton(R.string.k47, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * Status 0, 2 or 5 leaves the row enabled with an arrow, and a tap hands the status to
     * handleCertificationStatus; 5 gets the jen text, the others k2j. Any other status disables
     * the row; 6 shows the lun text with no tap action, while the rest show jfe and a tap on the
     * text opens ProfileVerifyActivity.
     */
    public void setVerifyStatus(CertificationStatus certificationStatus) {
        if (certificationStatus != null) {
            int status = certificationStatus.getHotsoonCertificationStatus();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) certifyStatusTv.getLayoutParams();

            if (status == 2 || status == 0 || status == 5) {
                if (status == 5) {
                    certifyStatusTv.setText(R.string.jen);
                } else {
                    certifyStatusTv.setText(R.string.k2j);
                }
                certifyStatusTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.d14, 0);
                certifyStatusTv.setCompoundDrawablePadding((int) UIUtils.dip2Px(this, 6f));
                certifyStatusTv.setTextColor(getResources().getColor(R.color.apf));
                certifyLayout.setEnabled(true);
                certifyLayout.setOnClickListener(view -> onVerifyHandleClick(certificationStatus, view));
                layoutParams.setMargins(0, 0, 0, 0);
            } else {
                layoutParams.setMargins(0, 0, (int) UIUtils.dip2Px(this, 3f), 0);
                certifyStatusTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                certifyStatusTv.setCompoundDrawablePadding(0);
                certifyStatusTv.setTextColor(getResources().getColor(R.color.ap_));
                boolean isInnner = status == 6;
                if (isInnner) {
                    certifyStatusTv.setText(R.string.lun);
                } else {
                    certifyStatusTv.setText(R.string.jfe);
                    certifyStatusTv.setOnClickListener(view -> onCertificationClick(certificationStatus, view));
                }
                certifyLayout.setEnabled(false);
            }
        }
    }

    /**
     * Stores the fetched status in certificationStatus before calling the callback with null, so
     * the callback's isCertified checks see the new value. The request is not bound to the
     * lifecycle here.
     */
    private void loadCertificationThen(final Consumer callback) {
        GraphProvider.combinationGraph().provideIRealNameVerifyManager().getCertificationStatus()
                .subscribe(new Consumer<Response<CertificationStatus>>() {
                    @Override
                    public void accept(Response<CertificationStatus> response) throws Exception {
                        certificationStatus = response.data;
                        if (callback != null) {
                            callback.accept(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable o) throws Exception {
                        ApiErrorHelper.handleException(AccountActivity.this, o);
                    }
                });
    }

    final void onHotsoonVerifyUrlClick(View view) {
        // Does nothing while the verify URL setting is empty.
        if (!TextUtils.isEmpty(SettingKeys2.HOTSOON_VERIFY_URL.getValue())) {
            SchemaHelper.openScheme(getBaseContext(), SettingKeys2.HOTSOON_VERIFY_URL.getValue(), null);
        }
    }

    final void onVerifyHandleClick(CertificationStatus certificationStatus, View view) {
        // Request code 111 has no branch in onActivityResult, so its result goes to super.
        GraphProvider.combinationGraph().provideIRealNameVerifyManager().handleCertificationStatus(this,
            111,
            certificationStatus);
    }

    /**
     * Only the R.id.fzp row can be available, and only with a non-empty country code list. As a
     * side effect, an unbound phone shows the change-password entry with the ijx text.
     */
    private boolean isCountryCodeAvailable(final int i) {
        boolean available = false;
        if (mPlatforms[i].getId() == R.id.fzp) {
            if (!PlatformItemConstants.MOBILE.mLogin) {
                changePasswordTv.setVisibility(View.VISIBLE);
                changePasswordTv.setText(ResourceUtils.getString(R.string.ijx));
            }
            CountryCode[] countryCodeList = CoreSettingKeys.COUNTRY_CODE_LIST.getValue();
            available = countryCodeList != null && countryCodeList.length > 0;
        }
        return available;
    }

    /**
     * I18N order, aligned with mI18nPlatformViews and mI18nPlatformIconViews (four entries each).
     */
    private PlatformItem[] i18nPlatformItems = new PlatformItem[] {
            PlatformItemConstants.FACEBOOK,
            PlatformItemConstants.GOOGLE,
            PlatformItemConstants.TWITTER,
            PlatformItemConstants.MOBILE
    };

    /**
     * Applies only outside I18N. Codes 2001, 2002 and 2000 start the phone-bind, mobile-check and
     * ID-check flows, and each retries unbindPlatform with the code as verify_type; returning true
     * stops the generic error handling.
     */
    private boolean handleUnbindError(Throwable throwable, int platformIndex) {
        boolean isHandled = false;
        if (!AppConfig2.IS_I18N) {
            ApiServerException exception = throwable instanceof ApiServerException ? (ApiServerException) throwable : null;
            if (exception != null) {
                int errorCode = exception.getErrorCode();
                if (errorCode == 2001 || errorCode == 2000 || errorCode == 2002) {
                    switch (errorCode) {
                        case 2001:
                            confirmUnbindPhone(platformIndex);
                            isHandled = true;
                            break;
                        case 2002:
                            verifyMobileForUnbind(platformIndex);
                            isHandled = true;
                            break;
                        case 2000:
                            verifyIdForUnbind(platformIndex);
                            isHandled = true;
                            break;
                    }
                }
            }
        }
        return isHandled;
    }

    /**
     * The message uses the mobile-specific string for the phone and a generic one otherwise,
     * filled in with the item's mVerbose text.
     */
    private void confirmUnbindPlatform(int platformIndex) {
        PlatformItem platform;
        if (AppConfig2.IS_I18N) {
            platform = i18nPlatformItems[platformIndex];
        } else {
            platform = this.platformItems[platformIndex];
        }
        AlertDialog.Builder builder = ThemeUtils.getThemedAlertDlgBuilder(this);
        builder.setTitle(R.string.kq0);
        builder.setMessage(ResourceUtils.getString(
                platform == PlatformItemConstants.MOBILE ? R.string.kpn : R.string.kpq,
                ResourceUtils.getString(platform.mVerbose)));
        builder.setNegativeButton(R.string.iux, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                if (!AppConfig2.IS_I18N) {
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, eventPage).putModule("popup").putAccountType(getPlatform(platform)).put("status", "no").submit("unbind_popup_click");
                }
            }
        });
        builder.setPositiveButton(R.string.kpm, new UnbindPlatformClickListener(platformIndex));
        builder.setCancelable(true);
        builder.show();
        // The show event is logged right after the dialog appears; the two buttons log their own
        // yes or no events.
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, eventPage).putModule("popup").putAccountType(getPlatform(platform)).submit("unbind_popup_show");
    }

    /**
     * Only a bound item is sent to the server. The phone uses the mobile manager's unbind URL;
     * other items use getLogoutPath, which carries the ticket and verify type when present.
     */
    public void unbindPlatform(int platformIndex, String ticket, int verifyType) {
        PlatformItem platform;
        if (AppConfig2.IS_I18N) {
            platform = i18nPlatformItems[platformIndex];
        } else {
            platform = this.platformItems[platformIndex];
        }
        if (platform.mLogin) {
            String unbindUrl = PlatformItemConstants.MOBILE == platform
                   ? mobileManager.getUnbindPhoneUrl() : getLogoutPath(platform.mName, ticket, verifyType);
            accountViewModel.unbind(unbindUrl).subscribe(updateUser -> {
                // Guards the index before it is used with platformItems and the view arrays.
                if (platformIndex == -1 || platformIndex >= platformItems.length) {
                    return;
                }
                markPlatformUnlinked(platformIndex);
                if (!AppConfig2.IS_I18N) {
                    if (platformItems[platformIndex] == PlatformItemConstants.MOBILE) {
                        changePasswordTv.setVisibility(View.GONE);
                    } else {
                        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, eventPage)
                                .putAccountType(getPlatform(platformItems[platformIndex]))
                                .submit("account_unbind_success");
                    }
                }
                // Reloads the user and tells the login service, so other screens see the unbind.
                userManager.queryUser(null, "");
                loginService.onUnbindSuccess();
                loginService.refreshUserInfo(this);
            }, error -> {
                // Verification errors start a verify flow that retries the unbind later; anything
                // else goes to ApiErrorHelper.
                if (handleUnbindError(error, platformIndex)) {
                    return;
                }
                ApiErrorHelper.handleException(this, error);
            });
        }
    }

    /**
     * Changes only the local view and the item's mLogin flag. The arrays hold the
     * PlatformItemConstants objects themselves, so the flag change is seen by every reader of
     * those constants.
     */
    private void markPlatformUnlinked(int platformIndex) {
        TextView view;

        if (AppConfig2.IS_I18N) {
            view = mI18nPlatformViews[platformIndex];
            i18nPlatformItems[platformIndex].mLogin = false;

            if (RTLUtil.isAppRTL(this)) {
                mI18nPlatformIconViews[platformIndex].setCompoundDrawablesWithIntrinsicBounds(0, 0, getPlatformIconRes(i18nPlatformItems[platformIndex]), 0);
            } else {
                mI18nPlatformIconViews[platformIndex].setCompoundDrawablesWithIntrinsicBounds(getPlatformIconRes(i18nPlatformItems[platformIndex]), 0, 0, 0);
            }
        } else {
            view = mPlatformViews[platformIndex];
            platformItems[platformIndex].mLogin = false;
        }
        view.setSelected(true);
        view.setText(R.string.ijm);
    }

    /**
     * Runs after unbind error 2001. The user is asked to bind a phone first (request 2001), and a
     * successful bind retries the unbind with verify_type 2001.
     */
    private void confirmUnbindPhone(int platformIndex) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.iuq)
               .setMessage(R.string.iur)
               .setPositiveButton(R.string.krs, (dialog, which) -> {
                   V3Utils.newEvent(V3Utils.TYPE.CLICK, accountScene, "account_management")
                          .putModule("toast")
                          .put("action_type", "agree")
                          .submit("untie_phone_click");
                   mobileManager.startBindPhone(AccountActivity.this,
                       2001,
                       null,
                       new IMobileManager.MobileResult() {

                           @Override
                           public void onSuccess(String routing) {
                               unbindPlatform(platformIndex, null, 2001);
                           }

                           @Override
                           public void onFail() {

                           }

                           @Override
                           public void onCancel() {
                               IESUIUtils.displayToast(AccountActivity.this, ResourceUtils.getString(R.string.j_5));
                           }
                       });
               }).setNegativeButton(R.string.iux, (dialog, which) -> {
                      V3Utils.newEvent(V3Utils.TYPE.CLICK, accountScene, "account_management")
                              .putModule("toast")
                              .put("action_type", "cancel")
                              .submit("untie_phone_click");
            });
        builder.create().show();
        // The show event is logged right after the dialog is shown.
        V3Utils.newEvent(V3Utils.TYPE.SHOW, accountScene, "account_management")
                .putModule("toast")
                .submit("untie_phone_show");
    }

    /**
     * Maps the platform name from an authorize event back to its entry point, with "credit_card"
     * going to the bank card flow; unknown names are ignored.
     */
    public void dispatchWithDraw(String bindType) {
        switch (bindType) {
            case "alipay": {
                aliWithDraw();
            }
            break;
            case "weixin": {
                withDraw();
            }
            break;
            case "credit_card": {
                bankCardWithDraw();
            }
            break;
            default:
                break;
        }
    }

    @OnClick({2131497240, 2131497256})
    public void onSharePlatformLinkClick(View view) {
        Platform platform;
        String accountType = "";
        // Only R.id.gl4 and R.id.glk map to a platform; any other id returns before logging.
        switch (view.getId()) {
            case R.id.gl4:
                platform = Platform.FACEBOOK;
                accountType = "facebook";
                break;

            case R.id.glk:
                platform = Platform.TWITTER;
                accountType = "twitter";
                break;

            default:
                platform = null;
                break;
        }

        if (platform == null) {
            return;
        }

        String actionType = null;
        // The click event records the intended action right away, before the user confirms the
        // unlink dialog or finishes the link flow.
        if (shareSyncManager.isLinked(platform)) {
            confirmUnlink(platform);
            actionType = "unlink";
        } else {
            linkPlatform(platform);
            actionType = "link";
        }
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "video_take", getEventPage())
                .putModule("sync_account")
                .put("action_type", actionType)
                .put("account_type", accountType)
                .submit("sync_account_click");
    }

    private void linkPlatform(Platform platform) {
        // The activity is passed both as the host and as the PlatformLinkCallback, so
        // onLinkSuccess, onLinkFailed and onLinkCancel receive the outcome.
        shareSyncManager.link(platform, this, this);
        String accountType;
        switch (platform) {
            case FACEBOOK:
                accountType = "facebook";
                break;

            case TWITTER:
                accountType = "twitter";
                break;

            default:
                accountType = null;
                break;
        }

        // Only FACEBOOK and TWITTER log the authorization-window event; other platforms start the
        // link silently.
        if (accountType != null) {
            V3Utils.newEvent(V3Utils.TYPE.SHOW, "video_take", "")
                    .putModule("sync_account")
                    .put("event_from", "account_management")
                    .put("account_type", accountType)
                    .submit("authorized_window_show");
        }
    }

    private void confirmLink(Platform platform) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.jos)
                .setNegativeButton(R.string.iux, (dlg, button) -> {
                })
                .setPositiveButton(R.string.jml, (dlg, button) -> linkPlatform(platform))
                .show();
    }

    private boolean isPlatformEnabled(int id) {
        // A null setting enables every platform. For each known row id a non-empty disable message
        // is shown as a toast and blocks the bind; unknown ids and empty messages allow it.
        LoginPlatformDisable platformDisable = SettingKeys2.BIND_PLATFORM_DISABLE.getValue();
        if (platformDisable == null) {
            return true;
        }
        if (id == R.id.g3f) {
            if (!TextUtils.isEmpty(platformDisable.getQqDisable())) {
                IESUIUtils.displayToast(this, platformDisable.getQqDisable());
                return false;
            }
        } else if (id == R.id.h8n) {
            if (!TextUtils.isEmpty(platformDisable.getWeixinDisable())) {
                IESUIUtils.displayToast(this, platformDisable.getWeixinDisable());
                return false;
            }
        } else if (id == R.id.h8g) {
            if (!TextUtils.isEmpty(platformDisable.getWeiboDisable())) {
                IESUIUtils.displayToast(this, platformDisable.getWeiboDisable());
                return false;
            }
        } else if (id == R.id.fzp) {
            if (!TextUtils.isEmpty(platformDisable.getMobileDisable())) {
                IESUIUtils.displayToast(this, platformDisable.getMobileDisable());
                return false;
            }
        } else if (id == R.id.gqz) {
            if (!TextUtils.isEmpty(platformDisable.getTtDisable())) {
                IESUIUtils.displayToast(this, platformDisable.getTtDisable());
                return false;
            }
        }
        else if (id == R.id.etn) {
            if (!TextUtils.isEmpty(platformDisable.getFacebookDisable())) {
                IESUIUtils.displayToast(this, platformDisable.getFacebookDisable());
                return false;
            }
        } else if (id == R.id.f2h) {
            if (!TextUtils.isEmpty(platformDisable.getGoogleDisable())) {
                IESUIUtils.displayToast(this, platformDisable.getGoogleDisable());
                return false;
            }
        }else if (id == R.id.h17) {
            if (!TextUtils.isEmpty(platformDisable.getTwitterDisable())) {
                IESUIUtils.displayToast(this, platformDisable.getTwitterDisable());
                return false;
            }
        }

        return true;
    }

    @OnClick({2131494265, 2131494683, 2131498029, 2131496202})
    public void onI18nPlatformClick(View view) {
        // Ignored outside I18N; without a network it shows a toast and returns before touching any
        // state.
        if (AppConfig2.IS_I18N) {
            if (!NetworkUtils.isNetworkAvailable(this)) {
                IESUIUtils.displayToast(this, ResourceUtils.getString(R.string.k1v));
                return;
            }
            // The row tag is the index written by updateLoginPlatformViews, so clicks only work
            // after that has run.
            int index = (int) view.getTag();
            clickedI18nIndex = index;
            PlatformItem platform = i18nPlatformItems[index];
            mCurOpPlatformItem = platform;
            // A bound item opens the unbind confirmation. An unbound one checks isPlatformEnabled,
            // then binds with request 10005, through the phone-bind flow for the mobile item and
            // the view model for the rest.
            if (platform.mLogin) {
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.ACCOUNT, eventPage).put("state", "linked").put("channel", i18nPlatformItems[index].mName).submit("login_account");
                confirmUnbindPlatform(index);
            } else {
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.ACCOUNT, eventPage).put("state", "link").put("channel", platform.mName).submit("login_account");
                if (isPlatformEnabled(view.getId())) {
                    if (PlatformItemConstants.MOBILE == platform) {
                        mobileManager.startBindPhone(this, 10005, new HashMap<>());
                    } else {
                        accountViewModel.startBindActivity(this, platform.mName, 10005);
                    }
                }
            }
        }
    }

    @OnClick({2131498373, 2131498366, 2131496397, 2131497523, 2131496202})
    public void onPlatformClick(View view) {
        // Ignored in I18N builds. accountType is set before branching so any failed-bind dialog
        // reports this platform.
        if (!AppConfig2.IS_I18N) {
            int index = (int) view.getTag();
            PlatformItem platform = this.platformItems[index];

            mCurOpPlatformItem = platform;
            accountType = getPlatform(mCurOpPlatformItem);
            if (platform.mLogin) {
                confirmUnbindPlatform(index);
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO,
                        eventPage).putModule("account_binding").putAccountType(getPlatform(platform)).put("action_type", "unbind").submit("account_bind_click");
            } else {
                if (isPlatformEnabled(view.getId())) {
                    if (PlatformItemConstants.MOBILE == platform) {
                        Map<String, String> map = new HashMap<>();
                        map.put("source", enterFrom);
                        map.put("enter_from", eventPage);
                        map.put("auth_platform", "phone");
                        map.put("key_bind_source", "bind2");
                        // When the mobile OAuth service remembers a previous number, the one-step
                        // bind is offered with it; otherwise the normal phone bind starts. Both
                        // use request 10005.
                        if (hasLastMobile()) {
                            mobileManager.startOneStepBindPhone(this, 10005, map,
                                    mobileOAuth.getLastMobile(), mobileOAuth.getLastMobileType(), null);
                        } else {
                            mobileManager.startBindPhone(this, 10005, map);
                        }

                        // Tapping the phone row clears the red point and the stored preference, so
                        // the hint does not return on the next setupViews.
                        if (phoneRedPoint.getVisibility() == View.VISIBLE) {
                            phoneRedPoint.setVisibility(View.GONE);
                            PreferenceKeys.IS_NEED_BIND_TO_PHONE.setValue(false);
                        }
                    } else {
                        if (PlatformItemConstants.WEIXIN == platform) {
                            // Weixin needs its app installed. QQ needs its app unless the setting
                            // allows QQ login without it; in both cases a toast is shown and the
                            // bind stops.
                            if (!walletService.isWXInstall(this)) {
                                IESUIUtils.displayToast(this, R.string.kv9);
                                return;
                            }
                        } else if (PlatformItemConstants.QZONE == platform) {
                            if (!ToolUtils.isInstalledApp(this, "com.tencent.mobileqq")) {
                                if (!CoreSettingKeys.ENABLE_QQ_LOGIN_WHILE_UNINSTALL.getValue()) {
                                    IESUIUtils.displayToast(this, R.string.kv5);
                                    return;
                                }
                            }
                        }

                        // platformType is read by onAccountBound when the 10005 result comes back.
                        this.platformType = getPlatform(platform);
                        accountViewModel.startBindActivity(this, platform.mName, 10005);
                    }
                }
            }
        }
    }

    /**
     * Picks the linked or unlinked icon by platform name; a name with no match returns 0, so the
     * view gets no icon.
     */
    private int getPlatformIconRes(PlatformItem platform) {
        int drawableRes = 0;
        String platformName = platform.mName;
        boolean isLinked = platform.mLogin;
        if (PlatformItemConstants.FACEBOOK.mName.equals(platformName)) {
            drawableRes = isLinked ? R.drawable.d4y : R.drawable.d4z;
        } else if (PlatformItemConstants.GOOGLE.mName.equals(platformName)) {
            drawableRes = isLinked ? R.drawable.cj3 : R.drawable.cj4;
        } else if (PlatformItemConstants.TWITTER.mName.equals(platformName)) {
            drawableRes = isLinked ? R.drawable.d50 : R.drawable.d51;
        } else if (PlatformItemConstants.MOBILE.mName.equals(platformName)) {
            drawableRes = isLinked ? R.drawable.cj5 : R.drawable.cj6;
        }

        return drawableRes;
    }

    /**
     * Builds the unbind path. The name and ticket are URI-encoded, an empty ticket is left out,
     * and a code of 0 or less omits verify_type. For example, ("weixin", "abc", 2002) gives
     * "/passport/auth/unbind/?platform=weixin&verified_ticket=abc&verify_type=2002", while
     * ("weixin", null, 0) gives only the platform parameter.
     */
    public static String getLogoutPath(String mName, String ticket, int requestCode){
        StringBuilder sb = new StringBuilder("/passport/auth/unbind/");
        sb.append("?platform=").append(Uri.encode(mName));
        if (!TextUtils.isEmpty(ticket)) {
            sb.append("&verified_ticket=").append(Uri.encode(ticket));
        }
        if (requestCode>0) {
            sb.append("&verify_type=").append(requestCode);
        }
        return sb.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled request 11 shows the bind error message from the result when there is one,
        // otherwise the j_3 toast.
        if (requestCode == 11) {
            if (resultCode == Activity.RESULT_CANCELED) {
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("account_bind_error_msg"))) {
                    IESUIUtils.displayToast(this, data.getStringExtra("account_bind_error_msg"));
                } else {
                    IESUIUtils.displayToast(this, R.string.j_3);
                }
            }
        } else if (requestCode == 10005) {
            // An OK bind runs onAccountBound before the extras are read, so its dialogs come first
            // and the repeat-bind dialog follows in onResume.
            if (resultCode == Activity.RESULT_OK) {
                onAccountBound();
            }

            if (resultCode == Activity.RESULT_CANCELED || resultCode == Activity.RESULT_OK) {

                if (resultCode == Activity.RESULT_CANCELED) {
                    IESUIUtils.displayToast(this, ResourceUtils.getString(R.string.j_5));
                }

                // repeat_bind_error is stored for onResume. A bind without that error on the WEIBO
                // item also triggers a Weibo sync.
                if (data != null) {
                    repeatBindError = data.getBooleanExtra("repeat_bind_error", false);
                    if (!repeatBindError) {
                        if (mCurOpPlatformItem == PlatformItemConstants.WEIBO) {
                            verifyPresenter.syncWeibo();
                        }
                    }
                }
            }
        } else if (requestCode == 10006) {
            if (resultCode == Activity.RESULT_OK) {
                checkShuangCard();
            }
        } else if (1001 == requestCode && wxAuthPending) {
            if (resultCode == Activity.RESULT_OK) {
                walletAuthorizeManager.doNext(1);
            } else {
                if (data != null) {
                    repeatBindError = data.getBooleanExtra("repeat_bind_error", false);
                }
                walletAuthorizeManager.authFail(false);
            }
            wxAuthPending = false;
        } else if (requestCode == 3000) {
            if (resultCode == Activity.RESULT_OK) {
                walletService.unBindAlipay(new AliPayUnbindView() {
                    @Override
                    public void hideAliPayUnBinding() {
                        if (isViewValid()) {
                            mStatusView.reset();
                        }
                    }

                    @Override
                    public void showAliPayUnBinding() {
                        if (isViewValid()) {
                            mStatusView.showLoading();
                        }
                    }

                    @Override
                    public void onUnBindAliPaySuccess() {
                        IESUIUtils.displayToast(AccountActivity.this, R.string.ls2);
                        EventLogger.onEvent(AccountActivity.this, "cancel_mandate",
                                "alipay", userManager.getCurUserId(), 0L);
                        if (isViewValid()) {
                            initPayAuthViews();
                        }
                    }

                    @Override
                    public void onUnBindAliPayFailed(final Exception e) {
                        ApiErrorHelper.handleException(AccountActivity.this, e);
                    }
                });
            }
        } else if (requestCode == 3001) {
            if (resultCode == Activity.RESULT_OK) {
                unbindBankCard();
            }
        } else if (requestCode == 3002) {
            // An OK result redraws the tags only if the bank card now counts as bound.
            if (resultCode == Activity.RESULT_OK && isBankCardBound()) {
                initPayAuthViews();
            }
        }else if (resultCode == Activity.RESULT_CANCELED &&
                (requestCode == 2000
                        || requestCode == 2001
                        || requestCode == 2002)) {
            IESUIUtils.displayToast(this, ResourceUtils.getString(R.string.j_5));
        } else if (1001 == requestCode && AppConfig2.IS_I18N) {
            if (resultCode == Activity.RESULT_OK) {
                updateLoginPlatformViews();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                IESUIUtils.displayToast(this, ResourceUtils.getString(R.string.j_5));
            } else if (data != null) {
                final boolean isRepeatBindError = data.getBooleanExtra("repeat_bind_error", false); // 是否是重复绑定
                final String errorMsg = data.getStringExtra("error_msg"); // 错误信息提示

                if (isRepeatBindError) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(ResourceUtils.getString(R.string.ku6)).
                            setMessage(errorMsg).
                            setPositiveButton(ResourceUtils.getString(R.string.jmr), null).
                            setNegativeButton(ResourceUtils.getString(R.string.jmv), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, final int which) {
                                    AccountActivity.this.showAboutDialog();
                                }
                            }).show();
                } else if (!TextUtils.isEmpty(errorMsg)) {
                    IESUIUtils.displayToast(this, errorMsg);
                }
            }
        } else {
            // Any request code not matched above goes to the superclass.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Static so any activity can show it; a null activity shows nothing. The message uses the
     * login service's pending error tip first, then errorAlert, then a default string, and the tip
     * is cleared afterwards so it appears only once.
     */
    public static void showFailBindAccountDlg(final Activity activity, final ILogin loginService2, boolean toLogin, final boolean loggedin, final String errorAlert, final EventParams eventProvider) {
        if (activity == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.ku6);
        if (!StringUtils.isEmpty(getErrorTip(loginService2))) {
            builder.setMessage(getErrorTip(loginService2));
        } else if (!StringUtils.isEmpty(errorAlert)) {
            builder.setMessage(errorAlert);
        } else {
            builder.setMessage(R.string.kqz);
        }
        builder.setPositiveButton(ResourceUtils.getString(R.string.jmr), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                EventLogger.onEvent(activity, "xiangping", "login_dup_alert_close");
                if (eventProvider != null) {
                    // Button and show events are sent only when an EventParams provider is passed;
                    // they copy its page, entry, source and account type.
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, eventProvider.getEventPage()).putModule("popup").put("enter_from", eventProvider.getEnterFrom()).put("source", eventProvider.getSource()).put("account_type", eventProvider.getAccountType()).put("action_type", "known").submit("bind_wrong_click");
                }
            }
        });
        builder.setNegativeButton(ResourceUtils.getString(R.string.jmv), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                SmartRouter.buildRoute(activity, "//feedback").open();
            }
        });
        builder.show();

        // The tip is cleared after the dialog is built, because the message was already read from
        // it twice above.
        clearErrorTip(loginService2);
        EventLogger.onEvent(activity, "xiangping", "login_dup_alert");
        if (eventProvider != null) {
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, eventProvider.getEventPage()).putModule("popup").put("enter_from", eventProvider.getEnterFrom()).put("source", eventProvider.getSource()).put("account_type", eventProvider.getAccountType()).submit("bind_wrong_show");
        }
    }

    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.account.ui.AccountActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
