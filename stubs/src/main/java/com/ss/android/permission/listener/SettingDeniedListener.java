// Stand-in for the permission library's settings-page listener (not served by any registry).
package com.ss.android.permission.listener;

public interface SettingDeniedListener {
    void onSettingDenied();
}
