/*
 * Hosts one web page in a WebView taken from WebViewPool and adds ad, commerce and live-room
 * features around it. onAttach injects dependencies, and onCreateView reads live-related
 * arguments, inflates the layout and attaches the pooled WebView plus an optional draggable live
 * mini window. onActivityCreated must run after the views exist: it reads the remaining arguments,
 * sets up the download bar and WebView settings, builds the JS message handler, bridge and
 * optional offline cache, then loads the URL. CustomChromeClient and CustomWebViewClient write
 * page-load timing and failure flags into shared fields, and the ad statistics methods read those
 * fields. onResume and onPause bind and unbind download listeners, send visibility events to the
 * page, and after two minutes in the background block network loads for pages outside the safe
 * domain.
 */
package com.ss.android.ugc.browser.live.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bytedance.common.util.HoneyCombV11Compat;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.uikit.layout.FullscreenVideoFrame;
import com.bytedance.ies.utility.SharedPrefHelper;
import com.bytedance.ies.web.jsbridge2.IBridgePermissionConfigurator;
import com.bytedance.ies.web.jsbridge2.DataConverter;
import com.bytedance.ies.web.jsbridge2.JsBridgeHost;
import com.bytedance.ies.web.jsbridge2.JsBridgeRegistry;
import com.bytedance.ies.web.jsbridge2.MethodInvocationListener;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.HeaderList;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.retrofit2.mime.TypedOutput;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.common.util.TaskInfo;
import com.ss.android.common.util.ToolUtils;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;
import com.ss.android.download.api.model.DownloadShortInfo;
import com.ss.android.downloadad.api.download.AdDownloadModel;
import com.ss.android.downloadlib.TTDownloader;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.browser.live.WebViewKeys;
import com.ss.android.ugc.browser.live.activity.BrowserActivity;
import com.ss.android.ugc.browser.live.activity.LiveBrowserActivity;
import com.ss.android.ugc.browser.live.LiveBrowserCallback;
import com.ss.android.ugc.browser.live.LiveEventLogger;
import com.ss.android.ugc.browser.live.LayoutInflaterHelper;
import com.ss.android.ugc.browser.live.NightModeUtils;
import com.ss.android.ugc.browser.live.SecLinkInterceptor;
import com.ss.android.ugc.browser.live.WebStatReporter;
import com.ss.android.ugc.browser.live.client.BaseChromeClient;
import com.ss.android.ugc.browser.live.client.BaseWebClient;
import com.ss.android.ugc.browser.live.ad.download.DownloadAdInfo;
import com.ss.android.ugc.browser.live.gecko.AlwaysReadySourceChecker;
import com.ss.android.ugc.browser.live.gecko.GeckoOfflineConfig;
import com.ss.android.ugc.browser.live.gecko.GeckoWebViewConfig;
import com.ss.android.ugc.browser.live.gecko.PackageActivationChecker;
import com.ss.android.ugc.browser.live.screenshot.ScreenshotHandler;
import com.ss.android.ugc.browser.live.screenshot.ScreenshotObserver;
import com.ss.android.ugc.browser.live.di.BrowserModule;
import com.ss.android.ugc.browser.live.di.DaggerBrowserComponent;
import com.ss.android.ugc.browser.live.download.AdDownloadEventFactory;
import com.ss.android.ugc.browser.live.download.DownloadControllerFactory;
import com.ss.android.ugc.browser.live.download.DownloadEventHelper;
import com.ss.android.ugc.browser.live.download.DownloadModelFactory;
import com.ss.android.ugc.browser.live.factory.WebViewPool;
import com.ss.android.ugc.browser.live.feed.FeedItemKey;
import com.ss.android.ugc.browser.live.hybrid.DownloadHelper;
import com.ss.android.ugc.browser.live.hybrid.TouchClickState;
import com.ss.android.ugc.browser.live.jsbridge.JsMessageHandler;
import com.ss.android.ugc.browser.live.jsbridge.method.app.JsMethodHost;
import com.ss.android.ugc.browser.live.view.SafeWebView;
import com.ss.android.ugc.browser.live.view.WebViewConfigurator;
import com.ss.android.ugc.core.commerce.ad.AdOutService;
import com.ss.android.ugc.core.commerce.ad.AdPreloadService;
import com.ss.android.ugc.core.commerce.commodity.CommodityCallback;
import com.ss.android.ugc.core.commerce.commodity.CommodityListener;
import com.ss.android.ugc.core.commerce.commodity.ICommercialService;
import com.ss.android.ugc.core.config.PreferenceItem;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.live.IHSLivePlayerView;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.dialog.ImageDialog;
import com.ss.android.ugc.core.dialog.ImageDialogBuilder;
import com.ss.android.ugc.core.image.ImageInfo;
import com.ss.android.ugc.core.analytics.ALogWrapper;
import com.ss.android.ugc.core.analytics.MonitorEvents;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.ad.SSAdWebViewConfig;
import com.ss.android.ugc.core.model.commodity.EntranceInfo;
import com.ss.android.ugc.core.model.follow.FollowPair;
import com.ss.android.ugc.core.qualitystat.QualityStatReporter;
import com.ss.android.ugc.core.route.SchemeUtils;
import com.ss.android.ugc.core.rxutils.RxUtils;
import com.ss.android.ugc.core.share.LiveWebShareInfo;
import com.ss.android.ugc.core.thread.GlobalThreadPools;
import com.ss.android.ugc.core.utils.AppUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.WhiteHostUtils;
import com.ss.android.ugc.core.utils.JsonUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.UriUtils;
import com.ss.android.ugc.core.utils.CornerUtils;
import com.ss.android.ugc.core.verify.VerifyListener;
import com.ss.android.ugc.core.verify.OnlineSignService;
import com.ss.android.ugc.core.web.OfflineConfig;
import com.ss.android.ugc.core.web.UrlOverrideListener;
import com.ss.android.ugc.core.web.WebHostService;
import com.ss.android.ugc.core.web.WebNotificationCenter;
import com.ss.android.ugc.core.web.WebViewLifecycle;
import com.ss.android.ugc.core.widget.DraggableFrameLayout;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.core.widget.ViewPositionListener;
import com.ss.android.ugc.core.widget.dialog.DialogManager;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.prefetchapi.PrefetchManager;
import com.ss.android.ugc.prefetchapi.PrefetchManagerProvider;
import com.tt.android.qualitystat.UserStat;

import dagger.Lazy;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class IESBrowserFragment extends AbstractBrowserFragment implements LiveBrowserCallback, JsMethodHost.Listener,
        CommodityListener, VerifyListener {

    /**
     * Starting width and height of the live mini-window container, 4dp converted to pixels once
     * when the class loads; drags change its margins but not this size.
     */
    private static final int liveContainerSize = ResourceUtils.dp2Px(4.0F);
    public static final int MAX_LIVE_SIZE = ResourceUtils.dp2Px(160.0F);
    public static final int LIVE_CLOSE_VIEW_SIZE = ResourceUtils.dp2Px(16.0F);

    //************************ region perf start **********************/
    private long viewCreateTime = -1;
    /**
     * Timing marks in milliseconds, with -1 meaning not yet recorded. viewCreateTime is set before
     * inflation, viewAttachTime after the WebView is added, and loadStartTime and loadEndTime
     * bracket the loadWebViewUrl call; reportWebViewInfo passes all four to the JS message
     * handler.
     */
    private long viewAttachTime = -1;
    private long loadStartTime = -1;
    private long loadEndTime = -1;

    //************************ region perf end **********************/
    protected String sourceUrl;

    /**
     * Returns null until onActivityCreated has called createJsMessageHandler, so callers reached
     * earlier in the lifecycle must tolerate null.
     */
    @Override
    public JsMessageHandler getJsMessageHandler() {
        return jsMessageHandler;
    }

    /**
     * Set from bundle_use_day_night. When true, initWebView chooses the WebView background from
     * the current night-mode toggle on every resume.
     */
    protected boolean useDayNight;
    protected boolean isNightMode;
    boolean historyUpdated;
    /**
     * Set true by updateProgress and false by hideProgressBar. refreshWeb reads it to decide
     * between stopping a load in progress and reloading.
     */
    protected boolean progressActive;
    /**
     * Cancelled and cleared in onDestroy when present; it is not assigned anywhere in this class.
     */
    TaskInfo taskInfo;
    /**
     * Overwritten in onActivityCreated from the ALLOW_HTML_VIDEO switch. When false,
     * onShowCustomView ignores every fullscreen video request.
     */
    public boolean mAllowVideo = true;
    /**
     * Read from bundle_handle_webview_full, default true. When true, the fragment forces
     * orientation changes for fullscreen video itself. When false, notHandleWebviewFullListener is
     * told when fullscreen ends.
     */
    public boolean mHandleWebViewFull = true;
    CustomChromeClient chromeClient;
    /**
     * Ad id from the "ad_id" argument, 0 when absent. Almost every ad path, such as stat events,
     * download binding, JS injection and the media autoplay rules, runs only when it is greater
     * than 0.
     */
    long adId;
    /**
     * Created in onActivityCreated before the first loadUrl call, so it is already set when
     * WebViewClient callbacks start to arrive.
     */
    protected WebStatReporter adEventHelper;
    /**
     * Commodity mode from bundle_commodity_type, -1 when absent. The value 1 sends URL overrides
     * through commercialService, opens downloads with a plain ACTION_VIEW intent, and is the only
     * mode in which loadCommercialUrl and setUserAgent do anything.
     */
    public int mCommodityType = -1;
    /**
     * Text shown instead of the percentage on the download bar once progress passes
     * mDownloadProcessLimit; see onDownloadActive.
     */
    public String mDownloadProcessText = "";

    /**
     * Injected in onAttach and used by createJsMessageHandler to build a handler bound to the host
     * activity.
     */
    @Inject BrowserModule.JsMessageHandlerCreator jsMessageHandlerFactory;
    JsMessageHandler jsMessageHandler;
    @Inject GeckoWebViewConfig webViewConfig;
    @Inject ICommercialService commercialService;
    @Inject WebHostService coldStartRecorder;
    @Inject WebViewLifecycle webPerfMonitor;
    /**
     * Registered as a listener in onCreateView and removed in onDestroyView, so callbacks arrive
     * only while the view exists.
     */
    @Inject OnlineSignService onlineSignManager;
    /**
     * Returns the pooled SafeWebView, which is null before onCreateView has run.
     */
    @Override
    public WebView getWebView() {
        return webView;
    }
    @Inject ImageDialogBuilder imageDialogFactory;
    @Inject WebNotificationCenter notificationCenter;
    @Inject Lazy<com.ss.android.common.AppContext> appInfoLazy;
    /**
     * From bundle_is_from_app_ad. When true and adId is positive, downloads use appAdInfo and are
     * bound to TTDownloader under the hash of downloadProgressBar instead of the hash of the
     * WebView.
     */
    boolean fromAppAd;
    /**
     * The last URL passed to startWebDownload. DownloadStatusListener reports start, progress and
     * completion for this URL back to the page.
     */
    String pendingDownloadUrl;
    /**
     * Ad placement from bundle_app_ad_from; getAdEventTag turns it into the event tag string.
     */
    int appAdType;
    DownloadAdInfo appAdInfo;
    private ProgressBar progressBar;
    private String adAvatarUrl;
    private String adOpenUrl;
    private double adVideoDuration;
    private int adVideoWidth;
    private int adVideoHeight;
    private String adPackageName;
    /**
     * Read only when directJump or lightWeb is set. It keeps the native download bar hidden even
     * for "app" ads.
     */
    private boolean hideNativeDownloadBar;
    private boolean showDeeplink;
    private boolean lightWeb;
    private String entranceInfoJson;
    private EntranceInfo entranceInfo;
    private String schemaSource;
    private Boolean isActivityScene;
    private DownloadStatusChangeListener downloadStatusListener;
    private DownloadEventConfig downloadEventConfig;
    /**
     * Set to the ad WebView download manager from TTDownloader in onActivityCreated, and set again
     * lazily by bindDownload. It is keyed by adId plus the hash code of the WebView.
     */
    private com.ss.android.downloadad.api.b adDownloadManager;
    private JsBridgeCreatedListener jsBridgeListener;
    private ImageDialog imageDialog;
    /**
     * Computed by readArguments before inflation. It selects the layout and decides whether the
     * draggable live mini window is built.
     */
    private boolean liveSupported;
    private IHSLivePlayerView livePlayerView;
    /**
     * Result of starting the live player. onPause and onResume forward background and foreground
     * to the player only when it is true.
     */
    private boolean livePlaying;
    /**
     * When set, it receives one emission each time the live mini window is clicked.
     */
    private PublishSubject<Object> finishSubject;
    /**
     * Created and registered on the first onResume on Lollipop or later, and unregistered in
     * onDestroy. Its non-null state stops a second registration on later resumes.
     */
    private ScreenshotObserver mediaObserver;
    private boolean transparentBackground;
    private int webViewType;
    private Resources resources;
    private boolean finishOnDownload;
    private boolean enableAppCache;
    /**
     * Set at the start of each onResume. onPause and reportStayPage subtract it from the current
     * time to get the stay duration.
     */
    private long resumeTime;
    private String logTag;
    private String gdLabel;
    private String gdExtJson;
    /**
     * Parsed from the "wap_headers" argument JSON. When it has any keys, both the first load and
     * every loadUrl call go through a header map built from it.
     */
    private JSONObject wapHeaders;
    /**
     * True when adId is positive or gdLabel is non-empty. It gates the stay and click statistics
     * sent in onPause and onDestroy.
     */
    private boolean shouldTrackStat;
    private JsBridgeHost jsBridge;
    private JsBridgeRegistry jsBridgeWebView;
    private ScreenshotHandler backgroundHandler;
    /**
     * When true, the WebView cache mode is LOAD_NO_CACHE, whatever enableAppCache says.
     */
    private boolean loadNoCache;
    private LiveWebShareInfo shareInfo;
    private boolean directJump;
    private String adWebUrl;
    private String adDownloadUrl;
    private String adVideoUrl;
    private String adVideoId;
    private String adVideoCoverUrl;
    private String adButtonText;
    private String adWebTitle;
    private String adNickname;
    /**
     * Taken from the SafeWebView in onActivityCreated. shouldOverrideUrlLoading compares its last
     * click time with the scheme jump threshold.
     */
    public TouchClickState clickHelper;
    /**
     * Ad click time, copied from the ad service in onActivityCreated, which then resets the
     * service value to -1. A value of -1 here suppresses mobAdWapStatEvent and reportLoadDuration.
     */
    public long clickTimestamp = -1;
    FullscreenVideoFrame fullscreenVideoFrame;
    public DraggableFrameLayout dragContainer;
    /**
     * Starts true. The first progress callback at 50 or more clears history once and then sets it
     * false, so later navigation keeps its history.
     */
    public boolean needClearHistory = true;
    /**
     * Non-null only while a fullscreen video view is attached to fullscreenVideoFrame.
     * customViewCallback is paired with it.
     */
    View customView;
    WebChromeClient.CustomViewCallback customViewCallback;
    protected SafeWebView webView;
    View downloadBar;
    public boolean hideVideoPoster;
    ProgressBar downloadProgressBar;
    public HSImageView liveCloseView;
    public FrameLayout liveContainer;
    public View liveFinishGuide;
    public View liveFirstGuide;
    public boolean livePlaySucees;
    String downloadAppName;
    /**
     * Progress percentage above which mDownloadProcessText replaces the percent label. It only
     * applies when it lies strictly between 0 and 100.
     */
    public int mDownloadProcessLimit;
    /**
     * Rule for jumps to non-http schemes. 0 allows them, 3 blocks them all and also skips the
     * injected URL override listener, 1 blocks jumps that do not follow a recent click, and 2
     * blocks jumps that do follow a recent click.
     */
    public int mForbiddenJumpType;
    public boolean mIsPageLoadFinish;
    /**
     * Created in onActivityCreated only when the offline config enables offline bundles.
     * shouldInterceptRequest serves matching requests from it.
     */
    public com.bytedance.ies.c.a_2 mOfflineCache;
    public long mPageLoadEndTime;
    public boolean mPageLoadFailed;
    public long mPageLoadStartTime;
    /**
     * Count of requests served from mOfflineCache; mResourceMatchCount counts requests found in
     * the ad preload list. mobAdLoadEvent turns both into percentages of that list.
     */
    public int mResourceLoadCount;
    public int mResourceMatchCount;
    String logExtra;
    /**
     * Told when fullscreen video ends while mHandleWebViewFull is false. onDestroy clears it.
     */
    public WebviewFullListener notHandleWebviewFullListener;
    String adType;
    String adActionText;
    String phoneNumber;
    long instanceId;
    String phoneKey;
    String requestId;
    public TitleCallback titleCallback;
    public String type;
    /**
     * From bundle_pause_style, default 1. In onDownloadActive the value 1 shows a fixed label and
     * any other value shows a label formatted with the percent.
     */
    int pauseStyle;
    boolean showWebTitle;
    /**
     * When true, the JS alert, confirm, prompt and beforeunload callbacks are answered at once
     * without showing a dialog.
     */
    boolean disableAlertWindow;
    /**
     * WeakHandler created in onActivityCreated that delivers messages to handleMsg. It also runs
     * the delayed progress-bar hide.
     */
    Handler handler;
    Runnable hideRunnable;
    Context context;
    /**
     * Finishes the host activity when the commercial service reports a jump to a native target;
     * failures are ignored.
     */
    private CommodityCallback commodityCallback = new CommodityCallback() {

        @Override
        public void onSuccess(ICommercialService.JumpTargetType type) {
            if (type != null && type.equals(ICommercialService.JumpTargetType.JUMP_TARGET_NATIVE)) {
                getActivity().finish();
            }
        }

        @Override
        public void onFailure(int errorCode, String message) {

        }
    };
    @Override
    public void onStop() {
        super.onStop();
    }
    public boolean isEnableDownloadProcessText;
    TextView downloadStatusText;
    View openUrlButton;
    CoordinatorLayout coordinatorLayout;
    /**
     * Collects every Rx subscription this fragment owns; onDestroyView clears them all.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Always true here, so the visibility checks in updateProgress and hideProgressBar always take
     * their "ready" branch.
     */
    @Override
    protected boolean isWebViewReady() {
        return true;
    }

    /**
     * Creates the listener on first use and reuses it afterwards, so bind, tryStartDownload and
     * the progress throttle all share one instance and one lastProgress.
     */
    private DownloadStatusChangeListener getDownloadListener() {
        if (downloadStatusListener == null) {
            downloadStatusListener = new DownloadStatusListener();
        }
        return downloadStatusListener;
    }

    /**
     * Called from onCreateView after readArguments, so liveSupported is already final when the
     * layout is chosen.
     */
    @Override
    protected int getLayoutResId() {
        return liveSupported ? R.layout.bn8 : R.layout.hec;
    }

    @Override
    public void clearWebviewHistory() {
        if (webView != null) { webView.clearHistory(); }
    }

    /**
     * Chrome client that sends page title, progress, JS dialogs, geolocation and fullscreen video
     * events to this fragment's fields and views.
     */
    class CustomChromeClient extends BaseChromeClient {
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Reads the handler into a local once, so the null check and the call use the same
            // reference.
            JsMessageHandler handler = jsMessageHandler;
            if (handler != null) {
                handler.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            JsMessageHandler handler = jsMessageHandler;
            if (handler != null) {
                handler.onGeolocationPermissionsHidePrompt();
            }
        }

        CustomChromeClient() {
            super(IESBrowserFragment.this);
        }

        /**
         * Only sets the activity title when showWebTitle is on, the activity exists and the title
         * is neither empty nor "about:blank"; titleCallback receives the same title.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (showWebTitle && getActivity() != null &&
                    !StringUtils.isEmpty(title) && !TextUtils.equals("about:blank", title)) {
                getActivity().setTitle(title);
                if (titleCallback != null) {
                    titleCallback.setTitle(title);
                }
            }
        }

        /**
         * Returns a 1x1 RGB_565 bitmap instead of a poster when hideVideoPoster is set, or when
         * the WEBVIEW_DEFAULT_VIDEO_COVER switch is on and the base client has no poster.
         * Otherwise it returns the base client's poster.
         */
        @Override
        public Bitmap getDefaultVideoPoster() {
            if (hideVideoPoster) {
                return Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
            }
            if (WebViewKeys.WEBVIEW_DEFAULT_VIDEO_COVER.getValue().booleanValue()
                    && super.getDefaultVideoPoster() == null) {
                return Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
            } else {
                return super.getDefaultVideoPoster();
            }
        }

        /**
         * Sends progress to the perf monitor, the progress bar and any progressListener. At 100
         * the bar is hidden 500 ms later, and a new update that arrives first cancels that hide.
         */
        @Override
        public void onProgressChanged(WebView view, int progress) {
            webPerfMonitor.onProgressChanged(view, progress);
            updateProgress(progress);
            if (progress >= 100) {
                hideDelayed();
            }
            if (progressListener != null) {
                progressListener.updateProgress(progress);
            }
            // The view comes from a pool, so history is cleared once when progress first reaches
            // 50, and the SafeWebView is flagged the same way. After that canGoBack, which drives
            // onBackPressed and the live container, reflects only navigation from this page.
            if (progress >= 50 && needClearHistory && view != null) {
                view.clearHistory();
                if (webView != null) {
                    webView.setClearPrewarmHistory(true);
                }
                needClearHistory = false;
            }
        }

        /**
         * Console text is passed to the JS message handler; any exception it throws is swallowed
         * so a WebView callback never fails.
         */
        @Override
        public void onConsoleMessage(String message, int lineNumber, String sourceID) {
            try {
                JsMessageHandler handler = jsMessageHandler;
                if (handler != null) {
                    handler.checkLogMsg(message);
                }
            } catch (Exception e) {
            }
        }

        public void onSelectionStart(WebView view) {
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            boolean cancel = false;
            // With dialogs disabled, the alert is cancelled and true is returned, telling the
            // WebView the client has handled it.
            if(disableAlertWindow) {
                result.cancel();
                cancel = true;
            } else {
                cancel = super.onJsAlert(view, url, message, result);
            }
            return cancel;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            boolean cancel = false;
            if(disableAlertWindow) {
                result.cancel();
                cancel = true;
            } else {
                cancel = super.onJsConfirm(view, url, message, result);
            }
            return cancel;
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            boolean confirm = false;
            // With dialogs disabled, beforeunload is confirmed at once, so the page is allowed to
            // unload without asking the user.
            if(disableAlertWindow) {
                result.confirm();
                confirm = true;
            } else {
                confirm = super.onJsConfirm(view, url, message, result);
            }
            return confirm;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            boolean deny = false;
            // With dialogs disabled, the prompt is cancelled and true is returned, so the page's
            // prompt gets no input.
            if(disableAlertWindow) {
                result.cancel();
                deny = true;
            } else {
                deny = super.onJsPrompt(view, url, message, defaultValue, result);
            }
            return deny;
        }

        /**
         * Only one custom view is allowed at a time, so a second request is dismissed at once
         * through its own callback. Only a BrowserActivity host has its title bar hidden.
         */
        @Override
        public void onShowCustomView(final View view, final WebChromeClient.CustomViewCallback callback) {
            if (!mAllowVideo)
                return;
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            } else {
                if (getActivity() != null && getActivity() instanceof BrowserActivity) {
                    ((BrowserActivity) getActivity()).hideTitleBar();
                }
            }
            // The callback is stored before the view is shown, so onHideCustomView, which the
            // frame's hide listener also calls, can report the exit to the WebView.
            customViewCallback = callback;
            fullscreenVideoFrame.addView(view);
            customView = view;
            // Orientation is forced only when the fragment handles fullscreen itself; otherwise
            // the host is left to react.
            if (mHandleWebViewFull)
                UIUtils.requestOrienation(getActivity(), true);
            fullscreenVideoFrame.setVisibility(View.VISIBLE);
            fullscreenVideoFrame.requestFocus();
        }

        @Override
        public void onHideCustomView() {
            // When no custom view is showing, the stored callback is dropped and nothing else
            // happens, so repeated hide calls are harmless.
            if (customView == null) {
                customViewCallback = null;
                return;
            } else {
                if (getActivity() != null && getActivity() instanceof BrowserActivity) {
                    ((BrowserActivity) getActivity()).showTitleBar();
                }
            }
            fullscreenVideoFrame.setVisibility(View.GONE);
            fullscreenVideoFrame.removeView(customView);
            if (mHandleWebViewFull)
                UIUtils.requestOrienation(getActivity(), false);
            // The view reference is cleared before the callback runs, so a nested show request
            // from the WebView is not rejected as a duplicate.
            customView = null;
            customViewCallback.onCustomViewHidden();
            if (!mHandleWebViewFull && notHandleWebviewFullListener != null) {
                notHandleWebviewFullListener.onHide();
            }
        }
    }
    /**
     * Parses the deep link into an ACTION_VIEW intent and asks ToolUtils.isInstalledApp whether an
     * installed app can handle it. A null context, an empty link or a parse error gives false.
     */
    private static boolean isAppInstalled(Context context, String ddlUrl) {
        boolean isInstalled = false;
        if (context != null && !TextUtils.isEmpty(ddlUrl)) {
            try {
                Uri uri = Uri.parse(ddlUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                FileProviderHelper.setDataCompat(intent, uri);
                isInstalled = ToolUtils.isInstalledApp(context, intent);
            } catch (Exception e) {
            }
        }
        return isInstalled;
    }
    /**
     * 移除系统注入的隐藏 js 接口
     */
    private void removeUnsafeJsInterfaces() {
        // Runs in onCreateView right after the pooled WebView is obtained and before any page
        // loads, and only when the WEBVIEW_REMOVE_HIDE_JS switch is on.
        if (WebViewKeys.WEBVIEW_REMOVE_HIDE_JS.getValue()) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
    }
    /**
     * Web client installed through JsBridgeRegistry rather than set directly. It records load
     * timing and failure flags, serves offline resources and decides which non-http URLs leave the
     * WebView.
     */
    class CustomWebViewClient extends BaseWebClient {

        CustomWebViewClient(WebViewClient client) {
            super(client);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        /**
         * Only with an offline cache and a non-empty URL. For ads it first counts URLs in the ad's
         * preload list, then asks the cache, and counts every hit. For example, a 4-URL preload
         * list with 3 cache hits later gives load_percent 75.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            if (mOfflineCache != null && !TextUtils.isEmpty(url)) {
                AdPreloadService adPreloadService = GraphProvider.combinationGraph().provideIAdPreloadService();
                //统计资源命中率
                if (adId > 0 && adPreloadService != null) {
                    List<String> needPreloadUrls = adPreloadService.getPreloadResource(adId);
                    if (needPreloadUrls != null && needPreloadUrls.contains(url)) {
                        mResourceMatchCount++;
                    }
                }
                WebResourceResponse response = mOfflineCache.shouldInterceptRequest(url);
                webPerfMonitor.onOffline(webView, url, response);
                if (response != null) {
                    mResourceLoadCount++;
                    return response;
                }
            }
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Marks the load finished and stamps the end time before the listeners run, so the
            // stat calls below and reportStayPage can use them.
            mIsPageLoadFinish = true;
            mPageLoadEndTime = System.currentTimeMillis();
            if (adEventHelper != null) {
                adEventHelper.onPageFinished(view, url);
            }
            if (pageLoadListener != null) {
                pageLoadListener.onPageFinished();
            }
            // For ads, builds a JS command from the configured script URL and the ad id and loads
            // it into the finished page; an empty command is skipped.
            if (adId > 0 && view != null) {
                String adJsPath = WebViewConfigurator.getAdJsCommand(WebViewKeys.WEB_VIEW_JS_URL.getValue(), adId);
                if (!StringUtils.isEmpty(adJsPath)) {
                    view.loadUrl(adJsPath);
                }
            }
            // Success statistics are sent only for real ad pages that did not fail and whose
            // activity is still alive. The first duration runs from the ad click and the others
            // from onPageStarted.
            if (adId > 0 && !TextUtils.isEmpty(logExtra) && !TextUtils.equals(url, "about:blank") &&
                    getActivity() != null && !getActivity().isFinishing() && !mPageLoadFailed) {
                mobAdWapStatEvent(adId, mPageLoadEndTime - clickTimestamp, "load_finish", logExtra);
                mobAdLoadEvent(adId, 0, mPageLoadEndTime - mPageLoadStartTime, "load_finish", logExtra);
                MonitorEvents.monitorAdWebviewOpenRate(true, adId, requestId, url, logExtra, 0, "", mPageLoadEndTime - mPageLoadStartTime, type);
                mobDetailShowSuccessEvent();
            }

            super.onPageFinished(view, url);
        }

        /**
         * Checked in order: a prefetch for "microapp" hosts, the commodity-mode rule, the injected
         * override listener, http(s) staying in the WebView, the base client, and then per-scheme
         * handling. Returning true keeps the WebView from loading the URL.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // A prefetch failure is swallowed, so prefetching never changes how the URL is
                // handled.
                Uri tcp = Uri.parse(url);
                PrefetchManager prefetchManager = PrefetchManagerProvider.getInstance();
                if (!TextUtils.isEmpty(tcp.getHost()) && tcp.getHost().equalsIgnoreCase("microapp") && prefetchManager.getPrefetch() != null) {
                    prefetchManager.getPrefetch().prefetchWithScheme(url, prefetchManager.getPrefetchVariables());
                }
            } catch (Exception ex) {

            }
            // In commodity mode union schemas are consumed, other URLs go to the base client, and
            // a missing service lets the WebView load everything.
            if (mCommodityType == 1) {
                return commercialService == null ? false : commercialService.isUnionSchema(url) ? true : super.shouldOverrideUrlLoading(view, url);
            }

            UrlOverrideListener overrideListener = GraphProvider.combinationGraph().provideIWebViewService();
            // The injected listener is skipped when mForbiddenJumpType is 3, so that mode cannot
            // be bypassed by it.
            if (overrideListener != null && mForbiddenJumpType != 3 &&
                    overrideListener.shouldOverrideUrlLoading(view, url)) {
                MonitorEvents.monitorWebAppJumpRate(true, adId, sourceUrl, url, 0, "");
                return true;
            }
            // http(s) URLs always load inside the WebView; the stat helper only records the
            // navigation.
            if (AppUtils.isHttpUrl(url)) {
                if (adEventHelper != null) {
                    adEventHelper.shouldOverrideUrlLoading(view, url);
                }
                return false;
            }
            if (super.shouldOverrideUrlLoading(view, url)) {
                return true;
            }
            try {
                Uri uri = Uri.parse(url);
                // A URL with no scheme throws here, the outer catch ignores it, and the method
                // returns false so the WebView handles it.
                String scheme = uri.getScheme().toLowerCase();
                if (TextUtils.isEmpty(scheme))
                    return false;
                else if ("about".equals(scheme))
                    return false;
                else if ("market".equals(scheme)) {
                    AdDownloadModel model = null;
                    if (appAdInfo != null) {
                        model = DownloadModelFactory.createDownloadModel(appAdInfo);
                    } else if (adId > 0) {
                        JSONObject extraJson = DownloadEventHelper.generateWebViewDownloadEventData(context, adId, logExtra, null, null, sourceUrl);
                        model = DownloadModelFactory.createWebViewDownloadModel(adId, logExtra,
                                downloadAppName, null,
                                null, null, extraJson);
                    }
                    TTDownloader.inst(context).getAdWebViewDownloadManager().tryOpenMarket(context, uri, model);
                    return true;
                } else if ("http".equals(scheme) || "https".equals(scheme)) {
                    return false;
                } else {
                    List<String> allowedSchemaList;
                    String goHome = url;
                    // These two schemes are converted to the app's own scheme before launching;
                    // the original scheme is still the one checked against the allow lists.
                    if ("sslocal".equals(scheme) || "localsdk".equals(scheme))
                        goHome = SchemeUtils.tryConvertScheme(url);
                    boolean allowed = false;
                    // Default click-to-jump window of 1000 ms; the ad config can replace both it
                    // and the list of always-allowed schemes.
                    long clickTimeRange = 1000;
                    AdOutService adService = GraphProvider.combinationGraph().provideIAdOutService();
                    SSAdWebViewConfig ssAdWebViewConfig = null;
                    if (adService != null) {
                        ssAdWebViewConfig = adService.getAdWebViewConfig();
                    }
                    if (ssAdWebViewConfig != null) {
                        allowedSchemaList = ssAdWebViewConfig.getAllowSchemaList();
                        if (allowedSchemaList != null && allowedSchemaList.contains(scheme))
                            allowed = true;
                        clickTimeRange = ssAdWebViewConfig.getJumpThresholdMs();
                    }

                    // Example with type 1 and a 1000 ms window: a click 400 ms before the jump
                    // lets it go ahead, and a click 1500 ms earlier blocks it. Type 2 gives the
                    // opposite result. Without clickHelper no jump counts as recent.
                    if (mForbiddenJumpType != 0 &&
                            !WhiteHostUtils.isCurrentSchemeAllowed(scheme) && !allowed) {
                        if (mForbiddenJumpType == 3)
                            return true;

                        long clickTime = System.currentTimeMillis();
                        boolean isPopup = clickHelper != null && clickTime - clickHelper.getClickTimestamp() < clickTimeRange;
                        if (!isPopup && mForbiddenJumpType == 1)
                            return true;

                        if (isPopup && mForbiddenJumpType == 2)
                            return true;
                    }

                    // Launch results are reported with code 1 for a normal attempt and code 2 with
                    // the exception message when the launch throws.
                    try {
                        boolean isSuccess = AppUtils.startAdsAppActivity(getActivity(), goHome);
                        MonitorEvents.monitorWebAppJumpRate(isSuccess, adId, sourceUrl, goHome, 1, "Not installed");
                    } catch (Exception e) {
                        MonitorEvents.monitorWebAppJumpRate(false, adId, sourceUrl, goHome, 2, e.getMessage());
                    }

                    // Non-http schemes that reach this point are always consumed, whether or not
                    // the launch worked, so the WebView never shows an error page for them.
                    return true;
                }
            } catch (Exception e) {
            }

            return false;
        }

        /**
         * Marks that history changed and, for ads, lets the stat helper count ad clicks;
         * adEventHelper already exists because it is created before the first load.
         */
        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            historyUpdated = true;
            logWebHistory(view, "updateHistory");
            if (adId > 0) {
                adEventHelper.accumulateAdClickCount(view, url, isReload);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every SSL error cancels the request, so pages with certificate problems do not load.
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            webPerfMonitor.onPageStarted(view);
            // Resets the per-navigation flags and start time; onPageFinished and onReceivedError
            // later compute durations from this start time.
            mPageLoadFailed = false;
            mIsPageLoadFinish = false;
            mPageLoadStartTime = System.currentTimeMillis();
            if (pageLoadListener != null) { pageLoadListener.onPageStarted(); }
            if (adEventHelper != null) {
                adEventHelper.onPageStarted(view, url, true, sourceUrl);
            }
        }

        @Override
        public void onReceivedError(
                WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Marks the load failed and finished at once, so onPageFinished skips the success
            // statistics and reportStayPage does not report this page.
            mPageLoadFailed = true;
            mIsPageLoadFinish = true;
            mPageLoadEndTime = System.currentTimeMillis();
            hideDelayed();
            if (pageLoadListener != null) { pageLoadListener.onPageReceivedError(errorCode); }
            if (adEventHelper != null) { adEventHelper.onReceivedError(view, errorCode, failingUrl); }
            if (adId > 0 && !TextUtils.isEmpty(logExtra)) {
                mobAdWapStatEvent(adId, mPageLoadEndTime - clickTimestamp, "load_fail", logExtra, description);
                mobAdLoadEvent(adId, errorCode, mPageLoadEndTime - mPageLoadStartTime, "load_fail", logExtra);
                MonitorEvents.monitorAdWebviewOpenRate(false, adId, requestId, failingUrl, logExtra,
                        errorCode, description, mPageLoadEndTime - mPageLoadStartTime, type);
            }

            // Closes any WebView dialog left on the activity and reports the failure to quality
            // stats, flagged as network or non-network by error code.
            DialogManager.dismissWebViewDialog(getActivity());
            UserStat.reportError(HotsoonUserScene.Web.Page, "Display",
                    QualityStatReporter.isNetWorkError(errorCode), description);
        }
    }

    interface PermissionInfoRequest {
        @POST
        Call<String> postBody
                (@Url String regionHost, @Body TypedOutput body, @HeaderList List<Header> headers);
    }

    /**
     * Needs the host activity, so it is called from onActivityCreated; every later use of
     * jsMessageHandler depends on this having run.
     */
    protected void createJsMessageHandler() {
        jsMessageHandler = jsMessageHandlerFactory.create(getActivity());
    }

    @Override
    public String getUrl() {
        return webView != null ? webView.getUrl() : null;
    }

    @Override
    public void refreshWeb() {
        // Works as a toggle: while a load is running it stops the load, otherwise it reloads.
        if (progressActive) {
            webView.stopLoading();
        } else {
            webView.reload();
        }
    }

    /**
     * Logs click_call under logTag with the shared ad event payload.
     */
    private void sendClickCallEvent() {
        JSONObject jsonObject = buildAdEventData();
        LiveEventLogger.onEvent(context, logTag, "click_call",
                adId, 0L, jsonObject);
    }

    @Override
    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    private void showLiveContainer() {
        // Shown only after a successful live play and only when it is currently GONE, which keeps
        // the 100 ms poller from setting visibility again and again.
        if (livePlaySucees && livePlayerView != null && liveContainer != null && liveContainer.getVisibility() == View.GONE) {
            liveContainer.setVisibility(View.VISIBLE);
        }
    }

    private void hideLiveContainer() {
        if (livePlayerView != null && liveContainer != null && liveContainer.getVisibility() == View.VISIBLE) {
            liveContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Every download status callback calls this, so the bar becomes visible again once a download
     * starts, unless hideNativeDownloadBar keeps it hidden.
     */
    public void checkDownloadVisibility() {
        if (hideNativeDownloadBar) {
            downloadBar.setVisibility(View.GONE);
        } else {
            if (downloadBar != null && downloadBar.getVisibility() != View.VISIBLE) {
                downloadBar.setVisibility(View.VISIBLE);
            }
        }
    }

    public void destoryLive() {
        // Stops and detaches the player and removes its container. Clearing livePlayerView makes
        // the show and hide helpers and any remaining poller ticks do nothing.
        if (liveContainer != null && livePlayerView != null) {
            livePlayerView.stop(true);
            livePlayerView.detachParentView();
            dragContainer.removeView(liveContainer);
            livePlayerView = null;
        }
    }

    @Override
    public void disableHardwareAcceleration() {
        // Moves the WebView to a software layer. Any Throwable is swallowed, so a failure leaves
        // hardware rendering in place.
        if (isViewValid() && webView != null) {
            try {
                ViewCompat.setLayerType(webView, ViewCompat.LAYER_TYPE_SOFTWARE, null);
            } catch (Throwable tr) {
            }
        }
    }

    @Override
    public String getUserAgent() {
        return webView != null ? webView.getSettings().getUserAgentString() : null;
    }

    @Override
    public void hideDelayed() {
        // Debounced: each call removes any pending hide before posting a new one, so only the last
        // call within 500 ms takes effect.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, 500);
    }

    @Override
    public void hideProgressBar() {
        // Clears progressActive even when the bar is already hidden, so refreshWeb switches back
        // to reloading.
        progressActive = false;
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE && isWebViewReady()) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public void loginSuccess() {
        // Tells the page about a login as H5_loginStatus, with args.code given as the string "1".
        JSONObject json = new JSONObject();
        JSONObject args = new JSONObject();
        try {
            args.put("code", "1");
            json.put("args", args);
            sendEventMsg("H5_loginStatus", json);
        } catch (JSONException e) {
        }
    }


    public void mobDetailShowSuccessEvent() {
        // Sent only in I18N builds, under the fixed tag landing_ad.
        if (AppConfig2.IS_I18N) {
            JSONObject jsonObject = buildAdEventData();
            LiveEventLogger.onEvent(context, "landing_ad", "detail_show_success",
                    adId, 0L, jsonObject);
        }
    }

    /**
     * 返回false需要finish Activity
     */
    public boolean onBackPressed() {
        // Goes back one step when the WebView has history. Because history is cleared once at 50%
        // progress, this returns false on the first page and the host then finishes.
        boolean consume = false;
        if (webView != null && webView.canGoBack()) {
            consume = true;
            webView.goBack();
        }
        return consume;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposables are cleared first, so the live poller and the user-state subscriptions stop
        // before the player is torn down.
        disposables.clear();
        destoryLive();
        onlineSignManager.removeOnlineSignListener(this);
    }

    /**
     * Payload shared by many ad events. I18N builds add refer=landing_page and other builds add
     * the ad id, log_extra is added only when non-empty, and a JSON error returns null.
     */
    private JSONObject buildAdEventData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("is_ad_event", "1");
            if (!StringUtils.isEmpty(logExtra)) {
                jsonObject.put("log_extra", logExtra);
            }
            if (AppConfig2.IS_I18N) {
                jsonObject.put("refer", "landing_page");
            } else {
                jsonObject.put("id", adId);
            }
        } catch (Exception e) {
            jsonObject = null;
        }
        return jsonObject;
    }

    /**
     * Holds only the non-empty download URL and package name; both are read from arguments only
     * for direct-jump or light-web pages.
     */
    private JSONObject buildDownloadData() {
        JSONObject data = new JSONObject();
        try {
            if (!TextUtils.isEmpty(adDownloadUrl)) {
                data.put("download_url", adDownloadUrl);
            }
            if (!TextUtils.isEmpty(adPackageName)) {
                data.put("package_name", adPackageName);
            }
        } catch (JSONException e) {
        }
        return data;
    }

    private void initShareInfo() {
        // Built once per fragment with only the source URL filled in; only a LiveBrowserActivity
        // host receives it.
        if (shareInfo == null) {
            shareInfo = new LiveWebShareInfo("", "", "", sourceUrl, "");
            shareInfo.setIgnoreHideMore(false);
            if (getActivity() instanceof LiveBrowserActivity) {
                ((LiveBrowserActivity) getActivity()).onEvent(shareInfo);
            }
        }
    }

    private void sendVisibleEvent() {
        // Each visibility change is sent under two event names, H5_visible and visible, each with
        // its own {code:1} object.
        JSONObject json = new JSONObject();
        try {
            json.put("code", 1);
            sendEventMsg("H5_visible", json);
            JSONObject json1 = new JSONObject();
            json1.put("code", 1);
            sendEventMsg("visible", json1);
        } catch (JSONException e) {
        }
    }

    private void sendInvisibleEvent() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", 1);
            sendEventMsg("H5_invisible", json);
            JSONObject json1 = new JSONObject();
            json1.put("code", 1);
            sendEventMsg("invisible", json1);
        } catch (JSONException e) {
        }
    }
    private void unbindDownload() {
        // Undoes bindDownload using the same keys: the progress-bar hash for app ads and the
        // WebView hash for the ad manager.
        if (adId > 0) {
            if (fromAppAd && appAdInfo != null && !TextUtils.isEmpty(appAdInfo.getAppDownloadUrl())) {
                TTDownloader.inst(context)
                        .unbind(appAdInfo.getAppDownloadUrl(), downloadProgressBar.hashCode());
            }
            adDownloadManager.unbind(adId, webView.hashCode());
        }
    }

    private void startAppAdDownload() {
        // The download event config is built on first use and reused; the app ad model and
        // controller are built again for each call.
        if (appAdInfo != null) {
            if (downloadEventConfig == null) {
                downloadEventConfig = AdDownloadEventFactory.createH5AppAdDownloadEvent
                        (appAdInfo.getAppEvent(), true);
            }
            DownloadHelper.handleDownload(context, appAdInfo.getAppDownloadUrl(),
                    2, DownloadModelFactory.createDownloadModel(appAdInfo),
                    downloadEventConfig, DownloadControllerFactory.createDownloadController(appAdInfo));
        }
    }
    /**
     * Not sent in I18N builds. The payload is null when logExtra is empty, and the tag comes from
     * getAdEventTag.
     */
    public void mobAdDetailShowEvent() {
        if (AppConfig2.IS_I18N) {
            return;
        }

        JSONObject jsonObject = null;
        if (!StringUtils.isEmpty(logExtra)) {
            jsonObject = buildAdEventData();
        }
        LiveEventLogger.onEvent(context, getAdEventTag(), "detail_show",
                adId, 0L, jsonObject);
    }
    @Override
    public void onBackBtnClick() {
        // Leaving before the page finishes sends a "load" event with the time so far, measured
        // from page start and from the ad click.
        if (adId > 0 && !TextUtils.isEmpty(logExtra) && !mIsPageLoadFinish) {
            long time = System.currentTimeMillis();
            mobAdLoadEvent(adId, 0, time - mPageLoadStartTime, "load", logExtra);
            mobAdWapStatEvent(adId, time - clickTimestamp, "load", logExtra);
        }
    }

    private void readArguments() {
        // Cleared first so it is false when there are no arguments. All four conditions must hold:
        // entrance enterFrom "live", schema_source "live", an activity scene and a
        // CommodityLiveSetting value of 1; if any one fails the fragment uses the plain layout.
        liveSupported = false;
        if (getArguments() != null) {
            entranceInfoJson = getArguments().getString("entrance_info");
            schemaSource = getArguments().getString("schema_source");
            isActivityScene = getArguments().getBoolean("is_activity_scene", false);
            if (!TextUtils.isEmpty(entranceInfoJson)) {
                try {
                    // A malformed entrance JSON is ignored and leaves entranceInfo null, which
                    // turns off live support and mocLiveEvent.
                    entranceInfo = JsonUtils.parseObject(entranceInfoJson, EntranceInfo.class);
                } catch (Exception e) {

                }
            }
            if (entranceInfo != null) {
                liveSupported = TextUtils.equals(entranceInfo.getEnterFrom(), "live");
            }
            liveSupported = liveSupported && TextUtils.equals(schemaSource, "live")
                    && isActivityScene && CommodityLiveSetting.value() == 1;
        }
    }

    private String getAdEventTag() {
        // Maps appAdType to the event tag. Values without a case, such as 0, 5 or 9, give an empty
        // tag.
        switch (appAdType) {
            case 1:
                return "feed_download_ad";
            case 2:
                return "detail_download_ad";
            case 3:
                return "comment_download_ad";
            case 4:
                return "wap";
            case 6:
                return "draw_ad";
            case 7:
                return "embeded_ad";
            case 8:
                return "landing_ad";
            case 10:
                return "discovery_ad";
            case 12:
                return "comment_ad";
            case 13:
                return "feed_ad";
            case 15:
                return "inside_landing_ad";
            default:
                return "";
        }
    }

    private void reportWebViewInfo() {
        if (webView != null) {
            // A missing load info object is replaced by a default one, so zero timings are
            // reported; a cache hit is sent as 1 or 0.
            SafeWebView.WebViewLoadInfo extInfo = webView.getExtInfo();
            if (extInfo == null) {
                extInfo = new SafeWebView.WebViewLoadInfo();
            }
            jsMessageHandler.setWebViewInfo(viewCreateTime, viewAttachTime, loadStartTime, loadEndTime,
                    webViewType, extInfo.getRealCreateDuration(), extInfo.getPrewarmDuration(), extInfo.isHitCache() ? 1 : 0);
        }
    }

    private void reportStayPage() {
        // Only for ad pages that finished loading without failing. The duration is the time since
        // the last resume, sent as stay_page.
        if (adId > 0 && mIsPageLoadFinish && !mPageLoadFailed) {
            try {

                JSONObject adData = new JSONObject();
                JSONObject adExtra = new JSONObject();

                adData.put("is_ad_event", 1);
                adData.put("log_extra", logExtra);

                adExtra.put("is_web_url", 1);
                adData.put("ad_extra_data", adExtra);

                long duration = System.currentTimeMillis() - resumeTime;
                LiveEventLogger.onEvent(context, "ad_wap_stat", "stay_page", adId, duration, adData);
            } catch (Exception e) {
            }
        }
    }

    private void setupLivePlayer() {
        // Runs from onViewCreated, after onCreateView has built liveContainer and the player. The
        // container gets 2dp rounded corners before playback starts.
        if (liveSupported && livePlayerView != null && liveContainer != null) {
            CornerUtils.roundCorner(liveContainer, ResourceUtils.dp2Px(2.0F));
            livePlayerView.setDefaultDataSource();
            livePlayerView.setPlayerCallBack(new PlayerCallback(this));
            livePlaying = livePlayerView.start(true);
            if (livePlaying) {
                // While playback is live, a poll every 100 ms hides the mini window once the
                // WebView can go back and shows it again on the first page. The subscription ends
                // with disposables.clear in onDestroyView.
                addDisposable(Observable.interval(100, TimeUnit.MILLISECONDS)
                        .takeWhile(tick -> liveContainer != null)
                        .filter(tick -> liveContainer != null && livePlayerView != null && webView != null)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(tick -> {
                            if (webView.canGoBack()) {
                                hideLiveContainer();
                            } else {
                                showLiveContainer();
                            }
                        }, throwable -> {
                        }));
            }
        }
    }

    private void reportLoadDuration() {
        // Sent from onDestroy only when the ad page never finished loading; the duration runs from
        // the ad click to destruction.
        if (clickTimestamp != -1 && adId > 0 && !mIsPageLoadFinish) {
            try {
                JSONObject adData = new JSONObject();
                JSONObject adExtra = new JSONObject();

                adData.put("is_ad_event", 1);
                adData.put("log_extra", logExtra);

                adExtra.put("is_web_url", 1);
                adData.put("ad_extra_data", adExtra);
                adData.put("duration", System.currentTimeMillis() - clickTimestamp);
                LiveEventLogger.onEvent(getContext(), "ad_wap_stat", "load", adId, 0L, adData);
            } catch (Exception e) {
            }
        }
    }

    public void setNotHandleWebviewFullListener(WebviewFullListener notHandleWebviewFullListener) {
        this.notHandleWebviewFullListener = notHandleWebviewFullListener;
    }

    public void setDisableAlertWindow(boolean disableAlertWindow) {
        this.disableAlertWindow = disableAlertWindow;
    }

    private void bindDownload() {
        // App ads bind the TTDownloader listener under the progress-bar hash and need appAdInfo
        // and logExtra. Other ads bind only when the manager already holds download info for adId.
        if (adId > 0) {
            if (fromAppAd) {
                if (appAdInfo != null && !StringUtils.isEmpty(logExtra)) {
                    TTDownloader.inst(context)
                            .bind(getActivity(), downloadProgressBar.hashCode(), getDownloadListener(),
                                    DownloadModelFactory.createDownloadModel(appAdInfo));
                }
            } else {
                if (adDownloadManager == null) {
                    adDownloadManager = TTDownloader.inst(context).getAdWebViewDownloadManager();
                }
                if (adDownloadManager.isDownloadInfoExisted(adId)) {
                    adDownloadManager.bind(context, adId, logExtra, getDownloadListener(), webView.hashCode());
                }
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending work, then sends ad and track statistics, then unregisters the bridge
        // and releases the handler. This runs while getActivity and logExtra are still available.
        if (taskInfo != null) {
            taskInfo.setCanceled();
            taskInfo = null;
        }
        if (shouldTrackStat && adEventHelper != null) {
            adEventHelper.trySendAdClickStat(getActivity(), adId);
        }
        if (adEventHelper != null) {
            adEventHelper.trySendTrackUrls(getActivity(), adId, logExtra);
        }
        if (notificationCenter != null && jsBridge != null) {
            notificationCenter.unregisterWebViewNotification(jsBridge);
        }
        if (jsMessageHandler != null) {
            jsMessageHandler.onDestroy();
        }
        // The WebView is cleared through LayoutInflaterHelper; pending hide runnables, the 10011
        // message and screenshot messages are removed so none fire after destruction.
        LayoutInflaterHelper.clearWebviewOnDestroy(webView);
        if (handler != null) { handler.removeCallbacksAndMessages(null); }
        if (backgroundHandler != null) { backgroundHandler.removeCallbacksAndMessages(null); }
        if (mediaObserver != null) {
            context.getContentResolver().unregisterContentObserver(mediaObserver);
        }
        notHandleWebviewFullListener = null;
        reportLoadDuration();
    }

    @Override
    protected void initWebView() {
        // A transparent background also moves the WebView to a software layer. Otherwise the
        // background follows night mode when useDayNight is set, and because onResume calls this
        // again, a theme change is picked up on return.
        if (transparentBackground) {
            webView.setBackgroundColor(Color.TRANSPARENT);
            disableHardwareAcceleration();
        } else {
            webView.setBackgroundColor(resources.getColor(R.color.aay));
            isNightMode = NightModeUtils.isNightModeToggled();
            if (useDayNight) {
                if (isNightMode) {
                    webView.setBackgroundColor(resources.getColor(R.color.aaz));
                } else {
                    webView.setBackgroundColor(resources.getColor(R.color.aay));
                }
            }
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        Activity activity = getActivity();
        // The live player is told to go to the background only if playback actually started.
        if (liveSupported && livePlaying && livePlayerView != null) {
            livePlayerView.onBackground();
        }
        if (shouldTrackStat && adEventHelper != null && activity != null) {
            JSONObject extJson = null;
            if (!StringUtils.isEmpty(gdExtJson)) {
                try {
                    extJson = new JSONObject(gdExtJson);
                } catch (Exception e) {
                }
            }
            // The stay statistic needs more than 3000 ms since resume: resuming at t and pausing
            // at t+2500 sends nothing, while t+4000 sends 4000. The final stat is sent only when
            // the activity is finishing.
            long currentTime = System.currentTimeMillis();
            long stayTime = currentTime - resumeTime;
            if (stayTime > 3000) {
                adEventHelper.trySendStayStat(activity, stayTime, adId, gdLabel, extJson);
            }
            if (activity.isFinishing()) {
                adEventHelper.trySendStat(webView, new FeedItemKey(0L), adId, gdLabel, extJson);
            }
        }
        reportStayPage();
        HoneyCombV11Compat.pauseWebView(webView);
        LayoutInflaterHelper.tweakPauseIfFinishing(getActivity(), webViewConfig, webView);
        // For pages outside the safe domain, when not finishing, message 10011 is scheduled for
        // two minutes later. handleMsg then blocks network loads, and onResume removes the message
        // and unblocks them.
        if (handler != null && activity != null && !activity.isFinishing() && !jsMessageHandler.isSafeDomain(sourceUrl)) {
            handler.sendEmptyMessageDelayed(10011, 2 * 60 * 1000);
        }

        if (jsMessageHandler != null) {
            jsMessageHandler.onPause();
        }
        // Download listeners are unbound while paused, so no status callbacks update the UI in the
        // background; onResume binds them again.
        unbindDownload();
        sendInvisibleEvent();
    }

    @Override
    public void onResume() {
        // Network loads are unblocked and the pending block message removed before super.onResume,
        // so the page can load again at once.
        if (webView != null) {
            webView.getSettings().setBlockNetworkLoads(false);
            if (handler != null) { handler.removeMessages(10011); }
        }
        if (liveSupported && livePlaying && livePlayerView != null) {
            livePlayerView.onForeground();
        }
        // Set before super.onResume, so every stay duration measured in onPause covers the whole
        // visible period.
        resumeTime = System.currentTimeMillis();
        super.onResume();
        HoneyCombV11Compat.resumeWebView(webView);
        initWebView();
        if (jsMessageHandler != null) {
            jsMessageHandler.onResume();
        }
        bindDownload();
        sendVisibleEvent();
        // Share info is prepared only for commodity types other than -1 and 1.
        if (mCommodityType != 1 && mCommodityType != -1) {
            initShareInfo();
        }
        // Registered once, on the first resume on Lollipop or later, watching external image
        // inserts; the handler gets jsBridge, so it must already exist from onActivityCreated.
        if (mediaObserver == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            backgroundHandler = new ScreenshotHandler(context, jsBridge);
            mediaObserver = new ScreenshotObserver(context, backgroundHandler, 3);
            FileProviderHelper.registerContentObserverSafely(context.getContentResolver(),
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mediaObserver);
        }
    }

    @Override
    public void setFinishOnDownload(boolean finishOnDownload) {
        this.finishOnDownload = finishOnDownload;
    }

    public void setFinishSubject(PublishSubject<Object> finishSubject) {
        this.finishSubject = finishSubject;
    }

    public void setJsBridgeListener(JsBridgeCreatedListener jsBridgeListener) {
        this.jsBridgeListener = jsBridgeListener;
    }

    /**
     * Writes a debug line about the WebView history, tagged with this class name.
     */
    static void logWebHistory(WebView view, String msg) {
        DownloadHelper.debugWebHistory(view, "IESBrowserFragment", msg);
    }

    public void setTitleCallback(TitleCallback titleCallback) {
        this.titleCallback = titleCallback;
    }

    public void setUseTransparentBackground(boolean useTransparentBackground) {
        transparentBackground = useTransparentBackground;
    }

    /**
     * Loads without clearing history; use loadUrl(url, true) to drop history after the load
     * starts.
     */
    @Override
    public void loadUrl(String url) {
        loadUrl(url, false);
    }
    public void callWebDownloadComplete(String url) {
        // Forwarded to the handler's game-complete call; does nothing before the handler exists.
        if (jsMessageHandler != null) {
            jsMessageHandler.callWebGameComplete(url);
        }
    }

    public void callWebDownloadStart(String url) {
        if (jsMessageHandler != null) {
            jsMessageHandler.callWebGameStart(url);
        }
    }
    @Override
    public void loadCommercialUrl(String url) {
        if (webView != null && mCommodityType == 1) {
            loadUrl(url);
        }
    }
    private void sendHotCommentEvent(boolean needShow) {
        // Only a true status is sent to the page; false sends nothing.
        if (needShow) {
            JSONObject json = new JSONObject();
            try {
                json.put("code", 1);
                sendEventMsg("H5_hotComment", json);
            } catch (JSONException e) {
            }
        }
    }
    @Override
    public void setUserAgent(String userAgent) {
        // Changes the user agent only in commodity mode.
        if (webView != null && mCommodityType == 1) {
            webView.getSettings().setUserAgentString(userAgent);
        }
    }

    final void onMiniWindowPlayClick(View view) {
        // Emits on finishSubject when one was set, then logs click_mini_window_play with the
        // entrance fields.
        if (finishSubject != null) {
            finishSubject.onNext(RxUtils.__);
        }
        mocLiveEvent("click_mini_window_play");
    }

    final void onOpenUrlClick(View view) {
        // Opens the ad's deep link with the ad event payload; openDeepLink does nothing when no
        // installed app handles the link.
        openDeepLink(getContext(), adId, getAdEventTag(), adOpenUrl, buildAdEventData());
    }

    final void onDownloadButtonClick(View view) {
        // "dial" ads start a smart dial and log click_call. App ads start their own download, and
        // other ads act only if the download manager already knows the ad.
        if (TextUtils.equals(adType, "dial")) {
            DownloadHelper.handleSmartDial(context, String.valueOf(adId), logExtra, phoneKey,
                    instanceId, phoneNumber, getAdEventTag());
            sendClickCallEvent();
        } else {
            if (fromAppAd) {
                startAppAdDownload();
            } else if (adDownloadManager.isDownloadInfoExisted(adId)) {
                adDownloadManager.action(adId);
            }
        }
    }

    /**
     * Converts download status into bar text and progress and reports status for
     * pendingDownloadUrl to the page through the JS handler.
     */
    private class DownloadStatusListener implements DownloadStatusChangeListener {

        /**
         * Last percentage forwarded to the page; it is never reset, so it persists across
         * downloads that share this listener.
         */
        private int lastProgress;

        @Override
        public void onIdle() {
            if (isAdded()) {
                checkDownloadVisibility();
                downloadStatusText.setText(GlobalContext.getContext().getResources()
                        .getString(R.string.ik7));
                downloadProgressBar.setProgress(0);
            }
        }

        private boolean shouldUpdateProgress(int progress) {
            boolean shouldUpdate = true;
            // Forwards only on a gain of 20 or more, or the first time progress reaches 3.
            // Starting at 0: 2 is dropped, 3 is sent, 15 is dropped, 23 is sent, 42 is dropped and
            // 43 is sent.
            if ((progress - lastProgress) >= 20 || (lastProgress == 0 && progress >= 3)) {
                lastProgress = progress;
            } else {
                shouldUpdate = false;
            }
            return shouldUpdate;
        }

        @Override
        public void onDownloadFailed(DownloadShortInfo shortInfo) {
            checkDownloadVisibility();
            downloadStatusText.setText(GlobalContext.getContext().getResources()
                    .getString(R.string.ikc));
            downloadProgressBar.setProgress(0);
        }

        @Override
        public void onDownloadFinished(DownloadShortInfo shortInfo) {
            checkDownloadVisibility();
            downloadStatusText.setText(GlobalContext.getContext().getResources()
                    .getString(R.string.ik9));
            downloadProgressBar.setProgress(100);
            if (!TextUtils.isEmpty(pendingDownloadUrl)) {
                callWebDownloadComplete(pendingDownloadUrl);
            }
        }

        @Override
        public void onInstalled(DownloadShortInfo shortInfo) {
            checkDownloadVisibility();
            downloadStatusText.setText(GlobalContext.getContext().getResources()
                    .getString(R.string.ik_));
            downloadProgressBar.setProgress(100);
            if (!TextUtils.isEmpty(pendingDownloadUrl)) {
                callWebDownloadComplete(pendingDownloadUrl);
            }
        }

        @Override
        public void onDownloadStart(DownloadModel model, DownloadController controller) {
            if (!TextUtils.isEmpty(pendingDownloadUrl)) {
                callWebDownloadStart(pendingDownloadUrl);
            }
        }

        @Override
        public void onDownloadPaused(DownloadShortInfo shortInfo, int percent) {
            checkDownloadVisibility();
            downloadStatusText.setText(GlobalContext.getContext().getResources()
                    .getString(R.string.ik8));
            downloadProgressBar.setProgress(percent);
            if (!TextUtils.isEmpty(pendingDownloadUrl)) {
                callWebDownloadProgress(pendingDownloadUrl, percent);
            }
        }

        @Override
        public void onDownloadActive(DownloadShortInfo shortInfo, int percent) {
            checkDownloadVisibility();
            // pauseStyle 1 shows a fixed string; any other value formats the percent into the
            // label.
            String progressText = pauseStyle == 1 ? GlobalContext.getContext().getResources()
                    .getString(R.string.ika) : GlobalContext.getContext().getResources()
                    .getString(R.string.ikb, percent);
            // The custom text replaces the label only when enabled, with a limit between 1 and 99,
            // non-empty text and percent above the limit. With limit 80, 80% shows the percent and
            // 81% shows the custom text; the bar still shows the real percent.
            if (isEnableDownloadProcessText && mDownloadProcessLimit > 0 && mDownloadProcessLimit < 100
                    && (!TextUtils.isEmpty(mDownloadProcessText) && percent > mDownloadProcessLimit)
                    && mDownloadProcessLimit < 100) {
                progressText = mDownloadProcessText;
            }
            downloadStatusText.setText(progressText);
            downloadProgressBar.setProgress(percent);
            // Page updates are throttled by shouldUpdateProgress, while the native bar updates on
            // every callback.
            if (!TextUtils.isEmpty(pendingDownloadUrl) && shouldUpdateProgress(percent)) {
                callWebDownloadProgress(pendingDownloadUrl, percent);
            }
        }
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case 10011:
                // Blocks network loads only if the fragment is still inactive when the delayed
                // message arrives; errors while changing the setting are ignored.
                if (!isActive() && webView != null) {
                    try {
                        webView.getSettings().setBlockNetworkLoads(true);
                    } catch (Exception e) {}
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the chrome client first; the commercial service also receives them in
        // commodity mode.
        if (chromeClient != null) {
            chromeClient.onActivityResult(requestCode, resultCode, data);
        }
        if (mCommodityType == 1) {
            if (commercialService != null) {
                commercialService.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
    @Override
    public void onAliVerifyResult(boolean isSuc) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", "zm_cert");
            JSONObject args = new JSONObject();
            args.put("code", isSuc ? 1 : 0);
            json.put("args", args);
        } catch (JSONException e) {
        }
        sendEventMsg("H5_zmCertStatus", json);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection happens here, before onCreate and onCreateView, which use onlineSignManager,
        // webPerfMonitor and the other injected fields.
        DaggerBrowserComponent.builder().build().inject(this);

        // The bridge permission check is set up on an io thread only while it is not yet enabled,
        // so only the first fragment that finds it off does the setup.
        if (!JsBridgeHost.isPermissionCheckEnabled()) {
            addDisposable(Single.just(0).observeOn(Schedulers.io()).subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer integer) throws Exception {
                    JsBridgeHost.enablePermissionCheck(new IBridgePermissionConfigurator() {
                        @Override
                        public int providePermissionCacheCapacity() {
                            // A permission cache capacity of 0 is returned.
                            return 0;
                        }

                        @Override
                        public LocalStorage provideLocalStorage() {
                            // Storage maps each key to a PreferenceItem with an empty default, so
                            // reading an unknown key gives the empty string.
                            return new LocalStorage() {
                                @Override
                                public void write(String s, String s2) {
                                    new PreferenceItem<>(s, "").setValue(s2);
                                }

                                @Override
                                public void read(String key, ReadCallback callback) {
                                    callback.onValue((String) new PreferenceItem<>(key, "").getValue());
                                }
                            };
                        }

                        @Override
                        public Executor provideWorkerExecutor() {
                            return GlobalThreadPools.io();
                        }

                        @Override
                        public String provideGeckoAccessKey() {
                            return GeckoOfflineConfig.getInstance().getAccessKey();
                        }

                        @Override
                        public Collection<String> provideNamespaces() {
                            // A single namespace, "webcast", is supplied.
                            List<String> namespaces = new LinkedList<>();
                            namespaces.add("webcast");
                            return namespaces;
                        }

                        @Override
                        public RegionConfig provideRegionConfig() {
                            return AppConfig2.IS_I18N ? RegionConfig.SG : RegionConfig.CN;
                        }

                        @Override
                        public int provideAppId() {
                            return appInfoLazy.get().getAid();
                        }

                        @Override
                        public String provideAppVersion() {
                            return appInfoLazy.get().getVersion();
                        }

                        @Override
                        public String provideDeviceId() {
                            // Prefers the server-assigned device id and falls back to the app
                            // context's id when it is null.
                            String serverDeviceId = AppLog.getServerDeviceId();
                            return serverDeviceId == null ? appInfoLazy.get().getDeviceId() : serverDeviceId;
                        }

                        @Override
                        public void doPost(String url, Map<String, String> headerMap, String contentType, byte[] bodyBytes, ResultCallback is) {
                            // Runs on the worker executor, so the synchronous execute is off the
                            // main thread. Any exception, including a network failure, goes to
                            // onFailed.
                            try {
                                PermissionInfoRequest request = RetrofitUtils
                                        .createSsService(url, PermissionInfoRequest.class);
                                List<Header> headers = new ArrayList<>();
                                if (headerMap != null) {
                                    for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                                        headers.add(new Header(entry.getKey(), entry.getValue()));
                                    }
                                }
                                // The content type is sent as a header named "ContentType", after
                                // all caller headers.
                                headers.add(new Header("ContentType", contentType));
                                Call<String> postCall = request.postBody(url, new TypedByteArray(null, bodyBytes), headers);
                                is.onSucceed(postCall.execute().body());
                            } catch (Exception e) {
                                is.onFailed(e);
                            }
                        }
                    }, () -> {

                    });
                }
            }));
        }

        webPerfMonitor.ensureInit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Remote debugging of WebView content is turned on for API 19 and above when the
        // WEB_VIEW_DEBUGGING switch is on; the setting is process-wide.
        if (Build.VERSION.SDK_INT >= 19) {
            if (WebViewKeys.WEB_VIEW_DEBUGGING.getValue().booleanValue()) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        // Every follow-state change in the app is forwarded to the page as H5_userStatusChange
        // until disposables are cleared.
        addDisposable(GraphProvider.combinationGraph().provideIUserCenter().followStateChanged()
                .subscribe((Consumer<FollowPair>) this::sendUserStatusChange));
    }

    public void onEvent(FollowPair followPair) {
        if (followPair == null) { return; }
        // Handles only pairs with no URL or with the current page URL. Pairs marked FromWeb go to
        // the follow or unfollow handler; all others are forwarded to the page.
        if (TextUtils.isEmpty(followPair.getUrl()) || TextUtils.equals(followPair.getUrl(), getUrl())) {
            if (followPair.getType() == FollowPair.Type.FromWeb) {
                if (followPair.isFollow()) {
                    handleFollow(followPair);
                } else {
                    handleUnfollow(followPair);
                }
            } else {
                sendUserStatusChange(followPair);
            }
        }
    }

    public void mocLiveEvent(String event) {
        // Needs both the raw JSON and the parsed entrance info; commodity_type is always 3.
        if (entranceInfo == null || TextUtils.isEmpty(entranceInfoJson)) {
            return;
        }

        V3Utils.newEvent()
                .put("anchor_id", entranceInfo.getAnchorId())
                .put("commodity_id", entranceInfo.getPromotionId())
                .put("commodity_type", 3)
                .put("carrier_type", entranceInfo.getCarrierType())
                .put("room_id", entranceInfo.getRoomId())
                .put("source_page", entranceInfo.getEnterFrom())
                .submit(event);
    }

    @Override
    public void updateProgress(int progress) {
        // Marks loading active and cancels any pending hide, so progress that arrives after a 100
        // callback keeps the bar visible.
        progressActive = true;
        if (useProgressBar) {
            if (progressBar != null) {
                progressBar.setProgress(progress);
                handler.removeCallbacks(hideRunnable);
                if (isWebViewReady()) {
                    if (progressBar.getVisibility() != View.VISIBLE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    protected void sendUserStatusChange(FollowPair pair) {
        if (pair != null) {
            JSONObject json = new JSONObject();
            JSONObject args = new JSONObject();
            try {
                json.put("type", "follow");
                // The user id is sent as a string, inside args with type "follow".
                args.put("user_id", String.valueOf(pair.getUserId()));
                args.put("follow_status", pair.getFollowStatus());
                json.put("args", args);
                sendEventMsg("H5_userStatusChange", json);
            } catch (JSONException e) {
            }
        }
    }

    private void handleFollow(FollowPair pair) {
    }

    private void handleUnfollow(FollowPair pair) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The handler and hide runnable must exist before loading starts, because chrome client
        // callbacks use them.
        handler = new WeakHandler(this);
        hideRunnable = () -> hideProgressBar();
        // context is the host activity from here on, and download, logging and dialog calls use
        // it.
        this.context = getActivity();
        resources = context.getResources();
        mAllowVideo = WebViewKeys.ALLOW_HTML_VIDEO.getValue();
        createJsMessageHandler();
        boolean handleNoHwAcceleration = false;
        boolean preloadWebview = false;
        String url = "";
        String referer = null;
        String outerWebviewTrackKey = null;
        if (getArguments() != null) {
            handleNoHwAcceleration = getArguments().getBoolean("bundle_no_hw_acceleration", false);
            enableAppCache = getArguments().getBoolean("bundle_enable_app_cache", false);
            url = getArguments().getString("url");
            // A missing URL becomes "", so later parsing and the autoplay check get a non-null
            // string.
            if (url == null) {
                url = "";
            }
            outerWebviewTrackKey = getArguments().getString("webview_track_key");
            downloadAppName = getArguments().getString("bundle_download_app_name", "");
            logExtra = getArguments().getString("bundle_download_app_log_extra");
            fromAppAd = getArguments().getBoolean("bundle_is_from_app_ad", false);
            appAdType = getArguments().getInt("bundle_app_ad_from", 0);
            // Transparency can come from setUseTransparentBackground before attach or from the
            // "transparent" argument set to 1.
            transparentBackground = transparentBackground || getArguments().getInt("transparent", 0) == 1;
            useDayNight = getArguments().getBoolean("bundle_use_day_night", false);
            referer = getArguments().getString("referer");
            adId = getArguments().getLong("ad_id", 0);
            showWebTitle = getArguments().getBoolean("bundle_user_webview_title", false);
            gdLabel = getArguments().getString("gd_label");
            gdExtJson = getArguments().getString("gd_ext_json");
            String headerStr = getArguments().getString("wap_headers");
            try {
                if (!StringUtils.isEmpty(headerStr)) {
                    wapHeaders = new JSONObject(headerStr);
                }
            } catch (JSONException e) {
            }
            if (adId > 0) {
                // The click time is read and the service value reset to -1, so another page opened
                // later cannot reuse the same click.
                clickTimestamp = GraphProvider.combinationGraph().provideIAdOutService().getClickTimestamp();
                GraphProvider.combinationGraph().provideIAdOutService().setClickTimestamp(-1L);
                adActionText = getArguments().getString("bundle_app_ad_action_text");
                adType = getArguments().getString("bundle_app_ad_type", "web");
                if (fromAppAd) {
                    appAdInfo = new DownloadAdInfo();
                    appAdInfo.extractFields(getArguments());
                }
            }
            mHandleWebViewFull = getArguments().getBoolean("bundle_handle_webview_full", true);
            phoneNumber = getArguments().getString("bundle_phone_number", "");
            instanceId = getArguments().getLong("bundle_instance_id", 0);
            phoneKey = getArguments().getString("bundle_Phone_key", "");
            requestId = getArguments().getString("bundle_request_id");
            mCommodityType = getArguments().getInt("bundle_commodity_type", -1);
            mForbiddenJumpType = getArguments().getInt("bundle_forbidden_jump", 0);
            loadNoCache = getArguments().getBoolean("bundle_load_no_cache", false);
            pauseStyle = getArguments().getInt("bundle_pause_style", 1);
            adOpenUrl = getArguments().getString("bundle_open_url", "");
            directJump = getArguments().getBoolean("bundle_is_direct_jump", false);
            showDeeplink = getArguments().getBoolean("bundle_show_deeplink", false);

            isEnableDownloadProcessText = getArguments().getBoolean("bundle_enable_download_process", false);
            mDownloadProcessLimit = getArguments().getInt("bundle_download_process_limit", 0);
            mDownloadProcessText = getArguments().getString("bundle_download_process_text");
            lightWeb = getArguments().getBoolean("bundle_is_light_web", false);
            hideVideoPoster = getArguments().getBoolean("bundle_hide_default_video_poster", false);
            // These display fields are read only for direct-jump or light-web pages; otherwise
            // they stay null, and putAdInfo sends them as given.
            if (directJump || lightWeb) {
                adWebUrl = getArguments().getString("bundle_web_url", "");
                adDownloadUrl = getArguments().getString("bundle_download_url", "");
                adVideoUrl = getArguments().getString("bundle_ad_video_url", "");
                adVideoId = getArguments().getString("bundle_ad_video_id", "");
                adVideoCoverUrl = getArguments().getString("bundle_ad_video_cover_url", "");
                adButtonText = getArguments().getString("bundle_app_ad_action_text", "");
                adWebTitle = getArguments().getString("bundle_web_title", getResources().getString(R.string.ik_));
                adNickname = getArguments().getString("bundle_user_nickname", "");
                adAvatarUrl = getArguments().getString("bundle_user_avatar_url", "");
                adVideoDuration = getArguments().getDouble("bundle_video_duration", 0);
                adVideoWidth = getArguments().getInt("bundle_video_cover_width", 0);
                adVideoHeight = getArguments().getInt("bundle_video_cover_height", 0);
                adPackageName = getArguments().getString("bundle_download_pkg_name", "");
                hideNativeDownloadBar = getArguments().getBoolean("bundle_hide_native_download_bar", false);
            }
            // The open-app button needs the show-deeplink flag and an installed app for adOpenUrl;
            // openUrlButton already exists from onCreateView.
            if (showDeeplink && isAppInstalled(getContext(), adOpenUrl)) {
                openUrlButton.setVisibility(View.VISIBLE);
            } else {
                openUrlButton.setVisibility(View.GONE);
            }
            preloadWebview = getArguments().getBoolean("bundle_preload_webview", false);
            disableAlertWindow = getArguments().getBoolean("bundle_disable_alert_window", false);
            type = getArguments().getString("bundle_webview_from", "normal");
        }
        // An explicit no-hardware-acceleration argument wins; otherwise the WebView config's
        // forced setting decides.
        boolean disableHwAcc = handleNoHwAcceleration;
        if (!handleNoHwAcceleration) {
            disableHwAcc = webViewConfig.getForceNoHwAcceleration();
        }
        if (adId > 0 && !StringUtils.isEmpty(adType)) {
            // "app" ads show the download bar unless hidden, and "dial" ads show it with the
            // action text or a default label and hide the page progress bar. Other types, and
            // pages that are not ads, hide it.
            if (TextUtils
                    .equals(adType, "app")) {
                downloadBar.setVisibility(hideNativeDownloadBar ? View.GONE : View.VISIBLE);
            } else if (TextUtils.equals(adType, "dial")) {
                downloadBar.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                downloadStatusText.setText(StringUtils.isEmpty(adActionText) ?
                        context.getString(R.string.ik5) : adActionText);
            } else {
                downloadBar.setVisibility(View.GONE);
            }

            JSONObject jsonObject = null;
            try {
                if (!StringUtils.isEmpty(logExtra)) {
                    jsonObject = buildAdEventData();
                }
                // detail_show is not logged for preloaded WebViews or in I18N builds.
                if (!preloadWebview && !AppConfig2.IS_I18N) {
                    LiveEventLogger.onEvent(context, getAdEventTag(), "detail_show",
                            adId, 0L, jsonObject);
                }
            } catch (Exception e) {
            }
        } else {
            downloadBar.setVisibility(View.GONE);
        }

        CookieManager.getInstance().setAcceptCookie(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setDownloadListener((downloadUrl, userAgent, contentDisposition, mimetype, contentLength) -> {
            // In commodity mode downloads go to an external ACTION_VIEW handler; otherwise
            // startWebDownload decides and starts the download in the app.
            if (mCommodityType == 1) {
                Uri uri = Uri.parse(downloadUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } else {
                if (getActivity() != null) {
                    startWebDownload(downloadUrl, userAgent, contentDisposition, mimetype, contentLength);
                }
            }
        });
        // Media autoplay is enabled per page by isMediaAutoPlayEnabled, based on the ad config's
        // host lists.
        WebViewConfigurator.with(getActivity())
                .enableHardwareAcceleration(!disableHwAcc)
                .enableMeidaAutoPlay(isMediaAutoPlayEnabled(adId, url))
                .apply(webView);
        webViewConfig.setCustomUserAgent(webView);
        chromeClient = new CustomChromeClient();
        // loadNoCache overrides everything; otherwise enableAppCache picks cache-else-network over
        // the default mode.
        if (loadNoCache) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            webView.getSettings().setCacheMode(enableAppCache ? WebSettings.LOAD_CACHE_ELSE_NETWORK : WebSettings.LOAD_DEFAULT);
        }

        // Without a JS message handler the page gets plain clients and no bridge, offline cache or
        // custom URL handling.
        if (jsMessageHandler == null) {
            webView.setWebChromeClient(chromeClient);
            webView.setWebViewClient(new WebViewClient());
        } else {
            CustomWebViewClient client = new CustomWebViewClient(null);
            OfflineConfig offlineConfig = webViewConfig.getOfflineConfig();
            if (offlineConfig != null && offlineConfig.isEnableOfflineBundle()) {
                mOfflineCache = com.bytedance.ies.c.a_2
                        .create(offlineConfig.offlineAccessKeyDir())
                        .setCachePrefix(offlineConfig.offlineHostPrefix());
                // Ad pages treat offline sources as always ready; other pages use the package
                // activation checker.
                if (adId > 0) {
                    mOfflineCache.setOfflineSourceCheck(new AlwaysReadySourceChecker());
                } else {
                    mOfflineCache.setOfflineSourceCheck(new PackageActivationChecker());
                }
                // The debug preference defaults to true, so the offline cache is on unless it is
                // explicitly turned off.
                if (!SharedPrefHelper.from(getContext()).getBoolean("debug_use_web_offline", true)) {
                    mOfflineCache.setEnable(false);
                } else {
                    mOfflineCache.setEnable(true);
                }
            }
            final List<String> publicFuncs = jsMessageHandler.addPublicFunc();
            // The bridge lists safe hosts and public methods, turns on debug only on the
            // "local_test" channel, uses the app's Gson for data conversion, and reports each
            // invocation through reportJSBSource.
            jsBridge = JsBridgeHost
                    .createWith(webView)
                    .setJsObjectName("ToutiaoJSBridge")
                    .addSafeHost(jsMessageHandler.getSafeHost())
                    .addPublicMethod(publicFuncs)
                    .setDebug("local_test".equals(GraphProvider.combinationGraph().appContext().getChannel()))
                    .setShouldFlattenData(true)
                    .setMethodInvocationListener(new MethodInvocationListener() {
                        @Override
                        public void onInvoked(String url, String methodName) {
                            reportJSBSource(url, methodName, publicFuncs);
                        }

                        @Override
                        public void onRejected(String s, String s1, int i) {
                        }
                    })
                    .enablePermissionCheck(WebViewKeys.ENABLE_JSB_NEW_PERMISSSION.getValue())
                    .setDataConverter(new DataConverter() {
                        @Override
                        public <T> String toRawData(T t) {
                            return GraphProvider.combinationGraph().gson().toJson(t);
                        }

                        @Override
                        public <T> T fromRawData(String s, Type type) {
                            return GraphProvider.combinationGraph().gson().fromJson(s, type);
                        }
                    })
                    .setContext(getContext())
                    .build();

            // The registry installs CustomWebViewClient and chromeClient on the WebView together
            // with the bridge routing, so these clients are not set directly in this branch.
            jsBridgeWebView = JsBridgeRegistry.from(webView, jsBridge)
                    .setBridgeScheme(jsMessageHandler.getBridgeScheme())
                    .setWebViewClient(client)
                    .setWebChromeClient(chromeClient)
                    .setProtectedFuncHandler(jsMessageHandler)
                    .setSafeHost(jsMessageHandler.getSafeHost())
                    .setPublicFunc(publicFuncs);
            jsBridge.enableSupportBridge(jsBridgeWebView);

            // The handler gets this fragment as ad-info listener and large-image context, a weak
            // callback reference, the bridge pair, and the ad id, log extra and download data.
            jsMessageHandler.setAdInfoListener(this);
            jsMessageHandler.setAdJsCallBackRef(new WeakReference<>(this));
            jsMessageHandler.setIesJsBridge(jsBridge, jsBridgeWebView);
            jsMessageHandler.setAdInfo(adId, logExtra, buildDownloadData());
            jsMessageHandler.setLargeImageContext(this);
            if (jsBridgeListener != null) {
                jsBridgeListener.onJsBridgeCreated(jsBridge, jsBridgeWebView);
            }
            if (notificationCenter != null) {
                notificationCenter.registerWebViewNotification(jsBridge);
            }
        }

        // sourceUrl keeps the URL from the arguments, before any sec-link rewrite below; stats,
        // downloads and the safe-domain check use it.
        sourceUrl = url;
        adEventHelper = new WebStatReporter();
        shouldTrackStat = adId > 0 || !StringUtils.isEmpty(gdLabel);
        // A track key found in the URL takes precedence over the webview_track_key argument.
        String webviewTrackKey = WebStatReporter.extraTrackKey(url);
        if (StringUtils.isEmpty(webviewTrackKey)) {
            webviewTrackKey = outerWebviewTrackKey;
        }
        if (!StringUtils.isEmpty(webviewTrackKey)) {
            adEventHelper.setWebViewTrackKey(webviewTrackKey);
        }

        if (adId <= 0) {
            // Only non-ad URLs are passed through SecLinkInterceptor, which may replace the URL
            // that is actually loaded.
            url = SecLinkInterceptor.Companion.interceptSecLink(url, jsMessageHandler.getSafeHost(), mOfflineCache);
        }
        //设置wap头
        if (wapHeaders != null && wapHeaders.length() > 0) {
            // Wap headers, when present, are sent with the first load; otherwise the referer
            // argument is used.
            HashMap<String, String> headerMap = new HashMap<>();
            AppUtils.appendUserAgentandWapHeader(headerMap, null, wapHeaders);
            loadStartTime = System.currentTimeMillis();
            AppUtils.loadWebViewUrl(url, webView, headerMap);
        } else {
            loadStartTime = System.currentTimeMillis();
            AppUtils.loadWebViewUrl(url, webView, referer, true);
        }

        // loadEndTime marks the return of the loadUrl call, not page completion, so the reported
        // gap covers only starting the load.
        loadEndTime = System.currentTimeMillis();
        reportWebViewInfo();
        webPerfMonitor.onLoadUrl(webView);
        // Assigned here for startWebDownload and onDownloadButtonClick, which use it without a
        // null check.
        adDownloadManager = TTDownloader.inst(context).getAdWebViewDownloadManager();
        if (webView instanceof SafeWebView) {
            clickHelper = ((SafeWebView) webView).getClickHelper();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The live player starts only after the view exists, because setupLivePlayer needs
        // liveContainer from onCreateView.
        setupLivePlayer();
    }

    /**
     * Told when fullscreen video ends while the fragment is not handling fullscreen itself.
     */
    public interface WebviewFullListener {
        void onHide();
    }

    /**
     * Called once in onActivityCreated after the bridge and registry are built, when a listener
     * was set before that point.
     */
    public interface JsBridgeCreatedListener {
        void onJsBridgeCreated(JsBridgeHost jsBridge, JsBridgeRegistry jsBridgeWebView);
    }

    public void reportJSBSource(String url, String methodName, List<String> publicFuncs) {
        // Marks the method as public when it is in the handler's public list and private
        // otherwise, adds the page host and path, and reports it under
        // hybrid_app_monitor_bridge_invoke_event; a JSON error sends whatever was built.
        JSONObject categoryJson = new JSONObject();
        JSONObject metricJson = new JSONObject();

        try {
            categoryJson.put("bridge_name", methodName);
            categoryJson.put("trigger", "bridge_invoke");
            if (publicFuncs.contains(methodName)) {
                categoryJson.put("bridge_access", "public");
            } else {
                categoryJson.put("bridge_access", "private");
            }
            categoryJson.put("type", "h5");

            String[] hostAndPath = UriUtils.getHostAndPath(url);
            categoryJson.put("host", hostAndPath[0]);
            categoryJson.put("path", hostAndPath[1]);

            metricJson.put("category",categoryJson);
        } catch (Exception e) {
        }
        com.bytedance.framwork.core.monitor.b.monitorStatusAndDuration("hybrid_app_monitor_bridge_invoke_event", 0, null, metricJson);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read before inflation because the layout choice depends on liveSupported.
        viewCreateTime = System.currentTimeMillis();
        readArguments();
        ALogWrapper.i("IESBrowserFragment", "supportLive = " + liveSupported);

        View layout = inflater.inflate(getLayoutResId(), container, false);
        coordinatorLayout = (CoordinatorLayout) layout.findViewById(R.id.bm0);
        // The WebView comes from the pool, not the layout, and is added to the coordinator layout
        // at full size with the app-bar scrolling behavior.
        webView = WebViewPool.getInstance().requireWebView(layout.getContext());
        removeUnsafeJsInterfaces();
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(-1, -1);
        params.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        coordinatorLayout.addView(webView, params);

        viewAttachTime = System.currentTimeMillis();
        webPerfMonitor.onCreate(webView, viewCreateTime, viewAttachTime);
        coldStartRecorder.markHasColdStart();

        progressBar = (ProgressBar) layout.findViewById(R.id.gi9);
        setUseProgressBar(useProgressBar);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        fullscreenVideoFrame = (FullscreenVideoFrame) layout.findViewById(R.id.em1);
        // When the frame reports it was hidden, the chrome client's exit path runs, so orientation
        // and title bar are restored the same way.
        fullscreenVideoFrame.setListener(new FullscreenVideoFrame.Listener() {
            @Override
            public void onHideFullscreenVideoFrame() {
                if (chromeClient != null) {
                    chromeClient.onHideCustomView();
                }
            }
        });
        downloadBar = layout.findViewById(R.id.epr);
        downloadBar.setOnClickListener(this::onDownloadButtonClick);
        downloadProgressBar = (ProgressBar) layout.findViewById(R.id.epn);
        downloadStatusText = (TextView) layout.findViewById(R.id.epq);
        // The bar starts hidden; onActivityCreated decides from the ad type whether to show it.
        downloadBar.setVisibility(View.GONE);
        onlineSignManager.addOnlineSignListener(this);

        openUrlButton = layout.findViewById(R.id.h8c);
        openUrlButton.setOnClickListener(this::onOpenUrlClick);
        dragContainer = (DraggableFrameLayout) layout.findViewById(R.id.ado);
        // The live mini window starts at the bottom right, 12dp from the sides and 120dp from the
        // bottom, and can be dragged and settles against an edge.
        if (liveSupported && dragContainer != null) {
            liveContainer = new FrameLayout(getContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(liveContainerSize, liveContainerSize);
            layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            layoutParams.leftMargin = ResourceUtils.dp2Px(12.0F);
            layoutParams.rightMargin = ResourceUtils.dp2Px(12.0F);
            layoutParams.bottomMargin = ResourceUtils.dp2Px(120.0F);
            liveContainer.setLayoutParams(layoutParams);
            liveContainer.setId(R.id.adp);
            dragContainer.addView(liveContainer);
            dragContainer.setDraggable(true);
            dragContainer.setAutoSettleEdge(true);
            dragContainer.setEnablePointerInView(true);
            dragContainer.setViewPositionChangeListener(new ViewPositionListener() {
                @Override
                public void onViewPositionChanged(View view, int left, int top, int dx, int dy) {
                    // After a drag the gravity-based position is turned into absolute top and left
                    // margins. For example, a view dropped with its top 300px below the container
                    // top gets topMargin 300, left set the same way, and gravity 0, so the next
                    // layout keeps it there.
                    if (liveContainer != null && view.getId() == liveContainer.getId() && dragContainer != null) {
                        int topMargin = view.getTop() - dragContainer.getTop();
                        int leftMargin = view.getLeft() - dragContainer.getLeft();
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                        layoutParams.topMargin = topMargin;
                        layoutParams.leftMargin = leftMargin;
                        layoutParams.rightMargin = 0;
                        layoutParams.bottomMargin = 0;
                        layoutParams.gravity = 0;
                        view.setLayoutParams(layoutParams);
                    }
                }
            });
            liveContainer.setOnClickListener(this::onMiniWindowPlayClick);
            // Only the container with id adp can be dragged, with 12dp of extra padding on the
            // left and right.
            dragContainer.setDraggableViewIds(Collections.singletonList(R.id.adp));
            dragContainer.setExtraPadding(Arrays.asList(ResourceUtils.dp2Px(12.0F), 0, ResourceUtils.dp2Px(12.0F), 0));
            // The player view is created only when live is supported; a null result leaves the
            // container empty and the setup step skips playback.
            livePlayerView = GraphProvider.combinationGraph().provideIHSLiveService().getLivePlayerView(getContext());
            if (livePlayerView != null) {
                livePlayerView.attachParentView(liveContainer);
            }
        }
        // Only login transitions are sent to the page, and onBackpressureLatest keeps the newest
        // state when events arrive faster than they are handled.
        addDisposable(GraphProvider.combinationGraph().provideIUserCenter().currentUserStateChange().onBackpressureLatest()
                .filter(userState -> userState.getStatus() == IUserCenter.Status.Login)
                .subscribe(userState -> loginSuccess()));

        addDisposable(GraphProvider.combinationGraph().provideIHotCommentTaskGuide()
                .getRecommendHotCommentStatus().subscribe((Consumer<Boolean>) this::sendHotCommentEvent));
        return layout;
    }

    private void startWebDownload(String downloadUrl, String userAgent, String contentDisposition, String mimetype,
                                  long contentLength) {
        try {
            if (getActivity() != null) {
                String originUrl = null;
                if (webView != null) {
                    originUrl = webView.getUrl();
                }

                // Pages that are not ads may download only when the WebView config allows the
                // current page URL; otherwise a forbid event is logged and nothing starts.
                if (adId <= 0 && !StringUtils.isEmpty(originUrl) && !webViewConfig.allowToDownloadFile(originUrl)) {
                    DownloadEventHelper.sendForbidEvent(context, downloadUrl, originUrl);
                } else {
                    JSONObject extraJson = DownloadEventHelper.generateWebViewDownloadEventData
                            (context, adId, logExtra, downloadUrl, originUrl, sourceUrl);
                    // Recorded before the download starts, so the status listener can report
                    // progress for this URL to the page.
                    pendingDownloadUrl = downloadUrl;
                    if (adId > 0 && fromAppAd) {
                        startAppAdDownload();
                    } else {
                        AdDownloadModel model = DownloadModelFactory.createWebViewDownloadModel
                                (adId, logExtra, downloadAppName, downloadUrl, userAgent, mimetype, extraJson);
                        if (adDownloadManager != null) {
                            adDownloadManager.tryStartDownload(context, userAgent, false, model, getDownloadListener(), webView.hashCode());
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public void mobAdWapStatEvent(long id, long value, String label, String logExtra) {
        mobAdWapStatEvent(id, value, label, logExtra, "");
    }

    public void mobAdWapStatEvent(long id, long value, String label, String logExtra, String failReason) {
        // Nothing is sent when clickTimestamp is -1. is_web_url is added for ads, and
        // ad_extra_data is attached only when it has a key.
        if (clickTimestamp != -1) {
            JSONObject jsonObject = new JSONObject();
            JSONObject extraObject = new JSONObject();
            try {
                jsonObject.put("is_ad_event", 1);
                jsonObject.put("log_extra", logExtra);
                jsonObject.put("duration", value);
                if (!TextUtils.isEmpty(failReason)) {
                    extraObject.put("fail_reason", failReason);
                }
                if (adId > 0) {
                    extraObject.put("is_web_url", 1);
                }
                if (extraObject != null && extraObject.length() > 0) {
                    jsonObject.put("ad_extra_data", extraObject);
                }
            } catch (Exception e) {
            }
            LiveEventLogger.onEvent(getContext(), "ad_wap_stat", label,
                    id, 0L, jsonObject);
        }
    }

    public void callWebDownloadProgress(String url, int progress) {
        if (jsMessageHandler != null) {
            jsMessageHandler.callWebGameDownloadProgress(url, progress);
        }
    }

    @Override
    public void onWebViewRadius(int leftMargin, int rightMargin) {
        // The progress bar uses the same side margins as the WebView's rounded inset.
        super.onWebViewRadius(leftMargin, rightMargin);
        if (progressBar != null) {
            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) progressBar.getLayoutParams();
            layoutParams.leftMargin = leftMargin;
            layoutParams.rightMargin = rightMargin;
            progressBar.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void sendEventMsg(String method, JSONObject json) {
        // Does nothing before the bridge is built in onActivityCreated, or when there is no JS
        // message handler.
        if (jsBridge != null) {
            jsBridge.sendJsEvent(method, json);
        }
    }

    @Override
    public void showLargeImage(List<ImageInfo> imageInfoList, int index) {
        if (imageInfoList == null || imageInfoList.isEmpty() || !isViewValid()) { return; }
    }

    @Override
    public void showImagePreview(List<ImageModel> previews, List<String> origins, int index, boolean enableDownload) {
        // Both lists must be non-empty and the same size. The view must be valid, and an open
        // preview suppresses new ones.
        if (previews == null || previews.isEmpty() || origins == null || origins.isEmpty() || index > origins.size() ||
                origins.size() != previews.size()) { return; }
        if (!isViewValid()) {
            return;
        }
        if (imageDialog != null && imageDialog.isShowing()) {
            return;
        }
        // One dialog is built on first use and reused for later previews.
        if (imageDialog == null) {
            imageDialog = imageDialogFactory.build();
        }
        imageDialog.setImageList(previews, origins);
        imageDialog.setIndex(index);
        imageDialog.enableDownload(enableDownload);
        imageDialog.show(getChildFragmentManager(), "");
    }

    @Override
    public void loadUrl(String url, boolean needClearHistory) {
        if (webView != null) {
            //设置wap头
            if (wapHeaders != null && wapHeaders.length() > 0) {
                HashMap<String, String> headerMap = new HashMap<>();
                AppUtils.appendUserAgentandWapHeader(headerMap, null, wapHeaders);
                AppUtils.loadWebViewUrl(url, webView, headerMap);
            } else {
                AppUtils.loadWebViewUrl(url, webView);
            }
            // History is cleared 1000 ms after the load is started, so the new page becomes the
            // first entry for back navigation.
            if (needClearHistory) {
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clearWebviewHistory();
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void putAdInfo(JSONObject data, String handleAdId) throws Exception {
        // Filled only when the requested id matches this page's ad as a string, for example "123"
        // for adId 123; otherwise data is left unchanged.
        if (TextUtils.equals(handleAdId, String.valueOf(adId))) {
            data.put("web_url", adWebUrl);
            data.put("download_url", adDownloadUrl);
            data.put("video_url", adVideoUrl);
            data.put("video_id", adVideoId);
            data.put("video_cover_url", adVideoCoverUrl);
            data.put("ad_type", adType);
            data.put("button_text", adButtonText);
            data.put("web_title", adWebTitle);
            data.put("nickname", adNickname);
            data.put("avatar_url", adAvatarUrl);
            data.put("ad_id", adId);
            data.put("download_app_name", downloadAppName);
            data.put("open_url", adOpenUrl);
            data.put("phone_number", phoneNumber);
            data.put("video_duration", adVideoDuration);
            data.put("video_width", adVideoWidth);
            data.put("video_height", adVideoHeight);
            data.put("package_name", adPackageName);
            data.put("log_extra", logExtra);
        }
    }

    /**
     * web页面媒体是否自动播放，默认不允许自动播放
     *
     * @param id  广告id
     * @param url 载入的页面url
     */
    private boolean isMediaAutoPlayEnabled(long id, String url) {
        // With autoplay enabled the host list is a blocklist, and with it disabled an allowlist. A
        // suffix match flips the result: enabled, with list ["example.com"], gives false for
        // m.example.com and true for other hosts. Non-ad pages, empty URLs and a missing config
        // give false.
        if (id <= 0 || TextUtils.isEmpty(url)) {
            return false;
        }

        AdOutService service = GraphProvider.combinationGraph().provideIAdOutService();
        SSAdWebViewConfig config = service == null ? null : service.getAdWebViewConfig();
        if (config == null) {
            return false;
        }

        boolean enable = config.isEnableWebMediaAutoPlay();
        String webHost = "";
        try {
            Uri uri = Uri.parse(url);
            webHost = uri.getHost();
        } catch (Exception ex) {

        }
        if (webHost == null || TextUtils.isEmpty(webHost)) {
            return enable;
        }

        List<String> autoPlayBlackList = enable ? config.getWebMediaAutoPlayBlackHost() : config.getWebMediaAutoPlayWhiteHost();
        if (autoPlayBlackList == null || autoPlayBlackList.isEmpty()) {
            return enable;
        }

        for (String host : autoPlayBlackList) {
            if (!TextUtils.isEmpty(host) && webHost.endsWith(host)) {
                return !enable;
            }
        }
        return enable;
    }

    @Override
    public boolean sendAdLog(String tag, String label, JSONObject extraData) {
        // An empty tag sends nothing and returns false. The caller's extraData object is changed
        // in place to add the ad markers.
        if (TextUtils.isEmpty(tag)) {
            return false;
        } else {
            JSONObject jsonObject = extraData == null ? new JSONObject() : extraData;
            try {
                jsonObject.put("is_ad_event", 1);
                jsonObject.put("log_extra", logExtra);
            } catch (Exception e) {
            }
            LiveEventLogger.onEvent(context, tag, label,
                    adId, 0L, jsonObject);

            return true;
        }
    }

    @Override
    public void onUploadVideoResult(boolean isSuc, String posterUrl, String path) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", "sign_record");
            JSONObject args = new JSONObject();
            // The same path is sent as both video_id and uri, along with the poster URL and a 1 or
            // 0 code.
            args.put("code", isSuc ? 1 : 0);
            args.put("video_id", path);
            args.put("uri", path);
            args.put("poster_url", posterUrl);
            json.put("args", args);
        } catch (JSONException e) {
        }
        sendEventMsg("H5_signRecordStatus", json);
    }

    private static String appendBackUrl(long adId, String openUrl, String logExtra) {
        // Links without the __back_url__ placeholder are returned unchanged. Otherwise the
        // placeholder is replaced with a URL-encoded return link built from the app id, ad id and
        // log extra; on error the link is returned as it was.
        if (TextUtils.isEmpty(openUrl) || !openUrl.contains("__back_url__")) {
            return openUrl;
        }

        String targetHost = TextUtils.concat("snssdk", String.valueOf(AppConfig2.AID), "://", "open_url_back_flow").toString();
        try {
            UrlBuilder builder = new UrlBuilder(targetHost);
            builder.addParam("show", "openurlh5");
            builder.addParam("adId", adId);
            builder.addParam("log_extra", logExtra);
            String url = builder.build();
            openUrl = openUrl.replace("__back_url__", URLEncoder.encode(url, "UTF-8"));
        } catch (Exception e) {
        }
        return openUrl;
    }

    private void openDeepLink(Context context, long adId, String tag, String ddlUrl, JSONObject eventData) {
        // Does nothing unless an installed app handles the link. It logs open_url_app, starts a
        // 5-second check, and then launches the app.
        if (!isAppInstalled(context, ddlUrl)) {
            return;
        }
        LiveEventLogger.onEvent(context, tag, "open_url_app", adId, 0L, eventData);
        String finalUrl = appendBackUrl(adId, ddlUrl, eventData.optString("log_extra", ""));
        // Five seconds after the launch the check runs on an io thread: a missing context or
        // activity monitor stops it, and the foreground state and last foreground time then decide
        // between success and failure.
        Single.timer(5, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribe(aLong -> {
                    ActivityMonitor monitor = GraphProvider.depends().activityMonitor();
                    if (context == null || monitor == null) {
                        return;
                    }
                    boolean isForeground = AppUtils.isForegroundApp(context, context.getPackageName());
                    long now = System.currentTimeMillis();
                    if (!isForeground) {
                        // app不在前台时，认为跳转成功
                        LiveEventLogger.onEvent(context, tag, "deeplink_success", adId, 0L, eventData);
                        GraphProvider.combinationGraph().provideIOpenUrlService().onDeepLinkSuccess(tag, "open_appback", adId, 0L, eventData);
                    } else if (now - monitor.getLastForeGroundTime() < 5 * 1000) {
                        // app发生过切换动作，且在5s内，认为是从目标app跳回
                        LiveEventLogger.onEvent(context, tag, "deeplink_success", adId, 0L, eventData);
                        GraphProvider.combinationGraph().provideIOpenUrlService().onDeepLinkSuccess(tag, "open_appback", adId, 0L, eventData);
                    } else {
                        // app未发生切换动作，或者切换动作较早，认为跳转失败
                        LiveEventLogger.onEvent(context, tag, "deeplink_failed", adId, 0L, eventData);
                    }
                }, throwable -> {
                });
        AppUtils.startAdsAppActivity(context, finalUrl, "", true);
    }

    public void mobAdLoadEvent(long id, long value, long time, String label, String logExtra) {
        // Nothing is sent without a preload list for the ad, so pages that are not preloaded
        // produce no load event.
        AdPreloadService adPreloadService = GraphProvider.combinationGraph().provideIAdPreloadService();
        List<String> needPreloadUrls = adPreloadService == null ? null : adPreloadService.getPreloadResource(id);
        if (needPreloadUrls == null || needPreloadUrls.size() <= 0) {
            return;
        }

        int visitTimes = adPreloadService == null ? 1 : adPreloadService.getAdVisitTimes(id);
        // first_open is 1 on the first visit and 2 on any later visit.
        int firstOpen = visitTimes == 1 ? 1 : 2;

        JSONObject jsonObject = new JSONObject();
        Map<String, String> extraValue = new HashMap<>();
        try {
            int totalResourceCount = needPreloadUrls == null ? 0 : needPreloadUrls.size();
            // Example: 5 preload URLs, 2 served from cache and 4 matched give load_percent 40 and
            // match_percent 80.
            int resourceLoadPercent = totalResourceCount == 0 ? 0 : mResourceLoadCount * 100 / totalResourceCount;
            int resourceMatchPercent = totalResourceCount == 0 ? 0 : mResourceMatchCount * 100 / totalResourceCount;

            // Load time is capped at 90 seconds, so 120000 ms is reported as 90000.
            if (time > (1000 * 90)) {
                time = 1000 * 90;
            }

            JSONObject extraObject = new JSONObject();
            extraObject.put("load_percent", resourceLoadPercent);
            extraObject.put("match_percent", resourceMatchPercent);

            jsonObject.put("first_open", firstOpen);
            jsonObject.put("load_time", time);
            jsonObject.put("is_ad_event", 1);
            jsonObject.put("log_extra", logExtra);
            jsonObject.put("ad_extra_data", extraObject);

            extraValue.put("ad_id", String.valueOf(id));
            extraValue.put("load_percent", String.valueOf(resourceLoadPercent));
            extraValue.put("match_percent", String.valueOf(resourceMatchPercent));
            extraValue.put("first_open", String.valueOf(firstOpen));
            extraValue.put("ext_value", String.valueOf(0));
            extraValue.put("ad_wap_stat", "ad_wap_stat");
            extraValue.put("load_time", String.valueOf(time));
            extraValue.put("is_ad_event", String.valueOf(1));
        } catch (Exception e) {
            jsonObject = null;
        }
        // The same figures are sent twice, once as a wap_stat event with a JSON payload and once
        // as a v3 event with string values.
        LiveEventLogger.onEvent(getContext(), "wap_stat", label, "ad_wap_stat",
                id, value, jsonObject);
        LiveEventLogger.onEventV3(label, extraValue);
    }

    /**
     * Receives the page title when showWebTitle is on; called after the activity title is set.
     */
    public interface TitleCallback {
        void setTitle(String title);
    }
}
