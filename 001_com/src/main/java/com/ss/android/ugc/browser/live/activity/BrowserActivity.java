/*
 * Hosts a web page inside an activity. onCreate sets the layout, initViews finds the title bar and
 * swipe views, and parseIntentArgs then reads the launching Intent, rejects non-http URLs and
 * hands a Bundle of page, ad and download options to the fragment from createWebFragment. That
 * fragment is held only weakly, so web actions do nothing once it is gone or inactive. Back
 * clicks, system back and swipes go through onBackPressed, where IWebBackPressService may
 * intercept before web history or exitPage. isBackClicked and pageFinished feed the ad exit event
 * that finish sends.
 */
package com.ss.android.ugc.browser.live.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.android.ClipboardCompat;
import com.bytedance.ies.uikit.layout.SwipeOverlayFrameLayout;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.browser.live.BrowserView;
import com.ss.android.ugc.browser.live.fragment.AbstractBrowserFragment;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.ui.BaseActivity;
import com.ss.android.ugc.core.utils.AppUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.web.IWebBackPressService;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

public abstract class BrowserActivity extends BaseActivity implements AbstractBrowserFragment.PageLoadListener, BrowserView {
    /**
     * Read from the "ad_id" extra; a value above zero forwards the ad arguments to the fragment,
     * forces sensor orientation unless the launch is a direct jump, and makes finish report an
     * exit event.
     */
    protected long adId;

    /**
     * Exposes the title bar menu button, which parseIntentArgs wires to the popup menu and hides
     * when "hide_more" is set.
     */
    public TextView getRightBtn() {
        return menuButton;
    }

    /**
     * Menu item ids to hide when the popup opens; checkOperationButtonVisible treats null or empty
     * as hide nothing.
     */
    private List<Integer> hiddenButtons;

    /**
     * Actions offered by the title bar popup; each id is a menu item id that
     * checkOperationButtonVisible may hide and mMenuItemClickListener dispatches on.
     */
    protected enum OperationButton {
        refresh(R.id.g79, "refresh"),
        copylink(R.id.ekr, "copylink"),
        openwithbrowser(R.id.fxb, "openwithbrowser");

        int id;
        String key;

        OperationButton(int id, String key) {
            this.id = id;
            this.key = key;
        }
    }

    protected View toolbarContainer;
    protected View titleBar;
    protected View bottomBar;
    protected TextView backButton;
    protected TextView menuButton;
    protected TextView titleText;
    protected ProgressBar progressBar;
    protected View webContainer;
    protected SwipeOverlayFrameLayout swipeLayout;
    /**
     * Set true when the title bar back button is clicked and cleared when a back press only steps
     * back in web history; onBackPressed maps it to back press type 1 or 3 and reportExit to the
     * event module.
     */
    protected boolean isBackClicked;

    protected boolean pendingFlag;
    /**
     * Zero, the default, makes the fragment use its progress bar.
     */
    protected int progressMode;
    /**
     * Combined with swipeMode in canSwipeBack; both come from the "use_swipe" and "swipe_mode"
     * extras.
     */
    private boolean useSwipe;
    private boolean useAnim;
    /**
     * Set by onPageFinished and reported as is_loaded in the ad exit event.
     */
    private boolean pageFinished;
    private int swipeMode;
    protected String title = "";

    // 1: portrait, 2: landscape, others: sensor
    private int orientation = 1;
    /**
     * From the "hide_more" extra; makes the menu button invisible while keeping its space in the
     * title bar.
     */
    private boolean hideMore;

    /**
     * Last type sent to the back press service: 1 for the title bar back button, 3 for a system
     * back. The close-all button passes 2 directly without storing it here.
     */
    private int backPressType = -1;

    @Override
    public void onPageFinished() {
        pageFinished = true;
    }

    @Override
    public void onPageStarted() {

    }

    @Override
    public void onPageReceivedError(int errorCode) {

    }

    /**
     * Does nothing when the layout has no SwipeOverlayFrameLayout.
     */
    @Override
    public void disableSwipeBack() {
        if (swipeLayout != null) {
            swipeLayout.setSwipeEnabled(false);
        }
    }

    /**
     * Weak so the activity does not keep the fragment alive; every reader must handle get()
     * returning null.
     */
    private WeakReference<AbstractBrowserFragment> webFragmentRef;
    /**
     * Close-all button, looked up in parseIntentArgs; onBackPressed reveals it 300 ms after a back
     * press if it is not visible yet.
     */
    public ImageView mCloseAllPageBtn;

    public WeakReference<AbstractBrowserFragment> getWebViewBrowserFragmentRef() {
        return webFragmentRef;
    }

    public ImageView getmCloseAllPageBtn() {
        return mCloseAllPageBtn;
    }

    /**
     * Subclasses may return another layout, which must still contain the view ids that initViews
     * and parseIntentArgs look up.
     */
    protected int getLayoutId() {
        return R.layout.heb;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    /**
     * Writes to the title bar text instead of the window title, and is ignored until initViews has
     * found that view.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    public void hideTitleBar() {
        if (titleBar != null) {
            titleBar.setVisibility(View.GONE);
        }
    }

    public void showTitleBar() {
        if (titleBar != null) {
            titleBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reloads only while the fragment is still held and reports itself active; otherwise the
     * request is dropped.
     */
    public void refreshWebBrowser() {
        AbstractBrowserFragment fragment = null;

        if (webFragmentRef != null) {
            fragment = webFragmentRef.get();
        }
        if (fragment != null && fragment.isActive()) {
            fragment.refreshWeb();
        }
    }

    /**
     * Copies the URL with an empty clip label and confirms with an icon toast; an empty or null
     * URL does nothing, not even the toast.
     */
    public void copyLink(String url) {
        if (!StringUtils.isEmpty(url)) {
            ClipboardCompat.setText(this, "", url);

            showToast(R.drawable.cdf, R.string.kuv);
        }
    }

    /**
     * Opens the url in the system's browser.
     *
     * @param url URL that will be opened in the system's browser
     */
    public void startWebBrowser(String url) {
        // An empty URL is ignored; any failure to start the activity, for example when no app
        // handles ACTION_VIEW, is swallowed, so the menu click has no visible effect.
        if (!StringUtils.isEmpty(url)) {
            try {
                Intent i = new Intent();
                IntentDataHelper.setDataUri(i, Uri.parse(url));
                i.setAction(Intent.ACTION_VIEW);
                startActivity(i);
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestDisableOptimizeViewHierarchy();
        super.onCreate(savedInstanceState);
        // The order matters: parseIntentArgs uses titleText, menuButton and backButton, so
        // initViews must run first, and both need the views of the layout set here.
        setContentView(getLayoutId());
        initViews();
        parseIntentArgs();
    }

    /**
     * Maps 2 to landscape, 1 to portrait and every other value, including the 0 that
     * parseIntentArgs forces for ads, to sensor; an IllegalStateException from
     * setRequestedOrientation is ignored so the page still opens.
     */
    public void requestOrientation(int orientation) {
        switch (orientation) {
            case 2:
                try {
                    // This is called before the fragment is created for this
                    // activity
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } catch (IllegalStateException e) {
                }
                break;
            case 1:
                try {
                    // This is called before the fragment is created for this
                    // activity
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } catch (IllegalStateException e) {
                }
                break;
            default:
                try {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                } catch (IllegalStateException e) {
                }
                break;
        }
    }

    /**
     * Reads the launching Intent, decides whether the page may open, then builds the fragment
     * arguments and wires the title bar buttons. Most keys are forwarded under the same name, but
     * many only when set or when the ad or download branch applies, so the fragment sees defaults
     * for the rest.
     */
    protected void parseIntentArgs() {
        Intent intent = getIntent();
        String url = null;
        boolean showTitleBar = false;
        String referer = null;
        boolean isFromAppAd = false;
        boolean usewebviewTitle = false;
        String downloadUrl = null;
        String downloadAppName = null;
        String downloadPkgName = null;
        String downloadAppExtra = null;
        boolean supportMultipleDownload = false;
        int downloadMode = 0;
        int linkMode = 0;
        int appAdFrom = 0;
        String openUrl = "";
        String webUrl = "";
        String webTitle = "";
        String downloadAppLogExtra = null;
        boolean noHwAcceleration = false;
        String gdLabel = null;
        String gdExtJson = null;
        String webviewTrackKey = null;
        String headers = null;
        String appAdType = null;
        String appAdActionText = null;
        String phoneNumber = null;
        String key = null;
        long instanceId = 0;
        int commodityType = -1;
        int forbiddenJump = 0;
        boolean loadNoCache = false;
        int pauseStyle = 1;
        boolean isDirectJump = false;

        final String KEY_AD_VIDEO_URL = "bundle_ad_video_url";
        final String KEY_AD_VIDEO_ID = "bundle_ad_video_id";
        final String KEY_AD_VIDEO_COVER_URL = "bundle_ad_video_cover_url";
        final String KEY_USER_NICKNAME = "bundle_user_nickname";
        final String KEY_USER_AVATAR_URL = "bundle_user_avatar_url";
        final String KEY_VIDEO_DURATION = "bundle_video_duration";
        final String KEY_VIDEO_COVER_WIDTH = "bundle_video_cover_width";
        final String KEY_VIDEO_COVER_HEIGHT = "bundle_video_cover_height";
        final String KEY_HIDE_NATIVE_DOWNLOAD_BAR = "bundle_hide_native_download_bar";
        final String EXTRA_SCHEMA_SOURCE = "schema_source";
        final String KEY_SHOW_DEEPLINK = "bundle_show_deeplink";
        final String KEY_PRELOAD_WEBVIEW = "bundle_preload_webview";
        final String KEY_ENABLE_DOWNLOAD_PROCESS = "bundle_enable_download_process";
        final String KEY_HIDE_CLOSE_BTN = "bundle_hide_close_btn";
        final String KEY_DOWNLOAD_PROCESS_LIMIT = "bundle_download_process_limit";
        final String KEY_DOWNLOAD_PROCESS_TEXT = "bundle_download_process_text";
        final String KEY_DISABLE_ALERT_WINDOW = "bundle_disable_alert_window";
        boolean disableAlertWindow = false;
        boolean enableDownloadProcess = false;
        int downloadProcessLimit = 0;
        String downloadProcessText = "";
        final String KEY_HIDE_DEFAULT_VIDEO_POSTER = "bundle_hide_default_video_poster";
        boolean hideDefaultVideoPoster = false;
        final String EXTRA_ENTRANCE_INFO = "entrance_info";
        String entranceInfo = null;

        String adVideoUrl = "";
        String adVideoId = "";
        String adVideoCoverUrl = "";
        String userNickname = "";
        String userAvatarUrl = "";
        double videoDuration = 0.0d;
        int coverWidth = 0;
        int coverHeight = 0;
        boolean hideNativeDownloadBar = false;

        boolean showDeeplink = false;
        boolean preloadWebview = false;
        boolean hideCloseBtn = false;

        final String KEY_IS_DIRECT_JUMP = "bundle_is_direct_jump";
        // The schema_source extra wins; the query parameter of the data URI is used only when the
        // extra is empty.
        String schemaSource = getIntent() == null ? null : getIntent().getStringExtra(EXTRA_SCHEMA_SOURCE);
        if (getIntent() != null) {
            if (getIntent().getData() != null) {
                entranceInfo = getIntent().getData().getQueryParameter(EXTRA_ENTRANCE_INFO);
                if (TextUtils.isEmpty(schemaSource)) {
                    schemaSource = getIntent().getData().getQueryParameter(EXTRA_SCHEMA_SOURCE);
                }
            }
            // A data URI takes precedence over the "url" extra, which is read only when the data
            // string is empty.
            url = intent.getDataString();
            if (StringUtils.isEmpty(url)) {
                url = intent.getStringExtra("url");
            }
            isDirectJump = intent.getBooleanExtra(KEY_IS_DIRECT_JUMP, false);
            showTitleBar = intent.getBooleanExtra("show_toolbar", false);
            useAnim = intent.getBooleanExtra("use_anim", false);
            useSwipe = intent.getBooleanExtra("use_swipe", false);
            swipeMode = intent.getIntExtra("swipe_mode", 0);
            referer = intent.getStringExtra("referer");
            orientation = intent.getIntExtra("orientation", 1);
            adId = intent.getLongExtra("ad_id", 0);
            // Ads opened other than by a direct jump ignore the requested orientation, and 0 falls
            // to the sensor case. For example ad_id 5 with orientation 1 and no direct jump gives
            // sensor, while ad_id 0 keeps portrait.
            if (adId > 0 && !isDirectJump) {
                this.orientation = 0;
            }
            usewebviewTitle = intent.getBooleanExtra("bundle_user_webview_title", false);
            isFromAppAd = intent.getBooleanExtra("bundle_is_from_app_ad", false);
            appAdFrom = intent.getIntExtra("bundle_app_ad_from", 0);
            downloadUrl = intent.getStringExtra("bundle_download_url");
            downloadAppName = intent.getStringExtra("bundle_download_app_name");
            downloadPkgName = intent.getStringExtra("bundle_download_pkg_name");
            downloadAppExtra = intent.getStringExtra("bundle_download_app_extra");
            supportMultipleDownload = intent.getBooleanExtra("bundle_support_multiple_download", false);
            downloadMode = intent.getIntExtra("bundle_download_mode", 0);
            linkMode = intent.getIntExtra("bundle_link_mode", 0);
            openUrl = intent.getStringExtra("bundle_open_url");
            webUrl = intent.getStringExtra("bundle_web_url");
            webTitle = intent.getStringExtra("bundle_web_title");
            downloadAppLogExtra = intent.getStringExtra("bundle_download_app_log_extra");
            noHwAcceleration = intent.getBooleanExtra("bundle_no_hw_acceleration", false);
            gdLabel = intent.getStringExtra("gd_label");
            gdExtJson = intent.getStringExtra("gd_ext_json");
            webviewTrackKey = intent.getStringExtra("webview_track_key");
            headers = intent.getStringExtra("wap_headers");
            hideMore = intent.getBooleanExtra("hide_more", false);
            appAdType = intent.getStringExtra("bundle_app_ad_type");
            appAdActionText = intent.getStringExtra("bundle_app_ad_action_text");
            phoneNumber = intent.getStringExtra("bundle_phone_number");
            instanceId = intent.getLongExtra("bundle_instance_id", 0);
            key = intent.getStringExtra("bundle_Phone_key");

            commodityType = intent.getIntExtra("bundle_commodity_type", -1);
            forbiddenJump = intent.getIntExtra("bundle_forbidden_jump", 0);
            loadNoCache = intent.getBooleanExtra("bundle_load_no_cache", false);
            pauseStyle = intent.getIntExtra("bundle_pause_style", 1);

            showDeeplink = intent.getBooleanExtra(KEY_SHOW_DEEPLINK, false);
            preloadWebview = intent.getBooleanExtra(KEY_PRELOAD_WEBVIEW, false);
            disableAlertWindow = intent.getBooleanExtra(KEY_DISABLE_ALERT_WINDOW, false);
            hideCloseBtn = intent.getBooleanExtra(KEY_HIDE_CLOSE_BTN, false);
            enableDownloadProcess = intent.getBooleanExtra(KEY_ENABLE_DOWNLOAD_PROCESS, false);
            downloadProcessLimit = intent.getIntExtra(KEY_DOWNLOAD_PROCESS_LIMIT, 0);
            downloadProcessText = intent.getStringExtra(KEY_DOWNLOAD_PROCESS_TEXT);
            hideDefaultVideoPoster = intent.getBooleanExtra(KEY_HIDE_DEFAULT_VIDEO_POSTER, false);

            // The ad video and user fields are read only for a direct jump and otherwise stay
            // empty strings or zero.
            if (isDirectJump) {
                adVideoUrl = intent.getStringExtra(KEY_AD_VIDEO_URL);
                adVideoId = intent.getStringExtra(KEY_AD_VIDEO_ID);
                adVideoCoverUrl = intent.getStringExtra(KEY_AD_VIDEO_COVER_URL);
                userNickname = intent.getStringExtra(KEY_USER_NICKNAME);
                userAvatarUrl = intent.getStringExtra(KEY_USER_AVATAR_URL);
                videoDuration = intent.getDoubleExtra(KEY_VIDEO_DURATION, 0.0d);
                coverWidth = intent.getIntExtra(KEY_VIDEO_COVER_WIDTH, 0);
                coverHeight = intent.getIntExtra(KEY_VIDEO_COVER_HEIGHT, 0);
                hideNativeDownloadBar = intent.getBooleanExtra(KEY_HIDE_NATIVE_DOWNLOAD_BAR, false);
            }
        }

        requestOrientation(orientation);

        // A missing or empty "title" extra, or no Intent at all, falls back to a default string
        // resource.
        String t = intent != null ? intent.getStringExtra("title") : null;
        if (StringUtils.isEmpty(t)) {
            t = getString(R.string.kr7);
        }

        title = t;
        titleText.setText(t);
        menuButton.setOnClickListener(clickListener);

        // A commodity type of 1 is the only way past this check for a non-http URL. Finishing here
        // happens before the fragment and the back and close listeners are set up, and finish
        // still sends the ad exit event when adId is positive.
        if (!AppUtils.isHttpUrl(url) && commodityType != 1) {
            // only http urls are loaded
            finish();
            return;
        }


        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        arguments.putBoolean("show_toolbar", showTitleBar);
        arguments.putBoolean("bundle_user_webview_title", usewebviewTitle);
        if (!StringUtils.isEmpty(webviewTrackKey)) {
            arguments.putString("webview_track_key", webviewTrackKey);
        }
        if (!StringUtils.isEmpty(referer)) {
            arguments.putString("referer", referer);
        }

        // Ad-specific keys are forwarded only for a positive adId; bundle_request_id is always
        // stored as null in this branch.
        if (adId > 0) {
            arguments.putLong("ad_id", adId);
            arguments.putString("bundle_app_ad_type", appAdType);
            arguments.putString("bundle_app_ad_action_text", appAdActionText);
            arguments.putString("bundle_phone_number", phoneNumber);
            arguments.putString("bundle_Phone_key", key);
            arguments.putLong("bundle_instance_id", instanceId);
            arguments.putString("bundle_request_id", null);
            arguments.putInt("bundle_pause_style", pauseStyle);
            arguments.putBoolean(KEY_SHOW_DEEPLINK, showDeeplink);
            arguments.putBoolean(KEY_PRELOAD_WEBVIEW, preloadWebview);
        }
        if (noHwAcceleration) {
            arguments.putBoolean("bundle_no_hw_acceleration", noHwAcceleration);
        }
        if (!StringUtils.isEmpty(gdLabel)) {
            arguments.putString("gd_label", gdLabel);
        }
        if (!StringUtils.isEmpty(gdExtJson)) {
            arguments.putString("gd_ext_json", gdExtJson);
        }

        // These keys are written on every path, null or default values included.
        arguments.putBoolean(KEY_ENABLE_DOWNLOAD_PROCESS, enableDownloadProcess);
        arguments.putInt(KEY_DOWNLOAD_PROCESS_LIMIT, downloadProcessLimit);
        arguments.putString(KEY_DOWNLOAD_PROCESS_TEXT, downloadProcessText);
        arguments.putString("bundle_download_app_name", downloadAppName);
        arguments.putInt("bundle_app_ad_from", appAdFrom);
        arguments.putString("bundle_open_url", openUrl);
        arguments.putBoolean(KEY_DISABLE_ALERT_WINDOW, disableAlertWindow);
        // The full download set needs both the app ad flag and a non-empty download URL; failing
        // that, a direct jump still forwards the web URL, download URL and package name, and
        // otherwise none of these keys are set.
        if (isFromAppAd && !StringUtils.isEmpty(downloadUrl)) {
            arguments.putString("bundle_download_url", downloadUrl);
            arguments.putBoolean("bundle_is_from_app_ad", isFromAppAd);
            arguments.putString("bundle_download_app_extra", downloadAppExtra);
            arguments.putString("bundle_download_pkg_name", downloadPkgName);
            arguments.putBoolean("bundle_support_multiple_download", supportMultipleDownload);
            arguments.putInt("bundle_download_mode", downloadMode);
            arguments.putInt("bundle_link_mode", linkMode);
            arguments.putString("bundle_web_url", webUrl);
            arguments.putString("bundle_web_title", webTitle);
        } else if (isDirectJump) {
            arguments.putString("bundle_web_url", webUrl);
            arguments.putString("bundle_download_url", downloadUrl);
            arguments.putString("bundle_download_pkg_name", downloadPkgName);
        }
        if (isDirectJump) {
            arguments.putBoolean(KEY_IS_DIRECT_JUMP, true);
            arguments.putString(KEY_AD_VIDEO_URL, adVideoUrl);
            arguments.putString(KEY_AD_VIDEO_ID, adVideoId);
            arguments.putString(KEY_AD_VIDEO_COVER_URL, adVideoCoverUrl);
            arguments.putString(KEY_USER_NICKNAME, userNickname);
            arguments.putString(KEY_USER_AVATAR_URL, userAvatarUrl);
            arguments.putDouble(KEY_VIDEO_DURATION, videoDuration);
            arguments.putInt(KEY_VIDEO_COVER_WIDTH, coverWidth);
            arguments.putInt(KEY_VIDEO_COVER_HEIGHT, coverHeight);
            arguments.putBoolean(KEY_HIDE_NATIVE_DOWNLOAD_BAR, hideNativeDownloadBar);
        }
        // The remaining optional keys are added only when they differ from their defaults, so
        // their absence means the default.
        if (!TextUtils.isEmpty(downloadAppLogExtra)) {
            arguments.putString("bundle_download_app_log_extra", downloadAppLogExtra);
        }
        if (!StringUtils.isEmpty(headers)) {
            arguments.putString("wap_headers", headers);
        }
        if (commodityType != -1) {
            arguments.putInt("bundle_commodity_type", commodityType);
        }
        if (forbiddenJump != 0) {
            arguments.putInt("bundle_forbidden_jump", forbiddenJump);
        }
        if (loadNoCache) {
            arguments.putBoolean("bundle_load_no_cache", loadNoCache);
        }

        if (hideDefaultVideoPoster) {
            arguments.putBoolean(KEY_HIDE_DEFAULT_VIDEO_POSTER, hideDefaultVideoPoster);
        }

        if (!TextUtils.isEmpty(entranceInfo)) {
            arguments.putString(EXTRA_ENTRANCE_INFO, entranceInfo);
        }

        // Written even when null, unlike the optional keys around it.
        arguments.putString(EXTRA_SCHEMA_SOURCE, schemaSource);

        // flag this is activity scene
        arguments.putBoolean("is_activity_scene", true);

        // The subclass supplies the fragment; it is kept only weakly here, while the fragment
        // manager holds it after commit.
        AbstractBrowserFragment webFragment = createWebFragment();
        webFragmentRef = new WeakReference<>(webFragment);
        webFragment.setFinishOnDownload(true);
        webFragment.setUseProgressBar(progressMode == 0);
        // Registers this activity so onPageFinished and the other PageLoadListener callbacks reach
        // it.
        webFragment.setOnPageLoadListener(this);
        webFragment.setArguments(arguments);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // commit is asynchronous, so the fragment's web view is not available right after this
        // call and getWebView2 may still return null.
        transaction.add(R.id.e_o, webFragment);
        transaction.commit();

        // Replaces the listener that initViews installed, so from here a back button click goes
        // through clickListener, marks isBackClicked and runs onBackPressed instead of exiting
        // directly.
        backButton.setOnClickListener(clickListener);
        mCloseAllPageBtn = (ImageView) findViewById(R.id.egv);
        mCloseAllPageBtn.setOnClickListener(clickListener);

        // The wap_enter event is logged only with a gd label; an absent or malformed gd_ext_json
        // just sends a null extra object.
        if (!StringUtils.isEmpty(gdLabel)) {
            JSONObject gdExt = null;
            if (!StringUtils.isEmpty(gdExtJson)) {
                try {
                    gdExt = new JSONObject(gdExtJson);
                } catch (Exception e) {
                }
            }
            EventLogger.onEvent(getApplicationContext(), "wap_stat", "wap_enter", gdLabel, 0L, 0L, gdExt);
        }

        if (hideMore) {
            menuButton.setVisibility(View.INVISIBLE);
        }

        // hideCloseBtn hides the back button, not the close-all button.
        if (hideCloseBtn) {
            backButton.setVisibility(View.GONE);
        } else {
            backButton.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Views inside the title bar are looked up only when the title bar exists, so layouts without
     * one leave those fields null.
     */
    protected void initViews() {
        toolbarContainer = findViewById(R.id.g_u);
        titleBar = findViewById(R.id.go0);
        bottomBar = findViewById(R.id.gr5);
        webContainer = findViewById(R.id.fvf);

        bottomBar.setVisibility(View.GONE);

        if (titleBar != null) {
            backButton = (TextView) titleBar.findViewById(R.id.e6v);
            menuButton = (TextView) titleBar.findViewById(R.id.g92);
            titleText = (TextView) titleBar.findViewById(com.ss.android.ugc.browser.R.id.title);
            progressBar = (ProgressBar) titleBar.findViewById(R.id.g8x);
        }

        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {

                // Used only until parseIntentArgs replaces this listener; it exits without
                // consulting web history or the back press service.
                public void onClickImpl(View v) {
                    exitPage();
                }

                // clicks are routed through OperationContextLancet
                @Override
                public void onClick(View v) {
                    BrowserActivity2Lancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
                }
            });
        }
        // The swipe container is optional; a view with that id that is not a
        // SwipeOverlayFrameLayout is ignored.
        View layoutSwipeContainer = findViewById(R.id.gjw);
        if (layoutSwipeContainer != null && layoutSwipeContainer instanceof SwipeOverlayFrameLayout) {
            swipeLayout = (SwipeOverlayFrameLayout) layoutSwipeContainer;
        }

        if (canSwipeBack() && swipeLayout != null) {
            swipeLayout.setOnSwipeListener(new SwipeOverlayFrameLayout.OnSwipeListener() {

                // For swipe mode 0 or 2 a right swipe acts as back, while mode 1 leaves it to the
                // left swipe below; returning true marks the gesture handled.
                @Override
                public boolean onSwipeRight() {
                    // 滑动手势为向右滑动时
                    if (canSwipeBack()) {
                        if (isSwipeModeNotDefault()) {
                            onBackPressed();
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public boolean onSwipeLeft() {
                    // 滑动手势为向左滑动时
                    if (canSwipeBack()) {
                        if (!isSwipeModeNotDefault()) {
                            onBackPressed();
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
    }

    /**
     * True for every mode except 1, so modes 0 and 2 use a right swipe for back and mode 1 uses a
     * left swipe.
     */
    protected boolean isSwipeModeNotDefault() {
        return swipeMode != 1;
    }

    /**
     * Swipe back is on when use_swipe is set or swipe_mode is 1 or 2; for example use_swipe false
     * with swipe_mode 0 turns it off.
     */
    protected boolean canSwipeBack() {
        return useSwipe
                || swipeMode == 1
                || swipeMode == 2;
    }

    /**
     * Use this method to finish activity.
     */
    @Override
    public void finish() {
        // The ad exit event goes out on every finish path, including the early finish in
        // parseIntentArgs, as long as adId is positive.
        if (adId > 0) {
            reportExit(isBackClicked);
        }
        GraphProvider.combinationGraph().provideIWebBackPressService().unregisterBackPressInterceptPage(this);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // 增加服务以在H5返回时动态干预页面业务逻辑
        IWebBackPressService webBackPressService = GraphProvider.combinationGraph().provideIWebBackPressService();
        if (webBackPressService != null) {
            // 1: back button clicked, 3: system back
            backPressType = isBackClicked ? 1 : 3;
            if (webBackPressService.handleBackPress(this, backPressType)) {
                return;
            }
        }
        // The close-all button stays hidden until the first back press that gets this far, then
        // appears after a 300 ms delay.
        if (mCloseAllPageBtn != null && mCloseAllPageBtn.getVisibility() != View.VISIBLE) {
            mCloseAllPageBtn.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCloseAllPageBtn.setVisibility(View.VISIBLE);
                }
            }, 300);
        }
        WebView webView = getWebView2();
        // Web history is used before leaving. A back press with history steps back and clears
        // isBackClicked, so a later exit is reported under the back module rather than top_tab.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            isBackClicked = false;
        } else {
            // no history left in the web view
            exitPage();
        }
    }

    protected void exitPage() {
        finish();
    }

    /**
     * Returns null when the fragment has been collected, is inactive or has no web view yet;
     * callers then skip their web action.
     */
    protected WebView getWebView2() {
        AbstractBrowserFragment webFragment = null;
        WebView webView = null;
        if (webFragmentRef != null) {
            webFragment = webFragmentRef.get();
        }
        if (webFragment != null && webFragment.isActive()) {
            webView = webFragment.getWebView();
        }
        return webView;
    }

    /**
     * Unlike getWebView2, this does not check whether the fragment is active.
     */
    protected AbstractBrowserFragment getWebViewFragment() {
        // 从WeakReference里面取
        return webFragmentRef == null ? null : webFragmentRef.get();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        // Dispatches by view id because one listener serves the menu, back and close-all buttons.
        public void onClickImpl(View view) {
            int viewId = view.getId();
            if (viewId == R.id.g92) {
                try {
                    // Any exception while building or showing the popup is swallowed, so a failure
                    // leaves the click without effect.
                    PopupMenu popup = new PopupMenu(BrowserActivity.this, menuButton);
                    popup.inflate(R.menu.iga);
                    popup.setOnMenuItemClickListener(mMenuItemClickListener);

                    Menu menu = popup.getMenu();
                    // Each of the three operation items is hidden if listed in hiddenButtons, and
                    // the popup is skipped entirely when nothing stays visible.
                    checkOperationButtonVisible(menu, OperationButton.refresh.id);
                    checkOperationButtonVisible(menu, OperationButton.copylink.id);
                    checkOperationButtonVisible(menu, OperationButton.openwithbrowser.id);

                    if (menu.hasVisibleItems()) {
                        popup.show();
                    }

                } catch (Throwable e) {
                }
            } else if (viewId == R.id.e6v) {
                // Marks the press as coming from the title bar, so the service sees type 1 and an
                // ad exit is reported under top_tab.
                isBackClicked = true;
                onBackPressed();
            } else if (viewId == R.id.egv) {
                // 关闭所有页面, 2: close all
                if (GraphProvider.combinationGraph().provideIWebBackPressService().
                        handleBackPress(BrowserActivity.this, 2)) {
                    return;
                }
                exitPage();
            }
        }

        // clicks are routed through OperationContextLancet
        @Override
        public void onClick(View v) {
            BrowserActivity1Lancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
        }
    };

    public PopupMenu.OnMenuItemClickListener mMenuItemClickListener = new PopupMenu.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(android.view.MenuItem item) {
            // Acts on the URL the web view shows now, not the launch URL, so a page reached later
            // is what gets opened or copied. Returns true even when no web view is available.
            WebView webView = getWebView2();
            if (webView != null) {
                int id = item.getItemId();
                String url = webView.getUrl();
                if (id == R.id.fxb) {
                    startWebBrowser(url);
                } else if (id == R.id.ekr) {
                    copyLink(url);
                } else if (id == R.id.g79) {
                    refreshWebBrowser();
                }
            }
            return true;
        }
    };

    /**
     * Hides one menu item when its id is in hiddenButtons; a null menu, a null or empty list, or
     * an id missing from the menu leaves everything unchanged.
     */
    public void checkOperationButtonVisible(Menu menu, int operationButtonId) {
        if (menu == null) {
            return;
        }

        if (hiddenButtons == null || hiddenButtons.isEmpty()) {
            return;
        }

        if (hiddenButtons.contains(operationButtonId)) {
            MenuItem menuItem = menu.findItem(operationButtonId);
            if (menuItem != null) {
                menuItem.setVisible(false);
            }
        }
    }

    /**
     * Called from parseIntentArgs after the URL check; it must return a non-null fragment because
     * its setters are called right away.
     */
    protected abstract AbstractBrowserFragment createWebFragment();

    /**
     * Sends ad_exit with module top_tab when the title bar back button started the exit and back
     * otherwise, plus is_loaded 1 or 0 from pageFinished.
     */
    private void reportExit(boolean clickBack) {
        String module = clickBack ? "top_tab" : "back";
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "add")
                .putModule(module)
                .put("is_loaded", pageFinished ? 1 : 0)
                .submit("ad_exit");
    }

    /**
     * Package-private helper that copyLink uses to show a toast with an icon.
     */
    void showToast(int icon, int message) {
        UIUtils.displayToastWithIcon(this, icon, message);
    }

}
