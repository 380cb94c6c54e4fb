package com.ss.android.ugc.core.depend.update.model;

/**
 * What the update check asks for, by ordinal: nothing, an optional upgrade or a forced one.
 */
public enum UpgradeMode {
    NONE,
    UPGRADE,
    FORCE_UPGRADE
}
