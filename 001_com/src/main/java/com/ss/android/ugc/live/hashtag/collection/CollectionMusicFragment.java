/*
 * Shows the current user's music list the same way the hashtag fragment shows hashtags, but it can
 * take its root view from an async inflater. The hosting activity can read getLayoutId and
 * needAsyncInflate and then supply a LifecycleAsyncInflater through setAsyncLayoutInflater before
 * onCreateView. If one was supplied, the view comes from it; otherwise it is inflated normally.
 * After that, it binds the views, gets the view model through the injected factory, attaches the
 * injected adapter, starts the fetch and observes emptiness.
 */
package com.ss.android.ugc.live.hashtag.collection;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableFragment;
import com.ss.android.ugc.core.ui.SingleFragmentActivity;
import com.ss.android.ugc.live.hashtag.collection.adapter.CollectionMusicAdapter;
import com.ss.android.ugc.live.hashtag.collection.model.CollectionMusicViewModel;

import dagger.MembersInjector;

import javax.inject.Inject;

public class CollectionMusicFragment extends InjectableFragment implements SingleFragmentActivity.SupportAsyncInflate {

    @BindView(R.layout.c0q)
    LinearLayout emptyLl;
    @BindView(2131496547)
    RecyclerView mRecyclerView;
    private View rootView;
    /**
     * Stays null unless setAsyncLayoutInflater was called, which selects the normal inflate path.
     */
    private LifecycleAsyncInflater asyncInflater;

    @Inject
    CollectionMusicAdapter adapter;
    @Inject
    IUserCenter userCenter;
    CollectionMusicViewModel viewModel;

    /**
     * Both inflate paths use this layout id, so the async inflater and the fallback build the same
     * view.
     */
    @Override
    public int getLayoutId() {
        return R.layout.hmo;
    }

    /**
     * Always asks the host for async inflation; the fallback in onCreateView still covers hosts
     * that never provide an inflater.
     */
    @Override
    public boolean needAsyncInflate() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // getOrCreateView either returns a view the inflater already holds for this id or creates
        // one for the container.
        if (asyncInflater != null) {
            rootView = asyncInflater.getOrCreateView(getLayoutId(), container);
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        ButterKnife.bind(this, rootView);
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CollectionMusicViewModel.class);
        setupRecyclerView();
        bindViewModel();
        return rootView;
    }

    /**
     * Must be called before onCreateView to have any effect, since the inflater is only read
     * there.
     */
    @Override
    public void setAsyncLayoutInflater(LifecycleAsyncInflater inflater) {
        this.asyncInflater = inflater;
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    private void bindViewModel() {
        // The fetch uses the user id current at view creation.
        viewModel.fetchMusicList(userCenter.currentUserId());
        viewModel.isDataEmpty().observe(this, isEmpty -> {
            emptyLl.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        });
        adapter.setViewModel(viewModel);
        // The empty layout starts hidden; only the observer on isDataEmpty can make it visible.
        emptyLl.setVisibility(View.GONE);
    }

    /**
     * Fills the injected fields; it must be called before onCreateView reads them.
     */
    public void setInjector(MembersInjector<CollectionMusicFragment> injector) {
        injector.injectMembers(this);
    }

}
