package com.bytedance.ies.web.jsbridge2;

/**
 * A method as the permission check sees it: its name and the group it belongs to.
 */
interface BridgeMethod {
    String getName();

    PermissionGroup getPermissionGroup();
}
