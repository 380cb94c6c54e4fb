package com.bytedance.ies.web.jsbridge2;

/**
 * How far a page or a method is trusted, most trusted first.
 */
public enum PermissionGroup {
    PRIVATE, PROTECTED, PUBLIC
}
