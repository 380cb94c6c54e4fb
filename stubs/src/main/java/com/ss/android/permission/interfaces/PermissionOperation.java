// Stand-in for the permission library's dialog operation (not served by any registry).
package com.ss.android.permission.interfaces;

/** What a permission dialog does on the user's choice: go on with the request or drop it. */
public interface PermissionOperation {
    void execute();

    void cancel();
}
