/*
 * Extends DataTransformInfo with an optional network request object.
 */
package com.ss.android.ugc.core.model

import com.bytedance.frameworks.baselib.network.http.RequestInfo2

open class RequestInfo : DataTransformInfo() {
    /**
     * Transient marks the JVM field transient, so Gson and Java serialization skip it.
     */
    @Transient
    var requestInfo: RequestInfo2<*>? = null
}
