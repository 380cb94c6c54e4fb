/*
 * Contract for tracking which moments have been read, with a subject that emits moment ids.
 */
package com.ss.android.ugc.live.community.moment

import io.reactivex.subjects.PublishSubject

/**
 * 瞬间阅读状态工具类
 */

interface MomentReadStore {

    fun init()

    fun updateRead(id: Long)

    fun momentHasRead(): PublishSubject<Long>

    fun isTodayRead(id: Long): Boolean

}
