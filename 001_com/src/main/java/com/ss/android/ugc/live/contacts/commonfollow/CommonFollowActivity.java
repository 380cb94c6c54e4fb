/*
 * Shows a pull-to-refresh list of users for the user id carried in the launching Intent. onCreate
 * inflates the layout, binds views, reads the enter_from and source extras, then calls setupViews.
 * setupViews builds the ViewModel, gives the injected adapter an analytics payload and the
 * ViewModel, and calls start with the user id. The refresh spinner follows the ViewModel's refresh
 * state, and each pull calls start again with the same id.
 */
package com.ss.android.ugc.live.contacts.commonfollow;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.live.contacts.commonfollow.adapter.CommonFollowAdapter;
import com.ss.android.ugc.live.contacts.commonfollow.vm.CommonFollowViewModel;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class CommonFollowActivity extends InjectableActivity {

    /**
     * Not injected; setupViews creates it from viewModelFactory.
     */
    CommonFollowViewModel viewModel;
    @BindView(R.id.g6v)
    RecyclerView recyclerView;
    @BindView(com.ss.android.ugc.live.R.id.title)
    TextView titleView;
    @BindView(R.id.gjy)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Both injected fields are assigned by CommonFollowActivity_MembersInjector.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    CommonFollowAdapter adapter;

    /**
     * Read from the "user_id" extra in setupViews, and 0 when that extra is absent; every
     * pull-to-refresh reuses this value.
     */
    private long userId;
    /**
     * Filled by handleIntent and left null when the extras are missing; the null values go into
     * the adapter payload unchanged.
     */
    private String enterFrom;
    private String source;

    /**
     * The generated ViewBinding wires this to the back view through a debouncing click listener.
     */
    @OnClick(R.id.e6w)
    public void onBack() {
        finish();
    }

    /**
     * handleIntent must run first, or enterFrom and source are still null here. The adapter gets
     * its payload and ViewModel, and is attached, before start begins loading.
     */
    private void setupViews() {
        userId = getIntent().getLongExtra("user_id", 0);
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CommonFollowViewModel.class);
        Map<String, String> payload = new HashMap<>();
        payload.put("event_page", "common_follow");
        payload.put("enter_from", enterFrom);
        payload.put("source", source);
        payload.put("event_module", "");
        adapter.setPayload(payload);
        recyclerView.setAdapter(adapter);
        adapter.setViewModel(viewModel);
        viewModel.start(userId);

        // The spinner shows only while the state is non-null and loading; a null state hides it.
        viewModel.refreshStat().observe(this, s -> swipeRefresh.setRefreshing(s != null && s.isLoading()));
        swipeRefresh.setOnRefreshListener(() -> viewModel.start(userId));
        titleView.setText(R.string.jcp);
    }

    /**
     * A null Intent leaves both fields unchanged.
     */
    private void handleIntent(Intent intent) {
        if (intent != null) {
            enterFrom = intent.getStringExtra("enter_from");
            source = intent.getStringExtra("source");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Paired start and end trace calls bracket onCreate so the tracing agent can time it.
        ActivityAgent.onTrace("com.ss.android.ugc.live.contacts.commonfollow.CommonFollowActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hbg);
        ButterKnife.bind(this);
        handleIntent(getIntent());
        setupViews();
        ActivityAgent.onTrace("com.ss.android.ugc.live.contacts.commonfollow.CommonFollowActivity", "onCreate", false);
    }

    /**
     * Builds the launch Intent. A Context that is not an Activity has no task to start into, so
     * FLAG_ACTIVITY_NEW_TASK is added in that case.
     */
    public static void startActivity(Context context, long userId, String encryType, String source, String enterFrom) {
        Intent intent = new Intent(context, CommonFollowActivity.class);
        intent.putExtra("enter_from", "source");
        intent.putExtra("user_id", userId);
        intent.putExtra("encryptedId", encryType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.contacts.commonfollow.CommonFollowActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.contacts.commonfollow.CommonFollowActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.contacts.commonfollow.CommonFollowActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
