/*
 * Shows a paged list of withdraw records with pull-to-refresh, a full-screen loading, empty and
 * error status view, and a load-more footer. onCreate binds the views, sets up the status view and
 * adapter, creates a WithdrawRecordPresenter over WithdrawRecordsImpl, attaches itself as the
 * presenter's view and starts the first refresh. The presenter reports back through the
 * WithdrawRecordView methods. Each of these checks the adapter's item count to choose between the
 * full-screen status view, used when no records are shown, and the list's own refresh spinner and
 * footer, used once records exist.
 */
package com.ss.android.ugc.live.wallet.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.api.exceptions.server.ApiServerException;
import com.bytedance.ies.uikit.recyclerview.DividerItemDecoration;
import com.bytedance.ies.uikit.recyclerview.LoadMoreRecyclerViewAdapter;
import com.bytedance.ies.uikit.recyclerview.LoadingStatusView;
import com.bytedance.ies.uikit.refresh.I18nSwipeRefreshLayout;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.ui.BaseActivity;
import com.ss.android.ugc.live.wallet.network.WithdrawRecordsImpl;
import com.ss.android.ugc.live.wallet.model.WithdrawRecordList;
import com.ss.android.ugc.live.wallet.mvp.presenter.WithdrawRecordPresenter;
import com.ss.android.ugc.live.wallet.mvp.view.WithdrawRecordView;
import com.ss.android.ugc.live.wallet.ui.layputmanager.SSLinearLayoutManager;

public class WithdrawRecordActivity extends BaseActivity
    implements LoadMoreRecyclerViewAdapter.ILoadMore, WithdrawRecordView {

  @BindView(R.layout.bou) RecyclerView mRecyclerView;
  @BindView(R.layout.bqq) I18nSwipeRefreshLayout mSwipeRefreshLayout;
  @BindView(R.layout.hk1) LoadingStatusView mStatusView;
  @BindView(R.layout.hkq) TextView mTitle;
  /**
   * Holds the records on screen; its basic item count is what every callback below uses to choose
   * between full-screen status and feedback inside the list.
   */
  private WithdrawRecordAdapter adapter;
  /**
   * Created and attached in onCreate, and detached in onDestroy.
   */
  public WithdrawRecordPresenter mPresenter;

  @OnClick({2131492930})
  public void onTitleBarBackClick() {
    onBackPressed();
  }

  protected void onDestroy() {
    super.onDestroy();
    // Pairs with attachView in onCreate.
    mPresenter.detachView();
  }

  public void hideLoading() {
    // With no records, the status view is the only loading indicator, so it is reset; otherwise
    // the footer's load-more state is reset.
    if (adapter.getBasicItemCount() == 0) {
      mStatusView.reset();
    } else {
      adapter.resetLoadMoreState();
    }
  }

  public void hideRefreshing() {
    if (adapter.getBasicItemCount() == 0) {
      mStatusView.reset();
    } else {
      mSwipeRefreshLayout.setRefreshing(false);
    }
  }

  public void showLoading() {
    // On the first load the full-screen spinner is shown and the list container is hidden; later
    // pages show a spinner in the footer instead.
    if (adapter.getBasicItemCount() == 0) {
      mStatusView.showLoading();
      mSwipeRefreshLayout.setVisibility(View.GONE);
    } else {
      adapter.showLoadMoreLoading();
    }
  }

  public void showRefreshing() {
    if (adapter.getBasicItemCount() == 0) {
      mStatusView.showLoading();
      mSwipeRefreshLayout.setVisibility(View.GONE);
    } else {
      // With records already shown, the status view is cleared and the swipe layout's own spinner
      // is used, so the list stays visible.
      mStatusView.reset();
      mSwipeRefreshLayout.setRefreshing(true);
      mSwipeRefreshLayout.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Called by the adapter for the footer; the isLoadMore flag is not passed on, and
   * mPresenter.load() runs in either case.
   */
  public void loadMore(boolean isLoadMore) {
    mPresenter.load();
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.hdg);
    ButterKnife.bind(this);
    mTitle.setText(R.string.kuo);
    mSwipeRefreshLayout.setOnRefreshListener(new I18nSwipeRefreshLayout.OnRefreshListener() {
      public void onRefresh() {
        mPresenter.refresh();
        mSwipeRefreshLayout.setRefreshing(true);
      }
    });
    LayoutInflater inflater = LayoutInflater.from(this);
    // Error view for the status view; tapping it retries by calling refresh on the presenter.
    View view = inflater.inflate(R.layout.hsw, null);
    view.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        mPresenter.refresh();
      }
    });
    // The builder supplies the empty text, the tappable error view above and a progress bar sized
    // from a dimension resource.
    LoadingStatusView.Builder builder =
        LoadingStatusView.Builder.createDefaultBuilder(this).setEmptyText(R.string.lzr).setErrorView(view)
            .setUseProgressBar(getResources().getDimensionPixelSize(R.dimen.bea));
    mStatusView.setBuilder(builder);
    this.adapter = new WithdrawRecordAdapter(this);
    adapter.setLoadMoreListener(this);
    this.mRecyclerView.setLayoutManager(new SSLinearLayoutManager(this));
    mRecyclerView
        .addItemDecoration(new DividerItemDecoration(this, 1, R.drawable.d0y));
    mRecyclerView.setAdapter(adapter);
    // Attaching comes before the first refresh so that the results have a view to report to.
    this.mPresenter = new WithdrawRecordPresenter(new WithdrawRecordsImpl());
    mPresenter.attachView(this);
    mPresenter.refresh();
  }

  public void onGetWithdrawRecordsError(boolean isLoadMore, Exception e) {
    String errorMsg;
    // Server errors carry their own prompt text; any other exception falls back to a generic
    // string resource.
    if ((e instanceof ApiServerException)) {
      errorMsg = ((ApiServerException) e).getPrompt();
    } else {
      errorMsg = getString(R.string.jr8);
    }
    // With an empty list, the full-screen error view replaces the list. With records shown, the
    // footer shows an error only when isLoadMore is false, so a failed load-more leaves the footer
    // unchanged. The toast appears in every case.
    if (this.adapter.getBasicItemCount() == 0) {
      mStatusView.showError();
      mSwipeRefreshLayout.setVisibility(View.GONE);
    } else if (!isLoadMore) {
      this.adapter.showLoadMoreError();
    }
    IESUIUtils.displayToast(this, errorMsg);
  }

  public void onGetWithdrawRecordsSuccess(boolean cleanList, WithdrawRecordList withdrawRecords) {
    boolean isDataEmpty;
    if ((withdrawRecords == null) ||
        (withdrawRecords.getWithdrawRecords() == null) ||
        (withdrawRecords.getWithdrawRecords().isEmpty())) {
      isDataEmpty = true;
    } else {
      isDataEmpty = false;
    }
    // The empty state needs all three conditions: nothing came back, the request asked to replace
    // the list, and the list is already empty. For example, a refresh that returns no records on a
    // non-empty list keeps the old rows.
    if ((isDataEmpty) && (cleanList) && (this.adapter.getBasicItemCount() == 0)) {
      mStatusView.showEmpty();
      mSwipeRefreshLayout.setVisibility(View.GONE);
    } else {
      // An empty page never clears the list, even when cleanList is true. The footer follows
      // hasMore, so a last page hides the load-more footer.
      if (!isDataEmpty) {
        if (cleanList) {
          this.adapter.clear();
        }
        this.adapter.setShowFooter(withdrawRecords.hasMore());
        this.adapter.addAll(withdrawRecords.getWithdrawRecords());
        this.adapter.notifyDataSetChanged();
      }
      // Runs for every outcome except the empty state, and makes the list visible again after a
      // full-screen loading or error state.
      mSwipeRefreshLayout.setVisibility(View.VISIBLE);
    }
  }

  public void onResume() {
    super.onResume();
  }

  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
  }
}
