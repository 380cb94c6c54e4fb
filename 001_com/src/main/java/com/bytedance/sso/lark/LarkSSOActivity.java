/*
 * Runs the corporate sign-on page in a WebView and turns its signals into SSOCallback calls.
 * onPageFinished reports success when a URL contains "welcome", console lines carrying a user
 * marker deliver user info, and a request containing "dingtalk" yields the Lark deep link kept in
 * mGoLarkUrl for the button. mCallback and ssoDepend are read from the LarkSSOManager singleton
 * when the activity object is constructed, so the manager must be configured before the activity
 * starts.
 */
package com.bytedance.sso.lark;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;

import java.net.URLEncoder;

public class LarkSSOActivity extends AppCompatActivity {

    private WebView webView;
    public String mGoLarkUrl = "";
    /**
     * Captured once at construction; a later setCallback on the manager does not reach an activity
     * already created.
     */
    public SSOCallback mCallback = LarkSSOManager.getInstance().mCallback;
    private LarkSSODepend ssoDepend = LarkSSOManager.getInstance().mLarkSSODepend;

    @Override
    public void onBackPressed() {
        // super is never called, so back only steps through WebView history and never closes the
        // activity.
        try {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            }
        } catch (Exception e) {
        }
    }

    private void initWebView() {
        webView = findViewById(R.id.axi);
        // Page scripts need JavaScript enabled, and their console output is what
        // LarkWebChromeClient parses for user info.
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setUserAgentString("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/60.0.3112.32 Safari/537.36 SSOMobileTest");

        webView.setWebViewClient(new LarkWebViewClient());
        webView.setWebChromeClient(new LarkWebChromeClient());
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                mCallback.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
            }
        });
        try {
            // Any exception from loading the login page is ignored.
            WebViewLoader.loadUrl(webView, "https://sso.corp.example/cas/login");
        } catch (Exception e) {
        }

        findViewById(R.id.axf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The deep link exists only after a matching request was intercepted, so an early
                // tap shows a toast instead of launching Lark.
                if (TextUtils.isEmpty(mGoLarkUrl)) {
                    SSOToastHelper.showHookedToast(SSOToastHelper.makeToast(LarkSSOActivity.this, R.string.cio, Toast.LENGTH_LONG));
                } else {
                    goLark(mGoLarkUrl);
                }
                ActionLogger.onViewClick(v, false);
            }
        });

        findViewById(R.id.axg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(LarkSSOActivity.this)
                        .setTitle(R.string.cin)
                        .setMessage(R.string.cim)
                        .setPositiveButton(R.string.cil, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setCancelable(true)
                        .create()
                        .show();

                ActionLogger.onViewClick(v, false);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.bytedance.sso.lark.LarkSSOActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bmo);
        // Every client handler dereferences mCallback, so without one the activity closes at once;
        // the trace is closed with false on both exit paths.
        if (mCallback == null) {
            finish();
            ActivityAgent.onTrace("com.bytedance.sso.lark.LarkSSOActivity", "onCreate", false);
            return;
        }
        initWebView();
        ActivityAgent.onTrace("com.bytedance.sso.lark.LarkSSOActivity", "onCreate", false);
    }

    public void goLark(String url) {
        // Stops with a short toast when the Lark package cannot be found, so no intent is sent.
        if (!isPackageInstalled(this, "com.ss.android.lark")) {
            SSOUtils.showHookedToast(SSOUtils.makeToast(this, R.string.cip, Toast.LENGTH_SHORT));
            return;
        }
        if (!TextUtils.isEmpty(ssoDepend.getCallbackScheme())) {
            // The parameter is appended in encoded form: scheme "app" adds "%26schema%3Dapp" to
            // the end of the URL, not a separate "&schema=app".
            url += URLEncoder.encode("&schema=" + ssoDepend.getCallbackScheme());
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtra("internal", true);
        intent.addCategory("android.intent.category.DEFAULT");
        // 使用 Intent 去启动应用
        try {
            // A failure to start, such as no app handling the URI, is ignored.
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    private static boolean isPackageInstalled(Context context, String pkg) {
        // Any exception, including NameNotFoundException, leaves info null and the result false;
        // flags 0 asks only for basic package data.
        boolean result = false;
        PackageInfo info = null;
        try {
            PackageManager pm = context.getPackageManager();
            info = SSOUtils.getPackageInfo(pm, pkg, 0);
        } catch (Exception e) {
        }
        if (info != null) {
            result = true;
        }
        return result;
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.bytedance.sso.lark.LarkSSOActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.bytedance.sso.lark.LarkSSOActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.bytedance.sso.lark.LarkSSOActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    class LarkWebChromeClient extends WebChromeClient {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            mCallback.printLog("CorpSSO", consoleMessage.message());
            String msg = consoleMessage.message();
            if (msg.contains("bytedance://sso user:")) {
                int i = msg.lastIndexOf(":") + 2;

                String userInfo = consoleMessage.message().substring(i, msg.length());
                mCallback.onUserInfoAcquired(userInfo);
            }

            return super.onConsoleMessage(consoleMessage);
        }
    }

    class LarkWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("lark://")) {
                mCallback.printLog("CorpSSO","receive Lark url, try go Lark now");
                goLark(url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The timestamp is saved before onSSOSuccess and finish; LarkSSOManager judges expiry
            // later through LarkSSODepend.getLastSSOTimestamp.
            if (!TextUtils.isEmpty(url) && url.contains("welcome")) {
                mCallback.printLog("CorpSSO", "SSO Success");
                mCallback.saveSSOTimestamp(System.currentTimeMillis());
                mCallback.onSSOSuccess();
                LarkSSOActivity.this.finish();
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            if (url.contains("dingtalk")) {
                mCallback.printLog("CorpSSO", url);
                String validateUrl = url.replace("check", "validate");
                mGoLarkUrl = "lark://client/web?url=" + validateUrl;
            }

            return super.shouldInterceptRequest(view, url);
        }
    }
}
