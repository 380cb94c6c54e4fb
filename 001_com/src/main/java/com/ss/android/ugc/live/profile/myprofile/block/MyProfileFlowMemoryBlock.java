/*
 * Shows the flow memory entry cell on my profile, with a red tip and a description that depend on
 * state kept by the host app. onViewCreated looks up the cell, sets its text from the used flag
 * and wires the click; f reads that same cell to decide the red tip from the last guide time, so
 * it relies on onViewCreated having run. A click requests storage write permission, and only on
 * grant logs the entrance click, marks the feature used, restarts the guide timer and opens the
 * aggregation screen.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import android.Manifest;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.permission.PermissionRequest;
import com.ss.android.permission.callback.PermissionCallback;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.widget.ProfileCellItem;

import java.util.HashMap;
import java.util.Map;

public class MyProfileFlowMemoryBlock extends InjectableBlock2 {
    /**
     * Setting days turned into milliseconds once at class load; the 24L keeps the product in long,
     * e.g. 3 days gives 3*24*60*60*1000 = 259,200,000 ms.
     */
    private static final long flowMemoryPopInterval = CoreSettingKeys.FLOW_MEMORY_POP_SHOW_DAY.getValue().intValue() * 24L * 60 * 60 * 1000;
    ProfileCellItem flowMemoryCell;

    @Override
    protected void f() {
        super.f();
        long now = System.currentTimeMillis();
        long lastShow = GraphProvider.combinationGraph().hostApp().getFlowMemoryLastGuideShow();
        // The red tip shows only once strictly more than the interval has passed since the last
        // guide, so the guide time stored on a permission grant hides it for that long.
        if (now - lastShow > flowMemoryPopInterval) {
            flowMemoryCell.setRedTipVisible(View.VISIBLE);
        } else {
            flowMemoryCell.setRedTipVisible(View.GONE);
        }
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        flowMemoryCell = mView.findViewById(R.id.av8);
        if (GraphProvider.combinationGraph().hostApp().getFlowMemoryUsed()) {
            flowMemoryCell.setDesc(getContext().getString(R.string.cnl));
        } else {
            flowMemoryCell.setDesc(getContext().getString(R.string.cnm));
        }
        flowMemoryCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionRequest.with(getActivity())
                        .request(new PermissionCallback() {
                            @Override
                            public void onPermissionDenied(String... permissions) {

                            }

                            @Override
                            public void onPermissionsGrant(String... permissions) {
                                Map<String, String> param = new HashMap<>();
                                param.put("event_page", "my_profile");
                                param.put("has_work", "1");
                                // Read before setFlowMemoryUsed below, so this reports whether the
                                // feature had been used before this click.
                                param.put("has_permission", GraphProvider.combinationGraph().hostApp().getFlowMemoryUsed() ? "1" : "0");
                                EventLogger.onEventV3("time_album_entrance_click", param);
                                GraphProvider.combinationGraph().hostApp().setFlowMemoryUsed(true);
                                GraphProvider.combinationGraph().hostApp().setFlowMemoryLastGuideShow(System.currentTimeMillis());
                                flowMemoryCell.setRedTipVisible(View.GONE);
                                flowMemoryCell.setDesc(getContext().getString(R.string.cnl));
                                GraphProvider.combinationGraph().hostApp().startFlowMemoryAggregationActivity(getActivity(), null);
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // Logged right after the request is made, whatever the permission outcome.
                ActionLogger.onViewClick(v, false);
            }
        });
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.bn4, container, false);
    }
}
