/*
 * Shows the user's wallet: ticket counts per source, the money balance, an invite banner and, when
 * AppConfig2.IS_I18N is set, a list of withdraw accounts. onCreateView binds the views and creates
 * a WalletPresenter, which drives the page through the IWalletView callbacks; a second path, the
 * app graph's wallet().sync(this), ends in onSyncFinish, and both paths feed showWalletInfo.
 * Clicks on cells, the FAQ, the intro icon, the share button, the invite banner and list rows open
 * URLs, toasts or dialogs. Flags such as walletSyncPending and repeatBindError are raised while
 * the user leaves the page and are consumed and cleared in onResume. Most methods open with a
 * PatchProxy check that hands the call to a registered redirect and skips the local body.
 */
package com.ss.android.ugc.live.wallet.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.ies.api.exceptions.server.ApiServerException;
import com.bytedance.ies.uikit.base.AbsFragment;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.uikit.recyclerview.DividerItemDecoration;
import com.bytedance.ies.uikit.recyclerview.LoadingStatusView;
import com.bytedance.ies.uikit.toast.ToastUtils;
import com.bytedance.ugc.wallet.data.model.WalletModel;
import com.bytedance.ugc.wallet.mvp.presenter.WalletPresenter;
import com.bytedance.ugc.wallet.mvp.view.IWalletView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.lib.MobClickCombinerHs;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.newmedia.AdsAppUtils;
import com.ss.android.sdk.activity.AuthorizeActivity;
import com.ss.android.sdk.app.SpipeHolder;
import com.ss.android.sdk.platform.ThirdPlatform;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.AppComponent;
import com.ss.android.ugc.live.app.AppContextHolder;
import com.ss.android.ugc.live.app.AppSettings;
import com.ss.android.ugc.live.core.AppGraphHolder;
import com.ss.android.ugc.live.core.api.ApiErrorHandler;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.live.core.depend.wallet.WalletAuthDepend;
import com.ss.android.ugc.live.core.depend.wallet.WalletDepend;
import com.ss.android.ugc.live.core.model.wallet.WalletInfo;
import com.ss.android.ugc.live.core.model.wallet.WalletInviteGuide;
import com.ss.android.ugc.live.core.model.wallet.WithdrawAccountStruct;
import com.ss.android.ugc.live.core.utils.V3Utils;
import com.ss.android.ugc.live.medialib.dialog.ProgressDialogUtils;
import com.ss.android.ugc.live.splash.SchemeHelper;
import com.ss.android.ugc.live.utils.DialogUtils;
import com.ss.android.ugc.live.wallet.auth.ThirdAuthorizeHandler;
import com.ss.android.ugc.live.wallet.share.ShareImgDialog;
import com.ss.android.ugc.live.wallet.ui.adapter.WithdrawAccountAdapter;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * Acts as the presenter's view, the wallet sync and authorization callback, the click listener for
 * its own views and the row click listener of the withdraw account list.
 */
public class MyWalletFragment extends AbsFragment
        implements View.OnClickListener, IWalletView, WalletAuthDepend.Callback, WalletDepend.Callback, WithdrawAccountAdapter.OnItemClickListener {
    /**
     * Shared by every guarded method of this class; while it stays null, each PatchProxy check
     * fails and the local body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String logTag = MyWalletFragment.class.getSimpleName();
    /**
     * Created on the first showLoading call and reused afterwards, so one dialog instance serves
     * every check that the presenter starts.
     */
    private ProgressDialog loadingDialog;
    /**
     * Assigned in setupViews during onCreateView; onResume and onDestroy dereference it, so they
     * rely on the view having been created first.
     */
    private WalletPresenter walletPresenter;

    /**
     * These view fields are package-private so the generated binder can assign them; they are null
     * outside the bind/unbind window.
     */
    @Bind(R.id.status_view)
    LoadingStatusView mStatusView;
    @Bind(R.id.normal_view)
    LinearLayout mNormalView;
    @Bind(R.id.today_ticket_intro)
    ImageView mIntroIv;
    @Bind(R.id.faq)
    TextView mFaqTv;
    @Bind(R.id.tv_day_firenums)
    TextView mDayFireNums;
    @Bind(R.id.tv_video_firenums)
    TextView mVideoFireNums;
    @Bind(R.id.tv_live_firenums)
    TextView mLiveFireNums;
    @Bind(R.id.tv_other_firenums)
    TextView mOtherFireNums;
    @Bind(R.id.tv_current_money)
    TextView mCurrentMoney;
    @Bind(R.id.ll_video_firenums)
    LinearLayout mCellVideoFireNums;
    @Bind(R.id.ll_live_firenums)
    LinearLayout mCellLiveFireNums;
    @Bind(R.id.ll_other_firenums)
    LinearLayout mCellOtherFireNums;
    @Bind(R.id.tv_video_firenums_share)
    TextView tvVideoFiewnumsShare;
    @Bind(R.id.wallet_invite_tips_ly)
    RelativeLayout mInviteGuideLy;
    @Bind(R.id.wallet_invite_tips)
    TextView mInviteTips;
    @Bind(R.id.wallet_invite_button_name)
    TextView mInviteButton;
    @Bind(R.id.i18n_withdraw_listview)
    RecyclerView mRecycleView;
    /**
     * Taken from the inflated view in onCreateView and used for resources, toasts and the list
     * setup from then on.
     */
    private Context context;
    public static final String PAGE = "wallet";
    /**
     * Page and module names sent only by publishResult's analytics event.
     */
    private String eventPage = "wallet";
    private String eventModule = "withdraw_money";
    /**
     * Toast texts copied from each WalletInfo in showWalletInfo; while they are still null, clicks
     * on the matching cells show nothing.
     */
    private String videoToastRatio;
    private String liveToastRatio;
    private String otherToastRatio;
    /**
     * Set after a withdraw URL is opened from the account list, so that on return onResume asks
     * the presenter for fresh wallet data once.
     */
    private boolean walletSyncPending = false;
    private ThirdAuthorizeHandler authorizeCallback;
    private boolean pendingFlag = false;
    /**
     * When true, onResume shows a single success toast and clears it.
     */
    private boolean powerShareSuccessPending;
    /**
     * Filled from the authorization screen's result in onActivityResult and shown as a dialog in
     * the next onResume, then reset.
     */
    private boolean repeatBindError;
    /**
     * Created the first time a non-empty account list arrives; later updates reuse it through
     * setData.
     */
    private WithdrawAccountAdapter withdrawAccountAdapter;

    /**
     * Factory that returns a plain new instance unless a redirect supplies one; the fragment takes
     * no arguments.
     */
    public static MyWalletFragment newInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 19229, new Class[0], MyWalletFragment.class) ? (MyWalletFragment) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 19229, new Class[0], MyWalletFragment.class) : new MyWalletFragment();
    }

    @Override
    public void onResume() {
        // When a redirect is registered for this method, the whole lifecycle body below is
        // skipped, including the super call.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19230, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19230, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // The dialog is deferred to onResume because the flag is set in onActivityResult, before
        // the fragment is resumed again; clearing it right after keeps it from showing twice.
        if (this.repeatBindError) {
            SpipeHolder.showFailBindAccountDlg(getActivity(), true, true);
        }
        this.repeatBindError = false;
        // Starts the shared wallet sync only when the presenter has no load in flight; that sync
        // reports back through onSyncFinish.
        if (!this.walletPresenter.isLoading()) {
            ((AppComponent) AppGraphHolder.graph()).wallet().sync(this);
        }
        // Runs after the shared sync check, so returning from a withdraw page can start both the
        // shared sync and a presenter sync in the same resume.
        if (this.walletSyncPending) {
            this.walletPresenter.syncWallet();
            this.walletSyncPending = false;
        }
        // The toast needs an attached activity; if there is none the flag stays set and is tried
        // again on the next resume.
        if ((this.powerShareSuccessPending) && (getActivity() != null)) {
            ToastUtils.displayToast(getActivity(), R.string.power_share_success);
            this.powerShareSuccessPending = false;
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19231, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19231, new Class[0], Void.TYPE);
            return;
        }
        // Detaching first stops the presenter from calling back into a fragment that is being
        // destroyed.
        this.walletPresenter.detachView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 19232, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 19232, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_wallet, container, false);
        this.context = view.getContext();
        // Binding has to precede setupViews, which uses the bound fields right away.
        ButterKnife.bind(this, view);
        setupViews(view);
        return view;
    }

    private void setupViews(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 19233, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 19233, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The error view is inflated without a parent and handed to the status view; tapping it
        // retries the presenter sync.
        View loadingErrorView = LayoutInflater.from(this.context).inflate(R.layout.layout_diamond_loading_error, null);
        loadingErrorView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 19269, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 19269, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                MyWalletFragment.this.walletPresenter.syncWallet();
            }
        });
        // The status view switches between a progress bar of the configured size and this error
        // view while wallet data loads.
        this.mStatusView.setBuilder(LoadingStatusView.Builder.createDefaultBuilder(this.context).setErrorView(loadingErrorView).setUseProgressBar(getResources().getDimensionPixelSize(R.dimen.default_list_progressbar_size)));
        this.mFaqTv.setOnClickListener(this);
        this.mIntroIv.setOnClickListener(this);
        this.mCellLiveFireNums.setOnClickListener(this);
        // In the international build the live cell is hidden, though it keeps its click listener.
        if (AppConfig2.IS_I18N) {
            this.mCellLiveFireNums.setVisibility(View.GONE);
        }
        this.mCellOtherFireNums.setOnClickListener(this);
        this.mCellVideoFireNums.setOnClickListener(this);
        this.tvVideoFiewnumsShare.setOnClickListener(this);
        // The presenter is attached before syncWallet so its loading and result callbacks reach
        // this fragment; this first sync also puts the page into the loading state.
        this.walletPresenter = new WalletPresenter(new WalletModel());
        this.walletPresenter.attachView(this);
        this.walletPresenter.syncWallet();
        MobClickCombinerHs.onEvent(this.context, "my_wallet", "enter");
        // The settings lookup still runs here, but the branch has no body.
        if (((AppComponent) AppGraphHolder.graph()).liveSettings().isShowExchangeScore()) {
        }
        // The account list is visible only in the international build; it is filled later in
        // showWalletInfo once accounts arrive.
        if (AppConfig2.IS_I18N) {
            this.mRecycleView.setVisibility(View.VISIBLE);
        } else {
            this.mRecycleView.setVisibility(View.GONE);
        }
    }

    public void showAboutDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19238, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19238, new Class[0], Void.TYPE);
            return;
        }
        // Opens a fixed FAQ address through the in-app loader.
        AdsAppUtils.loadUrlByActivityWithSslocal(getActivity(), "https://app.example/in_app/i18n/faq/");
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 19239, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 19239, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // One handler serves every view that setupViews registered with this fragment; unknown ids
        // do nothing.
        switch (v.getId()) {
            case R.id.faq:
                showAboutDialog();
                break;
            case R.id.today_ticket_intro:
                // The tag is the intro URL that showWalletInfo stores once the item ticket, item
                // money and intro URL are all present; without it the click is ignored.
                String qaUrl = (String) v.getTag();
                if (!StringUtils.isEmpty(qaUrl)) {
                    AdsAppUtils.loadUrlByActivityWithSslocal(getActivity(), qaUrl);
                }
                break;
            // Each fire count cell toasts the ratio text from the latest wallet info.
            case R.id.ll_video_firenums:
                if (this.videoToastRatio != null) {
                    ToastUtils.displayToast(this.context, this.videoToastRatio);
                }
                break;
            case R.id.ll_live_firenums:
                if (this.liveToastRatio != null) {
                    ToastUtils.displayToast(this.context, this.liveToastRatio);
                }
                break;
            case R.id.ll_other_firenums:
                if (this.otherToastRatio != null) {
                    ToastUtils.displayToast(this.context, this.otherToastRatio);
                }
                break;
            // Last case, so it needs no break; it opens the share dialog and logs the share event.
            case R.id.tv_video_firenums_share:
                tryGetPowerShareImgUrl();
                MobClickCombinerHs.onEventV3("showoff_fireshare", null);
        }
    }

    private void handleAccountClick(int position) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 19240, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 19240, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Reads the account list from the app graph's shared wallet info rather than from the
        // presenter; position indexes that list directly, so it must match the row order given to
        // the adapter.
        WalletInfo info = ((AppComponent) AppGraphHolder.graph()).wallet().getWalletInfo();
        if (info != null) {
            List<WithdrawAccountStruct> accounts = info.getWithdrawAccountStructs();
            if ((accounts != null) && (!accounts.isEmpty())) {
                // Account states: 1 opens the withdraw URL when the account is available and
                // otherwise shows its unavailable tip, 0 opens the URL (the authorization page),
                // and 2 shows a verification notice; any other value only gets reported.
                if (((WithdrawAccountStruct) accounts.get(position)).accountAuthenState == 1) {
                    if (((WithdrawAccountStruct) accounts.get(position)).mAvailable) {
                        if (!TextUtils.isEmpty(((WithdrawAccountStruct) accounts.get(position)).mUrl)) {
                            AdsAppUtils.loadUrlByActivityWithSslocal(getActivity(), ((WithdrawAccountStruct) accounts.get(position)).mUrl);
                            // Opening the page marks the wallet for a resync in onResume, since
                            // the balance can change while the user is away.
                            this.walletSyncPending = true;
                        }
                    } else {
                        showErrorDialog(((WithdrawAccountStruct) accounts.get(position)).unAvailableWithdrawTip);
                    }
                } else if (((WithdrawAccountStruct) accounts.get(position)).accountAuthenState == 0) {
                    if (!TextUtils.isEmpty(((WithdrawAccountStruct) accounts.get(position)).mUrl)) {
                        AdsAppUtils.loadUrlByActivityWithSslocal(getActivity(), ((WithdrawAccountStruct) accounts.get(position)).mUrl);
                        this.walletSyncPending = true;
                    }
                } else if (((WithdrawAccountStruct) accounts.get(position)).accountAuthenState == 2) {
                    new AlertDialog.Builder(getActivity()).setMessage(getResources().getString(R.string.withdraw_verfiy_tip_text)).setCancelable(true).setPositiveButton(com.ss.android.ugc.live.wallet.R.string.ok, new DialogInterface.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (PatchProxy.isSupport(new Object[]{dialog, Integer.valueOf(which)}, this, changeQuickRedirect, false, 19272, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{dialog, Integer.valueOf(which)}, this, changeQuickRedirect, false, 19272, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                                return;
                            }
                            dialog.dismiss();
                        }
                    })
                            .show();
                }
                // Runs for every click on a non-empty list, whatever state branch was taken above.
                reportAccountGuide((WithdrawAccountStruct) accounts.get(position));
            }
        }
    }

    private void reportAccountGuide(WithdrawAccountStruct guide) {
        if (PatchProxy.isSupport(new Object[]{guide}, this, changeQuickRedirect, false, 19241, new Class[]{WithdrawAccountStruct.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{guide}, this, changeQuickRedirect, false, 19241, new Class[]{WithdrawAccountStruct.class}, Void.TYPE);
            return;
        }
        // Maps state 0 to "off", 1 to "on" and 2 to "verify"; any other state is sent as the empty
        // string.
        String authResult = "";
        switch (guide.accountAuthenState) {
            case 0:
                authResult = "off";
                break;
            case 1:
                authResult = "on";
                break;
            case 2:
                authResult = "verify";
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("event_module", "withdraw_money");
        params.put("event_page", "fire_diamond");
        // The account name is sent as the platform value as it stands.
        params.put("platform", guide.accountName);
        params.put("is_auth", authResult);
        params.put("event_type", "click");
        MobClickCombinerHs.onEventV3("withdraw_money_guide", params);
    }

    private void showErrorDialog(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 19242, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 19242, new Class[]{String.class}, Void.TYPE);
            return;
        }
        Activity activity = getActivity();
        // Showing a dialog on a missing or finishing activity would fail, so the call is dropped
        // in that case.
        if ((activity == null) || (activity.isFinishing())) {
            return;
        }
        AlertDialog alertDialog = new AlertDialog.Builder(activity).setTitle(msg).setPositiveButton(R.string.text_ensure, new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (PatchProxy.isSupport(new Object[]{dialog, Integer.valueOf(which)}, this, changeQuickRedirect, false, 19273, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialog, Integer.valueOf(which)}, this, changeQuickRedirect, false, 19273, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                dialog.dismiss();
            }
        })
                .create();
        // Only the confirm button closes the dialog, and the title-line adjustment is applied
        // after show.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        DialogUtils.cancelDialogOneLineTitle(alertDialog);
    }

    private void showLoading(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 19243, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 19243, new Class[]{String.class}, Void.TYPE);
            return;
        }
        Activity activity = getActivity();
        if ((activity == null) || (activity.isFinishing())) {
            return;
        }
        // The dialog is created once with the first message; on later calls, for example after
        // hideLoading, the same dialog gets the new message and is shown again if it is not
        // already showing.
        if (this.loadingDialog == null) {
            this.loadingDialog = ProgressDialogUtils.show(activity, msg);
            this.loadingDialog.setCancelable(false);
            this.loadingDialog.setCanceledOnTouchOutside(false);
        }
        if ((this.loadingDialog != null) && (!this.loadingDialog.isShowing())) {
            this.loadingDialog.setMessage(msg);
            this.loadingDialog.show();
        }
    }

    private void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19244, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19244, new Class[0], Void.TYPE);
            return;
        }
        // Safe to call before any dialog exists; it only dismisses a dialog that is currently
        // showing.
        if ((this.loadingDialog != null) && (this.loadingDialog.isShowing())) {
            this.loadingDialog.dismiss();
        }
    }

    private void showWalletInfo(WalletInfo walletInfo) {
        if (PatchProxy.isSupport(new Object[]{walletInfo}, this, changeQuickRedirect, false, 19245, new Class[]{WalletInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{walletInfo}, this, changeQuickRedirect, false, 19245, new Class[]{WalletInfo.class}, Void.TYPE);
            return;
        }
        // Null info, or a view that is no longer valid, leaves the page untouched.
        if ((walletInfo == null) || (!isViewValid())) {
            return;
        }
        // Counts and balance are redrawn only while the normal view is visible; a result that
        // arrives through onSyncFinish during loading updates just the toasts, banner, share
        // button and list below.
        if (this.mNormalView.getVisibility() == View.VISIBLE) {
            String todayCoin = String.valueOf(walletInfo.getmTodayTicket());
            // Counts of ten thousand or more are shown in units of 万
            long totalCoin = walletInfo.getmTotalVideoTicket();
            // For example 9999 stays "9999", 30000 divides evenly and becomes "3万", and 25000
            // becomes "2.50万" through the two-decimal format.
            String videoDiamond = "";
            if (totalCoin >= 10000L) {
                if (totalCoin % 10000L == 0L) {
                    videoDiamond = String.valueOf(totalCoin / 10000L) + "万";
                } else {
                    videoDiamond = String.format("%.2f", new Object[]{Double.valueOf(totalCoin / 10000.0D)}) + "万";
                }
            } else {
                videoDiamond = String.valueOf(totalCoin);
            }
            // The same formatting is applied to the live ticket count and then to the other-source
            // count, reusing totalCoin.
            totalCoin = walletInfo.getmTotalLiveTicket();
            String liveDiamond = "";
            if (totalCoin >= 10000L) {
                if (totalCoin % 10000L == 0L) {
                    liveDiamond = String.valueOf(totalCoin / 10000L) + "万";
                } else {
                    liveDiamond = String.format("%.2f", new Object[]{Double.valueOf(totalCoin / 10000.0D)}) + "万";
                }
            } else {
                liveDiamond = String.valueOf(totalCoin);
            }
            totalCoin = walletInfo.getmTotalOtherTicket();
            String otherDiamond = "";
            if (totalCoin >= 10000L) {
                if (totalCoin % 10000L == 0L) {
                    otherDiamond = String.valueOf(totalCoin / 10000L) + "万";
                } else {
                    otherDiamond = String.format("%.2f", new Object[]{Double.valueOf(totalCoin / 10000.0D)}) + "万";
                }
            } else {
                otherDiamond = String.valueOf(totalCoin);
            }
            String currentMoney = String.valueOf(walletInfo.getTotalMoney());
            if (!TextUtils.isEmpty(todayCoin)) {
                this.mDayFireNums.setText(todayCoin);
            }
            if (!TextUtils.isEmpty(videoDiamond)) {
                this.mVideoFireNums.setText(videoDiamond);
            }
            if (!TextUtils.isEmpty(liveDiamond)) {
                this.mLiveFireNums.setText(liveDiamond);
            }
            if (!TextUtils.isEmpty(otherDiamond)) {
                this.mOtherFireNums.setText(otherDiamond);
            }
            if (!TextUtils.isEmpty(currentMoney)) {
                // The balance is divided by 10000 and printed with two decimals, so 123456 shows
                // as "12.35"; the international build prefixes the dollar symbol string.
                currentMoney = String.format("%.2f", new Object[]{Double.valueOf(walletInfo.getTotalMoney() / 10000.0D)});
                if (AppConfig2.IS_I18N) {
                    currentMoney = getString(R.string.dollar_symb) + currentMoney;
                }
                this.mCurrentMoney.setText(currentMoney);
            }
            String itemTicket = walletInfo.getItemTicketToday();
            String itemMoney = walletInfo.getItemMoney();
            // The intro icon is made visible only when all three values are non-empty; this method
            // does not hide it again.
            if ((!StringUtils.isEmpty(itemTicket)) && (!StringUtils.isEmpty(itemMoney)) && (!StringUtils.isEmpty(walletInfo.getItemIncomeIntroUrl()))) {
                this.mIntroIv.setTag(walletInfo.getItemIncomeIntroUrl());
                this.mIntroIv.setVisibility(View.VISIBLE);
            }
        }
        AppContextHolder.inst().getAppContext().getContext();
        // Refreshed on every call, even when the counts above were not redrawn.
        this.videoToastRatio = walletInfo.getmToastVideoRatio();
        this.liveToastRatio = walletInfo.getmToastLiveRatio();
        this.otherToastRatio = walletInfo.getmToastOtherRatio();

        showInviteGuide(walletInfo.getmWalletGuide());
        // The share button needs a non-zero video ticket count and is always hidden in the
        // international build.
        if ((walletInfo.getmTotalVideoTicket() != 0L) && (!AppConfig2.IS_I18N)) {
            this.tvVideoFiewnumsShare.setVisibility(View.VISIBLE);
        } else {
            this.tvVideoFiewnumsShare.setVisibility(View.GONE);
        }

        logAuthAfterWallet();
        // The account list is set up only for the international build and only when there is at
        // least one account.
        if ((AppConfig2.IS_I18N) && (walletInfo.getWithdrawAccountStructs() != null) && (!walletInfo.getWithdrawAccountStructs().isEmpty())) {
            if (this.withdrawAccountAdapter == null) {
                this.withdrawAccountAdapter = new WithdrawAccountAdapter(this.context, walletInfo.getWithdrawAccountStructs());
                this.mRecycleView.setAdapter(this.withdrawAccountAdapter);
                // The fragment receives row clicks, which lead to handleAccountClick with the row
                // position.
                this.withdrawAccountAdapter.setOnItemClickListener(this);
                this.mRecycleView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
                this.mRecycleView.addItemDecoration(new DividerItemDecoration(this.context, LinearLayoutManager.VERTICAL, R.drawable.list_divider, false, false));
                // Keeps the parent from taking over touches inside the list
                this.mRecycleView.setOnTouchListener(new View.OnTouchListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (PatchProxy.isSupport(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, 19274, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)) {
                            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, 19274, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)).booleanValue();
                        }
                        if (MyWalletFragment.this.mRecycleView.getParent() != null) {
                            MyWalletFragment.this.mRecycleView.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        // Returning false leaves the event unconsumed so the list still scrolls
                        // and handles row clicks itself.
                        return false;
                    }
                });
                // The list gets a fixed height of one item height per account, e.g. 3 accounts
                // give three times the dimension; -1 is MATCH_PARENT for the width. The setData
                // path below keeps the height set here.
                int listViewHeight = walletInfo.getWithdrawAccountStructs().size() * this.context.getResources().getDimensionPixelSize(R.dimen.witahdraw_account_item_size_height);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, listViewHeight);
                this.mRecycleView.setLayoutParams(params);
            } else {
                this.withdrawAccountAdapter.setData(walletInfo.getWithdrawAccountStructs());
            }
        }
    }

    private void showInviteGuide(WalletInviteGuide walletInviteGuide) {
        if (PatchProxy.isSupport(new Object[]{walletInviteGuide}, this, changeQuickRedirect, false, 19246, new Class[]{WalletInviteGuide.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{walletInviteGuide}, this, changeQuickRedirect, false, 19246, new Class[]{WalletInviteGuide.class}, Void.TYPE);
            return;
        }
        // A null guide hides the banner; otherwise its text and button label come from the guide.
        if (walletInviteGuide == null) {
            this.mInviteGuideLy.setVisibility(View.GONE);
        } else {
            this.mInviteGuideLy.setVisibility(View.VISIBLE);
            this.mInviteTips.setText(walletInviteGuide.getText());
            this.mInviteButton.setText(walletInviteGuide.getButtonName());
            // A new listener replaces the old one on each call, so a click always opens the schema
            // URL of the latest guide.
            this.mInviteGuideLy.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 19275, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 19275, new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    MobClickCombinerHs.onEvent(MyWalletFragment.this.getActivity(), "my_wallet", "pyramid_selling");
                    MobClickCombinerHs.onEvent(MyWalletFragment.this.getActivity(), "invite_friend", "my_wallet");
                    MyWalletFragment.this.openSchemaUrl(walletInviteGuide.getSchemaUrl());
                }
            });
        }
    }

    private void openSchemaUrl(String schemaUrl) {
        if (PatchProxy.isSupport(new Object[]{schemaUrl}, this, changeQuickRedirect, false, 19247, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{schemaUrl}, this, changeQuickRedirect, false, 19247, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Empty URLs are ignored, and any exception thrown while starting the target is caught,
        // leaving the page as it is.
        if (!TextUtils.isEmpty(schemaUrl)) {
            try {
                // Web links are opened through the in-app webview scheme
                if (AdsAppUtils.isHttpUrl(schemaUrl)) {
                    UrlBuilder urlBuilder = new UrlBuilder("sslocal://webview");
                    urlBuilder.addParam("url", schemaUrl);
                    String actionUrl = urlBuilder.build();
                    AdsAppUtils.startAdsAppActivity(getActivity(), actionUrl);
                } else {
                    // Non-web schema URLs are passed to the app's router unchanged.
                    AdsAppUtils.startAdsAppActivity(getActivity(), schemaUrl);
                }
            } catch (Exception localException) {
            }
        }
    }

    private void logAuthAfterWallet() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19248, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19248, new Class[0], Void.TYPE);
            return;
        }
        Logger.e(logTag, "syncAuthAfterWallet");
    }

    @Override
    public void showSyncingWallet() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19255, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19255, new Class[0], Void.TYPE);
            return;
        }
        // INVISIBLE keeps the layout's space while loading, and it also makes showWalletInfo skip
        // redrawing the counts until onSyncWalletSuccess shows the view again.
        this.mStatusView.showLoading();
        this.mNormalView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideSyncingWallet() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19256, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19256, new Class[0], Void.TYPE);
            return;
        }
        // The status view is reset only while the view hierarchy still exists.
        if (isViewValid()) {
            this.mStatusView.reset();
        }
    }

    @Override
    public void onSyncWalletError(Exception exception) {
        if (PatchProxy.isSupport(new Object[]{exception}, this, changeQuickRedirect, false, 19257, new Class[]{Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{exception}, this, changeQuickRedirect, false, 19257, new Class[]{Exception.class}, Void.TYPE);
            return;
        }
        // On failure the error view replaces the content; server errors toast the server's prompt,
        // and anything else gets a generic load error message.
        if (isViewValid()) {
            this.mStatusView.showError();
            this.mNormalView.setVisibility(View.INVISIBLE);
            if ((exception instanceof ApiServerException)) {
                ToastUtils.displayToast(this.context, ((ApiServerException) exception).getPrompt());
            } else {
                ToastUtils.displayToast(this.context, com.ss.android.ugc.live.wallet.R.string.load_status_error);
            }
        }
    }

    @Override
    public void onSyncWalletSuccess(WalletInfo walletInfo) {
        if (PatchProxy.isSupport(new Object[]{walletInfo}, this, changeQuickRedirect, false, 19258, new Class[]{WalletInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{walletInfo}, this, changeQuickRedirect, false, 19258, new Class[]{WalletInfo.class}, Void.TYPE);
            return;
        }
        if (isViewValid()) {
            // The normal view is made visible before showWalletInfo runs, because that method
            // redraws the counts only when it is visible.
            this.mNormalView.setVisibility(View.VISIBLE);
            this.mStatusView.reset();
            showWalletInfo(walletInfo);
        }
    }

    @Override
    public void showChecking() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19259, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19259, new Class[0], Void.TYPE);
            return;
        }
        // The check dialog carries no message text.
        showLoading("");
    }

    @Override
    public void hideChecking() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19260, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19260, new Class[0], Void.TYPE);
            return;
        }
        hideLoading();
    }

    @Override
    public void onCheckWxFollowResult(boolean needFollow) {
    }

    @Override
    public void onCheckError(Exception exception) {
        if (PatchProxy.isSupport(new Object[]{exception}, this, changeQuickRedirect, false, 19261, new Class[]{Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{exception}, this, changeQuickRedirect, false, 19261, new Class[]{Exception.class}, Void.TYPE);
            return;
        }
        if (isViewValid()) {
            // Check failures are passed to the shared API error handler, with a withdraw failure
            // text as the fallback message.
            ApiErrorHandler.handleException(this.context, exception, R.string.withdraw_request_fail);
        }
    }

    public void tryGetPowerShareImgUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19262, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19262, new Class[0], Void.TYPE);
            return;
        }
        // Opens the share image dialog for a fixed page URL; the Runnable it is given opens the
        // share schema from the red packet settings, and does nothing when those settings are
        // absent.
        ShareImgDialog.share(getFragmentManager(), "", "https://app.example/h5/activity/snapshot/show_off/", 750, 1334, "wallet", "show_off", new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19276, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19276, new Class[0], Void.TYPE);
                    return;
                }
                if (AppSettings.getInstance().getRedPacketAB() != null) {
                    SchemeHelper.openScheme(MyWalletFragment.this.getContext(), AppSettings.getInstance().getRedPacketAB().getShareSchemaUrl(), "");
                }
            }
        }, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 19263, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 19263, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        // 1001 is the request code used for the WeChat authorization screen
        if (1001 == requestCode) {
            // 0 is RESULT_CANCELED; the repeat-bind flag is read only from a cancelled result that
            // carries data, and onResume shows the dialog.
            if ((resultCode == 0) && (data != null)) {
                this.repeatBindError = data.getBooleanExtra("repeat_bind_error", false);
            }
            if (this.authorizeCallback != null) {
                // -1 is RESULT_OK, so every other result code reports a failed authorization to
                // the callback.
                boolean result = resultCode == -1;
                this.authorizeCallback.onThirdAuthorizeResult(result);
            }
        } else {
            // Results with other request codes go to the default handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCallWxAuth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19264, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19264, new Class[0], Void.TYPE);
            return;
        }
        Intent it = new Intent(this.context, AuthorizeActivity.class);
        it.putExtra("platform", ThirdPlatform.WEIXIN.mName);
        // Uses request code 1001, the value that onActivityResult checks, so the outcome comes
        // back there.
        startActivityForResult(it, 1001);
    }

    public void publishResult(boolean connected, String platform) {
        // The boolean is boxed as a Byte for the redirect's argument array, while the declared
        // parameter type stays boolean.
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(connected ? (byte) 1 : (byte) 0), platform}, this, changeQuickRedirect, false, 19265, new Class[]{Boolean.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(connected ? (byte) 1 : (byte) 0), platform}, this, changeQuickRedirect, false, 19265, new Class[]{Boolean.TYPE, String.class}, Void.TYPE);
            return;
        }
        // Sends a click event with the platform and success or failure under the page and module
        // names held in the fields.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", this.eventPage).putModule(this.eventModule).put("platform", platform).put("connect_status", connected ? "success" : "fail").submit("pay_authorization");
    }

    @Override
    public void onSyncFinish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19266, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19266, new Class[0], Void.TYPE);
            return;
        }
        // Reads the shared wallet info after the app-level sync; a null result is ignored by
        // showWalletInfo.
        WalletInfo info = ((AppComponent) AppGraphHolder.graph()).wallet().getWalletInfo();
        showWalletInfo(info);
    }

    @Override
    public void onItemClick(int recyclePosition, View view) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(recyclePosition), view}, this, changeQuickRedirect, false, 19267, new Class[]{Integer.TYPE, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(recyclePosition), view}, this, changeQuickRedirect, false, 19267, new Class[]{Integer.TYPE, View.class}, Void.TYPE);
            return;
        }
        Logger.d(logTag, "recycle view click position " + recyclePosition);
        // The row position is passed through as is and used as an index into the shared account
        // list.
        handleAccountClick(recyclePosition);
    }
}
