/*
 * Shows one singer category as an alphabetically indexed list with a side index bar, a search
 * button and a back button. onCreate must call the steps in order: initArg reads the category type
 * and entry source from the launching intent, initView binds the views and builds the adapter, the
 * tag decoration and the side bar, and initData flattens the category's index groups into one
 * singer list and hands that same list to the adapter, the decoration and the bar. When no
 * category is found, only the empty view is shown.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.activity;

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
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.adapter.KaraokeSingerIndexAdapter;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.manager.KaraokeSingerManager;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.model.Singer;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.model.SingerClassify;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.model.SingerIndex;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.utils.ProgressDialogHelper;
import com.ss.android.ugc.live.widget.IndexSideBar;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class KaraokeSingerIndexActivity extends InjectableActivity
{
    private RecyclerView mRecyclerView;
    private IndexSideBar<Singer> mTagIndexBar;
    private TextView mTagIndexCursor;
    private LinearLayout mEmptyView;
    private ImageView mBack;
    private TextView mTitle;
    private ImageView mSearch;

    @Inject ProgressDialogHelper progressDialogHelper;

    private SingerClassify mSingerClassify;
    private List<Singer> mSingerList;
    private KaraokeSingerIndexAdapter mAdapter;
    private String source;

    /**
     * Draws the index-key header tags over the list; it is created in initView before mSingerList
     * exists and gets the list later through setTagList in initData.
     */
    private IndexSideBar.TagDecoration<Singer> mTagDecoration;

    /**
     * When the type extra is missing, the type defaults to 2; when there is no intent at all,
     * mSingerClassify stays null and initData falls back to the empty view.
     */
    private void initArg() {
        Intent intent = getIntent();
        if (intent != null) {
            int singClassifyType = intent.getIntExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_SINGER_CLASSIFY_TYPE", 2);
            mSingerClassify = KaraokeSingerManager.instance().getSingerClassify(singClassifyType);
            source = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE");
        }
    }

    /**
     * Needs initView to have run first, since it uses mEmptyView, mAdapter, mTagDecoration and
     * mTagIndexBar; all three consumers receive the same list instance.
     */
    private void initData() {
        if (mSingerClassify == null) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mSingerList = new ArrayList<>();
            // flatten the indexed groups, tagging every singer with its group's index key
            for (SingerIndex index : mSingerClassify.getIndexList()) {
                String indexKey = index.getIndexKey();
                List<Singer> singerList = index.getSingerList();
                for (Singer singer : singerList) {
                    singer.setIndexKey(indexKey);
                }
                mSingerList.addAll(singerList);
            }
            mAdapter.setData(mSingerList);
            mTagDecoration.setTagList(mSingerList);
            mTagIndexBar.setRecyclerDataList(mSingerList);
        }
    }

    private void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.g6r);
        mTagIndexBar = (IndexSideBar) findViewById(R.id.gla);
        mTagIndexCursor = (TextView) findViewById(R.id.glb);
        mEmptyView = (LinearLayout) findViewById(R.id.es7);
        mBack = (ImageView) findViewById(R.id.gp1);
        mTitle = (TextView) findViewById(R.id.gp5);
        mSearch = (ImageView) findViewById(R.id.gp4);
        mSearch.setVisibility(View.VISIBLE);
        // Opens singer search with this screen's entry source and a null third argument.
        mSearch.setOnClickListener(view -> {
            KaraokeSingerSearchActivity.start(this, source, null);
            // report the click for operation tracking
            ActionLogger.onViewClick(view, false);
        });

        mBack.setOnClickListener(view -> {
            finish();
            ActionLogger.onViewClick(view, false);
        });

        if (mSingerClassify != null) {
            mTitle.setText(mSingerClassify.getName());
        }

        // A null category gives the adapter an empty type string instead of failing.
        mAdapter = new KaraokeSingerIndexAdapter("karaoke_singer_type", mSingerClassify == null ? "" : mSingerClassify
                .getStrType(), source);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(layoutManager);
        // mSingerList is still null at this point; initData supplies the real list afterwards.
        mTagDecoration = new IndexSideBar.TagDecoration<>(this, mSingerList);
        mRecyclerView.addItemDecoration(mTagDecoration);
        // The side bar shares the RecyclerView's layout manager so that tapping a letter can
        // scroll the same list.
        mTagIndexBar.setLayoutManager(layoutManager);
        mTagIndexBar.setCursorTextView(mTagIndexCursor);
        mTagIndexBar.setNeedRealIndex(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.hostkaraoke.activity.KaraokeSingerIndexActivity",
                "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bvi);
        // The order matters: initView reads mSingerClassify and source set by initArg, and
        // initData needs the views and adapter from initView.
        initArg();
        initView();
        initData();
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.hostkaraoke.activity.KaraokeSingerIndexActivity",
                "onCreate", false);
    }

    /**
     * Packs the category type and entry source under the same extra keys that initArg reads back.
     */
    public static void start(Context context, int classifyType, String source) {
        Intent intent = new Intent(context, KaraokeSingerIndexActivity.class);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_SINGER_CLASSIFY_TYPE", classifyType);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE", source);
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.hostkaraoke.activity.KaraokeSingerIndexActivity",
                "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.hostkaraoke.activity.KaraokeSingerIndexActivity",
                "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.hostkaraoke.activity.KaraokeSingerIndexActivity",
                "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
