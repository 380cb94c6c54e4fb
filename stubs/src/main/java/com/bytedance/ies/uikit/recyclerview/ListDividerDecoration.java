// Stand-in for the uikit library's list divider decoration (not served by any registry).
package com.bytedance.ies.uikit.recyclerview;

import android.content.Context;

public class ListDividerDecoration extends DividerItemDecoration {
    public ListDividerDecoration(Context context, int orientation, int drawableRes) {
        super(context, orientation, drawableRes, false, false);
    }
}
