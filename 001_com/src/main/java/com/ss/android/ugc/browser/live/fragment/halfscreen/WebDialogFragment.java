/*
 * Shows a web page inside a floating dialog whose size, gravity, corner rounding, dim mask and
 * dismissal rules come from fragment arguments. The static factories build those arguments, and
 * one of them parses them from the page URL's query string. onCreate reads and clamps the values,
 * onCreateView embeds an IESBrowserFragment as a child fragment and applies the mask and cancel
 * rules, and onActivityCreated sizes and positions the window. When width and height are both zero
 * the dialog is hidden, non-modal and undimmed until a setProp call shows and resizes it. The
 * browser fragment's page-load callbacks toggle the close and retry buttons and are forwarded to
 * an optional outside listener.
 */
package com.ss.android.ugc.browser.live.fragment.halfscreen;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.web.jsbridge2.JsBridgeHost;
import com.bytedance.ies.web.jsbridge2.JsBridgeRegistry;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.browser.live.fragment.AbstractBrowserFragment;
import com.ss.android.ugc.browser.live.fragment.IESBrowserFragment;
import com.ss.android.ugc.browser.live.view.RoundedCornerWebView;
import com.ss.android.ugc.core.dialog.AppDialogFragment;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.UriUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Receives JS bridge creation and page load callbacks from the embedded browser fragment, which is
 * registered as their source in createBrowserFragment and onCreateView.
 */
public class WebDialogFragment extends AppDialogFragment implements IESBrowserFragment.JsBridgeCreatedListener, AbstractBrowserFragment.PageLoadListener {

    /**
     * Requested page URL; close and setProp act only when their url argument equals the web view's
     * current URL.
     */
    private String url;
    /**
     * Width and height are in dp; after clamping, -1 becomes the full screen size, and 0 for both
     * selects the hidden-start mode checked by isSizeUnset.
     */
    private int width;
    private int height;
    /**
     * A Gravity constant, 0 when no position was given.
     */
    private int gravity;
    /**
     * Uniform corner radius in dp; when nonzero it takes precedence over the four per-corner
     * radii.
     */
    private int radius;
    private int radiusTopLeft;
    private int radiusTopRight;
    private int radiusBottomLeft;
    private int radiusBottomRight;
    /**
     * Passed as is to the window's x or y offset by setWindowOffset, with no dp conversion.
     */
    private int margin;
    /**
     * 0 removes the dim, 1 dims to 0.6, and any other value leaves the theme's dim as it is.
     */
    private int withMask;
    /**
     * 0 or 1 turns closing by touching outside the dialog off or on; other values change nothing.
     */
    private int maskCloseable;
    /**
     * Only 1 makes the dialog cancelable by back; factories that omit this key read 0, so their
     * dialogs ignore back.
     */
    private int backCloseable;
    /**
     * 1 asks the browser fragment for a transparent background.
     */
    private int transparent;
    /**
     * Label sent with the bottom-close analytics event.
     */
    private String from;
    /**
     * Shows the bottom close button and adds 48 dp to the dialog height.
     */
    private boolean showBottomClose;

    private AbstractBrowserFragment browserFragment;
    /**
     * Set by onPageReceivedError, cleared by onPageStarted, and read by onPageFinished to decide
     * whether to offer close and retry.
     */
    private boolean pageFailed;
    private long pageStartTime;
    private long createdTime;
    /**
     * The view fields are filled by ButterKnife in onCreateView and cleared in onDestroyView, so
     * they are usable only between those two calls.
     */
    @BindView(R.id.egw)
    ImageView mCloseBtn;
    @BindView(R.id.g8_)
    View mRetry;
    @BindView(R.id.fnc)
    View mLoading;
    @BindView(R.id.h7v)
    View mContainer;
    @BindView(R.id.faw)
    View mBottomClose;
    private Unbinder unbinder;

    /**
     * Optional outside listener that receives forwarded page start, finish and error callbacks.
     */
    private AbstractBrowserFragment.PageLoadListener pageLoadListener;

    private DialogCancelListener cancelListener;
    /**
     * Timers started by setProp, disposed in onDestroyView so they cannot run after the views are
     * gone.
     */
    private List<Disposable> disposables = new ArrayList<>();


    /**
     * True only when both sizes are 0; for example, 0 by 400 is false.
     */
    private boolean isSizeUnset() {
        return width == 0 && height == 0;
    }

    /**
     * Returns an empty string when no web view exists, so comparisons against a non-empty URL
     * fail.
     */
    private String getWebViewUrl() {
        if (browserFragment == null || browserFragment.getWebView() == null) {
            return "";
        }
        return browserFragment.getWebView().getUrl();
    }

    /**
     * Arguments for the child browser fragment: the page URL, no toolbar, and the page title is
     * not used.
     */
    private Bundle buildArguments() {
        Bundle webArgs = new Bundle();
        webArgs.putString("url", url);
        webArgs.putBoolean("show_toolbar", false);
        webArgs.putBoolean("bundle_user_webview_title", false);
        return webArgs;
    }

    /**
     * Analytics event sent when the bottom close button is tapped.
     */
    private void reportWithdrawPopupClose() {
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "video", from)
                .putModule("popup")
                .put("action_type", "close")
                .submit("click_withdraw_popup");
    }

    /**
     * Registering this fragment as the JS bridge listener is what causes onJsBridgeCreated to run.
     */
    private AbstractBrowserFragment createBrowserFragment() {
        IESBrowserFragment browserFragment = new IESBrowserFragment();
        browserFragment.setJsBridgeListener(this);
        browserFragment.setUseTransparentBackground(transparent == 1);
        return browserFragment;
    }

    /**
     * False when the browser fragment or its web view does not exist yet.
     */
    public boolean canGoBack() {
        return browserFragment != null && browserFragment.getWebView() != null ? browserFragment.getWebView().canGoBack() : false;
    }

    public void goback() {
        if (browserFragment != null && browserFragment.getWebView() != null) {
            browserFragment.getWebView().goBack();
        }
    }


    /**
     * Unbinds the views first, then disposes pending setProp timers so none of them touches the
     * views afterwards.
     */
    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (disposables != null && disposables.size() > 0) {
            for (Disposable disposable : disposables) {
                disposable.dispose();
            }
        }
        super.onDestroyView();
    }

    /**
     * Records the start time, clears the previous error, and hides the loading, close and retry
     * views; the outside listener is told only while the view is valid.
     */
    @Override
    public void onPageStarted() {
        pageStartTime = System.currentTimeMillis();
        pageFailed = false;
        if (isViewValid()) {
            mLoading.setVisibility(View.GONE);
            mCloseBtn.setVisibility(View.GONE);
            mRetry.setVisibility(View.GONE);
            if (this.pageLoadListener != null) {
                this.pageLoadListener.onPageStarted();
            }
        }
    }

    /**
     * The outside listener is told first, even when the view is gone; the button and radius
     * updates run only while the view is valid.
     */
    @Override
    public void onPageFinished() {
        if (this.pageLoadListener != null) {
            this.pageLoadListener.onPageFinished();
        }
        if (isViewValid()) {
            // An error reported since the last page start shows close and retry; a clean load
            // hides them.
            if (pageFailed) {
                //web页面出错时，显示关闭和刷新button
                mCloseBtn.setVisibility(View.VISIBLE);
                mRetry.setVisibility(View.VISIBLE);
            } else {
                mCloseBtn.setVisibility(View.GONE);
                mRetry.setVisibility(View.GONE);
            }
            // With the bottom close button the corner radius is applied again once the page has
            // loaded.
            if(showBottomClose){
                if(radius > 0){
                    applyWebViewRadius(radius);
                }else{
                    applyWebViewRadii(radiusTopLeft,radiusTopRight, radiusBottomLeft, radiusBottomRight);
                }
            }
        }
    }


    /**
     * Close button handler; it just dismisses.
     */
    final void onCloseClick(View view) {
        dismiss();
    }

    public void setOnCancelListener(DialogCancelListener listener) {
        this.cancelListener = listener;
    }


    public void setPageLoadListener(AbstractBrowserFragment.PageLoadListener pageLoadListener) {
        this.pageLoadListener = pageLoadListener;
    }

    /**
     * Sends the analytics event before dismissing so the event still has the fragment's from
     * label.
     */
    final void onBottomCloseClick(View view){
        reportWithdrawPopupClose();
        dismiss();
    }

    /**
     * The outside listener runs before the default cancel handling.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.cancelListener != null) {
            this.cancelListener.onCancel(dialog);
        }
        super.onCancel(dialog);
    }

    /**
     * After a load error the dialog becomes closable by back and by touching outside, whatever the
     * arguments said, so the user can leave a broken page.
     */
    @Override
    public void onPageReceivedError(int errorCode) {
        pageFailed = true;
        if (this.pageLoadListener != null) {
            this.pageLoadListener.onPageReceivedError(errorCode);
        }
        setCusCancelable(true);
    }

    /**
     * Sets back and outside-touch closing together; the dialog must already exist.
     */
    public void setCusCancelable(boolean cancelable) {
        this.setCancelable(cancelable);
        this.getDialog().setCanceledOnTouchOutside(cancelable);
    }

    /**
     * Works in dp: the screen height in pixels is converted to dp, and -1 or anything larger
     * becomes the screen height. On a screen 780 dp high, 900 or -1 gives 780, while 400 stays
     * 400.
     */
    private int clampHeight(int height) {
        int screenHeight = UIUtils.px2dip(GraphProvider.depends().context(), UIUtils.getScreenHeight(GraphProvider.depends().context()));
        return (height > screenHeight || height == -1 ? screenHeight : height);
    }

    /**
     * Same rule as clampHeight, applied to the screen width.
     */
    private int clampWidth(int width) {
        int screenWidth = UIUtils.px2dip(GraphProvider.depends().context(), UIUtils.getScreenWidth(GraphProvider.depends().context()));
        return (width > screenWidth || width == -1 ? screenWidth : width);
    }

    /**
     * Transparent window background so the rounded web view corners are not drawn over a filled
     * rectangle.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }


    /**
     * Does nothing unless the web view is a RoundedCornerWebView. The radius is converted from dp
     * to pixels, and with BOTTOM gravity only the two top corners are rounded, so a sheet at the
     * screen bottom keeps square lower corners.
     */
    private void applyWebViewRadius(int radius) {
        if (browserFragment != null && browserFragment.getWebView() != null) {
            WebView webView = browserFragment.getWebView();
            if (webView instanceof RoundedCornerWebView) {
                int r = ResourceUtils.dp2Px(radius);
                boolean topOnly = gravity == Gravity.BOTTOM;
                ((RoundedCornerWebView) webView).setRadius(r, r, topOnly ? 0f : r, topOnly ? 0f : r);
                browserFragment.onWebViewRadius(r, r);
            }
        }
    }

    /**
     * Reloads the page; the next onPageStarted hides the retry and close buttons again.
     */
    final void onRetryClick(View view) {
        if (browserFragment != null) {
            browserFragment.refreshWeb();
        }
    }

    /**
     * Runs after the dialog window exists, so the window size, corners and offset are set here
     * rather than in onCreate.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null) {
            applyDialogSize(getDialog(), width, height, gravity);
            // A nonzero uniform radius wins; otherwise the four per-corner radii are used.
            if (radius != 0) {
                applyWebViewRadius(radius);
            } else {
                applyWebViewRadii(radiusTopLeft, radiusTopRight, radiusBottomRight, radiusBottomLeft);
            }
            if (margin != 0) {
                setWindowOffset(getDialog(), margin);
            }

            // The size fields here were already clamped in onCreate.
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setLayout(ResourceUtils.dp2Px(width), ResourceUtils.dp2Px(height));
                // In hidden-start mode the window lets touches outside it reach the activity below
                // and sets no dim.
                if (isSizeUnset()) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.dimAmount = 0f;
                }
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

        }
    }

    /**
     * Builds a dialog from the URL's own query parameters. Defaults are 300 by 400 dp, radius 8,
     * opaque background, and closing by mask and by back both on. For example, with
     * webview_gravity=bottom and webview_height=500, the result is a 300 by 500 dp dialog at
     * BOTTOM. An empty URL returns null.
     */
    public static WebDialogFragment newInstance(String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            int width = UriUtils.optInteger(uri, "webview_width", 300);
            int height = UriUtils.optInteger(uri, "webview_height", 400);
            int radius = UriUtils.optInteger(uri, "webview_radius", 8);
            int transparent = UriUtils.optInteger(uri, "transparent", 0);
            int closeByMask = UriUtils.optInteger(uri, "close_by_mask", 1);
            int closeByBack = UriUtils.optInteger(uri, "close_by_back", 1);
            String from = UriUtils.optString(uri, "from_label", null);
            // An absent or unrecognised position leaves gravity 0.
            int gravity = 0;
            String pos = UriUtils.optString(uri, "webview_gravity", null);
            if (TextUtils.equals(pos, "right") || TextUtils.equals(pos, "end")) {
                gravity = Gravity.END;
            } else if (TextUtils.equals(pos, "left") || TextUtils.equals(pos, "start")) {
                gravity = Gravity.START;
            } else if (TextUtils.equals(pos, "top")) {
                gravity = Gravity.TOP;
            } else if (TextUtils.equals(pos, "bottom")) {
                gravity = Gravity.BOTTOM;
            } else if (TextUtils.equals(pos, "center")) {
                gravity = Gravity.CENTER;
            }
            return newInstance(url, width, height, radius, gravity, transparent, from, closeByMask, closeByBack);
        }
        return null;
    }

    /**
     * Reads every setting from the arguments, which the factories always set. Int keys a factory
     * omitted read as 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.m91);
        url = getArguments().getString("url");
        width = getArguments().getInt("width");
        height = getArguments().getInt("height");
        // Clamped before the landscape and bottom-close adjustments below.
        width = clampWidth(width);
        height = clampHeight(height);
        gravity = getArguments().getInt("gravity");
        radius = getArguments().getInt("radius");
        margin = getArguments().getInt("margin");
        withMask = getArguments().getInt("with_mask");
        maskCloseable = getArguments().getInt("mask_closeable");
        backCloseable = getArguments().getInt("back_closeable");
        transparent = getArguments().getInt("transparent");
        radiusTopLeft = getArguments().getInt("radius_top_left");
        radiusTopRight = getArguments().getInt("radius_top_right");
        radiusBottomRight = getArguments().getInt("radius_bottom_right");
        radiusBottomLeft = getArguments().getInt("radius_bottom_left");
        from = getArguments().getString("from", "");
        showBottomClose = getArguments().getBoolean("show_bottom_close",false);
        isHalfWebview = getArguments().getBoolean("is_half_webview", false);
        // In landscape, the bit test against END is nonzero for any gravity with a horizontal part
        // (START, END, LEFT, RIGHT, CENTER). Those dialogs take the full screen height in dp.
        // Gravity 0, TOP or BOTTOM are capped at 240 by 320 dp instead.
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            if ((gravity & Gravity.END) == 0) {
                if (width > 240) {
                    width = 240;
                }
                if (height > 320) {
                    height = 320;
                }
            } else {
                DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
                height = (int) (dm.heightPixels / dm.density);
            }
        }
        // Added after clamping, so the stored height can exceed the screen until applyDialogLayout
        // clamps it again.
        if(showBottomClose){
            height += 48;
        }

        // Negative radii are treated as no rounding.
        if (radius < 0) radius = 0;
        if (radiusTopLeft < 0) radiusTopLeft = 0;
        if (radiusTopRight < 0) radiusTopRight = 0;
        if (radiusBottomRight < 0) radiusBottomRight = 0;
        if (radiusBottomLeft < 0) radiusBottomLeft = 0;
    }

    /**
     * Forwards an event to the page; it does nothing before onCreateView has created the browser
     * fragment.
     */
    public void sendJsEvent(String name, JSONObject json) {
        if (browserFragment != null) {
            browserFragment.sendEventMsg(name, json);
        }
    }

    /**
     * Makes two Java methods callable from page JavaScript under the names close and setHotsoon,
     * each holding a reference to this fragment.
     */
    @Override
    public void onJsBridgeCreated(JsBridgeHost host, JsBridgeRegistry registry) {
        registry.registerJavaMethod("close", new WebJsMethod(this));
        registry.registerJavaMethod("setHotsoon", new WebPropJsMethod(this));
    }


    /**
     * True only for dialogs built by the last factory, which enables the back key handling below.
     */
    private boolean isHalfWebview = false;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On back key release, the web history is walked back first, and the dialog is dismissed
        // when there is none. Both paths then call onBackPressed. The key-down event is not
        // consumed.
        if (isHalfWebview) {
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    boolean consumed = false;
                    if ((keyCode == KeyEvent.KEYCODE_BACK) && (KeyEvent.ACTION_UP == event.getAction())) {
                        if (canGoBack()) {
                            goback();
                        } else {
                            dismiss();
                        }
                        onBackPressed();
                        consumed = true;
                    }
                    return consumed;
                }
            });
        }
    }

    /**
     * The container's parent must use RelativeLayout params; the dp sizes are converted to pixels.
     */
    private void setContainerSize(int width, int height) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mContainer.getLayoutParams();
        lp.width = ResourceUtils.dp2Px(width);
        lp.height = ResourceUtils.dp2Px(height);
        mContainer.setLayoutParams(lp);
        mContainer.requestLayout();
    }

    /**
     * Dismisses only when the given URL exactly matches the page currently shown.
     */
    public void close(String url, String type) {
        if (getDialog() != null && getDialog().getWindow() != null && !TextUtils.isEmpty(url)) {
            if (TextUtils.equals(url, getWebViewUrl())) {
                dismiss();
            }
        }
    }

    /**
     * The offset goes to y for TOP or BOTTOM and to x for a single horizontal gravity. The
     * comparison is exact, so a combined value such as BOTTOM|END gets no offset.
     */
    private void setWindowOffset(Dialog dialog, int offset) {
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                if (params.gravity == Gravity.BOTTOM || params.gravity == Gravity.TOP) {
                    params.y = offset;
                } else if (params.gravity == Gravity.LEFT || params.gravity == Gravity.START || params.gravity == Gravity.RIGHT || params.gravity == Gravity.END) {
                    params.x = offset;
                }
                window.setAttributes(params);
            }
        }
    }


    /**
     * Builds the view and child browser fragment, then applies the mask and cancel settings, in
     * that order.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.createdTime = System.currentTimeMillis();
        View view = WebDialogUtils.createInflater(getContext()).inflate(R.layout.hd1, container, false);
        // Bind before any view field is used below.
        unbinder = ButterKnife.bind(this, view);
        browserFragment = createBrowserFragment();
        // A sized dialog starts closable. In hidden-start mode it has no progress bar, cannot be
        // closed and is hidden.
        if (!isSizeUnset()) {
            setCusCancelable(true);
        } else {
            this.browserFragment.setUseProgressBar(false);
            setCusCancelable(false);
            getDialog().hide();
        }
        this.browserFragment.setFinishOnDownload(true);
        this.browserFragment.setArguments(buildArguments());
        // The commit is asynchronous, so the page load listener set just after it is in place
        // before the child fragment starts loading.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.h7v, browserFragment);
        transaction.commit();
        this.browserFragment.setOnPageLoadListener(this);

        mCloseBtn.setOnClickListener(new WebDialogPrimaryClickListener(this));

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Dialogs at BOTTOM gravity use their own window animation style.
        if (gravity == Gravity.BOTTOM) {
            params.windowAnimations = R.style.m6h;
            window.setAttributes(params);
        }
        if (withMask == 0) {
            window.setDimAmount(0f);
        } else if (withMask == 1) {
            window.setDimAmount(0.6f);
        }

        if (maskCloseable == 0) {
            getDialog().setCanceledOnTouchOutside(false);
        } else if (maskCloseable == 1) {
            getDialog().setCanceledOnTouchOutside(true);
        }
        // Overrides the cancelable flag set above, so only back_closeable 1 lets back close the
        // dialog; outside-touch closing was already set from maskCloseable.
        this.setCancelable(backCloseable == 1);

        mRetry.setOnClickListener(new WebDialogSecondaryClickListener(this));

        // Posted so the radius is applied after the child fragment has had a chance to create its
        // web view; before that, the radius helpers do nothing.
        view.post(() -> {
            if (radius != 0) {
                applyWebViewRadius(radius);
            } else {
                applyWebViewRadii(radiusTopLeft, radiusTopRight, radiusBottomRight, radiusBottomLeft);
            }
        });
        if(showBottomClose){
            mBottomClose.setVisibility(View.VISIBLE);
            mBottomClose.setOnClickListener(new WebDialogTertiaryClickListener(this));
        }
        return view;
    }

    /**
     * Fixed to the non-h5 variant of applyDialogLayout.
     */
    private void applyDialogSize(Dialog dialog, int width, int height, int gravity) {
        applyDialogLayout(dialog, width, height, gravity, false);
    }

    /**
     * Corners are passed to the web view in the order top-left, top-right, bottom-right,
     * bottom-left, converted to pixels; the browser fragment is told the two top radii.
     */
    private void applyWebViewRadii(int radiusTopLeft, int radiusTopRight, int radiusBottomRight, int radiusBottomLeft) {
        if (browserFragment != null && browserFragment.getWebView() != null) {
            WebView webView = browserFragment.getWebView();
            if (webView instanceof RoundedCornerWebView) {
                ((RoundedCornerWebView) webView).setRadius(ResourceUtils.dp2Px(radiusTopLeft), ResourceUtils.dp2Px(radiusTopRight), ResourceUtils.dp2Px(radiusBottomRight), ResourceUtils.dp2Px(radiusBottomLeft));
                browserFragment.onWebViewRadius(ResourceUtils.dp2Px(radiusTopLeft), ResourceUtils.dp2Px(radiusTopRight));
            }
        }
    }

    /**
     * Reveals a dialog started in hidden-start mode and makes it modal again. Resizing, rounding
     * and the later cancel setting happen only when url equals the page currently shown. The
     * bottom-close 48 dp is added here as in onCreate. The close setting is applied after one
     * second on the main thread, and only if the view is still valid.
     */
    public void setProp(String url, int width, int height, int radius, int close) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            WebDialogUtils.showDialogSafely(getDialog());
            Window window = getDialog().getWindow();
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.dimAmount = 0.6f;
            }
            if (!TextUtils.isEmpty(url) && TextUtils.equals(url, getWebViewUrl())) {
                applyWebViewRadius(radius);
                if (this.showBottomClose) {
                    height += 48;
                }
                applyDialogSize(getDialog(), width, height, gravity);
                Disposable disposable = Observable.timer(1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(time -> {
                            if (isViewValid()) {
                                setCusCancelable(close == 1);
                            }
                        });
                disposables.add(disposable);
            }
        }
    }

    /**
     * Clamps the dp sizes, then sets the window gravity and pixel size and resizes the container
     * to match.
     */
    private void applyDialogLayout(Dialog dialog, int width, int height, int gravity, boolean h5Style) {
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                width = clampWidth(width);
                height = clampHeight(height);
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = gravity;
                params.width = ResourceUtils.dp2Px(width);
                params.height = ResourceUtils.dp2Px(height);
                window.setAttributes(params);
                setContainerSize(width, height);
            }
        }
    }

    /**
     * Unlike the five-argument version, this one checks no URL and needs an attached activity. The
     * dim is 0 only for withMask 0 and 0.6 otherwise, and touching outside closes the dialog only
     * for maskClose 1.
     */
    public void setProp(String url, int width, int height, int radius, int withMask, int maskClose) {
        if (getDialog() != null && getDialog().getWindow() != null && getActivity() != null) {
            WebDialogUtils.showDialogSafely(getDialog());
            Window window = getDialog().getWindow();
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.dimAmount = 0.6f;
            }
            window.setDimAmount(withMask == 0 ? 0f : 0.6f);
            getDialog().setCanceledOnTouchOutside(maskClose == 1);
            applyDialogSize(getDialog(), width, height, gravity);
            applyWebViewRadius(radius);
        }
    }

    /**
     * Omits the mask_closeable and back_closeable keys, so the dialog cannot be closed by touching
     * outside or by back.
     */
    public static WebDialogFragment newInstance(String url, int width, int height, int radius, int gravity, int transparent, String from) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("width", width);
        args.putInt("height", height);
        args.putInt("radius", radius);
        args.putInt("gravity", gravity);
        args.putInt("transparent", transparent);
        args.putString("from", from);

        WebDialogFragment fragment = new WebDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the margin factory below, plus show_bottom_close, which adds the bottom button and
     * 48 dp of height.
     */
    public static AppDialogFragment newBottomCloseInstance(String url, int width, int height, int radius, int margin, int gravity, int transparent, String from){
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("width", width);
        args.putInt("height", height);
        args.putInt("radius", radius);
        args.putInt("margin", margin);
        args.putInt("gravity", gravity);
        args.putInt("transparent", transparent);
        args.putBoolean("show_bottom_close", true);
        args.putString("from", from);
        AppDialogFragment fragment = new WebDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves the mask and back keys out as well, so only the buttons or a page error make the
     * dialog closable.
     */
    public static AppDialogFragment newInstance(String url, int width, int height, int radius, int margin, int gravity, int transparent, String from) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("width", width);
        args.putInt("height", height);
        args.putInt("radius", radius);
        args.putInt("margin", margin);
        args.putInt("gravity", gravity);
        args.putString("from", from);
        args.putInt("transparent", transparent);
        AppDialogFragment fragment = new WebDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The variant used by newInstance(String) to pass the parsed mask and back closing settings.
     */
    public static WebDialogFragment newInstance(String url, int width, int height, int radius, int gravity, int transparent, String from, int maskCloseable, int backCloseable) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("width", width);
        args.putInt("height", height);
        args.putInt("radius", radius);
        args.putInt("gravity", gravity);
        args.putInt("mask_closeable", maskCloseable);
        args.putInt("back_closeable", backCloseable);
        args.putInt("transparent", transparent);
        args.putString("from", from);

        WebDialogFragment fragment = new WebDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 支持四个角设置圆角
     */
    public static AppDialogFragment newInstance(String url, int width, int height, int radiusTopLeft, int radiusTopRight, int radiusBottomRight, int radiusBottomLeft, int gravity, int transparent, String from) {
        // The uniform radius is stored as 0 so the four per-corner values are used.
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("width", width);
        args.putInt("height", height);
        args.putInt("radius", 0);
        args.putInt("radius_top_left", radiusTopLeft);
        args.putInt("radius_top_right", radiusTopRight);
        args.putInt("radius_bottom_right", radiusBottomRight);
        args.putInt("radius_bottom_left", radiusBottomLeft);
        args.putInt("gravity", gravity);
        args.putInt("transparent", transparent);
        args.putString("from", from);

        AppDialogFragment fragment = new WebDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 支持四个角设置圆角,可以设置遮罩，可以设置是否点击遮罩关闭
     */
    public static AppDialogFragment newInstance(String url, int width, int height, int radiusTopLeft, int radiusTopRight, int radiusBottomRight, int radiusBottomLeft, int gravity, int withMask, int maskClose, int transparent, String from) {
        // Uniform radius 0 for the same reason as above; is_half_webview turns on the back key
        // handling in onViewCreated.
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("width", width);
        args.putInt("height", height);
        args.putInt("radius", 0);
        args.putInt("radius_top_left", radiusTopLeft);
        args.putInt("radius_top_right", radiusTopRight);
        args.putInt("radius_bottom_right", radiusBottomRight);
        args.putInt("radius_bottom_left", radiusBottomLeft);
        args.putInt("gravity", gravity);
        args.putInt("with_mask", withMask);
        args.putInt("mask_closeable", maskClose);
        args.putInt("transparent", transparent);
        args.putString("from", from);
        args.putBoolean("is_half_webview", true);
        AppDialogFragment fragment = new WebDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
