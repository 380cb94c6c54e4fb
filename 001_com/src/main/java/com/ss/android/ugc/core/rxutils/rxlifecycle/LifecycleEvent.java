/*
 * Lifecycle stages of a host, listed from attach to detach.
 */
package com.ss.android.ugc.core.rxutils.rxlifecycle;

public enum LifecycleEvent {
    ATTACH,
    CREATE,
    CREATE_VIEW,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY_VIEW,
    DESTROY,
    DETACH
}
