/*
 * An activity that lists users through an injected paging adapter backed by a BlockViewModel, with
 * a back button that closes it. onCreate sets the layout, binds views, sets the title and then
 * calls initList, in that order, because initList uses the bound RecyclerView. initList gets the
 * activity-scoped view model and hands it to the adapter. It starts the list load, then watches
 * the network status so it can turn the adapter footer on or off. The injected fields must already
 * be set before onCreate runs.
 */
package com.ss.android.ugc.live.block;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.paging.adapter.PagingAdapter2;
import com.ss.android.ugc.live.block.viewmodel.BlockViewModel;

import javax.inject.Inject;

public class BlockListActivity extends InjectableActivity {


  @Inject
  ViewModelProvider.Factory viewModelFactory;

  @Inject
  PagingAdapter2<User> blockAdapter;

  @BindView(2131497368)
  TextView mTitle;

  @BindView(R.layout.hnd)
  RecyclerView blockListView;

  private BlockViewModel viewModel;

  @OnClick(2131493147)
  public void back() {
    finish();
  }

  private void initList() {
    // ViewModelProviders scopes the view model to this activity, so a recreated activity after a
    // configuration change gets the same instance and its loaded list.
    viewModel = ViewModelProviders.of(this, viewModelFactory).get(BlockViewModel.class);
    blockAdapter.setViewModel(viewModel);
    // The view model is also passed as the adapter payload; BlockViewHolder looks for a
    // BlockViewModel as its first constructor extra.
    blockAdapter.setPayload(viewModel);

    final LinearLayoutManager linearManager = new LinearLayoutManager(this);
    blockListView.setLayoutManager(linearManager);
    blockListView.setAdapter(blockAdapter);
    // The load starts only after the layout manager and adapter are attached to the RecyclerView.
    viewModel.getBlockList();

    // Once the list has loaded, show the footer only when anonymous users are blocked.
    viewModel.networkStat().observe(this, networkStat -> {
      // A null or failed status leaves the footer setting unchanged.
      if (networkStat == null || !networkStat.isSuccess()) {
        return;
      }
      final Extra extra = viewModel.getBlockListExtra().getValue();
      // A missing extra counts as no anonymous users, so the footer is hidden.
      blockAdapter.setSupportFooter(extra != null && extra.hasAnonymousUser);
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Each lifecycle method is wrapped in onTrace calls, with true before the work and false after
    // it.
    ActivityAgent.onTrace("com.ss.android.ugc.live.block.BlockListActivity", "onCreate", true);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.hfx);
    ButterKnife.bind(this);
    mTitle.setText(R.string.iw0);
    initList();
    ActivityAgent.onTrace("com.ss.android.ugc.live.block.BlockListActivity", "onCreate", false);
  }

  @Override
  public void onResume() {
    ActivityAgent.onTrace("com.ss.android.ugc.live.block.BlockListActivity", "onResume", true);
    super.onResume();
    ActivityAgent.onTrace("com.ss.android.ugc.live.block.BlockListActivity", "onResume", false);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    ActivityAgent.onTrace("com.ss.android.ugc.live.block.BlockListActivity", "onWindowFocusChanged", true);
    super.onWindowFocusChanged(hasFocus);
  }
}
