/*
 * Shows a selectable friend list and hands invite taps to an InviteFriendViewModel's sendSms.
 * onCreate inflates the layout, binds views with ButterKnife and runs setUp, which obtains the
 * view model, subscribes to its LiveData streams and then wires the adapter to the RecyclerView.
 * From then on the view model drives the screen. It pushes intents to start, the selected count
 * for the invite button and toasts. It also sends a refresh state that toggles a loading dialog
 * and the contact title row.
 */
package com.ss.android.ugc.live.contacts.ui;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.widget.dialog.DialogManager;
import com.ss.android.ugc.live.contacts.adapter.SelectFriendAdapter;
import com.ss.android.ugc.live.contacts.viewmodel.InviteFriendViewModel;

import javax.inject.Inject;

public class InviteFriendActivity extends InjectableActivity {
    @BindView(R.id.g6v)
    RecyclerView recyclerView;
    @BindView(R.id.title)
    TextView     title;
    @BindView(R.id.f_f)
    TextView     invite;
    @BindView(R.id.eji)
    View         contactTitleLayout;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    SelectFriendAdapter       adapter;

    /**
     * Null until observeViewModel runs. The adapter and onInviteClick read it, so setUp must
     * create it first.
     */
    private InviteFriendViewModel viewModel;

    @OnClick(R.id.e6v)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.f_f)
    public void onInviteClick() {
        viewModel.sendSms();
    }

    /**
     * Order matters: observeViewModel creates the view model that setUpRecyclerView passes to the
     * adapter, so swapping the two would hand the adapter null.
     */
    private void setUp() {
        prepareViews();
        observeViewModel();
        setUpRecyclerView();
        finishSetup();
    }

    private void prepareViews() {

    }

    private void setUpRecyclerView() {
        title.setText(ResourceUtils.getString(R.string.jkw));
        adapter.setViewModel(viewModel);
        adapter.setSupportFooter(false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void finishSetup() {

    }

    private void observeViewModel() {
        // Obtained through ViewModelProviders with the injected factory, so the view model is
        // scoped to this activity and kept across configuration changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(InviteFriendViewModel.class);
        viewModel.startActivityIntent().observe(this, this::startActivity);
        viewModel.selectedFriendCount().observe(this, integer -> {
            // Formats the count into the button text; for example, a count of 3 becomes the kfj
            // string with 3 substituted.
            invite.setText(ResourceUtils.getString(R.string.kfj, integer));
        });
        viewModel.toastLiveData().observe(this, toast -> {
            IESUIUtils.displayToast(this, toast);
        });
        viewModel.init();
        // Observed after init(). LiveData still hands a new active observer its latest value, so a
        // state set during init is not lost.
        viewModel.refreshStat().observe(this, networkStat -> {
            if (networkStat != null) {
                if (networkStat.isLoading()) {
                    DialogManager.show(this);
                } else if (networkStat.isSuccess()) {
                    DialogManager.dismiss(this);
                    // On success the contact title row is hidden only for an empty listing;
                    // otherwise its visibility is left as it was.
                    if (viewModel.listing().size() == 0)
                        contactTitleLayout.setVisibility(View.GONE);
                } else if (networkStat.isFailed()) {
                    contactTitleLayout.setVisibility(View.GONE);
                    DialogManager.dismiss(this);
                    IESUIUtils.displayToast(this, R.string.jr8);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.contacts.ui.InviteFriendActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hbv);
        ButterKnife.bind(this);

        setUp();
        ActivityAgent.onTrace("com.ss.android.ugc.live.contacts.ui.InviteFriendActivity", "onCreate", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.contacts.ui.InviteFriendActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.contacts.ui.InviteFriendActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.contacts.ui.InviteFriendActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
