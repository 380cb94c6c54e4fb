/*
 * A browser activity that sets up its title bar, status bar and buttons from the launch intent and
 * the page URL's query, builds ad reporting data, and passes payment and phone-binding results to
 * the web page. onCreate injects the dependencies before the superclass runs. parseIntentArgs then
 * reads the query flags, which win over intent extras, chooses the full-screen ad layout or the
 * normal one, and settles the more button and shop entrance. It also subscribes to page-driven
 * finish and bind-status streams and attaches the charge service. Clicks go through
 * LiveBrowserActivityLancet to the handler below, which opens the shop flow (request code 10) or
 * the share dialog.
 */
package com.ss.android.ugc.browser.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.api.exceptions.server.ApiServerException;
import com.bytedance.ies.uikit.toast.CustomToast;
import com.bytedance.ies.uikit.toast.IDurationToast;
import com.bytedance.ies.uikit.toast.IToastType;
import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.browser.live.di.DaggerBrowserComponent;
import com.ss.android.ugc.browser.live.fragment.BaseBrowserFragment;
import com.ss.android.ugc.browser.live.fragment.IESBrowserFragment;
import com.ss.android.ugc.browser.live.jsbridge.BridgeManager;
import com.ss.android.ugc.browser.live.jsbridge.event.BridgeEvent;
import com.ss.android.ugc.browser.live.k.ShareDialogController;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.analytics.MonitorEvents;
import com.ss.android.ugc.core.commerce.ICommerceService;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.wallet.IChargeService;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.wallet.OrderInfo;
import com.ss.android.ugc.core.share.LiveWebShareInfo;
import com.ss.android.ugc.core.share.ShareDialogBuilder;
import com.ss.android.ugc.core.utils.DigHoleHelper;
import com.ss.android.ugc.core.utils.StatusBarHelper;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.statusbar.StatusBarUtils2;
import com.ss.android.ugc.core.widget.dialog.DialogManager;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing IChargeService.Callback lets parseIntentArgs pass this activity to
 * chargeService.attachView as both host and callback, so onPayOK and onPayError arrive here.
 */
public class LiveBrowserActivity extends BrowserActivity implements View.OnClickListener, IDurationToast, IToastType, IChargeService.Callback {
    /**
     * The injected fields are filled by DaggerBrowserComponent in onCreate, before super.onCreate
     * runs.
     */
    @Inject
    ShareDialogBuilder shareHelper;
    @Inject
    Share shareImpl;
    @Inject
    IUserCenter userCenter;

    @Inject
    ILogin login;
    @Inject
    com.ss.android.ugc.core.shorturl.ShortUrlService shortUrlService;
    @Inject
    ICommerceService commerceService;
    @Inject
    com.ss.android.ugc.core.share.dialog.ShareDialogFactory imShareDialogBuilder;
    protected boolean hideStatusBar;
    protected boolean hideNavBar;
    /**
     * Starts true, so the more button is hidden by default. parseIntentArgs clears it when the ad
     * id is 0, and again for every page with a positive ad id.
     */
    protected boolean hideMore2 = true;
    protected boolean transparentStatusBar;
    protected View titleBar2;
    protected ImageView moreButton;
    protected ImageView backButton2;
    private boolean dislike;
    /**
     * Built only when the ad id is positive. Otherwise it stays null, which hides the more button
     * in parseIntentArgs, and share() passes it on as null.
     */
    private JSONObject adInfo;
    /**
     * Set only by onEvent(LiveWebShareInfo), so share() sends null until the page has supplied
     * share data.
     */
    private LiveWebShareInfo shareInfo;
    private boolean isSplashAd;//splash广告
    /**
     * Stays -1 unless the launch is a splash ad; onResume reads it only in that case.
     */
    private long splashClickTimestamp = -1;
    private String currentUrl;
    /**
     * -1 means the URL carried no bundle_sale_show_status. Any other value makes onResume reload
     * the page and sends button clicks to the shop flow instead of sharing.
     */
    private int saleShowStatus = -1;//电商入口展示状态
    private boolean allowSaleAgreement;//是否允许同意协议
    private boolean allowAdCooperation;// 是否开启广告配合

    /**
     * Colour string from the bundle_status_bar_color extra; when non-empty, intIESStatusBarMode
     * uses it instead of getStatusBarColorId.
     */
    private String statusBarColor;
    // Emits when the web page asks the activity to finish
    private PublishSubject<Object> finishSubject = PublishSubject.create();

    @Override
    public int getStatusBarColorId() {
        return R.color.b9j;
    }

    @Override
    protected boolean isNeedChangeStatusBarColor() {
        return true;
    }

    @Override
    protected boolean isNeedChangeStatusBarLightMode() {
        return true;
    }

    @Override
    public int showToastType() {
        return 0;
    }

    @Override
    protected BaseBrowserFragment createWebFragment() {
        IESBrowserFragment webViewFragment = new IESBrowserFragment();
        webViewFragment.setFinishSubject(finishSubject);
        return webViewFragment;
    }

    @Override
    protected boolean useImmerseMode() {
        return false;
    }

    /**
     * Fetched and attached near the end of parseIntentArgs, which is why onDestroy checks it for
     * null.
     */
    private IChargeService chargeService;
    /**
     * Id of the last order passed to createOrderInfo; payment callbacks report it as an empty
     * string while it is unset.
     */
    private String orderId;
    /**
     * Resumed in onResume and released in onStop.
     */
    private CustomToast toast;

    @Override
    public void finish() {
        super.finish();
        BridgeManager.inst().onBrowserFinish();
    }

    @Override
    public int titleToastMargin() {
        return getResources().getDimensionPixelSize(R.dimen.bmb);
    }

    /**
     * Called only for clicks on the shop entrance text g92, not for the more buttons.
     */
    private void trackShopClick() {
        V3Utils.newEvent().put("event_belong", "business").put("event_type", "click").putEnterFrom("my_profile").submit("pm_open_shop_click");
    }

    @Override
    protected void exitPage() {
        BaseBrowserFragment webViewFragment = getWebViewFragment();
        if (webViewFragment != null) {
            GraphProvider.combinationGraph().provideIReverfyAccountService().setTicket("");
            webViewFragment.onBackBtnClick();
        }
        super.exitPage();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (chargeService != null) {
            chargeService.destroy();
        }

        // When this activity is the root of its task, it routes to //main on the way out.
        if (isTaskRoot()) {
            SmartRouter.buildRoute(this, "//main").open();
        }
    }

    @Override
    protected void onStop() {
        // The mini-app status is set to false before super.onStop.
        GraphProvider.combinationGraph().provideAppUtilsHelper().updateMiniAppStatus(false);
        super.onStop();
        if (toast != null) {
            toast.onStop();
            // Clearing the reference stops a later onResume from resuming a stopped toast.
            toast = null;
        }
    }

    public void share() {
        // A new controller is built for each share. adInfo is null for pages without an ad, and
        // shareInfo is null until the page sends one.
        ShareDialogController shareDialogController =
                new ShareDialogController(this, shareHelper, shareImpl, userCenter, shortUrlService, imShareDialogBuilder);
        shareDialogController.updateShareObject(adInfo);
        shareDialogController.share(shareInfo, "web_op");
    }


    @Override
    public void intIESStatusBarMode() {
        if (StatusBarUtils2.isCanChangeStatusBar()) {
            if (isNeedChangeStatusBarColor()) {
                if (!TextUtils.isEmpty(statusBarColor)) {
                    StatusBarUtils2.setStatusBarColor(this, getRootView(this), getWindowsFlags(), statusBarColor);

                } else {
                    StatusBarUtils2.setStatusBarColor(this, getRootView(this), getWindowsFlags(), getStatusBarColorId());
                }
            }
            if (isNeedChangeStatusBarLightMode())
                StatusBarUtils2.statusBarLightMode(this);
        }
    }


    @Override
    protected void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.browser.live.activity.LiveBrowserActivity", "onResume", true);

        super.onResume();

        if (toast != null) {
            toast.onResume();
        }

        // Pages opened with a sale status reload on every resume, for example after returning from
        // the shop flow started with request code 10.
        if (getWebView2() != null && saleShowStatus != -1) {
            getWebView2().reload();
        }

        // Reports the time since the splash click, current time minus splashClickTimestamp. This
        // happens on each resume while isSplashAd holds, not only the first.
        if (isSplashAd) {
            MonitorEvents.monitorSplashSkipSpend(System.currentTimeMillis() - splashClickTimestamp);
        }

        ActivityAgent.onTrace("com.ss.android.ugc.browser.live.activity.LiveBrowserActivity", "onResume", false);

    }

    @Override
    protected void parseIntentArgs() {
        Intent intent = getIntent();
        isSplashAd = intent.getBooleanExtra("is_splash_ad", false);
        if (isSplashAd) {
            splashClickTimestamp = GraphProvider.combinationGraph().provideIAdOutService().getClickTimestamp();
        }

        if (intent.getBooleanExtra("from_notification", false)) {
            EventLogger.onEvent(this, "open_url", "push");
        }

        loadingType = intent.getIntExtra("with_loading", 0);
        // Any positive value shows the dialog; only 1 passes true, so 2 passes false.
        if (loadingType > 0) {
            DialogManager.showWebViewDialog(this, loadingType == 1);
        }

        Uri uri = intent.getData();
        adId = intent.getLongExtra("ad_id", 0);
        // A missing extra defaults to true, so full screen stays off unless the launcher passes
        // false explicitly.
        allowFullScreen = !intent.getBooleanExtra("bundle_disable_full_screen_web", true);
        if (adId == 0) {
            hideMore2 = false;
        }

        try {
            // Only the value 1 turns a flag on; for example hide_more=2 sets hideMore2 to false. A
            // non-numeric value throws, which skips the query parameters after it, while flags
            // already parsed keep their values.
            if (uri != null && uri.getQueryParameter("hide_nav_bar") != null) {
                String value = uri.getQueryParameter("hide_nav_bar");
                hideNavBar = Integer.parseInt(value) == 1;
            }
            //if has hide_status_bar=1
            if (uri != null && uri.getQueryParameter("hide_status_bar") != null) {
                String value = uri.getQueryParameter("hide_status_bar");
                hideStatusBar = Integer.parseInt(value) == 1;
            }
            if (uri != null && uri.getQueryParameter("hide_more") != null) {
                String value = uri.getQueryParameter("hide_more");
                hideMore2 = Integer.parseInt(value) == 1;
            }
            if (uri != null && uri.getQueryParameter("trans_status_bar") != null) {
                String value = uri.getQueryParameter("trans_status_bar");
                transparentStatusBar = Integer.parseInt(value) == 1;
            }

        } catch (NumberFormatException e) {
            // Do not handle
        }

        // Extra information of Uri precede Extra data from Intent.
        if (!hideStatusBar) {
            // An extra is read only while the query left the flag false, so either source can turn
            // a flag on, but an extra cannot undo a query value of 1.
            hideStatusBar = intent.getBooleanExtra("hide_status_bar", false);
        }

        if (!hideNavBar) {
            hideNavBar = intent.getBooleanExtra("hide_nav_bar", false);
        }
        if (!hideMore2) {
            hideMore2 = intent.getBooleanExtra("hide_more", false);
        }
        if (!transparentStatusBar) {
            transparentStatusBar = intent.getBooleanExtra("trans_status_bar", false);
        }
        dislike = intent.getBooleanExtra("dislike", false);
        // Defaults to true when the extra is missing; the key is copied into adInfo under the same
        // spelling.
        allowAdCooperation = intent.getBooleanExtra("bundle_allow_ad_coopertaion", true);
        statusBarColor = intent.getStringExtra("bundle_status_bar_color");

        super.parseIntentArgs();

        titleBar2 = findViewById(R.id.go3);

        // The full-screen ad layout uses ecc as the more button and ecb as a back button, hides
        // both title bars and shows closeView. Every other page uses ebz.
        if (allowFullScreen && adId > 0) {
            moreButton = findViewById(R.id.ecc);
            if (DigHoleHelper.isDigHole(this)) {
                //适配水滴屏，状态栏背景要设成黑色
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setStatusBarColor(Color.BLACK);
                }
            } else {
                //不然就直接全屏
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            hideTitleBar();
            titleBar2.setVisibility(View.GONE);
            closeView.setVisibility(View.VISIBLE);
            backButton2 = findViewById(R.id.ecb);
            backButton2.setOnClickListener(this);
        } else {
            moreButton = findViewById(R.id.ebz);
        }

        // This visibility is only provisional; the block after the finish subscription decides the
        // final state from hideMore2 and adInfo.
        moreButton.setVisibility(View.VISIBLE);
        // change title view width
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
        // Equal left and right margins keep the title centred, and single-line END ellipsis
        // truncates long titles.
        params.leftMargin = (int) UIUtils.dip2Px(this, 50);
        params.rightMargin = (int) UIUtils.dip2Px(this, 50);
        titleView.setLayoutParams(params);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        // KITKAT is API 19, so the status bar is hidden only on API 20 and above.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT && hideStatusBar) {
            StatusBarHelper.hideStatusBar(this);
        }


        if (transparentStatusBar) {
            StatusBarUtils2.transparencyBar(this);
        }

        if (hideNavBar) {
            // Hiding the nav bar also hides both title views, leaving only the page.
            navBar.setVisibility(View.GONE);
            titleBar2.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
        }


        // For ad pages the more button is forced on and hideMore2 is cleared, which overrides any
        // hide_more query or extra.
        if (adId > 0) {
            String mixId = intent.getStringExtra("bundle_mix_id");
            moreButton.setVisibility(View.VISIBLE);
            hideMore2 = false;
            if (!allowFullScreen) {
                moreButton.setImageResource(R.drawable.cgm);
            }
            // adInfo is assigned before any put, so it is non-null for every positive ad id even
            // if a put fails. A failure leaves only the keys added so far.
            adInfo = new JSONObject();
            try {
                adInfo.put("ad_id", adId);
                adInfo.put("mix_id", mixId);
                adInfo.put("dislike", dislike);
                adInfo.put("finish_after_dislike", true);
                adInfo.put("bundle_allow_ad_coopertaion", allowAdCooperation);
                // media_id and is_native_ad are added only when the is_native_ad extra is present
                // and true; media_id defaults to 0.
                if (intent.hasExtra("is_native_ad") && intent.getBooleanExtra("is_native_ad", false)) {
                    adInfo.put("media_id", intent.getLongExtra("media_id", 0L));
                    adInfo.put("is_native_ad", true);
                }
                String logExtra = intent.getStringExtra("bundle_download_app_log_extra");
                if (!TextUtils.isEmpty(logExtra)) {
                    adInfo.put("log_extra", logExtra);
                }
                adInfo.put("ad_report_from", "landing_page");
                // ad_from is -1 when the launcher did not pass bundle_app_ad_from.
                adInfo.put("ad_from", intent.getIntExtra("bundle_app_ad_from", -1));
            } catch (Exception e) {
                // Ignore
            }
        }
        // NoOpFinishConsumer is the error handler, so a stream error is dropped instead of
        // reaching RxJava's global error handler. register receives the returned Disposable.
        register(finishSubject.subscribe(o -> finish(), NoOpFinishConsumer.INSTANCE));
        // With adInfo non-null only for positive ad ids, this shows the button for ad pages and
        // hides it otherwise. Sale status 1 below or a later onEvent(LiveWebShareInfo) can show it
        // again.
        if (!hideMore2 && adInfo != null) {
            if (uri != null) {
                currentUrl = uri.toString();
            }
            moreButton.setVisibility(View.VISIBLE);
        } else {
            moreButton.setVisibility(View.GONE);
        }

        if (uri != null && uri.getQueryParameter("bundle_sale_show_status") != null) {
            // Unlike the flags above, these two values are parsed outside the
            // NumberFormatException guard.
            saleShowStatus = Integer.parseInt(uri.getQueryParameter("bundle_sale_show_status"));
        }

        if (uri != null && uri.getQueryParameter("bundle_allow_sale_agreement") != null) {
            allowSaleAgreement = Integer.parseInt(uri.getQueryParameter("bundle_allow_sale_agreement")) == 1;
        }

        TextView shopEntranceText = findViewById(R.id.g92);
        shopEntranceText.setVisibility(View.GONE);
        // Status 0 and 2 show the shop text with j_7 or j_8. Status 1 swaps the more icon to cib
        // and shows it. Any other value leaves the text hidden but still routes clicks to the
        // shop.
        if (saleShowStatus != -1) {
            switch (saleShowStatus) {
                case 0:
                    shopEntranceText.setText(R.string.j_7);
                    shopEntranceText.setTextColor(getResources().getColor(R.color.aje));
                    shopEntranceText.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    moreButton.setImageResource(R.drawable.cib);
                    moreButton.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    shopEntranceText.setText(R.string.j_8);
                    shopEntranceText.setTextColor(getResources().getColor(R.color.aje));
                    shopEntranceText.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // The listener is attached even when the text stays hidden.
        shopEntranceText.setOnClickListener(this);
        moreButton.setOnClickListener(this);

        chargeService = GraphProvider.combinationGraph().provideIChargeService();
        // The activity is both the view host and the callback. It must be attached before
        // createOrderInfo uses chargeService.
        chargeService.attachView(this, this);

        // Each bind-status change reaches the page as H5_mobileBindStatus with {"code": isBind}.
        // Stream errors go to NoOpStatusConsumer and are ignored.
        register(login.onBindMobileStatusChanged().map(status -> status.isBind()).subscribe(x -> {
            JSONObject data = new JSONObject();
            try {
                data.put("code", x);
            } catch (Exception e) {

            }
            sendEventMsg("H5_mobileBindStatus", data);
        }, NoOpStatusConsumer.INSTANCE));

        // setContentView also calls intIESStatusBarMode. Repeating it here applies the parsed
        // colour string in case that earlier call ran while statusBarColor was still null.
        if (!TextUtils.isEmpty(statusBarColor)) {
            intIESStatusBarMode();
        }
    }

    public void onEvent(BridgeEvent event) {
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        intIESStatusBarMode();
    }

    /**
     * A null order is ignored. Otherwise the id is kept for the H5_chargeStatus payloads, then the
     * order goes to the charge service.
     */
    public void createOrderInfo(OrderInfo orderInfo) {
        if (orderInfo != null) {
            orderId = orderInfo.getId();
            chargeService.onCreateOrderResult(orderInfo);
        }
    }

    @Override
    public View getRootView(Activity context) {
        return ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        intIESStatusBarMode();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.browser.live.activity.LiveBrowserActivity", "onCreate", true);

        DaggerBrowserComponent.builder().build().inject(this);
        super.onCreate(savedInstanceState);

        ActivityAgent.onTrace("com.ss.android.ugc.browser.live.activity.LiveBrowserActivity", "onCreate", false);

    }


    /**
     * A null info is ignored. It is stored, and the more button shown, only when more is not
     * hidden or the info asks to ignore hide_more.
     */
    public void onEvent(LiveWebShareInfo shareInfo) {
        if (shareInfo != null) {
            if (!hideMore2 || shareInfo.isIgnoreHideMore()) {
                this.shareInfo = shareInfo;
                moreButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(final View view) {
        LiveBrowserActivityLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }

    public void LiveBrowserActivity__onClick$___twin___(final View view) {
        int i = view.getId();
        if (i == R.id.ecb) {
            // backPressed is set before onBackPressed so the back handling can tell this button
            // from the system back key.
            backPressed = true;
            onBackPressed();
        } else if (i == R.id.ebz || i == R.id.g92 || i == R.id.ecc) {

            // The three buttons share one rule: a sale status opens the shop with request code 10,
            // which onActivityResult matches, and without one the page is shared.
            if (saleShowStatus != -1) {
                Intent intent = new Intent();
                intent.putExtra("bundle_sale_show_status", saleShowStatus);
                intent.putExtra("bundle_allow_sale_agreement", allowSaleAgreement);

                commerceService.handleMoreOfEShop(this, intent, 10);
                if (i == R.id.g92) {
                    trackShopClick();
                }
            } else {
                share();
            }
        }
    }

    @Override
    public void onPayError(Exception e) {
        JSONObject jsonObject = new JSONObject();
        JSONObject argJsonObject = new JSONObject();
        try {
            jsonObject.put("type", "weixin");

            argJsonObject.put("code", "0");
            argJsonObject.put("message", e instanceof ApiServerException ? ((ApiServerException) e).getPrompt() : getString(R.string.ivm));
            argJsonObject.put("order_id", TextUtils.isEmpty(orderId) ? "" : orderId);

            jsonObject.put("args", argJsonObject);
            BaseBrowserFragment webViewFragment = getWebViewFragment();
            if (webViewFragment != null) {
                webViewFragment.sendEventMsg("H5_chargeStatus", jsonObject);
            }
        } catch (JSONException e1) {
            //
        }
    }

    @Override
            public void onPayOK(boolean hasStartDyPay) {
        JSONObject jsonObject = new JSONObject();
        JSONObject argJsonObject = new JSONObject();
        try {
            jsonObject.put("type", "weixin");

            argJsonObject.put("code", "1");
            argJsonObject.put("message", getString(R.string.ivr));
            argJsonObject.put("order_id", TextUtils.isEmpty(orderId) ? "" : orderId);

            jsonObject.put("args", argJsonObject);
            BaseBrowserFragment webViewFragment = getWebViewFragment();
            if (webViewFragment != null) {
                webViewFragment.sendEventMsg("H5_chargeStatus", jsonObject);
            }
        } catch (JSONException e) {
            //
        }
    }

    public void sendEventMsg(String event, JSONObject data) {
        // The event is dropped silently when no web fragment exists.
        BaseBrowserFragment webViewFragment = getWebViewFragment();
        if (webViewFragment != null) {
            webViewFragment.sendEventMsg(event, data);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 10 is the shop flow from the click handler; only RESULT_OK closes the
            // browser.
            case 10:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.browser.live.activity.LiveBrowserActivity", "onWindowFocusChanged", true);

        super.onWindowFocusChanged(hasFocus);

    }
}
