/*
 * Shows a search easter egg in a full-screen dialog, as either a GIF in an image view or an H5
 * page in a child browser fragment, chosen by the egg's type. The egg comes in the arguments
 * bundle and is read in onCreate. Each onResume starts loading it and arms a load timer that
 * closes the dialog unless a success callback has set easterEggLoaded by then. A successful load
 * shows the mask and close button, arms a second timer for the maximum show time, and reports
 * status 1 to the optional monitor. Every other exit goes through close, which turns the reason
 * index into a monitor status before dismissing.
 */
package com.ss.android.ugc.live.search.easteregg.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.browser.live.fragment.AbstractBrowserFragment;
import com.ss.android.ugc.browser.live.fragment.IESBrowserFragment;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.di.injection.InjectableDialog;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.ad.adapter.AdOpenHelper;
import com.ss.android.ugc.live.schema.SchemaHelper;
import com.ss.android.ugc.live.search.easteregg.EasterEggMonitor;
import com.ss.android.ugc.live.search.easteregg.log.EasterEggMocUtils;
import com.ss.android.ugc.live.search.easteregg.model.EasterEgg;
import com.ss.android.ugc.live.tools.utils.ChannelUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class EasterEggFragment extends InjectableDialog implements
        AbstractBrowserFragment.PageLoadListener {

    @BindView(R.layout.bzv) View maskView;

    @BindView(R.layout.hwd) View closeView;

    /**
     * Container that loadWebView puts the child browser fragment into, since the binding class
     * gives it the same id. It is kept INVISIBLE rather than GONE while the page loads.
     */
    @BindView(R.layout.hwg) View easterEggWebView;

    /**
     * Overlay above the web page that catches taps and sends them to onGifClick, so a tap on the
     * H5 egg opens its target the same way a tap on the GIF does. It is shown only after the page
     * finishes.
     */
    @BindView(R.layout.hwi) View webViewInterceptorView;

    @BindView(R.layout.hwf) HSImageView easterEggGifView;

    AbstractBrowserFragment webFragment;

    /**
     * Indexed by the reason passed to close: 0 max show time reached, 1 load timer fired before
     * success, 2 load error, 3 close button, 4 content tap.
     */
    private final static String[] closeReasons =
            {"show timeout", "load timeout", "load error", "click close", "click content",
                    "search failed"};

    /**
     * Set only through the setter and not through the arguments bundle, so it can be null and
     * every use checks it first.
     */
    private EasterEggMonitor easterEggMonitor;

    private EasterEgg easterEgg;

    /**
     * Set by any successful load and never cleared; the load timer reads it to decide whether to
     * close.
     */
    private boolean easterEggLoaded;
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SSS");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, com.ss.android.ugc.boom.R.style.m6v);
        // Runs after the style is set. With no arguments the dialog dismisses and easterEgg keeps
        // whatever setEasterEgg stored, which stays null if the setter was never called.
        readArguments();
    }

    private void logEvent(String logMsg) {
        if (ChannelUtils.isOpen()) {
            Date now = new Date();
            String nowStr = timeFormat.format(now);
            String tip = logMsg + " at " + nowStr;
        }
    }

    private void closeIfNotLoaded() {
        if (!easterEggLoaded) {
            close(1);
        }
    }

    private void startMaxShowTimer() {
        Consumer<Long> timeout = new Consumer<Long>() {
            @Override
            public void accept(Long aLong) {
                close(0);
            }
        };
        // The max show time comes from the egg, in seconds, and falls back to 8 with no egg, so
        // the dialog would close with reason 0 eight seconds after the load succeeds.
        long delay = easterEgg != null ? easterEgg.getMaxShowTime() : 8L;
        // The timer result is delivered on the main thread because close touches views and
        // dismisses the dialog; timer errors go to a consumer that drops them.
        register(Observable.timer(delay, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(timeout, NoOpShowErrorConsumer.instance));
    }

    /**
     * These ids are the views the binding class wires to onGifClick: the GIF view, the web
     * interceptor overlay and a separate click area.
     */
    @OnClick({2131494116, 2131494119, 2131494115})
    public void onGifClick() {
        onEasterEggClick();
    }

    @OnClick(2131494114)
    public void onCloseClick() {
        EasterEggMocUtils.mocEasterClose(easterEgg);
        close(3);
    }

    private void startLoadTimeout() {
        // The load timeout is in seconds and defaults to 2 with no egg. If onEasterEggLoadSuccess
        // has not run when it fires, the dialog closes with reason 1.
        long timeout = easterEgg != null ? easterEgg.getLoadTimeout() : 2L;
        register(Observable.timer(timeout, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        closeIfNotLoaded();
                    }
                }, NoOpErrorConsumer.instance));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading starts before the timer is armed. Because this runs on every resume, coming back
        // to the dialog reloads the egg and arms another timer.
        loadEasterEgg();
        startLoadTimeout();
    }

    private void readArguments() {
        if (getArguments() == null) {
            dismissAllowingStateLoss();
        } else {
            easterEgg = getArguments().getParcelable("easter_egg");
        }
    }

    private AbstractBrowserFragment createWebFragment() {
        // A browser fragment with no progress bar and a transparent background shows only the page
        // content over the dialog, and this dialog gets its page start, finish and error
        // callbacks.
        IESBrowserFragment fragment = new IESBrowserFragment();
        fragment.setUseProgressBar(false);
        fragment.setUseTransparentBackground(true);
        fragment.setOnPageLoadListener(this);
        fragment.setArguments(buildWebArguments());
        return fragment;
    }

    @Override
    public void onPageStarted() {
        // Hides the web view as soon as a page starts, so nothing half-drawn shows before
        // onPageFinished reveals it.
        if (webFragment != null && webFragment.getWebView() != null) {
            webFragment.getWebView().setVisibility(View.GONE);
        }
        logEvent("Page start");
    }

    @Override
    public void onPageFinished() {
        logEvent("Page finished");
        // onEasterEggLoadSuccess always returns true, so the reveal below runs on every finished
        // page, and each call arms another max-show timer.
        boolean load_success = onEasterEggLoadSuccess();
        if (load_success) {
            easterEggWebView.setVisibility(View.VISIBLE);
            webViewInterceptorView.setVisibility(View.VISIBLE);
            if (webFragment != null && webFragment.getWebView() != null) {
                webFragment.getWebView().setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPageReceivedError(int errorCode) {
        // Any page error closes with reason 2, whatever the error code.
        close(2);
    }

    private void loadEasterEgg() {
        // A missing or invalid egg reports status 2 to the monitor and dismisses without going
        // through close.
        if (easterEgg == null || !easterEgg.valid()) {
            if (easterEggMonitor != null) {
                easterEggMonitor.easterEggLoadStatus().onNext(2);
            }
            dismissAllowingStateLoss();
            return;
        }

        EasterEggMocUtils.mocEasterEggLoading(easterEgg);
        // Type 2 hosts the H5 page and type 1 the GIF. Any other type loads nothing, so the load
        // timer later closes with reason 1.
        switch (easterEgg.getType()) {
            case 2:
                loadWebView();
                break;
            case 1:
                loadGif();
                break;

        }
    }

    private void loadGif() {

        easterEggWebView.setVisibility(View.GONE);
        easterEggGifView.setVisibility(View.VISIBLE);
        // The GIF is decoded at full screen size. A failure hides the view and closes with reason
        // 2; a success goes through the shared success path.
        int width = UIUtils.getScreenWidth(getContext());
        int height = UIUtils.getScreenHeight(getContext());
        FrescoImages.bindImage(easterEggGifView, easterEgg.getGif(), null, width,
                height, null, new ImageLoadUtils.ImageLoadListener.SimpleImageLoadListener() {
                    @Override
                    public void onLoadFailed(ImageModel model, Exception e) {
                        super.onLoadFailed(model, e);
                        EasterEggFragment.this.easterEggGifView.setVisibility(View.GONE);
                        EasterEggFragment.this.close(2);
                    }

                    @Override
                    public void onLoadSuccess(ImageModel model, int resultFlag, int layoutType) {
                        super.onLoadSuccess(model, resultFlag, layoutType);
                        EasterEggFragment.this.onEasterEggLoadSuccess();
                    }
                }, true);
    }

    private void loadWebView() {
        easterEggGifView.setVisibility(View.GONE);
        // INVISIBLE keeps the container laid out, so the child fragment can attach and load while
        // nothing is visible; onPageFinished makes it visible.
        easterEggWebView.setVisibility(View.INVISIBLE);
        webFragment = createWebFragment();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // commitAllowingStateLoss keeps the transaction from throwing if it runs after the
        // fragment state has been saved.
        ft.replace(com.ss.android.ugc.boom.R.id.eqm, webFragment);
        ft.commitAllowingStateLoss();
    }

    private Bundle buildWebArguments() {
        Bundle bundle = new Bundle();
        // Called only from loadWebView, after the egg has passed the null and valid checks. The
        // page URL is the egg's H5 URL, with the toolbar and web title off and the app cache on.
        bundle.putString("url", easterEgg.getH5Url());
        bundle.putBoolean("show_toolbar", false);
        bundle.putBoolean("bundle_user_webview_title", false);
        bundle.putBoolean("bundle_enable_app_cache", true);
        return bundle;
    }

    private void onEasterEggClick() {
        EasterEggMocUtils.mocEasterClick(easterEgg);
        // Acts only when the egg has an open URL or a scheme URL. The open URL is tried first, and
        // the scheme is the fallback when the open URL is empty or does not open. With neither URL
        // the tap is still logged but the dialog stays open.
        if (easterEgg != null
                && (!TextUtils.isEmpty(easterEgg.getOpenUrl())
                || !TextUtils.isEmpty(easterEgg.getSchemeUrl()))) {
            if (!tryOpenByOpenUrl()) {
                openScheme();
            }
            // Closes with reason 4 whether or not the scheme managed to open.
            close(4);
        }
    }

    private void openScheme() {
        if (easterEgg != null && !TextUtils.isEmpty(easterEgg.getSchemeUrl())) {
            Context context = getContext();
            SchemaHelper.openScheme(context, easterEgg.getSchemeUrl(), "");
        }

    }

    private boolean tryOpenByOpenUrl() {
        boolean res;
        if (easterEgg == null || TextUtils.isEmpty(easterEgg.getOpenUrl())) {
            res = false;
        } else {
            String url = replaceBackUrl(easterEgg.getOpenUrl());
            // The back-url placeholder is filled in before the URL goes to the ad open helper,
            // whose boolean result decides whether the scheme fallback runs.
            res = AdOpenHelper.tryOpenByOpenUrl(getContext(), null, 0L,
                    -1, url, "", null);
        }
        return res;
    }

    public boolean onEasterEggLoadSuccess() {
        // Shared by the GIF and web success paths. It reports status 1, marks the load as done so
        // the load timer no longer closes, shows the mask and close button, then arms the max-show
        // timer.
        if (easterEggMonitor != null) {
            easterEggMonitor.easterEggLoadStatus().onNext(1);
        }
        easterEggLoaded = true;
        maskView.setVisibility(View.VISIBLE);
        closeView.setVisibility(View.VISIBLE);
        startMaxShowTimer();
        EasterEggMocUtils.mocEasterEggShow(easterEgg);
        return true;
    }

    public void setEasterEgg(EasterEgg easterEgg) {
        this.easterEgg = easterEgg;
    }

    public void setEasterEggMonitor(EasterEggMonitor monitor) {
        this.easterEggMonitor = monitor;
    }

    private boolean isSuccessfulClose(int reason) {
        // Reasons 1, 2 and 5 (load timeout, load error, search failed) count here. close reports
        // status 2 for them, the same status loadEasterEgg reports for an invalid egg.
        return reason == 1 || reason == 2 || reason == 5;
    }

    /** Closes the dialog; {@code reason} indexes {@link #closeReasons}. */
    public void close(int reason) {
        // The array lookup runs first, so a reason outside 0..5 throws before anything is reported
        // or dismissed. Example: close(3) from the close button reports status 1, while close(1)
        // from the load timer reports status 2.
        logEvent("Closed by " + closeReasons[reason]);
        if (easterEggMonitor != null) {
            int nextResult = 1;
            if (isSuccessfulClose(reason)) {
                nextResult = 2;
            }
            easterEggMonitor.easterEggLoadStatus().onNext(nextResult);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Returns early when there is no dialog or window, which leaves the default window layout.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(
                new ColorDrawable(getContext().getResources().getColor(R.color.awy)));
        // Sizes the window to the full screen and anchors it to the bottom at full screen height,
        // so the egg covers the whole screen.
        window.setLayout(UIUtils.getScreenWidth(getContext()),
                UIUtils.getScreenHeight(getContext()));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.height = UIUtils.getScreenHeight(getContext());
        window.setAttributes(params);
    }

    public static EasterEggFragment newInstance(EasterEgg easterEgg, EasterEggMonitor monitor) {
        EasterEggFragment fragment = new EasterEggFragment();
        Bundle args = new Bundle();
        // The egg travels in the arguments bundle so readArguments can read it back; the monitor
        // is set only on this instance.
        args.putParcelable("easter_egg", easterEgg);
        fragment.setArguments(args);
        fragment.setEasterEggMonitor(monitor);
        return fragment;
    }

    // Replaces the __back_url__ placeholder with the encoded app deep link.
    private String replaceBackUrl(String openUrl) {
        String backUrl = null;
        if (!TextUtils.isEmpty(openUrl)) {
            backUrl = openUrl;
            try {
                if (openUrl.contains("__back_url__")) {
                    String key = TextUtils
                            .concat("snssdk", String.valueOf(AppConfig2.AID), "://easter_egg")
                            .toString();
                    key = URLEncoder.encode(key, "UTF-8");
                    backUrl = openUrl.replace("__back_url__", key);
                }
            } catch (Exception e) {
            }
        }
        return backUrl;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The inflater may be the async prefixed one, depending on a setting. ButterKnife.bind
        // then fills the fields and click listeners through the generated binding class.
        View view = InflaterProvider.createInflater(getActivity())
                .inflate(com.ss.android.ugc.boom.R.layout.hsy, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
