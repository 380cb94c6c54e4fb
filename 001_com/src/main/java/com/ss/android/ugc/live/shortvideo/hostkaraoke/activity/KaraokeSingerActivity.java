/*
 * Shows a grid of singer categories and opens a search page from the search field. onCreate reads
 * the entry source from the intent, initView binds the views and builds the adapter, and initData
 * then connects the view model: each category list it publishes goes into the adapter and into the
 * shared KaraokeSingerManager, and each network status drives the loading dialog. The fetch starts
 * only after both observers are registered. onDestroy clears the manager, so the manager holds
 * data only while this screen is alive.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.core.layoutmanager.SSGridLayoutManager;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.adapter.KaraokeSingerAdapter;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.manager.KaraokeSingerManager;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.utils.ProgressDialogHelper;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.vm.KaraokeSingerViewModel;

import javax.inject.Inject;

public class KaraokeSingerActivity extends InjectableActivity {
    private KaraokeSingerViewModel mViewModel;
    public KaraokeSingerAdapter mAdapter;
    private ImageView mBack;
    private TextView mTitle;
    private TextView mSearchView;
    private RecyclerView mSingerListView;
    /**
     * Entry source taken from the intent in onCreate and passed on to the adapter and the search
     * page; it stays null when the intent has no such extra.
     */
    private String source;

    /**
     * Assigned directly by KaraokeSingerActivity_MembersInjector.injectProgressDialogHelper, so it
     * must stay non-private; handleStatus uses it.
     */
    @Inject ProgressDialogHelper progressDialogHelper;

    @Override protected void onDestroy() {
        super.onDestroy();
        // Empties the singleton that the category observer in initData filled.
        KaraokeSingerManager.instance().clear();
    }

    /**
     * On API 21 and above the search field gets the transition name "searchEdit" and the same name
     * goes into the options, so the next page can animate from this view. On older versions the
     * options stay null.
     */
    private void goSingerSearchPage() {
        Bundle options = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mSearchView.setTransitionName("searchEdit");
            options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, mSearchView, "searchEdit").toBundle();
        }
        KaraokeSingerSearchActivity.start(this, source, options);
    }

    private void initData() {
        mViewModel = ViewModelProviders.of(this).get(KaraokeSingerViewModel.class);
        // Each new list replaces the adapter data and reinitialises the manager, so both stay in
        // step. mAdapter must already exist, which is why onCreate runs initView before initData.
        mViewModel.getSingerClassifyLiveData().observe(this, list -> {
            mAdapter.initData(list);
            KaraokeSingerManager.instance().init(list);
        });
        mViewModel.getNetworkStatusLiveData().observe(this, this::handleStatus);
        // Called after both observe calls so that status changes raised while fetching reach
        // handleStatus.
        mViewModel.fetchSingerList();
    }

    private void initList() {
        mAdapter = new KaraokeSingerAdapter();
        // Set before the adapter is attached, so source must already be read from the intent.
        mAdapter.setSource(source);
        mSingerListView.setAdapter(mAdapter);
        GridLayoutManager glm = new SSGridLayoutManager(this, 5);
        // Singer items take one of five columns; every other item spans the whole row.
        glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override public int getSpanSize(int position) {
                // With five columns, a non-singer item such as position 0 takes all 5 spans, and
                // up to five singer items then share one row.
                return (mAdapter.isSingerType(position) ? 1 : 5);
            }
        });
        mSingerListView.setLayoutManager(glm);
    }

    private void initView() {
        mBack = findViewById(R.id.gp1);
        mTitle = findViewById(R.id.gp5);
        mSearchView = findViewById(R.id.er7);
        mSingerListView = findViewById(R.id.gg0);

        mBack.setOnClickListener(v -> finish());

        mSearchView.setOnClickListener(v -> goSingerSearchPage());

        mTitle.setText(getString(R.string.coq));
        initList();
    }

    /**
     * 1001 shows the loading dialog; 1002 and 1004 hide it; 1003 shows a toast and then hides it.
     * Any other code, and a code that matches no case, changes nothing.
     */
    private void handleStatus(Integer status) {
        switch (status) {
            case 1001:
                progressDialogHelper.showLoadingDialog(this, getString(R.string.jr9));
                break;
            case 1002:
            case 1004:
                progressDialogHelper.hideLoadingDialog();
                break;
            case 1003:
                IESUIUtils.displayToast(this, R.string.jr8);
                progressDialogHelper.hideLoadingDialog();
            default:
                break;
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        // This call and the closing onTrace with false bracket the work done in onCreate.
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.hostkaraoke.activity.KaraokeSingerActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bvg);
        // The source is read before initView because initList passes it to the adapter.
        if (getIntent() != null) {
            source = getIntent().getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE");
        }
        initView();
        initData();
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.hostkaraoke.activity.KaraokeSingerActivity", "onCreate", false);
    }

    /**
     * Puts the source under the same extra key that onCreate reads.
     */
    public static void start(Context context, String source) {
        Intent intent = new Intent(context, KaraokeSingerActivity.class);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE", source);
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.hostkaraoke.activity.KaraokeSingerActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.hostkaraoke.activity.KaraokeSingerActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.hostkaraoke.activity.KaraokeSingerActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
