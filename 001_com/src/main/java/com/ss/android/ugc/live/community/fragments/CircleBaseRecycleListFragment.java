/*
 * Base fragment that inflates a pull-to-refresh recycler list layout, binds its two views and
 * registers the RecyclerView for FPS tracing under the community scroll scene.
 */
package com.ss.android.ugc.live.community.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.qualitystat.FpsReporter;
import com.ss.android.ugc.core.qualitystat.FpsSceneDef;

public class CircleBaseRecycleListFragment extends CommunityBaseFragment {
    protected View rootView;
    @BindView(R.id.g6p)
    public RecyclerView mRecyclerView;
    @BindView(R.id.g7a)
    public SwipeRefreshLayout mRefreshLayout;


    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Swipe-to-refresh is enabled only at offset 0, where the app bar is fully expanded; any
        // other offset, such as -40, disables it.
        mRefreshLayout.setEnabled(i == 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are not resolved against
        // container.
        rootView = CircleFragmentInflater.createInflater(getActivity()).inflate(R.layout.hhf, null);
        ButterKnife.bind(this, this.rootView);
        // Must follow ButterKnife.bind, since mRecyclerView stays null until binding.
        FpsReporter.traceRecyclerView(FpsSceneDef.COMMUNITY_SCROLL.toString(), mRecyclerView);
        return this.rootView;
    }
}
