/*
 * Shows a fake push as a custom toast and handles taps on it. showFlamePush inflates R.layout.brv
 * through IESUIUtils, fills the title and description from the FakePushStruct, attaches a
 * FlameToastClickListener and submits a show event. A tap reaches onPushClick through that
 * listener, which opens the push's scheme and submits a click event.
 */
package com.ss.android.ugc.flame.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.DoubleClickUtils;
import com.ss.android.ugc.flameapi.model.FakePushStruct;

public class FlamePushToast {
    public static void showFlamePush(final Context ctx, final FakePushStruct pushInfo) {
        // If either argument is null, the method returns before any toast or show event.
        if (ctx == null || pushInfo == null) {
            return;
        }

        IESUIUtils.displayToast(ctx, R.layout.brv, (layout) -> {
            TextView title = layout.findViewById(com.ss.android.ugc.flame.R.id.title);
            // A missing view is skipped, so a layout without it still shows and stays clickable.
            if (null != title) {
                title.setText(pushInfo.getTitle());
            }
            TextView description = layout.findViewById(R.id.ejw);
            if (null != description) {
                description.setText(pushInfo.getDescription());
            }
            layout.setOnClickListener(new FlameToastClickListener(ctx, pushInfo));
        });

        V3Utils.newEvent().submit("gold_flame_activity_push_show");
    }

    static void onPushClick(Context ctx, FakePushStruct info, View v) {
        // A repeated tap on the same view id counts as a double click and does nothing, not even
        // the click event.
        if (DoubleClickUtils.isDoubleClick(v.getId())) {
            return;
        }

        // enterFrom is passed as an empty string.
        SchemeOpener.openScheme(ctx, info.getSchemeUrl(), "");

        V3Utils.newEvent().submit("gold_flame_activity_push_click");
    }
}
