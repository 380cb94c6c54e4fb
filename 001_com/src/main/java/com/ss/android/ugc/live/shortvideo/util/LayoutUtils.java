/*
 * Adjusts view layout parameters: one helper sets a right margin, and the other sizes and places a
 * SurfaceView from bounds computed for a 9:16 frame at full screen size.
 */
package com.ss.android.ugc.live.shortvideo.util;

import android.content.Context;
import android.os.Build;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.live.shortvideo.widget.ExtraUIUtil;

public class LayoutUtils {

    private LayoutUtils() {

    }

    public static void setRightMargin(View target, int rightMargin) {
        // Throws ClassCastException unless the parameters are RelativeLayout ones. On API 17+ the
        // end margin is set too, so RTL-aware layout sees the same value.
        final RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) target.getLayoutParams();
        relativeParams.rightMargin = rightMargin;
        if (Build.VERSION.SDK_INT >= 17) {
            relativeParams.setMarginEnd(rightMargin);
        }
        target.setLayoutParams(relativeParams);
    }

    public static void resizeSurface(Context context, SurfaceView surface) {
        float[] bounds = ExtraUIUtil.calScreenSurfaceLocation(
                context, UIUtils.getScreenWidth(context), ExtraUIUtil.getRealDisplayHeight(context), 9, 16);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) surface.getLayoutParams();
        // Bounds are read as index 0 for the left offset, 2 for width and 3 for height; index 1 is
        // not used.
        params.width = (int) bounds[2];
        params.height = (int) bounds[3];
        params.leftMargin = (int) bounds[0];
        if (Build.VERSION.SDK_INT >= 17) {
            params.setMarginStart((int) bounds[0]);
        }
        surface.setLayoutParams(params);
        surface.setX(bounds[0]);
    }
}
