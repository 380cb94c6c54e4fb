/*
 * Shows a list of chat restriction options and lets the user pick one. onCreate binds views, gets
 * ChatRestrictionViewModel through the injected factory, and wires a SimpleRecyclerAdapter whose
 * taps call selectRestrictionType; the view model's LiveData list flows back into the adapter, so
 * each tap redraws the rows with the updated marks. Lifecycle methods are bracketed by
 * ActivityAgent.onTrace start and end calls.
 */
package com.ss.android.ugc.live.manager.privacy.chat;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.core.widget.SimpleRecyclerAdapter;
import com.ss.android.ugc.core.widget.simple.SimpleViewHolder2;

import javax.inject.Inject;

public class ChatRestrictionActivity extends InjectableActivity {

    /**
     * Must be set before onCreate reaches the ViewModelProviders call, since the view model is
     * built from it.
     */
    @Inject ViewModelProvider.Factory viewModelFactory;
    @BindView(R.id.fhy) RecyclerView mRecyclerView;
    @BindView(com.ss.android.ugc.live.R.id.title) TextView mTitle;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ChatRestrictionActivity.class));
    }

    /**
     * Bound to the e6v view through ChatRestrictionActivity_ViewBinding, which debounces rapid
     * taps.
     */
    @OnClick(R.id.e6v)
    void finishActivity() {
        finish();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.privacy.chat.ChatRestrictionActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hbb);
        // Must follow setContentView so the required views exist; ButterKnife throws if any bound
        // view is missing.
        ButterKnife.bind(this);
        mTitle.setText(R.string.k8i);
        // ViewModelProviders keeps the instance across configuration changes, so a recreated
        // activity reuses the same selection state instead of calling the factory again.
        ChatRestrictionViewModel viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(ChatRestrictionViewModel.class);

        // Starts with null data; rows appear once the LiveData observer below delivers the list.
        SimpleRecyclerAdapter<RestrictionOption> adapter = new SimpleRecyclerAdapter<RestrictionOption>(
                this, null) {
            @Override public int getLayoutResId(int viewType) {
                return R.layout.i2h;
            }

            // Only forwards the type; selection marks change when the view model pushes the list
            // back.
            @Override public void onItemClick(SimpleViewHolder2 holder, RestrictionOption item, int position) {
                viewModel.selectRestrictionType(item.getType());
            }

            @Override public void convert(SimpleViewHolder2 holder, RestrictionOption item, int position) {
                holder.setText(R.id.fa3, item.getName());
                holder.getView(R.id.f_h).setSelected(item.isSelected());
                // Hides gi2 on the last row only; with the two options, row 0 shows it and row 1
                // hides it.
                holder.getView(R.id.gi2).setVisibility(
                        position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
            }
        };

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        // Observing with the activity as owner delivers the current list once the activity starts
        // and stops after it is destroyed; each pick delivers the same list object again.
        viewModel.getListObservable()
                .observe(this, list -> {
                    adapter.setData(list);
                });
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.privacy.chat.ChatRestrictionActivity", "onCreate", false);

    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.privacy.chat.ChatRestrictionActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.privacy.chat.ChatRestrictionActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.privacy.chat.ChatRestrictionActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
