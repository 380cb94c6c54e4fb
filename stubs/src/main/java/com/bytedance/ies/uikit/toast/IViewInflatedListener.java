// Stand-in for the uikit library's custom toast view callback (not served by any registry).
package com.bytedance.ies.uikit.toast;

import android.view.View;

public interface IViewInflatedListener {
    void onViewInflated(View view);
}
