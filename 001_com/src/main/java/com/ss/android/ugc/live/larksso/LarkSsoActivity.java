/*
 * Hosts a single WebView that loads the URL carried as the launching intent's data. onCreate
 * inflates the layout and calls initWebView, which enables JavaScript and installs
 * LarkSsoWebViewClient. Only then does it load the page, so the client is already handling
 * navigation. The back key does nothing here. onCreate, onResume and onWindowFocusChanged report
 * to ActivityAgent tracing.
 */
package com.ss.android.ugc.live.larksso;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.android.ugc.boom.R;

public class LarkSsoActivity extends AppCompatActivity {

  private WebView webView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    ActivityAgent.onTrace("com.ss.android.ugc.live.larksso.LarkSsoActivity", "onCreate", true);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.bbl);
    // initWebView must run first because it assigns webView; loadUrl on the next line would
    // otherwise hit a null field.
    initWebView();
    // getDataString returns null when the intent carries no data URI.
    webView.loadUrl(getIntent().getDataString());
    ActivityAgent.onTrace("com.ss.android.ugc.live.larksso.LarkSsoActivity", "onCreate", false);
  }

  private void initWebView() {
    webView = findViewById(R.id.h89);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.setWebViewClient(new LarkSsoWebViewClient());
  }

  /**
   * Not calling super keeps the activity open when the back key is pressed.
   */
  @Override
  public void onBackPressed() {
    // disable return key
  }

  @Override
  public void onResume() {
    ActivityAgent.onTrace("com.ss.android.ugc.live.larksso.LarkSsoActivity", "onResume", true);
    super.onResume();
    ActivityAgent.onTrace("com.ss.android.ugc.live.larksso.LarkSsoActivity", "onResume", false);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    ActivityAgent.onTrace("com.ss.android.ugc.live.larksso.LarkSsoActivity", "onWindowFocusChanged", true);
    super.onWindowFocusChanged(hasFocus);
  }

}
