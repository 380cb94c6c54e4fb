/*
 * Three visibility states: never shown (only created), shown and dismissed.
 */
package com.ss.android.ugc.core.fashionui

enum class VisibleState {
    /**
     * 永不展示，如某个弹窗，仅创建即可，不用显示
     */
    NEVER_SHOW,

    /**
     * 正常展示
     */
    SHOW,

    /**
     * 消失
     */
    DISMISS
}
