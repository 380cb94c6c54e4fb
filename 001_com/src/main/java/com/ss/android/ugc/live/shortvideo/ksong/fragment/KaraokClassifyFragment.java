/*
 * Shows karaoke music categories in a three-column grid, with an empty view for when none come
 * back. onCreate injects the three @Inject fields before the fragment is created. onCreateView
 * finds and styles the views in initView. initData then builds the adapter, decoration and grid
 * manager, and finally creates the presenter and requests the category list. The presenter drives
 * the loading dialog through startLoading and endLoading and reports through getClassifySuccess or
 * getClassifyFailed. Each of these checks isViewValid first.
 */
package com.ss.android.ugc.live.shortvideo.ksong.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.uikit.base.AbsFragment;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService;
import com.ss.android.ugc.live.shortvideo.ksong.KSongClassifyItemDecoration;
import com.ss.android.ugc.live.shortvideo.ksong.list.KSongMusicCommonListAdapter;
import com.ss.android.ugc.live.shortvideo.ksong.net.KaraokClassifyCaseNet;
import com.ss.android.ugc.live.shortvideo.ksong.presenter.KaraokClassifyPresenter;
import com.ss.android.ugc.live.shortvideo.ksong.view.KSongClassifyView;
import com.ss.android.ugc.live.shortvideo.manager.SSGridLayoutManager;
import com.ss.android.ugc.live.shortvideo.music.model.MusicClassify;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;

import java.util.List;

import javax.inject.Inject;

public class KaraokClassifyFragment extends AbsFragment implements KSongClassifyView {

    @Inject
    ILiveStreamService liveStreamService;
    @Inject
    ProgressDialogHelper progressDialogHelper;
    @Inject
    IFrescoHelper frescoHelper;

    private RecyclerView mListView;
    private LinearLayout mEmptyView;
    private KSongMusicCommonListAdapter<MusicClassify> mAdapter;

    private KaraokClassifyPresenter mPresenter;

    public static KaraokClassifyFragment newInstance() {
        Bundle args = new Bundle();
        KaraokClassifyFragment fragment = new KaraokClassifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void endLoading() {
        if (isViewValid()) {
            // Uses the injected helper, so this relies on the injection done in onCreate.
            progressDialogHelper.hideLoadingDialog();
        }
    }

    private void loadFirstData() {
        // Each call creates a fresh presenter on a new network case object and attaches this
        // fragment as its view.
        mPresenter = new KaraokClassifyPresenter(new KaraokClassifyCaseNet());
        mPresenter.attachView(this);
        mPresenter.getClassifyList();
    }

    @Override
    public void startLoading() {
        if (isViewValid()) {
            progressDialogHelper.showLoadingDialog(getActivity(), getString(R.string.jr9));
        }
    }

    private void initData() {
        // The adapter needs the injected fresco helper and live stream service. They are already
        // set here because onCreate runs before onCreateView.
        mAdapter = new KSongMusicCommonListAdapter<>(getContext(), frescoHelper, liveStreamService, 5);
        // Spacing between grid rows is 8 dp converted to pixels for the current density, and the
        // last row gets no line.
        KSongClassifyItemDecoration decoration = new KSongClassifyItemDecoration.Builder(getContext())
                .setVerticalSpan(UIUtils.dip2Px(getContext(), 8.0f))
                .setShowLastLine(false).build();

        mListView.addItemDecoration(decoration);
        mListView.setLayoutManager(new SSGridLayoutManager(getContext(), 3));
        mListView.setAdapter(mAdapter);

        // The request is sent only after the adapter is installed, so a fast success callback has
        // an adapter to fill.
        loadFirstData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the fields are set before any later lifecycle
        // code uses them.
        EnvUtils.graph().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void getClassifyFailed(Exception e) {
        if (!isViewValid()) {
            return;
        }
        // Hides the loading dialog here as well as in endLoading, so a failure never leaves it on
        // screen.
        progressDialogHelper.hideLoadingDialog();
        IESUIUtils.displayToast(getContext(), R.string.jr8);
    }

    @Override
    public void getClassifySuccess(List<MusicClassify> classifyList) {
        if (!isViewValid()) {
            return;
        }
        // A null or empty result only shows the empty view and leaves whatever the adapter already
        // holds.
        if (Lists.isEmpty(classifyList)) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mAdapter.resetData(classifyList);
            // Posted so the scroll to the top runs after the list has laid out the new data.
            mListView.post(() -> mListView.smoothScrollToPosition(0));
        }
    }

    private void initView(View view) {
        mListView = (RecyclerView) view.findViewById(R.id.fi0);
        mEmptyView = (LinearLayout) view.findViewById(R.id.es7);

        mEmptyView.setVisibility(View.GONE);
        // Assumes the list sits in a FrameLayout. The list gets 16 dp margins on the top, left and
        // right but none at the bottom; at density 1.5 each margin is 24 px, with the float result
        // truncated to an int.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.topMargin = (int) UIUtils.dip2Px(getActivity(), 16);
        params.leftMargin = (int) UIUtils.dip2Px(getActivity(), 16);
        params.rightMargin = (int) UIUtils.dip2Px(getActivity(), 16);
        mListView.setLayoutParams(params);
        mListView.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.hnc, null);
        initView(contentView);
        initData();
        return contentView;
    }
}
