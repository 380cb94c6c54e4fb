package com.ss.android.ugc.core.fashionui.dialog

/**
 * Declared in Fragment callback order, so comparing ordinals matches lifecycle order. NO_INIT and
 * BUILD come before any callback.
 */
enum class LifeState {
    /**
     * 未初始化
     */
    NO_INIT,

    /**
     * 已构建
     */
    BUILD,

    /**
     * 已执行 onCreate
     */
    CREATE,

    /**
     * 已执行 onCreateView
     */
    CREATE_VIEW,

    /**
     * 已执行 onViewCreated
     */
    VIEW_CREATED,

    /**
     * 已执行 onActivityCreated
     */
    ACTIVITY_CREATED,

    /**
     * 已执行 onStart
     */
    START,

    /**
     * 已执行 onResume
     */
    RESUME,

    /**
     * 已执行 onPause
     */
    PAUSE,

    /**
     * 已执行 onStop
     */
    STOP,

    /**
     * 已执行 onDestroy
     */
    DESTROY
}
