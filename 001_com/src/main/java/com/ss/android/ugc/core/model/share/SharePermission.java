/*
 * The three possible states of a share action: NORMAL, DISABLE and GONE.
 */
package com.ss.android.ugc.core.model.share;

public enum SharePermission {
    NORMAL,
    DISABLE,
    GONE
}
