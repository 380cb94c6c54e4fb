/*
 * Singleton entry point for the dynamic permission detection tool; reading app before it is
 * assigned throws UninitializedPropertyAccessException.
 */
package com.ss.android.ugc.bytex.privacychecker.dynamic

import android.app.Application

object TraceWorker {
    internal lateinit var app: Application
    /**
     * 动态权限检测工具初始化
     */
    fun init(app: Application, environment: DetectEnvironment, handler: EventHandler?) {
    }

    /**
     * 是否允许重复上报
     */
    fun enableRepeatLog(enable: Boolean) {
    }
}
