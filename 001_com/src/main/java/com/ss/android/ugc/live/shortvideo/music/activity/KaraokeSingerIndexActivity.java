/*
 * Lists the singers of one category, grouped by index key, with a tag index bar beside the list.
 * start passes a category type, and initArg looks that category up in KaraokeSingerManager.
 * initView wires up the list, the tag decoration and the index bar. initData flattens the
 * category's index groups into a single singer list and shares that one list with the adapter, the
 * decoration and the bar. When no category is found, only the empty view is shown. The search view
 * opens KaraokeSingerSearchActivity and the back view finishes the activity.
 */
package com.ss.android.ugc.live.shortvideo.music.activity;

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
import com.ss.android.ugc.live.shortvideo.music.KaraokeSingerManager;
import com.ss.android.ugc.live.shortvideo.music.adapter.KaraokeSingerIndexAdapter;
import com.ss.android.ugc.live.shortvideo.music.model.Singer;
import com.ss.android.ugc.live.shortvideo.music.model.SingerClassify;
import com.ss.android.ugc.live.shortvideo.music.model.SingerIndex;
import com.ss.android.ugc.live.shortvideo.music.widget.TagIndexBar;
import com.ss.android.ugc.live.shortvideo.music.widget.TagIndexDecoration;
import com.ss.android.ugc.live.shortvideo.ui.ShortVideoSSActivity;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class KaraokeSingerIndexActivity extends ShortVideoSSActivity {
    @Inject
    ProgressDialogHelper progressDialogHelper;
    private ImageView mBack;
    private TextView mTitle;
    private ImageView mSearch;
    private RecyclerView mRecyclerView;
    private KaraokeSingerIndexAdapter mAdapter;
    private SingerClassify mSingerClassify;
    private TagIndexDecoration mTagDecoration;
    private TagIndexBar mTagIndexBar;
    private TextView mTagIndexCursor;
    private LinearLayout mEmptyView;

    /**
     * Built in initData and shared by the adapter, the decoration and the index bar; it stays null
     * when there is no category.
     */
    private List<Singer> mSingerList;

    private void initArg() {
        Intent intent = getIntent();
        if (intent != null) {
            // The type defaults to 2 when the extra is absent. What the lookup returns depends on
            // the manager's contents, which KaraokeSingerActivity fills in initData and clears in
            // onDestroy.
            int type = intent.getIntExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_SINGER_CLASSIFY_TYPE",
                    2);
            mSingerClassify = KaraokeSingerManager.instance().getSingerClassify(type);
        }
    }

    private void initData() {
        // Without a category, the adapter, decoration and bar never receive data and the empty
        // view is shown.
        if (mSingerClassify == null) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mSingerList = new ArrayList<>();
            List<SingerIndex> indexList = mSingerClassify.getIndexList();
            // Each singer is stamped with its group's key before it is appended, so the flat list
            // keeps the group order and every item carries its key. For example, groups A=[a1,a2]
            // and B=[b1] become [a1(A), a2(A), b1(B)].
            for (SingerIndex index : indexList) {
                String key = index.getIndexKey();
                List<Singer> singerList = index.getSingerList();
                for (Singer singer : singerList) {
                    singer.setIndexKey(key);
                }
                mSingerList.addAll(singerList);
            }
            // The same list instance is passed to all three consumers.
            mAdapter.setData(mSingerList);
            mTagDecoration.setTagList(mSingerList);
            mTagIndexBar.setRecyclerDataList(mSingerList);
        }

    }

    private void initView() {
        mRecyclerView = findViewById(R.id.g6r);
        mTagIndexBar = findViewById(R.id.gla);
        mTagIndexCursor = findViewById(R.id.glb);
        mEmptyView = findViewById(R.id.es7);
        mBack = findViewById(R.id.gp1);
        mTitle = findViewById(R.id.gp5);

        mSearch = findViewById(R.id.gp4);
        mSearch.setVisibility(View.VISIBLE);
        mSearch.setOnClickListener(new KaraokeSingerIndexActivity$$Lambda$0(this));
        mBack.setOnClickListener(new KaraokeSingerIndexActivity$$Lambda$1(this));
        if (mSingerClassify != null) {
            mTitle.setText(mSingerClassify.getName());
        }

        // The category's string type, or "" when there is no category, goes to the adapter
        // alongside the fixed "karaoke_singer_type".
        mAdapter = new KaraokeSingerIndexAdapter("karaoke_singer_type", mSingerClassify == null ? "" : mSingerClassify.getStrType());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(layoutManager);

        // mSingerList is still null here, because initData runs after initView; the real list
        // arrives later through setTagList.
        mTagDecoration = new TagIndexDecoration(this, mSingerList);
        mRecyclerView.addItemDecoration(mTagDecoration);

        // tag index
        mTagIndexBar.setLayoutManager(layoutManager);
        mTagIndexBar.setCursorTextView(mTagIndexCursor);
        mTagIndexBar.setNeedRealIndex(true);
    }

    final void _lambda$initView$1$KaraokeSingerIndexActivity(View view) {
        finish();
    }

    final void _lambda$initView$0$KaraokeSingerIndexActivity(View view) {
        // Opens search with an empty string and no transition options, unlike the shared-element
        // start in KaraokeSingerActivity.
        KaraokeSingerSearchActivity.start(this, "", null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.music.activity.KaraokeSingerIndexActivity",
                "onCreate", true);
        super.onCreate(savedInstanceState);
        // Injection runs before the layout is inflated and before the views are initialised.
        EnvUtils.graph().inject(this);
        setContentView(R.layout.hep);
        // Order matters: initArg sets mSingerClassify, which initView reads for the title and the
        // adapter, and initView creates mAdapter, mTagDecoration and mTagIndexBar, which initData
        // fills.
        initArg();
        initView();
        initData();
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.music.activity.KaraokeSingerIndexActivity",
                "onCreate", false);
    }

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, KaraokeSingerIndexActivity.class);
        // The key must match the one initArg reads; if it is omitted, the type falls back to 2
        // there.
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_SINGER_CLASSIFY_TYPE", type);
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.music.activity.KaraokeSingerIndexActivity",
                "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.music.activity.KaraokeSingerIndexActivity",
                "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.music.activity.KaraokeSingerIndexActivity",
                "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
