/*
 * Shows a switch for the host app's flow memory flag, checked when the flag is off. onViewCreated
 * reads the flag once to set the switch. Each throttled click writes the flipped flag, flips the
 * switch and logs an event describing the new state.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.live.manager.privacy.PrivacyManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class FlowMemoryShowBlock extends InjectableBlock2 {
    @BindView(R.layout.bn1)
    CheckedTextView switchView;

    @Inject
    IUserCenter userCenter;
    @Inject
    PrivacyManager privacySettingManager;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.c07, container, false);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        ButterKnife.bind(this, getView());

        // Drops clicks that arrive within 500 microseconds of the last accepted one;
        // SilentConsumer receives any stream error.
        RxView.clicks(switchView)
                .throttleFirst(500, TimeUnit.MICROSECONDS)
                .subscribe(o -> onSwitchClick(), SilentConsumer.INSTANCE);

        // Checked means disabled, so an enabled flag gives an unchecked switch.
        switchView.setChecked(!GraphProvider.combinationGraph().hostApp().getFlowMemoryEnable());
    }

    private void onSwitchClick() {
        // The switch still shows the old state here, and checked means off. Writing isChecked()
        // therefore stores the opposite of the old flag: a checked switch (off) stores true.
        GraphProvider.combinationGraph().hostApp().setFlowMemoryEnable(switchView.isChecked());
        switchView.setChecked(!switchView.isChecked());

        Map<String, String> extra = new HashMap<>();
        extra.put("event_page", "setting");
        // Read after the flip: a switch that is now checked means the feature was turned off,
        // which is logged as "close".
        extra.put("set_type", switchView.isChecked() ? "close" : "open");
        EventLogger.onEventV3("time_album_permission_set", extra);
    }

}
