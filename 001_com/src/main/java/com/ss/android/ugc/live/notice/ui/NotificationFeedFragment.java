/*
 * Hosts the message notification list: a RecyclerView fed by NotificationAdapter, with
 * pull-to-refresh and a push-permission banner. onCreate records the login state; onCreateView
 * inflates the layout, asynchronously when an inflater was supplied, and binds the views.
 * onViewCreated then subscribes to login changes, builds the view model and adapter in
 * setupViews() and fixes the top margin. Login changes, pushes, red-point entry and tab clicks all
 * refresh the view model and scroll to the top. While the fragment is primary, a subscription
 * shows message-scene popups, and it is disposed when the fragment stops being primary or its view
 * is destroyed.
 */
package com.ss.android.ugc.live.notice.ui;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.dataplatform.experiments.ExperimentConfigs;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.di.Injectable;
import com.ss.android.ugc.core.di.injection.InjectableFragment;
import com.ss.android.ugc.core.model.popup.PopupScene;
import com.ss.android.ugc.core.qualitystat.FpsReporter;
import com.ss.android.ugc.core.qualitystat.FpsSceneDef;
import com.ss.android.ugc.core.ui.SingleFragmentActivity;
import com.ss.android.ugc.core.utils.ObjectUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.main.MainActivity;
import com.ss.android.ugc.live.main.fragment.PrimaryFragmentListener;
import com.ss.android.ugc.live.main.fragment.TabBottomClickListener;
import com.ss.android.ugc.live.notice.redpoint.vm.NoticeCountViewModel;
import com.ss.android.ugc.live.notice.viewmodel.NotificationViewModel;
import com.ss.android.ugc.live.notice.viewmodel.NotificationViewModelFactory;
import com.ss.android.ugc.live.popup.model.PopupCenter;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class NotificationFeedFragment extends InjectableFragment implements Injectable, SingleFragmentActivity.SupportAsyncInflate, TabBottomClickListener, PrimaryFragmentListener, NoticeEntryListener {
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    IUserCenter userCenter;
    @Inject
    NotificationAdapter adapter;
    @BindView(2131496040)
    RecyclerView recyclerView;
    @BindView(2131496043)
    protected SwipeRefreshLayout swipeRefreshLayout;
    @BindView(2131496192)
    NoticePushPerOpenView perOpenView;
    protected NotificationViewModel viewModel;
    NoticeCountViewModel noticeCountViewModel;
    private LifecycleAsyncInflater asyncInflater;
    /**
     * Scrolls to the top only when rows are inserted at position 0 into a list that already had
     * rows. Ten rows loaded into an empty list give itemCount 10, which equals getItemCount(), so
     * there is no scroll. Three rows prepended to ten give 3 versus 13, so it scrolls. The scroll
     * is posted so it runs after the adapter update finishes.
     */
    private RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (positionStart == 0 && itemCount != adapter.getItemCount()) {
                new Handler(Looper.getMainLooper()).post(() -> recyclerView.scrollToPosition(0));
            }
        }
    };

    /**
     * Fixed analytics values passed to the adapter through the payload map in setupViews().
     */
    private String eventPage = "message";
    private String enterFrom = "";
    private String source = "";

    public NotificationFeedFragment() {
    }

    /**
     * Stores with_margin in the arguments; adjustTopMargin() reads it after the views are bound.
     */
    public static NotificationFeedFragment inst(boolean withMargin) {
        NotificationFeedFragment fragment = new NotificationFeedFragment();
        Bundle args = new Bundle();
        args.putBoolean("with_margin", withMargin);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A missing bundle or key keeps the layout margin; only an explicit false sets the refresh
     * layout's top margin to 0.
     */
    private void adjustTopMargin() {
        Bundle arguments = getArguments();
        boolean withMargin = arguments == null || arguments.getBoolean("with_margin", true);
        if (!withMargin) {
            ViewGroup.MarginLayoutParams marginLayoutParams =
                (ViewGroup.MarginLayoutParams) swipeRefreshLayout.getLayoutParams();
            marginLayoutParams.topMargin = 0;
            swipeRefreshLayout.setLayoutParams(marginLayoutParams);
        }
    }

    /**
     * Login state seen last, so checkLoginState() refreshes only on a real change; the login
     * subscription also updates it, which stops the same change from refreshing twice.
     */
    private boolean lastLoginState = false;

    /**
     * Runs when the fragment becomes primary, catching login changes made while it was hidden; it
     * also re-checks the push banner because that depends on login.
     */
    private void checkLoginState() {
        if (userCenter != null && lastLoginState != userCenter.isLogin()) {
            lastLoginState = userCenter.isLogin();
            viewModel.refresh();
            checkPushPermission();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.htb;
    }

    @Override
    public boolean needAsyncInflate() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads userCenter, so injection must already have happened when this runs.
        lastLoginState = userCenter.isLogin();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only Login and Logout statuses pass; each refreshes the list and updates lastLoginState,
        // and errors go to NullConsumer.
        register(userCenter
            .currentUserStateChange()
            .filter(ObjectUtils::nonNull)
            .map(event -> event.getStatus())
            .filter(status -> status == IUserCenter.Status.Login
                || status == IUserCenter.Status.Logout)
            .subscribe(
                status -> {
                    if (status == IUserCenter.Status.Login) {
                        viewModel.refresh();
                        lastLoginState = true;
                    } else if (status == IUserCenter.Status.Logout) {
                        viewModel.refresh();
                        lastLoginState = false;
                    }
                },
                NullConsumer.INSTANCE));
        // setupViews() creates viewModel, so the entry callbacks below skip work until it has run.
        setupViews();
        adjustTopMargin();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks the push permission banner on every resume, because the permission may have
        // changed outside the app.
        checkPushPermission();
    }

    @Override
    public void enterFromPush() {
        // The viewModel null check covers calls that arrive before onViewCreated has built the
        // view model.
        if (viewModel != null) {
            viewModel.refresh();
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onEnterWithRedPoint() {
        if (viewModel != null) {
            viewModel.refresh();
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onTabBottomClick() {
        if (viewModel != null) {
            viewModel.refresh();
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The async inflater, when provided through setAsyncLayoutInflater(), supplies the view;
        // otherwise the layout is inflated normally without attaching to the container.
        final View view = null != this.asyncInflater
            ? this.asyncInflater
                .getOrCreateView(this.getLayoutId(), container)
            : inflater
                .inflate(
                    this.getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // Must come after binding, since it changes perOpenView's layout params.
        updatePerOpenViewLayout();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (popupDisposable != null) {
            popupDisposable.dispose();
            popupDisposable = null;
        }
        // Balances the registration in setupViews(); without it every re-created view would add
        // another observer to the injected adapter.
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
        super.onDestroyView();
    }

    @Override
    public void onUnsetAsPrimaryFragment() {
        setUserVisibleHint(false);
        // Disposing and nulling lets onSetAsPrimaryFragment() subscribe again next time.
        if (popupDisposable != null) {
            popupDisposable.dispose();
            popupDisposable = null;
        }
    }

    private void updatePerOpenViewLayout() {
        if (this.perOpenView != null) {
            RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) this
                    .perOpenView
                    .getLayoutParams();
            // The experiment defaults to true, which pins the banner to the bottom; false pins it
            // to the top.
            if (ExperimentConfigs.getPushFloatingWindowMoveDown(true)) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            }
            this
                .perOpenView
                .setLayoutParams(layoutParams);
        }
    }

    /**
     * Scoped to the hosting MainActivity, so the count model is shared with that activity; any
     * other host gives null, and callers check for it.
     */
    protected NoticeCountViewModel getNoticeCountViewModel() {
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            return ViewModelProviders
                .of(getActivity(), viewModelFactory)
                .get(NoticeCountViewModel.class);
        }
        return null;
    }

    protected void checkPushPermission() {
        // perOpenView is null until the view is bound, so calls from onResume or a login change
        // before that do nothing.
        if (perOpenView != null) {
            this.perOpenView.checkPushPer(getContext(), userCenter.isLogin());
        }
    }

    private Disposable popupDisposable = null;

    @Override
    public void onSetAsPrimaryFragment() {
        setUserVisibleHint(true);
        checkLoginState();
        // Only one popup subscription exists at a time. Popups are shown only while the current
        // activity is MainActivity, and errors go to QuietConsumer.
        if (popupDisposable == null) {
            popupDisposable = PopupCenter
                .inst()
                .getPopupModel(PopupScene.MESSAGE)
                .filter(popupModel -> GraphProvider
                    .combinationGraph()
                    .activityMonitor()
                    .currentActivity() instanceof MainActivity)
                .subscribe(popupModel -> {
                    PopupCenter
                        .inst()
                        .showWebviewPopup(
                            NotificationFeedFragment.this.getFragmentManager(),
                            popupModel);
                }, QuietConsumer.INSTANCE);
        }
    }

    private void setupViews() {
        // The view model comes from noticeViewModelFactory, not from the injected general factory
        // used for the count model.
        this
            .viewModel = ViewModelProviders
                .of(this, this.noticeViewModelFactory)
                .get(NotificationViewModel.class);
        this
            .viewModel
            .noticeRepository()
            .observe(this);

        this
            .noticeCountViewModel = getNoticeCountViewModel();

        Map<String, String> eventParams = new HashMap<>();

        eventParams.put("event_page", eventPage);
        eventParams.put("enter_from", enterFrom);
        eventParams.put("source", source);

        eventParams.put("event_module", "message");
        eventParams.put("message_module", "all");
        // The action-list and second-list flags come from the arguments, defaulting to false; each
        // sets both an analytics value, which is empty when false, and an adapter mode.
        boolean enterFromContractItem = false;
        Bundle arguments = getArguments();
        if (arguments != null) {
            enterFromContractItem = arguments.getBoolean("enter_action_list", false);
        }
        eventParams.put("enter_action_list", enterFromContractItem ?
                "in_action_list" : "");
        adapter.setInFriendActionList(enterFromContractItem);

        boolean secondList = false;
        if (arguments != null) {
            secondList = arguments.getBoolean("second_list", false);
        }
        eventParams.put("second_list", secondList ? "second_list" : "");
        adapter.setSecondList(secondList);

        adapter.setPayload(eventParams);

        this.recyclerView.setAdapter(adapter);
        // Item animations are turned off for this list.
        this.recyclerView.setItemAnimator(null);
        FpsReporter.traceRecyclerView(FpsSceneDef.NOTIFICATION_SUB_SCROLL.toString(), recyclerView);
        adapter.setViewModel(viewModel);
        adapter.registerAdapterDataObserver(adapterDataObserver);
        // The spinner follows the refresh state and shows only while a non-null state reports
        // loading.
        this
            .viewModel
            .refreshStat()
            .observe(this, networkStat -> this
                .swipeRefreshLayout
                .setRefreshing(
                        networkStat != null && networkStat.isLoading()));
        // A manual pull refreshes the list and also clears the red-point data when a count model
        // exists.
        this
            .swipeRefreshLayout
            .setOnRefreshListener(() -> {
                NotificationFeedFragment.this
                    .viewModel
                    .refresh();
                if (noticeCountViewModel != null) {
                    noticeCountViewModel.clearRedPointData();
                }
            });
        // These two observers use observeForever, so they are not tied to the fragment lifecycle;
        // the first toasts a fixed string followed by the emitted value, and the second passes
        // errors to ApiErrorHelper.
        this
            .viewModel
            .getJoinOrg()
            .observeForever(s -> {
                IESUIUtils
                    .displayToast(
                        NotificationFeedFragment.this.getActivity(), ResourceUtils
                            .getString(R.string.k4x)
                            + s);
            });
        this
            .viewModel
            .getLastException()
            .observeForever(e -> ApiErrorHelper.handleException(NotificationFeedFragment.this.getActivity(), e));
        fetchNotifications(viewModel);
    }

    @Inject
    NotificationViewModelFactory noticeViewModelFactory;

    @Override
    public void setAsyncLayoutInflater(LifecycleAsyncInflater inflater) {
        this.asyncInflater = inflater;
    }

    /**
     * Subclasses can override this to change the first load; the default fetches starting at 0.
     */
    protected void fetchNotifications(NotificationViewModel viewModel) {
        viewModel.fetch(0);
    }
}
