// Stand-in for the permission library's dialog interface (not served by any registry).
package com.ss.android.permission.interfaces;

import android.app.Activity;

public interface NeverAskDialog {
    void showDialog(Activity activity, PermissionOperation operation, String[] permissions, String[] otherPermissions);
}
