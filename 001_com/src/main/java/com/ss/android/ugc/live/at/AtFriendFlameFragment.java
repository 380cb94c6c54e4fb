/*
 * Shows a list of users for the at-friend picker, filled by a flame view model. onCreateView binds
 * the layout first. initList then creates the view model and connects it and the injected adapter
 * to the RecyclerView. Last, getList asks the view model to load data for the signed-in user. The
 * order matters because getList uses the view model that initList assigns.
 */
package com.ss.android.ugc.live.at;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableFragment;
import com.ss.android.ugc.live.at.adapter.AtFriendAdapter;
import com.ss.android.ugc.live.at.vm.AtFriendFlameViewModel;

import javax.inject.Inject;

public class AtFriendFlameFragment extends InjectableFragment {

    /**
     * Chooses the loader by build flag. With AppConfig2.IS_VIGO set, it calls startFlash with the
     * plain user id; otherwise it calls startFlame with the encrypted id.
     */
    public void getList() {
        if (AppConfig2.IS_VIGO) {
            viewModel.startFlash(userCenter.currentUserId());
        } else {
            viewModel.startFlame(userCenter.currentEncryptedId());
        }
    }

    private void initList() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(AtFriendFlameViewModel.class);
        atUserList.setLayoutManager(new LinearLayoutManager(getContext()));
        atUserList.setAdapter(atUserAdapter);
        atUserAdapter.setViewModel(viewModel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View boomInflate = inflater.inflate(R.layout.byr, container, false);
        // Binding must come before initList, because initList uses atUserList.
        ButterKnife.bind(this, boomInflate);
        initList();
        getList();
        return boomInflate;
    }

    @BindView(R.layout.bnk)
    RecyclerView atUserList;

    AtFriendFlameViewModel viewModel;

    @Inject
    AtFriendAdapter atUserAdapter;
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    IUserCenter userCenter;

}
