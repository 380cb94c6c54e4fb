/*
 * Base list screen: it inflates its layout, binds mSessionList with ButterKnife and adds a
 * vertical divider. It then calls the subclass hooks initViews and initData, in that order, once
 * the view exists.
 */
package com.ss.android.chat.session.base;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.ies.uikit.recyclerview.DividerItemDecoration;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.injection.InjectableFragment;

public abstract class BaseSessionFragment extends InjectableFragment {


    @BindView(R.layout.hj8)
    public RecyclerView mSessionList;

    private void addDividerDecoration(){
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.d0y,false,false);
        mSessionList.addItemDecoration(itemDecoration);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hgb, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because mSessionList is null until it runs and the divider step
        // would fail.
        ButterKnife.bind(this,view);
        addDividerDecoration();
        // Subclasses can rely on bound views and the divider being in place when initViews runs,
        // and on initViews having run before initData.
        initViews();
        initData();
    }

    protected abstract void initViews();

    protected abstract void initData();

}
