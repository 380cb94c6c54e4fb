/*
 * Shows a vertical list of social follow suggestions and starts loading them only after the
 * contact upload reports a result. onCreate inflates the layout and binds the views, then builds
 * the views and after that the view model. The view model comes from the injected factory and is
 * passed to the adapter. The contact upload is started and its result subscription is registered
 * with the activity. Errors go to a no-op consumer, so after a failed upload the loading view
 * stays up and the view model is never started.
 */
package com.ss.android.ugc.live.follow.social;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.ies.uikit.recyclerview.LoadingStatusView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager;
import com.ss.android.ugc.live.contacts.ContactsUploadManager;
import com.ss.android.ugc.live.follow.social.adapter.FollowSocialAdapter;
import com.ss.android.ugc.live.follow.social.viewmoel.FollowSocialViewModel;

import javax.inject.Inject;

public class FollowSocialActivity extends InjectableActivity {

    @Inject ViewModelProvider.Factory viewModelFactory;
    @Inject FollowSocialAdapter adapter;
    @Inject ContactsUploadManager contactViewModel;

    private FollowSocialViewModel viewModel;

    @BindView(R.id.fi7) RecyclerView mRecyclerView;
    @BindView(R.id.title) TextView mTitle;
    @BindView(R.id.giq) LoadingStatusView statusView;

    @Override
    @OnClick(R.id.e6v)
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Runs after ButterKnife.bind, because both steps use the bound view fields.
     */
    private void setUpViews() {
        initViews();
        initViewModel();
    }

    private void initViews() {
        mTitle.setText(R.string.jd_);
        mRecyclerView.setLayoutManager(new SSLinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);

        // The progress bar size is read from a dimension resource. The loading state stays on
        // screen until the upload result arrives.
        statusView.setBuilder(LoadingStatusView.Builder
                .createDefaultBuilder(this)
                .setUseProgressBar(getResources().getDimensionPixelSize(R.dimen.bea)));

        statusView.showLoading();
    }

    private void initViewModel() {
        // ViewModelProviders keeps this instance per activity across configuration changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(FollowSocialViewModel.class);
        adapter.setViewModel(viewModel);
        contactViewModel.uploadContacts();
        // Starts loading once the contact upload has reported a result
        register(contactViewModel.uploadContactResult()
                .subscribe(b -> {
                    if (isViewValid()) {
                        statusView.reset();
                        viewModel.start();
                    }
                }, NoOpConsumer.noOp));
    }


    /**
     * Plain launch with no extras. The caller's context starts the activity.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, FollowSocialActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The true/false trace calls bracket onCreate so the agent can time it.
        ActivityAgent.onTrace("com.ss.android.ugc.live.follow.social.FollowSocialActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hox);
        ButterKnife.bind(this);
        setUpViews();
        ActivityAgent.onTrace("com.ss.android.ugc.live.follow.social.FollowSocialActivity", "onCreate", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.follow.social.FollowSocialActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.follow.social.FollowSocialActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.follow.social.FollowSocialActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
