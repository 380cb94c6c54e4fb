// Stand-in for the uikit library's shrunk name of DividerItemDecoration (not served by any registry).
package com.bytedance.ies.uikit.recyclerview;

import android.content.Context;

public class a_2 extends DividerItemDecoration {
    public a_2(Context context, int orientation, int drawableRes, boolean showFirstDivider, boolean showLastDivider) {
        super(context, orientation, drawableRes, showFirstDivider, showLastDivider);
    }
}
