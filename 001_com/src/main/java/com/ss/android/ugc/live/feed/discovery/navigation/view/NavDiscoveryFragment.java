/*
 * Shows a discovery page whose sub-tabs come either from the launch arguments or from
 * NavDiscoveryTabViewModel. When req_from is "platform", one TabItem is built from the "title" and
 * "sub_tab_id" extras and the tab strip is hidden. Otherwise the view model loads the discovery
 * sub-tabs and each update goes to bindSubTabs. The view is inflated through an injected async
 * inflater or the regular inflater and bound with ButterKnife. initViews then runs from
 * onViewCreated, so the bound title exists before it is used.
 */
package com.ss.android.ugc.live.feed.discovery.navigation.view;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.ui.SingleFragmentActivity;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.feed.discovery.BaseDiscoverFragment;
import com.ss.android.ugc.live.feed.discovery.navigation.viewmodel.NavDiscoveryTabViewModel;
import com.ss.android.ugc.live.feed.discovery.tabviewmodel.DisSubTabLocateViewModel;
import com.ss.android.ugc.live.living.RoomStartViewModel;
import com.ss.android.ugc.live.main.LiveToastUtil;
import com.ss.android.ugc.live.main.tab.model.TabItem;

import java.util.ArrayList;
import java.util.List;

public class NavDiscoveryFragment extends BaseDiscoverFragment implements SingleFragmentActivity.SupportAsyncInflate{
    @BindView(R.id.title)
    TextView title;
    NavDiscoveryTabViewModel tabViewModel;
    private RoomStartViewModel roomStartViewModel;
    /**
     * Stays null unless setAsyncLayoutInflater runs before onCreateView; in that case the regular
     * inflater is used.
     */
    private LifecycleAsyncInflater asyncInflater;

    @Override
    public int getLayoutId() {
        return R.layout.hnz;
    }

    @Override
    public boolean needAsyncInflate() {
        return true;
    }

    private void initViews() {
        showTitle();
        setupTabs();
    }


    private void showTitle() {
        title.setText(R.string.kuh);
    }

    @OnClick(R.id.e6v)
    public void onBackClick() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    protected DisSubTabLocateViewModel provideSubTabLocateViewModel() {
       // Scoped to the host activity rather than this fragment, so this returns the same instance
       // that setupTabs uses for jumpDisSubTabId.
       return ViewModelProviders.of(getActivity(), viewModelFactory).get(DisSubTabLocateViewModel.class);
    }

    private void setupTabs() {
        Bundle data = getArguments();
        if (isFromPlatform(data)) {
            List<TabItem> list = new ArrayList<>();
            TabItem tabItem = new TabItem();
            // showTitle has already run, so a "title" argument replaces the default title text.
            if (data != null && data.getString("title") != null) {
                tabItem.setName(data.getString("title"));
                title.setText(data.getString("title"));
            }
            // Long.parseLong is not guarded here, so a non-empty id must be a decimal long string
            // or this throws.
            if (data != null && !TextUtils.isEmpty(data.getString("sub_tab_id")))
                tabItem.setId(Long.parseLong(data.getString("sub_tab_id")));
            mPagerTabStrip.setVisibility(View.GONE);
            list.add(tabItem);
            bindSubTabs(list);
        } else {
            // Fragment-scoped; start() begins the repository subscription that feeds
            // discoveryTab().
            tabViewModel = ViewModelProviders.of(this, viewModelFactory).get(NavDiscoveryTabViewModel.class);
            tabViewModel.start();
            tabViewModel.discoveryTab().observe(this, list -> bindSubTabs(list));
        }
            // Runs for both branches. A missing "sub_tab_id" makes parseLong(null) throw, and the
            // empty catch absorbs it. For example, "5" jumps to sub-tab 5, while "0" or "-3" cause
            // no jump.
            try {
                if (data != null) {
                    long subTabId = Long.parseLong(data.getString("sub_tab_id"));
                    if (subTabId > 0) {
                        ViewModelProviders.of(getActivity(), viewModelFactory).get(DisSubTabLocateViewModel.class).jumpDisSubTabId(subTabId);
                    }
                }
            } catch (Exception e) {
            }

        // Logged each time tabs are set up, which happens once per view creation.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "tab_click", "").submit("find_enter");
        roomStartViewModel = getViewModel(RoomStartViewModel.class);
        roomStartViewModel.tryInitRoomStart();
        roomStartViewModel.roomStartMessage().observe(this, roomStartMessage -> {
            // The isVisible check keeps toasts from appearing while the fragment is hidden or
            // detached.
            if (roomStartMessage != null && isVisible()) {
                LiveToastUtil.showRoomStartToast(getContext(),roomStartMessage);
            }
        });
    }

    @Override
    public void setAsyncLayoutInflater(LifecycleAsyncInflater asyncInflater) {
        this.asyncInflater = asyncInflater;
    }

    boolean isFromPlatform(Bundle bundle) {
        // The emptiness check is subsumed by the equality test; this is true only for the exact
        // value "platform".
        return bundle != null && !TextUtils.isEmpty(bundle.getString("req_from")) &&
                TextUtils.equals(bundle.getString("req_from"), "platform");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        if (asyncInflater != null) {
            view = asyncInflater.getOrCreateView(getLayoutId(), container);
        } else {
            view = inflater.inflate(getLayoutId(), container, false);
        }
        // Binding must come before onViewCreated calls initViews, which reads title.
        ButterKnife.bind(this, view);
        return view;
    }

}
