/*
 * Hosts one fragment in a screen with a title bar and a close button; the fragment shows a user's
 * live records, or a block notice in their place. startLiveRecordActivity packs the user id,
 * remind type and two block flags into the intent. onCreate sets up the title and close button and
 * then calls loadFragment, which reads those extras back and adds the chosen fragment to the
 * R.id.ez1 container. onStart then marks that same fragment as visible to the user. onCreate and
 * onResume are bracketed by ActivityAgent.onTrace calls, with true before their work and false
 * after it.
 */
package com.ss.android.ugc.live.profile.userprofilev2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.core.ui.BaseFragment;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.profile.ProfileBlockFactory;
import com.ss.android.ugc.live.profile.liverecord.LiveRecordFragment;

public class LiveRecordActivity extends InjectableActivity {
    @Override
    protected void onStart() {
        super.onStart();
        // Runs after super.onStart(), which lets the support fragment manager execute the
        // transaction committed in loadFragment, so the fragment in R.id.ez1 can be found here and
        // told it is visible.
        getSupportFragmentManager().findFragmentById(R.id.ez1).setUserVisibleHint(true);
    }

    protected void loadFragment() {
        Intent intent = getIntent();
        // A missing numeric extra reads as 0 and a missing flag as false, so an intent without
        // these extras yields user id 0 and remind type 0.
        long userId = intent.getExtras().getLong("user_id");
        int remindType = intent.getExtras().getInt("need_remind_type");
        boolean block = intent.getExtras().getBoolean("block_user", false);
        boolean blockedbyuser = intent.getExtras().getBoolean("blocked_by_user", false);
        BaseFragment fragment = null;
        // The checks run in order: if both flags are true, the block-user page wins over the
        // blocked-by-user page, and the live record list is built only when neither flag is set.
        if (block) {
            fragment = ProfileBlockFactory.instBlock();
        } else if (blockedbyuser) {
            fragment = ProfileBlockFactory.instBlockByUser();
        } else {
            fragment = LiveRecordFragment.inst(userId, false, remindType, 0L, null);
        }
        // If a factory returns null there is nothing to show, so the screen closes instead of
        // staying empty.
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.ez1, fragment);
            transaction.commit();
        } else {
            finish();
        }
    }

    /**
     * Bound as the close button's click listener in onCreate; the View argument is not used.
     */
    final void onCloseClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.profile.userprofilev2.LiveRecordActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        // The layout must be set before the views are looked up and before loadFragment, because
        // the fragment is added to a container inside it.
        setContentView(R.layout.hcb);

        TextView titleView = (TextView) findViewById(com.ss.android.ugc.live.R.id.title);
        TextView closeView = (TextView) findViewById(R.id.e6v);
        titleView.setText(ResourceUtils.getString(R.string.k8w));
        closeView.setOnClickListener(this::onCloseClick);

        // Runs after the title bar is ready; it reads the extras that startLiveRecordActivity
        // wrote.
        loadFragment();
        ActivityAgent.onTrace("com.ss.android.ugc.live.profile.userprofilev2.LiveRecordActivity", "onCreate", false);
    }

    /**
     * Builds the intent with exactly the extra keys that loadFragment reads, so callers go through
     * here instead of writing the keys themselves.
     */
    public static void startLiveRecordActivity(Context context, long userId, int needRemindType,
                                               boolean isBlock, boolean isBlockedByUser) {
        Intent intent = new Intent(context, LiveRecordActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("need_remind_type", needRemindType);
        intent.putExtra("block_user", isBlock);
        intent.putExtra("blocked_by_user", isBlockedByUser);
        // FLAG_ACTIVITY_NEW_TASK lets a Context that is not an Activity start this screen;
        // setFlags replaces any flags already on the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.profile.userprofilev2.LiveRecordActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.profile.userprofilev2.LiveRecordActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Only the start marker is sent for this callback.
        ActivityAgent.onTrace("com.ss.android.ugc.live.profile.userprofilev2.LiveRecordActivity",
                "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
