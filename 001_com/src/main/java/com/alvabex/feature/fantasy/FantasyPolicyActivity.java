/*
 * Shows the user agreement in a fullscreen WebView and waits for the user to agree or leave.
 * Agreeing opens FantasyActivity with a copy of the incoming intent, tells the i18n dependency
 * when one is present, sets mIsShowPolicy to false and finishes. The close button and back press
 * only finish. Each of these outcomes reports user_agreement_page_click with a result of agree or
 * cancel.
 */
package com.alvabex.feature.fantasy;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.alvabex.feature.fantasy.base.FantasyBaseActivity;
import com.alvabex.feature.fantasy.depend.DependManager;
import com.alvabex.feature.fantasy.depend.I18nDepend;
import com.alvabex.feature.fantasy.api.FantasyUrls;
import com.alvabex.feature.fantasy.settings.FantasySettings;
import com.alvabex.feature.fantasy.utils.EventReporter;

import org.json.JSONException;
import org.json.JSONObject;

public class FantasyPolicyActivity extends FantasyBaseActivity implements View.OnClickListener {


    private WebView webView;
    private TextView titleView;
    private TextView agreeButton;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTransAnimStyle(1025);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fantasy_activity_policy);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager
                .LayoutParams.FLAG_FULLSCREEN);

        webView = (WebView) findViewById(R.id.web_view);
        titleView = (TextView) findViewById(R.id.policy_title);
        agreeButton = (TextView) findViewById(R.id.agree_button);
        findViewById(R.id.close_button).setOnClickListener(this);
        findViewById(R.id.agree_button_layout).setOnClickListener(this);
        String title = (String) FantasySettings.inst().mPolicyTitle.get();
        String buttonText = (String) FantasySettings.inst().mPolicyButtonText.get();
        // An empty label in settings falls back to the default string resource.
        agreeButton.setText(TextUtils.isEmpty(buttonText) ? getString(R.string.policy_default_button_txt) : buttonText);

        // Colour 0 is fully transparent in ARGB, so the layout behind the WebView shows through.
        webView.setBackgroundColor(0); // 设置背景色
        // JavaScript is turned on for the agreement page loaded from FantasyUrls.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(FantasyUrls.AGREEMENT_URL());

        EventReporter.onEventV3("user_agreement_page_show");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.agree_button_layout) {
            // Copying the incoming intent keeps its extras for FantasyActivity.
            Intent intent = new Intent(getIntent());
            intent.setClass(this, FantasyActivity.class);
            startActivity(intent);
            // The i18n dependency is optional; when it is absent, acceptance is still stored
            // through mIsShowPolicy.
            I18nDepend i18nDepend = DependManager.getI18nDepend();
            if (null != i18nDepend) {
                i18nDepend.onPolicyAccept();
            }
            FantasySettings.inst().mIsShowPolicy.set(false);
            finish();
            // Reporting happens after finish(); if building the JSON fails, the event is skipped
            // silently.
            try {
                JSONObject js = new JSONObject();
                js.put("result", "agree");
                EventReporter.onEventV3("user_agreement_page_click", js);
            } catch (JSONException i) {
            }
        }

        if (v.getId() == R.id.close_button) {
            finish();
            try {
                JSONObject js = new JSONObject();
                js.put("result", "cancel");
                EventReporter.onEventV3("user_agreement_page_click", js);
            } catch (JSONException i) {
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes through the base behaviour and reports the same cancel result as the close
        // button.
        super.onBackPressed();
        try {
            JSONObject js = new JSONObject();
            js.put("result", "cancel");
            EventReporter.onEventV3("user_agreement_page_click", js);
        } catch (JSONException i) {
        }
    }
}
