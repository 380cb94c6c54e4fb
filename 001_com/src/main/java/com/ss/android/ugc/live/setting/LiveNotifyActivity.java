/*
 * Lets the current user turn live-stream push on or off and, while it is on, lists users loaded
 * through FollowPresenterImpl. The presenter calls back through the ListDataView methods, which
 * refill the users list handed to LiveNotifyAdapter and move mStatusView between loading, empty,
 * error and reset. CheckedViewEvent and PushSwitchEvent are received on EventBus only while the
 * screen is resumed. Both send the new setting through PushSettingUpdater, and CheckedViewEvent
 * also updates the user model and the list. While push is off, the adapter is put into its
 * one-item mode and no query is made.
 */
package com.ss.android.ugc.live.setting;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.uikit.recyclerview.LoadingStatusView;
import com.bytedance.ies.uikit.recyclerview.listener.LoadMoreListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.lib.MobClickCombinerHs;
import com.ss.android.ugc.live.AppComponent;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.core.AppGraphHolder;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.live.core.ui.BaseActivity2;
import com.ss.android.ugc.live.core.ui.decoration.ItemDividerDecoration;
import com.ss.android.ugc.live.core.ui.layoutmanager.SSLinearLayoutManager;
import com.ss.android.ugc.live.core.ui.view.ListDataView;
import com.ss.android.ugc.live.follow.presenter.FollowPresenter;
import com.ss.android.ugc.live.follow.presenter.FollowPresenterImpl;
import com.ss.android.ugc.live.setting.event.CheckedViewEvent;
import com.ss.android.ugc.live.setting.event.PushSwitchEvent;
import com.ss.android.ugc.live.setting.task.PushSettingUpdater;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class LiveNotifyActivity extends BaseActivity2 implements LoadMoreListener, ListDataView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This presenter is built in onCreate for the current user id. queryData(true) is used for
     * every fresh load or retry, and queryData(false) only by loadMore.
     */
    private FollowPresenter followPresenter;
    @Bind(R.id.live_push_list)
    RecyclerView livePushRecycleView;
    private LiveNotifyAdapter notifyAdapter;
    private PushSettingUpdater pushSettingUpdater;
    @Bind(R.id.status_view)
    LoadingStatusView mStatusView;
    /**
     * This list is passed to LiveNotifyAdapter's constructor, and showLoadList refills this same
     * instance with clear and addAll before notifying the adapter.
     */
    private List<User> users = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16188, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16188, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_notify);
        // Binding must follow setContentView so that the @Bind fields can be found in the inflated
        // layout; the lines below use them straight away.
        ButterKnife.bind(this);
        // user is dereferenced below without a null check, so a logged-in current user is expected
        // when this screen opens.
        long userId = ((AppComponent) AppGraphHolder.graph()).userManager().getCurUserId();
        User user = ((AppComponent) AppGraphHolder.graph()).userManager().getCurUser();
        this.followPresenter = new FollowPresenterImpl(this, userId, 1);
        this.pushSettingUpdater = new PushSettingUpdater();
        this.notifyAdapter = new LiveNotifyAdapter(this.users);
        this.notifyAdapter.setLoadMoreListener(this);
        this.livePushRecycleView.setLayoutManager(new SSLinearLayoutManager(this, 1, false));
        this.livePushRecycleView.addItemDecoration(new ItemDividerDecoration(1, 1));
        this.livePushRecycleView.setAdapter(this.notifyAdapter);
        // With push on, the adapter leaves one-item mode and the first query starts; with push
        // off, showEmptyState collapses the adapter and nothing is queried.
        if (user.isEnableLivePush()) {
            this.notifyAdapter.setIsEnabledPush(true);
            this.notifyAdapter.setIsItemCountOne(false);
            this.followPresenter.queryData(true);
        } else {
            showEmptyState();
        }
        // This inflated view becomes mStatusView's error view, so tapping the error state retries
        // the load.
        View errorView = LayoutInflater.from(this).inflate(R.layout.layout_diamond_loading_error, null);
        errorView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 16205, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 16205, new Class[]{View.class}, Void.TYPE);
                } else if (LiveNotifyActivity.this.followPresenter.queryData(true)) {
                    LiveNotifyActivity.this.mStatusView.showLoading();
                    LiveNotifyActivity.this.notifyAdapter.setIsItemCountOne(false);
                } else {
                    LiveNotifyActivity.this.mStatusView.showError();
                }
            }
        });
        this.mStatusView.setBuilder(LoadingStatusView.Builder.createDefaultBuilder(this).setEmptyText(R.string.my_no_following).setErrorView(errorView).setUseProgressBar(getResources().getDimensionPixelSize(R.dimen.default_list_progressbar_size)));
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16189, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16189, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // Registering only while resumed keeps the onEvent handlers from running on a paused
        // screen, and the isRegistered checks keep register and unregister from being called
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16190, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16190, new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A push switch for a single user, event.userId with event.open, is only forwarded to
     * PushSettingUpdater; this screen's views are not touched.
     */
    public void onEvent(PushSwitchEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 16191, new Class[]{PushSwitchEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 16191, new Class[]{PushSwitchEvent.class}, Void.TYPE);
        } else {
            this.pushSettingUpdater.execute(event.userId, event.open);
        }
    }

    public void onEvent(CheckedViewEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 16192, new Class[]{CheckedViewEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 16192, new Class[]{CheckedViewEvent.class}, Void.TYPE);
            return;
        }
        CheckedTextView checkedView = event.getView();
        User user = ((AppComponent) AppGraphHolder.graph()).userManager().getCurUser();
        // isCheck is the state before the tap, and the user model, the stored status, the server
        // update and the view all receive its opposite. For example, a checked view gives isCheck
        // true, so live push is disabled, execute(0) is sent and the view becomes unchecked.
        boolean isCheck = checkedView.isChecked();
        user.setEnableLivePush(!isCheck);
        ((AppComponent) AppGraphHolder.graph()).userManager().updateLivePushStatus();
        this.pushSettingUpdater.execute(!isCheck ? 1 : 0);
        checkedView.setChecked(!isCheck);
        // The view is read again after setChecked, so this branch follows the new state rather
        // than the old one.
        if (checkedView.isChecked()) {
            // Turning push on starts a fresh query, empties the old rows and shows the list in
            // multi-item mode. Turning it off resets the presenter and the status view and
            // collapses the adapter.
            this.followPresenter.queryData(true);
            this.users.clear();
            this.mStatusView.reset();
            this.livePushRecycleView.setVisibility(0);
            this.notifyAdapter.setIsItemCountOne(false);
            this.notifyAdapter.notifyDataSetChanged();
        } else {
            this.followPresenter.reset();
            this.mStatusView.reset();
            showEmptyState();
        }
        // The logged value is 1 when live push is now on and 0 when it is off.
        MobClickCombinerHs.onEvent(this, "notification_setting", "all_live", checkedView.isChecked() ? 1L : 0L, 0L);
    }

    private void showEmptyState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16193, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16193, new Class[0], Void.TYPE);
            return;
        }
        // Only the adapter is changed here. mStatusView is left to the caller, which is why
        // showLoadError and showLoadEmpty set it before calling this.
        this.notifyAdapter.setIsItemCountOne(true);
        this.notifyAdapter.setShowFooter(false);
        this.notifyAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16194, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16194, new Class[0], Void.TYPE);
        } else if (isViewValid()) {
            this.mStatusView.showLoading();
        }
    }

    @Override
    public void showLoadError() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16195, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16195, new Class[0], Void.TYPE);
        } else if (isViewValid()) {
            this.mStatusView.showError();
            // The cast needs mStatusView's parent in activity_live_notify to be a RelativeLayout.
            // dip2Px scales the 96dp margin by screen density, so at density 3.0 the margin is
            // 288px.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.mStatusView.getLayoutParams();
            params.topMargin = (int) UIUtils.dip2Px(getApplicationContext(), 96.0f);
            this.mStatusView.setLayoutParams(params);
            showEmptyState();
        }
    }

    @Override
    public void showLoadEmpty() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16196, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16196, new Class[0], Void.TYPE);
        } else if (isViewValid()) {
            this.mStatusView.showEmpty();
            showEmptyState();
        }
    }

    @Override
    public void showLoadList(List data, boolean hasMore, boolean isFirstPage) {
        if (PatchProxy.isSupport(new Object[]{data, Byte.valueOf(hasMore ? (byte) 1 : (byte) 0), Byte.valueOf(isFirstPage ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16197, new Class[]{List.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data, Byte.valueOf(hasMore ? (byte) 1 : (byte) 0), Byte.valueOf(isFirstPage ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16197, new Class[]{List.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
        } else if (isViewValid()) {
            // The status view is cleared and users is replaced, not appended to, so data must hold
            // every row to show. The footer follows isFirstPage, and the load-more state is reset
            // once hasMore is false.
            this.mStatusView.reset();
            this.users.clear();
            this.users.addAll(data);
            this.notifyAdapter.notifyDataSetChanged();
            this.notifyAdapter.setShowFooter(isFirstPage);
            if (!hasMore) {
                this.notifyAdapter.resetLoadMoreState();
            }
        }
    }

    @Override
    public void showLoadMoreLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16198, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16198, new Class[0], Void.TYPE);
        } else if (this.notifyAdapter != null) {
            this.notifyAdapter.showLoadMoreLoading();
        }
    }

    @Override
    public void showLoadMoreError() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16199, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16199, new Class[0], Void.TYPE);
        } else if (this.notifyAdapter != null) {
            this.notifyAdapter.showLoadMoreError();
        }
    }

    @Override
    public void notifyDataChanged() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16200, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16200, new Class[0], Void.TYPE);
        } else {
            // notifyAdapter is not null-checked here, so this must only be called after onCreate
            // has built it.
            this.notifyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadMore(boolean isFirstPage) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(isFirstPage ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16201, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isFirstPage ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16201, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            // The adapter calls this as its LoadMoreListener. isFirstPage is ignored, and this is
            // the only caller that uses queryData(false).
            this.followPresenter.queryData(false);
        }
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16202, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16202, new Class[0], Void.TYPE);
        } else {
            finish();
        }
    }
}
