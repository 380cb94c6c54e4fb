/*
 * Screen listing karaoke music categories. onCreate injects dependencies, binds the views, and
 * creates the adapter in initView. initData then obtains the ViewModel, routes its category list
 * into the adapter and its status codes into handleStatus, and starts the load. The order matters:
 * the adapter needs the injected service, and the observers need the adapter to exist. The back
 * button finishes the screen and logs the click.
 */
package com.ss.android.ugc.live.shortvideo.music.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.ies.uikit.recyclerview.DividerItemDecoration;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService;
import com.ss.android.ugc.live.shortvideo.music.adapter.MusicClassifyListAdapter;
import com.ss.android.ugc.live.shortvideo.music.viewmodel.KaraokeClassifyViewModel;
import com.ss.android.ugc.live.shortvideo.ui.ShortVideoSSActivity;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;

import javax.inject.Inject;

public class KaraokeClassifyActivity extends ShortVideoSSActivity {

    private ImageView mBack;
    private TextView mTitle;
    private RecyclerView mClassifyList;
    private MusicClassifyListAdapter mAdapter;
    private LinearLayout mEmptyView;

    @Inject
    ILiveStreamService liveStreamService;

    @Inject
    ProgressDialogHelper progressDialogHelper;

    /**
     * Launches this screen with a plain Intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, KaraokeClassifyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The onTrace calls with true and then false bracket the body of onCreate.
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.music.activity.KaraokeClassifyActivity", "onCreate",
                true);
        super.onCreate(savedInstanceState);
        // Must run before initView, which passes liveStreamService into the adapter; before
        // injection that field is still null.
        EnvUtils.graph().inject(this);
        setContentView(R.layout.hek);

        // initView must come first, because initData's method reference mAdapter::setData captures
        // mAdapter when it is evaluated and would throw NullPointerException on a null adapter.
        initView();
        initData();
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.music.activity.KaraokeClassifyActivity", "onCreate",
                false);
    }

    private KaraokeClassifyViewModel mViewModel;

    private void initData() {
        // ViewModelProviders returns the same ViewModel across configuration changes. On
        // recreation, new observers attach to it and loadClassifyList below runs again.
        mViewModel = ViewModelProviders.of(this).get(KaraokeClassifyViewModel.class);

        // Observers are tied to this activity's lifecycle, so updates are delivered only while it
        // is at least started and stop when it is destroyed.
        mViewModel.getClassifyLiveData().observe(this, mAdapter::setData);
        mViewModel.getNetworkStatusLiveData().observe(this, this::handleStatus);

        mViewModel.loadClassifyList();
    }

    // 1001 loading, 1002 loaded, 1003 network error, 1004 empty
    private void handleStatus(Integer integer) {
        // The Integer is unboxed for the switch, so a null status would throw
        // NullPointerException.
        switch (integer) {
            case 1002:
                mEmptyView.setVisibility(View.GONE);
                progressDialogHelper.hideLoadingDialog();
                break;
            case 1001:
                // Loading shows the dialog, and each of the other three known codes hides it. Any
                // other code falls to default and leaves both the dialog and the empty view as
                // they were.
                progressDialogHelper
                        .showLoadingDialog(this, getString(R.string.jr9));
                break;
            case 1004:
                mEmptyView.setVisibility(View.VISIBLE);
                progressDialogHelper.hideLoadingDialog();
                break;
            // A network error shows a toast but does not change mEmptyView, which keeps whatever
            // visibility it had before.
            case 1003:
                IESUIUtils.displayToast(this, R.string.jr8);
                progressDialogHelper.hideLoadingDialog();
                break;
            default:
                break;
        }

    }

    private void initView() {
        mBack = (ImageView) findViewById(R.id.gp1);
        mTitle = (TextView) findViewById(R.id.gp5);
        mClassifyList = (RecyclerView) findViewById(R.id.g6r);
        mEmptyView = (LinearLayout) findViewById(R.id.es7);

        // finish() is called before the click is logged, and the view is still valid for logging
        // at that point.
        mBack.setOnClickListener(v -> {
            finish();
            ActionLogger.onViewClick(v, false);
        });

        mTitle.setText(getString(R.string.itt));
        // The adapter gets the injected service, so it must be built after
        // EnvUtils.graph().inject(this).
        mAdapter = new MusicClassifyListAdapter(liveStreamService);
        mClassifyList.setAdapter(mAdapter);

        mClassifyList.addItemDecoration(
                new DividerItemDecoration(this, 1, R.drawable.c_y, true,
                        false));
        mClassifyList.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.music.activity.KaraokeClassifyActivity", "onResume",
                true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.music.activity.KaraokeClassifyActivity", "onResume",
                false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Only the opening trace marker is recorded here, before super runs.
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.music.activity.KaraokeClassifyActivity",
                "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

}
