/*
 * Shows the current user's hashtag list in a vertical RecyclerView, with an empty layout shown
 * only when the view model says the data is empty. onCreateView inflates the layout, binds views,
 * gets the view model and then wires the list. The injected adapter, the user center and the
 * inherited viewModelFactory are all read there, so setInjector must have run before the view is
 * created.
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

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableFragment;
import com.ss.android.ugc.live.hashtag.collection.adapter.CollectionHashTagAdapter;
import com.ss.android.ugc.live.hashtag.collection.model.CollectionHashTagViewModel;

import dagger.MembersInjector;

import javax.inject.Inject;

public class CollectionHashTagFragment extends InjectableFragment {

    @BindView(R.layout.c0q)
    LinearLayout emptyLl;
    @BindView(2131496547)
    RecyclerView mRecyclerView;

    private View rootView;

    @Inject
    CollectionHashTagAdapter adapter;
    @Inject
    IUserCenter userCenter;
    CollectionHashTagViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.hmn, container, false);
        ButterKnife.bind(this, rootView);
        // viewModelFactory is inherited from InjectableFragment and set by the members injector;
        // scoping to this fragment makes repeated views share one view model.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CollectionHashTagViewModel.class);
        setupRecyclerView();
        bindViewModel();
        return rootView;
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    private void bindViewModel() {
        // Loading starts as soon as the view exists, keyed by the id of whoever is logged in at
        // that moment.
        viewModel.fetchHashTagList(userCenter.currentUserId());
        // The observer is tied to this fragment's lifecycle, so it only toggles the empty layout
        // while the fragment is active.
        viewModel.isDataEmpty().observe(this, isEmpty -> {
            emptyLl.setVisibility(isEmpty? View.VISIBLE : View.GONE);
        });
        // The adapter gets the same view model instance whose emptiness the fragment observes.
        adapter.setViewModel(viewModel);
        // Starts hidden, so the empty layout appears only once the observer reports true.
        emptyLl.setVisibility(View.GONE);
    }

    /**
     * Fills the injected fields; it must be called before onCreateView reads them.
     */
    public void setInjector(MembersInjector<CollectionHashTagFragment> injector) {
        injector.injectMembers(this);
    }

}
