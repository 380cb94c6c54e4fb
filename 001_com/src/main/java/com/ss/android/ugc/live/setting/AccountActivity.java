/*
 * Drives the account management screen: it shows which social platforms and the phone are bound to
 * the current user, lets the user bind or unbind each one, and manages withdraw authorization for
 * Weixin, Alipay and bank cards. In the international build it instead shows a withdraw account
 * list taken from the wallet, plus Facebook, Twitter and YouTube share links. Bind flows leave
 * through startActivityForResult or the injected mobile and wallet managers. Their outcomes return
 * through onActivityResult, presenter callbacks and the account and wallet listeners, which
 * re-read binding state and redraw rows or tags. Shared state is the static PlatformItem entries,
 * whose mLogin flags drive the row buttons, and the wallet info refreshed by wallet().sync. Fields
 * such as pendingPlatform, pendingAccountType and awaitingWechatAuth carry context from a click to
 * its later result, so they are set before the flow that reads them starts.
 */
package com.ss.android.ugc.live.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.prefs.SharedPrefsEditorCompat;
import com.bytedance.ies.api.exceptions.server.ApiServerException;
import com.bytedance.ies.mvp.view.QueryResultView;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.uikit.recyclerview.LoadingStatusView;
import com.bytedance.ies.uikit.toast.ToastHelper;
import com.bytedance.ugc.wallet.data.api.AliPayUnbindApi;
import com.bytedance.ugc.wallet.data.api.BankCardUnbindApi;
import com.bytedance.ugc.wallet.model.I18nAccountUnbindResult;
import com.bytedance.ugc.wallet.mvp.presenter.AliPayUnbindPresenter;
import com.bytedance.ugc.wallet.mvp.presenter.BankCardUnbindPresenter;
import com.bytedance.ugc.wallet.mvp.presenter.WeixinAuthCheckPresenter;
import com.bytedance.ugc.wallet.mvp.view.AliPayUnbindView;
import com.bytedance.ugc.wallet.mvp.view.BankCardUnbindView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.baseapp.ThemeConfig;
import com.ss.android.common.lib.MobClickCombinerHs;
import com.ss.android.ies.live.sdk.utils.LiveToastUtils;
import com.ss.android.newmedia.UrlLoader;
import com.ss.android.sdk.activity.AuthorizeActivity;
import com.ss.android.sdk.app.OnAccountRefreshListener;
import com.ss.android.sdk.app.SpipeHolder;
import com.ss.android.sdk.platform.PlatformItem;
import com.ss.android.ttopensdk.api.TtApi;
import com.ss.android.ttopensdk.api.TtApiFactory;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.AppComponent;
import com.ss.android.ugc.live.app.AppContextHolder;
import com.ss.android.ugc.live.app.AppFlags;
import com.ss.android.ugc.live.app.LiveApplication;
import com.ss.android.ugc.live.app.RealNameVerifyHelper;
import com.ss.android.ugc.live.certificate.presenter.CertificatePresenter;
import com.ss.android.ugc.live.certificate.view.CertificateView;
import com.ss.android.ugc.live.core.AppGraphHolder;
import com.ss.android.ugc.live.core.api.ApiErrorHandler;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.live.core.config.PrefKeys;
import com.ss.android.ugc.live.core.depend.event.EventParamsProvider;
import com.ss.android.ugc.live.core.depend.mobile.AuthorizeResult;
import com.ss.android.ugc.live.core.depend.mobile.MobileManager;
import com.ss.android.ugc.live.core.depend.mobile.PhoneValidateType;
import com.ss.android.ugc.live.core.depend.wallet.IWallet;
import com.ss.android.ugc.live.core.depend.wallet.WalletAuthorizeCallback;
import com.ss.android.ugc.live.core.depend.wallet.WalletAuthorizeManager;
import com.ss.android.ugc.live.core.model.wallet.WalletInfo;
import com.ss.android.ugc.live.core.model.wallet.WithdrawAccountStruct;
import com.ss.android.ugc.live.core.ui.BaseActivity2;
import com.ss.android.ugc.live.core.utils.V3Utils;
import com.ss.android.ugc.live.log.PageLogUploader;
import com.ss.android.ugc.live.setting.presenter.PlatformUnbindPresenter;
import com.ss.android.ugc.live.setting.presenter.WithdrawAccountUnbindPresenter;
import com.ss.android.ugc.live.setting.widgets.WithdrawAccountAdapter;
import com.ss.android.ugc.live.shortvideo.share.PublishSynShareHelper;
import com.ss.android.ugc.live.splash.SchemeHelper;
import com.ss.android.ugc.live.utils.DialogUtils;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the view for four presenters and as the listener for account refreshes, wallet sync
 * and wallet authorization. The QueryResultView<Integer> side receives platform unbind results as
 * the index of the row that was unbound.
 */
public class AccountActivity extends BaseActivity2 implements QueryResultView<Integer>,
        AliPayUnbindView, BankCardUnbindView, OnAccountRefreshListener,
        CertificateView, EventParamsProvider, WalletAuthorizeCallback,
        WalletAuthorizeCallback.WxAuthListener, IWallet.OnSyncFinishListener {

    /**
     * These hold the same values as the literals passed as source and page in the event calls
     * below, so changing only these constants does not change those events.
     */
    public static final String NEXT_SOURCE = "account_binding";
    public static final String PAGE = "account_management";
    /**
     * Static hook handed to PatchProxy.isSupport with each method's arguments; every guarded
     * method below consults it before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Four row layouts that the international build hides as a group; toutiao is not in this array
     * and is hidden separately through mToutiaoLayout.
     */
    @Bind({R.id.weixin_layout, R.id.qq_layout, R.id.weibo_layout, R.id.phone_layout})
    View[] mPlatforms;
    /**
     * Indexed in step with platforms: position i here is the button for platforms[i], so both
     * orders must stay matched (weixin, qq, weibo, toutiao, phone).
     */
    @Bind({R.id.weixin, R.id.qq, R.id.weibo, R.id.toutiao, R.id.phone})
    TextView[] mPlatformViews;
    /**
     * Visible only while the mobile entry is bound; refreshPlatformBindings and onQueryResult set
     * its visibility.
     */
    @Bind(R.id.change_password)
    TextView mChangePassword;
    @Bind(R.id.authority_title)
    View mAuthorityTitle;
    @Bind(R.id.account_title)
    View mAccountTitle;
    @Bind(R.id.title)
    TextView mTitleView;
    /**
     * Never assigned in this class, yet the phone bind, password, verify and change-mobile flows
     * call it, so it has to be set before those handlers run; the only candidate shown is the
     * inject(this) call in onCreate.
     */
    public MobileManager mobileManager;
    /**
     * Red dot on the phone row, managed in onCreate only when
     * AppFlags.isNeedBindPhoneForThirdPlatUser is on and the stored preference still asks for it.
     */
    @Bind(R.id.phone_indicator)
    View phoneRedPoint;
    /**
     * Single loading overlay shared by the Alipay, bank card and withdraw account unbind requests;
     * each show and hide pair toggles this same view.
     */
    @Bind(R.id.status_view)
    LoadingStatusView mStatusView;
    /**
     * Also never assigned here; it starts the Weixin, Alipay and bank card authorization flows and
     * receives the Weixin result through doNext and authFail.
     */
    public WalletAuthorizeManager mWalletAuthorizeManager;
    /**
     * For the three withdraw tags, selected means not yet authorized; that is the reverse of the
     * share tags below.
     */
    @Bind(R.id.tag_bankcard_auth)
    TextView mTagBankCardAuth;
    @Bind(R.id.tag_ali_auth)
    TextView mTagAliAuth;
    @Bind(R.id.tag_weixin_auth)
    TextView mTagWxAuth;
    /**
     * Share-link tags of the international build, where selected means authorized.
     */
    @Bind(R.id.tag_facebook_auth)
    TextView mFacebookAuth;
    @Bind(R.id.tag_twitter_auth)
    TextView mTwitterAuth;
    @Bind(R.id.tag_youtube_auth)
    TextView mYoutubeAuth;
    @Bind({R.id.alipay_divider})
    View mAlipayDivider;
    @Bind({R.id.weixin_divider})
    View mWeixinDivider;
    @Bind(R.id.ali_withdraw)
    View mAliWithdraw;
    @Bind(R.id.weixin_withdraw)
    View mWeixinWithdraw;
    @Bind(R.id.toutiao_layout)
    View mToutiaoLayout;
    @Bind(R.id.weibo_layout)
    View mWeiboLayout;
    /**
     * Facebook, Twitter and YouTube share rows, hidden outside the international build.
     */
    @Bind(R.id.i18n_share_account_layout)
    LinearLayout mShareAccountLayout;
    /**
     * Filled by loadWithdrawAccounts and visible only in the international build.
     */
    @Bind(R.id.withdraw_account_list)
    ListView mWithdrawAccounts;
    @Bind(R.id.bankcard_withdraw)
    View mBankCardWIthDrawContainer;
    /**
     * Created on the first unbind confirmation in onWithdrawAccountClick, so it stays null until
     * then and onDestroy checks it.
     */
    private WithdrawAccountUnbindPresenter withdrawUnbindPresenter;
    /**
     * Last answer from the Weixin auth check; isWeixinAuthed combines it with the phone and Weixin
     * bindings.
     */
    private boolean weixinAuthorized;
    private final String eventCategory = "account";
    private final String withdrawCategory = "withdraw";
    /**
     * Returned by getSource for event parameters; the last click handler sets it to
     * account_binding or withdraw_auth, and it is null before any click.
     */
    private String source;
    /**
     * Returned by getAccountType; it comes from the clicked platform or withdraw type, and for the
     * phone row it is an empty string because toAccountType has no mobile case.
     */
    private String accountType;
    /**
     * When set, the next domestic onResume shows the bank card success toast if the card now
     * counts as authorized, then clears the flag.
     */
    private boolean pendingBankCardToast = false;
    private boolean pendingFlag = false;
    /**
     * Five shared platform entries whose mLogin flags drive the bind buttons; an index into this
     * array is what row tags, unbind dialogs and platform unbind results carry.
     */
    private PlatformItem[] platforms = {PlatformItem.WEIXIN, PlatformItem.QZONE, PlatformItem.WEIBO,
            PlatformItem.TOUTIAO, PlatformItem.MOBILE};
    /**
     * Executes platform unbind requests and reports the unbound index back to onQueryResult.
     */
    private PlatformUnbindPresenter platformUnbindPresenter;
    /**
     * Set from the repeat_bind_error extra of a bind result and consumed on the next domestic
     * onResume, which shows the failed-bind dialog once and clears it.
     */
    private boolean repeatBindError;
    /**
     * Becomes true once the Weixin auth check has answered; reportWeixinWithdrawShow waits for it
     * so the reported auth_status reflects the check.
     */
    private boolean weixinAuthChecked = false;
    /**
     * Started on every domestic onResume; its callback stores the result and redraws the tags.
     */
    private WeixinAuthCheckPresenter authCheckPresenter;
    /**
     * Runs the Alipay unbind after the phone verification that returns with request code 1000;
     * results arrive in the onUnBindAliPay callbacks.
     */
    private AliPayUnbindPresenter walletUnbindPresenter;
    /**
     * Passed to wallet().sync from onResume and from the withdraw unbind callback; after each sync
     * it rebuilds the withdraw account list, while the withdraw rows are handled by the activity's
     * own onSyncFinish.
     */
    private IWallet.OnSyncFinishListener syncFinishListener = new IWallet.OnSyncFinishListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onSyncFinish() {
            // When PatchProxy.isSupport reports a redirect for this method, accessDispatch runs
            // instead and the body in the else branch is skipped; the same guard opens most
            // methods in this class.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16159, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16159, new Class[0], Void.TYPE);
            } else {
                loadWithdrawAccounts();
            }
        }
    };
    /**
     * Used only to call syncWeibo after a Weibo bind that came back without a repeat-bind error;
     * onDestroy releases it.
     */
    private CertificatePresenter weiboSyncHelper;
    /**
     * Set when the Weixin withdraw authorization starts; while it is true, onActivityResult treats
     * any request code 1001 result as that authorization, ahead of the bank card branch.
     */
    private boolean awaitingWechatAuth;
    /**
     * Keeps the Weixin withdraw_auth_show event to at most one per activity instance.
     */
    private boolean withdrawReported;
    /**
     * Account type of the platform bind started from onPlatformClick, read again in
     * onActivityResult for the account_bind_success event.
     */
    private String pendingAccountType;
    /**
     * Snapshot of the wallet's withdraw accounts, given to the adapter in the same order, so a
     * list position indexes it directly.
     */
    private List<WithdrawAccountStruct> withdrawAccounts;
    /**
     * The withdraw unbind presenter is attached to this callback. Success triggers a wallet sync
     * whose listener reloads the list, so the unbound account leaves the list only after that sync
     * ends.
     */
    private QueryResultView<I18nAccountUnbindResult> withdrawUnbindCallback = new QueryResultView<I18nAccountUnbindResult>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onQueryResult(I18nAccountUnbindResult userActionInfo) {
            if (PatchProxy.isSupport(new Object[]{userActionInfo}, this, changeQuickRedirect, false, 16162, new Class[]{I18nAccountUnbindResult.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{userActionInfo}, this, changeQuickRedirect, false, 16162, new Class[]{I18nAccountUnbindResult.class}, Void.TYPE);
            } else {
                ((AppComponent) AppGraphHolder.graph()).wallet().sync(syncFinishListener);
                // The overlay is hidden right away; the list refresh comes later, when the sync
                // finishes.
                hideWithdrawAccountUnBindingLoading();
            }
        }

        public void onQueryError(Exception ex) {
            if (PatchProxy.isSupport(new Object[]{ex}, this, changeQuickRedirect, false, 16163, new Class[]{Exception.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{ex}, this, changeQuickRedirect, false, 16163, new Class[]{Exception.class}, Void.TYPE);
            } else {
                // A failure leaves the list unchanged and only shows a centered toast.
                LiveToastUtils.centerToast(R.string.withdraw_unbinc_error);
                hideWithdrawAccountUnBindingLoading();
            }
        }
    };
    /**
     * Despite its name, this holds a BankCardUnbindPresenter that startAliPayUnbind creates anew
     * after the 1001 verification; its results arrive in the onUnBindBankCard callbacks.
     */
    private BankCardUnbindPresenter aliPayUnbindPresenter;
    /**
     * Platform of the last row clicked; onActivityResult checks it for the Weibo follow-up sync.
     */
    private PlatformItem pendingPlatform;

    public AccountActivity() {
    }

    /**
     * Builds the screen in order: ButterKnife can bind views only after setContentView, and the
     * refresh calls below touch those bound views. It then wires presenters, registers the account
     * listener and splits the UI by build. Finally it starts a wallet sync whose completion,
     * onSyncFinish, decides which withdraw rows appear.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16094, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16094, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            this.setContentView(R.layout.activity_account);
            ButterKnife.bind(this);
            ((AppComponent) AppGraphHolder.graph()).inject(this);
            this.mTitleView.setText(this.getString(R.string.account_manager));
            this.mChangePassword.setSelected(true);
            this.refreshPlatformBindings();
            // The red point is only managed when this flag is on; otherwise its visibility stays
            // as the layout declares it.
            if (AppFlags.isNeedBindPhoneForThirdPlatUser) {
                if (this.getIsNeedRpToBindPhone()) {
                    this.phoneRedPoint.setVisibility(View.VISIBLE);
                } else {
                    this.phoneRedPoint.setVisibility(View.GONE);
                }
            }

            // The builder must be in place before any showLoading call from the unbind flows; the
            // progress bar size comes from a dimension resource.
            this.mStatusView.setBuilder(LoadingStatusView.Builder.createDefaultBuilder(this).setUseProgressBar(this.getResources().getDimensionPixelSize(R.dimen.default_list_progressbar_size)));
            this.platformUnbindPresenter = new PlatformUnbindPresenter();
            // Attaching before any execute call lets unbind results reach onQueryResult.
            this.platformUnbindPresenter.attachView(this);
            // Registers for account changes, so binds finished in other screens reach
            // onAccountRefresh, which redraws rows and tags.
            SpipeHolder.instance().addAccountListener(this);
            this.weiboSyncHelper = new CertificatePresenter(this);
            this.walletUnbindPresenter = new AliPayUnbindPresenter(new AliPayUnbindApi());
            this.walletUnbindPresenter.attachView(this);
            // Both callbacks ignore the answer once isViewValid is false, so a late reply after
            // the screen closes changes nothing.
            this.authCheckPresenter = new WeixinAuthCheckPresenter(new WeixinAuthCheckPresenter.Callback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onCheckOk(boolean authorized) {
                    if (PatchProxy.isSupport(new Object[]{authorized ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 16164, new Class[]{boolean.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{authorized ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 16164, new Class[]{boolean.class}, Void.TYPE);
                    } else if (AccountActivity.this.isViewValid()) {
                        // The flags are set before reportWeixinWithdrawShow, because it only
                        // reports once the check has answered.
                        weixinAuthorized = authorized;
                        weixinAuthChecked = true;
                        reportWeixinWithdrawShow();
                        AccountActivity.this.refreshAuthTags();
                    }
                }

                public void onCheckError(Exception ex) {
                    if (PatchProxy.isSupport(new Object[]{ex}, this, changeQuickRedirect, false, 16165, new Class[]{Exception.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{ex}, this, changeQuickRedirect, false, 16165, new Class[]{Exception.class}, Void.TYPE);
                    } else if (AccountActivity.this.isViewValid()) {
                        // Errors reach the shared handler only while the view is still valid.
                        ApiErrorHandler.handleException(AccountActivity.this, ex);
                    }
                }
            });
            PageLogUploader.getInstance().upload(this, "account", "account_management");
            // International build: hides the domestic withdraw rows, the account title and the
            // platform rows, and shows the withdraw account list; the share tags are drawn in
            // onResume.
            if (AppConfig2.IS_I18N) {
                this.mWithdrawAccounts.setVisibility(View.VISIBLE);
                this.mAliWithdraw.setVisibility(View.GONE);
                this.mWeixinWithdraw.setVisibility(View.GONE);
                this.mAccountTitle.setVisibility(View.GONE);
                this.mBankCardWIthDrawContainer.setVisibility(View.GONE);
                this.mToutiaoLayout.setVisibility(View.GONE);
                View[] platformLayouts = this.mPlatforms;
                int length = platformLayouts.length;

                // Hides each layout of the four-row group bound to mPlatforms.
                for (int idx = 0; idx < length; ++idx) {
                    View p = platformLayouts[idx];
                    p.setVisibility(View.GONE);
                }
            } else {
                // The domestic build hides the international withdraw list and share rows instead.
                this.mWithdrawAccounts.setVisibility(View.GONE);
                this.mShareAccountLayout.setVisibility(View.GONE);
            }

            // After the UI split, the wallet sync started right after this upload reports back to
            // onSyncFinish on this activity.
            PageLogUploader.getInstance().upload(this, "account", "account_management");
            ((AppComponent) AppGraphHolder.graph()).wallet().sync(this);
        }
    }

    /**
     * Redraws each platform row from its mLogin flag: a bound row reads cancel-bind and is not
     * selected, an unbound row reads bind and is selected. It also stores the row index as the tag
     * of each button's parent, which onPlatformClick casts back to an int, so the clicked layout
     * must be that parent. Example: with only WEIBO bound, index 2 shows cancel-bind and the other
     * four show bind.
     */
    private void refreshPlatformBindings() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16095, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16095, new Class[0], Void.TYPE);
        } else {
            // Hidden first and shown again only if the mobile entry is bound, so after a phone
            // unbind the next refresh hides it.
            this.mChangePassword.setVisibility(View.GONE);

            for (int i = 0; i < this.platforms.length; ++i) {
                TextView tv = this.mPlatformViews[i];
                PlatformItem platform = this.platforms[i];
                if (platform.mLogin) {
                    // Compares with the literal mobile name; only the phone entry controls the
                    // password row.
                    if (platform.mName.equals("mobile")) {
                        this.mChangePassword.setVisibility(View.VISIBLE);
                    }

                    tv.setText(R.string.account_cancel_bind);
                    tv.setSelected(false);
                } else {
                    tv.setText(R.string.account_bind);
                    tv.setSelected(true);
                }

                ((View) tv.getParent()).setTag(i);
            }

            // This method only ever hides the Weibo row, when the settings block Weibo; it never
            // makes it visible again.
            if (((AppComponent) AppGraphHolder.graph()).liveSettings().isBlockWeibo()) {
                this.mWeiboLayout.setVisibility(View.GONE);
            }

            // The toutiao row appears only in the domestic build, when TtApi finds the
            // news_article app installed and supporting its API; this method never hides it.
            if (!AppConfig2.IS_I18N) {
                TtApi ttapi = TtApiFactory.createTTAPI(this);
                if (ttapi.isAppInstalled("news_article") && ttapi.isAppSupportAPI("news_article")) {
                    this.mToutiaoLayout.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    /**
     * The phone counts as bound either through the platform binding or through the user manager's
     * verified-mobile flag; the Weixin and Alipay checks require it, and the bank card check
     * repeats the same test inline.
     */
    private boolean isMobileBound() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16096, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16096, new Class[0], Boolean.TYPE);
        } else {
            return SpipeHolder.instance().isPlatformBinded(PlatformItem.MOBILE.mName) || ((AppComponent) AppGraphHolder.graph()).userManager().isVerifiedMobile();
        }
    }

    /**
     * Alipay counts as authorized only when wallet info has loaded, reports Alipay auth and the
     * phone is bound; before the first sync has filled wallet info it reads false.
     */
    private boolean isAliPayAuthed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16097, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16097, new Class[0], Boolean.TYPE);
        } else {
            WalletInfo info = ((AppComponent) AppGraphHolder.graph()).wallet().getWalletInfo();
            return info != null && info.isAliPayAuth() && this.isMobileBound();
        }
    }

    /**
     * Needs all three: a bound phone, a bound Weixin platform and a true answer from the last auth
     * check. Until the check returns, weixinAuthorized is false, so the row shows as unauthorized.
     */
    private boolean isWeixinAuthed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16098, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16098, new Class[0], Boolean.TYPE);
        } else {
            return this.isMobileBound() && SpipeHolder.instance().isPlatformBinded(PlatformItem.WEIXIN.mName) && this.weixinAuthorized;
        }
    }

    /**
     * Requires the wallet's bank auth value to equal 2, plus the same phone test as isMobileBound
     * written inline. Any other value, or missing wallet info, means not authorized.
     */
    private boolean isBankCardAuthed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16099, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16099, new Class[0], Boolean.TYPE);
        } else {
            WalletInfo info = ((AppComponent) AppGraphHolder.graph()).wallet().getWalletInfo();
            return info != null && info.getBankAuth() == 2 && (SpipeHolder.instance().isPlatformBinded(PlatformItem.MOBILE.mName) || ((AppComponent) AppGraphHolder.graph()).userManager().isVerifiedMobile());
        }
    }

    /**
     * Delegates to RealNameVerifyHelper; the Weixin and Alipay tags and withdraw dialogs require
     * it, while the bank card tag does not.
     */
    private boolean isRealNameVerified() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16100, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16100, new Class[0], Boolean.TYPE);
        } else {
            return RealNameVerifyHelper.getRealNameVerifyResult();
        }
    }

    /**
     * The tag reads authorized only when Alipay is authorized and real-name verification passed.
     * Example: Alipay authorized but unverified shows before_authed and stays selected.
     */
    private void refreshAliAuthTag() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16101, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16101, new Class[0], Void.TYPE);
        } else {
            boolean authed = this.isAliPayAuthed() && this.isRealNameVerified();
            this.mTagAliAuth.setText(authed ? R.string.after_authed : R.string.before_authed);
            this.mTagAliAuth.setSelected(!authed);
        }
    }

    private void refreshWxAuthTag() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16102, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16102, new Class[0], Void.TYPE);
        } else {
            boolean authed = this.isWeixinAuthed() && this.isRealNameVerified();
            this.mTagWxAuth.setText(authed ? R.string.after_authed : R.string.before_authed);
            this.mTagWxAuth.setSelected(!authed);
        }
    }

    /**
     * Unlike the other two tags, the bank card tag skips the real-name requirement.
     */
    private void refreshBankCardAuthTag() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16103, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16103, new Class[0], Void.TYPE);
        } else {
            boolean authed = this.isBankCardAuthed();
            this.mTagBankCardAuth.setText(authed ? R.string.after_authed : R.string.before_authed);
            this.mTagBankCardAuth.setSelected(!authed);
        }
    }

    /**
     * The international build refreshes the withdraw accounts through a sync and redraws the share
     * tags. The domestic build first shows any pending repeat-bind failure dialog, then redraws
     * the auth tags and shows a pending bank card toast. It then restarts the Weixin auth check,
     * whose answer redraws the tags again.
     */
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16104, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16104, new Class[0], Void.TYPE);
        } else {
            super.onResume();
            if (AppConfig2.IS_I18N) {
                ((AppComponent) AppGraphHolder.graph()).wallet().sync(this.syncFinishListener);
                this.refreshShareAuthTags();
            } else {
                if (this.repeatBindError) {
                    // The flag comes from the bind result in onActivityResult, which Android
                    // delivers before onResume, so the dialog appears as the screen comes back.
                    SpipeHolder.showFailBindAccountDlg(this, true, true, null, this);
                }

                // Cleared every time, so the dialog shows once per failed bind.
                this.repeatBindError = false;
                this.refreshAuthTags();
                if (this.pendingBankCardToast) {
                    if (this.isBankCardAuthed()) {
                        ToastHelper.displayToast(this, R.string.bind_bank_card_sucess);
                    }

                    this.pendingBankCardToast = false;
                }

                this.authCheckPresenter.startCheck();
            }

        }
    }

    /**
     * Reads each platform's stored share state through PublishSynShareHelper using its preference
     * key. Authorized tags read after_authed and are selected; the others read auth.
     */
    private void refreshShareAuthTags() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16105, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16105, new Class[0], Void.TYPE);
        } else {
            boolean isFaceBookAuth = PublishSynShareHelper.isShareStateAuthenticed(PrefKeys.SP_I18N_FACEBOOK_SHARE_AUTHEN_STATE, this);
            boolean isTwitterAuth = PublishSynShareHelper.isShareStateAuthenticed(PrefKeys.SP_I18N_TWITTER_SHARE_AUTHEN_STATE, this);
            boolean isYoutubeAuth = PublishSynShareHelper.isShareStateAuthenticed(PrefKeys.SP_I18N_YOUTUBE_SHARE_AUTHEN_STATE, this);
            this.mFacebookAuth.setText(isFaceBookAuth ? R.string.after_authed : R.string.auth);
            this.mTwitterAuth.setText(isTwitterAuth ? R.string.after_authed : R.string.auth);
            this.mYoutubeAuth.setText(isYoutubeAuth ? R.string.after_authed : R.string.auth);
            this.mFacebookAuth.setSelected(isFaceBookAuth);
            this.mTwitterAuth.setSelected(isTwitterAuth);
            this.mYoutubeAuth.setSelected(isYoutubeAuth);
        }
    }

    /**
     * Chooses the preference key, platform and texts from the clicked tag, then shows a dialog
     * whose title and text switch to the cancel variants when the platform is already authorized.
     * Example: tapping an authorized Twitter tag opens the cancel title with the Twitter cancel
     * content. The dismiss listener redraws all three tags, because the dialog may have changed
     * the stored state.
     */
    @OnClick({R.id.tag_facebook_auth, R.id.tag_twitter_auth, R.id.tag_youtube_auth})
    public void onSharePlatformLinkClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 16106, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 16106, new Class[]{View.class}, Void.TYPE);
        } else {
            String spkey = "";
            String authTitle = this.getResources().getString(R.string.publish_sync_not_authen_and_tip_title);
            String unAuthTitle = this.getResources().getString(R.string.publish_sync_authen_cancel_title);
            String authText = null;
            String unAuthText = null;
            PublishSynShareHelper.PLATFORM platform = null;
            switch (v.getId()) {
                case R.id.tag_facebook_auth:
                    spkey = PrefKeys.SP_I18N_FACEBOOK_SHARE_AUTHEN_STATE;
                    platform = PublishSynShareHelper.PLATFORM.FACEBOOK;
                    authText = this.getResources().getString(R.string.publish_sync_not_authen_and_tip_fb);
                    unAuthText = this.getResources().getString(R.string.publish_sync_authen_cancel_content_fb);
                    break;
                case R.id.tag_twitter_auth:
                    spkey = PrefKeys.SP_I18N_TWITTER_SHARE_AUTHEN_STATE;
                    platform = PublishSynShareHelper.PLATFORM.TWITTER;
                    authText = this.getResources().getString(R.string.publish_sync_not_authen_and_tip_tw);
                    unAuthText = this.getResources().getString(R.string.publish_sync_authen_cancel_content_tw);
                    break;
                case R.id.tag_youtube_auth:
                    spkey = PrefKeys.SP_I18N_YOUTUBE_SHARE_AUTHEN_STATE;
                    platform = PublishSynShareHelper.PLATFORM.YOUTUBE;
                    authText = this.getResources().getString(R.string.publish_sync_not_authen_and_tip_yb);
                    unAuthText = this.getResources().getString(R.string.publish_sync_authen_cancel_content_yb);
            }

            // The state is read from storage at click time rather than from the tag, so the dialog
            // matches what is stored even if the tag is stale.
            boolean isAuth = PublishSynShareHelper.isShareStateAuthenticed(spkey, this);
            if (isAuth) {
                authTitle = unAuthTitle;
            }

            if (isAuth) {
                authText = unAuthText;
            }

            PublishSynShareHelper.showAlertDialogLinkShareAccount(authTitle, authText, platform, isAuth, spkey, this, new DialogInterface.OnDismissListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onDismiss(DialogInterface dialog) {
                    if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, 16166, new Class[]{DialogInterface.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, 16166, new Class[]{DialogInterface.class}, Void.TYPE);
                    } else {
                        AccountActivity.this.refreshShareAuthTags();
                    }
                }
            });
        }
    }

    /**
     * Detaches presenters so that late results do not reach a destroyed view; the two lazily
     * created presenters stay null until their flows have run once.
     */
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16107, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16107, new Class[0], Void.TYPE);
        } else {
            super.onDestroy();
            this.platformUnbindPresenter.detachView();
            this.weiboSyncHelper.onDestroy();
            if (this.aliPayUnbindPresenter != null) {
                this.aliPayUnbindPresenter.detachView();
            }

            if (this.withdrawUnbindPresenter != null) {
                this.withdrawUnbindPresenter.detachView();
            }

        }
    }

    /**
     * The row index comes from the tag set in refreshPlatformBindings. A bound row opens the
     * unbind confirm dialog. An unbound phone row starts the phone bind flow. An unbound Weixin
     * row stops with a toast when the Weixin app is missing. Any other unbound row opens
     * AuthorizeActivity. Both bind paths use request code 10005, which onActivityResult handles.
     */
    @OnClick({R.id.weixin_layout, R.id.weibo_layout, R.id.qq_layout, R.id.toutiao_layout, R.id.phone_layout})
    public void onPlatformClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 16108, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 16108, new Class[]{View.class}, Void.TYPE);
        } else {
            int index = (Integer) v.getTag();
            PlatformItem platform = this.platforms[index];
            // Stored before any flow starts, so onActivityResult can tell whether a result belongs
            // to a Weibo bind.
            this.pendingPlatform = platform;
            this.accountType = this.toAccountType(this.pendingPlatform);
            this.source = "account_binding";
            // A bound row always leads to the unbind dialog, and its click event reports the
            // unbind action.
            if (platform.mLogin) {
                this.showUnbindDialog(index);
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "account_management").putModule("account_binding").putAccountType(this.toAccountType(platform)).put("action_type", "unbind").submit("account_bind_click");
            } else {
                Map<String, String> extraParams;
                if (PlatformItem.MOBILE == platform) {
                    extraParams = new HashMap<>();
                    extraParams.put("source", "account_binding");
                    extraParams.put("enter_from", "account_management");
                    extraParams.put("auth_platform", "phone");
                    this.mobileManager.startBindPhone(this, 10005, extraParams);
                    // Opening the phone bind clears the red point for good by storing false, even
                    // if the user then abandons the bind.
                    if (this.phoneRedPoint.getVisibility() == View.VISIBLE) {
                        this.phoneRedPoint.setVisibility(View.GONE);
                        this.setIsNeedRpToBindPhone(false);
                    }
                } else if (PlatformItem.WEIXIN == platform && !WXAPIFactory.createWXAPI(this, AppContextHolder.inst().getWxAppId(), true).isWXAppInstalled()) {
                    ToastHelper.displayToast(this, R.string.toast_weixin_not_install);
                } else {
                    // Saved for the account_bind_success event sent when the result comes back
                    // with RESULT_OK.
                    this.pendingAccountType = this.toAccountType(platform);
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "account_management").putModule("account_binding").putAccountType(this.pendingAccountType).put("action_type", "bind").submit("account_bind_click");
                    Intent intent = new Intent(this, AuthorizeActivity.class);
                    intent.putExtra("platform", platform.mName);
                    this.startActivityForResult(intent, 10005);
                }
            }

        }
    }

    /**
     * Passes the mobile entry's nickname to the change-password flow.
     */
    @OnClick({R.id.change_password})
    public void changePassword() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16109, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16109, new Class[0], Void.TYPE);
        } else {
            this.mobileManager.startChangePassword(this, PlatformItem.MOBILE.mNickname);
        }
    }

    /**
     * Opens the wallet FAQ page through SchemeHelper, titled with the localized wallet FAQ string.
     */
    @OnClick({R.id.aboutWallet})
    public void showAboutDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16110, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16110, new Class[0], Void.TYPE);
        } else {
            SchemeHelper.openScheme(this, "https://help.example/in_app/i18n/faq/", this.getString(R.string.title_wallet_faq));
        }
    }

    /**
     * Weixin withdraw row: when it is already authorized and real-name verified, it only shows an
     * information dialog with no buttons set here. Otherwise it starts the Weixin authorization
     * and sets awaitingWechatAuth, so the 1001 result goes back to the wallet manager.
     */
    @OnClick({R.id.weixin_withdraw})
    public void withDraw() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16111, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16111, new Class[0], Void.TYPE);
        } else {
            this.accountType = "weixin";
            this.source = "withdraw_auth";
            // The reported auth_status ignores real-name verification, so it can read on while a
            // click still leads to authorization.
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "account_management").putModule("withdraw_auth").putAccountType("weixin").put("auth_status", this.isWeixinAuthed() ? "on" : "off").submit("withdraw_auth_click");
            // Both the auth check and real-name verification are needed before the row is treated
            // as authorized.
            if (this.isWeixinAuthed() && this.isRealNameVerified()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.ss_hint);
                builder.setMessage(R.string.unbind_withdraw_weixin);
                builder.show();
            } else {
                Map<String, String> extras = new HashMap<>();
                extras.put("source", "withdraw_auth");
                extras.put("enter_from", "account_management");
                this.mWalletAuthorizeManager.startWechatAuth(this, this, this, extras);
                // The flag is set after the flow starts; onCallWxAuth then launches
                // AuthorizeActivity with 1001, and onActivityResult clears the flag.
                this.awaitingWechatAuth = true;
            }
        }
    }

    /**
     * When Alipay is authorized and verified, confirming starts phone verification with request
     * code 1000, and a RESULT_OK there runs walletUnbindPresenter.unBind. Otherwise it starts the
     * Alipay authorization with this activity as callback, so the outcome arrives in
     * onAuthorizeResult.
     */
    @OnClick({R.id.ali_withdraw})
    public void aliWithDraw() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16112, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16112, new Class[0], Void.TYPE);
        } else {
            this.accountType = "alipay";
            this.source = "withdraw_auth";
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "account_management").putModule("withdraw_auth").putAccountType("alipay").put("auth_status", this.isAliPayAuthed() ? "on" : "off").submit("withdraw_auth_click");
            if (this.isAliPayAuthed() && this.isRealNameVerified()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.ss_hint);
                builder.setMessage(R.string.unbind_ali);
                builder.setPositiveButton(R.string.ss_confirm, new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 16167, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 16167, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                        } else {
                            V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "account").putModule("toast").submit("unbind_alipay");
                            Map<String, String> extras = new HashMap<>();
                            extras.put("enter_from", PhoneValidateType.UNBIND_ALI_PAY.type);
                            // The verification result returns to onActivityResult with request
                            // code 1000.
                            mobileManager.startVerifyMobile(AccountActivity.this, 1000, extras);
                        }
                    }
                });
                builder.setNegativeButton(R.string.cancel, null);
                builder.setCancelable(true);
                builder.show();
            } else {
                Map<String, String> extras = new HashMap<>();
                extras.put("source", "withdraw_auth");
                extras.put("enter_from", "account_management");
                this.mWalletAuthorizeManager.startAlipayAuth(this, this, extras);
            }
        }
    }

    /**
     * Bank card row: an authorized card gets a confirm dialog. Its yes button starts phone
     * verification with request code 1001, after which onActivityResult runs the bank card unbind
     * through startAliPayUnbind. Both buttons report unbind_popup_click with yes or no. An
     * unauthorized card starts the bank authorization flow instead.
     */
    @OnClick({R.id.bankcard_withdraw})
    public void bankCardWithDraw() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16113, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16113, new Class[0], Void.TYPE);
        } else {
            this.accountType = "bankcard";
            this.source = "withdraw_auth";
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "account_management").putModule("withdraw_auth").putAccountType("bankcard").put("auth_status", this.isBankCardAuthed() ? "on" : "off").submit("withdraw_auth_click");
            if (this.isBankCardAuthed()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.ss_hint);
                builder.setMessage(R.string.unbind_bank_card);
                builder.setPositiveButton(R.string.ss_confirm, new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 16168, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 16168, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                        } else {
                            V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "account_management").putModule("popup").put("account_type", "bankcard").put("status", "yes").submit("unbind_popup_click");
                            Map<String, String> extras = new HashMap<>();
                            extras.put("enter_from", PhoneValidateType.UNBIND_BANK_CARD.type);
                            // Returns with 1001; if a Weixin authorization is still pending at
                            // that time, onActivityResult routes this result to the Weixin branch
                            // instead.
                            mobileManager.startVerifyMobile(AccountActivity.this, 1001, extras);
                        }
                    }
                });
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 16169, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 16169, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                        } else {
                            V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "account_management").putModule("popup").put("account_type", "bankcard").put("status", "no").submit("unbind_popup_click");
                            dialog.dismiss();
                        }
                    }
                });
                builder.setCancelable(true);
                builder.show();
                V3Utils.newEvent(V3Utils.TYPE.SHOW, "video", "account_management").putModule("popup").put("account_type", "bankcard").submit("unbind_popoup_show");
            } else {
                Map<String, String> extras = new HashMap<>();
                extras.put("source", "withdraw_auth");
                extras.put("enter_from", "account_management");
                this.mWalletAuthorizeManager.startBankAuth(this, this, "account_management", extras);
            }
        }
    }

    /**
     * Also bound to the title bar's left button; it finishes directly without calling super.
     */
    @Override
    @OnClick({R.id.title_leftbtn})
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16114, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16114, new Class[0], Void.TYPE);
        } else {
            this.finish();
        }
    }

    /**
     * Builds the confirm dialog for a bound row. Cancel only reports a no click; confirm goes to
     * an UnbindDialogListener holding the same index.
     */
    private void showUnbindDialog(int index) {
        if (PatchProxy.isSupport(new Object[]{index}, this, changeQuickRedirect, false, 16115, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{index}, this, changeQuickRedirect, false, 16115, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            final PlatformItem platform = this.platforms[index];
            AlertDialog.Builder builder = ThemeConfig.getThemedAlertDlgBuilder(this);
            builder.setTitle(R.string.ss_hint);
            // The phone row asks to change its binding and the others ask to unbind, each
            // formatted with the platform's mVerbose string resource.
            builder.setMessage(this.getString(platform == PlatformItem.MOBILE ? R.string.ss_confirm_change_bind : R.string.ss_confirm_unbind, new Object[]{this.getString(platform.mVerbose)}));
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(DialogInterface dialog, int which) {
                    if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 16170, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 16170, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                    } else {
                        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "account_management").putModule("popup").putAccountType(AccountActivity.this.toAccountType(platform)).put("status", "no").submit("unbind_popup_click");
                    }
                }
            });
            builder.setPositiveButton(R.string.ss_confirm, new UnbindDialogListener(index));
            builder.setCancelable(true);
            builder.show();
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "account_management").putModule("popup").putAccountType(this.toAccountType(platform)).submit("unbind_popup_show");
        }
    }

    /**
     * Receives the index of the unbound platform and updates only that row locally, clearing the
     * shared mLogin flag without waiting for an account refresh. An index of -1, or one beyond the
     * platform list, is ignored. For the phone row it hides the password entry; every other row
     * reports account_unbind_success.
     */
    public void onQueryResult(Integer index) {
        if (PatchProxy.isSupport(new Object[]{index}, this, changeQuickRedirect, false, 16116, new Class[]{Integer.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{index}, this, changeQuickRedirect, false, 16116, new Class[]{Integer.class}, Void.TYPE);
        } else if (index != -1 && index.intValue() < this.platforms.length) {
            TextView tv = this.mPlatformViews[index.intValue()];
            tv.setSelected(true);
            tv.setText(R.string.account_bind);
            this.platforms[index.intValue()].mLogin = false;
            if (this.platforms[index.intValue()] == PlatformItem.MOBILE) {
                this.mChangePassword.setVisibility(View.GONE);
            } else {
                V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "account_management").putAccountType(this.toAccountType(this.platforms[index.intValue()])).submit("account_unbind_success");
            }

            // Auth tags are redrawn because the Weixin, Alipay and bank card checks depend on
            // bindings that may have just changed.
            this.refreshAuthTags();
        }
    }

    /**
     * Failures from the platform unbind presenter go to the shared API error handler, and the row
     * keeps its bound state.
     */
    public void onQueryError(Exception e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 16117, new Class[]{Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, 16117, new Class[]{Exception.class}, Void.TYPE);
        } else {
            ApiErrorHandler.handleException(this, e);
        }
    }

    /**
     * Any account change, whatever the platform argument, redraws all rows and tags from current
     * state.
     */
    public void onAccountRefresh(boolean login, int platform) {
        if (PatchProxy.isSupport(new Object[]{login ? (byte) 1 : (byte) 0, platform}, this, changeQuickRedirect, false, 16118, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{login ? (byte) 1 : (byte) 0, platform}, this, changeQuickRedirect, false, 16118, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            this.refreshPlatformBindings();
            this.refreshAuthTags();
        }
    }

    /**
     * Only the domestic build has withdraw tags; in the international build this does nothing, and
     * the share tags are redrawn separately.
     */
    private void refreshAuthTags() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16119, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16119, new Class[0], Void.TYPE);
        } else {
            if (!AppConfig2.IS_I18N) {
                this.refreshWxAuthTag();
                this.refreshAliAuthTag();
                this.refreshBankCardAuthTag();
            }

        }
    }

    /**
     * Dispatches on request code, and the order of branches matters. 10005 handles platform and
     * phone binds. 1001 goes to the Weixin authorization while awaitingWechatAuth is set, and
     * otherwise to the bank card unbind. 1000 runs the Alipay unbind, and 1002 redraws tags after
     * a bank card result. Only codes not listed reach super.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 16120, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 16120, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
        } else if (requestCode == 10005) {
            // RESULT_OK (-1) reports the bind success event using the type saved at click time.
            if (resultCode == -1) {
                V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "account_management").putAccountType(this.pendingAccountType).submit("account_bind_success");
            }

            // Both RESULT_CANCELED (0) and RESULT_OK may carry the repeat_bind_error extra;
            // onResume shows the matching dialog.
            if (resultCode == 0 || resultCode == -1) {
                if (data != null) {
                    this.repeatBindError = data.getBooleanExtra("repeat_bind_error", false);
                    // The Weibo sync runs for a Weibo bind whenever the extra is false, whether
                    // the result was OK or cancelled.
                    if (!this.repeatBindError && this.pendingPlatform == PlatformItem.WEIBO) {
                        this.weiboSyncHelper.syncWeibo();
                    }
                }

            }
        } else if (1001 == requestCode && this.awaitingWechatAuth) {
            // 1001 is shared by the wechat authorization and the bank card phone verification
            if (resultCode == -1) {
                // On success, control goes back to the wallet manager so it can continue the
                // authorization.
                this.mWalletAuthorizeManager.doNext(1);
            } else {
                if (data != null) {
                    // A failed Weixin result may also carry repeat_bind_error, shown on the next
                    // onResume.
                    this.repeatBindError = data.getBooleanExtra("repeat_bind_error", false);
                }

                this.mWalletAuthorizeManager.authFail(false);
            }

            // Cleared in both outcomes, so a later 1001 result reaches the bank card branch.
            this.awaitingWechatAuth = false;
        } else if (requestCode == 1000) {
            if (resultCode == -1) {
                // Phone verification for the Alipay unbind succeeded; the presenter reports
                // through the AliPayUnbindView callbacks.
                this.walletUnbindPresenter.unBind();
            }

        } else if (requestCode == 1001) {
            if (resultCode == -1) {
                // Phone verification for the bank card unbind succeeded.
                this.startAliPayUnbind();
            }

        } else if (requestCode == 1002) {
            // Tags redraw only when the card now counts as authorized.
            if (resultCode == -1 && this.isBankCardAuthed()) {
                this.refreshAuthTags();
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Creates, attaches and starts a new BankCardUnbindPresenter on each call; results arrive at
     * onUnBindBankCardSuccess or onUnBindBankCardFailed, and onDestroy detaches the latest one.
     */
    private void startAliPayUnbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16121, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16121, new Class[0], Void.TYPE);
        } else {
            this.aliPayUnbindPresenter = new BankCardUnbindPresenter(new BankCardUnbindApi());
            this.aliPayUnbindPresenter.attachView(this);
            this.aliPayUnbindPresenter.unBind();
        }
    }

    /**
     * These identity callbacks from CertificateView only log; nothing on screen changes.
     */
    public void onIdentifySuccess(boolean isAuth) {
        if (PatchProxy.isSupport(new Object[]{isAuth ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 16122, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{isAuth ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 16122, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            Log.d("AccountActivity", "onIdentifySuccess");
        }
    }

    public void onIdentifyFailed(Exception e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 16123, new Class[]{Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, 16123, new Class[]{Exception.class}, Void.TYPE);
        } else {
            Log.d("AccountActivity", "onIdentifyFail");
        }
    }

    public void onUnBindAliPayFailed(Exception e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 16124, new Class[]{Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, 16124, new Class[]{Exception.class}, Void.TYPE);
        } else {
            ApiErrorHandler.handleException(this, e);
        }
    }

    /**
     * The toast and analytics event run even after the view is gone; only the tag redraw checks
     * isViewValid.
     */
    public void onUnBindAliPaySuccess() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16125, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16125, new Class[0], Void.TYPE);
        } else {
            ToastHelper.displayToast(this, R.string.unbind_ali_sucess);
            MobClickCombinerHs.onEvent(this, "cancel_mandate", "alipay", ((AppComponent) AppGraphHolder.graph()).userManager().getCurUserId(), 0L);
            if (this.isViewValid()) {
                this.refreshAuthTags();
            }

        }
    }

    /**
     * These share the single mStatusView with the other unbind flows, so whichever hide call runs
     * first clears the overlay.
     */
    public void showAliPayUnBinding() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16126, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16126, new Class[0], Void.TYPE);
        } else if (this.isViewValid()) {
            this.mStatusView.showLoading();
        }
    }

    public void hideAliPayUnBinding() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16127, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16127, new Class[0], Void.TYPE);
        } else if (this.isViewValid()) {
            this.mStatusView.reset();
        }
    }

    /**
     * Bank card callbacks do nothing once the view is no longer valid.
     */
    public void onUnBindBankCardFailed(Exception e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 16128, new Class[]{Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, 16128, new Class[]{Exception.class}, Void.TYPE);
        } else if (this.isViewValid()) {
            ApiErrorHandler.handleException(this, e);
        }
    }

    public void onUnBindBankCardSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16129, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16129, new Class[0], Void.TYPE);
        } else if (this.isViewValid()) {
            ToastHelper.displayToast(this, R.string.unbind_bank_card_sucess);
            this.refreshAuthTags();
        }
    }

    public void showBankCardUnBinding() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16130, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16130, new Class[0], Void.TYPE);
        } else if (this.isViewValid()) {
            this.mStatusView.showLoading();
        }
    }

    public void hideBankCardUnBinding() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16131, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16131, new Class[0], Void.TYPE);
        } else if (this.isViewValid()) {
            this.mStatusView.reset();
        }
    }

    /**
     * Event parameters for EventParamsProvider: page and enter-from are fixed, while source and
     * account type follow the last click and stay null until one happens.
     */
    public String getEventPage() {
        return "account_management";
    }

    public String getEnterFrom() {
        return "setting";
    }

    public String getSource() {
        return this.source;
    }

    public String getAccountType() {
        return this.accountType;
    }

    /**
     * Unbinds only a platform still marked bound. The phone uses the mobile manager's unbind URL,
     * and the other platforms use the SpipeHolder logout URL for their name. The index passed
     * along is what onQueryResult later treats as the unbound row.
     */
    private void unbindPlatform(int index) {
        if (PatchProxy.isSupport(new Object[]{index}, this, changeQuickRedirect, false, 16132, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{index}, this, changeQuickRedirect, false, 16132, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            PlatformItem p = this.platforms[index];
            if (p.mLogin) {
                String url = PlatformItem.MOBILE == p ? this.mobileManager.getUnbindPhoneUrl() : SpipeHolder.getLogoutUrl(p.mName);
                this.platformUnbindPresenter.execute(url, index);
            }
        }
    }

    /**
     * Reads the flag from the myprofile preferences; a missing key counts as true, so the red
     * point shows until something stores false.
     */
    public boolean getIsNeedRpToBindPhone() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16133, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16133, new Class[0], Boolean.TYPE);
        } else {
            SharedPreferences sp = LiveApplication.getInst().getSharedPreferences("myprofile", MODE_PRIVATE);
            Log.d("LogLogLog", "thress getSpRpBindPhoneThisPage " + sp.getBoolean("isNeedRp_bindPhone_third", true));
            return sp.getBoolean("isNeedRp_bindPhone_third", true);
        }
    }

    /**
     * onPlatformClick stores false here once the phone bind flow opens, which keeps the red point
     * off on later visits.
     */
    public void setIsNeedRpToBindPhone(boolean isNeedRpToBindPhone) {
        if (PatchProxy.isSupport(new Object[]{isNeedRpToBindPhone ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 16134, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{isNeedRpToBindPhone ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 16134, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            SharedPreferences sp = LiveApplication.getInst().getSharedPreferences("myprofile", MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("isNeedRp_bindPhone_third", isNeedRpToBindPhone);
            SharedPrefsEditorCompat.apply(editor);
        }
    }

    /**
     * Result of a wallet authorization. Success shows a toast and redraws the tags. A failure
     * whose exception is an ApiServerException with error code 20401 shows the failed-bind dialog
     * with the server's alert. Other failures show a toast only when the result asks for one.
     */
    public void onAuthorizeResult(AuthorizeResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 16135, new Class[]{AuthorizeResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 16135, new Class[]{AuthorizeResult.class}, Void.TYPE);
        } else if (this.isViewValid()) {
            if (result.getResult()) {
                ToastHelper.displayToast(this, R.string.authorize_success);
            } else if (!result.getResult() && result.getException() != null && result.getException() instanceof ApiServerException && ((ApiServerException) result.getException()).getErrorCode() == 20401) {
                SpipeHolder.showFailBindAccountDlg(this, false, false, ((ApiServerException) result.getException()).getAlert(), this);
            } else if (result.isShouldShowToast()) {
                ToastHelper.displayToast(this, R.string.authorize_fail);
            }

            if (result.getResult()) {
                this.refreshAuthTags();
            }

        }
    }

    /**
     * Called back by the wallet manager to run the Weixin login step; request code 1001, together
     * with awaitingWechatAuth, routes its result to doNext or authFail.
     */
    public void onCallWxAuth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16136, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16136, new Class[0], Void.TYPE);
        } else if (this.isViewValid()) {
            Intent intent = new Intent(this, AuthorizeActivity.class);
            intent.putExtra("platform", PlatformItem.WEIXIN.mName);
            this.startActivityForResult(intent, 1001);
        }
    }

    /**
     * Wraps the withdraw list unbind: shown on confirm and hidden by the result callback.
     */
    public void showWithdrawAccountUnBindingLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16137, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16137, new Class[0], Void.TYPE);
        } else if (this.isViewValid()) {
            this.mStatusView.showLoading();
        }
    }

    public void hideWithdrawAccountUnBindingLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16138, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16138, new Class[0], Void.TYPE);
        } else if (this.isViewValid()) {
            this.mStatusView.reset();
        }
    }

    /**
     * Runs after a wallet sync started with this activity as listener and decides which withdraw
     * rows show from the draw-money control data. The Alipay and Weixin rows need a nonzero allow
     * value and a user who is not high risk; the bank card row checks only its allow value.
     * Example: allowAlipay 1 with high risk true hides Alipay, while allowBankCard 1 still shows
     * the bank card row. Missing wallet info or control data leaves all rows as they were.
     */
    public void onSyncFinish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16139, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16139, new Class[0], Void.TYPE);
        } else if (((AppComponent) AppGraphHolder.graph()).wallet() != null) {
            WalletInfo walletInfo = ((AppComponent) AppGraphHolder.graph()).wallet().getWalletInfo();
            if (walletInfo != null && walletInfo.getmDrawMoneyControlStruct() != null) {
                boolean isHighRiskUser = walletInfo.getmDrawMoneyControlStruct().isHighRiskUser();
                if (walletInfo.getmDrawMoneyControlStruct().getAllowAlipay() != 0 && !isHighRiskUser) {
                    this.mAlipayDivider.setVisibility(View.VISIBLE);
                    this.mAliWithdraw.setVisibility(View.VISIBLE);
                    V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "account_management").putModule("withdraw_auth").putAccountType("alipay").put("auth_status", this.isAliPayAuthed() ? "on" : "off").submit("withdraw_auth_show");
                } else {
                    this.mAliWithdraw.setVisibility(View.GONE);
                    this.mAlipayDivider.setVisibility(View.GONE);
                }

                if (walletInfo.getmDrawMoneyControlStruct().getAllowWxPay() != 0 && !isHighRiskUser) {
                    this.mWeixinWithdraw.setVisibility(View.VISIBLE);
                    this.mWeixinDivider.setVisibility(View.VISIBLE);
                    // The Weixin show event goes through reportWeixinWithdrawShow, which waits for
                    // the auth check so the reported status is known.
                    this.reportWeixinWithdrawShow();
                } else {
                    this.mWeixinWithdraw.setVisibility(View.GONE);
                    this.mWeixinDivider.setVisibility(View.GONE);
                }

                // No high-risk test here: a nonzero allowBankCard always shows the row.
                if (walletInfo.getmDrawMoneyControlStruct().getAllowBankCard() == 0) {
                    this.mBankCardWIthDrawContainer.setVisibility(View.GONE);
                } else {
                    this.mBankCardWIthDrawContainer.setVisibility(View.VISIBLE);
                    V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "account_management").putModule("withdraw_auth").putAccountType("bankcard").put("auth_status", this.isBankCardAuthed() ? "on" : "off").submit("withdraw_auth_show");
                }

            }
        }
    }

    // Reports the weixin withdraw entry once, after the auth check finished and while the entry is visible.
    private void reportWeixinWithdrawShow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16140, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16140, new Class[0], Void.TYPE);
        } else {
            if (!this.withdrawReported && this.weixinAuthChecked) {
                // Only a visible Weixin row is reported, so if the check answers before the sync,
                // the report is left to onSyncFinish, and the reverse holds too.
                if (this.mWeixinWithdraw.getVisibility() == View.VISIBLE) {
                    V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "account_management").putModule("withdraw_auth").putAccountType("weixin").put("auth_status", this.isWeixinAuthed() ? "on" : "off").submit("withdraw_auth_show");
                    this.withdrawReported = true;
                }

            }
        }
    }

    /**
     * Maps a platform to its event account type; the phone entry and any other value fall through
     * to an empty string. Example: QZONE gives qq.
     */
    private String toAccountType(PlatformItem p) {
        return p == PlatformItem.WEIBO ? "weibo" : (p == PlatformItem.QZONE ? "qq" : (p == PlatformItem.WEIXIN ? "weixin" : (p == PlatformItem.TOUTIAO ? "news_article" : "")));
    }

    /**
     * Rebuilds the list only when wallet info has a non-empty account list; an empty or missing
     * list leaves the previous adapter and snapshot in place.
     */
    private void loadWithdrawAccounts() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16141, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16141, new Class[0], Void.TYPE);
        } else {
            WalletInfo info = ((AppComponent) AppGraphHolder.graph()).wallet().getWalletInfo();
            if (info != null && info.getWithdrawAccountStructs() != null && !info.getWithdrawAccountStructs().isEmpty()) {
                // The snapshot and the adapter receive the same list, so click positions line up
                // with withdrawAccounts.
                this.withdrawAccounts = info.getWithdrawAccountStructs();
                this.mWithdrawAccounts.setAdapter(new WithdrawAccountAdapter(info.getWithdrawAccountStructs(), this));
                this.mWithdrawAccounts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (PatchProxy.isSupport(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 16171, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 16171, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
                        } else {
                            onWithdrawAccountClick(position);
                        }
                    }
                });
            }
        }
    }

    /**
     * Acts on the account's authentication state: 1 offers an unbind dialog, 0 opens the account's
     * URL if it has one, and 2 shows an information dialog. Any other value only reports the
     * click. A missing list or an out-of-range position is ignored.
     */
    private void onWithdrawAccountClick(final int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, 16142, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, 16142, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (this.withdrawAccounts != null && position < this.withdrawAccounts.size()) {
            this.reportWithdrawAccountClick(this.withdrawAccounts.get(position));
            if (this.withdrawAccounts.get(position).accountAuthenState == 1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.ss_hint);
                builder.setMessage(R.string.unbind_withdraw_account);
                builder.setPositiveButton(R.string.confirm_unbind, new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 16160, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 16160, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                        } else {
                            AccountActivity.this.showWithdrawAccountUnBindingLoading();
                            // The presenter is reused across confirmations and reattached to the
                            // callback each time.
                            if (AccountActivity.this.withdrawUnbindPresenter == null) {
                                AccountActivity.this.withdrawUnbindPresenter = new WithdrawAccountUnbindPresenter();
                            }

                            AccountActivity.this.withdrawUnbindPresenter.attachView(withdrawUnbindCallback);
                            // The list is read again at confirm time, so the account name comes
                            // from whichever snapshot is current then.
                            AccountActivity.this.withdrawUnbindPresenter.execute(AccountActivity.this.withdrawAccounts.get(position).accountName);
                        }
                    }
                });
                builder.setNegativeButton(R.string.cancel_unbind, null);
                builder.setCancelable(true);
                DialogUtils.cancelDialogOneLineTitle(builder.show());
            } else if (this.withdrawAccounts.get(position).accountAuthenState == 0) {
                // An empty URL means the click does nothing beyond the report.
                if (!TextUtils.isEmpty(this.withdrawAccounts.get(position).mUrl)) {
                    UrlLoader.loadUrlByActivityWithSslocal(this, this.withdrawAccounts.get(position).mUrl);
                }
            } else if (this.withdrawAccounts.get(position).accountAuthenState == 2) {
                (new AlertDialog.Builder(this)).setMessage(this.getResources().getString(R.string.withdraw_verfiy_tip_text)).setCancelable(true).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 16161, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 16161, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).show();
            }

        }
    }

    /**
     * Reports the action by state: 1 reports unbind and every other state reports bind, with the
     * account name sent as account_type.
     */
    private void reportWithdrawAccountClick(WithdrawAccountStruct w) {
        if (PatchProxy.isSupport(new Object[]{w}, this, changeQuickRedirect, false, 16143, new Class[]{WithdrawAccountStruct.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{w}, this, changeQuickRedirect, false, 16143, new Class[]{WithdrawAccountStruct.class}, Void.TYPE);
        } else {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "account_management").put("event_module", "account_binding").put("account_type", w.accountName).put("action_type", w.accountAuthenState == 1 ? "unbind" : "bind").submit("account_bind_click");
        }
    }

    /**
     * Confirm handler that keeps the row index of the dialog that created it. Phone rows go to the
     * change-mobile flow with request code 10006 instead of unbinding; other rows start the unbind
     * and report a yes click.
     */
    class UnbindDialogListener implements DialogInterface.OnClickListener {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Index into platforms, fixed when the dialog is built.
         */
        final int position;

        public UnbindDialogListener(int position) {
            this.position = position;
        }

        public void onClick(DialogInterface dialog, int which) {
            if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 16172, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 16172, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
            } else {
                // The dialog is dismissed first, before a new activity or unbind request starts.
                dialog.dismiss();
                if (AccountActivity.this.platforms[this.position] == PlatformItem.MOBILE) {
                    mobileManager.startChangeMobile(AccountActivity.this, 10006);
                } else {
                    AccountActivity.this.unbindPlatform(this.position);
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "account_management").putModule("popup").putAccountType(AccountActivity.this.toAccountType(AccountActivity.this.platforms[this.position])).put("status", "yes").submit("unbind_popup_click");
                }

            }
        }
    }
}
