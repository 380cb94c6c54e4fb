/*
 * Runs an implicit-grant OAuth login inside a WebView. onCreate builds the authorize URL from the
 * "client_id" intent extra and loads it, while the WebViewClient watches each navigation. A
 * navigation to the redirect host ends the activity: RESULT_OK with a "token" extra, or
 * RESULT_CANCELED with an "error_msg" extra, which InsLogin reads back. A progress dialog shown
 * during WebView setup is dismissed when a page reaches full progress or on back press.
 * initWebView must run before the URL is loaded because it assigns webView, and buildRequestUrl
 * sets requestUrl before the first page starts loading.
 */
package com.ss.android.ugc.login.thirdplatform.ins;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.widget.dialog.DialogManager;
import com.ss.android.ugc.login.LoginSettings;
import com.ss.android.ugc.login.thirdplatform.ThirdPlatformParams;

public class InsAuthActivity extends AppCompatActivity {
    public WebView webView;
    public ProgressDialog progressDialog;
    /**
     * Authorize URL plus any configured extra query, loaded at start and again whenever the
     * provider navigates to its home page.
     */
    public String requestUrl;

    @Override
    public void onBackPressed() {
        // super finishes the activity without a result set, so the caller gets RESULT_CANCELED
        // with null data, which InsLogin reports as a cancel.
        super.onBackPressed();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void initWebView() {
        // Shown before any page loads; the WebChromeClient below dismisses it at 100 percent
        // progress.
        progressDialog = DialogManager.show(this, ResourceUtils.getString(R.string.jya));
        webView = (WebView) findViewById(R.id.h7s);
        WebSettings webSettings = webView.getSettings();
        // Cached responses are used when present, otherwise the network.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean ret = false;
                Uri uri = Uri.parse(url);
                // The exact provider home page URL is not allowed to load; the authorize URL is
                // loaded in its place and the navigation is consumed.
                if ("https://www.instagram.com/".equals(url)) {
                    webView.loadUrl(requestUrl);
                    ret = true;
                } else if ("www.redirect.example".equals(uri.getHost())) {
                    // Redirect target: the token is returned in the URL fragment
                    String fragment = uri.getEncodedFragment();
                    String errorMsg = "";
                    Intent i = new Intent();
                    // No fragment means no token: the error_description query parameter is
                    // reported, or a generic string resource when that is empty too.
                    if (TextUtils.isEmpty(fragment)) {
                        errorMsg = uri.getQueryParameter("error_description");
                        if (TextUtils.isEmpty(errorMsg)) {
                            errorMsg = ResourceUtils.getString(R.string.kpy);
                        }
                        i.putExtra("error_msg", errorMsg);
                        setResult(Activity.RESULT_CANCELED, i);
                    } else if (fragment.startsWith("access_token=")) {
                        // Everything after the prefix is kept as the token, e.g. fragment
                        // "access_token=abc" gives "abc".
                        String token = fragment.substring("access_token=".length());
                        i.putExtra("token", token);
                        setResult(Activity.RESULT_OK, i);
                    } else {
                        i.putExtra("error_msg", ResourceUtils.getString(R.string.kpy));
                        setResult(Activity.RESULT_CANCELED, i);
                    }
                    // Each branch above sets a result first, so finishing here delivers it to the
                    // caller.
                    finish();
                    ret = true;
                }

                // false lets the WebView load every other URL itself.
                return ret;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // May fire once per page load; dismiss on an already dismissed dialog is harmless.
                if (newProgress == 100) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            }
        });
    }

    private void buildRequestUrl() {
        String clientId = getIntent().getStringExtra("client_id");
        // response_type=token makes the provider return the token in the redirect URL fragment,
        // which shouldOverrideUrlLoading parses.
        UrlBuilder builder = new UrlBuilder("https://api.instagram.com/oauth/authorize/");
        builder.addParam("client_id", clientId);
        builder.addParam("redirect_uri", "https://www.redirect.example/");
        builder.addParam("response_type", "token");
        // The language parameter is added only when that login setting is on.
        if (LoginSettings.ENABLE_INS_LANGUAGE.getValue()) {
            builder.addParam("hl", "en");
        }
        requestUrl = builder.build();
        ThirdPlatformParams params = LoginSettings.THIRD_PLATFORM_PARAMS.getValue();
        // The extra parameter string is appended verbatim after "&", so it must already be in
        // query form.
        if (params != null && !TextUtils.isEmpty(params.getIns())) {
            requestUrl = TextUtils.concat(requestUrl, "&", params.getIns()).toString();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.login.thirdplatform.ins.InsAuthActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hbu);
        // Order matters: initWebView assigns webView and buildRequestUrl sets requestUrl before
        // loadUrl uses both.
        initWebView();
        buildRequestUrl();
        webView.loadUrl(requestUrl);
        ActivityAgent.onTrace("com.ss.android.ugc.login.thirdplatform.ins.InsAuthActivity", "onCreate", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.login.thirdplatform.ins.InsAuthActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.login.thirdplatform.ins.InsAuthActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.login.thirdplatform.ins.InsAuthActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
