/*
 * Connects a WebView page to native app functions in two ways. A page can navigate to
 * custom-scheme URLs, which reportLocalEvent and checkLogMsg check against urlHostHandlers and
 * post to the main-looper handler, where handleUri acts on them by host. A page can also queue
 * calls. A dispatch_message URL makes native ask the page for its queue. The queue comes back as a
 * setresult URL carrying Base64 JSON, which handleFetchQueue turns into JsMessage objects for
 * dispatchJsMessage. That method decides whether the current page may call each function, using
 * the isSafeDomain host list, the legacy list, the per-host JsConfig from ConfigStore and the
 * public list. It runs the call and replies through sendCallback, which loads a javascript: URL. A
 * "config" call can be left pending until the static onJsConfigLoaded hands the loaded config to
 * each registered instance.
 */
package com.ss.android.ugc.browser.live;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.android.ClipboardCompat;
import com.bytedance.common.utility.collection.WeakContainer;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.uikit.base.AbsActivity;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.ss.android.common.AppContext;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.common.util.ToolUtils;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.browser.live.activity.BrowserActivity;
import com.ss.android.ugc.browser.live.hybrid.DownloadHelper;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.image.ImageInfo;
import com.ss.android.ugc.core.utils.AppUtils;
import com.ss.android.ugc.core.utils.WebViewLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.Inflater;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrowserJsBridge implements WeakHandler.IHandler {

    private static final String	tag	= BrowserJsBridge.class.getSimpleName();

    /**
     * Weak registry of bridge instances: the constructor adds each one, onDestroy removes it, and
     * onJsConfigLoaded walks it to deliver loaded configs.
     */
    protected static WeakContainer<BrowserJsBridge> instances = new WeakContainer<BrowserJsBridge>();
    /**
     * Hosts of the custom scheme that canHandleUri accepts; it only tests the keys, so the Boolean
     * values carry no meaning there.
     */
    protected static final Map<String, Boolean> urlHostHandlers;
    static {
        urlHostHandlers = new ConcurrentHashMap<String, Boolean>();
        urlHostHandlers.put("log_event", true);
        urlHostHandlers.put("download_app", true);
        urlHostHandlers.put("disable_swipe", true);
        urlHostHandlers.put("view_image_list", true);
        urlHostHandlers.put("refresh_user_info", true);
        urlHostHandlers.put("close_current_page", true);
        urlHostHandlers.put("private", true);
        urlHostHandlers.put("dispatch_message", true);
    }

    /**
     * Share request from a page, plus a weak handle to its progress dialog and the shareId that
     * handleMsg (case 12) compares with shareCounter before passing it to onShareData.
     */
    public static class ShareData {
        private String platform;
        private String title;
        private String desc;
        private String imageUrl;
        private String url;
        public WeakReference<ProgressDialog> mDlgRef;
        public int shareId;

        /**
         * platform and title are required, because getString throws JSONException when either is
         * missing; desc, image and url fall back to empty strings through optString. A null args
         * leaves every field unchanged.
         */
        public void extract(JSONObject args) throws JSONException {
            if (args == null)
                return;
            this.platform = args.getString("platform");
            this.title = args.getString("title");
            this.desc = args.optString("desc");
            this.imageUrl = args.optString("image");
            this.url = args.optString("url");
        }

    }

    /**
     * One queued page call decoded by handleFetchQueue; only type "call" is dispatched, and
     * version comes from the "JSSDK" field, 0 when absent, which decides between the legacy and
     * config permission paths.
     */
    protected static class JsMessage {
        public String type;
        public String func;
        public JSONObject params;
        public String callbackId;
        public int version; // like jssdk version
    }

	protected WeakReference<WebView> webViewRef;
    /**
     * Built lazily, once per instance, by fillAppInfo and reported as appInfo's supportList;
     * publicApis receives both the public and the protected lists.
     */
    private final JSONArray publicApis = new JSONArray();
    private final JSONArray legacyApis = new JSONArray();
    private boolean apisLoaded = false;
    protected WeakReference<Fragment> fragmentRef;
	protected WeakReference<AlertDialog> dialogRef;
	protected WeakReference<LargeImageView> imageViewRef;

    /**
     * Stays null when the bridge is built with a null context, in which case checkConfigPermission
     * answers every config call with code 0.
     */
    protected ConfigStore configStore;
    /**
     * Memo of getApiList keyed by scene name; only the three known scenes are stored.
     */
    private HashMap<String, List<String>> apiListCache = new HashMap<String, List<String>>();
    /**
     * Config accepted for the current page, set by checkConfigPermission or applyJsConfig;
     * dispatchJsMessage reads its callList to allow calls and fillAppInfo reads its infoList to
     * expose identifiers.
     */
    private JsConfig jsConfig = null;
    /**
     * Set together when a config call has to wait for ConfigStore; cleared by a matching
     * applyJsConfig or by the next config call, so at most one config reply is waiting at a time.
     */
    private String pendingConfigKey;
    private String pendingCallbackId;
    /**
     * Only resetPendingConfig touches these, clearing them on each onResume.
     */
    private String pendingUrl = null;
    private String pendingHost = null;
    /**
     * handleMsg accepts a ShareData only when its shareId equals this value and then increments
     * it, so each counter value is delivered at most once.
     */
    private int shareCounter = 0;

    /**
     * Functions any page may call; dispatchJsMessage checks this list after the host, legacy and
     * config checks.
     */
    protected void addPublicApis(List<String> list) {
        list.add("toast");
        list.add("app.showModal");
        list.add("callNativePhone");
        list.add("close");
        list.add("openHotsoon");
        list.add("openNativeBrowser");
        list.add("setHotsoon");
        list.add("setSearchKeywords");
        list.add("share");
        list.add("shareInfo");
        list.add("shareSnapshot");
        list.add("wakeupApp");
    }

    /**
     * Not consulted by the permission checks in dispatchJsMessage, only listed in appInfo's
     * supportList; these functions run only for isSafeDomain hosts or when the page's config
     * callList names them.
     */
    protected void addProtectedApis(List<String> list) {
        list.add("appInfo");
        list.add("apiParam");
        list.add("userInfo");
        list.add("getXTtToken");
        list.add("checkInstalledApps");
        list.add("copyToClipboard");
        list.add("device.getClipboardData");
        list.add("fetch");
        list.add("ksong");
        list.add("logout");
        list.add("login_panel");
        list.add("pay");
        list.add("productStatusChange");
        list.add("appStatusChange");
        list.add("sendLog");
        list.add("sendLogV3");
        list.add("upgradeApp");
        list.add("userAction");
        list.add("userStatusChange");
        list.add("charge");
        list.add("isAppInstalled");
        list.add("verifyZhimaCredit");
        list.add("antispam");
        list.add("app.getNativeStorage");
        list.add("cardClick");
        list.add("cardStatus");
        list.add("changeBannerMode");
        list.add("closeCardDialog");
        list.add("closePopupInfo");
        list.add("hotsoon_close_webview");
        list.add("openLive");
        list.add("openLiveCharge");
        list.add("openLiveRecharge");
        list.add("openLiveWebview");
        list.add("purchaseStatus");
        list.add("registerMessage");
        list.add("sendGift");
        list.add("sendPokemon");
        list.add("setBannerVisibility");
        list.add("upload");
        list.add("uploadResource");
        list.add("webview_panel");
        list.add("getPageData");
        list.add("launchWXMiniPro");
        list.add("messageTip");
    }

    /**
     * Allowed without config for pages reporting a JSSDK version below 2 while FORCE_JS_PERMISSION
     * is off; also the supportList reported to pages with version 1 or lower.
     */
    protected void addLegacyApis(List<String> list) {
        list.add("isAppInstalled");
        list.add("appInfo");
        list.add("login");
        list.add("share");
        list.add("open");
        list.add("close");
        list.add("gallery");
    }

    /**
     * Returns the cached list object itself, so a caller that changed it would change later
     * results. An unknown scene gives a fresh empty list on each call and is never cached; for
     * example getApiList("other") builds a new ArrayList every time.
     */
    protected List<String> getApiList(String scene) {
        List<String> ret = apiListCache.get(scene);
        if (ret == null) {
            ret = new ArrayList<String>();
            boolean ok = true;
            if ("public".equals(scene)) {
                addPublicApis(ret);
            } else if ("protected".equals(scene)) {
                addProtectedApis(ret);
            } else if ("legacy".equals(scene)) {
                addLegacyApis(ret);
            } else {
                ok = false;
            }

            if (ok) {
                apiListCache.put(scene, ret);
            }
        }
        return ret;
    }

    /**
     * True only when AppUtils.isHttpUrl accepts the URL and its host equals one of four base
     * domains, ends with a dot followed by one, or equals the single admin host. For example,
     * a.service-one.example passes through endsWith, while xservice-one.example fails because the
     * dot is required. The host comparison is case-sensitive, and any exception, including a null
     * URL, yields false.
     */
    public boolean isSafeDomain(String url) {
        try {
            if (AppUtils.isHttpUrl(url)) {
                Uri uri = Uri.parse(url);
                String host = uri.getHost();
                if (host != null) {
                    if ( host.equals("service-one.example") || host.endsWith(".service-one.example") ||
                         host.equals("service-two.example") || host.endsWith(".service-two.example") ||
                         host.equals("service-three.example") || host.endsWith(".service-three.example") ||
                         host.equals("service-four.example") || host.endsWith(".service-four.example") ) {
                        return true;
                    }
                    else if ( host.equals("admin.service-five.example") ) {
                    	return true;
                    }
                }
            }
        } catch (Exception ex) {}
        return false;
    }

    /**
     * The three getters are combined into javascript: expressions by dispatchToWeb and
     * checkBridgeSchema; subclasses can override them to target another page-side bridge object.
     */
    protected String getJsBridgeName() {
        return "javascript:ToutiaoJSBridge";
    }

    protected String getMessageHandlerName() {
        return "_handleMessageFromToutiao";
    }

    protected String getFetchQueueMethod() {
        return "_fetchQueue()";
    }

    /**
     * Null when no WebView was set or the view has been garbage collected.
     */
    protected WebView getWebView() {
        return webViewRef != null ? webViewRef.get() : null;
    }

    /**
     * Held weakly, so code that reads it must cope with a null Context after the Activity is gone.
     */
    protected WeakReference<Context> contextRef;
    protected Handler handler;

    protected IUserCenter userCenter;
	protected AppVersionProvider appProvider;

    protected Activity getActivity() {
        Context ctx = contextRef != null ? contextRef.get() : null;
        return ctx instanceof Activity ? (Activity)ctx : null;
    }

    /**
     * After removal, onJsConfigLoaded no longer reaches this bridge, so any config reply it is
     * still waiting for is never sent.
     */
    public void onDestroy() {
        instances.remove(this);
    }

    public void setWebView(WebView webView) {
        this.webViewRef = new WeakReference<WebView>(webView);
    }

    public void setFragment(Fragment fragment) {
        if (fragment != null)
            this.fragmentRef = new WeakReference<Fragment>(fragment);
        else
            this.fragmentRef = null;
    }

    public void setLargeImageContext(LargeImageView l) {
        this.imageViewRef = null;
        if (l != null) {
            this.imageViewRef = new WeakReference(l);
        }
    }

    public void onGeolocationPermissionsHidePrompt() {
        AlertDialog dlg = dialogRef != null ? dialogRef.get() : null;
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
    }

    /**
     * Dismisses any earlier prompt first, so dialogRef tracks at most one dialog. Deny calls
     * invoke(origin, false, false) and Allow calls invoke(origin, true, true), where the third
     * argument asks WebView to remember the choice. Empty origin, a null callback or no Activity
     * returns without prompting.
     */
    public void onGeolocationPermissionsShowPrompt(
        final String origin, final GeolocationPermissions.Callback callback) {

        if (StringUtils.isEmpty(origin) || callback == null) return;

        Activity activity = getActivity();
        if (activity == null) return;

        AlertDialog dlg = dialogRef != null ? dialogRef.get() : null;
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.geolocation_permission_title);
        builder.setMessage(activity.getString(R.string.geolocation_permission_message, origin));

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dlg, int which) {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    callback.invoke(origin, false, false);
                    dlg.dismiss();
                } else if (which == DialogInterface.BUTTON_POSITIVE) {
                    callback.invoke(origin, true, true);
                    dlg.dismiss();
                }
            }
        };

        builder.setNegativeButton(R.string.geolocation_permission_deny, listener);
        builder.setPositiveButton(R.string.geolocation_permission_allow, listener);
        // Not cancelable, so the back key cannot close the prompt without a choice; only the
        // buttons or onGeolocationPermissionsHidePrompt dismiss it.
        builder.setCancelable(false);
        dlg = builder.show();

        dialogRef = new WeakReference<AlertDialog>(dlg);
    }

    /**
     * The scheme must match exactly, lowercase, and the host must be a key of urlHostHandlers; a
     * null URI or any exception gives false.
     */
    public boolean canHandleUri(Uri uri) {
        boolean ret = false;
        try {
            if (uri != null && "bytedance".equals(uri.getScheme())) {
                String host = uri.getHost();
                if (urlHostHandlers.containsKey(host)) {
                    ret = true;
                }
            }
        } catch(Exception ex) {}
        return ret;
    }

    /**
     * Calls the page's global onGameComplete with gameId as a single-quoted string argument.
     */
    public void callWebGameComplete(String gameId) {
        WebView webView = getWebView();
        if (webView != null) {
            webView.loadUrl("javascript:onGameComplete('" + gameId + "')");
        }
    }

    public void callWebGameStart(String gameId) {
        WebView webView = getWebView();
        if (webView != null && !StringUtils.isEmpty(gameId)) {
            webView.loadUrl("javascript:onGameStart('" + gameId + "')");
        }
    }

    /**
     * The progress number is passed as a quoted string; for id g1 at 42 percent the page runs
     * onGameProgress('g1','42').
     */
    public void callWebGameDownloadProgress(String gameId, int progress) {
        WebView webView = getWebView();
        if (webView != null && !StringUtils.isEmpty(gameId)) {
            webView.loadUrl("javascript:onGameProgress('" + gameId + "','" + progress + "')");
        }
    }

    /**
     * Called from page JavaScript. A true result only means the URI was accepted: handleUri runs
     * later on the main looper through message 10, and its outcome is not reported back.
     */
    @JavascriptInterface
    public boolean reportLocalEvent(String strUrl) {
        boolean ret = false;
        if (!StringUtils.isEmpty(strUrl)) {
            try {
                Uri uri = Uri.parse(strUrl);
                if ( (ret = canHandleUri(uri)) ) {
                    Message msg = handler.obtainMessage(10);
                    msg.obj = uri;
                    handler.sendMessage(msg);
                }
            } catch(Exception ex) {}
        }
        return ret;
    }

    /**
     * For URL interception: strings that do not start with the custom scheme prefix are ignored
     * here.
     */
    public void checkLogMsg(String url) {
        if (url != null && url.startsWith("bytedance://")) {
            this.reportLocalEvent(url);
        }
    }

    /**
     * Sends {"__msg_type":"event","__event_id":evtType,"__params":params} to the page, leaving out
     * __params when params is null; an empty evtType sends nothing.
     */
    public void sendEventMsg(String evtType, JSONObject params) {
        try {
            if (!StringUtils.isEmpty(evtType)) {
                final JSONObject message = new JSONObject();
                message.put("__msg_type", "event");
                message.put("__event_id", evtType);
                if (params != null) {
                    message.put("__params", params);
                }
                dispatchToWeb(message);
            }
        } catch (Exception ex) {}
    }

    /**
     * The data query parameter is URL-safe Base64 of deflated JSON describing an image array,
     * which is inflated into the shared static buffer. The method returns the index parameter, or
     * 0 when it is absent or anything fails. The index is not range-checked here, and a failure
     * partway through the array leaves the earlier items in lst.
     */
    protected int parseImageList(Uri uri, List<ImageInfo> lst) {
        int ret = 0;
        if (lst != null) try {
            String data = uri.getQueryParameter("data");
            if (!StringUtils.isEmpty(data)) {
                byte[] bytes = Base64.decode(data, Base64.URL_SAFE);
                Inflater inflater = new Inflater();
                int count = 0;
                // inflateBuffer is static and shared by every instance, so the lock keeps
                // concurrent calls from overwriting each other's output.
                synchronized(inflateBuffer) {
                    inflater.setInput(bytes);
                    count = inflater.inflate(inflateBuffer);
                    inflater.end();
                    // A result that fills the whole 8 KiB buffer may have been cut off, so only 1
                    // to 8191 inflated bytes are parsed; larger lists are dropped.
                    if (count > 0 && count < inflateBuffer.length) {
                        String strLsts = new String(inflateBuffer, 0, count, "UTF-8");
                        JSONArray arr = new JSONArray(strLsts);
                        int itemCount = arr.length();
                        for (int i = 0; i < itemCount; ++i) {
                            JSONObject item = arr.getJSONObject(i);
                            lst.add(ImageInfo.fromJson(item, false));
                        }
                        String strIndex = uri.getQueryParameter("index");
                        if (!StringUtils.isEmpty(strIndex)) {
                            ret = Integer.parseInt(strIndex);
                        }
                    }
                }
            }
        } catch(Exception ex) {}
        return ret;
    }

    /**
     * Runs on the main looper from message 10 and acts on the URI host; every failure is
     * swallowed, so the page gets no error signal.
     */
    public void handleUri(Uri uri) {
		try {
			String host = uri.getHost();
			if ("log_event".equals(host)) {
				String category = uri.getQueryParameter("category");
				String tag = uri.getQueryParameter("tag");
				String label = uri.getQueryParameter("label");
				// value and ext_value default to 0 when missing or not a number, because
				// parseLong(null) also throws NumberFormatException.
				long value = 0;
				try {
					value = Long.parseLong(uri.getQueryParameter("value"));
				} catch (Exception e) {
				}
				long extValue = 0;
				try {
					extValue = Long.parseLong(uri.getQueryParameter("ext_value"));
				} catch (Exception e) {
				}
				String extra = uri.getQueryParameter("extra");
				JSONObject extraJson = null;
				// extra is optional JSON; malformed text is logged as a null extra rather than
				// dropping the event.
				if (!StringUtils.isEmpty(extra)) try {
					extraJson = new JSONObject(extra);
				} catch (Exception ex) {}
				EventLogger.onEvent(contextRef.get(), category, tag, label, value, extValue, extraJson);
			} else if ("download_app".equals(host)) {
				String appName = uri.getQueryParameter("app_name");
				String appUrl = uri.getQueryParameter("download_url");
				// The download event is tagged as
				// {"label":"jsbridge","ext_json":{"url":…,"referer_url":current page URL}}, and
				// the referer is left out when no WebView is available.
				JSONObject eventjson = new JSONObject();
				JSONObject extjson = new JSONObject();
				try {
					extjson.put("url", appUrl);
					if (webViewRef != null && webViewRef.get() != null) {
						extjson.put("referer_url", webViewRef.get().getUrl());
					}
					eventjson.put("label", "jsbridge");
					eventjson.put("ext_json", extjson);
				} catch (Exception ex) {}
				DownloadHelper.downloadUrlLink(appUrl, appName, contextRef.get(), true, eventjson);
			} else if ("disable_swipe".equals(host)) {
				Context context = contextRef != null ? contextRef.get() : null;
				if (context instanceof BrowserView) {
					((BrowserView)context).disableSwipeBack();
				}
			} else if ("view_image_list".equals(host)) {
				try {

					// A view set through setLargeImageContext takes priority; otherwise the
					// context itself is used if it implements LargeImageView.
					LargeImageView likv = imageViewRef != null ? imageViewRef.get() : null;
					if (likv == null) {
						Context context = contextRef != null ? contextRef.get() : null;
						if (context instanceof LargeImageView)
							likv = (LargeImageView)context;
					}
					if (likv != null) {
						ArrayList<ImageInfo> lImgs = new ArrayList<ImageInfo>();
						int index = parseImageList(uri, lImgs);
						if (!lImgs.isEmpty()) {
							likv.showLargeImage(lImgs, index);
						}
					}
				} catch (Exception ex) {}
			} else if ("refresh_user_info".equals(host)) {
				// 无需处理
			} else if ("close_current_page".equals(host)) {
				// Passes null, so onCloseHook receives no parameters on this path.
				closeCurrentPage(null);
			} else if ("private".equals(host) || "dispatch_message".equals(host)) {
				// The whole URI string is forwarded. It starts with the scheme prefix, because
				// canHandleUri accepted the scheme, and checkBridgeSchema requires that prefix.
				checkBridgeSchema(uri.toString());
			}
		} catch(Exception ex) {
		}
    }

    /**
     * Returns whether dispatchJsMessage should send result as a callback now. "close" and "login"
     * return false, so no reply is sent for them. A function not named in this chain returns false
     * with result untouched, so even a permitted call gets no reply unless a subclass handles it.
     */
    protected boolean handleNativeFunc(JsMessage jsMsg, JSONObject result) throws Exception {
        boolean ok = false;
        String func = jsMsg.func;
        JSONObject params = jsMsg.params;
        if ("isAppInstalled".equals(func)) {
            ok = checkAppInstalled(params, result);
        } else if ("close".equals(func)) {
            ok = false;
            closeCurrentPage(params);
        } else if ("open".equals(func)) {
            ok = true;
            // Reports code 1 whether or not openSchemeUrl managed to start anything.
            openSchemeUrl(jsMsg.params);
            result.put("code", 1);
        } else if ("gallery".equals(func)) {
            ok = true;
            // code 1 only when showLargeImages found a view and at least one image; otherwise 0.
            if (showLargeImages(params, result)) {
                result.put("code", 1);
            } else {
                result.put("code", 0);
            }
        } else if ("share".equals(func)) {
            // Sets code 1 before startShare runs, so the reply confirms only that an active
            // AbsActivity was present.
            ok = true;
            Activity activity = getActivity();
            AbsActivity act = activity instanceof AbsActivity ? (AbsActivity)activity : null;
            if (act != null && act.isActive()) {
                result.put("code", 1);
                startShare(params);
            } else {
                result.put("code", 0);
            }
        } else if ("login".equals(func)) {
            ok = false;
            handleCallbackHook(jsMsg.callbackId, params);
        } else if ("copyToClipboard".equals(func)) {
            // Copies the content with an empty clip label; code is 1 only when an Activity exists
            // and content is non-empty.
            ok = true;
            String content = null;
            if (params != null ) {
                content = params.optString("content");
            }
            int code = 0;
            Activity activity = getActivity();
            if (activity != null && !StringUtils.isEmpty(content)) {
            	ClipboardCompat.setText(activity, "", content);
                code = 1;
            }
            result.put("code", code);
        } else if ("openThirdApp".equals(func)) {
        	// openThirdApp is in none of the API lists, so it reaches this point only for
        	// isSafeDomain pages or pages whose config callList names it.
        	ok = true;
        	if (openThirdApp(params)) {
        		result.put("code", 1);
        	} else {
        		result.put("code", 0);
        	}
        }
        return ok;
    }

    private void handleCallbackHook(String callbackId, JSONObject params) {
	}

    /**
     * Overridable to change which activities closeCurrentPage may finish.
     */
    protected boolean isBrowserActivity(Context ctx) {
        return ctx instanceof BrowserActivity;
    }

    /**
     * Runs before the activity checks, so it is called even when the page ends up not closing.
     */
    protected void onCloseHook(JSONObject params) {};

    /**
     * Finishes the page only when the context is an AbsActivity accepted by isBrowserActivity that
     * is active and not already finishing.
     */
    private void closeCurrentPage(JSONObject params) {
    	onCloseHook(params);

        Context ctx = contextRef != null ? contextRef.get() : null;
        if (ctx == null || !(ctx instanceof AbsActivity) || !isBrowserActivity(ctx))
            return;
        AbsActivity act = (AbsActivity)ctx;
        if (act.isActive() && !act.isFinishing())
            act.finish();
    }

    /**
     * pkg_name is required. An explicit pkg_class is launched in a new task when it resolves.
     * Otherwise the package's launch intent is used. For example, pkg_name equal to this app's own
     * package with no resolvable class returns true without starting anything, while another
     * package with an unresolvable class falls back to its launch intent. The method returns false
     * when no intent is found or startActivity throws.
     */
    private boolean openThirdApp(JSONObject params) throws Exception {
        boolean bRet = false;
        String openPkg = params != null ? params.optString("pkg_name") : null;
        String openClz = params != null ? params.optString("pkg_class") : null;
        Activity curActivity = getActivity();
        String curPkg = curActivity != null ? curActivity.getPackageName() : null;
        boolean isSelfApp = openPkg != null && openPkg.equals(curPkg);
        if (curActivity != null && !StringUtils.isEmpty(openPkg)) {
        	Intent intent = null;
        	// optString returns an empty string rather than null for a missing key, so the isEmpty
        	// checks are what detect absent fields.
        	if (!StringUtils.isEmpty(openClz)) {
        		intent = new Intent();
        		intent.setComponent(new ComponentName(openPkg, openClz));
        		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        		if (!ToolUtils.isInstalledApp(curActivity, intent)) {
        			intent = null;
        		}
        	}
        	// When no explicit component resolved, only another package falls back to its launch
        	// intent.
        	if (intent != null || !isSelfApp) {
	        	if (intent == null) {
	        		intent = ToolUtils.getLaunchIntentForPackage(curActivity, openPkg);
	        	}
				if (intent != null) try {
					curActivity.startActivity(intent);
					bRet = true;
				} catch (Exception ex) {}
        	} else {
        		// The app's own package with no resolvable class counts as success because the app
        		// is already running.
        		bRet = true;
        	}
        }
        return bRet;
    }

    private void onShareData(ShareData data) {
    }

    private void startShare(JSONObject params) throws Exception {
    }

    /**
     * Hands a loaded config to each registered bridge; each one acts only if it is waiting on the
     * same key.
     */
    public static void onJsConfigLoaded(String key, JsConfig config, String host) {
        if (Logger.debug()) {
        }
        for (BrowserJsBridge bridge : instances) {
            if (bridge != null) {
                bridge.applyJsConfig(key, config, host);
            }
        }
    }

    /**
     * Acts only when key matches pendingConfigKey and a callback is waiting. The callback is sent
     * only if the WebView still shows an http page on the same host, with code 1 for a non-null
     * config and 0 otherwise. For example, if the page has moved to another host, nothing is sent
     * and the wait is abandoned.
     */
    private void applyJsConfig(String key, JsConfig config, String host) {
        if (key != null && key.equals(pendingConfigKey) &&
            !StringUtils.isEmpty(pendingCallbackId)) {
            final String callbackId = pendingCallbackId;
            // The pending state is cleared before the host check, so a mismatch cannot be retried
            // by a later load.
            pendingConfigKey = null;
            pendingCallbackId = null;

            String strUrl = null;
            WebView webView = getWebView();
            if (webView != null) {
                strUrl = webView.getUrl();
            }

            // jsConfig is replaced, even by a null config, only when the host matches.
            if (!StringUtils.isEmpty(strUrl) &&
                AppUtils.isHttpUrl(strUrl)) try {
                Uri uri = Uri.parse(strUrl);
                String strHost = uri.getHost();
                if (strHost != null && strHost.equals(host)) {
                    final JSONObject result = new JSONObject();
                    result.put("code", config != null ? 1 : 0);
                    jsConfig = config;
                    sendCallback(callbackId, result);
                }
            } catch(Exception ex) {}
        }
    }

    /**
     * Returns true when result is ready for an immediate callback and false when no reply should
     * be sent yet. Missing client id or configStore gives code 0, and so does a missing page URL.
     * isSafeDomain pages get code 1 without a lookup, leaving jsConfig unchanged. Non-http pages
     * get false with no code and no pending state, so they never get a reply. A cached config is
     * stored with code 1, being offline without one gives code 0, and otherwise the call waits for
     * applyJsConfig.
     */
    private boolean checkConfigPermission(String callbackId, JSONObject params, JSONObject result) throws Exception {
        String clientId = null;
        boolean ok = false;

        if (params != null) {
            // "client_id" wins whenever the key is present, even when its value is empty, in which
            // case the call is answered with code 0.
            if (params.has("client_id")) {
                clientId = params.optString("client_id");
            } else {
                clientId = params.optString("clientID");
            }
        }

        if (!StringUtils.isEmpty(clientId) && configStore != null) {
            String strUrl = null;
            String strHost = null;
            WebView webView = getWebView();
            if (webView != null) {
                strUrl = webView.getUrl();
            }
            if (!StringUtils.isEmpty(strUrl) && webView != null) {
                try {
                    Uri uri = Uri.parse(strUrl);
                    strHost = uri.getHost();
                } catch (Exception ex) {
                }
                // The domain check comes before the http check, so an allow-listed page never
                // needs a config from ConfigStore.
                if (isSafeDomain(strUrl)) {
                    result.put("code", 1);
                    ok = true;
                } else if (!AppUtils.isHttpUrl(strUrl)) {
                    ok = false;
                } else {
                    JsConfig config = configStore.getConfig(strHost, clientId);
                    // Without a network, no config could arrive, so the call is answered with code
                    // 0 instead of being left waiting.
                    if (config == null && !NetworkUtils.isNetworkAvailable(getActivity())) {
                        result.put("code", 0);
                        ok = true;
                    } else if (config != null) {
                        jsConfig = config;
                        result.put("code", 1);
                        ok = true;
                    } else {
                        // 等待配置加载完成后在 applyJsConfig 中回调
                        pendingConfigKey = JsConfig.buildKey(strHost, clientId);
                        pendingCallbackId = callbackId;
                        ok = false;
                    }
                }
            } else {
                result.put("code", 0);
                ok = true;
            }
        } else {
            result.put("code", 0);
            ok = true;
        }
        return ok;
    }

    /**
     * Fills the appInfo reply with app name, aid, version, versionCode, network type and
     * supportList, plus device_id and user_id only when permitted. An allow-listed host gets both
     * identifiers. Otherwise each one needs its name in config.infoList, and with no config
     * neither is sent. user_id also requires a logged-in user. In debug builds the config's
     * callList and infoList are echoed back.
     */
    private void fillAppInfo(JSONObject result, int jssdkVer, JsConfig config, boolean isSafeDomain) throws Exception {
        // The flag is set before filling, so the arrays are appended to at most once per instance.
        if (!apisLoaded) {
            apisLoaded = true;
            try {
                List<String> lst = getApiList("public");
                for (String v : lst) {
                    publicApis.put(v);
                }

                lst = getApiList("protected");
                for (String v : lst) {
                    publicApis.put(v);
                }

                lst = getApiList("legacy");
                for (String v: lst) {
                    legacyApis.put(v);
                }

            } catch (Exception ex) {}
        }
		AppContext appCtx = appProvider.appContext();
        String appName = getCustomAppName();
        if (StringUtils.isEmpty(appName)) {
            appName = appCtx.getAppName();
        }

        result.put("appName", appName);
        result.put("aid", appCtx.getAid());
        String appVer = AppLog.getCustomVersion();
        if (StringUtils.isEmpty(appVer)) {
            appVer = appCtx.getVersion();
        }

        result.put("appVersion", appVer);
        result.put("versionCode", appCtx.getVersionCode());
        result.put("netType", NetworkUtils.getNetworkAccessType(appCtx.getContext()));
        // A page reporting JSSDK 0 or 1 sees the legacy list, and any later version sees the
        // public and protected functions combined.
        result.put("supportList", jssdkVer <= 1 ? legacyApis : publicApis);
        result.put("code", 1);

        boolean showDeviceId = false;
        boolean showUserId = false;
        if (isSafeDomain) {
            showUserId = showDeviceId = true;
        } else if (config != null) {
            showDeviceId = config.infoList.contains("device_id");
            showUserId = config.infoList.contains("user_id");
        }

        String strDeviceId = AppLog.getServerDeviceId();
        if (showDeviceId && !StringUtils.isEmpty(strDeviceId)) {
            result.put("device_id", strDeviceId);
        }
		// userCenter is dereferenced on every appInfo call, so the bridge must be constructed with
		// a non-null one.
		if (userCenter.isLogin() && showUserId) {
            result.put("user_id", userCenter.currentUserId());
        }

        if (config != null && Logger.debug()) {
            JSONArray sarr = new JSONArray();
            for (String s : config.callList) {
                sarr.put(s);
            }
            result.put("callList", sarr);

            sarr = new JSONArray();
            for (String s : config.infoList) {
                sarr.put(s);
            }
            result.put("infoList", sarr);
        }
    }

    /**
     * Registers the bridge in instances and creates the main-looper handler; without a context
     * there is no configStore, so config calls always return code 0.
     */
    public BrowserJsBridge(AppVersionProvider versionProvider, Context ctx, IUserCenter userCenter) {
        this.appProvider = versionProvider;
        this.userCenter = userCenter;
        contextRef = new WeakReference<Context>(ctx);
        handler = new WeakHandler(Looper.getMainLooper(), this);
        if (ctx != null) {
            configStore = ConfigStore.getInstance(ctx);
        }
        instances.add(this);
    }

    public void onPause() {}
    /**
     * Clears only pendingHost and pendingUrl; a config callback still waiting stays pending.
     */
    public void onResume() {
        this.resetPendingConfig();
    }
    /**
     * Override hook; a null or empty return makes fillAppInfo use the name from AppContext.
     */
    protected String getCustomAppName() {
        return null;
    }

    /**
     * 8 KiB is also the ceiling on inflated image-list data, because parseImageList rejects output
     * that fills the buffer.
     */
    private static final byte[] inflateBuffer = new byte[8*1024];

    /**
     * Loads javascript:<bridge>.<handler>(<json>); JSON text is a valid JavaScript object literal,
     * so the page handler receives an object. Nothing happens without a WebView.
     */
    private void dispatchToWeb(JSONObject json) {
        if (json == null) return;
        WebView webView = getWebView();
        if (webView != null) {
            WebViewLoader.loadUrl(webView,
                getJsBridgeName() + "." + getMessageHandlerName() + "(" + json.toString() + ")");
            if (Logger.debug()) {
            }
        }
    }

    /**
     * Wraps params as {"__msg_type":"callback","__callback_id":id,"__params":params}. org.json's
     * put removes a key given null, so a null callbackId leaves __callback_id out of the message.
     */
    protected void sendCallback(String callbackId, JSONObject params) {
        try {
            JSONObject result = new JSONObject();
            result.put("__msg_type", "callback");
            result.put("__callback_id", callbackId);
            if (params != null) {
                result.put("__params", params);
            }
            dispatchToWeb(result);
        } catch (Exception e) {}
    }

    private void resetPendingConfig() {
        this.pendingHost = null;
        this.pendingUrl = null;
    }

    /**
     * Always returns true, so the caller replies. installed is -1 when unknown: no data, no
     * context, or neither field set. The package check runs first, and a resolvable VIEW intent
     * for open_url can turn its 0 into 1. For example, an uninstalled pkg_name with a resolvable
     * open_url reports 1.
     */
    private boolean checkAppInstalled(JSONObject data, JSONObject result) throws Exception {
        if (data == null) {
            result.put("installed", -1);
            return true;
        }

        String pkgName = data.optString("pkg_name");
        String openUrl = data.optString("open_url");
        Context context = contextRef != null ? contextRef.get() : null;

        int installed = -1;
        if (context != null) {
            if (!StringUtils.isEmpty(pkgName)) {
                installed = ToolUtils.isInstalledApp(context, pkgName) ? 1 : 0;
            }
            // The open_url check is skipped once the package is known to be installed.
            if (installed != 1 && !StringUtils.isEmpty(openUrl)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                IntentHelper.setIntentData(intent, Uri.parse(openUrl));
                if (ToolUtils.isInstalledApp(context, intent)) {
                    installed = 1;
                } else {
                    installed = 0;
                }
            }
        }
        result.put("installed", installed);

        return true;
    }

    private void openSchemeUrl(JSONObject params) {
        try {
            String strType;
            Activity activity = null;
            Context ctx = contextRef != null ? contextRef.get() : null;
            if (ctx instanceof Activity) {
                activity = (Activity)ctx;
            }

            if (activity != null && ( !(activity instanceof AbsActivity) ||
                                       ((AbsActivity)activity).isActive()) ) {
                strType = params.optString("type");
                // Rejecting any ':' in type stops the page from putting its own scheme or a port
                // into the built URL.
                if (!StringUtils.isEmpty(strType) && strType.indexOf((int)':') < 0) {
                    UrlBuilder builder = new UrlBuilder("sslocal://" + strType);
                    JSONObject args = params.optJSONObject("args");
                    if (args != null && args.length() > 0) {
                        Iterator<String> iter = args.keys();
                        while (iter.hasNext()) {
                            strType = iter.next();
                            Object value = args.get(strType);
                            // Only Integer, Long, Double and String values are added; booleans,
                            // nulls and nested objects or arrays are dropped.
                            if (value instanceof Integer) {
                                builder.addParam(strType, ((Integer)value).intValue());
                            } else if (value instanceof Long) {
                                builder.addParam(strType, ((Long)value).longValue());
                            } else if (value instanceof Double) {
                                builder.addParam(strType, ((Double)value).doubleValue());
                            } else if (value instanceof String) {
                                builder.addParam(strType, (String)value);
                            }
                        }
                    }
                    String url = builder.build();
                    if (Logger.debug()) {
                    }
                    AppUtils.startAdsAppActivity(activity, url);
                }
            }

        } catch (Exception ex) {}
    }

    /**
     * Needs an active AbsActivity and a LargeImageView. Plain http URL strings in "images" are
     * tried first, and non-http entries are skipped. Objects in "image_list" are used only when
     * that first pass found nothing. Returns true only when images were shown.
     */
    private boolean showLargeImages(JSONObject params, JSONObject result) throws Exception {
        try {
            Activity activity = getActivity();
            AbsActivity absAct = activity instanceof AbsActivity ? (AbsActivity)activity : null;
            if (absAct == null || !absAct.isActive()) return false;

            LargeImageView likv = imageViewRef != null ? imageViewRef.get() : null;
            if (likv == null && activity instanceof LargeImageView) {
                likv = (LargeImageView)activity;
            }

            if (likv == null) return false;

            int index = params.optInt("index", 0);
            ArrayList<ImageInfo> imgLst = new ArrayList<ImageInfo>();

            // A null params throws here and is caught below, giving false.
            JSONArray jsonArr = params.optJSONArray("images");
            if (jsonArr != null && jsonArr.length() > 0) {
                int length = jsonArr.length();
                for (int i = 0; i < length; ++i) {
                    String strImg = jsonArr.getString(i);
                    if (AppUtils.isHttpUrl(strImg)) {
                        imgLst.add(new ImageInfo(strImg, null));
                    }
                }
            }

            // The two sources are never mixed: image_list is read only when images gave no usable
            // URL.
            if (imgLst.isEmpty()) {
                jsonArr = params.optJSONArray("image_list");
                if (jsonArr != null && jsonArr.length() > 0) {
                    int length = jsonArr.length();
                    for (int i = 0; i < length; ++i) {
                        ImageInfo imgInfo = ImageInfo.fromJson(jsonArr.getJSONObject(i), false);
                        if (imgInfo != null) {
                            imgLst.add(imgInfo);
                        }
                    }
                }
            }

            // An out-of-range index falls back to the first image; for example, three images with
            // index 5 open at image 0.
            if (index < 0 || index >= imgLst.size()) {
                index = 0;
            }

            if (!imgLst.isEmpty()) {
                likv.showLargeImage(imgLst, index);
                return true;
            }

        } catch (Exception ex) {
            Logger.debug();
        }
        return false;
    }

    /**
     * Only "call" messages are handled. A "config" call first drops any earlier waiting config
     * call, so only the newest one can be answered, and without a callbackId it does nothing. For
     * other functions, permission is decided in this order: allow-listed host, legacy list for old
     * pages, config callList, then public list. Example: a JSSDK 1 page on an unlisted host
     * calling "login" passes through the legacy list unless FORCE_JS_PERMISSION is on, while a
     * JSSDK 2 page calling "pay" needs "pay" in its config callList or gets code -1.
     */
    private void dispatchJsMessage(JsMessage jsMsg) throws Exception {
        if ("call".equals(jsMsg.type)) {
            final JSONObject result = new JSONObject();
            if ("config".equals(jsMsg.func)) {
                boolean settle = true;
                // Cleared even when checkConfigPermission answers at once, so a stale
                // applyJsConfig cannot answer the newer call a second time.
                this.pendingConfigKey = null;
                this.pendingCallbackId = null;
                if (!StringUtils.isEmpty(jsMsg.callbackId)) {
                    settle = checkConfigPermission(jsMsg.callbackId, jsMsg.params, result);
                    if (settle) {
                        sendCallback(jsMsg.callbackId, result);
                    }
                }
            } else {
                String strUrl = null;
                WebView webView = getWebView();
                if (webView != null) {
                    strUrl = webView.getUrl();
                }

                JsConfig config = jsConfig;
                boolean isSafeDomain = isSafeDomain(strUrl);
                boolean isSupport = isSafeDomain;

                // A positive FORCE_JS_PERMISSION turns off the legacy shortcut and makes the
                // config callList apply to pages of every JSSDK version.
                boolean hasFuncPermission = WebViewKeys.FORCE_JS_PERMISSION.getValue().intValue() > 0;

                // 旧版H5(JSSDK < 2)按 legacy 列表放行
                if (!isSupport && !hasFuncPermission && jsMsg.version < 2) {
                    // This reads the cached scene list and shadows the legacyApis field, which
                    // holds the JSON array for appInfo.
                    List<String> legacyApis = getApiList("legacy");
                    if (legacyApis != null && legacyApis.contains(jsMsg.func)) {
                        isSupport = true;
                    }
                }

                // 权限检查
                if (!isSupport && (hasFuncPermission || jsMsg.version >= 2)
                        && config != null && config.callList.contains(jsMsg.func)) {
                    // jsConfig is only set after a successful config call, so pages that never
                    // called config cannot pass this step.
                    isSupport = true;
                }

                // The public list is the last step, letting any page call these functions
                // regardless of version or config.
                if (!isSupport) {
                    List<String> publicApis = getApiList("public");
                    if (publicApis != null && publicApis.contains(jsMsg.func)) {
                        isSupport = true;
                    }
                }

                // appInfo is answered before the support decision, so any page receives it, though
                // device_id and user_id stay gated inside fillAppInfo.
                if ("appInfo".equals(jsMsg.func)) {
                    if (!StringUtils.isEmpty(jsMsg.callbackId)) {
                        fillAppInfo(result, jsMsg.version, config, isSafeDomain);
                        sendCallback(jsMsg.callbackId, result);
                    }
                } else if (!isSupport) {
                    // A refusal is sent as code -1 even when the call had no callbackId.
                    result.put("code", -1);
                    sendCallback(jsMsg.callbackId, result);
                } else {
                    // A false result means the function replies later or not at all, so no
                    // callback is sent now.
                    boolean result_sent = handleNativeFunc(jsMsg, result);
                    if (!StringUtils.isEmpty(jsMsg.callbackId) && result_sent) {
                        sendCallback(jsMsg.callbackId, result);
                    }
                }
            }
        }
    }

    /**
     * Runs on the main looper for three message types: 10 carries a URI for handleUri, 11 a queued
     * JsMessage, and 12 a ShareData.
     */
    @Override
    public void handleMsg(Message msg) {
        if (msg == null) return;
        switch (msg.what) {
            case 10:
                try {
                    Uri uri = msg.obj instanceof Uri ? (Uri)msg.obj : null;
                    if (uri != null) {
                        handleUri(uri);
                    }
                } catch (Exception ex) {
                }
                break;
            case 11:
                // Failures in one call are swallowed, so later queued messages are still
                // processed.
                if (msg.obj instanceof JsMessage) try {
                    dispatchJsMessage((JsMessage)msg.obj);
                } catch(Exception ex) {}
                break;
            case 12:
                // The progress dialog is dismissed whether or not the share is delivered.
                if (msg.obj instanceof ShareData) {
                    final ShareData data = (ShareData)msg.obj;
                    ProgressDialog dlg = data.mDlgRef != null ? data.mDlgRef.get() : null;
                    if (dlg != null && dlg.isShowing()) {
                        dlg.dismiss();
                    }

                    Activity activity = getActivity();
                    AbsActivity absAct = activity instanceof AbsActivity ? (AbsActivity)activity : null;
                    // Delivery needs an active AbsActivity and a shareId equal to the current
                    // counter; a ShareData whose id no longer matches is dropped.
                    if (absAct != null && absAct.isActive() && data.shareId == shareCounter) {
                        ++shareCounter;
                        onShareData(data);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Decodes a NO_WRAP Base64 JSON array of queued calls and posts each element as a separate
     * message 11, in array order, to the main looper.
     */
    private void handleFetchQueue(String strPacked) {
        try {
            // new String without a charset uses the platform default, which is UTF-8 on Android.
            String strQueue = new String(Base64.decode(strPacked, Base64.NO_WRAP));
            if (Logger.debug()) {
            }

            JSONArray arr = new JSONArray(strQueue);
            int length = arr.length();
            for (int i = 0; i < length; ++i) {
                JSONObject jsonObj = arr.getJSONObject(i);
                JsMessage jsMessage = new JsMessage();
                // A missing __msg_type makes getString throw, which ends the loop and drops that
                // element and every element after it.
                jsMessage.type = jsonObj.getString("__msg_type");
                jsMessage.callbackId = jsonObj.optString("__callback_id", null);
                jsMessage.func = jsonObj.optString("func");
                jsMessage.params = jsonObj.optJSONObject("params");
                jsMessage.version = jsonObj.optInt("JSSDK");
                // Elements with an empty type or func are skipped without a reply.
                if (!StringUtils.isEmpty(jsMessage.type) && !StringUtils.isEmpty(jsMessage.func)) {
                    Message msg = handler.obtainMessage(11);
                    msg.obj = jsMessage;
                    handler.sendMessage(msg);
                }
            }
        } catch (Exception ex) {
            if (Logger.debug()) {
            }
        }
    }

    /**
     * Handles two URL forms. The exact dispatch_message URL, trailing slash included, asks the
     * page to hand over its queue. A setresult/<type>&<payload> URL returns data, and only the
     * SCENE_FETCHQUEUE type is processed.
     */
    public void checkBridgeSchema(String strUrl) {
        if (strUrl != null && strUrl.startsWith("bytedance://")) try {

            final String PREFIX_DISPATCH = "bytedance://dispatch_message/";
            final String SCENE_LENGTH = "bytedance://private/setresult/";
            final String SCENE_FETCHQUEUE = "SCENE_FETCHQUEUE";

            // Any extra path or query after the dispatch prefix makes the strings unequal, so such
            // URLs are ignored.
            if (strUrl.equals(PREFIX_DISPATCH)) {
                WebView webView = getWebView();
                if (webView != null) {
                    String strToExec = getJsBridgeName() + "." + getFetchQueueMethod();
                    WebViewLoader.loadUrl(webView, strToExec + "()");
                }
            } else if (strUrl.startsWith(SCENE_LENGTH)) {
                // The search for '&' starts after the prefix, so a found index is always positive;
                // -1 means no separator and the URL is ignored.
                int startIdx = SCENE_LENGTH.length();
                int delmIdx = strUrl.indexOf('&', startIdx);
                if (delmIdx > 0) {
                    final String strType = strUrl.substring(startIdx, delmIdx);
                    // step over '&'
                    delmIdx++;
                    final String strQueue = strUrl.substring(delmIdx);
                    // The payload is taken verbatim from the URL string without URL-decoding, so
                    // it must already be plain Base64.
                    if (strType.equals(SCENE_FETCHQUEUE) && strQueue.length() > 0) {
                        handleFetchQueue(strQueue);
                    }
                }
            }
        } catch (Exception ex) {
        }
    }
 }
