/*
 * Hosts the charge screen in one of two layouts, chosen by AppConfig2.IS_I18N. In the
 * non-international build, it embeds the wallet fragment supplied by the live service, opened on
 * wallet tab 1. In the international build, it sets up a title bar, using the mirrored bar in
 * right-to-left locales, and adds a DiamondFragment built from the intent's detail, room, request
 * and log extras.
 */
package com.ss.android.ugc.live.wallet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.ies.uikit.base.SSActivity;
import com.bytedance.ies.uikit.util.RTLUtil;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.live.wallet.ui.diamond.DiamondFragment;

public class ChargeDealActivity extends SSActivity {
    private FitTextView titleView;
    private View backButton;

    /**
     * Routes a back-button click to the normal back handling, which closes the activity.
     */
    final void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.wallet.ui.ChargeDealActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        if (!AppConfig2.IS_I18N) {
            setContentView(R.layout.bmw);
            Bundle args = new Bundle();
            args.putInt("wallet_tab_key", 1);
            // The fragment is added on every create with commitAllowingStateLoss, so the commit
            // does not throw if state has already been saved.
            getSupportFragmentManager().beginTransaction().add(R.id.apk, GraphProvider.combinationGraph()
                    .provideIHSLiveService().getWalletFragment(this,  args)).commitAllowingStateLoss();
            ActivityAgent.onTrace("com.ss.android.ugc.live.wallet.ui.ChargeDealActivity", "onCreate", false);
        } else {
            String enterFrom = null;
            String roomId = "";
            String requestId = "";
            String logPb = "";
            long id = -1;
            setContentView(R.layout.hba);
            View titleBarLayout = findViewById(R.id.go0);
            titleView = (FitTextView) findViewById(R.id.ee1);
            backButton = findViewById(R.id.e6v);
            // In right-to-left layouts the default title bar is hidden and the mirrored bar is
            // shown. The title and back views are looked up again from that bar so the text and
            // listener below go to the visible one.
            if (RTLUtil.isAppRTL(getApplicationContext())) {
                titleBarLayout.setVisibility(View.GONE);
                titleBarLayout = findViewById(R.id.go2);
                titleBarLayout.setVisibility(View.VISIBLE);

                titleView = (FitTextView) findViewById(R.id.ee2);
                backButton = findViewById(R.id.go1);
            }
            titleBarLayout.setBackgroundResource(R.drawable.c85);
            backButton.setOnClickListener(new ChargeDealClickListener(this));
            titleView.setText(R.string.ku8);

            final Intent intent = getIntent();
            // The defaults above apply only when there is no intent at all. With an intent, a
            // missing string extra becomes null and a missing detail id becomes -1.
            if (intent != null) {
                id = intent.getLongExtra("com.ss.android.ugc.live.intent.extra.DETAIL_ID", -1);
                enterFrom = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.DIAMOND_ENTER_FROM");
                roomId = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.ROOM_ID");
                requestId = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.REQUEST_ID");
                logPb = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.LOG_PB");
            }

            final Fragment diamondFragment;
            final FragmentManager fm = getSupportFragmentManager();
            // The "my_diamond" tag lets an existing fragment, such as one restored after
            // recreation, be reused instead of adding a duplicate.
            diamondFragment = fm.findFragmentByTag("my_diamond");
            if (diamondFragment == null) {
                Bundle args = new Bundle();
                args.putLong("com.ss.android.ugc.live.intent.extra.DETAIL_ID", id);
                args.putString("com.ss.android.ugc.live.intent.extra.DIAMOND_ENTER_FROM", enterFrom);
                args.putString("com.ss.android.ugc.live.intent.extra.ROOM_ID", roomId);
                args.putString("com.ss.android.ugc.live.intent.extra.REQUEST_ID", requestId);
                args.putString("com.ss.android.ugc.live.intent.extra.LOG_PB", logPb);
                args.putBoolean("com.ss.android.ugc.live.intent.extra.SHOW_HUOLI", true);
                final DiamondFragment fragment = DiamondFragment.newInstance(args);
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.add(R.id.ejz, fragment, "my_diamond");
                transaction.commit();
                // onSelected is called with the same args straight after the commit, so the
                // fragment starts with the selected-tab setup.
                fragment.onSelected(args);
            }
            ActivityAgent.onTrace("com.ss.android.ugc.live.wallet.ui.ChargeDealActivity", "onCreate", false);
        }
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.wallet.ui.ChargeDealActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.wallet.ui.ChargeDealActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.wallet.ui.ChargeDealActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

}
