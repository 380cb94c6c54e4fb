/*
 * Widget that only runs the base widget's creation step.
 */
package com.ss.android.ugc.live.tools.edit.widget;

import com.bytedance.ies.sdk.widgets.Widget;

public class SPInfoStickerWidget extends Widget {
    @Override
    public void onCreate() {
        super.onCreate();

    }
}
