// Stand-in for the uikit library's tab page contract (not served by any registry).
package com.bytedance.ies.uikit.base;

public interface ITabFragment {
    void onTabSelected();

    void onTabUnSelected();
}
