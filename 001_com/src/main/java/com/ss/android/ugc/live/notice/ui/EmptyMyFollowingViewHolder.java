/*
 * Shows a row for an empty following list that offers a grant prompt. The constructor binds views,
 * injects dependencies and logs a show event. bind stores the callback for the row, and onGrant
 * opens the grant fragment on the current activity with that callback, then logs a click.
 */
package com.ss.android.ugc.live.notice.ui;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.vcdgrant.IVcdGrant;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.vcdgrant.logger.VcdGrantLogger;

import dagger.MembersInjector;

import javax.inject.Inject;

public class EmptyMyFollowingViewHolder extends BaseViewHolder2<IVcdGrant.Callback> {
    @Inject
    IVcdGrant vcdGrant;
    @Inject
    ActivityMonitor activityMonitor;

    private IVcdGrant.Callback callback;

    @OnClick(2131494702)
    public void onGrant() {
        Activity activity = activityMonitor.currentActivity();
        // The grant fragment needs a support fragment manager, so nothing opens when the current
        // activity is not a FragmentActivity or is null; the click is still logged.
        if (activity instanceof FragmentActivity) {
            vcdGrant.showVcdGrantFragment(
                    ((FragmentActivity) activity).getSupportFragmentManager(),
                    IVcdGrant.VcdGrantScene.FOLLOW_LIST_EMPTY,
                    IVcdGrant.DialogShowSource.CLICK,
                    callback
            );
        }
        VcdGrantLogger.mocVcdBarClick(true, "follow_list_null");
    }


    @Override
    public void bind(IVcdGrant.Callback item, int position) {
        // This callback is handed to the grant fragment on the next click, and it stays null until
        // the first bind.
        callback = item;
    }

    public EmptyMyFollowingViewHolder(View itemView,
                                      MembersInjector<EmptyMyFollowingViewHolder> membersInjector) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        // Injection runs after view binding, so vcdGrant and activityMonitor are null until this
        // line.
        membersInjector.injectMembers(this);
        VcdGrantLogger.mocVcdBarShow( "follow_list_null");
    }
}
