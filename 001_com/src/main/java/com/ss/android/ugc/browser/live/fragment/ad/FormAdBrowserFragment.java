/*
 * Hosts a web form page in a child IESBrowserFragment and switches between three states: a loading
 * animation, the visible WebView, and a retry view. onCreate reads the ad id, log extra, URL,
 * radius and preload flag; onCreateView adds the web fragment built from them and hides its
 * WebView; the first onResume shows loading. Page errors and bridge status 0 lead to the error
 * state, status 1 to the web state, and each state change and bridge action reaches the
 * FormPageListener as an int event.
 */
package com.ss.android.ugc.browser.live.fragment.ad;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bytedance.ies.web.jsbridge2.JsBridgeHost;
import com.bytedance.ies.web.jsbridge2.JsBridgeRegistry;
import com.google.gson.JsonObject;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.browser.live.fragment.AbstractBrowserFragment;
import com.ss.android.ugc.browser.live.fragment.IESBrowserFragment;
import com.ss.android.ugc.browser.live.fragment.ad.jsbridge.JsBridgeHandler;
import com.ss.android.ugc.browser.live.view.RoundedCornerWebView;
import com.ss.android.ugc.core.ui.BaseFragment;

public class FormAdBrowserFragment extends BaseFragment
        implements IESBrowserFragment.JsBridgeCreatedListener,
        AbstractBrowserFragment.PageLoadListener,
        JsBridgeHandler.JsBridgeListener {

    /**
     * Bound by ButterKnife in onCreateView and nulled by unbind; each show method leaves just one
     * of the web container, retry view and loading view visible.
     */
    @BindView(R.layout.hit) ViewGroup mContainerView;
    @BindView(R.layout.hir) View mWebViewContainerView;
    @BindView(R.layout.hix) View mRetryView;
    @BindView(R.layout.hiv) View mLoadingView;

    @BindView(R.layout.hiw) ImageView mNetworkErrorIcon;
    @BindView(R.layout.hiu) View mNetworkErrorReloadView;

    /**
     * Pixel top margins for the retry view and its reload tip, picked in showErrorState by the
     * listener's isFullScreen answer.
     */
    @BindDimen(R.drawable.l6) int networkErrorMarginCard;
    @BindDimen(R.drawable.bzq) int networkErrorMarginFullscreen;
    @BindDimen(R.drawable.l7) int networkErrorTipMarginCard;
    @BindDimen(R.drawable.bzs) int networkErrorTipMarginFullscreen;
    private Unbinder unbinder;
    /**
     * Created in onCreateView; while it is null, onRetryClick and reUse leave the page alone.
     */
    private AbstractBrowserFragment webFragment;

    private static final String KEY_CID = "extra_cid";
    private static final String KEY_LOG_EXTRA = "extra_log_extra";
    private static final String KEY_URL = "extra_url";
    private static final String KEY_RADIUS = "extra_radius";
    private static final String KEY_PRELOAD = "extra_preload";
    private long cid;
    private String logExtra;
    private String url;

    private int radius;
    private boolean preload;
    /**
     * True until the first showLoadingState, so only the first onResume starts the loading
     * animation; later resumes keep the current state.
     */
    private boolean needsLoad = true;

    /**
     * Host callbacks: getPageData is passed through to the page side, isFullScreen picks the error
     * layout, and onFormPageAction receives 3 for the error state, 4 for the web state and every
     * bridge action status.
     */
    public interface FormPageListener {

        JsonObject getPageData();

        boolean isFullScreen();

        void onFormPageAction(int event);
    }

    private FormPageListener listener;

    @Override public JsonObject getPageData() {
        return listener != null ? listener.getPageData() : null;
    }

    @Override public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override public void onResume() {
        super.onResume();
        if (needsLoad) {
            showLoadingState();
        }
    }

    /**
     * The web fragment reports JS bridge creation and page loads back to this fragment, has no
     * progress bar and a transparent background; its arguments come from fields set in
     * readArguments, so onCreate must run first.
     */
    private AbstractBrowserFragment createWebFragment() {
        IESBrowserFragment fragment = new IESBrowserFragment();
        fragment.setJsBridgeListener(this);
        fragment.setArguments(buildWebArguments());
        fragment.setFinishOnDownload(true);
        fragment.setUseProgressBar(false);
        fragment.setOnPageLoadListener(this);
        fragment.setUseTransparentBackground(true);
        return fragment;
    }

    /**
     * Missing keys fall back to 0, empty strings and false; with no arguments at all the fields
     * keep Java defaults, so url stays null.
     */
    private void readArguments() {
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            cid = arguments.getLong(KEY_CID, 0);
            logExtra = arguments.getString(KEY_LOG_EXTRA, "");
            url = arguments.getString(KEY_URL, "");
            radius = arguments.getInt(KEY_RADIUS, 0);
            preload = arguments.getBoolean(KEY_PRELOAD, false);
        }
    }

    /**
     * Builds the browser fragment's arguments: ad id, log extra, URL and preload flag from the
     * fields, with the toolbar, WebView title use and alert window turned off and the source
     * tagged "form".
     */
    private Bundle buildWebArguments() {
        Bundle bundle = new Bundle();
        bundle.putLong("ad_id", cid);
        bundle.putString("bundle_download_app_log_extra", logExtra);
        bundle.putString("url", url);
        bundle.putBoolean("show_toolbar", false);
        bundle.putBoolean("bundle_user_webview_title", false);
        bundle.putBoolean("bundle_preload_webview", preload);
        bundle.putBoolean("bundle_disable_alert_window", true);
        bundle.putString("bundle_webview_from", "form");
        return bundle;
    }

    @Override public void onPageStarted() {

    }

    @Override public void onPageFinished() {

    }

    /**
     * Any load error shows the retry view; the error code is not used.
     */
    @Override public void onPageReceivedError(int error) {
        showErrorState();
    }

    /**
     * Clearing needsLoad here is what keeps onResume from restarting the animation.
     */
    private void showLoadingState() {
        needsLoad = false;
        mWebViewContainerView.setVisibility(View.GONE);
        mRetryView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.bx));
    }

    /**
     * Also shows the WebView itself, which onCreateView hid, makes the root container transparent
     * and reports event 4.
     */
    private void showWebState() {
        mLoadingView.clearAnimation();
        mRetryView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        mWebViewContainerView.setVisibility(View.VISIBLE);
        mContainerView.setBackgroundColor(Color.TRANSPARENT);
        if (webFragment != null && webFragment.getWebView() != null) {
            webFragment.getWebView().setVisibility(View.VISIBLE);
        }
        if (listener != null) {
            listener.onFormPageAction(4);
        }
    }

    /**
     * Shows only the retry view and hides the WebView. With a listener it reports event 3, then
     * styles by isFullScreen: full screen selects the retry view, uses the fullscreen margins, a
     * transparent container and icon cz2; otherwise card margins, background c24 and icon cz1.
     * Without a listener only the visibilities change.
     */
    private void showErrorState() {
        mLoadingView.clearAnimation();
        mLoadingView.setVisibility(View.GONE);
        mWebViewContainerView.setVisibility(View.GONE);
        mRetryView.setVisibility(View.VISIBLE);
        if (webFragment != null && webFragment.getWebView() != null) {
            webFragment.getWebView().setVisibility(View.GONE);
        }
        if (listener != null) {
            listener.onFormPageAction(3);
            boolean isFullScreen = listener.isFullScreen();
            mRetryView.setSelected(isFullScreen);
            // The casts need the retry view inside a RelativeLayout and margin params on the
            // reload tip; the edited params are set back so the new margins are laid out.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRetryView.getLayoutParams();
            ViewGroup.MarginLayoutParams lpTip = (ViewGroup.MarginLayoutParams) mNetworkErrorReloadView.getLayoutParams();
            if (isFullScreen) {
                lp.topMargin = networkErrorMarginFullscreen;
                lpTip.topMargin = networkErrorTipMarginFullscreen;
                mContainerView.setBackgroundColor(Color.TRANSPARENT);
                mNetworkErrorIcon.setImageResource(R.drawable.cz2);
            } else {
                lp.topMargin = networkErrorMarginCard;
                lpTip.topMargin = networkErrorTipMarginCard;
                mContainerView.setBackgroundResource(R.drawable.c24);
                mNetworkErrorIcon.setImageResource(R.drawable.cz1);
            }
            mRetryView.setLayoutParams(lp);
            mNetworkErrorReloadView.setLayoutParams(lpTip);
        }

    }

    public void setIFormAdBrowserListener(FormPageListener l) {
        this.listener = l;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        readArguments();
    }

    /**
     * Does nothing before onCreateView has created the web fragment; otherwise shows loading and
     * reloads the page.
     */
    final void onRetryClick(View view) {
        if (webFragment != null) {
            showLoadingState();
            webFragment.refreshWeb();
        }
    }

    /**
     * Bridge actions reach the listener unchanged.
     */
    @Override public void onAction(int status) {
        if (listener != null) {
            listener.onFormPageAction(status);
        }
    }

    /**
     * Status 1 shows the page, 0 shows the retry view, anything else keeps the current state.
     * Status 1 is the only path to showWebState, so the WebView becomes visible only here;
     * onPageFinished does not show it.
     */
    @Override public void onCarsStatus(int status) {
        switch (status) {
            case 1:
                showWebState();
                break;
            case 0:
                showErrorState();
                break;
            default:
                break;
        }
    }

    /**
     * One JsBridgeHandler, with this fragment as its listener, is registered under all five method
     * names, so page calls to any of them reach the same handler.
     */
    @Override
    public void onJsBridgeCreated(JsBridgeHost jsBridgeHost, JsBridgeRegistry jsBridgeRegistry) {
        JsBridgeHandler jsBridgeHandler =
                new JsBridgeHandler(getContext(), jsBridgeRegistry, this);
        jsBridgeRegistry.registerJavaMethod("getPageData", jsBridgeHandler);
        jsBridgeRegistry.registerJavaMethod("closeCardDialog", jsBridgeHandler);
        jsBridgeRegistry.registerJavaMethod("cardClick", jsBridgeHandler);
        jsBridgeRegistry.registerJavaMethod("cardStatus", jsBridgeHandler);
        jsBridgeRegistry.registerJavaMethod("messageTip", jsBridgeHandler);
    }

    /**
     * Points a live fragment at a new URL, radius and listener; cid, logExtra and preload keep
     * their values. If the web fragment exists it gets freshly built arguments and reloads; the
     * radius is only stored in the field.
     */
    public void reUse(String url, int cornerRadius, FormPageListener pageListener) {

        this.url = url;
        this.radius = cornerRadius;
        this.listener = pageListener;

        if (webFragment != null) {
            webFragment.setArguments(buildWebArguments());
            webFragment.refreshWeb();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflater chosen by the HOOK_LAYOUT_INFLATER setting; ButterKnife then binds the views
        // and dimensions from the inflated root.
        View root = FormAdLayoutInflaterProvider.createInflater(getContext())
                .inflate(R.layout.hn5, container, false);
        unbinder = ButterKnife.bind(this, root);

        // Replaces the child container's content; commitAllowingStateLoss allows the commit after
        // state was saved, at the cost of the change possibly being lost on restore.
        webFragment = createWebFragment();
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.h7z, webFragment);
        fragmentTransaction.commitAllowingStateLoss();

        mRetryView.setOnClickListener(new FormAdBrowserRetryClickListener(this));


        // Posted so it runs after this callback returns; the null checks cover a web fragment
        // whose WebView does not exist yet.
        root.post(() -> {

            if (webFragment != null && webFragment.getWebView() != null) {

                WebView webView = webFragment.getWebView();

                webView.setBackgroundColor(Color.TRANSPARENT);

                // Only a RoundedCornerWebView takes the radius, which arrives in pixels when
                // AdWebDialogFragment creates this fragment.
                if (webView instanceof RoundedCornerWebView) {
                    ((RoundedCornerWebView) webView).setRadius(radius);
                }

                try {
                    webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                } catch (Exception ignore) {
                    // Layer type is optional; keep the default on failure.
                }

                // Stays hidden until status 1 reaches onCarsStatus and showWebState shows it.
                webView.setVisibility(View.GONE);

            }

        });


        return root;
    }

    /**
     * Values go into the arguments Bundle so readArguments can restore them; the listener is only
     * set on this instance.
     */
    public static FormAdBrowserFragment newInstance(long cid, String logExtra, String url,
            int radius, boolean preload, FormPageListener listener) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_CID, cid);
        bundle.putString(KEY_LOG_EXTRA, logExtra);
        bundle.putString(KEY_URL, url);
        bundle.putInt(KEY_RADIUS, radius);
        bundle.putBoolean(KEY_PRELOAD, preload);
        FormAdBrowserFragment fragment = new FormAdBrowserFragment();
        fragment.setArguments(bundle);
        fragment.setIFormAdBrowserListener(listener);
        return fragment;
    }
}
