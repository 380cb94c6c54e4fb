/*
 * Shows a list of karaoke music classifications. initView wires the views and adapter first;
 * initData then gets a view model, attaches observers to its two live data streams and only then
 * asks it to load. Classification lists go straight to the adapter, while integer status codes
 * drive a loading dialog, a failure toast and an empty-state view. The injected dialog helper and
 * stream service must already be set when initView runs, because the adapter is built with the
 * service.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.activity;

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
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.adapter.MusicClassifyListAdapter;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.utils.ProgressDialogHelper;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.vm.KaraokeClassifyViewModel;

import javax.inject.Inject;

public class KaraokeClassifyActivity extends InjectableActivity {
    private MusicClassifyListAdapter mAdapter;
    private ImageView mBack;
    private TextView mTitle;
    private RecyclerView mClassifyList;
    private LinearLayout mEmptyView;
    private KaraokeClassifyViewModel mViewModel;
    /**
     * Package-private so the members injector in this package can assign it directly; it stays
     * null until injection has run.
     */
    @Inject
    ProgressDialogHelper progressDialogHelper;
    @Inject
    ILiveStreamService liveStreamService;

    /**
     * Starts the screen with no extras; nothing is passed in, and all content comes from the view
     * model's load.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, KaraokeClassifyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Trace calls bracket the lifecycle method with the class name and method name, true on
        // entry and false on exit.
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.hostkaraoke.activity.KaraokeClassifyActivity",
                "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bvd);
        // initView must come before initData: the observers registered in initData use mAdapter
        // and mEmptyView, which initView assigns.
        initView();
        initData();
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.hostkaraoke.activity.KaraokeClassifyActivity",
                "onCreate", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.hostkaraoke.activity.KaraokeClassifyActivity",
                "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.hostkaraoke.activity.KaraokeClassifyActivity",
                "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.hostkaraoke.activity.KaraokeClassifyActivity",
                "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    private void initView() {
        mBack = (ImageView) findViewById(R.id.gp1);
        mTitle = (TextView) findViewById(R.id.gp5);
        mClassifyList = (RecyclerView) findViewById(R.id.g6r);
        mEmptyView = (LinearLayout) findViewById(R.id.es7);
        // The back button finishes the activity and then records the click.
        mBack.setOnClickListener(v -> {
            finish();
            ActionLogger.onViewClick(v, false);
        });
        mTitle.setText(getString(R.string.com));
        // The adapter needs the injected service, so an uninjected activity would hand it null
        // here.
        mAdapter = new MusicClassifyListAdapter(liveStreamService);
        mClassifyList.setAdapter(mAdapter);
        mClassifyList.addItemDecoration(new DividerItemDecoration(this, 1, R.drawable.a20, true, false));
        mClassifyList.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initData() {
        // ViewModelProviders.of(this) scopes the view model to this activity, so a recreated
        // activity gets the same instance and its loaded data.
        mViewModel = ViewModelProviders.of(this).get(KaraokeClassifyViewModel.class);
        // Observing with this activity as lifecycle owner delivers updates only while it is
        // started and drops the observer on destroy.
        mViewModel.getClassifyLiveData().observe(this, classifies -> mAdapter.setData(classifies));
        mViewModel.getNetworkStatusLiveData().observe(this, this::handleStatus);
        // The load is requested only after both observers exist, so the first status and list
        // updates reach the UI.
        mViewModel.loadClassifyList();
    }

    /**
     * Status is a boxed Integer, and switching on it unboxes it, so a null status throws
     * NullPointerException; unknown codes fall to default and leave the dialog and empty view as
     * they were.
     */
    private void handleStatus(Integer status) {
        switch (status) {
            case 1001: // loading
                progressDialogHelper.showLoadingDialog(this, getString(R.string.jr9));
                break;
            case 1002: // loaded with data
                mEmptyView.setVisibility(View.GONE);
                progressDialogHelper.hideLoadingDialog();
                break;
            case 1003: // failed
                // On failure the empty view keeps whatever visibility it last had; only the toast
                // and dialog change.
                IESUIUtils.displayToast(this, R.string.jr8);
                progressDialogHelper.hideLoadingDialog();
                break;
            case 1004: // loaded but empty
                mEmptyView.setVisibility(View.VISIBLE);
                progressDialogHelper.hideLoadingDialog();
                break;
            default:
                break;
        }
    }

}
