/*
 * Shows singer categories in a grid. onCreate injects dependencies, builds the views and the list,
 * and then initData observes the view model and starts the fetch. Each loaded category list goes
 * both to the adapter and to the KaraokeSingerManager singleton, which other screens read from and
 * which is cleared in onDestroy. Network status codes drive a loading dialog through handleStatus.
 * The back view finishes the activity; the search view opens KaraokeSingerSearchActivity, using a
 * shared-element transition on Lollipop and later.
 */
package com.ss.android.ugc.live.shortvideo.music.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.manager.SSGridLayoutManager;
import com.ss.android.ugc.live.shortvideo.music.KaraokeSingerManager;
import com.ss.android.ugc.live.shortvideo.music.adapter.KaraokeSingerAdapter;
import com.ss.android.ugc.live.shortvideo.music.viewmodel.KaraokeSingerViewModel;
import com.ss.android.ugc.live.shortvideo.ui.ShortVideoSSActivity;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;

import javax.inject.Inject;

public class KaraokeSingerActivity extends ShortVideoSSActivity {
    /**
     * Filled by the inject call in onCreate. handleStatus depends on it, so it must be set before
     * any status is observed.
     */
    @Inject
    ProgressDialogHelper progressDialogHelper;
    private ImageView mBack;
    private TextView mTitle;
    private TextView mSearchView;
    public KaraokeSingerAdapter mAdapter;
    private RecyclerView mSingerListView;
    private KaraokeSingerViewModel mViewModel;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the manager that initData filled; KaraokeSingerIndexActivity reads its category
        // from that manager.
        KaraokeSingerManager.instance().clear();
    }

    private void goSingerSearchPage() {
        // Stays null below Lollipop, so on older devices the search page starts with no transition
        // options.
        Bundle bundle = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The same name is given to the view and to makeSceneTransitionAnimation, which pairs
            // the view as the shared element.
            mSearchView.setTransitionName("searchEdit");
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, mSearchView, "searchEdit");
            bundle = options.toBundle();
        }
        KaraokeSingerSearchActivity.start(KaraokeSingerActivity.this, "", bundle);
    }

    private void initData() {
        // The view model is scoped to this activity, so the observers below are tied to its
        // lifecycle.
        mViewModel = ViewModelProviders.of(this).get(KaraokeSingerViewModel.class);
        // Each emitted category list is handed to the adapter and to the manager, so both hold the
        // same data. mAdapter must already exist, which initView guarantees by calling initList.
        mViewModel.getSingerClassifyLiveData().observe(this, singerClassifyList -> {
            mAdapter.initData(singerClassifyList);
            KaraokeSingerManager.instance().init(singerClassifyList);
        });
        mViewModel.getNetworkStatusLiveData().observe(this, this::handleStatus);
        // The fetch starts only after both observers are attached.
        mViewModel.fetchSingerList();
    }

    private void initList() {
        mAdapter = new KaraokeSingerAdapter();
        mSingerListView.setAdapter(mAdapter);
        // Five-column grid. Singer items take one span and every other item takes all five. For
        // example, a header followed by seven singers lays out as a full-width header row, a row
        // of five singers, and a row of two.
        GridLayoutManager gridLayoutManager = new SSGridLayoutManager(this, 5);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mAdapter.isSingerType(position) ? 1 : 5;
            }
        });
        mSingerListView.setLayoutManager(gridLayoutManager);
    }

    private void initView() {
        mBack = findViewById(R.id.gp1);
        mTitle = findViewById(R.id.gp5);
        mSearchView = findViewById(R.id.er7);
        mSingerListView = findViewById(R.id.gg0);
        // Lambda$0 ends in the handler that finishes the activity; Lambda$1 ends in the handler
        // that opens search.
        mBack.setOnClickListener(new KaraokeSingerActivity$$Lambda$0(this));
        mSearchView.setOnClickListener(new KaraokeSingerActivity$$Lambda$1(this));
        mTitle.setText(getString(R.string.itw));
        initList();
    }

    /**
     * Reached from the back view's listener.
     */
    final void _lambda$initView$0$KaraokeSingerActivity(View view) {
        finish();
    }

    /**
     * Reached from the search view's listener.
     */
    final void _lambda$initView$1$KaraokeSingerActivity(View view) {
        goSingerSearchPage();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, KaraokeSingerActivity.class);
        // No extras are added; the screen loads its data itself.
        context.startActivity(intent);
    }

    // 1001 shows the loading dialog; 1002, 1003 and 1004 hide it, 1003 with an error toast first
    private void handleStatus(Integer status) {
        // status must be non-null, because the switch unboxes the Integer.
        switch (status) {
            case 1001:
                progressDialogHelper.showLoadingDialog(KaraokeSingerActivity.this, getString(R.string.jr9));
                break;
            case 1003:
                IESUIUtils.displayToast(KaraokeSingerActivity.this, R.string.jr8);
                // fall-through
            case 1002:
            case 1004:
                progressDialogHelper.hideLoadingDialog();
                break;
            // Any other code leaves the dialog as it is.
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The true and false onTrace calls mark the start and the end of onCreate for
        // ActivityAgent.
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.music.activity.KaraokeSingerActivity", "onCreate",
                true);
        super.onCreate(savedInstanceState);
        // Injection runs before initData, so progressDialogHelper is set before any status reaches
        // handleStatus.
        EnvUtils.graph().inject(this);
        setContentView(R.layout.hen);
        // initView must come first: it creates mAdapter, which the data observer in initData
        // writes to.
        initView();
        initData();
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.music.activity.KaraokeSingerActivity", "onCreate",
                false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.music.activity.KaraokeSingerActivity", "onResume",
                true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.music.activity.KaraokeSingerActivity", "onResume",
                false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.music.activity.KaraokeSingerActivity",
                "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
