/*
 * Shows a screen where the signed-in user turns live-stream push notifications on or off and,
 * while they are on, sees a paged list of users. onCreate binds the views and closes the screen if
 * there is no current user. Otherwise it obtains LiveNotifyViewModel through the injected factory,
 * attaches it to the injected adapter, starts it, and shows or hides a loading dialog from its
 * refresh state. The switch and list visibility start from the user's isEnableLivePush flag.
 * Tapping the switch flips it, logs an event, toggles the list, stores the flag on the cached user
 * and sends it to the server through the view model.
 */
package com.ss.android.ugc.live.manager.live;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.user.IUserManager;
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.paging.adapter.PagingAdapter2;
import com.ss.android.ugc.core.widget.dialog.DialogManager;
import com.ss.android.ugc.live.manager.live.viewmodel.LiveNotifyViewModel;
import com.ss.android.ugc.live.widget.SpacingItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class LiveNotifyActivity extends InjectableActivity {

    /**
     * List of users, hidden whenever push is off; its binding must exist before onCreate uses it.
     */
    @BindView(2131495560)
    RecyclerView livePushRecycleView;
    @BindView(2131497951)
    View whoLive;

    @BindView(R.layout.buy)
    CheckedTextView checkedTextView;

    /**
     * Used with ViewModelProviders, so the same LiveNotifyViewModel is returned across
     * configuration changes of this activity.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Paged adapter for the list; it only receives its view model in onCreate, after the
     * current-user check passes.
     */
    @Inject
    PagingAdapter2<User> adapter;
    @Inject
    IUserCenter userCenter;

    @Inject
    IUserManager userManager;
    /**
     * Stays null when onCreate finishes early for a missing user, so onClick relies on onCreate
     * having reached the view-model setup.
     */
    LiveNotifyViewModel viewModel;

    @OnClick(2131493147)
    public void onBackClick() {
        finish();
    }

    @OnClick(2131493863)
    public void onClick(CheckedTextView view) {
        // Flips first, so every later isChecked() in this method reads the new state.
        view.setChecked(!view.isChecked());
        // Logs 1 when push is now on and 0 when it is now off.
        EventLogger.onEvent(this, "notification_setting", "all_live", view.isChecked() ? 1L : 0L, 0L);
        if (view.isChecked()) {
            livePushRecycleView.setVisibility(View.VISIBLE);
            whoLive.setVisibility(View.VISIBLE);

        } else {
            livePushRecycleView.setVisibility(View.GONE);
            whoLive.setVisibility(View.GONE);

        }

        // Writes the new flag onto the current user object and passes it to userCenter.update
        // before the server request is made.
        userCenter.currentUser().setEnableLivePush(view.isChecked());
        userCenter.update(userCenter.currentUser());
        // Sends 1 for on or 0 for off; the request runs on the IO scheduler and its result is
        // delivered on the main thread.
        register(viewModel.updateSelf(view.isChecked() ? 1 : 0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<User>>() {
            @Override
            public void accept(Response<User> userResponse) {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {

            }
        }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Trace start marker; every exit path of onCreate emits the matching false marker,
        // including the early return below.
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.live.LiveNotifyActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hca);
        // Binding must come before any access to the view fields below.
        ButterKnife.bind(this);
        IUser user = userCenter.currentUser();
        // Without a signed-in user there is nothing to configure, so the screen closes and the
        // rest of setup is skipped.
        if (user == null) {
            finish();
            ActivityAgent.onTrace("com.ss.android.ugc.live.manager.live.LiveNotifyActivity", "onCreate", false);
            return;
        }
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(LiveNotifyViewModel.class);
        livePushRecycleView.setLayoutManager(new SSLinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        livePushRecycleView.addItemDecoration(new SpacingItemDecoration(1, 1));
        livePushRecycleView.setAdapter(adapter);
        // The adapter gets the view model before start() is called on it.
        adapter.setViewModel(viewModel);
        viewModel.start();
        // A null state counts as not loading, so the dialog is dismissed rather than left up.
        viewModel.refreshStat().observe(this, stat -> {
            if (stat !=null && stat.isLoading()){
                DialogManager.show(this);
            } else {
                DialogManager.dismiss(this);
            }
        });
        // Push off hides both the list and the header view; push on shows the header and leaves
        // the list's visibility as set by the layout.
        if (user.isEnableLivePush() == false) {
            checkedTextView.setChecked(false);

            livePushRecycleView.setVisibility(View.GONE);
            whoLive.setVisibility(View.GONE);

        } else {
            checkedTextView.setChecked(true);
            whoLive.setVisibility(View.VISIBLE);
        }
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.live.LiveNotifyActivity", "onCreate", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.live.LiveNotifyActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.live.LiveNotifyActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.live.LiveNotifyActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

}
