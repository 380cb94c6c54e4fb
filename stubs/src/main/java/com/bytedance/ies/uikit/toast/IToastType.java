// Stand-in for the uikit library's toast placement contract (not served by any registry).
package com.bytedance.ies.uikit.toast;

public interface IToastType {
    int TYPE_DEFAULT = 0;
    int TYPE_TITLE = 1;

    int showToastType();

    int titleToastMargin();
}
